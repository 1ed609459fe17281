package com.ixrevo.utils.extensions

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

// Date arithmetic and formatting used by the charts, the device managers and the lists. Each
// function returns a new Date and leaves the receiver unchanged. Days, hours and months follow the
// device's calendar and time zone.

private fun Date.shifted(field: Int, amount: Int): Date =
    Calendar.getInstance().apply {
        time = this@shifted
        add(field, amount)
    }.time

fun Date.addDays(days: Int): Date = shifted(Calendar.DAY_OF_MONTH, days)

fun Date.addHours(hours: Int): Date = shifted(Calendar.HOUR_OF_DAY, hours)

fun Date.addMinutes(minutes: Int): Date = shifted(Calendar.MINUTE, minutes)

@JvmName("subtractDaysFrom")
fun Date.subtractDays(days: Int): Date = shifted(Calendar.DAY_OF_MONTH, -days)

fun subtractDays(date: Date, days: Int): Date = date.subtractDays(days)

fun Date.subtractMonths(months: Int): Date = shifted(Calendar.MONTH, -months)

/**
 * 00:00:00.000 of the same day.
 */
fun Date.startOfDay(): Date =
    Calendar.getInstance().apply {
        time = this@startOfDay
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

/**
 * 23:59:59.999 of the same day.
 */
fun Date.endOfDay(): Date =
    Calendar.getInstance().apply {
        time = this@endOfDay
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 999)
    }.time

/**
 * 23:59:59.999 of the last day of the same month.
 */
fun Date.endOfMonth(): Date =
    Calendar.getInstance().apply {
        time = this@endOfMonth.endOfDay()
        set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
    }.time

/**
 * The day of the month, 1 to 31.
 */
fun Date.getDateDay(): Int =
    Calendar.getInstance().apply { time = this@getDateDay }.get(Calendar.DAY_OF_MONTH)

/**
 * True when the date lies within from..to, both ends included.
 */
fun Date.isBetween(from: Date, to: Date): Boolean = !before(from) && !after(to)

/**
 * The time from other to this date as whole days (first) and whole hours (second); negative when
 * other is later. For example, 36 hours give (1, 36).
 */
@JvmName("minusDate")
operator fun Date.minus(other: Date): Pair<Long, Long> {
    val millis = time - other.time
    return Pair(TimeUnit.MILLISECONDS.toDays(millis), TimeUnit.MILLISECONDS.toHours(millis))
}

fun minus(date: Date, other: Date): Pair<Long, Long> = date.minus(other)

/**
 * Moves the local wall-clock time to the same wall-clock time in UTC, by the zone offset in force
 * at that moment (daylight saving included).
 */
fun Date.toUtc(): Date = Date(time - TimeZone.getDefault().getOffset(time))

/**
 * Formats with the device locale, in timeZone when given, else in the device zone.
 */
fun Date.formatted(format: String = "yyyy-MM-dd HH:mm:ss", timeZone: TimeZone? = null): String =
    SimpleDateFormat(format, Locale.getDefault()).apply {
        if (timeZone != null) this.timeZone = timeZone
    }.format(this)

fun Date.formattedWithLocale(format: String, locale: Locale): String =
    SimpleDateFormat(format, locale).format(this)
