/*
 * Carries a patient id and a list of per-type alert summaries, which Gson maps to the JSON keys
 * patientId and events. Callers fill it by chaining patientId, events or addEventsItem, or through
 * the setters. equals, hashCode and toString compare and print both fields.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * UserAlertSummaryRes
 */
public class UserAlertSummaryRes {
  @SerializedName("patientId")
  private Long patientId = null;

  @SerializedName("events")
  private List<AlertSummaryPerTypeRes> events = null;

  public UserAlertSummaryRes patientId(Long patientId) {
    this.patientId = patientId;
    return this;
  }

   /**
   * Get patientId
   * @return patientId
  **/
  @ApiModelProperty(value = "")
  public Long getPatientId() {
    return patientId;
  }

  public void setPatientId(Long patientId) {
    this.patientId = patientId;
  }

  /**
   * Stores the given list itself, not a copy, so later changes to that list show through this
   * object.
   */
  public UserAlertSummaryRes events(List<AlertSummaryPerTypeRes> events) {
    this.events = events;
    return this;
  }

  /**
   * Creates the list on the first add, because events starts as null. Items then append in call
   * order, and duplicates and null items are kept as given.
   */
  public UserAlertSummaryRes addEventsItem(AlertSummaryPerTypeRes eventsItem) {
    if (this.events == null) {
      this.events = new ArrayList<AlertSummaryPerTypeRes>();
    }
    this.events.add(eventsItem);
    return this;
  }

   /**
   * Get events
   * @return events
  **/
  @ApiModelProperty(value = "")
  public List<AlertSummaryPerTypeRes> getEvents() {
    // Returns the held list, which stays null until events, setEvents or addEventsItem assigns
    // one.
    return events;
  }

  public void setEvents(List<AlertSummaryPerTypeRes> events) {
    this.events = events;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    UserAlertSummaryRes userAlertSummaryRes = (UserAlertSummaryRes) o;
    // List equality depends on order as well as contents, so the same summaries in another order
    // make the two objects unequal.
    return Objects.equals(this.patientId, userAlertSummaryRes.patientId) &&
        Objects.equals(this.events, userAlertSummaryRes.events);
  }

  @Override
  public int hashCode() {
    return Objects.hash(patientId, events);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class UserAlertSummaryRes {\n");
    
    sb.append("    patientId: ").append(toIndentedString(patientId)).append("\n");
    sb.append("    events: ").append(toIndentedString(events)).append("\n");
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
