/*
 * Sends a LocationDTO together with a thing name as a JSON object keyed thingName and location.
 * Instances are filled by Gson, the chaining methods or the setters, and equals, hashCode and
 * toString each use both fields.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class IOTTopicLocationMessage   {
  @SerializedName("thingName")
  private String thingName = null;

  /**
   * Stored by reference, so changing the LocationDTO after attaching it also changes this message,
   * including its hash.
   */
  @SerializedName("location")
  private LocationDTO location = null;

  public IOTTopicLocationMessage thingName(String thingName) {
    this.thingName = thingName;
    return this;
  }

   /**
   * Get thingName
   * @return thingName
  **/
  @ApiModelProperty(required = true, value = "")
  public String getThingName() {
    return thingName;
  }

  public void setThingName(String thingName) {
    this.thingName = thingName;
  }

  public IOTTopicLocationMessage location(LocationDTO location) {
    this.location = location;
    return this;
  }

   /**
   * Get location
   * @return location
  **/
  @ApiModelProperty(required = true, value = "")
  public LocationDTO getLocation() {
    return location;
  }

  public void setLocation(LocationDTO location) {
    this.location = location;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Rejects null and every other runtime class, subclasses included, before the cast below, so
    // the cast cannot fail.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    IOTTopicLocationMessage iOTTopicLocationMessage = (IOTTopicLocationMessage) o;
    return Objects.equals(this.thingName, iOTTopicLocationMessage.thingName) &&
        Objects.equals(this.location, iOTTopicLocationMessage.location);
  }

  @Override
  public int hashCode() {
    return Objects.hash(thingName, location);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class IOTTopicLocationMessage {\n");
    
    sb.append("    thingName: ").append(toIndentedString(thingName)).append("\n");
    // Lines after the first in the location text are indented by four spaces, so "a\nb" prints as
    // "a\n    b".
    sb.append("    location: ").append(toIndentedString(location)).append("\n");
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
