/*
 * Implements the patient band event DAO interface by forwarding each call unchanged to the DAO
 * obtained from the app database. Every call runs synchronously on the caller's thread and looks
 * the database up again. Instances therefore hold no state, and any number of them behave the
 * same.
 */
package com.ixrevo.managers;

import com.ixrevo.MyApp;
import com.ixrevo.data.AppDatabase;
import com.ixrevo.data.PatientBandEvent;
import com.ixrevo.data.PatientBandEventDao;

import java.util.List;

public class BandPatientEventsManager implements PatientBandEventDao {

    @Override
    public List<PatientBandEvent> getAllBandEvents() {
        return AppDatabase.getAppDatabase(MyApp.instance).patientBandEventDao().getAllBandEvents();
    }

    @Override
    public int countBandEvents() {
        return AppDatabase.getAppDatabase(MyApp.instance).patientBandEventDao().countBandEvents();
    }

    @Override
    public List<PatientBandEvent> getAllBandEventsOrdered() {
        return AppDatabase.getAppDatabase(MyApp.instance).patientBandEventDao().getAllBandEventsOrdered();
    }

    /**
     * Varargs, so a single call can insert several events at once.
     */
    @Override
    public void insertAll(PatientBandEvent... patientsBandEvent) {
        AppDatabase.getAppDatabase(MyApp.instance).patientBandEventDao().insertAll(patientsBandEvent);
    }

    @Override
    public void delete(PatientBandEvent patientsBandEvent) {
        AppDatabase.getAppDatabase(MyApp.instance).patientBandEventDao().delete(patientsBandEvent);
    }

    @Override
    public void deleteAll() {
        AppDatabase.getAppDatabase(MyApp.instance).patientBandEventDao().deleteAll();
    }

    @Override
    public void update(PatientBandEvent patientsBandEvent) {
        AppDatabase.getAppDatabase(MyApp.instance).patientBandEventDao().update(patientsBandEvent);
    }

    /**
     * Passes entityId straight through; the DAO query decides which events belong to the user.
     */
    @Override
    public List<PatientBandEvent> getAllEventsForUser(long entityId) {
        return AppDatabase.getAppDatabase(MyApp.instance).patientBandEventDao().getAllEventsForUser(entityId);
    }
}
