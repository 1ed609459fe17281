/*
 * Builds and posts the app's notifications under fixed ids, and keeps one shared foreground
 * notification. Text notifications go through createTextNotification, which picks a channel by id,
 * registers it on Android O and later (or sets priority, lights and vibration on the builder
 * before O), posts the notification and returns it. createConcent and the class-based overload
 * only build a PendingIntent and pass it on. The foreground notification is built once, cached in
 * a static field and counted: each createOrGetForegroundNotification must be matched by a
 * releaseForegroundNotification, and the last release cancels it and clears the cache.
 */
package com.ixrevo.managers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.ixrevo.MyApp;
import com.ixrevo.ui.MainActivityNew;
import com.ixrevo.ui.SplashActivity;
import com.ixrevo.watcher.R;

import ixrevo.com.comutils.logger.Logger;

public class Notifications {
    /**
     * Channel of the foreground notification from createForeGroundNotification; it is not the
     * channel createTextNotification uses for the foreground id.
     */
    private static final String CHANNEL_ID = "channel_foreground";

    /**
     * Channel that createTextNotification uses when notificationId equals foreground_notification;
     * other ids go to the "text" channel.
     */
    public static String foreground_notification_chanel = "foreground_chanel";


    /**
     * CLICK_ACTION is set as the action of the intent built by the class-based
     * createTextNotification overload.
     */
    public static final String YES_ACTION = "action_yes";
    public static final String NO_ACTION = "action_no";
    public static final String CLICK_ACTION = "action_click";
    public static final String CLICK_ACTION_MULTIPLE = "action_click_multiple";

    /**
     * Of these groups only TEXT_GROUP_ID is set on a builder; the channel group is registered with
     * CONCENT_GROUP_ID as id and TEXT_GROUP_NAME as name.
     */
    public static String CONCENT_GROUP_ID = "concent";
    public static String CONCENT_GROUP_NAME = "concent";

    public static String SMOKED_GROUP_ID = "Smoked";
    public static String SMOKED_GROUP_NAME = "Smoked";

    public static String TEXT_GROUP_ID = "text";
    public static String TEXT_GROUP_NAME = "text";

    /**
     * Posting again under the same id replaces the earlier notification, so each kind shows at
     * most once. Ids 1 to 3 are the ones dismissAllButForegroundServiceAndAlerts cancels.
     */
    public static int notificationIdSmoking = 1;
    public static int notificationIdConcent = 2;
    public static int notificationIdText = 3;
    public static int notificationIdFirmwareUpdate = 4;
    public static int alert_notification = 5;

    /**
     * Selects the foreground channel and turns off vibration in createTextNotification;
     * releaseForegroundNotification cancels this id.
     */
    public static int foreground_notification = 6;

    public static Notification mForgroundNotification;
    /**
     * Incremented by each createOrGetForegroundNotification and decremented by each
     * releaseForegroundNotification.
     */
    private static int mForegroundNotificationCounter = 0;


    /**
     * Reset to 1 when everything is cancelled or when the smoking notification is cancelled.
     */
    public static int notificationCount = 1;

