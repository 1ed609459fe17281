/*
 * Singleton that routes incoming band messages by the characteristic UUID they arrived on, sends
 * one-byte read commands, and keeps state shared across a connection: patient ID, pending-ack
 * command, file-finished flag, OTA flag and clear-data counter. Each incoming payload is wrapped
 * in a BluetoothGattCharacteristic and passed to the communication object from BandVersionFactory,
 * which decodes it; a read object is acknowledged when decoding yields a value of 0 or more.
 * Outgoing commands go to CommunicationDispatcher's active manager as medium-priority
 * SmallBLEMessages aimed at the write characteristic. On disconnect, data handling passes to
 * BandDataManager for a resolved patient.
 */
package com.ixrevo.communication

import android.app.Notification
import android.bluetooth.BluetoothGattCharacteristic
import com.ixrevo.MyApp
import com.ixrevo.bandversion.BandVersionFactory
import com.ixrevo.configuration.Configuration
import com.ixrevo.data.BandDataManager
import com.ixrevo.flavorMethods.isOTARunningFlavor
import com.ixrevo.flavorMethods.onDeviceConnectedFlavor
import com.ixrevo.managers.Notifications
import ixrevo.com.comutils.bluetooth.model.Message
import ixrevo.com.comutils.bluetooth.model.MessagePriority
import ixrevo.com.comutils.bluetooth.model.RemoteDeviceInfo
import ixrevo.com.comutils.bluetooth.model.SmallBLEMessage
import ixrevo.com.comutils.bluetooth.preferences.CommunicationSharedPreferences
import ixrevo.com.comutils.bluetooth.receivers.CommunicationDispatcher
import ixrevo.com.comutils.bluetooth.senders.BLESender
import ixrevo.com.comutils.enums.CommandType
import ixrevo.com.comutils.extensions.logd
import timber.log.Timber
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object BLEMessageHandler : BLEMessageHandlerBase() {
    private const val TAG = "BLEMessageHandler"

    /**
     * When non-null this takes precedence over the patient lookup in onDeviceDisconnected.
     */
    private var patientID: Long? = null
    internal var finishedFile = false
    /**
     * Zero by default; this object only stores it, and others read and write it through the
     * accessors below.
     */
    internal var commandPendingForAck = 0
    /**
     * Changed through setOTARunning so that the end of an OTA run can be detected as a transition.
     */
    internal var isOTARunning = false

    /**
     * These UUIDs are compared with the incoming message target ignoring case, so the upper-case
     * form here also matches lower-case targets.
     */
    const val SERVICE_UUID = "563F0000-7469-7853-6D6F-6B6542656174"
    const val WRITE_CHARACTERISTICS = "563F0001-7469-7853-6D6F-6B6542656174"
    private const val READ_CHARACTERISTICS = "563F0002-7469-7853-6D6F-6B6542656174"
    private const val READ_LONG_MESSAGE_CHARACTERISTICS = "563F0003-7469-7853-6D6F-6B6542656174"
    const val READ_STATUS_CHARACTERISTICS = "563F0004-7469-7853-6D6F-6B6542656174"
    private const val READ_LOGS_CHARACTERISTIC = "563F0005-7469-7853-6D6F-6B6542656174"

    // saving the counter of clearning data to band
    internal var clearBandDataCounter = -1

    /**
     * Created on first access; with a single thread, scheduled tasks run one at a time.
     */
    val executor: ScheduledExecutorService by lazy {
        Executors.newSingleThreadScheduledExecutor()
    }

    // BLE Commands
    const val BLE_CMD_SAFEBEING_READ_PEDOMETERS = 0x62
    const val BLE_CMD_SAFEBEING_SET_PEDOMETERS = 0x61

    // BLE Command
    const val BLE_CMD_RAW_DATA_STORE = 0x1E
    const val BLE_CMD_OBJ_READ = 0x1F
    const val BLE_CMD_GLOBAL_FLAGS_WRITE = 0x1A
    const val BLE_CMD_SAFEBEING_FLAGS_WRITE = 0x65
    const val BLE_CMD_SAFEBEING_FLAGS_READ = 0x66

    // PARAMETERS

    const val BLE_SMOKEBEAT_PARAM_THD_B = 0x10000001
    const val BLE_SAFEBEING_PARAM_LIN_CLF_THD = 0x20000001
    const val BLE_SAFEBEING_PARAM_PF_CLF_THD = 0x20000002
    const val BLE_SAFEBEING_DRINK_ADABOOST_A_THD_PARAM = 0x20000003
    const val BLE_SAFEBEING_DRINK_ADABOOST_B_THD_PARAM = 0x20000004
    const val BLE_SAFEBEING_MEDICATION_ADABOOST_A_THD_PARAM = 0x20000005
    const val BLE_SAFEBEING_MEDICATION_ADABOOST_B_THD_PARAM = 0x20000006
    const val BLE_SAFEBEING_SMOKE_PARAM = 0x20000007

    // Operators
    const val THRESHOLD_TO_INT = 1000000

    // Objects
    const val SB_OBJ_HEARTBEAT = 0x00
    const val SB_OBJ_CIG_DETECTED = 0x02
    const val SB_OBJ_CIG_END = 0x03
    const val SB_OBJ_RAW_DATA = 0x04
    const val SB_OBJ_LOG_FILE = 0x05
    const val SB_OBJ_EMERGENCY = 0x06
    const val SB_OBJ_FALL = 0x07
    const val SB_OBJ_DRINK = 0x08
    const val SB_OBJ_MEDICATION = 0x09

    const val SB_CMD_PARAMS_WRITE = 0x01
    const val SB_CMD_ALGO_CFG_WRITE = 0x03
    const val SB_CMD_ALGO_PARAM_READ = 0x04
    const val SB_CMD_HEARTBEAT_READ = 0x05
    const val SB_CMD_CIG_END_READ = 0x08
    const val SB_CMD_RAW_DATA_READ = 0x09
    const val SB_CMD_LOG_FILE_READ = 0x0A
    const val SB_CMD_SPO2_READ = 0x0B
    const val SB_CMD_OBJ_DISCARD = 0x0C
    const val SB_CMD_TIMESTAMP_READ = 0x0D
    const val SB_CMD_ACTIVE_CFG_WRITE = 0x0E
    const val SB_CMD_ACTIVE_CFG_READ = 0x0F
    const val SB_CMD_HEART_RATE_READ = 0x0A
    const val SB_CMD_EMERGENCY_READ = 0x15
    const val SB_CMD_DISCONNECT = 0x11
    const val SB_CMD_DEBUG_MODE = 0x12
    const val SB_CMD_DEBUG_MODE_READ = 0x13
    const val SB_CMD_ENHANCE_SPO2_WRITE = 0x22
    const val SB_CMD_ENHANCE_SPO2_READ = 0x23
    const val SB_CMD_METADATA_READ = 0x1C
    const val SB_CMD_RAW_DATA_STATUS_READ = 0x1B
    const val SB_CMD_OBJ_LEN = 0x0B
    const val SB_CMD_FALL_READ = 0x64
    /**
     * Written in decimal; 128 is the same value as 0x80.
     */
    const val SB_CMD_DEBUG_MSG_READ = 128
    const val SB_CMD_DEBUG_MSG_ERASE_ALL = 0x82
    const val SB_CMD_RESET_ASSERT = 0x8F
    const val SB_CMD_RETAINED_MSG_READ = 0x90
    const val SB_CMD_RETAINED_MSG_ERASE_ALL = 0x92
    const val SB_CMD_OBJ_ALL_HEART_RATE = 0x8A
    const val SB_CMD_OBJ_ALL_SPO2 = 0x8B
    const val SB_CMD_OBJ_ALL_EVENTS = 0x8F

    // Object discard type commands
    const val SB_CMD_OBJ_DISCARD_ALL_HEARTBEATS = 0x80
    const val SB_CMD_OBJ_DISCARD_ALL_CIGS_DETECTED = 0x82
    const val SB_CMD_OBJ_DISCARD_ALL_CIGS_END = 0x83
    const val SB_CMD_OBJ_DISCARD_ALL_EMERGENCIES = 0x86
    const val SB_CMD_OBJ_DISCARD_ALL_FALLINGS = 0x87
    const val SB_CMD_OBJ_DISCARD_ALL_DRINKS = 0x88
    const val SB_CMD_OBJ_DISCARD_ALL_MEDICATION = 0x89

    // Emergency States
    const val EMERGENCY_ABORTED = 0
    const val EMERGENCY_STARTED = 1
    const val EMERGENCY_MUTED = 2

    // Dominant hand states
    const val LEFT_HAND_LEGACY = 0
    const val RIGHT_HAND_LEGACY = 1
    /**
     * The legacy and new encodings overlap at 1, so a hand value of 1 means right or left
     * depending on which encoding the band uses.
     */
    const val LEFT_HAND = 1 // new version
    const val RIGHT_HAND = 2 // new version

    // End BLE Commands

    // Notifications
    const val SYNC_BAND_CHANNEL_ID = "SYNC_BAND"

    fun getClearBandDataCounter(): Int = clearBandDataCounter
    fun setClearBandDataCounter(clearBandDataCounter: Int) {
        // The parameter shadows the property, so the assignment is qualified with the object name;
        // without it the parameter would be assigned to itself.
        BLEMessageHandler.clearBandDataCounter = clearBandDataCounter
    }

    fun getFinishedFile(): Boolean = finishedFile
    fun setFinishedFile(finishedFile: Boolean) {
        BLEMessageHandler.finishedFile = finishedFile
    }

    fun getPatientID(): Long? = patientID
    fun setPatientID(patientID: Long?) {
        BLEMessageHandler.patientID = patientID
    }

    fun setOTARunning(isOTArunning: Boolean) {
        val wasOTARunning = BLEMessageHandler.isOTARunning
        BLEMessageHandler.isOTARunning = isOTArunning
        Timber.i("BLEMessageHandler isOTARunning set $isOTARunning")
        // Only a change from running to not running calls isOTARunningFlavor, and only when the
        // stored band device version is 1 or lower; e.g. true then false with version 1 calls it,
        // while false then false, or true then false with version 2, does not.
        if (wasOTARunning && !isOTArunning && CommunicationSharedPreferences.getInstance().bandDeviceVersion <= 1) {
            isOTARunningFlavor()
        }
    }

    fun isOTARunning(): Boolean {
        // Every read is logged at info level, so frequent polling adds a log line per call.
        Timber.i("BLEMessageHandler isOTARunning get $isOTARunning")
        return isOTARunning
    }

    override fun getAppPermanentNotification(): Notification {
        // These three overrides supply the base class with the app's foreground notification and
        // its ID and release it, all delegated to Notifications with the application instance.
        return Notifications.createOrGetForegroundNotification(MyApp.instance)
    }

    override fun getPermanentNotificationId(): Int {
        return Notifications.getForegroundNotificationId()
    }

    override fun releaseAppPermanentNotification() {
        Notifications.releaseForegroundNotification(MyApp.instance)
    }

    /**
     * Function will propagate the reading characteristic to the correct function.
     *
     * @param message the message received
     */
    fun handleBLEMessage(message: Message) {
        Timber.i("BLEMessageHandler handleBLEMessage")
        // The content is asserted non-null, so a message without content throws here before any
        // routing happens.
        val content = message.content!!
        // Only the first 20 bytes are logged, e.g. a 50-byte payload prints bytes 0 to 19, while
        // the full content is still passed to the handlers below.
        val newArray = if (content.size >= 20) {
            content.sliceArray(0..19)
        } else {
            content
        }
        val uuid = UUID.fromString(message.target)
        BLESender.printLog("READ", newArray, uuid)
        // A new characteristic object is built only to carry the target UUID and the bytes into
        // the version-specific handlers, which take a BluetoothGattCharacteristic; its property
        // and permission flags are not read here.
        val characteristic = BluetoothGattCharacteristic(
            UUID.fromString(message.target),
            BluetoothGattCharacteristic.PROPERTY_BROADCAST,
            BluetoothGattCharacteristic.PERMISSION_READ
        )
        characteristic.value = content
        // Routing compares the target ignoring case against five UUIDs in turn; a target matching
        // none of them is logged above and then dropped.
        if (message.target.equals(READ_CHARACTERISTICS, ignoreCase = true)) {
            Timber.i("BLEMessageHandler handleBLEMessage ${characteristic.value.joinToString()}")
            val objectReceived = BandVersionFactory.getInstance().bandVersionCommunication.handleReadObject(characteristic)
            // Only a result of 0 or more is acknowledged; a negative result skips the
            // acknowledgement.
            if (objectReceived > -1) {
                Timber.i("BLEMessageHandler handleBLEMessage objectReceived > -1")
                BandVersionFactory.getInstance().bandVersionCommunication.acknowledgeMessage(objectReceived)
            }
        } else if (message.target.equals(READ_STATUS_CHARACTERISTICS, ignoreCase = true)) {
            Timber.i("BLEMessageHandler handleBLEMessage READ_STATUS_CHARACTERISTICS")
            BandVersionFactory.getInstance().bandVersionCommunication.readStatusCharacteristic(characteristic)
        } else if (message.target.equals(WRITE_CHARACTERISTICS, ignoreCase = true)) {
            Timber.i("BLEMessageHandler handleBLEMessage WRITE_CHARACTERISTICS")
            BandVersionFactory.getInstance().bandVersionCommunication.writeCharacteristic(content, characteristic)
        } else if (message.target.equals(READ_LOGS_CHARACTERISTIC, ignoreCase = true)) {
            Timber.i("BLEMessageHandler handleBLEMessage READ_LOGS_CHARACTERISTIC")
            val messageContent = message.content ?: "message empty".toByteArray()
            // Log bytes are decoded as UTF-8 text and written only to the debug log.
            logd(TAG, "BAND LOGS: ${messageContent.toString(Charsets.UTF_8)}")
        } else if (message.target.equals(READ_LONG_MESSAGE_CHARACTERISTICS, ignoreCase = true)) {
            Timber.i("BLEMessageHandler handleBLEMessage READ_LONG_MESSAGE_CHARACTERISTICS")
            BandVersionFactory.getInstance().bandVersionCommunication.readLongMessageCharacteristic(message.content!!)
        }
    }

    fun getBandFlagsStatus() {
        Timber.i("BLEMessageHandler getBandFlagsStatus 0X66")
        // Despite its name, this holds the write characteristic's UUID, which is where commands
        // are sent.
        val serviceUUID = UUID.fromString(WRITE_CHARACTERISTICS)
        val bufferToTransmit = byteArrayOf(BLE_CMD_SAFEBEING_FLAGS_READ.toByte())
        // Queued at medium priority and typed as OTHER_COMMAND; the method returns nothing, so any
        // reply has to be handled where incoming messages arrive.
        val obj = SmallBLEMessage(
            serviceUUID,
            bufferToTransmit,
            MessagePriority.MEDIUM,
            false,
            0,
            0,
            CommandType.OTHER_COMMAND
        )
        CommunicationDispatcher.activeManager.sendMessage(obj)
    }

    fun getPedometers() {
        // Same message shape as getBandFlagsStatus, with the pedometer read code 0x62 as the
        // single byte.
        val serviceUUID = UUID.fromString(WRITE_CHARACTERISTICS)
        val bufferToTransmit = byteArrayOf(BLE_CMD_SAFEBEING_READ_PEDOMETERS.toByte())
        val obj = SmallBLEMessage(
            serviceUUID,
            bufferToTransmit,
            MessagePriority.MEDIUM,
            false,
            0,
            0,
            CommandType.OTHER_COMMAND
        )
        CommunicationDispatcher.activeManager.sendMessage(obj)
    }

    /**
     * Will start the clear band data counter, or reset it to the non count mode.
     *
     * @param shouldClear should band data be cleared
     */
    fun clearBandData(shouldClear: Boolean) {
        logd(TAG, "set clear band data to $shouldClear")
        // This method only sets the counter: true sets it to 9, false to -1, which is also its
        // starting value, so passing false restores the state the object begins in.
        if (shouldClear) {
            clearBandDataCounter = 9
        } else {
            clearBandDataCounter = -1
        }
    }

    /**
     * Will return the characteristics that the application is listening to.
     *
     * @return the uuids to listen to
     */
    val characteristicsToListen: ArrayList<UUID> get() {
        // A new list is built on every access, so callers may change it without affecting later
        // reads; the status characteristic is not listened to here but appears in
        // characteristicsToRead.
        val result = ArrayList<UUID>()
        result.add(UUID.fromString(READ_CHARACTERISTICS))
        result.add(UUID.fromString(READ_LONG_MESSAGE_CHARACTERISTICS))
        result.add(UUID.fromString(READ_LOGS_CHARACTERISTIC))
        result.add(UUID.fromString(WRITE_CHARACTERISTICS))
        return result
    }

    val characteristicsToRead: ArrayList<UUID> get() {
        // handleBLEMessage routes data from this characteristic to readStatusCharacteristic.
        val result = ArrayList<UUID>()
        result.add(UUID.fromString(READ_STATUS_CHARACTERISTICS))
        return result
    }

    val characteristicsToReadFile: ArrayList<UUID> get() {
        // The long-message characteristic is also in characteristicsToListen, so it is both read
        // and listened to.
        val result = ArrayList<UUID>()
        result.add(UUID.fromString(READ_LONG_MESSAGE_CHARACTERISTICS))
        return result
    }

    fun getCommandPendingForAck(): Int = commandPendingForAck

    fun setCommandPendingForAck(commandPendingForAck: Int) {
        BLEMessageHandler.commandPendingForAck = commandPendingForAck
    }

    fun onDeviceDisconnected() {
        // The second argument is always an empty string; e.g. with patientID 42 set, this calls
        // startHandling(42, "") whatever band was connected.
        logd(TAG, "BLEMessageHandler onDeviceDisconnected")
        // Without a patient ID (set by the pairing screen), the patient whose recorded band serial
        // is the connected band's is used, and without that the configured user ID. All are Long,
        // and toInt keeps only the low 32 bits.
        BandDataManager.getInstance().startHandling((patientID ?: Configuration.getInstance().patientsConfig.getStreamedPatient(RemoteDeviceInfo.device)?.patientID)?.toInt() ?: Configuration.getInstance().userConfig.userId.toInt(), "")
    }

    fun onDeviceConnected() {
        // The flavor-specific connection hook runs first, then the inherited
        // setConnectedByApplicationLogic.
        onDeviceConnectedFlavor()
        setConnectedByApplicationLogic()
    }

}
