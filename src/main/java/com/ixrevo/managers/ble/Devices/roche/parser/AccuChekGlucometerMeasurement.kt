/*
 * One decoded glucose record: device record number, raw value and timestamp, printed with labels.
 */
package com.ixrevo.managers.ble.Devices.roche.parser

import java.util.Date

data class AccuChekGlucometerMeasurement (
    val recordNumber: Int,
    val glucoseValue: Int,
    val date: Date,
) {
    override fun toString(): String {
        return "recordNumber:$recordNumber glucoseValue:$glucoseValue date:$date"
    }
}
