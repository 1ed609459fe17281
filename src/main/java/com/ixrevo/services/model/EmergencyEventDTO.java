/*
 * Describes one emergency event: an id, a status, a type, a start and a finish time each held both
 * as a plain Date and a UTC Date, a timezone string, a tracking state string, lists of sessions
 * and locations, and a resolution text. Gson maps each field by its SerializedName key. Values are
 * stored exactly as given. The class does not check that the finish comes after the start, does
 * not convert between the plain and UTC fields, and does not parse the timezone. The two lists
 * start as empty ArrayLists so their add methods work on a new instance, and all other fields
 * start null. equals, hashCode and toString cover all twelve fields.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class EmergencyEventDTO   {
  @SerializedName("eventId")
  private Long eventId = null;

  /**
   * EmergencyEventStatus carries its own Gson adapter, so this field is written and read as that
   * enum's text value.
   */
  @SerializedName("status")
  private EmergencyEventStatus status = null;

  @SerializedName("emergencyType")
  private EmergencyType emergencyType = null;

  /**
   * startedAt and startedAtUtc are independent. Setting one leaves the other unchanged, so a
   * caller that needs both must fill both.
   */
  @SerializedName("startedAt")
  private Date startedAt = null;

  @SerializedName("startedAtUtc")
  private Date startedAtUtc = null;

  /**
   * finishedAt and finishedAtUtc stay null until set, and nothing in this class ties them to the
   * status value.
   */
  @SerializedName("finishedAt")
  private Date finishedAt = null;

  @SerializedName("finishedAtUtc")
  private Date finishedAtUtc = null;

  /**
   * The timezone is kept as a free-form String, and no method here reads or applies it.
   */
  @SerializedName("timezone")
  private String timezone = null;

  /**
   * trackingState is a plain String rather than an enum, so any text is accepted.
   */
  @SerializedName("trackingState")
  private String trackingState = null;

  /**
   * The lists passed to sessions(), setSessions(), locations() and setLocations() are stored
   * without copying, so this object and the caller share them.
   */
  @SerializedName("sessions")
  private List<SessionDTO> sessions = new ArrayList<>();

  @SerializedName("locations")
  private List<LocationDTO> locations = new ArrayList<>();

  @SerializedName("resolution")
  private String resolution = null;

  public EmergencyEventDTO eventId(Long eventId) {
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

  public EmergencyEventDTO status(EmergencyEventStatus status) {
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

  public EmergencyEventDTO emergencyType(EmergencyType emergencyType) {
    this.emergencyType = emergencyType;
    return this;
  }

   /**
   * Get emergencyType
   * @return emergencyType
  **/
  @ApiModelProperty(value = "")
  public EmergencyType getEmergencyType() {
    return emergencyType;
  }

  public void setEmergencyType(EmergencyType emergencyType) {
    this.emergencyType = emergencyType;
  }

  /**
   * Chains with the other fluent methods, for example new
   * EmergencyEventDTO().eventId(3L).startedAt(d).startedAtUtc(u), which fills three fields in one
   * expression.
   */
  public EmergencyEventDTO startedAt(Date startedAt) {
    this.startedAt = startedAt;
    return this;
  }

   /**
   * The timestamp of the heart beat watch time.
   * @return startedAt
  **/
  @ApiModelProperty(value = "The timestamp of the heart beat watch time.")
  public Date getStartedAt() {
    return startedAt;
  }

  public void setStartedAt(Date startedAt) {
    this.startedAt = startedAt;
  }

  public EmergencyEventDTO startedAtUtc(Date startedAtUtc) {
    this.startedAtUtc = startedAtUtc;
    return this;
  }

   /**
   * The timestamp of the heart beat watch time.
   * @return startedAtUtc
  **/
  @ApiModelProperty(value = "The timestamp of the heart beat watch time.")
  public Date getStartedAtUtc() {
    return startedAtUtc;
  }

  public void setStartedAtUtc(Date startedAtUtc) {
    this.startedAtUtc = startedAtUtc;
  }

  public EmergencyEventDTO finishedAt(Date finishedAt) {
    this.finishedAt = finishedAt;
    return this;
  }

   /**
   * The timestamp of the heart beat watch time.
   * @return finishedAt
  **/
  @ApiModelProperty(value = "The timestamp of the heart beat watch time.")
  public Date getFinishedAt() {
    return finishedAt;
  }

  public void setFinishedAt(Date finishedAt) {
    this.finishedAt = finishedAt;
  }

  public EmergencyEventDTO finishedAtUtc(Date finishedAtUtc) {
    this.finishedAtUtc = finishedAtUtc;
    return this;
  }

   /**
   * The timestamp of the heart beat watch time.
   * @return finishedAtUtc
  **/
  @ApiModelProperty(value = "The timestamp of the heart beat watch time.")
  public Date getFinishedAtUtc() {
    return finishedAtUtc;
  }

  public void setFinishedAtUtc(Date finishedAtUtc) {
    this.finishedAtUtc = finishedAtUtc;
  }

  public EmergencyEventDTO timezone(String timezone) {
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

  public EmergencyEventDTO trackingState(String trackingState) {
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

  public EmergencyEventDTO sessions(List<SessionDTO> sessions) {
    this.sessions = sessions;
    return this;
  }

  /**
   * Appends to the currently stored list. It throws NullPointerException once the list has been
   * set to null, and UnsupportedOperationException if an unmodifiable list was passed in.
   */
  public EmergencyEventDTO addSessionsItem(SessionDTO sessionsItem) {
    this.sessions.add(sessionsItem);
    return this;
  }

   /**
   * Get sessions
   * @return sessions
  **/
  @ApiModelProperty(required = true, value = "")
  public List<SessionDTO> getSessions() {
    return sessions;
  }

  public void setSessions(List<SessionDTO> sessions) {
    this.sessions = sessions;
  }

  public EmergencyEventDTO locations(List<LocationDTO> locations) {
    this.locations = locations;
    return this;
  }

  /**
   * Has the same append behaviour and the same null and unmodifiable-list cases as
   * addSessionsItem, applied to the locations list.
   */
  public EmergencyEventDTO addLocationsItem(LocationDTO locationsItem) {
    this.locations.add(locationsItem);
    return this;
  }

   /**
   * Get locations
   * @return locations
  **/
  @ApiModelProperty(required = true, value = "")
  public List<LocationDTO> getLocations() {
    return locations;
  }

  public void setLocations(List<LocationDTO> locations) {
    this.locations = locations;
  }

  public EmergencyEventDTO resolution(String resolution) {
    this.resolution = resolution;
    return this;
  }

   /**
   * Get resolution
   * @return resolution
  **/
  @ApiModelProperty(value = "")
  public String getResolution() {
    return resolution;
  }

  public void setResolution(String resolution) {
    this.resolution = resolution;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // A subclass instance is never equal to an EmergencyEventDTO, because the runtime classes must
    // match exactly.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    EmergencyEventDTO emergencyEventDTO = (EmergencyEventDTO) o;
    // Scalar fields are compared first. The two lists are compared element by element in order
    // through SessionDTO's and LocationDTO's own equals.
    return Objects.equals(this.eventId, emergencyEventDTO.eventId) &&
        Objects.equals(this.status, emergencyEventDTO.status) &&
        Objects.equals(this.emergencyType, emergencyEventDTO.emergencyType) &&
        Objects.equals(this.startedAt, emergencyEventDTO.startedAt) &&
        Objects.equals(this.startedAtUtc, emergencyEventDTO.startedAtUtc) &&
        Objects.equals(this.finishedAt, emergencyEventDTO.finishedAt) &&
        Objects.equals(this.finishedAtUtc, emergencyEventDTO.finishedAtUtc) &&
        Objects.equals(this.timezone, emergencyEventDTO.timezone) &&
        Objects.equals(this.trackingState, emergencyEventDTO.trackingState) &&
        Objects.equals(this.sessions, emergencyEventDTO.sessions) &&
        Objects.equals(this.locations, emergencyEventDTO.locations) &&
        Objects.equals(this.resolution, emergencyEventDTO.resolution);
  }

  @Override
  public int hashCode() {
    // Covers all twelve fields that equals uses. Because the lists are shared with callers,
    // changing a list's contents after the object is placed in a hash-based collection changes its
    // hash.
    return Objects.hash(eventId, status, emergencyType, startedAt, startedAtUtc, finishedAt, finishedAtUtc, timezone, trackingState, sessions, locations, resolution);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class EmergencyEventDTO {\n");
    
    sb.append("    eventId: ").append(toIndentedString(eventId)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    emergencyType: ").append(toIndentedString(emergencyType)).append("\n");
    sb.append("    startedAt: ").append(toIndentedString(startedAt)).append("\n");
    sb.append("    startedAtUtc: ").append(toIndentedString(startedAtUtc)).append("\n");
    sb.append("    finishedAt: ").append(toIndentedString(finishedAt)).append("\n");
    sb.append("    finishedAtUtc: ").append(toIndentedString(finishedAtUtc)).append("\n");
    sb.append("    timezone: ").append(toIndentedString(timezone)).append("\n");
    sb.append("    trackingState: ").append(toIndentedString(trackingState)).append("\n");
    // Lists print through their own toString, and toIndentedString shifts each nested line right
    // by four spaces.
    sb.append("    sessions: ").append(toIndentedString(sessions)).append("\n");
    sb.append("    locations: ").append(toIndentedString(locations)).append("\n");
    sb.append("    resolution: ").append(toIndentedString(resolution)).append("\n");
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
    // For example, a nested value printed as "x\ny" appears as "x\n    y", which keeps nested DTO
    // output readable.
    return o.toString().replace("\n", "\n    ");
  }

}
