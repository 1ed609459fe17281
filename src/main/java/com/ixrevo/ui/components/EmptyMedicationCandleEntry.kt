/*
 * A chart candle fixed between 10 and 11 at the given x, with open 10 and close 11.
 */
package com.ixrevo.ui.components

import com.github.mikephil.charting.data.CandleEntry

class EmptyMedicationCandleEntry(private val xValue : Float) : CandleEntry(xValue, 11f, 10f, 10f, 11f) {
    override fun toString(): String {
        return "MedicationCandleEntry $xValue${super.toString()}"
    }
}
