/*
 * Holds the three parameters of a change detector, a sigma, a threshold and a minimum number of
 * days, as a Gson-mapped data object. Every field is nullable and starts as null. Values arrive
 * through chained fluent methods, bean setters or Gson, which maps each field by its
 * @SerializedName key. Equality, hashing and the text dump all use the same three fields.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * ChangeInSleepDurationMetaDataDTO
 */

public class ChangeInSleepDurationMetaDataDTO {

  /**
   * Boxed Double rather than double, so an omitted JSON key is visible as null instead of silently
   * becoming 0.0.
   */
  @SerializedName("sigma")
  private Double sigma = null;

  @SerializedName("algoThreshold")
  private Double algoThreshold = null;

  /**
   * Stays null when not supplied. A caller that unboxes it to int without a check gets a
   * NullPointerException.
   */
  @SerializedName("minNumOfDaysToDetectChange")
  private Integer minNumOfDaysToDetectChange = null;

  /**
   * Sets the value and returns this, allowing a chain such as
   * sigma(1.5).minNumOfDaysToDetectChange(7).
   */
  public ChangeInSleepDurationMetaDataDTO sigma(Double sigma) {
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

  public ChangeInSleepDurationMetaDataDTO algoThreshold(Double algoThreshold) {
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

  public ChangeInSleepDurationMetaDataDTO minNumOfDaysToDetectChange(Integer minNumOfDaysToDetectChange) {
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
   * Requires the exact same runtime class, so an instance of a subclass or of a sibling DTO with
   * identical fields is never equal.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ChangeInSleepDurationMetaDataDTO changeInSleepDurationMetaDataDTO = (ChangeInSleepDurationMetaDataDTO) o;
    // Doubles are compared with Double.equals semantics: two NaN values match, while 0.0 and -0.0
    // do not.
    return Objects.equals(this.sigma, changeInSleepDurationMetaDataDTO.sigma) &&
        Objects.equals(this.algoThreshold, changeInSleepDurationMetaDataDTO.algoThreshold) &&
        Objects.equals(this.minNumOfDaysToDetectChange, changeInSleepDurationMetaDataDTO.minNumOfDaysToDetectChange);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields equals uses, so equal objects produce equal hash codes.
    return Objects.hash(sigma, algoThreshold, minNumOfDaysToDetectChange);
  }



  @Override
  public String toString() {

    StringBuilder b = new StringBuilder();
    b.append("class ChangeInSleepDurationMetaDataDTO {\n");

    b.append("    sigma: ").append(toIndentedString(sigma)).append("\n");
    b.append("    algoThreshold: ").append(toIndentedString(algoThreshold)).append("\n");
    b.append("    minNumOfDaysToDetectChange: ").append(toIndentedString(minNumOfDaysToDetectChange)).append("\n");
    b.append("}");
    return b.toString();
  }


  /**
   * Returns "null" for a missing value. Otherwise it inserts four spaces after each newline so
   * nested multi-line output stays indented.
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }


}
