/*
 * A singleton that holds one shared SmokingStatistics object and counts stored events of a given
 * type over whole days ending now. It turns that window into millisecond bounds and asks
 * LocalDbManager for the count.
 */
package com.ixrevo.statistics

import com.ixrevo.managers.LocalDbManager

import java.util.Calendar
import java.util.concurrent.TimeUnit

object StatisticsManager {

    private var instance: StatisticsManager? = null
    private val smokingStatistics = SmokingStatistics()
    fun getSmokingStatistics() = smokingStatistics

    /**
     * The window runs from local midnight daysBack days before today up to the current time. With
     * daysBack 0 it covers only today so far; with daysBack 2 at 15:00 it covers two full past
     * days plus fifteen hours.
     */
    fun getTotalEventsFromToday(daysBack: Int, type: Int): Long {
        val millis = TimeUnit.DAYS.toMillis(daysBack.toLong())
        val startPeriod = getStartOfTheDay().timeInMillis - millis
        val endPeriod = Calendar.getInstance().timeInMillis
        return LocalDbManager.getInstance().getTotalEventCountInPeriodDaysAgo( startPeriod, endPeriod, type )
    }

    private fun getStartOfTheDay(): Calendar {
        val todayMidnight = Calendar.getInstance()
        todayMidnight[Calendar.HOUR_OF_DAY] = 0
        todayMidnight[Calendar.MINUTE] = 0
        todayMidnight[Calendar.SECOND] = 0
        todayMidnight[Calendar.MILLISECOND] = 0
        return todayMidnight
    }
}
