/*
 * Meal timing of a reading. IncomingParser maps byte value 1 or 2 to the first two entries and
 * anything else to UNKNOWN.
 */
package com.ixrevo.managers.ble.Devices.onetouch.parser

enum class GlucometerMeasurementTiming(
    val str: String
) {
    BEFORE_MEAL("Before Meal"),
    AFTER_MEAL("After Meal"),
    UNKNOWN("Unknown");

    override fun toString(): String {
        return "GlucometerMeasurementTiming $str"
    }
}
