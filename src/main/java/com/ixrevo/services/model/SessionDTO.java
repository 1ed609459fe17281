/*
 * Describes one session as fourteen nullable fields that Gson maps to JSON keys of the same names:
 * a UUID, a Long initiator id, three typed session descriptors, app, configuration and device
 * strings, two dates, a band timestamp, a timezone string, metadata text and a LocationDTO. Every
 * field has a getter, a setter and a same-named chaining method that returns this, so an instance
 * can be built in one expression. Equality, hashing and the text form each walk all fourteen
 * fields in the same order.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.UUID;
import java.util.Objects;

/**
 * SessionDTO
 */
public class SessionDTO {
  /**
   * UUID equality compares its 128-bit value, and its toString prints the standard 36-character
   * hyphenated form.
   */
  @SerializedName("sessionUUID")
  private UUID sessionUUID = null;

  /**
   * Boxed Long, so a missing JSON key leaves null rather than 0.
   */
  @SerializedName("initiatorId")
  private Long initiatorId = null;

  @SerializedName("sessionType")
  private SessionType sessionType = null;

  @SerializedName("sessionScope")
  private SessionScope sessionScope = null;

  @SerializedName("detectionType")
  private DetectionType detectionType = null;

  /**
   * appVersion, configurationName and deviceType are free strings with no format checks here.
   */
  @SerializedName("appVersion")
  private String appVersion = null;

  @SerializedName("configurationName")
  private String configurationName = null;

  @SerializedName("deviceType")
  private String deviceType = null;

  /**
   * java.util.Date is mutable and the getter returns this same instance, so changing a returned
   * Date changes this object's equality and hash.
   */
  @SerializedName("detectedAt")
  private Date detectedAt = null;

  /**
   * Kept separate from detectedAt; nothing here orders or compares the two dates.
   */
  @SerializedName("receivedByPhoneAt")
  private Date receivedByPhoneAt = null;

  /**
   * A plain Long, separate from the two Date fields; nothing here relates it to them or checks its
   * unit.
   */
  @SerializedName("bandTimeStamp")
  private Long bandTimeStamp = null;

  /**
   * Stored as a free string; nothing here parses or validates it.
   */
  @SerializedName("timezone")
  private String timezone = null;

  /**
   * Metadata is kept as opaque text, so any structure inside it is left to whoever reads it.
   */
  @SerializedName("metadata")
  private String metadata = null;

  /**
   * Held by reference; equality and text form delegate to the LocationDTO's own equals and
   * toString.
   */
  @SerializedName("location")
  private LocationDTO location = null;

