/*
 * Stores and reads WearableEvent rows in the SQLite table wearable_events through Room. The
 * constructor builds four statements, all bound to the one RoomDatabase in __db: an
 * insert-or-ignore adapter, a delete adapter and an update adapter that both match rows by
 * timestamp, and a delete-all statement. Each write method wraps its statement in a transaction
 * that commits only when setTransactionSuccessful has run before endTransaction. Each read method
 * binds its arguments into a pooled query, copies the columns into new WearableEvent objects with
 * one fixed column-to-field mapping, then closes the cursor and returns the query to the pool.
 * Booleans are stored as 1 or 0, and the timestamp Date goes through DateTypeConverter in both
 * directions.
 */
package com.ixrevo.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings("unchecked")
public final class WearableEventsDao_Impl implements WearableEventsDao {
  /**
   * Every adapter, shared statement and query in this class runs against this database, so they
   * all share its connection and its transaction state.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT statement built in the constructor below; insertAll reuses it for every event
   * it is given.
   */
  private final EntityInsertionAdapter<WearableEvent> __insertionAdapterOfWearableEvent;

  /**
   * Removes rows by timestamp only, so every other field of the event passed to delete has no
   * effect on which rows go.
   */
  private final EntityDeletionOrUpdateAdapter<WearableEvent> __deletionAdapterOfWearableEvent;

  /**
   * Rewrites all eight columns of the rows whose timestamp equals the event's timestamp.
   */
  private final EntityDeletionOrUpdateAdapter<WearableEvent> __updateAdapterOfWearableEvent;

