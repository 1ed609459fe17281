/*
 * Declares the reads and writes for the daily_events table, and Room generates their
 * implementation from the annotations. Reads return the rows sharing the latest eventTime, a row
 * count, all rows, or today's rows of one type. Writes cover conflict-ignoring inserts, deletes by
 * type or of everything, and update and delete of a single entity.
 */
package com.ixrevo.data;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface DailyEventDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public void insertAllDailyEvents(DailyEvent... dailyEvent);

    @Query("select * from daily_events where eventTime="
            + "(select max(eventTime) from daily_events)")
    public List<DailyEvent> getLastDailyEvents();

    /**
     * Returns at most i of the rows that share the latest eventTime, lowest id first.
     */
    @Query("select * from (select * from daily_events where eventTime="
            + "(select max(eventTime) from daily_events) Order by id Limit :i)")
    public List<DailyEvent> getLastDailyEvents(int i);

    @Query("select count(*) from daily_events")
    public int countDailyEvents();

    @Query("select * from daily_events")
    public List<DailyEvent> getAllDailyEvents();

    /**
     * SQLite's 'now' is UTC. Shifting it by two hours picks the date as seen at UTC+2, and 'start
     * of day' then gives that date at 00:00:00 as text, which eventTime is compared against.
     */
    @Query("select * from daily_events where eventTime >= DateTime('now','+2 hour','start of day') and eventType = :type")
    public List<DailyEvent> getTodayDailyEvents(int type);

    @Query("DELETE FROM daily_events")
    public void deleteAllDailyEvents();

    @Query("DELETE FROM daily_events WHERE eventType = :type")
    public void deleteDailyEventsByType(int type);

    @Update
    public void updateDailyEvents(DailyEvent dailyEvent);

    @Delete
    public void deleteDailyEvents(DailyEvent dailyEvent);
}
