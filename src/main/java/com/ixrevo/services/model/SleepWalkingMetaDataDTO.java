/*
 * Holds two optional integer settings, a per-minute steps threshold and a running window length in
 * minutes, as a Gson-mapped value object. Values come in through the chainable fluent methods or
 * the plain setters and go out through the getters, and equals, hashCode and toString all read the
 * same two fields.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class SleepWalkingMetaDataDTO {
  /**
   * Each field starts as null, so an unset value stays distinct from zero; the annotation fixes
   * the JSON key apart from the Java field name.
   */
  @SerializedName("stepsThresholdPerMinute")
  private Integer stepsThresholdPerMinute = null;

  @SerializedName("runningWindowInMinutes")
  private Integer runningWindowInMinutes = null;

  /**
   * Returns this so calls can be chained, e.g. new
   * SleepWalkingMetaDataDTO().stepsThresholdPerMinute(5).runningWindowInMinutes(10).
   */
  public SleepWalkingMetaDataDTO stepsThresholdPerMinute(Integer stepsThresholdPerMinute) {
    this.stepsThresholdPerMinute = stepsThresholdPerMinute;
    return this;
  }

   /**
   * Get stepsThresholdPerMinute
   * @return stepsThresholdPerMinute
  **/
  @ApiModelProperty(value = "")
  public Integer getStepsThresholdPerMinute() {
    return stepsThresholdPerMinute;
  }

  public void setStepsThresholdPerMinute(Integer stepsThresholdPerMinute) {
    this.stepsThresholdPerMinute = stepsThresholdPerMinute;
  }

  public SleepWalkingMetaDataDTO runningWindowInMinutes(Integer runningWindowInMinutes) {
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
    // Comparing getClass instead of using instanceof means a subclass instance never equals an
    // instance of this class, even when the fields match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SleepWalkingMetaDataDTO sleepWalkingMetaDataDTO = (SleepWalkingMetaDataDTO) o;
    return Objects.equals(this.stepsThresholdPerMinute, sleepWalkingMetaDataDTO.stepsThresholdPerMinute) &&
        Objects.equals(this.runningWindowInMinutes, sleepWalkingMetaDataDTO.runningWindowInMinutes);
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, so equal objects share a hash; with both
    // fields null the result is 31 * (31 * 1 + 0) + 0 = 961.
    return Objects.hash(stepsThresholdPerMinute, runningWindowInMinutes);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class SleepWalkingMetaDataDTO {\n");
    
    sb.append("    stepsThresholdPerMinute: ").append(toIndentedString(stepsThresholdPerMinute)).append("\n");
    sb.append("    runningWindowInMinutes: ").append(toIndentedString(runningWindowInMinutes)).append("\n");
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
