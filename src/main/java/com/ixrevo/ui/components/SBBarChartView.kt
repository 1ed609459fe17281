/*
 * Extends the MPAndroidChart bar chart to plot one of the two value series in an SBBarData against
 * its dates. Every constructor calls setEmptyData, which sets the chart's look and installs the
 * selection listener. setData then turns each value into a bar whose x position is derived from
 * its date and the SBPeriodChart, and records the index/x pairs in mappedIndex. It also picks the
 * axis renderer, the labels, the bar width and the y maximum. On a tap, the listener uses
 * mappedIndex to collect every value and date that shares the tapped x, and passes them with a
 * pixel point to valueSelectedHandler.
 */
package com.ixrevo.ui.components

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.MPPointD
import com.ixrevo.utils.extensions.addHours
import com.ixrevo.utils.extensions.endOfMonth
import com.ixrevo.utils.extensions.formatted
import com.ixrevo.utils.extensions.formattedWithLocale
import com.ixrevo.utils.extensions.getDateDay
import com.ixrevo.utils.extensions.minus
import com.ixrevo.utils.extensions.startOfDay
import com.ixrevo.utils.extensions.subtractDays
import com.ixrevo.watcher.R
import java.util.Calendar
import java.util.Date
import java.util.Locale
import timber.log.Timber

class SBBarChartView : BarChart {

    /**
     * The handler receives, in order, the values and dates at the tapped x, the pixel point of the
     * highlight, the unit legend and the rounding flag.
     */
    private var valueSelectedHandler: ((List<Float>, List<Date>, MPPointD, String?, Boolean) -> Unit)? = null
    private var nothingSelectedHandler: (() -> Unit)? = null

    fun setValueSelectedHandler(handler: (List<Float>, List<Date>, MPPointD, String?, Boolean) -> Unit) { valueSelectedHandler = handler }
    fun setNothingSelectedHandler(handler: () -> Unit) { nothingSelectedHandler = handler }

    /**
     * This is the data from the last setData call. It stays null until then, so a selection before
     * setData reports nothing.
     */
    private var barDataEntries: SBBarData? = null
    /**
     * This flag picks values.second over values.first both when bars are built and when a
     * selection is resolved. Both places must agree, or taps would report the other series.
     */
    private var isSecondValues = false
    private var unitLegend: String? = null
    /**
     * Several indices can map to the same x, for example two DAILY dates in the same minute. A
     * selection therefore returns lists rather than single values.
     */
    private val mappedIndex = mutableListOf<Pair<Int, Float>>() // index : x
    /**
     * When true, the y-axis labels show no decimals. The flag is also forwarded to
     * valueSelectedHandler.
     */
    private var isRoundedFormat = true
    fun setRoundedFormat(isRounded: Boolean) { isRoundedFormat = isRounded }

    constructor(context: Context) : super(context) {
        setEmptyData()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setEmptyData()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setEmptyData()
    }

    /**
     * The no-data text is shown until setData assigns data.
     */
    private fun setEmptyData() {
        setNoDataText(context.getString(R.string.no_data))
        setNoDataTextColor(Color.BLACK)
        setup()
    }

