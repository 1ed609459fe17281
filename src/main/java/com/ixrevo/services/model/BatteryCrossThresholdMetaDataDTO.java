/*
 * Carries two optional integer settings for a battery threshold check: a recharge threshold and a
 * running window length in minutes. Gson maps them under their SerializedName keys; either can be
 * set fluently or with a setter. Equality, hashing and the text dump all use both fields.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * BatteryCrossThresholdMetaDataDTO
 */
public class BatteryCrossThresholdMetaDataDTO {
  /**
   * Boxed Integer so a key absent from the JSON stays null; no range check is applied to either
   * value here.
   */
  @SerializedName("rechargeBatteryThreshold")
  private Integer rechargeBatteryThreshold = null;

  @SerializedName("runningWindowInMinutes")
  private Integer runningWindowInMinutes = null;

  public BatteryCrossThresholdMetaDataDTO rechargeBatteryThreshold(Integer rechargeBatteryThreshold) {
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

  /**
   * Returns this, so new
   * BatteryCrossThresholdMetaDataDTO().rechargeBatteryThreshold(20).runningWindowInMinutes(60)
   * fills both fields in one expression.
   */
  public BatteryCrossThresholdMetaDataDTO runningWindowInMinutes(Integer runningWindowInMinutes) {
    this.runningWindowInMinutes = runningWindowInMinutes;
    return this;
  }

   /**
   * Get runningWindowInMinutes
   * @return runningWindowInMinutes
  **/
  @ApiModelProperty(value = "")
  public Integer getRunningWindowInMinutes() {
    return runningWindowInMinutes;
  }

  public void setRunningWindowInMinutes(Integer runningWindowInMinutes) {
    this.runningWindowInMinutes = runningWindowInMinutes;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BatteryCrossThresholdMetaDataDTO batteryCrossThresholdMetaDataDTO = (BatteryCrossThresholdMetaDataDTO) o;
    // Both fields must match, with null equal only to null, so an object with threshold 20 and no
    // window differs from one with threshold 20 and window 60.
    return Objects.equals(this.rechargeBatteryThreshold, batteryCrossThresholdMetaDataDTO.rechargeBatteryThreshold) &&
        Objects.equals(this.runningWindowInMinutes, batteryCrossThresholdMetaDataDTO.runningWindowInMinutes);
  }

  @Override
  public int hashCode() {
    // Uses the same two fields as equals so that equal objects hash the same.
    return Objects.hash(rechargeBatteryThreshold, runningWindowInMinutes);
  }


  @Override
  public String toString() {
    // With threshold 20 and no window set, the result reads class BatteryCrossThresholdMetaDataDTO
    // { then rechargeBatteryThreshold: 20 and runningWindowInMinutes: null on indented lines, then
    // a closing brace.
    StringBuilder sb = new StringBuilder();
    sb.append("class BatteryCrossThresholdMetaDataDTO {\n");
    
    sb.append("    rechargeBatteryThreshold: ").append(toIndentedString(rechargeBatteryThreshold)).append("\n");
    sb.append("    runningWindowInMinutes: ").append(toIndentedString(runningWindowInMinutes)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the text null instead of causing a call on a null reference.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
