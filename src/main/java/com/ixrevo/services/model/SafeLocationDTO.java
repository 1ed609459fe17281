/*
 * Carries three nullable Double values under the JSON keys latitude, longitude and radius, each
 * settable by a setter or by a chaining method that returns this. Equality, hashing and the text
 * form use all three values, so they agree with one another.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * SafeLocationDTO
 */
public class SafeLocationDTO {
  /**
   * Boxed Doubles rather than primitives, so an absent key leaves the field null instead of 0.0.
   */
  @SerializedName("latitude")
  private Double latitude = null;

  @SerializedName("longitude")
  private Double longitude = null;

  @SerializedName("radius")
  private Double radius = null;

  public SafeLocationDTO latitude(Double latitude) {
    this.latitude = latitude;
    return this;
  }

   /**
   * Get latitude
   * @return latitude
  **/
  @ApiModelProperty(value = "")
  public Double getLatitude() {
    return latitude;
  }

  public void setLatitude(Double latitude) {
    this.latitude = latitude;
  }

  public SafeLocationDTO longitude(Double longitude) {
    this.longitude = longitude;
    return this;
  }

   /**
   * Get longitude
   * @return longitude
  **/
  @ApiModelProperty(value = "")
  public Double getLongitude() {
    return longitude;
  }

  public void setLongitude(Double longitude) {
    this.longitude = longitude;
  }

  public SafeLocationDTO radius(Double radius) {
    this.radius = radius;
    return this;
  }

   /**
   * Get radius
   * @return radius
  **/
  @ApiModelProperty(value = "")
  public Double getRadius() {
    return radius;
  }

  public void setRadius(Double radius) {
    this.radius = radius;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SafeLocationDTO safeLocationDTO = (SafeLocationDTO) o;
    // Objects.equals on Double follows Double.equals, so two NaN values count as equal while 0.0
    // and -0.0 do not.
    return Objects.equals(this.latitude, safeLocationDTO.latitude) &&
        Objects.equals(this.longitude, safeLocationDTO.longitude) &&
        Objects.equals(this.radius, safeLocationDTO.radius);
  }

  @Override
  public int hashCode() {
    // Uses the same three fields as equals; update both together when a field is added.
    return Objects.hash(latitude, longitude, radius);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SafeLocationDTO {\n");
    
    // toIndentedString turns a null coordinate into the word null instead of throwing.
    sb.append("    latitude: ").append(toIndentedString(latitude)).append("\n");
    sb.append("    longitude: ").append(toIndentedString(longitude)).append("\n");
    sb.append("    radius: ").append(toIndentedString(radius)).append("\n");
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
    // A number prints on one line, so the newline replacement only changes multi-line values.
    return o.toString().replace("\n", "\n    ");
  }

}
