/*
 * Room implementation of the profile DAO over the band_profiles table. Inserts and deletes each
 * run in their own transaction, and reads map every row back into a BandWifiProfile. A shared
 * DataConverter turns the wifi list into one string column on write and back into a list on read.
 * Nullable columns are bound and read as SQL NULL rather than passed through as Java null strings.
 */
package com.ixrevo.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BandWifiProfileDAO_Impl implements BandWifiProfileDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BandWifiProfile> __insertionAdapterOfBandWifiProfile;

  private final EntityDeletionOrUpdateAdapter<BandWifiProfile> __deletionAdapterOfBandWifiProfile;

  /**
   * The same converter instance serves the insert binding and the query mapping, so both
   * directions stay symmetric.
   */
  private final DataConverter __dataConverter = new DataConverter();

  public BandWifiProfileDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBandWifiProfile = new EntityInsertionAdapter<BandWifiProfile>(__db) {
      @Override
      protected String createQuery() {
        // With OR ABORT, a constraint conflict throws. Because insertAll then skips
        // setTransactionSuccessful, the whole batch rolls back, not just the conflicting row.
        return "INSERT OR ABORT INTO `band_profiles` (`id`,`name`,`isManualCreation`,`wifis`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final BandWifiProfile value) {
        // A null id or name is bound as NULL, so bindString never receives null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0, and the query reads any non-zero value as true.
        _tmp = value.isManualCreation() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // The converter may return null for the list, and that is stored as NULL in column 4.
        final String _tmp_1 = __dataConverter.fromBandWifiList(value.getWifis());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfBandWifiProfile = new EntityDeletionOrUpdateAdapter<BandWifiProfile>(__db) {
      @Override
      protected String createQuery() {
        // Matches on id alone, so the profile's other fields do not affect which row is removed. A
        // null id binds NULL, and `id` = NULL matches no row.
        return "DELETE FROM `band_profiles` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final BandWifiProfile value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insertAll(final BandWifiProfile... profile) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBandWifiProfile.insert(profile);
      // Marks the transaction successful only after insert returns. If insert throws,
      // endTransaction in the finally block rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final BandWifiProfile profile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned count of deleted rows is discarded, so deleting a missing profile is silent.
      __deletionAdapterOfBandWifiProfile.handle(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BandWifiProfile> getAllBandWIFIProfile() {
    final String _sql = "SELECT * FROM band_profiles";
    // Acquired with zero bind arguments and returned to Room's pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is absent, so schema drift fails before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsManualCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "isManualCreation");
      final int _cursorIndexOfWifis = CursorUtil.getColumnIndexOrThrow(_cursor, "wifis");
      // Sized to the row count; an empty table yields an empty list, never null.
      final List<BandWifiProfile> _result = new ArrayList<BandWifiProfile>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BandWifiProfile _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpIsManualCreation;
        final int _tmp;
        // A NULL in this column reads as 0 through getInt, giving false.
        _tmp = _cursor.getInt(_cursorIndexOfIsManualCreation);
        _tmpIsManualCreation = _tmp != 0;
        final List<BandWifi> _tmpWifis;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfWifis)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfWifis);
        }
        // The converter receives null for a NULL column, so its null handling decides what the
        // profile holds.
        _tmpWifis = __dataConverter.toBandWifiList(_tmp_1);
        _item = new BandWifiProfile(_tmpId,_tmpName,_tmpIsManualCreation,_tmpWifis);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement happen even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports no converters for Room to supply, since DataConverter is constructed directly in the
   * field above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
