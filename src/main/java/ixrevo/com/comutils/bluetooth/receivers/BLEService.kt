/*
 * Runs the band's GATT link inside a bound service and carries the firmware update over it. GATT
 * callbacks change connectionState and the client fields on the Bluetooth callback thread.
 * Reconnects, the answer timeout and every FOTA step run on the main looper through mainHandler,
 * and the firmware file is read on the IO scope. A disconnect reported by the stack goes through
 * onGattDisconnected, which tells a lost link from a failed attempt. close and onDestroy release
 * the client themselves and report without waiting for a callback.
 */
package ixrevo.com.comutils.bluetooth.receivers

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import ixrevo.com.comutils.BytesUtils
import ixrevo.com.comutils.bluetooth.extensions.ACTION_CONNECTION_LOST
import ixrevo.com.comutils.bluetooth.extensions.ACTION_DEVICE_BATTERY
import ixrevo.com.comutils.bluetooth.extensions.ACTION_DEVICE_CONNECTED
import ixrevo.com.comutils.bluetooth.extensions.ACTION_DEVICE_DISCONNECTED
import ixrevo.com.comutils.bluetooth.extensions.ACTION_DEVICE_SERVICE_DISCOVERED
import ixrevo.com.comutils.bluetooth.extensions.ACTION_GATT_133_START_SCAN
import ixrevo.com.comutils.bluetooth.extensions.ACTION_START_FOTA
import ixrevo.com.comutils.bluetooth.extensions.LEVEL_EXTRA
import ixrevo.com.comutils.bluetooth.extensions.PATH
import ixrevo.com.comutils.bluetooth.extensions.STATUS_EXTRA
import ixrevo.com.comutils.bluetooth.extensions.WRITE_CHARACTERISTICS
import ixrevo.com.comutils.bluetooth.extensions.registerIxrevoNotExportedReceiver
import ixrevo.com.comutils.bluetooth.extensions.sendIxrevoBroadcast
import ixrevo.com.comutils.bluetooth.extensions.unregisterIxrevoBroadcastReceiver
import ixrevo.com.comutils.bluetooth.mangers.BLECommunicationManager
import ixrevo.com.comutils.bluetooth.model.BLEDeviceInfoReader
import ixrevo.com.comutils.bluetooth.model.MessagePriority
import ixrevo.com.comutils.bluetooth.model.RemoteDeviceInfo
import ixrevo.com.comutils.bluetooth.model.SmallBLEMessage
import ixrevo.com.comutils.bluetooth.preferences.CommunicationSharedPreferences
import ixrevo.com.comutils.bluetooth.senders.BLESender
import ixrevo.com.comutils.enums.BandBleFlow
import ixrevo.com.comutils.enums.FotaV2FinishState
import ixrevo.com.comutils.extensions.logd
import ixrevo.com.comutils.extensions.loge
import ixrevo.com.comutils.extensions.logi
import ixrevo.com.comutils.extensions.logw
import ixrevo.com.comutils.extensions.prefs
import ixrevo.com.comutils.interfaces.FotaProgressListenerAdapter

import timber.log.Timber

internal const val TAG = "BLEService"
/**
 * Status byte of an accepted FOTA command; onFotaAnswer also treats an answer without a status
 * byte as this.
 */
internal const val SUCCESS_BYTE = 0x00.toByte()
internal const val FOTA_START_COMMAND = 0x70.toByte()
internal const val FOTA_DATA_COMMAND = 0x71.toByte()
internal const val FOTA_FINISH_COMMAND = 0x72.toByte()
/**
 * Written alone to WRITE_CHARACTERISTICS by bleDisconnect to ask the band to drop the link.
 */
private const val DISCONNECTION_COMMAND = 0x11.toByte()


/**
 * connect sets CONNECTING, a successful state change sets CONNECTED, and onGattDisconnected and
 * closeGatt set DISCONNECTED; onGattDisconnected reads the previous value to tell a lost link from
 * a failed attempt.
 */
private const val STATE_DISCONNECTED = 0
private const val STATE_CONNECTING = 1
private const val STATE_CONNECTED = 2


