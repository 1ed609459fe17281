/*
 * Draws medication intake as a candlestick chart with one slot per day along x and hours 0 to 24
 * on an inverted left axis. Each constructor styles the empty chart and sets a no-data message.
 * setData then rebuilds the date labels and x range for the chosen period. It builds one candle
 * set for each of four detection colours in a fixed order, then scrolls to the newest days and
 * installs a custom renderer. Tapping a candle passes its entry to the callback stored through
 * setMedicationCandleChartClickCallback, so that callback must be set before the user can select
 * anything.
 */
package com.ixrevo.ui.components

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.CandleStickChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.ixrevo.data.MedicationIntakeSetModel
import com.ixrevo.services.model.MedicationDetectionColor
import com.ixrevo.utils.extensions.formatted
import com.ixrevo.utils.extensions.startOfDay
import com.ixrevo.utils.extensions.subtractDays
import com.ixrevo.watcher.R

import java.util.Calendar
import java.util.Date
import java.util.EnumMap

import kotlin.math.floor

import timber.log.Timber

class CandleMedicationChart: CandleStickChart {

    /**
     * Runs from every constructor, so the chart shows the no-data message and final styling before
     * setData is first called.
     */
    private fun setEmptyData() {
        setNoDataText(context.getString(R.string.no_data))
        setNoDataTextColor(Color.BLACK)
        setChart()
    }

    private fun setChart() {
        // General
        description = null
        setDrawBorders(true)
        setBorderColor(ContextCompat.getColor(context, R.color.light_grey))
        // The extra 8 units of bottom offset leave room below the plot for the 14-unit x labels.
        setExtraOffsets(0f, 0f, 0f, 8f)

        // Increase highlight distance
        maxHighlightDistance = 30f

        // XAxis
        xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            textSize = 14f
            // A granularity of 1 keeps x labels on whole slots, so each label maps to a single day
            // index.
            granularity = 1f
            isGranularityEnabled = true
        }

        // YAxis
        axisLeft.apply {
            // Inverting puts 00:00 at the top and later hours lower down, so time runs downward
            // within a day.
            isInverted = true
            spaceTop = 0.35f
            // The y range is pinned to a full day, 0 to 24, whatever the data holds.
            axisMinimum = 0f
            axisMaximum = 24f
            setDrawGridLines(true)
            textSize = 14f
            isGranularityEnabled = true
            valueFormatter = HourValueFormatter()
            labelCount = 24
        }
        axisRight.isEnabled = false

        setPinchZoom(false)

