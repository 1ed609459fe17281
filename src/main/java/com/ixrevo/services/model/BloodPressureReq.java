/*
 * Describes one blood pressure reading sent to the service: device serial number, the UTC
 * measurement time with a separate offset string, systolic and diastolic values, their unit, an
 * optional heart rate, status and app type. Gson maps each field under its SerializedName key. The
 * readings are held as strings, and the required flags live only in the API annotations, so no
 * field is parsed or checked here. Fields are filled fluently or by setter, and equals, hashCode
 * and toString all cover the same nine fields.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

/**
 * BloodPressureReq
 */
public class BloodPressureReq {
  @SerializedName("status")
  private MeasurementStatus status = null;

  @SerializedName("serialNo")
  private String serialNo = null;

  /**
   * The Date passed in is stored as the same object, so a caller who later changes that Date also
   * changes this request.
   */
  @SerializedName("measuredAtUtc")
  private Date measuredAtUtc = null;

  @SerializedName("timeZoneOffset")
  private String timeZoneOffset = null;

  /**
   * Kept as text and never parsed here, so "120" and "120.0" are different values for equals.
   */
  @SerializedName("systolic")
  private String systolic = null;

  @SerializedName("diastolic")
  private String diastolic = null;

  /**
   * Through the BloodPressureUnits adapter this is written as MMHG or KPA; any other incoming
   * string is read as null.
   */
  @SerializedName("unit")
  private BloodPressureUnits unit = null;

  /**
   * Optional and also text, unlike the required systolic and diastolic readings.
   */
  @SerializedName("heartrate")
  private String heartrate = null;

  @SerializedName("appType")
  private AppType appType = null;

  /**
   * Fluent setters return this, e.g. new
   * BloodPressureReq().serialNo("S1").systolic("120").diastolic("80") builds a partial request
   * with the rest left null.
   */
  public BloodPressureReq status(MeasurementStatus status) {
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

  public BloodPressureReq serialNo(String serialNo) {
    this.serialNo = serialNo;
    return this;
  }

   /**
   * Get serialNo
   * @return serialNo
  **/
  @ApiModelProperty(required = true, value = "")
  public String getSerialNo() {
    return serialNo;
  }

  public void setSerialNo(String serialNo) {
    this.serialNo = serialNo;
  }

  public BloodPressureReq measuredAtUtc(Date measuredAtUtc) {
    this.measuredAtUtc = measuredAtUtc;
    return this;
  }

   /**
   * Get measuredAtUtc
   * @return measuredAtUtc
  **/
  @ApiModelProperty(required = true, value = "")
  public Date getMeasuredAtUtc() {
    return measuredAtUtc;
  }

  public void setMeasuredAtUtc(Date measuredAtUtc) {
    this.measuredAtUtc = measuredAtUtc;
  }

  public BloodPressureReq timeZoneOffset(String timeZoneOffset) {
    this.timeZoneOffset = timeZoneOffset;
    return this;
  }

   /**
   * Get timeZoneOffset
   * @return timeZoneOffset
  **/
  @ApiModelProperty(required = true, value = "")
  public String getTimeZoneOffset() {
    return timeZoneOffset;
  }

  public void setTimeZoneOffset(String timeZoneOffset) {
    this.timeZoneOffset = timeZoneOffset;
  }

  public BloodPressureReq systolic(String systolic) {
    this.systolic = systolic;
    return this;
  }

   /**
   * Get systolic
   * @return systolic
  **/
  @ApiModelProperty(required = true, value = "")
  public String getSystolic() {
    return systolic;
  }

  public void setSystolic(String systolic) {
    this.systolic = systolic;
  }

  public BloodPressureReq diastolic(String diastolic) {
    this.diastolic = diastolic;
    return this;
  }

   /**
   * Get diastolic
   * @return diastolic
  **/
  @ApiModelProperty(required = true, value = "")
  public String getDiastolic() {
    return diastolic;
  }

  public void setDiastolic(String diastolic) {
    this.diastolic = diastolic;
  }

  public BloodPressureReq unit(BloodPressureUnits unit) {
    this.unit = unit;
    return this;
  }

   /**
   * Get unit
   * @return unit
  **/
  @ApiModelProperty(required = true, value = "")
  public BloodPressureUnits getUnit() {
    return unit;
  }

  public void setUnit(BloodPressureUnits unit) {
    this.unit = unit;
  }

  public BloodPressureReq heartrate(String heartrate) {
    this.heartrate = heartrate;
    return this;
  }

   /**
   * Get heartrate
   * @return heartrate
  **/
  @ApiModelProperty(value = "")
  public String getHeartrate() {
    return heartrate;
  }

  public void setHeartrate(String heartrate) {
    this.heartrate = heartrate;
  }

  public BloodPressureReq appType(AppType appType) {
    this.appType = appType;
    return this;
  }

   /**
   * Get appType
   * @return appType
  **/
  @ApiModelProperty(value = "")
  public AppType getAppType() {
    return appType;
  }

  public void setAppType(AppType appType) {
    this.appType = appType;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BloodPressureReq bloodPressureReq = (BloodPressureReq) o;
    // Every one of the nine fields must match; Objects.equals makes null equal only to null, and
    // the Date comparison is by instant.
    return Objects.equals(this.status, bloodPressureReq.status) &&
        Objects.equals(this.serialNo, bloodPressureReq.serialNo) &&
        Objects.equals(this.measuredAtUtc, bloodPressureReq.measuredAtUtc) &&
        Objects.equals(this.timeZoneOffset, bloodPressureReq.timeZoneOffset) &&
        Objects.equals(this.systolic, bloodPressureReq.systolic) &&
        Objects.equals(this.diastolic, bloodPressureReq.diastolic) &&
        Objects.equals(this.unit, bloodPressureReq.unit) &&
        Objects.equals(this.heartrate, bloodPressureReq.heartrate) &&
        Objects.equals(this.appType, bloodPressureReq.appType);
  }

  @Override
  public int hashCode() {
    // Covers the same nine fields as equals, so two equal requests give the same hash.
    return Objects.hash(status, serialNo, measuredAtUtc, timeZoneOffset, systolic, diastolic, unit, heartrate, appType);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class BloodPressureReq {\n");
    
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    serialNo: ").append(toIndentedString(serialNo)).append("\n");
    // Date.toString renders the instant in the JVM's default time zone, so the printed time can
    // differ from the UTC value that was sent.
    sb.append("    measuredAtUtc: ").append(toIndentedString(measuredAtUtc)).append("\n");
    sb.append("    timeZoneOffset: ").append(toIndentedString(timeZoneOffset)).append("\n");
    sb.append("    systolic: ").append(toIndentedString(systolic)).append("\n");
    sb.append("    diastolic: ").append(toIndentedString(diastolic)).append("\n");
    sb.append("    unit: ").append(toIndentedString(unit)).append("\n");
    sb.append("    heartrate: ").append(toIndentedString(heartrate)).append("\n");
    sb.append("    appType: ").append(toIndentedString(appType)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null fields print as the literal text null.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
