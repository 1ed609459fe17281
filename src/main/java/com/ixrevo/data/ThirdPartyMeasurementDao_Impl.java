/*
 * Stores and reads ThirdPartyMeasurement rows in the third_party_measurement table through Room.
 * Each write method runs one prepared statement inside its own transaction. The two readers map
 * cursor rows back into objects using the same column forms the writers produce: enum constants
 * stored by their names, the flag as 0 or 1, the timestamp through DateTypeConverter and the UUID
 * id as a byte blob. The four private enum helpers are shared by binding and reading, so the
 * stored strings and their switch cases must stay in step.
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

import com.ixrevo.services.model.MeasurementType;
import com.ixrevo.services.model.MeasurementUnits;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ThirdPartyMeasurementDao_Impl implements ThirdPartyMeasurementDao {
  // Database that every statement below runs on; its begin, success and end calls bracket each
  // write.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insertAll call.
  private final EntityInsertionAdapter<ThirdPartyMeasurement> __insertionAdapterOfThirdPartyMeasurement;

  private final EntityDeletionOrUpdateAdapter<ThirdPartyMeasurement> __deletionAdapterOfThirdPartyMeasurement;

  private final EntityDeletionOrUpdateAdapter<ThirdPartyMeasurement> __updateAdapterOfThirdPartyMeasurement;

  // Shared statement for wiping the table; each acquire must be paired with a release, as
  // deleteAllThirdPartyMeasurements does in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllThirdPartyMeasurements;

  // Only builds the statement holders; no SQL runs until a DAO method is called.
  public ThirdPartyMeasurementDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfThirdPartyMeasurement = new EntityInsertionAdapter<ThirdPartyMeasurement>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE skips, without error, any row whose id already exists, so re-inserting a
        // measurement never overwrites it; changes to a stored row go through
        // updateThirdPartyMeasurement.
        return "INSERT OR IGNORE INTO `third_party_measurement` (`value`,`unit`,`secondaryValue`,`secondaryUnit`,`deviceType`,`measuredAt`,`serialNB`,`alreadySeen`,`id`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ThirdPartyMeasurement value) {
        if (value.getValue() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getValue());
        }
        // unit and deviceType are bound without a null check, so the enum helper's switch receives
        // them directly.
        stmt.bindString(2, __MeasurementUnits_enumToString(value.getUnit()));
        if (value.getSecondaryValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSecondaryValue());
        }
        // secondaryUnit, unlike unit, may be absent and is then stored as NULL.
        if (value.getSecondaryUnit() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, __MeasurementUnits_enumToString(value.getSecondaryUnit()));
        }
        stmt.bindString(5, __MeasurementType_enumToString(value.getDeviceType()));
        // Stored as NULL whenever the converter returns null; the readers hand that NULL back to
        // the converter.
        final Long _tmp = DateTypeConverter.toLong(value.getMeasuredAt());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        if (value.getSerialNB() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSerialNB());
        }
        // true becomes 1 and false becomes 0; the readers treat any non-zero value as true.
        final int _tmp_1 = value.getAlreadySeen() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        // The UUID is stored as a byte blob, the same form the delete and update adapters bind to
        // find the row.
        final byte[] _tmp_2 = UUIDUtil.convertUUIDToByte(value.getId());
        stmt.bindBlob(9, _tmp_2);
      }
    };
    this.__deletionAdapterOfThirdPartyMeasurement = new EntityDeletionOrUpdateAdapter<ThirdPartyMeasurement>(__db) {
      @Override
      protected String createQuery() {
        // Matches on id alone, so no other field of the passed object affects which row goes.
        return "DELETE FROM `third_party_measurement` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ThirdPartyMeasurement value) {
        final byte[] _tmp = UUIDUtil.convertUUIDToByte(value.getId());
        stmt.bindBlob(1, _tmp);
      }
    };
    this.__updateAdapterOfThirdPartyMeasurement = new EntityDeletionOrUpdateAdapter<ThirdPartyMeasurement>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint failure throw; updateThirdPartyMeasurement then ends its
        // transaction without marking it successful, and the change rolls back.
        return "UPDATE OR ABORT `third_party_measurement` SET `value` = ?,`unit` = ?,`secondaryValue` = ?,`secondaryUnit` = ?,`deviceType` = ?,`measuredAt` = ?,`serialNB` = ?,`alreadySeen` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ThirdPartyMeasurement value) {
        if (value.getValue() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getValue());
        }
        stmt.bindString(2, __MeasurementUnits_enumToString(value.getUnit()));
        if (value.getSecondaryValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSecondaryValue());
        }
        if (value.getSecondaryUnit() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, __MeasurementUnits_enumToString(value.getSecondaryUnit()));
        }
        stmt.bindString(5, __MeasurementType_enumToString(value.getDeviceType()));
        final Long _tmp = DateTypeConverter.toLong(value.getMeasuredAt());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        if (value.getSerialNB() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSerialNB());
        }
        final int _tmp_1 = value.getAlreadySeen() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        // The id is bound twice: placeholder 9 rewrites the id column with its own value, and
        // placeholder 10 selects the row, so an object whose id matches no row updates nothing.
        final byte[] _tmp_2 = UUIDUtil.convertUUIDToByte(value.getId());
        stmt.bindBlob(9, _tmp_2);
        final byte[] _tmp_3 = UUIDUtil.convertUUIDToByte(value.getId());
        stmt.bindBlob(10, _tmp_3);
      }
    };
    this.__preparedStmtOfDeleteAllThirdPartyMeasurements = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is removed.
        final String _query = "DELETE FROM third_party_measurement";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(ThirdPartyMeasurement... thirdPartyMeasurements) {
    // All passed measurements go in one transaction, so an exception partway through rolls back
    // the earlier ones; endTransaction in finally commits only if setTransactionSuccessful was
    // reached.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfThirdPartyMeasurement.insert(thirdPartyMeasurements);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row with a matching id; when no row matches, nothing happens and no error is
  // raised.
  @Override
  public void delete(ThirdPartyMeasurement thirdPartyMeasurement) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfThirdPartyMeasurement.handle(thirdPartyMeasurement);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites every column of the row with the same id, alreadySeen included, so a caller that
  // marks a measurement as seen must pass the complete object.
  @Override
  public void updateThirdPartyMeasurement(ThirdPartyMeasurement thirdPartyMeasurement) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfThirdPartyMeasurement.handle(thirdPartyMeasurement);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllThirdPartyMeasurements() {
    __db.assertNotSuspendingTransaction();
    // The statement is released in the outer finally, even when beginning or executing the
    // transaction throws, so the shared statement is never left held.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllThirdPartyMeasurements.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllThirdPartyMeasurements.release(_stmt);
    }
  }

  @Override
  public List<ThirdPartyMeasurement> getAllThirdPartyMeasurements() {
    // Ascending by measuredAt; SQLite sorts NULL timestamps before all others.
    final String _sql = "SELECT * from third_party_measurement ORDER BY measuredAt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop; a missing column throws here
      // rather than on each row.
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfSecondaryValue = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryValue");
      final int _cursorIndexOfSecondaryUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryUnit");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfMeasuredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "measuredAt");
      final int _cursorIndexOfSerialNB = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNB");
      final int _cursorIndexOfAlreadySeen = CursorUtil.getColumnIndexOrThrow(_cursor, "alreadySeen");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The list is sized to the row count so it never grows while filling; an empty table yields
      // an empty list, not null.
      final List<ThirdPartyMeasurement> _result = new ArrayList<ThirdPartyMeasurement>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ThirdPartyMeasurement _item;
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final MeasurementUnits _tmpUnit;
        // unit is read without a null check; a stored string with no matching case throws
        // IllegalArgumentException and aborts the whole read.
        _tmpUnit = __MeasurementUnits_stringToEnum(_cursor.getString(_cursorIndexOfUnit));
        final String _tmpSecondaryValue;
        if (_cursor.isNull(_cursorIndexOfSecondaryValue)) {
          _tmpSecondaryValue = null;
        } else {
          _tmpSecondaryValue = _cursor.getString(_cursorIndexOfSecondaryValue);
        }
        final MeasurementUnits _tmpSecondaryUnit;
        if (_cursor.isNull(_cursorIndexOfSecondaryUnit)) {
          _tmpSecondaryUnit = null;
        } else {
          _tmpSecondaryUnit = __MeasurementUnits_stringToEnum(_cursor.getString(_cursorIndexOfSecondaryUnit));
        }
        final MeasurementType _tmpDeviceType;
        _tmpDeviceType = __MeasurementType_stringToEnum(_cursor.getString(_cursorIndexOfDeviceType));
        final Date _tmpMeasuredAt;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfMeasuredAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfMeasuredAt);
        }
        // A NULL column passes null to the converter, mirroring how the writers store a null
        // result.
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
        // The constructor takes every column except id, which is set afterwards from the blob.
        _item = new ThirdPartyMeasurement(_tmpValue,_tmpUnit,_tmpSecondaryValue,_tmpSecondaryUnit,_tmpDeviceType,_tmpMeasuredAt,_tmpSerialNB,_tmpAlreadySeen);
        final UUID _tmpId;
        _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ThirdPartyMeasurement> getNotSeenThirdPartyMeasurements() {
    // Uses the same mapping as getAllThirdPartyMeasurements, limited to rows whose flag was stored
    // as 0, meaning they were written with alreadySeen false.
    final String _sql = "SELECT * from third_party_measurement WHERE alreadySeen == 0 ORDER BY measuredAt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfSecondaryValue = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryValue");
      final int _cursorIndexOfSecondaryUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryUnit");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfMeasuredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "measuredAt");
      final int _cursorIndexOfSerialNB = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNB");
      final int _cursorIndexOfAlreadySeen = CursorUtil.getColumnIndexOrThrow(_cursor, "alreadySeen");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<ThirdPartyMeasurement> _result = new ArrayList<ThirdPartyMeasurement>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ThirdPartyMeasurement _item;
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final MeasurementUnits _tmpUnit;
        _tmpUnit = __MeasurementUnits_stringToEnum(_cursor.getString(_cursorIndexOfUnit));
        final String _tmpSecondaryValue;
        if (_cursor.isNull(_cursorIndexOfSecondaryValue)) {
          _tmpSecondaryValue = null;
        } else {
          _tmpSecondaryValue = _cursor.getString(_cursorIndexOfSecondaryValue);
        }
        final MeasurementUnits _tmpSecondaryUnit;
        if (_cursor.isNull(_cursorIndexOfSecondaryUnit)) {
          _tmpSecondaryUnit = null;
        } else {
          _tmpSecondaryUnit = __MeasurementUnits_stringToEnum(_cursor.getString(_cursorIndexOfSecondaryUnit));
        }
        final MeasurementType _tmpDeviceType;
        _tmpDeviceType = __MeasurementType_stringToEnum(_cursor.getString(_cursorIndexOfDeviceType));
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
        _item = new ThirdPartyMeasurement(_tmpValue,_tmpUnit,_tmpSecondaryValue,_tmpSecondaryUnit,_tmpDeviceType,_tmpMeasuredAt,_tmpSerialNB,_tmpAlreadySeen);
        final UUID _tmpId;
        _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports no extra converter classes; DateTypeConverter is called statically in the binders and
  // readers above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each unit constant to its own name, which is the exact string stored; for example, LBS is
  // written as "LBS". A constant with no case here throws, so adding one to MeasurementUnits needs
  // a case here and one in the reverse helper.
  private String __MeasurementUnits_enumToString(MeasurementUnits _value) {
    switch (_value) {
      case KG: return "KG";
      case LBS: return "LBS";
      case MMHG: return "MMHG";
      case KPA: return "KPA";
      case BPM: return "BPM";
      case PERCENT: return "PERCENT";
      case CELSIUS: return "CELSIUS";
      case FAHRENHEIT: return "FAHRENHEIT";
      case MG_DL: return "MG_DL";
      case MMOL_L: return "MMOL_L";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Uses the same scheme for device types: the stored string equals the constant name, so SPO2
  // becomes "SPO2"; an unlisted constant makes insert and update throw.
  private String __MeasurementType_enumToString(MeasurementType _value) {
    switch (_value) {
      case BLOODPRESSURE: return "BLOODPRESSURE";
      case WEIGHT: return "WEIGHT";
      case SPO2: return "SPO2";
      case HEARTRATE: return "HEARTRATE";
      case THERMOMETER: return "THERMOMETER";
      case GLUCOMETER: return "GLUCOMETER";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Reverses the unit writer; matching is case-sensitive, so "kg" in a row throws instead of
  // mapping to KG.
  private MeasurementUnits __MeasurementUnits_stringToEnum(String _value) {
    switch (_value) {
      case "KG": return MeasurementUnits.KG;
      case "LBS": return MeasurementUnits.LBS;
      case "MMHG": return MeasurementUnits.MMHG;
      case "KPA": return MeasurementUnits.KPA;
      case "BPM": return MeasurementUnits.BPM;
      case "PERCENT": return MeasurementUnits.PERCENT;
      case "CELSIUS": return MeasurementUnits.CELSIUS;
      case "FAHRENHEIT": return MeasurementUnits.FAHRENHEIT;
      case "MG_DL": return MeasurementUnits.MG_DL;
      case "MMOL_L": return MeasurementUnits.MMOL_L;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Reverses the type writer and is applied to deviceType on every row read; the column is read
  // without a null check.
  private MeasurementType __MeasurementType_stringToEnum(String _value) {
    switch (_value) {
      case "BLOODPRESSURE": return MeasurementType.BLOODPRESSURE;
      case "WEIGHT": return MeasurementType.WEIGHT;
      case "SPO2": return MeasurementType.SPO2;
      case "HEARTRATE": return MeasurementType.HEARTRATE;
      case "THERMOMETER": return MeasurementType.THERMOMETER;
      case "GLUCOMETER": return MeasurementType.GLUCOMETER;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
