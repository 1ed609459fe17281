/*
 * Holds one dated record of activity and sleep measures, step, walking and heartbeat counts,
 * charging and not-worn durations, three thresholds and three DayStatus values, keyed in JSON by
 * each @SerializedName for Gson. Every field starts null and is set through the chaining methods,
 * which return this, or through the plain setters. Nothing here computes a status from a threshold
 * or checks any range, so values are stored exactly as given. equals, hashCode and toString each
 * cover all seventeen fields and must be kept in step when one is added.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

/**
 * SafeDailyDataDTO
 */

public  class SafeDailyDataDTO   {
  
  /**
   * Boxed types let every measure be absent; a null here differs from a recorded 0 and, with
   * Gson's default settings, is left out of the JSON output.
   */
  @SerializedName("safeDailyDataId")
  private Long safeDailyDataId = null;
  /**
   * java.util.Date is mutable and kept by reference: the setter and the fluent method store the
   * caller's object and the getter hands back that same object, so changing it elsewhere changes
   * this record and its hash code.
   */
  @SerializedName("dailyDate")
  private Date dailyDate = null;
  @SerializedName("activityMeanIndex")
  private Double activityMeanIndex = null;
  @SerializedName("nightSleepQuality")
  private Double nightSleepQuality = null;
  @SerializedName("nightSleepDurationHours")
  private Double nightSleepDurationHours = null;
  @SerializedName("daySleepDurationHours")
  private Double daySleepDurationHours = null;
  /**
   * Integer counts are compared by value in equals, so two separately boxed step counts of 1000
   * are equal even though == on them could be false.
   */
  @SerializedName("dailySteps")
  private Integer dailySteps = null;
  @SerializedName("numOfWalkingMinutes")
  private Integer numOfWalkingMinutes = null;
  @SerializedName("dailyNumOfHeartbeats")
  private Integer dailyNumOfHeartbeats = null;
  /**
   * Durations are whole numbers with no range check, so negative or very large values pass through
   * unchanged.
   */
  @SerializedName("chargingTimeInMin")
  private Integer chargingTimeInMin = null;
  @SerializedName("notWearTimeInMin")
  private Integer notWearTimeInMin = null;
  /**
   * The thresholds sit beside the measured values, but this class never compares the two, and the
   * matching status fields are set on their own.
   */
  @SerializedName("activityThreshold")
  private Double activityThreshold = null;
  @SerializedName("sleepQualityThreshold")
  private Double sleepQualityThreshold = null;
  @SerializedName("sleepDurationThreshold")
  private Double sleepDurationThreshold = null;
  /**
   * Each status is stored independently; setting a threshold or a measure does not update it.
   */
  @SerializedName("activityStatus")
  private DayStatus activityStatus = null;
  @SerializedName("sleepQualityStatus")
  private DayStatus sleepQualityStatus = null;
  @SerializedName("sleepDurationStatus")
  private DayStatus sleepDurationStatus = null;

  /**
   * Chaining example: new SafeDailyDataDTO().dailySteps(8000).notWearTimeInMin(30) returns one
   * object with both fields set and all others still null.
   */
  public SafeDailyDataDTO safeDailyDataId(Long safeDailyDataId) {
    this.safeDailyDataId = safeDailyDataId;
    return this;
  }

   /**
   * Get safeDailyDataId
   * @return safeDailyDataId
  **/
  @ApiModelProperty(value = "")
  public Long getSafeDailyDataId() {
    // Returns null for a record that has not been given an id; no default is generated here.
    return safeDailyDataId;
  }

  public void setSafeDailyDataId(Long safeDailyDataId) {
    this.safeDailyDataId = safeDailyDataId;
  }

  /**
   * Stores the reference directly and accepts null even though the Swagger property is marked
   * required, because that flag only describes the API model and is not checked here.
   */
  public SafeDailyDataDTO dailyDate(Date dailyDate) {
    this.dailyDate = dailyDate;
    return this;
  }

   /**
   * Get dailyDate
   * @return dailyDate
  **/
  @ApiModelProperty(required = true, value = "")
  public Date getDailyDate() {
    // May still return null, since nothing in this class enforces the required flag.
    return dailyDate;
  }

  public void setDailyDate(Date dailyDate) {
    this.dailyDate = dailyDate;
  }

  public SafeDailyDataDTO activityMeanIndex(Double activityMeanIndex) {
    this.activityMeanIndex = activityMeanIndex;
    return this;
  }

