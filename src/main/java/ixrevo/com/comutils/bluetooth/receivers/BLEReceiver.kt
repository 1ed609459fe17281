/*
 * Turns band notifications into data for BLECommunicationManager along two paths. For a sensor
 * file, setRawDataParams fixes the type and the record count, and getFile routes each record to
 * the inertial or the heart-rate decoder. That decoder appends one row per record and, at the
 * record numbered with the announced count, sends all rows as the text of a LargeBLEMessage and
 * empties the lists. For a chunked transfer, handlePacket gathers packet payloads into a chunk and
 * checks it against the checksum packet that follows. It then reports the next chunk index through
 * notifyNext and sends the joined chunks once expectedTotal is covered. All state sits in this one
 * object, so only one file and one transfer can be in progress, and currentChunk is written by
 * both paths.
 */
package ixrevo.com.comutils.bluetooth.receivers

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.FORMAT_SINT16
import android.bluetooth.BluetoothGattCharacteristic.FORMAT_SINT32
import android.bluetooth.BluetoothGattCharacteristic.FORMAT_SINT8
import android.bluetooth.BluetoothGattCharacteristic.FORMAT_UINT16
import android.bluetooth.BluetoothGattCharacteristic.FORMAT_UINT32

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

import ixrevo.com.comutils.bluetooth.extensions.CHARACTERISTIC_CHUNK_RECEIVE_UUID
import ixrevo.com.comutils.bluetooth.mangers.BLECommunicationManager
import ixrevo.com.comutils.bluetooth.model.LargeBLEMessage
import ixrevo.com.comutils.extensions.checkSum
import ixrevo.com.comutils.extensions.logd
import ixrevo.com.comutils.extensions.toIntOrNull
import ixrevo.com.comutils.logger.Logger

object BLEReceiver {
    val TAG = "BandBLECommunication-Simple"
    val FILE_TYPE_FALLING = 1
    val FILE_TYPE_HEARTBEAT = 2
    const val FILE_TYPE_PROBABLY_FALLING = 3
    const val FILE_TYPE_BLUETOOTH_REQUEST_FILE = 4
    const val FILE_TYPE_BUTTON_PRESSED = 5
    const val FILE_TYPE_DRINKING = 6
    const val FILE_TYPE_CIG = 7
    const val FILE_TYPE_MEDICATION = 8
    /**
     * -1 means no sensor file is expected; BLEService hands large-notification packets to getFile
     * only while this is not -1, and getFile ignores any value it does not map.
     */
    var fileType = -1
        private set
    /**
     * Record count announced for the current file; the record whose own chunk number equals it
     * closes the file, so with a count of 100 the record numbered 100 triggers delivery.
     */
    private var numOfChunks = 0
    /**
     * Each row is x, y, z in m/s² followed by the record's relative time in ms; gyrData rows use
     * the same order in rad/s.
     */
    lateinit var accData: ArrayList<ArrayList<Double>>
    lateinit var gyrData: ArrayList<ArrayList<Double>>
    var id = 0L
    lateinit var heartbeatValues:  ArrayList<ArrayList<Float>>
    /**
     * Filled only when a raw file ends, with accData then gyrData, and cleared right after
     * sending.
     */
    lateinit var sensorsDataArray: ArrayList<ArrayList<ArrayList<Double>>>
    var deltaTime = 0L
    /**
     * Set on the first decoding failure of a raw file so the corruption log appears once per file;
     * only setRawDataParams resets it.
     */
    var isFileCorrupted = false

    private lateinit var characteristicsUUID: UUID
    /**
     * Total length in bytes of the chunked transfer; handlePacket delivers once currentChunk *
     * chunkSize reaches it.
     */
    private var expectedTotal = 0
    private var chunkSize = 0
    private var chunkNumber = 0
    /**
     * Index of the next chunk handlePacket expects; handleRawStorageFile also overwrites it with
     * the last record number.
     */
    private var currentChunk = 0
    /**
     * Verified chunks in order; its emptiness after delivery is what resets currentChunk to 0.
     */
    private val dataBuffer = ArrayList<ByteArray>()
    /**
     * Payload bytes of the chunk being assembled, emptied after every checksum packet whether or
     * not it matched.
     */
    private val chunkBuffer = ArrayList<Byte>()
    private var positionInChunk = 0;
    /**
     * Packet length; the first 2 bytes carry the sequence number, leaving 18 payload bytes per
     * packet.
     */
    private var mtu = 20
    /**
     * Receives the index of the chunk the sender should send next; being lateinit, it must be set
     * before handlePacket first reaches a checksum packet.
     */
    lateinit var notifyNext: (Int) -> Unit

