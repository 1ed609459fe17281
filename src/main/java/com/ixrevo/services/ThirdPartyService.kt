/*
 * Runs a sticky foreground service for third-party BLE devices, driven by START and STOP commands
 * stored as JSON under the SST extra. onCreate arms a one-minute alarm that resends START, goes
 * foreground and listens for Bluetooth adapter changes, which resume or drop BLEManager
 * connections. START holds a partial wake lock and runs BLEManager tasks. STOP releases the lock,
 * cancels the alarm and stops the service. onDestroy asks RestartThirdParty to revive the service
 * when the last status was START.
 */
package com.ixrevo.services

import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import android.os.PowerManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrevo.MyApp
import com.ixrevo.constants.PrefsHelper
import com.ixrevo.constants.extensions.putObject
import com.ixrevo.managers.BluetoothAdapterStateReceiver
import com.ixrevo.managers.Notifications
import com.ixrevo.managers.ble.BLEManager
import com.ixrevo.utils.Resolving

import ixrevo.com.comutils.bluetooth.extensions.registerIxrevoNotExportedReceiver
import ixrevo.com.comutils.extensions.logi

import timber.log.Timber

class ThirdPartyService : Service(), BluetoothAdapterStateReceiver.BluetoothAdapterStateListener {

    companion object {

        const val SST = "SSTS"

        /**
         * Sends START only when a third-party bond exists. The context is cast to Activity, so any
         * other Context type throws.
         */
        @JvmStatic
        fun start(context: Context) {
            if (PrefsHelper.isBondedToAnyThirdParty()) {
                val intent = Intent(context, ThirdPartyService::class.java)
                intent.putObject(SST, ServiceStatus.START)
                (context as Activity).startService(intent)
            }
        }

        /**
         * Sends STOP without a bond check. If the service is not running, onCreate runs first and
         * arms the alarm, and STOP then cancels it.
         */
        @JvmStatic
        fun stop(context: Context) {
            val intent = Intent(context, ThirdPartyService::class.java)
            intent.putObject(SST, ServiceStatus.STOP)
            (context as Activity).startService(intent)
        }
    }

    enum class ServiceStatus {
        START, STOP
    }

    // Variables
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Read by onDestroy to decide whether to restart the service.
     */
    private var status: ServiceStatus? = null

    // Dependencies
    private val bleManager: BLEManager by Resolving(BLEManager::class.java)
    private val bluetoothAdapterStateReceiver = BluetoothAdapterStateReceiver(this)

    private fun getNotificationId() = Notifications.getForegroundNotificationId()

    override fun onBind(intent: Intent?) = null

    override fun onCreate() {
        super.onCreate()
        log("ThirdPartyService created!")
        restartServiceByAlarmManagerToWakeUpApp()
        // API levels O and above use the shared app notification. Older ones use a bare
        // Notification with id 5.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) moveToForeground()
        else startForeground(5, Notification())
        applicationContext.registerIxrevoNotExportedReceiver(bluetoothAdapterStateReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
    }

    override fun onBluetoothAdapterConnected() {
        Timber.i("ThirdPartyService onBluetoothAdapterConnected")
        bleManager.resumeAutoConnect()
    }

    override fun onBluetoothAdapterDisconnected() {
        Timber.i("ThirdPartyService onBluetoothAdapterDisconnected")
        bleManager.stopScanAndAllConnections(false)
    }

    /**
     * Arms the alarm only when any of the seven stored device addresses is set. Each firing
     * reaches onStartCommand as a START command.
     */
    private fun restartServiceByAlarmManagerToWakeUpApp() {
        if (PrefsHelper.andPulseOximeterMacAddress != null || PrefsHelper.bpMacAddress != null ||
            PrefsHelper.wsMacAddress != null || PrefsHelper.wsIndieMacAddress != null || PrefsHelper.indiePulseOximeterMacAddress != null ||
            PrefsHelper.glucometerIndieMacAddress != null || PrefsHelper.weightHesleyMacAddress != null
        ) {
            log("Set alarm manager to wake up app and restart service in 1 min...")
            val intent = Intent(this, ThirdPartyService::class.java)
            intent.putObject(SST, ServiceStatus.START)
            val pendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            val am = getSystemService(ALARM_SERVICE) as AlarmManager
            // Cancelling first keeps a single repeating alarm for this request code and intent.
            am.cancel(pendingIntent)
            // Starts now and repeats every 60 * 1000 = 60000 ms.
            am.setRepeating(
                AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
                60 * 1000.toLong(), pendingIntent
            )
        }
    }

    private fun moveToForeground() {
        log("Moving service to Foreground")
        startForeground(getNotificationId(), Notifications.createOrGetForegroundNotification(MyApp.instance))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // A null intent after a sticky restart leaves status null and falls to the empty branch.
        // So does a missing extra, because Gson returns null for null input.
        status = intent?.let {
            Gson().fromJson<ServiceStatus>(it.getStringExtra(SST), object : TypeToken<ServiceStatus>() {}.type)
        }
        when (status) {
            ServiceStatus.START -> {
                // A lock is made only when none is held, so repeated alarm-driven STARTs do not
                // stack locks. acquire has no timeout, so the lock lasts until STOP.
                if (wakeLock?.isHeld != true) wakeLock = (getSystemService(Context.POWER_SERVICE) as PowerManager).run {
                    newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "EndlessService::lock").apply {
                        acquire()
                    }
                }
                bleManager.runRequiredTasks()
            }
            // The cancel intent lacks the SST extra, but PendingIntent matching ignores extras, so
            // it still finds the alarm set in onCreate.
            ServiceStatus.STOP -> {
                wakeLock?.run {
                    if (isHeld) {
                        release()
                    }
                }
                (getSystemService(ALARM_SERVICE) as AlarmManager).cancel(
                    PendingIntent.getService(this, 0, Intent(this, ThirdPartyService::class.java), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                )
                stopForeground(true)
                // onDestroy then sees STOP and requests no restart.
                stopSelf()
            }
            else -> {}
        }
        // Sticky: if the system kills the service, it may recreate it and deliver a null intent.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()

        log("Destroying service with status $status..")

        applicationContext.unregisterReceiver(bluetoothAdapterStateReceiver)
        // The receiver is unregistered in every case. Only a last status of START leads to
        // RestartThirdParty.start.
        if (status != ServiceStatus.START) return
        log("Trying to restart it")
        RestartThirdParty.start(this)
    }

    fun log(message: String) {
        logi("ThirdPartyService", "⚡️ $message")
    }
}
