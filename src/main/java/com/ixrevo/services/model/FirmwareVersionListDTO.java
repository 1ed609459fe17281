/*
 * Wraps a list of FirmwareVersionDTO records under the JSON key versions. The list is null until
 * it is set or until the first addVersionsItem call creates it. Equality, hashing and toString all
 * depend on that list alone.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * FirmwareVersionListDTO
 */
public class FirmwareVersionListDTO {
  @SerializedName("versions")
  private List<FirmwareVersionDTO> versions = null;

  /**
   * Stores the caller's list reference, so later adds through addVersionsItem go into that same
   * list object.
   */
  public FirmwareVersionListDTO versions(List<FirmwareVersionDTO> versions) {
    this.versions = versions;
    return this;
  }

  public FirmwareVersionListDTO addVersionsItem(FirmwareVersionDTO versionsItem) {
    // Because the list is created lazily, a list that is never set stays null, not empty. A null
    // list and an empty list are not equal under equals.
    if (this.versions == null) {
      this.versions = new ArrayList<FirmwareVersionDTO>();
    }
    this.versions.add(versionsItem);
    return this;
  }

   /**
   * Get versions
   * @return versions
  **/
  @ApiModelProperty(value = "")
  public List<FirmwareVersionDTO> getVersions() {
    return versions;
  }

  public void setVersions(List<FirmwareVersionDTO> versions) {
    this.versions = versions;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FirmwareVersionListDTO firmwareVersionListDTO = (FirmwareVersionListDTO) o;
    return Objects.equals(this.versions, firmwareVersionListDTO.versions);
  }

  @Override
  public int hashCode() {
    return Objects.hash(versions);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class FirmwareVersionListDTO {\n");
    
    // The list's toString includes each record's multi-line text; toIndentedString shifts those
    // inner lines four spaces to the right.
    sb.append("    versions: ").append(toIndentedString(versions)).append("\n");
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
    return o.toString().replace("\n", "\n    ");
  }

}
