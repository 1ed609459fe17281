/*
 * Models a single event reported by a wearable band as a mutable bean: band-clock time, real time,
 * a network sender id, a Date timestamp, an event type string, a UUID and two storage flags.
 * Callers fill it through setters, and getSessionType turns the stored type string into a
 * SessionType value, so the type constants must stay in step with that method's case labels.
 */
package com.ixrevo.data;

import com.ixrevo.services.model.SessionType;

import java.util.Date;

public class WearableEvent {

    /**
     * These strings are the values getSessionType matches; HEART_RATE and SPO2 have no case there,
     * so events of those types report SessionType OTHER.
     */
    public static final String CIG = "cig";
    public static final String HEART_RATE = "heart rate";
    public static final String SPO2 = "spo2";
    public static final String MEDICATION = "medication";
    public static final String EMERGENCY = "emergency";
    public static final String FALLING = "falling";
    public static final String PROBABLY_FALL = "probably fall";
    public static final String SIP = "sip";
    public static final String MANUAL = "manual";
    public static final String DRINKING = "drinking";

    public static final String TABLE_NAME = "wearable_events";
    public static final String TIMESTAMP = "timestamp";

    private long bandTime;

    private long realTime;

    private long networkSenderid;
    /**
     * The timestamp is set either directly as a Date or from a long through the overloaded setter
     * below.
     */
    private Date timestamp;

    private String eventType;

    private String eventUUID;

    /**
     * Both storage flags default to false until set; WearableEventsDao lookups can filter on them.
     */
    private boolean canHaveStorage = false;

    private boolean haveStorage = false;

    public void setBandTime(long bandTime) {
        this.bandTime = bandTime;
    }

    public long getBandTime(){
        return this.bandTime;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public void setTimestamp(long timestamp) {
        // The long is handed to DateTypeConverter.toDate, so its unit is whatever that converter
        // expects.
        this.timestamp = DateTypeConverter.toDate(timestamp);
    }

    public String getEventType() {
        return eventType;
    }

    // Maps a known event type to its session type; eventType itself is not changed
    public String getSessionType(){
        // A null eventType throws NullPointerException here.
        String sessionType;
        // The string switch compares with equals, so matching is case-sensitive: for example "Cig"
        // or "sip " match no case and fall to the default.
        switch (eventType){
            case "emergency":
                sessionType = SessionType.EMERGENCY.getValue();
                break;
            case "cig":
                sessionType = SessionType.SMOKE.getValue();
                break;
            case "manual":
                sessionType = SessionType.MANUAL.getValue();
                break;
            case "probably fall":
                sessionType = SessionType.PROBABLY_FALL.getValue();
                break;
            case "falling":
                sessionType = SessionType.FALL.getValue();
                break;
            case "sip":
                sessionType = SessionType.SIP.getValue();
                break;
            case "drinking":
                sessionType = SessionType.DRINK.getValue();
                break;
            case "medication":
                sessionType = SessionType.MEDICATION.getValue();
                break;
            // Unmatched types return OTHER at once instead of going through sessionType.
            default:
                return SessionType.OTHER.getValue();
        }
        return sessionType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public boolean isCanHaveStorage() {
        return canHaveStorage;
    }

    public boolean isHaveStorage() {
        return haveStorage;
    }

    public void setCanHaveStorage(boolean canHaveStorage) {
        this.canHaveStorage = canHaveStorage;
    }

    public void setHaveStorage(boolean haveStorage) {
        this.haveStorage = haveStorage;
    }

    public long getRealTime() {
        return realTime;
    }

    public long getNetworkSenderid() {
        return networkSenderid;
    }

    public String getEventUUID() {
        return eventUUID;
    }

    public void setRealTime(long realTime) {
        this.realTime = realTime;
    }

    public void setEventUUID(String eventUUID) {
        this.eventUUID = eventUUID;
    }

    public void setNetworkSenderid(long networkSenderid) {
        this.networkSenderid = networkSenderid;
    }
}
