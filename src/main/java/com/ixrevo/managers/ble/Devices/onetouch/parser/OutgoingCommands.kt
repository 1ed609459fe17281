/*
 * Builds the byte frames sent to the meter and wraps each one in an EMCommand aimed at one service
 * and one write characteristic. Each frame starts with 0x01, secondByteConst, a length byte, 0x00
 * and dataSection, then a byte that differs per command, any arguments, and dataSection again.
 * Fixed frames end in two literal bytes after that, while frames built from arguments get their
 * ending from addCheckSum. Times sent here have getTimeOffsetSeconds subtracted, the reverse of
 * what IncomingParser adds.
 */
package com.ixrevo.managers.ble.Devices.onetouch.parser

import com.ixrevo.managers.ble.Constants.oneTouchVerioReflectGlucometerValuesService
import com.ixrevo.managers.ble.Constants.oneTouchVerioReflectGlucometerWrite
import com.ixrevo.managers.bleManager.CoreBLE.EMCharacteristic
import com.ixrevo.managers.bleManager.CoreBLE.EMCommand
import com.ixrevo.managers.bleManager.CoreBLE.EMService

import ixrevo.com.comutils.extensions.toByteArrayOfFourBytesLittleEndian
import ixrevo.com.comutils.extensions.toTwoBytesLittleEndian

class OutgoingCommands : OneTouchParser() {

    /**
     * Second byte of every frame built in this class.
     */
    private val secondByteConst: Byte = 0x02
    /**
     * Placed at index 4 and again just before the two trailing bytes or the checksum.
     */
    private val dataSection: Byte = 0x03

    private fun getLastRecordNumberBytes(): ByteArray {
        // The third byte is one less than the frame length: this frame has 11 bytes and carries
        // 0x0A, while the 10-byte fixed frames below carry 0x09.
        return byteArrayOf(0x01, secondByteConst, 0x0A, 0x00, dataSection, 0x0A, 0x02, 0x06, dataSection, 0x0A, 0x3F)
    }

    private fun deleteAllRecords(): ByteArray {
        val command = byteArrayOf(0x01, secondByteConst, 0x08, 0x00, dataSection, 0x1A, dataSection)
        val commandWithCheckSum = addCheckSum(command)
        return commandWithCheckSum
    }

    private fun getNumberOfSuccessfulRecordsBytes(): ByteArray {
        return byteArrayOf(
            0x01,
            secondByteConst,
            0x09,
            0x00,
            dataSection,
            0x27,
            0x00,
            dataSection,
            0x26,
            0x71
        )
    }

    /**
     * A single 0x81, the same byte IncomingParser.isAck looks for.
     */
    private fun getAck(): ByteArray {
        return byteArrayOf(0x81.toByte())
    }

    private fun getRecordBytes(recordNumber: Int): ByteArray {
        // The record number is split into two little-endian bytes, so 258 becomes 0x02, 0x01.
        val (byte1, byte2) = recordNumber.toTwoBytesLittleEndian()
        val command = byteArrayOf(
            0x01,
            secondByteConst,
            0x0A,
            0x00,
            dataSection,
            0xB3.toByte(),
            byte1,
            byte2,
            dataSection
        )
        val commandWithCheckSum = addCheckSum(command)
        return commandWithCheckSum
    }

    private fun getGlucometerTime(): ByteArray {
        // Uses the same 0x20 byte at index 5 as setGlucometerTime. The next byte is 0x02 here and
        // 0x01 there.
        return byteArrayOf(0x01, secondByteConst, 0x09, 0x00, dataSection, 0x20, 0x02, dataSection, 0xD4.toByte(), 0x92.toByte())
    }

    private fun setGlucometerTime(timeSeconds: Int): ByteArray {
        // Example: 1000 seconds with an offset of 100 gives 900, sent as 0x84, 0x03, 0x00, 0x00.
        val timeSecondWithOffset = timeSeconds - getTimeOffsetSeconds()
        val timeBytes = timeSecondWithOffset.toByteArrayOfFourBytesLittleEndian()
        val command = byteArrayOf(
            0x01,
            secondByteConst,
            0x0D,
            0x00,
            dataSection,
            0x20,
            0x01,
            timeBytes[0],
            timeBytes[1],
            timeBytes[2],
            timeBytes[3],
            dataSection
        )
        val commandWithCheckSum = addCheckSum(command)
        return commandWithCheckSum
    }

    /**
     * Each public builder calls its private byte builder anew, so every EMCommand gets a freshly
     * created array.
     */
    fun getLastRecordNumberCommand(): EMCommand {
        return EMCommand(
            getLastRecordNumberBytes(),
            Pair(
                EMService.oneTouchVerioReflectGlucometerValuesService,
                EMCharacteristic.oneTouchVerioReflectGlucometerWrite
            )
        )
    }

    fun getNumberOfSuccessfulRecordsCommand() = EMCommand(
        getNumberOfSuccessfulRecordsBytes(),
        Pair(
            EMService.oneTouchVerioReflectGlucometerValuesService,
            EMCharacteristic.oneTouchVerioReflectGlucometerWrite
        )
    )

    fun getAckCommand() = EMCommand(
        getAck(),
        Pair(
            EMService.oneTouchVerioReflectGlucometerValuesService,
            EMCharacteristic.oneTouchVerioReflectGlucometerWrite
        )
    )

    fun getRecordCommand(recordNumber: Int) = EMCommand(
        getRecordBytes(recordNumber),
        Pair(
            EMService.oneTouchVerioReflectGlucometerValuesService,
            EMCharacteristic.oneTouchVerioReflectGlucometerWrite
        )
    )

    fun getTimeCommand() = EMCommand(
        getGlucometerTime(),
        Pair(
            EMService.oneTouchVerioReflectGlucometerValuesService,
            EMCharacteristic.oneTouchVerioReflectGlucometerWrite
        )
    )

    fun setGlucometerTimeCommand(timeSeconds: Int) = EMCommand(
        setGlucometerTime(timeSeconds),
        Pair(
            EMService.oneTouchVerioReflectGlucometerValuesService,
            EMCharacteristic.oneTouchVerioReflectGlucometerWrite
        )
    )

    fun deleteAllGlucometerRecordsCommand() = EMCommand(
        deleteAllRecords(),
        Pair(
            EMService.oneTouchVerioReflectGlucometerValuesService,
            EMCharacteristic.oneTouchVerioReflectGlucometerWrite
        )
    )
}
