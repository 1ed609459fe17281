/*
 * Stores app events in the Room event table and notifies the rest of the app when one is added.
 * The insertEvent overloads build an Event on the caller's thread and queue the write on a single
 * background thread. That thread counts the rows, trims the oldest 1000 once the count reaches
 * 5000, inserts the event and then broadcasts ACTION_EVENT_HAPPEND. The EventDao methods pass
 * straight through to the database's own DAO and run on whatever thread calls them.
 * insertEventAndSendToServer also starts SyncService so the event is sent to the server.
 */
package com.ixrevo.managers;

import android.content.Intent;

import androidx.core.content.ContextCompat;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ixrevo.MyApp;
import com.ixrevo.data.AppDatabase;
import com.ixrevo.data.Event;
import com.ixrevo.data.EventDao;
import com.ixrevo.services.SyncService;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import ixrevo.com.comutils.bluetooth.extensions.BroadcastKt;

public class EventManager implements EventDao {

    /**
     * Created lazily by getInstance and shared by every caller, so they all use the same executor.
     */
    private static EventManager instance = null;

    private EventManager() {
        // One worker thread runs queued inserts in submission order, so the count, trim and insert
        // steps of two events never interleave.
        executor = Executors.newSingleThreadExecutor();
    }

    public static EventManager getInstance() {
        if (instance == null) {
            instance = new EventManager();
        }
        return instance;
    }

    public static final String ACTION_EVENT_HAPPEND = "event_happend";

    public static final String EVENT_MEDICATION = "Medication";
    public static final String EVENT_MANUAL = "Manual";
    public static final String EVENT_WANDERING = "Wandering";
    public static final String EVENT_DRINKING = "Drinking";
    public static final String EVENT_EMERGENCY = "Emergency";
    public static final String EVENT_FALLING = "Falling";
    public static final String EVENT_HEARTBEAT = "heartbeat";
    public static final String EVENT_NEW_CFG = "new_cfg";
    public static final String EVENT_PROBABLY_FALL = "probably_fall";
    public static final String EVENT_SEND_LOG = "log";
    public static final String EVENT_SEND_WEAR_LOG = "wear_log";
    public static final String EVENT_SIP = "Sip";
    public static final String BAND_NOT_FOUND = "Band not found";
    public static final String BAND_NOT_PAIRED = "Band not paired";
    public static final String BAND_FORGETTING = "Forget band";

    public static final String EVENT_LOCATION = "location";

    public static final String EVENT_PUFF = "puff";
    public static final String EVENT_CIG = "cigarette";
    public static final String EVENT_CIG_FINISHED = "cigarette finished";
    public static final String EVENT_CIG_PDS_FINISHED = "pds finished";

    private static final int MAX_NUM_OF_RECORDS = 5000;
    private static final int NUM_OF_RECORDS_TO_DELETE = 1000;

    private Executor executor;

    /**
     * The service intent carries only the tag and data, not the timestamp. SyncService is started
     * right after the insert is queued, so it may run before the row is written.
     */
    public void insertEventAndSendToServer(String tag, long timestamp, String data) {
        insertEvent(tag, timestamp, data);

        Intent intent = new Intent(MyApp.instance, SyncService.class);
        intent.setAction("send_event");
        intent.putExtra("event_data_tag", tag);
        intent.putExtra("event_data", data);
        ContextCompat.startForegroundService(MyApp.instance, intent);
    }

    /**
     * The event gets no record timestamp here; only the four-argument overload sets one.
     */
    public void insertEvent(String tag, long timestamp, String data) {

        final Event event = new Event();
        event.setType(tag);
        event.setTimestamp(timestamp);
        event.setText(data);

        executor.execute(new Runnable() {
            @Override
            public void run() {
                int count = countEvents();
                // Example: at 5000 rows, delete() removes 1000, leaving 4000, and the insert
                // brings the table to 4001. At 4999 rows nothing is trimmed and the table grows to
                // 5000.
                if(count >= MAX_NUM_OF_RECORDS) {
                    delete();
                }
                insertAll(event);

                // The broadcast is sent only after insertAll returns, so receivers that read the
                // table find the new event.
                Intent intent = new Intent(ACTION_EVENT_HAPPEND);
                BroadcastKt.sendIxrevoBroadcast(MyApp.instance, intent);
            }
        });
    }

    /**
     * Same background sequence as the three-argument insertEvent, except that the event also
     * stores recordTimestampUtc.
     */
    public void insertEvent(String tag, long recordTimestampUtc, long timestamp, String data) {

        final Event event = new Event();
        event.setType(tag);
        event.setRecordTimestamp(recordTimestampUtc);
        event.setTimestamp(timestamp);
        event.setText(data);

        executor.execute(new Runnable() {
            @Override
            public void run() {
                int count = countEvents();
                if(count >= MAX_NUM_OF_RECORDS) {
                    delete();
                }
                insertAll(event);

                Intent intent = new Intent(ACTION_EVENT_HAPPEND);
                BroadcastKt.sendIxrevoBroadcast(MyApp.instance, intent);
            }
        });
    }

    /**
     * Each override looks up the database through the application instance and runs synchronously,
     * so callers on the main thread wait on the database.
     */
    @Override
    public List<Event> getAll() {
        return AppDatabase.getAppDatabase(MyApp.instance).eventDao().getAll();
    }

    @Override
    public int countEvents() {
        return AppDatabase.getAppDatabase(MyApp.instance).eventDao().countEvents();
    }

    @Override
    public List<Event> getLastEvents(int numOfEvents) {
        return AppDatabase.getAppDatabase(MyApp.instance).eventDao().getLastEvents(numOfEvents);
    }

    @Override
    public List<Event> getLastEvents() {
        return AppDatabase.getAppDatabase(MyApp.instance).eventDao().getLastEvents();
    }

    @Override
    public void insertAll(Event... events) {
        AppDatabase.getAppDatabase(MyApp.instance).eventDao().insertAll(events);
    }

    @Override
    public void delete(Event event) {
        AppDatabase.getAppDatabase(MyApp.instance).eventDao().delete(event);
    }

    @Override
    public void deleteAll() {
        AppDatabase.getAppDatabase(MyApp.instance).eventDao().deleteAll();
    }

    @Override
    public void update(Event event)
    {
        AppDatabase.getAppDatabase(MyApp.instance).eventDao().update(event);
    }

    // Removes the oldest records to keep the table size bounded
    private void delete() {
        SupportSQLiteDatabase db = AppDatabase.getAppDatabase(MyApp.instance)
                .getOpenHelper()
                .getWritableDatabase();

        // Picks the 1000 smallest ids. If the table holds fewer than 1000 rows, every row is
        // deleted.
        db.execSQL( "DELETE FROM events"
                + " WHERE id IN ( SELECT id FROM events"
                + " ORDER BY id ASC LIMIT " + NUM_OF_RECORDS_TO_DELETE + " )");
    }
}
