/*
 * Declares the Room queries for the user_event table: inserts and an update that replace
 * conflicting rows, a full wipe, and reads filtered by event type over today, this week, this
 * month or a given range. startDate holds milliseconds, so the calendar queries divide it by 1000
 * before comparing local dates.
 */
package com.ixrevo.data;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.Date;
import java.util.List;

@Dao
public interface UserEventDao {
    /**
     * REPLACE deletes any row that conflicts on a unique key and then inserts the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(UserEvent... userEvent);

    @Insert(onConflict =  OnConflictStrategy.REPLACE)
    void insertAndReplace(UserEvent userEvent);

    @Update(onConflict =  OnConflictStrategy.REPLACE)
    void update(UserEvent userEvent);

    @Delete
    void delete(UserEvent userEvent);

    @Query("SELECT * from user_event ORDER BY startDate")
    public List<UserEvent> getAll();

    /**
     * Both bounds are exclusive, so an event starting exactly at startTime or endTime is left out;
     * only events with status done are returned.
     */
    @Query("SELECT * from user_event WHERE startDate > :startTime AND startDate < :endTime AND type = :type AND status = \'done\' ORDER BY startDate")
    public List<UserEvent> getTotalEventsBetweenTimes(int type, long startTime, long endTime);
    /**
     * startDate holds milliseconds and 'unixepoch' reads seconds, hence the division by 1000. Day
     * boundaries follow the device's local time zone.
     */
    @Query("SELECT * from user_event u WHERE date(u.startDate / 1000, 'unixepoch', 'localtime') = date('now', 'localtime') " +
            "AND type = :type AND status = \'done\' ORDER BY startDate")
    public List<UserEvent> getTotalEventsToday(int type);

    /**
     * Unlike getTotalEventsToday, this count has no status filter, so events that are not done are
     * counted too.
     */
    @Query("SELECT count(*) from user_event u WHERE date(u.startDate / 1000, 'unixepoch', 'localtime') = date('now', 'localtime') " +
            "AND u.type = :type")
    public Long getCountOfTotalEventsToday(int type);

    /**
     * Both parameters are millisecond timestamps turned into local dates; BETWEEN includes both
     * ends, so equal start and end values count that single day.
     */
    @Query("SELECT count(*) from user_event u WHERE date(u.startDate / 1000, 'unixepoch', 'localtime') BETWEEN date(:startDateString / 1000, 'unixepoch', 'localtime') AND date(:endDateString / 1000, 'unixepoch', 'localtime') AND u.type = :type")
    public Long getTotalEventCountInPeriodDaysAgo(long startDateString, long endDateString, int type);

    /**
     * '-6 day' followed by 'weekday 1' lands on the latest Monday on or before today: on a
     * Wednesday it steps back to last Thursday and then forward to this Monday, and on a Monday it
     * returns today.
     */
    @Query("SELECT * from user_event WHERE date(startDate / 1000, 'unixepoch', 'localtime') >= date('now', 'localtime', '-6 day', 'weekday 1') AND type = :type AND status = \'done\' ORDER BY startDate")
    public List<UserEvent> getTotalEventsThisWeek(int type);

    @Query("SELECT count(*) from user_event WHERE date(startDate / 1000, 'unixepoch', 'localtime') >= date('now', 'localtime', '-6 day', 'weekday 1') AND type = :type AND status = \'done\'")
    public long getTotalCountEventsThisWeek(int type);

    @Query("SELECT * from user_event WHERE date(startDate / 1000, 'unixepoch', 'localtime') >= date('now', 'localtime', 'start of month') AND type = :type AND status = \'done\'")
    public List<UserEvent> getTotalUserEventsThisMonth(int type);

    /**
     * No status filter, unlike the list query above it.
     */
    @Query("SELECT count(*) from user_event WHERE date(startDate / 1000, 'unixepoch', 'localtime') >= date('now', 'localtime', 'start of month') AND type = :type")
    public long getTotalCountUserEventsThisMonth(int type);

    @Query("SELECT count(*) from user_event WHERE status = \'done\' AND type = :type")
    public int countEvents(int type);

    /**
     * Yields two rows, the earliest and the latest start among done events; when there are no done
     * events, both values are NULL.
     */
    @Query("SELECT min(startDate) from user_event WHERE status = \'done\' UNION ALL SELECT max(startDate) from user_event WHERE status = \'done\'")
    public List<Date> getFirstAndLastDates();

    @Query("DELETE FROM user_event")
    void deleteAll();
}
