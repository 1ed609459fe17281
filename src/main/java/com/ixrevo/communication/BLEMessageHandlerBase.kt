/*
 * Holds the band's connection status (0, 1 or 2) and turns it into the text of the ongoing sync
 * notification. setConnectedByApplicationLogic asks CommunicationManager whether the remote device
 * is connected and stores 1 or 2 on BLEMessageHandler. When that value changes, it records a band
 * connection event. decorateNotification and getNotificationText(String) read that stored status
 * and the band battery level to choose between a low-battery warning and a status message. The
 * permanent-notification hooks of INotificationDecorator return nothing here.
 */
package com.ixrevo.communication

import android.app.Notification
import android.app.PendingIntent

import com.ixrevo.MyApp
import com.ixrevo.managers.EventManager
import com.ixrevo.watcher.R

import java.util.Calendar

import ixrevo.com.comutils.bluetooth.mangers.INotificationDecorator
import ixrevo.com.comutils.bluetooth.model.RemoteDeviceInfo
import ixrevo.com.comutils.extensions.isVersionAbove

import timber.log.Timber

/**
 * Fills in a notification builder supplied by INotificationDecorator instead of building its own
 * notification.
 */
abstract class BLEMessageHandlerBase : INotificationDecorator {
    // 0: no band seen yet, 1: connected, 2: disconnected
    protected var statusByApplicationLogic = 0

    /**
     * Reads the status stored on BLEMessageHandler, so the text follows the last value
     * setConnectedByApplicationLogic wrote. Any value other than 1 or 2, including the initial 0,
     * maps to the searching text.
     */
    fun getNotificationText() = when(BLEMessageHandler.statusByApplicationLogic) {
        1 -> R.string.syncing_with_a_band_connected
        2 -> R.string.syncing_with_a_band_disconnected
        else -> R.string.syncing_with_a_band_searching
    }

    /**
     * Unlike getNotificationText, this and the property below read this instance's own field.
     */
    fun isConnectedBYAppLogic() = statusByApplicationLogic == 1
    internal val isConnectedBYAppLogic get() = statusByApplicationLogic == 1

    fun setConnectedByApplicationLogic() {
        val prevStatus = BLEMessageHandler.statusByApplicationLogic

        // Throws a NullPointerException if CommunicationManager has no instance yet.
        BLEMessageHandler.statusByApplicationLogic  = if (CommunicationManager.getInstance()!!.isRemoteConnected)
            1
        else
            2

        Timber.i("BLEMessageHandlerBase setConnectedByApplicationLogic prevStatus: $prevStatus BLEMessageHandler.statusByApplicationLogic:${BLEMessageHandler.statusByApplicationLogic}")
        // Records an event only on a change, so repeated calls with the same connection state add
        // nothing.
        if (BLEMessageHandler.statusByApplicationLogic != prevStatus) {
            // The message depends only on the previous status. From 0, either new value logs
            // "found and paired". From 1 the new value can only be 2, and from 2 it can only be 1.
            when (prevStatus) {
                0 -> EventManager.getInstance()
                    .insertEventAndSendToServer(
                        BAND_CONNECTION_EVENT_TYPE,
                        Calendar.getInstance().timeInMillis,
                        "band is found and paired"
                    )
                1 -> EventManager.getInstance()
                    .insertEventAndSendToServer(
                        BAND_CONNECTION_EVENT_TYPE,
                        Calendar.getInstance().timeInMillis,
                        "band connection is lost"
                    )
                2 -> EventManager.getInstance()
                    .insertEventAndSendToServer(
                        BAND_CONNECTION_EVENT_TYPE,
                        Calendar.getInstance().timeInMillis,
                        "band is in range again"
                    )
            }
        }
    }

    override fun decorateNotification(builder: Notification.Builder) {
            // Opens the app's launch activity when the notification is tapped. FLAG_IMMUTABLE is
            // required for PendingIntents on recent Android versions.
            val intent = PendingIntent.getActivity(
                MyApp.instance,
                0,
                MyApp.instance
                    .baseContext
                    .packageManager
                    .getLaunchIntentForPackage(MyApp.instance.baseContext.packageName),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            // Notification channels exist only from Android O, so older versions skip setting the
            // channel.
            if (isVersionAbove(android.os.Build.VERSION_CODES.O))
                builder.setChannelId("SYNC_BAND")

            builder.setContentTitle(MyApp.instance.getText(R.string.app_name))
            // The warning needs a known level (-1 means unknown) below 60 and a connected status.
            // For example, level 45 while connected shows the warning, and level -1 shows the
            // status text.
            if (RemoteDeviceInfo.batteryLevel < com.ixrevo.communication.LOW_BATTERY && RemoteDeviceInfo.batteryLevel !=  -1 && BLEMessageHandler.isConnectedBYAppLogic())
                builder.setContentText(MyApp.instance.getText(R.string.band_battery_is_low))
            else
                builder.setContentText(
                    MyApp.instance
                        .getText(
                            BLEMessageHandler.getNotificationText()
                        )
                )
            builder.setOngoing(true)
            builder.setSmallIcon(R.drawable.ic_notification_png)
            builder.setContentIntent(intent)
            builder.setTicker(MyApp.instance.getText(R.string.app_name))
    }

    /**
     * Applies the same choice as decorateNotification but returns a String, built only from the
     * battery level and the status.
     */
    open fun getNotificationText(text: String): String {
        if (RemoteDeviceInfo.batteryLevel < com.ixrevo.communication.LOW_BATTERY &&  RemoteDeviceInfo.batteryLevel !=  -1 && BLEMessageHandler.isConnectedBYAppLogic())
            return  MyApp.instance.getText(R.string.band_battery_is_low).toString()
        else
            return  MyApp.instance.getText(
                BLEMessageHandler.getNotificationText()
            ).toString()
    }

    /**
     * Has no permanent notification to release, so -1 and null below mean "none".
     */
    override fun releaseAppPermanentNotification() {
    }

    override fun getAppPermanentNotification(): Notification? = null

    override fun getPermanentNotificationId() = -1
}
