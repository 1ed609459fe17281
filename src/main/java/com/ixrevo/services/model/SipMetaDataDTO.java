/*
 * Holds seven sip measurements and a version string as nullable wrappers that Gson maps by their
 * SerializedName keys, with Swagger annotations on the getters. Each value can be set through a
 * plain setter or through a same-named fluent method that returns this, so calls chain. equals,
 * hashCode and toString all read the same seven fields, which keeps equal objects hashing alike,
 * so a new field has to go into all three.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class SipMetaDataDTO   {
  /**
   * Every field starts as null, so a property absent from the JSON, or never set, stays null and
   * callers must check before unboxing it to a primitive.
   */
  @SerializedName("peakToPeakDurationMiliSec")
  private Double peakToPeakDurationMiliSec = null;

  @SerializedName("staticTimeDurationMiliSec")
  private Double staticTimeDurationMiliSec = null;

  @SerializedName("gyroRtPkIntegralX")
  private Double gyroRtPkIntegralX = null;

  @SerializedName("gyroLtPkIntegralX")
  private Double gyroLtPkIntegralX = null;

  @SerializedName("gyroStaticIntegralX")
  private Double gyroStaticIntegralX = null;

  @SerializedName("gyroStaticDeltaT")
  private Double gyroStaticDeltaT = null;

  @SerializedName("version")
  private String version = null;

  /**
   * Fluent form of the setter stores the value and returns this, so a caller can build an object
   * in one expression, e.g. new
   * SipMetaDataDTO().peakToPeakDurationMiliSec(12.0).gyroStaticDeltaT(0.5).
   */
  public SipMetaDataDTO peakToPeakDurationMiliSec(Double peakToPeakDurationMiliSec) {
    this.peakToPeakDurationMiliSec = peakToPeakDurationMiliSec;
    return this;
  }

  /**
   * Get peakToPeakDurationMiliSec
   * @return peakToPeakDurationMiliSec
   **/
  @ApiModelProperty(value = "")
  public Double getPeakToPeakDurationMiliSec() {
    return peakToPeakDurationMiliSec;
  }

  /**
   * Bean-style setter that changes the same field as the fluent method but returns nothing; the
   * two can be mixed on one object.
   */
  public void setPeakToPeakDurationMiliSec(Double peakToPeakDurationMiliSec) {
    this.peakToPeakDurationMiliSec = peakToPeakDurationMiliSec;
  }

  public SipMetaDataDTO staticTimeDurationMiliSec(Double staticTimeDurationMiliSec) {
    this.staticTimeDurationMiliSec = staticTimeDurationMiliSec;
    return this;
  }

  /**
   * Get staticTimeDurationMiliSec
   * @return staticTimeDurationMiliSec
   **/
  @ApiModelProperty(value = "")
  public Double getStaticTimeDurationMiliSec() {
    return staticTimeDurationMiliSec;
  }

  public void setStaticTimeDurationMiliSec(Double staticTimeDurationMiliSec) {
    this.staticTimeDurationMiliSec = staticTimeDurationMiliSec;
  }

  public SipMetaDataDTO gyroRtPkIntegralX(Double gyroRtPkIntegralX) {
    this.gyroRtPkIntegralX = gyroRtPkIntegralX;
    return this;
  }

  /**
   * Get gyroRtPkIntegralX
   * @return gyroRtPkIntegralX
   **/
  @ApiModelProperty(value = "")
  public Double getGyroRtPkIntegralX() {
    return gyroRtPkIntegralX;
  }

  public void setGyroRtPkIntegralX(Double gyroRtPkIntegralX) {
    this.gyroRtPkIntegralX = gyroRtPkIntegralX;
  }

  public SipMetaDataDTO gyroLtPkIntegralX(Double gyroLtPkIntegralX) {
    this.gyroLtPkIntegralX = gyroLtPkIntegralX;
    return this;
  }

  /**
   * Get gyroLtPkIntegralX
   * @return gyroLtPkIntegralX
   **/
  @ApiModelProperty(value = "")
  public Double getGyroLtPkIntegralX() {
    return gyroLtPkIntegralX;
  }

  public void setGyroLtPkIntegralX(Double gyroLtPkIntegralX) {
    this.gyroLtPkIntegralX = gyroLtPkIntegralX;
  }

  public SipMetaDataDTO gyroStaticIntegralX(Double gyroStaticIntegralX) {
    this.gyroStaticIntegralX = gyroStaticIntegralX;
    return this;
  }

  /**
   * Get gyroStaticIntegralX
   * @return gyroStaticIntegralX
   **/
  @ApiModelProperty(value = "")
  public Double getGyroStaticIntegralX() {
    return gyroStaticIntegralX;
  }

  public void setGyroStaticIntegralX(Double gyroStaticIntegralX) {
    this.gyroStaticIntegralX = gyroStaticIntegralX;
  }

  public SipMetaDataDTO gyroStaticDeltaT(Double gyroStaticDeltaT) {
    this.gyroStaticDeltaT = gyroStaticDeltaT;
    return this;
  }

  /**
   * Get gyroStaticDeltaT
   * @return gyroStaticDeltaT
   **/
  @ApiModelProperty(value = "")
  public Double getGyroStaticDeltaT() {
    return gyroStaticDeltaT;
  }

  public void setGyroStaticDeltaT(Double gyroStaticDeltaT) {
    this.gyroStaticDeltaT = gyroStaticDeltaT;
  }

  public SipMetaDataDTO version(String version) {
    this.version = version;
    return this;
  }

  /**
   * Get version
   * @return version
   **/
  @ApiModelProperty(value = "")
  public String getVersion() {
    return version;
  }

  public void setVersion(String version) {
    this.version = version;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof means an instance of a subclass is never
    // equal to one of this class, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SipMetaDataDTO sipMetaDataJsonDTOv1 = (SipMetaDataDTO) o;
    // Objects.equals treats two nulls as equal and compares Double values with Double.equals, so
    // two NaN values match while 0.0 and -0.0 do not.
    return Objects.equals(this.peakToPeakDurationMiliSec, sipMetaDataJsonDTOv1.peakToPeakDurationMiliSec) &&
        Objects.equals(this.staticTimeDurationMiliSec, sipMetaDataJsonDTOv1.staticTimeDurationMiliSec) &&
        Objects.equals(this.gyroRtPkIntegralX, sipMetaDataJsonDTOv1.gyroRtPkIntegralX) &&
        Objects.equals(this.gyroLtPkIntegralX, sipMetaDataJsonDTOv1.gyroLtPkIntegralX) &&
        Objects.equals(this.gyroStaticIntegralX, sipMetaDataJsonDTOv1.gyroStaticIntegralX) &&
        Objects.equals(this.gyroStaticDeltaT, sipMetaDataJsonDTOv1.gyroStaticDeltaT) &&
        Objects.equals(this.version, sipMetaDataJsonDTOv1.version);
  }

  @Override
  public int hashCode() {
    // Hashes the same seven fields that equals compares, so objects equal by equals share a hash;
    // a null field contributes 0.
    return Objects.hash(peakToPeakDurationMiliSec, staticTimeDurationMiliSec, gyroRtPkIntegralX, gyroLtPkIntegralX, gyroStaticIntegralX, gyroStaticDeltaT, version);
  }


  @Override
  public String toString() {
    // Builds a multi-line dump with one indented "name: value" line per field, e.g. an object with
    // only version set to "1" shows "    version: 1" and "null" on the other six lines.
    StringBuilder sb = new StringBuilder();
    sb.append("class SipMetaDataDTO {\n");
    
    sb.append("    peakToPeakDurationMiliSec: ").append(toIndentedString(peakToPeakDurationMiliSec)).append("\n");
    sb.append("    staticTimeDurationMiliSec: ").append(toIndentedString(staticTimeDurationMiliSec)).append("\n");
    sb.append("    gyroRtPkIntegralX: ").append(toIndentedString(gyroRtPkIntegralX)).append("\n");
    sb.append("    gyroLtPkIntegralX: ").append(toIndentedString(gyroLtPkIntegralX)).append("\n");
    sb.append("    gyroStaticIntegralX: ").append(toIndentedString(gyroStaticIntegralX)).append("\n");
    sb.append("    gyroStaticDeltaT: ").append(toIndentedString(gyroStaticDeltaT)).append("\n");
    sb.append("    version: ").append(toIndentedString(version)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the word null instead of being dereferenced.
    if (o == null) {
      return "null";
    }
    // Inserts four spaces after each newline in the value's text so a multi-line value lines up
    // under its field name; text without newlines is returned unchanged.
    return o.toString().replace("\n", "\n    ");
  }
}
