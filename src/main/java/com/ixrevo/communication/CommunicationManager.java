/*
 * Turns numbered event codes from a paired wristband into local records, UI broadcasts and sync
 * requests, and sets up the Bluetooth LE link that delivers them. Once initBandCommunication
 * registers this object as a listener, handleEvent picks a private handler by code. Each handler
 * saves user data to preferences, then writes a WearableEvent row through storeToWearableEvent,
 * and most also log a dated EventManager entry. Each ends by starting SyncService in the
 * foreground through one of the two sendToService overloads. Raw sensor batches are handled
 * separately: the sendDataToServer overloads convert them on the inherited mExecutor so the caller
 * is not blocked.
 */
package com.ixrevo.communication;

import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.ixrevo.MyApp;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.configuration.UserData;
import com.ixrevo.data.DailyEvent;
import com.ixrevo.data.WearableEvent;
import com.ixrevo.managers.EventManager;
import com.ixrevo.managers.LocalDbManager;
import com.ixrevo.services.SyncService;
import com.ixrevo.services.model.SessionRawDataDTO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ixrevo.com.comutils.bluetooth.extensions.BroadcastKt;
import ixrevo.com.comutils.bluetooth.model.BluetoothLEConfiguration;
import ixrevo.com.comutils.bluetooth.model.Message;
import ixrevo.com.comutils.bluetooth.receivers.CommunicationDispatcher;
import ixrevo.com.comutils.extensions.ExtensionsKt;
import ixrevo.com.comutils.logger.Logger;

import timber.log.Timber;

public class CommunicationManager extends CommunicationManagerBase {

    public static final String BROADCAST_ACTION_BATTERY_UPDATE = "battery_update";
    public static final String BROADCAST_ACTION_SET_PATIENTS_CONFIG = "BROADCAST_ACTION_SET_PATIENTS_CONFIG";
    public static final String BROADCAST_ACTION_UI_UPDATE = "ui_update";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_TYPE = "type";

    /**
     * Lazily created by getInstance; the constructor is private, so that method is the only way to
     * obtain the manager.
     */
    private static CommunicationManager instance;

    @Override
    public String getTAG() {
        return "CommunicationManager";
    }

    private CommunicationManager() {
    }

    /**
     * Maps each band code to a handler: 13 manual, 4 drinking, 5 eating, 3 medication, 11 probable
     * fall, 6 falling, 7 and 9 emergency, 12 sip, and anything else is treated as drinking.
     */
    @Override
    public void handleEvent(int eventType, long clientsCurrTime, long bandTimestamp,
                               String hcJsonString,int userId,String bandVesrion) {
        switch (eventType) {
            case 13:
                handleManual(clientsCurrTime, bandTimestamp,userId,bandVesrion);
                break;
            case 4:
                handleDrinking(clientsCurrTime, bandTimestamp,userId,bandVesrion);
                break;
            case 5:
                handleEating(clientsCurrTime,userId,bandVesrion);
                break;
            case 3:
                handleMedication(clientsCurrTime, bandTimestamp,userId,bandVesrion);
                break;
            case 11:
                handleProbablyFall(clientsCurrTime, bandTimestamp,userId,bandVesrion);
                break;
            case 6:
                handleFalling(clientsCurrTime, bandTimestamp,userId,bandVesrion);
                break;
            case 7:
            case 9:
                // Codes 7 and 9 share one handler, which always reports type 7, so the service
                // cannot tell them apart.
                handleEmergency(clientsCurrTime, bandTimestamp,userId,bandVesrion);
                break;
            case 12:
                handleSip(clientsCurrTime, bandTimestamp,hcJsonString,userId,bandVesrion);
                break;
            default:
                // An unknown code reuses the client time as the band time, so band_time_of_event
                // is still attached and equals time_of_event.
                handleDrinking(clientsCurrTime, clientsCurrTime,userId,bandVesrion);
                break;
        }
    }