    fun clearFileType() {
        fileType = -1
    }

    /**
     * Must precede getFile: it creates the lists both decoders append to and clears the corruption
     * flag for the new file.
     */
    fun setRawDataParams(chunks: Int, id: Long, deltaTime: Long, fileType: Int) {
        numOfChunks = chunks
        this.id = id
        accData = ArrayList(numOfChunks)
        gyrData = ArrayList(numOfChunks)
        heartbeatValues= ArrayList(numOfChunks)
        sensorsDataArray= ArrayList()
        this.deltaTime = deltaTime
        this.fileType = fileType
        isFileCorrupted = false
    }

    /**
     * Chooses the decoder by fileType; for -1 or an unlisted value the notification is dropped.
     */
    fun getFile(bluetoothGattCharacteristic: BluetoothGattCharacteristic) {
        when (fileType) {
            FILE_TYPE_FALLING, FILE_TYPE_PROBABLY_FALLING, FILE_TYPE_BLUETOOTH_REQUEST_FILE, FILE_TYPE_BUTTON_PRESSED, FILE_TYPE_DRINKING, FILE_TYPE_CIG, FILE_TYPE_MEDICATION -> handleRawStorageFile(
                bluetoothGattCharacteristic
            )
            FILE_TYPE_HEARTBEAT -> handleHeartbeatFile(bluetoothGattCharacteristic)
        }
    }

    fun handleRawStorageFile(bluetoothGattCharacteristic: BluetoothGattCharacteristic) {
        // Record layout: UINT16 chunk number at 0, six SINT16 axis values at 2–13, UINT32 time at
        // 14. getIntValue returns null when the value is too short for an offset, so a short
        // record throws at !! and lands in the catch.
        try {

            // Extract chunk number from the characteristic
            chunkNumber = bluetoothGattCharacteristic.getIntValue(FORMAT_UINT16, 0)!!

            // Extract scaled accelerometer data
            val accX = bluetoothGattCharacteristic.getIntValue(FORMAT_SINT16, 2)!! // Value = value_Read*244ug with unit ug
            val accY = bluetoothGattCharacteristic.getIntValue(FORMAT_SINT16, 4)!!
            val accZ = bluetoothGattCharacteristic.getIntValue(FORMAT_SINT16, 6)!!

            // Extract scaled gyroscope data
            val gyrX = bluetoothGattCharacteristic.getIntValue(FORMAT_SINT16, 8)!! // Value = value_Read_od_chip*70mdps  with unit mdps
            val gyrY = bluetoothGattCharacteristic.getIntValue(FORMAT_SINT16, 10)!!
            val gyrZ = bluetoothGattCharacteristic.getIntValue(FORMAT_SINT16, 12)!!

            // Extract relative time in ms
            val relativeTime = readBandValueAsLong(bluetoothGattCharacteristic.getIntValue(FORMAT_UINT32, 14)!!)

            // Convert accelerometer data to SI units [m/s^2]
            val accXsi = (accX * 244.0 * 9.8 / 1E06)  // divide by (1000*1000) (mili_g and =>Kilo to m/s^2) *9.8 to get to m/s^2
            val accYsi = (accY * 244.0 * 9.8 / 1E06) // divide by (1000*1000) (mili_g and =>Kilo to m/s^2) *9.8 to get to m/s^2
            val accZsi = (accZ * 244.0 * 9.8 / 1E06) // divide by (1000*1000) (mili_g and =>Kilo to m/s^2) *9.8 to get to m/s^2

            // Convert gyroscope data to SI units [rad/s]
            val gyrXsi = (gyrX * 70.0 / 1000.0 * Math.PI / 180.0) // from mdps to rad*s    divide by 1000 (mdps) and Pi / (180) to get to rad/s
            val gyrYsi = (gyrY * 70.0 / 1000.0 * Math.PI / 180.0) // divide by 1000 (mdps) and Pi / (180) to get to rad/s
            val gyrZsi = (gyrZ * 70.0 / 1000.0 * Math.PI / 180.0) // divide by 1000 (mdps) and Pi / (180) to get to rad/s

            val acc = ArrayList<Double>()
            acc.add(accXsi)
            acc.add(accYsi)
            acc.add(accZsi)
            acc.add(relativeTime.toDouble())
            accData.add(acc)
            val gyr = ArrayList<Double>()
            gyr.add(gyrXsi)
            gyr.add(gyrYsi)
            gyr.add(gyrZsi)
            gyr.add(relativeTime.toDouble())
            gyrData.add(gyr)

            // The first 3 and the last few records go to logd; the rest go to Logger.d with its
            // extra argument false.
            if (this.chunkNumber < 3) {
                logd(TAG, "chunkNumber: "+this.chunkNumber + " out of " + numOfChunks + " ||| acc x,y,z = " + accData[accData.size - 1] + " ||| gyro x,y,z = " + gyrData[gyrData.size - 1])
            } else if (this.chunkNumber >= numOfChunks - 4) {
                logd(TAG, "chunkNumber: "+this.chunkNumber + " out of " + numOfChunks + " ||| acc x,y,z = " + accData[accData.size - 1] + " ||| gyro x,y,z = " + gyrData[gyrData.size - 1])

            } else {
                Logger.d(TAG, "chunkNumber: "+this.chunkNumber + " out of " + numOfChunks + " ||| acc x,y,z = " + accData[accData.size - 1] + " ||| gyro x,y,z = " + gyrData[gyrData.size - 1], false)

            }

            // Delivery is tied to the record numbered numOfChunks, not to a row count.
            // sensorsDataArray holds references to accData and gyrData, so the text must be built
            // before the clears below empty them.
            if (this.chunkNumber == numOfChunks) {
                logd(TAG, "file type is: " + getFileTypeNameByNumber(fileType) + " , finish getting data. send discard")
                sensorsDataArray.add(accData)
                sensorsDataArray.add(gyrData)
                val message = LargeBLEMessage(bluetoothGattCharacteristic.uuid, null, sensorsDataArray.toString().toByteArray())
                BLECommunicationManager.onMessageReceived(message)
                accData.clear()
                gyrData.clear()
                sensorsDataArray.clear()
                heartbeatValues.clear()
            }
            currentChunk = this.chunkNumber
        }catch (e:Exception){
            // Any failure, such as an uninitialized list or a short record, only marks the file;
            // later records are still decoded and appended.
            if (!isFileCorrupted) {
                logd(TAG, "File is corrupted!!!")
                isFileCorrupted = true
            }
        }
    }

