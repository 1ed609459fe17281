/*
 * Holds eight optional fields as a Gson-mapped bean: an initiator id plus seven strings for app
 * version, configuration name, device type, three timestamps and a timezone. Every value beyond
 * the id is a plain String. This class neither parses the timestamps nor checks that detectedAt,
 * detectedAtUtc and timezone agree. Each field has a chaining method that returns this, alongside
 * a getter and a void setter. equals, hashCode and toString all cover the same eight fields in one
 * fixed order.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * MedicationTakenSessionDTO
 */
public class MedicationTakenSessionDTO {
  /**
   * A Long rather than a long, so an absent JSON value stays null instead of becoming 0.
   */
  @SerializedName("initiatorId")
  private Long initiatorId = null;

  @SerializedName("appVersion")
  private String appVersion = null;

  @SerializedName("configurationName")
  private String configurationName = null;

  @SerializedName("deviceType")
  private String deviceType = null;

  /**
   * Timestamps are plain strings, so their format is whatever the sender wrote. Comparing or
   * sorting them as dates needs parsing elsewhere, and equals compares them character by
   * character.
   */
  @SerializedName("detectedAt")
  private String detectedAt = null;

  @SerializedName("detectedAtUtc")
  private String detectedAtUtc = null;

  @SerializedName("receivedByPhoneAt")
  private String receivedByPhoneAt = null;

  /**
   * Stored as free text alongside detectedAt and detectedAtUtc; nothing here derives one from the
   * others.
   */
  @SerializedName("timezone")
  private String timezone = null;

  /**
   * Chaining setter: new MedicationTakenSessionDTO().initiatorId(7L).deviceType("x") sets two
   * fields and returns the same instance.
   */
  public MedicationTakenSessionDTO initiatorId(Long initiatorId) {
    this.initiatorId = initiatorId;
    return this;
  }

   /**
   * Get initiatorId
   * @return initiatorId
  **/
  @ApiModelProperty(value = "")
  public Long getInitiatorId() {
    return initiatorId;
  }

  public void setInitiatorId(Long initiatorId) {
    this.initiatorId = initiatorId;
  }

  public MedicationTakenSessionDTO appVersion(String appVersion) {
    this.appVersion = appVersion;
    return this;
  }

   /**
   * Get appVersion
   * @return appVersion
  **/
  @ApiModelProperty(value = "")
  public String getAppVersion() {
    return appVersion;
  }

  public void setAppVersion(String appVersion) {
    this.appVersion = appVersion;
  }

  public MedicationTakenSessionDTO configurationName(String configurationName) {
    this.configurationName = configurationName;
    return this;
  }

   /**
   * Get configurationName
   * @return configurationName
  **/
  @ApiModelProperty(value = "")
  public String getConfigurationName() {
    return configurationName;
  }

  public void setConfigurationName(String configurationName) {
    this.configurationName = configurationName;
  }

  public MedicationTakenSessionDTO deviceType(String deviceType) {
    this.deviceType = deviceType;
    return this;
  }

   /**
   * Get deviceType
   * @return deviceType
  **/
  @ApiModelProperty(value = "")
  public String getDeviceType() {
    return deviceType;
  }

  public void setDeviceType(String deviceType) {
    this.deviceType = deviceType;
  }

  public MedicationTakenSessionDTO detectedAt(String detectedAt) {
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

  public MedicationTakenSessionDTO detectedAtUtc(String detectedAtUtc) {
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

  public MedicationTakenSessionDTO receivedByPhoneAt(String receivedByPhoneAt) {
    this.receivedByPhoneAt = receivedByPhoneAt;
    return this;
  }

   /**
   * Get receivedByPhoneAt
   * @return receivedByPhoneAt
  **/
  @ApiModelProperty(value = "")
  public String getReceivedByPhoneAt() {
    return receivedByPhoneAt;
  }

  public void setReceivedByPhoneAt(String receivedByPhoneAt) {
    this.receivedByPhoneAt = receivedByPhoneAt;
  }

  public MedicationTakenSessionDTO timezone(String timezone) {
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
    // getClass equality rejects subclasses and other DTOs even if they hold the same values.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MedicationTakenSessionDTO medicationTakenSessionDTO = (MedicationTakenSessionDTO) o;
    // All eight fields must match, so two strings naming the same instant in different formats
    // count as different sessions.
    return Objects.equals(this.initiatorId, medicationTakenSessionDTO.initiatorId) &&
        Objects.equals(this.appVersion, medicationTakenSessionDTO.appVersion) &&
        Objects.equals(this.configurationName, medicationTakenSessionDTO.configurationName) &&
        Objects.equals(this.deviceType, medicationTakenSessionDTO.deviceType) &&
        Objects.equals(this.detectedAt, medicationTakenSessionDTO.detectedAt) &&
        Objects.equals(this.detectedAtUtc, medicationTakenSessionDTO.detectedAtUtc) &&
        Objects.equals(this.receivedByPhoneAt, medicationTakenSessionDTO.receivedByPhoneAt) &&
        Objects.equals(this.timezone, medicationTakenSessionDTO.timezone);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields that equals compares, so keep the two lists in step when adding a
    // field.
    return Objects.hash(initiatorId, appVersion, configurationName, deviceType, detectedAt, detectedAtUtc, receivedByPhoneAt, timezone);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class MedicationTakenSessionDTO {\n");
    
    // Each field gets its own line, and null fields print as the word null, so an unset field is
    // visible in logs.
    sb.append("    initiatorId: ").append(toIndentedString(initiatorId)).append("\n");
    sb.append("    appVersion: ").append(toIndentedString(appVersion)).append("\n");
    sb.append("    configurationName: ").append(toIndentedString(configurationName)).append("\n");
    sb.append("    deviceType: ").append(toIndentedString(deviceType)).append("\n");
    sb.append("    detectedAt: ").append(toIndentedString(detectedAt)).append("\n");
    sb.append("    detectedAtUtc: ").append(toIndentedString(detectedAtUtc)).append("\n");
    sb.append("    receivedByPhoneAt: ").append(toIndentedString(receivedByPhoneAt)).append("\n");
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
    // Only nested multi-line values gain indentation; the single-line strings here pass through
    // unchanged.
    return o.toString().replace("\n", "\n    ");
  }

}
