/*
 * Bundles three tuning values, a sigma, an algorithm threshold and a minimum day count, as a
 * Gson-mapped data object. The JSON keys come from @SerializedName. Fields start as null and are
 * filled through chained fluent methods, plain setters or deserialization. equals, hashCode and
 * toString each cover all three fields.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * ChangeInActivityMetaDataDTO
 */

public class ChangeInActivityMetaDataDTO {

  /**
   * Boxed Double, so a missing JSON key leaves null rather than 0.0. Callers must check before
   * unboxing.
   */
  @SerializedName("sigma")
  private Double sigma = null;

  @SerializedName("algoThreshold")
  private Double algoThreshold = null;

  /**
   * Boxed Integer that stays null when the JSON omits it.
   */
  @SerializedName("minNumOfDaysToDetectChange")
  private Integer minNumOfDaysToDetectChange = null;

  /**
   * Returns this so values chain, e.g. new
   * ChangeInActivityMetaDataDTO().sigma(2.0).algoThreshold(0.5).
   */
  public ChangeInActivityMetaDataDTO sigma(Double sigma) {
    this.sigma = sigma;
    return this;
  }

   /**
   * Get sigma
   * @return sigma
  **/
  @ApiModelProperty(value = "")
  public Double getSigma() {
    return sigma;
  }

  public void setSigma(Double sigma) {
    this.sigma = sigma;
  }

  public ChangeInActivityMetaDataDTO algoThreshold(Double algoThreshold) {
    this.algoThreshold = algoThreshold;
    return this;
  }

   /**
   * Get algoThreshold
   * @return algoThreshold
  **/
  @ApiModelProperty(value = "")
  public Double getAlgoThreshold() {
    return algoThreshold;
  }

  public void setAlgoThreshold(Double algoThreshold) {
    this.algoThreshold = algoThreshold;
  }

  public ChangeInActivityMetaDataDTO minNumOfDaysToDetectChange(Integer minNumOfDaysToDetectChange) {
    this.minNumOfDaysToDetectChange = minNumOfDaysToDetectChange;
    return this;
  }

   /**
   * Get minNumOfDaysToDetectChange
   * @return minNumOfDaysToDetectChange
  **/
  @ApiModelProperty(value = "")
  public Integer getMinNumOfDaysToDetectChange() {
    return minNumOfDaysToDetectChange;
  }

  public void setMinNumOfDaysToDetectChange(Integer minNumOfDaysToDetectChange) {
    this.minNumOfDaysToDetectChange = minNumOfDaysToDetectChange;
  }


  /**
   * Exact class match means subclasses never compare equal.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ChangeInActivityMetaDataDTO changeInActivityMetaDataDTO = (ChangeInActivityMetaDataDTO) o;
    // Objects.equals delegates to Double.equals for the two doubles, so NaN equals NaN but 0.0
    // does not equal -0.0, unlike the == operator.
    return Objects.equals(this.sigma, changeInActivityMetaDataDTO.sigma) &&
        Objects.equals(this.algoThreshold, changeInActivityMetaDataDTO.algoThreshold) &&
        Objects.equals(this.minNumOfDaysToDetectChange, changeInActivityMetaDataDTO.minNumOfDaysToDetectChange);
  }

  @Override
  public int hashCode() {
    // Combines the same three fields that equals compares, so equal instances hash alike.
    return Objects.hash(sigma, algoThreshold, minNumOfDaysToDetectChange);
  }


  @Override
  public String toString() {

    StringBuilder b = new StringBuilder();
    b.append("class ChangeInActivityMetaDataDTO {\n");
    
    b.append("    sigma: ").append(toIndentedString(sigma)).append("\n");
    b.append("    algoThreshold: ").append(toIndentedString(algoThreshold)).append("\n");
    b.append("    minNumOfDaysToDetectChange: ").append(toIndentedString(minNumOfDaysToDetectChange)).append("\n");
    b.append("}");
    return b.toString();
  }


  /**
   * Maps null to "null" and indents continuation lines of multi-line values by four spaces, e.g.
   * "p\nq" becomes "p\n    q".
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }


}
