/*
 * Drives a request-and-answer exchange with a wearable band over BLE. Every command is a short
 * byte array sent through CommunicationDispatcher.activeManager, and answers come back through
 * handleReadObject and writeCharacteristic; both read the command code in the characteristic's
 * first byte and choose what to send next. readStatusCharacteristic fills messagesToRequest with
 * pending counts and the setters fill messagesToSend with queued writes. sendNext drains both one
 * command per call in a fixed priority and sends disconnect once nothing is left. Confirming
 * command 13 starts a chain through hand config, storage status, flags, debug status, the
 * threshold reads and the band logs, while BLEMessageHandler.clearBandDataCounter switches the
 * same callbacks into a countdown that discards stored objects. Band timestamps become wall-clock
 * times through bandStartTime, which the time-sync answer sets.
 */
package com.ixrevo.bandversion

import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import android.util.SparseArray

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrevo.MyApp
import com.ixrevo.communication.BLEMessageHandler
import com.ixrevo.communication.CommunicationManager
import com.ixrevo.configuration.Configuration
import com.ixrevo.data.BandConfigData
import com.ixrevo.data.BandDataManager
import com.ixrevo.data.UserBandConfig
import com.ixrevo.flavorMethods.handleHeartbeatFileFlavor
import com.ixrevo.flavorMethods.writeCharacteristicFlavor
import com.ixrevo.managers.BandVersionManager
import com.ixrevo.managers.EventManager
import com.ixrevo.managers.HeartbeatManager
import com.ixrevo.managers.LocalDbManager
import com.ixrevo.utils.extensions.isPatientFlavor

import java.math.RoundingMode
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.UUID

import kotlin.math.exp
import kotlin.math.ln

import org.json.JSONArray
import org.json.JSONObject

import ixrevo.com.comutils.bluetooth.extensions.sendIxrevoBroadcast
import ixrevo.com.comutils.bluetooth.model.RemoteDeviceInfo
import ixrevo.com.comutils.bluetooth.model.SmallBLEMessage
import ixrevo.com.comutils.bluetooth.preferences.CommunicationSharedPreferences
import ixrevo.com.comutils.bluetooth.receivers.BLEReceiver
import ixrevo.com.comutils.bluetooth.receivers.CommunicationDispatcher
import ixrevo.com.comutils.extensions.getEditor
import ixrevo.com.comutils.extensions.getPrefs
import ixrevo.com.comutils.extensions.logd
import ixrevo.com.comutils.extensions.logi
import ixrevo.com.comutils.logger.Logger

import timber.log.Timber

/**
 * Subclasses override the open hooks for particular band firmware. The base keeps the command
 * queues, the threshold-read cursor and the time base as mutable per-instance state, so every
 * callback for one band must reach the same instance.
 */
abstract class BandVersionBase {
    protected val TAG = "BandBLECommunication-Simple"
    /**
     * Filled in piece by piece as answers arrive: thresholds from handleThreshold, the hand from
     * handleActiveCFG, and the decoded flag lists from the four-argument handleBandFlags.
     */
    var userBandConfig = UserBandConfig("", "", "", "", "", "", "", "", "", "", "")
    /**
     * Keyed by read command code (21, 100, 5, 28, 9), with the number of objects the band reports
     * as pending as the value. sendNext treats a missing key or a count of 0 as nothing to read.
     * It never decrements these counts itself; the next status read replaces them.
     */
    val messagesToRequest = SparseArray<Int>(5)
    /**
     * Keyed by write command code or algorithm parameter id, with the payload as the value. Most
     * keys count as pending just by being present, which is why sendNext uses -1 as the default
     * and why a stored 0 is still sent. An entry is removed only when writeCharacteristic sees
     * commandPendingForAck for it.
     */
    val messagesToSend = SparseArray<Int>(5)
    var timeDelta: Long = 0
    /**
     * The parameter id of the threshold read most recently started. Action 4 in
     * writeCharacteristic uses it to pick the next read. getSmokingThreshold stores 0x10000001
     * here even when it asks the band for 0x20000007.
     */
    var thresholdAsked = 0

    /**
     * Wall-clock milliseconds at which the old-style band counter read zero. handleTimeSync sets
     * it, and calculateEventTime adds event counters to it. It stays -1 until the first sync.
     */
    protected var bandStartTime: Long = -1
    protected var bandTimeStamp: Long = -1
    /**
     * When true, a confirmed 128 (0x80) log read asks for another 0x80 page instead of moving on
     * to the 0x90 logs.
     */
    protected var isReading80 = false
    /**
     * When true, a confirmed 144 (0x90) log read asks for another 0x90 page. When false, the chain
     * ends with requestStatus.
     */
    protected var isReading90 = false
    /**
     * Reset to -1 on every time sync.
     */
    protected var totalStatusEvents = -1
    protected var finishedStatusEvents = -1

    /**
     * Sends at most one command per call. The first branch that matches wins: pending reads of
     * emergencies, falls and heartbeats come first, then hand config, reset (143), debug mode,
     * band flags, storage files, raw-data mode, command 9 and the two algorithm thresholds. Only
     * when all are empty does it send disconnect, unless an OTA update is running. The next call
     * has to come from an answer handler, so one status read can lead to many calls.
     */
    open fun sendNext() {
        Timber.i("BandVersionBase sendNext")
        var commandToSend = ByteArray(0)
        // SparseArray.get with default 0 means a key never stored reads as no pending objects.
        if (messagesToRequest[21, 0] > 0) {
            commandToSend = byteArrayOf(21) // read next emergency
        } else if (messagesToRequest[100, 0] > 0) {
            commandToSend = byteArrayOf(100) // read next falling
        } else if (messagesToRequest[5, 0] > 0) {
            commandToSend = byteArrayOf(5) // read next heartbeat
        } else if (messagesToSend[14, -1] > -1) {
            BLEMessageHandler.commandPendingForAck = 14
            commandToSend = byteArrayOf(
                14,
                messagesToSend[14, 0].toByte()
            ) // hand configuration
        } else if (messagesToSend[143, 0] > 0) {
            messagesToSend.put(143, 0)
            // These are the same two bytes that sendResetBand sends.
            commandToSend = byteArrayOf(-113, 0) // 0x8f
        } else if (messagesToSend[18, -1] > -1) {
            BLEMessageHandler.commandPendingForAck = 18
            commandToSend = byteArrayOf(
                18,
                messagesToSend[18, 0].toByte()
            ) // 0x12 Manage debug mode
        } else if (messagesToSend[101, -1] > -1) {
            BLEMessageHandler.commandPendingForAck = 101
            // Firmware reported as using long panic attributes gets a five-byte form: the flag
            // value followed by three zero bytes. Other firmware gets the two-byte form.
            if (BandVersionManager.isLongPanicAttributes(RemoteDeviceInfo.applicationVersionCode)) {
                commandToSend = byteArrayOf(
                    101,
                    messagesToSend[101, 0].toByte(),
                    0, 0, 0
                )
            } else {
                commandToSend = byteArrayOf(
                    101,
                    messagesToSend[101, 0].toByte()
                )
            }
        } else if (messagesToRequest[28, 0] > 0) {
            commandToSend = byteArrayOf(28) // read next storage file
        } else if (messagesToSend[26, -1] > -1) {
            BLEMessageHandler.commandPendingForAck = 26
            // The test is negated here, so the short two-byte form goes to firmware without long
            // global flags and the padded five-byte form to the rest.
            if (!BandVersionManager.isLongGlobalFlags(RemoteDeviceInfo.applicationVersionCode)) {
                commandToSend = byteArrayOf(
                    26,
                    messagesToSend[26, 0].toByte()
                )
            } else {
                commandToSend = byteArrayOf(
                    26,
                    messagesToSend[26, 0].toByte(),
                    0, 0, 0
                )
            }
        } else if (messagesToRequest[9, 0] > 0) {
            // Command 9 with no arguments. readRAWData sends the nine-byte form of 9 with a start
            // record.
            commandToSend = byteArrayOf(9)
        } else if (messagesToSend.get(0x20000001, null) != null) {
            BLEMessageHandler.commandPendingForAck = 0x20000001
            // The queue holds the threshold times 1,000,000 (see setThreshold), and dividing
            // restores it as a float. For example, setThreshold(0.75) stores 750000, which becomes
            // 0.75f here.
            val newIntValue = messagesToSend[0x20000001, 0] / 1000000.0f
            val newFloatBuffer = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
                .putFloat(newIntValue).array()
            // The parameter id goes out little-endian, so 0x20000001 becomes the bytes 01 00 00
            // 20.
            val commandHex: ByteArray =
                ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(0x20000001).array()
            // Nine bytes in all: opcode 3, four id bytes, then four little-endian float bytes.
            commandToSend = byteArrayOf(
                3,
                commandHex[0],
                commandHex[1],
                commandHex[2],
                commandHex[3],
                newFloatBuffer[0],
                newFloatBuffer[1],
                newFloatBuffer[2],
                newFloatBuffer[3]
            ) //0x03 Change band algorithm parameters
        } else if (messagesToSend.get(0x20000002, null) != null) {
            // Same layout as above for the id that setPFThreshold queues.
            BLEMessageHandler.commandPendingForAck = 0x20000002
            val newIntValue = messagesToSend[0x20000002, 0] / 1000000.0f
            val newFloatBuffer = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
                .putFloat(newIntValue).array()
            val commandHex: ByteArray =
                ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(0x20000002).array()
            commandToSend = byteArrayOf(
                3,
                commandHex[0],
                commandHex[1],
                commandHex[2],
                commandHex[3],
                newFloatBuffer[0],
                newFloatBuffer[1],
                newFloatBuffer[2],
                newFloatBuffer[3]
            ) //0x03 Change band algorithm parameters
        } else if (BLEMessageHandler.isOTARunning) {
            logi(TAG, "OTA is in process, wait")
        } else {
            Timber.i("BandVersionBase sendNext before sendDisconnect")
            // sendDisconnect only builds the bytes. It also resets clearBandDataCounter to -1 and,
            // for the patient flavor, broadcasts BAND_DISCONNECTED.
            commandToSend = sendDisconnect()
        }
        // The array is still empty only in the OTA branch.
        if (commandToSend.isNotEmpty()) {
            logd(TAG, "Request next data: " + commandToSend.joinToString())
            // All commands in this class go to this one UUID, except requestStatus, which uses a
            // different one.
            val uuid = UUID.fromString("563F0001-7469-7853-6D6F-6B6542656174")
            val message = SmallBLEMessage(uuid, commandToSend, withResponse = false)
            CommunicationDispatcher.activeManager.sendMessage(message)
        }
    }

