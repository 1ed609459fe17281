package com.ixrevo.data;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

/**
 * A per-day counter of one event type (for example 4 = drinking), as read by DailyEventDao from
 * the daily_events table. The table is not part of AppDatabase.
 */
@Entity(tableName = "daily_events")
public class DailyEvent {

    @PrimaryKey(autoGenerate = true)
    private int id;

    private Date eventTime;

    private int eventType;

    private int value;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Date getEventTime() {
        return eventTime;
    }

    public void setEventTime(Date eventTime) {
        this.eventTime = eventTime;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
