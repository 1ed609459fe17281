/*
 * Holds the list of daily activity statistics records as a Gson model, serialized under the JSON
 * key "statistics". The list starts as an empty ArrayList, so addStatisticsItem works on a fresh
 * instance. statistics(...) and setStatistics replace that list with whatever the caller passes,
 * including null. equals, hashCode and toString all derive from this single list, so two instances
 * holding equal element lists compare equal.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ActivityDailyStatisticsListRes  {
  
  @SerializedName("statistics")
  private List<ActivityDailyStatisticsRes> statistics = new ArrayList<ActivityDailyStatisticsRes>();

  public ActivityDailyStatisticsListRes statistics(List<ActivityDailyStatisticsRes> statistics) {
    // Keeps the caller's list by reference, so later changes to that list show up here and shift
    // equals and hashCode.
    this.statistics = statistics;
    return this;
  }

  public ActivityDailyStatisticsListRes addStatisticsItem(ActivityDailyStatisticsRes statisticsItem) {
    // Appends to whichever list is current; this throws NullPointerException if null was stored,
    // and UnsupportedOperationException if the stored list is unmodifiable.
    this.statistics.add(statisticsItem);
    return this;
  }

   /**
   * Get statistics
   * @return statistics
  **/
  @ApiModelProperty(required = true, value = "")
  public List<ActivityDailyStatisticsRes> getStatistics() {
    return statistics;
  }

  public void setStatistics(List<ActivityDailyStatisticsRes> statistics) {
    this.statistics = statistics;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ActivityDailyStatisticsListRes activityDailyStatisticsListRes = (ActivityDailyStatisticsListRes) o;
    return Objects.equals(this.statistics, activityDailyStatisticsListRes.statistics);
  }

  @Override
  public int hashCode() {
    return Objects.hash(statistics);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ActivityDailyStatisticsListRes {\n");
    
    sb.append("    statistics: ").append(toIndentedString(statistics)).append("\n");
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
    // Each embedded newline gets four spaces after it, so a nested multi-line toString lines up
    // under its field label; for example "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }

}
