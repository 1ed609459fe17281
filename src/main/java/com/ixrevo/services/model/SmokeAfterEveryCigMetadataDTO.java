/*
 * Bundles the details of a single detection event for one patient as a Gson-mapped value object:
 * patient and session identifiers, a detection type, a phone number, a confirmation flag and three
 * time-related strings. Fields start null and are filled through chained fluent methods or
 * setters, then read through getters. Nothing here parses, validates or cross-checks values; the
 * time fields in particular stay free-form strings. equals, hashCode and toString all cover the
 * same ten fields, so they must be changed together.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;
import java.util.UUID;

public class SmokeAfterEveryCigMetadataDTO {
  /**
   * Uses the wrapper type Long, so a missing patientId stays null instead of becoming 0.
   */
  @SerializedName("patientId")
  private Long patientId = null;

  @SerializedName("detectionType")
  private String detectionType = null;

  @SerializedName("phoneNumber")
  private String phoneNumber = null;

  @SerializedName("alertConfirmNeeded")
  private Boolean alertConfirmNeeded = null;

  /**
   * Compared and printed through SessionType's own equals and toString methods.
   */
  @SerializedName("sessionType")
  private SessionType sessionType = null;

  @SerializedName("sessionId")
  private Long sessionId = null;

  /**
   * The session is identified both by the numeric sessionId and by this UUID; nothing here
   * requires them to agree or to both be set.
   */
  @SerializedName("sessionUUID")
  private UUID sessionUUID = null;

  /**
   * detectedAt, detectedAtUtc and timezone are stored as plain strings, so any format is accepted
   * and no conversion between local and UTC time is done here.
   */
  @SerializedName("detectedAt")
  private String detectedAt = null;

  @SerializedName("detectedAtUtc")
  private String detectedAtUtc = null;

  @SerializedName("timezone")
  private String timezone = null;

  /**
   * Returns this, allowing a chain such as new
   * SmokeAfterEveryCigMetadataDTO().patientId(7L).sessionId(3L).
   */
  public SmokeAfterEveryCigMetadataDTO patientId(Long patientId) {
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

  public SmokeAfterEveryCigMetadataDTO detectionType(String detectionType) {
    this.detectionType = detectionType;
    return this;
  }

   /**
   * Get detectionType
   * @return detectionType
  **/
  @ApiModelProperty(value = "")
  public String getDetectionType() {
    return detectionType;
  }

  public void setDetectionType(String detectionType) {
    this.detectionType = detectionType;
  }

  public SmokeAfterEveryCigMetadataDTO phoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
    return this;
  }

   /**
   * Get phoneNumber
   * @return phoneNumber
  **/
  @ApiModelProperty(value = "")
  public String getPhoneNumber() {
    return phoneNumber;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  public SmokeAfterEveryCigMetadataDTO alertConfirmNeeded(Boolean alertConfirmNeeded) {
    this.alertConfirmNeeded = alertConfirmNeeded;
    return this;
  }

   /**
   * Get alertConfirmNeeded
   * @return alertConfirmNeeded
  **/
  @ApiModelProperty(value = "")
  public Boolean isAlertConfirmNeeded() {
    // Returns the Boolean wrapper, which can be null; testing it directly in an if condition
    // unboxes it and throws NullPointerException when it is unset.
    return alertConfirmNeeded;
  }

  public void setAlertConfirmNeeded(Boolean alertConfirmNeeded) {
    this.alertConfirmNeeded = alertConfirmNeeded;
  }

  public SmokeAfterEveryCigMetadataDTO sessionType(SessionType sessionType) {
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

  public SmokeAfterEveryCigMetadataDTO sessionId(Long sessionId) {
    this.sessionId = sessionId;
    return this;
  }

   /**
   * Get sessionId
   * @return sessionId
  **/
  @ApiModelProperty(value = "")
  public Long getSessionId() {
    return sessionId;
  }

  public void setSessionId(Long sessionId) {
    this.sessionId = sessionId;
  }

  public SmokeAfterEveryCigMetadataDTO sessionUUID(UUID sessionUUID) {
    this.sessionUUID = sessionUUID;
    return this;
  }

   /**
   * Get sessionUUID
   * @return sessionUUID
  **/
  @ApiModelProperty(value = "")
  public UUID getSessionUUID() {
    return sessionUUID;
  }

  public void setSessionUUID(UUID sessionUUID) {
    this.sessionUUID = sessionUUID;
  }

  public SmokeAfterEveryCigMetadataDTO detectedAt(String detectedAt) {
    this.detectedAt = detectedAt;
    return this;
  }

   /**
   * Get detectedAt
   * @return detectedAt
  **/
  @ApiModelProperty(value = "")
  public String getDetectedAt() {
    return detectedAt;
  }

  public void setDetectedAt(String detectedAt) {
    this.detectedAt = detectedAt;
  }

  public SmokeAfterEveryCigMetadataDTO detectedAtUtc(String detectedAtUtc) {
    this.detectedAtUtc = detectedAtUtc;
    return this;
  }

   /**
   * Get detectedAtUtc
   * @return detectedAtUtc
  **/
  @ApiModelProperty(value = "")
  public String getDetectedAtUtc() {
    return detectedAtUtc;
  }

  public void setDetectedAtUtc(String detectedAtUtc) {
    this.detectedAtUtc = detectedAtUtc;
  }

  public SmokeAfterEveryCigMetadataDTO timezone(String timezone) {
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


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The getClass check means only exact instances of this class can compare equal, never
    // subclasses.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SmokeAfterEveryCigMetadataDTO smokeAfterEveryCigMetadataDTO = (SmokeAfterEveryCigMetadataDTO) o;
    // Strings, UUID and Long compare by value through Objects.equals, and two nulls count as
    // equal.
    return Objects.equals(this.patientId, smokeAfterEveryCigMetadataDTO.patientId) &&
        Objects.equals(this.detectionType, smokeAfterEveryCigMetadataDTO.detectionType) &&
        Objects.equals(this.phoneNumber, smokeAfterEveryCigMetadataDTO.phoneNumber) &&
        Objects.equals(this.alertConfirmNeeded, smokeAfterEveryCigMetadataDTO.alertConfirmNeeded) &&
        Objects.equals(this.sessionType, smokeAfterEveryCigMetadataDTO.sessionType) &&
        Objects.equals(this.sessionId, smokeAfterEveryCigMetadataDTO.sessionId) &&
        Objects.equals(this.sessionUUID, smokeAfterEveryCigMetadataDTO.sessionUUID) &&
        Objects.equals(this.detectedAt, smokeAfterEveryCigMetadataDTO.detectedAt) &&
        Objects.equals(this.detectedAtUtc, smokeAfterEveryCigMetadataDTO.detectedAtUtc) &&
        Objects.equals(this.timezone, smokeAfterEveryCigMetadataDTO.timezone);
  }

  @Override
  public int hashCode() {
    // Covers the same ten fields as equals, so objects that are equal always produce the same
    // hash.
    return Objects.hash(patientId, detectionType, phoneNumber, alertConfirmNeeded, sessionType, sessionId, sessionUUID, detectedAt, detectedAtUtc, timezone);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class SmokeAfterEveryCigMetadataDTO {\n");
    
    // toString prints every field, patientId and phoneNumber included, exactly as stored.
    sb.append("    patientId: ").append(toIndentedString(patientId)).append("\n");
    sb.append("    detectionType: ").append(toIndentedString(detectionType)).append("\n");
    sb.append("    phoneNumber: ").append(toIndentedString(phoneNumber)).append("\n");
    sb.append("    alertConfirmNeeded: ").append(toIndentedString(alertConfirmNeeded)).append("\n");
    sb.append("    sessionType: ").append(toIndentedString(sessionType)).append("\n");
    sb.append("    sessionId: ").append(toIndentedString(sessionId)).append("\n");
    sb.append("    sessionUUID: ").append(toIndentedString(sessionUUID)).append("\n");
    sb.append("    detectedAt: ").append(toIndentedString(detectedAt)).append("\n");
    sb.append("    detectedAtUtc: ").append(toIndentedString(detectedAtUtc)).append("\n");
    sb.append("    timezone: ").append(toIndentedString(timezone)).append("\n");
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
    // Nested line breaks gain four spaces of indent, e.g. "x\ny" is printed as "x\n    y".
    return o.toString().replace("\n", "\n    ");
  }

}
