/*
 * Stores and queries alert notifications by forwarding each DAO method to the app database's
 * alerts DAO, so this singleton can be used wherever that DAO interface is expected. insertEvent
 * is the only asynchronous path: it builds the record on the caller's thread and queues the insert
 * on a private single-thread executor, so inserts run one at a time in the order they were queued.
 * Every other method runs synchronously on the calling thread and fetches the database and DAO
 * again on each call. The manager holds no alert data of its own.
 */
package com.ixrevo.managers;

import com.ixrevo.MyApp;
import com.ixrevo.data.AlertsNotifications;
import com.ixrevo.data.AlertsNotificationsDao;
import com.ixrevo.data.AppDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import ixrevo.com.comutils.logger.Logger;

public class AlertsManager implements AlertsNotificationsDao {
    private static AlertsManager instance;
    /**
     * Type strings that callers pass to insertEvent, which stores the value in the record
     * unchanged.
     */
    public static final String TYPE_EMERGENCY = "emergency";
    public static final String TYPE_GENERAL = "general";
    public static final String TYPE_EMERGENCY_STATE = "emergency_state";
    /**
     * A single worker thread, so queued inserts never overlap and run in submission order.
     */
    private Executor executor = Executors.newSingleThreadExecutor();

    private AlertsManager() {

    }

    /**
     * The instance is created on the first call, and every later call returns that same object.
     */
    public static AlertsManager getInstance() {
        if (instance == null) {
            instance = new AlertsManager();
        }
        return instance;
    }

    /**
     * Returns before the row is written, so a read made right after this call may not see the new
     * alert yet. New alerts start unconfirmed, and the notification id and server type are stored
     * as given.
     */
    public void insertEvent(final String type, final long timestamp, final String text, int notificationId, String serverType) {
        final AlertsNotifications event = new AlertsNotifications();
        event.setType(type);
        event.setTimestamp(timestamp);
        event.setText(text);
        event.setConfirmed(false);
        event.setNotificationId(notificationId);
        event.setServerType(serverType);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Logger.d("AlertsManager", "Inserting alert to db. text = " + text + " time = " + timestamp + " , type = " + type);
                AlertsManager.this.insertAll(event);
            }
        });
    }

    @Override
    public List<AlertsNotifications> getAll() {
        return AppDatabase.getAppDatabase(MyApp.instance).alertsNotificationsDao().getAll();
    }

    @Override
    public int countEvents() {
        return AppDatabase.getAppDatabase(MyApp.instance).alertsNotificationsDao().countEvents();
    }

    @Override
    public List<AlertsNotifications> getLastEvents(int numOfEvents) {
        return AppDatabase.getAppDatabase(MyApp.instance).alertsNotificationsDao().getLastEvents(numOfEvents);
    }

    @Override
    public List<AlertsNotifications> getLastEvents() {
        return AppDatabase.getAppDatabase(MyApp.instance).alertsNotificationsDao().getLastEvents();
    }

    @Override
    public List<AlertsNotifications> getUnseenEvents() {
        return AppDatabase.getAppDatabase(MyApp.instance).alertsNotificationsDao().getUnseenEvents();
    }

    @Override
    public List<AlertsNotifications> getUnseenEventsOfAllTypes() {
        return AppDatabase.getAppDatabase(MyApp.instance).alertsNotificationsDao().getUnseenEventsOfAllTypes();
    }

    @Override
    public List<AlertsNotifications> getUnseenEventsOfAllTypes(long startTimeInMillis, long endTimeInMillis) {
        return AppDatabase.getAppDatabase(MyApp.instance).alertsNotificationsDao().getUnseenEventsOfAllTypes(startTimeInMillis, endTimeInMillis);
    }

    @Override
    public void insertAll(AlertsNotifications... alertsNotifications) {
        AppDatabase.getAppDatabase(MyApp.instance).alertsNotificationsDao().insertAll(alertsNotifications);
    }

    @Override
    public void delete(AlertsNotifications alertsNotifications) {
        AppDatabase.getAppDatabase(MyApp.instance).alertsNotificationsDao().delete(alertsNotifications);
    }

    @Override
    public void deleteAll() {
        AppDatabase.getAppDatabase(MyApp.instance).alertsNotificationsDao().deleteAll();
    }

    @Override
    public void update(AlertsNotifications alertsNotifications) {
        AppDatabase.getAppDatabase(MyApp.instance).alertsNotificationsDao().update(alertsNotifications);
    }

    @Override
    public void updateAllAsRead(List<Integer> ids) {
        AppDatabase.getAppDatabase(MyApp.instance).alertsNotificationsDao().updateAllAsRead(ids);
    }

    /**
     * Does nothing for null or an empty list. Otherwise it collects each event's id in list order
     * and marks them all read in one DAO call; for example, events with ids 4, 7 and 9 send [4, 7,
     * 9]. It runs on the calling thread, unlike insertEvent.
     */
    public void markAllAsRead(List<AlertsNotifications> events) {
        if (events != null && events.size() != 0) {
            ArrayList<Integer> arrIds = new ArrayList<>(events.size());
            for(int i = 0 ; i < events.size() ; i++){
                arrIds.add(events.get(i).getId());
            }
            AppDatabase.getAppDatabase(MyApp.instance).alertsNotificationsDao().updateAllAsRead(arrIds);
        }
    }

    @Override
    public List<AlertsNotifications> getUnseenEventsOfAType(long startTimeInMillis, long endTimeInMillis) {
        return AppDatabase.getAppDatabase(MyApp.instance).alertsNotificationsDao().getUnseenEventsOfAType(startTimeInMillis, endTimeInMillis);
    }
}
