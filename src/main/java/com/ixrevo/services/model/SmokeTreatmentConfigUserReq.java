/*
 * Holds seven optional settings as a value object that Gson reads from and writes to JSON through
 * the keys in its annotations: a daily goal, an average per day, an alert threshold, a price, two
 * mute flags and a Hand. Values go in through chained methods that return the same instance or
 * through plain setters, and come out through getters. Nothing checks ranges or needs a call
 * order. Equality, hashing and the text form all use the same seven fields, so instances with
 * matching values count as one key in a hash-based collection.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class SmokeTreatmentConfigUserReq {
  /**
   * Every field starts as null rather than a number or false, so a value never supplied stays
   * null; under Gson's default settings a null field is left out of the JSON it writes.
   */
  @SerializedName("dailyGoal")
  private Integer dailyGoal = null;

  @SerializedName("averageCigarettesPerDay")
  private Integer averageCigarettesPerDay = null;

  @SerializedName("alertAfterCigaretteNo")
  private Integer alertAfterCigaretteNo = null;

  @SerializedName("priceOfTwentyCig")
  private Integer priceOfTwentyCig = null;

  @SerializedName("muteSmokeNotification")
  private Boolean muteSmokeNotification = null;

  @SerializedName("muteDailyTip")
  private Boolean muteDailyTip = null;

  /**
   * Equality and the printed form of this field come from Hand's own equals and toString.
   */
  @SerializedName("hand")
  private Hand hand = null;

  /**
   * Stores the value and returns this, so calls such as
   * dailyGoal(10).averageCigarettesPerDay(20).hand(h) build one instance in a single expression;
   * the other chained methods below work the same way.
   */
  public SmokeTreatmentConfigUserReq dailyGoal(Integer dailyGoal) {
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

  public SmokeTreatmentConfigUserReq averageCigarettesPerDay(Integer averageCigarettesPerDay) {
    this.averageCigarettesPerDay = averageCigarettesPerDay;
    return this;
  }


   /**
   * Get averageCigarettesPerDay
   * @return averageCigarettesPerDay
  **/
  @ApiModelProperty(value = "")
  public Integer getAverageCigarettesPerDay() {
    return averageCigarettesPerDay;
  }

  public void setAverageCigarettesPerDay(Integer averageCigarettesPerDay) {
    this.averageCigarettesPerDay = averageCigarettesPerDay;
  }

  public SmokeTreatmentConfigUserReq alertAfterCigaretteNo(Integer alertAfterCigaretteNo) {
    this.alertAfterCigaretteNo = alertAfterCigaretteNo;
    return this;
  }


   /**
   * Get alertAfterCigaretteNo
   * @return alertAfterCigaretteNo
  **/
  @ApiModelProperty(value = "")
  public Integer getAlertAfterCigaretteNo() {
    return alertAfterCigaretteNo;
  }

  public void setAlertAfterCigaretteNo(Integer alertAfterCigaretteNo) {
    this.alertAfterCigaretteNo = alertAfterCigaretteNo;
  }

  public SmokeTreatmentConfigUserReq priceOfTwentyCig(Integer priceOfTwentyCig) {
    this.priceOfTwentyCig = priceOfTwentyCig;
    return this;
  }


   /**
   * Get priceOfTwentyCig
   * @return priceOfTwentyCig
  **/
  @ApiModelProperty(value = "")
  public Integer getPriceOfTwentyCig() {
    return priceOfTwentyCig;
  }

  public void setPriceOfTwentyCig(Integer priceOfTwentyCig) {
    this.priceOfTwentyCig = priceOfTwentyCig;
  }

  public SmokeTreatmentConfigUserReq muteSmokeNotification(Boolean muteSmokeNotification) {
    this.muteSmokeNotification = muteSmokeNotification;
    return this;
  }


   /**
   * Get muteSmokeNotification
   * @return muteSmokeNotification
  **/
  @ApiModelProperty(value = "")
  public Boolean isMuteSmokeNotification() {
    // Returns the Boolean wrapper, which is null until set, so using the result directly in an if
    // throws NullPointerException on an unset instance.
    return muteSmokeNotification;
  }

  public void setMuteSmokeNotification(Boolean muteSmokeNotification) {
    this.muteSmokeNotification = muteSmokeNotification;
  }

  public SmokeTreatmentConfigUserReq muteDailyTip(Boolean muteDailyTip) {
    this.muteDailyTip = muteDailyTip;
    return this;
  }


   /**
   * Get muteDailyTip
   * @return muteDailyTip
  **/
  @ApiModelProperty(value = "")
  public Boolean isMuteDailyTip() {
    return muteDailyTip;
  }

  public void setMuteDailyTip(Boolean muteDailyTip) {
    this.muteDailyTip = muteDailyTip;
  }

  public SmokeTreatmentConfigUserReq hand(Hand hand) {
    this.hand = hand;
    return this;
  }


   /**
   * Get hand
   * @return hand
  **/
  @ApiModelProperty(value = "")
  public Hand getHand() {
    return hand;
  }

  public void setHand(Hand hand) {
    this.hand = hand;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Compares exact runtime classes rather than using instanceof, so a subclass instance never
    // equals a plain one and the relation stays symmetric; null gives false instead of throwing.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SmokeTreatmentConfigUserReq smokeTreatmentConfigUserReq = (SmokeTreatmentConfigUserReq) o;
    // Objects.equals treats two nulls as equal, so two fresh instances with nothing set compare
    // equal.
    return Objects.equals(this.dailyGoal, smokeTreatmentConfigUserReq.dailyGoal) &&
        Objects.equals(this.averageCigarettesPerDay, smokeTreatmentConfigUserReq.averageCigarettesPerDay) &&
        Objects.equals(this.alertAfterCigaretteNo, smokeTreatmentConfigUserReq.alertAfterCigaretteNo) &&
        Objects.equals(this.priceOfTwentyCig, smokeTreatmentConfigUserReq.priceOfTwentyCig) &&
        Objects.equals(this.muteSmokeNotification, smokeTreatmentConfigUserReq.muteSmokeNotification) &&
        Objects.equals(this.muteDailyTip, smokeTreatmentConfigUserReq.muteDailyTip) &&
        Objects.equals(this.hand, smokeTreatmentConfigUserReq.hand);
  }

  @Override
  public int hashCode() {
    // Hashes the same seven fields that equals compares, which keeps equal instances at equal hash
    // codes; a field added to one method must be added to the other.
    return Objects.hash(dailyGoal, averageCigarettesPerDay, alertAfterCigaretteNo, priceOfTwentyCig, muteSmokeNotification, muteDailyTip, hand);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Writes one line per field, each indented four spaces, between the class-name header and a
    // closing brace.
    sb.append("class SmokeTreatmentConfigUserReq {\n");
    
    sb.append("    dailyGoal: ").append(toIndentedString(dailyGoal)).append("\n");
    sb.append("    averageCigarettesPerDay: ").append(toIndentedString(averageCigarettesPerDay)).append("\n");
    sb.append("    alertAfterCigaretteNo: ").append(toIndentedString(alertAfterCigaretteNo)).append("\n");
    sb.append("    priceOfTwentyCig: ").append(toIndentedString(priceOfTwentyCig)).append("\n");
    sb.append("    muteSmokeNotification: ").append(toIndentedString(muteSmokeNotification)).append("\n");
    sb.append("    muteDailyTip: ").append(toIndentedString(muteDailyTip)).append("\n");
    sb.append("    hand: ").append(toIndentedString(hand)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A missing value prints as the word null instead of causing a NullPointerException on
    // toString.
    if (o == null) {
      return "null";
    }
    // Indents every line after the first of a nested value's text by four more spaces, so a value
    // printing as a, newline, b appears as a followed by four spaces and b, aligned under its
    // field name.
    return o.toString().replace("\n", "\n    ");
  }


}
