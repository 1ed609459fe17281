/*
 * Holds six nullable values: a SessionType, a Long id, a UUID, two Dates and a timezone string.
 * Gson maps them to JSON keys equal to the field names. The two Dates and the timezone are kept
 * exactly as given, with no conversion between them and no check that they agree. Values are set
 * through chaining methods or setters and read through getters. equals, hashCode and toString
 * cover the same six fields.
 */
package com.ixrevo.services.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;
import java.util.UUID;

public class ShortSessionDTO   {
    /**
     * How this value appears in JSON depends on how Gson handles the SessionType type. Only the
     * getter for this field carries a description in its Swagger annotation.
     */
    @SerializedName("sessionType")
    private SessionType sessionType = null;

    @SerializedName("sessionId")
    private Long sessionId = null;

    @SerializedName("sessionUUID")
    private UUID sessionUUID = null;

    @SerializedName("detectedAt")
    private Date detectedAt = null;

    @SerializedName("detectedAtUtc")
    private Date detectedAtUtc = null;

    @SerializedName("timezone")
    private String timezone = null;

    /**
     * Returns this so calls chain. For example, new ShortSessionDTO().sessionId(7L).timezone(tz)
     * sets two fields and leaves the other four null.
     */
    public ShortSessionDTO sessionType(SessionType sessionType) {
        this.sessionType = sessionType;
        return this;
    }

    /**
     * Type of session
     * @return sessionType
     **/
    @ApiModelProperty(value = "Type of session")
    public SessionType getSessionType() {
        return sessionType;
    }

    public void setSessionType(SessionType sessionType) {
        this.sessionType = sessionType;
    }

    public ShortSessionDTO sessionId(Long sessionId) {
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

    public ShortSessionDTO sessionUUID(UUID sessionUUID) {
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

    /**
     * Stores the Date reference itself, so changing that Date afterwards changes this object's
     * value and its hash code.
     */
    public ShortSessionDTO detectedAt(Date detectedAt) {
        this.detectedAt = detectedAt;
        return this;
    }

    /**
     * Get detectedAt
     * @return detectedAt
     **/
    @ApiModelProperty(value = "")
    public Date getDetectedAt() {
        // Returns the stored Date itself rather than a copy, so a caller that calls setTime on it
        // alters this object.
        return detectedAt;
    }

    public void setDetectedAt(Date detectedAt) {
        this.detectedAt = detectedAt;
    }

    /**
     * Takes any Date. Nothing derives it from detectedAt or the timezone, and nothing compares it
     * with them.
     */
    public ShortSessionDTO detectedAtUtc(Date detectedAtUtc) {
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
     * Any string is accepted, including null or text that names no real zone.
     */
    public ShortSessionDTO timezone(String timezone) {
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
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ShortSessionDTO shortSessionDTO = (ShortSessionDTO) o;
        // Date.equals compares milliseconds since the epoch, so two Date objects for the same
        // instant are equal. UUID equality compares both 64-bit halves.
        return Objects.equals(this.sessionType, shortSessionDTO.sessionType) &&
                Objects.equals(this.sessionId, shortSessionDTO.sessionId) &&
                Objects.equals(this.sessionUUID, shortSessionDTO.sessionUUID) &&
                Objects.equals(this.detectedAt, shortSessionDTO.detectedAt) &&
                Objects.equals(this.detectedAtUtc, shortSessionDTO.detectedAtUtc) &&
                Objects.equals(this.timezone, shortSessionDTO.timezone);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, in this order, with null counting as 0,
        // so equal instances get equal hashes.
        return Objects.hash(sessionType, sessionId, sessionUUID, detectedAt, detectedAtUtc, timezone);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ShortSessionDTO {\n");

        sb.append("    sessionType: ").append(toIndentedString(sessionType)).append("\n");
        sb.append("    sessionId: ").append(toIndentedString(sessionId)).append("\n");
        sb.append("    sessionUUID: ").append(toIndentedString(sessionUUID)).append("\n");
        // Date.toString renders in the JVM's default time zone, so the printed text of both Date
        // fields depends on the machine running it.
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
        // A null field prints as the text null. Any other value is printed through its own
        // toString, with inner line breaks indented four spaces.
        return o.toString().replace("\n", "\n    ");
    }
}
