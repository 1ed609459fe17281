/*
 * Draws single measurements as a line on a period-based x axis and reports taps back to its owner.
 * Every constructor runs setup, which fixes the look and installs a selection listener. setData
 * places each value at period.xFor of its date, records in mappedIndex which data index went to
 * which x, sorts the points and sizes both axes. The listener resolves a tapped point through
 * lineData and mappedIndex, so nothing is reported before setData has run, and either handler may
 * be left unset.
 */
package com.ixrevo.ui.components

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.MPPointD
import com.ixrevo.watcher.R
import java.util.Date

/**
 * Line chart of single measurements (weight, glucose, pulse, SpO2, sleep quality) over a period.
 * Each value is a point at its date's place on the period axis; tapping a point reports every
 * value drawn at that x with its date, the touched pixel and the legend.
 */
class SBLineChartView : LineChart {

    /**
     * Receives the tapped values, their dates, the highlight's pixel and the legend; while null, a
     * tap is ignored.
     */
    private var valueSelectedHandler: ((List<Float>, List<Date>, MPPointD, String?) -> Unit)? = null
    private var nothingSelectedHandler: (() -> Unit)? = null

    /**
     * Holds the data from the last setData call, read by the selection listener.
     */
    private var lineData: NoCumultativeData? = null
    /** Data index and the x it was drawn at. */
    private val mappedIndex = mutableListOf<Pair<Int, Float>>()

    constructor(context: Context) : super(context) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        setup()
    }

    fun setValueSelectedHandler(handler: (List<Float>, List<Date>, MPPointD, String?) -> Unit) {
        valueSelectedHandler = handler
    }

    fun setNothingSelectedHandler(handler: () -> Unit) {
        nothingSelectedHandler = handler
    }

    private fun setup() {
        setNoDataText(context.getString(R.string.no_data))
        setNoDataTextColor(Color.BLACK)
        description = null
        setDrawBorders(true)
        setBorderColor(ContextCompat.getColor(context, R.color.light_grey))
        setExtraOffsets(0f, 0f, 0f, 8f)
        xAxis.run {
            position = XAxis.XAxisPosition.BOTTOM
            textSize = 14f
            granularity = 1f
            isGranularityEnabled = true
        }
        axisLeft.run {
            setDrawGridLines(true)
            textSize = 14f
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String = String.format("%.0f", value)
            }
        }
        axisRight.isEnabled = false
        legend.isEnabled = false

        setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                val data = lineData ?: return
                // Matching is by x, not by entry index, because the sorted points no longer follow
                // the data's order; values that share a date share an x, and all of them are
                // reported.
                val selected = mappedIndex.filter { it.second == e.x }
                val point = getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(h.x, h.y)
                valueSelectedHandler?.invoke(
                    selected.map { data.values[it.first] },
                    selected.map { data.dates[it.first] },
                    point,
                    data.legends
                )
            }

            override fun onNothingSelected() {
                nothingSelectedHandler?.invoke()
            }
        })
    }

    /**
     * Draws the values over the period. With isYaxisToBe20Percent (percent series) the left axis
     * is fixed at 0-100 with a label every 20; otherwise it spans the values with some room above
     * and below.
     */
    fun setData(data: NoCumultativeData, period: SBPeriodChart, isYaxisToBe20Percent: Boolean) {
        lineData = data
        mappedIndex.clear()
        val start = period.start()
        // The index is taken before sorting, so mappedIndex keeps positions in data.values and
        // data.dates even after the points are reordered.
        val points = data.values.zip(data.dates).mapIndexed { index, (value, date) ->
            val x = period.xFor(date, start)
            mappedIndex.add(index to x)
            Entry(x, value)
        }.sortedBy { it.x }

        // Values dated before start get a negative x; the axis minimum reaches down to them
        // instead of cutting them off.
        xAxis.axisMinimum = minOf(0f, points.minOfOrNull { it.x } ?: 0f)
        xAxis.axisMaximum = period.periods.toFloat()
        xAxis.labelCount = period.periods
        xAxis.valueFormatter = IndexAxisValueFormatter(period.labels(start))
        setXAxisRenderer(SBXAxisRenderer(viewPortHandler, xAxis, getTransformer(YAxis.AxisDependency.LEFT),
            period is SBPeriodChart.LAST_12_MONTH))

        // Percent series get a fixed 0..100 scale, whatever their values are.
        if (isYaxisToBe20Percent) {
            axisLeft.axisMinimum = 0f
            axisLeft.axisMaximum = 100f
            axisLeft.granularity = 20f
            axisLeft.labelCount = 5
        } else {
            // Example: values 70 and 80 give room max(10 × 0.3, 1) = 3, so the axis spans 67..83;
            // a single value of 70 gives 69..71. The floor at 0 keeps the axis from going
            // negative.
            val max = data.values.maxOrNull() ?: 0f
            val min = data.values.minOrNull() ?: 0f
            val room = maxOf((max - min) * 0.3f, 1f)
            axisLeft.axisMinimum = maxOf(0f, min - room)
            axisLeft.axisMaximum = max + room
            axisLeft.granularity = 1f
            axisLeft.labelCount = 6
        }

        val dataSet = LineDataSet(points, data.legends).apply {
            color = ContextCompat.getColor(context, R.color.primaryColor)
            highLightColor = ContextCompat.getColor(context, R.color.dark_grey)
            setDrawValues(false)
            lineWidth = 2f
            circleRadius = 4f
        }
        this.data = LineData(dataSet)
        // Clears any highlight left from the previous data, whose indices no longer match, before
        // redrawing.
        highlightValue(null)
        invalidate()
    }
}
