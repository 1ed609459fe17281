/*
 * Connects the app to a paired watch or band and routes traffic between it and the rest of the
 * app. The chosen link ("wear", "band" or "disconnected") is kept in shared preferences, and the
 * constructor reads it to restore the remote device identity and register this object as the
 * dispatcher's listener. The send methods pass small text messages to the watch only when the link
 * is wear. Incoming messages are routed by their target path to puff, event, heartbeat, log-file,
 * sensor-file and finish handlers. Each connection callback recomputes connectionStatus, stores
 * the link and broadcasts a state change, while subclasses supply the event and server-upload
 * logic.
 */
package com.ixrevo.communication;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.ixrevo.MyApp;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.constants.PrefsHelper;
import com.ixrevo.data.CigaretteInfo;
import com.ixrevo.flavorMethods.SBCommunicationManagerBaseKt;
import com.ixrevo.managers.EventManager;
import com.ixrevo.managers.HeartbeatManager;
import com.ixrevo.managers.LocalDbManager;
import com.ixrevo.services.SyncService;
import com.ixrevo.services.model.BandType;
import com.ixrevo.services.model.SessionType;
import com.ixrevo.utils.GeneralUtils;
import com.ixrevo.utils.extensions.SBGeneralKt;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import ixrevo.com.comutils.FileUtils;
import ixrevo.com.comutils.bluetooth.extensions.BroadcastKt;
import ixrevo.com.comutils.bluetooth.mangers.CommunicatorListener;
import ixrevo.com.comutils.bluetooth.model.CommunicationType;
import ixrevo.com.comutils.bluetooth.model.Message;
import ixrevo.com.comutils.bluetooth.model.MessagePriority;
import ixrevo.com.comutils.bluetooth.model.RemoteDeviceInfo;
import ixrevo.com.comutils.bluetooth.model.SmallMessage;
import ixrevo.com.comutils.bluetooth.model.WearableConfiguration;
import ixrevo.com.comutils.bluetooth.preferences.CommunicationSharedPreferences;
import ixrevo.com.comutils.bluetooth.receivers.CommunicationDispatcher;
import ixrevo.com.comutils.extensions.ExtensionsKt;
import ixrevo.com.comutils.logger.Logger;

import timber.log.Timber;

/**
 * Base Class that handles it's communication with remote devices(wear, band).
 */
public abstract class CommunicationManagerBase extends CommunicatorListener {
    //Message paths sent to the watch
    private static final String CFG_PATH = "cfg";
    private static final String ENABLE_LOG_PATH = "enable_log";
    private static final String SEND_LOGS_TO_SERVER = "send_log_to_server";
    private static final String SEND_PDS_TO_SERVER = "send_pds_to_server";
    private static final String SEND_CIG_FILE_PATH = "send_cig_file_path";
    //Broadcast actions and extras
    public static final String CONNECTION_DEVICES_EXTRA = "devices_extra";
    public static final String APPLICATION_UPDATE_TARGET_EXTRA = "update_target_extra";
    public static final String CONNECTION_STATE_CHANGED_ACTION = "com.ixrevo.smokebeat.connection_changed";
    public static final String CONNECTION_DEVICES_FOUND = "com.ixrevo.smokebeat.devices_found";
    public static final String CONNECTION_NO_DEVICES_FOUND = "com.ixrevo.smokebeat.no_devices_found";
    public static final String APPLICATION_UPDATE_REQUIRED = "com.ixrevo.smokebeat.update";
    public static final String BROADCAST_ACTION_ADD_PUFF = "add_puff";

    public static final String LAST_TIME_CONNECTED = "last_time_connected";
    public static final String PUFF_TIME = "puff_time";
    public static final String BAND_ADDRESS = "band_address";
    public static final String ON_PUFF_PATH_UPDATE_UI = "onPuff_ui_update";

