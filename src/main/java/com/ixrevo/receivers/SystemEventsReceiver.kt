/*
 * Sorts app-wide broadcasts by action string and hands each one to a handler. The handlers restart
 * the app, stop services on logout, track whether an activity is in front, react to changed config
 * keys, start the launcher UI and report login success. Most handlers read the Configuration
 * singleton and turn it into a command for HeartbeatService, a start or stop of the auto-scan
 * service, or a schedule or cancel of MyApp's restart job. restartApp reads the foreground flag
 * that the FOREGROUND and BACKGROUND actions set. That flag reflects only events seen by this same
 * receiver instance.
 */
package com.ixrevo.receivers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.SystemClock
import androidx.core.content.ContextCompat
import com.ixrevo.MyApp
import com.ixrevo.configuration.Configuration
import com.ixrevo.services.HeartbeatService
import com.ixrevo.services.bluetoothManager.HUBAutoScanBLEService
import ixrevo.com.comutils.bluetooth.extensions.registerIxrevoNotExportedReceiver
import ixrevo.com.comutils.bluetooth.extensions.sendIxrevoBroadcast
import ixrevo.com.comutils.bluetooth.extensions.unregisterIxrevoBroadcastReceiver
import ixrevo.com.comutils.extensions.logd
import kotlin.system.exitProcess

class SystemEventsReceiver : BroadcastReceiver() {

    /**
     * Belongs to this instance only. It stays false until a FOREGROUND action reaches this same
     * object.
     */
    private var appInFront = false

    override fun onReceive(context: Context, intent: Intent) {
        // Actions that are not listed here are ignored.
        when (intent.action) {
            "safe.caretacker.application.restart.action" -> restartApp()
            "safebeing.LOGOUT" -> handleLogout()
            "app.safebeing.activity.FOREGROUND" -> {
                appInFront = true
            }
            "app.safebeing.activity.BACKGROUND" -> {
                appInFront = false
            }
            "safe_user_config_changed" -> {
                onUserConfigChange(intent)
            }
            "safe_device_config_changed" -> {
                onDeviceConfigChange(intent)
            }
            START_UI -> {
                startUI()
            }
            "login_broadcast" -> {
                handleLoginBroadcast(intent)
            }
        }

    }

    private fun handleLoginBroadcast(intent: Intent) {
        intent.getBooleanExtra("login_broadcast_status", false)
        MyApp.instance.onLoginSuccess()
    }

    private fun startUI() {
        val pm: PackageManager = MyApp.instance.packageManager
        val intentSDD: Intent? = pm.getLaunchIntentForPackage(
            MyApp.instance.packageName)
        // This relies on the package having a launch activity, because a null result makes the !!
        // throw.
        intentSDD!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        MyApp.instance.startActivity(intentSDD)
    }

    /**
     * Each flag is read before clearConfiguration runs, so the services that the old configuration
     * started are stopped first.
     */
    private fun handleLogout() {
        logd(TAG, "♦ Handle logout")
        if (Configuration.getInstance().generealConfig.isAutomaticScanRunning) {
            HUBAutoScanBLEService.stopService(MyApp.instance)
        }
        if(Configuration.getInstance().generealConfig.hubHeartbeatEnabled) {
            ContextCompat.startForegroundService(
                MyApp.instance, Intent(MyApp.instance, HeartbeatService::class.java).apply {
                    action = "hertbeat.service.stop_sending_hb"
                })
        }
        if (Configuration.getInstance().generealConfig.hubRestartEnabled) {
            MyApp.instance.cancelRestartJob()
        }
        Configuration.getInstance().generealConfig.clearConfiguration()
    }

    private fun onDeviceConfigChange(intent: Intent) {
        logd(TAG, "♦ Device Config  Changed")
        // The two restart keys lead to one rescheduling; every other key is handled on its own.
        val changedConfigsKeys = intent.getStringArrayExtra("changed_config")?.asList()
            ?.distinctBy { if (it.startsWith("device.hub.restart")) "device.hub.restart" else it }
        // Example: for ["device.hub.restart.interval.minutes", "device.hub.restart.enabled",
        // "device.hub.heartbeat.interval"], the dedupe keeps the interval key and the heartbeat
        // key. Only handleRestartIntervalChange and handleHBIntervalChange run. A missing extra
        // does nothing.
        changedConfigsKeys?.forEach {
            when (it) {
                "device.hub.restart.enabled" -> handleRestartedEnable()
                "device.hub.restart.interval.minutes" -> handleRestartIntervalChange()
                "device.hub.heartbeat.enable" -> handleHeartbeatEnable()
                "device.hub.heartbeat.interval" -> handleHBIntervalChange()
            }
        }
    }

    private fun handleHeartbeatEnable() {
        logd(TAG,
            "♦ Heartbeat enable changed to ${Configuration.getInstance().generealConfig.hubHeartbeatEnabled}")
        // The start-or-stop choice is made from the value already saved in configuration, not from
        // anything in the intent.
        ContextCompat.startForegroundService(
            MyApp.instance, Intent(MyApp.instance, HeartbeatService::class.java).apply {
                action = if (Configuration.getInstance().generealConfig.hubHeartbeatEnabled) {
                    "hertbeat.service.start_sending_hb"
                } else {
                    "hertbeat.service.stop_sending_hb"
                }
            })

    }

