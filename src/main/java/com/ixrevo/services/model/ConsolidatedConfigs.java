/*
 * Holds one flat configuration record of fourteen nullable values: three Long ids, an event type
 * and name, four notify lists, a metadata string and four Boolean flags. Gson reads and writes
 * these values under the JSON keys given in the annotations. Callers fill the record either
 * through the chaining methods, which return the same instance, or through the void setters, and
 * read it back through the getters. No value is checked or derived here. equals and hashCode
 * compare all fields by value, and toString prints them one per line.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * ConsolidatedConfigs
 */

public class ConsolidatedConfigs {
  /**
   * The JSON key comes from this annotation, not from the Java field name. Renaming the field
   * keeps the wire format, but editing the string changes it. The field starts as null, so a
   * record built by the default constructor leaves any key absent from the input as null.
   */
  @SerializedName("alertEngineOrgConfigId")
  private Long alertEngineOrgConfigId = null;

  @SerializedName("eventConfigId")
  private Long eventConfigId = null;

  @SerializedName("alertDefinitionId")
  private Long alertDefinitionId = null;

  /**
   * The type is stored as given; this class never compares or converts it.
   */
  @SerializedName("eventType")
  private EventType eventType = null;

  @SerializedName("eventName")
  private String eventName = null;

  /**
   * The four notify fields hold whatever list objects the caller supplies. Each may stay null
   * independently of the others.
   */
  @SerializedName("notifyCaregiver")
  private NotifyCaregiverList notifyCaregiver = null;

  @SerializedName("notifyStaff")
  private NotifyStaffList notifyStaff = null;

  @SerializedName("notifyFamily")
  private NotifyFamilyList notifyFamily = null;

  @SerializedName("notifyPatient")
  private NotifyPatientList notifyPatient = null;

  /**
   * Kept as an opaque string; nothing in this class parses or checks it.
   */
  @SerializedName("metadata")
  private String metadata = null;

  /**
   * The four flags are Boolean wrappers rather than primitives, so each can hold true, false or
   * null.
   */
  @SerializedName("measureIt")
  private Boolean measureIt = null;

  @SerializedName("notifyIt")
  private Boolean notifyIt = null;

  @SerializedName("showInReport")
  private Boolean showInReport = null;

  @SerializedName("showOnDash")
  private Boolean showOnDash = null;

  /**
   * Writes the same field as the matching setter but returns this, so calls chain. For example,
   * new ConsolidatedConfigs().alertEngineOrgConfigId(5L).eventConfigId(7L) sets both ids on one
   * object.
   */
  public ConsolidatedConfigs alertEngineOrgConfigId(Long alertEngineOrgConfigId) {
    this.alertEngineOrgConfigId = alertEngineOrgConfigId;
    return this;
  }

   /**
   * Get alertEngineOrgConfigId
   * @return alertEngineOrgConfigId
  **/
  @ApiModelProperty(value = "")
  public Long getAlertEngineOrgConfigId() {
    // Returns null when the id was never set or was absent from the parsed JSON.
    return alertEngineOrgConfigId;
  }

  public void setAlertEngineOrgConfigId(Long alertEngineOrgConfigId) {
    this.alertEngineOrgConfigId = alertEngineOrgConfigId;
  }

  public ConsolidatedConfigs eventConfigId(Long eventConfigId) {
    this.eventConfigId = eventConfigId;
    return this;
  }

   /**
   * Get eventConfigId
   * @return eventConfigId
  **/
  @ApiModelProperty(value = "")
  public Long getEventConfigId() {
    return eventConfigId;
  }

  public void setEventConfigId(Long eventConfigId) {
    this.eventConfigId = eventConfigId;
  }