        // Legend
        legend.apply {
            horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
            verticalAlignment = Legend.LegendVerticalAlignment.TOP
            orientation = Legend.LegendOrientation.HORIZONTAL
            textSize = 14f
            isWordWrapEnabled = true
            setDrawInside(false)
        }
    }

    inner class HourValueFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return when (value.toInt()) {
                // This blanks the label at the 24 boundary; otherwise 9 or 9.7 truncates to 9 and
                // becomes "09:00".
                24 -> ""
                else -> value.toInt().toString().padStart(2, '0') + ":00"
            }
        }
    }

    constructor(context: Context?): super(context) {
        setEmptyData()
    }
    constructor(context: Context?, attrs: AttributeSet?): super(context, attrs) {
        setEmptyData()
    }
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle) {
        setEmptyData()
    }

    /**
     * Maps every intake in the model to one candle, placing it by its distance in whole days from
     * today.
     */
    private fun createASet(medicationIntakeSetModel: MedicationIntakeSetModel, numberOfDays: Int, xCount: Int): List<MedicationCandleEntry> {
        // End of the current day
        val now = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }
        val values = medicationIntakeSetModel.medicationSetList.map {
            // Whole days back from today's start to the entry's day start, rounded so a 23- or
            // 25-hour day still counts as one. Today gives 0, so x = xCount-1; yesterday gives 1, so x = xCount-2.
            val x = ((xCount - 1) - Math.round((now.time.startOfDay().time - it.date.startOfDay().time) / 86400000.0)).toFloat()
            // Adds half a slot so the candle sits inside its day. With xCount 7, today lands at
            // 6.5, within the 0 to 7 range.
            MedicationCandleEntry(x + 0.5f, it, medicationIntakeSetModel.medicationDetectionColor)
        }

        return values
    }

    private fun createSet(medicationIntakeSetModel: MedicationIntakeSetModel, xCount: Int, period: SBPeriodChart): CandleDataSet {
        val values = if (period == SBPeriodChart.LAST_WEEK) {
            createASet(medicationIntakeSetModel, 6, xCount)
        }
        else if (period == SBPeriodChart.LAST_MONTH) {
            createASet(medicationIntakeSetModel, 30, xCount)
        }
        else {
            createASet(medicationIntakeSetModel, 180, xCount)
        }
        // Candles are filled in the model's colour resource and use its label as the legend entry,
        // with value text and icons hidden.
        return CandleDataSet(values, medicationIntakeSetModel.getLabelStr(context)).apply {
            setDrawValues(false)
            setDrawIcons(false)
            axisDependency = YAxis.AxisDependency.LEFT
            increasingColor = context.getColor(medicationIntakeSetModel.color)
            increasingPaintStyle = Paint.Style.FILL
        }
    }

    /**
     * This is lateinit, so a selection made before the setter is called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var medicationCandleChartClickCallback: (MedicationCandleEntry) -> Unit
    fun setMedicationCandleChartClickCallback(callback: (MedicationCandleEntry) -> Unit) { medicationCandleChartClickCallback = callback }

    fun setData(dataMap: EnumMap<MedicationDetectionColor, MedicationIntakeSetModel>, period: SBPeriodChart) {
        // Tracking and old data are dropped first, so repeated calls rebuild the chart rather than
        // add to it.
        resetTracking()
        clear()

        setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                // The cast holds because createASet builds only MedicationCandleEntry values.
                medicationCandleChartClickCallback.invoke(e as MedicationCandleEntry)
            }

            override fun onNothingSelected() {

            }
        })

        var xCount = 0
        val xAxisDateLabel = mutableListOf<java.util.Date>()

        if (period is SBPeriodChart.LAST_WEEK) {
            xAxis.labelCount = 7
            xAxis.axisMinimum = 0f
            xAxis.mAxisMaximum = 7f
            // Labels run from oldest to today, so the last index is today and matches x = xCount -
            // 1 in createASet.
            for (i in (period.periods - 1) downTo 0) {
                xAxisDateLabel.add(subtractDays(java.util.Date(), i))
            }
            xAxis.valueFormatter = IndexAxisValueFormatter(xAxisDateLabel.map {
                val abbreviatedDay = it.formatted("E")
                // A day abbreviation longer than three characters is cut to three and followed by
                // a dot.
                if (abbreviatedDay.length > 3) "${abbreviatedDay.take(3)}." else abbreviatedDay
            })
            xCount = xAxisDateLabel.size
        } else if (period is SBPeriodChart.LAST_MONTH) {
            xAxis.labelCount = 31 // Display every day for one month
            xAxis.axisMinimum = 0f
            xAxis.mAxisMaximum = 31f
            // This gives 31 labels: index 0 is 30 days ago and index 30 is today, so today's
            // candle sits at 30.5.
            for (i in 30 downTo 0) {
                xAxisDateLabel.add(subtractDays(Date(), i))
            }
            Timber.i("xAxisDateLabel $xAxisDateLabel")

            xAxis.valueFormatter = IndexAxisValueFormatter(xAxisDateLabel.mapIndexed { index, date ->
                if (index == 0) {
                    // Always display the first day with month
                    date.formatted("MM/d")
                } else {
                    // Index is at least 1 here, so prevDate is always present; the month prefix
                    // appears only where the month changes from the previous label.
                    val prevDate = xAxisDateLabel.getOrNull(index - 1)
                    if (prevDate != null) {
                        val prevMonth = Calendar.getInstance().apply { time = prevDate }.get(Calendar.MONTH)
                        val currentMonth = Calendar.getInstance().apply { time = date }.get(Calendar.MONTH)
                        if (prevMonth != currentMonth) {
                            // Display month when it changes
                            date.formatted("MM/d")
                        } else {
                            // Otherwise just display the day
                            date.formatted("d")
                        }
                    } else {
                        // Fallback for cases where prevDate is null (shouldn't happen in this logic)
                        date.formatted("d")
                    }
                }
            })
            xCount = xAxisDateLabel.size
        } else if (period is SBPeriodChart.LAST_6_MONTH) {
            xAxis.axisMinimum = 0f
            // End is tomorrow at the current time, so the loop below includes today. Start is six
            // months back at the same time, giving one label per day of that span plus today.
            val endDate = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }.time
            val startDate = Calendar.getInstance().apply { add(Calendar.MONTH, -6) }.time
            val calendar = Calendar.getInstance()
            calendar.time = startDate
            while(endDate.after(calendar.time)) {
                xAxisDateLabel.add(calendar.time)
                calendar.add(Calendar.DAY_OF_YEAR, 1)
            }
            xAxis.labelCount = xAxisDateLabel.size // Show all days
            xAxis.axisMinimum = 0f
            xAxis.mAxisMaximum = xAxisDateLabel.size.toFloat()
            Timber.i("xAxisDateLabel ${xAxisDateLabel.last()}")
            xCount = xAxisDateLabel.size

            xAxis.valueFormatter = IndexAxisValueFormatter(xAxisDateLabel.map {
                it.formatted("MM/d")
            })
        }

        // The sets are built in a fixed GREEN, GREY, RED, YELLOW order. The !! throws
        // NullPointerException if the map lacks any of the four keys.
        val dataSets = listOf(
            dataMap[MedicationDetectionColor.GREEN]!!,
            dataMap[MedicationDetectionColor.GREY]!!,
            dataMap[MedicationDetectionColor.RED]!!,
            dataMap[MedicationDetectionColor.YELLOW]!!
        ).map { model ->
            createSet(model, xCount, period)
        }

        data = CandleData(dataSets as List<CandleDataSet>?)

        val dataCount = data.entryCount;

        // These are reset after data is assigned, because assigning data recomputes axis bounds
        // from the entries; this pins x to 0..xCount slots.
        xAxis.mAxisMinimum = 0f
        xAxis.mAxisMaximum = xCount.toFloat()
        xAxis.mAxisRange = xCount.toFloat()

        // Between 4 and 7 days are visible at once, and between 4 and 14 hours vertically.
        setVisibleXRangeMaximum(7f)
        setVisibleXRangeMinimum(4f)
        setVisibleYRangeMaximum(14f, YAxis.AxisDependency.LEFT)
        setVisibleYRangeMinimum(4f.coerceAtMost(24f), YAxis.AxisDependency.LEFT)
        zoomToCenter(0f, 0f)
        // Move the chart view to the end
        moveViewTo(xAxis.mAxisMaximum, if (dataCount > 0) -data.yMax + 5 else -24f, YAxis.AxisDependency.LEFT)


        renderer = SBCandleChartRenderer(this, animator, viewPortHandler)

        // Refresh chart
        invalidate()
    }

}
