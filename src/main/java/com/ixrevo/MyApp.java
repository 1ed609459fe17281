package com.ixrevo;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.ixrevo.communication.CommunicationManager;
import com.ixrevo.communication.CommunicationManagerBase;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.configuration.UserConfig;
import com.ixrevo.encryption.KeyStoreHelper;
import com.ixrevo.managers.LocalDbManager;
import com.ixrevo.managers.Notifications;
import com.ixrevo.network.NetworkManager;
import com.ixrevo.network.NetworkSender;
import com.ixrevo.receivers.SystemEventsReceiver;
import com.ixrevo.services.HeartbeatService;
import com.ixrevo.services.SyncService;
import com.ixrevo.services.api.invoker.ApiClient;
import com.ixrevo.services.bluetoothManager.HUBAutoScanBLEService;
import com.ixrevo.smokebeat.services.RestartApplicationWorker;
import com.ixrevo.ui.SplashActivity;
import com.ixrevo.utils.DependenciesSettingKt;
import com.ixrevo.utils.DependencyFactory;
import com.ixrevo.watcher.R;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import ixrevo.com.comutils.application.IxrevoApp;
import ixrevo.com.comutils.bluetooth.extensions.BroadcastKt;
import ixrevo.com.comutils.bluetooth.preferences.GeneralSharedPreferences;
import ixrevo.com.comutils.logger.Logger;

import timber.log.Timber;

public class MyApp extends IxrevoApp implements Application.ActivityLifecycleCallbacks {
    public static final String TAG = "My App";
    public static final String SHOW_UPGRADE_SECURITY_NOTIFICATION = "show_upgrade_security_notificaiton";
    public static final String SHOW_UPGRADE_NOTIFICATION = "show_upgrade_notificaiton";
    public static final String VERSION_NAME = "version_name";


    public static Resources resourses;

    public static final String RESTART_APPLICATION_ACTION = "safe.caretacker.application.restart.action";

     public static final int VERSION_UPDATE_ID = 11;

    public static MyApp instance;


    private Activity currentActivity;

    public Activity getCurrentActivity() {
        return currentActivity;
    }


    HashMap<String, String> permissions = new HashMap<>();


    private SystemEventsReceiver systemReceiver;

    @Override
    public void onCreate() {

        super.onCreate();

        registerActivityLifecycleCallbacks(this);

        // instance must be set before collectPermissionsStatus, which reads MyApp.instance.
        instance = this;
        resourses = getResources();
        GeneralSharedPreferences.Companion.initiate(this);
        setDatadog();
        setNetworkLogs();
       collectPermissionsStatus();


        System.currentTimeMillis();

        DependencyFactory.Companion.getContainer().init(DependenciesSettingKt.getDependencies());
        Configuration.getInstance().getGenerealConfig().loadDataFromPrefs(this);
        setupLogger();
        CommunicationManager.getInstance();
        startSystemEventsListener();


        // If key creation fails, the error is logged and startup continues without rethrowing.
        try {
            KeyStoreHelper.createKeys(this, getString(R.string.app_name));
        } catch (Exception e) {
            Logger.d("Error creating keys");
            e.printStackTrace();

        }

        handleVersionNumberNotification();


        handleCustomUrl(this);
        LocalDbManager.getInstance();
    }


    private void collectPermissionsStatus()
    {
        // The values are collected once at startup and are not refreshed when the user later
        // changes permissions.
        String location = checkLocationPermissionState(MyApp.instance);
        boolean phoneCall = checkPhoneCallPermission();

        permissions.put("Location", location);
        permissions.put("PhoneCall", String.valueOf(phoneCall));
    }

    public HashMap<String, String> getPermissions() {
        return permissions;
    }

