/*
 * Shows blood-pressure readings as candles on a period-based x axis and reports taps back to its
 * owner. Every constructor runs setup, which fixes the look and installs a selection listener.
 * setData turns each reading into a candle at period.xFor of its date, records in mappedIndex
 * which data index went to which x, then sizes both axes. The listener resolves a tapped candle
 * through candleData and mappedIndex, so nothing is reported before setData has run, and either
 * handler may be left unset.
 */
package com.ixrevo.ui.components

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.CandleStickChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.MPPointD
import com.ixrevo.watcher.R
import java.util.Date

/**
 * Blood-pressure chart: each reading is a bar from its lower (diastolic) to its upper (systolic)
 * value at its date's place on the period axis. Tapping one reports every reading drawn at that x
 * with its date, the touched pixel and the legend.
 */
class SBCandleChartView : CandleStickChart {

    /**
     * Receives the tapped readings, their dates, the highlight's pixel and the legend; while null,
     * a tap is ignored.
     */
    private var valueSelectedHandler: ((List<CandleValue>, List<Date>, MPPointD, String?) -> Unit)? = null
    private var nothingSelectedHandler: (() -> Unit)? = null

    /**
     * Holds the data from the last setData call; the listener indexes its lists with the indices
     * kept in mappedIndex.
     */
    private var candleData: Triple<List<CandleValue>, List<Date>, String>? = null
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

    fun setValueSelectedHandler(handler: (List<CandleValue>, List<Date>, MPPointD, String?) -> Unit) {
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
        // Taps farther than 40 dp from any candle select nothing.
        maxHighlightDistance = 40f

        setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                val data = candleData ?: return
                // Reports every reading drawn at the tapped x, not only the one the library
                // picked; two readings with the same date share an x, so both match.
                val selected = mappedIndex.filter { it.second == e.x }
                val point = getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(h.x, h.y)
                valueSelectedHandler?.invoke(
                    selected.map { data.first[it.first] },
                    selected.map { data.second[it.first] },
                    point,
                    data.third
                )
            }

            override fun onNothingSelected() {
                nothingSelectedHandler?.invoke()
            }
        })
    }

    /** Draws the readings (first: values, second: their dates, third: the legend) over the period. */
    fun setData(data: Triple<List<CandleValue>, List<Date>, String>, period: SBPeriodChart) {
        candleData = data
        // The map is rebuilt from scratch so its indices always point into the current data.
        mappedIndex.clear()
        val start = period.start()
        // zip drops any unpaired tail if values and dates differ in length. Example: in LAST_WEEK,
        // a reading 1.5 days after start gets x = 1.5.
        val entries = data.first.zip(data.second).mapIndexed { index, (value, date) ->
            val x = period.xFor(date, start)
            mappedIndex.add(index to x)
            // up and down may arrive in either order; max and min make high and low independent of
            // that order.
            val high = maxOf(value.up, value.down)
            val low = minOf(value.up, value.down)
            // open below close, so every reading is drawn as a rising candle in one colour
            CandleEntry(x, high, low, low, high)
        }

        // Readings dated before start get a negative x; the axis minimum reaches down to them
        // instead of cutting them off.
        xAxis.axisMinimum = minOf(0f, entries.minOfOrNull { it.x } ?: 0f)
        xAxis.axisMaximum = period.periods.toFloat()
        xAxis.labelCount = period.periods
        xAxis.valueFormatter = IndexAxisValueFormatter(period.labels(start))
        setXAxisRenderer(SBXAxisRenderer(viewPortHandler, xAxis, getTransformer(YAxis.AxisDependency.LEFT),
            period is SBPeriodChart.LAST_12_MONTH))

        // Example: readings from 80 to 120 give room max(40 × 0.2, 5) = 8, so the axis spans
        // 72..128; with no readings it spans 0..5. The floor at 0 keeps the axis from going
        // negative.
        val max = entries.maxOfOrNull { it.high } ?: 0f
        val min = entries.minOfOrNull { it.low } ?: 0f
        val room = maxOf((max - min) * 0.2f, 5f)
        axisLeft.axisMinimum = maxOf(0f, min - room)
        axisLeft.axisMaximum = max + room
        axisLeft.labelCount = 6

        val dataSet = CandleDataSet(entries, data.third).apply {
            axisDependency = YAxis.AxisDependency.LEFT
            increasingColor = ContextCompat.getColor(context, R.color.primaryColor)
            increasingPaintStyle = Paint.Style.FILL
            highLightColor = ContextCompat.getColor(context, R.color.dark_grey)
            // bodies a fifth of a period wide
            barSpace = 0.4f
            setDrawValues(false)
        }
        this.data = CandleData(listOf(dataSet))
        // Clears any highlight left from the previous data, whose indices no longer match, before
        // redrawing.
        highlightValue(null)
        invalidate()
    }
}
