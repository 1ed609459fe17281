/*
 * Shifts timestamps by a calendar's raw zone offset, formats dates as English text in UTC or the
 * default zone, and groups ordered millisecond timestamps into runs that share an hour of day. The
 * offset helpers use rawOffset, so daylight saving is not counted. The grouping relies on
 * previous() to look one element back.
 */
package com.ixrevo.extensions

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Adds the raw offset: in a UTC+2 zone, millis for 10:00 UTC become millis that read 12:00 when
 * shown as UTC.
 */
fun Calendar.getTimeStampMillisIncludingTimeZone() = timeInMillis + timeZone.rawOffset

fun Calendar.getDateExcludingTimeZone(timeStampMillis: Long) =
    Date(timeStampMillis - timeZone.rawOffset)

fun Calendar.getDateExcludingTimeZone() =
    Date(timeInMillis - timeZone.rawOffset)

fun Date.getDateExcludingTimeZone() =
    with(Calendar.getInstance()) {
        // Calendar.getInstance() uses the default zone, so the offset subtracted is that zone's
        // and not one tied to the Date.
        timeInMillis = this@getDateExcludingTimeZone.time - timeZone.rawOffset
        time
    }

fun Long.getTimeStampMillisExcludingTimeZone() =
    with(Calendar.getInstance()) {
        timeInMillis = this@getTimeStampMillisExcludingTimeZone - timeZone.rawOffset
        timeInMillis
    }

fun Date.toIso8601UTCDateStr(
    isUTC: Boolean
): String = SimpleDateFormat(
    "yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSSXXX",
    Locale.ENGLISH
).apply {
    // The output is in UTC, ending in Z, only when isUTC is set. Otherwise the default zone is
    // used, ending in its offset.
    if (isUTC) timeZone = TimeZone.getTimeZone("UTC")
}.format(this)

fun Date.toDateUntilMinuteAmPmStr(
    isUTC: Boolean
): String = SimpleDateFormat(
    "MMM dd, yyyy - hh:mm aa",
    Locale.ENGLISH
).apply {
    if (isUTC) timeZone = TimeZone.getTimeZone("UTC")
}.format(this)

fun Date.toDateUntilHourAmPmStr(
    isUTC: Boolean
): String = SimpleDateFormat(
    "MMM dd, yyyy - hh aa",
    Locale.ENGLISH
).apply {
    if (isUTC) timeZone = TimeZone.getTimeZone("UTC")
}.format(this)

/**
 * Returns null for an index of 0 or below, so callers can ask for the element before the first.
 */
fun<T: Any?> List<T>.previous(index: Int): T? {
    val listPosition = index - 1
    return if (listPosition < 0) null else this[listPosition]
}

fun List<Long>.groupAndSumDatesByHourGivenListOfOrderedDates():
        ArrayList<Pair<Int, Date>> {

    // Hours are taken in the default zone, since each Calendar comes from getInstance().
    val groupedByHour = map {
        val timeStampCal = Calendar.getInstance().apply {
            timeInMillis = it
        }
        timeStampCal.get(Calendar.HOUR_OF_DAY) to timeStampCal.time
    }

    val mappedHoursAndSumOfSequentialDates =
        arrayListOf<Pair<Int, Date>>()

    if (groupedByHour.isNotEmpty()) {
        var hoursCounter = 1
        val listSize = groupedByHour.size

        // Only the last entry of a run gets its length and earlier entries get 0, so the output is
        // as long as the input. Hours [9, 9, 10] give (0, d0), (2, d1), (1, d2). An empty input
        // gives an empty list.
        for (j in 1 until listSize) {
            if (groupedByHour.previous(j)?.let { (hourOfDayNum, _) -> groupedByHour[j].first == hourOfDayNum } == true) {
                hoursCounter++
                mappedHoursAndSumOfSequentialDates.add(
                    0 to groupedByHour.previous(j)!!.second)
            } else {
                mappedHoursAndSumOfSequentialDates
                    .add(hoursCounter to groupedByHour.previous(j)!!.second)
                hoursCounter = 1
            }
        }
        mappedHoursAndSumOfSequentialDates
            .add(
                hoursCounter to groupedByHour.last().second
            )
    }

    return mappedHoursAndSumOfSequentialDates
}

/**
 * The property form of getTimeStampMillisIncludingTimeZone().
 */
val Calendar.timeStampMillisIncludingTimeZone: Long
    @JvmName("timeStampMillisIncludingTimeZoneValue") get() = getTimeStampMillisIncludingTimeZone()