    public static final String DEVICE = "device";
    public static final String MANUFACTURER = "manufacturer";
    public static final String MODEL = "model";
    public static final String FIRMWARE_VER = "firmware";
    public static final String SERVER_FIRMWARE_VER = "server_firmware";
    public static final int TYPE_CIG = 1;
    public static final int TYPE_PUFF = 2;
    public static final int TYPE_MED = 3;
    public static final int TYPE_DRINKING = 4;
    public static final int TYPE_EATING = 5;
    public static final int TYPE_FALLING = 6;
    public static final int TYPE_EMERGENCY = 7;
    public static final int TYPE_STEPS = 8;
    public static final int TYPE_EMERGENCY_CANCEL = 9;
    public static final int TYPE_WANDERING = 10;
    public static final int TYPE_PROBABLY_FALL = 11;
    public static final int TYPE_SIP = 12;
    public static final int TYPE_MANUAL = 13;
    public static final int TYPE_SPO2 = 14;
    public static final int TYPE_HEART_RATE = 15;
    private SparseArray<Integer> messagesToSend = new SparseArray<>(5);

    private static final String ON_PUFF_PATH = "onPuff";
    private static final String ON_CIGARETTE_PATH = "onCigarette";
    private static final String CIG_FILE_PATH = "cig_file";
    public static final String ON_CIG_FINISH_PATH = "onFinishCigarette";
    public static final String ON_PDS_FINISH_PATH = "onPDSFinish";

    private static final String HEARTBEAT_CONFIG = "heartbeat_config";
    private static final String LOG_FILE_PATH = "log_file_path";
    private static final String SENSOR_DATA_FILE_PATH = "sensor_data_file_path";
    private static final String HEART_BEAT_REPLY_PATH = "HeartBeatReply";

    /**
     * Current link state, written by handleConnectionState and isRemoteConnected;
     * handleConnectionState compares the old value with the new one before overwriting it, so band
     * connect and disconnect actions fire only on a change.
     */
    public ConnectionStatus connectionStatus = ConnectionStatus.NOT_CONNECTED;
    private static final String WEAR = "wear";
    private static final String PHONE = "phone";
    private static final String COMMUNICATION_METHOD = "communication_method";

    /**
     * Pool of three threads made in the constructor; handleCigFinish uses it to unzip and parse
     * finish payloads away from the caller's thread.
     */
    protected Executor mExecutor;

