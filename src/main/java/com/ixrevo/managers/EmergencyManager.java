/*
 * Tracks whether an emergency is active and the settings around it. Each value is kept in the
 * "safebeing" shared preferences so it survives a restart: the constructor reloads the state and
 * the last emergency time, and the getters for beep count, beep delay and UUID re-read preferences
 * on every call. createEmergency is the main path. It optionally beeps, stamps the time, persists
 * the on state, broadcasts EMERGENCY_ACTION and then records a local user event. sendToService
 * forwards an event to SyncService, and the remaining helpers pick an alert icon and open the
 * phone dialer.
 */
package com.ixrevo.managers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.ixrevo.MyApp;
import com.ixrevo.data.ActiveEmergency;
import com.ixrevo.data.UserEvent;
import com.ixrevo.data.WatchedContact;
import com.ixrevo.services.SyncService;
import com.ixrevo.services.model.EmergencyType;
import com.ixrevo.services.model.SessionType;
import com.ixrevo.watcher.R;

import ixrevo.com.comutils.bluetooth.extensions.BroadcastKt;
import ixrevo.com.comutils.logger.Logger;

public class EmergencyManager implements SoundManager.IbeepListener {
    /**
     * Action of the broadcast that setEmergencyState sends every time it writes the state.
     */
    public static String EMERGENCY_ACTION = "emergency_action";
    private static EmergencyManager instance;
    private int beepsDelay;
    private int emergencyBeeps;
    private long lastEmergencyTime;
    private boolean isEmergency;
    private static final String EMERGENCY_BEEPS = "emergency_beeps";
    private static final String EMERGENCY_BEEPS_DELAY = "emergency_beeps_delay";
    private static final String EMERGENCY_STATE = "emergency_state";
    private static final String LAST_EMERGENCY_TIME = "last_emergency_time";
    private static final String EMERGENCY_UUID = "emergency_uuid";
    private String currentEmergencyUUID;

    private EmergencyManager() {
        loadEmergencyState();
        loadLastEmergencyTime();
        getEmergencyBeeps();
        getEmergencyBeepsDelay();
    }

    public static EmergencyManager getInstance() {
        if (instance == null) {
            instance = new EmergencyManager();
        }
        return instance;
    }

    /**
     * Order matters here: lastEmergencyTime must be set before setEmergencyState, which persists
     * that time only when turning the state on. A beep count of 0, the default when never set,
     * plays no sound. The stored user event carries the caller's timeOfEvent, while
     * lastEmergencyTime takes the current clock.
     */
    public void createEmergency(Context context, WatchedContact dialedContact, long timeOfEvent) {
        int beeps = EmergencyManager.getInstance().getEmergencyBeeps();
        if (beeps > 0) {
            SoundManager.makeSoundAtMaxVolume(context, beeps, this);
        }

        EmergencyManager.getInstance().lastEmergencyTime = System.currentTimeMillis();

        EmergencyManager.getInstance().setEmergencyState(true);

        // 7 = emergency button event
        UserEvent event = LocalDbManager.getInstance().generateEvent(7, timeOfEvent);
        LocalDbManager.getInstance().insertAll(event);
    }

    /**
     * Updates the field, then writes the preference asynchronously through apply.
     */
    public void setEmergencyBeeps(int beeps) {
        this.emergencyBeeps = beeps;

        SharedPreferences sharedPreferences = MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(EMERGENCY_BEEPS, emergencyBeeps);
        editor.apply();
    }

    /**
     * Re-reads preferences on every call and overwrites the cached field, so a value written
     * elsewhere under the same key is picked up. Returns 0 when the key is unset.
     */
    public int getEmergencyBeeps() {
        SharedPreferences sharedPreferences = MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE);
        emergencyBeeps = sharedPreferences.getInt(EMERGENCY_BEEPS, 0);

