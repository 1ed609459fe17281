/*
 * Declares the Room queries for the events table: a conflict-ignoring bulk insert, reads of the
 * rows sharing the largest eventTime, a count, a full read, a full delete, and update and delete
 * of a single entity.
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
public interface EventDao {
	@Insert(onConflict = OnConflictStrategy.IGNORE)
	public void insertAll(Event... events);
	
	/**
	 * Returns at most i of the rows tied at the latest eventTime, ordered by id. The overload
	 * below returns all of the tied rows.
	 */
	@Query("select * from (select * from events where eventTime="
			+ "(select max(eventTime) from events) Order by id Limit :i)")
	public List<Event> getLastEvents(int i);
	
	@Query("select * from events where eventTime="
			+ "(select max(eventTime) from events)")
	public List<Event> getLastEvents();

	@Query("select count(*) from events")
	public int countEvents();
	
	@Query("select * from events")
	public List<Event> getAll();
	
	@Query("DELETE FROM events")
	public void deleteAll();
	
	@Update
	public void update(Event event);
	
	@Delete
    public void delete(Event event);
}
