/*
 * Describes one statistics entry: its type name, a sort order, a chart flag, an image string, last
 * and total values kept as strings, and a unit. Gson maps each field to the JSON key in its
 * SerializedName. Every field starts null, so a key missing from the JSON leaves that field null.
 * Each field has a chaining setter that returns this, a getter and a void setter, and equals,
 * hashCode and toString cover all seven fields.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * UserAppStatisticsTypes
 */
public class UserAppStatisticsTypes {
  @SerializedName("statisticsType")
  private String statisticsType = null;

  /**
   * Boxed, so it can hold null as well as a number; code that reads it as an int must check for
   * null first.
   */
  @SerializedName("order")
  private Integer order = null;

  /**
   * The getter for this field is isIsChart, not getIsChart or isChart, and callers or
   * reflection-based tools must use that name.
   */
  @SerializedName("isChart")
  private Boolean isChart = null;

  @SerializedName("image")
  private String image = null;

  /**
   * lastValue and totalAmount are strings, so whoever sets them decides any number formatting, and
   * it is kept exactly as given.
   */
  @SerializedName("lastValue")
  private String lastValue = null;

  @SerializedName("totalAmount")
  private String totalAmount = null;

  @SerializedName("unit")
  private AppStatisticsTypeUnits unit = null;

  public UserAppStatisticsTypes statisticsType(String statisticsType) {
    this.statisticsType = statisticsType;
    return this;
  }

   /**
   * Get statisticsType
   * @return statisticsType
  **/
  @ApiModelProperty(value = "")
  public String getStatisticsType() {
    return statisticsType;
  }

  public void setStatisticsType(String statisticsType) {
    this.statisticsType = statisticsType;
  }

  public UserAppStatisticsTypes order(Integer order) {
    this.order = order;
    return this;
  }

   /**
   * Get order
   * @return order
  **/
  @ApiModelProperty(value = "")
  public Integer getOrder() {
    return order;
  }

  public void setOrder(Integer order) {
    this.order = order;
  }

  /**
   * Like the other chaining setters, this stores the value and returns this, so several fields can
   * be set in one expression.
   */
  public UserAppStatisticsTypes isChart(Boolean isChart) {
    this.isChart = isChart;
    return this;
  }

   /**
   * Get isChart
   * @return isChart
  **/
  @ApiModelProperty(value = "")
  public Boolean isIsChart() {
    // Returns the Boolean itself, which may be null. Using it directly in an if statement unboxes
    // it and throws NullPointerException when it is null.
    return isChart;
  }

  public void setIsChart(Boolean isChart) {
    this.isChart = isChart;
  }

  public UserAppStatisticsTypes image(String image) {
    this.image = image;
    return this;
  }

   /**
   * Get image
   * @return image
  **/
  @ApiModelProperty(value = "")
  public String getImage() {
    return image;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public UserAppStatisticsTypes lastValue(String lastValue) {
    this.lastValue = lastValue;
    return this;
  }

   /**
   * Get lastValue
   * @return lastValue
  **/
  @ApiModelProperty(value = "")
  public String getLastValue() {
    return lastValue;
  }

  public void setLastValue(String lastValue) {
    this.lastValue = lastValue;
  }

  public UserAppStatisticsTypes totalAmount(String totalAmount) {
    this.totalAmount = totalAmount;
    return this;
  }

   /**
   * Get totalAmount
   * @return totalAmount
  **/
  @ApiModelProperty(value = "")
  public String getTotalAmount() {
    return totalAmount;
  }

  public void setTotalAmount(String totalAmount) {
    this.totalAmount = totalAmount;
  }

  public UserAppStatisticsTypes unit(AppStatisticsTypeUnits unit) {
    this.unit = unit;
    return this;
  }

   /**
   * Get unit
   * @return unit
  **/
  @ApiModelProperty(value = "")
  public AppStatisticsTypeUnits getUnit() {
    return unit;
  }

  public void setUnit(AppStatisticsTypeUnits unit) {
    this.unit = unit;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    UserAppStatisticsTypes userAppStatisticsTypes = (UserAppStatisticsTypes) o;
    // Each field is compared with Objects.equals, so two nulls count as equal, and the && chain
    // stops at the first field that differs.
    return Objects.equals(this.statisticsType, userAppStatisticsTypes.statisticsType) &&
        Objects.equals(this.order, userAppStatisticsTypes.order) &&
        Objects.equals(this.isChart, userAppStatisticsTypes.isChart) &&
        Objects.equals(this.image, userAppStatisticsTypes.image) &&
        Objects.equals(this.lastValue, userAppStatisticsTypes.lastValue) &&
        Objects.equals(this.totalAmount, userAppStatisticsTypes.totalAmount) &&
        Objects.equals(this.unit, userAppStatisticsTypes.unit);
  }

  @Override
  public int hashCode() {
    // Hashes the same seven fields that equals compares, so equal objects always get equal hash
    // codes.
    return Objects.hash(statisticsType, order, isChart, image, lastValue, totalAmount, unit);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class UserAppStatisticsTypes {\n");
    
    // Each field prints on its own line after four spaces of indent, and a null field shows as the
    // word null.
    sb.append("    statisticsType: ").append(toIndentedString(statisticsType)).append("\n");
    sb.append("    order: ").append(toIndentedString(order)).append("\n");
    sb.append("    isChart: ").append(toIndentedString(isChart)).append("\n");
    sb.append("    image: ").append(toIndentedString(image)).append("\n");
    sb.append("    lastValue: ").append(toIndentedString(lastValue)).append("\n");
    sb.append("    totalAmount: ").append(toIndentedString(totalAmount)).append("\n");
    sb.append("    unit: ").append(toIndentedString(unit)).append("\n");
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