   /**
   * Get activityMeanIndex
   * @return activityMeanIndex
  **/
  @ApiModelProperty(value = "")
  public Double getActivityMeanIndex() {
    return activityMeanIndex;
  }

  public void setActivityMeanIndex(Double activityMeanIndex) {
    this.activityMeanIndex = activityMeanIndex;
  }

  public SafeDailyDataDTO nightSleepQuality(Double nightSleepQuality) {
    this.nightSleepQuality = nightSleepQuality;
    return this;
  }

   /**
   * Get nightSleepQuality
   * @return nightSleepQuality
  **/
  @ApiModelProperty(value = "")
  public Double getNightSleepQuality() {
    return nightSleepQuality;
  }

  public void setNightSleepQuality(Double nightSleepQuality) {
    this.nightSleepQuality = nightSleepQuality;
  }

  public SafeDailyDataDTO nightSleepDurationHours(Double nightSleepDurationHours) {
    this.nightSleepDurationHours = nightSleepDurationHours;
    return this;
  }

   /**
   * Get nightSleepDurationHours
   * @return nightSleepDurationHours
  **/
  @ApiModelProperty(value = "")
  public Double getNightSleepDurationHours() {
    return nightSleepDurationHours;
  }

  public void setNightSleepDurationHours(Double nightSleepDurationHours) {
    this.nightSleepDurationHours = nightSleepDurationHours;
  }

  public SafeDailyDataDTO daySleepDurationHours(Double daySleepDurationHours) {
    this.daySleepDurationHours = daySleepDurationHours;
    return this;
  }

   /**
   * Get daySleepDurationHours
   * @return daySleepDurationHours
  **/
  @ApiModelProperty(value = "")
  public Double getDaySleepDurationHours() {
    return daySleepDurationHours;
  }

  public void setDaySleepDurationHours(Double daySleepDurationHours) {
    this.daySleepDurationHours = daySleepDurationHours;
  }

  public SafeDailyDataDTO dailySteps(Integer dailySteps) {
    this.dailySteps = dailySteps;
    return this;
  }

   /**
   * Get dailySteps
   * @return dailySteps
  **/
  @ApiModelProperty(value = "")
  public Integer getDailySteps() {
    return dailySteps;
  }

  public void setDailySteps(Integer dailySteps) {
    this.dailySteps = dailySteps;
  }

  public SafeDailyDataDTO numOfWalkingMinutes(Integer numOfWalkingMinutes) {
    this.numOfWalkingMinutes = numOfWalkingMinutes;
    return this;
  }

   /**
   * Get numOfWalkingMinutes
   * @return numOfWalkingMinutes
  **/
  @ApiModelProperty(value = "")
  public Integer getNumOfWalkingMinutes() {
    return numOfWalkingMinutes;
  }

  public void setNumOfWalkingMinutes(Integer numOfWalkingMinutes) {
    this.numOfWalkingMinutes = numOfWalkingMinutes;
  }

  public SafeDailyDataDTO dailyNumOfHeartbeats(Integer dailyNumOfHeartbeats) {
    this.dailyNumOfHeartbeats = dailyNumOfHeartbeats;
    return this;
  }

   /**
   * Get dailyNumOfHeartbeats
   * @return dailyNumOfHeartbeats
  **/
  @ApiModelProperty(value = "")
  public Integer getDailyNumOfHeartbeats() {
    return dailyNumOfHeartbeats;
  }

  public void setDailyNumOfHeartbeats(Integer dailyNumOfHeartbeats) {
    this.dailyNumOfHeartbeats = dailyNumOfHeartbeats;
  }

  public SafeDailyDataDTO chargingTimeInMin(Integer chargingTimeInMin) {
    this.chargingTimeInMin = chargingTimeInMin;
    return this;
  }

   /**
   * Get chargingTimeInMin
   * @return chargingTimeInMin
  **/
  @ApiModelProperty(value = "")
  public Integer getChargingTimeInMin() {
    return chargingTimeInMin;
  }

  public void setChargingTimeInMin(Integer chargingTimeInMin) {
    this.chargingTimeInMin = chargingTimeInMin;
  }

  /**
   * Passing null clears the value, which then prints as null and is left out of Gson output by
   * default.
   */
  public SafeDailyDataDTO notWearTimeInMin(Integer notWearTimeInMin) {
    this.notWearTimeInMin = notWearTimeInMin;
    return this;
  }

   /**
   * Get notWearTimeInMin
   * @return notWearTimeInMin
  **/
  @ApiModelProperty(value = "")
  public Integer getNotWearTimeInMin() {
    return notWearTimeInMin;
  }