  /**
   * Statement with no arguments that deleteAll reuses across calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the statement objects; no SQL is executed while the constructor runs.
   */
  public WearableEventsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWearableEvent = new EntityInsertionAdapter<WearableEvent>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE makes an insert that would break a unique or primary key constraint get
        // dropped without an error, leaving the existing row as it was. The column order here
        // fixes bind indexes 1 to 8 in bind below, so the two must change together.
        return "INSERT OR IGNORE INTO `wearable_events` (`event_type`,`can_have_storage`,`have_storage`,`band_time`,`real_time`,`uuid`,`network_sender_id`,`timestamp`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, WearableEvent value) {
        // A null event type is bound as SQL NULL rather than passed to bindString, so null Java
        // strings are stored as NULL and not as text.
        if (value.getEventType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEventType());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is written as 1 and false as 0; the readers below
        // treat any nonzero value as true.
        _tmp = value.isCanHaveStorage() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isHaveStorage() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        // band_time and real_time come from primitive longs, so they cannot be null and need no
        // NULL branch.
        stmt.bindLong(4, value.getBandTime());
        stmt.bindLong(5, value.getRealTime());
        if (value.getEventUUID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEventUUID());
        }
        stmt.bindLong(7, value.getNetworkSenderid());
        // The Date goes through DateTypeConverter; when it yields a null Long the column is bound
        // as NULL instead of being unboxed, which would throw.
        final Long _tmp_2 = DateTypeConverter.toLong(value.getTimestamp());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfWearableEvent = new EntityDeletionOrUpdateAdapter<WearableEvent>(__db) {
      @Override
      protected String createQuery() {
        // Every row with this timestamp is deleted. If the event's timestamp converts to null, the
        // bound NULL makes `timestamp = NULL`, which is never true in SQL, so no row is removed.
        return "DELETE FROM `wearable_events` WHERE `timestamp` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, WearableEvent value) {
        final Long _tmp;
        _tmp = DateTypeConverter.toLong(value.getTimestamp());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
      }
    };
    this.__updateAdapterOfWearableEvent = new EntityDeletionOrUpdateAdapter<WearableEvent>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint violation stop this statement with an exception. The ninth
        // placeholder is the WHERE key and is bound separately from the eighth SET value.
        return "UPDATE OR ABORT `wearable_events` SET `event_type` = ?,`can_have_storage` = ?,`have_storage` = ?,`band_time` = ?,`real_time` = ?,`uuid` = ?,`network_sender_id` = ?,`timestamp` = ? WHERE `timestamp` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, WearableEvent value) {
        if (value.getEventType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEventType());
        }
        final int _tmp;
        _tmp = value.isCanHaveStorage() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isHaveStorage() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        stmt.bindLong(4, value.getBandTime());
        stmt.bindLong(5, value.getRealTime());
        if (value.getEventUUID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEventUUID());
        }
        stmt.bindLong(7, value.getNetworkSenderid());
        final Long _tmp_2 = DateTypeConverter.toLong(value.getTimestamp());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        // The same timestamp is bound a second time as the WHERE value, so the row is found by the
        // timestamp the event already holds, and column 8 is set to the value it was matched on.
        final Long _tmp_3 = DateTypeConverter.toLong(value.getTimestamp());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_3);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The statement has no WHERE clause, so it removes every row in the table.
        final String _query = "DELETE FROM wearable_events";
        return _query;
      }
    };
  }

  /**
   * All events go in one transaction. An empty array inserts nothing but still opens and commits a
   * transaction.
   */
  @Override
  public void insertAll(final WearableEvent... events) {
    // Room check that throws when this blocking call is made inside a suspending transaction on
    // the current thread.
    __db.assertNotSuspendingTransaction();
    // If one insert throws, endTransaction runs without setTransactionSuccessful, so the rows
    // already inserted in this same call are rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWearableEvent.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is always closed; it commits only if
      // setTransactionSuccessful was reached first.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final WearableEvent event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of affected rows, and that count is discarded, so deleting an
      // event whose timestamp matches no row completes without any sign.
      __deletionAdapterOfWearableEvent.handle(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final WearableEvent event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded here too, so updating an event whose timestamp is in
      // no row changes nothing and raises nothing.
      __updateAdapterOfWearableEvent.handle(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction starts and released in the outer
    // finally, so it is handed back even when the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns how many rows were removed; that number is not passed back
        // to the caller.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<WearableEvent> getAllWearableEvent() {
    // Takes a pooled query holder sized for zero bind arguments; the holder must be released after
    // use, which the finally block below does.
    final String _sql = "SELECT * FROM wearable_events";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag asks for no cursor copy and the null means no cancellation signal, so once
    // the query starts it cannot be cancelled from here.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a column is missing, so a schema mismatch fails before any row is read.
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfCanHaveStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "can_have_storage");
      final int _cursorIndexOfHaveStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "have_storage");
      final int _cursorIndexOfBandTime = CursorUtil.getColumnIndexOrThrow(_cursor, "band_time");
      final int _cursorIndexOfRealTime = CursorUtil.getColumnIndexOrThrow(_cursor, "real_time");
      final int _cursorIndexOfEventUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfNetworkSenderid = CursorUtil.getColumnIndexOrThrow(_cursor, "network_sender_id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // The list is presized to the cursor's row count. An empty table gives an empty list, never
      // null.
      final List<WearableEvent> _result = new ArrayList<WearableEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WearableEvent _item;
        _item = new WearableEvent();
        final String _tmpEventType;
        // isNull separates a NULL event type from an empty string, so a null written by insert
        // reads back as null.
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        }
        _item.setEventType(_tmpEventType);
        final boolean _tmpCanHaveStorage;
        // Any nonzero integer reads as true: a stored 1 gives true and a stored 0 gives false.
        _tmpCanHaveStorage = _cursor.getInt(_cursorIndexOfCanHaveStorage) != 0;
        _item.setCanHaveStorage(_tmpCanHaveStorage);
        final boolean _tmpHaveStorage;
        _tmpHaveStorage = _cursor.getInt(_cursorIndexOfHaveStorage) != 0;
        _item.setHaveStorage(_tmpHaveStorage);
        final long _tmpBandTime;
        _tmpBandTime = _cursor.getLong(_cursorIndexOfBandTime);
        _item.setBandTime(_tmpBandTime);
        final long _tmpRealTime;
        _tmpRealTime = _cursor.getLong(_cursorIndexOfRealTime);
        _item.setRealTime(_tmpRealTime);
        final String _tmpEventUUID;
        if (_cursor.isNull(_cursorIndexOfEventUUID)) {
          _tmpEventUUID = null;
        } else {
          _tmpEventUUID = _cursor.getString(_cursorIndexOfEventUUID);
        }
        _item.setEventUUID(_tmpEventUUID);
        final long _tmpNetworkSenderid;
        _tmpNetworkSenderid = _cursor.getLong(_cursorIndexOfNetworkSenderid);
        _item.setNetworkSenderid(_tmpNetworkSenderid);
        final Date _tmpTimestamp;
        final Long _tmp;
        // A NULL timestamp is passed on to toDate as a null Long rather than as 0.
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        _tmpTimestamp = DateTypeConverter.toDate(_tmp);
        _item.setTimestamp(_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool in finally, which also covers a
      // failed column lookup or converter call.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countEvents(final int status) {
    // COUNT(*) with no GROUP BY always returns exactly one row; for a status that no row has, that
    // row holds 0.
    final String _sql = "SELECT COUNT(*) from wearable_events WHERE event_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int status is bound as an integer into the single placeholder compared with event_type.
    _statement.bindLong(_argIndex, status);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The else branch returns 0 if the cursor unexpectedly holds no row, so callers always get a
      // number and never null.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WearableEvent> getAllAccordingToStorageStatus(final int canHaveStorage,
      final int haveStorage) {
    // The flags are taken as raw integers and compared against the stored 1 or 0. For example, (1,
    // 0) returns events that can have storage but have none. Since insert and update only ever
    // write 0 or 1, any other value matches none of the rows they wrote.
    final String _sql = "SELECT * FROM wearable_events WHERE can_have_storage = ? AND have_storage = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Index 1 is can_have_storage and index 2 is have_storage, in the same order as the WHERE
    // clause.
    _statement.bindLong(_argIndex, canHaveStorage);
    _argIndex = 2;
    _statement.bindLong(_argIndex, haveStorage);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfCanHaveStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "can_have_storage");
      final int _cursorIndexOfHaveStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "have_storage");
      final int _cursorIndexOfBandTime = CursorUtil.getColumnIndexOrThrow(_cursor, "band_time");
      final int _cursorIndexOfRealTime = CursorUtil.getColumnIndexOrThrow(_cursor, "real_time");
      final int _cursorIndexOfEventUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfNetworkSenderid = CursorUtil.getColumnIndexOrThrow(_cursor, "network_sender_id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // The row mapping below is the same as in getAllWearableEvent; a change to the columns has
      // to be made in every reader in this class.
      final List<WearableEvent> _result = new ArrayList<WearableEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WearableEvent _item;
        _item = new WearableEvent();
        final String _tmpEventType;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        }
        _item.setEventType(_tmpEventType);
        final boolean _tmpCanHaveStorage;
        _tmpCanHaveStorage = _cursor.getInt(_cursorIndexOfCanHaveStorage) != 0;
        _item.setCanHaveStorage(_tmpCanHaveStorage);
        final boolean _tmpHaveStorage;
        _tmpHaveStorage = _cursor.getInt(_cursorIndexOfHaveStorage) != 0;
        _item.setHaveStorage(_tmpHaveStorage);
        final long _tmpBandTime;
        _tmpBandTime = _cursor.getLong(_cursorIndexOfBandTime);
        _item.setBandTime(_tmpBandTime);
        final long _tmpRealTime;
        _tmpRealTime = _cursor.getLong(_cursorIndexOfRealTime);
        _item.setRealTime(_tmpRealTime);
        final String _tmpEventUUID;
        if (_cursor.isNull(_cursorIndexOfEventUUID)) {
          _tmpEventUUID = null;
        } else {
          _tmpEventUUID = _cursor.getString(_cursorIndexOfEventUUID);
        }
        _item.setEventUUID(_tmpEventUUID);
        final long _tmpNetworkSenderid;
        _tmpNetworkSenderid = _cursor.getLong(_cursorIndexOfNetworkSenderid);
        _item.setNetworkSenderid(_tmpNetworkSenderid);
        final Date _tmpTimestamp;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        _tmpTimestamp = DateTypeConverter.toDate(_tmp);
        _item.setTimestamp(_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WearableEvent getByBandTimeStamp(final long timestamp) {
    // Only the first row is read. If several rows share this band_time, SQLite guarantees no
    // particular order without ORDER BY, so which row comes back is not defined.
    final String _sql = "SELECT * FROM wearable_events WHERE band_time = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timestamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfCanHaveStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "can_have_storage");
      final int _cursorIndexOfHaveStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "have_storage");
      final int _cursorIndexOfBandTime = CursorUtil.getColumnIndexOrThrow(_cursor, "band_time");
      final int _cursorIndexOfRealTime = CursorUtil.getColumnIndexOrThrow(_cursor, "real_time");
      final int _cursorIndexOfEventUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfNetworkSenderid = CursorUtil.getColumnIndexOrThrow(_cursor, "network_sender_id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final WearableEvent _result;
      // With no matching row, the method returns null rather than an empty object, so callers must
      // check for null.
      if (_cursor.moveToFirst()) {
        _result = new WearableEvent();
        final String _tmpEventType;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        }
        _result.setEventType(_tmpEventType);
        final boolean _tmpCanHaveStorage;
        _tmpCanHaveStorage = _cursor.getInt(_cursorIndexOfCanHaveStorage) != 0;
        _result.setCanHaveStorage(_tmpCanHaveStorage);
        final boolean _tmpHaveStorage;
        _tmpHaveStorage = _cursor.getInt(_cursorIndexOfHaveStorage) != 0;
        _result.setHaveStorage(_tmpHaveStorage);
        final long _tmpBandTime;
        _tmpBandTime = _cursor.getLong(_cursorIndexOfBandTime);
        _result.setBandTime(_tmpBandTime);
        final long _tmpRealTime;
        _tmpRealTime = _cursor.getLong(_cursorIndexOfRealTime);
        _result.setRealTime(_tmpRealTime);
        final String _tmpEventUUID;
        if (_cursor.isNull(_cursorIndexOfEventUUID)) {
          _tmpEventUUID = null;
        } else {
          _tmpEventUUID = _cursor.getString(_cursorIndexOfEventUUID);
        }
        _result.setEventUUID(_tmpEventUUID);
        final long _tmpNetworkSenderid;
        _tmpNetworkSenderid = _cursor.getLong(_cursorIndexOfNetworkSenderid);
        _result.setNetworkSenderid(_tmpNetworkSenderid);
        final Date _tmpTimestamp;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        _tmpTimestamp = DateTypeConverter.toDate(_tmp);
        _result.setTimestamp(_tmpTimestamp);
      } else {
        // null here is the only not-found signal; the method throws no exception for a missing
        // row.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WearableEvent getByBandTimeStamp(final long timestamp, final boolean haveStorage,
      final boolean canHaveStorage) {
    // The parameters arrive as (timestamp, haveStorage, canHaveStorage), but binding follows the
    // SQL order. For example, haveStorage=true and canHaveStorage=false bind 0 at index 2
    // (can_have_storage) and 1 at index 3 (have_storage).
    final String _sql = "SELECT * FROM wearable_events WHERE band_time = ? AND can_have_storage = ? AND have_storage = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timestamp);
    _argIndex = 2;
    final int _tmp;
    // The booleans become 1 or 0 before binding, matching how the adapters store them.
    _tmp = canHaveStorage ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    final int _tmp_1;
    _tmp_1 = haveStorage ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfCanHaveStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "can_have_storage");
      final int _cursorIndexOfHaveStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "have_storage");
      final int _cursorIndexOfBandTime = CursorUtil.getColumnIndexOrThrow(_cursor, "band_time");
      final int _cursorIndexOfRealTime = CursorUtil.getColumnIndexOrThrow(_cursor, "real_time");
      final int _cursorIndexOfEventUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfNetworkSenderid = CursorUtil.getColumnIndexOrThrow(_cursor, "network_sender_id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final WearableEvent _result;
      // A row must match the band time and both flags; if the time matches but either flag
      // differs, the result is null.
      if (_cursor.moveToFirst()) {
        _result = new WearableEvent();
        final String _tmpEventType;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        }
        _result.setEventType(_tmpEventType);
        final boolean _tmpCanHaveStorage;
        _tmpCanHaveStorage = _cursor.getInt(_cursorIndexOfCanHaveStorage) != 0;
        _result.setCanHaveStorage(_tmpCanHaveStorage);
        final boolean _tmpHaveStorage;
        _tmpHaveStorage = _cursor.getInt(_cursorIndexOfHaveStorage) != 0;
        _result.setHaveStorage(_tmpHaveStorage);
        final long _tmpBandTime;
        _tmpBandTime = _cursor.getLong(_cursorIndexOfBandTime);
        _result.setBandTime(_tmpBandTime);
        final long _tmpRealTime;
        _tmpRealTime = _cursor.getLong(_cursorIndexOfRealTime);
        _result.setRealTime(_tmpRealTime);
        final String _tmpEventUUID;
        if (_cursor.isNull(_cursorIndexOfEventUUID)) {
          _tmpEventUUID = null;
        } else {
          _tmpEventUUID = _cursor.getString(_cursorIndexOfEventUUID);
        }
        _result.setEventUUID(_tmpEventUUID);
        final long _tmpNetworkSenderid;
        _tmpNetworkSenderid = _cursor.getLong(_cursorIndexOfNetworkSenderid);
        _result.setNetworkSenderid(_tmpNetworkSenderid);
        final Date _tmpTimestamp;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        _tmpTimestamp = DateTypeConverter.toDate(_tmp_2);
        _result.setTimestamp(_tmpTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WearableEvent getByBandTimeStampWithThreshold(final long start, final long end,
      final boolean haveStorage, final boolean canHaveStorage) {
    // BETWEEN includes both ends. For example, start=1000 and end=2000 match band times 1000, 1500
    // and 2000. If start is greater than end, no row matches and the method returns null.
    final String _sql = "SELECT * FROM wearable_events WHERE band_time BETWEEN ? AND ? AND can_have_storage = ? AND have_storage = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // start is bound to index 1 and end to index 2, so swapping the arguments changes the range to
    // one that is empty unless they are equal.
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    _argIndex = 3;
    final int _tmp;
    // canHaveStorage goes to index 3 and haveStorage to index 4, the order of the SQL, not the
    // order of the method's parameters.
    _tmp = canHaveStorage ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 4;
    final int _tmp_1;
    _tmp_1 = haveStorage ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfCanHaveStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "can_have_storage");
      final int _cursorIndexOfHaveStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "have_storage");
      final int _cursorIndexOfBandTime = CursorUtil.getColumnIndexOrThrow(_cursor, "band_time");
      final int _cursorIndexOfRealTime = CursorUtil.getColumnIndexOrThrow(_cursor, "real_time");
      final int _cursorIndexOfEventUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfNetworkSenderid = CursorUtil.getColumnIndexOrThrow(_cursor, "network_sender_id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final WearableEvent _result;
      // Only the first row inside the range is returned, with no ORDER BY, so it need not be the
      // one closest to either end.
      if (_cursor.moveToFirst()) {
        _result = new WearableEvent();
        final String _tmpEventType;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        }
        _result.setEventType(_tmpEventType);
        final boolean _tmpCanHaveStorage;
        _tmpCanHaveStorage = _cursor.getInt(_cursorIndexOfCanHaveStorage) != 0;
        _result.setCanHaveStorage(_tmpCanHaveStorage);
        final boolean _tmpHaveStorage;
        _tmpHaveStorage = _cursor.getInt(_cursorIndexOfHaveStorage) != 0;
        _result.setHaveStorage(_tmpHaveStorage);
        final long _tmpBandTime;
        _tmpBandTime = _cursor.getLong(_cursorIndexOfBandTime);
        _result.setBandTime(_tmpBandTime);
        final long _tmpRealTime;
        _tmpRealTime = _cursor.getLong(_cursorIndexOfRealTime);
        _result.setRealTime(_tmpRealTime);
        final String _tmpEventUUID;
        if (_cursor.isNull(_cursorIndexOfEventUUID)) {
          _tmpEventUUID = null;
        } else {
          _tmpEventUUID = _cursor.getString(_cursorIndexOfEventUUID);
        }
        _result.setEventUUID(_tmpEventUUID);
        final long _tmpNetworkSenderid;
        _tmpNetworkSenderid = _cursor.getLong(_cursorIndexOfNetworkSenderid);
        _result.setNetworkSenderid(_tmpNetworkSenderid);
        final Date _tmpTimestamp;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        _tmpTimestamp = DateTypeConverter.toDate(_tmp_2);
        _result.setTimestamp(_tmpTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WearableEvent getByNetworkSenderId(final long networkSenderId) {
    // Looks up by network_sender_id and returns only the first matching row, or null when none
    // matches.
    final String _sql = "SELECT * FROM wearable_events WHERE network_sender_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound as a long, the same type insert stores with bindLong for this column.
    _statement.bindLong(_argIndex, networkSenderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfCanHaveStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "can_have_storage");
      final int _cursorIndexOfHaveStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "have_storage");
      final int _cursorIndexOfBandTime = CursorUtil.getColumnIndexOrThrow(_cursor, "band_time");
      final int _cursorIndexOfRealTime = CursorUtil.getColumnIndexOrThrow(_cursor, "real_time");
      final int _cursorIndexOfEventUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfNetworkSenderid = CursorUtil.getColumnIndexOrThrow(_cursor, "network_sender_id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final WearableEvent _result;
      if (_cursor.moveToFirst()) {
        _result = new WearableEvent();
        final String _tmpEventType;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        }
        _result.setEventType(_tmpEventType);
        final boolean _tmpCanHaveStorage;
        _tmpCanHaveStorage = _cursor.getInt(_cursorIndexOfCanHaveStorage) != 0;
        _result.setCanHaveStorage(_tmpCanHaveStorage);
        final boolean _tmpHaveStorage;
        _tmpHaveStorage = _cursor.getInt(_cursorIndexOfHaveStorage) != 0;
        _result.setHaveStorage(_tmpHaveStorage);
        final long _tmpBandTime;
        _tmpBandTime = _cursor.getLong(_cursorIndexOfBandTime);
        _result.setBandTime(_tmpBandTime);
        final long _tmpRealTime;
        _tmpRealTime = _cursor.getLong(_cursorIndexOfRealTime);
        _result.setRealTime(_tmpRealTime);
        final String _tmpEventUUID;
        if (_cursor.isNull(_cursorIndexOfEventUUID)) {
          _tmpEventUUID = null;
        } else {
          _tmpEventUUID = _cursor.getString(_cursorIndexOfEventUUID);
        }
        _result.setEventUUID(_tmpEventUUID);
        final long _tmpNetworkSenderid;
        _tmpNetworkSenderid = _cursor.getLong(_cursorIndexOfNetworkSenderid);
        _result.setNetworkSenderid(_tmpNetworkSenderid);
        final Date _tmpTimestamp;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        _tmpTimestamp = DateTypeConverter.toDate(_tmp);
        _result.setTimestamp(_tmpTimestamp);
      } else {
        // A missing sender id gives null, the same not-found signal as the other single-row
        // readers.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list, so no converter classes are declared here as required;
   * DateTypeConverter is called directly through its static methods above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
