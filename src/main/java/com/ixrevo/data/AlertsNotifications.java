package com.ixrevo.data;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An alert or message received by push, kept in the alerts_notifications table. type is one of the
 * AlertsManager TYPE_ values, serverType the push notification type, and confirmed tells whether
 * the user has seen it.
 */
@Entity(tableName = "alerts_notifications")
public class AlertsNotifications {

    /**
     * 0 until stored; the database then assigns the next id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    private String type;

    private String text;

    /**
     * Milliseconds since the epoch.
     */
    private long timestamp;

    private boolean confirmed;

    private int notificationId;

    private String serverType;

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

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public String getServerType() {
        return serverType;
    }

    public void setServerType(String serverType) {
        this.serverType = serverType;
    }
}
