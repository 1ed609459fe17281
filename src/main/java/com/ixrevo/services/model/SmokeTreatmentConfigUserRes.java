/*
 * Holds nine optional settings as a value object mapped to JSON by Gson: a Long config id, a daily
 * goal, an average per day, an alert threshold, a price, three flags and a Hand. Compared with
 * SmokeTreatmentConfigUserReq it adds configId and disableUserSetting and keeps the other fields
 * under the same JSON keys. Values go in through chained methods that return the same instance or
 * through plain setters, and come out through getters, with no checks and no required call order.
 * equals, hashCode and toString all cover the same nine fields.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class SmokeTreatmentConfigUserRes {
  /**
   * configId is a Long, so an id beyond the int range fits; like every field here it starts as
   * null and stays null until set, and Gson by default omits null fields when writing JSON.
   */
  @SerializedName("configId")
  private Long configId = null;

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
   * SmokeTreatmentConfigUserReq has no field matching this flag.
   */
  @SerializedName("disableUserSetting")
  private Boolean disableUserSetting = null;

  @SerializedName("hand")
  private Hand hand = null;

  /**
   * Stores the id and returns this so calls chain, for example configId(7L).dailyGoal(10); every
   * chained method in this class differs from its setter only by that return.
   */
  public SmokeTreatmentConfigUserRes configId(Long configId) {
    this.configId = configId;
    return this;
  }


   /**
   * Get configId
   * @return configId
  **/
  @ApiModelProperty(value = "")
  public Long getConfigId() {
    return configId;
  }

  public void setConfigId(Long configId) {
    this.configId = configId;
  }

  public SmokeTreatmentConfigUserRes dailyGoal(Integer dailyGoal) {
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

  public SmokeTreatmentConfigUserRes averageCigarettesPerDay(Integer averageCigarettesPerDay) {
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

  public SmokeTreatmentConfigUserRes alertAfterCigaretteNo(Integer alertAfterCigaretteNo) {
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

  public SmokeTreatmentConfigUserRes priceOfTwentyCig(Integer priceOfTwentyCig) {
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

  public SmokeTreatmentConfigUserRes muteSmokeNotification(Boolean muteSmokeNotification) {
    this.muteSmokeNotification = muteSmokeNotification;
    return this;
  }


   /**
   * Get muteSmokeNotification
   * @return muteSmokeNotification
  **/
  @ApiModelProperty(value = "")
  public Boolean isMuteSmokeNotification() {
    return muteSmokeNotification;
  }

  public void setMuteSmokeNotification(Boolean muteSmokeNotification) {
    this.muteSmokeNotification = muteSmokeNotification;
  }

  public SmokeTreatmentConfigUserRes muteDailyTip(Boolean muteDailyTip) {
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

  public SmokeTreatmentConfigUserRes disableUserSetting(Boolean disableUserSetting) {
    this.disableUserSetting = disableUserSetting;
    return this;
  }


   /**
   * Get disableUserSetting
   * @return disableUserSetting
  **/
  @ApiModelProperty(value = "")
  public Boolean isDisableUserSetting() {
    // Returns the Boolean wrapper, which stays null until set, so unboxing it in a condition on an
    // unset instance throws NullPointerException.
    return disableUserSetting;
  }

  public void setDisableUserSetting(Boolean disableUserSetting) {
    this.disableUserSetting = disableUserSetting;
  }

  public SmokeTreatmentConfigUserRes hand(Hand hand) {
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
    // Matches only the exact same runtime class, so a subclass instance is never equal to this
    // one; a null argument returns false.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SmokeTreatmentConfigUserRes smokeTreatmentConfigUserRes = (SmokeTreatmentConfigUserRes) o;
    // configId takes part in the comparison, so two instances with identical settings but ids 1
    // and 2 are not equal; Objects.equals lets two nulls match.
    return Objects.equals(this.configId, smokeTreatmentConfigUserRes.configId) &&
        Objects.equals(this.dailyGoal, smokeTreatmentConfigUserRes.dailyGoal) &&
        Objects.equals(this.averageCigarettesPerDay, smokeTreatmentConfigUserRes.averageCigarettesPerDay) &&
        Objects.equals(this.alertAfterCigaretteNo, smokeTreatmentConfigUserRes.alertAfterCigaretteNo) &&
        Objects.equals(this.priceOfTwentyCig, smokeTreatmentConfigUserRes.priceOfTwentyCig) &&
        Objects.equals(this.muteSmokeNotification, smokeTreatmentConfigUserRes.muteSmokeNotification) &&
        Objects.equals(this.muteDailyTip, smokeTreatmentConfigUserRes.muteDailyTip) &&
        Objects.equals(this.disableUserSetting, smokeTreatmentConfigUserRes.disableUserSetting) &&
        Objects.equals(this.hand, smokeTreatmentConfigUserRes.hand);
  }

  @Override
  public int hashCode() {
    // Uses the same nine fields as equals so that equal instances always hash alike; keep the two
    // lists in step when fields change.
    return Objects.hash(configId, dailyGoal, averageCigarettesPerDay, alertAfterCigaretteNo, priceOfTwentyCig, muteSmokeNotification, muteDailyTip, disableUserSetting, hand);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Lays out one line per field, indented four spaces, between a class-name header and a closing
    // brace.
    sb.append("class SmokeTreatmentConfigUserRes {\n");
    
    sb.append("    configId: ").append(toIndentedString(configId)).append("\n");
    sb.append("    dailyGoal: ").append(toIndentedString(dailyGoal)).append("\n");
    sb.append("    averageCigarettesPerDay: ").append(toIndentedString(averageCigarettesPerDay)).append("\n");
    sb.append("    alertAfterCigaretteNo: ").append(toIndentedString(alertAfterCigaretteNo)).append("\n");
    sb.append("    priceOfTwentyCig: ").append(toIndentedString(priceOfTwentyCig)).append("\n");
    sb.append("    muteSmokeNotification: ").append(toIndentedString(muteSmokeNotification)).append("\n");
    sb.append("    muteDailyTip: ").append(toIndentedString(muteDailyTip)).append("\n");
    sb.append("    disableUserSetting: ").append(toIndentedString(disableUserSetting)).append("\n");
    sb.append("    hand: ").append(toIndentedString(hand)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A field that was never set prints as null rather than throwing on toString.
    if (o == null) {
      return "null";
    }
    // Adds four spaces after each line break in a nested value's text, so a Hand whose toString
    // spans three lines stays indented under the hand label.
    return o.toString().replace("\n", "\n    ");
  }


}
