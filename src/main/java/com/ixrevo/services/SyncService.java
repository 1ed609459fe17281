/*
 * Runs as a foreground service that does background sync work chosen by each start intent's
 * action: fetching configuration, sending device info and events, uploading zipped logs and
 * forwarding sessions to the local database manager. The work is handed to NetworkSender or
 * LocalDbManager. A counter guarded by a lock tracks outstanding requests. Each command adds one
 * and removes it at the end, a log upload holds an extra one until its worker thread finishes, and
 * the service stops itself when the count reaches zero. Every start, with or without a usable
 * intent, also refreshes the patient home-screen widgets.
 */
package com.ixrevo.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.ixrevo.MyApp;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.managers.LocalDbManager;
import com.ixrevo.managers.Notifications;
import com.ixrevo.network.NetworkSender;
import com.ixrevo.services.model.EventDTO;
import com.ixrevo.utils.GeneralUtils;
import com.ixrevo.widget.PatientWidget;

import java.io.File;
import java.util.Date;

import ixrevo.com.comutils.extensions.ExtensionsKt;
import ixrevo.com.comutils.logger.Logger;

public class SyncService extends Service {
    private final String TAG = "SyncService";

    /**
     * Both daily actions run the full config and upgrade fetch; this one also sends device info
     * first and applies the stored-log limit.
     */
    public static final String ACTION_DAILY_DATA_AND_CFG = "daily_data_and_cfg";

    public static final String ACTION_DAILY_DATA = "daily_data";

    public static final String ACTION_UPDATE_CFG = "update_cfg";

    public static final String ACTION_SEND_WEAR_LOG = "send_wear_log";

    public static final String ACTION_SEND_LOG = "send_log";

    public static final String ACTION_SEND_EVENT = "send_event";
    /**
     * Both the data and the tag extras must be present, or the event is dropped without sending.
     */
    public static final String EXTRA_EVENT_DATA = "event_data";
    public static final String EXTRA_EVENT_DATA_TAG = "event_data_tag";

    /**
     * Extras for a user session; type, time of event and user id default to -1, and the session is
     * forwarded only when none of them is -1.
     */
    public static final String ACTION_USER_EVENT = "action_user_event";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_TIME_OF_EVENT = "time_of_event";
    public static final String EXTRA_BAND_TIME_OF_EVENT = "band_time_of_event";
    public static final String EXTRA_IS_EXTERNAL_SESSION = "is_external_session";
    public static final String EXTRA_IS_USER_ID = "user_id";
    public static final String EXTRA_BAND_CONFIGURATION = "band_configuration";

    public static final String EXTRA_WEAR_FILE_PATH = "wear_file_path";

    public static final String LOG_FILE_PATH = "log.zip";
    public static final String REQUEST_ID = "REQUEST_ID";

    private static final int NOTIFICATION_ID = 123;

    /**
     * Number of outstanding requests, changed under sync; the service stops once it drops to zero
     * or below.
     */
    private Integer mWaitingCounter = 0;

