/*
 * Carries the settings for an activity-processing job as a Gson model: ten scalar values (seven
 * Integer, three Double) and four nested metadata objects for charging, walking, off-hand and
 * sleeping. Nothing here validates the values or relates them to each other. Any field stays null
 * when its key is absent from the JSON. Each field has a fluent method that returns this plus a
 * plain getter and setter. equals, hashCode and toString each list the same fourteen fields in
 * declaration order, so a new field has to be added to all three.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class ActivityJobMetaDataDTO {
  /**
   * Integer wrappers are used here rather than int, so a missing JSON key leaves null rather than
   * 0; callers that unbox these values must check for null first.
   */
  @SerializedName("timeWindowSlotInMinutes")
  private Integer timeWindowSlotInMinutes = null;

  /**
   * The value is stored exactly as given, with no range check, so this class enforces neither a
   * 0..1 scale nor a 0..100 scale.
   */
  @SerializedName("necessaryPercentagesOfSamples")
  private Double necessaryPercentagesOfSamples = null;

  /**
   * Like the field above it, the minute count is neither checked for positivity nor checked
   * against the other slot sizes.
   */
  @SerializedName("timeSlotInMinutesToCalcAlgo")
  private Integer timeSlotInMinutesToCalcAlgo = null;

  /**
   * This value is kept separate from timeSlotInMinutesToCalcAlgo; nothing here derives one value
   * from the other or requires them to match.
   */
  @SerializedName("timeSlotInMinutesToCreateSession")
  private Integer timeSlotInMinutesToCreateSession = null;

  /**
   * Unlike the fields named InMinutes, this name states no unit, and the class adds none.
   */
  @SerializedName("maxGapBetweenSample")
  private Integer maxGapBetweenSample = null;

  /**
   * The low and high thresholds are independent Doubles; nothing ensures low is below high, so a
   * payload with low 0.8 and high 0.2 is accepted unchanged.
   */
  @SerializedName("lowActivityThreshold")
  private Double lowActivityThreshold = null;

  @SerializedName("highActivityThreshold")
  private Double highActivityThreshold = null;

  /**
   * The name gives minutes as the unit; a negative or null value passes through unchecked.
   */
  @SerializedName("maxAllowedMissingMinsBetweenSegments")
  private Integer maxAllowedMissingMinsBetweenSegments = null;

  /**
   * This field and maxAllowedGapBetweenActivities are separate fields under separate JSON keys;
   * neither is computed from the other.
   */
  @SerializedName("maxGapBetweenActivities")
  private Integer maxGapBetweenActivities = null;

  @SerializedName("maxAllowedGapBetweenActivities")
  private Integer maxAllowedGapBetweenActivities = null;

  /**
   * The four nested objects are held by reference, and equals, hashCode and toString delegate to
   * their own implementations.
   */
  @SerializedName("charging")
  private ChargingMetaDataDTO charging = null;

  @SerializedName("walking")
  private WalkingMetaDataDTO walking = null;

  @SerializedName("offHand")
  private OffHandMetaDataDTO offHand = null;

  @SerializedName("sleeping")
  private SleepingMetaDataDTO sleeping = null;

  /**
   * Each fluent method assigns its field and returns this, so configuration can be chained, for
   * example new ActivityJobMetaDataDTO().timeWindowSlotInMinutes(5).lowActivityThreshold(0.2).
   */
  public ActivityJobMetaDataDTO timeWindowSlotInMinutes(Integer timeWindowSlotInMinutes) {
    this.timeWindowSlotInMinutes = timeWindowSlotInMinutes;
    return this;
  }

   /**
   * Get timeWindowSlotInMinutes
   * @return timeWindowSlotInMinutes
  **/
  @ApiModelProperty(value = "")
  public Integer getTimeWindowSlotInMinutes() {
    return timeWindowSlotInMinutes;
  }

  public void setTimeWindowSlotInMinutes(Integer timeWindowSlotInMinutes) {
    this.timeWindowSlotInMinutes = timeWindowSlotInMinutes;
  }

  public ActivityJobMetaDataDTO necessaryPercentagesOfSamples(Double necessaryPercentagesOfSamples) {
    this.necessaryPercentagesOfSamples = necessaryPercentagesOfSamples;
    return this;
  }

   /**
   * Get necessaryPercentagesOfSamples
   * @return necessaryPercentagesOfSamples
  **/
  @ApiModelProperty(value = "")
  public Double getNecessaryPercentagesOfSamples() {
    return necessaryPercentagesOfSamples;
  }

  public void setNecessaryPercentagesOfSamples(Double necessaryPercentagesOfSamples) {
    this.necessaryPercentagesOfSamples = necessaryPercentagesOfSamples;
  }

  public ActivityJobMetaDataDTO timeSlotInMinutesToCalcAlgo(Integer timeSlotInMinutesToCalcAlgo) {
    this.timeSlotInMinutesToCalcAlgo = timeSlotInMinutesToCalcAlgo;
    return this;
  }

   /**
   * Get timeSlotInMinutesToCalcAlgo
   * @return timeSlotInMinutesToCalcAlgo
  **/
  @ApiModelProperty(value = "")
  public Integer getTimeSlotInMinutesToCalcAlgo() {
    return timeSlotInMinutesToCalcAlgo;
  }

  public void setTimeSlotInMinutesToCalcAlgo(Integer timeSlotInMinutesToCalcAlgo) {
    this.timeSlotInMinutesToCalcAlgo = timeSlotInMinutesToCalcAlgo;
  }

  public ActivityJobMetaDataDTO timeSlotInMinutesToCreateSession(Integer timeSlotInMinutesToCreateSession) {
    this.timeSlotInMinutesToCreateSession = timeSlotInMinutesToCreateSession;
    return this;
  }

   /**
   * Get timeSlotInMinutesToCreateSession
   * @return timeSlotInMinutesToCreateSession
  **/
  @ApiModelProperty(value = "")
  public Integer getTimeSlotInMinutesToCreateSession() {
    return timeSlotInMinutesToCreateSession;
  }

  public void setTimeSlotInMinutesToCreateSession(Integer timeSlotInMinutesToCreateSession) {
    this.timeSlotInMinutesToCreateSession = timeSlotInMinutesToCreateSession;
  }

  public ActivityJobMetaDataDTO maxGapBetweenSample(Integer maxGapBetweenSample) {
    this.maxGapBetweenSample = maxGapBetweenSample;
    return this;
  }

   /**
   * Get maxGapBetweenSample
   * @return maxGapBetweenSample
  **/
  @ApiModelProperty(value = "")
  public Integer getMaxGapBetweenSample() {
    return maxGapBetweenSample;
  }

  public void setMaxGapBetweenSample(Integer maxGapBetweenSample) {
    this.maxGapBetweenSample = maxGapBetweenSample;
  }

  /**
   * Accepts null as well as any number, NaN included, since no check is made.
   */
  public ActivityJobMetaDataDTO lowActivityThreshold(Double lowActivityThreshold) {
    this.lowActivityThreshold = lowActivityThreshold;
    return this;
  }

   /**
   * Get lowActivityThreshold
   * @return lowActivityThreshold
  **/
  @ApiModelProperty(value = "")
  public Double getLowActivityThreshold() {
    return lowActivityThreshold;
  }

  public void setLowActivityThreshold(Double lowActivityThreshold) {
    this.lowActivityThreshold = lowActivityThreshold;
  }

  public ActivityJobMetaDataDTO highActivityThreshold(Double highActivityThreshold) {
    this.highActivityThreshold = highActivityThreshold;
    return this;
  }

   /**
   * Get highActivityThreshold
   * @return highActivityThreshold
  **/
  @ApiModelProperty(value = "")
  public Double getHighActivityThreshold() {
    return highActivityThreshold;
  }

  public void setHighActivityThreshold(Double highActivityThreshold) {
    this.highActivityThreshold = highActivityThreshold;
  }

  public ActivityJobMetaDataDTO maxAllowedMissingMinsBetweenSegments(Integer maxAllowedMissingMinsBetweenSegments) {
    this.maxAllowedMissingMinsBetweenSegments = maxAllowedMissingMinsBetweenSegments;
    return this;
  }

   /**
   * Get maxAllowedMissingMinsBetweenSegments
   * @return maxAllowedMissingMinsBetweenSegments
  **/
  @ApiModelProperty(value = "")
  public Integer getMaxAllowedMissingMinsBetweenSegments() {
    return maxAllowedMissingMinsBetweenSegments;
  }

  public void setMaxAllowedMissingMinsBetweenSegments(Integer maxAllowedMissingMinsBetweenSegments) {
    this.maxAllowedMissingMinsBetweenSegments = maxAllowedMissingMinsBetweenSegments;
  }

  public ActivityJobMetaDataDTO maxGapBetweenActivities(Integer maxGapBetweenActivities) {
    this.maxGapBetweenActivities = maxGapBetweenActivities;
    return this;
  }

   /**
   * Get maxGapBetweenActivities
   * @return maxGapBetweenActivities
  **/
  @ApiModelProperty(value = "")
  public Integer getMaxGapBetweenActivities() {
    return maxGapBetweenActivities;
  }

  public void setMaxGapBetweenActivities(Integer maxGapBetweenActivities) {
    this.maxGapBetweenActivities = maxGapBetweenActivities;
  }

  public ActivityJobMetaDataDTO maxAllowedGapBetweenActivities(Integer maxAllowedGapBetweenActivities) {
    this.maxAllowedGapBetweenActivities = maxAllowedGapBetweenActivities;
    return this;
  }

   /**
   * Get maxAllowedGapBetweenActivities
   * @return maxAllowedGapBetweenActivities
  **/
  @ApiModelProperty(value = "")
  public Integer getMaxAllowedGapBetweenActivities() {
    return maxAllowedGapBetweenActivities;
  }

  public void setMaxAllowedGapBetweenActivities(Integer maxAllowedGapBetweenActivities) {
    this.maxAllowedGapBetweenActivities = maxAllowedGapBetweenActivities;
  }

  /**
   * Stores the caller's object itself, so later mutation of that object is visible through this
   * DTO and changes its hashCode.
   */
  public ActivityJobMetaDataDTO charging(ChargingMetaDataDTO charging) {
    this.charging = charging;
    return this;
  }

   /**
   * Get charging
   * @return charging
  **/
  @ApiModelProperty(value = "")
  public ChargingMetaDataDTO getCharging() {
    return charging;
  }

  public void setCharging(ChargingMetaDataDTO charging) {
    this.charging = charging;
  }

  public ActivityJobMetaDataDTO walking(WalkingMetaDataDTO walking) {
    this.walking = walking;
    return this;
  }

   /**
   * Get walking
   * @return walking
  **/
  @ApiModelProperty(value = "")
  public WalkingMetaDataDTO getWalking() {
    return walking;
  }

  public void setWalking(WalkingMetaDataDTO walking) {
    this.walking = walking;
  }

  public ActivityJobMetaDataDTO offHand(OffHandMetaDataDTO offHand) {
    this.offHand = offHand;
    return this;
  }

   /**
   * Get offHand
   * @return offHand
  **/
  @ApiModelProperty(value = "")
  public OffHandMetaDataDTO getOffHand() {
    return offHand;
  }

  public void setOffHand(OffHandMetaDataDTO offHand) {
    this.offHand = offHand;
  }

  public ActivityJobMetaDataDTO sleeping(SleepingMetaDataDTO sleeping) {
    this.sleeping = sleeping;
    return this;
  }

   /**
   * Get sleeping
   * @return sleeping
  **/
  @ApiModelProperty(value = "")
  public SleepingMetaDataDTO getSleeping() {
    return sleeping;
  }

  public void setSleeping(SleepingMetaDataDTO sleeping) {
    this.sleeping = sleeping;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ActivityJobMetaDataDTO activityJobMetaDataDTO = (ActivityJobMetaDataDTO) o;
    // The fields are compared in declaration order and the comparison stops at the first mismatch.
    // The Double fields use Double.equals, so 0.0 and -0.0 differ while NaN equals NaN. The nested
    // objects compare by their own equals.
    return Objects.equals(this.timeWindowSlotInMinutes, activityJobMetaDataDTO.timeWindowSlotInMinutes) &&
        Objects.equals(this.necessaryPercentagesOfSamples, activityJobMetaDataDTO.necessaryPercentagesOfSamples) &&
        Objects.equals(this.timeSlotInMinutesToCalcAlgo, activityJobMetaDataDTO.timeSlotInMinutesToCalcAlgo) &&
        Objects.equals(this.timeSlotInMinutesToCreateSession, activityJobMetaDataDTO.timeSlotInMinutesToCreateSession) &&
        Objects.equals(this.maxGapBetweenSample, activityJobMetaDataDTO.maxGapBetweenSample) &&
        Objects.equals(this.lowActivityThreshold, activityJobMetaDataDTO.lowActivityThreshold) &&
        Objects.equals(this.highActivityThreshold, activityJobMetaDataDTO.highActivityThreshold) &&
        Objects.equals(this.maxAllowedMissingMinsBetweenSegments, activityJobMetaDataDTO.maxAllowedMissingMinsBetweenSegments) &&
        Objects.equals(this.maxGapBetweenActivities, activityJobMetaDataDTO.maxGapBetweenActivities) &&
        Objects.equals(this.maxAllowedGapBetweenActivities, activityJobMetaDataDTO.maxAllowedGapBetweenActivities) &&
        Objects.equals(this.charging, activityJobMetaDataDTO.charging) &&
        Objects.equals(this.walking, activityJobMetaDataDTO.walking) &&
        Objects.equals(this.offHand, activityJobMetaDataDTO.offHand) &&
        Objects.equals(this.sleeping, activityJobMetaDataDTO.sleeping);
  }

  @Override
  public int hashCode() {
    // Objects.hash puts the same fourteen values into an array, and each null contributes 0; this
    // list must stay in step with equals.
    return Objects.hash(timeWindowSlotInMinutes, necessaryPercentagesOfSamples, timeSlotInMinutesToCalcAlgo, timeSlotInMinutesToCreateSession, maxGapBetweenSample, lowActivityThreshold, highActivityThreshold, maxAllowedMissingMinsBetweenSegments, maxGapBetweenActivities, maxAllowedGapBetweenActivities, charging, walking, offHand, sleeping);
  }


  @Override
  public String toString()  {
    // Each nested metadata object's own multi-line toString is indented one level by
    // toIndentedString, so the output reads as a tree.
    StringBuilder sb = new StringBuilder();
    sb.append("class ActivityJobMetaDataDTO {\n");
    
    sb.append("    timeWindowSlotInMinutes: ").append(toIndentedString(timeWindowSlotInMinutes)).append("\n");
    sb.append("    necessaryPercentagesOfSamples: ").append(toIndentedString(necessaryPercentagesOfSamples)).append("\n");
    sb.append("    timeSlotInMinutesToCalcAlgo: ").append(toIndentedString(timeSlotInMinutesToCalcAlgo)).append("\n");
    sb.append("    timeSlotInMinutesToCreateSession: ").append(toIndentedString(timeSlotInMinutesToCreateSession)).append("\n");
    sb.append("    maxGapBetweenSample: ").append(toIndentedString(maxGapBetweenSample)).append("\n");
    sb.append("    lowActivityThreshold: ").append(toIndentedString(lowActivityThreshold)).append("\n");
    sb.append("    highActivityThreshold: ").append(toIndentedString(highActivityThreshold)).append("\n");
    sb.append("    maxAllowedMissingMinsBetweenSegments: ").append(toIndentedString(maxAllowedMissingMinsBetweenSegments)).append("\n");
    sb.append("    maxGapBetweenActivities: ").append(toIndentedString(maxGapBetweenActivities)).append("\n");
    sb.append("    maxAllowedGapBetweenActivities: ").append(toIndentedString(maxAllowedGapBetweenActivities)).append("\n");
    sb.append("    charging: ").append(toIndentedString(charging)).append("\n");
    sb.append("    walking: ").append(toIndentedString(walking)).append("\n");
    sb.append("    offHand: ").append(toIndentedString(offHand)).append("\n");
    sb.append("    sleeping: ").append(toIndentedString(sleeping)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the text "null", so toString works on a partly filled DTO.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
