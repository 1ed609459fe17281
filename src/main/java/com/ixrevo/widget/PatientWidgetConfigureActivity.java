/*
 * Lets the user pick which watched contact a newly placed widget will show, and stores that choice
 * per widget id in shared preferences. The host starts the activity with the widget id and the
 * activity lists the contacts. A tap saves the patient id, asks PatientWidget to refresh and
 * returns RESULT_OK so the widget is kept. PatientWidget reads the stored id back on each update
 * and removes it when the widget is deleted.
 */
package com.ixrevo.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrevo.adapters.WatchedContactAdapter;
import com.ixrevo.data.WatchedContact;
import com.ixrevo.managers.WatchedUsersManager;
import com.ixrevo.smokebeat.databinding.PatientWidgetConfigureBinding;
import com.ixrevo.ui.BaseActivity;
import com.ixrevo.watcher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The configuration screen for the {@link PatientWidget PatientWidget} AppWidget.
 */
public class PatientWidgetConfigureActivity extends BaseActivity implements WatchedContactAdapter.IClickListener {

    private static final String PREFS_NAME = "com.ixrevo.widget.PatientWidget";
    private static final String PREF_PREFIX_KEY = "appwidget_";


    private PatientWidgetConfigureBinding binding;

    /**
     * Stays INVALID_APPWIDGET_ID unless the launching intent carries an id; if it does not,
     * onCreate ends the activity.
     */
    int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    RecyclerView mRecyclerView;
    WatchedContactAdapter mWatchedContactsAdapter;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        binding = DataBindingUtil.setContentView(this, R.layout.patient_widget_configure);

        // Set the result to CANCELED.  This will cause the widget host to cancel
        // out of the widget placement if the user presses the back button.
        setResult(RESULT_CANCELED);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            mAppWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // If this activity was started with an intent without an app widget ID, finish with an error.
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }

        setUpToolbar(binding.toolbar, true, true);
        showAppLabel(false, "Choose user", Color.BLACK);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        loadContactsData();
    }

    static void saveUserId(Context context, int appWidgetId, long userId) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, 0).edit();
        // Keys are the prefix plus the widget id, e.g. widget 42 is stored under "appwidget_42";
        // apply updates the in-memory preferences at once and writes to disk later.
        prefs.putLong(PREF_PREFIX_KEY + appWidgetId, userId);
        prefs.apply();
    }

    // Read the patient id saved for this widget, or -1 if none was saved.
    static long loadUserIdForWidget(Context context, int appWidgetId) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        long title = prefs.getLong(PREF_PREFIX_KEY + appWidgetId, -1);

        return title;
    }

    /**
     * Removes the key written by saveUserId, so a later load for that widget id returns -1.
     */
    static void deleteTitlePref(Context context, int appWidgetId) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, 0).edit();
        prefs.remove(PREF_PREFIX_KEY + appWidgetId);
        prefs.apply();
    }


    private void loadContactsData() {

        List<WatchedContact> contacts = WatchedUsersManager.getInstance().getWatchedUsersList();
        final List<WatchedContact> data = new ArrayList<>();

        // Contacts with an active emergency go to the top of the list
        for(WatchedContact contact : contacts) {
            // Each emergency contact is inserted at index 0, so emergency contacts end up in
            // reverse of their source order while the rest keep theirs, e.g. A (emergency), B, C
            // (emergency) becomes C, A, B.
            if(WatchedUsersManager.getInstance().getEmergencyForUser(contact.getPatientId()) != null)
                data.add(0, contact);
            else
                data.add(data.size(), contact);
        }

        mWatchedContactsAdapter = new WatchedContactAdapter(PatientWidgetConfigureActivity.this, this, data, this);
        mRecyclerView.setAdapter(mWatchedContactsAdapter);
    }

    @Override
    public void onItemClick(int position, WatchedContact watchedContact) {
        final Context context = PatientWidgetConfigureActivity.this;

        long userId = watchedContact.getPatientId();
        // Saving must come before the coupling call: the refresh it triggers reads the id through
        // loadUserIdForWidget, which sees the applied value immediately.
        saveUserId(context, mAppWidgetId, userId);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        PatientWidget.CoupleWidgetIdToPatient(mAppWidgetId, userId);

        // The result must carry the widget id with RESULT_OK, or the host treats the placement as
        // cancelled.
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        setResult(RESULT_OK, resultValue);
        finish();
    }
}
