/*
 * Carries one heart-rate reading that Gson maps to and from JSON: the reading itself, local and
 * UTC timestamps from both phone and watch, battery level, charging flag, step count, timezone
 * data and an scdState integer. Values are filled through chained methods that return this, or
 * through plain setters. scdState alone has no chained method and is set only through setScdState.
 * equals, hashCode and toString each cover all eleven fields, so instances that compare equal also
 * hash alike. Every field is a nullable wrapper type that starts as null.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

public class HeartbeatDTO {
  @SerializedName("mobileTime")
  private Date mobileTime = null;

  @SerializedName("mobileTimeUTC")
  private Date mobileTimeUTC = null;

  @SerializedName("hbvalue")
  private Double hbvalue = null;

  @SerializedName("watchTime")
  private Date watchTime = null;

  @SerializedName("watchTimeUTC")
  private Date watchTimeUTC = null;

  @SerializedName("batteryLevel")
  private Integer batteryLevel = null;

  @SerializedName("timezone")
  private String timezone = null;

  /**
   * The Java name differs from the JSON key "timezone_description". Gson uses the annotation, so
   * renaming the field leaves the wire format unchanged, while editing the annotation changes it.
   */
  @SerializedName("timezone_description")
  private String timezoneDescription = null;

  @SerializedName("charging")
  private Boolean charging = null;

  @SerializedName("stepsCount")
  private Integer stepsCount = null;

  /**
   * Unlike the other fields, this one has only a getter and the setScdState method at the end of
   * the class, with no chained method.
   */
  @SerializedName("scdState")
  private Integer scdState = null;

  /**
   * Stores the Date reference as passed, so later changes the caller makes to that same Date
   * object show up in this instance and in its equals and hashCode results.
   */
  public HeartbeatDTO mobileTime(Date mobileTime) {
    this.mobileTime = mobileTime;
    return this;
  }

  public Integer getScdState() {
    return scdState;
  }

   /**
   * The timestamp of the heart beat mobile time.
   * @return mobileTime
  **/
  @ApiModelProperty(value = "The timestamp of the heart beat mobile time.")
  public Date getMobileTime() {
    return mobileTime;
  }

  public void setMobileTime(Date mobileTime) {
    this.mobileTime = mobileTime;
  }

  public HeartbeatDTO mobileTimeUTC(Date mobileTimeUTC) {
    this.mobileTimeUTC = mobileTimeUTC;
    return this;
  }

   /**
   * The timestamp of the heart beat mobile time UTC.
   * @return mobileTimeUTC
  **/
  @ApiModelProperty(value = "The timestamp of the heart beat mobile time UTC.")
  public Date getMobileTimeUTC() {
    return mobileTimeUTC;
  }

  public void setMobileTimeUTC(Date mobileTimeUTC) {
    this.mobileTimeUTC = mobileTimeUTC;
  }

  public HeartbeatDTO hbvalue(Double hbvalue) {
    this.hbvalue = hbvalue;
    return this;
  }

   /**
   * The hb value of the event
   * @return hbvalue
  **/
  @ApiModelProperty(value = "The hb value of the event")
  public Double getHbvalue() {
    return hbvalue;
  }

  public void setHbvalue(Double hbvalue) {
    this.hbvalue = hbvalue;
  }

  public HeartbeatDTO watchTime(Date watchTime) {
    this.watchTime = watchTime;
    return this;
  }

   /**
   * The timestamp of the heart beat watch time.
   * @return watchTime
  **/
  @ApiModelProperty(value = "The timestamp of the heart beat watch time.")
  public Date getWatchTime() {
    return watchTime;
  }

  public void setWatchTime(Date watchTime) {
    this.watchTime = watchTime;
  }

  public HeartbeatDTO watchTimeUTC(Date watchTimeUTC) {
    this.watchTimeUTC = watchTimeUTC;
    return this;
  }

   /**
   * The timestamp of the heart beat watch time UTC.
   * @return watchTimeUTC
  **/
  @ApiModelProperty(value = "The timestamp of the heart beat watch time UTC.")
  public Date getWatchTimeUTC() {
    return watchTimeUTC;
  }

  public void setWatchTimeUTC(Date watchTimeUTC) {
    this.watchTimeUTC = watchTimeUTC;
  }

  public HeartbeatDTO batteryLevel(Integer batteryLevel) {
    this.batteryLevel = batteryLevel;
    return this;
  }

   /**
   * The battery level in the heart beat.
   * @return batteryLevel
  **/
  @ApiModelProperty(value = "The battery level in the heart beat.")
  public Integer getBatteryLevel() {
    return batteryLevel;
  }

  public void setBatteryLevel(Integer batteryLevel) {
    this.batteryLevel = batteryLevel;
  }

  public HeartbeatDTO timezone(String timezone) {
    this.timezone = timezone;
    return this;
  }

   /**
   * The timezone of phone.
   * @return timezone
  **/
  @ApiModelProperty(value = "The timezone of phone.")
  public String getTimezone() {
    return timezone;
  }

  public void setTimezone(String timezone) {
    this.timezone = timezone;
  }

  public HeartbeatDTO timezoneDescription(String timezoneDescription) {
    this.timezoneDescription = timezoneDescription;
    return this;
  }

   /**
   * The timezone in human readable format
   * @return timezoneDescription
  **/
  @ApiModelProperty(value = "The timezone in human readable format")
  public String getTimezoneDescription() {
    return timezoneDescription;
  }

  public void setTimezoneDescription(String timezoneDescription) {
    this.timezoneDescription = timezoneDescription;
  }

  /**
   * Sets the single field read back by both isCharging and getCharging.
   */
  public HeartbeatDTO charging(Boolean charging) {
    this.charging = charging;
    return this;
  }

   /**
   * flag - if the Band is charging.
   * @return charging
  **/
  @ApiModelProperty(value = "flag - if the Band is charging.")
  public Boolean isCharging() {
    return charging;
  }

  /**
   * Reads the same field as isCharging, so the two getters can never return different values.
   */
  public Boolean getCharging() {
    return charging;
  }

  public void setCharging(Boolean charging) {
    this.charging = charging;
  }

  public HeartbeatDTO stepsCount(Integer stepsCount) {
    this.stepsCount = stepsCount;
    return this;
  }

   /**
   * Number of steps made by user
   * @return stepsCount
  **/
  @ApiModelProperty(value = "Number of steps made by user")
  public Integer getStepsCount() {
    return stepsCount;
  }

  public void setStepsCount(Integer stepsCount) {
    this.stepsCount = stepsCount;
  }


  /**
   * Any field added to the class must be added here and in hashCode together, or equal objects
   * could hash differently. Objects.equals treats two nulls as equal. Dates compare by their
   * millisecond instant, and hbvalue compares by Double.equals, so NaN matches NaN while 0.0 and
   * -0.0 differ.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    HeartbeatDTO heartbeatDTO = (HeartbeatDTO) o;
    return Objects.equals(this.mobileTime, heartbeatDTO.mobileTime) &&
        Objects.equals(this.mobileTimeUTC, heartbeatDTO.mobileTimeUTC) &&
        Objects.equals(this.hbvalue, heartbeatDTO.hbvalue) &&
        Objects.equals(this.watchTime, heartbeatDTO.watchTime) &&
        Objects.equals(this.watchTimeUTC, heartbeatDTO.watchTimeUTC) &&
        Objects.equals(this.batteryLevel, heartbeatDTO.batteryLevel) &&
        Objects.equals(this.timezone, heartbeatDTO.timezone) &&
        Objects.equals(this.timezoneDescription, heartbeatDTO.timezoneDescription) &&
        Objects.equals(this.charging, heartbeatDTO.charging) &&
        Objects.equals(this.scdState, heartbeatDTO.scdState) &&
    Objects.equals(this.stepsCount, heartbeatDTO.stepsCount);
  }

  /**
   * Objects.hash combines the values in argument order and counts a null field as 0. Its argument
   * order only has to stay fixed and does not need to match the order of the comparisons in
   * equals.
   */
  @Override
  public int hashCode() {
    return Objects.hash(mobileTime, mobileTimeUTC, hbvalue, watchTime, watchTimeUTC, batteryLevel, timezone, timezoneDescription, charging, stepsCount, scdState);
  }


  /**
   * Prints one labeled line per field inside "class HeartbeatDTO { ... }". Date fields appear
   * through Date.toString, which formats them in the JVM's default timezone, not in the stored
   * timezone string.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class HeartbeatDTO {\n");

    sb.append("    mobileTime: ").append(toIndentedString(mobileTime)).append("\n");
    sb.append("    mobileTimeUTC: ").append(toIndentedString(mobileTimeUTC)).append("\n");
    sb.append("    hbvalue: ").append(toIndentedString(hbvalue)).append("\n");
    sb.append("    watchTime: ").append(toIndentedString(watchTime)).append("\n");
    sb.append("    watchTimeUTC: ").append(toIndentedString(watchTimeUTC)).append("\n");
    sb.append("    batteryLevel: ").append(toIndentedString(batteryLevel)).append("\n");
    sb.append("    timezone: ").append(toIndentedString(timezone)).append("\n");
    sb.append("    timezoneDescription: ").append(toIndentedString(timezoneDescription)).append("\n");
    sb.append("    charging: ").append(toIndentedString(charging)).append("\n");
    sb.append("    stepsCount: ").append(toIndentedString(stepsCount)).append("\n");
    sb.append("    scdState: ").append(toIndentedString(scdState)).append("\n");
    sb.append("}");
    return sb.toString();
  }


  /**
   * Turns a null field into the text "null" and indents the continuation lines of any multi-line
   * value by four spaces, so nested output lines up under its label.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * The only way to assign scdState, since no chained method exists for it.
   */
  public void setScdState(Integer scdState) {
    this.scdState = scdState;
  }

}
