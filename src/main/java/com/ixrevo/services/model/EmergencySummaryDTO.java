/*
 * Gson model summarising one event for one patient: ids, name, session type, status, two start
 * times, a time zone and a tracking state, each serialized under its field name. Every field
 * starts null and is filled through a chainable method that returns this or through a void setter.
 * equals compares all nine fields, hashCode hashes the same nine in the same order, and toString
 * prints each on its own indented line.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

/**
 * EmergencySummaryDTO
 */
public class EmergencySummaryDTO {
  /**
   * Boxed, so an unset id stays null rather than 0, and toString prints it as "null".
   */
  @SerializedName("eventId")
  private Long eventId = null;

  @SerializedName("patientId")
  private Long patientId = null;

  @SerializedName("fullName")
  private String fullName = null;

  /**
   * sessionType and status take part in equals and hashCode, so their own equality decides whether
   * two summaries match.
   */
  @SerializedName("sessionType")
  private SessionType sessionType = null;

  @SerializedName("status")
  private EmergencyEventStatus status = null;

  /**
   * startedAt and startedAtUtc are separate Date values kept beside the timezone string; this
   * class never converts one into another.
   */
  @SerializedName("startedAt")
  private Date startedAt = null;

  @SerializedName("startedAtUtc")
  private Date startedAtUtc = null;

  @SerializedName("timezone")
  private String timezone = null;

  @SerializedName("trackingState")
  private String trackingState = null;

  /**
   * Each chainable method assigns one field and returns this, e.g. new
   * EmergencySummaryDTO().eventId(7L).patientId(3L) sets two fields in one expression.
   */
  public EmergencySummaryDTO eventId(Long eventId) {
    this.eventId = eventId;
    return this;
  }

   /**
   * Get eventId
   * @return eventId
  **/
  @ApiModelProperty(value = "")
  public Long getEventId() {
    return eventId;
  }

  public void setEventId(Long eventId) {
    this.eventId = eventId;
  }

  public EmergencySummaryDTO patientId(Long patientId) {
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

  public EmergencySummaryDTO fullName(String fullName) {
    this.fullName = fullName;
    return this;
  }

   /**
   * Get fullName
   * @return fullName
  **/
  @ApiModelProperty(value = "")
  public String getFullName() {
    return fullName;
  }

  public void setFullName(String fullName) {
    this.fullName = fullName;
  }

  public EmergencySummaryDTO sessionType(SessionType sessionType) {
    this.sessionType = sessionType;
    return this;
  }

   /**
   * Get sessionType
   * @return sessionType
  **/
  @ApiModelProperty(value = "")
  public SessionType getSessionType() {
    return sessionType;
  }

  public void setSessionType(SessionType sessionType) {
    this.sessionType = sessionType;
  }

  public EmergencySummaryDTO status(EmergencyEventStatus status) {
    this.status = status;
    return this;
  }

   /**
   * Get status
   * @return status
  **/
  @ApiModelProperty(value = "")
  public EmergencyEventStatus getStatus() {
    return status;
  }

  public void setStatus(EmergencyEventStatus status) {
    this.status = status;
  }

  /**
   * Stores the caller's Date object itself, so changing that Date afterwards also changes this
   * summary and its hash.
   */
  public EmergencySummaryDTO startedAt(Date startedAt) {
    this.startedAt = startedAt;
    return this;
  }

   /**
   * Get startedAt
   * @return startedAt
  **/
  @ApiModelProperty(value = "")
  public Date getStartedAt() {
    return startedAt;
  }

  public void setStartedAt(Date startedAt) {
    this.startedAt = startedAt;
  }

  public EmergencySummaryDTO startedAtUtc(Date startedAtUtc) {
    this.startedAtUtc = startedAtUtc;
    return this;
  }

   /**
   * Get startedAtUtc
   * @return startedAtUtc
  **/
  @ApiModelProperty(value = "")
  public Date getStartedAtUtc() {
    return startedAtUtc;
  }

  public void setStartedAtUtc(Date startedAtUtc) {
    this.startedAtUtc = startedAtUtc;
  }

  public EmergencySummaryDTO timezone(String timezone) {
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

  public EmergencySummaryDTO trackingState(String trackingState) {
    this.trackingState = trackingState;
    return this;
  }

   /**
   * Get trackingState
   * @return trackingState
  **/
  @ApiModelProperty(value = "")
  public String getTrackingState() {
    return trackingState;
  }

  public void setTrackingState(String trackingState) {
    this.trackingState = trackingState;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Returns false for null and for any subclass instance, since the classes must match exactly.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    EmergencySummaryDTO emergencySummaryDTO = (EmergencySummaryDTO) o;
    // Dates compare by their millisecond time, so separately built startedAt values for the same
    // instant are equal.
    return Objects.equals(this.eventId, emergencySummaryDTO.eventId) &&
        Objects.equals(this.patientId, emergencySummaryDTO.patientId) &&
        Objects.equals(this.fullName, emergencySummaryDTO.fullName) &&
        Objects.equals(this.sessionType, emergencySummaryDTO.sessionType) &&
        Objects.equals(this.status, emergencySummaryDTO.status) &&
        Objects.equals(this.startedAt, emergencySummaryDTO.startedAt) &&
        Objects.equals(this.startedAtUtc, emergencySummaryDTO.startedAtUtc) &&
        Objects.equals(this.timezone, emergencySummaryDTO.timezone) &&
        Objects.equals(this.trackingState, emergencySummaryDTO.trackingState);
  }

  @Override
  public int hashCode() {
    // Must name the same fields as equals; a field added only here would make equal objects hash
    // differently.
    return Objects.hash(eventId, patientId, fullName, sessionType, status, startedAt, startedAtUtc, timezone, trackingState);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class EmergencySummaryDTO {\n");
    
    sb.append("    eventId: ").append(toIndentedString(eventId)).append("\n");
    sb.append("    patientId: ").append(toIndentedString(patientId)).append("\n");
    sb.append("    fullName: ").append(toIndentedString(fullName)).append("\n");
    // sessionType and status are printed through their own toString, then indented like any other
    // value.
    sb.append("    sessionType: ").append(toIndentedString(sessionType)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    // Date.toString renders in the JVM's default time zone, so both dates print in that zone
    // whatever the timezone field holds.
    sb.append("    startedAt: ").append(toIndentedString(startedAt)).append("\n");
    sb.append("    startedAtUtc: ").append(toIndentedString(startedAtUtc)).append("\n");
    sb.append("    timezone: ").append(toIndentedString(timezone)).append("\n");
    sb.append("    trackingState: ").append(toIndentedString(trackingState)).append("\n");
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
    // Replacing each "\n" with "\n" plus four spaces keeps a multi-line value nested: "x\ny"
    // prints as "x" then "    y".
    return o.toString().replace("\n", "\n    ");
  }

}
