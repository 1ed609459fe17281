/*
 * Maps unit enums, statistic types and measurement types to the text shown to users. Unit symbols
 * are fixed strings, while statistic and measurement names come from Android string resources and
 * so follow the app's locale. Most mappings are when expressions without an else branch, so adding
 * an enum constant stops compilation until it is mapped here.
 */
package com.ixrevo.utils.extensions

import android.content.Context

import com.ixrevo.MyApp
import com.ixrevo.services.model.BloodPressureUnits
import com.ixrevo.services.model.GlucometerUnits
import com.ixrevo.services.model.MeasurementType
import com.ixrevo.services.model.MeasurementUnits
import com.ixrevo.services.model.SpO2Units
import com.ixrevo.services.model.StatisticsMenuConfig.StatType
import com.ixrevo.services.model.WeightUnits
import com.ixrevo.watcher.R

val WeightUnits.formattedValue: String
    get() = when (this) {
        WeightUnits.LBS -> "lbs"
        WeightUnits.KG -> "Kg"
    }

/**
 * Converts the weight-specific unit to the general MeasurementUnits enum; for example,
 * WeightUnits.KG becomes MeasurementUnits.KG.
 */
val WeightUnits.measurementUnits: MeasurementUnits
    get() = when (this) {
        WeightUnits.LBS -> MeasurementUnits.LBS
        WeightUnits.KG -> MeasurementUnits.KG
    }

val BloodPressureUnits.formattedValue: String
    get() = when (this) {
        BloodPressureUnits.MMHG -> "mmHg"
        BloodPressureUnits.KPA -> "kpa"
    }

val GlucometerUnits.formattedValue: String
    get() = when (this) {
        GlucometerUnits.MG_DL -> "mg/dL"
        GlucometerUnits.MMOL_L -> "mmol/L"
    }

val SpO2Units.formattedValue: String
    get() = when (this) {
        SpO2Units.PERCENT -> "%"
    }

/**
 * Needs a Context to resolve string resources. Note that STEPS is labelled with the mobility
 * string and LIQUIDS with the fluid intake string.
 */
fun StatType.formattedValue(context: Context): String {
    return when (this) {
        StatType.SMOKING -> context.getString(R.string.smoking)
        StatType.SLEEP -> context.getString(R.string.sleep)
        StatType.STEPS -> context.getString(R.string.mobility)
        StatType.LIQUIDS -> context.getString(R.string.fluid_intake)
        StatType.MEDICATION -> context.getString(R.string.medication)
        StatType.WEIGHT -> context.getString(R.string.weight)
        StatType.PULSE -> context.getString(R.string.pulse)
        StatType.SLEEP_QUALITY -> context.getString(R.string.sleep_quality)
        StatType.BLOOD_PRESSURE -> context.getString(R.string.blood_pressure)
        StatType.SPO2 -> context.getString(R.string.spo2)
        StatType.HEARTRATE -> context.getString(R.string.heartrate)
        StatType.GLUCOMETER -> context.getString(R.string.glucometer)
    }
}

/**
 * Returns null for any MeasurementUnits constant not listed, so callers must handle a missing
 * symbol. For example, MeasurementUnits.BPM gives bpm.
 */
val MeasurementUnits.formattedValue: String?
    get() {
        when (this) {
            MeasurementUnits.KG -> return "Kg"
            MeasurementUnits.LBS -> return "lbs"
            MeasurementUnits.MMHG -> return "mmHg"
            MeasurementUnits.KPA -> return "KPA"
            MeasurementUnits.BPM -> return "bpm"
            MeasurementUnits.PERCENT -> return "%"
            MeasurementUnits.MG_DL -> return "mg/dL"
            MeasurementUnits.MMOL_L -> return "mmol/L"
            else -> return null
        }
    }

/**
 * Reads strings through the global MyApp.instance instead of a passed Context, so it relies on
 * that instance being available when called.
 */
val MeasurementType.formattedName: String
    get() = when (this) {
        MeasurementType.BLOODPRESSURE -> MyApp.instance.getString(R.string.blood_pressure)
        MeasurementType.WEIGHT -> MyApp.instance.getString(R.string.weight)
        MeasurementType.SPO2 -> MyApp.instance.getString(R.string.spo2)
        MeasurementType.HEARTRATE -> MyApp.instance.getString(R.string.heartrate)
        MeasurementType.THERMOMETER -> "---NO SUPPORTED YET---"
        MeasurementType.GLUCOMETER -> MyApp.instance.getString(R.string.glucometer)
    }
