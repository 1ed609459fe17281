package com.ixrevo.ui.components

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The time spans a statistics chart can show. The x axis of a chart runs from 0 to periods, one
 * unit per label: DAILY has 4 labels six hours apart, LAST_WEEK 7 days, LAST_MONTH 6 labels six
 * days apart, LAST_6_MONTH 6 and LAST_12_MONTH 12 labels thirty days apart. Each is an object, so
 * callers can test it with `is` as well as with `==`.
 */
sealed class SBPeriodChart(val periods: Int) {
    object DAILY : SBPeriodChart(4)
    object LAST_WEEK : SBPeriodChart(7)
    object LAST_MONTH : SBPeriodChart(6)
    object LAST_6_MONTH : SBPeriodChart(6)
    object LAST_12_MONTH : SBPeriodChart(12)

    /** Length of one x unit in milliseconds. */
    internal val unitMillis: Long
        get() = when (this) {
            DAILY -> 6L * HOUR
            LAST_WEEK -> 24L * HOUR
            LAST_MONTH -> 6L * 24L * HOUR
            LAST_6_MONTH, LAST_12_MONTH -> 30L * 24L * HOUR
        }

    /**
     * Time at x = 0: today's midnight for DAILY; otherwise midnight of the day of the first label,
     * so that the last label (x = periods - 1) is today.
     */
    internal fun start(now: Date = Date()): Date {
        val calendar = Calendar.getInstance().apply {
            time = now
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        if (this != DAILY) {
            val daysPerUnit = (unitMillis / (24L * HOUR)).toInt()
            calendar.add(Calendar.DAY_OF_YEAR, -(periods - 1) * daysPerUnit)
        }
        return calendar.time
    }

    /** x position of a date on this period's axis. */
    internal fun xFor(date: Date, start: Date = start()): Float =
        (date.time - start.time).toFloat() / unitMillis

    /** The label texts, one per x unit from 0, in the same formats as the bar chart. */
    internal fun labels(start: Date = start()): List<String> {
        val dates = (0 until periods).map { Date(start.time + it * unitMillis) }
        val format = { pattern: String, date: Date -> SimpleDateFormat(pattern, Locale.getDefault()).format(date) }
        return when (this) {
            DAILY -> dates.map { SimpleDateFormat("h a", Locale.ENGLISH).format(it) }
            LAST_WEEK -> dates.map { format("E", it).let { day -> if (day.length > 3) "${day.take(3)}." else day } }
            LAST_MONTH -> dates.mapIndexed { i, date ->
                val month = { d: Date -> Calendar.getInstance().apply { time = d }.get(Calendar.MONTH) }
                if (i == 0 || month(dates[i - 1]) != month(date)) format("MM/d", date) else format("d", date)
            }
            LAST_6_MONTH -> dates.map { format("MMM", it) }
            LAST_12_MONTH -> dates.map { format("MMM", it).first().toString() }
        }
    }

    override fun toString(): String = javaClass.simpleName

    private companion object {
        const val HOUR = 60L * 60L * 1000L
    }
}
