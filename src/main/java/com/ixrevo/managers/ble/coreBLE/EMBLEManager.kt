/*
 * Runs Bluetooth LE scanning, GATT connection, notification subscription, reads, queued writes,
 * MTU, RSSI and bonding for one tracked connectedPeripheral, and reacts to adapter on/off
 * broadcasts. A scan stores matching results in scannedPeripherals and reports them. A connect
 * call builds a BluetoothGattCallback whose overrides all forward to the shared private handlers.
 * After a connect, services are discovered, characteristics with a notify property are subscribed
 * one by one through descriptor-write replies, and then the connection completion and delegate
 * fire. Writes pass through messageQueue one at a time, and each write reply sends the next. A
 * disconnect or any non-success status closes the gatt and resets shared state through clearAll.
 */
package com.ixrevo.managers.ble.coreBLE

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.ixrevo.MyApp
import com.ixrevo.managers.bleManager.CoreBLE.ConnectedPeripheral
import com.ixrevo.managers.bleManager.CoreBLE.EMBLEManagerService
import com.ixrevo.managers.bleManager.CoreBLE.EMCharacteristic
import com.ixrevo.managers.bleManager.CoreBLE.EMCommand
import com.ixrevo.managers.bleManager.CoreBLE.EMDevice
import com.ixrevo.managers.bleManager.CoreBLE.EMManagerDelegate
import com.ixrevo.managers.bleManager.CoreBLE.EMMessage
import com.ixrevo.managers.bleManager.CoreBLE.EMMessageQueue
import com.ixrevo.managers.bleManager.CoreBLE.EMRead
import com.ixrevo.managers.bleManager.CoreBLE.EMService
import com.ixrevo.managers.bleManager.CoreBLE.GattConnectionState
import com.ixrevo.managers.bleManager.CoreBLE.GattConnectionStatus
import com.ixrevo.managers.bleManager.CoreBLE.GattStatus
import com.ixrevo.managers.bleManager.CoreBLE.NotificationType
import com.ixrevo.managers.bleManager.CoreBLE.ScannedPeripheral
import com.ixrevo.managers.bleManager.CoreBLE.getHexa
import com.ixrevo.utils.Queue

import java.util.UUID

import kotlin.ranges.IntRange

import ixrevo.com.comutils.bluetooth.extensions.registerIxrevoExportedReceiver
import ixrevo.com.comutils.bluetooth.extensions.registerIxrevoNotExportedReceiver
import ixrevo.com.comutils.bluetooth.extensions.unregisterIxrevoBroadcastReceiver
import ixrevo.com.comutils.extensions.isBleConnectionPermissionsGranted
import ixrevo.com.comutils.extensions.isBleScanPermissionsGranted
import ixrevo.com.comutils.extensions.logi
import ixrevo.com.comutils.logger.Logger

import timber.log.Timber

/**
 * The constructor is private and passed to the companion's SingletonHolder, so instances are made
 * only through the companion.
 */
class EMBLEManager private constructor(val context: Context) : EMBLEManagerService {

    /**
     * Receives didConnect, didDisconnect, didConnectAndDiscoveredDevice and didUpdateValue from
     * the GATT handlers below.
     */
    override var delegate: EMManagerDelegate? = null
        set(value) {
            Timber.i("EMBLEManager delegate set ${value?.javaClass?.name}")
            field = value
        }

    /**
     * When true, a scan restarts after the adapter turns on and after any disconnect, and clearAll
     * keeps searchedDevice so those restarts know what to look for.
     */
    override var isAutomaticScan: Boolean = false
    override var scanReportDelay: Long = 0L
    override var shouldTryAgain: Boolean = false
        set(value) {
            field = value
            Timber.i("EMBLEManager shouldTryAgain set $shouldTryAgain")
        }

    /**
     * Set by connectToPeripheral before connecting. While true, further connectToPeripheral calls
     * return early and scan results are not reported. Cleared by clearAll and by
     * onServicesDiscoveredHandler when there is nothing to subscribe to.
     */
    var isConnecting = false

    override var connectedPeripheral: ConnectedPeripheral? = null
        set(value) {
            field = value
            Timber.i("EMBLEManager connectedPeripheral set: $connectedPeripheral")
        }

    /**
     * The descriptor that enableNotifyToCharacteristicAt writes the enable payload to.
     * Characteristics without it are not subscribed.
     */
    val DESCRIPTOR_CONFIG_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

    /**
     * True while a scan report is posted but has not run yet, so a burst of new results produces
     * one report.
     */
    private var isReportingScan = false
    /**
     * Set inside the delayed block in startScan and cleared by stopScanning, onScanFailed and
     * clearAll. startScan checks it twice.
     */
    var isScanning = false
    var isDisconnecting = false
    /**
     * True while a write is in flight. write only sends when this is false or isForced is set, and
     * onCharacteristicWriteHandler clears it once messageQueue is empty.
     */
    private var isSending = false
    /**
     * Set by execute(read) and invoked for every later read reply until it is replaced. It is
     * never set back to null.
     */
    var readHandler: ((GattStatus, EMMessage) -> Unit)? = null
    private var mtuHandler: ((GattStatus) -> Unit)? = null
    private var disconnectHandler: (() -> Unit)? = null
    private var rssiHandler: ((Int) -> Unit)? = null
    private var scanCallback: ScanCallback? = null
    private var connectionCallback: BluetoothGattCallback? = null
    private var isDiscoveringService = false
    /**
     * The device a scan filters and matches names against. startScan does nothing while it is
     * null.
     */
    private var searchedDevice: EMDevice? = null
    /**
     * Results of the current scan, unique by MAC address. The whole list is handed to the scan
     * completion and is cleared on stop, failure and clearAll.
     */
    val scannedPeripherals = mutableListOf<ScannedPeripheral>()

    /**
     * A single pending bond result. runBondCompletion invokes it once and then drops it.
     */
    private var bondHandler: ((Boolean) -> Unit)? = null
    private var isRestartingBluetooth: Boolean = false
    /**
     * Pending writes in order. The head is the message currently on the air, and it is removed
     * only when its write reply arrives.
     */
    private var messageQueue = Queue<EMMessageQueue>()

    /**
     * Every post in this class goes through this handler, so the delayed scan steps, connectGatt
     * calls and stopScanning bodies all run on the main looper in posting order.
     */
    var serviceHandler = Handler(Looper.getMainLooper())

