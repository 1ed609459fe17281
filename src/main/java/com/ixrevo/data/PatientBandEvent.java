package com.ixrevo.data;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

/**
 * A local record of something that happened between a patient and a band (paired, wrong band,
 * syncing started, ...), kept in the patient_band_events table. entityId is the patient id.
 */
@Entity(tableName = "patient_band_events")
public class PatientBandEvent {

    /**
     * 0 until stored; the database then assigns the next id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    private long entityId;

    private String userFirstName;

    private String userLastName;

    private String bandSerial;

    private String action;

    private Date date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getEntityId() {
        return entityId;
    }

    public void setEntityId(long entityId) {
        this.entityId = entityId;
    }

    public String getUserFirstName() {
        return userFirstName;
    }

    public void setUserFirstName(String userFirstName) {
        this.userFirstName = userFirstName;
    }

    public String getUserLastName() {
        return userLastName;
    }

    public void setUserLastName(String userLastName) {
        this.userLastName = userLastName;
    }

    public String getBandSerial() {
        return bandSerial;
    }

    public void setBandSerial(String bandSerial) {
        this.bandSerial = bandSerial;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