    @Override
    public void initBandCommunication() {
        // The band address comes from preferences under "band_address" and falls back to an empty
        // string when no band has been stored.
        BluetoothLEConfiguration bluetoothLEConfiguration = new BluetoothLEConfiguration(
                "5.8.5",
                String.valueOf(30063),
                ExtensionsKt.getPrefs(MyApp.instance).getString("band_address", ""),
                "Ixrevo Smartband",
                UUID.fromString("563F0000-7469-7853-6D6F-6B6542656174"),
                BLEMessageHandler.INSTANCE.getCharacteristicsToListen(),
                BLEMessageHandler.INSTANCE.getCharacteristicsToReadFile(),
                BLEMessageHandler.INSTANCE.getCharacteristicsToRead(),
                false
        );

        CommunicationDispatcher.initializeCommunication(
                bluetoothLEConfiguration,
                MyApp.instance,
                false
        );

        // The decorator and this listener are attached to activeManager after
        // initializeCommunication has been given the configuration, so band notifications reach
        // handleEvent.
        CommunicationDispatcher.activeManager.setNotificationDecorator(BLEMessageHandler.INSTANCE);
        CommunicationDispatcher.activeManager.addListener(this);

        // Registers the inherited broadcastReceiver for the "connection_lost" action on the
        // application context.
        MyApp.instance.registerReceiver(broadcastReceiver, new IntentFilter("connection_lost"));
    }

    @Override
    protected void sendDataToServer(Message message, String currTime, String eventType) {
    }

    /**
     * Only the sip path passes the band's JSON payload on, through the overload that adds an
     * "event_data" extra.
     */
    private void handleSip(long clientsCurrTime, long bandTimeStamp,String hcJsonString ,int userId,String bandVesrion) {
        Logger.d(getTAG(), "Network HandleSip currTime : " + clientsCurrTime
                + " , bandTimestamp = " + bandTimeStamp);

        UserData.getInstance().storeToPrefs(MyApp.instance);
        // A new formatter is built on each call and uses the device's default time zone, so the
        // stored date string is local time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Two times are stored: System.currentTimeMillis() is when the phone handled the event,
        // and clientsCurrTime is when the client says it happened.
        EventManager.getInstance().insertEvent("Sip", System.currentTimeMillis(),
                clientsCurrTime, sdf.format(new Date(clientsCurrTime)));

        storeToWearableEvent(bandTimeStamp, clientsCurrTime, true, false, "sip");

        // Sip is reported with the external-session flag false.
        sendToService(clientsCurrTime, bandTimeStamp, 12,hcJsonString,false,userId,bandVesrion);
    }

    /**
     * The instance is created on the first call and the same object is returned afterwards.
     */
    public static CommunicationManager getInstance() {

        if (instance == null) {
            instance = new CommunicationManager();
        }
        return instance;
    }

    private void handleDrinking(long clientsCurrTime, long bandTimeStamp,int userId, String bandVesrion) {
        Logger.d(getTAG(), "Network HandleDrinking currTime : " + clientsCurrTime
                + " , bandTimestamp = " + bandTimeStamp);

        UserData.getInstance().storeToPrefs(MyApp.instance);
        // Only the first of today's daily rows for type 4 is incremented, for example a value of 3
        // becomes 4; if no row exists for today, no count is kept and the rest of the method still
        // runs.
        List<DailyEvent> events = LocalDbManager.getInstance().getTodayDailyEvents(4);
        if (events.size() != 0) {
            events.get(0).setValue(events.get(0).getValue() + 1);
            LocalDbManager.getInstance().updateDailyEvents(events.get(0));
        }

        Timber.i("WatchedUsersManager handleDrinking before BROADCAST_ACTION_UI_UPDATE");
        // Tells listening screens to refresh, with the name "Drinking" and type 4 as extras.
        Intent intent = new Intent(BROADCAST_ACTION_UI_UPDATE);
        intent.putExtra(EXTRA_NAME, "Drinking");
        intent.putExtra(EXTRA_TYPE, 4);
        BroadcastKt.sendIxrevoBroadcast(MyApp.instance, intent);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        EventManager.getInstance().insertEvent("Drinking", System.currentTimeMillis(),
                clientsCurrTime, sdf.format(new Date(clientsCurrTime)));

        storeToWearableEvent(bandTimeStamp, clientsCurrTime, true, false, "drinking");

        // Drinking, emergency and medication send the external-session flag as true, while
        // probable fall, manual and sip send false.
        sendToService(clientsCurrTime, bandTimeStamp, 4, true,userId,bandVesrion);
    }

