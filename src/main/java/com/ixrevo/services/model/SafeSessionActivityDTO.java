/*
 * Holds one session activity record as a mutable bean whose ten fields Gson maps to and from JSON
 * keys of the same names. Each field has two write paths: a fluent method that returns this for
 * chaining, and a plain setter. Both write the same field, and nothing checks the value, so any
 * field may be null. equals, hashCode and toString all read all ten fields, so changing any one of
 * them changes equality, hash and printed form together.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

/**
 * SafeSessionActivityDTO.
 */
public class SafeSessionActivityDTO {
    @SerializedName("sessionId") private Long sessionId = null;
    @SerializedName("sessionUUID") private String sessionUUID = null;
    @SerializedName("sessionType") private SessionType sessionType = null;
    /**
     * detectedAt and detectedAtUtc are separate Date fields. Nothing here derives one from the
     * other or from timezone, so setting one leaves the other as it was.
     */
    @SerializedName("detectedAt") private Date detectedAt = null;
    @SerializedName("detectedAtUtc") private Date detectedAtUtc = null;
    @SerializedName("detectionType") private DetectionType detectionType = null;
    /**
     * timezone is kept as plain text, with no parsing or format check in this class.
     */
    @SerializedName("timezone") private String timezone = null;
    @SerializedName("uid") private Long uid = null;
    @SerializedName("emergencyId") private Long emergencyId = null;
    @SerializedName("metadata") private String metadata = null;

    /**
     * sessionId.
     * @param sessionId sessionId
     * @return SafeSessionActivityDTO
     */

