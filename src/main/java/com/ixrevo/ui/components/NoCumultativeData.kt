package com.ixrevo.ui.components

import java.util.Date

/**
 * Data of a single-series (line) chart: values and their dates by position, and the legend, e.g.
 * "Weight (lbs)".
 */
data class NoCumultativeData(
    val values: List<Float>,
    val dates: List<Date>,
    val legends: String
)
