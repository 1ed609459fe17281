/*
 * Shows one watched patient per home-screen widget: the patient's name, avatar, band and location
 * battery, activity percentage and today's step count, with a refresh button and a red background
 * during an emergency. Each update reads the patient id stored for the widget and draws a
 * placeholder layout with the refresh action. If an id is set, it then starts two chained network
 * calls, contact statistics and then today's steps, whose result updateUserData draws. Every
 * refresh (from the configuration screen, when the first widget is enabled, or from the refresh
 * button) goes through updateWidgets. That method broadcasts an update for every widget of this
 * provider, which arrives back in onUpdate. The static map records the patient id last seen for
 * each widget id.
 */
package com.ixrevo.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.RemoteViews;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.ixrevo.MyApp;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.data.WatchedContact;
import com.ixrevo.managers.UserTypeFactory;
import com.ixrevo.managers.WatchedUsersManager;
import com.ixrevo.network.NetworkManager;
import com.ixrevo.services.model.PatientHeartbeatStatDTO;
import com.ixrevo.services.model.PhyHeartBeatStatistics;
import com.ixrevo.services.model.StatisticsListRes;
import com.ixrevo.services.model.StatisticsRes;
import com.ixrevo.utils.GeneralUtils;
import com.ixrevo.watcher.R;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PatientWidget extends AppWidgetProvider {

    public static String REFRESH_ACTION = "refresh_widget";
    /**
     * Maps widget id to patient id and is filled by each update and by CoupleWidgetIdToPatient;
     * being static, it is shared by every provider instance for the life of the process.
     */
    static HashMap<Integer, Long> widgetIdsAndPatientIds = new HashMap<Integer, Long>();

    /**
     * Draws the bare layout with only the refresh tap wired, then starts the asynchronous fetch
     * that later replaces these views with full data. The fetch runs only for a stored patient id
     * above zero, so the -1 of an unconfigured widget, or 0, leaves the widget blank apart from
     * the button.
     */
    void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                         int appWidgetId, RemoteViews views) {
        long patientId = PatientWidgetConfigureActivity.loadUserIdForWidget(context, appWidgetId);
        widgetIdsAndPatientIds.put(appWidgetId, patientId);
        if (patientId > 0) {
            getContactsStats(appWidgetManager, appWidgetId, patientId);
        }

        Intent intent = new Intent(MyApp.instance, RefreshIntentService.class);
        intent.setAction(RefreshIntentService.ACTION_REFRESH_CLICK);
        // Request code 0 and the same action give every widget one shared PendingIntent, so a tap
        // on any refresh button refreshes all widgets; FLAG_IMMUTABLE is required for
        // PendingIntents on recent Android versions.
        PendingIntent pendingIntent = PendingIntent.getService(MyApp.instance, /*requestCode*/0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        views.setOnClickPendingIntent(R.id.refresh, pendingIntent);
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * Records the choice and refreshes at once; the caller must already have saved the id to
     * preferences, because the refresh reads it back from there and not from this map.
     */
    public static void CoupleWidgetIdToPatient(int widgetId, long patientId) {
        widgetIdsAndPatientIds.put(widgetId, patientId);
        updateWidgets();
    }

    /**
     * Sends ACTION_APPWIDGET_UPDATE with the ids of all placed widgets of this provider;
     * AppWidgetProvider.onReceive turns it into an onUpdate call with those ids.
     */
    public static void updateWidgets() {

        Intent intent = new Intent(MyApp.instance, PatientWidget.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        int[] ids = AppWidgetManager.getInstance(MyApp.instance)
                .getAppWidgetIds(new ComponentName(MyApp.instance, PatientWidget.class));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);

        MyApp.instance.sendBroadcast(intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {

            updateAppWidget(context, appWidgetManager, appWidgetId,
                    new RemoteViews(context.getPackageName(), R.layout.patient_widget));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // Drops the stored patient id of each removed widget so its preference key does not
        // linger.
        for (int appWidgetId : appWidgetIds) {
            PatientWidgetConfigureActivity.deleteTitlePref(context, appWidgetId);
        }
    }


    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created

        updateWidgets();
    }

    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
    }

    private void getContactsStats(AppWidgetManager appWidgetManager, int appWidgetId, long patientId) {
        // Asks for the statistics of every contact of the logged-in user, not of this patient
        // alone, and the loop below picks the patient's entry from that list.
        UserTypeFactory.getInstance().getUserTypeApi().getContactsStats(Configuration.getInstance().getUserConfig().getUserId(),
                new Callback<PhyHeartBeatStatistics>() {
                    @Override
                    public void onResponse(Call<PhyHeartBeatStatistics> call, Response<PhyHeartBeatStatistics> response) {
                        if (!response.isSuccessful() || response.body() == null || response.body().getHeartbeats() == null) {
                            return;
                        }

                        for (PatientHeartbeatStatDTO dto : response.body().getHeartbeats()) {

                            if (!dto.getPatientId().equals(patientId)) {
                                continue;
                            } else {
                                // Start and end are both today's date, so the step statistics
                                // cover the current day only; the return after this call stops the
                                // loop at the first matching entry, so at most one steps request
                                // is made.
                                NetworkManager.getInstance().getPatientApiWrapper().getPatientSteps(patientId, GeneralUtils.getDateXDaysBack(0),
                                        GeneralUtils.getDateXDaysBack(0),
                                        new Callback<StatisticsListRes>() {
                                            @Override
                                            public void onResponse(Call<StatisticsListRes> call, Response<StatisticsListRes> response) {
                                                if (!response.isSuccessful() || response.body() == null) {
                                                    return;
                                                }
                                                int count = countStepsToday(response.body().getStatistics());
                                                updateUserData(appWidgetManager, appWidgetId, dto, count);
                                            }

                                            @Override
                                            public void onFailure(Call<StatisticsListRes> call, Throwable t) {

                                            }
                                        });
                                return;
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<PhyHeartBeatStatistics> call, Throwable t) {

                    }
                });
    }

    /**
     * Builds a complete new RemoteViews rather than editing the placeholder, so every view,
     * including the refresh tap set again below, must be set here or it would be lost when this
     * replaces the widget.
     */
    private void updateUserData(AppWidgetManager appWidgetManager, int appWidgetId, PatientHeartbeatStatDTO patientHeartbeatStatDTO, int steps) {
        RemoteViews views = new RemoteViews(MyApp.instance.getPackageName(), R.layout.patient_widget);

        if (patientHeartbeatStatDTO.getLatestBatteryLevel() != null) {
            views.setTextViewText(R.id.tv_band_battery, patientHeartbeatStatDTO.getLatestBatteryLevel() + "%");
            views.setTextViewText(R.id.tv_steps, String.valueOf(steps));

            // Activity is the heartbeat value over the expected value as a rounded percentage;
            // float division keeps the fraction, e.g. 45 of 60 gives 0.75 * 100 = 75, shown as
            // "75%", where integer division would give 0. Expected must be above zero so it is
            // never divided by.
            if (patientHeartbeatStatDTO.getExpected() != null && patientHeartbeatStatDTO.getExpected().intValue() > 0 &&
                    patientHeartbeatStatDTO.getHbValue() != null) {
                views.setTextViewText(R.id.tv_user_activity,
                        String.valueOf(Integer.toString(Math.round((float) patientHeartbeatStatDTO.getHbValue().intValue() /
                                (float) patientHeartbeatStatDTO.getExpected().intValue() * 100)) + "%"));
            } else {
                views.setTextViewText(R.id.tv_user_activity, MyApp.instance.getString(R.string.not_available));
            }

            // tv_battery shows the battery level reported with the last known location, separate
            // from the band battery shown above.
            if (patientHeartbeatStatDTO.getLastKnownLocation() != null)
                views.setTextViewText(R.id.tv_battery, String.valueOf(patientHeartbeatStatDTO.getLastKnownLocation().getBatteryLevel() + "%"));
            else {
                views.setTextViewText(R.id.tv_battery, String.valueOf(MyApp.instance.getString(R.string.not_available)));
            }
        } else {
            // Without a band battery level, steps and band battery keep whatever the layout
            // defines, and only activity and battery read not available.
            views.setTextViewText(R.id.tv_user_activity, MyApp.instance.getString(R.string.not_available));
            views.setTextViewText(R.id.tv_battery, String.valueOf(MyApp.instance.getString(R.string.not_available)));
        }


        WatchedContact contact = WatchedUsersManager.getInstance().getContactById(patientHeartbeatStatDTO.getPatientId());
        RoundedBitmapDrawable roundBitmap;
        // A missing or empty thumbnail falls back to the bundled no_image drawable; otherwise the
        // Base64 text is decoded; either bitmap is rounded before display.
        if (contact.getAvatarThumbnail() == null || contact.getAvatarThumbnail().isEmpty()) {
            roundBitmap = GeneralUtils.getBitmapRounded(MyApp.instance,
                    BitmapFactory.decodeResource(MyApp.instance.getResources(), R.drawable.no_image));
        } else {
            roundBitmap = GeneralUtils.getBitmapRounded(MyApp.instance, GeneralUtils.getImageFromBase64(MyApp.instance, contact.getAvatarThumbnail()));
        }

        views.setTextViewText(R.id.users_name, patientHeartbeatStatDTO.getFullname());
        views.setImageViewBitmap(R.id.image, roundBitmap.getBitmap());

        Intent intent = new Intent(MyApp.instance, RefreshIntentService.class);
        intent.setAction(RefreshIntentService.ACTION_REFRESH_CLICK);
        PendingIntent pendingIntent = PendingIntent.getService(MyApp.instance, /*requestCode*/0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        views.setOnClickPendingIntent(R.id.refresh, pendingIntent);

        //Make widget background red if user has alert

        if (WatchedUsersManager.getInstance().isUserOnEmergency(patientHeartbeatStatDTO.getPatientId()))
            views.setInt(R.id.widget_background, "setBackgroundColor", Color.parseColor("#ce0000"));
        else views.setInt(R.id.widget_background, "setBackgroundColor", Color.WHITE);

        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * Sums the count of every statistics entry; null or an empty list gives 0, e.g. entries of
     * 1200, 800 and 0 give 2000.
     */
    private int countStepsToday(List<StatisticsRes> steps) {
        if (steps == null)
            return 0;
        int sum = 0;
        for (StatisticsRes step : steps) {
            sum += step.getCount();
        }
        return sum;
    }
}
