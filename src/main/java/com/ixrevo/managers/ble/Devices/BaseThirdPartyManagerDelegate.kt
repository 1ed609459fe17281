package com.ixrevo.managers.ble.Devices

import com.ixrevo.services.model.BloodPressureUnits
import com.ixrevo.services.model.MeasurementType
import com.ixrevo.services.model.MeasurementUnits
import java.util.Date

/**
 * The secondary value and unit and the serial number may be missing; the other reading fields are
 * always given.
 */
interface BaseThirdPartyManagerDelegate {
    fun bloodPressureDidReceive(systolic: String, diastolic: String, pulse: String, unit: BloodPressureUnits, atDate: Date, serialNB: String?, alreadySeen: Boolean)
    fun measurementDidReceive(value: String, unit: MeasurementUnits, secondaryValue: String?, secondaryUnit: MeasurementUnits?, atDate: Date, deviceType:  MeasurementType, serialNB: String?, alreadySeen: Boolean)
}
