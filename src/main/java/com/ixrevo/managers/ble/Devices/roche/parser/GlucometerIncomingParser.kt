/*
 * Decodes byte arrays received from the glucometer into a finished flag, a success flag, a record
 * count and single measurements. Each method reads fixed offsets after checking only the array
 * length, plus the first byte for counts, and returns null or false when the shape does not match.
 * getCurrentMeasurement hands a nine-byte slice to getDate to build the timestamp. The parser
 * holds no state beyond one constant, so its methods can be called in any order.
 */
package com.ixrevo.managers.ble.Devices.roche.parser

import ixrevo.com.comutils.extensions.fromByteArrayToShortInt
import ixrevo.com.comutils.extensions.getTopBitsIntFromByte
import ixrevo.com.comutils.extensions.toIntLittleEndian
import ixrevo.com.comutils.extensions.toUnsignedInt
import timber.log.Timber
import java.util.Calendar
import java.util.Date

class GlucometerIncomingParser(

) {
    private val opCodeNumberOfRecords = 5.toByte()

    /**
     * True only for a four-byte frame starting 6, 0, 1; the fourth byte is left to
     * isResponseSuccess.
     */
    fun isRecordsResponseFinished(byteArray: ByteArray): Boolean {
        if (byteArray.size == 4) {
            val condition = byteArray[0] == 6.toByte()
                    && byteArray[1] == 0.toByte()
                    && byteArray[2] == 1.toByte()

            Timber.i("GlucometerIncomingParser isRecordsResponseFinished $condition")

            if (condition) {
                return true
            }
        }

        return false
    }

    /**
     * Has no size check, so the precondition is an array of at least four bytes, such as the frame
     * isRecordsResponseFinished accepts.
     */
    fun isResponseSuccess(byteArray: ByteArray): Boolean {
        val condition = byteArray[3] == 1.toByte()

        Timber.i("GlucometerIncomingParser isResponseSuccess $condition")
        return condition
    }

    fun getCurrentMeasurement(byteArray: ByteArray): AccuChekGlucometerMeasurement? {
        // Layout: record number in bytes 1–2, timestamp in bytes 3–11, value built from byte 12 as
        // the low byte and a value from byte 13's top bits as the high byte.
        if (byteArray.size == 17) {
            // copyOfRange excludes its end, so this passes nine bytes and getDate also reads the
            // offset.
            val date = getDate(byteArray.copyOfRange(3,12))
            val recordNumber = byteArrayOf(byteArray[1],byteArray[2]).toIntLittleEndian()
            val include = byteArray[13].getTopBitsIntFromByte(4).toByte()
            val value = byteArrayOf(byteArray[12], include).toIntLittleEndian()
            return AccuChekGlucometerMeasurement(recordNumber = recordNumber, glucoseValue = value, date = date)
        }

        return null
    }

    fun getNumberOfRecords(byteArray: ByteArray): Int? {
        if (byteArray.size == 4) {
            // Any four-byte frame with another first byte, such as the 6 of a finished frame,
            // gives null.
            if (byteArray[0] == opCodeNumberOfRecords) {
                return byteArrayOf(byteArray[2], byteArray[3]).toIntLittleEndian()
            }
        }
        return null
    }

    fun getDate(byteArray: ByteArray): Date {

        val year = byteArrayOf(byteArray[0], byteArray[1]).toIntLittleEndian()
        val month = byteArray[2].toUnsignedInt()
        val day = byteArray[3].toUnsignedInt()
        val hour = byteArray[4].toUnsignedInt()
        val minute = byteArray[5].toUnsignedInt()
        val second = byteArray[6].toUnsignedInt()
        // Bytes 7–8 hold a signed offset in minutes; a seven-byte slice gets offset 0.
        val offset = if (byteArray.size > 7)
            byteArrayOf(byteArray[7], byteArray[8]).fromByteArrayToShortInt()
        else 0

        Timber.i("GlucometerIncomingParser getDate offset $offset")

        val calendar = Calendar.getInstance()
        // set(year, month, …) leaves the milliseconds of the current time, so they are cleared
        // first.
        calendar.set(Calendar.MILLISECOND, 0)
        // The month byte is 1-based and Calendar months are 0-based, so a month byte of 3 becomes
        // index 2.
        calendar.set(year, month - 1, day, hour, minute, second)
        // The fields are read in the default time zone, then shifted by the offset: an offset of
        // 60 moves the time one hour later.
        calendar.timeInMillis = calendar.timeInMillis + (offset.toLong() * 60 * 1000)

        return calendar.time
    }
}
