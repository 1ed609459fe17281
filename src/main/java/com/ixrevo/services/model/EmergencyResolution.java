/*
 * Gson model pairing a resolution reason with a free-text comment, both strings serialized under
 * their field names. Values are set either by the chainable methods, which return this, or by the
 * void setters; equals, hashCode and toString each use both fields.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * EmergencyResolution
 */
public class EmergencyResolution {
  @SerializedName("resolutionReason")
  private String resolutionReason = null;

  @SerializedName("comment")
  private String comment = null;

  /**
   * Returning this allows new EmergencyResolution().resolutionReason(r).comment(c) in one
   * expression.
   */
  public EmergencyResolution resolutionReason(String resolutionReason) {
    this.resolutionReason = resolutionReason;
    return this;
  }

   /**
   * Get resolutionReason
   * @return resolutionReason
  **/
  @ApiModelProperty(value = "")
  public String getResolutionReason() {
    return resolutionReason;
  }

  public void setResolutionReason(String resolutionReason) {
    this.resolutionReason = resolutionReason;
  }

  public EmergencyResolution comment(String comment) {
    this.comment = comment;
    return this;
  }

   /**
   * Get comment
   * @return comment
  **/
  @ApiModelProperty(value = "")
  public String getComment() {
    return comment;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    EmergencyResolution emergencyResolution = (EmergencyResolution) o;
    // Both fields must match, and a null reason equals only another null reason.
    return Objects.equals(this.resolutionReason, emergencyResolution.resolutionReason) &&
        Objects.equals(this.comment, emergencyResolution.comment);
  }

  @Override
  public int hashCode() {
    // Field order matches equals and toString; Objects.hash folds the two values into one int,
    // counting null as 0.
    return Objects.hash(resolutionReason, comment);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class EmergencyResolution {\n");
    
    sb.append("    resolutionReason: ").append(toIndentedString(resolutionReason)).append("\n");
    // A comment containing line breaks has each following line indented four spaces by
    // toIndentedString, which keeps it inside the braces.
    sb.append("    comment: ").append(toIndentedString(comment)).append("\n");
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
