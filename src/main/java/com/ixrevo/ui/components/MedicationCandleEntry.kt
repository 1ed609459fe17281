/*
 * A chart candle one unit tall at the given x, with low and open at the intake's bottom value and
 * high and close one above it. The intake and its detection color ride along on the entry and
 * appear in toString.
 */
package com.ixrevo.ui.components

import com.github.mikephil.charting.data.CandleEntry
import com.ixrevo.data.MedicationIntakeSetModel
import com.ixrevo.services.model.MedicationDetectionColor

class MedicationCandleEntry(
    xValue: Float,
    val medicationIntake: MedicationIntakeSetModel.MedicationIntake,
    val medicationDetectionColor: MedicationDetectionColor
) :
    CandleEntry(
        xValue,
        medicationIntake.bottom + 1,
        medicationIntake.bottom,
        medicationIntake.bottom,
        medicationIntake.bottom + 1
    ) {
    override fun toString(): String {
        return "MedicationCandleEntry $medicationIntake\n${medicationDetectionColor.name}\n${super.toString()}"
    }
}