    private fun handleRestartIntervalChange() {
        logd(TAG,
            "♦ Restart interval changed to ${Configuration.getInstance().generealConfig.hubRestartIntervalInMinutes}")
        // This handler only logs the new value and leaves the rescheduling to MyApp.
        MyApp.instance.scheduleRestartJobIfNeeded()
    }

    private fun handleRestartedEnable() {
        logd(TAG,
            "♦ Restart enable changed to ${Configuration.getInstance().generealConfig.hubRestartEnabled}")
        // Enabled schedules the restart job and disabled cancels it, so the job follows the saved
        // flag.
        if (Configuration.getInstance().generealConfig.hubRestartEnabled) {
            MyApp.instance.scheduleRestartJobIfNeeded()
        } else {
            MyApp.instance.cancelRestartJob()
        }
    }

    private fun onUserConfigChange(intent: Intent) {
        logd(TAG, "♦ User Config  Changed")
        val changedConfigsKeys = intent.getStringArrayExtra("changed_config")?.asList()
            ?.distinctBy {
                // Restart and heartbeat keys are grouped here too, but only the auto-scan key is
                // acted on, and the grouping never merges it.
                if (it.startsWith("device.hub.restart")) "device.hub.restart"
                else if (it.startsWith("device.hub.heartbeat")) "device.hub.heartbeat"
                else it
            }
        changedConfigsKeys?.forEach {
            when (it) {
                "hub.auto.scan.enabled" -> handleAutoScanEnable()
            }
        }
    }

    private fun handleHBIntervalChange() {
        logd(TAG,
            "♦ Heartbeat interval changed to ${Configuration.getInstance().generealConfig.hubHeartbeatInterval}")
        ContextCompat.startForegroundService(
            MyApp.instance, Intent(MyApp.instance, HeartbeatService::class.java).apply {
                action = "hertbeat.service.interval_updated"
            })
    }

    /**
     * Starts nothing. If permanent hub mode is on or the user is a HUB member, it returns early.
     * Otherwise it stops a running auto scan and cancels the restart job.
     */
    private fun handleAutoScanEnable() {
        logd(TAG,
            "♦ Auto Scan changed to " + (Configuration.getInstance().generealConfig.isPermanentHubModeEnabled
                || Configuration.getInstance().userConfig.isHUBMember))

        if (Configuration.getInstance().generealConfig.isPermanentHubModeEnabled || Configuration
                .getInstance().userConfig.isHUBMember
        ) {
            return
        }

        if (Configuration.getInstance().generealConfig.isAutomaticScanRunning) {
            HUBAutoScanBLEService.stopService(MyApp.instance)
        }

        if (Configuration.getInstance().generealConfig.hubRestartEnabled) {
            MyApp.instance.cancelRestartJob()
        }
    }

    /**
     * First tells HeartbeatService about the restart and whether the app was in front. Then it
     * waits for a SERVICE_STARTED broadcast, and finally restarts the auto-scan service if it was
     * running.
     */
    private fun restartApp() {
        logd(TAG, "♦ Start Restart: app in Foreground: $appInFront")
        ContextCompat.startForegroundService(
            MyApp.instance, Intent(MyApp.instance, HeartbeatService::class.java).apply {
                action = "hertbeat.service.app_restart"
                putExtra("hertbeat.service.app_in_foreground", appInFront)
            })
        val receiver: BroadcastReceiver = object: BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Unregisters first so that a repeated SERVICE_STARTED broadcast cannot schedule a
                // second alarm or exit again.
                MyApp.instance.unregisterIxrevoBroadcastReceiver(this)
                val alarmManager: AlarmManager = MyApp.instance.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val alarmIntent = Intent(MyApp.instance, AlarmReceiver::class.java).apply {
                    putExtra(START_UI, appInFront)
                }

                // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces
                // its START_UI extra on each restart.
                val pendingIntent = PendingIntent.getBroadcast(
                    MyApp.instance,
                    0,
                    alarmIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )

                // 5 * 1000 = 5000 ms after now on the boot-relative clock, so the alarm fires even
                // if the device is asleep.
                alarmManager.set(
                    AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + 5 * 1000,
                    pendingIntent
                )
                if (!appInFront) {
                    // The alarm is held by AlarmManager, so it still reaches AlarmReceiver after
                    // the process exits. There START_UI is false, so it only logs.
                    exitProcess(0)
                } else {
                    // ask the running activities to stop
                    val stopFilter = Intent("app.safebeing.activity.ACTION_STOP")
                    MyApp.instance.sendIxrevoBroadcast(stopFilter)
                }
            }
        }
        // The receiver is registered before the auto-scan restart below, so it is already
        // listening if that restart leads to a SERVICE_STARTED broadcast.
        MyApp.instance.registerIxrevoNotExportedReceiver(
            receiver, IntentFilter(
                "com.ixrevo.BluetoothV2Service.SERVICE_STARTED"
            )
        )
        if (Configuration.getInstance().generealConfig.isAutomaticScanRunning) {
            HUBAutoScanBLEService.restartService(MyApp.instance)
        }
    }

    companion object {
        const val TAG = "SystemEventsReceiver"
        /**
         * Serves both as an action handled in onReceive and as the extra key that AlarmReceiver
         * reads.
         */
        const val START_UI = "SystemEventsReceiver.START_UI"
    }
}