    /**
     * Whatever intent this receiver gets, it only marks the BLE handler as connected by
     * application logic; the intent's action and extras are ignored.
     */
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BLEMessageHandler.INSTANCE.setConnectedByApplicationLogic();
        }
    };



    /**
     * ConnectionStatus for CommunicationHandler state
     */
    public enum ConnectionStatus {
        /**
         * Both sides are not connected
         */
        NOT_CONNECTED,
        /**
         * One side is connected
         */
        ONE_SIDED,
        /**
         * Devices connected
         */
        CONNECTED
    }


    /**
     * Constructor - initialize CommunicationDispatcher and data retrieved from SharedPreferences
     */
    public CommunicationManagerBase() {
        // When nothing is stored, the preference default makes this "disconnected".
        String communicationMethod = getCommunicationMethod();

        // The executor is created before the early return, so handleCigFinish still has a pool
        // when no link is set.
        mExecutor = Executors.newFixedThreadPool(3);

        // With no stored link, RemoteDeviceInfo keeps its current values and no dispatcher
        // listener is registered, so no callbacks reach this object.
        if (communicationMethod.equals("disconnected"))
            return;

        // Restores the identity that storeCommunicationState saved on the last connection; a
        // missing key gives an empty string.
        RemoteDeviceInfo.INSTANCE.setDevice(ExtensionsKt.getPrefs(MyApp.instance).getString(DEVICE, ""));
        RemoteDeviceInfo.INSTANCE.setManufacturer(ExtensionsKt.getPrefs(MyApp.instance).getString(MANUFACTURER, ""));
        RemoteDeviceInfo.INSTANCE.setModel(ExtensionsKt.getPrefs(MyApp.instance).getString(MODEL, ""));

        initCommunication();
    }

    @Override
    public String getTAG() {
        return "CommunicationManager";
    }

    /**
     * Initiate communication
     */
    private void initCommunication() {
        // Any stored value other than "wear" or "band" leaves communication uninitialized.
        String communicationMethod = getCommunicationMethod();
        if (communicationMethod.equals(WEAR)) {
            initWatchCommunication();
        } else if (communicationMethod.equals("band")) {
            initBandCommunication();
        }
    }

    /**
     * Gets communication method
     *
     * @return
     */
    public String getCommunicationMethod() {
        return ExtensionsKt.getPrefs(MyApp.instance).getString(COMMUNICATION_METHOD, "disconnected");
    }

    public void initBandCommunication() {
        SBCommunicationManagerBaseKt.initBandCommunication(this);
    }

    /**
     * Init Watch Communication
     */
    public void initWatchCommunication() {
        Timber.i("CommunicationManager initWatchCommunication");

        // The numeric version 30063 given here is the same value that handleConnectionState checks
        // the remote version code against.
        WearableConfiguration config = new WearableConfiguration(
                "5.8.5",
                String.valueOf(30063),
                1,
                "com.ixrevo.watcher");
        CommunicationDispatcher.initializeCommunication(config, MyApp.instance, false);

        // Registering as a listener is what routes onMessageReceived, the connection callbacks and
        // the scan callbacks to this object.
        CommunicationDispatcher.activeManager.addListener(this);
    }

    /**
     * Stores Current Communication Status
     *
     * @param state
     */
    public void storeCommunicationState(String state) {
        // Disconnecting also clears the saved device identity and band address, so the next
        // constructor run has nothing stale to restore.
        if ("disconnected".equals(state)) {
            ExtensionsKt.getEditor(MyApp.instance).putString(COMMUNICATION_METHOD, state)
                    .remove(DEVICE)
                    .remove(MANUFACTURER)
                    .remove(MODEL)
                    .remove(CommunicationManagerBase.BAND_ADDRESS)
                    .apply();
        } else {
            // Any other state takes a snapshot of the current RemoteDeviceInfo and the active
            // manager's remote address; this needs activeManager to be set, as it is after
            // initialization.
            ExtensionsKt.getEditor(MyApp.instance).putString(COMMUNICATION_METHOD, state)
                    .putString(DEVICE, RemoteDeviceInfo.INSTANCE.getDevice())
                    .putString(MANUFACTURER, RemoteDeviceInfo.INSTANCE.getManufacturer())
                    .putString(MODEL, RemoteDeviceInfo.INSTANCE.getModel())
                    .putString(CommunicationManagerBase.BAND_ADDRESS, CommunicationDispatcher.activeManager.getRemoteDeviceAddress())
                    .apply();
        }
    }

    /**
     * Verify if communication method is defined by user
     *
     * @return
     */
    public boolean isCommunicationDefined() {
        // In the patient flavor, a Wi-Fi band with a stored serial number counts as defined even
        // when the stored link is "disconnected".
        if (SBGeneralKt.isPatientFlavor()) {
            return !"disconnected".equals(getCommunicationMethod()) ||
                    (PrefsHelper.INSTANCE.getBandSerialNB() != null
                            && PrefsHelper.INSTANCE.getBandType() == BandType.WIFI);

        } else {
            return !"disconnected".equals(getCommunicationMethod());
        }
    }


    public void disconnect() {
        SBCommunicationManagerBaseKt.disconnect(this);
    }


    /**
     * Send Configuration File message to watch
     */
    public void sendCfgFile() {
        Logger.d(getTAG(), "sendCfgFile");

        // Sent only when the config text is non-empty and the link is wear; this is the only
        // outgoing message here sent at HIGH priority.
        String cfgData = Configuration.getInstance().getCfgConfig().getCfgData();
        if (!TextUtils.isEmpty(cfgData) && isWearCommunication())
            CommunicationDispatcher.activeManager.sendMessage(new SmallMessage(CFG_PATH, cfgData, MessagePriority.HIGH));
    }

    /**
     * Send EnableLog message to watch
     *
     * @param enable
     */
    public void sendEnableLog(boolean enable) {
        Logger.d(getTAG(), "sendEnableLog");

        // Like every sender in this class, this does nothing unless the link is wear.
        if (isWearCommunication())
            CommunicationDispatcher.activeManager.sendMessage(new SmallMessage(ENABLE_LOG_PATH, Boolean.toString(enable)));
    }

    /**
     * Send request to watch asking for logs
     */
    public void requestLogsFromWatch() {
        Logger.d(getTAG(), "requestLogsFromWatch");

        // The request has no payload; the watch is expected to reply with a message whose target
        // contains the log file path.
        if (isWearCommunication())
            CommunicationDispatcher.activeManager.sendMessage(new SmallMessage(SEND_LOGS_TO_SERVER, null));
    }

    /**
     * Send request to watch asking for the SensorData file
     */
    public void requestPDSFromWatch(boolean fromUI) {
        Logger.d(getTAG(), "requestPDSFromWatch");

        // The flag is sent as the text "true" or "false".
        if (isWearCommunication())
            CommunicationDispatcher.activeManager.sendMessage(new SmallMessage(SEND_PDS_TO_SERVER, Boolean.toString(fromUI)));
    }

    /**
     * Send request to watch asking for the CigaretteData file
     */
    public void requestSensorDataFromWatch(long eventId) {
        Logger.d(getTAG(), "requestSensorDataFromWatch");

        // The event id is sent as decimal text; the reply comes back on a target containing
        // "cig_file", which onMessageReceived handles.
        if (isWearCommunication())
            CommunicationDispatcher.activeManager.sendMessage(new SmallMessage(SEND_CIG_FILE_PATH, String.valueOf(eventId)));
    }


    /**
     * @param config
     */
    public void sendHeartBeatConfig(String config) {
        Logger.d(getTAG(), "sendHeartBeatConfig");

        if (isWearCommunication())
            CommunicationDispatcher.activeManager.sendMessage(new SmallMessage(HEARTBEAT_CONFIG, config));
    }

    /**
     * Handle Message Receive
     *
     * @param message
     */
    @Override
    public void onMessageReceived(final Message message) {
        // The parent listener runs first, then wear links refresh the connection state, which also
        // rebroadcasts it.
        super.onMessageReceived(message);

        if (isWearCommunication())
            handleConnectionState();

        // BLE messages are checked first, then the target is matched by substring in this order,
        // and the first branch that matches handles the message.
        if (message.getComType() == CommunicationType.BLE.getValue()) {
            Timber.i("onMessageReceived message.getComType() == CommunicationType.BLE.getValue()");
            BLEMessageHandler.INSTANCE.handleBLEMessage(message);

        } else if (message.getTarget().contains(HEART_BEAT_REPLY_PATH)) {
            Timber.i("onMessageReceived message.getTarget().contains(HEART_BEAT_REPLY_PATH");

            // Heartbeats with no content are dropped without being forwarded.
            if (message.getContent() != null) {
                sendHeartBeatToServer(parseMessage(message));
                Timber.i("onMessageReceived sendHeartBeatToServer");
            }
        } else if (message.getTarget().contains(ON_PUFF_PATH)) {
            Timber.i("onMessageReceived message.getTarget().contains(ON_PUFF_PATH)");

            handlePuff(parseMessage(message));

        } else if (message.getTarget().contains(ON_CIGARETTE_PATH)) {
            Timber.i("onMessageReceived message.getTarget().contains(ON_CIGARETTE_PATH)");

            // The data text is read as "start/..." and the part before the first slash becomes
            // start, for example "1234/5678" gives start 1234; if it cannot be parsed, start stays
            // -1. The value from handleMessage becomes the event's start time, and start is passed
            // as its end time.
            String currentTime = parseMessage(message);
            String parsedMessage = parseMessage(message);
            int msgType = getMessageType(parsedMessage);
            String msg = handleMessage(parsedMessage);

            long start = -1;
            try {
                String[] arr = currentTime.split("/");
                start = Long.parseLong(arr[0]);
                Timber.i("onMessageReceived currentTime: %s, msg: %s, msgType: %s, arr: %s", currentTime, msg, msgType, Arrays.toString(arr));
            } catch (Exception e) {
                Timber.i("onMessageReceived currentTime: %s, msg: %s, msgType: %s", currentTime, msg, msgType);
            }

            // The patient flavor uses the four-argument overload; other flavors pass isOk -1 and
            // an empty tapsId.
            if (SBGeneralKt.isPatientFlavor()) {
                handleEvent(msgType, Long.valueOf(msg), start, null);
            } else {
                handleEvent(msgType, Long.valueOf(msg), start, null, -1, "");
            }

        } else if (message.getTarget().contains(LOG_FILE_PATH)) {
            // The archive is saved under the "wearlogs" storage folder and named after the current
            // date as yyyy_MM_dd.zip.
            String zipFilePath = GeneralUtils.getStorageForFilesDir(MyApp.instance, "wearlogs").getAbsolutePath() +
                    "/" + ExtensionsKt.formattedDate("yyyy_MM_dd") + ".zip";
            FileUtils.saveToFile(zipFilePath, message.getContent());
            // Only a non-empty file is passed on, to SyncService, which is started as a foreground
            // service with action "send_wear_log" and the file path as an extra.
            if (new File(zipFilePath).length() > 0) {
                //Send log to server
                Intent syncIntent = new Intent(MyApp.instance.getBaseContext(), SyncService.class);
                syncIntent.setAction("send_wear_log");
                syncIntent.putExtra("wear_file_path", zipFilePath);
                ContextCompat.startForegroundService(MyApp.instance.getBaseContext(), syncIntent);
            } else {
                Logger.d(getTAG(), "zipped file size is 0. Not sending");
            }
        } else if (message.getTarget().contains(CIG_FILE_PATH)) {
            // The id is the second-to-last path segment, so ".../cig_file/42/0" gives "42"; the
            // target needs at least two segments.
            String[] arr = message.getTarget().split("/");
            String id = arr[arr.length - 2];
            // Upload happens only with content present and when the user config allows data to go
            // to the server.
            if (message.getContent() != null && Configuration.getInstance().getUserConfig().shouldSendDataToServer()) {
                sendDataToServer(message, id, SessionType.SMOKE.getValue());
            }
        } else if (message.getTarget().contains(ON_CIG_FINISH_PATH) || message.getTarget().contains(ON_PDS_FINISH_PATH)) {
            // Both finish paths share one handler; sendCigToServer later uses the target to tell
            // PDS data from cigarette data.
            handleCigFinish(message.getContent(), message.getTarget());
        }
    }

    /**
     * Broadcasts the puff time for UI refresh, then stores a "puff" event stamped with the phone's
     * current time along with the received time text.
     */
    public void handlePuff(String currentTime) {
        Logger.d("Got new puff: " + currentTime);

        Intent intentUiUpdate = new Intent(BROADCAST_ACTION_ADD_PUFF);
        intentUiUpdate.putExtra(PUFF_TIME, currentTime);
        BroadcastKt.sendIxrevoBroadcast(MyApp.instance, intentUiUpdate);

        EventManager.getInstance().insertEvent("puff", System.currentTimeMillis(), currentTime);
    }

    /**
     * Handles String message
     *
     * @param msg
     * @return
     */
    protected String handleMessage(String msg) {
        // Hook for subclasses; the base version returns the text unchanged, so it reaches
        // handleEvent as the start time.
        return msg;
    }

    /**
     * Handles message type
     *
     * @param msg
     * @return
     */
    protected int getMessageType(String msg) {
        // Hook for subclasses; the base version always reports a cigarette event whatever the
        // text.
        return TYPE_CIG;
    }


    /**
     * Decodes Data retrieved from Message
     *
     * @param message
     * @return
     */
    public String parseMessage(Message message) {
        // File messages arrive zipped and are unzipped before decoding; small messages are decoded
        // as they are.
        boolean isZipped = message.isFile();
        byte[] data = message.getContent();

        if (isZipped)
            data = FileUtils.unzipBytes(data);

        // Decoded with the platform default charset.
        String formattedMessage = new String(data);
        try {
            // The payload is expected to be JSON with "data", "deviceType" and "serialNumber"; as
            // a side effect the serial number and device type are stored in the configuration. If
            // any key is missing, the exception skips the rest and the whole decoded text is
            // returned instead.
            JSONObject json = new JSONObject(formattedMessage);
            String msg = json.getString("data");
            String deviceType = json.getString("deviceType");
            String SN = json.getString("serialNumber");
            Configuration.getInstance().getGenerealConfig().setSN(MyApp.instance, SN);
            json.optString("cfgName");
            Configuration.getInstance().getGenerealConfig().setDeviceType(deviceType);
            // Content longer than 20 characters is logged as its first 19.
            Logger.d(getTAG(), "message content: " + (msg.length() > 20 ? msg.substring(0, 19) : msg));
            return msg;

        } catch (JSONException e) {
            Logger.e(getTAG(), e.getLocalizedMessage());
        }
        return formattedMessage;
    }

    /**
     * Called by onMessageReceived for the patient flavor.
     */
    public abstract void handleEvent(int eventType, long timeStart, long timeEnd, String eventId);

    /**
     * Called by onMessageReceived for the other flavors.
     */
    public abstract void handleEvent(int eventType, long timeStart, long timeEnd, String eventId, int isOk, String tapsId);

    /**
     * Updates relevant fields on the server when communication chages state
     */
    protected abstract void updateServerOnChanges();

    /**
     * Send the data carried by the message to the server
     *
     * @param message
     */
    protected abstract void sendDataToServer(Message message, String id, String type);

    /**
     * Only calls the parent; kept so subclasses have a place to hook in.
     */
    @Override
    public void onConnectionSuccess() {
        super.onConnectionSuccess();
    }

    @Override
    public void onConnectionFailed() {
        super.onConnectionFailed();
    }

    /**
     * Parse the message arrived from watch and create Json object from extracted byte array
     *
     * @param msg
     */
    public void handleCigFinish(final byte[] msg, final String source) {
        // The payload is always unzipped here, unlike parseMessage, so it must be a zipped JSON
        // object with a "data" object inside.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jo = new JSONObject(new String(FileUtils.unzipBytes(msg))).getJSONObject("data");
                    sendCigToServer(jo, source);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Send CigaretteInfo data
     *
     * @param jo
     * @param source
     */
    public void sendCigToServer(JSONObject jo, String source) {
        // The cigarette is built from the JSON and handed to the local database, flagged as PDS
        // when the source target contains the PDS finish path.
        CigaretteInfo cigaretteInfo = new CigaretteInfo();
        cigaretteInfo.loadFromJSON(jo);

        LocalDbManager.getInstance().onCigaretteFinish(cigaretteInfo, source.contains(ON_PDS_FINISH_PATH));
    }


    /**
     * Send HeartBeat to server
     *
     * @param heartBeat
     */
    private static void sendHeartBeatToServer(String heartBeat) {
        HeartbeatManager.INSTANCE.handelHeartBeatFromWatch(heartBeat);
    }

    @Override
    public void onConnectionStateChanged(boolean isConnected) {
        Timber.i("onConnectionStateChanged isConnected: %s", isConnected);

        // The parent is updated first so that getRemoteConnected reflects the new state when
        // handleConnectionState reads it.
        super.onConnectionStateChanged(isConnected);
        handleConnectionState();
    }

    /**
     * Handles connection state and sets {@link #connectionStatus}
     */
    public void handleConnectionState() {
        Logger.d("CommunicationManagerBase", "CommunicationManagerBase handleConnectionState isConnected: " + CommunicationDispatcher.activeManager.getRemoteConnected());
        ConnectionStatus initialStatus;
        // While connected, the link and device identity are saved on every call, not only on the
        // first connection.
        if (CommunicationDispatcher.activeManager.getRemoteConnected()) {
            storeCommunicationState(CommunicationDispatcher.activeManager.getMethod());

            if (isWearCommunication()) {
                // The remote version code minus one must equal 30063. For example, "30064" gives
                // 30063 and CONNECTED, while "30070" gives 30069, which is higher, so the phone
                // side is asked to update.
                int remoteWear = Integer.valueOf(RemoteDeviceInfo.INSTANCE.getApplicationVersionCode()) - 1;
                if (remoteWear == 30063)
                    initialStatus = ConnectionStatus.CONNECTED;
                else {
                    initialStatus = ConnectionStatus.NOT_CONNECTED;
                    Intent updateIntent = new Intent(APPLICATION_UPDATE_REQUIRED);
                    // A remote version above the phone's means the phone app must update; a lower
                    // one means the watch app must update. In both cases the status is
                    // NOT_CONNECTED.
                    if (remoteWear > 30063)
                        updateIntent.putExtra(APPLICATION_UPDATE_TARGET_EXTRA, PHONE);
                    else updateIntent.putExtra(APPLICATION_UPDATE_TARGET_EXTRA, WEAR);
                    BroadcastKt.sendIxrevoBroadcast(MyApp.instance, updateIntent);
                }
            } else {
                // For a band, the server update, BLE connect handling and last-connected timestamp
                // happen only when the status moves into CONNECTED, not on repeat calls.
                initialStatus = ConnectionStatus.CONNECTED;
                if (connectionStatus != ConnectionStatus.CONNECTED) {
                    Timber.i("CommunicationManagerBase handleConnectionState connectionStatus: %s", connectionStatus);
                    updateServerOnChanges();
                    BLEMessageHandler.INSTANCE.onDeviceConnected();
                    // The timestamp goes to a separate named preferences file, not the default
                    // preferences used elsewhere in this class.
                    MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE).edit().putLong(LAST_TIME_CONNECTED, System.currentTimeMillis()).apply();
                    BLEMessageHandler.INSTANCE.setConnectedByApplicationLogic();
                }
            }
        } else {
            initialStatus = ConnectionStatus.NOT_CONNECTED;
            Timber.i("CommunicationManagerBase handleConnectionState else connectionStatus: %s", connectionStatus);

            // BLE disconnect handling runs only for non-wear links and only on a change away from
            // NOT_CONNECTED, so repeated disconnect callbacks trigger it once.
            if (!isWearCommunication() && connectionStatus != ConnectionStatus.NOT_CONNECTED) {
                Timber.i("CommunicationManagerBase handleConnectionState BLEMessageHandler.INSTANCE.onDeviceDisconnected()");
                BLEMessageHandler.INSTANCE.onDeviceDisconnected();
            }
        }
        Logger.i(getTAG(), "Connection status: " + initialStatus.name());
        // Assigned only after the checks above, so they compare against the previous status.
        connectionStatus = initialStatus;

        Timber.i("CommunicationManagerBase handleConnectionState notifyConnectionChange() before call");
        // The broadcast is sent on every call, even when the status did not change.
        notifyConnectionChange();
    }


    /**
     * Get remote connected state for any connect side
     */
    public boolean isRemoteConnected() {
        // With any link defined, this also overwrites connectionStatus to match the manager,
        // without a broadcast; a Wi-Fi band with a serial number counts as connected even when the
        // manager reports no link.
        if (CommunicationDispatcher.INSTANCE.isCommunicationDefined("any")) {
            if (CommunicationDispatcher.activeManager.getRemoteConnected())
                connectionStatus = ConnectionStatus.CONNECTED;
            else
                connectionStatus = ConnectionStatus.NOT_CONNECTED;

            return connectionStatus == ConnectionStatus.CONNECTED
                    || (PrefsHelper.INSTANCE.getBandSerialNB() != null && PrefsHelper.INSTANCE.getBandType() == BandType.WIFI);
        }
        // With no link defined, only the patient flavor's Wi-Fi band can count as connected.
        if (SBGeneralKt.isPatientFlavor()) {
            return PrefsHelper.INSTANCE.getBandSerialNB() != null && PrefsHelper.INSTANCE.getBandType() == BandType.WIFI;
        }

        return false;
    }

    /**
     * Message Received by remote basic confirmation
     *
     * @param message
     */
    @Override
    public void onMessageReceivedByRemote(Message message) {
        // A delivery confirmation is treated as proof of contact and refreshes the connection
        // state.
        super.onMessageReceivedByRemote(message);
        Timber.i("CommunicationManagerBase onMessageReceivedByRemote");
        handleConnectionState();
    }

    /**
     * Broadcast Connection changed locally
     */
    private void notifyConnectionChange() {
        // Posting to the main looper means receivers get the broadcast on the main thread whatever
        // thread called handleConnectionState.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Timber.i("CommunicationManagerBase notifyConnectionChange new Intent(CONNECTION_STATE_CHANGED_ACTION)");
                Intent intent = new Intent(CONNECTION_STATE_CHANGED_ACTION);
                BroadcastKt.sendIxrevoBroadcast(MyApp.instance, intent);
            }
        });
    }

    ////device scan section
    @Override
    public void onDevicesFound(String[] devices) {
        super.onDevicesFound(devices);
        Intent intent = new Intent(CONNECTION_DEVICES_FOUND);
        // The scanned device strings are passed on unchanged as a string-array extra.
        intent.putExtra(CONNECTION_DEVICES_EXTRA, devices);
        BroadcastKt.sendIxrevoBroadcast(MyApp.instance, intent);
    }

    @Override
    public void onNoDevicesFound() {
        super.onNoDevicesFound();

        Intent intent = new Intent(CONNECTION_NO_DEVICES_FOUND);
        BroadcastKt.sendIxrevoBroadcast(MyApp.instance, intent);

    }

    /**
     * Connect to selected Device
     *
     * @param address
     */
    public void connectSelectedBLEDevice(String address) {
        // The pairing flag is set before the connect call.
        CommunicationSharedPreferences.instance.setPairing(true);
        CommunicationDispatcher.activeManager.connectDevice(address, MyApp.instance, PrefsHelper.INSTANCE.isHesleyWeightPlaying());
    }

    /**
     * True only when the dispatcher reports the wear link as the defined one.
     */
    public boolean isWearCommunication() {
        return CommunicationDispatcher.INSTANCE.isCommunicationDefined(WEAR);
    }

    public boolean isBandCommunication() {
        return CommunicationDispatcher.INSTANCE.isCommunicationDefined("band");
    }

    /**
     * Check whether bluetooth is on
     *
     * @return
     */
    public boolean isBluetoothAvailable() {
        return CommunicationDispatcher.INSTANCE.isBluetoothOn();
    }


    /**
     * Activate blue tooth if requested and not activated
     *
     * @param ignore
     */
    public void handleBlueToothStaus(boolean ignore) {
        // When not ignoring, Bluetooth is switched on through the active manager only for a band
        // link and only if it is off; when ignoring, the default adapter is enabled directly
        // without those checks.
        if (!ignore) {
            if (CommunicationDispatcher.INSTANCE.isCommunicationDefined("band") && !isBluetoothAvailable())
                CommunicationDispatcher.INSTANCE.getActiveManager().switchBluetooth(true);
        } else {
            BluetoothAdapter.getDefaultAdapter().enable();
        }
    }

}
