/*
 * Holds the text and title of a daily tip alert as a Gson-mapped value object, built through
 * chained fluent methods or setters and read through getters. equals, hashCode and toString all
 * use both fields.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class SmokeDailyTipAlertMetadataDTO {
  /**
   * Both strings start null; an empty string and null are distinct values here and in equals.
   */
  @SerializedName("dailyTip")
  private String dailyTip = null;

  @SerializedName("title")
  private String title = null;

  /**
   * Returns this, so new SmokeDailyTipAlertMetadataDTO().title("t").dailyTip("d") builds the
   * object in one expression.
   */
  public SmokeDailyTipAlertMetadataDTO dailyTip(String dailyTip) {
    this.dailyTip = dailyTip;
    return this;
  }

   /**
   * Get dailyTip
   * @return dailyTip
  **/
  @ApiModelProperty(value = "")
  public String getDailyTip() {
    return dailyTip;
  }

  public void setDailyTip(String dailyTip) {
    this.dailyTip = dailyTip;
  }

  public SmokeDailyTipAlertMetadataDTO title(String title) {
    this.title = title;
    return this;
  }

   /**
   * Get title
   * @return title
  **/
  @ApiModelProperty(value = "")
  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SmokeDailyTipAlertMetadataDTO smokeDailyTipAlertMetadataDTO = (SmokeDailyTipAlertMetadataDTO) o;
    // Both fields must match by value, and two nulls count as a match.
    return Objects.equals(this.dailyTip, smokeDailyTipAlertMetadataDTO.dailyTip) &&
        Objects.equals(this.title, smokeDailyTipAlertMetadataDTO.title);
  }

  @Override
  public int hashCode() {
    return Objects.hash(dailyTip, title);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class SmokeDailyTipAlertMetadataDTO {\n");
    
    sb.append("    dailyTip: ").append(toIndentedString(dailyTip)).append("\n");
    sb.append("    title: ").append(toIndentedString(title)).append("\n");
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
    // A multi-line tip such as "one\ntwo" prints its second line indented four spaces, aligned
    // under the dailyTip label.
    return o.toString().replace("\n", "\n    ");
  }

}
