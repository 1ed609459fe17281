/*
 * Room entity for readings from third-party devices, keyed by a random UUID, whose display text is
 * built from the stored value and unit fields.
 */
package com.ixrevo.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ixrevo.constants.PrefsHelper
import com.ixrevo.services.model.MeasurementType
import com.ixrevo.services.model.MeasurementUnits
import com.ixrevo.utils.extensions.getFormattedName
import com.ixrevo.utils.extensions.getFormattedValue
import java.util.Date
import java.util.UUID

@Entity(tableName = ThirdPartyMeasurement.TABLE_NAME)
data class ThirdPartyMeasurement(val value: String,
                                 val unit: MeasurementUnits,
                                 val secondaryValue: String?,
                                 val secondaryUnit: MeasurementUnits?,
                                 override val deviceType: MeasurementType,
                                 override val measuredAt: Date,
                                 override val serialNB: String?,
                                 override var alreadySeen: Boolean) : ThirdPartyMeasurable {

    companion object {
        const val TABLE_NAME = "third_party_measurement"
    }

    /**
     * Declared in the body, so it is left out of equals, hashCode and copy. copy() therefore makes
     * a new random id, and an update must keep the original id.
     */
    @PrimaryKey
    override var id: UUID = UUID.randomUUID()

    /**
     * Not stored on the entity; it is looked up from PrefsHelper by deviceType on every read.
     */
    override val identifier: String
        get() {
            return PrefsHelper.getThirdPartyDeviceIdentifierByMeasurementType(deviceType)
        }

    override val formattedValue: String
        get() {
            return when (deviceType) {
                MeasurementType.SPO2 -> {
                    val spo2Value = value
                    val hrValue = MeasurementType.HEARTRATE.value
                    val hrSecondaryValue = secondaryValue
                    // SPO2 rows must carry a secondaryUnit or this throws. For value "97" and
                    // secondaryValue "72", the text is "SpO2 = 97 %; ", then the heart-rate name,
                    // "72" and the formatted unit.
                    val hrSecondaryUnit = secondaryUnit!!.getFormattedValue()
                    "SpO2 = $spo2Value %; $hrValue = $hrSecondaryValue $hrSecondaryUnit"

                }
                else -> "${deviceType.getFormattedName()} = $value ${unit.getFormattedValue()}"
            }
        }
}
