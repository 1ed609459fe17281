/*
 * Describes one measurement submission: its type, status, device serial number, UTC time of
 * measurement, time zone offset, and a single value with its unit. Gson maps each field to the
 * JSON key in its @SerializedName. Each field has a fluent setter that returns this, a getter and
 * a plain setter. The MeasurementType, MeasurementStatus and MeasurementUnits fields feed their
 * own equals, hashCode and toString into this class's, and all three of these methods cover the
 * seven fields in one order.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

/**
 * MeasurementReq
 */
public class MeasurementReq {
  /**
   * Stays null until it is set or read from JSON; no field here is required or validated.
   */
  @SerializedName("type")
  private MeasurementType type = null;

  @SerializedName("status")
  private MeasurementStatus status = null;

  @SerializedName("serialNo")
  private String serialNo = null;

  /**
   * The instant is held as a Date; the separate timeZoneOffset string is not applied to it here.
   */
  @SerializedName("measuredAtUtc")
  private Date measuredAtUtc = null;

  /**
   * Kept as free text; nothing here parses or checks its format.
   */
  @SerializedName("timeZoneOffset")
  private String timeZoneOffset = null;

  /**
   * The reading is a String, not a number, so "36.6" and "36.60" stay distinct and make two
   * requests unequal.
   */
  @SerializedName("value1")
  private String value1 = null;

  @SerializedName("unit1")
  private MeasurementUnits unit1 = null;

  /**
   * Fluent form for chained building, e.g. new MeasurementReq().serialNo(s).value1(v).unit1(u).
   */
  public MeasurementReq type(MeasurementType type) {
    this.type = type;
    return this;
  }

   /**
   * Get type
   * @return type
  **/
  @ApiModelProperty(value = "")
  public MeasurementType getType() {
    return type;
  }

  public void setType(MeasurementType type) {
    this.type = type;
  }

  public MeasurementReq status(MeasurementStatus status) {
    this.status = status;
    return this;
  }

   /**
   * Get status
   * @return status
  **/
  @ApiModelProperty(value = "")
  public MeasurementStatus getStatus() {
    return status;
  }

  public void setStatus(MeasurementStatus status) {
    this.status = status;
  }

  public MeasurementReq serialNo(String serialNo) {
    this.serialNo = serialNo;
    return this;
  }

   /**
   * Get serialNo
   * @return serialNo
  **/
  @ApiModelProperty(value = "")
  public String getSerialNo() {
    return serialNo;
  }

  public void setSerialNo(String serialNo) {
    this.serialNo = serialNo;
  }

  public MeasurementReq measuredAtUtc(Date measuredAtUtc) {
    this.measuredAtUtc = measuredAtUtc;
    return this;
  }

   /**
   * Get measuredAtUtc
   * @return measuredAtUtc
  **/
  @ApiModelProperty(value = "")
  public Date getMeasuredAtUtc() {
    // Returns the stored Date instance itself, not a copy.
    return measuredAtUtc;
  }

  public void setMeasuredAtUtc(Date measuredAtUtc) {
    this.measuredAtUtc = measuredAtUtc;
  }

  public MeasurementReq timeZoneOffset(String timeZoneOffset) {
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

  public MeasurementReq value1(String value1) {
    this.value1 = value1;
    return this;
  }

   /**
   * Get value1
   * @return value1
  **/
  @ApiModelProperty(value = "")
  public String getValue1() {
    return value1;
  }

  public void setValue1(String value1) {
    this.value1 = value1;
  }

  public MeasurementReq unit1(MeasurementUnits unit1) {
    this.unit1 = unit1;
    return this;
  }

   /**
   * Get unit1
   * @return unit1
  **/
  @ApiModelProperty(value = "")
  public MeasurementUnits getUnit1() {
    return unit1;
  }

  public void setUnit1(MeasurementUnits unit1) {
    this.unit1 = unit1;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MeasurementReq measurementReq = (MeasurementReq) o;
    // Compares the seven fields in order and stops at the first mismatch; null matches only null.
    return Objects.equals(this.type, measurementReq.type) &&
        Objects.equals(this.status, measurementReq.status) &&
        Objects.equals(this.serialNo, measurementReq.serialNo) &&
        Objects.equals(this.measuredAtUtc, measurementReq.measuredAtUtc) &&
        Objects.equals(this.timeZoneOffset, measurementReq.timeZoneOffset) &&
        Objects.equals(this.value1, measurementReq.value1) &&
        Objects.equals(this.unit1, measurementReq.unit1);
  }

  @Override
  public int hashCode() {
    // Hashes the same seven fields that equals compares, so equal requests always share a hash;
    // each null field counts as 0.
    return Objects.hash(type, status, serialNo, measuredAtUtc, timeZoneOffset, value1, unit1);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class MeasurementReq {\n");
    
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    serialNo: ").append(toIndentedString(serialNo)).append("\n");
    // Date.toString uses the JVM default time zone, so the printed time appears in UTC only when
    // the JVM runs in UTC.
    sb.append("    measuredAtUtc: ").append(toIndentedString(measuredAtUtc)).append("\n");
    sb.append("    timeZoneOffset: ").append(toIndentedString(timeZoneOffset)).append("\n");
    sb.append("    value1: ").append(toIndentedString(value1)).append("\n");
    sb.append("    unit1: ").append(toIndentedString(unit1)).append("\n");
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
    // Indents continuation lines by four spaces, so a nested value that prints "x\ny" shows as
    // "x\n    y" under its label.
    return o.toString().replace("\n", "\n    ");
  }

}