    private void handleEmergency(long clientsCurrTime, long bandTimestamp,int userId ,String bandVesrion) {
        Logger.d(getTAG(), "Network handleEmergency currTime : " + clientsCurrTime);

        UserData.getInstance().storeToPrefs(MyApp.instance);
        storeToWearableEvent(bandTimestamp, clientsCurrTime, true, false, "emergency");

        sendToService(clientsCurrTime, bandTimestamp, 7, true,userId,bandVesrion);
    }

    private void handleFalling(long clientsCurrTime, long bandTimestamp,int userId ,String bandVesrion) {
        Logger.d(getTAG(), "Network handleFalling currTime : " + clientsCurrTime
                + " , bandTimestamp = " + bandTimestamp);

        UserData.getInstance().storeToPrefs(MyApp.instance);
        // The flag is the inverse of the silent-falling setting: with silent falling off, the fall
        // is sent with the flag true, and with it on, false.
        boolean triggerSos = !Configuration.getInstance().getEmergencyConfig().getSilentFallingState();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Falling writes the wearable row before the EventManager entry, while manual, sip and
        // drinking write the EventManager entry first.
        storeToWearableEvent(bandTimestamp, clientsCurrTime, true, false, "falling");
        EventManager.getInstance().insertEvent("Falling", System.currentTimeMillis(),
                clientsCurrTime, sdf.format(new Date(clientsCurrTime)));

        sendToService(clientsCurrTime, bandTimestamp, 6, triggerSos,userId,bandVesrion);
    }

    /**
     * A probable fall gets a wearable row and a sync request but no EventManager entry and no
     * preference-based SOS decision.
     */
    private void handleProbablyFall(long clientsCurrTime, long bandTimestamp,int userId, String bandVesrion) {
        Logger.d(getTAG(), "Network handleProbablyFall currTime : " + clientsCurrTime);

        UserData.getInstance().storeToPrefs(MyApp.instance);

        storeToWearableEvent(bandTimestamp, clientsCurrTime, true, false, "probably fall");
        sendToService(clientsCurrTime, bandTimestamp, 11, false,userId,bandVesrion);
    }

    private void handleManual(long clientsCurrTime, long bandTimestamp,int userId ,String bandVesrion) {
        Logger.d(getTAG(), "Network handleManual currTime : " + clientsCurrTime);

        UserData.getInstance().storeToPrefs(MyApp.instance);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        EventManager.getInstance().insertEvent("Manual", System.currentTimeMillis(),
                clientsCurrTime, sdf.format(new Date(clientsCurrTime)));

        storeToWearableEvent(bandTimestamp, clientsCurrTime, true, false, "manual");

        sendToService(clientsCurrTime, bandTimestamp, 13, false,userId,bandVesrion);
    }

    private void handleMedication(long clientsCurrTime, long bandTimestamp,int userId,String bandVesrion) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Logger.d(getTAG(), "Network handleMedication currTime : " + clientsCurrTime);

        UserData.getInstance().storeToPrefs(MyApp.instance);

        storeToWearableEvent(bandTimestamp, clientsCurrTime, true, false, "medication");

        EventManager.getInstance().insertEvent("Medication", System.currentTimeMillis(),
                clientsCurrTime, sdf.format(new Date(clientsCurrTime)));

