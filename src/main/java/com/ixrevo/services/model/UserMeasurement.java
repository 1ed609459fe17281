/*
 * Holds one measurement record: source flags and types, a serial number, a UTC time and a
 * time-zone offset as strings, up to two value and unit pairs, and an scdState integer. Gson maps
 * thirteen fields to their SerializedName keys. bandTimeStamp can only be set through the
 * one-argument constructor and read through its getter, and it has no setter. Each serialized
 * field has a chaining setter that returns this, a getter and a void setter. equals, hashCode and
 * toString cover those thirteen fields and leave bandTimeStamp out.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * One measurement of the user, from the band or from a third-party device.
 */
public class UserMeasurement {
  /**
   * Boxed Boolean, so it can be null when not set, and unboxing it in a condition then throws
   * NullPointerException.
   */
  @SerializedName("isThirdParty")
  private Boolean isThirdParty = null;

  @SerializedName("appType")
  private AppType appType = null;

  /**
   * bandType is a free string, unlike appType and type, so nothing here limits it to a fixed set
   * of values.
   */
  @SerializedName("bandType")
  private String bandType = null;

  @SerializedName("type")
  private MeasurementType type = null;

  @SerializedName("status")
  private MeasurementStatus status = null;

  @SerializedName("serialNo")
  private String serialNo = null;

  /**
   * Both times are stored as the strings given. Nothing here parses or checks their format, so the
   * caller must keep the UTC time and the offset consistent.
   */
  @SerializedName("measuredAtUtc")
  private String measuredAtUtc = null;

  @SerializedName("timeZoneOffset")
  private String timeZoneOffset = null;

  /**
   * value1 pairs with unit1 and value2 with unit2, and the values are strings. A record that sets
   * only value1 and unit1 leaves value2 and unit2 null.
   */
  @SerializedName("value1")
  private String value1 = null;

  @SerializedName("unit1")
  private MeasurementUnits unit1 = null;

  @SerializedName("value2")
  private String value2 = null;

  @SerializedName("unit2")
  private MeasurementUnits unit2 = null;

  /**
   * Boxed Integer that stays null unless scdState or setScdState is called.
   */
  @SerializedName("scdState")
  private Integer scdState = null;

  /**
   * Time of the band reading in milliseconds, kept with the object only (Gson skips transient
   * fields, so it is not sent).
   */
  private transient Long bandTimeStamp = null;

  /**
   * Leaves every field null, bandTimeStamp included. Gson can use this constructor when it builds
   * objects from JSON, so a measurement read from JSON has a null bandTimeStamp.
   */
  public UserMeasurement() {
  }

  /**
   * The only place bandTimeStamp is set, since no setter exists, so it stays fixed for the object.
   * All other fields still start null and need the chaining or void setters.
   */
  public UserMeasurement(Long bandTimeStamp) {
    this.bandTimeStamp = bandTimeStamp;
  }

  /**
   * Returns null for objects built with the no-argument constructor or by Gson.
   */
  public Long getBandTimeStamp() {
    return bandTimeStamp;
  }

  /**
   * Chaining setter: stores the value and returns this, as the other methods named after a field
   * do.
   */
  public UserMeasurement isThirdParty(Boolean isThirdParty) {
    this.isThirdParty = isThirdParty;
    return this;
  }

   /**
   * Get isThirdParty
   * @return isThirdParty
  **/
  @ApiModelProperty(value = "")
  public Boolean getIsThirdParty() {
    return isThirdParty;
  }

  public void setIsThirdParty(Boolean isThirdParty) {
    this.isThirdParty = isThirdParty;
  }

