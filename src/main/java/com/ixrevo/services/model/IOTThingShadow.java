/*
 * Holds eight optional String settings, each mapped by Gson to the JSON key named in its
 * @SerializedName annotation, so a JSON object with those keys can be read into one instance or
 * written from it. Each field can be set through a fluent method that returns this, so calls can
 * be chained, or through a plain setter, and its getter returns the stored value unchanged. Every
 * field starts as null, and nothing here parses or checks the strings, so values that look numeric
 * stay text. equals, hashCode and toString all read the same eight fields, so a new field has to
 * be added to all three to keep them consistent.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * IOTThingShadow
 */


public class IOTThingShadow   {
  /**
   * Null until set; Gson leaves it null when the JSON lacks the key, and by default Gson omits
   * null fields when writing, so an unset value simply disappears from the output.
   */
  @SerializedName("activeSide")
  private String activeSide = null;

  @SerializedName("globalFlags")
  private String globalFlags = null;

  @SerializedName("safebeingSting")
  private String safebeingSting = null;

  @SerializedName("algoFallThd")
  private String algoFallThd = null;

  @SerializedName("algoPFallThd")
  private String algoPFallThd = null;

  @SerializedName("algoDrinkAdaboostAThd")
  private String algoDrinkAdaboostAThd = null;

  @SerializedName("algoDrinkAdaboostBThd")
  private String algoDrinkAdaboostBThd = null;

  @SerializedName("algoSmokeThdB")
  private String algoSmokeThdB = null;

  /**
   * Stores the value and returns this, so new IOTThingShadow().activeSide("a").globalFlags("b")
   * builds one object in a single expression; every other field has the same pair of fluent method
   * and setter.
   */
  public IOTThingShadow activeSide(String activeSide) {
    this.activeSide = activeSide;
    return this;
  }

   /**
   * Get activeSide
   * @return activeSide
  **/
  @ApiModelProperty(value = "")
  public String getActiveSide() {
    return activeSide;
  }

  public void setActiveSide(String activeSide) {
    this.activeSide = activeSide;
  }

  public IOTThingShadow globalFlags(String globalFlags) {
    this.globalFlags = globalFlags;
    return this;
  }

   /**
   * Get globalFlags
   * @return globalFlags
  **/
  @ApiModelProperty(value = "")
  public String getGlobalFlags() {
    return globalFlags;
  }

  public void setGlobalFlags(String globalFlags) {
    this.globalFlags = globalFlags;
  }

  public IOTThingShadow safebeingSting(String safebeingSting) {
    this.safebeingSting = safebeingSting;
    return this;
  }

   /**
   * Get safebeingSting
   * @return safebeingSting
  **/
  @ApiModelProperty(value = "")
  public String getSafebeingSting() {
    return safebeingSting;
  }

  public void setSafebeingSting(String safebeingSting) {
    this.safebeingSting = safebeingSting;
  }

  public IOTThingShadow algoFallThd(String algoFallThd) {
    this.algoFallThd = algoFallThd;
    return this;
  }

   /**
   * Get algoFallThd
   * @return algoFallThd
  **/
  @ApiModelProperty(value = "")
  public String getAlgoFallThd() {
    return algoFallThd;
  }

  public void setAlgoFallThd(String algoFallThd) {
    this.algoFallThd = algoFallThd;
  }

  public IOTThingShadow algoPFallThd(String algoPFallThd) {
    this.algoPFallThd = algoPFallThd;
    return this;
  }

   /**
   * Get algoPFallThd
   * @return algoPFallThd
  **/
  @ApiModelProperty(value = "")
  public String getAlgoPFallThd() {
    return algoPFallThd;
  }

  public void setAlgoPFallThd(String algoPFallThd) {
    this.algoPFallThd = algoPFallThd;
  }

  public IOTThingShadow algoDrinkAdaboostAThd(String algoDrinkAdaboostAThd) {
    this.algoDrinkAdaboostAThd = algoDrinkAdaboostAThd;
    return this;
  }

   /**
   * Get algoDrinkAdaboostAThd
   * @return algoDrinkAdaboostAThd
  **/
  @ApiModelProperty(value = "")
  public String getAlgoDrinkAdaboostAThd() {
    return algoDrinkAdaboostAThd;
  }

