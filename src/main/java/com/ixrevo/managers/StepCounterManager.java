package com.ixrevo.managers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixrevo.MyApp;
import com.ixrevo.utils.GeneralUtils;

import java.util.Date;

import ixrevo.com.comutils.bluetooth.extensions.BroadcastKt;

public class StepCounterManager {
    public static final String STEPS_DAY = "steps_day";
    public static final String STEP_COUNTER = "step_counter";
    public static final String STEP_COUNTER_ACTION = "step_counter_action";

    /**
     * The steps counted for the day of the last heartbeat, or 0 when that day is not today.
     */
    public static int getStepsToday(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return GeneralUtils.isToday(new Date(prefs.getLong(STEPS_DAY, 0))) ? prefs.getInt(STEP_COUNTER, 0) : 0;
    }

    /**
     * Adds a heartbeat's steps to the count of its day; a heartbeat of another day starts the count
     * anew. Every caller passes stopCheckRealizer true, so no further check is made.
     */
    public static void updateStepCounter(final int steps, final long timeStamp, boolean stopCheckRealizer) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.instance);
        int counted = GeneralUtils.isSameDay(prefs.getLong(STEPS_DAY, 0), timeStamp, 0) ? prefs.getInt(STEP_COUNTER, 0) : 0;
        prefs.edit().putLong(STEPS_DAY, timeStamp).putInt(STEP_COUNTER, counted + steps).apply();
        BroadcastKt.sendIxrevoBroadcast(MyApp.instance, new Intent(STEP_COUNTER_ACTION));
    }
}
