/*
 * Runs as a foreground service that keeps a partial wake lock for its whole lifetime and reports
 * hub heartbeats to the server. When sending starts it sends one APP_RESTART heartbeat right away.
 * It then sends a HEARTBEAT every configured number of minutes on a single-thread scheduler. The
 * intent actions in the companion object start sending, stop it, report an automatic app stop and
 * then stop, or rebuild the schedule after an interval change. isRunning keeps repeated start
 * commands from creating a second scheduler, and onDestroy releases the wake lock.
 */
package com.ixrevo.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.PowerManager
import com.ixrevo.MyApp
import com.ixrevo.configuration.Configuration
import com.ixrevo.managers.Notifications
import com.ixrevo.network.NetworkSender
import com.ixrevo.services.bluetoothManager.HUBAutoScanBLEService
import com.ixrevo.services.model.HubHeartbeatDTO
import com.ixrevo.services.model.HubHeartbeatNotificationType
import com.ixrevo.utils.GeneralUtils
import ixrevo.com.comutils.extensions.isMyServiceRunning
import ixrevo.com.comutils.extensions.logd
import ixrevo.com.comutils.extensions.timeZone
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class HeartbeatService : Service() {

    /**
     * Set to true only in startSending and to false only in stopSending; the start actions check
     * it so that only one schedule runs.
     */
    var isRunning = false
    private var scheduledExecutorService: ScheduledExecutorService? = null
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Interval in minutes of the current schedule. It stays 5 until startSending reads the config,
     * and restartScheduler compares it with the configured value.
     */
    private var interval: Int = 5

    override fun onCreate() {
        super.onCreate()

        // acquire() has no timeout, so the lock is held until onDestroy releases it.
        val wakeLock =
            (getSystemService(Context.POWER_SERVICE) as PowerManager).run {
                newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK,
                    "HeartbeatService::lock"
                ).apply {
                    acquire()
                }
            }
        // Kept in the field so that onDestroy can release the same lock.
        this.wakeLock = wakeLock

        // start service on foreground
        startForeground(Notifications.getForegroundNotificationId(), Notifications.createOrGetForegroundNotification(MyApp.instance))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            START_SENDING_HEARTBEAT -> if (!isRunning) startSending()
            STOP_SENDING -> stopSending()
            APP_RESTART -> {
                val foregroundApp = intent.getBooleanExtra(APP_IN_FOREGROUND, false)
                stopApplication(foregroundApp)
            }
            ON_INTERVAL_UPDATED -> {
                restartScheduler()
            }
            null -> if (!isRunning) startSending()
        }
        // START_STICKY asks the system to recreate the service after it is killed. The intent is
        // then null, and sending resumes with a fresh schedule.
        return START_STICKY
    }

    private fun restartScheduler() {
        logd(TAG, "♥ Restart heartbeat with new interval")
        // Both branches shut down the old executor and call startSending, which replaces the
        // field. So an interval update also starts sending when the service was stopped. Each
        // restart sends an APP_RESTART heartbeat at once. For example, a change from 5 to 10
        // minutes sends that heartbeat now, the first HEARTBEAT after 10 minutes, and then one
        // every 10 minutes.
        if (interval != Configuration.getInstance().generealConfig.hubHeartbeatInterval || !isRunning) {
            scheduledExecutorService?.shutdownNow()
            startSending()
        } else if (isRunning) {
            scheduledExecutorService?.shutdownNow()
            scheduledExecutorService = null
            startSending()
        }
    }

    private fun startSending() {
        isRunning = true
        val interval = Configuration.getInstance().generealConfig.hubHeartbeatInterval
        this.interval = interval
        logd(TAG, "♥ Start to send hub heartbeats with interval $interval")
        sendHeartbeat(HubHeartbeatNotificationType.APP_RESTART)
        // The initial delay equals the period, so the first periodic heartbeat comes one full
        // interval after the APP_RESTART one. An interval of zero or less makes
        // scheduleAtFixedRate throw IllegalArgumentException.
        scheduledExecutorService = (Executors.newScheduledThreadPool(1)).apply {
            scheduleAtFixedRate({
                sendHeartbeat(HubHeartbeatNotificationType.HEARTBEAT)
            }, interval.toLong(), interval.toLong(), TimeUnit.MINUTES)
        }
    }

    private fun stopSending() {
        isRunning = false
        // shutdownNow cancels the periodic task. stopSelf then leads to onDestroy, which releases
        // the wake lock.
        scheduledExecutorService?.shutdownNow()
        stopSelf()
    }

    override fun onDestroy() {
        wakeLock?.let {
            if (it.isHeld) {
                it.release()
            }
        }
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // when the app's task is removed...
        sendHeartbeat(HubHeartbeatNotificationType.APP_MANUALLY_STOPED)
        super.onTaskRemoved(rootIntent)
    }

    /**
     * Builds a fresh DTO on each call with the charging state, whether HUBAutoScanBLEService is
     * running, the current time and time zone, and an empty message. It is called both from the
     * service callbacks and from the scheduler thread.
     */
    private fun sendHeartbeat(hbType: HubHeartbeatNotificationType) {
        NetworkSender.getInstance().sendHubHeartBeat(
            this,
            HubHeartbeatDTO()
                .charging(GeneralUtils.isCharging(this))
                .message("")
                .scanActive(MyApp.instance.isMyServiceRunning(HUBAutoScanBLEService::class.java))
                .timestamp(Date())
                .timezone(timeZone)
                .notificationType(hbType)
        )
    }

    private fun stopApplication(appInFront: Boolean) {
        // The auto-stop heartbeat is sent before the scheduler is shut down and the service stops
        // itself.
        sendHeartbeat(HubHeartbeatNotificationType.APP_AUTO_STOPED)
        stopSending()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object {
        const val TAG = "HeartbeatService"
        /**
         * Callers start the service with these action strings, and onStartCommand matches them
         * exactly.
         */
        const val START_SENDING_HEARTBEAT = "hertbeat.service.start_sending_hb"
        const val STOP_SENDING = "hertbeat.service.stop_sending_hb"
        const val APP_RESTART = "hertbeat.service.app_restart"
        const val APP_IN_FOREGROUND = "hertbeat.service.app_in_foreground"
        const val ON_INTERVAL_UPDATED = "hertbeat.service.interval_updated"
    }
}
