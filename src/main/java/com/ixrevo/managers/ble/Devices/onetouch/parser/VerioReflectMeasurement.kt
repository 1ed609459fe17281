/*
 * Models the outcome of decoding one record frame: unparseable, empty, a failed reading, or a
 * successful reading with value, timing and tags. Each outcome carries a timestamp in
 * milliseconds.
 */
package com.ixrevo.managers.ble.Devices.onetouch.parser

import com.ixrevo.extensions.getDateExcludingTimeZone

import java.util.Calendar
import java.util.Date

sealed class VerioReflectMeasurement(val timestampMillis: Long) {

    /**
     * A Kotlin object is created once, so this timestamp is the clock time at first use and never
     * changes afterwards. The same holds for EmptyRecord.
     */
    object FailedParsing : VerioReflectMeasurement(System.currentTimeMillis()) {

    }

    object EmptyRecord : VerioReflectMeasurement(System.currentTimeMillis()) {

    }

    class FailedMeasurement(timestampMillis: Long) : VerioReflectMeasurement(timestampMillis) {

    }

    class SuccessfulMeasurement(
        val glucoseValue: GlucometerValue,
        val measurementTiming: GlucometerMeasurementTiming,
        val measurementTags: GlucometerMeasurementTags,
        timestampMillis: Long
    ) : VerioReflectMeasurement(timestampMillis) {

        override fun toString(): String {
            return super.toString() +
                    " $glucoseValue, measurementTiming:${measurementTiming.name}, $measurementTags"
        }
    }

    /**
     * Computed anew on each access from timestampMillis, through getDateExcludingTimeZone on a
     * fresh Calendar.
     */
    val actualDate: Date get() {
        return Calendar.getInstance().getDateExcludingTimeZone(timestampMillis)
    }

    override fun toString(): String {
        return "VerioReflectMeasurement ${this.javaClass.simpleName} timestampMillis:" +
                "$timestampMillis date:$actualDate"

    }
}