  public UserMeasurement appType(AppType appType) {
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

  public UserMeasurement bandType(String bandType) {
    this.bandType = bandType;
    return this;
  }

   /**
   * Get bandType
   * @return bandType
  **/
  @ApiModelProperty(value = "")
  public String getBandType() {
    return bandType;
  }

  public void setBandType(String bandType) {
    this.bandType = bandType;
  }

  public UserMeasurement type(MeasurementType type) {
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

  public UserMeasurement status(MeasurementStatus status) {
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

  /**
   * serialNo is stored as given, and nothing here checks that it matches bandType or appType.
   */
  public UserMeasurement serialNo(String serialNo) {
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

  public UserMeasurement measuredAtUtc(String measuredAtUtc) {
    this.measuredAtUtc = measuredAtUtc;
    return this;
  }

   /**
   * Get measuredAtUtc
   * @return measuredAtUtc
  **/
  @ApiModelProperty(value = "")
  public String getMeasuredAtUtc() {
    return measuredAtUtc;
  }

  public void setMeasuredAtUtc(String measuredAtUtc) {
    this.measuredAtUtc = measuredAtUtc;
  }

  public UserMeasurement timeZoneOffset(String timeZoneOffset) {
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

  public UserMeasurement value1(String value1) {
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

  public UserMeasurement unit1(MeasurementUnits unit1) {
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

  public UserMeasurement value2(String value2) {
    this.value2 = value2;
    return this;
  }

   /**
   * Get value2
   * @return value2
  **/
  @ApiModelProperty(value = "")
  public String getValue2() {
    return value2;
  }

  public void setValue2(String value2) {
    this.value2 = value2;
  }

  public UserMeasurement unit2(MeasurementUnits unit2) {
    this.unit2 = unit2;
    return this;
  }

   /**
   * Get unit2
   * @return unit2
  **/
  @ApiModelProperty(value = "")
  public MeasurementUnits getUnit2() {
    return unit2;
  }

  public void setUnit2(MeasurementUnits unit2) {
    this.unit2 = unit2;
  }

  public UserMeasurement scdState(Integer scdState) {
    this.scdState = scdState;
    return this;
  }

   /**
   * Get scdState
   * @return scdState
  **/
  @ApiModelProperty(value = "")
  public Integer getScdState() {
    return scdState;
  }

  public void setScdState(Integer scdState) {
    this.scdState = scdState;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    UserMeasurement userMeasurement = (UserMeasurement) o;
    // bandTimeStamp is not part of the comparison, so two measurements that differ only in that
    // time are equal.
    return Objects.equals(this.isThirdParty, userMeasurement.isThirdParty) &&
        Objects.equals(this.appType, userMeasurement.appType) &&
        Objects.equals(this.bandType, userMeasurement.bandType) &&
        Objects.equals(this.type, userMeasurement.type) &&
        Objects.equals(this.status, userMeasurement.status) &&
        Objects.equals(this.serialNo, userMeasurement.serialNo) &&
        Objects.equals(this.measuredAtUtc, userMeasurement.measuredAtUtc) &&
        Objects.equals(this.timeZoneOffset, userMeasurement.timeZoneOffset) &&
        Objects.equals(this.value1, userMeasurement.value1) &&
        Objects.equals(this.unit1, userMeasurement.unit1) &&
        Objects.equals(this.value2, userMeasurement.value2) &&
        Objects.equals(this.unit2, userMeasurement.unit2) &&
        Objects.equals(this.scdState, userMeasurement.scdState);
  }

  @Override
  public int hashCode() {
    // Lists the same thirteen fields as equals, in the same order, so equal objects hash alike; a
    // field added to one of the two methods must also be added to the other.
    return Objects.hash(isThirdParty, appType, bandType, type, status, serialNo, measuredAtUtc, timeZoneOffset, value1, unit1, value2, unit2, scdState);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class UserMeasurement {\n");
    
    // Prints the thirteen serialized fields one per line and leaves out bandTimeStamp.
    sb.append("    isThirdParty: ").append(toIndentedString(isThirdParty)).append("\n");
    sb.append("    appType: ").append(toIndentedString(appType)).append("\n");
    sb.append("    bandType: ").append(toIndentedString(bandType)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    serialNo: ").append(toIndentedString(serialNo)).append("\n");
    sb.append("    measuredAtUtc: ").append(toIndentedString(measuredAtUtc)).append("\n");
    sb.append("    timeZoneOffset: ").append(toIndentedString(timeZoneOffset)).append("\n");
    sb.append("    value1: ").append(toIndentedString(value1)).append("\n");
    sb.append("    unit1: ").append(toIndentedString(unit1)).append("\n");
    sb.append("    value2: ").append(toIndentedString(value2)).append("\n");
    sb.append("    unit2: ").append(toIndentedString(unit2)).append("\n");
    sb.append("    scdState: ").append(toIndentedString(scdState)).append("\n");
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
    // For example, a value whose toString is "a\nb" prints as "a\n    b", so its second line lines
    // up under the field.
    return o.toString().replace("\n", "\n    ");
  }

}
