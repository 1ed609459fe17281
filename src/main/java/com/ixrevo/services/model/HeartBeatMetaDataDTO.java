/*
 * Holds three optional numeric settings, a time slot in minutes and two rate values, which Gson
 * reads from and writes to JSON under the keys named in each @SerializedName. Each value can be
 * set with a chained method that returns the same instance or with a plain setter. Both write the
 * same field, so the two styles can be mixed in any order. equals, hashCode and toString all cover
 * the same three fields, so equal objects also hash alike.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class HeartBeatMetaDataDTO {
  /**
   * Every field starts as null, and Gson leaves it null when the key is missing from the JSON, so
   * readers must handle an absent value rather than assume zero.
   */
  @SerializedName("timeSlotForCalculationInMin")
  private Integer timeSlotForCalculationInMin = null;

  @SerializedName("samplesBelowThresholdRate")
  private Float samplesBelowThresholdRate = null;

  @SerializedName("minSamplesRate")
  private Float minSamplesRate = null;

  /**
   * Assigns the value and returns this so calls chain, e.g. new
   * HeartBeatMetaDataDTO().timeSlotForCalculationInMin(5).minSamplesRate(0.5f) sets two fields and
   * leaves samplesBelowThresholdRate null.
   */
  public HeartBeatMetaDataDTO timeSlotForCalculationInMin(Integer timeSlotForCalculationInMin) {
    this.timeSlotForCalculationInMin = timeSlotForCalculationInMin;
    return this;
  }

   /**
   * Get timeSlotForCalculationInMin
   * @return timeSlotForCalculationInMin
  **/
  @ApiModelProperty(value = "")
  public Integer getTimeSlotForCalculationInMin() {
    return timeSlotForCalculationInMin;
  }

  public void setTimeSlotForCalculationInMin(Integer timeSlotForCalculationInMin) {
    this.timeSlotForCalculationInMin = timeSlotForCalculationInMin;
  }

  public HeartBeatMetaDataDTO samplesBelowThresholdRate(Float samplesBelowThresholdRate) {
    this.samplesBelowThresholdRate = samplesBelowThresholdRate;
    return this;
  }

   /**
   * Get samplesBelowThresholdRate
   * @return samplesBelowThresholdRate
  **/
  @ApiModelProperty(value = "")
  public Float getSamplesBelowThresholdRate() {
    return samplesBelowThresholdRate;
  }

  public void setSamplesBelowThresholdRate(Float samplesBelowThresholdRate) {
    this.samplesBelowThresholdRate = samplesBelowThresholdRate;
  }

  public HeartBeatMetaDataDTO minSamplesRate(Float minSamplesRate) {
    this.minSamplesRate = minSamplesRate;
    return this;
  }

   /**
   * Get minSamplesRate
   * @return minSamplesRate
  **/
  @ApiModelProperty(value = "")
  public Float getMinSamplesRate() {
    return minSamplesRate;
  }

  public void setMinSamplesRate(Float minSamplesRate) {
    this.minSamplesRate = minSamplesRate;
  }


  /**
   * The getClass test means a subclass instance never equals an instance of this class, even with
   * the same values. Objects.equals treats two nulls as equal, and the Float fields compare with
   * Float.equals, so NaN matches NaN while 0.0f and -0.0f differ.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    HeartBeatMetaDataDTO heartBeatMetaDataDTO = (HeartBeatMetaDataDTO) o;
    return Objects.equals(this.timeSlotForCalculationInMin, heartBeatMetaDataDTO.timeSlotForCalculationInMin) &&
        Objects.equals(this.samplesBelowThresholdRate, heartBeatMetaDataDTO.samplesBelowThresholdRate) &&
        Objects.equals(this.minSamplesRate, heartBeatMetaDataDTO.minSamplesRate);
  }

  @Override
  public int hashCode() {
    return Objects.hash(timeSlotForCalculationInMin, samplesBelowThresholdRate, minSamplesRate);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class HeartBeatMetaDataDTO {\n");

    sb.append("    timeSlotForCalculationInMin: ").append(toIndentedString(timeSlotForCalculationInMin)).append("\n");
    sb.append("    samplesBelowThresholdRate: ").append(toIndentedString(samplesBelowThresholdRate)).append("\n");
    sb.append("    minSamplesRate: ").append(toIndentedString(minSamplesRate)).append("\n");
    sb.append("}");
    return sb.toString();
  }


  /**
   * Returns the text "null" for a missing value. Otherwise it shifts every line after the first
   * right by four spaces, so a multi-line nested value stays aligned under its field label.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
