/*
 * Implements BloodPressureMeasurementDao on a Room database by turning BloodPressureMeasurement
 * objects into rows of the blood_pressure_measurement table and back. The constructor builds three
 * per-entity statement adapters (insert, delete by id, full update by id) and one shared
 * delete-all statement, all bound to the same RoomDatabase. Each write method runs its adapter or
 * statement inside its own transaction. The two read methods run a SELECT ordered by measuredAt,
 * look up column indexes by name, and rebuild each row into a new object. Enum columns pass
 * through private switch converters that store the constant name as text and throw on any name or
 * constant they don't list.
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
import androidx.room.util.UUIDUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixrevo.services.model.BloodPressureUnits;
import com.ixrevo.services.model.MeasurementType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BloodPressureMeasurementDao_Impl implements BloodPressureMeasurementDao {
  // Database that every adapter and query runs against; the write methods also use it to open,
  // mark and close their transactions.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BloodPressureMeasurement> __insertionAdapterOfBloodPressureMeasurement;

  private final EntityDeletionOrUpdateAdapter<BloodPressureMeasurement> __deletionAdapterOfBloodPressureMeasurement;

  private final EntityDeletionOrUpdateAdapter<BloodPressureMeasurement> __updateAdapterOfBloodPressureMeasurement;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBloodPressureMeasurements;

  public BloodPressureMeasurementDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR IGNORE, SQLite silently skips a row that would break a uniqueness or key
    // constraint instead of replacing it or raising an error.
    this.__insertionAdapterOfBloodPressureMeasurement = new EntityInsertionAdapter<BloodPressureMeasurement>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `blood_pressure_measurement` (`systolic`,`diastolic`,`pulse`,`unit`,`measuredAt`,`serialNB`,`alreadySeen`,`id`,`deviceType`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, BloodPressureMeasurement value) {
        if (value.getSystolic() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSystolic());
        }
        if (value.getDiastolic() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDiastolic());
        }
        if (value.getPulse() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPulse());
        }
        stmt.bindString(4, __bloodPressureUnits_enumToString(value.getUnit()));
        final Long _tmp;
        // measuredAt is stored as the Long from DateTypeConverter; a null result binds NULL
        // instead of a number.
        _tmp = DateTypeConverter.toLong(value.getMeasuredAt());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getSerialNB() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSerialNB());
        }
        final int _tmp_1;
        // The boolean is stored as integer 1 or 0, which matches the != 0 test used when the rows
        // are read back.
        _tmp_1 = value.getAlreadySeen() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        // The UUID id is stored as a byte blob. The delete and update adapters convert it the same
        // way, so their WHERE id = ? compares equal bytes.
        stmt.bindBlob(8, UUIDUtil.convertUUIDToByte(value.getId()));
        stmt.bindString(9, __MeasurementType_enumToString(value.getDeviceType()));
      }
    };
    this.__deletionAdapterOfBloodPressureMeasurement = new EntityDeletionOrUpdateAdapter<BloodPressureMeasurement>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `blood_pressure_measurement` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, BloodPressureMeasurement value) {
        // Only the id is bound, so a measurement whose other fields differ from the stored row is
        // still deleted as long as its id matches.
        stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getId()));
      }
    };
    this.__updateAdapterOfBloodPressureMeasurement = new EntityDeletionOrUpdateAdapter<BloodPressureMeasurement>(__db) {
      @Override
      protected String createQuery() {
        // UPDATE OR ABORT rewrites every column, id included, of the row whose id matches. A
        // constraint failure aborts the statement instead of being skipped.
        return "UPDATE OR ABORT `blood_pressure_measurement` SET `systolic` = ?,`diastolic` = ?,`pulse` = ?,`unit` = ?,`measuredAt` = ?,`serialNB` = ?,`alreadySeen` = ?,`id` = ?,`deviceType` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, BloodPressureMeasurement value) {
        if (value.getSystolic() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSystolic());
        }
        if (value.getDiastolic() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDiastolic());
        }
        if (value.getPulse() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPulse());
        }
        stmt.bindString(4, __bloodPressureUnits_enumToString(value.getUnit()));
        final Long _tmp;
        _tmp = DateTypeConverter.toLong(value.getMeasuredAt());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getSerialNB() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSerialNB());
        }
        final int _tmp_1;
        _tmp_1 = value.getAlreadySeen() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        stmt.bindBlob(8, UUIDUtil.convertUUIDToByte(value.getId()));
        stmt.bindString(9, __MeasurementType_enumToString(value.getDeviceType()));
        // Placeholder 10 is the WHERE id and takes the same id as placeholder 8, so the id column
        // is rewritten with its own value.
        stmt.bindBlob(10, UUIDUtil.convertUUIDToByte(value.getId()));
      }
    };
    this.__preparedStmtOfDeleteAllBloodPressureMeasurements = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so each run empties the whole table.
        final String _query = "DELETE FROM blood_pressure_measurement";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final BloodPressureMeasurement... bloodPressureMeasurements) {
    // Room checks that this blocking call is not made inside a suspending transaction before it
    // opens its own.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items go in one transaction and are committed together. Rows skipped by OR IGNORE do
      // not stop the rest, but an exception rolls all of them back.
      __insertionAdapterOfBloodPressureMeasurement.insert(bloodPressureMeasurements);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached. If the adapter
      // throws, that step is skipped and the finally block rolls the work back.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final BloodPressureMeasurement bloodPressureMeasurement) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A measurement with no matching id deletes nothing and raises no error.
      __deletionAdapterOfBloodPressureMeasurement.handle(bloodPressureMeasurement);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateBloodPressureMeasurement(final BloodPressureMeasurement bloodPressureMeasurement) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row is found by its id. An object whose id is not in the table changes nothing.
      __updateAdapterOfBloodPressureMeasurement.handle(bloodPressureMeasurement);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllBloodPressureMeasurements() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired for this call and released in the outer finally, even if
    // the delete throws, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBloodPressureMeasurements.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllBloodPressureMeasurements.release(_stmt);
    }
  }

  @Override
  public List<BloodPressureMeasurement> getAllBloodPressureMeasurements() {
    // Rows come back in ascending measuredAt order. SQLite sorts NULL measuredAt values first in
    // ascending order.
    final String _sql = "SELECT * from blood_pressure_measurement ORDER BY measuredAt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor and the pooled query object are both closed or released in the finally block,
    // whether mapping succeeds or throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop, so a missing column throws here
      // instead of on every row.
      final int _cursorIndexOfSystolic = CursorUtil.getColumnIndexOrThrow(_cursor, "systolic");
      final int _cursorIndexOfDiastolic = CursorUtil.getColumnIndexOrThrow(_cursor, "diastolic");
      final int _cursorIndexOfPulse = CursorUtil.getColumnIndexOrThrow(_cursor, "pulse");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfMeasuredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "measuredAt");
      final int _cursorIndexOfSerialNB = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNB");
      final int _cursorIndexOfAlreadySeen = CursorUtil.getColumnIndexOrThrow(_cursor, "alreadySeen");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      // Capacity is preset from the row count. An empty table yields an empty list, not null.
      final List<BloodPressureMeasurement> _result = new ArrayList<BloodPressureMeasurement>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpSystolic;
        if (_cursor.isNull(_cursorIndexOfSystolic)) {
          _tmpSystolic = null;
        } else {
          _tmpSystolic = _cursor.getString(_cursorIndexOfSystolic);
        }
        final String _tmpDiastolic;
        if (_cursor.isNull(_cursorIndexOfDiastolic)) {
          _tmpDiastolic = null;
        } else {
          _tmpDiastolic = _cursor.getString(_cursorIndexOfDiastolic);
        }
        final String _tmpPulse;
        if (_cursor.isNull(_cursorIndexOfPulse)) {
          _tmpPulse = null;
        } else {
          _tmpPulse = _cursor.getString(_cursorIndexOfPulse);
        }
        final BloodPressureUnits _tmpUnit;
        // unit is read without a null check. A NULL or unrecognised text makes the converter
        // throw, which aborts the whole read.
        _tmpUnit = __bloodPressureUnits_stringToEnum(_cursor.getString(_cursorIndexOfUnit));
        final Date _tmpMeasuredAt;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfMeasuredAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfMeasuredAt);
        }
        // The nullable Long goes through DateTypeConverter.toDate to rebuild the Date, so a NULL
        // column passes null to it.
        _tmpMeasuredAt = DateTypeConverter.toDate(_tmp);
        final String _tmpSerialNB;
        if (_cursor.isNull(_cursorIndexOfSerialNB)) {
          _tmpSerialNB = null;
        } else {
          _tmpSerialNB = _cursor.getString(_cursorIndexOfSerialNB);
        }
        final boolean _tmpAlreadySeen;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAlreadySeen);
        // Any non-zero integer reads back as true, so the 1 written by the adapters maps to true
        // and 0 maps to false.
        _tmpAlreadySeen = _tmp_1 != 0;
        // The constructor takes seven fields. id and deviceType are not constructor arguments, so
        // they are set afterwards from their own columns.
        final BloodPressureMeasurement _item = new BloodPressureMeasurement(_tmpSystolic,_tmpDiastolic,_tmpPulse,_tmpUnit,_tmpMeasuredAt,_tmpSerialNB,_tmpAlreadySeen);
        _item.setId(UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId)));
        _item.setDeviceType(__MeasurementType_stringToEnum(_cursor.getString(_cursorIndexOfDeviceType)));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BloodPressureMeasurement> getNotSeenBloodPressureMeasurements() {
    // Uses the same row mapping as getAllBloodPressureMeasurements, limited to rows stored with
    // alreadySeen = 0, which is false.
    final String _sql = "SELECT * from blood_pressure_measurement WHERE alreadySeen == 0 ORDER BY measuredAt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSystolic = CursorUtil.getColumnIndexOrThrow(_cursor, "systolic");
      final int _cursorIndexOfDiastolic = CursorUtil.getColumnIndexOrThrow(_cursor, "diastolic");
      final int _cursorIndexOfPulse = CursorUtil.getColumnIndexOrThrow(_cursor, "pulse");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfMeasuredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "measuredAt");
      final int _cursorIndexOfSerialNB = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNB");
      final int _cursorIndexOfAlreadySeen = CursorUtil.getColumnIndexOrThrow(_cursor, "alreadySeen");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final List<BloodPressureMeasurement> _result = new ArrayList<BloodPressureMeasurement>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpSystolic;
        if (_cursor.isNull(_cursorIndexOfSystolic)) {
          _tmpSystolic = null;
        } else {
          _tmpSystolic = _cursor.getString(_cursorIndexOfSystolic);
        }
        final String _tmpDiastolic;
        if (_cursor.isNull(_cursorIndexOfDiastolic)) {
          _tmpDiastolic = null;
        } else {
          _tmpDiastolic = _cursor.getString(_cursorIndexOfDiastolic);
        }
        final String _tmpPulse;
        if (_cursor.isNull(_cursorIndexOfPulse)) {
          _tmpPulse = null;
        } else {
          _tmpPulse = _cursor.getString(_cursorIndexOfPulse);
        }
        final BloodPressureUnits _tmpUnit;
        _tmpUnit = __bloodPressureUnits_stringToEnum(_cursor.getString(_cursorIndexOfUnit));
        final Date _tmpMeasuredAt;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfMeasuredAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfMeasuredAt);
        }
        _tmpMeasuredAt = DateTypeConverter.toDate(_tmp);
        final String _tmpSerialNB;
        if (_cursor.isNull(_cursorIndexOfSerialNB)) {
          _tmpSerialNB = null;
        } else {
          _tmpSerialNB = _cursor.getString(_cursorIndexOfSerialNB);
        }
        final boolean _tmpAlreadySeen;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAlreadySeen);
        _tmpAlreadySeen = _tmp_1 != 0;
        final BloodPressureMeasurement _item = new BloodPressureMeasurement(_tmpSystolic,_tmpDiastolic,_tmpPulse,_tmpUnit,_tmpMeasuredAt,_tmpSerialNB,_tmpAlreadySeen);
        _item.setId(UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId)));
        _item.setDeviceType(__MeasurementType_stringToEnum(_cursor.getString(_cursorIndexOfDeviceType)));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Stores the constant's name as text; for example, KPA becomes "KPA", which
  // __bloodPressureUnits_stringToEnum maps back. A null value makes the switch throw
  // NullPointerException before default is reached.
  private String __bloodPressureUnits_enumToString(final BloodPressureUnits value) {
    switch (value) {
      case MMHG: return "MMHG";
      case KPA: return "KPA";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
    }
  }

  // Each of the six device types is stored by name. A MeasurementType constant with no case here
  // reaches default and throws IllegalArgumentException on write.
  private String __MeasurementType_enumToString(final MeasurementType value) {
    switch (value) {
      case BLOODPRESSURE: return "BLOODPRESSURE";
      case WEIGHT: return "WEIGHT";
      case SPO2: return "SPO2";
      case HEARTRATE: return "HEARTRATE";
      case THERMOMETER: return "THERMOMETER";
      case GLUCOMETER: return "GLUCOMETER";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
    }
  }

  // Matching is exact and case-sensitive, so "mmhg" reaches default and throws
  // IllegalArgumentException.
  private BloodPressureUnits __bloodPressureUnits_stringToEnum(final String value) {
    switch (value) {
      case "MMHG": return BloodPressureUnits.MMHG;
      case "KPA": return BloodPressureUnits.KPA;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
    }
  }

  // Reverses __MeasurementType_enumToString name for name; text with no case here throws
  // IllegalArgumentException.
  private MeasurementType __MeasurementType_stringToEnum(final String value) {
    switch (value) {
      case "BLOODPRESSURE": return MeasurementType.BLOODPRESSURE;
      case "WEIGHT": return MeasurementType.WEIGHT;
      case "SPO2": return MeasurementType.SPO2;
      case "HEARTRATE": return MeasurementType.HEARTRATE;
      case "THERMOMETER": return MeasurementType.THERMOMETER;
      case "GLUCOMETER": return MeasurementType.GLUCOMETER;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
    }
  }

  // Returns an empty list, so Room supplies no converter instances to this DAO. The Date
  // conversion above calls DateTypeConverter's static methods directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
