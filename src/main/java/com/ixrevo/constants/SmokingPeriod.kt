/*
 * Lists the periods with fixed integer codes. init maps a stored code back to its period, getTitle
 * returns its localized name, and amountDay returns its length in days.
 */
package com.ixrevo.constants

import android.content.Context
import com.ixrevo.watcher.R

enum class SmokingPeriod(val value: Int) {
    DAILY(0),
    WEEKLY(1),
    MONTHLY(2);

    companion object {
        /**
         * Linear scan over the values; any code outside 0–2, e.g. 3, returns null.
         */
        fun init(rawValue: Int): SmokingPeriod? {
            for (period in values()) {
                if (period.value == rawValue) {
                    return period
                }
            }
            return null
        }
    }

    fun getTitle(context: Context): String {
        return when (this) {
            DAILY -> context.getString(R.string.daily)
            WEEKLY -> context.getString(R.string.weekly)
            MONTHLY -> context.getString(R.string.monthly)
        }
    }

    /**
     * Fixed counts: MONTHLY is always 30 days, whatever the calendar month.
     */
    val amountDay: Int
        get() {
            return when (this) {
                DAILY -> 1
                WEEKLY -> 7
                MONTHLY -> 30
            }
        }
}
