/*
 * Declares Room queries over alerts_notifications. Reads filter on confirmed, type and a time
 * window and sort by timestamp; writes replace, delete or update single rows or mark a batch as
 * confirmed by id.
 */
package com.ixrevo.data;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Lists are newest first. "Unseen" means not confirmed; the unseen lists without "AllTypes" keep
 * only alerts of type "general" (AlertsManager.TYPE_GENERAL). Times are milliseconds.
 */
@Dao
public interface AlertsNotificationsDao {

    @Query("SELECT * FROM alerts_notifications ORDER BY timestamp DESC")
    List<AlertsNotifications> getAll();

    @Query("SELECT count(*) FROM alerts_notifications")
    int countEvents();

    /**
     * A limit of 3 returns the three newest alerts; 0 returns none.
     */
    @Query("SELECT * FROM alerts_notifications ORDER BY timestamp DESC LIMIT :i")
    List<AlertsNotifications> getLastEvents(int i);

    /**
     * Every alert sharing the latest timestamp.
     */
    @Query("SELECT * FROM alerts_notifications WHERE timestamp = (SELECT max(timestamp) FROM alerts_notifications)")
    List<AlertsNotifications> getLastEvents();

    /**
     * Takes no time window, unlike getUnseenEventsOfAType.
     */
    @Query("SELECT * FROM alerts_notifications WHERE confirmed = 0 AND type = 'general' ORDER BY timestamp DESC")
    List<AlertsNotifications> getUnseenEvents();

    @Query("SELECT * FROM alerts_notifications WHERE confirmed = 0 ORDER BY timestamp DESC")
    List<AlertsNotifications> getUnseenEventsOfAllTypes();

    /**
     * BETWEEN includes both ends, so an alert at exactly endTimeInMillis is returned; a start
     * after the end returns nothing.
     */
    @Query("SELECT * FROM alerts_notifications WHERE confirmed = 0 AND timestamp BETWEEN :startTimeInMillis AND :endTimeInMillis ORDER BY timestamp DESC")
    List<AlertsNotifications> getUnseenEventsOfAllTypes(long startTimeInMillis, long endTimeInMillis);

    /**
     * Uses the same window as getUnseenEventsOfAllTypes but keeps only type 'general'.
     */
    @Query("SELECT * FROM alerts_notifications WHERE confirmed = 0 AND type = 'general' AND timestamp BETWEEN :startTimeInMillis AND :endTimeInMillis ORDER BY timestamp DESC")
    List<AlertsNotifications> getUnseenEventsOfAType(long startTimeInMillis, long endTimeInMillis);

    /**
     * A new alert keeps id 0 and gets a fresh id, while an alert whose id is already stored
     * replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(AlertsNotifications... alertsNotifications);

    /**
     * Matches the row by id only.
     */
    @Delete
    void delete(AlertsNotifications alertsNotifications);

    @Query("DELETE FROM alerts_notifications")
    void deleteAll();

    @Update
    void update(AlertsNotifications alertsNotifications);

    /**
     * Marks the alerts with these ids as seen.
     */
    @Query("UPDATE alerts_notifications SET confirmed = 1 WHERE id IN (:ids)")
    void updateAllAsRead(List<Integer> ids);
}