    private fun setup() {
        description = null
        setDrawBorders(true)
        setBorderColor(ContextCompat.getColor(context, R.color.light_grey))

        xAxis.run {
            position = XAxis.XAxisPosition.BOTTOM
            textSize = 14f
            granularity = 1f
            isGranularityEnabled = true
        }
        setExtraOffsets(0f, 0f, 0f, 8f)

        axisLeft.run {
            spaceTop = 0.35f
            axisMinimum = 0f
            setDrawGridLines(false)
            textSize = 14f
            isGranularityEnabled = true
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    // A whole value is printed without decimals even when rounding is off: 3.0
                    // gives "3", 2.5 gives "2.5", and with rounding on 2.5 gives "3".
                    return if (isRoundedFormat || value % 1 == 0f) {
                        String.format("%.0f", value)
                    } else {
                        String.format("%.1f", value)
                    }
                }
            }
        }

        axisRight.isEnabled = false

        legend.textSize = 14f
        legend.isEnabled = false
        setOnChartValueSelectedListener(object : OnChartValueSelectedListener {

            override fun onValueSelected(e: Entry, h: Highlight) {
                barDataEntries?.let { data ->
                    val selectedIndex = mappedIndex.filter { it.second == e.x }
                    val values = selectedIndex.map {
                        if (isSecondValues) data.values.second[it.first] else data.values.first[it.first]
                    }
                    val dates = selectedIndex.map { data.dates[it.first] }

                    // Converts the highlighted value coordinates into screen pixels through the
                    // left-axis transformer, so the handler can position something at the bar.
                    val point = getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(
                        h.x,
                        h.y
                    )
                    valueSelectedHandler?.invoke(
                        values,
                        dates,
                        point,
                        unitLegend,
                        isRoundedFormat
                    )
                }
            }

            override fun onNothingSelected() {
                nothingSelectedHandler?.invoke()
            }
        })
    }

    /**
     * Rebuilds the entries, labels and axes for the given period. The series chosen by
     * isSecondValues must be the same length as data.dates or the index lookup fails.
     */
    fun setData(data: SBBarData, period: SBPeriodChart, legend: String?, isSecondValues: Boolean) {
        this.isSecondValues = isSecondValues
        unitLegend = legend

        // Pairs left over from the previous data would otherwise match taps on the new bars.
        mappedIndex.clear()
        xAxis.axisMinimum = 0f
        barDataEntries = data
        // The x axis spans 0 to period.periods, and every per-period formula below scales into
        // this range.
        xAxis.axisMaximum = period.periods.toFloat()
        val entries =
            (if (isSecondValues) data.values.second else data.values.first).mapIndexed { index, value ->
                when (period) {
                    is SBPeriodChart.DAILY -> {
                        // x is the minute of the day scaled to the periods, e.g. 15:24 is 15 * 60 + 24 = 924
                        val calendar = Calendar.getInstance().apply { time = data.dates[index] }
                        val positionInDay =
                            (calendar.get(Calendar.HOUR_OF_DAY) * 60) + calendar.get(Calendar.MINUTE)
                        // With 4 periods, 15:24 gives 924 × (4 / 1440) ≈ 2.567.
                        val x = (positionInDay * (period.periods.toFloat() / 1440))
                        mappedIndex.add(index to x)
                        BarEntry(x, value)
                    }

                    is SBPeriodChart.LAST_WEEK -> {
                        val date = Calendar.getInstance().apply {
                            time = data.dates[index]
                            set(Calendar.HOUR_OF_DAY, 0)
                            set(Calendar.MINUTE, 0)
                            set(Calendar.SECOND, 0)
                        }.time
                        // The week is scaled as 168 units per axis span, so max is the axis
                        // distance per unit. With 7 periods, max = 7 / 168 ≈ 0.0417.
                        val totalHours = 168
                        val max = xAxis.axisMaximum / totalHours
                        // The distance is measured back from noon today. If minus yields 12 for a
                        // date at today's midnight, x = (168 − 12) × 0.0417 = 6.5, so the bar sits
                        // mid-slot.
                        val hoursLastSeries = Date().startOfDay().addHours(12).minus(date).second
                        val x = (totalHours - hoursLastSeries) * max
                        mappedIndex.add(index to x)
                        BarEntry(x, value)
                    }

                    is SBPeriodChart.LAST_MONTH -> {
                        val date = Calendar.getInstance().apply {
                            time = data.dates[index]
                            set(Calendar.HOUR_OF_DAY, 0)
                            set(Calendar.MINUTE, 0)
                            set(Calendar.SECOND, 0)
                        }.time
                        val totalHours = 720
                        // The span is 720 units, scaled over the axis maximum minus 0.89. With 5
                        // periods, max = 4.11 / 720 ≈ 0.00571, so a date of today (distance 0)
                        // lands at x ≈ 4.11.
                        val max = (xAxis.axisMaximum - 0.89).toFloat() / totalHours
                        val hoursLastSeries = Date().startOfDay().minus(date.startOfDay()).second
                        val x = (totalHours - hoursLastSeries) * max
                        mappedIndex.add(index to x)
                        BarEntry(x, value)
                    }

                    is SBPeriodChart.LAST_6_MONTH, is SBPeriodChart.LAST_12_MONTH -> {
                        val date = Calendar.getInstance().apply {
                            time = data.dates[index]
                            set(Calendar.HOUR_OF_DAY, 0)
                            set(Calendar.MINUTE, 0)
                            set(Calendar.SECOND, 0)
                            // LAST_12_MONTH moves the date to half of the current month's last
                            // day, for example 31 / 2 = 15. LAST_6_MONTH sets DAY_OF_WEEK to 1,
                            // which is Calendar.SUNDAY within the same week.
                            if (period is SBPeriodChart.LAST_12_MONTH) {
                                set(Calendar.DAY_OF_MONTH, Date().endOfMonth().getDateDay() / 2)
                            } else {
                                set(Calendar.DAY_OF_WEEK, 1)
                            }
                        }.time
                        // The span is 744 units per period, measured back from the end of the
                        // current month, and x is shifted left by a further 0.02.
                        val totalHours = period.periods * 744
                        val max = xAxis.axisMaximum / totalHours
                        val hoursLastSeries = Date().endOfMonth().minus(date).second
                        val x = ((totalHours - hoursLastSeries) * max - 0.02).toFloat()
                        mappedIndex.add(index to x)
                        BarEntry(x, value)
                    }
                }
            }.apply {
                // Logs the computed entries so their x positions can be checked.
                Timber.i("SBBarData setData entries: $this")
            }

        // Requests one x-axis label per period, matching the labels list built below.
        xAxis.labelCount = period.periods

        val dataSet = BarDataSet(entries, null)
        dataSet.valueTextSize = 13f
        dataSet.colors = listOf(ContextCompat.getColor(context, R.color.primaryColor))
        dataSet.highLightColor = ContextCompat.getColor(context, R.color.dark_grey)
        // Hides the numbers drawn above each bar. Values reach the user only through the selection
        // handler.
        dataSet.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return ""
            }
        }

        // The only difference between the two branches is the boolean passed to SBXAxisRenderer,
        // which is true only for LAST_12_MONTH.
        if (period is SBPeriodChart.LAST_12_MONTH) {
            setXAxisRenderer(
                SBXAxisRenderer(
                    viewPortHandler, xAxis,
                    getTransformer(YAxis.AxisDependency.LEFT),
                    true,
                )
            )
        } else {
            setXAxisRenderer(
                SBXAxisRenderer(
                    viewPortHandler, xAxis,
                    getTransformer(YAxis.AxisDependency.LEFT),
                    false
                )
            )
        }

        val labels = mutableListOf<Date>()

        when (period) {
            is SBPeriodChart.DAILY -> {
                // Each label is six hours after the previous one, starting at midnight. With 4
                // periods and the "h a" format, this gives "12 AM", "6 AM", "12 PM" and "6 PM".
                for (i in 0 until period.periods) {
                    val cal = Calendar.getInstance()
                    cal.set(Calendar.HOUR_OF_DAY, i * 6)
                    labels.add(cal.time)
                }
                xAxis.valueFormatter = IndexAxisValueFormatter(labels.map {
                    it.formattedWithLocale(
                        "h a",
                        Locale.ENGLISH
                    )
                })
            }

            is SBPeriodChart.LAST_WEEK -> {
                // Labels run from oldest to today, so the last label falls in the slot where
                // today's bar lands.
                for (i in (period.periods - 1) downTo 0) {
                    labels.add(subtractDays(Date(), i))
                }
                xAxis.valueFormatter = IndexAxisValueFormatter(labels.map { label ->
                    val formatted = label.formatted("E")
                    // Day names longer than three characters are cut to three and get a dot, for
                    // example "Thurs" becomes "Thu.".
                    if (formatted.length > 3) {
                        "${formatted.take(3)}."
                    } else {
                        formatted
                    }
                })
            }

            is SBPeriodChart.LAST_MONTH -> {
                // Labels are six days apart, ending with today.
                for (i in (period.periods - 1) downTo 0) {
                    labels.add(subtractDays(Date(), i * 6))
                }
                // The first label, and any label whose month differs from the previous one, shows
                // "MM/d". The others show only the day.
                xAxis.valueFormatter = IndexAxisValueFormatter(labels.mapIndexed { i, label ->
                    if (i == 0) {
                        label.formatted("MM/d")
                    } else {
                        val beforeDate = labels.getOrNull(i - 1)
                        if (beforeDate != null) {
                            val before = Calendar.getInstance().run {
                                time = beforeDate
                                get(Calendar.MONTH)
                            }
                            val current = Calendar.getInstance().run {
                                time = label
                                get(Calendar.MONTH)
                            }
                            if (before != current) {
                                label.formatted("MM/d")
                            } else {
                                label.formatted("d")
                            }
                        } else {
                            label.formatted("d")
                        }
                    }
                })
            }

            is SBPeriodChart.LAST_6_MONTH, SBPeriodChart.LAST_12_MONTH -> {
                // Labels are 30 days apart. Six months shows abbreviated month names, while twelve
                // months keeps only their first letter to fit.
                for (i in (period.periods - 1) downTo 0) {
                    labels.add(subtractDays(Date(), i * 30))
                }
                if (period is SBPeriodChart.LAST_6_MONTH) {
                    xAxis.valueFormatter = IndexAxisValueFormatter(labels.map { label ->
                        label.formatted(
                            "MMM"
                        )
                    })
                } else {
                    xAxis.valueFormatter = IndexAxisValueFormatter(labels.map { label ->
                        label.formatted(
                            "MMM"
                        ).first().toString()
                    })
                }
            }

        }

        val barData = BarData(dataSet)

        // Bar widths are in x-axis units. LAST_12_MONTH keeps the BarData default width.
        when (period) {
            is SBPeriodChart.LAST_WEEK -> {
                barData.barWidth = 0.4f
            }

            is SBPeriodChart.LAST_MONTH, SBPeriodChart.DAILY -> {
                barData.barWidth = 0.10f
            }

            is SBPeriodChart.LAST_6_MONTH -> {
                barData.barWidth = 0.15f
            }

            SBPeriodChart.LAST_12_MONTH -> {
            }
        }

        (if (isSecondValues) data.values.second else data.values.first).maxOrNull()
            ?.let { maxValue ->
                axisLeft.axisMaximum = (maxValue * 0.3).toFloat() + maxValue
            }

        // Just above, the y maximum is set to 130% of the largest value, for example 10 becomes
        // 13. An empty series leaves the previous maximum unchanged.
        this.data = barData
        // Clears any highlight from earlier data, whose x values may no longer exist in
        // mappedIndex.
        highlightValue(null)
        // A one-millisecond animation on both axes redraws the chart with the new data almost at
        // once.
        animateXY(1, 1, Easing.Linear)
    }
}
