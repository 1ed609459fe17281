/*
 * Holds the body of a band version update request, which Gson maps to and from JSON under the
 * SerializedName keys. Each field can be filled by a fluent method that returns this, for
 * chaining, or by a plain setter. The required flag on versionId only feeds the API annotations;
 * nothing here checks it, so any field may stay null.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * BandVersionUpdateReq
 */
public class BandVersionUpdateReq {
  @SerializedName("versionId")
  private Long versionId = null;

  @SerializedName("upgradeMode")
  private UpgradeMode upgradeMode = null;

  @SerializedName("latest")
  private Boolean latest = null;

  @SerializedName("description")
  private String description = null;

  /**
   * Returns this so calls chain, e.g. new BandVersionUpdateReq().versionId(7L).latest(true) sets
   * two fields and leaves the other two null.
   */
  public BandVersionUpdateReq versionId(Long versionId) {
    this.versionId = versionId;
    return this;
  }

   /**
   * Get versionId
   * @return versionId
  **/
  @ApiModelProperty(required = true, value = "")
  public Long getVersionId() {
    return versionId;
  }

  public void setVersionId(Long versionId) {
    this.versionId = versionId;
  }

  public BandVersionUpdateReq upgradeMode(UpgradeMode upgradeMode) {
    this.upgradeMode = upgradeMode;
    return this;
  }

   /**
   * Get upgradeMode
   * @return upgradeMode
  **/
  @ApiModelProperty(value = "")
  public UpgradeMode getUpgradeMode() {
    return upgradeMode;
  }

  public void setUpgradeMode(UpgradeMode upgradeMode) {
    this.upgradeMode = upgradeMode;
  }

  public BandVersionUpdateReq latest(Boolean latest) {
    this.latest = latest;
    return this;
  }

   /**
   * Get latest
   * @return latest
  **/
  @ApiModelProperty(value = "")
  public Boolean isLatest() {
    return latest;
  }

  public void setLatest(Boolean latest) {
    this.latest = latest;
  }

  public BandVersionUpdateReq description(String description) {
    this.description = description;
    return this;
  }

   /**
   * Get description
   * @return description
  **/
  @ApiModelProperty(value = "")
  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The getClass comparison means an instance of a subclass never equals an instance of this
    // class, even with the same field values.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BandVersionUpdateReq bandVersionUpdateReq = (BandVersionUpdateReq) o;
    // Objects.equals treats two nulls as equal, so two fresh instances with no fields set are
    // equal.
    return Objects.equals(this.versionId, bandVersionUpdateReq.versionId) &&
        Objects.equals(this.upgradeMode, bandVersionUpdateReq.upgradeMode) &&
        Objects.equals(this.latest, bandVersionUpdateReq.latest) &&
        Objects.equals(this.description, bandVersionUpdateReq.description);
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields that equals compares, so equal requests produce equal hash
    // codes.
    return Objects.hash(versionId, upgradeMode, latest, description);
  }


  @Override
  public String toString() {
    // Builds a multi-line dump with one labelled line per field; unset fields print as null.
    StringBuilder sb = new StringBuilder();
    sb.append("class BandVersionUpdateReq {\n");
    
    sb.append("    versionId: ").append(toIndentedString(versionId)).append("\n");
    sb.append("    upgradeMode: ").append(toIndentedString(upgradeMode)).append("\n");
    sb.append("    latest: ").append(toIndentedString(latest)).append("\n");
    sb.append("    description: ").append(toIndentedString(description)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    // Indents every line after the first by four spaces so a nested object's own multi-line
    // toString lines up under its label.
    return o.toString().replace("\n", "\n    ");
  }

}
