/*
 * Carries two integer step minimums in a mutable bean that Gson reads and writes by the names in
 * SerializedName. Fluent setters return this for chaining, plain setters and getters serve bean
 * tools, and equals, hashCode and toString each cover both fields.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class WalkingMetaDataDTO {
  
	/**
	 * Integer rather than int, so a key absent from the JSON stays null and can be told apart from
	 * an explicit zero.
	 */
	@SerializedName("minStepsInWindow")
	private Integer minStepsInWindow = null;
	  
	@SerializedName("minStepsInNightWindow")
	private Integer minStepsInNightWindow = null;

  public WalkingMetaDataDTO minStepsInWindow(Integer minStepsInWindow) {
	    this.minStepsInWindow = minStepsInWindow;
	    return this;
	  }
	  
	  @ApiModelProperty(value = "")
	  public Integer getMinStepsInWindow() {
	    return minStepsInWindow;
	  }
	  public void setMinStepsInWindow(Integer minStepsInWindow) {
	    this.minStepsInWindow = minStepsInWindow;
	  }

	  public WalkingMetaDataDTO minStepsInNightWindow(Integer minStepsInNightWindow) {
	    this.minStepsInNightWindow = minStepsInNightWindow;
	    return this;
	  }
	  
	  @ApiModelProperty(value = "")
	  public Integer getMinStepsInNightWindow() {
	    return minStepsInNightWindow;
	  }
	  public void setMinStepsInNightWindow(Integer minStepsInNightWindow) {
	    this.minStepsInNightWindow = minStepsInNightWindow;
	  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    WalkingMetaDataDTO walkingMetaDataDTO = (WalkingMetaDataDTO) o;
    // Objects.equals treats two nulls as equal, so two objects with both fields unset compare
    // equal and also hash alike through Objects.hash.
    return Objects.equals(this.minStepsInWindow, walkingMetaDataDTO.minStepsInWindow) &&
        Objects.equals(this.minStepsInNightWindow, walkingMetaDataDTO.minStepsInNightWindow);
  }

  @Override
  public int hashCode() {
    return Objects.hash(minStepsInWindow, minStepsInNightWindow);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class WalkingMetaDataDTO {\n");
    
    sb.append("    minStepsInWindow: ").append(toIndentedString(minStepsInWindow)).append("\n");
    sb.append("    minStepsInNightWindow: ").append(toIndentedString(minStepsInNightWindow)).append("\n");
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
    // Shifts every line after the first by four spaces; an Integer's text has no line breaks, so
    // these fields print unchanged.
    return o.toString().replace("\n", "\n    ");
  }
}
