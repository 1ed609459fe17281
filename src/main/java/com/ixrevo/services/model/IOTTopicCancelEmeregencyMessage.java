/*
 * Pairs a thing name with a CancelEmergencyMetadataDTO so both travel as one JSON object whose
 * keys are thingName and cancelSessionData. Values go in through the chaining methods or the
 * setters and come out through the getters unchanged, and equals, hashCode and toString all read
 * both fields.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class IOTTopicCancelEmeregencyMessage   {
  /**
   * Documented as required on its getter, but nothing in this class checks that, so JSON without
   * this key leaves the field null.
   */
  @SerializedName("thingName")
  private String thingName = null;

  /**
   * Held by reference, so the nested object's own equals, hashCode and toString decide how this
   * message compares, hashes and prints.
   */
  @SerializedName("cancelSessionData")
  private CancelEmergencyMetadataDTO cancelSessionData = null;

  public IOTTopicCancelEmeregencyMessage thingName(String thingName) {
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

  public IOTTopicCancelEmeregencyMessage cancelSessionData(CancelEmergencyMetadataDTO cancelSessionData) {
    this.cancelSessionData = cancelSessionData;
    return this;
  }

   /**
   * Get cancelSessionData
   * @return cancelSessionData
  **/
  @ApiModelProperty(required = true, value = "")
  public CancelEmergencyMetadataDTO getCancelSessionData() {
    return cancelSessionData;
  }

  public void setCancelSessionData(CancelEmergencyMetadataDTO cancelSessionData) {
    this.cancelSessionData = cancelSessionData;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so an instance of a subclass is never equal to an
    // instance of this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    IOTTopicCancelEmeregencyMessage iOTTopicCancelEmeregencyMessage = (IOTTopicCancelEmeregencyMessage) o;
    return Objects.equals(this.thingName, iOTTopicCancelEmeregencyMessage.thingName) &&
        Objects.equals(this.cancelSessionData, iOTTopicCancelEmeregencyMessage.cancelSessionData);
  }

  @Override
  public int hashCode() {
    return Objects.hash(thingName, cancelSessionData);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class IOTTopicCancelEmeregencyMessage {\n");
    
    sb.append("    thingName: ").append(toIndentedString(thingName)).append("\n");
    // The nested object's text may span several lines; toIndentedString moves every line after its
    // first four spaces to the right so it sits inside this block.
    sb.append("    cancelSessionData: ").append(toIndentedString(cancelSessionData)).append("\n");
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
