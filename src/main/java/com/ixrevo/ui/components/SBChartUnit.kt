package com.ixrevo.ui.components

import android.content.Context
import com.ixrevo.watcher.R

/**
 * Units of the cumulative statistics bars. title gives the unit text shown beside the value and on
 * the unit switch.
 */
enum class SBChartUnit {
    CIGARETTE, CUP, HOUR, MEDICATION, ML, STEP;

    fun title(context: Context): String = when (this) {
        CIGARETTE -> context.getString(R.string.cigarettes).lowercase()
        CUP -> context.getString(R.string.cups).lowercase()
        HOUR -> context.getString(R.string.hours).lowercase()
        MEDICATION -> context.getString(R.string.medication).lowercase()
        ML -> "ml"
        STEP -> context.getString(R.string.mobility).lowercase()
    }
}
