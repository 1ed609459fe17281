/*
 * Provides the app's single Room database, built lazily in a file named "safebeing-database" at
 * schema version 11 with ten entity tables, and exposes one DAO accessor per table. Callers get
 * the shared instance through getAppDatabase, and the one registered migration lifts a version 10
 * store to version 11.
 */
package com.ixrevo.data;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The Room database for this app
 */
@Database(entities = {WatchedContact.class,
        ActiveEmergency.class,
        Event.class,
        UserEvent.class,
        WearableEvent.class,
        ThirdPartyMeasurement.class,
        BloodPressureMeasurement.class,
        AlertsNotifications.class,
        BandWifiProfile.class,
        PatientBandEvent.class}, version = 11)
public abstract class AppDatabase extends RoomDatabase {

    // Shared instance created on the first getAppDatabase call and cleared by destroyInstance.
    private static AppDatabase INSTANCE;

    // Adds the alreadySeen column to both measurement tables; because the column is NOT NULL with
    // DEFAULT 1, SQLite fills 1 into every row already stored, so the ALTER also succeeds on
    // tables that hold data.
    static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            //add alreadySeen column with default value of 1 and not null
            database.execSQL("ALTER TABLE third_party_measurement ADD COLUMN alreadySeen INTEGER DEFAULT 1 NOT NULL");
            database.execSQL("ALTER TABLE blood_pressure_measurement ADD COLUMN alreadySeen INTEGER DEFAULT 1 NOT NULL");

        }
    };

    // Synchronized so that two threads calling at once cannot each build a database. The instance
    // is built from the application context, and allowMainThreadQueries lets DAO calls run on the
    // UI thread without Room's thread check throwing.
    public static synchronized AppDatabase getAppDatabase(Context context) {
        if (INSTANCE == null) {
            INSTANCE =
                    Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "safebeing-database")
                            .addMigrations(MIGRATION_10_11)
                            .allowMainThreadQueries()
                            .build();
        }
        return INSTANCE;
    }

    // After this, the next getAppDatabase call builds a fresh instance.
    public static void destroyInstance() {
        INSTANCE = null;
    }

    public abstract WatchedContactsDao watchedContactsDao();

    public abstract ActiveEmergencyDao activeEmergencyDao();

    public abstract EventDao eventDao();

    public abstract UserEventDao userEventDao();

    public abstract WearableEventsDao wearableEventsDao();

    public abstract ThirdPartyMeasurementDao thirdPartyMeasurementDao();

    public abstract BandWifiProfileDAO bandWifiProfileDAO();

    public abstract BloodPressureMeasurementDao bloodPressureMeasurementDao();

    public abstract AlertsNotificationsDao alertsNotificationsDao();

    public abstract PatientBandEventDao patientBandEventDao();
}
