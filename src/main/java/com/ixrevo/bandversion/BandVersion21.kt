/*
 * Extends the parent's band protocol handling with sip event parsing, status-packet parsing and
 * the choice of the next BLE message to write. readStatusCharacteristic fills the
 * messagesToRequest counts, publishes progress through handleStatusEventsSum and then calls
 * sendNext. sendNext walks a fixed priority list over messagesToRequest and messagesToSend and
 * writes one message, or a disconnect when nothing is left. The two handleBandFlags overloads
 * encode and decode two flag bits above the parent's own, so these bits must be stripped before
 * the parent decodes the rest.
 */
package com.ixrevo.bandversion

import android.bluetooth.BluetoothGattCharacteristic
import android.content.Intent
import com.ixrevo.MyApp
import com.ixrevo.communication.BLEMessageHandler
import com.ixrevo.configuration.Configuration
import com.ixrevo.data.BandDataManager
import com.ixrevo.utils.extensions.isPatientFlavor
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import ixrevo.com.comutils.bluetooth.extensions.sendIxrevoBroadcast
import ixrevo.com.comutils.bluetooth.model.SmallBLEMessage
import ixrevo.com.comutils.bluetooth.receivers.CommunicationDispatcher
import ixrevo.com.comutils.extensions.logd
import ixrevo.com.comutils.extensions.logi
import ixrevo.com.comutils.logger.Logger
import timber.log.Timber

open class BandVersion21 : BandVersion20() {