    /**
     * Record layout: UINT16 chunk number at 0, 32-bit time at 2, little-endian float at 6–9, flag
     * bytes at 10 and 11, SINT8 value at 12, SINT16 at 13–14, so at least 15 bytes.
     */
    fun handleHeartbeatFile(bluetoothGattCharacteristic: BluetoothGattCharacteristic) {
        // H-R file
        chunkNumber = bluetoothGattCharacteristic.getIntValue(FORMAT_UINT16, 0)!!
        // Extract relative time in ms
        val relativeTime = readBandValueAsLong(bluetoothGattCharacteristic.getIntValue(FORMAT_SINT32, 2)!!)
        // Extract PPG accuracy
        val ppgAccuracy = ByteBuffer.wrap(bluetoothGattCharacteristic.value.sliceArray(6..9)).order(ByteOrder.LITTLE_ENDIAN).float
        // Extract PPG flag
        val ppgFlag = bluetoothGattCharacteristic.getIntValue(FORMAT_SINT8, 10) == 1
        // Extract In Motion bit
        val buttonPressedFlag = bluetoothGattCharacteristic.getIntValue(FORMAT_SINT8, 11) == 1
        // Extract HR val
        val ppgVal = bluetoothGattCharacteristic.getIntValue(FORMAT_SINT8, 12)!!
        //extract signal quality
        val signalQuality = bluetoothGattCharacteristic.getIntValue(FORMAT_SINT16, 13)!!

        // Unlike the raw rows, time comes first: time, accuracy, flag at 10 and flag at 11 (as 1
        // or 0), value, quality.
        val ppgData = ArrayList<Float>()
        ppgData.add(relativeTime.toFloat())
        ppgData.add(ppgAccuracy)
        ppgData.add(if (ppgFlag) 1f else 0f)
        ppgData.add(if (buttonPressedFlag) 1f else 0f)
        ppgData.add(ppgVal.toFloat())
        ppgData.add(signalQuality.toFloat())

        heartbeatValues.add(ppgData)

        // Same end rule as the raw file: the record numbered numOfChunks sends every row as text
        // and empties all four lists.
        if (chunkNumber == numOfChunks){
            val message = LargeBLEMessage(bluetoothGattCharacteristic.uuid, null, heartbeatValues.toString().toByteArray())
            BLECommunicationManager.onMessageReceived(message)
            accData.clear()
            gyrData.clear()
            sensorsDataArray.clear()
            heartbeatValues.clear()
        }


    }

