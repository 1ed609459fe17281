/*
 * Declares Room's SQL for the patient_band_events table: whole-table reads, a count, per-patient
 * reads by entityId, and single-row inserts, updates and deletes, all running synchronously on the
 * caller's thread.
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
public interface PatientBandEventDao {

    @Query("SELECT * FROM patient_band_events")
    List<PatientBandEvent> getAllBandEvents();

    @Query("SELECT count(*) FROM patient_band_events")
    int countBandEvents();

    /**
     * Newest first.
     */
    @Query("SELECT * FROM patient_band_events ORDER BY date DESC")
    List<PatientBandEvent> getAllBandEventsOrdered();

    /**
     * REPLACE means an event whose id is already stored overwrites that row, while each event with
     * id 0 gets a new id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(PatientBandEvent... patientBandEvents);

    @Delete
    void delete(PatientBandEvent patientBandEvent);

    @Query("DELETE FROM patient_band_events")
    void deleteAll();

    @Update
    void update(PatientBandEvent patientBandEvent);

    /**
     * The events of one patient (entityId), newest first.
     */
    @Query("SELECT * FROM patient_band_events WHERE entityId = :entityId ORDER BY date DESC")
    List<PatientBandEvent> getAllEventsForUser(long entityId);
}