    private boolean checkPhoneCallPermission()
    {
        return (ContextCompat.checkSelfPermission(MyApp.instance, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED);
    }

    private String checkLocationPermissionState(Context context) {
        // Common permissions
        int foregroundLocation = ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION);
        int foregroundLocationApproximate = ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // Android 12 (API 31)
            // On API 31 and above, precise location is reported only when both fine and coarse are
            // granted. Approximate location depends on coarse alone.
            String preciseLocation = (foregroundLocation == PackageManager.PERMISSION_GRANTED && foregroundLocationApproximate == PackageManager.PERMISSION_GRANTED)
                    ? "Precise location allowed, "
                    : "Precise location not allowed, ";

            String approximateLocation = (foregroundLocationApproximate == PackageManager.PERMISSION_GRANTED)
                    ? "Location allowed while using the app, "
                    : "Location not allowed";

            return preciseLocation + approximateLocation;

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android 10 (API 29) 11 (API 30)
            // Background location is read only on API 29 and 30. "All the time" also needs coarse
            // to be granted.
            int backgroundLocation = ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);

            if (backgroundLocation == PackageManager.PERMISSION_GRANTED && foregroundLocationApproximate == PackageManager.PERMISSION_GRANTED) {
                return "Location allowed all the time, ";
            } else if (foregroundLocationApproximate == PackageManager.PERMISSION_GRANTED) {
                return "Location allowed while using the app, ";
            } else {
                return "Location not allowed";
            }

        } else { // Android 9 (API 28) and below
            // On API 28 and below, both fine and coarse must be granted for the location to count
            // as granted.
            if (foregroundLocation == PackageManager.PERMISSION_GRANTED && foregroundLocationApproximate == PackageManager.PERMISSION_GRANTED) {
                return "Location is granted"; // Older versions just check if permission is granted
            } else {
                return "Location is not granted";
            }
        }
    }
    private void setNetworkLogs() {
        // The handler drops empty lines, the "--> END" and "<-- END" markers, and the listed
        // header lines. Both capitalizations are checked for Content-Length and Content-Type
        // because only exact prefixes match. Everything else goes to the "Networking" log, and the
        // handler always returns null.
        ApiClient.logHandler = message->{
            if (message.isEmpty())
                return null;
            if (message.startsWith("date:"))
                return null;
            if (message.startsWith("Content-Length:"))
                return null;
            if (message.startsWith("content-length:"))
                return null;
            if (message.startsWith("Content-Type:"))
                return null;
            if (message.startsWith("--> END"))
                return null;
            if (message.startsWith("content-type:"))
                return null;
            if (message.startsWith("server:"))
                return null;
            if (message.startsWith("set-cookie:"))
                return null;
            if (message.startsWith("x-content-type-options:"))
                return null;
            if (message.startsWith("x-xss-protection:"))
                return null;
            if (message.startsWith("cache-control:"))
                return null;
            if (message.startsWith("pragma:"))
                return null;
            if (message.startsWith("expires:"))
                return null;
            if (message.startsWith("x-frame-options:"))
                return null;
            if (message.startsWith("<-- END"))
                return null;

            String logMessage = message;
            // Shorten the authorization value so the full token is not logged
            if (message.contains("Authorization:")){
                try{
                    // This drops the "Authorization: " prefix and keeps the first 25 characters of
                    // what follows. For example, "Authorization: Bearer
                    // abcdefghijklmnopqrstuvwxyz" is logged as "Bearer abcdefghijklmnopqr...".
                    logMessage = message.replace("Authorization: ","").substring(0,25) + "...";
                }
                catch (StringIndexOutOfBoundsException ignored){
                }
            }
            // For lines that look like JSON bodies, double quotes are escaped as \" before
            // logging.
            if (message.contains("{") && message.contains("}")){
                try{
                    logMessage = logMessage.replace("\"","\\\"");
                }
                catch (StringIndexOutOfBoundsException ignored){
                }
            }

            Logger.i("Networking",logMessage,true);
            return null;
        };

    }

    public void setDatadog() {
        Logger.INSTANCE.configureDatadog(this
                ,"prod"
                , "watcher"
                , ("watcher".equals("safebeing") ? "patient" : "caretaker"),
                Configuration.getInstance().getUserConfig().getUserId(),
                null,Configuration.getInstance().getUserConfig().getDeviceId());

    }

    public void onLoginSuccess() {

        // Background work starts only for a registered user. Otherwise login success does nothing
        // here.
        if (Configuration.getInstance().getUserConfig().isRegistered()) {
            scheduleRetrierJob();
            handleBackgroundServices();
        }
    }


    private void handleBackgroundServices() {

        // When communication is defined, the sync also requests configuration
        // ("daily_data_and_cfg"). Otherwise only "daily_data" is requested.
        if(CommunicationManager.getInstance().isCommunicationDefined()){
            syncWithServer();
        }
        else{
            Intent serviceIntent = new Intent(this, SyncService.class);
            serviceIntent.setAction("daily_data");
            ActivityCompat.startForegroundService(this, serviceIntent);
        }

        Timber.i("MyApp onCreate before location service init");


        // Auto scanning needs hub mode (permanent or HUB member) and also the automatic-scan flag.
        if (Configuration.getInstance().getGenerealConfig().isPermanentHubModeEnabled() ||
                Configuration.getInstance().getUserConfig().isHUBMember()) {

            if (Configuration.getInstance().getGenerealConfig().isAutomaticScanRunning() ) {
                Logger.d("▒▒▒▒ Start automatic canning ▒▒▒▒");
                HUBAutoScanBLEService.startService(this);
            }
        }


        // The heartbeat starts if either the hub heartbeat setting is enabled or the user is a HUB
        // member.
        if (Configuration.getInstance().getGenerealConfig().getHubHeartbeatEnabled() ||
                Configuration.getInstance().getUserConfig().isHUBMember()) {

            Intent serviceIntent = new Intent(this, HeartbeatService.class);
            serviceIntent.setAction("hertbeat.service.start_sending_hb");
            ContextCompat.startForegroundService(this, serviceIntent);
        }


        scheduleRestartJobIfNeeded();
    }


    public void syncWithServer() {
        Intent serviceIntent = new Intent(MyApp.this, SyncService.class);
        serviceIntent.setAction("daily_data_and_cfg");
        ActivityCompat.startForegroundService(MyApp.this, serviceIntent);
    }

    public void onRegistered() {
        syncWithServer();
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

    }

    private void setupLogger() {
        Logger.setPackageName(getPackageName());
        Logger.setShouldShowLogs(true);
        File path = getDataDir();
        if (path != null) {
            Logger.setStorageDirectory(path.getAbsolutePath());
        }
        Logger.setLogLevel(Logger.Level.WARNING);


        if (path != null) {
            Logger.d("LOG_TEST", path.getAbsolutePath());
        }

    }


    private void handleCustomUrl(Context context) {

        Timber.i("MyApp handleCustomUrl");

        String url = Configuration.getInstance().getUserConfig().getStoredBaseUrl();
        Timber.i("MyApp handleCustomUrl %s : %s", url, "https://app.backend.example/service/api/v1.0");
        // The base URL is changed only when the stored URL differs from the built-in default. When
        // they match, the NetworkManager default stays in place.
        if (!url.equals("https://app.backend.example/service/api/v1.0")){
            NetworkManager.getInstance().setBaseUrl(url);
        }
    }

    private void scheduleRetrierJob() {
        NetworkSender.getInstance().startSendingNetworkMessages(this);
    }

    /**
     * Handle version name notification in case registration needed
     */
    private void handleVersionNumberNotification() {
        // The three values are read from the "safebeing" preferences file. The security flag
        // defaults to true, so the check runs on first launch.
        SharedPreferences saveData = getSharedPreferences("safebeing", MODE_PRIVATE);

        saveData.getBoolean(SHOW_UPGRADE_NOTIFICATION, false);
        boolean showNotificationForUpgradeSecurity = saveData.getBoolean(SHOW_UPGRADE_SECURITY_NOTIFICATION, true);
        saveData.getBoolean("ota_notification", false);

        PackageInfo pInfo = null;
        String version = "";
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (pInfo != null) {
            version = pInfo.versionName;
        }


        if (showNotificationForUpgradeSecurity) {
            String oldVersion = saveData.getString(VERSION_NAME, "");
            String uid = saveData.getString("uid", "");

            // This block clears the registration only when the current version starts with "3.3",
            // the stored version is not "3.3" and a uid is stored. In that case it removes the
            // uid, marks the user unregistered with id -1 and posts a notification that opens
            // SplashActivity.
            if (!oldVersion.equals("3.3")) {
                if (version.startsWith("3.3") && !uid.equals("")) {

                    //show explicit notification
                    saveData.edit().remove("uid").apply();
                    Configuration.getInstance().getUserConfig().storeRegistrationState(UserConfig.getUNREGISTERED());
                    Configuration.getInstance().getUserConfig().storeUserId(-1L);

                    String title = getString(R.string.register_again);

                    Notifications.createTextNotification(this, title, SplashActivity.class, true, false, -1);
                }
            }

            // commit() writes the flag synchronously, so the check above runs at most once per
            // install as long as the flag stays false.
            saveData.edit().putBoolean(SHOW_UPGRADE_SECURITY_NOTIFICATION, false).commit();
        }
    }



    /**
     * The current version is always stored at the end, so on the next call the comparison is made
     * against this run's version. The notification and the connection receiver are shown only when
     * a uid is stored and the version changed (or none was stored) and the device is not connected
     * afterwards, or when showNotification is true.
     */
    private void showNoConnectionToWatchNotification(boolean showNotification, String version, SharedPreferences saveData) {

        // show notification and pend the event until we know if the watch connects successfully.
        if (showNotification) {
            String Message = this.getString(R.string.update_watch);
            Message = String.format(Message, version);

            Notifications.createTextNotification(this, Message, true, false, null, -1);
            registerReceiver(broadcastReceiver, createConnectionStatusMessage());
        } else {
            String oldVersion = saveData.getString(VERSION_NAME, "");
            String uid = saveData.getString("uid", "");


            if (oldVersion.equals("") && !uid.equals("")) {

                String msgData = "Upgrade. Old version not stored ,  new version = " + version;
                sendEventToServer("versionUpdate", msgData, uid);

                // now check if the device is disconnected after we send the event
                if (CommunicationManager.getInstance().connectionStatus == CommunicationManagerBase.ConnectionStatus.NOT_CONNECTED) {
                    saveData.edit().putBoolean(SHOW_UPGRADE_NOTIFICATION, true).apply();

                    String Message = this.getString(R.string.update_watch);
                    Message = String.format(Message, version);

                    Notifications.createTextNotification(this, Message, true, false, null, -1);
                    registerReceiver(broadcastReceiver, createConnectionStatusMessage());
                }
            } else if (!oldVersion.equals(version) && !uid.equals("")) {
                String msgData = "Upgrade. Old version = " + oldVersion + " ,  new version = " + version;
                sendEventToServer("versionUpdate", msgData, uid);

                // now check if the device is disconnected after we send the event
                if (CommunicationManager.getInstance().connectionStatus == CommunicationManagerBase.ConnectionStatus.NOT_CONNECTED) {
                    saveData.edit().putBoolean(SHOW_UPGRADE_NOTIFICATION, true).apply();

                    String Message = this.getString(R.string.update_watch);
                    Message = String.format(Message, version);

                    Notifications.createTextNotification(this, Message, true, false, null, -1);
                    registerReceiver(broadcastReceiver, createConnectionStatusMessage());
                }
            }
        }

        saveData.edit().putString(VERSION_NAME, version).apply();
    }


    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if ("com.ixrevo.smokebeat.connection_changed".equals(action)) {
                updateConnectionStatus();
            }
        }


    };

    private void sendEventToServer(String type, String data, String uid) {
        Intent serviceIntent = new Intent(MyApp.this, SyncService.class);
        serviceIntent.setAction("send_event");
        serviceIntent.putExtra("event_data_tag", type);
        serviceIntent.putExtra("event_data", data);
        ContextCompat.startForegroundService(MyApp.this, serviceIntent);
    }

    public void updateConnectionStatus() {
        // The receiver stays registered, and the notification stays shown, until a
        // connection-changed broadcast arrives while the status is CONNECTED.
        if (CommunicationManager.getInstance().connectionStatus == CommunicationManagerBase.ConnectionStatus.CONNECTED) {
            //finish locally
            unregisterReceiver(broadcastReceiver);
            dismissNotification(VERSION_UPDATE_ID);
        }
    }




    private IntentFilter createConnectionStatusMessage() {
        IntentFilter statusIntentFilter = new IntentFilter();
        statusIntentFilter.addAction("com.ixrevo.smokebeat.connection_changed");
        return statusIntentFilter;
    }

    public void dismissNotification(int id) {
        try {
            // This writes to the "smokebeat" preferences file, not the "safebeing" file that the
            // version check reads.
            SharedPreferences saveData = getSharedPreferences("smokebeat", MODE_PRIVATE);
            saveData.edit().putBoolean("show_upgrade_notificaiton", false).apply();

            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancel(id);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void scheduleRestartJobIfNeeded() {

        // Hub mode is the same condition used for auto scanning: permanent hub mode or HUB
        // membership. A restart is scheduled only when the hub restart setting is also enabled.
        boolean isHubMode = Configuration.getInstance().getGenerealConfig().isPermanentHubModeEnabled() || Configuration.getInstance().getUserConfig().isHUBMember();
        if (isHubMode && Configuration.getInstance().getGenerealConfig().getHubRestartEnabled()) {

            int intervalMinutes = Configuration.getInstance().getGenerealConfig().getHubRestartIntervalInMinutes();

            // Before scheduling the worker we need to cancel the last scheduled instance
            // so if htere is one in progress it will be cancelled and the new one will be scheduled based on the new settings
            cancelRestartJob();

            Logger.d(TAG, String.format("♦ Schedule job for application restart for %s minutes", intervalMinutes));

            // The earlier cancel plus APPEND_OR_REPLACE means the new request starts a fresh chain
            // under the unique name rather than queuing behind the old one. It runs once, at least
            // intervalMinutes after scheduling and only with a connected network. For example,
            // with 60 it fires no earlier than an hour later. Another restart is scheduled only
            // when this method is called again.
            WorkManager.getInstance(this).enqueueUniqueWork(RESTART_APPLICATION_ACTION,
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                  new OneTimeWorkRequest.Builder(RestartApplicationWorker.class)
                         .setInitialDelay(intervalMinutes, TimeUnit.MINUTES)
                          .setConstraints(new Constraints.Builder()
                              .setRequiresCharging(false)
                              .setRequiredNetworkType(NetworkType.CONNECTED)
                                  .build())
                  .build());
         }
    }

    public void cancelRestartJob() {

        Logger.d(TAG, "♦ Cancel restart job");
        WorkManager.getInstance(this).cancelUniqueWork(RESTART_APPLICATION_ACTION);
    }


    private void startSystemEventsListener() {
        // These actions are delivered to SystemEventsReceiver through a non-exported registration.
        // The restart action shares its name with the unique work name.
        IntentFilter filter = new IntentFilter(RESTART_APPLICATION_ACTION);
        filter.addAction("safe_device_config_changed");
        filter.addAction("safe_user_config_changed");
        filter.addAction("safebeing.LOGOUT");
        filter.addAction("app.safebeing.activity.BACKGROUND");
        filter.addAction("app.safebeing.activity.FOREGROUND");
        filter.addAction("login_broadcast");

        systemReceiver = new SystemEventsReceiver();
        BroadcastKt.registerIxrevoNotExportedReceiver(this,systemReceiver,filter);
    }

    @Override
    public void onTerminate() {
        // systemReceiver is set in onCreate, so it is non-null by the time this runs.
        unregisterReceiver(systemReceiver);
        super.onTerminate();
    }




    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // This holds the most recently started activity. It is null when no started activity
        // remains.
        currentActivity = activity;



    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

        // When one activity opens another, the new activity's onStart runs before the old one's
        // onStop. The identity check keeps that order from clearing the newly started activity.
        if(currentActivity == activity){
            currentActivity = null;
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        Timber.i("aaaaaaaaaa onActivityDestroyed");
    }
}
