/*
 * Wraps a list of blood pressure readings returned by the service under the statistics key. The
 * list starts empty, so items can be appended right away with addStatisticsItem, or the whole list
 * can be swapped through the fluent method or the setter.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * BloodPressureStatisticsListRes
 */
public class BloodPressureStatisticsListRes {
  /**
   * Initialised to an empty ArrayList so addStatisticsItem works on a fresh instance and a JSON
   * body without the key leaves an empty list.
   */
  @SerializedName("statistics")
  private List<BloodPressureRes> statistics = new ArrayList<>();

  /**
   * Keeps the caller's list itself, not a copy; after passing null here, addStatisticsItem throws
   * a NullPointerException.
   */
  public BloodPressureStatisticsListRes statistics(List<BloodPressureRes> statistics) {
    this.statistics = statistics;
    return this;
  }

  /**
   * Appends to whatever list is current; if that is a caller's unmodifiable list, add throws
   * UnsupportedOperationException.
   */
  public BloodPressureStatisticsListRes addStatisticsItem(BloodPressureRes statisticsItem) {
    this.statistics.add(statisticsItem);
    return this;
  }

   /**
   * Get statistics
   * @return statistics
  **/
  @ApiModelProperty(required = true, value = "")
  public List<BloodPressureRes> getStatistics() {
    // Returns the live list, so changes made through it show in this object.
    return statistics;
  }

  public void setStatistics(List<BloodPressureRes> statistics) {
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
    BloodPressureStatisticsListRes bloodPressureStatisticsListRes = (BloodPressureStatisticsListRes) o;
    // Lists are equal when they hold equal readings in the same order, so the same readings in a
    // different order differ.
    return Objects.equals(this.statistics, bloodPressureStatisticsListRes.statistics);
  }

  @Override
  public int hashCode() {
    return Objects.hash(statistics);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class BloodPressureStatisticsListRes {\n");
    
    // The list's own toString prints each reading's multi-line dump, and the indentation step
    // shifts those lines four spaces under the label.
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
