/*
 * Describes one stored blood pressure reading returned by the service, carrying the UTC time, a
 * second measuredAt time, the offset string, systolic and diastolic text, the unit and a
 * measurementId. Gson maps each field under its SerializedName key, and none is marked required,
 * so any may be null. Instances are the elements of BloodPressureStatisticsListRes; fields are
 * filled fluently or by setter.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

/**
 * BloodPressureRes
 */
public class BloodPressureRes {
  /**
   * Nothing in this class derives measuredAt from measuredAtUtc and timeZoneOffset; all three are
   * set independently.
   */
  @SerializedName("measuredAtUtc")
  private Date measuredAtUtc = null;

  @SerializedName("measuredAt")
  private Date measuredAt = null;

  @SerializedName("timeZoneOffset")
  private String timeZoneOffset = null;

  @SerializedName("systolic")
  private String systolic = null;

  @SerializedName("diastolic")
  private String diastolic = null;

  @SerializedName("unit")
  private BloodPressureUnits unit = null;

  /**
   * Boxed Long that stays null until set or until a measurementId key is read from JSON.
   */
  @SerializedName("measurementId")
  private Long measurementId = null;

  public BloodPressureRes measuredAtUtc(Date measuredAtUtc) {
    this.measuredAtUtc = measuredAtUtc;
    return this;
  }

   /**
   * Get measuredAtUtc
   * @return measuredAtUtc
  **/
  @ApiModelProperty(value = "")
  public Date getMeasuredAtUtc() {
    return measuredAtUtc;
  }

  public void setMeasuredAtUtc(Date measuredAtUtc) {
    this.measuredAtUtc = measuredAtUtc;
  }

  /**
   * Returns this for chaining; the Date is stored as the caller's own object, not a copy.
   */
  public BloodPressureRes measuredAt(Date measuredAt) {
    this.measuredAt = measuredAt;
    return this;
  }

   /**
   * Get measuredAt
   * @return measuredAt
  **/
  @ApiModelProperty(value = "")
  public Date getMeasuredAt() {
    return measuredAt;
  }

  public void setMeasuredAt(Date measuredAt) {
    this.measuredAt = measuredAt;
  }

  public BloodPressureRes timeZoneOffset(String timeZoneOffset) {
    this.timeZoneOffset = timeZoneOffset;
    return this;
  }

   /**
   * Get timeZoneOffset
   * @return timeZoneOffset
  **/
  @ApiModelProperty(value = "")
  public String getTimeZoneOffset() {
    return timeZoneOffset;
  }

  public void setTimeZoneOffset(String timeZoneOffset) {
    this.timeZoneOffset = timeZoneOffset;
  }

  public BloodPressureRes systolic(String systolic) {
    this.systolic = systolic;
    return this;
  }

   /**
   * Get systolic
   * @return systolic
  **/
  @ApiModelProperty(value = "")
  public String getSystolic() {
    return systolic;
  }

  public void setSystolic(String systolic) {
    this.systolic = systolic;
  }

  public BloodPressureRes diastolic(String diastolic) {
    this.diastolic = diastolic;
    return this;
  }

   /**
   * Get diastolic
   * @return diastolic
  **/
  @ApiModelProperty(value = "")
  public String getDiastolic() {
    return diastolic;
  }

  public void setDiastolic(String diastolic) {
    this.diastolic = diastolic;
  }

  /**
   * A unit string outside MMHG and KPA is read by the enum adapter as null.
   */
  public BloodPressureRes unit(BloodPressureUnits unit) {
    this.unit = unit;
    return this;
  }

   /**
   * Get unit
   * @return unit
  **/
  @ApiModelProperty(value = "")
  public BloodPressureUnits getUnit() {
    return unit;
  }

  public void setUnit(BloodPressureUnits unit) {
    this.unit = unit;
  }

  public BloodPressureRes measurementId(Long measurementId) {
    this.measurementId = measurementId;
    return this;
  }

   /**
   * Get measurementId
   * @return measurementId
  **/
  @ApiModelProperty(value = "")
  public Long getMeasurementId() {
    return measurementId;
  }

  public void setMeasurementId(Long measurementId) {
    this.measurementId = measurementId;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BloodPressureRes bloodPressureRes = (BloodPressureRes) o;
    // All seven fields must match, with null equal only to null; readings with the same values but
    // different measurementId are unequal.
    return Objects.equals(this.measuredAtUtc, bloodPressureRes.measuredAtUtc) &&
        Objects.equals(this.measuredAt, bloodPressureRes.measuredAt) &&
        Objects.equals(this.timeZoneOffset, bloodPressureRes.timeZoneOffset) &&
        Objects.equals(this.systolic, bloodPressureRes.systolic) &&
        Objects.equals(this.diastolic, bloodPressureRes.diastolic) &&
        Objects.equals(this.unit, bloodPressureRes.unit) &&
        Objects.equals(this.measurementId, bloodPressureRes.measurementId);
  }

  @Override
  public int hashCode() {
    // Hashes the seven fields that equals compares, keeping the two consistent.
    return Objects.hash(measuredAtUtc, measuredAt, timeZoneOffset, systolic, diastolic, unit, measurementId);
  }


  @Override
  public String toString() {
    // Produces one labelled line per field; the two Date fields print through Date.toString in the
    // default time zone.
    StringBuilder sb = new StringBuilder();
    sb.append("class BloodPressureRes {\n");
    
    sb.append("    measuredAtUtc: ").append(toIndentedString(measuredAtUtc)).append("\n");
    sb.append("    measuredAt: ").append(toIndentedString(measuredAt)).append("\n");
    sb.append("    timeZoneOffset: ").append(toIndentedString(timeZoneOffset)).append("\n");
    sb.append("    systolic: ").append(toIndentedString(systolic)).append("\n");
    sb.append("    diastolic: ").append(toIndentedString(diastolic)).append("\n");
    sb.append("    unit: ").append(toIndentedString(unit)).append("\n");
    sb.append("    measurementId: ").append(toIndentedString(measurementId)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null fields print as null, which the list wrapper relies on when dumping readings with
    // missing values.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
