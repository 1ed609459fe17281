/*
 * Callbacks for delivering readings: one for blood pressure with systolic, diastolic and pulse,
 * and one for a general value with an optional secondary value. Each carries a serial number and
 * an alreadySeen flag.
 */
package com.ixrevo.managers.ble.Devices

import com.ixrevo.services.model.BloodPressureUnits
import com.ixrevo.services.model.MeasurementType
import com.ixrevo.services.model.MeasurementUnits
import java.util.Date

interface BaseThirdPartyManagerDelegate {
    fun bloodPressureDidReceive(systolic: String?, diastolic: String?, pulse: String?, unit: BloodPressureUnits?, atDate: Date?, serialNB: String?, alreadySeen: Boolean)
    fun measurementDidReceive(value: String?, unit: MeasurementUnits?, secondaryValue: String?, secondaryUnit: MeasurementUnits?, atDate: Date?, deviceType:  MeasurementType?, serialNB: String?, alreadySeen: Boolean)
}
