/*
 * Holds one drink statistics point made of a Date and a separate date string, a Double count, an
 * integer volume, an integer percentage and an outlier flag. All of these are boxed types and
 * start null. Gson maps each field by its SerializedName key. The Date and the date string are
 * stored independently, and nothing here derives one from the other or keeps them in step. equals,
 * hashCode and toString cover all six fields.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

public class DrinkStatisticsRes   {
  /**
   * The Date is kept by reference, so the caller and this object share one mutable instance.
   */
  @SerializedName("date")
  private Date date = null;

  /**
   * Because count is a Double, equals goes through Double.equals. Under that rule NaN equals NaN,
   * while 0.0 and -0.0 are unequal.
   */
  @SerializedName("count")
  private Double count = null;

  @SerializedName("sessionVolMl")
  private Integer sessionVolMl = null;

  @SerializedName("percents")
  private Integer percents = null;

  /**
   * outlier is a Boolean that may be null.
   */
  @SerializedName("outlier")
  private Boolean outlier = null;

  /**
   * dateStr is set only through its own fluent method or setter and is not produced from date.
   */
  @SerializedName("dateStr")
  private String dateStr = null;

  public DrinkStatisticsRes date(Date date) {
    this.date = date;
    return this;
  }

   /**
   * Get date
   * @return date
  **/
  @ApiModelProperty(value = "")
  public Date getDate() {
    return date;
  }

  public void setDate(Date date) {
    this.date = date;
  }

  public DrinkStatisticsRes count(Double count) {
    this.count = count;
    return this;
  }

   /**
   * Get count
   * @return count
  **/
  @ApiModelProperty(value = "")
  public Double getCount() {
    return count;
  }

  public void setCount(Double count) {
    this.count = count;
  }

  public DrinkStatisticsRes sessionVolMl(Integer sessionVolMl) {
    this.sessionVolMl = sessionVolMl;
    return this;
  }

   /**
   * Get sessionVolMl
   * @return sessionVolMl
  **/
  @ApiModelProperty(value = "")
  public Integer getSessionVolMl() {
    return sessionVolMl;
  }

  public void setSessionVolMl(Integer sessionVolMl) {
    this.sessionVolMl = sessionVolMl;
  }

  public DrinkStatisticsRes percents(Integer percents) {
    this.percents = percents;
    return this;
  }

   /**
   * Get percents
   * @return percents
  **/
  @ApiModelProperty(value = "")
  public Integer getPercents() {
    return percents;
  }

  public void setPercents(Integer percents) {
    this.percents = percents;
  }

  public DrinkStatisticsRes outlier(Boolean outlier) {
    this.outlier = outlier;
    return this;
  }

   /**
   * Get outlier
   * @return outlier
  **/
  @ApiModelProperty(value = "")
  public Boolean isOutlier() {
    return outlier;
  }

  public void setOutlier(Boolean outlier) {
    this.outlier = outlier;
  }

  public DrinkStatisticsRes dateStr(String dateStr) {
    this.dateStr = dateStr;
    return this;
  }

   /**
   * Get dateStr
   * @return dateStr
  **/
  @ApiModelProperty(value = "")
  public String getDateStr() {
    return dateStr;
  }

  public void setDateStr(String dateStr) {
    this.dateStr = dateStr;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DrinkStatisticsRes drinkStatisticsRes = (DrinkStatisticsRes) o;
    // The && chain stops at the first differing field. All six fields must match for a true
    // result.
    return Objects.equals(this.date, drinkStatisticsRes.date) &&
        Objects.equals(this.count, drinkStatisticsRes.count) &&
        Objects.equals(this.sessionVolMl, drinkStatisticsRes.sessionVolMl) &&
        Objects.equals(this.percents, drinkStatisticsRes.percents) &&
        Objects.equals(this.outlier, drinkStatisticsRes.outlier) &&
        Objects.equals(this.dateStr, drinkStatisticsRes.dateStr);
  }

  @Override
  public int hashCode() {
    // Objects.hash hashes the six fields as an array, and a null field contributes 0 to the
    // result.
    return Objects.hash(date, count, sessionVolMl, percents, outlier, dateStr);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class DrinkStatisticsRes {\n");
    
    sb.append("    date: ").append(toIndentedString(date)).append("\n");
    sb.append("    count: ").append(toIndentedString(count)).append("\n");
    sb.append("    sessionVolMl: ").append(toIndentedString(sessionVolMl)).append("\n");
    sb.append("    percents: ").append(toIndentedString(percents)).append("\n");
    sb.append("    outlier: ").append(toIndentedString(outlier)).append("\n");
    // Each field gets its own indented line, and null fields print as null, so a new object prints
    // six null lines.
    sb.append("    dateStr: ").append(toIndentedString(dateStr)).append("\n");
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
    // Indents continuation lines of a value's text by four spaces so they align under the field
    // name.
    return o.toString().replace("\n", "\n    ");
  }

}
