/*
 * Holds two nullable whole numbers, a daily goal and yesterday's count, which Gson maps to and
 * from the JSON keys given in each @SerializedName. Values are set either through chaining methods
 * that return the same instance or through plain setters. Equality, hashing and the text form all
 * cover exactly these two fields.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class SmokingDailyGoalSuccessMetadataDTO {
  @SerializedName("dailyGoal")
  private Integer dailyGoal = null;

  @SerializedName("smokedYesterday")
  private Integer smokedYesterday = null;

  /**
   * Returns this so calls can be chained, e.g. new
   * SmokingDailyGoalSuccessMetadataDTO().dailyGoal(5).smokedYesterday(7).
   */
  public SmokingDailyGoalSuccessMetadataDTO dailyGoal(Integer dailyGoal) {
    this.dailyGoal = dailyGoal;
    return this;
  }

   /**
   * Get dailyGoal
   * @return dailyGoal
  **/
  @ApiModelProperty(value = "")
  public Integer getDailyGoal() {
    return dailyGoal;
  }

  public void setDailyGoal(Integer dailyGoal) {
    this.dailyGoal = dailyGoal;
  }

  public SmokingDailyGoalSuccessMetadataDTO smokedYesterday(Integer smokedYesterday) {
    this.smokedYesterday = smokedYesterday;
    return this;
  }

   /**
   * Get smokedYesterday
   * @return smokedYesterday
  **/
  @ApiModelProperty(value = "")
  public Integer getSmokedYesterday() {
    return smokedYesterday;
  }

  public void setSmokedYesterday(Integer smokedYesterday) {
    this.smokedYesterday = smokedYesterday;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof means a subclass instance is never equal to
    // one of this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SmokingDailyGoalSuccessMetadataDTO smokingDailyGoalSuccessMetadataDTO = (SmokingDailyGoalSuccessMetadataDTO) o;
    // Objects.equals treats two nulls as equal, so two fresh instances with both fields unset
    // compare equal.
    return Objects.equals(this.dailyGoal, smokingDailyGoalSuccessMetadataDTO.dailyGoal) &&
        Objects.equals(this.smokedYesterday, smokingDailyGoalSuccessMetadataDTO.smokedYesterday);
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, so equal objects always share a hash.
    return Objects.hash(dailyGoal, smokedYesterday);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SmokingDailyGoalSuccessMetadataDTO {\n");
    
    sb.append("    dailyGoal: ").append(toIndentedString(dailyGoal)).append("\n");
    sb.append("    smokedYesterday: ").append(toIndentedString(smokedYesterday)).append("\n");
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
    // Indents every line after the first, so a value printed as "a\nb" becomes "a\n    b" beneath
    // its field label.
    return o.toString().replace("\n", "\n    ");
  }

}
