/*
 * Prepares the inputs for the service's notification: a PendingIntent that opens the given
 * activity, the app name as title and a fixed ID. It then hands them to
 * ForegroundNotificationHelper. channelId is public so the helper's create and update paths share
 * one channel.
 */
package com.ixrevo.service.notifications

import android.app.Activity
import android.app.PendingIntent
import android.app.Service
import android.content.Intent

import com.ixrevo.watcher.R

import java.util.Random

class ServiceNotification {

    companion object{

        fun createNotification(context: Service, activityClazz: Class<out Activity?>){

            ForegroundNotificationHelper.createNotification(
                context,
                getLaunchActivityPendingIntent(context, activityClazz),
                getNotificationTitle(context),
                SERVICE_NOTIFICATION_ID
            )
        }

        private fun getNotificationTitle(context: Service): String {
            return context.getString(R.string.app_name)
        }

        /**
         * startForeground uses this ID; replacing that notification later requires the same value.
         */
        private const val SERVICE_NOTIFICATION_ID = 12345
        private fun getLaunchActivityPendingIntent(
            context: Service,
            activityClazz: Class<out Activity?>
        ): PendingIntent {
            val launchIntent = Intent(context, activityClazz)
            // FLAG_IMMUTABLE keeps the intent from being changed by whoever fires it;
            // FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent.
            return PendingIntent.getActivity(
                context,
                getRandomNumber(),
                launchIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        // Random request code for the launch pending intent
        private fun getRandomNumber(): Int {
            // Returns 0 through 99999; if a code repeats an earlier one, that PendingIntent is
            // reused and updated under FLAG_UPDATE_CURRENT.
            return Random().nextInt(100000)
        }

        const val channelId = "sample_foreground_service_channel_id"

    }
}
