/*
 * Runs a foreground service that drives HUBAutoScanBLEManager through start, stop and restart
 * actions sent by the companion helpers. onCreate goes foreground and calls setup on the shared
 * manager. onStartCommand records in Configuration whether automatic scanning runs, then
 * dispatches on the action. Start runs the manager tasks once, guarded by the static
 * isServiceStarted flag, and holds a partial wake lock. Stop disconnects, releases the lock and
 * stops the service.
 */
package com.ixrevo.services.bluetoothManager

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.PowerManager

import com.ixrevo.MyApp
import com.ixrevo.configuration.Configuration
import com.ixrevo.managers.Notifications

import kotlin.jvm.JvmStatic

import ixrevo.com.comutils.bluetooth.extensions.sendIxrevoBroadcast
import ixrevo.com.comutils.extensions.logd

class HUBAutoScanBLEService : Service() {

    private var wakeLock: PowerManager.WakeLock? = null
    private val TAG = "BluetoothV2Service"
    /**
     * Resolved on first use, which is the setup call in onCreate.
     */
    private val bleManager: HUBAutoScanBLEManager by lazy { HUBAutoScanBLEManager.shared(this) }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Going foreground in onCreate, before any command is handled, answers
        // startForegroundService on Android O and above.
        startForeground(
            Notifications.getForegroundNotificationId(),
            Notifications.createOrGetForegroundNotification(MyApp.instance)
        )
        bleManager.setup()

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action = intent?.action
        // Any action other than STOP records scanning as running, including a null action from a
        // sticky restart. A null or unknown action then matches no branch.
        Configuration.getInstance().generealConfig.setAutomaticScanRunning(action != STOP)
        logd(TAG, "onStartCommand with action $action")
        when (action) {
            START -> startService()
            STOP -> stopService()
            RESTART -> restartService()
        }
        return START_STICKY
    }

    /**
     * Delegates to stopService, so RESTART tears the service down the same way STOP does.
     */
    private fun restartService() {
        this.stopService()
    }

    private fun startService() {
        // isServiceStarted lives in the companion, so any repeated START returns early until
        // stopService resets the flag.
        if (isServiceStarted) return

        bleManager.runRequiredTasks()
        isServiceStarted = true
        // A partial wake lock with no timeout, released in stopService.
        wakeLock =
            (getSystemService(Context.POWER_SERVICE) as PowerManager).run {
                newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK, "EndlessService::lock"
                ).apply {
                    acquire()
                }
        }
        val broadcastIntent = Intent(SERVICE_STARTED)
        sendBroadcast(broadcastIntent)
    }

    private fun stopService() {
        bleManager.disconnectAndStopScan()
        wakeLock?.let {
            if (it.isHeld) {
                it.release()
            }
        }
        stopForeground(true)
        // Reset so that the next START runs the manager tasks again.
        isServiceStarted = false
        stopSelf()
    }

    /**
     * Sends an intent with the SERVICE_STARTED action through sendIxrevoBroadcast before the base
     * teardown.
     */
    override fun onDestroy() {
        sendIxrevoBroadcast(this, Intent(SERVICE_STARTED))
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        var isServiceStarted = false
        const val SERVICE_STARTED = "com.ixrevo.BluetoothV2Service.SERVICE_STARTED"
        const val SERVICE_STOPPED = "com.ixrevo.BluetoothV2Service.SERVICE_STARTED"
        const val SERVICE_STATUS = "com.ixrevo.BluetoothV2Service.SERVICE_STATUS"
        const val SERVICE_STATUS_RESPONSE = "com.ixrevo.BluetoothV2Service.SERVICE_STATUS_RESPONSE"
        private const val START = "start_service"
        private const val STOP = "stop_service"
        private const val RESTART = "restart_service"
        const val STATUS = "com.ixrevo.BluetoothV2Service.SERVICE_STATUS"

        @JvmStatic
        fun startService(context: Context) {
            openService(context, START)
        }
        @JvmStatic
        fun stopService(context: Context) {
            openService(context, STOP)
        }
        @JvmStatic
        fun restartService(context: Context) {
            openService(context, RESTART)
        }

        /**
         * On O and above this uses startForegroundService, which onCreate answers by calling
         * startForeground.
         */
        private fun openService(context: Context, action: String) {
            val intent = Intent(context, HUBAutoScanBLEService::class.java).apply {
                this.action = action
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }
    }
}
