/*
 * Manages one Bluetooth LE peripheral: it finds the device by scanning when no address is
 * configured, or otherwise binds to BLEService to connect to it. It also passes connection state,
 * received messages and characteristic notifications on to the inherited listeners. The
 * configuration must be set before connect, because connect reads the lateinit bleConfig and the
 * scan callback reads sender.config. connect gets the adapter and either starts a scan, whose
 * match or timeout ends it, or binds the service; it also installs a sender listener so that each
 * sent message pulls the next queued one. The scanning flag, the current scan callback, the bound
 * bluetoothLeService and isRefreshing are shared by the scan, bind, refresh and disconnect paths.
 */
package ixrevo.com.comutils.bluetooth.mangers

import android.app.AlarmManager
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.Looper
import android.os.IBinder
import android.os.ParcelUuid
import android.os.PowerManager
import androidx.core.app.AlarmManagerCompat
import java.lang.ref.WeakReference
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import ixrevo.com.comutils.bluetooth.model.BluetoothLEConfiguration
import ixrevo.com.comutils.bluetooth.model.CommunicationType
import ixrevo.com.comutils.bluetooth.model.Configuration
import ixrevo.com.comutils.bluetooth.model.Message
import ixrevo.com.comutils.bluetooth.model.RemoteDeviceInfo
import ixrevo.com.comutils.bluetooth.model.SmallBLEMessage
import ixrevo.com.comutils.bluetooth.receivers.BLEService
import ixrevo.com.comutils.bluetooth.receivers.CommunicationDispatcher
import ixrevo.com.comutils.bluetooth.senders.BLESender
import ixrevo.com.comutils.bluetooth.senders.SenderListener
import ixrevo.com.comutils.extensions.formattedDate
import ixrevo.com.comutils.extensions.loge
import ixrevo.com.comutils.extensions.logd
import ixrevo.com.comutils.extensions.logi
import ixrevo.com.comutils.extensions.logw
import ixrevo.com.comutils.logger.Logger
import timber.log.Timber

object BLECommunicationManager : CommunicationManager() {

    /**
     * Key looked up in the advertised manufacturer-specific data: a device qualifies when the
     * entry under this key, or under key 89, is an empty byte array.
     */
    val COMPANY_ID = 0x6C7
    /**
     * Base scan callback; callbackId taken from the current millisecond clock gives each instance
     * its own log tag, and logcounter counts non-matching results since the last match.
     */
    open class BleScannerCallback() : ScanCallback() {

        /**
         * Checked first in every result handler; startScanning sets it true and stopScanning sets
         * it false, so results delivered after stopScan are dropped.
         */
        var active: Boolean = false
        protected val callbackId = System.currentTimeMillis()
        open val TAG1: String = "${TAG}:Callback:$callbackId"

        open val latency = 200L
        var logcounter: Int = 0
    }



    /**
     * The callback startScanning registers. It accepts a result only if the service UUIDs include
     * sender.config.serviceUUID and the manufacturer data has an empty entry under COMPANY_ID or
     * 89.
     */
    class BleScannerNewCallback() : BleScannerCallback() {

        override val TAG1: String
            get() = "${TAG}:BleScannerNewCallback:${callbackId}"

        override val latency: Long
            get() = 200L

        /**
         * result!! throws if the platform passes null; the name check below only logs and does not
         * affect acceptance.
         */
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            if (!active) return

            if (result!!.scanRecord?.deviceName?.lowercase(Locale.ROOT)?.contains("ixrevo") == true) {
                logi(
                    TAG,
                    "onBatchScanResults: ${result.scanRecord?.deviceName} - ${
                        result.scanRecord?.manufacturerSpecificData?.get(
                            COMPANY_ID
                        )?.toList()
                    } - ${result.device.address} "
                )
            }

            // Accept devices advertising our service UUID with empty manufacturer data for COMPANY_ID or id 89
            val filteredMatch =
                if (result.scanRecord?.serviceUuids != null && result.scanRecord?.manufacturerSpecificData != null && result.scanRecord?.serviceUuids?.contains(
                        ParcelUuid(sender.config.serviceUUID)
                    ) == true && (result.scanRecord?.manufacturerSpecificData?.get(COMPANY_ID)?.contentEquals(
                        byteArrayOf()
                    ) == true || result.scanRecord?.manufacturerSpecificData?.get(89)
                        ?.contentEquals(byteArrayOf()) == true)
                ) {
                    result
                } else {
                    null
                }

