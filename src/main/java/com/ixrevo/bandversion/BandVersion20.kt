/*
 * Decodes notifications from a band's BLE characteristic and decides what to ask the band for
 * next. handleReadObject reads the object type from byte 0 and, for type 31, an object code from
 * byte 1, then hands the characteristic to a decoder. Each decoder reads fixed byte offsets, turns
 * band timestamps into event times, and stores heartbeats, sips, fallings and emergencies in
 * BandDataManager. readStatusCharacteristic fills messagesToRequest with the counts the band
 * reports and then calls sendNext. sendNext picks at most one outgoing frame by a fixed priority
 * over messagesToRequest and messagesToSend, and sends a disconnect frame when nothing is pending
 * and no OTA is running. The threshold setters only queue values in messagesToSend, which go out
 * on a later sendNext.
 */
package com.ixrevo.bandversion

import android.bluetooth.BluetoothGattCharacteristic
import com.ixrevo.communication.BLEMessageHandler
import com.ixrevo.configuration.Configuration
import com.ixrevo.data.BandDataManager
import com.ixrevo.managers.EventManager
import com.ixrevo.managers.HeartbeatManager
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import ixrevo.com.comutils.bluetooth.model.MessagePriority
import ixrevo.com.comutils.bluetooth.model.SmallBLEMessage
import ixrevo.com.comutils.bluetooth.receivers.BLEReceiver
import ixrevo.com.comutils.bluetooth.receivers.CommunicationDispatcher
import ixrevo.com.comutils.enums.CommandType
import ixrevo.com.comutils.extensions.logd
import ixrevo.com.comutils.extensions.logi
import ixrevo.com.comutils.logger.Logger
import timber.log.Timber

/**
 * In the shown code, messagesToRequest holds counts reported by the band, keyed by object code,
 * and messagesToSend holds pending values keyed by command or parameter key.
 */
open class BandVersion20 : BandVersionBase() {

    /**
     * A sip object carries a signed 32-bit band timestamp at bytes 2..5; the event time derived
     * from it is stored together with the phone's receive time.
     */
    open fun handleBLESip(characteristic: BluetoothGattCharacteristic) {

        val timestamp = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT32, 2)!!

        val convertedTimestamp = readBandValueAsLong(timestamp)

        Timber.i(this.javaClass.simpleName + " handleBLESip " + convertedTimestamp)

