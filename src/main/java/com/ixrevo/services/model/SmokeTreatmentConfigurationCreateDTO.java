/*
 * Holds eleven values as a Gson-mapped value object: two Long ids, three counts, four weights
 * named social, emotional, rational and financial, a text description and a flag. The four weights
 * start at 25 and every other field starts as null. Values are set by chained methods that return
 * the same instance or by plain setters and are read by getters, with no validation and no
 * required order. equals, hashCode and toString cover all eleven fields.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class SmokeTreatmentConfigurationCreateDTO {
  /**
   * Starts as null like every non-weight field, so it stays null until set and Gson's default
   * writer leaves its key out of the JSON.
   */
  @SerializedName("configId")
  private Long configId = null;

  @SerializedName("dailyGoal")
  private Integer dailyGoal = null;

  @SerializedName("averageCigarettesPerDay")
  private Integer averageCigarettesPerDay = null;

  @SerializedName("alertAfterCigaretteNo")
  private Integer alertAfterCigaretteNo = null;

  /**
   * The four weights start at 25 each, so an instance where none is set holds 25 + 25 + 25 + 25 =
   * 100 in total. Their setters accept any Integer, null included, and do not adjust the other
   * three, so setting social to 40 alone raises the sum to 115.
   */
  @SerializedName("social")
  private Integer social = 25;

  /**
   * Gson builds this object through its no-argument constructor, so a weight whose key is absent
   * from the incoming JSON keeps its starting 25.
   */
  @SerializedName("emotional")
  private Integer emotional = 25;

  @SerializedName("rational")
  private Integer rational = 25;

  @SerializedName("financial")
  private Integer financial = 25;

  @SerializedName("treatmentDescription")
  private String treatmentDescription = null;

  @SerializedName("smokeTreatmentMethodId")
  private Long smokeTreatmentMethodId = null;

  @SerializedName("disableUserSetting")
  private Boolean disableUserSetting = null;

  /**
   * Stores the id and returns this so calls chain, as in configId(3L).dailyGoal(10).social(40);
   * each chained method below differs from its setter only in returning the instance.
   */
  public SmokeTreatmentConfigurationCreateDTO configId(Long configId) {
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

  public SmokeTreatmentConfigurationCreateDTO dailyGoal(Integer dailyGoal) {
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

  public SmokeTreatmentConfigurationCreateDTO averageCigarettesPerDay(Integer averageCigarettesPerDay) {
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

  public SmokeTreatmentConfigurationCreateDTO alertAfterCigaretteNo(Integer alertAfterCigaretteNo) {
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

  /**
   * Replaces the starting 25 with whatever is passed, so social(null) leaves the weight null and
   * later prints as null.
   */
  public SmokeTreatmentConfigurationCreateDTO social(Integer social) {
    this.social = social;
    return this;
  }


   /**
   * Get social
   * @return social
  **/
  @ApiModelProperty(value = "")
  public Integer getSocial() {
    return social;
  }

  public void setSocial(Integer social) {
    this.social = social;
  }

  public SmokeTreatmentConfigurationCreateDTO emotional(Integer emotional) {
    this.emotional = emotional;
    return this;
  }


   /**
   * Get emotional
   * @return emotional
  **/
  @ApiModelProperty(value = "")
  public Integer getEmotional() {
    return emotional;
  }

  public void setEmotional(Integer emotional) {
    this.emotional = emotional;
  }

  public SmokeTreatmentConfigurationCreateDTO rational(Integer rational) {
    this.rational = rational;
    return this;
  }


   /**
   * Get rational
   * @return rational
  **/
  @ApiModelProperty(value = "")
  public Integer getRational() {
    return rational;
  }

  public void setRational(Integer rational) {
    this.rational = rational;
  }

  public SmokeTreatmentConfigurationCreateDTO financial(Integer financial) {
    this.financial = financial;
    return this;
  }


   /**
   * Get financial
   * @return financial
  **/
  @ApiModelProperty(value = "")
  public Integer getFinancial() {
    return financial;
  }

  public void setFinancial(Integer financial) {
    this.financial = financial;
  }

  public SmokeTreatmentConfigurationCreateDTO treatmentDescription(String treatmentDescription) {
    this.treatmentDescription = treatmentDescription;
    return this;
  }


   /**
   * Get treatmentDescription
   * @return treatmentDescription
  **/
  @ApiModelProperty(value = "")
  public String getTreatmentDescription() {
    return treatmentDescription;
  }

  public void setTreatmentDescription(String treatmentDescription) {
    this.treatmentDescription = treatmentDescription;
  }

  public SmokeTreatmentConfigurationCreateDTO smokeTreatmentMethodId(Long smokeTreatmentMethodId) {
    this.smokeTreatmentMethodId = smokeTreatmentMethodId;
    return this;
  }


   /**
   * Get smokeTreatmentMethodId
   * @return smokeTreatmentMethodId
  **/
  @ApiModelProperty(value = "")
  public Long getSmokeTreatmentMethodId() {
    return smokeTreatmentMethodId;
  }

  public void setSmokeTreatmentMethodId(Long smokeTreatmentMethodId) {
    this.smokeTreatmentMethodId = smokeTreatmentMethodId;
  }

  public SmokeTreatmentConfigurationCreateDTO disableUserSetting(Boolean disableUserSetting) {
    this.disableUserSetting = disableUserSetting;
    return this;
  }


   /**
   * Get disableUserSetting
   * @return disableUserSetting
  **/
  @ApiModelProperty(value = "")
  public Boolean isDisableUserSetting() {
    // Returns the Boolean wrapper, null until set, so unboxing the result on an unset instance
    // throws NullPointerException.
    return disableUserSetting;
  }

  public void setDisableUserSetting(Boolean disableUserSetting) {
    this.disableUserSetting = disableUserSetting;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Requires the exact same runtime class, so subclasses never compare equal; a null argument
    // returns false rather than throwing.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SmokeTreatmentConfigurationCreateDTO smokeTreatmentConfigurationCreateDTO = (SmokeTreatmentConfigurationCreateDTO) o;
    // Because the weights start at 25, two fresh instances are equal, and one read by Gson from
    // JSON without weight keys equals one built in code with the weights untouched.
    return Objects.equals(this.configId, smokeTreatmentConfigurationCreateDTO.configId) &&
        Objects.equals(this.dailyGoal, smokeTreatmentConfigurationCreateDTO.dailyGoal) &&
        Objects.equals(this.averageCigarettesPerDay, smokeTreatmentConfigurationCreateDTO.averageCigarettesPerDay) &&
        Objects.equals(this.alertAfterCigaretteNo, smokeTreatmentConfigurationCreateDTO.alertAfterCigaretteNo) &&
        Objects.equals(this.social, smokeTreatmentConfigurationCreateDTO.social) &&
        Objects.equals(this.emotional, smokeTreatmentConfigurationCreateDTO.emotional) &&
        Objects.equals(this.rational, smokeTreatmentConfigurationCreateDTO.rational) &&
        Objects.equals(this.financial, smokeTreatmentConfigurationCreateDTO.financial) &&
        Objects.equals(this.treatmentDescription, smokeTreatmentConfigurationCreateDTO.treatmentDescription) &&
        Objects.equals(this.smokeTreatmentMethodId, smokeTreatmentConfigurationCreateDTO.smokeTreatmentMethodId) &&
        Objects.equals(this.disableUserSetting, smokeTreatmentConfigurationCreateDTO.disableUserSetting);
  }

  @Override
  public int hashCode() {
    // Hashes the eleven fields that equals compares, so equal instances share a hash code; both
    // lists have to change together.
    return Objects.hash(configId, dailyGoal, averageCigarettesPerDay, alertAfterCigaretteNo, social, emotional, rational, financial, treatmentDescription, smokeTreatmentMethodId, disableUserSetting);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SmokeTreatmentConfigurationCreateDTO {\n");
    
    sb.append("    configId: ").append(toIndentedString(configId)).append("\n");
    sb.append("    dailyGoal: ").append(toIndentedString(dailyGoal)).append("\n");
    sb.append("    averageCigarettesPerDay: ").append(toIndentedString(averageCigarettesPerDay)).append("\n");
    sb.append("    alertAfterCigaretteNo: ").append(toIndentedString(alertAfterCigaretteNo)).append("\n");
    sb.append("    social: ").append(toIndentedString(social)).append("\n");
    sb.append("    emotional: ").append(toIndentedString(emotional)).append("\n");
    sb.append("    rational: ").append(toIndentedString(rational)).append("\n");
    sb.append("    financial: ").append(toIndentedString(financial)).append("\n");
    // A multi-line description keeps its later lines indented, so text a, newline, b prints as a
    // followed by a line of four spaces and b under this label.
    sb.append("    treatmentDescription: ").append(toIndentedString(treatmentDescription)).append("\n");
    sb.append("    smokeTreatmentMethodId: ").append(toIndentedString(smokeTreatmentMethodId)).append("\n");
    sb.append("    disableUserSetting: ").append(toIndentedString(disableUserSetting)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null field prints as the word null instead of throwing.
    if (o == null) {
      return "null";
    }
    // Only the line breaks are changed, so single-line values such as the numbers and ids print
    // exactly as their own toString gives them.
    return o.toString().replace("\n", "\n    ");
  }

}
