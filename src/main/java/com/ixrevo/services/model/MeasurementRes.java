/*
 * Holds one measurement record as a Gson-mapped bean: an id, a MeasurementType, a timestamp and up
 * to two value/unit pairs whose values travel as strings. Each field has a fluent method that sets
 * it and returns this, for chaining such as new MeasurementRes().type(t).value1("x"), plus a plain
 * getter and setter. None of these validates or converts input, so every field may stay null.
 * equals and hashCode read all seven fields, and toString prints them one per line through
 * toIndentedString.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

/**
 * MeasurementRes
 */
public class MeasurementRes {
  @SerializedName("measurementId")
  private Long measurementId = null;

  @SerializedName("type")
  private MeasurementType type = null;

  @SerializedName("measuredAt")
  private Date measuredAt = null;

  /**
   * The value is kept as a String, so this class neither parses nor range-checks it; any numeric
   * handling happens wherever it is read.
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
   * Fluent setter: assigns and returns this so calls can be chained, and otherwise behaves like
   * setMeasurementId.
   */
  public MeasurementRes measurementId(Long measurementId) {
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

  public MeasurementRes type(MeasurementType type) {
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

  public MeasurementRes measuredAt(Date measuredAt) {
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

  public MeasurementRes value1(String value1) {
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

  public MeasurementRes unit1(MeasurementUnits unit1) {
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

  public MeasurementRes value2(String value2) {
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

  public MeasurementRes unit2(MeasurementUnits unit2) {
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


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof makes a subclass instance never equal to a
    // plain MeasurementRes, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MeasurementRes measurementRes = (MeasurementRes) o;
    // Objects.equals treats two nulls as equal, so two freshly built objects with no fields set
    // compare equal.
    return Objects.equals(this.measurementId, measurementRes.measurementId) &&
        Objects.equals(this.type, measurementRes.type) &&
        Objects.equals(this.measuredAt, measurementRes.measuredAt) &&
        Objects.equals(this.value1, measurementRes.value1) &&
        Objects.equals(this.unit1, measurementRes.unit1) &&
        Objects.equals(this.value2, measurementRes.value2) &&
        Objects.equals(this.unit2, measurementRes.unit2);
  }

  @Override
  public int hashCode() {
    // Hashes the same seven fields that equals compares, so equal objects get equal hash codes.
    // Adding a field to only one of the two methods would break that.
    return Objects.hash(measurementId, type, measuredAt, value1, unit1, value2, unit2);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class MeasurementRes {\n");
    
    sb.append("    measurementId: ").append(toIndentedString(measurementId)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    measuredAt: ").append(toIndentedString(measuredAt)).append("\n");
    sb.append("    value1: ").append(toIndentedString(value1)).append("\n");
    sb.append("    unit1: ").append(toIndentedString(unit1)).append("\n");
    sb.append("    value2: ").append(toIndentedString(value2)).append("\n");
    sb.append("    unit2: ").append(toIndentedString(unit2)).append("\n");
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
    // Indents continuation lines of nested values so they line up under their field label: a value
    // whose toString is "a\nb" prints as "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }

}