        val eventTime = calculateEventTime(convertedTimestamp)
        BandDataManager.getInstance().addSip(eventTime, System.currentTimeMillis())

    }

    override fun handleReadObject(
        bluetoothGattCharacteristic: BluetoothGattCharacteristic
    ) : Int {

        // Byte 0 selects the object type; types with no branch run no handler and return -1.
        val objectType = bluetoothGattCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)!!

        when(objectType) {
            4 -> handleThreshold(bluetoothGattCharacteristic)
            13 -> handleTimeSync(bluetoothGattCharacteristic)
            15 -> handleActiveCFG(bluetoothGattCharacteristic)
            19 -> handleDebugStatusRead(bluetoothGattCharacteristic)
            27 -> handleStorageStatusRead(bluetoothGattCharacteristic)
            31 -> {
                // Object read by code: returns the handled object code, -1 otherwise
                val objectCode = bluetoothGattCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT8, 1)!!
                // Code 4 starts a raw file download in readRAWData but, unlike 0, 6, 7 and 8,
                // still returns -1, as do unknown codes.
                when (objectCode) {
                    0 -> {
                        Timber.i("BandVersion20 handleReadObject SB_OBJ_HEARTBEAT")
                        handleBLEHeartbeat(bluetoothGattCharacteristic)
                        return 0
                    }
                    4 -> readRAWData(bluetoothGattCharacteristic)
                    6 -> {
                        handleEmergency(bluetoothGattCharacteristic)
                        return 6
                    }
                    7 -> {
                        handleFalling(bluetoothGattCharacteristic)
                        return 7
                    }
                    8 -> {
                        handleBLESip(bluetoothGattCharacteristic)
                        return 8
                    }
                }
            }
            102 -> {
                Timber.i("BandVersion20 BLE_CMD_SAFEBEING_FLAGS_READ")
                handleFlagsRead(bluetoothGattCharacteristic) }
            128 -> handleBandLogs80(bluetoothGattCharacteristic)
            144 -> handleBandLogs90(bluetoothGattCharacteristic)
        }

        return -1
    }

    /**
     * A payload longer than one byte is a log text chunk and keeps isReading80 set. A one-byte
     * payload clears it.
     */
    protected fun handleBandLogs80(bluetoothGattCharacteristic: BluetoothGattCharacteristic) {
        if (bluetoothGattCharacteristic.value.size > 1) {
            Logger.d(TAG, "Band Log Text = " + bluetoothGattCharacteristic.getStringValue(0))
            isReading80 = true
        } else {
            isReading80 = false
        }
    }

    /**
     * Same length rule as handleBandLogs80, tracked in isReading90 for object type 144.
     */
    protected fun handleBandLogs90(bluetoothGattCharacteristic: BluetoothGattCharacteristic) {
        if (bluetoothGattCharacteristic.value.size > 1) {
            Logger.d(TAG, "Band Log Text = " + bluetoothGattCharacteristic.getStringValue(0))
            isReading90 = true
        } else {
            isReading90 = false
        }
    }

    override fun handleBLEHeartbeat(characteristic: BluetoothGattCharacteristic) {
        Timber.i("BandVersion20 handleBLEHeartbeat")

        // Heartbeat layout: timestamp at bytes 2..5, a movement float at 6..9, single bytes at 10,
        // 11 and 12, a signed 16-bit free-space value at 13..14, and an optional phone battery
        // byte at 15.
        val timestamp = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT32, 2)!!
        Timber.i("Event time read from BLE ${timestamp}")
        val convertedTimestamp = readBandValueAsLong(timestamp)
        // The range 6..9 is inclusive, so exactly four bytes are decoded as a little-endian float;
        // a value shorter than 10 bytes makes sliceArray throw.
        val movement = ByteBuffer.wrap(characteristic.value.sliceArray(6..9))
            .order(ByteOrder.LITTLE_ENDIAN)
            .float
        val temperature = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT8, 10)

        val signalQuality = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT8, 11)
        // clip is true only when byte 11 reads exactly 1; any other value gives false.
        val clip = signalQuality == 1
        val batteryLevel = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT8, 12)!!
        val freeSpaceAvailable = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, 13)!!
        // The phone battery byte is read only when the value has at least 16 bytes; shorter
        // heartbeats pass null.
        val phoneBatteryLevel = if(characteristic.value.size > 15) characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT8, 15)!!  else null

        val heartbeatInfo = HeartbeatManager.HeartBeatInfo(calculateEventTime(convertedTimestamp), movement.toDouble(), 0, batteryLevel, freeSpaceAvailable, clip, phoneBatteryLevel)
        val heartbeat = heartbeatInfo.convertToDTO()

        BandDataManager.getInstance().addHeartBeat(heartbeat)


    }
    /**
     * The first matching branch wins: band requests for emergency (6), falling (7), heartbeat (0)
     * and sip (8) come first. Then come commands 14, 18 and 101, the raw file request, commands
     * 26, 128 and 144, the 9 request, the two classifier thresholds, and finally a disconnect. No
     * branch removes its entry here, so the same branch keeps winning until that entry changes.
     */
    override fun sendNext() {
        Timber.i("BandVersion20 sendNext")
        var toSend = byteArrayOf()

        // 31 requests an object by its code (see handleReadObject)
        if (this.messagesToRequest[6, 0] > 0) {
            toSend = byteArrayOf(31, 6)
        } else if (this.messagesToRequest[7, 0] > 0) {
            toSend = byteArrayOf(31, 7)
        } else if (this.messagesToRequest[0, 0] > 0) {
            toSend = byteArrayOf(31, 0)
        } else if (this.messagesToRequest[8, 0] > 0) {
            toSend = byteArrayOf(31, 8)
        } else if (this.messagesToSend[14, -1] > -1) {
            BLEMessageHandler.setCommandPendingForAck(14)
            toSend = byteArrayOf(
                14,
                this.messagesToSend[14, 0].toByte()
            )
        } else if (this.messagesToSend[18, -1] > -1) {
            BLEMessageHandler.setCommandPendingForAck(18)
            toSend = byteArrayOf(
                18,
                messagesToSend[18, 0].toByte()
            )
        }
        else if (this.messagesToSend[101, -1] > -1) {
            BLEMessageHandler.setCommandPendingForAck(101)
            // Commands 101, 26, 128 and 144 use a five-byte frame: command, value byte and three
            // zero bytes.
            toSend = byteArrayOf(
                101
                , this.messagesToSend[101, 0].toByte()
                , 0.toByte()
                ,0.toByte()
                ,0.toByte()
            )
        }
        else if (this.messagesToRequest[4, 0] > 0) {
            toSend = byteArrayOf(31, 4)
        }
        else if (this.messagesToSend[26, -1] > -1) {
            BLEMessageHandler.setCommandPendingForAck(26)
            toSend = byteArrayOf(
                26
                ,this.messagesToSend[26, 0].toByte()
                ,0.toByte()
                ,0.toByte()
                ,0.toByte()
            )
        }
        else if (this.messagesToSend[128, -1] > -1) {
            BLEMessageHandler.setCommandPendingForAck(128)
            toSend = byteArrayOf(
                -128,
                messagesToSend[128, 0].toByte(),
                0.toByte(),
                0.toByte(),
                0.toByte()
            )
        }
        else if (this.messagesToSend[144, -1] > -1) {
            BLEMessageHandler.setCommandPendingForAck(144)
            toSend = byteArrayOf(
                -112,
                messagesToSend[144, 0].toByte(),
                0.toByte(),
                0.toByte(),
                0.toByte()
            )
        }
        else if (this.messagesToRequest[9, 0] > 0) {
            // A bare one-byte 9, unlike the nine-byte 9 frame that readRAWData sends with a start
            // index.
            toSend = byteArrayOf(9)
        }
        // LIN classifier threshold
        else if (this.messagesToSend[536870913, null] != null) {
            BLEMessageHandler.setCommandPendingForAck(536870913)
            // The stored value is the threshold times 1,000,000 (see setThreshold), so 750000
            // turns back into 0.75f. The frame is type 3, the key as a little-endian int, then the
            // float's little-endian bytes: nine bytes in all.
            val value = messagesToSend[536870913, 0].toFloat() / 1000000
            val bytesFloat = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(value).array()
            val bytesInt = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(536870913).array()
            toSend = byteArrayOf(
                3,
                bytesInt[0],
                bytesInt[1],
                bytesInt[2],
                bytesInt[3],
                bytesFloat[0],
                bytesFloat[1],
                bytesFloat[2],
                bytesFloat[3]
            )

        }
        // PF classifier threshold
        else if (this.messagesToSend[536870914, null] != null) {
            BLEMessageHandler.setCommandPendingForAck(536870914)
            // Same nine-byte layout as the LIN branch, using the PF key.
            val value = messagesToSend[536870914, 0].toFloat() / 1000000
            val bytesFloat = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(value).array()
            val bytesInt = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(536870914).array()
            toSend = byteArrayOf(
                3,
                bytesInt[0],
                bytesInt[1],
                bytesInt[2],
                bytesInt[3],
                bytesFloat[0],
                bytesFloat[1],
                bytesFloat[2],
                bytesFloat[3]
            )

        }
        else if (!BLEMessageHandler.isOTARunning) {
            Timber.i("BandVersion20 sendNext before sendDisconnect")

            // Reached only when nothing above is pending; while OTA runs, toSend stays empty and
            // nothing is sent.
            toSend = sendDisconnect()

        } else {
            logi(TAG, "OTA is in process, wait")
        }

        // Every frame goes out on the same fixed characteristic UUID with MEDIUM priority and
        // CommandType.OTHER_COMMAND.
        if (toSend.isNotEmpty()) {
            logd(TAG, "Request next data: ${toSend.joinToString()}")
            CommunicationDispatcher.getActiveManager().sendMessage( SmallBLEMessage(
                UUID.fromString("563F0001-7469-7853-6D6F-6B6542656174"),
                toSend
                , MessagePriority.MEDIUM
                , false
                , 0
                , 0
                , CommandType.OTHER_COMMAND))
        }
    }

    override fun setThreshold(thresholdMode: Double) {
        // Scales to millionths and truncates toward zero: 0.75 becomes 750000. Double.toInt
        // clamps, so thresholds above about 2147.48 are stored as Int.MAX_VALUE.
        val intTreshold: Double = 1000000 * thresholdMode
        Timber.i("BandVersion20 setThreshold BLE_SAFEBEING_PARAM_LIN_CLF_THD: $thresholdMode intTreshold:$intTreshold")
        // Only queued here; the band receives it on a later sendNext.
        messagesToSend.put(536870913, intTreshold.toInt())
    }

    override fun setPFThreshold(thresholdMode: Double) {

        // Same scaling and clamping as setThreshold, queued under the PF key.
        val intTreshold: Double = 1000000 * thresholdMode
        Timber.i("BandVersion20 setThreshold BLE_SAFEBEING_PARAM_PF_CLF_THD: $thresholdMode intTreshold:$intTreshold")
        messagesToSend.put(536870914, intTreshold.toInt())
    }

    override fun handleBandSystemFlags(): Int {
        val bandSystemFlags = super.handleBandSystemFlags()
        // Adds 4 to the base flags when sendFileOnBandClick is set; for example, a base of 1
        // becomes 5.
        return if (Configuration.getInstance().generealConfig.sendFileOnBandClick) {
            bandSystemFlags + 4
        } else {
            bandSystemFlags
        }
    }

    override fun handleFalling(bluetoothGattCharacteristic: BluetoothGattCharacteristic) {

        // The timestamp is read from bytes 2..5, as for sips and heartbeats, and the receive time
        // is the phone's current time.
        val timestamp = bluetoothGattCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT32, 2)
        val convertedTimestamp = readBandValueAsLong(timestamp)
        BandDataManager.getInstance().addFalling(calculateEventTime(convertedTimestamp), System.currentTimeMillis())

    }

    override fun handleEmergency(bluetoothGattCharacteristic: BluetoothGattCharacteristic) {
        val timestamp = bluetoothGattCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT32, 2)
        val convertedTimestamp = readBandValueAsLong(timestamp)
        Timber.i("BandVersion20 handleEmergency timestamp: %s", convertedTimestamp)
        // The emergency type is a signed byte at offset 6, right after the four-byte timestamp.
        val emergencyType = bluetoothGattCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT8, 6)
        BandDataManager.getInstance().addEmergency(calculateEventTime(convertedTimestamp), System.currentTimeMillis(), emergencyType!!)
    }

    override fun readRAWData(bluetoothGattCharacteristic: BluetoothGattCharacteristic) {
        // A counter of 0 means files are discarded: acknowledgeMessage(4) is called without
        // downloading, and the calling thread blocks for 2 seconds before returning.
        if (BLEMessageHandler.clearBandDataCounter == 0) {
            logd(TAG, "clearing mode. ignore files and delete them.")
            acknowledgeMessage(4)
            logd(TAG,"SLEEPING for 2 seconds after sending delete file command")
            Thread.sleep(2000)
            return
        }

        // Metadata layout: file type byte at 2, unsigned 32-bit file id at 6..9, signed 32-bit
        // record count at 10..13.
        val fileType = bluetoothGattCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 2)!!
        val receivedId = bluetoothGattCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 6)
        val rawFileId = readBandValueAsLong(receivedId)
        // Converted to the index of the last record, so a file with 500 records gives 499.
        var mNumberOfRecord = bluetoothGattCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT32, 10)!! - 1

        logd(TAG,"Read file metadata. rawFile id (timestamp from band) = ${rawFileId}" + " , filetype = ${BLEReceiver.getFileTypeNameByNumber(fileType)}")

        // Accepts record counts from 1 to 100000; a count of 0 gives -1 and is discarded like an
        // oversized file.
        if (mNumberOfRecord < 0 || mNumberOfRecord >= 100000) {
            logd(TAG, "invalid file. discarding it")
            acknowledgeMessage(4)
            return
        }

        BLEReceiver.setRawDataParams(mNumberOfRecord, rawFileId, bandStartTime, fileType)

        // For a type 3 file with a configured limit n, only the last n records are requested: 500
        // records with n = 100 give a start index of 499 - 100 = 399. Without a limit, or when the
        // file is not longer than that, the start is 0.
        val pfRecordNumber = if (fileType == 3 && Configuration.getInstance().generealConfig.pfNumberRecords > 0 && mNumberOfRecord - Configuration.getInstance().generealConfig.pfNumberRecords > 0) {
            mNumberOfRecord - Configuration.getInstance().generealConfig.pfNumberRecords
        } else {
            0
        }

        // Each later check falls back to the previous result, so a file type that matches none of
        // the three checks ends with a start of 0.
        val fallingRecordNumber = if (fileType == BLEReceiver.FILE_TYPE_FALLING && Configuration.getInstance().generealConfig.fallNumberOfRecords > 0 && mNumberOfRecord - Configuration.getInstance().generealConfig.fallNumberOfRecords > 0) {
            mNumberOfRecord - Configuration.getInstance().generealConfig.fallNumberOfRecords
        } else {
            pfRecordNumber
        }

        val sipRecordNumber = if (fileType == 6 && Configuration.getInstance().generealConfig.sipNumberOfRecord > 0 && mNumberOfRecord - Configuration.getInstance().generealConfig.sipNumberOfRecord > 0) {
            mNumberOfRecord - Configuration.getInstance().generealConfig.sipNumberOfRecord
        } else {
            fallingRecordNumber
        }

        // The frame is 9, the start record index as a little-endian int, then four 0xFF bytes.
        val byteArray = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(sipRecordNumber).array()
        CommunicationDispatcher.getActiveManager().sendMessage( SmallBLEMessage(
            UUID.fromString("563F0001-7469-7853-6D6F-6B6542656174"),
            byteArrayOf(
                9,
                byteArray[0], byteArray[1], byteArray[2], byteArray[3],
                0xFF.toByte(),
                0xFF.toByte(),
                0xFF.toByte(),
                0xFF.toByte()), MessagePriority.MEDIUM
            , false
            , 0
            , 0
            , CommandType.OTHER_COMMAND))
        // The event records that the file request was sent, tagged with the file id.
        EventManager.getInstance().insertEvent("Start File Request", System.currentTimeMillis(), System.currentTimeMillis(), "File id = $rawFileId")
    }

    override fun readStatusCharacteristic(bluetoothGattCharacteristic: BluetoothGattCharacteristic) {
        // Status layout: heartbeat count as UINT16 at bytes 0..1, file count at byte 2, and
        // emergency, falling and sip counts at bytes 3, 4 and 5. A missing byte reads as null and
        // is stored as 0.
        this.messagesToRequest.put(0, bluetoothGattCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 0) ?: 0)
        this.messagesToRequest.put(6, bluetoothGattCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 3) ?: 0)
        this.messagesToRequest.put(7, bluetoothGattCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 4) ?: 0)
        this.messagesToRequest.put(8, bluetoothGattCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 5) ?: 0)

        // Files are requested only while handleStorage is enabled and no emergencies or fallings
        // are waiting in BandDataManager, so those queues are served before storage downloads.
        if (!BandDataManager.getInstance().areThereEmergenciesOnQueue() && !BandDataManager.getInstance().areThereFallingsOnQueue() && Configuration.getInstance().generealConfig.handleStorage) {
            val numberOfFiles = bluetoothGattCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 2)
            /** The number of files in memory; 255 (0xFF) is treated as none. */
            messagesToRequest.put(4, if (numberOfFiles == 255) 0 else numberOfFiles)
        } else {
            messagesToRequest.put(4, 0)
            if (Configuration.getInstance().generealConfig.handleStorage && bluetoothGattCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 2) > 0) {
                Logger.d(
                    TAG,
                    "There are ${bluetoothGattCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 2)} " +
                            "storage files. Will handle them next time"
                )
            }
        }

        logd(TAG, "BLE pending messages: $messagesToRequest")

        // Each status notification runs the sendNext priority chain once with the counts just
        // stored.
        sendNext()
    }
}