    private final Object sync = new Object();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        moveToForeground();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // A null intent, or one without an action, skips the counter and only refreshes the
        // widgets.
        if(intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            Logger.d(TAG, "onStartCommand Action = " + action);
            synchronized (sync) {
                // One count per command, balanced by the handleRequestEnded call after the switch.
                mWaitingCounter++;
                switch (action) {
                    // There is no break here, so after sending device info and applying the log
                    // limit, control falls through into the daily-data case, which sends device
                    // info a second time.
                    case ACTION_DAILY_DATA_AND_CFG:
                        NetworkSender.getInstance().sendDeviceInfo(this);
                        // A limit of zero or less leaves the logger's current setting unchanged.
                        if(Configuration.getInstance().getGenerealConfig().getNumberOfLogsToStore() > 0)
                            Logger.setNumOfFilesToStore(
                                    Configuration.getInstance().getGenerealConfig().getNumberOfLogsToStore());
                    case ACTION_DAILY_DATA:
                        NetworkSender.getInstance().getGetUserCenteralConfig(this);
                        NetworkSender.getInstance().getConfigForPatients(this);
                        NetworkSender.getInstance().sendDeviceInfo(this);
                        NetworkSender.getInstance().checkForUpgrade(this);
                        // The device central config is fetched only for aid members.
                        if(Configuration.getInstance().getUserConfig().isAidMember()){
                            NetworkSender.getInstance().getGetDeviceCenteralConfig(this);
                        }
                        break;
                    case  ACTION_UPDATE_CFG:
                        NetworkSender.getInstance().sendDeviceInfo(this);
                        break;
                    case  ACTION_SEND_EVENT:
                        if(intent.hasExtra(EXTRA_EVENT_DATA) && intent.hasExtra(EXTRA_EVENT_DATA_TAG)) {
                            String data = intent.getStringExtra(EXTRA_EVENT_DATA);
                            String tag = intent.getStringExtra(EXTRA_EVENT_DATA_TAG);
                            EventDTO eventData = createEventData(tag, data);
                            NetworkSender.getInstance().storeAndSendEvent(this, eventData);
                        }
                        break;
                    case ACTION_SEND_LOG:
                        // Extra count for the worker thread, so the handleRequestEnded call after
                        // the switch cannot stop the service mid-upload. Trace from idle: the
                        // counter goes 0 to 2, the end of the command leaves 1, and the thread's
                        // finally drops it to 0 and stops the service.
                        mWaitingCounter++;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                File folder = GeneralUtils.getStorageForFilesDir(MyApp.instance, "logs");
                                String logPath = folder.getAbsolutePath() + "/" +
                                        ExtensionsKt.formattedDate("yyyy_MM_dd") + "_logs.zip";
                                // A missing request id is sent as 0.
                                long requestId = intent.getLongExtra(REQUEST_ID, 0);
                                storeLogFileToDb(logPath, requestId, ACTION_SEND_LOG);
                                } finally {
                                    handleRequestEnded();
                                }
                            }
                        }).start();
                        break;
                    case ACTION_SEND_WEAR_LOG:
                        if(intent.hasExtra(EXTRA_WEAR_FILE_PATH)) {
                            Bundle b = intent.getExtras();
                            String path = b.getString(EXTRA_WEAR_FILE_PATH);
                            File logFile = new File(path);
                        }
                        break;
                    case ACTION_USER_EVENT:
                        int type = intent.getIntExtra(EXTRA_TYPE, -1);
                        long timeOfEvent =  intent.getLongExtra(EXTRA_TIME_OF_EVENT, -1);
                        long bandTimeOfEvent =  intent.getLongExtra(EXTRA_BAND_TIME_OF_EVENT, -1);
                        // The session counts as external unless the sender says otherwise. The
                        // band time is passed on even when it is -1, a missing configuration
                        // becomes an empty string and a missing event list stays null.
                        boolean isExternalSession = intent.getBooleanExtra(EXTRA_IS_EXTERNAL_SESSION, true);
                        int userId = intent.getIntExtra(EXTRA_IS_USER_ID, -1);
                        String configuration = intent.hasExtra(EXTRA_BAND_CONFIGURATION) ? intent.getStringExtra(EXTRA_BAND_CONFIGURATION) : "";
                        String eventsList = intent.hasExtra(EXTRA_EVENT_DATA) ? intent.getStringExtra(EXTRA_EVENT_DATA): null;
                        if (type != -1 && timeOfEvent != -1 && userId != -1) {
                            LocalDbManager.getInstance().sendSessionToServer(timeOfEvent, type, bandTimeOfEvent,
                                    eventsList, isExternalSession, userId, configuration);
                        }
                        break;
                }
                // Releases the count taken at the start of this command.
                handleRequestEnded();
            }
        }
        // Runs for every start, including ignored or null intents.
        updateWidgets();
        // Returns the base Service's default start mode.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Broadcasts the standard widget update action to PatientWidget with the ids of all its placed
     * instances, so each instance redraws.
     */
    private void updateWidgets() {
        Intent updateWidgetIntent = new Intent(this, PatientWidget.class);
        updateWidgetIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(
                new ComponentName(getApplication(), PatientWidget.class));
        updateWidgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        sendBroadcast(updateWidgetIntent);
    }

    /**
     * Called from onCreate, so the service is in the foreground under notification id 123 before
     * any command runs.
     */
    private void moveToForeground() {
        Notification notification = Notifications.createOrGetForegroundNotification(this);
        startForeground(NOTIFICATION_ID, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the shared foreground notification back once the service is torn down.
        Notifications.releaseForegroundNotification(this);
    }

    /**
     * Any error while cancelling is printed and swallowed.
     */
    private void dismissNotification(int id) {
        try {
            // Cancel the notification with the given ID
            NotificationManager notificationManager = (NotificationManager)
                    this.getSystemService(NOTIFICATION_SERVICE);
            if(notificationManager != null){
                notificationManager.cancel(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleRequestEnded() {
        synchronized (sync) {
            mWaitingCounter--;
            Logger.d("SyncService", "handleRequestEnded, waiting requests number is : " + mWaitingCounter);
        }
        // A count of zero or less calls stopSelf without a start id, which stops the whole
        // service, not just the current command.
        if(mWaitingCounter <= 0){
            Logger.d("SyncService", "handleRequestEnded - stopSelf");
            stopSelf();
        }
    }

    /**
     * Wraps a tagged message in an event stamped with the current time.
     */
    private EventDTO createEventData(String tag, String event) {
        EventDTO eventData = new EventDTO();
        eventData.setMessage(event);
        eventData.setTime(new Date(System.currentTimeMillis()));
        eventData.setTag(tag);
        return  eventData;
    }

    /**
     * Zips up to the configured number of log files into path, then uploads the archive with the
     * given method name and request id. An empty or absent archive gives File.length 0 and is only
     * logged, not sent.
     */
    private void storeLogFileToDb(String path, long requestId, String method) {
        File logFile = new File(path);

        // Compress the logs to single file, for data upload
        Logger.zipFolder(path, Configuration.getInstance().getGenerealConfig().getNumberOfLogsToSend());

        if(logFile.length() > 0)
            NetworkSender.getInstance().sendLogMessage(this, logFile, method, requestId);
        else
            Logger.d(TAG, "Not sending log file. Size is 0");
    }
}