        return emergencyBeeps;
    }

    public int getEmergencyBeepsDelay() {
        SharedPreferences sharedPreferences = MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE);
        beepsDelay = sharedPreferences.getInt(EMERGENCY_BEEPS_DELAY, 0);
        return beepsDelay;
    }

    public void setBeepsDelay(int beepsDelay) {
        this.beepsDelay = beepsDelay;

        SharedPreferences sharedPreferences = MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(EMERGENCY_BEEPS_DELAY, beepsDelay);
        editor.apply();
    }

    /**
     * SoundManager calls this when beeping ends; createEmergency passes this instance, and the
     * callback does nothing.
     */
    @Override
    public void onBeepsFinished() {
    }

    /**
     * Turning the state off leaves the stored last emergency time untouched. The broadcast goes
     * out for both on and off, after the field is updated.
     */
    private void setEmergencyState(boolean isOn) {
        SharedPreferences sharedPreferences = MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(EMERGENCY_STATE, isOn);
        if (isOn) {
            editor.putLong(LAST_EMERGENCY_TIME, lastEmergencyTime);
        }
        editor.apply();
        this.isEmergency = isOn;
        Intent intent = new Intent(EMERGENCY_ACTION);
        BroadcastKt.sendIxrevoBroadcast(MyApp.instance , intent);
    }

    public long getLastEmergencyTime() {
        return lastEmergencyTime;
    }

    public boolean isEmergencyModeRunning() {
        return isEmergency;
    }

    private void loadEmergencyState() {
        SharedPreferences sharedPreferences = MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE);
        isEmergency = sharedPreferences.getBoolean(EMERGENCY_STATE, false);
    }

    private void loadLastEmergencyTime() {
        SharedPreferences sharedPreferences = MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE);
        lastEmergencyTime = sharedPreferences.getLong(LAST_EMERGENCY_TIME, 0);
    }

    /**
     * Uses commit, so the value is written synchronously before the method returns, unlike the
     * beep settings.
     */
    public void setEmergencyUUID(String uuid) {
        currentEmergencyUUID = uuid;
        SharedPreferences sharedPreferences = MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(EMERGENCY_UUID, uuid).commit();
        Logger.d("setting Emergency id to : " + currentEmergencyUUID);
    }

    /**
     * With the key removed, getEmergencyUUID returns its default empty string, the same result as
     * before any UUID was set.
     */
    public void clearEmergencyUUID() {
        Logger.d("clearing EmergencyUUID");
        currentEmergencyUUID = "";
        SharedPreferences sharedPreferences = MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE);
        sharedPreferences.edit().remove(EMERGENCY_UUID).commit();
    }

    public String getEmergencyUUID() {
        SharedPreferences sharedPreferences = MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE);
        currentEmergencyUUID = sharedPreferences.getString(EMERGENCY_UUID, "");
        Logger.d("getting Emergency id : " + currentEmergencyUUID);
        return currentEmergencyUUID;
    }


    /**
     * The type extra is 6 for FALL and 7 for any other EmergencyType. A bandTime below 0, such as
     * -1, leaves out band_time_of_event. userId is narrowed to int for the user_id extra, and the
     * service is started as a foreground service.
     */
    public void sendToService(long bandTime, long eventTime, EmergencyType type, long userId, String bandConfiguration) {
        Intent intent = new Intent(MyApp.instance, SyncService.class);
        intent.setAction("action_user_event");
        // 6 = fall event, 7 = emergency button event
        if (type.equals(EmergencyType.FALL)) {
            intent.putExtra("type", 6);
        } else {
            intent.putExtra("type", 7);
        }
        intent.putExtra("time_of_event", eventTime);
        intent.putExtra("is_external_session", true);
        intent.putExtra("user_id", (int) userId);
        intent.putExtra("band_configuration", bandConfiguration);
        if (bandTime > -1) {
            intent.putExtra("band_time_of_event", bandTime);
        }
        ContextCompat.startForegroundService(MyApp.instance, intent);
    }

    /**
     * Checks WANDERING first, then FALL, by comparing the session type string with each enum's
     * toString; any other value gets the help icon.
     */
    public int getEmergencyIcon(ActiveEmergency emergency) {
        if (emergency.getSessionType().equals(SessionType.WANDERING.toString())) {
            return R.drawable.messages_out_safezone;
        } else {
            if (emergency.getSessionType().equals(SessionType.FALL.toString())) {
                return R.drawable.messages_fall;
            }
            return R.drawable.messages_help;
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call. If no
     * activity can handle the intent, the exception is caught and nothing happens.
     */
    public void makePhoneCall(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }
}
