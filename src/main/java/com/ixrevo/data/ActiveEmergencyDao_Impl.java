/*
 * Implements ActiveEmergencyDao with hand-bound SQLite statements on the database passed to the
 * constructor. Writes go through adapters and a shared delete-all statement built once per DAO
 * object, each wrapped in begin, mark-successful and end calls so that a thrown exception rolls
 * the write back. The two list queries map each cursor row to a new ActiveEmergency, checking for
 * SQL NULL before reading nullable columns and turning the two date columns back into Date objects
 * through DateTypeConverter. Every method blocks the calling thread until SQLite is done.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.lang.Class;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Room DAO implementation for the active_emergencies table. Every write runs in its own transaction.
 * Emergencies are keyed by eventId, so inserting a known event replaces the stored row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ActiveEmergencyDao_Impl implements ActiveEmergencyDao {
  // The same RoomDatabase is used by every adapter and query below, so they all share its
  // transactions.
  private final RoomDatabase __db;

  // Holds one compiled INSERT OR REPLACE statement that is reused for each emergency in an
  // insertAll call.
  private final EntityInsertionAdapter<ActiveEmergency> __insertionAdapterOfActiveEmergency;

  // Delete and update both match on eventId, and each binds a single entity per handle call.
  private final EntityDeletionOrUpdateAdapter<ActiveEmergency> __deletionAdapterOfActiveEmergency;

  private final EntityDeletionOrUpdateAdapter<ActiveEmergency> __updateAdapterOfActiveEmergency;

  // The delete-all statement is compiled once and handed out by acquire; it must be released again
  // after each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllEmergencies;

  public ActiveEmergencyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each anonymous adapter supplies its SQL through createQuery and fills the placeholders
    // through bind; Room calls createQuery when the statement is first needed and bind once for
    // each entity.
    this.__insertionAdapterOfActiveEmergency = new EntityInsertionAdapter<ActiveEmergency>(__db) {
      @Override
      protected String createQuery() {
        // Placeholder positions 1 to 9 follow this column list, so bind must use the same order;
        // adding a column means changing both.
        return "INSERT OR REPLACE INTO `active_emergencies` (`eventId`,`patientId`,`fullName`,`sessionType`,`status`,`startedAt`,`startedAtUtc`,`trackingState`,`timezone`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ActiveEmergency value) {
        // eventId and patientId are primitives and cannot be null, so they are bound without a
        // check.
        stmt.bindLong(1, value.getEventId());
        stmt.bindLong(2, value.getPatientId());
        // Android's statement binding rejects a null string, so each nullable field is checked
        // first and bound as SQL NULL instead.
        if (value.getFullName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFullName());
        }
        if (value.getSessionType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSessionType());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStatus());
        }
        // DateTypeConverter yields a boxed Long; when it yields null the column is bound as NULL,
        // because passing the null to bindLong would unbox it and throw.
        final Long _tmp_6 = DateTypeConverter.toLong(value.getStartedAt());
        if (_tmp_6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_6);
        }
        final Long _tmp_7 = DateTypeConverter.toLong(value.getStartedAtUtc());
        if (_tmp_7 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_7);
        }
        if (value.getTrackingState() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTrackingState());
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTimezone());
        }
      }
    };
    this.__deletionAdapterOfActiveEmergency = new EntityDeletionOrUpdateAdapter<ActiveEmergency>(__db) {
      @Override
      protected String createQuery() {
        // Only the key is bound, so the other fields of the passed object play no part in which
        // row is deleted.
        return "DELETE FROM `active_emergencies` WHERE `eventId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ActiveEmergency value) {
        stmt.bindLong(1, value.getEventId());
      }
    };
    this.__updateAdapterOfActiveEmergency = new EntityDeletionOrUpdateAdapter<ActiveEmergency>(__db) {
      @Override
      protected String createQuery() {
        // Every column, the key included, is rewritten. OR ABORT makes a constraint failure abort
        // the statement with an exception, and an eventId with no stored row changes nothing.
        return "UPDATE OR ABORT `active_emergencies` SET `eventId` = ?,`patientId` = ?,`fullName` = ?,`sessionType` = ?,`status` = ?,`startedAt` = ?,`startedAtUtc` = ?,`trackingState` = ?,`timezone` = ? WHERE `eventId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ActiveEmergency value) {
        stmt.bindLong(1, value.getEventId());
        stmt.bindLong(2, value.getPatientId());
        if (value.getFullName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFullName());
        }
        if (value.getSessionType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSessionType());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStatus());
        }
        final Long _tmp_6 = DateTypeConverter.toLong(value.getStartedAt());
        if (_tmp_6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_6);
        }
        final Long _tmp_7 = DateTypeConverter.toLong(value.getStartedAtUtc());
        if (_tmp_7 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_7);
        }
        if (value.getTrackingState() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTrackingState());
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTimezone());
        }
        // The tenth placeholder is the WHERE key, bound to the same eventId as the first, so an
        // update can never move a row to another key.
        stmt.bindLong(10, value.getEventId());
      }
    };
    this.__preparedStmtOfDeleteAllEmergencies = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM active_emergencies";
        return _query;
      }
    };
  }

  @Override
  public List<ActiveEmergency> getAllActiveEmergencies() {
    final String _sql = "SELECT * FROM active_emergencies ORDER BY startedAt";
    // A pooled query object with no arguments; the release in the finally block returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's guard that throws if this blocking call would run alongside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory, and null means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once, before the loop, so a missing column throws here rather
      // than while rows are being read.
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patientId");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
      final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionType");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
      final int _cursorIndexOfStartedAtUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAtUtc");
      final int _cursorIndexOfTrackingState = CursorUtil.getColumnIndexOrThrow(_cursor, "trackingState");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      // Sized to the row count; an empty table yields an empty list, never null.
      final List<ActiveEmergency> _result = new ArrayList<ActiveEmergency>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActiveEmergency _item;
        _item = new ActiveEmergency();
        final long _tmpEventId;
        // A NOT NULL column, so no null check is needed before getLong.
        _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
        _item.setEventId(_tmpEventId);
        final long _tmpPatientId;
        _tmpPatientId = _cursor.getLong(_cursorIndexOfPatientId);
        _item.setPatientId(_tmpPatientId);
        final String _tmpFullName;
        // Checking isNull keeps a NULL column as null in the object instead of reading it as a
        // string.
        if (_cursor.isNull(_cursorIndexOfFullName)) {
          _tmpFullName = null;
        } else {
          _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
        }
        _item.setFullName(_tmpFullName);
        final String _tmpSessionType;
        if (_cursor.isNull(_cursorIndexOfSessionType)) {
          _tmpSessionType = null;
        } else {
          _tmpSessionType = _cursor.getString(_cursorIndexOfSessionType);
        }
        _item.setSessionType(_tmpSessionType);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final Date _tmpStartedAt;
        final Long _tmpStartedAt_long;
        // A boxed Long lets SQL NULL reach DateTypeConverter.toDate as null instead of whatever
        // getLong returns for NULL.
        if (_cursor.isNull(_cursorIndexOfStartedAt)) {
          _tmpStartedAt_long = null;
        } else {
          _tmpStartedAt_long = _cursor.getLong(_cursorIndexOfStartedAt);
        }
        _tmpStartedAt = DateTypeConverter.toDate(_tmpStartedAt_long);
        _item.setStartedAt(_tmpStartedAt);
        final Date _tmpStartedAtUtc;
        final Long _tmpStartedAtUtc_long;
        if (_cursor.isNull(_cursorIndexOfStartedAtUtc)) {
          _tmpStartedAtUtc_long = null;
        } else {
          _tmpStartedAtUtc_long = _cursor.getLong(_cursorIndexOfStartedAtUtc);
        }
        _tmpStartedAtUtc = DateTypeConverter.toDate(_tmpStartedAtUtc_long);
        _item.setStartedAtUtc(_tmpStartedAtUtc);
        final String _tmpTrackingState;
        if (_cursor.isNull(_cursorIndexOfTrackingState)) {
          _tmpTrackingState = null;
        } else {
          _tmpTrackingState = _cursor.getString(_cursorIndexOfTrackingState);
        }
        _item.setTrackingState(_tmpTrackingState);
        final String _tmpTimezone;
        if (_cursor.isNull(_cursorIndexOfTimezone)) {
          _tmpTimezone = null;
        } else {
          _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
        }
        _item.setTimezone(_tmpTimezone);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countEmergencies() {
    final String _sql = "SELECT count(*) FROM active_emergencies";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always yields one row; the zero fallback covers only an empty cursor.
      if(_cursor.moveToFirst()) {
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
  public List<ActiveEmergency> getAllActiveEmergenciesDESC() {
    // Uses the same row mapping as getAllActiveEmergencies and only reverses the order, so rows
    // with a NULL startedAt come last.
    final String _sql = "SELECT * FROM active_emergencies ORDER BY startedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patientId");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
      final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionType");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
      final int _cursorIndexOfStartedAtUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAtUtc");
      final int _cursorIndexOfTrackingState = CursorUtil.getColumnIndexOrThrow(_cursor, "trackingState");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final List<ActiveEmergency> _result = new ArrayList<ActiveEmergency>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActiveEmergency _item;
        _item = new ActiveEmergency();
        final long _tmpEventId;
        _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
        _item.setEventId(_tmpEventId);
        final long _tmpPatientId;
        _tmpPatientId = _cursor.getLong(_cursorIndexOfPatientId);
        _item.setPatientId(_tmpPatientId);
        final String _tmpFullName;
        if (_cursor.isNull(_cursorIndexOfFullName)) {
          _tmpFullName = null;
        } else {
          _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
        }
        _item.setFullName(_tmpFullName);
        final String _tmpSessionType;
        if (_cursor.isNull(_cursorIndexOfSessionType)) {
          _tmpSessionType = null;
        } else {
          _tmpSessionType = _cursor.getString(_cursorIndexOfSessionType);
        }
        _item.setSessionType(_tmpSessionType);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final Date _tmpStartedAt;
        final Long _tmpStartedAt_long;
        if (_cursor.isNull(_cursorIndexOfStartedAt)) {
          _tmpStartedAt_long = null;
        } else {
          _tmpStartedAt_long = _cursor.getLong(_cursorIndexOfStartedAt);
        }
        _tmpStartedAt = DateTypeConverter.toDate(_tmpStartedAt_long);
        _item.setStartedAt(_tmpStartedAt);
        final Date _tmpStartedAtUtc;
        final Long _tmpStartedAtUtc_long;
        if (_cursor.isNull(_cursorIndexOfStartedAtUtc)) {
          _tmpStartedAtUtc_long = null;
        } else {
          _tmpStartedAtUtc_long = _cursor.getLong(_cursorIndexOfStartedAtUtc);
        }
        _tmpStartedAtUtc = DateTypeConverter.toDate(_tmpStartedAtUtc_long);
        _item.setStartedAtUtc(_tmpStartedAtUtc);
        final String _tmpTrackingState;
        if (_cursor.isNull(_cursorIndexOfTrackingState)) {
          _tmpTrackingState = null;
        } else {
          _tmpTrackingState = _cursor.getString(_cursorIndexOfTrackingState);
        }
        _item.setTrackingState(_tmpTrackingState);
        final String _tmpTimezone;
        if (_cursor.isNull(_cursorIndexOfTimezone)) {
          _tmpTimezone = null;
        } else {
          _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
        }
        _item.setTimezone(_tmpTimezone);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final ActiveEmergency... emergencies) {
    __db.assertNotSuspendingTransaction();
    // One transaction covers all the given emergencies. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch, so
    // inserting three emergencies where the third fails stores none of them.
    __db.beginTransaction();
    try {
      // Binds and executes each emergency in turn with the same statement. For example, inserting
      // event 7 while event 7 is stored deletes the old row and writes the new one, so a field
      // left null now clears the stored value; with no arguments nothing is inserted and the empty
      // transaction still commits.
      __insertionAdapterOfActiveEmergency.insert(emergencies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ActiveEmergency emergency) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the row whose eventId matches; if none matches, the statement affects no rows and
      // raises no error.
      __deletionAdapterOfActiveEmergency.handle(emergency);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllEmergencies() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the finally block
    // only after the transaction ends, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEmergencies.acquire();
    __db.beginTransaction();
    try {
      // The returned count of deleted rows is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllEmergencies.release(_stmt);
    }
  }

  @Override
  public void update(final ActiveEmergency emergency) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rewrites the row keyed by the emergency's eventId inside its own transaction; a thrown
      // constraint error rolls it back.
      __updateAdapterOfActiveEmergency.handle(emergency);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // DateTypeConverter is called through its static methods, so no converter instance is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