  public ConsolidatedConfigs alertDefinitionId(Long alertDefinitionId) {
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

  public ConsolidatedConfigs eventType(EventType eventType) {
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

  public ConsolidatedConfigs eventName(String eventName) {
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

  /**
   * Stores the caller's reference as-is. Later changes made to that list object through other
   * references show up in this record and in its equals and hashCode results.
   */
  public ConsolidatedConfigs notifyCaregiver(NotifyCaregiverList notifyCaregiver) {
    this.notifyCaregiver = notifyCaregiver;
    return this;
  }

   /**
   * Get notifyCaregiver
   * @return notifyCaregiver
  **/
  @ApiModelProperty(value = "")
  public NotifyCaregiverList getNotifyCaregiver() {
    return notifyCaregiver;
  }

  public void setNotifyCaregiver(NotifyCaregiverList notifyCaregiver) {
    this.notifyCaregiver = notifyCaregiver;
  }

  public ConsolidatedConfigs notifyStaff(NotifyStaffList notifyStaff) {
    this.notifyStaff = notifyStaff;
    return this;
  }

   /**
   * Get notifyStaff
   * @return notifyStaff
  **/
  @ApiModelProperty(value = "")
  public NotifyStaffList getNotifyStaff() {
    return notifyStaff;
  }

  public void setNotifyStaff(NotifyStaffList notifyStaff) {
    this.notifyStaff = notifyStaff;
  }

  public ConsolidatedConfigs notifyFamily(NotifyFamilyList notifyFamily) {
    this.notifyFamily = notifyFamily;
    return this;
  }

   /**
   * Get notifyFamily
   * @return notifyFamily
  **/
  @ApiModelProperty(value = "")
  public NotifyFamilyList getNotifyFamily() {
    return notifyFamily;
  }

  public void setNotifyFamily(NotifyFamilyList notifyFamily) {
    this.notifyFamily = notifyFamily;
  }

  public ConsolidatedConfigs notifyPatient(NotifyPatientList notifyPatient) {
    this.notifyPatient = notifyPatient;
    return this;
  }

   /**
   * Get notifyPatient
   * @return notifyPatient
  **/
  @ApiModelProperty(value = "")
  public NotifyPatientList getNotifyPatient() {
    return notifyPatient;
  }

  public void setNotifyPatient(NotifyPatientList notifyPatient) {
    this.notifyPatient = notifyPatient;
  }

  public ConsolidatedConfigs metadata(String metadata) {
    this.metadata = metadata;
    return this;
  }

   /**
   * Get metadata
   * @return metadata
  **/
  @ApiModelProperty(value = "")
  public String getMetadata() {
    return metadata;
  }

  public void setMetadata(String metadata) {
    this.metadata = metadata;
  }

  public ConsolidatedConfigs measureIt(Boolean measureIt) {
    this.measureIt = measureIt;
    return this;
  }

   /**
   * Get measureIt
   * @return measureIt
  **/
  @ApiModelProperty(value = "")
  public Boolean isMeasureIt() {
    // The "is" getters return the Boolean wrapper, which is null when the flag is unset.
    // Auto-unboxing it, as in if (cfg.isMeasureIt()), then throws NullPointerException, so callers
    // must null-check first.
    return measureIt;
  }

  public void setMeasureIt(Boolean measureIt) {
    this.measureIt = measureIt;
  }

  public ConsolidatedConfigs notifyIt(Boolean notifyIt) {
    this.notifyIt = notifyIt;
    return this;
  }

   /**
   * Get notifyIt
   * @return notifyIt
  **/
  @ApiModelProperty(value = "")
  public Boolean isNotifyIt() {
    return notifyIt;
  }

  public void setNotifyIt(Boolean notifyIt) {
    this.notifyIt = notifyIt;
  }

  public ConsolidatedConfigs showInReport(Boolean showInReport) {
    this.showInReport = showInReport;
    return this;
  }

   /**
   * Get showInReport
   * @return showInReport
  **/
  @ApiModelProperty(value = "")
  public Boolean isShowInReport() {
    return showInReport;
  }

  public void setShowInReport(Boolean showInReport) {
    this.showInReport = showInReport;
  }

  public ConsolidatedConfigs showOnDash(Boolean showOnDash) {
    this.showOnDash = showOnDash;
    return this;
  }

   /**
   * Get showOnDash
   * @return showOnDash
  **/
  @ApiModelProperty(value = "")
  public Boolean isShowOnDash() {
    return showOnDash;
  }

  public void setShowOnDash(Boolean showOnDash) {
    this.showOnDash = showOnDash;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    // Identity short-circuit; a record always equals itself without comparing fields.
    if (this == o) {
      return true;
    }
    // Comparing getClass() instead of using instanceof means an instance of any subclass never
    // equals a plain ConsolidatedConfigs. This keeps the comparison symmetric in both directions.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ConsolidatedConfigs consolidatedConfigs = (ConsolidatedConfigs) o;
    // Objects.equals treats two nulls as equal, so two freshly constructed records compare equal.
    // The && chain stops at the first field that differs.
    return Objects.equals(this.alertEngineOrgConfigId, consolidatedConfigs.alertEngineOrgConfigId) &&
        Objects.equals(this.eventConfigId, consolidatedConfigs.eventConfigId) &&
        Objects.equals(this.alertDefinitionId, consolidatedConfigs.alertDefinitionId) &&
        Objects.equals(this.eventType, consolidatedConfigs.eventType) &&
        Objects.equals(this.eventName, consolidatedConfigs.eventName) &&
        Objects.equals(this.notifyCaregiver, consolidatedConfigs.notifyCaregiver) &&
        Objects.equals(this.notifyStaff, consolidatedConfigs.notifyStaff) &&
        Objects.equals(this.notifyFamily, consolidatedConfigs.notifyFamily) &&
        Objects.equals(this.notifyPatient, consolidatedConfigs.notifyPatient) &&
        Objects.equals(this.metadata, consolidatedConfigs.metadata) &&
        Objects.equals(this.measureIt, consolidatedConfigs.measureIt) &&
        Objects.equals(this.notifyIt, consolidatedConfigs.notifyIt) &&
        Objects.equals(this.showInReport, consolidatedConfigs.showInReport) &&
        Objects.equals(this.showOnDash, consolidatedConfigs.showOnDash);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fourteen fields that equals compares, so equal records get equal hash
    // codes. A field added to the class must go into equals, hashCode and toString together. The
    // record is mutable, so changing a field after storing it in a hash-based collection changes
    // its hash and makes it unfindable there.
    return Objects.hash(alertEngineOrgConfigId, eventConfigId, alertDefinitionId, eventType, eventName, notifyCaregiver, notifyStaff, notifyFamily, notifyPatient, metadata, measureIt, notifyIt, showInReport, showOnDash);
  }


  @Override
  public String toString() {
    // Produces a block such as "class ConsolidatedConfigs {\n    alertEngineOrgConfigId: 5\n
    // ...}", with one indented label per field.
    StringBuilder sb = new StringBuilder();
    sb.append("class ConsolidatedConfigs {\n");
    
    sb.append("    alertEngineOrgConfigId: ").append(toIndentedString(alertEngineOrgConfigId)).append("\n");
    sb.append("    eventConfigId: ").append(toIndentedString(eventConfigId)).append("\n");
    sb.append("    alertDefinitionId: ").append(toIndentedString(alertDefinitionId)).append("\n");
    sb.append("    eventType: ").append(toIndentedString(eventType)).append("\n");
    sb.append("    eventName: ").append(toIndentedString(eventName)).append("\n");
    sb.append("    notifyCaregiver: ").append(toIndentedString(notifyCaregiver)).append("\n");
    sb.append("    notifyStaff: ").append(toIndentedString(notifyStaff)).append("\n");
    sb.append("    notifyFamily: ").append(toIndentedString(notifyFamily)).append("\n");
    sb.append("    notifyPatient: ").append(toIndentedString(notifyPatient)).append("\n");
    sb.append("    metadata: ").append(toIndentedString(metadata)).append("\n");
    sb.append("    measureIt: ").append(toIndentedString(measureIt)).append("\n");
    sb.append("    notifyIt: ").append(toIndentedString(notifyIt)).append("\n");
    sb.append("    showInReport: ").append(toIndentedString(showInReport)).append("\n");
    // Each field line ends in a newline, so the closing brace sits on its own line.
    sb.append("    showOnDash: ").append(toIndentedString(showOnDash)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Unset fields print as the word null instead of causing a NullPointerException.
    if (o == null) {
      return "null";
    }
    // Indents the continuation lines of a multi-line value so that nested objects stay aligned
    // under their label. For example, "a\nb" becomes "a\n    b". The first line gets no extra
    // indent because it follows the label on the same line.
    return o.toString().replace("\n", "\n    ");
  }

}
