/*
 * Bundles one IOTMeasurementDTO with a thing name as a JSON object keyed thingName and
 * measurement. Values come in through Gson, the chaining methods or the setters and go out through
 * the getters untouched, and no field is checked, even those documented as required.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class IOTTopicMeasurementMessage   {
  @SerializedName("thingName")
  private String thingName = null;

  /**
   * Null until set; a message read from JSON with no measurement key keeps null here, and
   * getMeasurement returns that null as it is.
   */
  @SerializedName("measurement")
  private IOTMeasurementDTO measurement = null;

  public IOTTopicMeasurementMessage thingName(String thingName) {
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

  /**
   * Sets the measurement and returns this, so it can follow thingName in one chained expression.
   */
  public IOTTopicMeasurementMessage measurement(IOTMeasurementDTO measurement) {
    this.measurement = measurement;
    return this;
  }

   /**
   * Get measurement
   * @return measurement
  **/
  @ApiModelProperty(required = true, value = "")
  public IOTMeasurementDTO getMeasurement() {
    return measurement;
  }

  public void setMeasurement(IOTMeasurementDTO measurement) {
    this.measurement = measurement;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    IOTTopicMeasurementMessage iOTTopicMeasurementMessage = (IOTTopicMeasurementMessage) o;
    return Objects.equals(this.thingName, iOTTopicMeasurementMessage.thingName) &&
        Objects.equals(this.measurement, iOTTopicMeasurementMessage.measurement);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields that equals compares, so two messages that are equal by value get the
    // same hash; Objects.hash wraps its arguments in a new array on each call.
    return Objects.hash(thingName, measurement);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class IOTTopicMeasurementMessage {\n");
    
    sb.append("    thingName: ").append(toIndentedString(thingName)).append("\n");
    sb.append("    measurement: ").append(toIndentedString(measurement)).append("\n");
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
