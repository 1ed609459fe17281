/*
 * Wraps a list of MeasurementRes under the JSON key statistics. The list starts null and is
 * created only when addStatisticsItem first runs. statistics(...) and setStatistics store the
 * caller's list itself, so later adds append to that same list. equals, hashCode and toString
 * delegate to the list.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * MeasurementStatisticsListRes
 */
public class MeasurementStatisticsListRes {
  @SerializedName("statistics")
  private List<MeasurementRes> statistics = null;

  public MeasurementStatisticsListRes statistics(List<MeasurementRes> statistics) {
    this.statistics = statistics;
    return this;
  }

  /**
   * Creates an ArrayList on the first call, so callers need not initialize the list. If a
   * caller-supplied list was stored and it cannot grow, add throws UnsupportedOperationException.
   */
  public MeasurementStatisticsListRes addStatisticsItem(MeasurementRes statisticsItem) {
    if (this.statistics == null) {
      this.statistics = new ArrayList<MeasurementRes>();
    }
    this.statistics.add(statisticsItem);
    return this;
  }

   /**
   * Get statistics
   * @return statistics
  **/
  @ApiModelProperty(value = "")
  public List<MeasurementRes> getStatistics() {
    return statistics;
  }

  public void setStatistics(List<MeasurementRes> statistics) {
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
    MeasurementStatisticsListRes measurementStatisticsListRes = (MeasurementStatisticsListRes) o;
    return Objects.equals(this.statistics, measurementStatisticsListRes.statistics);
  }

  @Override
  public int hashCode() {
    return Objects.hash(statistics);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class MeasurementStatisticsListRes {\n");
    
    // List.toString prints each MeasurementRes inline, and toIndentedString shifts their inner
    // lines four more spaces.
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
    return o.toString().replace("\n", "\n    ");
  }

}
