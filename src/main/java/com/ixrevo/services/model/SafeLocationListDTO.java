/*
 * Wraps a list of SafeLocationDTO entries under the JSON key locations; entries can be given as a
 * whole list or appended one at a time with addLocationsItem.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * SafeLocationListDTO
 */
public class SafeLocationListDTO {
  /**
   * Null until set or until the first addLocationsItem call; null and an empty list are unequal.
   */
  @SerializedName("locations")
  private List<SafeLocationDTO> locations = null;

  public SafeLocationListDTO locations(List<SafeLocationDTO> locations) {
    // Stores the caller's list itself, not a copy, so later changes to that list show up here.
    this.locations = locations;
    return this;
  }

  public SafeLocationListDTO addLocationsItem(SafeLocationDTO locationsItem) {
    if (this.locations == null) {
      // Created on first append so adding works on a freshly built object.
      this.locations = new ArrayList<SafeLocationDTO>();
    }
    this.locations.add(locationsItem);
    return this;
  }

   /**
   * Get locations
   * @return locations
  **/
  @ApiModelProperty(value = "")
  public List<SafeLocationDTO> getLocations() {
    return locations;
  }

  public void setLocations(List<SafeLocationDTO> locations) {
    this.locations = locations;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SafeLocationListDTO safeLocationListDTO = (SafeLocationListDTO) o;
    // Compares the lists element by element in order, using each entry's own equals.
    return Objects.equals(this.locations, safeLocationListDTO.locations);
  }

  @Override
  public int hashCode() {
    return Objects.hash(locations);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SafeLocationListDTO {\n");
    
    sb.append("    locations: ").append(toIndentedString(locations)).append("\n");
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
