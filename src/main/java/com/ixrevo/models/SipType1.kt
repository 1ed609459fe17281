/*
 * Holds two millisecond durations and renders them as a one-line JSON-style object whose keys
 * match the property names.
 */
package com.ixrevo.models

class SipType1(
    val peakToPeakDurationMiliSec: Float,
    val staticTimeDurationMiliSec: Float,
) {
    override fun toString(): String {
        return "{" +
                "\"peakToPeakDurationMiliSec\":" + peakToPeakDurationMiliSec +
                ",\"staticTimeDurationMiliSec\":" + staticTimeDurationMiliSec +
                "}"
    }
}
