package com.ixrevo

import com.ixrevo.data.AppDatabase
import java.util.Calendar
import java.util.Random

object DataBaseFiller {

    // Picks a Calendar field to step by: MINUTE (12), HOUR (10) or DAY_OF_MONTH (5)
    fun getIntervalCategory() : Int {
        return when(Random().nextInt(3)){
            1 -> 10
            2 -> 5
            else -> 12
        }
    }

    /**
     * Bounds are exclusive: under 100 for days, under 60 for minutes, and under the current
     * Calendar.HOUR value (at least 1) for hours.
     */
    fun getIntervalValue(category : Int) : Int {
        return when(category){
            10 -> Random().nextInt(Calendar.getInstance().get(Calendar.HOUR).coerceAtLeast(1))
            5 -> Random().nextInt(100)
            else -> Random().nextInt(60)
        }
    }

    fun fillDb(cigNumbers: Int = 10) {
    }

    fun fillForToday(cigNumbers: Int = 10) {
    }

    fun fillForXdaysInPast(cigNumbers: Int = 10, daysInPast: Int = 2) {
    }

    /**
     * Empties only the cigarette table.
     */
    fun clearData() {
        val dbWritable = AppDatabase.getAppDatabase(MyApp.instance).openHelper.writableDatabase
        dbWritable.execSQL("DELETE from cigarette")
    }
}
