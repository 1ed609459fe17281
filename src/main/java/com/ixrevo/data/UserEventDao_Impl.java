/*
 * Maps UserEvent objects to rows of user_event and back through prepared SQL for Room. Writes go
 * through adapters built once in the constructor, which bind the timestamp as epoch milliseconds
 * via DateTypeConverter and are invoked between beginTransaction and endTransaction. Reads acquire
 * a pooled query, bind arguments in ? order, copy each cursor row into a new UserEvent, then close
 * the cursor and release the query in finally. Day, week and month queries turn startDate into a
 * local calendar day with SQLite date functions, so their edges follow the device's time zone.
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
 * Room DAO implementation for the user_event table. Every write runs in its own transaction.
 * Rows are keyed by startDate and type, so a REPLACE insert of the same type at the same time
 * overwrites the stored row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserEventDao_Impl implements UserEventDao {
  // The database that every query and transaction here runs on; the adapters and the shared
  // statement below are bound to it.
  private final RoomDatabase __db;

  // Binds all five columns and runs INSERT OR REPLACE; both insertAll and insertAndReplace go
  // through it.
  private final EntityInsertionAdapter<UserEvent> __insertionAdapterOfUserEvent;

  // Binds only the two key columns, startDate and type.
  private final EntityDeletionOrUpdateAdapter<UserEvent> __deletionAdapterOfUserEvent;

  private final EntityDeletionOrUpdateAdapter<UserEvent> __updateAdapterOfUserEvent;

  // One compiled DELETE reused by deleteAll; it must be acquired before each use and released
  // after it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds each adapter once with its SQL text, so the order of ? placeholders in each text must
  // match the bind method beside it.
  public UserEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserEvent = new EntityInsertionAdapter<UserEvent>(__db) {
      @Override
      protected String createQuery() {
        // Placeholders 1 to 5 follow this column order, which every bind below must keep.
        return "INSERT OR REPLACE INTO `user_event` (`startDate`,`type`,`value`,`configType`,`status`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UserEvent value) {
        // The timestamp is stored as epoch milliseconds; an event left at its default Date(0) is
        // stored with startDate 0.
        final Long _tmp_1 = DateTypeConverter.toLong(value.getTimestamp());
        if (_tmp_1 == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp_1);
        }
        // type and value are primitive ints, so they are always bound as numbers and never as
        // NULL.
        stmt.bindLong(2, value.getType());
        stmt.bindLong(3, value.getValue());
        // A null configType is stored as SQL NULL and read back as null.
        if (value.getConfigType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getConfigType());
        }
        // A status set to null is stored as NULL, and the 'done' filters in the statistics queries
        // then skip that row.
        if (value.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStatus());
        }
      }
    };
    this.__deletionAdapterOfUserEvent = new EntityDeletionOrUpdateAdapter<UserEvent>(__db) {
      @Override
      protected String createQuery() {
        // Only the two key columns select the row, so the other fields of the object passed to
        // delete play no part.
        return "DELETE FROM `user_event` WHERE `startDate` = ? AND `type` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UserEvent value) {
        final Long _tmp_1 = DateTypeConverter.toLong(value.getTimestamp());
        if (_tmp_1 == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp_1);
        }
        stmt.bindLong(2, value.getType());
      }
    };
    this.__updateAdapterOfUserEvent = new EntityDeletionOrUpdateAdapter<UserEvent>(__db) {
      @Override
      protected String createQuery() {
        // Placeholders 1 to 5 set every column, and 6 and 7 locate the row by its key.
        return "UPDATE OR REPLACE `user_event` SET `startDate` = ?,`type` = ?,`value` = ?,`configType` = ?,`status` = ? WHERE `startDate` = ? AND `type` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UserEvent value) {
        final Long _tmp_1 = DateTypeConverter.toLong(value.getTimestamp());
        if (_tmp_1 == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp_1);
        }
        stmt.bindLong(2, value.getType());
        stmt.bindLong(3, value.getValue());
        if (value.getConfigType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getConfigType());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStatus());
        }
        // The WHERE key comes from the same timestamp and type as the SET, so an update rewrites
        // value, configType and status but never moves a row to another key; an object with no
        // stored row changes nothing.
        final Long _tmp_6 = DateTypeConverter.toLong(value.getTimestamp());
        if (_tmp_6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_6);
        }
        stmt.bindLong(7, value.getType());
      }
    };
    // Takes no arguments, so the same compiled statement serves every deleteAll call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_event";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final UserEvent... userEvent) {
    // Room refuses to run this blocking call from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All events of the array are inserted in this one transaction; if any insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch. An
      // empty array inserts nothing.
      __insertionAdapterOfUserEvent.insert(userEvent);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally so the transaction is closed on every path; it commits only
      // when setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  @Override
  public void insertAndReplace(final UserEvent userEvent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the same INSERT OR REPLACE adapter as insertAll, for a single event.
      __insertionAdapterOfUserEvent.insert(userEvent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final UserEvent userEvent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the object and runs the UPDATE; a row that is not stored is not an error.
      __updateAdapterOfUserEvent.handle(userEvent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UserEvent userEvent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by key only; deleting an event that is not stored changes nothing.
      __deletionAdapterOfUserEvent.handle(userEvent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UserEvent> getAll() {
    // Every row in ascending startDate order, whatever its type or status.
    final String _sql = "SELECT * from user_event ORDER BY startDate";
    // Pooled query holding the SQL and its bind count, here none; it must be released after the
    // cursor is closed, as the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor must be closed in finally whether or not mapping its rows succeeds.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws
      // instead of reading the wrong one.
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfConfigType = CursorUtil.getColumnIndexOrThrow(_cursor, "configType");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<UserEvent> _result = new ArrayList<UserEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserEvent _item;
        // A fresh object starts with Date(0) and status 'done', but each field below is
        // overwritten from the row.
        _item = new UserEvent();
        final Date _tmpStartDate;
        final Long _tmpStartDate_long;
        // A NULL startDate maps to a null Date, the same rule DateTypeConverter applies.
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate_long = null;
        } else {
          _tmpStartDate_long = _cursor.getLong(_cursorIndexOfStartDate);
        }
        _tmpStartDate = DateTypeConverter.toDate(_tmpStartDate_long);
        _item.setTimestamp(_tmpStartDate);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpValue;
        _tmpValue = _cursor.getInt(_cursorIndexOfValue);
        _item.setValue(_tmpValue);
        final String _tmpConfigType;
        if (_cursor.isNull(_cursorIndexOfConfigType)) {
          _tmpConfigType = null;
        } else {
          _tmpConfigType = _cursor.getString(_cursorIndexOfConfigType);
        }
        _item.setConfigType(_tmpConfigType);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        // A NULL status is read as null, replacing the 'done' default of the new object.
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen on every path, including when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserEvent> getTotalEventsBetweenTimes(final int type, final long startTime, final long endTime) {
    // Both bounds are exclusive and in epoch milliseconds: with startTime 1000 and endTime 5000,
    // rows at 1000 and 5000 are left out and a row at 4999 is kept. Only 'done' rows of the given
    // type count.
    final String _sql = "SELECT * from user_event WHERE startDate > ? AND startDate < ? AND type = ? AND status = 'done' ORDER BY startDate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Bind order follows the ? order in the SQL: start, end, then type.
    _statement.bindLong(1, startTime);
    _statement.bindLong(2, endTime);
    _statement.bindLong(3, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfConfigType = CursorUtil.getColumnIndexOrThrow(_cursor, "configType");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<UserEvent> _result = new ArrayList<UserEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserEvent _item;
        _item = new UserEvent();
        final Date _tmpStartDate;
        final Long _tmpStartDate_long;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate_long = null;
        } else {
          _tmpStartDate_long = _cursor.getLong(_cursorIndexOfStartDate);
        }
        _tmpStartDate = DateTypeConverter.toDate(_tmpStartDate_long);
        _item.setTimestamp(_tmpStartDate);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpValue;
        _tmpValue = _cursor.getInt(_cursorIndexOfValue);
        _item.setValue(_tmpValue);
        final String _tmpConfigType;
        if (_cursor.isNull(_cursorIndexOfConfigType)) {
          _tmpConfigType = null;
        } else {
          _tmpConfigType = _cursor.getString(_cursorIndexOfConfigType);
        }
        _item.setConfigType(_tmpConfigType);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserEvent> getTotalEventsToday(final int type) {
    // startDate / 1000 turns milliseconds into whole seconds, which 'unixepoch' reads as a UTC
    // time and 'localtime' shifts to the device's zone before date() keeps only the day; a row
    // matches when that day equals today's local day. For example 90061000 ms becomes 90061 s, one
    // day, one hour, one minute and one second after the epoch in UTC, before the local shift.
    final String _sql = "SELECT * from user_event u WHERE date(u.startDate / 1000, 'unixepoch', 'localtime') = date('now', 'localtime') AND type = ? AND status = 'done' ORDER BY startDate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfConfigType = CursorUtil.getColumnIndexOrThrow(_cursor, "configType");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<UserEvent> _result = new ArrayList<UserEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserEvent _item;
        _item = new UserEvent();
        final Date _tmpStartDate;
        final Long _tmpStartDate_long;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate_long = null;
        } else {
          _tmpStartDate_long = _cursor.getLong(_cursorIndexOfStartDate);
        }
        _tmpStartDate = DateTypeConverter.toDate(_tmpStartDate_long);
        _item.setTimestamp(_tmpStartDate);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpValue;
        _tmpValue = _cursor.getInt(_cursorIndexOfValue);
        _item.setValue(_tmpValue);
        final String _tmpConfigType;
        if (_cursor.isNull(_cursorIndexOfConfigType)) {
          _tmpConfigType = null;
        } else {
          _tmpConfigType = _cursor.getString(_cursorIndexOfConfigType);
        }
        _item.setConfigType(_tmpConfigType);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long getCountOfTotalEventsToday(final int type) {
    // Counts today's local-day rows of the type with no status filter, so unlike
    // getTotalEventsToday it also counts rows whose status is not 'done'.
    final String _sql = "SELECT count(*) from user_event u WHERE date(u.startDate / 1000, 'unixepoch', 'localtime') = date('now', 'localtime') AND u.type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      // count(*) returns one row even when nothing matches, holding 0.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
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
  public Long getTotalEventCountInPeriodDaysAgo(final long startDateString, final long endDateString, final int type) {
    // BETWEEN compares local calendar days, so both end days are included whole: a start and end
    // taken from the same local day count every row of that day, whatever its hour. Status is not
    // filtered here.
    final String _sql = "SELECT count(*) from user_event u WHERE date(u.startDate / 1000, 'unixepoch', 'localtime') BETWEEN date(? / 1000, 'unixepoch', 'localtime') AND date(? / 1000, 'unixepoch', 'localtime') AND u.type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // startDateString and endDateString are bound as epoch milliseconds and converted to local
    // days inside SQLite, the same way as startDate.
    _statement.bindLong(1, startDateString);
    _statement.bindLong(2, endDateString);
    _statement.bindLong(3, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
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
  public List<UserEvent> getTotalEventsThisWeek(final int type) {
    // The lower bound is the Monday of the current local week: going back six days and then
    // forward to the next Monday, or staying if already on one, lands on this week's Monday. From
    // a Wednesday, minus six days is last Thursday, which moves forward to this week's Monday;
    // from a Monday, minus six is last Tuesday, which moves forward to today. No upper bound is
    // set, so rows dated later are included too.
    final String _sql = "SELECT * from user_event WHERE date(startDate / 1000, 'unixepoch', 'localtime') >= date('now', 'localtime', '-6 day', 'weekday 1') AND type = ? AND status = 'done' ORDER BY startDate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfConfigType = CursorUtil.getColumnIndexOrThrow(_cursor, "configType");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<UserEvent> _result = new ArrayList<UserEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserEvent _item;
        _item = new UserEvent();
        final Date _tmpStartDate;
        final Long _tmpStartDate_long;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate_long = null;
        } else {
          _tmpStartDate_long = _cursor.getLong(_cursorIndexOfStartDate);
        }
        _tmpStartDate = DateTypeConverter.toDate(_tmpStartDate_long);
        _item.setTimestamp(_tmpStartDate);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpValue;
        _tmpValue = _cursor.getInt(_cursorIndexOfValue);
        _item.setValue(_tmpValue);
        final String _tmpConfigType;
        if (_cursor.isNull(_cursorIndexOfConfigType)) {
          _tmpConfigType = null;
        } else {
          _tmpConfigType = _cursor.getString(_cursorIndexOfConfigType);
        }
        _item.setConfigType(_tmpConfigType);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getTotalCountEventsThisWeek(final int type) {
    // Same Monday-based lower bound and 'done' filter as getTotalEventsThisWeek, returning only
    // the count.
    final String _sql = "SELECT count(*) from user_event WHERE date(startDate / 1000, 'unixepoch', 'localtime') >= date('now', 'localtime', '-6 day', 'weekday 1') AND type = ? AND status = 'done'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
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
  public List<UserEvent> getTotalUserEventsThisMonth(final int type) {
    // 'start of month' gives the first day of the current local month; with no ORDER BY, the rows
    // come back in whatever order SQLite returns them.
    final String _sql = "SELECT * from user_event WHERE date(startDate / 1000, 'unixepoch', 'localtime') >= date('now', 'localtime', 'start of month') AND type = ? AND status = 'done'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfConfigType = CursorUtil.getColumnIndexOrThrow(_cursor, "configType");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<UserEvent> _result = new ArrayList<UserEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserEvent _item;
        _item = new UserEvent();
        final Date _tmpStartDate;
        final Long _tmpStartDate_long;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate_long = null;
        } else {
          _tmpStartDate_long = _cursor.getLong(_cursorIndexOfStartDate);
        }
        _tmpStartDate = DateTypeConverter.toDate(_tmpStartDate_long);
        _item.setTimestamp(_tmpStartDate);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpValue;
        _tmpValue = _cursor.getInt(_cursorIndexOfValue);
        _item.setValue(_tmpValue);
        final String _tmpConfigType;
        if (_cursor.isNull(_cursorIndexOfConfigType)) {
          _tmpConfigType = null;
        } else {
          _tmpConfigType = _cursor.getString(_cursorIndexOfConfigType);
        }
        _item.setConfigType(_tmpConfigType);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getTotalCountUserEventsThisMonth(final int type) {
    // Same month bound as getTotalUserEventsThisMonth but with no status filter, so this count can
    // exceed the size of that list when some rows are not 'done'.
    final String _sql = "SELECT count(*) from user_event WHERE date(startDate / 1000, 'unixepoch', 'localtime') >= date('now', 'localtime', 'start of month') AND type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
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
  public int countEvents(final int type) {
    // Counts every 'done' row of the type, with no time bound.
    final String _sql = "SELECT count(*) from user_event WHERE status = 'done' AND type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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
  public List<Date> getFirstAndLastDates() {
    // An aggregate without GROUP BY returns exactly one row, even on an empty table, so the list
    // gets two entries: the earliest and latest 'done' startDate, both null when no row is 'done'.
    final String _sql = "SELECT min(startDate), max(startDate) from user_event WHERE status = 'done' ORDER BY startDate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Date> _result = new ArrayList<Date>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Date _item;
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _item = DateTypeConverter.toDate(_tmp);
        _result.add(_item);
        // The second column is added right after the first, keeping the order earliest then
        // latest.
        _result.add(DateTypeConverter.toDate(_cursor.isNull(1) ? null : _cursor.getLong(1)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction opens and released after it closes,
    // in finally, so the next deleteAll can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row in one statement, whatever its type or status.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // DateTypeConverter is called through its static methods, so no converter instance is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
