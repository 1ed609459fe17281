/*
 * Maps WatchedContact objects to and from rows of watched_contacts on the given RoomDatabase. The
 * constructor builds one reusable statement adapter for each kind of write: insert, delete, update
 * and delete-all. Each read acquires a pooled query and opens a cursor. It then copies every
 * column through a null check into a new WatchedContact, and closes the cursor and releases the
 * query in a finally block. Dates are stored as epoch-millisecond integers through
 * DateTypeConverter, and the band-only flag is stored as 1, 0 or NULL.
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
 * Room DAO implementation for the watched_contacts table. Every write runs in its own transaction.
 * Contacts are keyed by patientId, so inserting a known patient replaces the stored row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WatchedContactsDao_Impl implements WatchedContactsDao {
  // Database on which every query, statement and transaction in this DAO runs. The adapters built
  // in the constructor are bound to it too.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and binds each contact in turn. Only insertAll uses it.
  private final EntityInsertionAdapter<WatchedContact> __insertionAdapterOfWatchedContact;

  // Binds only the patient id, because the DELETE matches rows by key alone.
  private final EntityDeletionOrUpdateAdapter<WatchedContact> __deletionAdapterOfWatchedContact;

  // Binds all seventeen columns for the SET clause, then the key again for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<WatchedContact> __updateAdapterOfWatchedContact;

  // Parameterless DELETE that deleteAll reuses instead of building a new statement on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds the four statement holders once per DAO. Each one supplies its SQL through createQuery,
  // and Room compiles and caches that statement for reuse across calls.
  public WatchedContactsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter: createQuery gives the SQL, and bind fills the placeholders from one
    // contact. insert runs the pair once for each contact passed in.
    this.__insertionAdapterOfWatchedContact = new EntityInsertionAdapter<WatchedContact>(__db) {
      @Override
      protected String createQuery() {
        // The column list and the seventeen ? placeholders are positional: placeholder n receives
        // whatever bind puts at index n below. A column added here needs a matching bind call at
        // the same index, or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `watched_contacts` (`patientId`,`firstName`,`middleName`,`lastName`,`gender`,`dateOfBirth`,`phoneNumber`,`residence`,`countryCode`,`email`,`avatarThumbnail`,`hand`,`comment`,`timeZone`,`creationTime`,`registrationTime`,`isBandOnlyPatient`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, WatchedContact value) {
        // Each field binds NULL when the getter returns null and its value otherwise. SQLite
        // parameter indexes start at 1, not 0.
        if (value.getPatientId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPatientId());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirstName());
        }
        if (value.getMiddleName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMiddleName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastName());
        }
        if (value.getGender() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGender());
        }
        // The date is turned into a Long first. A null result binds NULL, which keeps "no date"
        // apart from a date at the epoch, stored as 0.
        final Long _tmp_6 = DateTypeConverter.toLong(value.getDateOfBirth());
        if (_tmp_6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_6);
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPhoneNumber());
        }
        if (value.getResidence() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getResidence());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCountryCode());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEmail());
        }
        if (value.getAvatarThumbnail() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAvatarThumbnail());
        }
        if (value.getHand() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getHand());
        }
        if (value.getComment() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getComment());
        }
        if (value.getTimeZone() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTimeZone());
        }
        final Long _tmp_15 = DateTypeConverter.toLong(value.getCreationTime());
        if (_tmp_15 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_15);
        }
        final Long _tmp_16 = DateTypeConverter.toLong(value.getRegistrationTime());
        if (_tmp_16 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_16);
        }
        // Stores the three-state flag as an integer: true binds 1, false binds 0 and null binds
        // NULL. The read side turns these back through a non-zero test.
        final Integer _tmp_17 = value.isBandOnlyPatient() == null ? null : (value.isBandOnlyPatient() ? 1 : 0);
        if (_tmp_17 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_17);
        }
      }
    };
    // Delete adapter: handle binds one contact through bind below and runs the DELETE.
    this.__deletionAdapterOfWatchedContact = new EntityDeletionOrUpdateAdapter<WatchedContact>(__db) {
      @Override
      protected String createQuery() {
        // Only the key matters. A contact object whose other fields differ from the stored row
        // still deletes the row with its patientId, and when no row has that id nothing is
        // deleted.
        return "DELETE FROM `watched_contacts` WHERE `patientId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, WatchedContact value) {
        if (value.getPatientId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPatientId());
        }
      }
    };
    // Update adapter. Its bind has the same index layout as the insert adapter's bind, plus a
    // trailing key parameter.
    this.__updateAdapterOfWatchedContact = new EntityDeletionOrUpdateAdapter<WatchedContact>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint failure abort this statement with an error instead of
        // replacing or ignoring the row. Because SET and WHERE both take the contact's own
        // patientId, the row keeps its key. A contact whose id has no stored row updates nothing.
        return "UPDATE OR ABORT `watched_contacts` SET `patientId` = ?,`firstName` = ?,`middleName` = ?,`lastName` = ?,`gender` = ?,`dateOfBirth` = ?,`phoneNumber` = ?,`residence` = ?,`countryCode` = ?,`email` = ?,`avatarThumbnail` = ?,`hand` = ?,`comment` = ?,`timeZone` = ?,`creationTime` = ?,`registrationTime` = ?,`isBandOnlyPatient` = ? WHERE `patientId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, WatchedContact value) {
        if (value.getPatientId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPatientId());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirstName());
        }
        if (value.getMiddleName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMiddleName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastName());
        }
        if (value.getGender() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGender());
        }
        final Long _tmp_6 = DateTypeConverter.toLong(value.getDateOfBirth());
        if (_tmp_6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_6);
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPhoneNumber());
        }
        if (value.getResidence() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getResidence());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCountryCode());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEmail());
        }
        if (value.getAvatarThumbnail() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAvatarThumbnail());
        }
        if (value.getHand() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getHand());
        }
        if (value.getComment() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getComment());
        }
        if (value.getTimeZone() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTimeZone());
        }
        final Long _tmp_15 = DateTypeConverter.toLong(value.getCreationTime());
        if (_tmp_15 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_15);
        }
        final Long _tmp_16 = DateTypeConverter.toLong(value.getRegistrationTime());
        if (_tmp_16 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_16);
        }
        final Integer _tmp_17 = value.isBandOnlyPatient() == null ? null : (value.isBandOnlyPatient() ? 1 : 0);
        if (_tmp_17 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_17);
        }
        // Index 18 is the WHERE placeholder. It repeats the patient id, so the update reaches only
        // the row stored under the contact's current key.
        if (value.getPatientId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getPatientId());
        }
      }
    };
    // SharedSQLiteStatement hands out its cached compiled statement when that statement is free,
    // and a fresh one when another caller holds it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM watched_contacts";
        return _query;
      }
    };
  }

  // Returns every row in SQLite's unspecified storage order, one new WatchedContact per row. An
  // empty table yields an empty list, not null.
  @Override
  public List<WatchedContact> getAll() {
    final String _sql = "SELECT * FROM watched_contacts";
    // acquire takes a query object from Room's pool, here with zero bind arguments. The finally
    // block must hand it back through release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room check that throws if this blocking call is made while a suspending transaction is
    // active.
    __db.assertNotSuspendingTransaction();
    // false means the query is not wrapped in its own transaction. null means no cancellation
    // signal is supplied.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws here
      // instead of letting values be read from the wrong position.
      final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patientId");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfResidence = CursorUtil.getColumnIndexOrThrow(_cursor, "residence");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfAvatarThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarThumbnail");
      final int _cursorIndexOfHand = CursorUtil.getColumnIndexOrThrow(_cursor, "hand");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTime");
      final int _cursorIndexOfRegistrationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationTime");
      final int _cursorIndexOfIsBandOnlyPatient = CursorUtil.getColumnIndexOrThrow(_cursor, "isBandOnlyPatient");
      // Pre-sized to the cursor's row count, so adding rows never makes the list grow its storage.
      final List<WatchedContact> _result = new ArrayList<WatchedContact>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once and ends when the
      // rows run out. With no rows it never enters.
      while(_cursor.moveToNext()) {
        final WatchedContact _item;
        _item = new WatchedContact();
        final Long _tmpPatientId;
        // isNull is tested first so that a SQL NULL becomes a Java null. Reading a NULL column
        // with getLong would yield a number instead.
        if (_cursor.isNull(_cursorIndexOfPatientId)) {
          _tmpPatientId = null;
        } else {
          _tmpPatientId = _cursor.getLong(_cursorIndexOfPatientId);
        }
        _item.setPatientId(_tmpPatientId);
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        _item.setFirstName(_tmpFirstName);
        final String _tmpMiddleName;
        if (_cursor.isNull(_cursorIndexOfMiddleName)) {
          _tmpMiddleName = null;
        } else {
          _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
        }
        _item.setMiddleName(_tmpMiddleName);
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        _item.setLastName(_tmpLastName);
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        _item.setGender(_tmpGender);
        // Dates are read as Long milliseconds, and DateTypeConverter turns them into a Date. A
        // NULL column passes null to the converter.
        final Date _tmpDateOfBirth;
        final Long _tmpDateOfBirth_long;
        if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
          _tmpDateOfBirth_long = null;
        } else {
          _tmpDateOfBirth_long = _cursor.getLong(_cursorIndexOfDateOfBirth);
        }
        _tmpDateOfBirth = DateTypeConverter.toDate(_tmpDateOfBirth_long);
        _item.setDateOfBirth(_tmpDateOfBirth);
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        _item.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpResidence;
        if (_cursor.isNull(_cursorIndexOfResidence)) {
          _tmpResidence = null;
        } else {
          _tmpResidence = _cursor.getString(_cursorIndexOfResidence);
        }
        _item.setResidence(_tmpResidence);
        final String _tmpCountryCode;
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _tmpCountryCode = null;
        } else {
          _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        }
        _item.setCountryCode(_tmpCountryCode);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpAvatarThumbnail;
        if (_cursor.isNull(_cursorIndexOfAvatarThumbnail)) {
          _tmpAvatarThumbnail = null;
        } else {
          _tmpAvatarThumbnail = _cursor.getString(_cursorIndexOfAvatarThumbnail);
        }
        _item.setAvatarThumbnail(_tmpAvatarThumbnail);
        final String _tmpHand;
        if (_cursor.isNull(_cursorIndexOfHand)) {
          _tmpHand = null;
        } else {
          _tmpHand = _cursor.getString(_cursorIndexOfHand);
        }
        _item.setHand(_tmpHand);
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        _item.setComment(_tmpComment);
        final String _tmpTimeZone;
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _tmpTimeZone = null;
        } else {
          _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        _item.setTimeZone(_tmpTimeZone);
        final Date _tmpCreationTime;
        final Long _tmpCreationTime_long;
        if (_cursor.isNull(_cursorIndexOfCreationTime)) {
          _tmpCreationTime_long = null;
        } else {
          _tmpCreationTime_long = _cursor.getLong(_cursorIndexOfCreationTime);
        }
        _tmpCreationTime = DateTypeConverter.toDate(_tmpCreationTime_long);
        _item.setCreationTime(_tmpCreationTime);
        final Date _tmpRegistrationTime;
        final Long _tmpRegistrationTime_long;
        if (_cursor.isNull(_cursorIndexOfRegistrationTime)) {
          _tmpRegistrationTime_long = null;
        } else {
          _tmpRegistrationTime_long = _cursor.getLong(_cursorIndexOfRegistrationTime);
        }
        _tmpRegistrationTime = DateTypeConverter.toDate(_tmpRegistrationTime_long);
        _item.setRegistrationTime(_tmpRegistrationTime);
        final Boolean _tmpIsBandOnlyPatient;
        final Integer _tmpIsBandOnlyPatient_int;
        if (_cursor.isNull(_cursorIndexOfIsBandOnlyPatient)) {
          _tmpIsBandOnlyPatient_int = null;
        } else {
          _tmpIsBandOnlyPatient_int = _cursor.getInt(_cursorIndexOfIsBandOnlyPatient);
        }
        // Any non-zero integer reads as true: 1 gives true, 0 gives false, NULL gives null, and a
        // stored 2 would also give true.
        _tmpIsBandOnlyPatient = _tmpIsBandOnlyPatient_int == null ? null : _tmpIsBandOnlyPatient_int != 0;
        _item.setIsBandOnlyPatient(_tmpIsBandOnlyPatient);
        _result.add(_item);
      }
      // The list is complete once the loop has passed the last row. The finally block still runs
      // before the caller receives it.
      return _result;
    } finally {
      // Runs even when a column lookup or a row read throws, so the cursor is closed and the
      // pooled query returned on every path.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the number of stored contacts without building any WatchedContact objects.
  @Override
  public int countContacts() {
    final String _sql = "SELECT count(*) FROM watched_contacts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The same blocking-call guard as the row queries.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) without GROUP BY returns exactly one row, so moveToFirst succeeds. The 0 branch
      // only covers a cursor with no rows.
      if(_cursor.moveToFirst()) {
        // Column 0 holds the single count(*) value, which is 0 for an empty table.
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

  // Maps rows exactly as getAll does. Only the ORDER BY clause differs.
  @Override
  public List<WatchedContact> getAllContacts() {
    // Ascending order under SQLite's default BINARY collation. Rows with a NULL first name come
    // first, and uppercase letters sort before lowercase, so "Zoe" comes before "adam".
    final String _sql = "SELECT * FROM watched_contacts ORDER BY firstName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patientId");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfResidence = CursorUtil.getColumnIndexOrThrow(_cursor, "residence");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfAvatarThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarThumbnail");
      final int _cursorIndexOfHand = CursorUtil.getColumnIndexOrThrow(_cursor, "hand");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTime");
      final int _cursorIndexOfRegistrationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationTime");
      final int _cursorIndexOfIsBandOnlyPatient = CursorUtil.getColumnIndexOrThrow(_cursor, "isBandOnlyPatient");
      final List<WatchedContact> _result = new ArrayList<WatchedContact>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WatchedContact _item;
        _item = new WatchedContact();
        final Long _tmpPatientId;
        if (_cursor.isNull(_cursorIndexOfPatientId)) {
          _tmpPatientId = null;
        } else {
          _tmpPatientId = _cursor.getLong(_cursorIndexOfPatientId);
        }
        _item.setPatientId(_tmpPatientId);
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        _item.setFirstName(_tmpFirstName);
        final String _tmpMiddleName;
        if (_cursor.isNull(_cursorIndexOfMiddleName)) {
          _tmpMiddleName = null;
        } else {
          _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
        }
        _item.setMiddleName(_tmpMiddleName);
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        _item.setLastName(_tmpLastName);
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        _item.setGender(_tmpGender);
        final Date _tmpDateOfBirth;
        final Long _tmpDateOfBirth_long;
        if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
          _tmpDateOfBirth_long = null;
        } else {
          _tmpDateOfBirth_long = _cursor.getLong(_cursorIndexOfDateOfBirth);
        }
        _tmpDateOfBirth = DateTypeConverter.toDate(_tmpDateOfBirth_long);
        _item.setDateOfBirth(_tmpDateOfBirth);
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        _item.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpResidence;
        if (_cursor.isNull(_cursorIndexOfResidence)) {
          _tmpResidence = null;
        } else {
          _tmpResidence = _cursor.getString(_cursorIndexOfResidence);
        }
        _item.setResidence(_tmpResidence);
        final String _tmpCountryCode;
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _tmpCountryCode = null;
        } else {
          _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        }
        _item.setCountryCode(_tmpCountryCode);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpAvatarThumbnail;
        if (_cursor.isNull(_cursorIndexOfAvatarThumbnail)) {
          _tmpAvatarThumbnail = null;
        } else {
          _tmpAvatarThumbnail = _cursor.getString(_cursorIndexOfAvatarThumbnail);
        }
        _item.setAvatarThumbnail(_tmpAvatarThumbnail);
        final String _tmpHand;
        if (_cursor.isNull(_cursorIndexOfHand)) {
          _tmpHand = null;
        } else {
          _tmpHand = _cursor.getString(_cursorIndexOfHand);
        }
        _item.setHand(_tmpHand);
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        _item.setComment(_tmpComment);
        final String _tmpTimeZone;
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _tmpTimeZone = null;
        } else {
          _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        _item.setTimeZone(_tmpTimeZone);
        final Date _tmpCreationTime;
        final Long _tmpCreationTime_long;
        if (_cursor.isNull(_cursorIndexOfCreationTime)) {
          _tmpCreationTime_long = null;
        } else {
          _tmpCreationTime_long = _cursor.getLong(_cursorIndexOfCreationTime);
        }
        _tmpCreationTime = DateTypeConverter.toDate(_tmpCreationTime_long);
        _item.setCreationTime(_tmpCreationTime);
        final Date _tmpRegistrationTime;
        final Long _tmpRegistrationTime_long;
        if (_cursor.isNull(_cursorIndexOfRegistrationTime)) {
          _tmpRegistrationTime_long = null;
        } else {
          _tmpRegistrationTime_long = _cursor.getLong(_cursorIndexOfRegistrationTime);
        }
        _tmpRegistrationTime = DateTypeConverter.toDate(_tmpRegistrationTime_long);
        _item.setRegistrationTime(_tmpRegistrationTime);
        final Boolean _tmpIsBandOnlyPatient;
        final Integer _tmpIsBandOnlyPatient_int;
        if (_cursor.isNull(_cursorIndexOfIsBandOnlyPatient)) {
          _tmpIsBandOnlyPatient_int = null;
        } else {
          _tmpIsBandOnlyPatient_int = _cursor.getInt(_cursorIndexOfIsBandOnlyPatient);
        }
        _tmpIsBandOnlyPatient = _tmpIsBandOnlyPatient_int == null ? null : _tmpIsBandOnlyPatient_int != 0;
        _item.setIsBandOnlyPatient(_tmpIsBandOnlyPatient);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one contact by key. patientId is the primary key, so the query matches at most one
  // row.
  @Override
  public WatchedContact getContactById(final long patientId) {
    final String _sql = "SELECT * FROM watched_contacts WHERE patientId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Binds the id to the single placeholder at index 1. The parameter is a primitive long, so
    // there is no null case to bind.
    _statement.bindLong(1, patientId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patientId");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfResidence = CursorUtil.getColumnIndexOrThrow(_cursor, "residence");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfAvatarThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarThumbnail");
      final int _cursorIndexOfHand = CursorUtil.getColumnIndexOrThrow(_cursor, "hand");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTime");
      final int _cursorIndexOfRegistrationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationTime");
      final int _cursorIndexOfIsBandOnlyPatient = CursorUtil.getColumnIndexOrThrow(_cursor, "isBandOnlyPatient");
      final WatchedContact _result;
      // Only the first row is mapped. When no row matches, the result is null and callers must
      // check for it.
      if(_cursor.moveToFirst()) {
        final WatchedContact _item;
        _item = new WatchedContact();
        final Long _tmpPatientId;
        if (_cursor.isNull(_cursorIndexOfPatientId)) {
          _tmpPatientId = null;
        } else {
          _tmpPatientId = _cursor.getLong(_cursorIndexOfPatientId);
        }
        _item.setPatientId(_tmpPatientId);
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        _item.setFirstName(_tmpFirstName);
        final String _tmpMiddleName;
        if (_cursor.isNull(_cursorIndexOfMiddleName)) {
          _tmpMiddleName = null;
        } else {
          _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
        }
        _item.setMiddleName(_tmpMiddleName);
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        _item.setLastName(_tmpLastName);
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        _item.setGender(_tmpGender);
        final Date _tmpDateOfBirth;
        final Long _tmpDateOfBirth_long;
        if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
          _tmpDateOfBirth_long = null;
        } else {
          _tmpDateOfBirth_long = _cursor.getLong(_cursorIndexOfDateOfBirth);
        }
        _tmpDateOfBirth = DateTypeConverter.toDate(_tmpDateOfBirth_long);
        _item.setDateOfBirth(_tmpDateOfBirth);
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        _item.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpResidence;
        if (_cursor.isNull(_cursorIndexOfResidence)) {
          _tmpResidence = null;
        } else {
          _tmpResidence = _cursor.getString(_cursorIndexOfResidence);
        }
        _item.setResidence(_tmpResidence);
        final String _tmpCountryCode;
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _tmpCountryCode = null;
        } else {
          _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        }
        _item.setCountryCode(_tmpCountryCode);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpAvatarThumbnail;
        if (_cursor.isNull(_cursorIndexOfAvatarThumbnail)) {
          _tmpAvatarThumbnail = null;
        } else {
          _tmpAvatarThumbnail = _cursor.getString(_cursorIndexOfAvatarThumbnail);
        }
        _item.setAvatarThumbnail(_tmpAvatarThumbnail);
        final String _tmpHand;
        if (_cursor.isNull(_cursorIndexOfHand)) {
          _tmpHand = null;
        } else {
          _tmpHand = _cursor.getString(_cursorIndexOfHand);
        }
        _item.setHand(_tmpHand);
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        _item.setComment(_tmpComment);
        final String _tmpTimeZone;
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _tmpTimeZone = null;
        } else {
          _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        _item.setTimeZone(_tmpTimeZone);
        final Date _tmpCreationTime;
        final Long _tmpCreationTime_long;
        if (_cursor.isNull(_cursorIndexOfCreationTime)) {
          _tmpCreationTime_long = null;
        } else {
          _tmpCreationTime_long = _cursor.getLong(_cursorIndexOfCreationTime);
        }
        _tmpCreationTime = DateTypeConverter.toDate(_tmpCreationTime_long);
        _item.setCreationTime(_tmpCreationTime);
        final Date _tmpRegistrationTime;
        final Long _tmpRegistrationTime_long;
        if (_cursor.isNull(_cursorIndexOfRegistrationTime)) {
          _tmpRegistrationTime_long = null;
        } else {
          _tmpRegistrationTime_long = _cursor.getLong(_cursorIndexOfRegistrationTime);
        }
        _tmpRegistrationTime = DateTypeConverter.toDate(_tmpRegistrationTime_long);
        _item.setRegistrationTime(_tmpRegistrationTime);
        final Boolean _tmpIsBandOnlyPatient;
        final Integer _tmpIsBandOnlyPatient_int;
        if (_cursor.isNull(_cursorIndexOfIsBandOnlyPatient)) {
          _tmpIsBandOnlyPatient_int = null;
        } else {
          _tmpIsBandOnlyPatient_int = _cursor.getInt(_cursorIndexOfIsBandOnlyPatient);
        }
        _tmpIsBandOnlyPatient = _tmpIsBandOnlyPatient_int == null ? null : _tmpIsBandOnlyPatient_int != 0;
        _item.setIsBandOnlyPatient(_tmpIsBandOnlyPatient);
        _result = _item;
      } else {
        _result = null;
      }
      // Returned after the finally block has closed the cursor; the object is already filled, so
      // it does not depend on the cursor.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Inserts all contacts in one transaction. If binding or inserting any one of them throws,
  // setTransactionSuccessful is skipped and endTransaction rolls back the earlier ones too.
  // Example: inserting ids 5, 7 and 5 leaves two rows, and the second 5 replaces the first because
  // rows are inserted in array order.
  @Override
  public void insertAll(final WatchedContact... contacts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and executes the INSERT OR REPLACE once for each contact, in the order passed. An
      // empty array inserts nothing and still commits.
      __insertionAdapterOfWatchedContact.insert(contacts);
      // Marks the transaction for commit only after every insert has run. If endTransaction is
      // reached without this mark, it rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, committing or rolling back, so the database is never left
      // with this transaction open.
      __db.endTransaction();
    }
  }

  // Removes the row whose patientId matches the contact's. A contact with no stored row changes
  // nothing and raises no error.
  @Override
  public void delete(final WatchedContact contact) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the contact's id and runs the DELETE inside the transaction opened above.
      __deletionAdapterOfWatchedContact.handle(contact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the table with one statement inside a transaction. An already empty table is not an
  // error.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction starts. It is released only in the finally
    // block after endTransaction, so it returns to the shared slot whether the delete commits or
    // fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Runs the DELETE. The affected-row count it returns is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Overwrites every column of the row keyed by the contact's patientId with the contact's current
  // values. Null fields overwrite stored values with NULL, and an unknown id updates no row.
  @Override
  public void update(final WatchedContact contact) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all eighteen parameters from the contact and runs the UPDATE OR ABORT. A
      // constraint failure throws, which skips the commit mark so endTransaction rolls back.
      __updateAdapterOfWatchedContact.handle(contact);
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
