/*
 * Models one blood pressure reading from a third-party device: systolic, diastolic and pulse as
 * strings with a unit, a measurement date, an optional serial and a seen flag. Its id is a random
 * UUID and its type starts as BLOODPRESSURE. Its identifier is looked up in PrefsHelper from that
 * type, and formattedValue renders a display string.
 */
package com.ixrevo.data

import com.ixrevo.constants.PrefsHelper
import com.ixrevo.services.model.BloodPressureUnits
import com.ixrevo.services.model.MeasurementType
import com.ixrevo.services.model.MeasurementUnits
import com.ixrevo.utils.extensions.getFormattedName
import com.ixrevo.utils.extensions.getFormattedValue
import java.util.Date
import java.util.UUID

class BloodPressureMeasurement constructor (
    val systolic: String, val diastolic: String, val pulse: String, val unit: BloodPressureUnits,
    override val measuredAt: Date, override val serialNB: String?, override var alreadySeen: Boolean) : ThirdPartyMeasurable {

    companion object {
        const val TABLE_NAME = "blood_pressure_measurement"
    }

            /**
             * Bleutooth id - for third party devices (non-ble). We need to generate something.
             */
    override var id: UUID = UUID.randomUUID()
    override var deviceType: MeasurementType = MeasurementType.BLOODPRESSURE

    /**
     * Computed on every read, so it follows the current preference and any change to deviceType.
     */
    override val identifier: String
        get() = PrefsHelper.getThirdPartyDeviceIdentifierByMeasurementType(deviceType)

    override val formattedValue: String get() {
        // With systolic 120, diastolic 80 and pulse 70 this gives "SYS = 120 u; DIA = 80 u; H = 70
        // b". Here u is the unit text, H is the heart-rate name and b is the BPM text.
        return "SYS = $systolic ${getFormattedValue(unit)}; DIA = $diastolic ${getFormattedValue(unit)}; " +
                "${getFormattedName(MeasurementType.HEARTRATE)} = $pulse ${getFormattedValue(MeasurementUnits.BPM)}"
    }

}
