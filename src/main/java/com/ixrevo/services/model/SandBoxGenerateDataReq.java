/*
 * Holds four Boolean switches for a request, each mapped by Gson to a JSON key of the same name
 * and each starting false. The class declares no constructor, so the field initializers run on
 * every creation and a switch missing from the JSON reads as false rather than null. Each switch
 * has a fluent method that returns this, a plain setter and an is-getter returning the boxed
 * value.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * SandBoxGenerateDataReq.
 */
public class SandBoxGenerateDataReq {
  /**
   * All four default to false, so new SandBoxGenerateDataReq() has every switch off. For example,
   * .generateSessions(true).generateLocations(true) leaves heart beats and measurements false.
   */
  @SerializedName("generateHeartBeats")
  private Boolean generateHeartBeats = false;

  @SerializedName("generateMeasurements")
  private Boolean generateMeasurements = false;

  @SerializedName("generateLocations")
  private Boolean generateLocations = false;

  @SerializedName("generateSessions")
  private Boolean generateSessions = false;

  /**
   * Writes the switch and returns this, so any mix of switches can be turned on in one chained
   * expression.
   */
  public SandBoxGenerateDataReq generateHeartBeats(Boolean generateHeartBeats) {
    this.generateHeartBeats = generateHeartBeats;
    return this;
  }

   /**
   * Get generateHeartBeats
   * @return generateHeartBeats
  **/
  @ApiModelProperty(value = "")
  public Boolean isGenerateHeartBeats() {
    // Returns the boxed value, which is null only if a caller stored null. Unboxing that null into
    // a boolean throws NullPointerException.
    return generateHeartBeats;
  }

  public void setGenerateHeartBeats(Boolean generateHeartBeats) {
    this.generateHeartBeats = generateHeartBeats;
  }

  public SandBoxGenerateDataReq generateMeasurements(Boolean generateMeasurements) {
    this.generateMeasurements = generateMeasurements;
    return this;
  }

   /**
   * Get generateMeasurements
   * @return generateMeasurements
  **/
  @ApiModelProperty(value = "")
  public Boolean isGenerateMeasurements() {
    return generateMeasurements;
  }

  public void setGenerateMeasurements(Boolean generateMeasurements) {
    this.generateMeasurements = generateMeasurements;
  }

  public SandBoxGenerateDataReq generateLocations(Boolean generateLocations) {
    this.generateLocations = generateLocations;
    return this;
  }

   /**
   * Get generateLocations
   * @return generateLocations
  **/
  @ApiModelProperty(value = "")
  public Boolean isGenerateLocations() {
    return generateLocations;
  }

  public void setGenerateLocations(Boolean generateLocations) {
    this.generateLocations = generateLocations;
  }

  public SandBoxGenerateDataReq generateSessions(Boolean generateSessions) {
    this.generateSessions = generateSessions;
    return this;
  }

   /**
   * Get generateSessions
   * @return generateSessions
  **/
  @ApiModelProperty(value = "")
  public Boolean isGenerateSessions() {
    return generateSessions;
  }

  public void setGenerateSessions(Boolean generateSessions) {
    this.generateSessions = generateSessions;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SandBoxGenerateDataReq sandBoxGenerateDataReq = (SandBoxGenerateDataReq) o;
    // Compares all four switches. Two fresh instances are equal, and turning on any single switch
    // in one of them makes them unequal.
    return Objects.equals(this.generateHeartBeats, sandBoxGenerateDataReq.generateHeartBeats) &&
        Objects.equals(this.generateMeasurements, sandBoxGenerateDataReq.generateMeasurements) &&
        Objects.equals(this.generateLocations, sandBoxGenerateDataReq.generateLocations) &&
        Objects.equals(this.generateSessions, sandBoxGenerateDataReq.generateSessions);
  }

  @Override
  public int hashCode() {
    // Hashes the same four switches that equals compares, so all default instances share one hash
    // code.
    return Objects.hash(generateHeartBeats, generateMeasurements, generateLocations, generateSessions);
  }


  /**
   * Prints one "name: value" line per switch in declaration order; a null switch shows as null.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SandBoxGenerateDataReq {\n");

    sb.append("    generateHeartBeats: ").append(toIndentedString(generateHeartBeats)).append("\n");
    sb.append("    generateMeasurements: ").append(toIndentedString(generateMeasurements)).append("\n");
    sb.append("    generateLocations: ").append(toIndentedString(generateLocations)).append("\n");
    sb.append("    generateSessions: ").append(toIndentedString(generateSessions)).append("\n");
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
    // Adds four spaces after each line break so a multi-line value nests under its label;
    // single-line Boolean values pass through unchanged.
    return o.toString().replace("\n", "\n    ");
  }
}