  public void setNotWearTimeInMin(Integer notWearTimeInMin) {
    this.notWearTimeInMin = notWearTimeInMin;
  }

  public SafeDailyDataDTO activityThreshold(Double activityThreshold) {
    this.activityThreshold = activityThreshold;
    return this;
  }

   /**
   * Get activityThreshold
   * @return activityThreshold
  **/
  @ApiModelProperty(value = "")
  public Double getActivityThreshold() {
    return activityThreshold;
  }

  public void setActivityThreshold(Double activityThreshold) {
    this.activityThreshold = activityThreshold;
  }

  public SafeDailyDataDTO sleepQualityThreshold(Double sleepQualityThreshold) {
    this.sleepQualityThreshold = sleepQualityThreshold;
    return this;
  }

   /**
   * Get sleepQualityThreshold
   * @return sleepQualityThreshold
  **/
  @ApiModelProperty(value = "")
  public Double getSleepQualityThreshold() {
    return sleepQualityThreshold;
  }

  public void setSleepQualityThreshold(Double sleepQualityThreshold) {
    this.sleepQualityThreshold = sleepQualityThreshold;
  }

  public SafeDailyDataDTO sleepDurationThreshold(Double sleepDurationThreshold) {
    this.sleepDurationThreshold = sleepDurationThreshold;
    return this;
  }

   /**
   * Get sleepDurationThreshold
   * @return sleepDurationThreshold
  **/
  @ApiModelProperty(value = "")
  public Double getSleepDurationThreshold() {
    return sleepDurationThreshold;
  }

  public void setSleepDurationThreshold(Double sleepDurationThreshold) {
    this.sleepDurationThreshold = sleepDurationThreshold;
  }

  /**
   * Stores the given DayStatus as passed; null is allowed and clears the status.
   */
  public SafeDailyDataDTO activityStatus(DayStatus activityStatus) {
    this.activityStatus = activityStatus;
    return this;
  }

   /**
   * Get activityStatus
   * @return activityStatus
  **/
  @ApiModelProperty(value = "")
  public DayStatus getActivityStatus() {
    return activityStatus;
  }

  public void setActivityStatus(DayStatus activityStatus) {
    this.activityStatus = activityStatus;
  }

  public SafeDailyDataDTO sleepQualityStatus(DayStatus sleepQualityStatus) {
    this.sleepQualityStatus = sleepQualityStatus;
    return this;
  }

   /**
   * Get sleepQualityStatus
   * @return sleepQualityStatus
  **/
  @ApiModelProperty(value = "")
  public DayStatus getSleepQualityStatus() {
    return sleepQualityStatus;
  }

  public void setSleepQualityStatus(DayStatus sleepQualityStatus) {
    this.sleepQualityStatus = sleepQualityStatus;
  }

  public SafeDailyDataDTO sleepDurationStatus(DayStatus sleepDurationStatus) {
    this.sleepDurationStatus = sleepDurationStatus;
    return this;
  }

   /**
   * Get sleepDurationStatus
   * @return sleepDurationStatus
  **/
  @ApiModelProperty(value = "")
  public DayStatus getSleepDurationStatus() {
    return sleepDurationStatus;
  }

  public void setSleepDurationStatus(DayStatus sleepDurationStatus) {
    this.sleepDurationStatus = sleepDurationStatus;
  }