internal var alarmManager: AlarmManager? = null
internal val shouldBeScanning = AtomicBoolean(false)

/**
 * The GATT client for the band. BLECommunicationManager binds it with the extras AUTO_CONNECT and
 * HESLEY_RUNNING; on bind it connects to the address the manager holds (the configured or the
 * selected device), discovers the services, reads the device information through
 * BLEDeviceInfoReader and then hands the link to BLESender, which enables the notifications and
 * reports the connection. Reads and notifications are passed on to BLECommunicationManager (or
 * to BLEReceiver while a band file is being received), write and descriptor results drive
 * BLESender's queue. Connection changes are also broadcast with the ACTION_DEVICE_* actions, and a
 * lost link with ACTION_CONNECTION_LOST.
 *
 * After a disconnect that was not asked for here, the service reconnects in the background
 * (autoConnect) unless the band listener is switched off or the Hesley scale is in use.
 *
 * A firmware update is started with the ACTION_START_FOTA broadcast (extra PATH, the firmware
 * zip); when the band is not connected, it starts once the band's next connection is ready.
 * The image is sent to the band's write characteristic with three commands, each answered
 * by a notification on the same characteristic that echoes the command byte followed by a status
 * byte (SUCCESS_BYTE when accepted):
 *  - FOTA_START_COMMAND, image size (UINT32 LE) and number of data chunks (UINT16 LE);
 *  - FOTA_DATA_COMMAND, chunk sequence number (UINT16 LE) and the chunk bytes, one chunk at a time;
 *  - FOTA_FINISH_COMMAND and the image's CRC-16 (BytesUtils.calculateCRC16, big-endian); the status
 *    of its answer is the FotaV2FinishState value.
 */
@SuppressLint("MissingPermission")
class BLEService : Service() {

    // Local binder: a client in the same process casts the IBinder and uses service to call this
    // instance directly.
    inner class BLEServiceBinder : Binder() {
        val service: BLEService
            get() = this@BLEService
    }

    private val binder = BLEServiceBinder()
    // Reconnects, the answer timeout and all FOTA steps are posted here, so fotaChunkIndex is only
    // touched on the main thread.
    private val mainHandler = Handler(Looper.getMainLooper())
    // Reads the firmware file off the main thread; SupervisorJob keeps one failed launch from
    // cancelling the scope, and onDestroy cancels it.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private var bluetoothAdapter: BluetoothAdapter? = null
    private var bluetoothGatt: BluetoothGatt? = null
    private var deviceAddress: String? = null

    // Written on the GATT callback thread and read on the main thread by reconnectTask and the
    // FOTA code.
    @Volatile
    private var connectionState = STATE_DISCONNECTED
    // Taken from the bind intent and used only for the first connect in onBind; reconnects always
    // pass true and close passes false.
    private var autoConnect = false

    /**
     * False while toggleBandListener has switched the band off; no reconnect happens then.
     */
    @Volatile
    private var listeningEnabled = true

    // Set from the bind extra or setHesleyScaleRunning; while true, onBind, close and
    // shouldReconnect start no connection.
    @Volatile
    private var hesleyScaleRunning = false

    // Non-null from service discovery until the device information is complete or the link goes;
    // while set and deviceInfRead is false, onRead routes reads to it.
    private var deviceInfoReader: BLEDeviceInfoReader? = null

    // True once the device information is complete; reset on every new connection and every
    // disconnect.
    @Volatile
    private var deviceInfRead = false

    // Told of FOTA start, progress, finish and errors; errors always reach it through mainHandler.
    private var fotaProgressListenerAdapter: FotaProgressListenerAdapter? = null

    /**
     * The firmware image in chunks, filled by startFotaDfu.
     */
    internal var fotaBytes: Array<ByteArray> = emptyArray()

    /**
     * Set by startFotaDfu once fotaBytes is ready; the transfer takes it back.
     */
    internal val shouldStartFota = AtomicBoolean(false)

    // True from the start command until finishFota or a disconnect; only then are
    // write-characteristic notifications matched as FOTA answers.
    @Volatile
    private var fotaRunning = false
    // Index of the next data chunk to send, which equals the number of chunks the band has
    // accepted.
    private var fotaChunkIndex = 0

