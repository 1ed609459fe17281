/*
 * Builds what is sent to the glucometer: byte frames paired with the glucose service and its
 * records characteristic, plus a read of the date-time characteristic. Each frame starts with an
 * opcode and an operator byte; only getNewerRecords appends an operand. The class holds no state,
 * so each command can be built at any time.
 */
package com.ixrevo.managers.ble.Devices.roche.parser

import com.ixrevo.managers.ble.Constants.GLUCOSE_DATE_TIME_CHARACTERISTIC
import com.ixrevo.managers.ble.Constants.GLUCOSE_RECORDS_CHARACTERISTIC
import com.ixrevo.managers.ble.Constants.glucoseService
import com.ixrevo.managers.bleManager.CoreBLE.EMCharacteristic
import com.ixrevo.managers.bleManager.CoreBLE.EMCommand
import com.ixrevo.managers.bleManager.CoreBLE.EMRead
import com.ixrevo.managers.bleManager.CoreBLE.EMService
import ixrevo.com.comutils.extensions.toTwoBytesLittleEndian

class OutgoingCommands() {

    /**
     * Several of these equal 1; the meaning of a byte comes from its position in the frame.
     */
    private val allRecords = 1.toByte()
    private val lastRecord = 6.toByte()
    private val firstRecord = 5.toByte()
    private val opCodeNumberOf = 4.toByte()
    private val opCodeGetRecords = 1.toByte()
    private val greaterOrEqualTo = 3.toByte()
    private val plusOne = 1.toByte()


    /**
     * Frame [4, 1] asks for the count of stored records;
     * GlucometerIncomingParser.getNumberOfRecords accepts only replies whose first byte is 5.
     */
    private fun getNumberOfRecordsBytes(): ByteArray {
        return byteArrayOf(opCodeNumberOf, allRecords)
    }

    private fun getAllRecordsBytes(): ByteArray {
        return byteArrayOf(opCodeGetRecords, allRecords)
    }

    private fun getFirstRecord(): ByteArray {
        return byteArrayOf(opCodeGetRecords, firstRecord)
    }

    private fun getLastRecord(): ByteArray {
        return byteArrayOf(opCodeGetRecords, lastRecord)
    }

    /**
     * The frame is [1, 3, 1] followed by the bytes toTwoBytesLittleEndian gives for
     * lastRecordNumber, which is used as given with no adjustment here.
     */
    private fun getRecordsAfter(lastRecordNumber: Int): ByteArray {
        val amount = arrayOf(opCodeGetRecords, greaterOrEqualTo, plusOne).toByteArray()
        val startFrom = lastRecordNumber.toTwoBytesLittleEndian()
        return amount + startFrom
    }

    fun getNewerRecords(lastRecordNumber: Int): EMCommand {
        return EMCommand(
            getRecordsAfter(lastRecordNumber),
            Pair(EMService.glucoseService, EMCharacteristic.GLUCOSE_RECORDS_CHARACTERISTIC),
        )
    }

    fun getAllRecords(): EMCommand {
        return EMCommand(
            getAllRecordsBytes(),
            Pair(EMService.glucoseService, EMCharacteristic.GLUCOSE_RECORDS_CHARACTERISTIC),
        )
    }

    /**
     * Being a get() property, each access builds a new EMCommand.
     */
    val numberOfSuccessfulRecordsCommand: EMCommand get() {
       return EMCommand(
           getNumberOfRecordsBytes(),
           Pair(EMService.glucoseService, EMCharacteristic.GLUCOSE_RECORDS_CHARACTERISTIC)
       )
    }
    val lastRecordCommand: EMCommand get() {
        return EMCommand(
            getLastRecord(),
            Pair(EMService.glucoseService, EMCharacteristic.GLUCOSE_RECORDS_CHARACTERISTIC)
        )
    }
    val firstRecordCommand: EMCommand get() {
        return EMCommand(
            getFirstRecord(),
            Pair(EMService.glucoseService, EMCharacteristic.GLUCOSE_RECORDS_CHARACTERISTIC)
        )
    }
    /**
     * Returns an EMRead that names only the service and characteristic, with no payload bytes.
     */
    fun readDeviceTime(): EMRead {
        return EMRead(
            EMService.glucoseService,
            EMCharacteristic.GLUCOSE_DATE_TIME_CHARACTERISTIC
        )
    }
}
