/*
 * Holds three strings named x, y and z and a Long named t, each nullable and mapped to a JSON key
 * of the same single letter. The class stores the values as given and neither parses nor converts
 * them. Fluent methods return this for chaining and setters return nothing. equals, hashCode and
 * toString all cover the four fields in the order x, y, z, t.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * RawDataDTO
 */
public class RawDataDTO {
  @SerializedName("x")
  private String x = null;

  @SerializedName("y")
  private String y = null;

  @SerializedName("z")
  private String z = null;

  /**
   * A boxed Long, so a value missing from the JSON stays null instead of becoming 0.
   */
  @SerializedName("t")
  private Long t = null;

  /**
   * Returns this so all four values can be set in one chain, e.g. new
   * RawDataDTO().x(a).y(b).z(c).t(d).
   */
  public RawDataDTO x(String x) {
    this.x = x;
    return this;
  }

   /**
   * Get x
   * @return x
  **/
  @ApiModelProperty(value = "")
  public String getX() {
    return x;
  }

  public void setX(String x) {
    this.x = x;
  }

  public RawDataDTO y(String y) {
    this.y = y;
    return this;
  }

   /**
   * Get y
   * @return y
  **/
  @ApiModelProperty(value = "")
  public String getY() {
    return y;
  }

  public void setY(String y) {
    this.y = y;
  }

  public RawDataDTO z(String z) {
    this.z = z;
    return this;
  }

   /**
   * Get z
   * @return z
  **/
  @ApiModelProperty(value = "")
  public String getZ() {
    return z;
  }

  public void setZ(String z) {
    this.z = z;
  }

  public RawDataDTO t(Long t) {
    this.t = t;
    return this;
  }

   /**
   * Get t
   * @return t
  **/
  @ApiModelProperty(value = "")
  public Long getT() {
    return t;
  }

  public void setT(Long t) {
    this.t = t;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RawDataDTO rawDataDTO = (RawDataDTO) o;
    // Strings compare by content, so "1.0" and "1" count as different values even if they stand
    // for the same number.
    return Objects.equals(this.x, rawDataDTO.x) &&
        Objects.equals(this.y, rawDataDTO.y) &&
        Objects.equals(this.z, rawDataDTO.z) &&
        Objects.equals(this.t, rawDataDTO.t);
  }

  @Override
  public int hashCode() {
    // The hash uses the same four fields as equals, in the same order. Objects.hash weights each
    // value by its position, so swapping the x and y values generally changes the hash.
    return Objects.hash(x, y, z, t);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class RawDataDTO {\n");
    
    sb.append("    x: ").append(toIndentedString(x)).append("\n");
    sb.append("    y: ").append(toIndentedString(y)).append("\n");
    sb.append("    z: ").append(toIndentedString(z)).append("\n");
    // A Long prints as its decimal digits, and an unset t prints as null.
    sb.append("    t: ").append(toIndentedString(t)).append("\n");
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
