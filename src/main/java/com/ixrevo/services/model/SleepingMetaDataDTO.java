/*
 * Carries ten optional numeric settings under fixed JSON keys as a Gson-mapped value object: two
 * Double thresholds and eight Integer counts or minute values. Callers fill it through the fluent
 * methods, which return the instance for chaining, or through the setters, and read it back
 * through the getters. Nothing here checks ranges or relations between fields, such as whether
 * startOfDay comes before startOfNight. equals, hashCode and toString each list all ten fields, so
 * a new field must be added to all three to keep equality, hashing and printing consistent.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class SleepingMetaDataDTO {
  /**
   * The Double fields compare through Double.equals, under which NaN equals NaN but 0.0 does not
   * equal -0.0, unlike the == operator.
   */
  @SerializedName("hbValueSleepThreshold")
  private Double hbValueSleepThreshold = null;

  /**
   * The JSON key must stay exactly as written in the annotation, because Gson matches it character
   * for character; changing it would leave this field null when reading payloads that use the
   * current key.
   */
  @SerializedName("avgSamplesThreshhold")
  private Double avgSamplesThreshhold = null;

  /**
   * The Integer fields default to null, so an absent JSON key leaves them null rather than 0.
   */
  @SerializedName("samplesForSleepDetection")
  private Integer samplesForSleepDetection = null;

  @SerializedName("daySleepMinTimeInMin")
  private Integer daySleepMinTimeInMin = null;

  @SerializedName("nightSleepMaxTimeInMin")
  private Integer nightSleepMaxTimeInMin = null;

  @SerializedName("nonSleepingMinutes")
  private Integer nonSleepingMinutes = null;

  @SerializedName("minSleepingTimeInMinutes")
  private Integer minSleepingTimeInMinutes = null;

  @SerializedName("startOfNight")
  private Integer startOfNight = null;

  @SerializedName("startOfDay")
  private Integer startOfDay = null;

  @SerializedName("minImmobilityListSize")
  private Integer minImmobilityListSize = null;

  /**
   * Returns this so several settings can be set in one expression, e.g. new
   * SleepingMetaDataDTO().samplesForSleepDetection(10).startOfDay(6).
   */
  public SleepingMetaDataDTO hbValueSleepThreshold(Double hbValueSleepThreshold) {
    this.hbValueSleepThreshold = hbValueSleepThreshold;
    return this;
  }

   /**
   * Get hbValueSleepThreshold
   * @return hbValueSleepThreshold
  **/
  @ApiModelProperty(value = "")
  public Double getHbValueSleepThreshold() {
    // Returns null when the value was never set; assigning the result to a primitive double throws
    // NullPointerException on unboxing.
    return hbValueSleepThreshold;
  }

  public void setHbValueSleepThreshold(Double hbValueSleepThreshold) {
    this.hbValueSleepThreshold = hbValueSleepThreshold;
  }

  public SleepingMetaDataDTO avgSamplesThreshhold(Double avgSamplesThreshhold) {
    this.avgSamplesThreshhold = avgSamplesThreshhold;
    return this;
  }

   /**
   * Get avgSamplesThreshhold
   * @return avgSamplesThreshhold
  **/
  @ApiModelProperty(value = "")
  public Double getAvgSamplesThreshhold() {
    return avgSamplesThreshhold;
  }

  public void setAvgSamplesThreshhold(Double avgSamplesThreshhold) {
    this.avgSamplesThreshhold = avgSamplesThreshhold;
  }

  public SleepingMetaDataDTO samplesForSleepDetection(Integer samplesForSleepDetection) {
    this.samplesForSleepDetection = samplesForSleepDetection;
    return this;
  }

   /**
   * Get samplesForSleepDetection
   * @return samplesForSleepDetection
  **/
  @ApiModelProperty(value = "")
  public Integer getSamplesForSleepDetection() {
    // Returns null if unset; unboxing into an int throws NullPointerException, so callers needing
    // a number must supply their own default.
    return samplesForSleepDetection;
  }

  public void setSamplesForSleepDetection(Integer samplesForSleepDetection) {
    this.samplesForSleepDetection = samplesForSleepDetection;
  }

  public SleepingMetaDataDTO daySleepMinTimeInMin(Integer daySleepMinTimeInMin) {
    this.daySleepMinTimeInMin = daySleepMinTimeInMin;
    return this;
  }

   /**
   * Get daySleepMinTimeInMin
   * @return daySleepMinTimeInMin
  **/
  @ApiModelProperty(value = "")
  public Integer getDaySleepMinTimeInMin() {
    return daySleepMinTimeInMin;
  }

  public void setDaySleepMinTimeInMin(Integer daySleepMinTimeInMin) {
    this.daySleepMinTimeInMin = daySleepMinTimeInMin;
  }

  public SleepingMetaDataDTO nightSleepMaxTimeInMin(Integer nightSleepMaxTimeInMin) {
    this.nightSleepMaxTimeInMin = nightSleepMaxTimeInMin;
    return this;
  }

   /**
   * Get nightSleepMaxTimeInMin
   * @return nightSleepMaxTimeInMin
  **/
  @ApiModelProperty(value = "")
  public Integer getNightSleepMaxTimeInMin() {
    return nightSleepMaxTimeInMin;
  }

  public void setNightSleepMaxTimeInMin(Integer nightSleepMaxTimeInMin) {
    this.nightSleepMaxTimeInMin = nightSleepMaxTimeInMin;
  }

  public SleepingMetaDataDTO nonSleepingMinutes(Integer nonSleepingMinutes) {
    this.nonSleepingMinutes = nonSleepingMinutes;
    return this;
  }

   /**
   * Get nonSleepingMinutes
   * @return nonSleepingMinutes
  **/
  @ApiModelProperty(value = "")
  public Integer getNonSleepingMinutes() {
    return nonSleepingMinutes;
  }

  public void setNonSleepingMinutes(Integer nonSleepingMinutes) {
    this.nonSleepingMinutes = nonSleepingMinutes;
  }

  public SleepingMetaDataDTO minSleepingTimeInMinutes(Integer minSleepingTimeInMinutes) {
    this.minSleepingTimeInMinutes = minSleepingTimeInMinutes;
    return this;
  }

   /**
   * Get minSleepingTimeInMinutes
   * @return minSleepingTimeInMinutes
  **/
  @ApiModelProperty(value = "")
  public Integer getMinSleepingTimeInMinutes() {
    return minSleepingTimeInMinutes;
  }

  public void setMinSleepingTimeInMinutes(Integer minSleepingTimeInMinutes) {
    this.minSleepingTimeInMinutes = minSleepingTimeInMinutes;
  }

  public SleepingMetaDataDTO startOfNight(Integer startOfNight) {
    this.startOfNight = startOfNight;
    return this;
  }

   /**
   * Get startOfNight
   * @return startOfNight
  **/
  @ApiModelProperty(value = "")
  public Integer getStartOfNight() {
    return startOfNight;
  }

  public void setStartOfNight(Integer startOfNight) {
    this.startOfNight = startOfNight;
  }

  public SleepingMetaDataDTO startOfDay(Integer startOfDay) {
    this.startOfDay = startOfDay;
    return this;
  }

   /**
   * Get startOfDay
   * @return startOfDay
  **/
  @ApiModelProperty(value = "")
  public Integer getStartOfDay() {
    return startOfDay;
  }

  public void setStartOfDay(Integer startOfDay) {
    this.startOfDay = startOfDay;
  }

  public SleepingMetaDataDTO minImmobilityListSize(Integer minImmobilityListSize) {
    this.minImmobilityListSize = minImmobilityListSize;
    return this;
  }

   /**
   * Get minImmobilityListSize
   * @return minImmobilityListSize
  **/
  @ApiModelProperty(value = "")
  public Integer getMinImmobilityListSize() {
    return minImmobilityListSize;
  }

  public void setMinImmobilityListSize(Integer minImmobilityListSize) {
    this.minImmobilityListSize = minImmobilityListSize;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The getClass test keeps equals symmetric: a subclass instance with the same field values is
    // never reported equal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SleepingMetaDataDTO sleepingMetaDataDTO = (SleepingMetaDataDTO) o;
    // The && chain stops at the first field that differs, and Objects.equals treats two nulls as
    // equal, so two freshly built instances compare equal.
    return Objects.equals(this.hbValueSleepThreshold, sleepingMetaDataDTO.hbValueSleepThreshold) &&
        Objects.equals(this.avgSamplesThreshhold, sleepingMetaDataDTO.avgSamplesThreshhold) &&
        Objects.equals(this.samplesForSleepDetection, sleepingMetaDataDTO.samplesForSleepDetection) &&
        Objects.equals(this.daySleepMinTimeInMin, sleepingMetaDataDTO.daySleepMinTimeInMin) &&
        Objects.equals(this.nightSleepMaxTimeInMin, sleepingMetaDataDTO.nightSleepMaxTimeInMin) &&
        Objects.equals(this.nonSleepingMinutes, sleepingMetaDataDTO.nonSleepingMinutes) &&
        Objects.equals(this.minSleepingTimeInMinutes, sleepingMetaDataDTO.minSleepingTimeInMinutes) &&
        Objects.equals(this.startOfNight, sleepingMetaDataDTO.startOfNight) &&
        Objects.equals(this.startOfDay, sleepingMetaDataDTO.startOfDay) &&
        Objects.equals(this.minImmobilityListSize, sleepingMetaDataDTO.minImmobilityListSize);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields equals compares, in a fixed order; reordering the arguments
    // changes the hash values but keeps them consistent with equals.
    return Objects.hash(hbValueSleepThreshold, avgSamplesThreshhold, samplesForSleepDetection, daySleepMinTimeInMin, nightSleepMaxTimeInMin, nonSleepingMinutes, minSleepingTimeInMinutes, startOfNight, startOfDay, minImmobilityListSize);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class SleepingMetaDataDTO {\n");
    
    // Each field goes on its own line, indented four spaces under the class header, with the field
    // name as its label.
    sb.append("    hbValueSleepThreshold: ").append(toIndentedString(hbValueSleepThreshold)).append("\n");
    sb.append("    avgSamplesThreshhold: ").append(toIndentedString(avgSamplesThreshhold)).append("\n");
    sb.append("    samplesForSleepDetection: ").append(toIndentedString(samplesForSleepDetection)).append("\n");
    sb.append("    daySleepMinTimeInMin: ").append(toIndentedString(daySleepMinTimeInMin)).append("\n");
    sb.append("    nightSleepMaxTimeInMin: ").append(toIndentedString(nightSleepMaxTimeInMin)).append("\n");
    sb.append("    nonSleepingMinutes: ").append(toIndentedString(nonSleepingMinutes)).append("\n");
    sb.append("    minSleepingTimeInMinutes: ").append(toIndentedString(minSleepingTimeInMinutes)).append("\n");
    sb.append("    startOfNight: ").append(toIndentedString(startOfNight)).append("\n");
    sb.append("    startOfDay: ").append(toIndentedString(startOfDay)).append("\n");
    sb.append("    minImmobilityListSize: ").append(toIndentedString(minImmobilityListSize)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the literal text null, so unset values still show up in the output.
    if (o == null) {
      return "null";
    }
    // Indents every line after the first, e.g. "a\nb" becomes "a\n    b", so a multi-line nested
    // value lines up under its field label.
    return o.toString().replace("\n", "\n    ");
  }

}
