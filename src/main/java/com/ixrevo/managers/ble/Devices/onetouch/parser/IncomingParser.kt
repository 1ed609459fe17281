/*
 * Turns frames received from the meter into typed results, telling them apart only by length. A
 * lone 0x81 is an acknowledgement and a 9-byte frame carries a status at index 5. A 13-byte frame
 * is read both as a record count and as a clock value, so the caller must pick the method that
 * matches the command it sent. Multi-byte fields are little-endian, and times are device seconds
 * shifted by getTimeOffsetSeconds before scaling to milliseconds.
 */
package com.ixrevo.managers.ble.Devices.onetouch.parser

import ixrevo.com.comutils.extensions.toIntLittleEndian
import ixrevo.com.comutils.extensions.toUnsignedInt

import timber.log.Timber

class IncomingParser : OneTouchParser() {

    fun isAck(byteArray: ByteArray): Boolean {
        return byteArray.size == 1 && byteArray[0] == 0X81.toByte()
    }

    /**
     * Status 0x09 in a 9-byte frame marks a record slot with no data, which
     * getGlucometerMeasurement turns into EmptyRecord.
     */
    private fun noRecordHere(byteArray: ByteArray): Boolean {
        if (byteArray.size == 9) {
            val byteNumber = byteArray[5].toUnsignedInt()
            if (byteNumber == 0x09) {
                return true
            }
        }
        return false
    }

    fun isError(byteArray: ByteArray): Boolean {
        if (byteArray.size == 9) {
            val byteNumber = byteArray[5].toUnsignedInt()
            // Only 0x07 and 0x08 count as errors. 0x09 is left to noRecordHere, and every 9-byte
            // frame is logged whatever its status.
            var result =
                (byteNumber == 0x08 || byteNumber == 0x07)
            Timber.i("IncomingParser error code $result")
            if (result) {
                return result
            }
        }
        return false
    }

    /**
     * Reads bytes 6 and 7 as a count, so 0x2C, 0x01 give 300. Any other frame length gives null.
     */
    fun getOverallNumberOfRecords(byteArray: ByteArray): Int? {
        if (byteArray.size == 13) {
            return byteArrayOf(byteArray[6], byteArray[7]).toIntLittleEndian()
        }
        return null
    }

    fun getNumberOfSuccessfulRecords(byteArray: ByteArray): Int? {
        if (byteArray.size == 11) {
            return byteArrayOf(byteArray[6], byteArray[7]).toIntLittleEndian()
        }
        return null
    }

    fun getGlucometerMeasurement(byteArray: ByteArray): VerioReflectMeasurement {
        if (byteArray.size == 20) {
            // bytes
            //  6 -  9 = timestamp in seconds
            // 10 - 11 = glucometerValue
            // 13      = mealTiming
            // 14      = measurement tags
            val realTimestampMillis = getRealTimestampMillis(byteArray.copyOfRange(6, 10))
            val glucometerValueMg = byteArrayOf(byteArray[10], byteArray[11]).toIntLittleEndian()

            // A zero value marks a reading that did not complete. Its timestamp is kept, but
            // timing and tags are not read.
            if (glucometerValueMg == 0) {
                return VerioReflectMeasurement.FailedMeasurement(realTimestampMillis)
            }

            val timingNumber = byteArray[13].toUnsignedInt()
            val measurementTiming = when (timingNumber) {
                1 -> GlucometerMeasurementTiming.BEFORE_MEAL
                2 -> GlucometerMeasurementTiming.AFTER_MEAL
                else -> GlucometerMeasurementTiming.UNKNOWN
            }

            val measurementTags = GlucometerMeasurementTags(byteArray[14].toUnsignedInt())

            val glucometerValue = GlucometerValue(glucometerValueMg)
            return VerioReflectMeasurement.SuccessfulMeasurement(
                glucometerValue,
                measurementTiming,
                measurementTags,
                realTimestampMillis
            )
        }

        // Reached only for frames that are not 20 bytes long. A 9-byte frame with status 0x09
        // becomes EmptyRecord, and every other shape, error frames included, becomes
        // FailedParsing.
        if (noRecordHere(byteArray)) {
            return VerioReflectMeasurement.EmptyRecord
        }

        return VerioReflectMeasurement.FailedParsing
    }

    fun getTime(byteArray: ByteArray): Long? {
        if (byteArray.size == 13) {
            return getRealTimestampMillis(byteArray.copyOfRange(6, 10))
        }
        return null
    }

    /**
     * Adds the offset before scaling. Bytes 10 27 00 00 read as 10000 seconds, so an offset of 5
     * seconds gives 10005000 ms.
     */
    private fun getRealTimestampMillis(byteArray: ByteArray): Long {
        return (byteArray.toIntLittleEndian() + getTimeOffsetSeconds()) * 1000L
    }
}
