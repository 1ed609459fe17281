/*
 * Groups three PeriodSmokingDataRes values, stored under daily, weekly and monthly JSON keys, into
 * one object that Gson reads and writes by the @SerializedName keys. Every field starts null and
 * nothing here checks it, so any of the three may be absent. Builder-style methods return this for
 * chaining, and plain setters return nothing. equals, hashCode and toString all walk the same
 * three fields and delegate to the nested objects' own equals, hashCode and toString.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class SmokingDataRes {
  @SerializedName("dailySmoked")
  private PeriodSmokingDataRes dailySmoked = null;

  @SerializedName("weeklySmoked")
  private PeriodSmokingDataRes weeklySmoked = null;

  @SerializedName("monthlySmoked")
  private PeriodSmokingDataRes monthlySmoked = null;

  /**
   * Stores the reference as given without copying, so later changes to that PeriodSmokingDataRes
   * object show through this one.
   */
  public SmokingDataRes dailySmoked(PeriodSmokingDataRes dailySmoked) {
    this.dailySmoked = dailySmoked;
    return this;
  }

   /**
   * Get dailySmoked
   * @return dailySmoked
  **/
  @ApiModelProperty(value = "")
  public PeriodSmokingDataRes getDailySmoked() {
    return dailySmoked;
  }

  public void setDailySmoked(PeriodSmokingDataRes dailySmoked) {
    this.dailySmoked = dailySmoked;
  }

  public SmokingDataRes weeklySmoked(PeriodSmokingDataRes weeklySmoked) {
    this.weeklySmoked = weeklySmoked;
    return this;
  }

   /**
   * Get weeklySmoked
   * @return weeklySmoked
  **/
  @ApiModelProperty(value = "")
  public PeriodSmokingDataRes getWeeklySmoked() {
    return weeklySmoked;
  }

  public void setWeeklySmoked(PeriodSmokingDataRes weeklySmoked) {
    this.weeklySmoked = weeklySmoked;
  }

  public SmokingDataRes monthlySmoked(PeriodSmokingDataRes monthlySmoked) {
    this.monthlySmoked = monthlySmoked;
    return this;
  }

   /**
   * Get monthlySmoked
   * @return monthlySmoked
  **/
  @ApiModelProperty(value = "")
  public PeriodSmokingDataRes getMonthlySmoked() {
    return monthlySmoked;
  }

  public void setMonthlySmoked(PeriodSmokingDataRes monthlySmoked) {
    this.monthlySmoked = monthlySmoked;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Rejects null and any other runtime class, subclasses included, which keeps the comparison
    // symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SmokingDataRes smokingDataRes = (SmokingDataRes) o;
    // Delegates to each nested object's equals, and a null field matches only a null field.
    return Objects.equals(this.dailySmoked, smokingDataRes.dailySmoked) &&
        Objects.equals(this.weeklySmoked, smokingDataRes.weeklySmoked) &&
        Objects.equals(this.monthlySmoked, smokingDataRes.monthlySmoked);
  }

  @Override
  public int hashCode() {
    // Uses the same three fields as equals, so equal responses always hash alike, and an unset
    // field counts as 0.
    return Objects.hash(dailySmoked, weeklySmoked, monthlySmoked);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SmokingDataRes {\n");
    
    // Nested objects may print several lines; toIndentedString shifts their inner lines right by
    // four spaces so they stay beneath this field's label.
    sb.append("    dailySmoked: ").append(toIndentedString(dailySmoked)).append("\n");
    sb.append("    weeklySmoked: ").append(toIndentedString(weeklySmoked)).append("\n");
    sb.append("    monthlySmoked: ").append(toIndentedString(monthlySmoked)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A missing period prints as the word null, because the next line would otherwise call
    // toString on null and throw.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
