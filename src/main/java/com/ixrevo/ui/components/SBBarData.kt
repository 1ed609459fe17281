package com.ixrevo.ui.components

import com.ixrevo.services.model.StatisticsRes
import java.util.Date

/**
 * Data of the cumulative bar chart. values holds two series of the same length as dates, one per
 * unit (first and second unit of the switch); isRoundedFormat says per series whether values show
 * without decimals. statisticsResList keeps the raw daily statistics where a chart needs their
 * events (the smoking day view).
 */
data class SBBarData(
    val values: Pair<List<Float>, List<Float>>,
    val dates: List<Date>,
    val unit: Pair<SBChartUnit?, SBChartUnit?>,
    val isRoundedFormat: Pair<Boolean, Boolean>,
    val statisticsResList: List<StatisticsRes>? = null
)