        sendToService(clientsCurrTime, bandTimestamp, 3, true,userId,bandVesrion);
    }

    private void handleEating(long clientsCurrTime, int userId,String bandVesrion) {
    }

    /**
     * Builds an explicit SyncService intent with action "action_user_event"; the bandVesrion value
     * handed in as title travels in the "band_configuration" extra.
     */
    private void sendToService(long clientsCurrTime, long bandTimeStamp, int eventType, boolean isExternalEvent,int userId, String title) {
        Intent intent = new Intent(MyApp.instance, SyncService.class);
        intent.setAction("action_user_event");
        intent.putExtra("type", eventType);
        intent.putExtra("time_of_event", clientsCurrTime);
        intent.putExtra("is_external_session", isExternalEvent);
        intent.putExtra("user_id",userId);
        intent.putExtra("band_configuration",title);
        // Any band timestamp of -1 or lower leaves the extra out, while 0 and all positive values
        // are sent, so a receiver must handle both cases.
        if (bandTimeStamp > -1) {
            intent.putExtra("band_time_of_event", bandTimeStamp);
        }
        // Uses startForegroundService, so on Android versions that require it SyncService has to
        // call startForeground shortly after starting.
        ContextCompat.startForegroundService(MyApp.instance, intent);
    }

    @Override
    public void sendCigToServer(JSONObject jo, String target) {
    }

    /**
     * Same extras as the other overload, plus the raw JSON text under "event_data"; the argument
     * order differs, with the JSON string before the flag.
     */
    private void sendToService(long clientsCurrTime, long bandTimeStamp, int eventType, String hcJsonString ,boolean isExternalEvent,int userId,String bandConfiguration) {
        Intent intent = new Intent(MyApp.instance, SyncService.class);
        intent.setAction("action_user_event");
        intent.putExtra("type", eventType);
        intent.putExtra("time_of_event", clientsCurrTime);
        intent.putExtra("event_data", hcJsonString);
        intent.putExtra("is_external_session", isExternalEvent);
        intent.putExtra("user_id",userId);
        intent.putExtra("band_configuration",bandConfiguration);
        if (bandTimeStamp > -1) {
            intent.putExtra("band_time_of_event", bandTimeStamp);
        }
        ContextCompat.startForegroundService(MyApp.instance, intent);
    }

    @Override
    public void handleEvent(int eventType, long clientsCurrTime, long bandTimestamp,
                               String hcJsonString ) {
    }

    @Override
    protected void updateServerOnChanges() {

    }

    /**
     * Reads the type from the text after a single slash, so "abc/12" gives 12. With no slash or
     * with more than one, such as "a/b/c", it returns 1, and a non-numeric suffix makes parseInt
     * throw NumberFormatException.
     */
    @Override
    protected int getMessageType(String msg) {
        String[] split = msg.split("/");
        if (split.length == 2) {
            return (Integer.parseInt(split[1]));
        }

        return 1;
    }

    /**
     * Keeps only the part before the first slash, so "abc/12" becomes "abc" and a message without
     * a slash is returned unchanged.
     */
    @Override
    protected String handleMessage(String msg ) {
        String[] split = msg.split("/");
        String clearMsg = split[0];
        return clearMsg;
    }

    @Override
    public boolean isBandCommunication() {
        return true;
    }

    /**
     * Every caller in this class passes canHaveStorage true and haveStorage false, so only the
     * times and the lowercase event label vary.
     */
    private void storeToWearableEvent(long bandTimeStamp, long clientsCurrTime, boolean canHaveStorage,
                                         boolean haveStorage,
                                         String eventType) {
        WearableEvent wearableEvent = new WearableEvent();
        wearableEvent.setBandTime(bandTimeStamp);
        wearableEvent.setTimestamp(clientsCurrTime);
        wearableEvent.setCanHaveStorage(canHaveStorage);
        wearableEvent.setHaveStorage(haveStorage);
        wearableEvent.setEventType(eventType);
        LocalDbManager.getInstance().insertAll(wearableEvent);

    }

    /**
     * Runs on the inherited executor and returns at once. The parsed message fills a fresh DTO,
     * and a JSONException is only logged, so the caller never sees the failure.
     */
    public void sendDataToServer(Message message, String currTime) {
        CommunicationManager.this.mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SessionRawDataDTO rawData = new SessionRawDataDTO();
                    JSONArray jsonArray = new JSONArray(CommunicationManager.this.parseMessage(message));
                    LocalDbManager.getInstance().getWearSensorsDataAsServerDto(jsonArray, rawData);
                } catch (JSONException e) {
                    Logger.e(getTAG(), e.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Converts the sensor array into a DTO and then hands it to sendRawDataNew with the user, band
     * time and session type. Both steps run in order on the executor thread, after this method has
     * returned.
     */
    public void sendDataToServer(JSONArray services,long bandTime,boolean manipulateData,long userId,String sessionType) {
        CommunicationManager.this.mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SessionRawDataDTO rawData = new SessionRawDataDTO();
                LocalDbManager.getInstance().getWearSensorsDataAsServerDto(services, rawData);
                LocalDbManager.getInstance().sendRawDataNew(rawData,userId,bandTime,sessionType);
            }
        });
    }
}
