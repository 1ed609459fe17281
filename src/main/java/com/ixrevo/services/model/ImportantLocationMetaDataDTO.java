/*
 * Holds four optional tuning values, two whole numbers and two decimals, and Gson maps each one to
 * a JSON key. Boxed types keep an unset value null so it can be told apart from zero, and callers
 * must check for null before unboxing or a NullPointerException follows. Nothing here checks
 * ranges, so negative counts or radii are stored as given. equals, hashCode and toString all read
 * the same four fields.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * class to store metadata about important location settings
 */
public class ImportantLocationMetaDataDTO   {
  /**
   * Assigning this to an int with int n = getNumOfWeeksToClusterLocations() throws a
   * NullPointerException while the field is still null.
   */
  @SerializedName("numOfWeeksToClusterLocations")
  private Integer numOfWeeksToClusterLocations = null;

  @SerializedName("numOfMinToFilterPois")
  private Integer numOfMinToFilterPois = null;

  /**
   * Because this is a Double, the comparison in equals follows Double.equals, where 0.0 and -0.0
   * count as different and NaN equals NaN, unlike the == operator on double values.
   */
  @SerializedName("percentToConsiderPoi")
  private Double percentToConsiderPoi = null;

  /**
   * Stored exactly as read, so a JSON value of 0.5 gives 0.5, with no rounding or range check.
   */
  @SerializedName("radiusKm")
  private Double radiusKm = null;

  /**
   * Chaining setter; new
   * ImportantLocationMetaDataDTO().numOfWeeksToClusterLocations(4).radiusKm(1.5) leaves the other
   * two fields null.
   */
  public ImportantLocationMetaDataDTO numOfWeeksToClusterLocations(Integer numOfWeeksToClusterLocations) {
    this.numOfWeeksToClusterLocations = numOfWeeksToClusterLocations;
    return this;
  }

   /**
   * Get numOfWeeksToClusterLocations
   * @return numOfWeeksToClusterLocations
  **/
  @ApiModelProperty(value = "")
  public Integer getNumOfWeeksToClusterLocations() {
    return numOfWeeksToClusterLocations;
  }

  public void setNumOfWeeksToClusterLocations(Integer numOfWeeksToClusterLocations) {
    this.numOfWeeksToClusterLocations = numOfWeeksToClusterLocations;
  }

  public ImportantLocationMetaDataDTO numOfMinToFilterPois(Integer numOfMinToFilterPois) {
    this.numOfMinToFilterPois = numOfMinToFilterPois;
    return this;
  }

   /**
   * Get numOfMinToFilterPois
   * @return numOfMinToFilterPois
  **/
  @ApiModelProperty(value = "")
  public Integer getNumOfMinToFilterPois() {
    return numOfMinToFilterPois;
  }

  public void setNumOfMinToFilterPois(Integer numOfMinToFilterPois) {
    this.numOfMinToFilterPois = numOfMinToFilterPois;
  }

  public ImportantLocationMetaDataDTO percentToConsiderPoi(Double percentToConsiderPoi) {
    this.percentToConsiderPoi = percentToConsiderPoi;
    return this;
  }

   /**
   * Get percentToConsiderPoi
   * @return percentToConsiderPoi
  **/
  @ApiModelProperty(value = "")
  public Double getPercentToConsiderPoi() {
    return percentToConsiderPoi;
  }

  public void setPercentToConsiderPoi(Double percentToConsiderPoi) {
    this.percentToConsiderPoi = percentToConsiderPoi;
  }

  public ImportantLocationMetaDataDTO radiusKm(Double radiusKm) {
    this.radiusKm = radiusKm;
    return this;
  }

   /**
   * Get radiusKm
   * @return radiusKm
  **/
  @ApiModelProperty(value = "")
  public Double getRadiusKm() {
    return radiusKm;
  }

  public void setRadiusKm(Double radiusKm) {
    this.radiusKm = radiusKm;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ImportantLocationMetaDataDTO importantLocationMetaDataDTO = (ImportantLocationMetaDataDTO) o;
    // Integer fields compare by value, so two objects that each hold 4 match even when their
    // Integer instances differ; a field that is null in one object and 0 in the other does not
    // match.
    return Objects.equals(this.numOfWeeksToClusterLocations, importantLocationMetaDataDTO.numOfWeeksToClusterLocations) &&
        Objects.equals(this.numOfMinToFilterPois, importantLocationMetaDataDTO.numOfMinToFilterPois) &&
        Objects.equals(this.percentToConsiderPoi, importantLocationMetaDataDTO.percentToConsiderPoi) &&
        Objects.equals(this.radiusKm, importantLocationMetaDataDTO.radiusKm);
  }

  @Override
  public int hashCode() {
    return Objects.hash(numOfWeeksToClusterLocations, numOfMinToFilterPois, percentToConsiderPoi, radiusKm);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ImportantLocationMetaDataDTO {\n");
    
    // Null fields print as null and numbers through their own toString, so a radiusKm of 1.5
    // prints as "    radiusKm: 1.5".
    sb.append("    numOfWeeksToClusterLocations: ").append(toIndentedString(numOfWeeksToClusterLocations)).append("\n");
    sb.append("    numOfMinToFilterPois: ").append(toIndentedString(numOfMinToFilterPois)).append("\n");
    sb.append("    percentToConsiderPoi: ").append(toIndentedString(percentToConsiderPoi)).append("\n");
    sb.append("    radiusKm: ").append(toIndentedString(radiusKm)).append("\n");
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
    return o.toString().replace("\n", "\n    ");
  }

}
