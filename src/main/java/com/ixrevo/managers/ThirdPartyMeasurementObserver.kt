/*
 * Receives third-party device readings through the delegate callbacks. Each reading is built into
 * a BloodPressureMeasurement or a ThirdPartyMeasurement and passed to handler.handle. Readings
 * missing a required field never reach the handler.
 */
package com.ixrevo.managers

import com.ixrevo.data.BloodPressureMeasurement
import com.ixrevo.data.ThirdPartyMeasurement
import com.ixrevo.managers.ble.Devices.BaseThirdPartyManagerDelegate
import com.ixrevo.services.model.BloodPressureUnits
import com.ixrevo.services.model.MeasurementType
import com.ixrevo.services.model.MeasurementUnits
import com.ixrevo.utils.Resolving
import java.util.Date

class ThirdPartyMeasurementObserver : BaseThirdPartyManagerDelegate {
    /**
     * Obtained through the Resolving delegate by class. Both callbacks pass their measurement to
     * it.
     */
    val handler: ThirdPartyObservedMeasurementHandlerService by Resolving(ThirdPartyObservedMeasurementHandlerService::class.java)

    override fun bloodPressureDidReceive(
        systolic: String?,
        diastolic: String?,
        pulse: String?,
        unit: BloodPressureUnits?,
        atDate: Date?,
        serialNB: String?,
        alreadySeen: Boolean
    ) {
        // A reading without its values, unit or date is dropped.
        if (systolic == null || diastolic == null || pulse == null || unit == null || atDate == null) return
        // serialNB may be null, and alreadySeen passes through unchanged, so the handler decides
        // how to treat repeat readings.
        val measurement = BloodPressureMeasurement(systolic, diastolic, pulse, unit, atDate, serialNB, alreadySeen)
        handler.handle(measurement)
    }

    override fun measurementDidReceive(
        value: String?,
        unit: MeasurementUnits?,
        secondaryValue: String?,
        secondaryUnit: MeasurementUnits?,
        atDate: Date?,
        deviceType: MeasurementType?,
        serialNB: String?,
        alreadySeen: Boolean
    ) {
        // A reading without its value, unit, date or device type is dropped.
        if (value == null || unit == null || atDate == null || deviceType == null) return
        // The secondary value and unit are optional and may reach the handler as null. The
        // constructor takes deviceType before atDate, unlike the callback order.
        val measurement = ThirdPartyMeasurement(value, unit, secondaryValue, secondaryUnit, deviceType, atDate, serialNB, alreadySeen)
        handler.handle(measurement)
    }

}