    /**
     * A null id cancels every notification this app posted; otherwise only that id is cancelled.
     */
    public static void dismissNotifications(Context context, Integer notificationId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationId == null) {
            notificationManager.cancelAll();
            notificationCount = 1;
        } else {
            // The int is boxed for equals, so this matches when notificationId is 1.
            if (notificationId.equals(notificationIdSmoking)){
                notificationCount = 1;
            }
            notificationManager.cancel(notificationId);
        }
    }

    /**
     * Ids 4, 5 and 6 (firmware update, alert, foreground) stay shown.
     */
    public static void dismissAllButForegroundServiceAndAlerts(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationIdSmoking);
        notificationManager.cancel(notificationIdConcent);
        notificationManager.cancel(notificationIdText);
    }

    /**
     * The extras go to SplashActivity. Request code 0 with FLAG_UPDATE_CURRENT makes a matching
     * pending intent take the newest extras, and FLAG_ONE_SHOT lets it be sent once only. The
     * result is posted under id 2, removable and cleared on tap.
     */
    public static void createConcent(Context context, String text, String clinicName) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("allowOrganizationRead", true);
        intent.putExtra("organizationName", clinicName);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,  PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        createTextNotification(context, text, false, true, pendingIntent, notificationIdConcent);
    }


    /**
     * Wraps classToEnter in an immutable PendingIntent tagged CLICK_ACTION. The
     * Notification returned by the overload is not used here.
     */
    public static void createTextNotification(Context context, String text, Class<?> classToEnter, boolean isPermanent, boolean autoCloseOnPress, int notificationId) {
        Intent intent = new Intent(context, classToEnter);
        intent.setAction(CLICK_ACTION);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,  PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        createTextNotification(context, text, isPermanent, autoCloseOnPress, pendingIntent, notificationId);
    }

    /**
     * A null pendingIntent falls back to opening MainActivityNew, and an id of -1 is posted as
     * notificationIdText. The built Notification is returned as well as posted.
     */
    public static Notification createTextNotification(Context context, String text, boolean isPermanent, boolean autoCloseOnPress, PendingIntent pendingIntent, int notificationId) {
        Logger.d("Notification", "create text notification - " + text);
        Intent intent;
        if (pendingIntent == null) {
            intent = new Intent(context, MainActivityNew.class);
            // CLEAR_TOP with SINGLE_TOP brings an existing MainActivityNew to the front instead of
            // stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            pendingIntent = PendingIntent.getActivity(context, 0, intent,  PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The channel id given here is overwritten by setChannelId further down, so the posted
        // channel is "text" or the foreground channel.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(R.string.app_name));

        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setSmallIcon(R.drawable.ic_notification_png);
        builder.setContentIntent(pendingIntent);


        builder.setGroup(TEXT_GROUP_ID);

        // On O and later, importance, lights and vibration belong to the channel. Re-creating a
        // channel that already exists does not change its vibration or light settings.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ){
            String chanelId = "text";
            if (notificationId == foreground_notification) {
                chanelId = foreground_notification_chanel;
            }
            // init notification channel
            NotificationChannel notificationChannel = new NotificationChannel(chanelId,context.getString(R.string.app_name),NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            if (notificationId!=foreground_notification) {
                notificationChannel.enableVibration(true);

                notificationChannel.setVibrationPattern(new long[]{
                        100, 200, 300, 400, 500, 400, 300, 200, 400
                });
            }

            notificationManager.createNotificationChannelGroup(new NotificationChannelGroup(CONCENT_GROUP_ID, TEXT_GROUP_NAME));
            notificationManager.createNotificationChannel(notificationChannel);
        } else {
            builder.setContentTitle(context.getString(R.string.app_name));
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setColor(ContextCompat.getColor(context, R.color.transparent));
            builder.setLights(Color.RED, 500, 5000);
            if (notificationId!=foreground_notification) {
                builder.setVibrate(new long[]{100, 250});
            }
        }

        builder.setChannelId(notificationId == foreground_notification ? foreground_notification_chanel : "text");
        builder.setContentText(text);
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(text));
        // Auto-cancel removes the notification when tapped; ongoing keeps the user from swiping it
        // away.
        builder.setAutoCancel(autoCloseOnPress);
        builder.setOngoing(isPermanent);

        Notification notification = builder.build();

        // Example: notificationId -1 posts under 3, while 6 posts under the foreground id on the
        // foreground channel.
        notificationManager.notify((notificationId==-1)? notificationIdText : notificationId, notification);

        return notification;
    }

    /**
     * Builds the foreground notification only on the first call after a release, but counts every
     * call, even when the cached one is returned.
     */
    public static Notification createOrGetForegroundNotification(Context context) {
        if (mForgroundNotification == null) {
            mForgroundNotification = createForeGroundNotification(context);
        }
        mForegroundNotificationCounter++;
        return mForgroundNotification;
    }

    /**
     * Only reports whether a foreground notification is cached; neither argument is read.
     */
    public static boolean updateForegroundNotificationText(Context context, String text) {
        return mForgroundNotification != null;
    }

    /**
     * Builds without posting. It uses a low-importance channel with no sound and no lights, and
     * its text is the app name followed by " is running". The notification is ongoing, is not
     * cancelled on tap and shows no time.
     */
    private static Notification createForeGroundNotification(Context context) {
        Notification notification = null;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationChannel channel = null;
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ){
            String name = context.getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_LOW;

            channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setSound(null,null);
            channel.enableLights(false);
            notificationManager.createNotificationChannel(channel);
        }
        Intent intent;
        PendingIntent pendingIntent;

        intent = new Intent(context, MainActivityNew.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);

        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setSmallIcon(R.drawable.ic_notification_png);
        builder.setContentIntent(pendingIntent);

        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ){
            notificationManager.createNotificationChannel(channel);
        } else {
            builder.setContentTitle(context.getString(R.string.app_name));
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setColor(ContextCompat.getColor(context, R.color.transparent));
        }

        builder.setChannelId(CHANNEL_ID);

        builder.setContentText(context.getString(R.string.app_name) + " is running");
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(context.getString(R.string.app_name) + " is running"));
        builder.setAutoCancel(false);
        builder.setOngoing(true);
        builder.setShowWhen(false);

        notification = builder.build();


        return notification;
    }

    /**
     * Example: two gets and then one release leave the counter at 1 and keep the notification; the
     * second release brings it to 0, cancels id 6 and clears the cache, so the next get builds a
     * new one.
     */
    public static void releaseForegroundNotification(Context context) {
        mForegroundNotificationCounter--;
        if (mForegroundNotificationCounter <= 0) {
            dismissNotifications(context, foreground_notification);
            mForgroundNotification = null;
        } else {
            updateForegroundNotificationText(MyApp.instance, MyApp.instance.getString(R.string.app_name));
        }
    }

    public static int getForegroundNotificationId() {
        return foreground_notification;
    }


}
