/*
 * Holds one sleep session as a mutable data object that Gson maps to and from JSON, binding each
 * field to the key in its @SerializedName annotation. Every field starts as null. Gson reads and
 * writes the fields directly, while Java callers use either the chained methods or the plain
 * getters and setters. Nothing here derives or checks one field from another, so start, end,
 * duration, the UTC pair and timezone only agree if whoever fills the object keeps them so.
 * equals, hashCode and toString all walk the same eleven fields.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

public class SleepSessionDTO   {
  
  /**
   * Boxed Long, so an unset id stays null and can be told apart from zero.
   */
  @SerializedName("sleepSessionId")
  private Long sleepSessionId = null;

  @SerializedName("sleepStart")
  private Date sleepStart = null;

  /**
   * The plain and Utc start are separate Date fields and neither is computed from the other, so
   * setting only sleepStart leaves sleepStartUtc null.
   */
  @SerializedName("sleepStartUtc")
  private Date sleepStartUtc = null;

  @SerializedName("sleepEnd")
  private Date sleepEnd = null;

  @SerializedName("sleepEndUtc")
  private Date sleepEndUtc = null;

  /**
   * Kept as a raw string with no zone parsing here, so any text is accepted.
   */
  @SerializedName("timezone")
  private String timezone = null;

  /**
   * Whole seconds as an Integer; it is not computed from sleepStart and sleepEnd, so it can differ
   * from their gap unless the producer keeps them in step.
   */
  @SerializedName("sleepDurationSec")
  private Integer sleepDurationSec = null;

  @SerializedName("sleepQualityValue")
  private Double sleepQualityValue = null;

  @SerializedName("numberOfWalkingEvents")
  private Integer numberOfWalkingEvents = null;

  @SerializedName("nightDate")
  private Date nightDate = null;

  @SerializedName("sleepType")
  private SleepType sleepType = null;

  /**
   * Stores the value and returns this, so a session can be built as new
   * SleepSessionDTO().sleepSessionId(1L).sleepStart(start); every fluent method below works the
   * same way.
   */
  public SleepSessionDTO sleepSessionId(Long sleepSessionId) {
    this.sleepSessionId = sleepSessionId;
    return this;
  }

   
  @ApiModelProperty(value = "")
  public Long getSleepSessionId() {
    return sleepSessionId;
  }
  public void setSleepSessionId(Long sleepSessionId) {
    this.sleepSessionId = sleepSessionId;
  }

  public SleepSessionDTO sleepStart(Date sleepStart) {
    this.sleepStart = sleepStart;
    return this;
  }

   
  /**
   * required = true only marks the property in the Swagger model description; no code here rejects
   * a null sleepStart, and the same holds for sleepEnd, timezone and sleepQualityValue.
   */
  @ApiModelProperty(required = true, value = "")
  public Date getSleepStart() {
    // Returns the stored Date itself, so mutating the returned object changes this DTO too.
    return sleepStart;
  }
  public void setSleepStart(Date sleepStart) {
    this.sleepStart = sleepStart;
  }

  public SleepSessionDTO sleepStartUtc(Date sleepStartUtc) {
    this.sleepStartUtc = sleepStartUtc;
    return this;
  }

   
  @ApiModelProperty(value = "")
  public Date getSleepStartUtc() {
    return sleepStartUtc;
  }
  public void setSleepStartUtc(Date sleepStartUtc) {
    this.sleepStartUtc = sleepStartUtc;
  }

  public SleepSessionDTO sleepEnd(Date sleepEnd) {
    this.sleepEnd = sleepEnd;
    return this;
  }

   
  @ApiModelProperty(required = true, value = "")
  public Date getSleepEnd() {
    return sleepEnd;
  }
  public void setSleepEnd(Date sleepEnd) {
    this.sleepEnd = sleepEnd;
  }

  public SleepSessionDTO sleepEndUtc(Date sleepEndUtc) {
    this.sleepEndUtc = sleepEndUtc;
    return this;
  }

   
  @ApiModelProperty(value = "")
  public Date getSleepEndUtc() {
    return sleepEndUtc;
  }
  public void setSleepEndUtc(Date sleepEndUtc) {
    this.sleepEndUtc = sleepEndUtc;
  }

  public SleepSessionDTO timezone(String timezone) {
    this.timezone = timezone;
    return this;
  }

   
  @ApiModelProperty(required = true, value = "")
  public String getTimezone() {
    return timezone;
  }
  public void setTimezone(String timezone) {
    this.timezone = timezone;
  }

  public SleepSessionDTO sleepDurationSec(Integer sleepDurationSec) {
    this.sleepDurationSec = sleepDurationSec;
    return this;
  }

   
  @ApiModelProperty(value = "")
  public Integer getSleepDurationSec() {
    return sleepDurationSec;
  }
  public void setSleepDurationSec(Integer sleepDurationSec) {
    this.sleepDurationSec = sleepDurationSec;
  }

  public SleepSessionDTO sleepQualityValue(Double sleepQualityValue) {
    this.sleepQualityValue = sleepQualityValue;
    return this;
  }

   
  @ApiModelProperty(required = true, value = "")
  public Double getSleepQualityValue() {
    return sleepQualityValue;
  }
  public void setSleepQualityValue(Double sleepQualityValue) {
    this.sleepQualityValue = sleepQualityValue;
  }

  public SleepSessionDTO numberOfWalkingEvents(Integer numberOfWalkingEvents) {
    this.numberOfWalkingEvents = numberOfWalkingEvents;
    return this;
  }

   
  @ApiModelProperty(value = "")
  public Integer getNumberOfWalkingEvents() {
    return numberOfWalkingEvents;
  }
  public void setNumberOfWalkingEvents(Integer numberOfWalkingEvents) {
    this.numberOfWalkingEvents = numberOfWalkingEvents;
  }

  public SleepSessionDTO nightDate(Date nightDate) {
    this.nightDate = nightDate;
    return this;
  }

   
  @ApiModelProperty(value = "")
  public Date getNightDate() {
    return nightDate;
  }
  public void setNightDate(Date nightDate) {
    this.nightDate = nightDate;
  }

  public SleepSessionDTO sleepType(SleepType sleepType) {
    this.sleepType = sleepType;
    return this;
  }

   
  @ApiModelProperty(value = "")
  public SleepType getSleepType() {
    return sleepType;
  }
  public void setSleepType(SleepType sleepType) {
    this.sleepType = sleepType;
  }


  /**
   * Uses Objects.equals, so two nulls count as equal; Dates compare by millisecond instant and the
   * enum by identity.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof means a subclass instance never equals a
    // plain SleepSessionDTO, even with identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SleepSessionDTO sleepSessionDTO = (SleepSessionDTO) o;
    return Objects.equals(this.sleepSessionId, sleepSessionDTO.sleepSessionId) &&
        Objects.equals(this.sleepStart, sleepSessionDTO.sleepStart) &&
        Objects.equals(this.sleepStartUtc, sleepSessionDTO.sleepStartUtc) &&
        Objects.equals(this.sleepEnd, sleepSessionDTO.sleepEnd) &&
        Objects.equals(this.sleepEndUtc, sleepSessionDTO.sleepEndUtc) &&
        Objects.equals(this.timezone, sleepSessionDTO.timezone) &&
        Objects.equals(this.sleepDurationSec, sleepSessionDTO.sleepDurationSec) &&
        Objects.equals(this.sleepQualityValue, sleepSessionDTO.sleepQualityValue) &&
        Objects.equals(this.numberOfWalkingEvents, sleepSessionDTO.numberOfWalkingEvents) &&
        Objects.equals(this.nightDate, sleepSessionDTO.nightDate) &&
        Objects.equals(this.sleepType, sleepSessionDTO.sleepType);
  }

  /**
   * Hashes exactly the fields equals compares, so equal sessions share a hash code; changing a
   * field after using the object as a HashMap key leaves it filed under the old hash.
   */
  @Override
  public int hashCode() {
    return Objects.hash(sleepSessionId, sleepStart, sleepStartUtc, sleepEnd, sleepEndUtc, timezone, sleepDurationSec, sleepQualityValue, numberOfWalkingEvents, nightDate, sleepType);
  }


  /**
   * One field per line, indented four spaces; a session with only sleepSessionId 7 prints
   * sleepSessionId: 7 and null for the other ten fields.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class SleepSessionDTO {\n");
    
    sb.append("    sleepSessionId: ").append(toIndentedString(sleepSessionId)).append("\n");
    sb.append("    sleepStart: ").append(toIndentedString(sleepStart)).append("\n");
    sb.append("    sleepStartUtc: ").append(toIndentedString(sleepStartUtc)).append("\n");
    sb.append("    sleepEnd: ").append(toIndentedString(sleepEnd)).append("\n");
    sb.append("    sleepEndUtc: ").append(toIndentedString(sleepEndUtc)).append("\n");
    sb.append("    timezone: ").append(toIndentedString(timezone)).append("\n");
    sb.append("    sleepDurationSec: ").append(toIndentedString(sleepDurationSec)).append("\n");
    sb.append("    sleepQualityValue: ").append(toIndentedString(sleepQualityValue)).append("\n");
    sb.append("    numberOfWalkingEvents: ").append(toIndentedString(numberOfWalkingEvents)).append("\n");
    sb.append("    nightDate: ").append(toIndentedString(nightDate)).append("\n");
    sb.append("    sleepType: ").append(toIndentedString(sleepType)).append("\n");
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
    // A nested value whose toString is a\nb becomes a, a newline, four spaces and b, so its lines
    // sit one level deeper.
    return o.toString().replace("\n", "\n    ");
  }
}
