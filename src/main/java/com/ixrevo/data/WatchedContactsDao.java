package com.ixrevo.data;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface WatchedContactsDao {

    @Query("SELECT * FROM watched_contacts")
    List<WatchedContact> getAll();

    @Query("SELECT count(*) FROM watched_contacts")
    int countContacts();

    /**
     * Sorted by first name.
     */
    @Query("SELECT * FROM watched_contacts ORDER BY firstName")
    List<WatchedContact> getAllContacts();

    /**
     * Null when no contact has this patient id.
     */
    @Query("SELECT * FROM watched_contacts WHERE patientId = :patientId")
    WatchedContact getContactById(long patientId);

    /**
     * A contact whose patient id is already stored replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(WatchedContact... contacts);

    @Delete
    void delete(WatchedContact contact);

    @Query("DELETE FROM watched_contacts")
    void deleteAll();

    @Update
    void update(WatchedContact contact);
}
