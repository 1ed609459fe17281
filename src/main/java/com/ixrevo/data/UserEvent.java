package com.ixrevo.data;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import java.util.Date;

/**
 * A counted user event of a numeric type (7 = emergency button, 8 = steps of one hour, ...), in
 * the user_event table. A row is keyed by its start time and type, so storing the same type at the
 * same time again replaces it. The statistics queries count only rows whose status is "done",
 * which is the status every event gets here.
 */
@Entity(tableName = "user_event", primaryKeys = {"startDate", "type"})
public class UserEvent {

    @NonNull
    @ColumnInfo(name = "startDate")
    private Date timestamp = new Date(0);

    private int type;

    /**
     * 0 when the event carries no amount; it then counts as one occurrence.
     */
    private int value;

    private String configType;

    private String status = "done";

    @NonNull
    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(@NonNull Date timestamp) {
        this.timestamp = timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = DateTypeConverter.toDate(timestamp);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getConfigType() {
        return configType;
    }

    public void setConfigType(String configType) {
        this.configType = configType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