            logw(TAG1, "On filtered scan result [${filteredMatch?.device?.address} - ${filteredMatch?.device?.name} - ${filteredMatch?.scanRecord?.manufacturerSpecificData}]")
            // Example: UUIDs [config UUID] with data {COMPANY_ID: []} matches; {COMPANY_ID: [1]}
            // with no entry under 89 gives null and only bumps logcounter. The scanning check
            // means only the first match after a start is reported.
            if (filteredMatch != null && scanning) {
                logd(TAG1, "On scan result found: ${filteredMatch.device.address}}")

                // Stopping first clears scanning and the callback before listeners run, so a
                // listener that starts a connection sees the scan ended.
                stopScanning()
                logcounter = 0
                listeners.forEach {

                    it.onDevicesFound(
                    arrayOf(
                        filteredMatch.device.address
                    )
                )
            }
                // Replaced on every match, so it holds only the latest device.
                foundDevices = listOf(filteredMatch.device)
            } else {
                logcounter++
            }
        }

        /**
         * Filters, keeps the first result per address and sorts by signal strength. Example:
         * A(-70), B(-50), A(-60) gives A(-70), B(-50), which sorts to [B, A], so listeners get the
         * strongest first.
         */
        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            super.onBatchScanResults(results)
            if (!active) return

            val filteredMatches = results
                .filter {


                    if (it.scanRecord?.deviceName?.lowercase(Locale.ROOT)?.contains("ixrevo") == true) {
                        logi(
                            TAG,
                            "onBatchScanResults: ${it.scanRecord?.deviceName} - ${
                                it.scanRecord?.manufacturerSpecificData?.get(
                                    COMPANY_ID
                                )?.toList()
                            } - ${it.device.address} "
                        )
                    }

                    // Same acceptance rule as in onScanResult
                    it.scanRecord?.serviceUuids != null && it.scanRecord?.manufacturerSpecificData != null && it.scanRecord?.serviceUuids?.contains(
                        ParcelUuid(sender.config.serviceUUID)
                    ) == true && (it.scanRecord?.manufacturerSpecificData?.get(COMPANY_ID)
                        ?.contentEquals(
                            byteArrayOf()
                        ) == true || it.scanRecord?.manufacturerSpecificData?.get(89)
                        ?.contentEquals(byteArrayOf()) == true)

                }
                .distinctBy { it.device.address }
                .sortedByDescending { it.rssi }

            logw(TAG1, "On filtered scan result ${filteredMatches.joinToString { "[${it.device.address} - ${it.device.name} - ${it.scanRecord?.manufacturerSpecificData}]" }}")
            if (filteredMatches.isNotEmpty() && scanning) {
                logd(
                    TAG1,
                    "On scan result found: ${filteredMatches.joinToString { it.device.address }}"
                )
                stopScanning()
                logcounter = 0
                listeners.forEach {
                    it.onDevicesFound(filteredMatches.map { it.device.address }
                        .toTypedArray())
                }
                foundDevices = filteredMatches.map { it.device }
            } else {
                logcounter++
            }
        }

        /**
         * Only reports failure: scanning stays true and the pending timeout still runs
         * stopScanning later, so startScanning returns early until then.
         */
        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            Logger.e(TAG1, "BLE Scan Failed with code $errorCode")

            connectionStatus = DISCONNECTED

            listeners.forEach {
                it.onConnectionFailed()
            }
        }

    }


    override val method: String
        get() = "band"

    override val sender by lazy { BLESender }

    /**
     * Main-looper handler that runs the scan timeout and the delayed service bind.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private var foundDevices: List<BluetoothDevice>? = null

    /**
     * Set true by refreshConnection; nothing in this object resets it.
     */
    var appReadyForeScan = false

    /**
     * Assigned by serviceConnection when the bind completes and cleared on unbind, disconnect and
     * refresh; while it is null, the calls made through ?. do nothing.
     */
    var bluetoothLeService: BLEService? = null


    /**
     * Assigned only in connect; scanning and connectDevice throw
     * UninitializedPropertyAccessException if they run before connect.
     */
    private lateinit var bluetoothAdapter: BluetoothAdapter

    /**
     * Written by the configuration setter. The local val of the same name in setConfiguration does
     * not assign this field.
     */
    private lateinit var bleConfig: BluetoothLEConfiguration
    /**
     * Guards startScanning against a second start and gates the callbacks' reporting.
     */
    private var scanning = false
    private var bleScannerCallback: BleScannerCallback? = null

    private var deviceAddress: String? = null


    /**
     * Any configuration that is not a BluetoothLEConfiguration throws ClassCastException here.
     */
    override var configuration: Configuration
        get() = bleConfig
        set(value) {
            bleConfig = value as BluetoothLEConfiguration
        }

    /**
     * A retry message is stored first and then read back by id, so the sender gets the stored
     * copy, and nothing is sent if the lookup returns null. A non-retry message skips storage and
     * onMessageSendStarted.
     */
    override fun sendMessage(message: Message) {
        if (message.shouldRetry) {
            messagesDB.insert(message)
            listeners.forEach { it.onMessageSendStarted(message) }
            messagesDB.retrieveMessage(message.id)?.let {
                sender.sendMessage(it)
            }
        } else {
            sender.sendMessage(message)
        }

    }

    fun onMessageReceived(message: Message) {
        Timber.i("BLECommunicationManager onMessageReceived")
        listeners.forEach { it.onMessageReceived(message) }
    }

    override fun confirmMessageReceived(id: Int) {
        TODO("not implemented")
    }


    private lateinit var wakeLock: PowerManager.WakeLock


    private const val TAG = "BLECommunicationManager"


    /**
     * While the device info is unread and the service is bound, the event is held back: a matching
     * address only sets aclConnectionEventOccur. With no bound service this early return is not
     * taken.
     */
    override fun onRemoteDeviceConnected(
        deviceName: String?,
        deviceAddress: String?,
        context: Context
    ) {
        if (!RemoteDeviceInfo.isReady && (bluetoothLeService != null && bluetoothLeService?.isDeviceInfRead() == false)) {

            if (remoteDeviceAddress == deviceAddress) {
                aclConnectionEventOccur = true
            }
            return
        }

        if (deviceName != null) {
            logd(
                TAG,
                "BLECommunicationManager onRemoteDeviceConnected $deviceName${remoteDeviceName}"
            )
        }

        // Listeners are re-notified only for the configured address when the status is already
        // CONNECTED; the base class always gets the event.
        if (remoteDeviceAddress == deviceAddress && connectionStatus == CONNECTED) {
            Timber.i("BLECommunicationManager onRemoteDeviceConnected before notifyConnectionStateChanged")
            notifyConnectionStateChanged(true)
        }

        super.onRemoteDeviceConnected(deviceName, deviceAddress, context)
    }

    override fun onRemoteDeviceDisconnected(
        deviceName: String?,
        deviceAddress: String?,
        context: Context
    ) {
        logd(
            TAG,
            "BLECommunicationManager hmmm onRemoteDeviceDisconnected from $deviceName at address: $deviceAddress is Refreshing $isRefreshing"
        )

        // A null name fails the first test; for a matching name with Bluetooth on, a rebind is
        // scheduled 5 s later and the refresh guard is cleared.
        if (deviceName?.contains("Ixrevo", true) == true &&
            deviceName.contains("", true) &&
            CommunicationDispatcher.isBluetoothOn()
        ) {
            logd(TAG, "in if Ixrevo onRemoteDeviceDisconnected")
            startBLEServiceConnectionWithDelay(context)

            isRefreshing = false
        }

        super.onRemoteDeviceDisconnected(deviceName, deviceAddress, context)
    }

    /**
     * Copies the name, address and DFU flag into manager state and gives the sender the config,
     * whose serviceUUID the scan filter uses.
     */
    override fun setConfiguration(configuration: Configuration, context: Context) {
        super.setConfiguration(configuration, context)
        val bleConfig = (configuration) as BluetoothLEConfiguration
        remoteDeviceName = bleConfig.deviceName
        remoteDeviceAddress = bleConfig.deviceAddress
        sender.config = bleConfig
        connectAfterDFU = bleConfig.reconnectAfterDFU
    }

    /**
     * A null or empty configured address means scan, and any other address means bind directly.
     * The sender listener is replaced on every connect, so only the latest one gets callbacks.
     */
    override fun connect(context: Context, isHesleyScaleRunning: Boolean) {

        Timber.i("BLECommunicationManager connect")
        super.connect(context, isHesleyScaleRunning)
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

        bluetoothAdapter = bluetoothManager.adapter
        connectionStatus = CONNECTING
        if (bleConfig.deviceAddress.isNullOrEmpty()) {
            Timber.i("BLECommunicationManager startScanning")
            startScanning()
        } else {
            Timber.i("BLECommunicationManager startBLEServiceConnection")
            startBLEServiceConnection(context, isHesleyScaleRunning)
        }
        sender.listener = object : SenderListener {
            override fun onMessageSendFailed(id: Int) {
                listeners.forEach { it.onMessageSendFailed(messagesDB.retrieveMessage(id)) }

            }

            override fun onMessageProcessingStarted(message: Message) {
                messagesDB.updatedNextAttempt(message)
            }

            // sendNext is called here without a context, so in the DISCONNECTED branch no
            // reconnect happens from this path.
            override fun onMessageSent() {
                sendNext()
            }
        }
    }

    /**
     * Sends at most one queued BLE message per call, and the chain goes on through onMessageSent.
     * A reconnect happens only when disconnected and a context is given; CONNECTING only logs.
     */
    override fun sendNext(context: Context?) {
        if (remoteConnected) {
            messagesDB.popMessage(CommunicationType.BLE)?.let { message ->
                logd(TAG, "Send next message $message")
                sender.sendMessage(message)
            }
        } else if (connectionStatus == DISCONNECTED) {
            logi(TAG, "Remote device Disconnected")
            context?.let {
                connect(it, false)
            }
        } else if (connectionStatus == CONNECTING) {
            logi(TAG, "Remote device is connection, wait")
        }
    }


    /**
     * Calling it twice does no harm, because the second call finds the callback null and only
     * resets the flag. The pending timeout is not removed here, so after an early match it still
     * runs later.
     */
    fun stopScanning() {
        logw(TAG, "${bleScannerCallback?.TAG1} stop scanning")
        scanning = false
        bleScannerCallback?.let {
            bluetoothAdapter.bluetoothLeScanner.stopScan(bleScannerCallback)
            it.active = false
        }
        bleScannerCallback = null
    }


    /**
     * Scan timeout. onNoDevicesFound fires only if no remote address was set meanwhile, for
     * example by connectDevice or setConfiguration.
     */
    private val cancelScanningTask = Runnable {
        stopScanning()
        if (remoteDeviceAddress.isNullOrEmpty()) {
            listeners.forEach { it.onNoDevicesFound() }
        }
    }

    /**
     * The old timeout is removed before a new one is posted. The filter list is empty, so every
     * advertisement reaches the callback and matching is done in code.
     */
    private fun startScanning() {
        Timber.i("BLECommunicationManager startScanning")
        if (scanning)
            return

        scanning = true
        handler.removeCallbacks(cancelScanningTask)

        val filters = mutableListOf<ScanFilter>()

        bleScannerCallback = BleScannerNewCallback().apply { active = true }
        val settings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .build()
        Timber.i("BLECommunicationManager startScan")


        bluetoothAdapter.bluetoothLeScanner.startScan(filters, settings, bleScannerCallback)
        // postDelayed takes milliseconds: a scanTimeOut of 10000 with no match ends the scan after
        // 10 s and may report no devices.
        handler.postDelayed(cancelScanningTask, bleConfig.scanTimeOut)

    }

    /**
     * Rebuilt by each bind method; the service gets AUTO_CONNECT false plus the scale-running
     * flag.
     */
    private var gattServiceIntent: Intent? = null

    // Code to manage Service lifecycle.
    private val serviceConnection: ServiceConnection = object : ServiceConnection {

        override fun onServiceConnected(componentName: ComponentName, service: IBinder) {
            // The cast throws ClassCastException if the binder is not a
            // BLEService.BLEServiceBinder.
            bluetoothLeService = (service as BLEService.BLEServiceBinder).service
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            Timber.i("BLECommunicationManager onServiceDisconnected bluetoothLeService = null")
            bluetoothLeService = null
        }
    }

    /**
     * Binds at once with BIND_AUTO_CREATE. With Bluetooth off it only logs; onBluetoothConnected
     * later calls connect, which comes back here.
     */
    fun startBLEServiceConnection(context: Context, isHesleyScaleRunning: Boolean = false) {

        Timber.i("BLECommunicationManager startBLEServiceConnection")
        if (isBluetoothOn()) {
            Timber.i("BLECommunicationManager startBLEServiceConnection BluetoothOn")
            gattServiceIntent = Intent(context, BLEService::class.java)
            gattServiceIntent!!.putExtra("AUTO_CONNECT", false)
            gattServiceIntent!!.putExtra("HESLEY_RUNNING", isHesleyScaleRunning)

            val bind = context.bindService(
                gattServiceIntent!!,
                serviceConnection,
                Context.BIND_AUTO_CREATE
            )
            Timber.i("BLECommunicationManager bindService BIND_AUTO_CREATE BLEService $bind")
        } else {
            logi(TAG, "startBLEServiceConnection:No bluetooth, wait for bluetooth start")
        }
    }

    /**
     * Same intent, but the bind is posted to the main looper 5000 ms later; the try wraps only the
     * posting, not the later bindService call.
     */
    fun startBLEServiceConnectionWithDelay(context: Context, isHesleyScaleRunning: Boolean = false) {

        if (isBluetoothOn()) {
            gattServiceIntent = Intent(context, BLEService::class.java)
            gattServiceIntent!!.putExtra("AUTO_CONNECT", false)
            gattServiceIntent!!.putExtra("HESLEY_RUNNING", isHesleyScaleRunning)
        try {
                handler.postDelayed({
                    context.bindService(
                gattServiceIntent!!,
                serviceConnection,
                Context.BIND_AUTO_CREATE
            )
                },
                    5000L
                )
        } catch (e: SecurityException) {
                loge(TAG, "Start service $e")
            }
        } else {
            logi(TAG, "startBLEServiceConnection:No bluetooth, wait for bluetooth start")
        }
    }

    /**
     * Forwards the flag as the second argument of close; does nothing when no service is bound.
     */
    fun toggleBandListener(isEnabled: Boolean) {
        Timber.i("BLECommunicationManager toggleBandListener isEnabled: $isEnabled")
        Timber.i("BLECommunicationManager BLECommunicationManager before close")
        bluetoothLeService?.close(false, isEnabled)
    }

    fun isHesleyScaleRunning(isRunning: Boolean) {
        bluetoothLeService?.setHesleyScaleRunning(isRunning)
    }


    /**
     * getRemoteDevice throws IllegalArgumentException for a malformed address string. The address
     * is stored in both manager and sender config before binding, so the service connects to this
     * device.
     */
    override fun connectDevice(deviceAddress: String, context: Context, isHesleyScaleRunning: Boolean) {
        logd(TAG, "Connect to device $deviceAddress")
        val btDevice = bluetoothAdapter.getRemoteDevice(deviceAddress)
        remoteDeviceAddress = btDevice.address
        remoteDeviceName = btDevice.name

        sender.config.deviceAddress = btDevice.address

        startBLEServiceConnection(context, isHesleyScaleRunning)
    }


    /**
     * Each notification becomes a SmallBLEMessage carrying the characteristic UUID and the raw
     * bytes.
     */
    fun onNotificationReceived(characteristicsUUID: UUID, content: ByteArray) {
        Timber.i("BLECommunicationManager onNotificationReceived ${content.joinToString()}")
        listeners.forEach { it.onMessageReceived(SmallBLEMessage(characteristicsUUID, content)) }
    }

    /**
     * Unbinding a connection that was never bound throws, so any exception is caught here. The
     * alarm is cancelled only if setWakeupAlarm has created the intent.
     */
    override fun disconnect(context: Context) {
        super.disconnect(context)

        try {
            context.unbindService(serviceConnection)
        } catch (e: Exception) {
            logd(TAG, "serviceConnection is not registered")
        }
        if (::refreshPendingIntent.isInitialized) {
            cancelWakeUpAlarm(context.applicationContext, refreshPendingIntent)
        }

        if (scanning) {
            stopScanning()
        }
        Timber.i("BLECommunicationManager disconnect bluetoothLeService = null")
        bluetoothLeService = null

        remoteDeviceAddress = null
    }

    override fun sendAlive(context: Context) {

    }




    /**
     * Set by refreshConnection so repeated refresh calls are ignored; cleared when the sender
     * reports connected or when a matching disconnect schedules the rebind.
     */
    private var isRefreshing = false

    /**
     * Set when a connect event for the configured address arrives before the device info is read.
     */
    private var aclConnectionEventOccur = false
    var connectAfterDFU = true


    /**
     * Created by setWakeupAlarm; disconnect checks isInitialized before cancelling.
     */
    private lateinit var refreshPendingIntent: PendingIntent
    /**
     * Only the first call until the guard clears does any work. It unbinds, ignoring
     * IllegalArgumentException when not bound, drops the service reference and tells the listener;
     * it does not rebind.
     */
    override fun refreshConnection(
        context: Context,
        listener: CommunicationManager.RefreshConnectionListener?
    ) {
        logd(TAG, "refresh connection isRefreashing : $isRefreshing ")

        if (!isRefreshing) {
            appReadyForeScan = true
            isRefreshing = true
            try {
                context.unbindService(serviceConnection)
            } catch (e: IllegalArgumentException) {
            }
            Timber.i("BLECommunicationManager refreshConnection bluetoothLeService = null")
            bluetoothLeService = null
            listener?.onServiceDisconnected()
        }
    }


    /**
     * Result 1 means disconnected; any other value, for example 0, sets CONNECTED and clears the
     * refresh guard.
     */
    override fun onSenderConnected(result: Int, context: WeakReference<Context>) {
        if (result == 1) {
            Timber.i("BLECommunicationManager onSenderConnected DISCONNECTED")
            connectionStatus = DISCONNECTED
            listeners.forEach { it.onConnectionStateChanged(false) }
        } else {
            Timber.i("BLECommunicationManager onSenderConnected CONNECTED")
            connectionStatus = CONNECTED
            isRefreshing = false
            listeners.forEach { it.onConnectionStateChanged(true) }
        }
    }

    private val restartReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
        }
    }


    /**
     * Runs the disconnect handling with the stored name and address, then unbinds only when a
     * service is held, since unbinding an unbound connection throws.
     */
    override fun onBluetoothDisconnected(context: Context) {
        super.onBluetoothDisconnected(context)
        Timber.i("BLECommunicationManager onBluetoothDisconnected")
        onRemoteDeviceDisconnected(remoteDeviceName, remoteDeviceAddress, context)
        if (bluetoothLeService != null) {
            context.unbindService(serviceConnection)
            Timber.i("BLECommunicationManager onBluetoothDisconnected bluetoothLeService = null")
            bluetoothLeService = null
        }
    }

    override fun onBluetoothConnected(context: Context) {
        super.onBluetoothConnected(context)
        // Uses the application context, so the binding made by connect is not tied to a
        // short-lived component.
        connect(context.applicationContext, false)
    }


    fun onConnectionFailed() {
        listeners.forEach {
            it.onConnectionFailed()
        }
    }


    /**
     * The delay is in minutes; the default comes from the config. Example: 15 gives now + 900000
     * ms. The fixed request code with FLAG_UPDATE_CURRENT reuses the same PendingIntent for the
     * same action and replaces its interval extra.
     */
    private fun setWakeupAlarm(context: Context, executionDelay: Long = (configuration as BluetoothLEConfiguration).wakeupIntervalInMinutes, actionToExecute : String) {
        logw(TAG, "setWakeupAlarm for $executionDelay")
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        logw(TAG, "setWakeupAlarm got alarm manager ${alarmManager != null}")
        val startTime: Long = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(
            executionDelay
        )
        logw(TAG, "setWakeupAlarm: start at: ${formattedDate("", Date(startTime))}")
        val intent = Intent(actionToExecute)
        intent.putExtra("interval", executionDelay)
        refreshPendingIntent = PendingIntent.getBroadcast(
            context, 666, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // RTC_WAKEUP with setExactAndAllowWhileIdle fires at the exact wall-clock time even in
        // idle mode, through the compat wrapper for older API levels.
        AlarmManagerCompat.setExactAndAllowWhileIdle(
            alarmManager,
            AlarmManager.RTC_WAKEUP,
            startTime,
            refreshPendingIntent
        )
    }

    /**
     * Cancels any alarm whose intent matches the given PendingIntent.
     */
    private fun cancelWakeUpAlarm(context: Context, pendingIntent: PendingIntent) {
        logi(TAG, "canceling WakeupAlarm")
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(pendingIntent)
    }

}
