package com.ixrevo.data;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

/**
 * One line of the local event log (events table). The timestamp is stored in the eventTime
 * column; recordTimestamp, when set, is the time the event was recorded and is shown instead.
 */
@Entity(tableName = "events")
public class Event {

    /**
     * 0 until stored; the database then assigns the next id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    private String type;

    private String text;

    @ColumnInfo(name = "eventTime")
    private Date timestamp;

    private Date recordTimestamp;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = DateTypeConverter.toDate(timestamp);
    }

    public Date getRecordTimestamp() {
        return recordTimestamp;
    }

    public void setRecordTimestamp(Date recordTimestamp) {
        this.recordTimestamp = recordTimestamp;
    }

    public void setRecordTimestamp(long recordTimestamp) {
        this.recordTimestamp = DateTypeConverter.toDate(recordTimestamp);
    }
}
