/*
 * Covers AppDatabase's upgrade of a hand-built version-10 database file and how dates are written
 * to and read from the event table. AppDatabase keeps a static instance, so each test destroys it
 * first; getAppDatabase then opens the file this test prepared instead of returning a handle from
 * an earlier test. Both tests close the database at the end.
 */
package com.ixrevo.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixrevo.services.model.MeasurementType;
import com.ixrevo.services.model.MeasurementUnits;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
  private Context app;

  @Before
  public void noDatabaseOpenYet() {
    app = RuntimeEnvironment.getApplication();
    AppDatabase.destroyInstance(); // the static instance outlives a test's files
  }

  /** A database left by the previous version (10) is upgraded in place when the app opens it. */
  @Test
  public void version10DatabaseIsMigratedKeepingItsMeasurementsAsSeen() {
    // The file name has to match the one AppDatabase opens; with any other name a new, empty
    // database would be created and no upgrade would run.
    File file = app.getDatabasePath("safebeing-database");
    // openOrCreateDatabase fails when the databases directory is missing, which it can be on a
    // fresh application.
    file.getParentFile().mkdirs();
    SQLiteDatabase v10 = SQLiteDatabase.openOrCreateDatabase(file, null);
    // Every table is created by hand in its version-10 layout, so opening the file has to run the
    // upgrade from 10 instead of creating the schema.
    v10.execSQL("CREATE TABLE `watched_contacts` (`patientId` INTEGER NOT NULL, `firstName` TEXT, `middleName` TEXT, `lastName` TEXT, `gender` TEXT, `dateOfBirth` INTEGER, `phoneNumber` TEXT, `residence` TEXT, `countryCode` TEXT, `email` TEXT, `avatarThumbnail` TEXT, `hand` TEXT, `comment` TEXT, `timeZone` TEXT, `creationTime` INTEGER, `registrationTime` INTEGER, `isBandOnlyPatient` INTEGER, PRIMARY KEY(`patientId`))");
    v10.execSQL("CREATE TABLE `active_emergencies` (`eventId` INTEGER NOT NULL, `patientId` INTEGER NOT NULL, `fullName` TEXT, `sessionType` TEXT, `status` TEXT, `startedAt` INTEGER, `startedAtUtc` INTEGER, `trackingState` TEXT, `timezone` TEXT, PRIMARY KEY(`eventId`))");
    v10.execSQL("CREATE TABLE `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `text` TEXT, `eventTime` INTEGER, `recordTimestamp` INTEGER)");
    v10.execSQL("CREATE TABLE `user_event` (`startDate` INTEGER NOT NULL, `type` INTEGER NOT NULL, `value` INTEGER NOT NULL, `configType` TEXT, `status` TEXT, PRIMARY KEY(`startDate`, `type`))");
    v10.execSQL("CREATE TABLE `wearable_events` (`event_type` TEXT, `can_have_storage` INTEGER NOT NULL, `have_storage` INTEGER NOT NULL, `band_time` INTEGER NOT NULL, `real_time` INTEGER NOT NULL, `uuid` TEXT, `network_sender_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`timestamp`))");
    v10.execSQL("CREATE TABLE `third_party_measurement` (`value` TEXT NOT NULL, `unit` TEXT NOT NULL, `secondaryValue` TEXT, `secondaryUnit` TEXT, `deviceType` TEXT NOT NULL, `measuredAt` INTEGER NOT NULL, `serialNB` TEXT, `id` BLOB NOT NULL, PRIMARY KEY(`id`))");
    v10.execSQL("CREATE TABLE `blood_pressure_measurement` (`systolic` TEXT NOT NULL, `diastolic` TEXT NOT NULL, `pulse` TEXT NOT NULL, `unit` TEXT NOT NULL, `measuredAt` INTEGER NOT NULL, `serialNB` TEXT, `id` BLOB NOT NULL, `deviceType` TEXT NOT NULL, PRIMARY KEY(`id`))");
    v10.execSQL("CREATE TABLE `alerts_notifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `text` TEXT, `timestamp` INTEGER NOT NULL, `confirmed` INTEGER NOT NULL, `notificationId` INTEGER NOT NULL, `serverType` TEXT)");
    v10.execSQL("CREATE TABLE `band_profiles` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `isManualCreation` INTEGER NOT NULL, `wifis` TEXT NOT NULL, PRIMARY KEY(`id`))");
    v10.execSQL("CREATE TABLE `patient_band_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `entityId` INTEGER NOT NULL, `userFirstName` TEXT, `userLastName` TEXT, `bandSerial` TEXT, `action` TEXT, `date` INTEGER)");
    // One weight row and one blood pressure row, each dated 1600000000000 ms; the blob literals
    // are only their 16-byte primary keys.
    v10.execSQL("INSERT INTO third_party_measurement VALUES ('72.5', 'KG', NULL, NULL, 'WEIGHT', 1600000000000, 'SN1', X'00112233445566778899AABBCCDDEEFF')");
    v10.execSQL("INSERT INTO blood_pressure_measurement VALUES ('120', '80', '60', 'MMHG', 1600000000000, 'SN2', X'FFEEDDCCBBAA99887766554433221100', 'BLOODPRESSURE')");
    // Sets SQLite's user_version to 10; Room reads it when opening and upgrades from that version.
    v10.setVersion(10);
    v10.close();

    // This first open runs the upgrade on the prepared file.
    AppDatabase db = AppDatabase.getAppDatabase(app);
    List<ThirdPartyMeasurement> weights = db.thirdPartyMeasurementDao().getAllThirdPartyMeasurements();
    assertEquals(1, weights.size());
    assertEquals("72.5", weights.get(0).getValue());
    assertEquals(MeasurementUnits.KG, weights.get(0).getUnit());
    assertEquals(MeasurementType.WEIGHT, weights.get(0).getDeviceType());
    // The stored epoch milliseconds come back as the same instant.
    assertEquals(new Date(1600000000000L), weights.get(0).getMeasuredAt());
    // Rows carried over from version 10 are marked as seen, so neither table's not-seen query
    // returns them.
    assertTrue(weights.get(0).getAlreadySeen());
    assertEquals(1, db.bloodPressureMeasurementDao().getAllBloodPressureMeasurements().size());
    assertTrue(db.thirdPartyMeasurementDao().getNotSeenThirdPartyMeasurements().isEmpty());
    assertTrue(db.bloodPressureMeasurementDao().getNotSeenBloodPressureMeasurements().isEmpty());
    db.close();
  }

  /** Dates are kept as epoch milliseconds, and a missing date stays missing both ways. */
  @Test
  public void datesRoundTripThroughTheConverterAndNullsStayNull() {
    // Null in either direction gives null and does not throw.
    assertNull(DateTypeConverter.toLong(null));
    assertNull(DateTypeConverter.toDate(null));
    AppDatabase db = AppDatabase.getAppDatabase(app);
    Event withRecord = new Event();
    withRecord.setType("band");
    withRecord.setText("connected");
    // The two times differ by 123 ms, so if timestamp and recordTimestamp were swapped the asserts
    // would catch it.
    withRecord.setTimestamp(1_700_000_000_123L);
    withRecord.setRecordTimestamp(1_700_000_000_000L);
    // This event has no dates at all, to check that null dates survive a write and a read.
    Event bare = new Event();
    bare.setText("no time");
    db.eventDao().insertAll(withRecord, bare);
    // Only the event with dates comes back from getLastEvents; the one with no dates does not
    // appear.
    List<Event> last = db.eventDao().getLastEvents();
    assertEquals(1, last.size());
    assertEquals(new Date(1_700_000_000_123L), last.get(0).getTimestamp());
    assertEquals(new Date(1_700_000_000_000L), last.get(0).getRecordTimestamp());
    List<Event> all = db.eventDao().getAll();
    assertEquals(2, all.size());
    // The event with no dates is stored as NULL and read back as a null Date rather than the
    // epoch.
    assertNull(all.get(1).getTimestamp());
    db.close();
  }
}
