/*
 * Groups six numeric settings, one Double and five Integers, in a mutable bean that Gson fills
 * from JSON and writes back by the keys named in SerializedName. Each setting has a fluent method
 * that returns this for chaining, plus a getter and setter. The class checks no range or unit, so
 * any value, null included, is stored as given. equals, hashCode and toString each walk all six
 * fields in the same order, so adding a field means updating all three or equal objects may hash
 * differently.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class WatchUsageMetaDataDTO {
  
	
	/**
	 * Boxed Double, so an absent JSON key stays null; equals goes through Double.equals, which
	 * treats NaN as equal to NaN and 0.0 as different from -0.0.
	 */
	@SerializedName("hbValueThreshold")
	private Double hbValueThreshold = null;
	
	/**
	 * Boxed Integer like the fields below it; none of them is bounded here, so a field named as a
	 * percent can hold a negative value or one above 100 unless callers check.
	 */
	@SerializedName("percentOfWatchHeartBeatThreshold")
	private Integer percentOfWatchHeartBeatThreshold = null;
	
	@SerializedName("counterForDates")
	private Integer counterForDates = null;
	
	@SerializedName("percentOfWatchActuallyWear")
	private Integer percentOfWatchActuallyWear = null;

	/**
	 * No unit conversion is applied; whatever number the JSON holds is returned unchanged by the
	 * getter.
	 */
	@SerializedName("missingIntervalCheckInMinutes")
	private Integer missingIntervalCheckInMinutes = null;
	
	@SerializedName("minSampleToTriggerAlert")
	private Integer minSampleToTriggerAlert = null;

	  /**
	   * Returns this so settings can be chained, e.g. new
	   * WatchUsageMetaDataDTO().hbValueThreshold(1.5).counterForDates(3) sets two fields and
	   * leaves the other four null.
	   */
	  public WatchUsageMetaDataDTO hbValueThreshold(Double hbValueThreshold) {
	    this.hbValueThreshold = hbValueThreshold;
	    return this;
	  }
	  
	  @ApiModelProperty(value = "")
	  public Double getHbValueThreshold() {
	    return hbValueThreshold;
	  }
	  public void setHbValueThreshold(Double hbValueThreshold) {
	    this.hbValueThreshold = hbValueThreshold;
	  }

	  public WatchUsageMetaDataDTO percentOfWatchHeartBeatThreshold(Integer percentOfWatchHeartBeatThreshold) {
	    this.percentOfWatchHeartBeatThreshold = percentOfWatchHeartBeatThreshold;
	    return this;
	  }
	  
	  @ApiModelProperty(value = "")
	  public Integer getPercentOfWatchHeartBeatThreshold() {
	    return percentOfWatchHeartBeatThreshold;
	  }
	  public void setPercentOfWatchHeartBeatThreshold(Integer percentOfWatchHeartBeatThreshold) {
	    this.percentOfWatchHeartBeatThreshold = percentOfWatchHeartBeatThreshold;
	  }

	  public WatchUsageMetaDataDTO counterForDates(Integer counterForDates) {
	    this.counterForDates = counterForDates;
	    return this;
	  }
	  
	  @ApiModelProperty(value = "")
	  public Integer getCounterForDates() {
	    return counterForDates;
	  }
	  public void setCounterForDates(Integer counterForDates) {
	    this.counterForDates = counterForDates;
	  }

  	  public WatchUsageMetaDataDTO percentOfWatchActuallyWear(Integer percentOfWatchActuallyWear) {
	    this.percentOfWatchActuallyWear = percentOfWatchActuallyWear;
	    return this;
	  }
	  
	  @ApiModelProperty(value = "")
	  public Integer getPercentOfWatchActuallyWear() {
	    return percentOfWatchActuallyWear;
	  }
	  public void setPercentOfWatchActuallyWear(Integer percentOfWatchActuallyWear) {
	    this.percentOfWatchActuallyWear = percentOfWatchActuallyWear;
	  }

	  public WatchUsageMetaDataDTO missingIntervalCheckInMinutes(Integer missingIntervalCheckInMinutes) {
	    this.missingIntervalCheckInMinutes = missingIntervalCheckInMinutes;
	    return this;
	  }
	  
	  @ApiModelProperty(value = "")
	  public Integer getMissingIntervalCheckInMinutes() {
	    return missingIntervalCheckInMinutes;
	  }
	  public void setMissingIntervalCheckInMinutes(Integer missingIntervalCheckInMinutes) {
	    this.missingIntervalCheckInMinutes = missingIntervalCheckInMinutes;
	  }

	  public WatchUsageMetaDataDTO minSampleToTriggerAlert(Integer minSampleToTriggerAlert) {
	    this.minSampleToTriggerAlert = minSampleToTriggerAlert;
	    return this;
	  }
	  
	  @ApiModelProperty(value = "")
	  public Integer getMinSampleToTriggerAlert() {
	    return minSampleToTriggerAlert;
	  }
	  public void setMinSampleToTriggerAlert(Integer minSampleToTriggerAlert) {
	    this.minSampleToTriggerAlert = minSampleToTriggerAlert;
	  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // The cast cannot fail after the class check above; each field is compared with
    // Objects.equals, which treats two nulls as equal, and the && chain stops at the first field
    // that differs.
    WatchUsageMetaDataDTO watchUsageMetaDataDTO = (WatchUsageMetaDataDTO) o;
    return Objects.equals(this.hbValueThreshold, watchUsageMetaDataDTO.hbValueThreshold) &&
        Objects.equals(this.percentOfWatchHeartBeatThreshold, watchUsageMetaDataDTO.percentOfWatchHeartBeatThreshold) &&
        Objects.equals(this.counterForDates, watchUsageMetaDataDTO.counterForDates) &&
        Objects.equals(this.percentOfWatchActuallyWear, watchUsageMetaDataDTO.percentOfWatchActuallyWear) &&
        Objects.equals(this.missingIntervalCheckInMinutes, watchUsageMetaDataDTO.missingIntervalCheckInMinutes) &&
        Objects.equals(this.minSampleToTriggerAlert, watchUsageMetaDataDTO.minSampleToTriggerAlert);
  }

  @Override
  public int hashCode() {
    // Hashes the same six fields as equals, which keeps the rule that equal objects have equal
    // hash codes.
    return Objects.hash(hbValueThreshold, percentOfWatchHeartBeatThreshold, counterForDates, percentOfWatchActuallyWear, missingIntervalCheckInMinutes, minSampleToTriggerAlert);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class WatchUsageMetaDataDTO {\n");
    
    sb.append("    hbValueThreshold: ").append(toIndentedString(hbValueThreshold)).append("\n");
    sb.append("    percentOfWatchHeartBeatThreshold: ").append(toIndentedString(percentOfWatchHeartBeatThreshold)).append("\n");
    sb.append("    counterForDates: ").append(toIndentedString(counterForDates)).append("\n");
    sb.append("    percentOfWatchActuallyWear: ").append(toIndentedString(percentOfWatchActuallyWear)).append("\n");
    sb.append("    missingIntervalCheckInMinutes: ").append(toIndentedString(missingIntervalCheckInMinutes)).append("\n");
    sb.append("    minSampleToTriggerAlert: ").append(toIndentedString(minSampleToTriggerAlert)).append("\n");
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
    // Indents any line breaks in a value's text by four spaces so it nests under its key; a null
    // field prints as the word null.
    return o.toString().replace("\n", "\n    ");
  }
}
