package com.ixrevo.configuration;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers when the user's data was last saved: the communication manager saves it each time it
 * handles an event from the band, before recording the event.
 */
public class UserData {
    private static final String USER_DATA_STORED_AT = "user_data_stored_at";

    private static UserData instance;

    private long storedAt = -1;

    private UserData() {
    }

    public static synchronized UserData getInstance() {
        if (instance == null) {
            instance = new UserData();
        }
        return instance;
    }

    /**
     * Saves the current time in the preferences file named by Configuration.PREF_NAME.
     */
    public void storeToPrefs(Context context) {
        storedAt = System.currentTimeMillis();
        SharedPreferences prefs = context.getSharedPreferences(Configuration.PREF_NAME, Context.MODE_PRIVATE);
        prefs.edit().putLong(USER_DATA_STORED_AT, storedAt).apply();
    }

    /**
     * -1 until the data has been saved once.
     */
    public long getStoredAt(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(Configuration.PREF_NAME, Context.MODE_PRIVATE);
        storedAt = prefs.getLong(USER_DATA_STORED_AT, storedAt);
        return storedAt;
    }
}
