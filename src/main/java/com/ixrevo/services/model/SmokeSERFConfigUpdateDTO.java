/*
 * Carries a configuration id and four integer values, under the keys social, emotional, rational
 * and financial, as a Gson-mapped update object. Values are set through chained fluent methods or
 * setters and read through getters. Every getter is marked required in the Swagger annotation, but
 * that only affects the generated API description: nothing here rejects null or checks value
 * ranges. equals, hashCode and toString all read the same five fields.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class SmokeSERFConfigUpdateDTO {
  /**
   * Long wrapper, so a configId missing from the JSON stays null rather than 0.
   */
  @SerializedName("configId")
  private Long configId = null;

  @SerializedName("social")
  private Integer social = null;

  @SerializedName("emotional")
  private Integer emotional = null;

  @SerializedName("rational")
  private Integer rational = null;

  @SerializedName("financial")
  private Integer financial = null;

  public SmokeSERFConfigUpdateDTO configId(Long configId) {
    this.configId = configId;
    return this;
  }

   /**
   * Get configId
   * @return configId
  **/
  @ApiModelProperty(required = true, value = "")
  public Long getConfigId() {
    // required = true only describes the model in the API documentation; the setter and Gson still
    // accept and store null.
    return configId;
  }

  public void setConfigId(Long configId) {
    this.configId = configId;
  }

  /**
   * Returns this for chaining, e.g. new
   * SmokeSERFConfigUpdateDTO().configId(1L).social(3).emotional(2).
   */
  public SmokeSERFConfigUpdateDTO social(Integer social) {
    this.social = social;
    return this;
  }

   /**
   * Get social
   * @return social
  **/
  @ApiModelProperty(required = true, value = "")
  public Integer getSocial() {
    // The score is returned as an Integer wrapper, so null comes back when it was never set, and
    // no bounds are applied to it.
    return social;
  }

  public void setSocial(Integer social) {
    this.social = social;
  }

  public SmokeSERFConfigUpdateDTO emotional(Integer emotional) {
    this.emotional = emotional;
    return this;
  }

   /**
   * Get emotional
   * @return emotional
  **/
  @ApiModelProperty(required = true, value = "")
  public Integer getEmotional() {
    return emotional;
  }

  public void setEmotional(Integer emotional) {
    this.emotional = emotional;
  }

  public SmokeSERFConfigUpdateDTO rational(Integer rational) {
    this.rational = rational;
    return this;
  }

   /**
   * Get rational
   * @return rational
  **/
  @ApiModelProperty(required = true, value = "")
  public Integer getRational() {
    return rational;
  }

  public void setRational(Integer rational) {
    this.rational = rational;
  }

  public SmokeSERFConfigUpdateDTO financial(Integer financial) {
    this.financial = financial;
    return this;
  }

   /**
   * Get financial
   * @return financial
  **/
  @ApiModelProperty(required = true, value = "")
  public Integer getFinancial() {
    return financial;
  }

  public void setFinancial(Integer financial) {
    this.financial = financial;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass keeps equality restricted to exact instances of this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SmokeSERFConfigUpdateDTO smokeSERFConfigUpdateDTO = (SmokeSERFConfigUpdateDTO) o;
    // All five fields must match by value; the chain stops at the first difference.
    return Objects.equals(this.configId, smokeSERFConfigUpdateDTO.configId) &&
        Objects.equals(this.social, smokeSERFConfigUpdateDTO.social) &&
        Objects.equals(this.emotional, smokeSERFConfigUpdateDTO.emotional) &&
        Objects.equals(this.rational, smokeSERFConfigUpdateDTO.rational) &&
        Objects.equals(this.financial, smokeSERFConfigUpdateDTO.financial);
  }

  @Override
  public int hashCode() {
    // Uses the same five fields as equals; with all five null the hash is 31 raised to the fifth
    // power, 28629151.
    return Objects.hash(configId, social, emotional, rational, financial);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class SmokeSERFConfigUpdateDTO {\n");
    
    // One indented line per field, matching the order of the fields as declared.
    sb.append("    configId: ").append(toIndentedString(configId)).append("\n");
    sb.append("    social: ").append(toIndentedString(social)).append("\n");
    sb.append("    emotional: ").append(toIndentedString(emotional)).append("\n");
    sb.append("    rational: ").append(toIndentedString(rational)).append("\n");
    sb.append("    financial: ").append(toIndentedString(financial)).append("\n");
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
    // Every line break in a value gains four spaces, so "a\nb" prints as "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }

}
