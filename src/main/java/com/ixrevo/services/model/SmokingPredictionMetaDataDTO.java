/*
 * Carries twenty nullable tuning values, whole numbers as Integer and fractional ones as Double,
 * which Gson fills from or writes to JSON under the key named in each @SerializedName. Nothing
 * here checks or derives a value. Every field starts null and can be set through a chaining method
 * that returns this or through a void setter, then read back through its getter. equals, hashCode
 * and toString each walk all twenty fields in the same declared order. A newly added field has to
 * be added to all three, and given its accessors, to take part in comparison, hashing and
 * printing.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class SmokingPredictionMetaDataDTO {
  @SerializedName("numOfWeeksToClusterLocations")
  private Integer numOfWeeksToClusterLocations = null;

  /**
   * Boxed Double rather than double, so a JSON document without this key leaves null, and
   * assigning the getter's result to a primitive double then throws NullPointerException on
   * unboxing.
   */
  @SerializedName("accuracyThreshold")
  private Double accuracyThreshold = null;

  @SerializedName("clusterRadius")
  private Double clusterRadius = null;

  @SerializedName("locationPctThreshold")
  private Double locationPctThreshold = null;

  @SerializedName("smokePctThreshold")
  private Double smokePctThreshold = null;

  /**
   * Integer fields follow the same rule: absent means null, and reading the value into an int
   * without a null check fails at unboxing.
   */
  @SerializedName("timeRadiusInMin")
  private Integer timeRadiusInMin = null;

  @SerializedName("timeGaussianSigma")
  private Double timeGaussianSigma = null;

  /**
   * Nothing in this class ties maxClusters to minClusters; any pair that arrives, even one with
   * min above max, is stored unchanged.
   */
  @SerializedName("maxClusters")
  private Integer maxClusters = null;

  @SerializedName("minClusters")
  private Integer minClusters = null;

  @SerializedName("minClustersFactorOfAvgSmokes")
  private Double minClustersFactorOfAvgSmokes = null;

  @SerializedName("maxRatio")
  private Double maxRatio = null;

  /**
   * Likewise, no ordering between timeDeltaMinValue and timeDeltaMaxValue is enforced here.
   */
  @SerializedName("timeDeltaMinValue")
  private Integer timeDeltaMinValue = null;

  @SerializedName("timeDeltaMaxValue")
  private Integer timeDeltaMaxValue = null;

  @SerializedName("timeDeltaBinNo")
  private Integer timeDeltaBinNo = null;

  @SerializedName("timeDeltaNightThresholdHour")
  private Integer timeDeltaNightThresholdHour = null;

  @SerializedName("timeDeltaMaxDegree")
  private Integer timeDeltaMaxDegree = null;

  @SerializedName("timeDeltaMinSmokes")
  private Integer timeDeltaMinSmokes = null;

  /**
   * Any double, including zero and negative values, is kept as given, because this class has no
   * range check.
   */
  @SerializedName("dbScanEpsilon")
  private Double dbScanEpsilon = null;

  @SerializedName("dbScanMinPts")
  private Integer dbScanMinPts = null;

  /**
   * As the last declared field, this is the last check in equals, the last argument to
   * Objects.hash and the last line printed by toString.
   */
  @SerializedName("locationMarginSizeMeters")
  private Double locationMarginSizeMeters = null;

  /**
   * Returns this so values can be chained, e.g. new
   * SmokingPredictionMetaDataDTO().maxClusters(8).minClusters(2) sets both on one instance;
   * passing null clears the field.
   */
  public SmokingPredictionMetaDataDTO numOfWeeksToClusterLocations(Integer numOfWeeksToClusterLocations) {
    this.numOfWeeksToClusterLocations = numOfWeeksToClusterLocations;
    return this;
  }

   /**
   * Get numOfWeeksToClusterLocations
   * @return numOfWeeksToClusterLocations
  **/
  @ApiModelProperty(value = "")
  public Integer getNumOfWeeksToClusterLocations() {
    // Returns the stored reference, which stays null until a value is set directly or read from
    // JSON.
    return numOfWeeksToClusterLocations;
  }

  /**
   * Writes the same field as the chaining form but returns nothing, so it cannot start or continue
   * a chain.
   */
  public void setNumOfWeeksToClusterLocations(Integer numOfWeeksToClusterLocations) {
    this.numOfWeeksToClusterLocations = numOfWeeksToClusterLocations;
  }

  public SmokingPredictionMetaDataDTO accuracyThreshold(Double accuracyThreshold) {
    this.accuracyThreshold = accuracyThreshold;
    return this;
  }

   /**
   * Get accuracyThreshold
   * @return accuracyThreshold
  **/
  @ApiModelProperty(value = "")
  public Double getAccuracyThreshold() {
    return accuracyThreshold;
  }

  public void setAccuracyThreshold(Double accuracyThreshold) {
    this.accuracyThreshold = accuracyThreshold;
  }

  public SmokingPredictionMetaDataDTO clusterRadius(Double clusterRadius) {
    this.clusterRadius = clusterRadius;
    return this;
  }

   /**
   * Get clusterRadius
   * @return clusterRadius
  **/
  @ApiModelProperty(value = "")
  public Double getClusterRadius() {
    return clusterRadius;
  }

  public void setClusterRadius(Double clusterRadius) {
    this.clusterRadius = clusterRadius;
  }

  public SmokingPredictionMetaDataDTO locationPctThreshold(Double locationPctThreshold) {
    this.locationPctThreshold = locationPctThreshold;
    return this;
  }

   /**
   * Get locationPctThreshold
   * @return locationPctThreshold
  **/
  @ApiModelProperty(value = "")
  public Double getLocationPctThreshold() {
    return locationPctThreshold;
  }

  public void setLocationPctThreshold(Double locationPctThreshold) {
    this.locationPctThreshold = locationPctThreshold;
  }

  public SmokingPredictionMetaDataDTO smokePctThreshold(Double smokePctThreshold) {
    this.smokePctThreshold = smokePctThreshold;
    return this;
  }

   /**
   * Get smokePctThreshold
   * @return smokePctThreshold
  **/
  @ApiModelProperty(value = "")
  public Double getSmokePctThreshold() {
    return smokePctThreshold;
  }

  public void setSmokePctThreshold(Double smokePctThreshold) {
    this.smokePctThreshold = smokePctThreshold;
  }

  public SmokingPredictionMetaDataDTO timeRadiusInMin(Integer timeRadiusInMin) {
    this.timeRadiusInMin = timeRadiusInMin;
    return this;
  }

   /**
   * Get timeRadiusInMin
   * @return timeRadiusInMin
  **/
  @ApiModelProperty(value = "")
  public Integer getTimeRadiusInMin() {
    return timeRadiusInMin;
  }

  public void setTimeRadiusInMin(Integer timeRadiusInMin) {
    this.timeRadiusInMin = timeRadiusInMin;
  }

  public SmokingPredictionMetaDataDTO timeGaussianSigma(Double timeGaussianSigma) {
    this.timeGaussianSigma = timeGaussianSigma;
    return this;
  }

   /**
   * Get timeGaussianSigma
   * @return timeGaussianSigma
  **/
  @ApiModelProperty(value = "")
  public Double getTimeGaussianSigma() {
    return timeGaussianSigma;
  }

  public void setTimeGaussianSigma(Double timeGaussianSigma) {
    this.timeGaussianSigma = timeGaussianSigma;
  }

  public SmokingPredictionMetaDataDTO maxClusters(Integer maxClusters) {
    this.maxClusters = maxClusters;
    return this;
  }

   /**
   * Get maxClusters
   * @return maxClusters
  **/
  @ApiModelProperty(value = "")
  public Integer getMaxClusters() {
    return maxClusters;
  }

  public void setMaxClusters(Integer maxClusters) {
    this.maxClusters = maxClusters;
  }

  public SmokingPredictionMetaDataDTO minClusters(Integer minClusters) {
    this.minClusters = minClusters;
    return this;
  }

   /**
   * Get minClusters
   * @return minClusters
  **/
  @ApiModelProperty(value = "")
  public Integer getMinClusters() {
    return minClusters;
  }

  public void setMinClusters(Integer minClusters) {
    this.minClusters = minClusters;
  }

  /**
   * Accepts any Double, null included, and keeps it as is, like every other chaining method here.
   */
  public SmokingPredictionMetaDataDTO minClustersFactorOfAvgSmokes(Double minClustersFactorOfAvgSmokes) {
    this.minClustersFactorOfAvgSmokes = minClustersFactorOfAvgSmokes;
    return this;
  }

   /**
   * Get minClustersFactorOfAvgSmokes
   * @return minClustersFactorOfAvgSmokes
  **/
  @ApiModelProperty(value = "")
  public Double getMinClustersFactorOfAvgSmokes() {
    return minClustersFactorOfAvgSmokes;
  }

  public void setMinClustersFactorOfAvgSmokes(Double minClustersFactorOfAvgSmokes) {
    this.minClustersFactorOfAvgSmokes = minClustersFactorOfAvgSmokes;
  }

  public SmokingPredictionMetaDataDTO maxRatio(Double maxRatio) {
    this.maxRatio = maxRatio;
    return this;
  }

   /**
   * Get maxRatio
   * @return maxRatio
  **/
  @ApiModelProperty(value = "")
  public Double getMaxRatio() {
    return maxRatio;
  }

  public void setMaxRatio(Double maxRatio) {
    this.maxRatio = maxRatio;
  }

  public SmokingPredictionMetaDataDTO timeDeltaMinValue(Integer timeDeltaMinValue) {
    this.timeDeltaMinValue = timeDeltaMinValue;
    return this;
  }

   /**
   * Get timeDeltaMinValue
   * @return timeDeltaMinValue
  **/
  @ApiModelProperty(value = "")
  public Integer getTimeDeltaMinValue() {
    return timeDeltaMinValue;
  }

  public void setTimeDeltaMinValue(Integer timeDeltaMinValue) {
    this.timeDeltaMinValue = timeDeltaMinValue;
  }

  public SmokingPredictionMetaDataDTO timeDeltaMaxValue(Integer timeDeltaMaxValue) {
    this.timeDeltaMaxValue = timeDeltaMaxValue;
    return this;
  }

   /**
   * Get timeDeltaMaxValue
   * @return timeDeltaMaxValue
  **/
  @ApiModelProperty(value = "")
  public Integer getTimeDeltaMaxValue() {
    return timeDeltaMaxValue;
  }

  public void setTimeDeltaMaxValue(Integer timeDeltaMaxValue) {
    this.timeDeltaMaxValue = timeDeltaMaxValue;
  }

  public SmokingPredictionMetaDataDTO timeDeltaBinNo(Integer timeDeltaBinNo) {
    this.timeDeltaBinNo = timeDeltaBinNo;
    return this;
  }

   /**
   * Get timeDeltaBinNo
   * @return timeDeltaBinNo
  **/
  @ApiModelProperty(value = "")
  public Integer getTimeDeltaBinNo() {
    return timeDeltaBinNo;
  }

  public void setTimeDeltaBinNo(Integer timeDeltaBinNo) {
    this.timeDeltaBinNo = timeDeltaBinNo;
  }

  public SmokingPredictionMetaDataDTO timeDeltaNightThresholdHour(Integer timeDeltaNightThresholdHour) {
    this.timeDeltaNightThresholdHour = timeDeltaNightThresholdHour;
    return this;
  }

   /**
   * Get timeDeltaNightThresholdHour
   * @return timeDeltaNightThresholdHour
  **/
  @ApiModelProperty(value = "")
  public Integer getTimeDeltaNightThresholdHour() {
    return timeDeltaNightThresholdHour;
  }

  public void setTimeDeltaNightThresholdHour(Integer timeDeltaNightThresholdHour) {
    this.timeDeltaNightThresholdHour = timeDeltaNightThresholdHour;
  }

  public SmokingPredictionMetaDataDTO timeDeltaMaxDegree(Integer timeDeltaMaxDegree) {
    this.timeDeltaMaxDegree = timeDeltaMaxDegree;
    return this;
  }

   /**
   * Get timeDeltaMaxDegree
   * @return timeDeltaMaxDegree
  **/
  @ApiModelProperty(value = "")
  public Integer getTimeDeltaMaxDegree() {
    return timeDeltaMaxDegree;
  }

  public void setTimeDeltaMaxDegree(Integer timeDeltaMaxDegree) {
    this.timeDeltaMaxDegree = timeDeltaMaxDegree;
  }

  public SmokingPredictionMetaDataDTO timeDeltaMinSmokes(Integer timeDeltaMinSmokes) {
    this.timeDeltaMinSmokes = timeDeltaMinSmokes;
    return this;
  }

   /**
   * Get timeDeltaMinSmokes
   * @return timeDeltaMinSmokes
  **/
  @ApiModelProperty(value = "")
  public Integer getTimeDeltaMinSmokes() {
    return timeDeltaMinSmokes;
  }

  public void setTimeDeltaMinSmokes(Integer timeDeltaMinSmokes) {
    this.timeDeltaMinSmokes = timeDeltaMinSmokes;
  }

  public SmokingPredictionMetaDataDTO dbScanEpsilon(Double dbScanEpsilon) {
    this.dbScanEpsilon = dbScanEpsilon;
    return this;
  }

   /**
   * Get dbScanEpsilon
   * @return dbScanEpsilon
  **/
  @ApiModelProperty(value = "")
  public Double getDbScanEpsilon() {
    return dbScanEpsilon;
  }

  public void setDbScanEpsilon(Double dbScanEpsilon) {
    this.dbScanEpsilon = dbScanEpsilon;
  }

  public SmokingPredictionMetaDataDTO dbScanMinPts(Integer dbScanMinPts) {
    this.dbScanMinPts = dbScanMinPts;
    return this;
  }

   /**
   * Get dbScanMinPts
   * @return dbScanMinPts
  **/
  @ApiModelProperty(value = "")
  public Integer getDbScanMinPts() {
    return dbScanMinPts;
  }

  public void setDbScanMinPts(Integer dbScanMinPts) {
    this.dbScanMinPts = dbScanMinPts;
  }

  public SmokingPredictionMetaDataDTO locationMarginSizeMeters(Double locationMarginSizeMeters) {
    this.locationMarginSizeMeters = locationMarginSizeMeters;
    return this;
  }

   /**
   * Get locationMarginSizeMeters
   * @return locationMarginSizeMeters
  **/
  @ApiModelProperty(value = "")
  public Double getLocationMarginSizeMeters() {
    return locationMarginSizeMeters;
  }

  public void setLocationMarginSizeMeters(Double locationMarginSizeMeters) {
    this.locationMarginSizeMeters = locationMarginSizeMeters;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    // The identity shortcut returns true at once and skips all twenty comparisons.
    if (this == o) {
      return true;
    }
    // Using getClass equality rather than instanceof makes a subclass instance unequal to a plain
    // one even when all fields match, and keeps the relation symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // The cast cannot fail because the class check above has already passed.
    SmokingPredictionMetaDataDTO smokingPredictionMetaDataDTO = (SmokingPredictionMetaDataDTO) o;
    // Checks fields in declared order and stops at the first mismatch; Objects.equals counts two
    // nulls as equal, so two new, empty instances are equal.
    return Objects.equals(this.numOfWeeksToClusterLocations, smokingPredictionMetaDataDTO.numOfWeeksToClusterLocations) &&
        Objects.equals(this.accuracyThreshold, smokingPredictionMetaDataDTO.accuracyThreshold) &&
        Objects.equals(this.clusterRadius, smokingPredictionMetaDataDTO.clusterRadius) &&
        Objects.equals(this.locationPctThreshold, smokingPredictionMetaDataDTO.locationPctThreshold) &&
        Objects.equals(this.smokePctThreshold, smokingPredictionMetaDataDTO.smokePctThreshold) &&
        Objects.equals(this.timeRadiusInMin, smokingPredictionMetaDataDTO.timeRadiusInMin) &&
        Objects.equals(this.timeGaussianSigma, smokingPredictionMetaDataDTO.timeGaussianSigma) &&
        Objects.equals(this.maxClusters, smokingPredictionMetaDataDTO.maxClusters) &&
        Objects.equals(this.minClusters, smokingPredictionMetaDataDTO.minClusters) &&
        Objects.equals(this.minClustersFactorOfAvgSmokes, smokingPredictionMetaDataDTO.minClustersFactorOfAvgSmokes) &&
        Objects.equals(this.maxRatio, smokingPredictionMetaDataDTO.maxRatio) &&
        Objects.equals(this.timeDeltaMinValue, smokingPredictionMetaDataDTO.timeDeltaMinValue) &&
        Objects.equals(this.timeDeltaMaxValue, smokingPredictionMetaDataDTO.timeDeltaMaxValue) &&
        Objects.equals(this.timeDeltaBinNo, smokingPredictionMetaDataDTO.timeDeltaBinNo) &&
        Objects.equals(this.timeDeltaNightThresholdHour, smokingPredictionMetaDataDTO.timeDeltaNightThresholdHour) &&
        Objects.equals(this.timeDeltaMaxDegree, smokingPredictionMetaDataDTO.timeDeltaMaxDegree) &&
        Objects.equals(this.timeDeltaMinSmokes, smokingPredictionMetaDataDTO.timeDeltaMinSmokes) &&
        Objects.equals(this.dbScanEpsilon, smokingPredictionMetaDataDTO.dbScanEpsilon) &&
        Objects.equals(this.dbScanMinPts, smokingPredictionMetaDataDTO.dbScanMinPts) &&
        Objects.equals(this.locationMarginSizeMeters, smokingPredictionMetaDataDTO.locationMarginSizeMeters);
  }

  @Override
  public int hashCode() {
    // Objects.hash places the twenty values in an array and combines them with Arrays.hashCode,
    // with each null counting as 0. It uses exactly the fields equals compares, so equal objects
    // always hash alike. Reordering the arguments would change the hash values but would keep them
    // consistent with equals.
    return Objects.hash(numOfWeeksToClusterLocations, accuracyThreshold, clusterRadius, locationPctThreshold, smokePctThreshold, timeRadiusInMin, timeGaussianSigma, maxClusters, minClusters, minClustersFactorOfAvgSmokes, maxRatio, timeDeltaMinValue, timeDeltaMaxValue, timeDeltaBinNo, timeDeltaNightThresholdHour, timeDeltaMaxDegree, timeDeltaMinSmokes, dbScanEpsilon, dbScanMinPts, locationMarginSizeMeters);
  }


  @Override
  public String toString() {
    // Builds multi-line text from a header, one "    name: value" line per field in declared order
    // and a closing brace, e.g. "    maxClusters: 8", or "    dbScanEpsilon: null" for an unset
    // field.
    StringBuilder sb = new StringBuilder();
    sb.append("class SmokingPredictionMetaDataDTO {\n");
    
    // Each value passes through toIndentedString, whose null guard lets an unset field print as
    // "null" instead of throwing.
    sb.append("    numOfWeeksToClusterLocations: ").append(toIndentedString(numOfWeeksToClusterLocations)).append("\n");
    sb.append("    accuracyThreshold: ").append(toIndentedString(accuracyThreshold)).append("\n");
    sb.append("    clusterRadius: ").append(toIndentedString(clusterRadius)).append("\n");
    sb.append("    locationPctThreshold: ").append(toIndentedString(locationPctThreshold)).append("\n");
    sb.append("    smokePctThreshold: ").append(toIndentedString(smokePctThreshold)).append("\n");
    sb.append("    timeRadiusInMin: ").append(toIndentedString(timeRadiusInMin)).append("\n");
    sb.append("    timeGaussianSigma: ").append(toIndentedString(timeGaussianSigma)).append("\n");
    sb.append("    maxClusters: ").append(toIndentedString(maxClusters)).append("\n");
    sb.append("    minClusters: ").append(toIndentedString(minClusters)).append("\n");
    sb.append("    minClustersFactorOfAvgSmokes: ").append(toIndentedString(minClustersFactorOfAvgSmokes)).append("\n");
    sb.append("    maxRatio: ").append(toIndentedString(maxRatio)).append("\n");
    sb.append("    timeDeltaMinValue: ").append(toIndentedString(timeDeltaMinValue)).append("\n");
    sb.append("    timeDeltaMaxValue: ").append(toIndentedString(timeDeltaMaxValue)).append("\n");
    sb.append("    timeDeltaBinNo: ").append(toIndentedString(timeDeltaBinNo)).append("\n");
    sb.append("    timeDeltaNightThresholdHour: ").append(toIndentedString(timeDeltaNightThresholdHour)).append("\n");
    sb.append("    timeDeltaMaxDegree: ").append(toIndentedString(timeDeltaMaxDegree)).append("\n");
    sb.append("    timeDeltaMinSmokes: ").append(toIndentedString(timeDeltaMinSmokes)).append("\n");
    sb.append("    dbScanEpsilon: ").append(toIndentedString(dbScanEpsilon)).append("\n");
    sb.append("    dbScanMinPts: ").append(toIndentedString(dbScanMinPts)).append("\n");
    sb.append("    locationMarginSizeMeters: ").append(toIndentedString(locationMarginSizeMeters)).append("\n");
    // The closing brace is appended without a trailing newline, so the text ends in "}".
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // The guard is needed because the next line calls toString on the value, which would throw
    // NullPointerException for an unset field.
    if (o == null) {
      return "null";
    }
    // Each value here is an Integer or a Double, whose text contains no line break, so replace
    // returns it unchanged; a multi-line value such as "a\nb" would become "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }

}
