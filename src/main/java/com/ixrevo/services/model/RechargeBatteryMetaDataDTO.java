/*
 * Carries two optional integers, rechargeBatteryThreshold and latestValidSampleInMinutes, for JSON
 * exchange through Gson, with Swagger annotations describing them for API docs. Each field has a
 * fluent setter that returns this for chaining, plus a plain getter and setter. equals and
 * hashCode compare both fields by value, and toString prints them for logs.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * RechargeBatteryMetaDataDTO
 */

public class RechargeBatteryMetaDataDTO   {
  /**
   * The SerializedName key fixes the JSON name, so renaming the Java field does not change the
   * wire format; the null default means a missing key reads back as null.
   */
  @SerializedName("rechargeBatteryThreshold")
  private Integer rechargeBatteryThreshold = null;

  @SerializedName("latestValidSampleInMinutes")
  private Integer latestValidSampleInMinutes = null;

  /**
   * Sets the field and returns this, so new
   * RechargeBatteryMetaDataDTO().rechargeBatteryThreshold(20).latestValidSampleInMinutes(15)
   * builds a full object in one expression.
   */
  public RechargeBatteryMetaDataDTO rechargeBatteryThreshold(Integer rechargeBatteryThreshold) {
    this.rechargeBatteryThreshold = rechargeBatteryThreshold;
    return this;
  }

   /**
   * Get rechargeBatteryThreshold
   * @return rechargeBatteryThreshold
  **/
  @ApiModelProperty(value = "")
  public Integer getRechargeBatteryThreshold() {
    return rechargeBatteryThreshold;
  }

  public void setRechargeBatteryThreshold(Integer rechargeBatteryThreshold) {
    this.rechargeBatteryThreshold = rechargeBatteryThreshold;
  }

  public RechargeBatteryMetaDataDTO latestValidSampleInMinutes(Integer latestValidSampleInMinutes) {
    this.latestValidSampleInMinutes = latestValidSampleInMinutes;
    return this;
  }

 /**
   * Get latestValidSampleInMinutes
   * @return latestValidSampleInMinutes
  **/
  @ApiModelProperty(value = "")
  public Integer getLatestValidSampleInMinutes() {
    return latestValidSampleInMinutes;
  }

  public void setLatestValidSampleInMinutes(Integer latestValidSampleInMinutes) {
    this.latestValidSampleInMinutes = latestValidSampleInMinutes;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing exact classes rather than using instanceof keeps equals symmetric when a subclass
    // is involved.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RechargeBatteryMetaDataDTO rechargeBatteryMetaDataDTO = (RechargeBatteryMetaDataDTO) o;
    return Objects.equals(this.rechargeBatteryThreshold, rechargeBatteryMetaDataDTO.rechargeBatteryThreshold) &&
        Objects.equals(this.latestValidSampleInMinutes, rechargeBatteryMetaDataDTO.latestValidSampleInMinutes);
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, so equal objects always share a hash code.
    return Objects.hash(rechargeBatteryThreshold, latestValidSampleInMinutes);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class RechargeBatteryMetaDataDTO {\n");
    
    sb.append("    rechargeBatteryThreshold: ").append(toIndentedString(rechargeBatteryThreshold)).append("\n");
    sb.append("    latestValidSampleInMinutes: ").append(toIndentedString(latestValidSampleInMinutes)).append("\n");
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
    // Adds four spaces after each line break, so a multi-line value stays aligned under its label;
    // integers contain no breaks and print unchanged.
    return o.toString().replace("\n", "\n    ");
  }

}
