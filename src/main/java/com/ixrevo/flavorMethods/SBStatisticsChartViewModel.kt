/*
 * Attaches a patient id and a creation time to chart view models by keeping the values in weak
 * maps keyed by the view model.
 */
package com.ixrevo.flavorMethods

import com.ixrevo.viewModels.StatisticsChartViewModel

import java.util.Date
import java.util.WeakHashMap

/**
 * Keys are held weakly, so an entry disappears once its view model is garbage collected.
 */
private val externalLongMap = WeakHashMap<StatisticsChartViewModel, Long?>()
var StatisticsChartViewModel.patientID: Long?
    get() = externalLongMap[this]
    set(value) {externalLongMap[this] = value}
/**
 * JvmName avoids a JVM signature clash with the property getter of the same name, and exposes the
 * value to Java as patientIDOf.
 */
@JvmName("patientIDOf") fun StatisticsChartViewModel.getPatientID() = patientID

private val externalDateMap = WeakHashMap<StatisticsChartViewModel, Date?>()
var StatisticsChartViewModel.patientCreationTime: Date?
    get() = externalDateMap[this] ?: Date()
    set(value) {externalDateMap[this] = value}
@JvmName("patientCreationTimeOf") fun getPatientCreationTime(viewModel: StatisticsChartViewModel) = viewModel.patientCreationTime