    // Re-armed after each accepted answer, so the limit applies to every single answer, not to the
    // whole transfer; the check ignores a run after the transfer already ended.
    private val fotaTimeout = Runnable {
        if (fotaRunning) {
            logw(TAG, "FOTA: no answer from the band")
            finishFota(FotaV2FinishState.FINISH_REASON_TIMEOUT)
        }
    }

    // shouldReconnect is checked again here because the link or the settings may change during the
    // delay; connect(true) lets the stack connect whenever the band shows up.
    private val reconnectTask = Runnable {
        if (shouldReconnect()) {
            logi(TAG, "reconnecting to $deviceAddress")
            connect(true)
        }
    }

    // Reads the image on the IO scope, then posts startFotaTransfer; if the band is not connected,
    // shouldStartFota stays set and the last descriptor write starts the transfer later.
    private val fotaReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val path = intent.getStringExtra(PATH)
            logi(TAG, "start FOTA with $path")
            if (path == null) {
                notifyFotaError("no firmware file")
                return
            }
            scope.launch {
                try {
                    startFotaDfu(path)
                    mainHandler.post { startFotaTransfer() }
                } catch (e: Exception) {
                    loge(TAG, "FOTA: cannot read $path: ${e.message}")
                    notifyFotaError(e.message ?: "cannot read the firmware file")
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        Timber.i("BLEService onCreate")
        // The adapter is null on a device without Bluetooth; connect then refuses every attempt.
        val bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
        bluetoothAdapter = bluetoothManager?.adapter
        registerIxrevoNotExportedReceiver(fotaReceiver, IntentFilter(ACTION_START_FOTA))
    }

    override fun onBind(intent: Intent?): IBinder {
        autoConnect = intent?.getBooleanExtra("AUTO_CONNECT", false) ?: false
        hesleyScaleRunning = intent?.getBooleanExtra("HESLEY_RUNNING", false) ?: false
        Timber.i("BLEService onBind autoConnect: $autoConnect hesleyRunning: $hesleyScaleRunning")
        // With the scale in use nothing connects; the gatt check keeps a repeated bind from
        // replacing a live client.
        if (hesleyScaleRunning) {
            logi(TAG, "Hesley scale in use, band connection postponed")
        } else if (bluetoothGatt == null) {
            connect(autoConnect)
        }
        return binder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        Timber.i("BLEService onUnbind")
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        Timber.i("BLEService onDestroy")
        // Pending reconnects and timeouts are removed first, and listeningEnabled is cleared so no
        // reconnect can be scheduled during teardown.
        mainHandler.removeCallbacks(reconnectTask)
        mainHandler.removeCallbacks(fotaTimeout)
        // An IllegalArgumentException from unregistering is only logged, so teardown continues.
        try {
            unregisterIxrevoBroadcastReceiver(fotaReceiver)
        } catch (e: IllegalArgumentException) {
            logd(TAG, "FOTA receiver was not registered")
        }
        listeningEnabled = false
        closeGatt()
        scope.cancel()
        super.onDestroy()
    }

    /**
     * Connects to the band address held by BLECommunicationManager.
     */
    private fun connect(autoConnect: Boolean): Boolean {
        val adapter = bluetoothAdapter
        // The address set in the sender's config wins; the manager's remote address is the
        // fallback.
        val address = BLECommunicationManager.sender.config.deviceAddress
            ?: BLECommunicationManager.remoteDeviceAddress
        // Failing here leaves any existing client untouched and returns false.
        if (adapter == null || !adapter.isEnabled || address.isNullOrEmpty()) {
            logw(TAG, "cannot connect: adapter ${adapter != null}, address $address")
            return false
        }
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            loge(TAG, "invalid band address $address")
            return false
        }
        // A pending reconnect is dropped and the old client is disconnected and closed before a
        // new one replaces it, so two clients never run at once.
        mainHandler.removeCallbacks(reconnectTask)
        bluetoothGatt?.let {
            it.disconnect()
            it.close()
        }
        deviceAddress = address
        deviceInfRead = false
        deviceInfoReader = null
        val device = adapter.getRemoteDevice(address)
        logd(TAG, "connect to $address autoConnect: $autoConnect")
        connectionState = STATE_CONNECTING
        // TRANSPORT_LE forces an LE link on dual-mode devices; a non-null client means only that
        // the request was made, and the outcome comes through onConnectionStateChange.
        bluetoothGatt = device.connectGatt(this, autoConnect, gattCallback, BluetoothDevice.TRANSPORT_LE)
        return bluetoothGatt != null
    }