    public SafeSessionActivityDTO sessionId(Long sessionId) {
        // Fluent form: writes the field and returns this so calls chain. For example, new
        // SafeSessionActivityDTO().sessionId(7L).uid(3L) gives a record with those two set and the
        // other eight still null.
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

    /**
     * sessionUUID.
     * @param sessionUUID sessionUUID
     * @return SafeSessionActivityDTO
     */

    public SafeSessionActivityDTO sessionUUID(String sessionUUID) {
        this.sessionUUID = sessionUUID;
        return this;
    }

    /**
     * Get sessionUUID
     * @return sessionUUID
     **/
    @ApiModelProperty(value = "")
    public String getSessionUUID() {
        return sessionUUID;
    }

    public void setSessionUUID(String sessionUUID) {
        this.sessionUUID = sessionUUID;
    }

    /**
     * sessionType.
     * @param sessionType sessionType
     * @return SafeSessionActivityDTO
     */

    public SafeSessionActivityDTO sessionType(SessionType sessionType) {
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

    /**
     * detectedAt.
     * @param detectedAt detectedAt
     * @return SafeSessionActivityDTO
     */

    public SafeSessionActivityDTO detectedAt(Date detectedAt) {
        // Stores the caller's Date object itself, not a copy. A later change to that Date
        // therefore also changes this record, its equals result and its hashCode.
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

    /**
     * detectedAtUtc.
     * @param detectedAtUtc detectedAtUtc
     * @return SafeSessionActivityDTO
     */

    public SafeSessionActivityDTO detectedAtUtc(Date detectedAtUtc) {
        this.detectedAtUtc = detectedAtUtc;
        return this;
    }

    /**
     * Get detectedAtUtc
     * @return detectedAtUtc
     **/
    @ApiModelProperty(value = "")
    public Date getDetectedAtUtc() {
        return detectedAtUtc;
    }

    public void setDetectedAtUtc(Date detectedAtUtc) {
        this.detectedAtUtc = detectedAtUtc;
    }

    /**
     * detectionType.
     * @param detectionType detectionType
     * @return SafeSessionActivityDTO
     */

    public SafeSessionActivityDTO detectionType(DetectionType detectionType) {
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

    /**
     * timezone.
     * @param timezone timezone
     * @return SafeSessionActivityDTO
     */

    public SafeSessionActivityDTO timezone(String timezone) {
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

    /**
     * uid.
     * @param uid uid
     * @return SafeSessionActivityDTO
     */

    public SafeSessionActivityDTO uid(Long uid) {
        this.uid = uid;
        return this;
    }

    /**
     * Get uid
     * @return uid
     **/
    @ApiModelProperty(value = "")
    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    /**
     * emergencyId.
     * @param emergencyId emergencyId
     * @return SafeSessionActivityDTO
     */

    public SafeSessionActivityDTO emergencyId(Long emergencyId) {
        this.emergencyId = emergencyId;
        return this;
    }

    /**
     * Get emergencyId
     * @return emergencyId
     **/
    @ApiModelProperty(value = "")
    public Long getEmergencyId() {
        return emergencyId;
    }

    public void setEmergencyId(Long emergencyId) {
        this.emergencyId = emergencyId;
    }

    /**
     * metadata.
     * @param metadata metadata
     * @return SafeSessionActivityDTO
     */

    public SafeSessionActivityDTO metadata(String metadata) {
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


    /**
     * Equal only when both objects have the same runtime class and all ten fields match under
     * Objects.equals, where two nulls count as equal and Dates compare by their millisecond value.
     * Example: two records with sessionId 7 that differ only in metadata are not equal.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SafeSessionActivityDTO safeSessionActivityDTO = (SafeSessionActivityDTO) o;
        return Objects.equals(this.sessionId, safeSessionActivityDTO.sessionId) &&
                Objects.equals(this.sessionUUID, safeSessionActivityDTO.sessionUUID) &&
                Objects.equals(this.sessionType, safeSessionActivityDTO.sessionType) &&
                Objects.equals(this.detectedAt, safeSessionActivityDTO.detectedAt) &&
                Objects.equals(this.detectedAtUtc, safeSessionActivityDTO.detectedAtUtc) &&
                Objects.equals(this.detectionType, safeSessionActivityDTO.detectionType) &&
                Objects.equals(this.timezone, safeSessionActivityDTO.timezone) &&
                Objects.equals(this.uid, safeSessionActivityDTO.uid) &&
                Objects.equals(this.emergencyId, safeSessionActivityDTO.emergencyId) &&
                Objects.equals(this.metadata, safeSessionActivityDTO.metadata);
    }

    /**
     * Hashes the same ten fields that equals compares, so equal records get equal hash codes.
     * Changing any field of a record already used as a HashSet element or HashMap key changes its
     * hash, and the collection will no longer find it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(sessionId, sessionUUID, sessionType, detectedAt, detectedAtUtc, detectionType, timezone, uid, emergencyId, metadata);
    }


    /**
     * Builds a multi-line dump with one "name: value" line per field, in declaration order, each
     * line indented four spaces.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class SafeSessionActivityDTO {\n");

        sb.append("    sessionId: ").append(toIndentedString(sessionId)).append("\n");
        sb.append("    sessionUUID: ").append(toIndentedString(sessionUUID)).append("\n");
        sb.append("    sessionType: ").append(toIndentedString(sessionType)).append("\n");
        sb.append("    detectedAt: ").append(toIndentedString(detectedAt)).append("\n");
        sb.append("    detectedAtUtc: ").append(toIndentedString(detectedAtUtc)).append("\n");
        sb.append("    detectionType: ").append(toIndentedString(detectionType)).append("\n");
        sb.append("    timezone: ").append(toIndentedString(timezone)).append("\n");
        sb.append("    uid: ").append(toIndentedString(uid)).append("\n");
        sb.append("    emergencyId: ").append(toIndentedString(emergencyId)).append("\n");
        sb.append("    metadata: ").append(toIndentedString(metadata)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // A null field prints as the text null instead of being dereferenced.
        if (o == null) {
            return "null";
        }
        // Adds four spaces after each line break in the value's own toString, so a multi-line
        // nested value lines up under its field name. A one-line value comes back unchanged.
        return o.toString().replace("\n", "\n    ");
    }

}
