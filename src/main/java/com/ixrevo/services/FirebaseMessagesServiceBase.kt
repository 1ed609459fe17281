/*
 * Routes incoming push data messages by the value under the "type" key to app actions. Depending
 * on that value it starts the sync service in the foreground with an "update_cfg" or "daily_data"
 * action, posts a consent or text notification, stores an external goal, asks for the latest band
 * firmware name, or unregisters the user. Messages with an empty data map only have their sender
 * logged. Subclasses inherit the payload key constants. Text notifications take their ids from
 * NotificationCounter, a process-wide counter.
 */
package com.ixrevo.services

import android.content.Intent
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ixrevo.MyApp
import com.ixrevo.configuration.Configuration
import com.ixrevo.managers.Notifications
import com.ixrevo.managers.RegistrationManager
import com.ixrevo.network.NetworkSender
import com.ixrevo.watcher.R
import ixrevo.com.comutils.bluetooth.receivers.CommunicationDispatcher
import ixrevo.com.comutils.logger.Logger

abstract class FirebaseMessagesServiceBase : FirebaseMessagingService()  {

    private val TAG = "FirebaseMessagesService"

    protected val TYPE = "type"
    protected val MESSAGE_DATA = "msg"
    protected val UPDATE_CFG = "updateCfg"
    protected val MESSAGE = "message"
    protected val UPDATE_BAND_VERSION = "updateBandVersion"
    protected val USER_DELETED = "deleted"

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.d(TAG, "From: " + remoteMessage.from!!)

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Logger.d(TAG, "Message data payload: " + remoteMessage.data)

            // A missing "type" key gives null, and null or any unknown value matches no branch, so
            // the message is ignored.
            val type = remoteMessage.data[TYPE]

            if (type == UPDATE_CFG) {
                val intent = Intent(MyApp.instance, SyncService::class.java)
                intent.action = "update_cfg"
                ContextCompat.startForegroundService(MyApp.instance, intent)
            } else if (type == "sendDailyData") {
                val intent = Intent(MyApp.instance, SyncService::class.java)
                intent.action = "daily_data"
                ContextCompat.startForegroundService(MyApp.instance, intent)
            } else if (type == "allowOrganizationRead") {
                // orgName can be null if the payload lacks "msg"; it is passed unchecked to both
                // the format call and the consent notification.
                val orgName = remoteMessage.data[MESSAGE_DATA]
                val context = baseContext
                val text =
                    String.format(context.getString(R.string.share_data_notification), orgName)
                Notifications.createConcent(context, text, orgName)
            } else if (type == MESSAGE) {
                // No action for plain messages
            } else if (type == "externalGoal") {
                val data = remoteMessage.data[MESSAGE_DATA]
                // A missing or non-numeric value yields null and nothing is stored; for example
                // "8000" stores 8000, while "8k" is dropped.
                val result = if (data != null) data.toIntOrNull() else null
                result?.let {
                    Configuration.getInstance().userConfig
                        .storeExternalGoal(result)
                }
            } else if (type == "notification" || type == "alert") {
                val data = remoteMessage.data[MESSAGE_DATA]
                // Without text the whole handler returns here, before a notification id is taken
                // or the stored list is touched.
                val message = data ?: return
                val notificationId = NotificationCounter.getCounter()
                val config = Configuration.getInstance().userConfig
                val list = config.userNotifications
                // The pair links the text to its notification id. The list is assigned back to the
                // property after the add, so the stored config receives the extended list.
                list.add(Pair(message, notificationId))
                 Configuration.getInstance().userConfig.userNotifications = list
                 Notifications.createTextNotification(this, message, false, true, null, notificationId)
            } else if (type == UPDATE_BAND_VERSION) {
                // The firmware lookup only happens when a "band" communication is registered, and
                // it uses the user's configured watch hand.
                if (CommunicationDispatcher.isCommunicationDefined("band")) {
                    val hand =
                        Configuration.getInstance().userConfig.userWatchHand
                    NetworkSender.getInstance().getBandLatestFirmwareName(this, hand)
                }
            } else if (type == USER_DELETED) {
                RegistrationManager.unregisterUser()
            }
        }
    }

    class NotificationCounter {
        companion object {
            /**
             * Ids start at 1000 and rise by one per call, so the first notification gets 1000 and
             * the next 1001. The counter is not synchronized and starts again at 1000 in each new
             * process.
             */
            private var counterId = 1000
            fun getCounter(): Int {
                val id = counterId
                counterId += 1
                return id
            }
        }
    }
}
