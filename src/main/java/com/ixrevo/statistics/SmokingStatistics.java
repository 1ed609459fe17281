/*
 * Keeps four per-location smoking counters that the constructor loads from the app's shared
 * preferences through ExtensionsKt.getPrefs; store writes them back under the same keys through an
 * editor from ExtensionsKt.getEditor.
 */
package com.ixrevo.statistics;

import android.content.SharedPreferences;

import com.ixrevo.MyApp;

import ixrevo.com.comutils.extensions.ExtensionsKt;

public class SmokingStatistics {

    public int work;
    public int home;
    public int commuting;
    public int other;

    /**
     * Values are stored under these exact strings, and the home key has an upper-case suffix;
     * changing any of them loses the counts saved earlier.
     */
    private final String STATISTICS_WORK = "statistics_work";
    private final String STATISTICS_HOME = "statistics_HOME";
    private final String STATISTICS_COMMUTING = "statistics_commuting";
    private final String STATISTICS_OTHER = "statistics_other";

    public SmokingStatistics()
    {
        read();
    }

    private void store()
    {
        // apply commits the editor asynchronously, so the write may not be on disk yet when store
        // returns.
        ExtensionsKt.getEditor(MyApp.instance)
                .putInt(STATISTICS_WORK, work)
                .putInt(STATISTICS_HOME, home)
                .putInt(STATISTICS_COMMUTING, commuting)
                .putInt(STATISTICS_OTHER, other)
                .apply();
    }

    private void read()
    {
        SharedPreferences userConfigPrefs = ExtensionsKt.getPrefs(MyApp.instance);

        // Keys that are absent read as 0, so a fresh install starts with every counter at zero.
        work = userConfigPrefs.getInt(STATISTICS_WORK, 0);
        home = userConfigPrefs.getInt(STATISTICS_HOME, 0);
        commuting = userConfigPrefs.getInt(STATISTICS_COMMUTING, 0);
        other = userConfigPrefs.getInt(STATISTICS_OTHER, 0);
    }
}
