/*
 * Carries one location fix as nullable boxed fields: latitude, longitude, accuracy, time, time
 * zone name, battery level and charging flag. Gson reads and writes each field under the key in
 * its @SerializedName. Each field has a fluent setter that returns this, a getter and a plain
 * setter, all acting on that field with no checks. equals, hashCode and toString walk the same
 * seven fields, so a new field must be added to all three to keep equal objects hashing alike.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

/**
 * LocationDTO
 */
public class LocationDTO {
  /**
   * A boxed Double lets an absent JSON key stay null rather than become 0.0.
   */
  @SerializedName("lat")
  private Double lat = null;

  @SerializedName("lon")
  private Double lon = null;

  @SerializedName("accuracy")
  private Float accuracy = null;

  @SerializedName("time")
  private Date time = null;

  @SerializedName("timezone")
  private String timezone = null;

  /**
   * Nullable, and no range is enforced: any Integer the JSON carries is stored as is.
   */
  @SerializedName("batteryLevel")
  private Integer batteryLevel = null;

  @SerializedName("charging")
  private Boolean charging = null;

  /**
   * Returns this so a fix can be built in one expression, e.g. new
   * LocationDTO().lat(52.5).lon(13.4).
   */
  public LocationDTO lat(Double lat) {
    this.lat = lat;
    return this;
  }

   /**
   * Get lat
   * @return lat
  **/
  @ApiModelProperty(value = "")
  public Double getLat() {
    return lat;
  }

  public void setLat(Double lat) {
    this.lat = lat;
  }

  public LocationDTO lon(Double lon) {
    this.lon = lon;
    return this;
  }

   /**
   * Get lon
   * @return lon
  **/
  @ApiModelProperty(value = "")
  public Double getLon() {
    return lon;
  }

  public void setLon(Double lon) {
    this.lon = lon;
  }

  public LocationDTO accuracy(Float accuracy) {
    this.accuracy = accuracy;
    return this;
  }

   /**
   * Get accuracy
   * @return accuracy
  **/
  @ApiModelProperty(value = "")
  public Float getAccuracy() {
    return accuracy;
  }

  public void setAccuracy(Float accuracy) {
    this.accuracy = accuracy;
  }

  public LocationDTO time(Date time) {
    this.time = time;
    return this;
  }

   /**
   * Get time
   * @return time
  **/
  @ApiModelProperty(value = "")
  public Date getTime() {
    // Returns the stored Date instance itself, so changing it through this reference also changes
    // the DTO.
    return time;
  }

  public void setTime(Date time) {
    this.time = time;
  }

  public LocationDTO timezone(String timezone) {
    this.timezone = timezone;
    return this;
  }

   /**
   * Get timezone
   * @return timezone
  **/
  @ApiModelProperty(value = "")
  public String getTimezone() {
    return timezone;
  }

  public void setTimezone(String timezone) {
    this.timezone = timezone;
  }

  public LocationDTO batteryLevel(Integer batteryLevel) {
    this.batteryLevel = batteryLevel;
    return this;
  }

   /**
   * Get batteryLevel
   * @return batteryLevel
  **/
  @ApiModelProperty(value = "")
  public Integer getBatteryLevel() {
    return batteryLevel;
  }

  public void setBatteryLevel(Integer batteryLevel) {
    this.batteryLevel = batteryLevel;
  }

  public LocationDTO charging(Boolean charging) {
    this.charging = charging;
    return this;
  }

   /**
   * Get charging
   * @return charging
  **/
  @ApiModelProperty(value = "")
  public Boolean isCharging() {
    // Returns the boxed value, which is null when the key was absent; unboxing that null into a
    // boolean throws NullPointerException.
    return charging;
  }

  public void setCharging(Boolean charging) {
    this.charging = charging;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    LocationDTO locationDTO = (LocationDTO) o;
    // Stops at the first differing field. Double and Float equals compare bit patterns, so NaN
    // matches NaN while 0.0 and -0.0 differ.
    return Objects.equals(this.lat, locationDTO.lat) &&
        Objects.equals(this.lon, locationDTO.lon) &&
        Objects.equals(this.accuracy, locationDTO.accuracy) &&
        Objects.equals(this.time, locationDTO.time) &&
        Objects.equals(this.timezone, locationDTO.timezone) &&
        Objects.equals(this.batteryLevel, locationDTO.batteryLevel) &&
        Objects.equals(this.charging, locationDTO.charging);
  }

  @Override
  public int hashCode() {
    // Inside Objects.hash each null field counts as 0, so a fully empty LocationDTO still gets a
    // fixed hash.
    return Objects.hash(lat, lon, accuracy, time, timezone, batteryLevel, charging);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class LocationDTO {\n");
    
    sb.append("    lat: ").append(toIndentedString(lat)).append("\n");
    sb.append("    lon: ").append(toIndentedString(lon)).append("\n");
    sb.append("    accuracy: ").append(toIndentedString(accuracy)).append("\n");
    // Date.toString renders in the JVM's default time zone, so the printed time can read
    // differently from its UTC value.
    sb.append("    time: ").append(toIndentedString(time)).append("\n");
    sb.append("    timezone: ").append(toIndentedString(timezone)).append("\n");
    sb.append("    batteryLevel: ").append(toIndentedString(batteryLevel)).append("\n");
    sb.append("    charging: ").append(toIndentedString(charging)).append("\n");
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
    // Indents every line after the first by four spaces so a multi-line value lines up under its
    // label, e.g. "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }

}