    // All four must hold: e.g. after close(.., false) listeningEnabled is false and no reconnect
    // is scheduled.
    private fun shouldReconnect() = listeningEnabled && !hesleyScaleRunning &&
            bluetoothAdapter?.isEnabled == true && connectionState == STATE_DISCONNECTED

    /**
     * Disconnects and releases the GATT client without reporting anything.
     */
    private fun closeGatt() {
        // Reports nothing and calls no BLESender hook, and a closed client sends no further
        // callbacks, so close and onDestroy do their own reporting.
        bluetoothGatt?.let {
            it.disconnect()
            it.close()
        }
        bluetoothGatt = null
        connectionState = STATE_DISCONNECTED
        deviceInfRead = false
        deviceInfoReader = null
    }

    private val gattCallback = object : BluetoothGattCallback() {

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            Timber.i("BLEService onConnectionStateChange status: $status newState: $newState")
            // Events from a client that connect already replaced are closed and dropped, so they
            // cannot change the current state.
            if (gatt != bluetoothGatt) {
                gatt.close()
                return
            }
            // Any non-success status counts as a disconnect even when newState is not
            // DISCONNECTED; a success with a connecting or disconnecting state is ignored.
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                connectionState = STATE_CONNECTED
                logi(TAG, "connected to ${gatt.device.address}, discovering services")
                sendIxrevoBroadcast(Intent(ACTION_DEVICE_CONNECTED).putExtra(STATUS_EXTRA, status))
                // If discovery cannot start, the disconnect leads through the next state change to
                // onGattDisconnected.
                if (!gatt.discoverServices()) {
                    loge(TAG, "service discovery did not start")
                    gatt.disconnect()
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                onGattDisconnected(gatt, status)
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            Timber.i("BLEService onServicesDiscovered status: $status")
            // A failed discovery ends as a lost link through the disconnect that follows.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                loge(TAG, "service discovery failed: $status")
                gatt.disconnect()
                return
            }
            sendIxrevoBroadcast(Intent(ACTION_DEVICE_SERVICE_DISCOVERED).putExtra(STATUS_EXTRA, status))
            // The device information comes first: the band protocol version is picked from it.
            deviceInfoReader = BLEDeviceInfoReader(gatt, prefs).also { it.start() }
        }

