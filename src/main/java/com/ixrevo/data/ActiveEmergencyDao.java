/*
 * Declares the queries Room implements for active_emergencies. Reads return every row, sorted by
 * startedAt in either direction, and writes act on single rows matched by eventId or on the whole
 * table.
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
public interface ActiveEmergencyDao {

    /**
     * Oldest first.
     */
    @Query("SELECT * FROM active_emergencies ORDER BY startedAt")
    List<ActiveEmergency> getAllActiveEmergencies();

    @Query("SELECT count(*) FROM active_emergencies")
    int countEmergencies();

    /**
     * Newest first.
     */
    @Query("SELECT * FROM active_emergencies ORDER BY startedAt DESC")
    List<ActiveEmergency> getAllActiveEmergenciesDESC();

    /**
     * An emergency whose event id is already stored replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(ActiveEmergency... emergencies);

    /**
     * Only eventId is used to find the row; a missing row is not an error.
     */
    @Delete
    void delete(ActiveEmergency emergency);

    @Query("DELETE FROM active_emergencies")
    void deleteAllEmergencies();

    /**
     * Matches the row by eventId and rewrites every other column, so null fields overwrite stored
     * values.
     */
    @Update
    void update(ActiveEmergency emergency);
}
