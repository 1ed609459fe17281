/*
 * Wraps a list of AlertSummaryDTO entries under the JSON key eventSummaryList. The list stays null
 * until it is set or the first item is added. equals, hashCode and toString all work on that one
 * list, which in turn compares and prints its elements.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * AlertSummaryPerTypeRes
 */
public class AlertSummaryPerTypeRes {
  @SerializedName("eventSummaryList")
  private List<AlertSummaryDTO> eventSummaryList = null;

  public AlertSummaryPerTypeRes eventSummaryList(List<AlertSummaryDTO> eventSummaryList) {
    this.eventSummaryList = eventSummaryList;
    return this;
  }

  /**
   * Creates an ArrayList on the first add when the list is null, so a chain of adds needs no
   * earlier setter call; otherwise it adds to whatever list was set, changing that caller's list
   * in place.
   */
  public AlertSummaryPerTypeRes addEventSummaryListItem(AlertSummaryDTO eventSummaryListItem) {
    if (this.eventSummaryList == null) {
      this.eventSummaryList = new ArrayList<AlertSummaryDTO>();
    }
    this.eventSummaryList.add(eventSummaryListItem);
    return this;
  }

   /**
   * Get eventSummaryList
   * @return eventSummaryList
  **/
  @ApiModelProperty(value = "")
  public List<AlertSummaryDTO> getEventSummaryList() {
    return eventSummaryList;
  }

  public void setEventSummaryList(List<AlertSummaryDTO> eventSummaryList) {
    this.eventSummaryList = eventSummaryList;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AlertSummaryPerTypeRes alertSummaryPerTypeRes = (AlertSummaryPerTypeRes) o;
    // List equality compares elements in order through AlertSummaryDTO.equals, so the same entries
    // in a different order are not equal.
    return Objects.equals(this.eventSummaryList, alertSummaryPerTypeRes.eventSummaryList);
  }

  @Override
  public int hashCode() {
    return Objects.hash(eventSummaryList);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AlertSummaryPerTypeRes {\n");
    
    // The list's own toString prints the entries, and toIndentedString indents any line breaks
    // inside that text.
    sb.append("    eventSummaryList: ").append(toIndentedString(eventSummaryList)).append("\n");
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
