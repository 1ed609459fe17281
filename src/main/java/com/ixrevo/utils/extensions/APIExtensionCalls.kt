package com.ixrevo.utils.extensions

import com.ixrevo.services.model.BloodPressureUnits
import com.ixrevo.services.model.GlucometerUnits
import com.ixrevo.services.model.MeasurementType
import com.ixrevo.services.model.MeasurementUnits
import com.ixrevo.services.model.SpO2Units
import com.ixrevo.services.model.WeightUnits

// The function forms of the extension properties in APIExtension.kt and SBNumbers.kt that some
// callers use: getFormattedValue(unit) and unit.getFormattedValue() give unit.formattedValue, and so
// on. The JVM names keep them apart from the property getters, which compile to the same signatures.

fun getFormattedValue(unit: WeightUnits): String = unit.formattedValue

fun getFormattedValue(unit: BloodPressureUnits): String = unit.formattedValue

fun getFormattedValue(unit: GlucometerUnits): String = unit.formattedValue

fun getFormattedValue(unit: SpO2Units): String = unit.formattedValue

fun getFormattedValue(unit: MeasurementUnits): String? = unit.formattedValue

fun getFormattedName(type: MeasurementType): String = type.formattedName

@JvmName("formattedValueOf")
fun MeasurementUnits.getFormattedValue(): String? = formattedValue

@JvmName("formattedNameOf")
fun MeasurementType.getFormattedName(): String = formattedName

@JvmName("measurementUnitsOf")
fun WeightUnits.getMeasurementUnits(): MeasurementUnits = measurementUnits

@JvmName("toDpOf")
fun Int.getToDp(): Int = toDp

@JvmName("toDpOf")
fun Float.getToDp(): Float = toDp.toFloat()
