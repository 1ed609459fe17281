/*
 * Represents the settings for detecting a change in sleep quality, namely sigma, an algorithm
 * threshold and a minimum number of days, as a Gson-mapped data object. Fields default to null and
 * can be set with fluent methods that return this, with void setters, or by Gson using the
 * @SerializedName keys. equals and hashCode compare and hash all three fields. toString renders
 * them one per line through toIndentedString.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * ChangeInSleepQualityMetaDataDTO
 */

public class ChangeInSleepQualityMetaDataDTO {

    /**
     * Boxed Double, null until assigned. A missing JSON key keeps it null rather than zero.
     */
    @SerializedName("sigma")
    private Double sigma = null;

    @SerializedName("algoThreshold")
    private Double algoThreshold = null;

    /**
     * Boxed Integer that stays null when absent, so code that needs a day count must supply its
     * own fallback.
     */
    @SerializedName("minNumOfDaysToDetectChange")
    private Integer minNumOfDaysToDetectChange = null;

    /**
     * Returns this so several values can be set in one expression, e.g.
     * sigma(2.0).algoThreshold(0.3).
     */
    public ChangeInSleepQualityMetaDataDTO sigma(Double sigma) {
        this.sigma = sigma;
        return this;
    }

    /**
     * Get sigma
     *
     * @return sigma
     **/
    @ApiModelProperty(value = "")
    public Double getSigma() {
        return sigma;
    }

    public void setSigma(Double sigma) {
        this.sigma = sigma;
    }

    public ChangeInSleepQualityMetaDataDTO algoThreshold(Double algoThreshold) {
        this.algoThreshold = algoThreshold;
        return this;
    }

    /**
     * Get algoThreshold
     *
     * @return algoThreshold
     **/
    @ApiModelProperty(value = "")
    public Double getAlgoThreshold() {
        return algoThreshold;
    }

    public void setAlgoThreshold(Double algoThreshold) {
        this.algoThreshold = algoThreshold;
    }

    public ChangeInSleepQualityMetaDataDTO minNumOfDaysToDetectChange(Integer minNumOfDaysToDetectChange) {
        this.minNumOfDaysToDetectChange = minNumOfDaysToDetectChange;
        return this;
    }

    /**
     * Get minNumOfDaysToDetectChange
     *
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
     * Identity short-circuits first. After that it requires an exact class match, so subclasses
     * are never equal.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ChangeInSleepQualityMetaDataDTO changeInSleepQualityMetaDataDTO = (ChangeInSleepQualityMetaDataDTO) o;
        // All three fields must match. For the doubles, Double.equals treats NaN as equal to NaN
        // and 0.0 as different from -0.0.
        return Objects.equals(this.sigma, changeInSleepQualityMetaDataDTO.sigma) &&
                Objects.equals(this.algoThreshold, changeInSleepQualityMetaDataDTO.algoThreshold) &&
                Objects.equals(this.minNumOfDaysToDetectChange, changeInSleepQualityMetaDataDTO.minNumOfDaysToDetectChange);
    }

    @Override
    public int hashCode() {
        // Built from the same fields equals compares, which keeps the two methods consistent when
        // the object is used as a map key.
        return Objects.hash(sigma, algoThreshold, minNumOfDaysToDetectChange);
    }


    @Override
    public String toString() {

        StringBuilder b = new StringBuilder();
        b.append("class ChangeInSleepQualityMetaDataDTO {\n");

        b.append("    sigma: ").append(toIndentedString(sigma)).append("\n");
        b.append("    algoThreshold: ").append(toIndentedString(algoThreshold)).append("\n");
        b.append("    minNumOfDaysToDetectChange: ").append(toIndentedString(minNumOfDaysToDetectChange)).append("\n");
        b.append("}");
        return b.toString();
    }


    /**
     * Null becomes "null". Any other value has four spaces added after each newline, so "a\nb" is
     * printed as "a\n    b".
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }


}