  public void setAlgoDrinkAdaboostAThd(String algoDrinkAdaboostAThd) {
    this.algoDrinkAdaboostAThd = algoDrinkAdaboostAThd;
  }

  public IOTThingShadow algoDrinkAdaboostBThd(String algoDrinkAdaboostBThd) {
    this.algoDrinkAdaboostBThd = algoDrinkAdaboostBThd;
    return this;
  }

   /**
   * Get algoDrinkAdaboostBThd
   * @return algoDrinkAdaboostBThd
  **/
  @ApiModelProperty(value = "")
  public String getAlgoDrinkAdaboostBThd() {
    return algoDrinkAdaboostBThd;
  }

  public void setAlgoDrinkAdaboostBThd(String algoDrinkAdaboostBThd) {
    this.algoDrinkAdaboostBThd = algoDrinkAdaboostBThd;
  }

  public IOTThingShadow algoSmokeThdB(String algoSmokeThdB) {
    this.algoSmokeThdB = algoSmokeThdB;
    return this;
  }

   /**
   * Get algoSmokeThdB
   * @return algoSmokeThdB
  **/
  @ApiModelProperty(value = "")
  public String getAlgoSmokeThdB() {
    return algoSmokeThdB;
  }

  public void setAlgoSmokeThdB(String algoSmokeThdB) {
    this.algoSmokeThdB = algoSmokeThdB;
  }


  /**
   * Two objects are equal only when both are exactly IOTThingShadow (getClass, so a subclass
   * instance never equals a base instance) and all eight fields match by Objects.equals, where two
   * nulls count as equal.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    IOTThingShadow iOTThingShadow = (IOTThingShadow) o;
    return Objects.equals(this.activeSide, iOTThingShadow.activeSide) &&
        Objects.equals(this.globalFlags, iOTThingShadow.globalFlags) &&
        Objects.equals(this.safebeingSting, iOTThingShadow.safebeingSting) &&
        Objects.equals(this.algoFallThd, iOTThingShadow.algoFallThd) &&
        Objects.equals(this.algoPFallThd, iOTThingShadow.algoPFallThd) &&
        Objects.equals(this.algoDrinkAdaboostAThd, iOTThingShadow.algoDrinkAdaboostAThd) &&
        Objects.equals(this.algoDrinkAdaboostBThd, iOTThingShadow.algoDrinkAdaboostBThd) &&
        Objects.equals(this.algoSmokeThdB, iOTThingShadow.algoSmokeThdB);
  }

  /**
   * Hashes the same eight fields that equals compares, so equal objects always give equal hashes;
   * changing any field after using the object as a HashMap key or HashSet member changes its hash,
   * and the collection will no longer find it.
   */
  @Override
  public int hashCode() {
    return Objects.hash(activeSide, globalFlags, safebeingSting, algoFallThd, algoPFallThd, algoDrinkAdaboostAThd, algoDrinkAdaboostBThd, algoSmokeThdB);
  }


  /**
   * Prints a class header and then one line per field, so with only activeSide set to "L" the
   * output has lines such as "    activeSide: L" and "    globalFlags: null".
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class IOTThingShadow {\n");
    
    sb.append("    activeSide: ").append(toIndentedString(activeSide)).append("\n");
    sb.append("    globalFlags: ").append(toIndentedString(globalFlags)).append("\n");
    sb.append("    safebeingSting: ").append(toIndentedString(safebeingSting)).append("\n");
    sb.append("    algoFallThd: ").append(toIndentedString(algoFallThd)).append("\n");
    sb.append("    algoPFallThd: ").append(toIndentedString(algoPFallThd)).append("\n");
    sb.append("    algoDrinkAdaboostAThd: ").append(toIndentedString(algoDrinkAdaboostAThd)).append("\n");
    sb.append("    algoDrinkAdaboostBThd: ").append(toIndentedString(algoDrinkAdaboostBThd)).append("\n");
    sb.append("    algoSmokeThdB: ").append(toIndentedString(algoSmokeThdB)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the text null instead of causing a NullPointerException.
    if (o == null) {
      return "null";
    }
    // For example "x\ny" becomes "x\n    y", so a value that spans several lines stays lined up
    // under its field label.
    return o.toString().replace("\n", "\n    ");
  }

}