    /**
     * Reads a fixed layout with no length check: band time as uint32 at offset 2, sip model at 6
     * and status at 10, so the packet needs at least 14 bytes. A shorter packet makes getIntValue
     * return null and the !! throw. The band time goes through readBandValueAsLong and
     * calculateEventTime, and is stored with the phone's current time.
     */
    override fun handleBLESip(characteristic: BluetoothGattCharacteristic) {
        val fixedTime = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 2)!!
        val fixedTime2 = readBandValueAsLong(fixedTime)
        val sipModel = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 6)!!
        val patStatus = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 10)!!
        Timber.i("${javaClass.simpleName} handleBLESip fixedTime2:$fixedTime2" )
        BandDataManager.getInstance().addSip(calculateEventTime(fixedTime2),
                System.currentTimeMillis(), sipModel, patStatus)
    }

    /**
     * Writes at most one message per call, taken from the first branch that matches in this order:
     * emergency, fall, heartbeat and sip requests; commands 14, 18 and 101; stored files; command
     * 26; request 9; the four long-id commands; the OTA wait; and finally disconnect. The maps are
     * only read here, so the same branch wins again until its entry changes.
     */
    override fun sendNext() {
        Timber.i("BandVersion21 sendNext")
        // Stays -1 for commands and is set only for object requests, where it is used just to log
        // the requested object's name.
        var nextOperation = -1
        var nextMessage: ByteArray
        // The counts come from readStatusCharacteristic, and any positive count produces a
        // two-byte request: byte 31 followed by the object id.
        if (messagesToRequest.get(BLEMessageHandler.SB_OBJ_EMERGENCY, 0) > 0) {
            nextMessage = byteArrayOf(31, BLEMessageHandler.SB_OBJ_EMERGENCY.toByte())
            nextOperation = BLEMessageHandler.SB_OBJ_EMERGENCY
        } else if (messagesToRequest.get(BLEMessageHandler.SB_OBJ_FALL, 0) > 0) {
            nextMessage = byteArrayOf(31, BLEMessageHandler.SB_OBJ_FALL.toByte())
            nextOperation = BLEMessageHandler.SB_OBJ_FALL
        } else if (messagesToRequest.get(BLEMessageHandler.SB_OBJ_HEARTBEAT, 0) > 0) {
            nextMessage = byteArrayOf(31, BLEMessageHandler.SB_OBJ_HEARTBEAT.toByte())
            nextOperation = BLEMessageHandler.SB_OBJ_HEARTBEAT
        } else if (messagesToRequest.get(BLEMessageHandler.SB_OBJ_DRINK, 0) > 0) {
            nextMessage = byteArrayOf(31, BLEMessageHandler.SB_OBJ_DRINK.toByte())
            nextOperation = BLEMessageHandler.SB_OBJ_DRINK
        } else if (messagesToSend.get(14, -1) > -1) {
            // The command is marked as awaiting acknowledgement before its bytes are written.
            BLEMessageHandler.setCommandPendingForAck(14)
            nextMessage = byteArrayOf(14, messagesToSend.get(14, 0).toByte())
        } else if (messagesToSend.get(18, -1) > -1) {
            BLEMessageHandler.setCommandPendingForAck(18)
            nextMessage = byteArrayOf(18, messagesToSend.get(18, 0).toByte())
        } else if (messagesToSend.get(101, -1) > -1) {
            BLEMessageHandler.setCommandPendingForAck(101)
            // Command 101 carries three trailing zero bytes, making a five-byte message.
            nextMessage = byteArrayOf(101, messagesToSend.get(101, 0).toByte(), 0, 0, 0)
        } else if (messagesToRequest.get(BLEMessageHandler.SB_OBJ_RAW_DATA, 0) > 0) { //check storage
            nextMessage = byteArrayOf(31, BLEMessageHandler.SB_OBJ_RAW_DATA.toByte())
            nextOperation = BLEMessageHandler.SB_OBJ_RAW_DATA
        } else if (messagesToSend.get(26, -1) > -1) {
            BLEMessageHandler.setCommandPendingForAck(26)
            nextMessage = byteArrayOf(26, messagesToSend.get(26, 0).toByte(), 0, 0, 0)
        } else if (messagesToRequest.get(9, 0) > 0) {
            // A one-byte request with no object id, and no acknowledgement marking.
            nextMessage = byteArrayOf(9)
        } else if (messagesToSend[536870913] != null) {
            BLEMessageHandler.setCommandPendingForAck(536870913)
            // command id and timeout are sent little-endian after the message type
            val timeout = messagesToSend.get(536870913, 0) / 1000000f
            val timeoutBytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(timeout).array()
            val prodIdBytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(536870913).array()
            // The message is nine bytes in all: type 3, then the four id bytes, then the four
            // timeout bytes.
            nextMessage = byteArrayOf(3,
                    prodIdBytes[0], prodIdBytes[1], prodIdBytes[2], prodIdBytes[3],
                    timeoutBytes[0], timeoutBytes[1], timeoutBytes[2], timeoutBytes[3])
        } else if (messagesToSend[536870914] != null) {
            // Same nine-byte layout as the branch above; only the id differs.
            BLEMessageHandler.setCommandPendingForAck(536870914)
            val timeout = messagesToSend.get(536870914, 0) / 1000000f
            val timeoutBytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(timeout).array()
            val prodIdBytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(536870914).array()
            nextMessage = byteArrayOf(3,
                    prodIdBytes[0], prodIdBytes[1], prodIdBytes[2], prodIdBytes[3],
                    timeoutBytes[0], timeoutBytes[1], timeoutBytes[2], timeoutBytes[3])
        } else if (messagesToSend[536870915] != null) {
            BLEMessageHandler.setCommandPendingForAck(536870915)
            val timeout = messagesToSend.get(536870915, 0) / 1000000f
            val timeoutBytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(timeout).array()
            val prodIdBytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(536870915).array()
            nextMessage = byteArrayOf(3,
                    prodIdBytes[0], prodIdBytes[1], prodIdBytes[2], prodIdBytes[3],
                    timeoutBytes[0], timeoutBytes[1], timeoutBytes[2], timeoutBytes[3])
        } else if (messagesToSend[536870916] != null) {
            BLEMessageHandler.setCommandPendingForAck(536870916)
            val timeout = messagesToSend.get(536870916, 0) / 1000000f
            val timeoutBytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(timeout).array()
            val prodIdBytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(536870916).array()
            nextMessage = byteArrayOf(3,
                    prodIdBytes[0], prodIdBytes[1], prodIdBytes[2], prodIdBytes[3],
                    timeoutBytes[0], timeoutBytes[1], timeoutBytes[2], timeoutBytes[3])
        } else if (BLEMessageHandler.isOTARunning()) { // if OTAisRunning
            logi(TAG, "OTA is in process, wait")
            nextMessage = byteArrayOf()
        } else { // no more operations
            // This branch is reached only when no count or command is pending. The bytes from
            // sendDisconnect are written like any other message, provided they are non-empty.
            Timber.i("BandVersion21 sendNext before sendDisconnect")
            nextMessage = sendDisconnect()
        }

        // Every chosen message goes to the same characteristic UUID as a write without response,
        // through the active communication manager.
        if (nextMessage.isNotEmpty()) {
            if (nextOperation > -1) {
                logd(TAG, "Request next data: " + getNextStatusOperation(nextOperation))
            }
            val uuid = UUID.fromString("563F0001-7469-7853-6D6F-6B6542656174")
            val response = SmallBLEMessage(uuid, nextMessage, withResponse = false)
            CommunicationDispatcher.getActiveManager().sendMessage(response)
        }
    }

    /**
     * Parses the status packet: heartbeat count as uint16 at offset 0, stored-file count as uint16
     * at 2, and single-byte emergency, fall and sip counts at 4, 5 and 6. A missing value becomes
     * 0. The method ends by updating progress and calling sendNext, so every status read triggers
     * one outgoing message.
     */
    override fun readStatusCharacteristic(bluetoothGattCharacteristic: BluetoothGattCharacteristic) {
        messagesToRequest.put(BLEMessageHandler.SB_OBJ_HEARTBEAT, bluetoothGattCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 0) ?: 0)
        Timber.i("messagesToRequest.put(BLEMessageHandler.SB_OBJ_HEARTBEAT")
        messagesToRequest.put(BLEMessageHandler.SB_OBJ_EMERGENCY, bluetoothGattCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 4) ?: 0)
        Timber.i("messagesToRequest.put(BLEMessageHandler.SB_OBJ_EMERGENCY")
        messagesToRequest.put(BLEMessageHandler.SB_OBJ_FALL, bluetoothGattCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 5) ?: 0)
        Timber.i("messagesToRequest.put(BLEMessageHandler.SB_OBJ_FALL")
        messagesToRequest.put(BLEMessageHandler.SB_OBJ_DRINK, bluetoothGattCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 6) ?: 0)
        Timber.i("messagesToRequest.put(BLEMessageHandler.SB_OBJ_DRINK")
        if (isPatientFlavor()) {
            // In the patient flavor, stored files are skipped while emergencies or falls are
            // queued, or when storage handling is off in the configuration.
            if (BandDataManager.getInstance().areThereEmergenciesOnQueue() || BandDataManager.getInstance().areThereFallingsOnQueue() || Configuration.getInstance().getGenerealConfig().handleStorage.not()) {
                messagesToRequest.put(BLEMessageHandler.SB_OBJ_RAW_DATA, 0) // ignore stored values if there is emergency or fall on active
                // This only logs when storage handling is on, which means the skip came from a
                // queued emergency or fall.
                if (Configuration.getInstance().getGenerealConfig().handleStorage && bluetoothGattCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 2) > 0) {
                    Logger.d(TAG, "There are " + bluetoothGattCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 2) + " storage files. Will handle them next time")
                }
            } else {
                val storageValue = bluetoothGattCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 2)
                // Both -1 and 0xffff (65535) mean no valid count and are stored as 0, while a
                // count such as 3 is kept as 3.
                messagesToRequest.put(BLEMessageHandler.SB_OBJ_RAW_DATA, if (storageValue == -1 || storageValue == 0xffff) 0 else storageValue)
            }
        } else {
            val storageValue = bluetoothGattCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 2)
            messagesToRequest.put(BLEMessageHandler.SB_OBJ_RAW_DATA, if (storageValue == -1 || storageValue == 0xffff) 0 else storageValue)
        }
        handleStatusEventsSum()
        logd(TAG, "Band status: " + getStatusAsString())
        sendNext()
    }

    /**
     * Reports progress of the current round through a "status_update" broadcast carrying a delta
     * and a total. A totalStatusEvents of -1 marks a round not yet started: the current sum is
     * then snapshotted as the total, and finishedStatusEvents is reset.
     */
    fun handleStatusEventsSum()
    {
        if (totalStatusEvents == -1) {
            totalStatusEvents = sumTotalOfStatusEvents()
            finishedStatusEvents = 0
        }

        // In the patient flavor, an empty round is announced as 0 of 0 and the method stops here.
        if (totalStatusEvents == 0 && isPatientFlavor())
        {
            val i = Intent("status_update")
            i.putExtra("status_events_delta", 0)
            i.putExtra("status_events_total", 0)
            MyApp.instance.sendIxrevoBroadcast(i)

            return
        }

        val sum = sumTotalOfStatusEvents()

        // The delta is how many events have drained since the snapshot. A total of 10 with a
        // current sum of 7 gives 3, broadcast as 3 of 10; a zero or negative delta sends nothing.
        val stepStatus = totalStatusEvents - sum

        if (stepStatus > 0)
        {
            val i = Intent("status_update")
            i.putExtra("status_events_delta", stepStatus)
            i.putExtra("status_events_total", totalStatusEvents)
            MyApp.instance.sendIxrevoBroadcast(i)
        }
    }

    /**
     * Adds the pending counts of all five status objects plus keys 10 and 11, which
     * readStatusCharacteristic in this class never writes.
     */
    fun sumTotalOfStatusEvents() : Int =
            (messagesToRequest.get(BLEMessageHandler.SB_OBJ_HEARTBEAT, 0) +
                    messagesToRequest.get(BLEMessageHandler.SB_OBJ_EMERGENCY, 0) +
                    messagesToRequest.get(BLEMessageHandler.SB_OBJ_FALL, 0) +
                    messagesToRequest.get(BLEMessageHandler.SB_OBJ_DRINK, 0) +
                    messagesToRequest.get(BLEMessageHandler.SB_OBJ_RAW_DATA, 0) +
                    messagesToRequest.get(10, 0) +
                    messagesToRequest.get(11, 0))

    /**
     * Builds a one-line summary of the pending counts for logging, such as [HB=2, EMERGENCY=0,
     * ...].
     */
    open fun getStatusAsString(): String {
        val sb = StringBuilder()
        sb.append("[HB=").append(messagesToRequest.get(BLEMessageHandler.SB_OBJ_HEARTBEAT, 0))
        sb.append(", EMERGENCY=").append(messagesToRequest.get(BLEMessageHandler.SB_OBJ_EMERGENCY, 0))
        sb.append(", FALL=").append(messagesToRequest.get(BLEMessageHandler.SB_OBJ_FALL, 0))
        sb.append(", SIP=").append(messagesToRequest.get(BLEMessageHandler.SB_OBJ_DRINK, 0))
        sb.append(", HEART RATE=").append(messagesToRequest.get(10, 0))
        sb.append(", SPO2=").append(messagesToRequest.get(11, 0))
        sb.append(", FILES=").append(messagesToRequest.get(BLEMessageHandler.SB_OBJ_RAW_DATA, 0))
        sb.append("]")
        return sb.toString()
    }

    /**
     * Maps an object id to its constant's name for the request log; an unknown id gives an empty
     * string.
     */
    private fun getNextStatusOperation(value: Int): String {
        return when (value) {
            BLEMessageHandler.SB_OBJ_FALL -> "SB_OBJ_FALL"
            BLEMessageHandler.SB_OBJ_EMERGENCY -> "SB_OBJ_EMERGENCY"
            BLEMessageHandler.SB_OBJ_HEARTBEAT -> "SB_OBJ_HEARTBEAT"
            BLEMessageHandler.SB_OBJ_DRINK -> "SB_OBJ_DRINK"
            BLEMessageHandler.SB_OBJ_RAW_DATA -> "SB_OBJ_RAW_DATA"
            BLEMessageHandler.SB_OBJ_LOG_FILE -> "SB_OBJ_LOG_FILE"
            else -> ""
        }
    }

    /**
     * Adds to the parent's encoded value: 0x010 when sip is disabled and 0x020 when sip indication
     * is disabled, so both off adds 0x030. Here a set bit means "off", and the decoder below reads
     * it that way.
     */
    override fun handleBandFlags(isEmergencyOn: Boolean, isFallingOn: Boolean, isSilentFallingOn: Boolean, isProbablyFalling: Boolean, isSipEnabled: Boolean, isSipIndicationEnabled: Boolean, isSipStorageEnabled: Boolean, isFallStorageEnabled: Boolean): Int {
        var val1 = super.handleBandFlags(isEmergencyOn, isFallingOn, isSilentFallingOn, isProbablyFalling, isSipEnabled, isSipIndicationEnabled, isSipStorageEnabled, isFallStorageEnabled)

        Timber.i("BandVersion21 handleBandFlags isSipEnabled:$isSipEnabled isSipIndicationEnabled:$isSipIndicationEnabled")

        if (!isSipEnabled) {
            val1 = val1 + 0x010
        }

        if (!isSipIndicationEnabled) {
            val1 = val1 + 0x020
        }

        Timber.i("tttttttttttttttttttttt $val1")

        return val1
    }

    /**
     * Decodes from the highest bit down, testing by subtraction. With 0x030, indication reads as
     * not enabled and 0x020 is removed; then sip reads as not enabled and 0x010 is removed. The
     * remainder, 0 in this case, goes to the parent, so the parent's bits must stay below 0x010
     * for these tests to hold.
     */
    override fun handleBandFlags(value: Int, sb: StringBuilder, oneLine: Boolean) {
        var value2: Int
        value2 = value
        sb.append(if (oneLine) " " else "\n\n")
                .append("Sip Indication enabled = ").append(value2 - 0x020 < 0)
        if (value2 - 0x020 >= 0) {
            value2 -= 0x020
        }
        sb.append(if (oneLine) " " else "\n\n")
                .append("Sip enabled = ").append(value2 - 0x010 < 0)
        if (value2 - 0x010 >= 0) {
            value2 -= 0x010
        }

        super.handleBandFlags(value2, sb, oneLine)
    }
}
