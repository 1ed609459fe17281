/*
 * Carries a statistics series of SleepStatisticsRes entries with a statisticsUnit, plus an
 * optional details list of SleepSessionsPerDateRes, each of which nests SleepSessionDTO objects.
 * Gson maps the whole tree through the @SerializedName keys. statistics starts as an empty
 * ArrayList and is appended to directly. details starts null and is only created by the first
 * addDetailsItem call, so a response built without details keeps it null.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SleepStatisticsListRes   {
  
  @SerializedName("statisticsUnit")
  private TimeUnit statisticsUnit = null;

  /**
   * Starts as an empty list rather than null, which is what lets addStatisticsItem append without
   * a check.
   */
  @SerializedName("statistics")
  private List<SleepStatisticsRes> statistics = new ArrayList<SleepStatisticsRes>();

  @SerializedName("details")
  private List<SleepSessionsPerDateRes> details = null;

  public SleepStatisticsListRes statisticsUnit(TimeUnit statisticsUnit) {
    this.statisticsUnit = statisticsUnit;
    return this;
  }

   
  @ApiModelProperty(value = "")
  public TimeUnit getStatisticsUnit() {
    return statisticsUnit;
  }
  public void setStatisticsUnit(TimeUnit statisticsUnit) {
    this.statisticsUnit = statisticsUnit;
  }

  public SleepStatisticsListRes statistics(List<SleepStatisticsRes> statistics) {
    this.statistics = statistics;
    return this;
  }

  /**
   * Adds to the current list without a null check, so a replacement given to statistics or
   * setStatistics must be non-null and modifiable.
   */
  public SleepStatisticsListRes addStatisticsItem(SleepStatisticsRes statisticsItem) {
    this.statistics.add(statisticsItem);
    return this;
  }

   
  @ApiModelProperty(required = true, value = "")
  public List<SleepStatisticsRes> getStatistics() {
    return statistics;
  }
  public void setStatistics(List<SleepStatisticsRes> statistics) {
    this.statistics = statistics;
  }

  public SleepStatisticsListRes details(List<SleepSessionsPerDateRes> details) {
    this.details = details;
    return this;
  }

  /**
   * The first call turns a null details into a one-element ArrayList; later calls append to that
   * same list.
   */
  public SleepStatisticsListRes addDetailsItem(SleepSessionsPerDateRes detailsItem) {
    if (this.details == null) {
      this.details = new ArrayList<SleepSessionsPerDateRes>();
    }
    this.details.add(detailsItem);
    return this;
  }

   
  @ApiModelProperty(value = "")
  public List<SleepSessionsPerDateRes> getDetails() {
    return details;
  }
  public void setDetails(List<SleepSessionsPerDateRes> details) {
    this.details = details;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SleepStatisticsListRes sleepStatisticsListRes = (SleepStatisticsListRes) o;
    // The nested lists compare their elements through those classes' own equals, so equality
    // reaches down to every SleepSessionDTO field, in list order.
    return Objects.equals(this.statisticsUnit, sleepStatisticsListRes.statisticsUnit) &&
        Objects.equals(this.statistics, sleepStatisticsListRes.statistics) &&
        Objects.equals(this.details, sleepStatisticsListRes.details);
  }

  @Override
  public int hashCode() {
    return Objects.hash(statisticsUnit, statistics, details);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class SleepStatisticsListRes {\n");
    
    sb.append("    statisticsUnit: ").append(toIndentedString(statisticsUnit)).append("\n");
    sb.append("    statistics: ").append(toIndentedString(statistics)).append("\n");
    // An unset details prints as null, which keeps it distinguishable from an empty list, printed
    // as [].
    sb.append("    details: ").append(toIndentedString(details)).append("\n");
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
