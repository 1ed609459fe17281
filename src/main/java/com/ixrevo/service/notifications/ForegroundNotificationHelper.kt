/*
 * Builds and posts the service's persistent notification. createNotification registers the
 * channel, builds the notification and passes it to startForeground. updateNotification reuses the
 * channel ID without creating the channel, so it depends on createNotification having run first.
 * Both paths build through getNotification, so they differ only in title and intent. Passing
 * updateNotification the same notificationId replaces the foreground notification in place.
 */
package com.ixrevo.service.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context

import androidx.core.content.ContextCompat

import com.ixrevo.watcher.R

class ForegroundNotificationHelper {

    companion object {
        fun createNotification(
            context: Service,
            startIntent: PendingIntent,
            title: String,
            notificationId: Int
        ) {

            // The channel is created on every call; creating a channel whose ID already exists
            // does not add a duplicate.
            val notificationChannel = createChannel(context)

            context.startForeground(
                notificationId,
                getNotification(
                    context,
                    notificationChannel,
                    startIntent,
                    title
                )
            )
        }

        private fun getNotification(
            context: Service,
            notificationChannel: String,
            startIntent: PendingIntent,
            title: String
        ): Notification {

            // setOnlyAlertOnce keeps a later notify with the same ID from sounding or vibrating
            // again, so title updates through updateNotification stay silent.
            return Notification.Builder(context, notificationChannel)
                .setContentTitle(title)
                .setSmallIcon(R.drawable.band_icon)
                .setColor(ContextCompat.getColor(context, R.color.black))
                .setContentIntent(startIntent)
                .setStyle(Notification.BigTextStyle())
                .setOnlyAlertOnce(true)
                .build()


        }

        private fun createChannel(context: Service): String {

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channelId = ServiceNotification.channelId
            // This name appears in the system's notification settings for the app.
            val channelName: CharSequence = "Sample Service"
            // Default importance lets the notification make sound but not appear as a heads-up
            // pop-up.
            val channelPriority: Int = NotificationManager.IMPORTANCE_DEFAULT
            val notificationChannel = NotificationChannel(channelId, channelName, channelPriority)
            notificationManager.createNotificationChannel(notificationChannel)
            return channelId
        }

        fun updateNotification(
            context: Service,
            startIntent: PendingIntent,
            title: String,
            notificationId: Int
        ) {

            val notificationChannel = ServiceNotification.channelId


            val notification = getNotification(
                context,
                notificationChannel,
                startIntent,
                title
            )

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Using the ID that was given to startForeground replaces the visible notification; a
            // different ID would post a second one.
            notificationManager.notify(notificationId, notification)


        }

    }
}
