/*
 * Gives Room the open helper, change tracker and DAO objects for the app database.
 * createOpenHelper wraps a RoomOpenHelper whose delegate creates the ten tables on a fresh file,
 * drops them for a destructive migration, forwards lifecycle events to the builder's callbacks and
 * validates every table against its expected columns, while RoomOpenHelper also compares the
 * stored identity hash with the one passed in. The invalidation tracker watches the same ten
 * tables, and clearAllTables empties them in one transaction. Each DAO accessor builds its
 * implementation once, on first call, and shares this database with it.
 */
package com.ixrevo.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room implementation of AppDatabase (schema version 11), in the shape room-compiler 2.4 generates;
 * Room.databaseBuilder finds it by name. Each table below must match what its DAO _Impl reads and
 * writes: the tables of WearableEvent, ThirdPartyMeasurement, BloodPressureMeasurement and
 * BandWifiProfile follow their checked-in _Impl files. The identity hash changes with the schema.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each field stays null until its accessor first runs; volatile makes a DAO published by one
  // thread visible to the unlocked fast-path read in other threads.
  private volatile WatchedContactsDao _watchedContactsDao;
  private volatile ActiveEmergencyDao _activeEmergencyDao;
  private volatile EventDao _eventDao;
  private volatile UserEventDao _userEventDao;
  private volatile WearableEventsDao _wearableEventsDao;
  private volatile ThirdPartyMeasurementDao _thirdPartyMeasurementDao;
  private volatile BandWifiProfileDAO _bandWifiProfileDAO;
  private volatile BloodPressureMeasurementDao _bloodPressureMeasurementDao;
  private volatile AlertsNotificationsDao _alertsNotificationsDao;
  private volatile PatientBandEventDao _patientBandEventDao;

  // Room calls this while the database object is initialised; the helper it returns does not open
  // the file until a readable or writable database is first requested.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 11 is the version stored in the file. Opening a file of another version makes RoomOpenHelper
    // run the migrations from the configuration or, where the builder allows it, drop and recreate
    // the tables; otherwise opening fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
      // Runs only on a new database file or after a destructive drop; IF NOT EXISTS keeps it from
      // failing on a table that is already there.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // dateOfBirth, creationTime, registrationTime and isBandOnlyPatient are nullable INTEGER
        // columns; only patientId, the key, is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `watched_contacts` (`patientId` INTEGER NOT NULL, `firstName` TEXT, `middleName` TEXT, `lastName` TEXT, `gender` TEXT, `dateOfBirth` INTEGER, `phoneNumber` TEXT, `residence` TEXT, `countryCode` TEXT, `email` TEXT, `avatarThumbnail` TEXT, `hand` TEXT, `comment` TEXT, `timeZone` TEXT, `creationTime` INTEGER, `registrationTime` INTEGER, `isBandOnlyPatient` INTEGER, PRIMARY KEY(`patientId`))");
        // Column order matches the insert statement in ActiveEmergencyDao_Impl; eventId and
        // patientId are NOT NULL because the entity holds them as primitive longs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `active_emergencies` (`eventId` INTEGER NOT NULL, `patientId` INTEGER NOT NULL, `fullName` TEXT, `sessionType` TEXT, `status` TEXT, `startedAt` INTEGER, `startedAtUtc` INTEGER, `trackingState` TEXT, `timezone` TEXT, PRIMARY KEY(`eventId`))");
        // AUTOINCREMENT makes SQLite never reuse an id, even after the newest row is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `text` TEXT, `eventTime` INTEGER, `recordTimestamp` INTEGER)");
        // The key is the pair (startDate, type): two rows may share a startDate if their types
        // differ, but a second row with the same pair conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_event` (`startDate` INTEGER NOT NULL, `type` INTEGER NOT NULL, `value` INTEGER NOT NULL, `configType` TEXT, `status` TEXT, PRIMARY KEY(`startDate`, `type`))");
        // timestamp alone is the key, so two wearable events recorded with the same timestamp
        // value cannot both be stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wearable_events` (`event_type` TEXT, `can_have_storage` INTEGER NOT NULL, `have_storage` INTEGER NOT NULL, `band_time` INTEGER NOT NULL, `real_time` INTEGER NOT NULL, `uuid` TEXT, `network_sender_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`timestamp`))");
        // The id key is a BLOB column; value, unit and deviceType are NOT NULL, while the
        // secondary pair and serialNB may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `third_party_measurement` (`value` TEXT NOT NULL, `unit` TEXT NOT NULL, `secondaryValue` TEXT, `secondaryUnit` TEXT, `deviceType` TEXT NOT NULL, `measuredAt` INTEGER NOT NULL, `serialNB` TEXT, `alreadySeen` INTEGER NOT NULL, `id` BLOB NOT NULL, PRIMARY KEY(`id`))");
        // Laid out like third_party_measurement: a BLOB id key, NOT NULL readings held as TEXT,
        // and a nullable serialNB.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `blood_pressure_measurement` (`systolic` TEXT NOT NULL, `diastolic` TEXT NOT NULL, `pulse` TEXT NOT NULL, `unit` TEXT NOT NULL, `measuredAt` INTEGER NOT NULL, `serialNB` TEXT, `alreadySeen` INTEGER NOT NULL, `id` BLOB NOT NULL, `deviceType` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // timestamp, confirmed and notificationId are NOT NULL; confirmed is stored as an INTEGER
        // that the DAO queries compare with 0 and 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `alerts_notifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `text` TEXT, `timestamp` INTEGER NOT NULL, `confirmed` INTEGER NOT NULL, `notificationId` INTEGER NOT NULL, `serverType` TEXT)");
        // The key is the text id, and wifis is a single NOT NULL TEXT column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `band_profiles` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `isManualCreation` INTEGER NOT NULL, `wifis` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // entityId is NOT NULL while date may be NULL; ids come from AUTOINCREMENT, as in events.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `patient_band_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `entityId` INTEGER NOT NULL, `userFirstName` TEXT, `userLastName` TEXT, `bandSerial` TEXT, `action` TEXT, `date` INTEGER)");
        // room_master_table holds the identity hash that RoomOpenHelper reads on each later open;
        // a stored hash that differs from the expected one makes opening fail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The single row under a fixed id is overwritten by INSERT OR REPLACE when the tables are
        // recreated; this hash text must equal the two hash arguments given to RoomOpenHelper
        // below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3c2fb3b257bf8f72369065e4eefa2b30')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets each drop succeed even when the table is missing from an older file.
        _db.execSQL("DROP TABLE IF EXISTS `watched_contacts`");
        _db.execSQL("DROP TABLE IF EXISTS `active_emergencies`");
        _db.execSQL("DROP TABLE IF EXISTS `events`");
        _db.execSQL("DROP TABLE IF EXISTS `user_event`");
        _db.execSQL("DROP TABLE IF EXISTS `wearable_events`");
        _db.execSQL("DROP TABLE IF EXISTS `third_party_measurement`");
        _db.execSQL("DROP TABLE IF EXISTS `blood_pressure_measurement`");
        _db.execSQL("DROP TABLE IF EXISTS `alerts_notifications`");
        _db.execSQL("DROP TABLE IF EXISTS `band_profiles`");
        _db.execSQL("DROP TABLE IF EXISTS `patient_band_events`");
        // mCallbacks holds the callbacks registered on the builder and may be null, hence the
        // check; they learn of the destructive migration only after every table is gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables, so the callbacks can already write to the new tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker initialised before the callbacks run, so a
        // callback that queries through this database finds both in place.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers before migrations run; no FTS tables are
        // declared here.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // With no FTS tables there are no sync triggers to restore after a migration, so this stays
      // empty.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table in turn and compares it with what
      // TableInfo.read finds in the file. The first mismatch returns an invalid result whose text
      // shows both, and the remaining tables are not checked; RoomOpenHelper turns an invalid
      // result into a failure to open.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map's initial capacity equals the column count; it does not limit how many columns
        // are compared.
        final HashMap<String, TableInfo.Column> _columnsWatchedContact = new HashMap<String, TableInfo.Column>(17);
        // The Column arguments are name, SQL type, NOT NULL flag, position in the primary key (0
        // for none, 1 for the first key column), default value and where the definition came from;
        // patientId is the sole key column.
        _columnsWatchedContact.put("patientId", new TableInfo.Column("patientId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchedContact.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchedContact.put("middleName", new TableInfo.Column("middleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchedContact.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchedContact.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchedContact.put("dateOfBirth", new TableInfo.Column("dateOfBirth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchedContact.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchedContact.put("residence", new TableInfo.Column("residence", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchedContact.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchedContact.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchedContact.put("avatarThumbnail", new TableInfo.Column("avatarThumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchedContact.put("hand", new TableInfo.Column("hand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchedContact.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchedContact.put("timeZone", new TableInfo.Column("timeZone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchedContact.put("creationTime", new TableInfo.Column("creationTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchedContact.put("registrationTime", new TableInfo.Column("registrationTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchedContact.put("isBandOnlyPatient", new TableInfo.Column("isBandOnlyPatient", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are declared, so these empty sets match only a table that has
        // none.
        final HashSet<TableInfo.ForeignKey> _foreignKeysWatchedContact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWatchedContact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWatchedContact = new TableInfo("watched_contacts", _columnsWatchedContact, _foreignKeysWatchedContact, _indicesWatchedContact);
        final TableInfo _existingWatchedContact = TableInfo.read(_db, "watched_contacts");
        // Equality covers the table name, columns, foreign keys and indices, so an extra or
        // renamed column in the file, or a changed type or NOT NULL flag, makes validation fail.
        if (! _infoWatchedContact.equals(_existingWatchedContact)) {
          // The message names the table and its entity class, followed by the expected and the
          // found layouts.
          return new RoomOpenHelper.ValidationResult(false, "watched_contacts(com.ixrevo.data.WatchedContact).\n"
                  + " Expected:\n" + _infoWatchedContact + "\n"
                  + " Found:\n" + _existingWatchedContact);
        }
        final HashMap<String, TableInfo.Column> _columnsActiveEmergency = new HashMap<String, TableInfo.Column>(9);
        // eventId is key position 1, while patientId is NOT NULL but not a key column, matching
        // the CREATE statement above.
        _columnsActiveEmergency.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveEmergency.put("patientId", new TableInfo.Column("patientId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveEmergency.put("fullName", new TableInfo.Column("fullName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveEmergency.put("sessionType", new TableInfo.Column("sessionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveEmergency.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveEmergency.put("startedAt", new TableInfo.Column("startedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveEmergency.put("startedAtUtc", new TableInfo.Column("startedAtUtc", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveEmergency.put("trackingState", new TableInfo.Column("trackingState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveEmergency.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActiveEmergency = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActiveEmergency = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActiveEmergency = new TableInfo("active_emergencies", _columnsActiveEmergency, _foreignKeysActiveEmergency, _indicesActiveEmergency);
        final TableInfo _existingActiveEmergency = TableInfo.read(_db, "active_emergencies");
        if (! _infoActiveEmergency.equals(_existingActiveEmergency)) {
          return new RoomOpenHelper.ValidationResult(false, "active_emergencies(com.ixrevo.data.ActiveEmergency).\n"
                  + " Expected:\n" + _infoActiveEmergency + "\n"
                  + " Found:\n" + _existingActiveEmergency);
        }
        // In events only id, the key, is NOT NULL; the rest are nullable.
        final HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<String, TableInfo.Column>(5);
        _columnsEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("eventTime", new TableInfo.Column("eventTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("recordTimestamp", new TableInfo.Column("recordTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvent = new TableInfo("events", _columnsEvent, _foreignKeysEvent, _indicesEvent);
        final TableInfo _existingEvent = TableInfo.read(_db, "events");
        if (! _infoEvent.equals(_existingEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "events(com.ixrevo.data.Event).\n"
                  + " Expected:\n" + _infoEvent + "\n"
                  + " Found:\n" + _existingEvent);
        }
        final HashMap<String, TableInfo.Column> _columnsUserEvent = new HashMap<String, TableInfo.Column>(5);
        // Key positions 1 and 2 follow PRIMARY KEY(startDate, type); giving type position 1 would
        // no longer match the file and would fail validation.
        _columnsUserEvent.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEvent.put("type", new TableInfo.Column("type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEvent.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEvent.put("configType", new TableInfo.Column("configType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEvent.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserEvent = new TableInfo("user_event", _columnsUserEvent, _foreignKeysUserEvent, _indicesUserEvent);
        final TableInfo _existingUserEvent = TableInfo.read(_db, "user_event");
        if (! _infoUserEvent.equals(_existingUserEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "user_event(com.ixrevo.data.UserEvent).\n"
                  + " Expected:\n" + _infoUserEvent + "\n"
                  + " Found:\n" + _existingUserEvent);
        }
        final HashMap<String, TableInfo.Column> _columnsWearableEvent = new HashMap<String, TableInfo.Column>(8);
        _columnsWearableEvent.put("event_type", new TableInfo.Column("event_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWearableEvent.put("can_have_storage", new TableInfo.Column("can_have_storage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWearableEvent.put("have_storage", new TableInfo.Column("have_storage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWearableEvent.put("band_time", new TableInfo.Column("band_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWearableEvent.put("real_time", new TableInfo.Column("real_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWearableEvent.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWearableEvent.put("network_sender_id", new TableInfo.Column("network_sender_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Key position 1 marks timestamp as the key even though it is the last column: the
        // position counts places within the key, not within the table.
        _columnsWearableEvent.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWearableEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWearableEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWearableEvent = new TableInfo("wearable_events", _columnsWearableEvent, _foreignKeysWearableEvent, _indicesWearableEvent);
        final TableInfo _existingWearableEvent = TableInfo.read(_db, "wearable_events");
        if (! _infoWearableEvent.equals(_existingWearableEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "wearable_events(com.ixrevo.data.WearableEvent).\n"
                  + " Expected:\n" + _infoWearableEvent + "\n"
                  + " Found:\n" + _existingWearableEvent);
        }
        final HashMap<String, TableInfo.Column> _columnsThirdPartyMeasurement = new HashMap<String, TableInfo.Column>(9);
        _columnsThirdPartyMeasurement.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdPartyMeasurement.put("unit", new TableInfo.Column("unit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdPartyMeasurement.put("secondaryValue", new TableInfo.Column("secondaryValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdPartyMeasurement.put("secondaryUnit", new TableInfo.Column("secondaryUnit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdPartyMeasurement.put("deviceType", new TableInfo.Column("deviceType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdPartyMeasurement.put("measuredAt", new TableInfo.Column("measuredAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdPartyMeasurement.put("serialNB", new TableInfo.Column("serialNB", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdPartyMeasurement.put("alreadySeen", new TableInfo.Column("alreadySeen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The BLOB id is the only key column; value, unit, deviceType, measuredAt and alreadySeen
        // keep their NOT NULL flags as in the CREATE statement.
        _columnsThirdPartyMeasurement.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThirdPartyMeasurement = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesThirdPartyMeasurement = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoThirdPartyMeasurement = new TableInfo("third_party_measurement", _columnsThirdPartyMeasurement, _foreignKeysThirdPartyMeasurement, _indicesThirdPartyMeasurement);
        final TableInfo _existingThirdPartyMeasurement = TableInfo.read(_db, "third_party_measurement");
        if (! _infoThirdPartyMeasurement.equals(_existingThirdPartyMeasurement)) {
          return new RoomOpenHelper.ValidationResult(false, "third_party_measurement(com.ixrevo.data.ThirdPartyMeasurement).\n"
                  + " Expected:\n" + _infoThirdPartyMeasurement + "\n"
                  + " Found:\n" + _existingThirdPartyMeasurement);
        }
        final HashMap<String, TableInfo.Column> _columnsBloodPressureMeasurement = new HashMap<String, TableInfo.Column>(9);
        _columnsBloodPressureMeasurement.put("systolic", new TableInfo.Column("systolic", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodPressureMeasurement.put("diastolic", new TableInfo.Column("diastolic", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodPressureMeasurement.put("pulse", new TableInfo.Column("pulse", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodPressureMeasurement.put("unit", new TableInfo.Column("unit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodPressureMeasurement.put("measuredAt", new TableInfo.Column("measuredAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodPressureMeasurement.put("serialNB", new TableInfo.Column("serialNB", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodPressureMeasurement.put("alreadySeen", new TableInfo.Column("alreadySeen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Here the BLOB id key sits before deviceType; map equality ignores column order, so only
        // names and attributes must match.
        _columnsBloodPressureMeasurement.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodPressureMeasurement.put("deviceType", new TableInfo.Column("deviceType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBloodPressureMeasurement = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBloodPressureMeasurement = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBloodPressureMeasurement = new TableInfo("blood_pressure_measurement", _columnsBloodPressureMeasurement, _foreignKeysBloodPressureMeasurement, _indicesBloodPressureMeasurement);
        final TableInfo _existingBloodPressureMeasurement = TableInfo.read(_db, "blood_pressure_measurement");
        if (! _infoBloodPressureMeasurement.equals(_existingBloodPressureMeasurement)) {
          return new RoomOpenHelper.ValidationResult(false, "blood_pressure_measurement(com.ixrevo.data.BloodPressureMeasurement).\n"
                  + " Expected:\n" + _infoBloodPressureMeasurement + "\n"
                  + " Found:\n" + _existingBloodPressureMeasurement);
        }
        final HashMap<String, TableInfo.Column> _columnsAlertsNotifications = new HashMap<String, TableInfo.Column>(7);
        // The AUTOINCREMENT id appears as an ordinary INTEGER key column at position 1.
        _columnsAlertsNotifications.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertsNotifications.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertsNotifications.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertsNotifications.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertsNotifications.put("confirmed", new TableInfo.Column("confirmed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertsNotifications.put("notificationId", new TableInfo.Column("notificationId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertsNotifications.put("serverType", new TableInfo.Column("serverType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlertsNotifications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlertsNotifications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlertsNotifications = new TableInfo("alerts_notifications", _columnsAlertsNotifications, _foreignKeysAlertsNotifications, _indicesAlertsNotifications);
        final TableInfo _existingAlertsNotifications = TableInfo.read(_db, "alerts_notifications");
        if (! _infoAlertsNotifications.equals(_existingAlertsNotifications)) {
          return new RoomOpenHelper.ValidationResult(false, "alerts_notifications(com.ixrevo.data.AlertsNotifications).\n"
                  + " Expected:\n" + _infoAlertsNotifications + "\n"
                  + " Found:\n" + _existingAlertsNotifications);
        }
        final HashMap<String, TableInfo.Column> _columnsBandWifiProfile = new HashMap<String, TableInfo.Column>(4);
        // The TEXT id is the key, and all four columns are NOT NULL.
        _columnsBandWifiProfile.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBandWifiProfile.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBandWifiProfile.put("isManualCreation", new TableInfo.Column("isManualCreation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBandWifiProfile.put("wifis", new TableInfo.Column("wifis", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBandWifiProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBandWifiProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBandWifiProfile = new TableInfo("band_profiles", _columnsBandWifiProfile, _foreignKeysBandWifiProfile, _indicesBandWifiProfile);
        final TableInfo _existingBandWifiProfile = TableInfo.read(_db, "band_profiles");
        if (! _infoBandWifiProfile.equals(_existingBandWifiProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "band_profiles(com.ixrevo.data.BandWifiProfile).\n"
                  + " Expected:\n" + _infoBandWifiProfile + "\n"
                  + " Found:\n" + _existingBandWifiProfile);
        }
        final HashMap<String, TableInfo.Column> _columnsPatientBandEvent = new HashMap<String, TableInfo.Column>(7);
        // entityId is the only NOT NULL column besides the id key.
        _columnsPatientBandEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatientBandEvent.put("entityId", new TableInfo.Column("entityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatientBandEvent.put("userFirstName", new TableInfo.Column("userFirstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatientBandEvent.put("userLastName", new TableInfo.Column("userLastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatientBandEvent.put("bandSerial", new TableInfo.Column("bandSerial", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatientBandEvent.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatientBandEvent.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPatientBandEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPatientBandEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPatientBandEvent = new TableInfo("patient_band_events", _columnsPatientBandEvent, _foreignKeysPatientBandEvent, _indicesPatientBandEvent);
        final TableInfo _existingPatientBandEvent = TableInfo.read(_db, "patient_band_events");
        if (! _infoPatientBandEvent.equals(_existingPatientBandEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "patient_band_events(com.ixrevo.data.PatientBandEvent).\n"
                  + " Expected:\n" + _infoPatientBandEvent + "\n"
                  + " Found:\n" + _existingPatientBandEvent);
        }
        // Reached only when all ten tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3c2fb3b257bf8f72369065e4eefa2b30", "3c2fb3b257bf8f72369065e4eefa2b30");
    // The file name comes from the builder's configuration, and the open helper receives the
    // RoomOpenHelper callback, which drives creation, migration, validation and opening.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so a factory supplied on the builder replaces the
    // default one here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Called once while the database is initialised; change notifications cover only the tables
  // named here.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no FTS shadow tables and no views, both maps are empty; every table is listed so that
    // observers of any of them are notified when it changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "watched_contacts","active_emergencies","events","user_event","wearable_events","third_party_measurement","blood_pressure_measurement","alerts_notifications","band_profiles","patient_band_events");
  }

  @Override
  public void clearAllTables() {
    // Room's check that throws when called on the main thread unless the builder allowed
    // main-thread queries.
    super.assertNotMainThread();
    // Takes the writable database from the open helper, which opens the file if it is not open
    // yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All ten deletes run in one transaction, so a failure part way rolls every table back to
      // its prior contents; the schema and identity hash are kept.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `watched_contacts`");
      _db.execSQL("DELETE FROM `active_emergencies`");
      _db.execSQL("DELETE FROM `events`");
      _db.execSQL("DELETE FROM `user_event`");
      _db.execSQL("DELETE FROM `wearable_events`");
      _db.execSQL("DELETE FROM `third_party_measurement`");
      _db.execSQL("DELETE FROM `blood_pressure_measurement`");
      _db.execSQL("DELETE FROM `alerts_notifications`");
      _db.execSQL("DELETE FROM `band_profiles`");
      _db.execSQL("DELETE FROM `patient_band_events`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint moves the logged pages into the main file before VACUUM; the query's
      // cursor is closed at once because only its side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when clearAllTables was called
      // while an outer transaction is still open, and the freed space is then not reclaimed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs; Room uses this to
    // check that converters the app must provide were added on the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(WatchedContactsDao.class, WatchedContactsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ActiveEmergencyDao.class, ActiveEmergencyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserEventDao.class, UserEventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WearableEventsDao.class, WearableEventsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ThirdPartyMeasurementDao.class, ThirdPartyMeasurementDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BandWifiProfileDAO.class, BandWifiProfileDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(BloodPressureMeasurementDao.class, BloodPressureMeasurementDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AlertsNotificationsDao.class, AlertsNotificationsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PatientBandEventDao.class, PatientBandEventDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set means Room needs no AutoMigrationSpec instances from the builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are declared, so moving from an older version depends on what the builder
    // configured.
    return Arrays.asList();
  }

  @Override
  public WatchedContactsDao watchedContactsDao() {
    // Double-checked creation: the unlocked read returns an existing DAO quickly, and the second
    // check under the lock makes two racing threads still share one instance.
    if (_watchedContactsDao != null) {
      return _watchedContactsDao;
    } else {
      // Locking on the database object serialises creation across all ten accessors, not just this
      // one.
      synchronized(this) {
        if(_watchedContactsDao == null) {
          // The implementation keeps a reference to this database, so every DAO shares its open
          // helper and transactions.
          _watchedContactsDao = new WatchedContactsDao_Impl(this);
        }
        return _watchedContactsDao;
      }
    }
  }

  @Override
  public ActiveEmergencyDao activeEmergencyDao() {
    // Constructing ActiveEmergencyDao_Impl only creates its statement adapters; their SQL is
    // compiled on first use.
    if (_activeEmergencyDao != null) {
      return _activeEmergencyDao;
    } else {
      synchronized(this) {
        if(_activeEmergencyDao == null) {
          _activeEmergencyDao = new ActiveEmergencyDao_Impl(this);
        }
        return _activeEmergencyDao;
      }
    }
  }

  @Override
  public EventDao eventDao() {
    // Same lazy, locked creation as watchedContactsDao.
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }

  @Override
  public UserEventDao userEventDao() {
    // Created on first call, as for the other DAOs.
    if (_userEventDao != null) {
      return _userEventDao;
    } else {
      synchronized(this) {
        if(_userEventDao == null) {
          _userEventDao = new UserEventDao_Impl(this);
        }
        return _userEventDao;
      }
    }
  }

  @Override
  public WearableEventsDao wearableEventsDao() {
    // As above, the first caller builds the instance and later callers take the fast path.
    if (_wearableEventsDao != null) {
      return _wearableEventsDao;
    } else {
      synchronized(this) {
        if(_wearableEventsDao == null) {
          _wearableEventsDao = new WearableEventsDao_Impl(this);
        }
        return _wearableEventsDao;
      }
    }
  }

  @Override
  public ThirdPartyMeasurementDao thirdPartyMeasurementDao() {
    if (_thirdPartyMeasurementDao != null) {
      return _thirdPartyMeasurementDao;
    } else {
      synchronized(this) {
        if(_thirdPartyMeasurementDao == null) {
          _thirdPartyMeasurementDao = new ThirdPartyMeasurementDao_Impl(this);
        }
        return _thirdPartyMeasurementDao;
      }
    }
  }

  @Override
  public BandWifiProfileDAO bandWifiProfileDAO() {
    // The accessor name keeps the DAO interface's upper-case spelling.
    if (_bandWifiProfileDAO != null) {
      return _bandWifiProfileDAO;
    } else {
      synchronized(this) {
        if(_bandWifiProfileDAO == null) {
          _bandWifiProfileDAO = new BandWifiProfileDAO_Impl(this);
        }
        return _bandWifiProfileDAO;
      }
    }
  }

  @Override
  public BloodPressureMeasurementDao bloodPressureMeasurementDao() {
    if (_bloodPressureMeasurementDao != null) {
      return _bloodPressureMeasurementDao;
    } else {
      synchronized(this) {
        if(_bloodPressureMeasurementDao == null) {
          _bloodPressureMeasurementDao = new BloodPressureMeasurementDao_Impl(this);
        }
        return _bloodPressureMeasurementDao;
      }
    }
  }

  @Override
  public AlertsNotificationsDao alertsNotificationsDao() {
    // Returns the one AlertsNotificationsDao implementation that all callers share.
    if (_alertsNotificationsDao != null) {
      return _alertsNotificationsDao;
    } else {
      synchronized(this) {
        if(_alertsNotificationsDao == null) {
          _alertsNotificationsDao = new AlertsNotificationsDao_Impl(this);
        }
        return _alertsNotificationsDao;
      }
    }
  }

  @Override
  public PatientBandEventDao patientBandEventDao() {
    // The last of the ten accessors, following the same double-checked pattern.
    if (_patientBandEventDao != null) {
      return _patientBandEventDao;
    } else {
      synchronized(this) {
        if(_patientBandEventDao == null) {
          _patientBandEventDao = new PatientBandEventDao_Impl(this);
        }
        return _patientBandEventDao;
      }
    }
  }
}