  /**
   * Equal only for exactly this class and matching values in all seventeen fields; Double fields
   * compare through Double.equals, so NaN matches NaN while 0.0 and -0.0 do not, and dailyDate
   * compares by its millisecond time.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SafeDailyDataDTO safeDailyDataDTO = (SafeDailyDataDTO) o;
    return Objects.equals(this.safeDailyDataId, safeDailyDataDTO.safeDailyDataId) &&
        Objects.equals(this.dailyDate, safeDailyDataDTO.dailyDate) &&
        Objects.equals(this.activityMeanIndex, safeDailyDataDTO.activityMeanIndex) &&
        Objects.equals(this.nightSleepQuality, safeDailyDataDTO.nightSleepQuality) &&
        Objects.equals(this.nightSleepDurationHours, safeDailyDataDTO.nightSleepDurationHours) &&
        Objects.equals(this.daySleepDurationHours, safeDailyDataDTO.daySleepDurationHours) &&
        Objects.equals(this.dailySteps, safeDailyDataDTO.dailySteps) &&
        Objects.equals(this.numOfWalkingMinutes, safeDailyDataDTO.numOfWalkingMinutes) &&
        Objects.equals(this.dailyNumOfHeartbeats, safeDailyDataDTO.dailyNumOfHeartbeats) &&
        Objects.equals(this.chargingTimeInMin, safeDailyDataDTO.chargingTimeInMin) &&
        Objects.equals(this.notWearTimeInMin, safeDailyDataDTO.notWearTimeInMin) &&
        Objects.equals(this.activityThreshold, safeDailyDataDTO.activityThreshold) &&
        Objects.equals(this.sleepQualityThreshold, safeDailyDataDTO.sleepQualityThreshold) &&
        Objects.equals(this.sleepDurationThreshold, safeDailyDataDTO.sleepDurationThreshold) &&
        Objects.equals(this.activityStatus, safeDailyDataDTO.activityStatus) &&
        Objects.equals(this.sleepQualityStatus, safeDailyDataDTO.sleepQualityStatus) &&
        Objects.equals(this.sleepDurationStatus, safeDailyDataDTO.sleepDurationStatus);
  }

  /**
   * Combines the same seventeen fields as equals, so equal records hash alike; because dailyDate
   * is a mutable Date, changing it after the record is placed in a HashSet or used as a HashMap
   * key changes the hash, and the entry can no longer be found.
   */
  @Override
  public int hashCode() {
    return Objects.hash(safeDailyDataId, dailyDate, activityMeanIndex, nightSleepQuality, nightSleepDurationHours, daySleepDurationHours, dailySteps, numOfWalkingMinutes, dailyNumOfHeartbeats, chargingTimeInMin, notWearTimeInMin, activityThreshold, sleepQualityThreshold, sleepDurationThreshold, activityStatus, sleepQualityStatus, sleepDurationStatus);
  }

  /**
   * Lists every field on its own indented line, printing null for unset ones; dailyDate appears in
   * Date's own toString form, which uses the JVM's default time zone.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SafeDailyDataDTO {\n");
    
    // Field order here follows declaration order, the same as in equals and hashCode, which makes
    // it easy to check all three after adding a field.
    sb.append("    safeDailyDataId: ").append(toIndentedString(safeDailyDataId)).append("\n");
    sb.append("    dailyDate: ").append(toIndentedString(dailyDate)).append("\n");
    sb.append("    activityMeanIndex: ").append(toIndentedString(activityMeanIndex)).append("\n");
    sb.append("    nightSleepQuality: ").append(toIndentedString(nightSleepQuality)).append("\n");
    sb.append("    nightSleepDurationHours: ").append(toIndentedString(nightSleepDurationHours)).append("\n");
    sb.append("    daySleepDurationHours: ").append(toIndentedString(daySleepDurationHours)).append("\n");
    sb.append("    dailySteps: ").append(toIndentedString(dailySteps)).append("\n");
    sb.append("    numOfWalkingMinutes: ").append(toIndentedString(numOfWalkingMinutes)).append("\n");
    sb.append("    dailyNumOfHeartbeats: ").append(toIndentedString(dailyNumOfHeartbeats)).append("\n");
    sb.append("    chargingTimeInMin: ").append(toIndentedString(chargingTimeInMin)).append("\n");
    sb.append("    notWearTimeInMin: ").append(toIndentedString(notWearTimeInMin)).append("\n");
    sb.append("    activityThreshold: ").append(toIndentedString(activityThreshold)).append("\n");
    sb.append("    sleepQualityThreshold: ").append(toIndentedString(sleepQualityThreshold)).append("\n");
    sb.append("    sleepDurationThreshold: ").append(toIndentedString(sleepDurationThreshold)).append("\n");
    // Status values print through their own toString and pass through toIndentedString, so any
    // multi-line text stays indented.
    sb.append("    activityStatus: ").append(toIndentedString(activityStatus)).append("\n");
    sb.append("    sleepQualityStatus: ").append(toIndentedString(sleepQualityStatus)).append("\n");
    sb.append("    sleepDurationStatus: ").append(toIndentedString(sleepDurationStatus)).append("\n");
    // The closing brace has no trailing newline, so a caller that appends this text chooses the
    // next line break.
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Guards the null case so unset fields print as null rather than throwing from o.toString().
    if (o == null) {
      return "null";
    }
    // Only nested line breaks are shifted right; for single-line values such as the numbers and
    // the date, the text comes back unchanged.
    return o.toString().replace("\n", "\n    ");
  }

}
