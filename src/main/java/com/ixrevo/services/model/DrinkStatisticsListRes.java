/*
 * Carries a drink statistics result: a time unit, a list of DrinkStatisticsRes entries, and two
 * boxed integer volumes, mapped to JSON by Gson through the SerializedName keys. The list starts
 * as an empty ArrayList so addStatisticsItem works on a new object, and the other fields start
 * null. equals, hashCode and toString cover all four fields, and the list is compared element by
 * element.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DrinkStatisticsListRes   {
  @SerializedName("statisticsUnit")
  private TimeUnit statisticsUnit = null;

  /**
   * Whatever list is passed to statistics() or setStatistics() is stored as is, without copying.
   * Later changes made through the caller's reference show up here, and items added here show up
   * in the caller's list.
   */
  @SerializedName("statistics")
  private List<DrinkStatisticsRes> statistics = new ArrayList<>();

  /**
   * dailyVolMl and avgCupVolMl may be null. Unboxing a null one into an int throws
   * NullPointerException.
   */
  @SerializedName("dailyVolMl")
  private Integer dailyVolMl = null;

  @SerializedName("avgCupVolMl")
  private Integer avgCupVolMl = null;

  public DrinkStatisticsListRes statisticsUnit(TimeUnit statisticsUnit) {
    this.statisticsUnit = statisticsUnit;
    return this;
  }

   /**
   * Get statisticsUnit
   * @return statisticsUnit
  **/
  @ApiModelProperty(value = "")
  public TimeUnit getStatisticsUnit() {
    return statisticsUnit;
  }

  public void setStatisticsUnit(TimeUnit statisticsUnit) {
    this.statisticsUnit = statisticsUnit;
  }

  public DrinkStatisticsListRes statistics(List<DrinkStatisticsRes> statistics) {
    this.statistics = statistics;
    return this;
  }

  /**
   * Appends to the currently stored list. After statistics(null) or setStatistics(null) this
   * throws NullPointerException, and on an unmodifiable list passed in it throws
   * UnsupportedOperationException.
   */
  public DrinkStatisticsListRes addStatisticsItem(DrinkStatisticsRes statisticsItem) {
    this.statistics.add(statisticsItem);
    return this;
  }

   /**
   * Get statistics
   * @return statistics
  **/
  @ApiModelProperty(required = true, value = "")
  public List<DrinkStatisticsRes> getStatistics() {
    return statistics;
  }

  public void setStatistics(List<DrinkStatisticsRes> statistics) {
    this.statistics = statistics;
  }

  public DrinkStatisticsListRes dailyVolMl(Integer dailyVolMl) {
    this.dailyVolMl = dailyVolMl;
    return this;
  }

   /**
   * Get dailyVolMl
   * @return dailyVolMl
  **/
  @ApiModelProperty(value = "")
  public Integer getDailyVolMl() {
    return dailyVolMl;
  }

  public void setDailyVolMl(Integer dailyVolMl) {
    this.dailyVolMl = dailyVolMl;
  }

  public DrinkStatisticsListRes avgCupVolMl(Integer avgCupVolMl) {
    this.avgCupVolMl = avgCupVolMl;
    return this;
  }

   /**
   * Get avgCupVolMl
   * @return avgCupVolMl
  **/
  @ApiModelProperty(value = "")
  public Integer getAvgCupVolMl() {
    return avgCupVolMl;
  }

  public void setAvgCupVolMl(Integer avgCupVolMl) {
    this.avgCupVolMl = avgCupVolMl;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DrinkStatisticsListRes drinkStatisticsListRes = (DrinkStatisticsListRes) o;
    // List equality depends on order: lists holding a then b and b then a are unequal even with
    // the same elements.
    return Objects.equals(this.statisticsUnit, drinkStatisticsListRes.statisticsUnit) &&
        Objects.equals(this.statistics, drinkStatisticsListRes.statistics) &&
        Objects.equals(this.dailyVolMl, drinkStatisticsListRes.dailyVolMl) &&
        Objects.equals(this.avgCupVolMl, drinkStatisticsListRes.avgCupVolMl);
  }

  @Override
  public int hashCode() {
    return Objects.hash(statisticsUnit, statistics, dailyVolMl, avgCupVolMl);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class DrinkStatisticsListRes {\n");
    
    sb.append("    statisticsUnit: ").append(toIndentedString(statisticsUnit)).append("\n");
    // The list's own toString wraps its elements in brackets separated by commas, and
    // toIndentedString then indents any line breaks inside the elements' text.
    sb.append("    statistics: ").append(toIndentedString(statistics)).append("\n");
    sb.append("    dailyVolMl: ").append(toIndentedString(dailyVolMl)).append("\n");
    sb.append("    avgCupVolMl: ").append(toIndentedString(avgCupVolMl)).append("\n");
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
    // Adds four spaces after each newline, so nested DrinkStatisticsRes text stays indented under
    // the statistics line.
    return o.toString().replace("\n", "\n    ");
  }

}
