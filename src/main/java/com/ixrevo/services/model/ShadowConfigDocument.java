/*
 * Holds eight nullable configuration values that Gson reads from and writes to JSON under the keys
 * named in each @SerializedName, with Swagger annotations on the getters for API documentation.
 * Each value can be set through a chaining method that returns this, so several can be filled in
 * one expression, or through a plain setter, and read back through its getter. No method checks a
 * value or relates one value to another. equals, hashCode and toString cover the same eight
 * fields, so a new field needs adding to all three to keep them in step.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class ShadowConfigDocument   {
  /**
   * The JSON key is the annotation value, not the Java name: the first three keys are snake_case
   * while their fields are camelCase, and the pedometer keys below match their field names
   * exactly. Renaming a field alone therefore leaves the wire format unchanged. Every field starts
   * as null, so a key missing from parsed JSON leaves its value null rather than zero or false.
   */
  @SerializedName("safebeing_flags")
  private Integer safebeingFlags = null;

  @SerializedName("global_flags")
  private Integer globalFlags = null;

  @SerializedName("active_side")
  private Integer activeSide = null;

  @SerializedName("pedometerThreshold")
  private Double pedometerThreshold = null;

  @SerializedName("pedometerDebounceTimeout")
  private Integer pedometerDebounceTimeout = null;

  @SerializedName("pedometerDebounceSteps")
  private Integer pedometerDebounceSteps = null;

  @SerializedName("timezone")
  private String timezone = null;

  @SerializedName("paired")
  private Boolean paired = null;

  /**
   * Stores the value and returns this so calls chain. For example, new
   * ShadowConfigDocument().safebeingFlags(1).globalFlags(2) sets both fields on one instance, and
   * passing null clears a field.
   */
  public ShadowConfigDocument safebeingFlags(Integer safebeingFlags) {
    this.safebeingFlags = safebeingFlags;
    return this;
  }

  /**
   * Get safebeingFlags
   * @return safebeingFlags
   **/
  @ApiModelProperty(value = "")
  public Integer getSafebeingFlags() {
    return safebeingFlags;
  }

  public void setSafebeingFlags(Integer safebeingFlags) {
    this.safebeingFlags = safebeingFlags;
  }

  public ShadowConfigDocument globalFlags(Integer globalFlags) {
    this.globalFlags = globalFlags;
    return this;
  }

  /**
   * Get globalFlags
   * @return globalFlags
   **/
  @ApiModelProperty(value = "")
  public Integer getGlobalFlags() {
    return globalFlags;
  }

  public void setGlobalFlags(Integer globalFlags) {
    this.globalFlags = globalFlags;
  }

  public ShadowConfigDocument activeSide(Integer activeSide) {
    this.activeSide = activeSide;
    return this;
  }

  /**
   * Get activeSide
   * @return activeSide
   **/
  @ApiModelProperty(value = "")
  public Integer getActiveSide() {
    return activeSide;
  }

  public void setActiveSide(Integer activeSide) {
    this.activeSide = activeSide;
  }

  /**
   * Held as a Double wrapper, so it can be null, unlike the numeric defaults of a primitive
   * double.
   */
  public ShadowConfigDocument pedometerThreshold(Double pedometerThreshold) {
    this.pedometerThreshold = pedometerThreshold;
    return this;
  }

  /**
   * Get pedometerThreshold
   * @return pedometerThreshold
   **/
  @ApiModelProperty(value = "")
  public Double getPedometerThreshold() {
    return pedometerThreshold;
  }

  public void setPedometerThreshold(Double pedometerThreshold) {
    this.pedometerThreshold = pedometerThreshold;
  }

  public ShadowConfigDocument pedometerDebounceTimeout(Integer pedometerDebounceTimeout) {
    this.pedometerDebounceTimeout = pedometerDebounceTimeout;
    return this;
  }

  /**
   * Get pedometerDebounceTimeout
   * @return pedometerDebounceTimeout
   **/
  @ApiModelProperty(value = "")
  public Integer getPedometerDebounceTimeout() {
    return pedometerDebounceTimeout;
  }

  public void setPedometerDebounceTimeout(Integer pedometerDebounceTimeout) {
    this.pedometerDebounceTimeout = pedometerDebounceTimeout;
  }

  public ShadowConfigDocument pedometerDebounceSteps(Integer pedometerDebounceSteps) {
    this.pedometerDebounceSteps = pedometerDebounceSteps;
    return this;
  }

  /**
   * Get pedometerDebounceSteps
   * @return pedometerDebounceSteps
   **/
  @ApiModelProperty(value = "")
  public Integer getPedometerDebounceSteps() {
    return pedometerDebounceSteps;
  }

  public void setPedometerDebounceSteps(Integer pedometerDebounceSteps) {
    this.pedometerDebounceSteps = pedometerDebounceSteps;
  }

  public ShadowConfigDocument timezone(String timezone) {
    this.timezone = timezone;
    return this;
  }

  /**
   * Get timezone
   * @return timezone
   **/
  @ApiModelProperty(value = "")
  public String getTimezone() {
    return timezone;
  }

  public void setTimezone(String timezone) {
    this.timezone = timezone;
  }

  public ShadowConfigDocument paired(Boolean paired) {
    this.paired = paired;
    return this;
  }

  /**
   * Get paired
   * @return paired
   **/
  @ApiModelProperty(value = "")
  public Boolean isPaired() {
    // Returns the wrapper as stored, which is null when never set; unboxing that null to boolean
    // throws NullPointerException.
    return paired;
  }

  public void setPaired(Boolean paired) {
    this.paired = paired;
  }


  /**
   * Uses getClass rather than instanceof, so a subclass instance never equals an instance of this
   * class, even with the same values.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ShadowConfigDocument shadowConfigDocument = (ShadowConfigDocument) o;
    // Objects.equals treats two nulls as equal and a null against a value as unequal.
    // pedometerThreshold goes through Double.equals, which compares bit patterns, so 0.0 and -0.0
    // differ while two NaN values match.
    return Objects.equals(this.safebeingFlags, shadowConfigDocument.safebeingFlags) &&
        Objects.equals(this.globalFlags, shadowConfigDocument.globalFlags) &&
        Objects.equals(this.activeSide, shadowConfigDocument.activeSide) &&
        Objects.equals(this.pedometerThreshold, shadowConfigDocument.pedometerThreshold) &&
        Objects.equals(this.pedometerDebounceTimeout, shadowConfigDocument.pedometerDebounceTimeout) &&
        Objects.equals(this.pedometerDebounceSteps, shadowConfigDocument.pedometerDebounceSteps) &&
        Objects.equals(this.timezone, shadowConfigDocument.timezone) &&
        Objects.equals(this.paired, shadowConfigDocument.paired);
  }

  @Override
  public int hashCode() {
    // Hashes the same eight fields that equals compares, with null counting as 0, so equal
    // instances get equal hashes.
    return Objects.hash(safebeingFlags, globalFlags, activeSide, pedometerThreshold, pedometerDebounceTimeout, pedometerDebounceSteps, timezone, paired);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Produces one "name: value" line per field between the header and the closing brace. For
    // example, a document with only paired set to true prints "paired: true" and null for the
    // other seven.
    sb.append("class ShadowConfigDocument {\n");

    sb.append("    safebeingFlags: ").append(toIndentedString(safebeingFlags)).append("\n");
    sb.append("    globalFlags: ").append(toIndentedString(globalFlags)).append("\n");
    sb.append("    activeSide: ").append(toIndentedString(activeSide)).append("\n");
    sb.append("    pedometerThreshold: ").append(toIndentedString(pedometerThreshold)).append("\n");
    sb.append("    pedometerDebounceTimeout: ").append(toIndentedString(pedometerDebounceTimeout)).append("\n");
    sb.append("    pedometerDebounceSteps: ").append(toIndentedString(pedometerDebounceSteps)).append("\n");
    sb.append("    timezone: ").append(toIndentedString(timezone)).append("\n");
    sb.append("    paired: ").append(toIndentedString(paired)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the text null instead of failing on the toString call.
    if (o == null) {
      return "null";
    }
    // A multi-line nested value lines up under its label; for example, "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }
}