        // Older Android versions call this form and the value comes from the characteristic; in
        // the form below the passed value is copied into the characteristic so code reading
        // characteristic.value sees it.
        @Deprecated("Deprecated in Java")
        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            onRead(characteristic, characteristic.value, status)
        }

        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray, status: Int) {
            characteristic.value = value
            onRead(characteristic, value, status)
        }

        // Every write result, failed or not, lets BLESender send its next queued message, so one
        // failed write does not stall the queue.
        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            Timber.i("BLEService onCharacteristicWrite ${characteristic.uuid} status: $status")
            if (status != BluetoothGatt.GATT_SUCCESS) {
                logw(TAG, "write to ${characteristic.uuid} failed: $status")
            }
            BLESender.sendNext()
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            onNotification(characteristic, characteristic.value)
        }

        // The copy is needed because the BLEReceiver decoders read with getIntValue, which works
        // on the characteristic's stored value.
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
            characteristic.value = value
            onNotification(characteristic, value)
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            Timber.i("BLEService onDescriptorWrite ${descriptor.characteristic.uuid} status: $status")
            if (status == BluetoothGatt.GATT_SUCCESS) {
                BLESender.onDescriptionWriteSuccess()
                // The link is ready once the last notification is on: a firmware update waiting
                // for the band starts then.
                if (descriptor.characteristic.uuid == BLESender.config.characteristicsToListen.lastOrNull()) {
                    mainHandler.post { startFotaTransfer() }
                }
            } else {
                // A failed descriptor write still advances the queue but skips the success hook,
                // so it cannot start a waiting update.
                loge(TAG, "descriptor write on ${descriptor.characteristic.uuid} failed: $status")
                BLESender.sendNext()
            }
        }
    }

    // Until the device information is complete, every read result, failed ones included, goes to
    // the reader only and BLESender's queue is not advanced; the reader decides when it is
    // finished.
    private fun onRead(characteristic: BluetoothGattCharacteristic, value: ByteArray?, status: Int) {
        Timber.i("BLEService onCharacteristicRead ${characteristic.uuid} status: $status")
        val reader = deviceInfoReader
        if (!deviceInfRead && reader != null) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                logw(TAG, "device info read of ${characteristic.uuid} failed: $status")
            }
            if (reader.readFinished(characteristic)) {
                onDeviceInfoRead()
            }
            return
        }
        // After that, successful reads go to the manager as notifications, and the queue advances
        // on every read result.
        if (status == BluetoothGatt.GATT_SUCCESS && value != null) {
            BLECommunicationManager.onNotificationReceived(characteristic.uuid, value)
        }
        BLESender.sendNext()
    }

    private fun onDeviceInfoRead() {
        // Returns without change if the link went away before the last device-info read.
        val gatt = bluetoothGatt ?: return
        // Set first so that every later read result skips the reader.
        deviceInfRead = true
        logi(TAG, "device info read: ${RemoteDeviceInfo.toJson()}")
        sendIxrevoBroadcast(Intent(ACTION_DEVICE_BATTERY).putExtra(LEVEL_EXTRA, RemoteDeviceInfo.batteryLevel))
        BLECommunicationManager.onRemoteDeviceConnected(gatt.device.name, gatt.device.address, applicationContext)
        CommunicationSharedPreferences.instance.currentBandBleFlow.postValue(BandBleFlow.SYNCING)
        // BLESender enables the notifications and then reports the connection.
        BLESender.onServicesDiscovered(gatt)
    }

    private fun onNotification(characteristic: BluetoothGattCharacteristic, value: ByteArray?) {
        if (value == null) return
        val uuid = characteristic.uuid
        // Checked in this order: FOTA answers first, posted to the main thread, then BLESender's
        // sending characteristic, then large-file packets while BLEReceiver expects a file, and
        // anything else goes to the manager. A write-characteristic notification whose first byte
        // is not a FOTA command falls through to the later cases.
        when {
            fotaRunning && uuid == WRITE_CHARACTERISTICS && value.isNotEmpty() &&
                    (value[0] == FOTA_START_COMMAND || value[0] == FOTA_DATA_COMMAND || value[0] == FOTA_FINISH_COMMAND) ->
                mainHandler.post { onFotaAnswer(value) }
            uuid == BLESender.characteristicForSending?.uuid ->
                BLESender.notifyDataState(value.toString(Charsets.UTF_8))
            BLEReceiver.fileType != -1 && BLESender.config.characteristicsForLargeNotifications.contains(uuid) ->
                BLEReceiver.getFile(characteristic)
            else -> BLECommunicationManager.onNotificationReceived(uuid, value)
        }
    }

    private fun onGattDisconnected(gatt: BluetoothGatt, status: Int) {
        // Captured before the reset below; it decides whether the manager hears of a lost link or
        // a failed attempt.
        val previousState = connectionState
        logi(TAG, "disconnected from ${gatt.device.address} status: $status")
        // Closed right away: this client is finished and a reconnect makes a new one.
        gatt.close()
        bluetoothGatt = null
        connectionState = STATE_DISCONNECTED
        deviceInfRead = false
        deviceInfoReader = null
        BLESender.onDisconnected()
        // The FOTA state lives on the main thread, so ending the transfer is posted there; the
        // listener gets an error rather than a finish state.
        if (fotaRunning) {
            mainHandler.post {
                mainHandler.removeCallbacks(fotaTimeout)
                fotaRunning = false
                notifyFotaError("connection lost")
            }
        }
        CommunicationSharedPreferences.instance.currentBandBleFlow.postValue(BandBleFlow.NOT_CONNECTED)
        sendIxrevoBroadcast(Intent(ACTION_DEVICE_DISCONNECTED).putExtra(STATUS_EXTRA, status))
        // Example: a first attempt failing with 133 while CONNECTING gives this scan broadcast
        // plus onConnectionFailed below, then a retry after 5 s if shouldReconnect holds.
        if (status == GATT_ERROR_133) {
            sendIxrevoBroadcast(Intent(ACTION_GATT_133_START_SCAN))
        }
        if (previousState == STATE_CONNECTED) {
            BLECommunicationManager.onRemoteDeviceDisconnected(gatt.device.name, gatt.device.address, applicationContext)
            sendIxrevoBroadcast(Intent(ACTION_CONNECTION_LOST))
        } else if (previousState == STATE_CONNECTING) {
            // The link was never set up.
            BLECommunicationManager.onConnectionFailed()
        }
        if (shouldReconnect()) {
            mainHandler.removeCallbacks(reconnectTask)
            mainHandler.postDelayed(reconnectTask, RECONNECT_DELAY_MILLIS)
        }
    }

    fun getCharacteristicByUUID(uuid: UUID): BluetoothGattCharacteristic? {
        // Searches every discovered service and returns the first match; null with no client or
        // before discovery has filled the service list.
        return bluetoothGatt?.services?.firstNotNullOfOrNull { it.getCharacteristic(uuid) }
    }

    // The wrappers below only start a request and return false without a client; results arrive
    // through gattCallback.
    fun readCharacteristic(characteristic: BluetoothGattCharacteristic): Boolean {
        return bluetoothGatt?.readCharacteristic(characteristic) == true
    }

    fun writeCharacteristic(characteristic: BluetoothGattCharacteristic?): Boolean {
        if (characteristic == null) return false
        return bluetoothGatt?.writeCharacteristic(characteristic) == true
    }

    fun writeDescriptor(descriptor: BluetoothGattDescriptor): Boolean {
        return bluetoothGatt?.writeDescriptor(descriptor) == true
    }

    fun setEnableNotification(characteristic: BluetoothGattCharacteristic, enable: Boolean): Boolean {
        return bluetoothGatt?.setCharacteristicNotification(characteristic, enable) == true
    }

    /**
     * Asks the band to end the link by writing the disconnection command to its write
     * characteristic; without that characteristic the link is dropped from this side. True when the
     * request went out.
     */
    fun bleDisconnect(): Boolean {
        // The write's result comes through onCharacteristicWrite and the band's disconnect through
        // onGattDisconnected; listeningEnabled is untouched, so that disconnect schedules a
        // reconnect when the other conditions hold.
        val gatt = bluetoothGatt ?: return false
        val characteristic = getCharacteristicByUUID(WRITE_CHARACTERISTICS)
        return if (characteristic != null) {
            characteristic.value = byteArrayOf(DISCONNECTION_COMMAND)
            characteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            gatt.writeCharacteristic(characteristic)
        } else {
            gatt.disconnect()
            true
        }
    }

    /**
     * Closes the band link. With reconnect the band is connected again right away (the listener
     * stays on), without it the listener stays off until a later close(.., true). stopService also
     * stops this service once it is no longer bound.
     */
    fun close(stopService: Boolean, reconnect: Boolean) {
        Timber.i("BLEService close stopService: $stopService reconnect: $reconnect")
        // State and client are captured before closeGatt resets them; since a closed client
        // reports nothing, the disconnect is announced here, and only for a link that was up.
        val wasConnected = connectionState == STATE_CONNECTED
        val gatt = bluetoothGatt
        // Stored before connect below, so close(.., true) can reconnect and later reconnects stay
        // allowed.
        listeningEnabled = reconnect
        mainHandler.removeCallbacks(reconnectTask)
        closeGatt()
        BLESender.onDisconnected()
        if (wasConnected && gatt != null) {
            CommunicationSharedPreferences.instance.currentBandBleFlow.postValue(BandBleFlow.NOT_CONNECTED)
            BLECommunicationManager.onRemoteDeviceDisconnected(gatt.device.name, gatt.device.address, applicationContext)
            sendIxrevoBroadcast(Intent(ACTION_CONNECTION_LOST))
        }
        // Connects directly, with autoConnect false, unless the scale is in use.
        if (reconnect && !hesleyScaleRunning) {
            connect(false)
        }
        if (stopService) {
            stopSelf()
        }
    }

    fun isDeviceInfRead(): Boolean = deviceInfRead

    /**
     * While the Hesley scale is in use the band is not reconnected.
     */
    fun setHesleyScaleRunning(isRunning: Boolean) {
        Timber.i("BLEService setHesleyScaleRunning $isRunning")
        hesleyScaleRunning = isRunning
        // Ending scale use schedules a reconnect only when no client exists; starting it leaves a
        // current link alone and only blocks new connections.
        if (!isRunning && shouldReconnect() && bluetoothGatt == null) {
            mainHandler.removeCallbacks(reconnectTask)
            mainHandler.postDelayed(reconnectTask, RECONNECT_DELAY_MILLIS)
        }
    }

    fun setFotaProgressListenerAdapter(listener: FotaProgressListenerAdapter?) {
        fotaProgressListenerAdapter = listener
    }

    private fun startFotaTransfer() {
        // Runs on the main thread from both callers. The flag is cleared only when the transfer
        // really starts, so an attempt without a connected band or write characteristic stays
        // pending for the next connection.
        if (!shouldStartFota.get()) return
        val chunks = fotaBytes
        if (connectionState != STATE_CONNECTED || getCharacteristicByUUID(WRITE_CHARACTERISTICS) == null) {
            // The band is synced and let go on every connection: the transfer starts on the next one.
            logi(TAG, "FOTA waits for the band to connect")
            return
        }
        shouldStartFota.set(false)
        if (chunks.isEmpty()) {
            notifyFotaError("empty firmware image")
            return
        }
        val size = chunks.sumOf { it.size }
        logi(TAG, "FOTA start: $size bytes in ${chunks.size} chunks")
        fotaRunning = true
        fotaChunkIndex = 0
        CommunicationSharedPreferences.instance.currentBandBleFlow.postValue(BandBleFlow.FIRMWARE_UPDATE)
        fotaProgressListenerAdapter?.onFotaStarted(chunks.size)
        // 7 bytes: command, then size and chunk count little-endian. Example: chunks of 200, 200
        // and 100 bytes give 70 F4 01 00 00 03 00.
        val command = ByteBuffer.allocate(7).order(ByteOrder.LITTLE_ENDIAN)
            .put(FOTA_START_COMMAND)
            .putInt(size)
            .putShort(chunks.size.toShort())
            .array()
        // The timer is armed before the first command goes out.
        armFotaTimeout()
        BLESender.startFota(fotaMessage(command))
    }

    private fun onFotaAnswer(answer: ByteArray) {
        // Late answers after finishFota or a disconnect are dropped.
        if (!fotaRunning) return
        val command = answer[0]
        // An answer with only the command byte counts as accepted.
        val status = if (answer.size > 1) answer[1] else SUCCESS_BYTE
        logd(TAG, "FOTA answer command: $command status: $status")
        when (command) {
            FOTA_START_COMMAND, FOTA_DATA_COMMAND -> {
                if (status != SUCCESS_BYTE) {
                    // A refusal ends the transfer with the matching finish state; status.toInt()
                    // keeps the byte's sign, and a value with no match becomes
                    // FINISH_REASON_ERROR_INTERNAL.
                    finishFota(finishStateOf(status.toInt()) ?: FotaV2FinishState.FINISH_REASON_ERROR_INTERNAL)
                    return
                }
                if (command == FOTA_DATA_COMMAND) {
                    fotaChunkIndex++
                    val total = fotaBytes.size
                    // Progress is integer percent of accepted chunks: after 1 of 3 it reports 33.
                    fotaProgressListenerAdapter?.onProgressChanged(fotaChunkIndex * 100 / total, fotaChunkIndex, total)
                }
                armFotaTimeout()
                // The start answer leaves the index at 0, so chunk 0 follows; once the index
                // reaches the chunk count the finish command is sent instead.
                if (fotaChunkIndex < fotaBytes.size) {
                    sendFotaChunk(fotaChunkIndex)
                } else {
                    sendFotaFinish()
                }
            }
            FOTA_FINISH_COMMAND -> {
                val state = finishStateOf(status.toInt()) ?: FotaV2FinishState.FINISH_REASON_ERROR_INTERNAL
                // NOT_FINISHED keeps the transfer open and restarts the timer; any other state
                // ends it.
                if (state == FotaV2FinishState.FINISH_REASON_NOT_FINISHED) {
                    // The band is still checking the image; its final answer follows.
                    armFotaTimeout()
                } else {
                    finishFota(state)
                }
            }
        }
    }

    private fun sendFotaChunk(index: Int) {
        val chunk = fotaBytes[index]
        // 3-byte header plus the chunk: command, then the index as UINT16 little-endian, e.g.
        // index 258 gives 71 02 01 followed by the chunk bytes.
        val command = ByteBuffer.allocate(3 + chunk.size).order(ByteOrder.LITTLE_ENDIAN)
            .put(FOTA_DATA_COMMAND)
            .putShort(index.toShort())
            .put(chunk)
            .array()
        BLESender.sendMessage(fotaMessage(command))
    }

    private fun sendFotaFinish() {
        // The CRC covers all chunks joined in order, the same bytes the data commands sent.
        val image = ByteArrayOutputStream().apply { fotaBytes.forEach { write(it) } }.toByteArray()
        val crc = BytesUtils.calculateCRC16(image)
        // High byte first: a CRC of 0x1234 gives 72 12 34.
        val command = byteArrayOf(FOTA_FINISH_COMMAND, (crc shr 8).toByte(), crc.toByte())
        BLESender.sendMessage(fotaMessage(command))
    }

    // Every FOTA command goes to the write characteristic with HIGH priority.
    private fun fotaMessage(command: ByteArray) =
        SmallBLEMessage(WRITE_CHARACTERISTICS, command, MessagePriority.HIGH, false)

    private fun armFotaTimeout() {
        // Removing first keeps a single pending timeout.
        mainHandler.removeCallbacks(fotaTimeout)
        mainHandler.postDelayed(fotaTimeout, FOTA_ANSWER_TIMEOUT_MILLIS)
    }

    private fun finishFota(state: FotaV2FinishState) {
        mainHandler.removeCallbacks(fotaTimeout)
        fotaRunning = false
        // The image is dropped, so another update needs a new ACTION_START_FOTA; the flow returns
        // to SYNCING only if the band is still connected.
        fotaBytes = emptyArray()
        logi(TAG, "FOTA finished: $state")
        CommunicationSharedPreferences.instance.currentBandBleFlow.postValue(
            if (connectionState == STATE_CONNECTED) BandBleFlow.SYNCING else BandBleFlow.NOT_CONNECTED
        )
        fotaProgressListenerAdapter?.onFotaFinished(state)
    }

    private fun notifyFotaError(message: String) {
        // Posted so the listener is always called on the main thread, whether the error comes from
        // the receiver, the IO coroutine or a disconnect.
        mainHandler.post { fotaProgressListenerAdapter?.onFotaError(message) }
    }

    // Null when no FotaV2FinishState has this value.
    private fun finishStateOf(value: Int) = FotaV2FinishState.values().firstOrNull { it.value == value }

    private companion object {
        /**
         * Shared by onGattDisconnected and setHesleyScaleRunning.
         */
        const val RECONNECT_DELAY_MILLIS = 5000L
        /**
         * Limit for each single answer, restarted by armFotaTimeout.
         */
        const val FOTA_ANSWER_TIMEOUT_MILLIS = 30_000L
        /**
         * The Android stack's generic GATT error, reported when a connection attempt fails.
         */
        const val GATT_ERROR_133 = 133
    }
}
