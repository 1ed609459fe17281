/*
 * Holds fifteen nullable numeric settings, ten of them Integer time, count and millilitre values
 * and five of them Double thresholds and a size factor, which Gson reads and writes under their
 * SerializedName keys. Values are set through plain setters or through same-named fluent methods
 * that return this for chaining. equals, hashCode and toString each walk all fifteen fields in one
 * fixed order, so a new field has to be added to all three to keep equal objects hashing alike.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class SipsToDrinkMetaDataDTO   {
  /**
   * Every field defaults to null, so a key missing from the JSON leaves it null, and unboxing such
   * a field into an int or double would throw NullPointerException.
   */
  @SerializedName("timeSlotInMinutesToFindDrink")
  private Integer timeSlotInMinutesToFindDrink = null;

  @SerializedName("overlapHandleTimeInMinutes")
  private Integer overlapHandleTimeInMinutes = null;

  @SerializedName("minPtsForCluster")
  private Integer minPtsForCluster = null;

  /**
   * Held in whole seconds per its name, unlike the two minute-based settings above, so a caller
   * mixing them must convert; an Integer cannot carry a fractional second.
   */
  @SerializedName("epsilonInSecForCluster")
  private Integer epsilonInSecForCluster = null;

  @SerializedName("significSipVolMl")
  private Integer significSipVolMl = null;

  /**
   * The two duration thresholds are Double while the millilitre volumes are Integer, so a JSON
   * value such as 1.5 is accepted here but fails to parse into the Integer fields.
   */
  @SerializedName("lowSipsDurationThreshold")
  private Double lowSipsDurationThreshold = null;

  @SerializedName("highSipsDurationThreshold")
  private Double highSipsDurationThreshold = null;

  @SerializedName("maxVolOfDrink")
  private Integer maxVolOfDrink = null;

  @SerializedName("maxSipsOfDrinkToDecreaseVol")
  private Integer maxSipsOfDrinkToDecreaseVol = null;

  /**
   * The three per-size volumes share names with the SMALL, MEDIUM and LARGE constants of
   * SipAlgoClassifier, but nothing in this class ties a volume to a constant.
   */
  @SerializedName("smallSipsVolMl")
  private Integer smallSipsVolMl = null;

  @SerializedName("mediumSipsVolMl")
  private Integer mediumSipsVolMl = null;

  @SerializedName("largeSipsVolMl")
  private Integer largeSipsVolMl = null;

  /**
   * No ordering between the two classification thresholds is enforced here; any pair, including
   * nulls, is stored as given.
   */
  @SerializedName("smallClfThreshold")
  private Double smallClfThreshold = null;

  @SerializedName("largeClfThreshold")
  private Double largeClfThreshold = null;
  
  @SerializedName("drinkSizeFactor")
  private Double drinkSizeFactor = null;
  
  /**
   * Stores the value and returns this, so settings chain, e.g. new
   * SipsToDrinkMetaDataDTO().timeSlotInMinutesToFindDrink(30).minPtsForCluster(3) sets two fields
   * and leaves the other thirteen null.
   */
  public SipsToDrinkMetaDataDTO timeSlotInMinutesToFindDrink(Integer timeSlotInMinutesToFindDrink) {
    this.timeSlotInMinutesToFindDrink = timeSlotInMinutesToFindDrink;
    return this;
  }

  /**
   * timeslot in min
   * @return timeSlotInMinutesToFindDrink
   **/
  @ApiModelProperty(value = "")
  public Integer getTimeSlotInMinutesToFindDrink() {
    // Returns the stored wrapper as is, null included; the ApiModelProperty on the getter
    // documents the property with an empty description.
    return timeSlotInMinutesToFindDrink;
  }

  /**
   * Bean-style setter for the same field the fluent method writes; neither checks the value, so
   * the two can be mixed freely.
   */
  public void setTimeSlotInMinutesToFindDrink(Integer timeSlotInMinutesToFindDrink) {
    this.timeSlotInMinutesToFindDrink = timeSlotInMinutesToFindDrink;
  }

  public SipsToDrinkMetaDataDTO overlapHandleTimeInMinutes(Integer overlapHandleTimeInMinutes) {
    this.overlapHandleTimeInMinutes = overlapHandleTimeInMinutes;
    return this;
  }

  /**
   * overlap handle time
   * @return overlapHandleTimeInMinutes
   **/
  @ApiModelProperty(value = "")
  public Integer getOverlapHandleTimeInMinutes() {
    return overlapHandleTimeInMinutes;
  }

  public void setOverlapHandleTimeInMinutes(Integer overlapHandleTimeInMinutes) {
    this.overlapHandleTimeInMinutes = overlapHandleTimeInMinutes;
  }

  public SipsToDrinkMetaDataDTO minPtsForCluster(Integer minPtsForCluster) {
    this.minPtsForCluster = minPtsForCluster;
    return this;
  }

  /**
   * number for clustering
   * @return minPtsForCluster
   **/
  @ApiModelProperty(value = "")
  public Integer getMinPtsForCluster() {
    return minPtsForCluster;
  }

  public void setMinPtsForCluster(Integer minPtsForCluster) {
    this.minPtsForCluster = minPtsForCluster;
  }

  public SipsToDrinkMetaDataDTO epsilonInSecForCluster(Integer epsilonInSecForCluster) {
    this.epsilonInSecForCluster = epsilonInSecForCluster;
    return this;
  }

  /**
   * epsilon
   * @return epsilonInSecForCluster
   **/
  @ApiModelProperty(value = "")
  public Integer getEpsilonInSecForCluster() {
    return epsilonInSecForCluster;
  }

  public void setEpsilonInSecForCluster(Integer epsilonInSecForCluster) {
    this.epsilonInSecForCluster = epsilonInSecForCluster;
  }

  public SipsToDrinkMetaDataDTO significSipVolMl(Integer significSipVolMl) {
    this.significSipVolMl = significSipVolMl;
    return this;
  }

  /**
   * significant sip volume in ml
   * @return significSipVolMl
   **/
  @ApiModelProperty(value = "")
  public Integer getSignificSipVolMl() {
    return significSipVolMl;
  }

  public void setSignificSipVolMl(Integer significSipVolMl) {
    this.significSipVolMl = significSipVolMl;
  }

  /**
   * Taking a Double means a literal must be written as 2.0 or come from a double; an int literal
   * such as 2 does not compile here, because int boxes only to Integer.
   */
  public SipsToDrinkMetaDataDTO lowSipsDurationThreshold(Double lowSipsDurationThreshold) {
    this.lowSipsDurationThreshold = lowSipsDurationThreshold;
    return this;
  }

  /**
   * Get lowSipsDurationThreshold
   * @return lowSipsDurationThreshold
   **/
  @ApiModelProperty(value = "")
  public Double getLowSipsDurationThreshold() {
    return lowSipsDurationThreshold;
  }

  public void setLowSipsDurationThreshold(Double lowSipsDurationThreshold) {
    this.lowSipsDurationThreshold = lowSipsDurationThreshold;
  }

  public SipsToDrinkMetaDataDTO highSipsDurationThreshold(Double highSipsDurationThreshold) {
    this.highSipsDurationThreshold = highSipsDurationThreshold;
    return this;
  }

  /**
   * Get highSipsDurationThreshold
   * @return highSipsDurationThreshold
   **/
  @ApiModelProperty(value = "")
  public Double getHighSipsDurationThreshold() {
    return highSipsDurationThreshold;
  }

  public void setHighSipsDurationThreshold(Double highSipsDurationThreshold) {
    this.highSipsDurationThreshold = highSipsDurationThreshold;
  }

  /**
   * Only an int boxes to Integer, so a long or double volume needs an explicit cast before it can
   * be passed here.
   */
  public SipsToDrinkMetaDataDTO maxVolOfDrink(Integer maxVolOfDrink) {
    this.maxVolOfDrink = maxVolOfDrink;
    return this;
  }

  /**
   * Get maxVolOfDrink
   * @return maxVolOfDrink
   **/
  @ApiModelProperty(value = "")
  public Integer getMaxVolOfDrink() {
    return maxVolOfDrink;
  }

  public void setMaxVolOfDrink(Integer maxVolOfDrink) {
    this.maxVolOfDrink = maxVolOfDrink;
  }

  public SipsToDrinkMetaDataDTO maxSipsOfDrinkToDecreaseVol(Integer maxSipsOfDrinkToDecreaseVol) {
    this.maxSipsOfDrinkToDecreaseVol = maxSipsOfDrinkToDecreaseVol;
    return this;
  }

  /**
   * Get maxSipsOfDrinkToDecreaseVol
   * @return maxSipsOfDrinkToDecreaseVol
   **/
  @ApiModelProperty(value = "")
  public Integer getMaxSipsOfDrinkToDecreaseVol() {
    return maxSipsOfDrinkToDecreaseVol;
  }

  public void setMaxSipsOfDrinkToDecreaseVol(Integer maxSipsOfDrinkToDecreaseVol) {
    this.maxSipsOfDrinkToDecreaseVol = maxSipsOfDrinkToDecreaseVol;
  }

  public SipsToDrinkMetaDataDTO smallSipsVolMl(Integer smallSipsVolMl) {
    this.smallSipsVolMl = smallSipsVolMl;
    return this;
  }

  /**
   * vol in ml
   * @return smallSipsVolMl
   **/
  @ApiModelProperty(value = "")
  public Integer getSmallSipsVolMl() {
    return smallSipsVolMl;
  }

  public void setSmallSipsVolMl(Integer smallSipsVolMl) {
    this.smallSipsVolMl = smallSipsVolMl;
  }

  public SipsToDrinkMetaDataDTO mediumSipsVolMl(Integer mediumSipsVolMl) {
    this.mediumSipsVolMl = mediumSipsVolMl;
    return this;
  }

  /**
   * vol in ml
   * @return mediumSipsVolMl
   **/
  @ApiModelProperty(value = "")
  public Integer getMediumSipsVolMl() {
    return mediumSipsVolMl;
  }

  public void setMediumSipsVolMl(Integer mediumSipsVolMl) {
    this.mediumSipsVolMl = mediumSipsVolMl;
  }

  public SipsToDrinkMetaDataDTO largeSipsVolMl(Integer largeSipsVolMl) {
    this.largeSipsVolMl = largeSipsVolMl;
    return this;
  }

  /**
   * vol in ml
   * @return largeSipsVolMl
   **/
  @ApiModelProperty(value = "")
  public Integer getLargeSipsVolMl() {
    return largeSipsVolMl;
  }

  public void setLargeSipsVolMl(Integer largeSipsVolMl) {
    this.largeSipsVolMl = largeSipsVolMl;
  }

  /**
   * Like the other fluent methods it returns the same instance, not a new one, so every call in a
   * chain modifies one object.
   */
  public SipsToDrinkMetaDataDTO smallClfThreshold(Double smallClfThreshold) {
    this.smallClfThreshold = smallClfThreshold;
    return this;
  }

  /**
   * classification threshold
   * @return smallClfThreshold
   **/
  @ApiModelProperty(value = "")
  public Double getSmallClfThreshold() {
    return smallClfThreshold;
  }

  public void setSmallClfThreshold(Double smallClfThreshold) {
    this.smallClfThreshold = smallClfThreshold;
  }

  public SipsToDrinkMetaDataDTO largeClfThreshold(Double largeClfThreshold) {
    this.largeClfThreshold = largeClfThreshold;
    return this;
  }

  /**
   * classification threshold
   * @return largeClfThreshold
   **/
  @ApiModelProperty(value = "")
  public Double getLargeClfThreshold() {
    return largeClfThreshold;
  }

  public void setLargeClfThreshold(Double largeClfThreshold) {
    this.largeClfThreshold = largeClfThreshold;
  }

  public SipsToDrinkMetaDataDTO drinkSizeFactor(Double drinkSizeFactor) {
    this.drinkSizeFactor = drinkSizeFactor;
    return this;
  }

  /**
   * Get drinkSizeFactor
   * @return drinkSizeFactor
   **/
  @ApiModelProperty(value = "")
  public Double getDrinkSizeFactor() {
    return drinkSizeFactor;
  }

  /**
   * Plain setter for the last of the fifteen fields; passing null returns the field to its
   * default.
   */
  public void setDrinkSizeFactor(Double drinkSizeFactor) {
    this.drinkSizeFactor = drinkSizeFactor;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // An exact class match means a subclass instance never equals a plain SipsToDrinkMetaDataDTO,
    // even with identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SipsToDrinkMetaDataDTO sipToDrinkMetaDataDTO = (SipsToDrinkMetaDataDTO) o;
    // Stops at the first differing field in declaration order; Double fields compare with
    // Double.equals, so NaN equals NaN and 0.0 differs from -0.0, while Integer fields compare by
    // value, so two distinct boxed 300s match.
    return Objects.equals(this.timeSlotInMinutesToFindDrink, sipToDrinkMetaDataDTO.timeSlotInMinutesToFindDrink) &&
        Objects.equals(this.overlapHandleTimeInMinutes, sipToDrinkMetaDataDTO.overlapHandleTimeInMinutes) &&
        Objects.equals(this.minPtsForCluster, sipToDrinkMetaDataDTO.minPtsForCluster) &&
        Objects.equals(this.epsilonInSecForCluster, sipToDrinkMetaDataDTO.epsilonInSecForCluster) &&
        Objects.equals(this.significSipVolMl, sipToDrinkMetaDataDTO.significSipVolMl) &&
        Objects.equals(this.lowSipsDurationThreshold, sipToDrinkMetaDataDTO.lowSipsDurationThreshold) &&
        Objects.equals(this.highSipsDurationThreshold, sipToDrinkMetaDataDTO.highSipsDurationThreshold) &&
        Objects.equals(this.maxVolOfDrink, sipToDrinkMetaDataDTO.maxVolOfDrink) &&
        Objects.equals(this.maxSipsOfDrinkToDecreaseVol, sipToDrinkMetaDataDTO.maxSipsOfDrinkToDecreaseVol) &&
        Objects.equals(this.smallSipsVolMl, sipToDrinkMetaDataDTO.smallSipsVolMl) &&
        Objects.equals(this.mediumSipsVolMl, sipToDrinkMetaDataDTO.mediumSipsVolMl) &&
        Objects.equals(this.largeSipsVolMl, sipToDrinkMetaDataDTO.largeSipsVolMl) &&
        Objects.equals(this.smallClfThreshold, sipToDrinkMetaDataDTO.smallClfThreshold) &&
        Objects.equals(this.largeClfThreshold, sipToDrinkMetaDataDTO.largeClfThreshold) &&
        Objects.equals(this.drinkSizeFactor, sipToDrinkMetaDataDTO.drinkSizeFactor);
  }

  @Override
  public int hashCode() {
    // Hashes the fifteen fields in the order equals compares them, so equal objects share a hash;
    // Objects.hash builds a fresh varargs array on each call, and a null field adds 0.
    return Objects.hash(timeSlotInMinutesToFindDrink, overlapHandleTimeInMinutes, minPtsForCluster, epsilonInSecForCluster, significSipVolMl, lowSipsDurationThreshold, highSipsDurationThreshold, maxVolOfDrink, maxSipsOfDrinkToDecreaseVol, smallSipsVolMl, mediumSipsVolMl, largeSipsVolMl, smallClfThreshold, largeClfThreshold, drinkSizeFactor);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Produces one "    name: value" line per field between a header and a closing brace, e.g. an
    // object with only minPtsForCluster set to 3 shows "    minPtsForCluster: 3" and "null" on the
    // other fourteen lines.
    sb.append("class SipsToDrinkMetaDataDTO {\n");
    
    sb.append("    timeSlotInMinutesToFindDrink: ").append(toIndentedString(timeSlotInMinutesToFindDrink)).append("\n");
    sb.append("    overlapHandleTimeInMinutes: ").append(toIndentedString(overlapHandleTimeInMinutes)).append("\n");
    sb.append("    minPtsForCluster: ").append(toIndentedString(minPtsForCluster)).append("\n");
    sb.append("    epsilonInSecForCluster: ").append(toIndentedString(epsilonInSecForCluster)).append("\n");
    sb.append("    significSipVolMl: ").append(toIndentedString(significSipVolMl)).append("\n");
    sb.append("    lowSipsDurationThreshold: ").append(toIndentedString(lowSipsDurationThreshold)).append("\n");
    sb.append("    highSipsDurationThreshold: ").append(toIndentedString(highSipsDurationThreshold)).append("\n");
    sb.append("    maxVolOfDrink: ").append(toIndentedString(maxVolOfDrink)).append("\n");
    sb.append("    maxSipsOfDrinkToDecreaseVol: ").append(toIndentedString(maxSipsOfDrinkToDecreaseVol)).append("\n");
    sb.append("    smallSipsVolMl: ").append(toIndentedString(smallSipsVolMl)).append("\n");
    sb.append("    mediumSipsVolMl: ").append(toIndentedString(mediumSipsVolMl)).append("\n");
    sb.append("    largeSipsVolMl: ").append(toIndentedString(largeSipsVolMl)).append("\n");
    sb.append("    smallClfThreshold: ").append(toIndentedString(smallClfThreshold)).append("\n");
    sb.append("    largeClfThreshold: ").append(toIndentedString(largeClfThreshold)).append("\n");
    sb.append("    drinkSizeFactor: ").append(toIndentedString(drinkSizeFactor)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null fields print as the word null rather than failing on toString.
    if (o == null) {
      return "null";
    }
    // Indents every line after the first by four spaces so a multi-line value nests under its
    // label; Integer and Double text has no newline, so it passes through unchanged.
    return o.toString().replace("\n", "\n    ");
  }
}
