/*
 * Runs an Android service that can be both bound and started, moves itself to the foreground on
 * its first start command, and scans for Bluetooth LE advertisements from one fixed device
 * address. onCreate gets the adapter and scanner and registers a receiver for adapter state
 * changes. When Bluetooth turns off the scan stops, and when it turns on the scan starts again.
 * Scan results go to one callback object that only logs device addresses, and that same instance
 * is passed to both startScan and stopScan. Bound clients reach the service instance through
 * LocalBinder and can call startScan and stopScan directly.
 */
package com.ixrevo.service

import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.IBinder
import android.util.Log

import com.ixrevo.service.notifications.ServiceNotification
import com.ixrevo.ui.MainActivity

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import ixrevo.com.comutils.bluetooth.extensions.registerIxrevoNotExportedReceiver
import ixrevo.com.comutils.bluetooth.mangers.BLECommunicationManager

import timber.log.Timber

class SampleService : Service(), CoroutineScope by CoroutineScope(Dispatchers.Default) {

    /**
     * Guards commandStart so the foreground notification and startForeground run once per service
     * instance; later start commands only log.
     */
    private var isRunningInForeground = false
    private lateinit var btAdapter: BluetoothAdapter
    private lateinit var btScanner: BluetoothLeScanner
    private var mReceiver: BroadcastReceiver? = null

    /**
     * Balanced mode sits between the low-power and low-latency scan modes; the settings are built
     * once and reused on every startScan.
     */
    private val scanSettings: ScanSettings = ScanSettings
        .Builder()
        .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
        .build()
    // Binder given to clients
    private val mBinder = LocalBinder()
    /**
     * Class used for the client Binder.
     */
    inner class LocalBinder : Binder() {
        val service: SampleService
            // Return this instance of SampleService so clients can call public methods
            get() = this@SampleService
    }
    /**
     * Every client gets the same binder, and its getter returns this running instance.
     */
    override fun onBind(intent: Intent): IBinder {
        return mBinder
    }

    override fun onCreate() {
        Log.i(javaClass.name, "$TAG onCreate")
        super.onCreate()
        // The adapter is captured here, and the scanner here or on the first startScan once it is
        // available. startScan and stopScan must not run before onCreate, or the lateinit access throws.
        val bluetoothManager = applicationContext.getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
        btAdapter = bluetoothManager.adapter
        // getBluetoothLeScanner returns null while the adapter is off, so btScanner can stay
        // uninitialized here until startScan retries.
        btAdapter.bluetoothLeScanner?.let { btScanner = it }
        mReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent?.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                    // The Int.MIN_VALUE default means a missing extra matches no branch; the
                    // STATE_TURNING_ON and STATE_TURNING_OFF states are also ignored.
                    when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, Int.MIN_VALUE)) {
                        BluetoothAdapter.STATE_OFF -> {
                            Timber.i("$TAG State OFF")
                            stopScan()
                        }
                        BluetoothAdapter.STATE_ON -> {
                            Timber.i("$TAG State ON")
                            startScan()
                        }
                    }
                }
            }
        }
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        // The receiver is registered on the application context, so onDestroy unregisters it from
        // that same context.
        applicationContext.registerIxrevoNotExportedReceiver(mReceiver!!, filter)
    }

    /**
     * The scan is stopped first so the callback does not stay registered with the scanner after
     * the service is destroyed.
     */
    override fun onDestroy() {
        stopScan()
        super.onDestroy()
        applicationContext.unregisterReceiver(mReceiver)
    }
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        Log.i(javaClass.name, "$TAG onStartCommand $intent")
        commandStart()

        // If the system kills the process, the service is not recreated until something starts it
        // again explicitly.
        return START_NOT_STICKY
    }

    private fun commandStart() {
        //Set to Foreground
        if (!isRunningInForeground) {
            Log.i(javaClass.name, "$TAG !isRunningInForeground")
            isRunningInForeground = true
            ServiceNotification.createNotification(this, MainActivity::class.java)
        } else{
            Log.i(javaClass.name, "$TAG already isRunningInForeground")
        }
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        Log.i(javaClass.name, "$TAG onTaskRemoved $rootIntent")
        super.onTaskRemoved(rootIntent)
    }




    /**
     * A single instance is required because stopScan identifies the running scan by this callback
     * reference; a new object per start could not be stopped.
     */
    private val advertisingTracker = object : ScanCallback() {

        val address = BLECommunicationManager.getRemoteDeviceAddress()

        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            Timber.i("$TAG advertisingTracker onBatchScanResults ${results.map { it.device.address }.joinToString()}")
        }

        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            Timber.i("$TAG advertisingTracker onScanResult: ${result?.device?.address}")
        }

        override fun onScanFailed(errorCode: Int) {
            Timber.i("$TAG advertisingTracker onScanFailed")
        }


    }

    fun startScan() {
        val filters: MutableList<ScanFilter> = ArrayList()
        // Only advertisements from this one address pass the filter and reach the callback.
        filters.add(ScanFilter.Builder().setDeviceAddress("C0:EE:40:72:E5:D6").build())
        // Lazy scanner lookup: if Bluetooth is still off the scanner is null and the method
        // returns before scanning or logging.
        if (!::btScanner.isInitialized) btScanner = btAdapter.bluetoothLeScanner ?: return

        btScanner.startScan(
            filters  ,
            scanSettings,
            advertisingTracker
        )

        Timber.i("$TAG after startScan")
    }
    fun stopScan() {
        // Returns early if no scanner was ever obtained or the adapter is disabled; on the
        // STATE_OFF broadcast path the adapter is already off, so this call does nothing.
        if (!::btScanner.isInitialized || !btAdapter.isEnabled) return
        btScanner.stopScan(advertisingTracker)
    }

    companion object {
        private const val TAG = "SampleService"
    }
}
