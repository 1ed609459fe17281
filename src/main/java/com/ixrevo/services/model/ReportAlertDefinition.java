/*
 * Describes one alert definition tied to a report: an id, domain, group and event type values,
 * alert and event names, an event description, and a nested ReportReq holding stored-procedure and
 * period settings. Gson maps each field to the JSON key in its SerializedName, and every field
 * starts null, so an absent key stays null after reading. Fluent setters return this for chaining,
 * while plain setters and getters serve bean-style access. equals, hashCode and toString all cover
 * the same eight fields, and toString indents the nested ReportReq's multi-line text under its
 * label.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * ReportAlertDefinition
 */

public class ReportAlertDefinition   {
  /**
   * Boxed so an absent id stays null instead of defaulting to zero.
   */
  @SerializedName("alertDefinitionId")
  private Long alertDefinitionId = null;

  @SerializedName("alertDomain")
  private AlertDomain alertDomain = null;

  @SerializedName("alertGroup")
  private AlertGroup alertGroup = null;

  @SerializedName("alertName")
  private String alertName = null;

  @SerializedName("eventName")
  private String eventName = null;

  @SerializedName("eventShortDescription")
  private String eventShortDescription = null;

  @SerializedName("eventType")
  private EventType eventType = null;

  /**
   * Nested request object, stored by reference; Gson reads and writes it as a nested JSON object
   * using ReportReq's own field names.
   */
  @SerializedName("reportReq")
  private ReportReq reportReq = null;

  /**
   * Fluent setter: it assigns and returns this, as do the other setters that share a field's name,
   * so a definition can be built as new
   * ReportAlertDefinition().alertDefinitionId(7L).alertName("x") in one chain.
   */
  public ReportAlertDefinition alertDefinitionId(Long alertDefinitionId) {
    this.alertDefinitionId = alertDefinitionId;
    return this;
  }

   /**
   * Get alertDefinitionId
   * @return alertDefinitionId
  **/
  @ApiModelProperty(value = "")
  public Long getAlertDefinitionId() {
    return alertDefinitionId;
  }

  public void setAlertDefinitionId(Long alertDefinitionId) {
    this.alertDefinitionId = alertDefinitionId;
  }

  public ReportAlertDefinition alertDomain(AlertDomain alertDomain) {
    this.alertDomain = alertDomain;
    return this;
  }

   /**
   * Get alertDomain
   * @return alertDomain
  **/
  @ApiModelProperty(value = "")
  public AlertDomain getAlertDomain() {
    return alertDomain;
  }

  public void setAlertDomain(AlertDomain alertDomain) {
    this.alertDomain = alertDomain;
  }

  public ReportAlertDefinition alertGroup(AlertGroup alertGroup) {
    this.alertGroup = alertGroup;
    return this;
  }

  /**
   * Get alertGroup
   * @return alertGroup
  **/
  @ApiModelProperty(value = "")
  public AlertGroup getAlertGroup() {
    return alertGroup;
  }

  public void setAlertGroup(AlertGroup alertGroup) {
    this.alertGroup = alertGroup;
  }

  public ReportAlertDefinition alertName(String alertName) {
    this.alertName = alertName;
    return this;
  }

  /**
   * Get alertName
   * @return alertName
  **/
  @ApiModelProperty(value = "")
  public String getAlertName() {
    return alertName;
  }

  public void setAlertName(String alertName) {
    this.alertName = alertName;
  }

  public ReportAlertDefinition eventName(String eventName) {
    this.eventName = eventName;
    return this;
  }

  /**
   * Get eventName
   * @return eventName
  **/
  @ApiModelProperty(value = "")
  public String getEventName() {
    return eventName;
  }

  public void setEventName(String eventName) {
    this.eventName = eventName;
  }

  public ReportAlertDefinition eventShortDescription(String eventShortDescription) {
    this.eventShortDescription = eventShortDescription;
    return this;
  }

  /**
   * Get eventShortDescription
   * @return eventShortDescription
   */
  @ApiModelProperty(value = "")
  public String getEventShortDescription() {
    return eventShortDescription;
  }

  public void setEventShortDescription(String eventShortDescription) {
    this.eventShortDescription = eventShortDescription;
  }

  public ReportAlertDefinition eventType(EventType eventType) {
    this.eventType = eventType;
    return this;
  }

  /**
   * Get eventType
   * @return eventType
  **/
  @ApiModelProperty(value = "")
  public EventType getEventType() {
    return eventType;
  }

  public void setEventType(EventType eventType) {
    this.eventType = eventType;
  }

  public ReportAlertDefinition reportReq(ReportReq reportReq) {
    this.reportReq = reportReq;
    return this;
  }

  /**
   * Get reportReq
   * @return reportReq
  **/
  @ApiModelProperty(value = "")
  public ReportReq getReportReq() {
    return reportReq;
  }

  public void setReportReq(ReportReq reportReq) {
    this.reportReq = reportReq;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Exact class match, not instanceof, so a subclass instance never equals a plain
    // ReportAlertDefinition.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ReportAlertDefinition reportAlertDefinition = (ReportAlertDefinition) o;
    // Field-by-field comparison in which two nulls count as equal; reportReq defers to
    // ReportReq.equals, so separately built requests with the same contents still match.
    return Objects.equals(this.alertDefinitionId, reportAlertDefinition.alertDefinitionId) &&
        Objects.equals(this.alertDomain, reportAlertDefinition.alertDomain) &&
        Objects.equals(this.alertGroup, reportAlertDefinition.alertGroup) &&
        Objects.equals(this.alertName, reportAlertDefinition.alertName) &&
        Objects.equals(this.eventName, reportAlertDefinition.eventName) &&
        Objects.equals(this.eventShortDescription, reportAlertDefinition.eventShortDescription) &&
        Objects.equals(this.eventType, reportAlertDefinition.eventType) &&
        Objects.equals(this.reportReq, reportAlertDefinition.reportReq);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields that equals compares, so equal definitions share a hash. A change
    // to any field, including one inside reportReq, changes the hash, so avoid mutating instances
    // held as map keys or set members.
    return Objects.hash(alertDefinitionId, alertDomain, alertGroup, alertName, eventName, eventShortDescription,
        eventType, reportReq);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ReportAlertDefinition {\n");

    sb.append("    alertDefinitionId: ").append(toIndentedString(alertDefinitionId)).append("\n");
    sb.append("    alertDomain: ").append(toIndentedString(alertDomain)).append("\n");
    sb.append("    alertGroup: ").append(toIndentedString(alertGroup)).append("\n");
    sb.append("    alertName: ").append(toIndentedString(alertName)).append("\n");
    sb.append("    eventName: ").append(toIndentedString(eventName)).append("\n");
    sb.append("    eventShortDescription: ").append(toIndentedString(eventShortDescription)).append("\n");
    sb.append("    eventType: ").append(toIndentedString(eventType)).append("\n");
    // ReportReq.toString spans several lines, and toIndentedString shifts each of them four spaces
    // so the nested block sits inside this object's braces.
    sb.append("    reportReq: ").append(toIndentedString(reportReq)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the word null rather than causing a NullPointerException.
    if (o == null) {
      return "null";
    }
    // Adds four spaces after each line break; single-line values such as ids and names pass
    // through unchanged.
    return o.toString().replace("\n", "\n    ");
  }

}
