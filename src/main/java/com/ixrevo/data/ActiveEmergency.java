/*
 * A plain data holder that Room fills through its no-argument constructor and setters when reading
 * rows, and reads through its getters when writing them. Each field maps to the column of the same
 * name, and the two Date fields are stored as INTEGER columns through DateTypeConverter.
 */
package com.ixrevo.data;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

/**
 * An emergency of a watched patient that the server reports as open, kept in the
 * active_emergencies table and keyed by its event id. status holds the EmergencyEventStatus value
 * and sessionType the SessionType name.
 */
@Entity(tableName = "active_emergencies")
public class ActiveEmergency {

    /**
     * As the key, an insert with an eventId that is already stored replaces that row, because the
     * DAO inserts with the REPLACE strategy.
     */
    @PrimaryKey
    private long eventId;
    /**
     * Stored in a NOT NULL column; a value never set is written as 0.
     */
    private long patientId;
    private String fullName;
    private String sessionType;
    private String status;
    /**
     * The DAO lists sort on this column; a null start time is stored as NULL, which SQLite sorts
     * before every value in ascending order.
     */
    private Date startedAt;
    private Date startedAtUtc;
    private String trackingState;
    private String timezone;

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public long getPatientId() {
        return patientId;
    }

    public void setPatientId(long patientId) {
        this.patientId = patientId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getSessionType() {
        return sessionType;
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getStartedAt() {
        return startedAt;
    }

    public void setStartedAt(Date startedAt) {
        this.startedAt = startedAt;
    }

    public Date getStartedAtUtc() {
        return startedAtUtc;
    }

    public void setStartedAtUtc(Date startedAtUtc) {
        this.startedAtUtc = startedAtUtc;
    }

    public String getTrackingState() {
        return trackingState;
    }

    public void setTrackingState(String trackingState) {
        this.trackingState = trackingState;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