    /**
     * Sends command 12 with the object code truncated to one byte. readLongMessageCharacteristic
     * and readRAWData pass 4. The codes that handleReadObject returns (0, 6 and 7) belong to the
     * same set.
     */
    fun acknowledgeMessage(objectReceived: Int) {
        Timber.i("BandVersionBase acknowledgeMessage $objectReceived")
        val uuid = UUID.fromString("563F0001-7469-7853-6D6F-6B6542656174")
        val commandToSend = byteArrayOf(
            12, // discard object
            objectReceived.toByte()
        )
        val message = SmallBLEMessage(uuid, commandToSend, withResponse = false)
        CommunicationDispatcher.activeManager.sendMessage(message)
    }

    private fun parseDiscardObject(value: Int): String {
        return when (value) {
            0 -> "SB_OBJ_HEARTBEAT"
            4 -> "SB_OBJ_RAW_DATA"
            5 -> "SB_OBJ_LOG_FILE"
            6 -> "SB_OBJ_EMERGENCY"
            7 -> "SB_OBJ_FALL"
            8 -> "SB_OBJ_DRINK"
            else -> ""
        }
    }

    /**
     * The status layout read here: heartbeat count as uint16 at offset 0, storage files as uint16
     * at offset 2, emergencies as uint8 at offset 3 and falls as uint8 at offset 4. The counts
     * replace the earlier ones, and sendNext runs straight away on the new values.
     */
    open fun readStatusCharacteristic(bluetoothGattCharacteristic: BluetoothGattCharacteristic) {
        messagesToRequest.put(
            5,
            bluetoothGattCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 0) ?: 0
        ) // pending heartbeats
        messagesToRequest.put(
            21,
            bluetoothGattCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 3) ?: 0
        ) // pending emergencies
        // On firmware without falling support, key 100 is not written here at all, so it keeps
        // whatever it held before.
        if (BandVersionManager.isFallingSupported(RemoteDeviceInfo.applicationVersionCode)) {
            messagesToRequest.put(
                100,
                bluetoothGattCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 4) ?: 0
            ) // pending fallings
        }
        // Storage files are fetched only when BandDataManager has no emergency or fall queued and
        // the configuration handles storage. Otherwise the count is forced to 0 for this round.
        if (!BandDataManager.getInstance().areThereEmergenciesOnQueue()
            && !BandDataManager.getInstance().areThereFallingsOnQueue()
            && Configuration.getInstance().generealConfig.handleStorage
        ) {
            val storageFiles: Int? =
                bluetoothGattCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 2)
            // a count of 255 is treated as no storage files
            messagesToRequest.put(28, if (storageFiles != 255) storageFiles else 0)
        } else {
            messagesToRequest.put(28, 0)
            // Deferred files stay on the band. They are only logged here and are picked up by a
            // later status read once the queues are empty.
            if (Configuration.getInstance().generealConfig.handleStorage
                && bluetoothGattCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 2) > 0
            ) {
                Logger.d(
                    TAG,
                    "There are " + bluetoothGattCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 2) + " storage files. Will handle them next time"
                )
            }
        }
        logd(TAG, "BLE pending messages: $messagesToRequest")
        sendNext()
    }

    /**
     * Before dispatching, it clears any write that sendNext marked as awaiting an answer, whatever
     * the action is. When clearBandDataCounter is above 0, the action drives the clearing
     * countdown. Otherwise it continues the connection chain, and an action not listed sends
     * nothing.
     */
    fun writeCharacteristic(content: ByteArray, bluetoothGattCharacteristic: BluetoothGattCharacteristic) {
        Timber.i("BandVersionBase writeCharacteristic ${bluetoothGattCharacteristic.uuid} ${content.joinToString()}")
        // sendNext sets commandPendingForAck, and 0 means nothing is pending. All the keys it uses
        // (14, 18, 26, 101 and the 0x2000000x ids) are positive, so they pass this check.
        if (BLEMessageHandler.commandPendingForAck > 0) {
            messagesToSend.remove(BLEMessageHandler.commandPendingForAck)
            BLEMessageHandler.commandPendingForAck = 0
        }
        // The !! throws if the characteristic has no value.
        val action = bluetoothGattCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)!!
        Timber.i("BandVersionBase writeCharacteristic action: $action clearBandDataCounter: ${BLEMessageHandler.clearBandDataCounter}")
        if (BLEMessageHandler.clearBandDataCounter > 0) {
            logd(TAG, "Delete counter iteration = : " + BLEMessageHandler.clearBandDataCounter)
            // Answers to discard (12), config read (15), 130 and 146 each move the countdown one
            // step through clearData. An answer to time sync (13) reads the config, and the
            // countdown goes on from that config answer.
            if (action == 12 ||
                action == 15 ||
                action == 130 ||
                action == 146
            ) {
                clearData()
            } else if (action == 13) {
                getActiveCFG()
            }
        } else {
            // BLEMessageHandler.finishedFile is set after a file transfer ends. Thread.sleep
            // blocks the calling thread for three seconds before the next command is chosen.
            if (BLEMessageHandler.finishedFile) {
                logd(TAG, "SLEEPING for 3 seconds after sending delete file command")
                Thread.sleep(3000)
                BLEMessageHandler.finishedFile = false
            }
            when (action) {
                // Threshold reads run in a fixed order: 0x20000001, 0x20000002, 0x20000003,
                // 0x20000004, the smoking threshold (recorded as 0x10000001), 0x20000005 and
                // 0x20000006. Each step is gated by firmware version, and the last three also need
                // the patient flavor. The first gate that fails ends the chain, which then goes to
                // the band logs if readBandLogs is set, or to requestStatus. For example, firmware
                // with PF but no Sip support stops after 0x20000002.
                4 -> {
                    // next threshold to read depends on the one just read
                    if (thresholdAsked == 0x20000001
                        && BandVersionManager.isPFallSupported(RemoteDeviceInfo.applicationVersionCode)
                    ) {
                        getThresholdPF()
                    } else if (thresholdAsked == 0x20000002 &&
                        BandVersionManager.isSipSupported(RemoteDeviceInfo.applicationVersionCode)
                    ) {
                        getSipThresholdA()
                    } else if (thresholdAsked == 0x20000003 &&
                        BandVersionManager.isPFallSupported(RemoteDeviceInfo.applicationVersionCode)
                    ) {
                        getSipThresholdB()
                    } else if (isPatientFlavor() && thresholdAsked == 0x20000004 &&
                        BandVersionManager.isAtLeastVersion24(RemoteDeviceInfo.applicationVersionCode)
                    ) {
                        getSmokingThreshold()
                    } else if (isPatientFlavor() && thresholdAsked == 0x10000001 &&
                        BandVersionManager.isAtLeastVersion24(RemoteDeviceInfo.applicationVersionCode)
                    ) {
                        getMedicationThresholdA()
                    } else if (isPatientFlavor() && thresholdAsked == 0x20000005 &&
                        BandVersionManager.isAtLeastVersion24(RemoteDeviceInfo.applicationVersionCode)
                    ) {
                        getMedicationThresholdB()
                    } else {
                        if (Configuration.getInstance().generealConfig.readBandLogs) {
                            getBandLogs80()
                        } else {
                            Timber.i("BandVersionBase writeCharacteristic SB_CMD_ALGO_PARAM_READ else")
                            requestStatus()
                        }
                    }
                }
                // A confirmed debug-status read (19) starts the threshold chain.
                19 -> {
                    getThreshold()
                }
                // A storage-status answer moves on to flags and pedometers through
                // BLEMessageHandler on firmware with silent-falling support. Other firmware goes
                // straight to a status read.
                27 -> {
                    Timber.i("BandVersionBase SB_CMD_RAW_DATA_STATUS_READ ${Configuration.getInstance().generealConfig.showLog()} ${BandVersionManager.isSilentFallingSupported(RemoteDeviceInfo.applicationVersionCode)}")
                    if (BandVersionManager.isSilentFallingSupported(RemoteDeviceInfo.applicationVersionCode)) {
                        BLEMessageHandler.getBandFlagsStatus()
                        BLEMessageHandler.getPedometers()
                    } else {
                        Timber.i("BandVersionBase writeCharacteristic SB_CMD_RAW_DATA_STATUS_READ else")
                        requestStatus()
                    }
                }
                // Answers to the queued writes. While pairing, disconnect is sent at once instead
                // of a status read, so the status-driven queue is not drained during pairing.
                3, 12, 14, 18, 26, 101 -> {
                    Timber.i("BandVersionBase writeCharacteristic SB_CMD_OBJ_DISCARD SB_CMD_ACTIVE_CFG_WRITE SB_CMD_DEBUG_MODE BLE_CMD_SAFEBEING_FLAGS_WRITE BLE_CMD_GLOBAL_FLAGS_WRITE SB_CMD_ALGO_CFG_WRITE")
                    val isPairing = CommunicationSharedPreferences.instance.isPairing
                    Timber.i("BandVersionBase writeCharacteristic isPairing:$isPairing")
                    if (!isPairing) {
                        requestStatus()
                    } else {
                        Timber.i("BandVersionBase writeCharacteristic isPairing, send disconnect command")
                        val uuid = UUID.fromString("563F0001-7469-7853-6D6F-6B6542656174")
                        val message = SmallBLEMessage(uuid, sendDisconnect(), withResponse = false)
                        CommunicationDispatcher.activeManager.sendMessage(message)
                    }
                }
                // Runs the flavor hook before the status read.
                30 -> {
                    writeCharacteristicFlavor()
                    Timber.i("BandVersionBase writeCharacteristic BLE_CMD_RAW_DATA_STORE")
                    requestStatus()
                }
                // Log pages go 0x80 first, then 0x90, then requestStatus from the 144 branch.
                128 -> {
                    if (isReading80) {
                        getBandLogs80()
                    } else {
                        getBandLogs90()
                    }
                }
                144 -> {
                    if (isReading90) {
                        getBandLogs90()
                    } else {
                        Timber.i("BandVersionBase writeCharacteristic SB_CMD_RETAINED_MSG_READ else")
                        requestStatus()
                    }
                }
                // The flags answer (102) leads to the debug-status read (19).
                102 -> {
                    getDebugStatus()
                }
                15 -> {
                    getStoreRawDataStatus()
                }
                // A pending reset from the "reset_band" preference replaces the config read for
                // this connection. The flag is cleared right after the reset command is queued, so
                // it is sent only once.
                13 -> {
                    if (isBandResetNeeded()) {
                        sendResetBand()
                        setResetBandStatus(false)
                    } else {
                        getActiveCFG()
                    }
                }
                // A confirmed 34 goes straight back to draining the queues.
                34 -> {
                    Timber.i("BandVersionBase writeCharacteristic SB_CMD_ENHANCE_SPO2_WRITE")
                    sendNext()
                }
            }
        }
    }

    /**
     * Byte -128 is 0x80, as its comment says.
     */
    fun getBandLogs80() {
        val uuid = UUID.fromString("563F0001-7469-7853-6D6F-6B6542656174")
        val message = SmallBLEMessage(uuid, byteArrayOf(-128), withResponse = false) // 0x80
        CommunicationDispatcher.activeManager.sendMessage(message)
    }

    /**
     * Byte -112 is 0x90.
     */
    fun getBandLogs90() {
        val uuid = UUID.fromString("563F0001-7469-7853-6D6F-6B6542656174")
        val message = SmallBLEMessage(uuid, byteArrayOf(-112), withResponse = false) // 0x90
        CommunicationDispatcher.activeManager.sendMessage(message)
    }

    /**
     * Sends the same two bytes as the 143 branch of sendNext, but straight away rather than
     * through the queue.
     */
    fun sendResetBand() {
        val uuid = UUID.fromString("563F0001-7469-7853-6D6F-6B6542656174")
        val message = SmallBLEMessage(
            uuid,
            byteArrayOf(
                -113,
                0
            ),
            withResponse = false
        )
        CommunicationDispatcher.activeManager.sendMessage(message)
    }

    /**
     * Takes a finished file transfer, decodes it as UTF-8 and routes it by BLEReceiver.fileType.
     * Every type other than heartbeat goes to handleRAWFile. A file marked corrupted is not
     * parsed, but it still gets finishedFile and discard 4, so the band drops it either way.
     */
    fun readLongMessageCharacteristic(content: ByteArray) {
        if (!BLEReceiver.isFileCorrupted) {
            val stringFromBytes = String(content, Charsets.UTF_8)
            LocalDbManager.getInstance().getByBandTimeStamp(BLEReceiver.id)
            // The event records the file id as its second time argument as well as in the text.
            EventManager.getInstance().insertEvent(
                "Finish File Request",
                System.currentTimeMillis(),
                BLEReceiver.id,
                "File id = " + BLEReceiver.id + " , File type is = " + BLEReceiver.fileType
            )
            logd(
                TAG,
                "Finish file request. File type is: " + BLEReceiver.fileType + " , File id = " + BLEReceiver.id + " ")
            if (BLEReceiver.fileType == BLEReceiver.FILE_TYPE_FALLING || BLEReceiver.fileType == 3) {
                handleRAWFile(stringFromBytes)
            } else if (BLEReceiver.fileType == BLEReceiver.FILE_TYPE_HEARTBEAT) {
                handleHeartbeatFile(stringFromBytes)
            } else {
                handleRAWFile(stringFromBytes)
            }
        }
        // This makes the next writeCharacteristic pause for three seconds.
        BLEMessageHandler.finishedFile = true
        acknowledgeMessage(0x4)
    }

    /**
     * Parses an object the band returned and gives back the object code to discard: 0 for a
     * heartbeat, 7 for a fall, 6 for an emergency, and -1 for every other action, including codes
     * that are not listed.
     */
    open fun handleReadObject(bluetoothGattCharacteristic: BluetoothGattCharacteristic): Int {
        val action = bluetoothGattCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)!!
        Timber.i("handleReadObject getIntValue $action")
        when (action) {
            5 -> {
                Timber.i("BandVersionBase handleReadObject SB_CMD_HEARTBEAT_READ")
                handleBLEHeartbeat(bluetoothGattCharacteristic)
                return 0 // SB_OBJ_HEARTBEAT
            }
            28 -> {
                readRAWData(bluetoothGattCharacteristic)
            }
            13 -> {
                handleTimeSync(bluetoothGattCharacteristic)
            }
            15 -> {
                handleActiveCFG(bluetoothGattCharacteristic)
            }
            4 -> {
                handleThreshold(bluetoothGattCharacteristic)
            }
            19 -> handleDebugStatusRead(bluetoothGattCharacteristic)
            27 -> {
                handleStorageStatusRead(bluetoothGattCharacteristic)
            }
            102 -> handleFlagsRead(bluetoothGattCharacteristic)
            100 -> {
                handleFalling(bluetoothGattCharacteristic)
                return 7 // SB_OBJ_FALL
            }
            21 -> {
                handleEmergency(bluetoothGattCharacteristic)
                return 6 // SB_OBJ_EMERGENCY
            }
        }
        return -1
    }

    /**
     * When clearBandDataCounter is exactly 0, the file is discarded unread. Otherwise it reads the
     * metadata: type at offset 1, uint32 timestamp at offset 5 and sint32 record count at offset
     * 9. It checks the size, registers the parameters with BLEReceiver and asks for the records
     * from a start index. Both paths block the calling thread: two seconds on discard, none on
     * request.
     */
    open fun readRAWData(bluetoothGattCharacteristic: BluetoothGattCharacteristic) {
        if (BLEMessageHandler.clearBandDataCounter == 0) {
            logd(TAG, "clearing mode. ignore files and delete them.")
            acknowledgeMessage(4)
            logd(TAG, "SLEEPING for 2 seconds after sending delete file command")
            Thread.sleep(2000)
        } else {
            val fileType = bluetoothGattCharacteristic.getIntValue(
                BluetoothGattCharacteristic.FORMAT_UINT8,
                1
            )!!
            // Android returns a UINT32 in an Int, so stamps at or above 2^31 come back negative.
            // readBandValueAsLong turns them back into the unsigned value.
            val timestamp = bluetoothGattCharacteristic.getIntValue(
                BluetoothGattCharacteristic.FORMAT_UINT32,
                5
            )
            val timestampLong = readBandValueAsLong(timestamp)
            // The stored size is the count minus 1, so a count of 0 gives -1 and is rejected
            // below.
            val size = (bluetoothGattCharacteristic.getIntValue(
                BluetoothGattCharacteristic.FORMAT_SINT32,
                9
            )!! - 1)

            logd(
                TAG,
                "Read file metadata. rawFile id (timestamp from band) = " + timestampLong + " , filetype = " + fileType
            )
            // Sizes outside 0 to 99,999 are discarded with command 4 and nothing is requested.
            if (size < 0 || size >= 100000) {
                logd(TAG, "invalid file. discarding it")
                acknowledgeMessage(4)
            } else {
                BLEReceiver.setRawDataParams(size, timestampLong, bandStartTime, fileType)

                // read only the last configured number of records, otherwise from the beginning
                var startRecord = 0
                if (fileType == 3) {
                    if (Configuration.getInstance().generealConfig.pfNumberRecords > 0
                        && (size - Configuration.getInstance().generealConfig.pfNumberRecords) > 0
                    ) {
                        startRecord = size - Configuration.getInstance().generealConfig.pfNumberRecords
                    }
                }

                if (fileType == BLEReceiver.FILE_TYPE_FALLING) {
                    if (Configuration.getInstance().generealConfig.fallNumberOfRecords > 0
                        && (size - Configuration.getInstance().generealConfig.fallNumberOfRecords) > 0
                    ) {
                        startRecord = size - Configuration.getInstance().generealConfig.fallNumberOfRecords
                    }
                }

                if (fileType == 6) {
                    if (Configuration.getInstance().generealConfig.sipNumberOfRecord > 0
                        && (size - Configuration.getInstance().generealConfig.sipNumberOfRecord) > 0
                    ) {
                        startRecord = size - Configuration.getInstance().generealConfig.sipNumberOfRecord
                    }
                }

                // The start index goes out as four little-endian bytes after opcode 9, followed by
                // four 0xFF bytes.
                val valueByteArray =
                    ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(startRecord).array()
                val uuid = UUID.fromString("563F0001-7469-7853-6D6F-6B6542656174")
                val message = SmallBLEMessage(
                    uuid,
                    byteArrayOf(
                        9,
                        valueByteArray[0],
                        valueByteArray[1],
                        valueByteArray[2],
                        valueByteArray[3],
                        -1,
                        -1,
                        -1,
                        -1
                    ),
                    withResponse = false
                )
                CommunicationDispatcher.activeManager.sendMessage(message)
                // Uses the current time for both time arguments and keeps the band timestamp only
                // in the text.
                EventManager.getInstance().insertEvent(
                    "Start File Request",
                    System.currentTimeMillis(),
                    System.currentTimeMillis(),
                    "File id = $timestampLong")
            }
        }
    }

    /**
     * Parsing runs on BLEMessageHandler.executor, off the caller's thread, and BLEReceiver.id and
     * fileType are read when the task is queued, not when it runs. The payload is the JSON that
     * BLEReceiver builds: a list of sensors (accelerometer rows, then gyroscope rows), each row a
     * list of numbers. Sensor 0 is stored under "1" and sensor 1 under "4"; extra sensors are
     * dropped. An empty payload makes Gson return null, and that or fewer than two sensors throws
     * inside the task.
     */
    fun handleRAWFile(stringFromBytes: String) {
        val fileId = BLEReceiver.id
        val fileType = BLEReceiver.fileType
        BLEMessageHandler.executor.execute {
            val sensorRowsType = object : TypeToken<ArrayList<ArrayList<ArrayList<Float>>>>() {}.type
            val myCustomList = Gson().fromJson<ArrayList<ArrayList<ArrayList<Float>>>>(
                stringFromBytes,
                sensorRowsType
            )
            val myCustomJSONArray = JSONArray()
            myCustomJSONArray.put(
                JSONObject().put(
                    "1", JSONArray(
                        myCustomList[0]
                    )
                )
            )
            myCustomJSONArray.put(
                JSONObject().put(
                    "4", JSONArray(
                        myCustomList[1]
                    )
                )
            )
            val fixedTimestamp = calculateEventTime(fileId)
            BandDataManager.getInstance().addBandStorage(
                myCustomJSONArray,
                fixedTimestamp,
                System.currentTimeMillis(),
                false,
                fileType
            )
        }
    }

    /**
     * Unlike handleRAWFile, this parses on the caller's thread. Each row must hold at least six
     * numbers: index 0 is the band timestamp, 1 the heart rate, 3 is 1 when worn, and 4 and 5 fill
     * the same two integer fields as ppg_ac and ppg_dc in handleBLEHeartbeat. A shorter row throws
     * IndexOutOfBoundsException, and the rows before it are already stored.
     */
    fun handleHeartbeatFile(stringFromBytes: String, userId: Int = -1) {
        Timber.i("BandVersionBase handleHeartbeatFile")
        val heartbeatRowsType = object : TypeToken<ArrayList<ArrayList<Float>>>() {}.type
        val list = Gson().fromJson<ArrayList<ArrayList<Float>>>(
            stringFromBytes,
            heartbeatRowsType
        )
        for (info in list) {
            // The timestamp goes through calculateEventTime, so for old bands it needs a time sync
            // first.
            val heartbeat = HeartbeatManager.HeartBeatInfo(
                calculateEventTime(info[0].toLong()),
                info[1].toDouble(),
                0,
                info[4].toInt(),
                info[5].toInt(),
                info[3].toInt() == 1
            ).convertToDTO()
            BandDataManager.getInstance().addHeartBeat(heartbeat)
        }
        // The flavor hook runs once, after all rows are added. The default userId of -1 is passed
        // when none is given.
        handleHeartbeatFileFlavor(userId)
    }

    private fun getActiveCFG() {
        val uuid = UUID.fromString("563F0001-7469-7853-6D6F-6B6542656174")
        val commandToSend = byteArrayOf(15) //0x0f
        val message = SmallBLEMessage(uuid, commandToSend, withResponse = false)
        Timber.i("getActiveCFG ${message.text?.joinToString()}")
        CommunicationDispatcher.activeManager.sendMessage(message)
    }

    /**
     * One step of the clearing countdown per confirmed answer. Bands with deviceVersion above 1
     * discard everything in one command at step 9 and end at -1. Older bands go from 9 down to 1,
     * one discard per step. Some steps subtract 2 to skip the next step when firmware lacks a
     * feature. For example, without version-24 support step 7 sends the 0x92 clear and jumps to 5,
     * skipping step 6, which sends the same byte. After step 1 the counter is 0 and readRAWData
     * starts discarding files.
     */
    private fun clearData() {
        Timber.i("BandVersionBase clearData ${BLEMessageHandler.clearBandDataCounter}")
        if (RemoteDeviceInfo.deviceVersion > 1 && BLEMessageHandler.clearBandDataCounter == 9) {
            Timber.i("SB_CMD_OBJ_DISCARD SB_CMD_OBJ_ALL_EVENTS")
            val uuid = UUID.fromString("563F0001-7469-7853-6D6F-6B6542656174")
            val bytes = byteArrayOf(12, -113)
            val message = SmallBLEMessage(uuid, bytes, withResponse = false)
            CommunicationDispatcher.activeManager.sendMessage(message)
            BLEMessageHandler.clearBandDataCounter = -1
        } else {
            when (BLEMessageHandler.clearBandDataCounter) {
                9 -> {
                    logd(TAG, "Request clear all medications")
                    val uuid = UUID.fromString("563F0001-7469-7853-6D6F-6B6542656174")
                    val message = SmallBLEMessage(uuid, byteArrayOf(12, -119), withResponse = false)
                    CommunicationDispatcher.activeManager.sendMessage(message)
                    BLEMessageHandler.clearBandDataCounter -= 1
                }
                8 -> {
                    logd(TAG, "Request clear all cigs detected")
                    val uuid = UUID.fromString("563F0001-7469-7853-6D6F-6B6542656174")
                    val message = SmallBLEMessage(uuid, byteArrayOf(12, -126), withResponse = false)
                    CommunicationDispatcher.activeManager.sendMessage(message)
                    BLEMessageHandler.clearBandDataCounter -= 1
                }
                7 -> {
                    if (BandVersionManager.isAtLeastVersion24(RemoteDeviceInfo.applicationVersionCode)) {
                        logd(TAG, "Request clear all cigs end")
                        val uuid = UUID.fromString("563F0001-7469-7853-6D6F-6B6542656174")
                        val message = SmallBLEMessage(uuid, byteArrayOf(12, -125), withResponse = false)
                        CommunicationDispatcher.activeManager.sendMessage(message)
                        BLEMessageHandler.clearBandDataCounter -= 1
                    } else {
                        logd(TAG, "Request clear Logs 90")
                        val uuid = UUID.fromString("563F0001-7469-7853-6D6F-6B6542656174")
                        val message = SmallBLEMessage(uuid, byteArrayOf(-110), withResponse = false)
                        CommunicationDispatcher.activeManager.sendMessage(message)
                        BLEMessageHandler.clearBandDataCounter -= 2
                    }
                }
                6 -> {
                    logd(TAG, "Request clear Logs 90")
                    val uuid = UUID.fromString("563F0001-7469-7853-6D6F-6B6542656174")
                    val message = SmallBLEMessage(uuid, byteArrayOf(-110), withResponse = false)
                    CommunicationDispatcher.activeManager.sendMessage(message)
                    BLEMessageHandler.clearBandDataCounter -= 1
                }
                5 -> {
                    logd(TAG, "Request clear Logs 80")
                    val uuid = UUID.fromString("563F0001-7469-7853-6D6F-6B6542656174")
                    val message = SmallBLEMessage(uuid, byteArrayOf(-126), withResponse = false)
                    CommunicationDispatcher.activeManager.sendMessage(message)
                    BLEMessageHandler.clearBandDataCounter -= 1
                }
                4 -> {
                    // Without Sip support the heartbeat clear is sent here, and the jump to 2
                    // skips step 3, which sends the same command.
                    if (BandVersionManager.isSipSupported(RemoteDeviceInfo.applicationVersionCode)) {
                        logd(TAG, "Request clearSips")
                        val uuid = UUID.fromString("563F0001-7469-7853-6D6F-6B6542656174")
                        val message = SmallBLEMessage(uuid, byteArrayOf(12, -120), withResponse = false)
                        CommunicationDispatcher.activeManager.sendMessage(message)
                        BLEMessageHandler.clearBandDataCounter -= 1
                    }
                    else {
                        logd(TAG, "Request clearHeartbeats")
                        val uuid = UUID.fromString("563F0001-7469-7853-6D6F-6B6542656174")
                        val message = SmallBLEMessage(uuid, byteArrayOf(12, -128), withResponse = false)
                        CommunicationDispatcher.activeManager.sendMessage(message)
                        BLEMessageHandler.clearBandDataCounter -= 2
                    }
                }
                3 -> {
                    logd(TAG, "Request clearHeartbeats")
                    val uuid = UUID.fromString("563F0001-7469-7853-6D6F-6B6542656174")
                    val message = SmallBLEMessage(uuid, byteArrayOf(12, -128), withResponse = false)
                    CommunicationDispatcher.activeManager.sendMessage(message)
                    BLEMessageHandler.clearBandDataCounter -= 1
                }
                2 -> {
                    // Without falling support the emergency clear is sent here, and the counter
                    // jumps to 0 so step 1 does not repeat it.
                    if (BandVersionManager.isFallingSupported(RemoteDeviceInfo.applicationVersionCode)) {
                        logd(TAG, "Request clearFallings")
                        val uuid = UUID.fromString("563F0001-7469-7853-6D6F-6B6542656174")
                        val message = SmallBLEMessage(uuid, byteArrayOf(12, -121), withResponse = false)
                        CommunicationDispatcher.activeManager.sendMessage(message)
                        BLEMessageHandler.clearBandDataCounter -= 1
                    } else {
                        logd(TAG, "Request clearEmergencies")
                        val uuid = UUID.fromString("563F0001-7469-7853-6D6F-6B6542656174")
                        val message = SmallBLEMessage(uuid, byteArrayOf(12, -122), withResponse = false)
                        CommunicationDispatcher.activeManager.sendMessage(message)
                        BLEMessageHandler.clearBandDataCounter -= 2
                    }
                }
                1 -> {
                    logd(TAG, "Request clearEmergencies")
                    val uuid = UUID.fromString("563F0001-7469-7853-6D6F-6B6542656174")
                    val message = SmallBLEMessage(uuid, byteArrayOf(12, -122), withResponse = false)
                    CommunicationDispatcher.activeManager.sendMessage(message)
                    BLEMessageHandler.clearBandDataCounter -= 1
                }
            }
        }
    }

    /**
     * Sends time-sync request 13 unless an OTA update is running. The answer reaches both
     * handleTimeSync and action 13 in writeCharacteristic.
     */
    fun requestTimeSync() {
        if (!BLEMessageHandler.isOTARunning) {
            val uuid = UUID.fromString("563F0001-7469-7853-6D6F-6B6542656174")
            val testMessage = SmallBLEMessage(uuid, byteArrayOf(13), withResponse = false)
            Timber.i("requestTimeSync %d", 13)
            CommunicationDispatcher.activeManager.sendMessage(testMessage)
        }
    }

    private fun getStoreRawDataStatus() {
        Timber.i("BandVersionBase getStoreRawDataStatus")
        val uuid = UUID.fromString("563F0001-7469-7853-6D6F-6B6542656174")
        val message = SmallBLEMessage(uuid, byteArrayOf(27), withResponse = false)
        CommunicationDispatcher.activeManager.sendMessage(message)
    }

    fun getDebugStatus() {
        val uuid = UUID.fromString("563F0001-7469-7853-6D6F-6B6542656174")
        val commandToSend = byteArrayOf(19) //0x13
        val message = SmallBLEMessage(uuid, commandToSend, withResponse = false)
        CommunicationDispatcher.activeManager.sendMessage(message)
    }

    /**
     * Queues the threshold times 1,000,000, truncated toward zero, so only six decimals survive:
     * 0.6543219 is stored as 654321. Kotlin's toInt saturates, so anything above about 2147.48
     * becomes Int.MAX_VALUE. Nothing is queued on firmware without threshold support.
     */
    open fun setThreshold(thresholdMode: Double): Unit {
        if (BandVersionManager.isThresholdSupported(RemoteDeviceInfo.applicationVersionCode)) {
            messagesToSend.put(
                0x20000001,
                (thresholdMode * 1000000).toInt()
            ) // LIN_CLF_THD
        }
    }

    /**
     * Same scaling as setThreshold. It is queued under the PF id that sendNext sends.
     */
    open fun setPFThreshold(thresholdMode: Double): Unit {
        if (BandVersionManager.isPFallSupported(RemoteDeviceInfo.applicationVersionCode)) {
            messagesToSend.put(
                0x20000002,
                (thresholdMode * 1000000).toInt()
            ) // PF_CLF_THD
        }
    }

    /**
     * Starts the threshold chain. thresholdAsked is set before sending so that action 4 in
     * writeCharacteristic knows which read has just been answered.
     */
    fun getThreshold() {
        thresholdAsked = 0x20000001
        val intArrayOfThreshold =
            ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(thresholdAsked).array()
        val uuid = UUID.fromString("563F0001-7469-7853-6D6F-6B6542656174")
        val message = SmallBLEMessage(
            uuid,
            byteArrayOf(
                4,
                intArrayOfThreshold[0],
                intArrayOfThreshold[1],
                intArrayOfThreshold[2],
                intArrayOfThreshold[3]
            ),
            withResponse = false
        )
        CommunicationDispatcher.activeManager.sendMessage(message)
    }

    /**
     * Bands with bandDeviceVersion above 1 are asked for 0x20000007, the others for 0x10000001.
     * Either way thresholdAsked becomes 0x10000001, so the chain goes on to medication A, and
     * handleThreshold accepts both ids.
     */
    fun getSmokingThreshold() {
        var commandInt = 0x10000001
        if (CommunicationSharedPreferences.instance.bandDeviceVersion > 1) {
            commandInt = 0x20000007
        }
        Timber.i("BandVersionBase getSmokingThreshold commandInt: $commandInt")
        thresholdAsked = 0x10000001
        val intArrayOfThreshold = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(commandInt).array()
        val uuid = UUID.fromString("563F0001-7469-7853-6D6F-6B6542656174")
        val message = SmallBLEMessage(uuid, byteArrayOf(4, intArrayOfThreshold[0], intArrayOfThreshold[1], intArrayOfThreshold[2], intArrayOfThreshold[3]), withResponse = false)
        CommunicationDispatcher.activeManager.sendMessage(message)
    }

    /**
     * Does nothing in the base class; it is open so a subclass can override it.
     */
    open fun setSmokingThreshold(thresholdMode: Double) {
    }

    /**
     * thresholdAsked and the id sent are the same value here and in the getters below.
     */
    fun getMedicationThresholdA() {
        Timber.i("BandVersionBase getMedicationThresholdA")
        thresholdAsked = 0x20000005
        val intArrayOfThreshold = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
            .putInt(thresholdAsked).array()
        val uuid = UUID.fromString("563F0001-7469-7853-6D6F-6B6542656174")
        val message = SmallBLEMessage(
            uuid,
            byteArrayOf(
                4,
                intArrayOfThreshold[0],
                intArrayOfThreshold[1],
                intArrayOfThreshold[2],
                intArrayOfThreshold[3]
            ),
            withResponse = false
        )
        CommunicationDispatcher.activeManager.sendMessage(message)
    }

    fun getMedicationThresholdB() {
        Timber.i("BandVersionBase getMedicationThresholdB")
        thresholdAsked = 0x20000006
        val intArrayOfThreshold = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
            .putInt(thresholdAsked).array()
        val uuid = UUID.fromString("563F0001-7469-7853-6D6F-6B6542656174")
        val message = SmallBLEMessage(
            uuid,
            byteArrayOf(
                4,
                intArrayOfThreshold[0],
                intArrayOfThreshold[1],
                intArrayOfThreshold[2],
                intArrayOfThreshold[3]
            ),
            withResponse = false
        )
        CommunicationDispatcher.activeManager.sendMessage(message)
    }

    fun getThresholdPF() {
        thresholdAsked = 0x20000002
        val intArrayOfThreshold =
            ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(thresholdAsked).array()
        val uuid = UUID.fromString("563F0001-7469-7853-6D6F-6B6542656174")
        val message = SmallBLEMessage(
            uuid,
            byteArrayOf(
                4,
                intArrayOfThreshold[0],
                intArrayOfThreshold[1],
                intArrayOfThreshold[2],
                intArrayOfThreshold[3]
            ),
            withResponse = false
        )
        CommunicationDispatcher.activeManager.sendMessage(message)
    }

    fun getSipThresholdA() {
        thresholdAsked = 0x20000003
        val intArrayOfThreshold =
            ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(thresholdAsked).array()
        val uuid = UUID.fromString("563F0001-7469-7853-6D6F-6B6542656174")
        val message = SmallBLEMessage(
            uuid,
            byteArrayOf(
                4,
                intArrayOfThreshold[0],
                intArrayOfThreshold[1],
                intArrayOfThreshold[2],
                intArrayOfThreshold[3]
            ),
            withResponse = false
        )
        CommunicationDispatcher.activeManager.sendMessage(message)
    }

    fun getSipThresholdB() {
        thresholdAsked = 0x20000004
        val intArrayOfThreshold =
            ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(thresholdAsked).array()
        val uuid = UUID.fromString("563F0001-7469-7853-6D6F-6B6542656174")
        val message = SmallBLEMessage(
            uuid,
            byteArrayOf(
                4,
                intArrayOfThreshold[0],
                intArrayOfThreshold[1],
                intArrayOfThreshold[2],
                intArrayOfThreshold[3]
            ),
            withResponse = false
        )
        CommunicationDispatcher.activeManager.sendMessage(message)
    }

    /**
     * Logit of the input: -ln(1/p - 1) equals ln(p/(1-p)). For example, 0.5 gives 0 and 0.8 gives
     * about 1.386. The result is finite only for p strictly between 0 and 1: p = 1 gives
     * +Infinity, p = 0 gives -Infinity, and values outside the range give NaN.
     */
    fun modifyThreshold(originalThreshold: Double): Double {
        return -ln((1.0) / (originalThreshold) - 1)
    }

    /**
     * Inverse of modifyThreshold, the logistic 1/(1+e^-x), formatted with up to ten decimals and
     * HALF_DOWN rounding. For example, 1.386294 gives about 0.8. The -1 default that
     * loadBandConfigValues uses for a missing preference shows as 0.2689414214.
     */
    fun getThresholdBeforeModification(modified: Double): String {
        val df = DecimalFormat("#.##########")
        df.roundingMode = RoundingMode.HALF_DOWN
        return (df.format((1.0) / (1.0 + exp(-modified))))
    }

    /**
     * Builds the band flag mask. Bit 1 is emergency and bit 2 is falling. Bit 4 is set when silent
     * falling is supported and switched off, the inverse of the argument. Bit 8 is probable fall,
     * only where PF is supported. For example, emergency and falling on with silent falling off
     * gives 7. Firmware without panic-state support returns -1, and setBandFlags then queues
     * nothing. The Sip and storage arguments do not change the result here.
     */
    open fun handleBandFlags(
        isEmergencyOn: Boolean,
        isFallingOn: Boolean,
        isSilentFallingOn: Boolean,
        isProbablyFalling: Boolean,
        isSipEnabled: Boolean,
        isSipIndicationEnabled: Boolean,
        isSipStorageEnabled: Boolean,
        isFallStorageEnabled: Boolean
    ): Int {
        var bandFlagValue = 0
        Timber.i("handleBandFlags ")
        if (BandVersionManager.isPanicStateSupported(RemoteDeviceInfo.applicationVersionCode)) {
            if (isEmergencyOn) {
                bandFlagValue += 1
            }
            if (isFallingOn) {
                bandFlagValue += 2
            }
            if (BandVersionManager.isSilentFallingSupported(RemoteDeviceInfo.applicationVersionCode)
                &&
                !isSilentFallingOn
            ) {
                bandFlagValue += 4
            }
            if (BandVersionManager.isPFallSupported(RemoteDeviceInfo.applicationVersionCode)) {
                if (isProbablyFalling) {
                    bandFlagValue += 8
                }
            }
            return bandFlagValue
        } else {
            return -1
        }
    }

    open fun handleBandFlags(value: Int, sb: StringBuilder, oneLine: Boolean) {
    }

    /**
     * Bit 1 mirrors the bandStorage setting; no other bit is ever set.
     */
    open fun handleBandSystemFlags(): Int {
        return if (Configuration.getInstance().generealConfig.bandStorage) 0x01 else 0x00
    }

    /**
     * Queued scaled by 1,000,000, like setThreshold, and only where Sip is supported.
     */
    fun setSipThresholdA(thresholdMode: Double) {
        if (BandVersionManager.isSipSupported(RemoteDeviceInfo.applicationVersionCode)) {
            logd(TAG, "Sip Threshold mode A = " + thresholdMode)
            Timber.i(
                "BandVersionBase setSipThresholdA BLE_SAFEBEING_DRINK_ADABOOST_A_THD_PARAM: $thresholdMode"
            )
            messagesToSend.put(
                0x20000003,
                (thresholdMode * 1000000).toInt()
            ) // DRINK_ADABOOST_A_THD
        }
    }

    fun setSipThresholdB(thresholdMode: Double) {
        if (BandVersionManager.isSipSupported(RemoteDeviceInfo.applicationVersionCode)) {
            val scaledThreshold = thresholdMode * 1000000
            Timber.i(
                "BandVersionBase setSipThresholdB BLE_SAFEBEING_DRINK_ADABOOST_B_THD_PARAM: $thresholdMode intTreshold:$scaledThreshold"
            )
            messagesToSend.put(
                0x20000004,
                scaledThreshold.toInt()
            ) // DRINK_ADABOOST_B_THD
        }
    }

    /**
     * Unlike the Sip setters, this applies no firmware check.
     */
    fun setMedicationThresholdA(thresholdMode: Double) {
        val scaledThreshold = thresholdMode * 1000000
        Timber.i(
            "BandVersionBase setMedicationThresholdA BLE_SAFEBEING_MEDICATION_ADABOOST_A_THD_PARAM: $thresholdMode intTreshold:$scaledThreshold"
        )
        messagesToSend.put(
            0x20000005,
            scaledThreshold.toInt()
        ) // MEDICATION_ADABOOST_A_THD
    }

    fun setMedicationThresholdB(thresholdMode: Double) {
        val scaledThreshold = thresholdMode * 1000000
        Timber.i(
            "BandVersionBase setMedicationThresholdB BLE_SAFEBEING_MEDICATION_ADABOOST_B_THD_PARAM: $thresholdMode intTreshold:$scaledThreshold"
        )
        messagesToSend.put(
            0x20000006,
            scaledThreshold.toInt()
        ) // MEDICATION_ADABOOST_B_THD
    }

    /**
     * Computes the mask through BandVersionFactory's current communication instance, so the
     * override in whichever subclass is active applies, not necessarily this object's. A
     * non-negative result is queued under 101 for sendNext.
     */
    fun setBandFlags(
        isEmergencyOn: Boolean,
        isFallingOn: Boolean,
        isSilentFallingOn: Boolean,
        isProbablyFalling: Boolean,
        isSipEnabled: Boolean,
        isSipIndicationEnabled: Boolean,
        isSipStorageEnabled: Boolean,
        isFallStorageEnabled: Boolean
    ) {
        val bandFlagValue = BandVersionFactory.getInstance().bandVersionCommunication.handleBandFlags(
            isEmergencyOn,
            isFallingOn,
            isSilentFallingOn,
            isProbablyFalling,
            isSipEnabled,
            isSipIndicationEnabled,
            isSipStorageEnabled,
            isFallStorageEnabled
        )
        Timber.i("BandVersionBase setBandFlags value:$bandFlagValue")
        if (bandFlagValue > -1) {
            messagesToSend.put(101, bandFlagValue)
        }
    }

    fun changeDebugMode(mode: Int) {
        logd(TAG, "debug status for band = " + mode)
        messagesToSend.put(18, mode)
    }

    /**
     * sendNext sends only the low byte of the hand value.
     */
    fun changeHand(hand: Int) {
        logd(TAG, "add change of hand  to messages for band, hand $hand")
        messagesToSend.put(14, hand)
    }


    /**
     * This uses a different UUID from every other command in the class and carries a null payload
     * instead of an opcode.
     */
    private fun requestStatus() {
        Timber.i("BandVersionBase requestStatus")
        val uuid = UUID.fromString("563F0004-7469-7853-6D6F-6B6542656174")
        val testMessage = SmallBLEMessage(uuid, null, withResponse = false)
        CommunicationDispatcher.activeManager.sendMessage(testMessage)
    }

    open fun sendSBDN(numOfSbdns: Int) {
        Timber.i("BandVersionBase sendSBDN numOfSbdns:$numOfSbdns")
    }

    fun setIsEnhancedSpo2(isEnhancedSpo2: Boolean) {
        logd(TAG, "setIsEnhancedSpo2 $isEnhancedSpo2")
        messagesToSend.put(34, if (isEnhancedSpo2) 1 else 0)
    }

    fun setPedometers(debounceStep: Int, debounceTimeout: Int, thresholds: Int) {
        logd(TAG, "Pedometers to set step = $debounceStep - timeout = $debounceTimeout, threhsold = $thresholds")
        messagesToSend.put(97, -1)
    }

    /**
     * Queued under 26, which sendNext sends in the short or padded form depending on the
     * global-flags firmware check.
     */
    fun sendRAWData(mode: Int) {
        logd(TAG, "RAWData for band = " + mode)
        messagesToSend.put(26, mode)
    }

    /**
     * Stored in the "safebeing" preference file. It is checked when command 13 is confirmed, where
     * a true value sends the reset instead of the config read.
     */
    fun setResetBandStatus(status: Boolean) {
        val prefs = MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE)
        prefs.edit().putBoolean("reset_band", status).apply()
    }

    /**
     * A property view over the same preference, so reads and writes go straight to storage each
     * time.
     */
    internal var resetBandStatus: Boolean
        get() = isBandResetNeeded()
        set(value) = setResetBandStatus(value)

    fun isBandResetNeeded(): Boolean {
        val prefs = MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE)
        return prefs.getBoolean("reset_band", false)
    }

    /**
     * Decodes the flags by subtraction from weight 32 down to 1, taking each weight off when the
     * remainder is large enough. Sip indication, Sip and Silent Falling read true when their bit
     * is clear, the others when it is set. For example, 7 gives Sip indication true, Sip true,
     * Probably Falling false, Silent Falling false, Falling true and Emergency true. Emergency is
     * true when anything remains after bit 2 is removed.
     */
    open fun handleBandFlags(value: Int, configs: ArrayList<BandConfigData>) {
        var remaining = value
        val sipIndication = remaining - 32
        configs.add(BandConfigData("Sip indication enabled ", (sipIndication < 0).toString()))
        if (sipIndication >= 0) {
            remaining -= 32
        }
        val sipStatus = remaining - 16
        configs.add(BandConfigData("Sip enabled ", (sipStatus < 0).toString()))
        if (sipStatus >= 0) {
            remaining -= 16
        }
        val probablyFalling = remaining - 8
        configs.add(BandConfigData("Probably Falling", (probablyFalling >= 0).toString()))
        if (probablyFalling >= 0) {
            remaining -= 8
        }
        val silentFalling = remaining - 4
        configs.add(BandConfigData("Silent Falling", (silentFalling < 0).toString()))
        if (silentFalling >= 0) {
            remaining -= 4
        }
        val falling = remaining - 2
        configs.add(BandConfigData("Falling", (falling >= 0).toString()))
        val emergency = (if (falling >= 0) {
            remaining - 2
        } else {
            remaining
        }) > 0
        configs.add(BandConfigData("Emergency Button", emergency.toString()))
    }

    /**
     * Decodes a flag word into a list of name and state pairs and stores it on userBandConfig. The
     * list is joined with the data class's toString, giving text like "Config(eventName=Fall,
     * eventOn=true)". Event mode goes from 32768 down to 1, and global mode covers 4, 2 and 1. The
     * sb and oneLine arguments do not change the result.
     */
    open fun handleBandFlags(value: Int, sb: StringBuilder, oneLine: Boolean, isEvent: Boolean){
        data class Config(val eventName: String, val eventOn: Boolean)

        // records the flag state and strips the flag's bit value when it is set
        fun parseEventStatus(flag: Int, flagName: String, isOn: Boolean, events: MutableList<Config>, value: Int): Int {
            events.add(Config(flagName, isOn))
            val newValue = value - flag
            if (newValue >= 0){
                return newValue
            }
            return value
        }

        Timber.i("BandVersionBase handleBandFlags value:$value isEvent:$isEvent")
        val events = mutableListOf<Config>()
        if (isEvent){
            // Each call gets its on-state worked out before the weight is removed. The 2048, 64,
            // 32, 16 and 4 entries read true when their bit is clear. For example, value 3 gives
            // Silent fall true, Fall true and Emergency Button true, with Smoking false.
            var newValue = parseEventStatus(32768, "Smoking", value - 32768 >= 0, events, value)
            newValue = parseEventStatus(16384, "Medication indication", newValue - 16384 >= 0, events, newValue)
            newValue = parseEventStatus(8192, "Medication storage", newValue - 8192 >= 0, events, newValue)
            newValue = parseEventStatus(4096, "Medication algo", newValue - 4096 >= 0, events, newValue)
            newValue = parseEventStatus(2048, "Cig detected indication", newValue - 2048 < 0, events, newValue)
            newValue = parseEventStatus(1024, "Cig puff indication", newValue - 1024 >= 0, events, newValue)
            newValue = parseEventStatus(512, "Cig end indication", newValue - 512 >= 0, events, newValue)
            newValue = parseEventStatus(256, "Cig storage", newValue - 256 >= 0, events, newValue)
            newValue = parseEventStatus(128, "Sip storage", newValue - 128 >= 0, events, newValue)
            newValue = parseEventStatus(64, "Fall storage", newValue - 64 < 0, events, newValue)
            newValue = parseEventStatus(32, "Sip indication", newValue - 32 < 0, events, newValue)
            Timber.i("handleBandFlags isEvent Sip value: $newValue")
            newValue = parseEventStatus(16, "Sip", newValue - 16 < 0, events, newValue)
            newValue = parseEventStatus(8, "Probably fall", newValue - 8 >= 0, events, newValue)
            newValue = parseEventStatus(4, "Silent fall", newValue - 4 < 0, events, newValue)
            newValue = parseEventStatus(2, "Fall", newValue - 2 >= 0, events, newValue)
            parseEventStatus(1, "Emergency Button", newValue - 1 >= 0, events, newValue)
            val enabledEvents = events.joinToString(", ")
            Timber.i("BandVersionBase handleBandFlags isEvent:true userBandConfig.enabledEvents:$enabledEvents")
            userBandConfig.enabledEvents = enabledEvents
        }
        else {
            // In global mode all three flags read true when their bit is set.
            var newValue = parseEventStatus(4, "Emergency storage", value - 4 >= 0, events, value)
            newValue = parseEventStatus(2, "iBeacon", newValue - 2 >= 0, events, newValue)
            parseEventStatus(1, "Band storage", newValue - 1 >= 0, events, newValue)
            val globalFlags = events.joinToString(", ")
            Timber.i("BandVersionBase handleBandFlags isEvent:false userBandConfig.globalFlags:$globalFlags")
            userBandConfig.globalFlags = globalFlags
        }
    }

    /**
     * For bands with deviceVersion above 1 the stamp is taken as seconds and only scaled to
     * milliseconds. Older bands report a relative counter, which is added to bandStartTime from
     * the last time sync. If that sum lands in the future, the counter is taken to have wrapped
     * and 4294967296 ms (about 49.7 days) is subtracted. Example: a sync at T with counter
     * 1,000,000 gives bandStartTime T−1,000,000, so an event stamped 400,000 maps to T−600,000.
     * Before any sync bandStartTime is −1.
     */
    protected fun calculateEventTime(eventTimeStamp: Long): Long {
        if (RemoteDeviceInfo.deviceVersion > 1) {
            Timber.i("${javaClass.simpleName} calculateEventTime RemoteDeviceInfo.deviceVersion > 1 eventTimeStamp no change:$eventTimeStamp")
            return eventTimeStamp * 1000
        }
        Timber.i("${javaClass.simpleName} calculateEventTime eventTimeStamp:$eventTimeStamp")
        var fixedTimestamp = bandStartTime + eventTimeStamp
        Timber.i("${javaClass.simpleName} calculateEventTime fixedTime1:$fixedTimestamp")
        if (fixedTimestamp > System.currentTimeMillis()) {
            fixedTimestamp = bandStartTime + eventTimeStamp - 4294967296L
        }
        Timber.i("${javaClass.simpleName} calculateEventTime fixedTime2:$fixedTimestamp")
        return fixedTimestamp
    }

    /**
     * Layout: a timestamp as sint32 at offset 1, restored to unsigned, and an id as sint8 at
     * offset 5. The !! on the id throws if the value is shorter than six bytes.
     */
    open fun handleEmergency(bluetoothGattCharacteristic: BluetoothGattCharacteristic) {
        val timestamp = bluetoothGattCharacteristic.getIntValue(
            BluetoothGattCharacteristic.FORMAT_SINT32,
            1
        )
        val timestampLong = readBandValueAsLong(timestamp)
        val emergencyID = bluetoothGattCharacteristic.getIntValue(
            BluetoothGattCharacteristic.FORMAT_SINT8,
            5
        )
        Timber.i("BandVersionBase handleEmergency timestamp: %s", timestampLong)
        BandDataManager.getInstance().addEmergency(
            calculateEventTime(timestampLong),
            System.currentTimeMillis(),
            emergencyID!!
        )
    }

    /**
     * Reads the band's hand from byte 1 and compares it with the hand the user configured.
     * Old-style firmware uses 0 for left and 1 for right, newer firmware 1 for left and 2 for
     * right. The display label uses the same mapping. A mismatch queues changeHand and marks
     * "bandhandstatus" as Changing. The target value is always saved as "bandhand".
     */
    protected fun handleActiveCFG(bluetoothGattCharacteristic: BluetoothGattCharacteristic) {
        val hand = bluetoothGattCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT8, 1)
        Timber.i("BandVersionBase handleActiveCFG $hand")
        userBandConfig.hand = (if (if (BandVersionManager.isOldHandConfiguration(RemoteDeviceInfo.applicationVersionCode))
                hand == 0 else hand == 1
        ) "Left" else "Right")

        var newHandModel = 1
        if (Configuration.getInstance().userConfig.userWatchHand == "RIGHT") {
            if (!BandVersionManager.isOldHandConfiguration(RemoteDeviceInfo.applicationVersionCode)) {
                newHandModel = 2
            }
        } else {
            if (BandVersionManager.isOldHandConfiguration(RemoteDeviceInfo.applicationVersionCode)) {
                newHandModel = 0
            } else {
                newHandModel = 1
            }
        }
        if (hand != newHandModel) {
            changeHand(newHandModel)
            MyApp.instance.getEditor().putString("bandhandstatus", "Changing").apply()
        } else {
            MyApp.instance.getEditor().putString("bandhandstatus", "").apply()
        }
        MyApp.instance.getEditor().putInt("bandhand", newHandModel).apply()
    }

    /**
     * Bit 1 is reported as storage enabled. "Create file on click" is true for any value of 4 or
     * more; for example, 5 gives true and true.
     */
    open fun handleBandSystemFlags(value: Int, sb: StringBuilder, oneLine: Boolean) {
        sb.append("isStorage enabled = " + (value % 2 == 1))
        sb.append(if (!oneLine) "\n\n" else " , ").append("Band create file on click =" + (value >= 4))
    }

    /**
     * This always uses the newer mapping (1 left, 2 right) and compares it with the configured
     * user hand, not with what the band reported. It queues a change only when they differ.
     */
    fun setBandHand(newHand: String) {
        var newHandValue = 2
        if (newHand.equals("LEFT", ignoreCase = true)) {
            newHandValue = 1
        }
        var currentHandValue = 2
        if (Configuration.getInstance().userConfig.userWatchHand.equals("RIGHT", ignoreCase = true)) {
            currentHandValue = 2
        } else {
            currentHandValue = 1
        }

        Timber.i("BandVersionBase setBandHand newHand: $newHand newHandValue:$newHandValue currentHandValue:$currentHandValue")
        if (newHandValue != currentHandValue) {
            changeHand(newHandValue)
        }
    }

    /**
     * Formats the saved last-connection time in the default locale, or returns "" when the
     * preference was never written.
     */
    fun calculateLastConnectionTime(): String {
        val prefs = MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE)
        val lastTime = prefs.getLong("last_time_connected", -1)
        return if (lastTime != -1L) {
            SimpleDateFormat("HH:mm:ss dd/MM/yyyy").format(lastTime).toString()
        } else ""
    }

    /**
     * Builds the rows for the band config screen from saved preferences, not from a live read. It
     * returns an empty list unless the communication method is "band". Thresholds that were never
     * read show -1, and their "Original" row shows the logistic of -1. The Sip and smoking rows
     * depend on the firmware checks.
     */
    fun loadBandConfigValues(): ArrayList<BandConfigData> {
        Timber.i("BandVersionBase loadBandConfigValues")
        val configList = java.util.ArrayList<BandConfigData>()
        if (CommunicationManager.getInstance().communicationMethod == "band") {
            configList.add(BandConfigData("Last connection time", calculateLastConnectionTime()))
            configList.add(BandConfigData("Band Firmware", RemoteDeviceInfo.applicationVersionCode))
            val hand = MyApp.instance.getPrefs().getString("bandhandstatus", "")
            val selectedHand = MyApp.instance.getPrefs().getInt("bandhand", -1)
            configList.add(
                BandConfigData(
                    "Selected hand",
                    " " + (if (if (BandVersionManager.isOldHandConfiguration(RemoteDeviceInfo.applicationVersionCode)) selectedHand == 0 else selectedHand == 1) "Left" else "Right") + " ( " + selectedHand + " )" + hand
                )
            )

            // The flags, storage, debug and threshold values are read from the default shared
            // preferences, while the hand values above come from the getPrefs extension.
            val prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.instance)
            val storageStatus = prefs.getInt("rawstoragestatus", -1)
            val bandFlagsStatus = prefs.getInt("bandflags", -1)
            val bandDebugStatus = prefs.getInt("bangdebugstatus", -1)
            val bandThresholdStatus = prefs.getFloat("bandthreshold", -1f)
            val band_pf_threshold = prefs.getFloat("band_pf_threshold", -1f)
            val band_sip_threshold_A = prefs.getFloat("store_sip_A_threshold", -1f)
            val band_sip_threshold_B = prefs.getFloat("store_sip_B_threshold", -1f)
            val band_smoking_threshold = prefs.getFloat("store_smoking_threshold", -1f)

            if (storageStatus > -1) {
                configList.add(
                    BandConfigData(
                        "Band Storage",
                        (storageStatus % 2 == 1).toString()
                    )
                )
            }
            if (bandFlagsStatus > -1) {
                BandVersionFactory.getInstance().bandVersionCommunication.handleBandFlags(
                    bandFlagsStatus,
                    configList
                )
            }
            if (bandDebugStatus > -1) {
                configList.add(
                    BandConfigData(
                        "Band Debug Status",
                        (bandDebugStatus == 1).toString()
                    )
                )
            }
            configList.add(
                BandConfigData(
                    "Band falling threshold  (Modified)",
                    bandThresholdStatus.toString()
                )
            )
            val originalThreshold = BandVersionFactory.getInstance().bandVersionCommunication.getThresholdBeforeModification(bandThresholdStatus.toDouble())
            configList.add(
                BandConfigData(
                    "Band falling threshold (Original)",
                    originalThreshold
                )
            )
            configList.add(
                BandConfigData(
                    "Band PF threshold (Modified)",
                    band_pf_threshold.toString()
                )
            )
            val originalPFThreshold = BandVersionFactory.getInstance().bandVersionCommunication.getThresholdBeforeModification(band_pf_threshold.toDouble())
            configList.add(
                BandConfigData(
                    "Band PF threshold (original)",
                    originalPFThreshold
                )
            )
            if (BandVersionManager.isSipSupported(RemoteDeviceInfo.applicationVersionCode)) {
                configList.add(
                    BandConfigData(
                        "Band Sip Threshold A",
                        band_sip_threshold_A.toString()
                    )
                )
                configList.add(
                    BandConfigData(
                        "Band Sip Threshold B",
                        band_sip_threshold_B.toString()
                    )
                )
            }
            if (BandVersionManager.isAtLeastVersion24(RemoteDeviceInfo.applicationVersionCode)) {
                configList.add(
                    BandConfigData(
                        "Band Smoking Threshold",
                        band_smoking_threshold.toString()
                    )
                )
            }
        }
        return configList

    }

    /**
     * Reads a 32-bit value as unsigned: -1 becomes 4294967295 and 100 stays 100.
     */
    fun readBandValueAsLong(time: Int): Long = if (time < 0) time.toLong() and 0xFFFFFFFFL else time.toLong()

    /**
     * Layout: a timestamp as sint32 at offset 1, the heart rate as a little-endian float at bytes
     * 5 to 8, wear state at 10 (1 means worn), ppg_ac as sint8 at 11 and ppg_dc as sint16 at 12. A
     * value shorter than 14 bytes throws, either from sliceArray or from a !! on a null offset.
     */
    open fun handleBLEHeartbeat(characteristic: BluetoothGattCharacteristic) {
        val timestamp = characteristic.getIntValue(
            BluetoothGattCharacteristic.FORMAT_SINT32,
            1
        )!!
        val timestampLong = readBandValueAsLong(timestamp)
        val dataByteArray = characteristic.value

        val hr = ByteBuffer.wrap(dataByteArray.sliceArray(5..8))
            .order(ByteOrder.LITTLE_ENDIAN).float
        val motion =
            characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT8, 9)?.toInt()
        val wearState =
            characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT8, 10)
        val isWorn = wearState == 1
        val ppg_ac =
            characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT8, 11)!!
        val ppg_dc =
            characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, 12)!!

        val heartbeat = HeartbeatManager.HeartBeatInfo(
            calculateEventTime(timestampLong),
            hr.toDouble(),
            0,
            ppg_ac,
            ppg_dc,
            isWorn
        ).convertToDTO()
        BandDataManager.getInstance().addHeartBeat(heartbeat)
    }

    /**
     * Takes the band's counter as milliseconds and sets bandStartTime to now minus that counter.
     * For example, with the clock at 10,000,000 and the counter at 1,000,000, bandStartTime
     * becomes 9,000,000. Later events then map through calculateEventTime.
     */
    open fun handleTimeSync(characteristic: BluetoothGattCharacteristic) {
        Timber.i("BandVersionBase handleTimeSync ${characteristic.value?.joinToString()}")
        val timestamp = characteristic.getIntValue(
            BluetoothGattCharacteristic.FORMAT_SINT32,
            1
        )

        bandTimeStamp = readBandValueAsLong(timestamp)
        Timber.i("BandVersionBase handleTimeSync bandTimeStamp $bandTimeStamp")
        bandStartTime = Calendar.getInstance().timeInMillis - bandTimeStamp
        totalStatusEvents = -1
    }

    /**
     * calculateEventTime runs twice, once for the log and once for the stored fall.
     */
    open fun handleFalling(bluetoothGattCharacteristic: BluetoothGattCharacteristic) {
        val timestamp = bluetoothGattCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT32, 1)
        val timestampLong = readBandValueAsLong(timestamp)
        logd(
            TAG,
            "handleFalling . timestamp from band = " + timestampLong + " , calculateEventTime= " + calculateEventTime(
                timestampLong
            )
        )
        BandDataManager.getInstance().addFalling(calculateEventTime(timestampLong), System.currentTimeMillis())
    }

    /**
     * Returns opcode 17 and leaves the sending to the caller. The -1 it sets ends any clearing
     * countdown and is not 0, so readRAWData goes back to reading files instead of discarding
     * them.
     */
    protected fun sendDisconnect(): ByteArray {
        Timber.i("BandVersionBase sendDisconnect BLEMessageHandler.SB_CMD_DISCONNECT")
        logd(TAG, "no more messages to send. Sending DISCONNECT")
        logd(
            TAG,
            "*************************************************************************************************************"
        )
        BLEMessageHandler.clearBandDataCounter = -1
        if (isPatientFlavor()) {
            bandDisconnectionBroadcast()
        }
        return byteArrayOf(17) // notify that we have no more messages
    }

    /**
     * Layout: the parameter id as a little-endian int at bytes 1 to 4 and the value as a
     * little-endian float at bytes 5 to 8. A shorter value makes sliceArray throw. Only the
     * patient flavor saves thresholds to preferences for loadBandConfigValues, and the medication
     * thresholds are never saved. Unknown ids are ignored.
     */
    protected fun handleThreshold(bluetoothGattCharacteristic: BluetoothGattCharacteristic) {
        val commandHex = bluetoothGattCharacteristic.value
        val typeValue =
            ByteBuffer.wrap(commandHex.sliceArray(1..4)).order(ByteOrder.LITTLE_ENDIAN).int
        Timber.i("BandVersionBase handleThreshold type:$typeValue")
        val intThreshold = bluetoothGattCharacteristic.value
        val threshold =
            ByteBuffer.wrap(intThreshold.sliceArray(5..8)).order(ByteOrder.LITTLE_ENDIAN).float

        when (typeValue) {
            0x20000001 -> {
                if (isPatientFlavor()) MyApp.instance.getEditor().putFloat("bandthreshold", threshold).apply()
                userBandConfig.thresholdFall = "$threshold"
                Timber.i("BandVersionBase handleThreshold BLE_SAFEBEING_PARAM_LIN_CLF_THD:${userBandConfig.thresholdFall}")
            }
            0x20000002 -> {
                if (isPatientFlavor()) MyApp.instance.getEditor().putFloat("band_pf_threshold", threshold).apply()
                userBandConfig.thresholdProbablyFall = "$threshold"
                Timber.i("BandVersionBase handleThreshold BLE_SAFEBEING_PARAM_PF_CLF_THD:${userBandConfig.thresholdProbablyFall}")
            }
            0x20000003 -> {
                if (isPatientFlavor()) MyApp.instance.getEditor().putFloat("store_sip_A_threshold", threshold).apply()
                userBandConfig.thresholdSipA = "$threshold"
                Timber.i("BandVersionBase handleThreshold BLE_SAFEBEING_DRINK_ADABOOST_A_THD_PARAM:${userBandConfig.thresholdSipA}")
            }
            0x20000004 -> {
                if (isPatientFlavor()) MyApp.instance.getEditor().putFloat("store_sip_B_threshold", threshold).apply()
                userBandConfig.thresholdSipB = "$threshold"
                Timber.i("BandVersionBase handleThreshold BLE_SAFEBEING_DRINK_ADABOOST_B_THD_PARAM:${userBandConfig.thresholdSipB}")
            }
            0x20000005 -> {
                userBandConfig.thresholdMedA = "$threshold"
                Timber.i("BandVersionBase handleThreshold BLE_SAFEBEING_MEDICATION_ADABOOST_A_THD_PARAM:${userBandConfig.thresholdMedA}")
            }
            0x20000006 -> {
                userBandConfig.thresholdMedB = "$threshold"
                Timber.i("BandVersionBase handleThreshold BLE_SAFEBEING_MEDICATION_ADABOOST_B_THD_PARAM:${userBandConfig.thresholdMedB}")
            }
            0x10000001, 0x20000007 -> {
                if (isPatientFlavor()) MyApp.instance.getEditor().putFloat("store_smoking_threshold", threshold).apply()
                userBandConfig.thresholdSmoke = "$threshold"
                Timber.i("BandVersionBase handleThreshold BLE_SMOKEBEAT_PARAM_THD_B:${userBandConfig.thresholdSmoke}")
            }
        }
    }

    /**
     * Saves the uint16 flags at offset 1 as "bandflags", then decodes them in event mode into
     * userBandConfig.enabledEvents. The StringBuilder is filled by nothing here and then thrown
     * away.
     */
    protected fun handleFlagsRead(bluetoothGattCharacteristic: BluetoothGattCharacteristic) {
        Timber.i("BandVersionBase handleFlagsRead")
        val bandFlags = bluetoothGattCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 1)
        MyApp.instance.getEditor().putInt("bandflags", bandFlags!!).apply()
        val sb = StringBuilder()
        handleBandFlags(bandFlags, sb, true, true)
    }

    /**
     * The debug status is saved only for the patient flavor, but it is logged for every flavor.
     */
    protected fun handleDebugStatusRead(bluetoothGattCharacteristic: BluetoothGattCharacteristic) {
        val debugStatus = bluetoothGattCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT8, 1)
        if (isPatientFlavor()) MyApp.instance.getEditor().putInt("bangdebugstatus", debugStatus!!).apply()
        val sb = StringBuilder()
        sb.append("Debug mode = ${debugStatus == 1}")
        Logger.d(TAG, sb.toString())
    }

    /**
     * Read as sint8, so a byte of 128 or more is stored as a negative number. It is decoded as
     * global flags into userBandConfig.globalFlags.
     */
    protected fun handleStorageStatusRead(bluetoothGattCharacteristic: BluetoothGattCharacteristic) {
        val storageStatus = bluetoothGattCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT8, 1)
        MyApp.instance.getEditor().putInt("rawstoragestatus", storageStatus!!).apply()
        val sb = StringBuilder()
        handleBandFlags(storageStatus, sb, true, false)
    }

    protected fun bandDisconnectionBroadcast() {
        val intent = Intent(BAND_DISCONNECTED)
        MyApp.instance.sendIxrevoBroadcast(intent)
    }

    /**
     * RESET_BAND holds the same string that setResetBandStatus and isBandResetNeeded use as their
     * preference key.
     */
    companion object {
        const val BROADCAST_ACTION_STATUS_UPDATE = "status_update"
        const val BROADCAST_STATUS_EVENTS_TOTAL = "status_events_total"
        const val BROADCAST_STATUS_EVENTS_FINISHED = "status_events_delta"
        const val BAND_DISCONNECTED = "band_disconnected"
        const val RESET_BAND = "reset_band"
    }
}
