package com.ixrevo.managers.ble.Devices.onetouch.parser

import ixrevo.com.comutils.BytesUtils
import ixrevo.com.comutils.extensions.toIntLittleEndian
import ixrevo.com.comutils.extensions.toTwoBytesLittleEndian

/**
 * Framing shared by the meter's commands and replies. A frame is a 0x01 packet byte followed by
 * 0x02, the length, 0x00, 0x03, the payload, 0x03 and a CRC-16 (polynomial 0x1021, initial value
 * 0xFFFF) over everything after the packet byte, sent little-endian. For example 01 02 09 00 03 27
 * 00 03 ends with 26 71.
 */
open class OneTouchParser {

    /**
     * Appends the two checksum bytes to a frame that already ends with 0x03.
     */
    protected fun addCheckSum(command: ByteArray): ByteArray {
        return command + checkSumOf(command).toTwoBytesLittleEndian()
    }

    /**
     * True when the last two bytes of the frame match the checksum of the bytes between the packet
     * byte and them. Frames shorter than four bytes (such as the one-byte ACK) never match.
     */
    fun isChecksumSuccess(byteArray: ByteArray): Boolean {
        if (byteArray.size < 4) return false
        val frame = byteArray.copyOfRange(0, byteArray.size - 2)
        val received = byteArray.copyOfRange(byteArray.size - 2, byteArray.size).toIntLittleEndian()
        return checkSumOf(frame) == received
    }

    /**
     * The meter counts time in seconds from 2000-01-01 00:00:00 in its own local time, while the
     * app works in seconds from 1970-01-01; this is the difference between the two.
     */
    protected fun getTimeOffsetSeconds(): Int = METER_EPOCH_OFFSET_SECONDS

    private fun checkSumOf(frame: ByteArray): Int =
        BytesUtils.calculateCRC16(frame.copyOfRange(1, frame.size))

    companion object {
        private const val METER_EPOCH_OFFSET_SECONDS = 946_684_800
    }
}