    /**
     * Pairs each gatt opened by connectDeviceWith with its MAC. autoConnect refuses a MAC that is
     * still listed. Entries are removed on disconnect and by cancelAutoConnectFor. Every access is
     * synchronized on the list.
     */
    private var awaitingAutoConnectGatt: ArrayList<Pair<BluetoothGatt, String>> = arrayListOf()

    /**
     * Posted with the peripheral that just disconnected, before clearAll nulls
     * connectedPeripheral.
     */
    override var onDisconnectPeripheral: MutableLiveData<ConnectedPeripheral?> = MutableLiveData()
    override var onPeripheralExistsLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * When set, log sends messages here instead of to Logcat, together with the EMMessage of reads
     * and notifications.
     */
    override var logHandler: ((String, EMMessage?) -> Unit)? = null

    private fun getBluetoothAdapter(): BluetoothAdapter =
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

    private fun getBluetoothLeScanner(): BluetoothLeScanner? =
        getBluetoothAdapter().bluetoothLeScanner

    /**
     * Scans for the given device and fires the completion with the peripherals found while scanning
     */

    override fun scanPeripherals(
        forDevice: EMDevice,
        macAddress: String?,
        completion: ((List<ScannedPeripheral>) -> Unit)?
    ) {

        Timber.i("EMBLEManager scanPeripherals 2")

        // Without scan permission this returns at once, and completion is never called.
        if (!context.isBleScanPermissionsGranted()) {
            Logger.d("EMBLEManager", "EMBLEManager scanPeripherals BLUETOOTH SCAN PERMISSION NOT GRANTED")
            return
        }

        // isToConnect is false, so results are only reported and no connection is started.
        scanPeripherals(
            forDevice = forDevice,
            isToConnect = false,
            macAddress = macAddress,
            scanCompletion = completion,
            connectionCompletion = null
        )
    }

    /**
     * Registers stateChangeReceiver, which stops scans on OFF and restarts automatic scans on ON.
     * Pair it with unregisterBLEChangeState.
     */
    override fun registerBLEChangeState() {
        val stateChangeFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        context.registerIxrevoNotExportedReceiver(stateChangeReceiver, stateChangeFilter)
    }