  /**
   * Each chaining method sets one field and returns this, for example new
   * SessionDTO().sessionUUID(id).initiatorId(7L).timezone(tz), leaving the other fields null.
   */
  public SessionDTO sessionUUID(UUID sessionUUID) {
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

  public SessionDTO initiatorId(Long initiatorId) {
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

  public SessionDTO sessionType(SessionType sessionType) {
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

  public SessionDTO sessionScope(SessionScope sessionScope) {
    this.sessionScope = sessionScope;
    return this;
  }

   /**
   * Get sessionScope
   * @return sessionScope
  **/
  @ApiModelProperty(value = "")
  public SessionScope getSessionScope() {
    return sessionScope;
  }

  public void setSessionScope(SessionScope sessionScope) {
    this.sessionScope = sessionScope;
  }

  public SessionDTO detectionType(DetectionType detectionType) {
    this.detectionType = detectionType;
    return this;
  }

   /**
   * Get detectionType
   * @return detectionType
  **/
  @ApiModelProperty(value = "")
  public DetectionType getDetectionType() {
    return detectionType;
  }

  public void setDetectionType(DetectionType detectionType) {
    this.detectionType = detectionType;
  }

  public SessionDTO appVersion(String appVersion) {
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

  public SessionDTO configurationName(String configurationName) {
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

  public SessionDTO deviceType(String deviceType) {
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

  /**
   * Stores the caller's Date without copying, so a later change to that Date shows through here.
   */
  public SessionDTO detectedAt(Date detectedAt) {
    this.detectedAt = detectedAt;
    return this;
  }

   /**
   * Get detectedAt
   * @return detectedAt
  **/
  @ApiModelProperty(value = "")
  public Date getDetectedAt() {
    return detectedAt;
  }

  public void setDetectedAt(Date detectedAt) {
    this.detectedAt = detectedAt;
  }

  public SessionDTO receivedByPhoneAt(Date receivedByPhoneAt) {
    this.receivedByPhoneAt = receivedByPhoneAt;
    return this;
  }

   /**
   * Get receivedByPhoneAt
   * @return receivedByPhoneAt
  **/
  @ApiModelProperty(value = "")
  public Date getReceivedByPhoneAt() {
    return receivedByPhoneAt;
  }

  public void setReceivedByPhoneAt(Date receivedByPhoneAt) {
    this.receivedByPhoneAt = receivedByPhoneAt;
  }

  public SessionDTO bandTimeStamp(Long bandTimeStamp) {
    this.bandTimeStamp = bandTimeStamp;
    return this;
  }

   /**
   * Get bandTimeStamp
   * @return bandTimeStamp
  **/
  @ApiModelProperty(value = "")
  public Long getBandTimeStamp() {
    return bandTimeStamp;
  }

  public void setBandTimeStamp(Long bandTimeStamp) {
    this.bandTimeStamp = bandTimeStamp;
  }

  public SessionDTO timezone(String timezone) {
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

  public SessionDTO metadata(String metadata) {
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

  public SessionDTO location(LocationDTO location) {
    this.location = location;
    return this;
  }

   /**
   * Get location
   * @return location
  **/
  @ApiModelProperty(value = "")
  public LocationDTO getLocation() {
    return location;
  }

  /**
   * Setters return nothing, unlike the chaining methods; both write the same field.
   */
  public void setLocation(LocationDTO location) {
    this.location = location;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // The cast cannot fail here because getClass matched exactly above.
    SessionDTO sessionDTO = (SessionDTO) o;
    // Equal only when all fourteen fields match pairwise, null matching null; Date fields match
    // when they hold the same millisecond instant.
    return Objects.equals(this.sessionUUID, sessionDTO.sessionUUID) &&
        Objects.equals(this.initiatorId, sessionDTO.initiatorId) &&
        Objects.equals(this.sessionType, sessionDTO.sessionType) &&
        Objects.equals(this.sessionScope, sessionDTO.sessionScope) &&
        Objects.equals(this.detectionType, sessionDTO.detectionType) &&
        Objects.equals(this.appVersion, sessionDTO.appVersion) &&
        Objects.equals(this.configurationName, sessionDTO.configurationName) &&
        Objects.equals(this.deviceType, sessionDTO.deviceType) &&
        Objects.equals(this.detectedAt, sessionDTO.detectedAt) &&
        Objects.equals(this.receivedByPhoneAt, sessionDTO.receivedByPhoneAt) &&
        Objects.equals(this.bandTimeStamp, sessionDTO.bandTimeStamp) &&
        Objects.equals(this.timezone, sessionDTO.timezone) &&
        Objects.equals(this.metadata, sessionDTO.metadata) &&
        Objects.equals(this.location, sessionDTO.location);
  }

  @Override
  public int hashCode() {
    // Built from the same fourteen fields as equals so equal sessions hash alike; adding a field
    // means adding it to equals, hashCode and toString together.
    return Objects.hash(sessionUUID, initiatorId, sessionType, sessionScope, detectionType, appVersion, configurationName, deviceType, detectedAt, receivedByPhoneAt, bandTimeStamp, timezone, metadata, location);
  }


  @Override
  public String toString() {
    // Produces one label-value line per field in declaration order, each indented four spaces
    // inside the class header and closing brace.
    StringBuilder sb = new StringBuilder();
    sb.append("class SessionDTO {\n");
    
    sb.append("    sessionUUID: ").append(toIndentedString(sessionUUID)).append("\n");
    sb.append("    initiatorId: ").append(toIndentedString(initiatorId)).append("\n");
    sb.append("    sessionType: ").append(toIndentedString(sessionType)).append("\n");
    sb.append("    sessionScope: ").append(toIndentedString(sessionScope)).append("\n");
    sb.append("    detectionType: ").append(toIndentedString(detectionType)).append("\n");
    sb.append("    appVersion: ").append(toIndentedString(appVersion)).append("\n");
    sb.append("    configurationName: ").append(toIndentedString(configurationName)).append("\n");
    sb.append("    deviceType: ").append(toIndentedString(deviceType)).append("\n");
    // Date.toString prints in the JVM's default time zone, so this line can differ between
    // machines for the same instant.
    sb.append("    detectedAt: ").append(toIndentedString(detectedAt)).append("\n");
    sb.append("    receivedByPhoneAt: ").append(toIndentedString(receivedByPhoneAt)).append("\n");
    sb.append("    bandTimeStamp: ").append(toIndentedString(bandTimeStamp)).append("\n");
    sb.append("    timezone: ").append(toIndentedString(timezone)).append("\n");
    sb.append("    metadata: ").append(toIndentedString(metadata)).append("\n");
    // A multi-line location text gets each later line indented by four more spaces so it nests
    // under this label.
    sb.append("    location: ").append(toIndentedString(location)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      // A null field prints as the word null instead of throwing.
      return "null";
    }
    // For example "a\nb" becomes "a\n    b", so a nested object's lines sit one level deeper.
    return o.toString().replace("\n", "\n    ");
  }

}
