/*
 * Holds one list of sensor data items, which Gson maps to and from the JSON key "sessionData". The
 * sessionData method, the setter and addSessionDataItem all write that one field, and the fluent
 * ones return this so calls can be chained. The list starts as null and stays null until it is set
 * or an item is added, so readers must expect null. equals, hashCode and toString all come from
 * that list alone.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * SessionRawDataDTO
 */
public class SessionRawDataDTO {
  @SerializedName("sessionData")
  private List<SensorDataDTO> sessionData = null;

  /**
   * Keeps the caller's list reference itself, so later changes made through that reference show up
   * here.
   */
  public SessionRawDataDTO sessionData(List<SensorDataDTO> sessionData) {
    this.sessionData = sessionData;
    return this;
  }

  public SessionRawDataDTO addSessionDataItem(SensorDataDTO sessionDataItem) {
    // Creates the list on first use, so adding one item to a fresh object gives a one-element
    // ArrayList instead of a NullPointerException.
    if (this.sessionData == null) {
      this.sessionData = new ArrayList<SensorDataDTO>();
    }
    this.sessionData.add(sessionDataItem);
    return this;
  }

   /**
   * Get sessionData
   * @return sessionData
  **/
  @ApiModelProperty(value = "")
  public List<SensorDataDTO> getSessionData() {
    return sessionData;
  }

  public void setSessionData(List<SensorDataDTO> sessionData) {
    this.sessionData = sessionData;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Uses getClass instead of instanceof, so an instance of a subclass is never equal to this
    // one.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SessionRawDataDTO sessionRawDataDTO = (SessionRawDataDTO) o;
    // Objects.equals treats two null lists as equal and compares non-null lists element by
    // element.
    return Objects.equals(this.sessionData, sessionRawDataDTO.sessionData);
  }

  @Override
  public int hashCode() {
    return Objects.hash(sessionData);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SessionRawDataDTO {\n");
    
    // toIndentedString pushes each line of the list's own multi-line output four spaces right, so
    // nested items sit under this field.
    sb.append("    sessionData: ").append(toIndentedString(sessionData)).append("\n");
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