    /**
     * Registered only while a bond is pending. runBondCompletion unregisters it after the first
     * final bond state.
     */
    fun registerBondReceiver() {
        Timber.i("EMBLEManager registerBondReceiver")
        val bondFilter = IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        bondFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST)
        context.registerIxrevoExportedReceiver(bondReceiver, bondFilter)
    }

    fun unregisterBondReceiver() {
        Timber.i("EMBLEManager unregisterBondReceiver")
        context.unregisterIxrevoBroadcastReceiver(bondReceiver)
    }

    override fun unregisterBLEChangeState() {
        context.unregisterIxrevoBroadcastReceiver(stateChangeReceiver)
    }

    /**
     * Scan entry shared by the public scan and scan-to-connect paths. It stops any scan in
     * progress, waits 200 ms, installs a fresh ScanCallback, then calls startScan, which adds its
     * own 1000 ms delay. A scan therefore starts about 1.2 s after the call.
     */
    private fun scanPeripherals(
        forDevice: EMDevice,
        isToConnect: Boolean,
        macAddress: String?,
        scanCompletion: ((List<ScannedPeripheral>) -> Unit)?,
        connectionCompletion: ((GattConnectionStatus, ConnectedPeripheral?) -> Unit)?,
    ) {
        searchedDevice = forDevice
        // stopScanning posts its body ahead of the 200 ms block below. Its stopScan call therefore
        // still sees the previous scanCallback before it is replaced here.
        stopScanning()
        Timber.i("EMBLEManager scanPeripherals 3")
        serviceHandler.postDelayed({
            scanCallback = object : ScanCallback() {
                override fun onScanResult(callbackType: Int, result: ScanResult?) {
                    super.onScanResult(callbackType, result)
                    if (result != null) {
                        val scannedDevice = result.device ?: return
                        val scannedDeviceName = result.device.name
                        // Re-reads the field on each result, so a result that arrives after
                        // clearAll has nulled searchedDevice is dropped.
                        val searchedDevice = this@EMBLEManager.searchedDevice ?: return
                        log("Found peripheral $scannedDeviceName (${scannedDevice.address})")
                        if (!searchedDevice!!.isDeviceName(scannedDeviceName)) {
                            Timber.i("EMBLEManager onScanResult wrong device name:$scannedDeviceName while scanning for $searchedDevice.isDeviceName")
                        } else {
                            val isNewPeripheral = handleScannedPeripheral(result)
                            Timber.i("EMBLEManager onScanResult should handleScannedPeripheral: $isNewPeripheral")
                            if (isNewPeripheral) {
                                Timber.i("EMBLEManager onScanResult isReportingScan:$isReportingScan")
                                // Peripherals added before the posted block runs are included in
                                // that same report, because the live list is handed over when the
                                // block runs, not when it is posted.
                                if (!isReportingScan) {
                                    isReportingScan = true
                                    serviceHandler.post {
                                        Timber.i("EMBLEManager onScanResult isScanning:$isScanning isConnecting:$isConnecting")
                                        // No report while a connection is being made or after
                                        // scanning has stopped between posting and running.
                                        if (!isConnecting) {
                                            if (isScanning) scanCompletion?.invoke(scannedPeripherals)
                                        }
                                        isReportingScan = false
                                        Timber.i("EMBLEManager onScanResult scannedPeripherals:${scannedPeripherals.joinToString()}")
                                    }
                                }
                            }
                        }
                        // Scan-to-connect uses the class-level notificationType, because this path
                        // has no parameter for it. connectToPeripheral then stops the scan and
                        // ignores later calls while isConnecting is true.
                        if (isToConnect) {
                            Timber.i("EMBLEManager scanPeripherals connectToPeripheral")
                            connectToPeripheral(
                                device = scannedDevice,
                                scanRecord = null,
                                notificationType = notificationType,
                                checkAfterServicesDiscovery = null,
                                shouldAutomaticallySubscribeToNotifications = searchedDevice!!.shouldAutomaticallySubscribeToNotifications,
                                connectionCompletion = connectionCompletion
                            )
                        }
                    }
                }

                // Only resets scan state. Neither the scan completion nor the connection
                // completion is called on failure.
                override fun onScanFailed(errorCode: Int) {
                    logi("EMBLEManager", "EMBLEManager onScanFailed")
                    super.onScanFailed(errorCode)
                    isScanning = false
                    scannedPeripherals.clear()
                    // The scan error code goes through the GATT status mapping, and only for
                    // logging.
                    val connectionStatus = GattConnectionStatus.init(errorCode)
                    log("Connection status: $connectionStatus - $errorCode")
                }

                /**
                 * Stores the result if its address was not scanned yet and tells whether it was new
                 */
                private fun handleScannedPeripheral(result: ScanResult): Boolean {
                    val scannedPeripheral = ScannedPeripheral(result.device.address, result.device, result.scanRecord)
                    Timber.i("EMBLEManager handleScannedPeripheral scannedPeripherals:$scannedPeripherals")
                    if (!scannedPeripherals.any { peripheral -> peripheral.macAddress == scannedPeripheral.macAddress }) {
                        scannedPeripherals.add(scannedPeripheral)
                        return true
                    }
                    return false
                }
            }
            // stopScanning has already run by now, so isScanning is false and the guard in
            // startScan lets this scan through.
            startScan(macAddress)
        }, 200)
    }

    /**
     * The flag tells stateChangeReceiver whether the coming STATE_OFF should schedule the adapter
     * back on after 30 s.
     */
    private fun turnOFFBluetooth(isRestart: Boolean) {
        isRestartingBluetooth = isRestart
        log("Turning off bluetooth...")
        getBluetoothAdapter().disable()
    }

    /**
     * Clears the restart flag so that a later, unrelated OFF does not turn the adapter back on.
     */
    private fun turningONBluetooth() {
        log("Turning ON...")
        getBluetoothAdapter().enable()
        isRestartingBluetooth = false
    }

    /**
     * Only ACTION_STATE_CHANGED intents are handled. A missing EXTRA_STATE falls back to ERROR,
     * which matches no branch.
     */
    private val stateChangeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(receiverContext: Context?, intent: Intent) {
            val action = intent.action

            if (action != BluetoothAdapter.ACTION_STATE_CHANGED) return

            when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                BluetoothAdapter.STATE_OFF -> {
                    log("State change to: OFF")
                    stopScanning()
                    // Set only through turnOFFBluetooth(true), making this an off-then-on cycle
                    // with a 30 s pause.
                    if (isRestartingBluetooth) {
                        log("Turning ON back bluetooth in 30 seconds...")
                        serviceHandler.postDelayed({
                            turningONBluetooth()
                        }, 30_000)
                    }
                }

                BluetoothAdapter.STATE_ON -> {
                    log("State change to: ON")
                    // clearAll resets all flags and keeps searchedDevice when isAutomaticScan is
                    // true, so the scan queued here can start. With the inner 1000 ms delay of
                    // startScan, scanning resumes about 4 s after ON, without a MAC filter, using
                    // the last scanCallback.
                    if (isAutomaticScan) {
                        clearAll()
                        serviceHandler.postDelayed({
                            startScan()
                        }, 3000)
                    }
                }

                BluetoothAdapter.STATE_TURNING_ON -> {
                    log("State change to: Turning ON")
                }

                BluetoothAdapter.STATE_TURNING_OFF -> {
                    log("State change to: Turning OFF")
                }
            }
        }
    }

    /**
     * Each final bond state ends the pending bond request. BOND_BONDED reports true. BOND_NONE and
     * any other value report false. BOND_BONDING and pairing requests are only logged while the
     * outcome is awaited.
     */
    private val bondReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action != null && BluetoothDevice.ACTION_BOND_STATE_CHANGED == action) {
                val state =
                    intent.getIntExtra(
                        BluetoothDevice.EXTRA_BOND_STATE,
                        BluetoothDevice.ERROR
                    )
                Timber.i("EMBLEManager bondReceiver $state")

                when (state) {
                    BluetoothDevice.BOND_NONE -> {
                        runBondCompletion(false)
                    }

                    BluetoothDevice.BOND_BONDING -> {
                        Timber.i("EMBLEManager bondReceiver BOND_BONDING")
                    }

                    BluetoothDevice.BOND_BONDED -> {
                        runBondCompletion(true)
                    }

                    else -> {
                        runBondCompletion(false)
                    }
                }
            } else if (action == BluetoothDevice.ACTION_PAIRING_REQUEST) {
                Timber.i("EMBLEManager bondReceiver BluetoothDevice.ACTION_PAIRING_REQUEST")
            }
        }
    }

    /**
     * Drops the handler before unregistering so that one bond attempt reports exactly once. Later
     * broadcasts are no longer received.
     */
    private fun runBondCompletion(isBonded: Boolean) {
        bondHandler?.invoke(isBonded)
        bondHandler = null
        unregisterBondReceiver()
    }

    /**
     * Starts the LE scan for searchedDevice after a 1000 ms delay, in low-power mode, with one
     * filter. A null macAddress leaves the address out of the built filter.
     */
    private fun startScan(macAddress: String? = null) {

        log("EMBLEManager Start scanning for $searchedDevice isScanning:$isScanning")
        Timber.i("EMBLEManager startScan macAddress:$macAddress")

        // No scan while one is running or while there is no target device.
        if (isScanning || searchedDevice == null) return

        val scanSettings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
            .build()

        val device = searchedDevice!!

        // A non-null filter from device.scanFilter replaces the built filter entirely, so
        // macAddress and the service UUID are ignored in that case.
        var filter =
            device.scanFilter?.invoke() ?: ScanFilter.Builder().apply {
                macAddress?.let {
                    setDeviceAddress(macAddress)
                }
                if (device.usesUUID) setServiceUuid(
                    ParcelUuid.fromString(device.uuid.toString())
                )
            }.build()

        Timber.i("EMBLEManager startScan $filter")

        serviceHandler.postDelayed({
            Timber.i("EMBLEManager before startScan  $filter")
            // Checked again because another startScan can start a scan during the 1000 ms wait.
            // For two calls 500 ms apart, only the first delayed block starts scanning and the
            // second only logs.
            if (!isScanning) {
                isScanning = true
                getBluetoothLeScanner()?.startScan(listOf(filter), scanSettings, scanCallback)
                Timber.i("EMBLEManager after startScan")
            } else {
                Timber.i("EMBLEManager already scanning, returning")
            }
        }, 1000)
    }

    /**
     * Unwraps a scan result so that its scanRecord is carried into the ConnectedPeripheral made on
     * connect.
     */
    override fun connectToPeripheral(
        device: ScannedPeripheral,
        notificationType: NotificationType,
        checkAfterServicesDiscovery: ((ConnectedPeripheral) -> Boolean)?,
        shouldAutomaticallySubscribeToNotifications: Boolean,
        connectionCompletion: ((GattConnectionStatus, ConnectedPeripheral?) -> Unit)?
    ) {
        this.connectToPeripheral(
            device = device.peripheral,
            scanRecord = device.scanRecord,
            notificationType = notificationType,
            checkAfterServicesDiscovery = checkAfterServicesDiscovery,
            shouldAutomaticallySubscribeToNotifications = shouldAutomaticallySubscribeToNotifications,
            connectionCompletion = connectionCompletion
        )
    }

    /**
     * Direct, non-auto connection to one device. It stops scanning, installs a callback whose
     * overrides all forward to the shared handlers, and opens the GATT through connectDeviceWith.
     */
    override fun connectToPeripheral(
        device: BluetoothDevice,
        scanRecord: ScanRecord?,
        notificationType: NotificationType,
        checkAfterServicesDiscovery: ((ConnectedPeripheral) -> Boolean)?,
        shouldAutomaticallySubscribeToNotifications: Boolean,
        connectionCompletion: ((GattConnectionStatus, ConnectedPeripheral?) -> Unit)?,
    ) {
        Timber.i("MBLEManager connectToPeripheral")

        stopScanning()

        // Built and stored even when the isConnecting check below returns early. In that case the
        // stored callback is never used for a connection.
        connectionCallback = object : BluetoothGattCallback() {
            override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
                super.onConnectionStateChange(gatt, status, newState)
                Timber.i("MBLEManager connectToPeripheral onConnectionStateChange")

                onConnectionStateChangeHandler(status, newState, gatt, scanRecord, connectionCompletion)

            }

            override fun onReadRemoteRssi(gatt: BluetoothGatt?, rssi: Int, status: Int) {
                super.onReadRemoteRssi(gatt, rssi, status)

                onReadRemoteRSSIHandler(gatt, rssi, status)
            }

            override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
                Timber.i("EMBLEManager onServicesDiscovered")
                super.onServicesDiscovered(gatt, status)

                onServicesDiscoveredHandler(shouldAutomaticallySubscribeToNotifications, gatt, notificationType, connectionCompletion, checkAfterServicesDiscovery)

            }

            override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
                super.onDescriptorWrite(gatt, descriptor, status)
                Timber.i("EMBLEManager onDescriptorWrite")

                onDescriptorWriteHandler(descriptor, status)
            }

            override fun onCharacteristicChanged(
                gatt: BluetoothGatt?,
                characteristic: BluetoothGattCharacteristic?
            ) {
                super.onCharacteristicChanged(gatt, characteristic)
                Timber.i("EMBLEManager onCharacteristicChanged ${characteristic?.uuid} ${characteristic?.value?.joinToString()}")
                onCharacteristicChangedHandler(characteristic)
            }

            override fun onCharacteristicRead(
                gatt: BluetoothGatt,
                characteristic: BluetoothGattCharacteristic?,
                status: Int
            ) {
                super.onCharacteristicRead(gatt, characteristic, status)
                Timber.i("EMBLEManager onCharacteristicRead")
                onCharacteristicReadHandler(characteristic, status)
            }

            override fun onCharacteristicWrite(
                gatt: BluetoothGatt?,
                characteristic: BluetoothGattCharacteristic?,
                status: Int
            ) {
                super.onCharacteristicWrite(gatt, characteristic, status)
                Timber.i("EMBLEManager onCharacteristicWrite ${characteristic?.uuid} ${characteristic?.value?.joinToString()}")
                onCharacteristicWriteHandler(status)
            }

            override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
                super.onMtuChanged(gatt, mtu, status)
                Timber.i("EMBLEManager onMtuChanged mtu:$mtu status:$status")
                onMTUChangedHandler(status)
            }
        }
        // A second call during a connection returns here without calling its connectionCompletion.
        if (isConnecting) return
        isConnecting = true
        log("Connecting to peripheral ${device.address}....")
        connectDeviceWith(device.address, device, false, connectionCallback!!)
    }

    /**
     * Resets every connection and scan flag, drops pending writes and notify subscriptions,
     * forgets scan results and nulls connectedPeripheral. It invokes none of the dropped write
     * completions.
     */
    private fun clearAll() {
        Timber.i("EMBLEManager clearAll")

        isReportingScan = false
        isScanning = false
        isDisconnecting = false
        isSending = false
        isConnecting = false
        isDiscoveringService = false
        messageQueue.dequeueAll()
        characteristicsWithNotifyProperty.dequeueAll()
        scannedPeripherals.clear()
        connectedPeripheral = null

        // Keeping the target under automatic scan lets the restarts after ON and after a
        // disconnect scan for it again.
        if (!isAutomaticScan) searchedDevice = null
    }

    /**
     * Background connection that waits for the device through connectGatt with autoConnect set. It
     * skips the isConnecting gate and does not stop scanning.
     */
    override fun autoConnect(
        macAddress: String,
        connectionCompletion: ((GattConnectionStatus, ConnectedPeripheral?) -> Unit)?,
        notificationType: NotificationType,
        bluetoothDevice: BluetoothDevice?,
        shouldAutomaticallySubscribeToNotifications: Boolean
    ) {

        logi("EMBLEManager", "MBLEManager autoConnect 1 ${synchronized(awaitingAutoConnectGatt) { awaitingAutoConnectGatt.joinToString { it.second } }}")

        // Refuses a MAC that already has a listed gatt, whether it came from an earlier
        // autoConnect or a direct connect. The entry is added only when the posted connectGatt
        // runs.
        val awaitingAutoConnectGatt = synchronized(this.awaitingAutoConnectGatt) { this.awaitingAutoConnectGatt.firstOrNull { it.second == macAddress } }

        if (awaitingAutoConnectGatt != null) {
            logi("EMBLEManager", "MBLEManager autoConnect return")
            return
        }

        logi("EMBLEManager", "MBLEManager autoConnect 2")
        // Same forwarding as in connectToPeripheral, except that no scanRecord and no
        // checkAfterServicesDiscovery are passed.
        val connectionCallback = object : BluetoothGattCallback() {
            override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
                super.onConnectionStateChange(gatt, status, newState)
                Timber.i("EMBLEManager autoConnect onConnectionStateChange")
                onConnectionStateChangeHandler(status, newState, gatt, null, connectionCompletion)
            }

            override fun onReadRemoteRssi(gatt: BluetoothGatt?, rssi: Int, status: Int) {
                super.onReadRemoteRssi(gatt, rssi, status)
                onReadRemoteRSSIHandler(gatt, rssi, status)
            }

            override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
                super.onServicesDiscovered(gatt, status)
                onServicesDiscoveredHandler(shouldAutomaticallySubscribeToNotifications, gatt, notificationType, connectionCompletion, null)
            }

            override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
                super.onDescriptorWrite(gatt, descriptor, status)
                onDescriptorWriteHandler(descriptor, status)
            }

            override fun onCharacteristicChanged(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?) {
                super.onCharacteristicChanged(gatt, characteristic)
                onCharacteristicChangedHandler(characteristic)
            }

            override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic?, status: Int) {
                super.onCharacteristicRead(gatt, characteristic, status)
                onCharacteristicReadHandler(characteristic, status)
            }

            override fun onCharacteristicWrite(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
                super.onCharacteristicWrite(gatt, characteristic, status)
                onCharacteristicWriteHandler(status)
            }

            override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
                super.onMtuChanged(gatt, mtu, status)
                onMTUChangedHandler(status)
            }
        }
        connectDeviceWith(macAddress, bluetoothDevice, true, connectionCallback)
    }

    /**
     * Disconnects a listed gatt for the MAC. It closes the gatt here only when it is not the
     * active connection's gatt; the active one is closed by the disconnect branch of
     * onConnectionStateChangeHandler. The MAC is delisted in every case.
     */
    override fun cancelAutoConnectFor(macAddress: String) {
        val awaitingAutoConnectGatt = synchronized(this.awaitingAutoConnectGatt) { this.awaitingAutoConnectGatt.firstOrNull { it.second == macAddress } }
        Timber.i("EMBLEManager cancelAutoConnectFor $macAddress")

        if (awaitingAutoConnectGatt != null) {
            awaitingAutoConnectGatt.first?.disconnect()
            if (connectedPeripheral?.gatt != awaitingAutoConnectGatt.first) awaitingAutoConnectGatt.first?.close()
            Timber.i("EMBLEManager cancelAutoConnectFor after disconnect $macAddress")
        }

        synchronized(this.awaitingAutoConnectGatt) { this.awaitingAutoConnectGatt.removeAll { it.second == macAddress } }
    }

    /**
     * Opens a GATT client on the main looper and lists it in awaitingAutoConnectGatt. Without
     * connect permission it returns silently, and no callback or completion ever fires.
     */
    private fun connectDeviceWith(
        macAddress: String,
        device: BluetoothDevice?,
        isAutoConnect: Boolean,
        callBack: BluetoothGattCallback?
    ) {

        if (!context.isBleConnectionPermissionsGranted()) {
            Logger.d("EMBLEManager", "EMBLEManager connectDeviceWith BLUETOOTH CONNECT PERMISSION NOT GRANTED")
            return
        }

        serviceHandler.post {
            // When only a MAC is known, the adapter supplies the device object for it.
            val referenceDevice: BluetoothDevice =
                device ?: getBluetoothAdapter().getRemoteDevice(macAddress)
            Timber.i("EMBLEManager connectDeviceWith $macAddress ${referenceDevice.bondState}")

            // TRANSPORT_LE forces an LE link. isAutoConnect chooses between a direct attempt and
            // waiting for the device to appear.
            val gatt = referenceDevice.connectGatt(MyApp.instance, isAutoConnect, callBack, BluetoothDevice.TRANSPORT_LE)
            Timber.i("EMBLEManager connectDeviceWith awaitingAutoConnectGatt $macAddress")
            synchronized(awaitingAutoConnectGatt) { awaitingAutoConnectGatt.add(Pair(gatt, macAddress)) }
        }
    }

    /**
     * Subscription type used by the scan-to-connect path.
     */
    var notificationType = NotificationType.NOTIFICATION

    /**
     * Handles both outcomes of a state change. The two blocks are independent: a CONNECTED event
     * with a non-success status first records the peripheral and starts discovery, then closes the
     * gatt and resets everything.
     */
    private fun onConnectionStateChangeHandler(
        status: Int,
        newState: Int,
        gatt: BluetoothGatt?,
        scanRecord: ScanRecord?,
        connectionCompletion: ((GattConnectionStatus, ConnectedPeripheral?) -> Unit)?,
    ) {
        val connectionStatus = GattConnectionStatus.init(status)
        val connectionState = GattConnectionState.init(newState)
        log("Connection status: $connectionStatus - $status")
        log("Connection state ${gatt?.device?.address}: $connectionState")
        // The ConnectedPeripheral built here is replaced by a new one after discovery. The
        // scanRecord passes from this object to that one.
        if (connectionState == GattConnectionState.CONNECTED) {
            Timber.i("EMBLEManager onConnectionStateChangeHandler GattConnectionState.CONNECTED")
            log("Connected to peripheral!")
            if (gatt != null) {
                connectedPeripheral = ConnectedPeripheral(
                    peripheral = gatt.device,
                    gatt = gatt,
                    macAddress = gatt.device.address,
                    scanRecord = scanRecord
                )
                onPeripheralExistsLiveData.postValue(true)
                connectedPeripheral?.let {
                    delegate?.didConnect(it)
                }
            }
            // Prevents a second discoverServices call if CONNECTED is reported again before
            // discovery finishes.
            if (!isDiscoveringService) {
                isDiscoveringService = true
                log("Discovering services...")
                gatt?.discoverServices()
            }
        }
        // The delegate, the LiveData and the removal step all see the peripheral before clearAll
        // nulls it, so this order must be kept.
        if (connectionState == GattConnectionState.DISCONNECTED || connectionStatus != GattConnectionStatus.SUCCESS) {
            Timber.i("EMBLEManager onConnectionStateChangeHandler GattConnectionState.DISCONNECTED")
            gatt?.close()
            delegate?.didDisconnect(connectedPeripheral)
            onDisconnectPeripheral.postValue(connectedPeripheral)
            synchronized(awaitingAutoConnectGatt) { awaitingAutoConnectGatt.removeAll { it.second == gatt?.device?.address } }
            clearAll()
            onPeripheralExistsLiveData.postValue(false)
            disconnectHandler?.invoke()
            disconnectHandler = null
            // Only these three statuses reach the completion, and by then connectedPeripheral is
            // null. A timeout, for example, gives (GATT_CONN_TIMEOUT, null). A plain disconnect
            // with SUCCESS does not call it.
            if (connectionStatus == GattConnectionStatus.DEVICE_NOT_REACHABLE ||
                connectionStatus == GattConnectionStatus.GATT_CONN_TIMEOUT ||
                connectionStatus == GattConnectionStatus.GATT_CONN_L2C_FAILURE
            ) {
                connectionCompletion?.invoke(connectionStatus, connectedPeripheral)
            }
            // The restart fires 3 s later and then waits the 1000 ms inside startScan. clearAll
            // kept searchedDevice, so startScan can proceed.
            if (isAutomaticScan) {
                shouldTryAgain = false
                log("Disconnecting and Restart scan on 3 seconds...")
                serviceHandler.postDelayed({
                    startScan()
                }, 3000)
            }
        }
    }

    /**
     * Runs after discovery. It queues notify characteristics if asked, refreshes
     * connectedPeripheral, lets checkAfterServicesDiscovery take over, and otherwise subscribes
     * and reports success. The discovery status is not consulted.
     */
    private fun onServicesDiscoveredHandler(
        shouldAutomaticallySubscribeToNotifications: Boolean,
        gatt: BluetoothGatt?,
        notificationType: NotificationType,
        connectionCompletion: ((GattConnectionStatus, ConnectedPeripheral?) -> Unit)?,
        checkAfterServicesDiscovery: ((ConnectedPeripheral) -> Boolean)?,
    ) {
        Timber.i("EMBLEManager onServicesDiscoveredHandler shouldAutomaticallySubscribeToNotifications:$shouldAutomaticallySubscribeToNotifications")
        if (gatt != null) {
            isDiscoveringService = false
            gatt.services?.forEach { service ->
                val serviceUUID = service.uuid
                val characteristics = service.characteristics
                log("Discovered service $serviceUUID and characteristics [${characteristics.map { it.uuid }.joinToString(", ")}]")

                // Queued across all services. The chain below subscribes them one at a time in
                // queue order.
                if (shouldAutomaticallySubscribeToNotifications) {
                    characteristicsWithNotifyProperty.enqueueAll(
                        characteristics.filter { characteristic ->
                            isContainNotifyProperty(characteristic.properties)
                        }
                    )
                }
            }
            Timber.i("EMBLEManager onServicesDiscoveredHandler connectedPeripheral: ${connectedPeripheral?.peripheral?.address}")
            val mConnectedPeripheral = ConnectedPeripheral(gatt.device, gatt, gatt.device.address, connectedPeripheral?.scanRecord)
            connectedPeripheral = mConnectedPeripheral
            // A true result ends the handler. No subscription starts, and neither the completion
            // nor didConnectAndDiscoveredDevice is called, so the caller must finish the setup.
            if (checkAfterServicesDiscovery?.invoke(mConnectedPeripheral) == true) {
                Timber.i("EMBLEManager onServicesDiscoveredHandler checkAfterServicesDiscovery before return")
                return
            }
            Timber.i("EMBLEManager onServicesDiscoveredHandler after checkAfterServicesDiscovery")
            if (!characteristicsWithNotifyProperty.isEmpty()) {
                Timber.i("EMBLEManager onServicesDiscoveredHandler else")
                // The completion runs only after the last queued descriptor write reply. It reads
                // connectedPeripheral again then, so a disconnect during subscription, which nulls
                // it, suppresses the success report.
                enableNotifyToCharacteristicAt(
                    characteristic = characteristicsWithNotifyProperty.dequeue()!!,
                    notificationType = notificationType
                ) {
                    val connectedPeripheral = connectedPeripheral
                    if (connectedPeripheral != null) {
                        Timber.i("EMBLEManager onServicesDiscoveredHandler SUCCESS")
                        connectionCompletion?.invoke(GattConnectionStatus.SUCCESS, connectedPeripheral)
                        delegate?.didConnectAndDiscoveredDevice(connectedPeripheral)
                    }
                }
            } else {
                Timber.i("EMBLEManager onServicesDiscoveredHandler if")
                // In this branch only, the connection counts as finished and new
                // connectToPeripheral calls are accepted again.
                isConnecting = false
                connectionCompletion?.invoke(GattConnectionStatus.SUCCESS, mConnectedPeripheral)
                delegate?.didConnectAndDiscoveredDevice(mConnectedPeripheral)
            }
        }
    }

    /**
     * Shared by discovery and setNotification, and drained by the descriptor-write chain.
     */
    val characteristicsWithNotifyProperty = Queue<BluetoothGattCharacteristic>()
    /**
     * The next step of the subscription chain. Each enableNotifyToCharacteristicAt call replaces
     * it, and it is not cleared after running.
     */
    private var onDescriptionWriteSuccess: (() -> Unit)? = null

    /**
     * Any descriptor write reply, whatever its status or descriptor, advances the subscription
     * chain.
     */
    private fun onDescriptorWriteHandler(descriptor: BluetoothGattDescriptor?, status: Int) {
        onDescriptionWriteSuccess?.invoke()
    }

    /**
     * Completes the write at the head of messageQueue with the reply's status, then sends the next
     * queued write or marks sending as finished. For queue [A, B], the reply to A completes A and
     * sends B. The reply to B completes B and sets isSending false.
     */
    private fun onCharacteristicWriteHandler(status: Int) {
        Timber.i("EMBLEManager onCharacteristicWriteHandler")
        // Uses the same lock as write, so enqueueing and the isSending test do not interleave with
        // this dequeue.
        synchronized(this) {
            Timber.i("EMBLEManager onCharacteristicWriteHandler inside")
            val muniqueCharacteristic = messageQueue.dequeue() ?: return
            // The !! throws if GattStatus.init gives null for this status.
            muniqueCharacteristic.completion?.invoke(GattStatus.init(status)!!)

            if (messageQueue.isEmpty()){
                isSending = false
                return
            }
        }
        val mcharacteristic = messageQueue.peek() ?: return
        // Passing B's own id stops write from queueing it again, and isForced gets past the
        // isSending gate that is still true.
        write(
            command = mcharacteristic.command,
            toCharacteristic = mcharacteristic.toCharacteristic,
            fromService = mcharacteristic.fromService,
            completion = mcharacteristic.completion,
            messageID = mcharacteristic.id,
            isForced = true
        )
    }

    /**
     * A null value is reported as an empty array. Both readHandler and the delegate receive every
     * read reply.
     */
    private fun onCharacteristicReadHandler(characteristic: BluetoothGattCharacteristic?, status: Int) {
        if (characteristic != null) {
            val gattStatus = GattStatus.init(status)!!
            val emMessage = EMMessage(
                characteristics = characteristic,
                content = characteristic.value ?: byteArrayOf()
            )
            val dataString = emMessage.content.getHexa()
            val characteristicUUID = characteristic.uuid
            val serviceUUID = characteristic.service.uuid
            log("Characteristic read ($gattStatus) $dataString $characteristicUUID from service $serviceUUID", emMessage)
            readHandler?.invoke(gattStatus, emMessage)
            delegate?.didUpdateValue(emMessage)
        }
    }

    /**
     * Notifications and indications go only to the delegate, not to readHandler.
     */
    private fun onCharacteristicChangedHandler(characteristic: BluetoothGattCharacteristic?) {
        if (characteristic != null) {
            val emMessage = EMMessage(
                characteristics = characteristic,
                content = characteristic.value
            )
            val dataString = emMessage.content.getHexa()
            val characteristicUUID = characteristic.uuid
            val serviceUUID = characteristic.service.uuid
            log("Characteristic updated $dataString $characteristicUUID from service $serviceUUID", emMessage)
            delegate?.didUpdateValue(emMessage)
        }
    }

    private fun onMTUChangedHandler(status: Int) {
        // The handler is copied and cleared before it is invoked, so the completion can call
        // requestMTUSizeForConnectedPeripheral again without its new handler being wiped.
        val mtuHandler = mtuHandler
        this.mtuHandler = null
        mtuHandler?.invoke(GattStatus.init(status)!!)
    }

    /**
     * One-shot: the stored completion is dropped after it receives the value.
     */
    private fun onReadRemoteRSSIHandler(gatt: BluetoothGatt?, rssi: Int, status: Int) {
        rssiHandler?.invoke(rssi)
        rssiHandler = null
    }

    /**
     * Enables notifications on the characteristic, then on the remaining queued ones,
     * and fires the completion once the queue is empty
     */

    fun enableNotifyToCharacteristicAt(
        characteristic: BluetoothGattCharacteristic,
        notificationType: NotificationType,
        completion: () -> Unit
    ) {
        Timber.i("EMBLEManager enableNotifyToCharacteristicAt ${characteristic.uuid}")
        // When the descriptor is missing, only a log line is written. No write is issued, so the
        // pending chain step is neither replaced nor run by this call.
        if (characteristic.getDescriptor(DESCRIPTOR_CONFIG_UUID) != null) {
            val descriptor = characteristic.getDescriptor(DESCRIPTOR_CONFIG_UUID)
            // Set before the write is issued so that the reply always finds the step for this
            // characteristic.
            onDescriptionWriteSuccess = {
                Timber.i("EMBLEManager enableNotifyToCharacteristicAt onDescriptionWriteSuccess completion")
                if (characteristicsWithNotifyProperty.isEmpty()) completion.invoke()
                else {
                    Timber.i("EMBLEManager enableNotifyToCharacteristicAt onDescriptionWriteSuccess more")
                    enableNotifyToCharacteristicAt(characteristicsWithNotifyProperty.dequeue()!!, notificationType, completion)
                }
            }

            // INDICATION selects the indication payload. Every other type enables notifications.
            val payload = when (notificationType) {
                NotificationType.INDICATION -> BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                else -> BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            }
            // Turns on local delivery of changes. The descriptor write below asks the peripheral
            // to start sending them.
            connectedPeripheral?.gatt?.setCharacteristicNotification(characteristic, true)
            // From API 33 the value is passed to writeDescriptor. Older releases set it on the
            // descriptor first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val success = connectedPeripheral?.gatt?.writeDescriptor(descriptor, payload)
                Timber.i("EMBLEManager enableNotifyToCharacteristic success1: $success")
            } else {
                descriptor.value = payload
                val success = connectedPeripheral?.gatt?.writeDescriptor(descriptor)
                Timber.i("EMBLEManager enableNotifyToCharacteristic success2: $success")
            }
        } else {
            Timber.i("EMBLEManager enableNotifyToCharacteristicAt characteristic.getDescriptor(DESCRIPTOR_CONFIG_UUID) == null")
        }
    }

    /**
     * Without a connected peripheral, the completion is never called.
     */
    override fun rssiOfConnectedPeripheral(completion: (Int) -> Unit) {
        if (connectedPeripheral != null) {
            rssiHandler = completion
            connectedPeripheral?.gatt?.readRemoteRssi()
        }
    }

    /**
     * With no peripheral, the completion runs at once. Otherwise it runs in the disconnect branch
     * of onConnectionStateChangeHandler, after clearAll.
     */
    override fun disconnectPeripheral(completion: (() -> Unit)?) {
        Timber.i("EMBLEManager disconnectPeripheral")
        isDisconnecting = true
        if (connectedPeripheral == null) completion?.invoke()
        else {
            disconnectHandler = completion
            connectedPeripheral?.gatt?.disconnect()
        }
    }

    /**
     * Uses the gatt of the peripheral passed in, not the field. A second request before the reply
     * replaces the first completion.
     */
    override fun requestMTUSizeForConnectedPeripheral(
        connectedPeripheral: ConnectedPeripheral,
        mtuSize: Int,
        completion: (GattStatus) -> Unit,
    ) {
        mtuHandler = completion
        connectedPeripheral.gatt.requestMtu(mtuSize)
    }

    override fun stopScanning() {
        log("Stop scanning ...")
        // Posted, so it runs after tasks already queued on the main looper. Clearing the list lets
        // the next scan report every device again.
        serviceHandler.post {
            isScanning = false
            getBluetoothLeScanner()?.stopScan(scanCallback)
            scannedPeripherals.clear()
        }
    }

    /**
     * Subscribes one characteristic through the same queue and descriptor-write chain used after
     * discovery. When the service or characteristic is not found, or nothing is connected, nothing
     * happens and the completion is not called.
     */
    override fun setNotification(
        service: EMService,
        characteristic: EMCharacteristic,
        notificationType: NotificationType,
        completion: (() -> Unit)?,
    ) {
        Timber.i("EMBLEManager setNotification ${characteristic.value}")
        connectedPeripheral?.gatt?.let {
            val characteristic = it.getService(UUID.fromString(service.value))
                ?.getCharacteristic(UUID.fromString(characteristic.value))
            characteristic?.let {
                characteristicsWithNotifyProperty.enqueue(characteristic)
                enableNotifyToCharacteristicAt(characteristicsWithNotifyProperty.dequeue()!!, notificationType) {
                    completion?.invoke()
                }
            }
        }
    }

    /**
     * Looks up the characteristic by the service and characteristic UUID strings, installs
     * completion as the persistent readHandler, then starts the read.
     */
    override fun execute(
        read: EMRead,
        completion: ((GattStatus, EMMessage) -> Unit)?,
    ) {
        val characteristic = connectedPeripheral?.gatt?.getService(UUID.fromString(read.service.value))
            ?.getCharacteristic(UUID.fromString(read.characteristic.value))
        readHandler = completion
        connectedPeripheral?.gatt?.readCharacteristic(characteristic)
    }

    /**
     * forCharacteristic supplies the (service, characteristic) pair. Without it, this throws
     * instead of writing.
     */
    override fun execute(command: EMCommand, completion: ((GattStatus) -> Unit)?) {
        val characteristic = command.forCharacteristic
            ?: throw Exception("Missing service and characteristics on the object EMCommand. Or you can use write(command: EMCommand, toCharacteristic: EMCharacteristic, fromService: EMService, completion: (() -> Unit)? = null)")

        write(
            command = command,
            toCharacteristic = characteristic.second,
            fromService = characteristic.first,
            completion = completion,
        )
    }

    /**
     * Queues the command and sends the head of messageQueue unless a write is already in flight.
     * In that case onCharacteristicWriteHandler sends it later. The head is sent, which is this
     * call's command only when the queue was empty.
     */
    fun write(
        command: EMCommand,
        toCharacteristic: EMCharacteristic,
        fromService: EMService,
        completion: ((GattStatus) -> Unit)? = null,
        messageID: Int? = null,
        isForced: Boolean = false
    ) {
        synchronized(this) {
            // A null or unknown messageID queues a new entry with a random id from 0 to 500
            // inclusive. Only a resend from onCharacteristicWriteHandler passes an id that is
            // already queued.
            if (!isExistOnQueueFor(messageID))
                messageQueue.enqueue(
                    EMMessageQueue(
                        command = command,
                        toCharacteristic = toCharacteristic,
                        fromService = fromService,
                        completion = completion,
                        id = IntRange(0, 500).random()
                    )
                )
            // A non-forced call while sending leaves its message queued and returns.
            if (isSending && !isForced) return else isSending = true
        }
        val messageQueue = messageQueue.peek() ?: return

        val characteristic = connectedPeripheral?.gatt
            ?.getService(UUID.fromString(messageQueue.fromService.value))
            ?.getCharacteristic(UUID.fromString(messageQueue.toCharacteristic.value))

        // The older characteristic-value API: the value is set on the characteristic, then
        // writeCharacteristic sends it.
        characteristic?.value = messageQueue.command.value
        val dataString = characteristic?.value?.getHexa()
        val characteristicUUID = characteristic?.uuid
        val serviceUUID = characteristic?.service?.uuid
        log("Writing $dataString to characteristic $characteristicUUID from service $serviceUUID ...")
        Timber.i("EMBLEManager writeCharacteristic ${characteristic?.uuid} ${characteristic?.value?.joinToString()}")
        connectedPeripheral?.gatt?.writeCharacteristic(characteristic)
    }

    /**
     * A null id never matches, so ordinary callers always get a new queue entry.
     */
    private fun isExistOnQueueFor(messageID: Int?) : Boolean {
        messageID ?: return false
        return this.messageQueue.items.any { it.id == messageID }
    }

    /**
     * removeBond is not part of the public BluetoothDevice API, so it is looked up and invoked by
     * reflection. A MAC that is not bonded returns early, and any failure is swallowed.
     */
    override fun unpair(macAddress: String) {
        val bondedDevices = getBluetoothAdapter().bondedDevices
        try {
            val device =
                bondedDevices.firstOrNull { it.address == macAddress } ?: return
            val m = device.javaClass.getMethod("removeBond")
            m.invoke(device)
        } catch (exception: Throwable) {
        }
    }

    override fun isBluetoothEnabled(): Boolean = getBluetoothAdapter().isEnabled

    /**
     * The EMMessage reaches logHandler only. The Logcat fallback logs just the text.
     */
    private fun log(message: String, emMessage: EMMessage? = null) {
        logHandler?.also {
            it.invoke(message, emMessage)
        } ?: Log.d("EMBLEManager", "⚡\uFE0F $message")
    }

    /**
     * Without a connected peripheral this returns and the completion never runs. An existing bond
     * completes with true at once. Otherwise bondReceiver delivers the outcome.
     */
    override fun bondConnectedPeripheralIfNeeded(completion: (Boolean) -> Unit) {
        val peripheral = connectedPeripheral?.peripheral ?: return
        val bondedDevices = getBluetoothAdapter().bondedDevices
        val device =
            bondedDevices.firstOrNull { it.address == connectedPeripheral?.macAddress }

        // The receiver and handler are set before createBond so that no bond-state broadcast can
        // arrive before they are in place.
        if (device == null) {
            Timber.i("EMBLEManager bondConnectedPeripheralIfNeeded createBond")
            registerBondReceiver()
            bondHandler = completion
            peripheral.createBond()
        } else {
            Timber.i("EMBLEManager bondConnectedPeripheralIfNeeded already bonded")
            completion(true)
        }
    }

    /**
     * Compares the whole properties value with four fixed values. Any other value, even one that
     * shares bits with them, returns false and is not subscribed.
     */
    private fun isContainNotifyProperty(properties: Int) : Boolean {
        return (properties == 26 ||
                properties == 24 ||
                properties == 18 ||
                properties == 16)
    }

    /**
     * Instances come from here and are typed as EMBLEManagerService, with the Context passed to
     * the private constructor.
     */
    companion object : SingletonHolder<EMBLEManagerService, Context>(::EMBLEManager)

}
