/*
 * Holds one entry of the statistics series: a date, a count and an outlier flag, together with
 * sleep quality, walking-event count, local and UTC start and end times and a timezone string.
 * Every field starts null and is bound to its JSON key for Gson. The fluent methods store a value
 * and return this for chaining, while the plain getters and setters expose the same fields.
 * Nothing is computed or validated here, so agreement between the four time fields and timezone
 * rests on whoever builds the entry. equals, hashCode and toString use all ten fields.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

public class SleepStatisticsRes   {
  
  /**
   * Boxed types let null mean not provided; Gson leaves a field at its initial null when the key
   * is missing from the JSON.
   */
  @SerializedName("date")
  private Date date = null;

  @SerializedName("count")
  private Integer count = null;

  /**
   * A Boolean, so the flag has three states: true, false and null when unset.
   */
  @SerializedName("outlier")
  private Boolean outlier = null;

  @SerializedName("sleepQualityValue")
  private Double sleepQualityValue = null;

  @SerializedName("numberOfWalkingEvents")
  private Integer numberOfWalkingEvents = null;

  @SerializedName("sleepStart")
  private Date sleepStart = null;

  @SerializedName("sleepEnd")
  private Date sleepEnd = null;

  /**
   * The Utc pair is stored apart from the plain start and end, and nothing converts between them
   * using timezone, so all four must be set explicitly.
   */
  @SerializedName("sleepStartUtc")
  private Date sleepStartUtc = null;

  @SerializedName("sleepEndUtc")
  private Date sleepEndUtc = null;

  /**
   * Plain text with no parsing, compared exactly in equals.
   */
  @SerializedName("timezone")
  private String timezone = null;

  public SleepStatisticsRes date(Date date) {
    this.date = date;
    return this;
  }

   
  @ApiModelProperty(value = "")
  public Date getDate() {
    return date;
  }
  public void setDate(Date date) {
    this.date = date;
  }

  public SleepStatisticsRes count(Integer count) {
    this.count = count;
    return this;
  }

   
  @ApiModelProperty(value = "")
  public Integer getCount() {
    return count;
  }
  public void setCount(Integer count) {
    this.count = count;
  }

  public SleepStatisticsRes outlier(Boolean outlier) {
    this.outlier = outlier;
    return this;
  }

   
  /**
   * Returns Boolean, not boolean, so if (stats.isOutlier()) unboxes it and throws
   * NullPointerException when the flag was never set; Boolean.TRUE.equals(stats.isOutlier())
   * treats null as false.
   */
  @ApiModelProperty(value = "")
  public Boolean isOutlier() {
    return outlier;
  }
  public void setOutlier(Boolean outlier) {
    this.outlier = outlier;
  }

  /**
   * Stored as Double, which equals compares with Double.equals, so two NaN values count as equal
   * while 0.0 and -0.0 do not.
   */
  public SleepStatisticsRes sleepQualityValue(Double sleepQualityValue) {
    this.sleepQualityValue = sleepQualityValue;
    return this;
  }

   
  @ApiModelProperty(value = "")
  public Double getSleepQualityValue() {
    return sleepQualityValue;
  }
  public void setSleepQualityValue(Double sleepQualityValue) {
    this.sleepQualityValue = sleepQualityValue;
  }

  public SleepStatisticsRes numberOfWalkingEvents(Integer numberOfWalkingEvents) {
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

  public SleepStatisticsRes sleepStart(Date sleepStart) {
    this.sleepStart = sleepStart;
    return this;
  }

   
  @ApiModelProperty(value = "")
  public Date getSleepStart() {
    return sleepStart;
  }
  public void setSleepStart(Date sleepStart) {
    this.sleepStart = sleepStart;
  }

  public SleepStatisticsRes sleepEnd(Date sleepEnd) {
    this.sleepEnd = sleepEnd;
    return this;
  }

   
  @ApiModelProperty(value = "")
  public Date getSleepEnd() {
    return sleepEnd;
  }
  public void setSleepEnd(Date sleepEnd) {
    this.sleepEnd = sleepEnd;
  }

  public SleepStatisticsRes sleepStartUtc(Date sleepStartUtc) {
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

  public SleepStatisticsRes sleepEndUtc(Date sleepEndUtc) {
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

  public SleepStatisticsRes timezone(String timezone) {
    this.timezone = timezone;
    return this;
  }

   
  @ApiModelProperty(value = "")
  public String getTimezone() {
    return timezone;
  }
  public void setTimezone(String timezone) {
    this.timezone = timezone;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SleepStatisticsRes sleepStatisticsRes = (SleepStatisticsRes) o;
    // Field-by-field Objects.equals; because outlier is boxed, an entry with outlier null is
    // unequal to one with outlier false.
    return Objects.equals(this.date, sleepStatisticsRes.date) &&
        Objects.equals(this.count, sleepStatisticsRes.count) &&
        Objects.equals(this.outlier, sleepStatisticsRes.outlier) &&
        Objects.equals(this.sleepQualityValue, sleepStatisticsRes.sleepQualityValue) &&
        Objects.equals(this.numberOfWalkingEvents, sleepStatisticsRes.numberOfWalkingEvents) &&
        Objects.equals(this.sleepStart, sleepStatisticsRes.sleepStart) &&
        Objects.equals(this.sleepEnd, sleepStatisticsRes.sleepEnd) &&
        Objects.equals(this.sleepStartUtc, sleepStatisticsRes.sleepStartUtc) &&
        Objects.equals(this.sleepEndUtc, sleepStatisticsRes.sleepEndUtc) &&
        Objects.equals(this.timezone, sleepStatisticsRes.timezone);
  }

  @Override
  public int hashCode() {
    // Combines the same fields that equals compares, so equal entries always hash alike.
    return Objects.hash(date, count, outlier, sleepQualityValue, numberOfWalkingEvents, sleepStart, sleepEnd, sleepStartUtc, sleepEndUtc, timezone);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class SleepStatisticsRes {\n");
    
    // Dates print through Date.toString, which uses the JVM's default time zone, not the zone
    // named by timezone.
    sb.append("    date: ").append(toIndentedString(date)).append("\n");
    sb.append("    count: ").append(toIndentedString(count)).append("\n");
    sb.append("    outlier: ").append(toIndentedString(outlier)).append("\n");
    sb.append("    sleepQualityValue: ").append(toIndentedString(sleepQualityValue)).append("\n");
    sb.append("    numberOfWalkingEvents: ").append(toIndentedString(numberOfWalkingEvents)).append("\n");
    sb.append("    sleepStart: ").append(toIndentedString(sleepStart)).append("\n");
    sb.append("    sleepEnd: ").append(toIndentedString(sleepEnd)).append("\n");
    sb.append("    sleepStartUtc: ").append(toIndentedString(sleepStartUtc)).append("\n");
    sb.append("    sleepEndUtc: ").append(toIndentedString(sleepEndUtc)).append("\n");
    sb.append("    timezone: ").append(toIndentedString(timezone)).append("\n");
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
    return o.toString().replace("\n", "\n    ");
  }
}