    /**
     * Rebuilds one chunk from packets that each start with a 2-byte sequence number: payload
     * packets fill chunkBuffer, and the next packet that does not fit is taken as the chunk's
     * checksum.
     */
    fun handlePacket(value: ByteArray) {
        positionInChunk++
        var tempChunkSize = chunkSize
        // The last chunk may be short: with expectedTotal 250 and chunkSize 100, chunk 2 gives 300
        // > 250, so it holds 250 - 200 = 50 bytes.
        if ((currentChunk + 1) * chunkSize > expectedTotal) {
            tempChunkSize = (expectedTotal - (currentChunk * chunkSize))
        }
        val chunkNumberInt = value.slice(0..1).toByteArray().toIntOrNull()

        // Ceiling of chunk bytes over 18 payload bytes: 100 bytes give 5 full packets, and since
        // 90 ≠ 100 the count becomes 6.
        val packetsPerChunk = (tempChunkSize / (mtu - 2)).let {
            if (((mtu - 2) * it) != tempChunkSize) {
                it + 1
            } else it
        }
        // A packet is payload while the chunk is short of its length and its sequence number is
        // below the packet count; otherwise it is the checksum packet handled below.
        if (chunkBuffer.size < tempChunkSize && chunkNumberInt!! < packetsPerChunk) {
            chunkBuffer.addAll(value.slice(2..<value.size))
            return
        }


        // The checksum packet is read whole as UTF-8 text and compared with the checksum of the
        // gathered bytes; on a mismatch currentChunk stays, so the same index goes to notifyNext.
        if (chunkBuffer.toByteArray().checkSum() == String(value, Charsets.UTF_8)) {
            dataBuffer.add(currentChunk, chunkBuffer.toByteArray())
            currentChunk++
        }

        // Done when the chunks cover expectedTotal, e.g. 3 chunks of 100 against 250; the verified
        // chunks are joined in order and sent with the chunk-receive UUID.
        if (currentChunk * chunkSize >= expectedTotal) {
            val fullDataBuffer =
                ArrayList(dataBuffer.flatMap(ByteArray::asIterable)).toByteArray()

            val message = LargeBLEMessage(characteristicsUUID, CHARACTERISTIC_CHUNK_RECEIVE_UUID, fullDataBuffer)
            BLECommunicationManager.onMessageReceived(message)

            dataBuffer.clear()
        }
        notifyNext.invoke(currentChunk)
        // dataBuffer is empty only before the first verified chunk or right after delivery, so the
        // next transfer starts at chunk 0; this runs after notifyNext, which still sees the final
        // count.
        if (dataBuffer.isEmpty()) {
            currentChunk = 0
        }
        // -1 so the increment on the next packet brings it to 0; chunkBuffer is cleared whatever
        // the checksum result, so a failed chunk is rebuilt from scratch.
        positionInChunk = -1
        chunkBuffer.clear()
    }

    /**
     * Returns an empty string for -1 or any unknown value.
     */
    fun getFileTypeNameByNumber(value: Int): String {
        if (value == FILE_TYPE_FALLING) return "FILE_TYPE_FALLING"
        if (value == FILE_TYPE_HEARTBEAT) return "FILE_TYPE_HEARTBEAT"
        if (value == FILE_TYPE_PROBABLY_FALLING) return "FILE_TYPE_PROBABLY_FALLING"
        if (value == FILE_TYPE_BLUETOOTH_REQUEST_FILE) return "FILE_TYPE_BLUETOOTH_REQUEST_FILE"
        if (value == FILE_TYPE_BUTTON_PRESSED) return "FILE_TYPE_BUTTON_PRESSED"
        if (value == FILE_TYPE_DRINKING) return "FILE_TYPE_DRINKING"
        if (value == FILE_TYPE_MEDICATION) return "FILE_TYPE_MEDICATION"
        if (value == FILE_TYPE_CIG) return "FILE_TYPE_CIG"
        return ""
    }

    /**
     * Reinterprets a 32-bit value as unsigned: -1 becomes 4294967295, and non-negative values pass
     * unchanged.
     */
    fun readBandValueAsLong(time: Int): Long {
        return if (time < 0) {
            time.toLong() and 0xFFFFFFFFL
        } else {
            time.toLong()
        }
    }
}
