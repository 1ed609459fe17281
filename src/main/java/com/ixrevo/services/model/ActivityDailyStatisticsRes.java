/*
 * Represents one day's activity record as a Gson model: an id, an ActivityLevel, a date and an
 * integer duration, each mapped to the JSON key given by SerializedName. Every field starts as
 * null and can be set through a fluent method that returns this for chaining, or through a plain
 * setter. equals and hashCode cover all four fields, so a record with a null field never equals
 * one where that field is set. toString prints one field per line through toIndentedString.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

public class ActivityDailyStatisticsRes  {
  
  /**
   * A Long wrapper rather than a primitive long, so a record built without an id, or read from
   * JSON without this key, holds null instead of 0.
   */
  @SerializedName("safeDailyStatisticsId")
  private Long safeDailyStatisticsId = null;

  @SerializedName("activityLevel")
  private ActivityLevel activityLevel = null;

  /**
   * java.util.Date is mutable, and the getter and setters pass the same instance through, so
   * changing a returned Date also changes this record and its hashCode.
   */
  @SerializedName("dailyDate")
  private Date dailyDate = null;

  /**
   * Nothing here checks range or sign, and no unit is fixed by this class; a null value has to be
   * checked before unboxing to int.
   */
  @SerializedName("duration")
  private Integer duration = null;

  public ActivityDailyStatisticsRes safeDailyStatisticsId(Long safeDailyStatisticsId) {
    this.safeDailyStatisticsId = safeDailyStatisticsId;
    return this;
  }

   /**
   * Get safeDailyStatisticsId
   * @return safeDailyStatisticsId
  **/
  @ApiModelProperty(value = "")
  public Long getSafeDailyStatisticsId() {
    return safeDailyStatisticsId;
  }

  public void setSafeDailyStatisticsId(Long safeDailyStatisticsId) {
    this.safeDailyStatisticsId = safeDailyStatisticsId;
  }

  public ActivityDailyStatisticsRes activityLevel(ActivityLevel activityLevel) {
    this.activityLevel = activityLevel;
    return this;
  }

   /**
   * Get activityLevel
   * @return activityLevel
  **/
  @ApiModelProperty(value = "")
  public ActivityLevel getActivityLevel() {
    return activityLevel;
  }

  public void setActivityLevel(ActivityLevel activityLevel) {
    this.activityLevel = activityLevel;
  }

  public ActivityDailyStatisticsRes dailyDate(Date dailyDate) {
    this.dailyDate = dailyDate;
    return this;
  }

   /**
   * Get dailyDate
   * @return dailyDate
  **/
  @ApiModelProperty(value = "")
  public Date getDailyDate() {
    return dailyDate;
  }

  public void setDailyDate(Date dailyDate) {
    this.dailyDate = dailyDate;
  }

  public ActivityDailyStatisticsRes duration(Integer duration) {
    this.duration = duration;
    return this;
  }

   /**
   * Get duration
   * @return duration
  **/
  @ApiModelProperty(value = "")
  public Integer getDuration() {
    return duration;
  }

  public void setDuration(Integer duration) {
    this.duration = duration;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ActivityDailyStatisticsRes activityDailyStatisticsRes = (ActivityDailyStatisticsRes) o;
    // Objects.equals treats two nulls as equal; Date compares by millisecond instant and
    // ActivityLevel by enum identity, and the chain stops at the first mismatch.
    return Objects.equals(this.safeDailyStatisticsId, activityDailyStatisticsRes.safeDailyStatisticsId) &&
        Objects.equals(this.activityLevel, activityDailyStatisticsRes.activityLevel) &&
        Objects.equals(this.dailyDate, activityDailyStatisticsRes.dailyDate) &&
        Objects.equals(this.duration, activityDailyStatisticsRes.duration);
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields that equals compares, which keeps equal records consistent in
    // hashed collections; changing a field after insertion into a HashSet moves the record's hash.
    return Objects.hash(safeDailyStatisticsId, activityLevel, dailyDate, duration);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ActivityDailyStatisticsRes {\n");
    
    sb.append("    safeDailyStatisticsId: ").append(toIndentedString(safeDailyStatisticsId)).append("\n");
    sb.append("    activityLevel: ").append(toIndentedString(activityLevel)).append("\n");
    sb.append("    dailyDate: ").append(toIndentedString(dailyDate)).append("\n");
    sb.append("    duration: ").append(toIndentedString(duration)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the text "null" instead of throwing.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
