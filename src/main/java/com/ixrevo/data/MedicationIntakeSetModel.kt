/*
 * Builds chart data for medication intake: the companion factory walks the server's per-day
 * statistics, keeps days inside a date range, and groups every intake window into one set per
 * detection colour. Each set then supplies its colour resource and label, and each intake gives
 * the hour span of its window for drawing. The factory always returns all four colours, with empty
 * lists where no window matched.
 */
package com.ixrevo.data

import android.content.Context
import com.ixrevo.extensions.getDateExcludingTimeZone
import com.ixrevo.services.model.MedicationDetectionColor
import com.ixrevo.services.model.MedicationStatisticsListRes
import com.ixrevo.utils.extensions.isBetween
import com.ixrevo.watcher.R
import timber.log.Timber
import java.util.Calendar
import java.util.Date
import java.util.EnumMap

data class MedicationIntakeSetModel(val medicationSetList: List<MedicationIntake>, val medicationDetectionColor: MedicationDetectionColor) {

    /**
     * One planned or recorded intake window on a given day; detectedAt is null when the source
     * window has no detection time.
     */
    data class MedicationIntake(val date: Date, val from: String, val to: String, val medicationName: String, val detectedAt: Date?) {

        /**
         * Only the text before the first colon is used, so from = "08:30" gives 8.0 and minutes
         * are dropped; text that is not a number throws NumberFormatException.
         */
        val bottom: Float
            get() =
                from.split(":")[0].toFloat()

        val top: Float
            get() = to.split(":")[0].toFloat()

    }

    /**
     * Colour resource id for this set; the when covers every enum case, so adding a colour needs a
     * branch here and in both label members.
     */
    val color: Int
        get() = when (medicationDetectionColor) {
            MedicationDetectionColor.RED -> R.color.sb_red
            MedicationDetectionColor.YELLOW -> R.color.sb_orange_yellow
            MedicationDetectionColor.GREEN -> R.color.green
            MedicationDetectionColor.GREY -> R.color.grey_warm
        }

    fun getLabelStr(context: Context): String {
        return when (medicationDetectionColor) {
            MedicationDetectionColor.RED -> context.getString(R.string.planned_not_taken)
            MedicationDetectionColor.YELLOW -> context.getString(R.string.added_manually)
            MedicationDetectionColor.GREEN -> context.getString(R.string.planned_taken)
            MedicationDetectionColor.GREY -> context.getString(R.string.future_planned)

        }
    }

    /**
     * Same mapping as getLabelStr, but returns the string resource id for callers that resolve the
     * text later.
     */
    val labelStr: Int
        get()= when (medicationDetectionColor) {
            MedicationDetectionColor.RED -> R.string.planned_not_taken
            MedicationDetectionColor.YELLOW -> R.string.added_manually
            MedicationDetectionColor.GREEN -> R.string.planned_taken
            MedicationDetectionColor.GREY -> R.string.future_planned
        }


    companion object {
        fun fromSafeMedicationWindowsListRes(
                medicationStatisticsListRes: MedicationStatisticsListRes,
                fromDate: Date,
                toDate: Date): EnumMap<MedicationDetectionColor, MedicationIntakeSetModel> {
            val resultGreenList = mutableListOf<MedicationIntake>()
            val resultYellowList = mutableListOf<MedicationIntake>()
            val resultRedList = mutableListOf<MedicationIntake>()
            val resultGreyList = mutableListOf<MedicationIntake>()

            for (statistic in medicationStatisticsListRes.statistics) {
                // The statistic date is converted through the calendar extension before range
                // filtering, and the converted date is what each intake stores.
                val date = Calendar.getInstance().getDateExcludingTimeZone(statistic.date.time)
                if (date.isBetween(fromDate, toDate))
                    for (window in statistic.windows) {
                        val intake = MedicationIntake(date, window.from, window.to, window.medicationName, window.detectedAt)
                        // A window without a detection colour throws here and aborts the whole
                        // conversion.
                        when (window.medicationDetectionColor!!) {
                            MedicationDetectionColor.GREEN -> resultGreenList.add(intake)
                            MedicationDetectionColor.YELLOW -> resultYellowList.add(intake)
                            MedicationDetectionColor.RED -> resultRedList.add(intake)
                            MedicationDetectionColor.GREY -> resultGreyList.add(intake)

                        }
                    }

            }


            val resultMap = EnumMap<MedicationDetectionColor, MedicationIntakeSetModel>(MedicationDetectionColor::class.java)
            // sortedBy is stable, so intakes on the same date keep their order from the response.
            resultMap[MedicationDetectionColor.GREEN] = MedicationIntakeSetModel(resultGreenList.sortedBy { it.date }, MedicationDetectionColor.GREEN)
            resultMap[MedicationDetectionColor.YELLOW] = MedicationIntakeSetModel(resultYellowList.sortedBy { it.date }, MedicationDetectionColor.YELLOW)
            resultMap[MedicationDetectionColor.RED] = MedicationIntakeSetModel(resultRedList.sortedBy { it.date }, MedicationDetectionColor.RED)
            resultMap[MedicationDetectionColor.GREY] = MedicationIntakeSetModel(resultGreyList.sortedBy { it.date }, MedicationDetectionColor.GREY)
            Timber.i("fromSafeMedicationWindowsListRes $resultMap")
            return resultMap

        }
    }

}
