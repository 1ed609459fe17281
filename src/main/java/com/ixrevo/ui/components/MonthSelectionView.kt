/*
 * A month picker with a spinner of years from 2014 to the current year above twelve month buttons.
 * Choosing a year or a month updates selectedYear and selectedMonth and reruns initButtons, which
 * enables, colours and presses each button against today's date, so no future month of the current
 * year can be picked. answer turns the selection into epoch milliseconds for the first day of that
 * month.
 */
package com.ixrevo.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.ixrevo.watcher.R
import ixrevo.com.comutils.extensions.formattedDate
import ixrevo.com.comutils.extensions.vibrate
import java.util.ArrayList
import java.util.Calendar

class MonthSelectionView(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    var selectedYear: Int
    /**
     * Zero-based Calendar month, from Calendar.JANUARY (0) to Calendar.DECEMBER (11), matching the
     * constant each button is bound to.
     */
    var selectedMonth: Int

    val year_selection: AppCompatSpinner
    val month_1: Button
    val month_2: Button
    val month_3: Button
    val month_4: Button
    val month_5: Button
    val month_6: Button
    val month_7: Button
    val month_8: Button
    val month_9: Button
    val month_10: Button
    val month_11: Button
    val month_12: Button

    /**
     * Starts from the current moment and overwrites only year, month and day, so the hour, minute,
     * second and millisecond at the time of the call carry into the result.
     */
    val answer: Long
        get() {
            return Calendar.getInstance().run {
                set(Calendar.YEAR, selectedYear)
                set(Calendar.MONTH, selectedMonth)
                set(Calendar.DAY_OF_MONTH, 1)
                timeInMillis
            }
        }

    init {
        View.inflate(context, R.layout.month_selection_dialog, this)
        val now = Calendar.getInstance()
        selectedYear = now.get(Calendar.YEAR)
        selectedMonth = now.get(Calendar.MONTH)
        year_selection = findViewById<AppCompatSpinner>(R.id.year_selection).run {
            // With the current year as maxYear, the list holds maxYear - 2014 + 1 entries; the
            // constructor argument is only an initial capacity.
            val minYear = 2014
            val maxYear = Calendar.getInstance().get(Calendar.YEAR)
            val supportedYears = ArrayList<String>(maxYear - minYear)
            for (year in minYear..maxYear) supportedYears.add(year.toString())
            val adapter = object : ArrayAdapter<String>(
                context,
                android.R.layout.simple_spinner_item,
                supportedYears
            ) {}
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            setAdapter(adapter)
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {
                    //NO-OP
                }

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // position indexes supportedYears directly, so position 0 is 2014.
                    selectedYear = supportedYears[position].toInt()
                    val currentDate = Calendar.getInstance()
                    // A month later than the current one can't be selected in the current year
                    if (currentDate.get(Calendar.YEAR) == selectedYear && currentDate.get(Calendar.MONTH) < selectedMonth) {
                        // For example, if the current month is April and July was selected in an
                        // earlier year, switching to the current year moves the selection to
                        // April.
                        selectedMonth = currentDate.get(Calendar.MONTH)
                    }
                    // Rebuilt with a fresh Calendar but without click setup, because the listeners
                    // are attached once from init.
                    initButtons(Calendar.getInstance())
                }

            }
            // Selects the current year, which is the last entry.
            setSelection(supportedYears.lastIndex)
            this
        }

        month_1 = findViewById<Button>(R.id.month_1).run {
            // Labels are set once and do not change with the selected year.
            text = getMonthText(Calendar.JANUARY)
            this
        }
        month_2 = findViewById<Button>(R.id.month_2).run {
            text = getMonthText(Calendar.FEBRUARY)
            this
        }
        month_3 = findViewById<Button>(R.id.month_3).run {
            text = getMonthText(Calendar.MARCH)
            this
        }
        month_4 = findViewById<Button>(R.id.month_4).run {
            text = getMonthText(Calendar.APRIL)
            this
        }
        month_5 = findViewById<Button>(R.id.month_5).run {
            text = getMonthText(Calendar.MAY)
            this
        }
        month_6 = findViewById<Button>(R.id.month_6).run {
            text = getMonthText(Calendar.JUNE)
            this
        }
        month_7 = findViewById<Button>(R.id.month_7).run {
            text = getMonthText(Calendar.JULY)
            this
        }
        month_8 = findViewById<Button>(R.id.month_8).run {
            text = getMonthText(Calendar.AUGUST)
            this
        }
        month_9 = findViewById<Button>(R.id.month_9).run {
            text = getMonthText(Calendar.SEPTEMBER)
            this
        }
        month_10 = findViewById<Button>(R.id.month_10).run {
            text = getMonthText(Calendar.OCTOBER)
            this
        }
        month_11 = findViewById<Button>(R.id.month_11).run {
            text = getMonthText(Calendar.NOVEMBER)
            this
        }
        month_12 = findViewById<Button>(R.id.month_12).run {
            text = getMonthText(Calendar.DECEMBER)
            this
        }

        // Only this call passes true, so each button gets exactly one click listener; every later
        // initButtons call refreshes state only.
        initButtons(now, true)
        ViewCompat.setElevation(findViewById(R.id.titleText), 6f)
    }

    /**
     * Applies initMonth to every button with the same calendar, so all twelve are judged against
     * one moment.
     */
    private fun initButtons(calendar: Calendar = Calendar.getInstance(), initOnClick: Boolean = false) {
        initMonth(month_1, Calendar.JANUARY, calendar, initOnClick)
        initMonth(month_2, Calendar.FEBRUARY, calendar, initOnClick)
        initMonth(month_3, Calendar.MARCH, calendar, initOnClick)
        initMonth(month_4, Calendar.APRIL, calendar, initOnClick)
        initMonth(month_5, Calendar.MAY, calendar, initOnClick)
        initMonth(month_6, Calendar.JUNE, calendar, initOnClick)
        initMonth(month_7, Calendar.JULY, calendar, initOnClick)
        initMonth(month_8, Calendar.AUGUST, calendar, initOnClick)
        initMonth(month_9, Calendar.SEPTEMBER, calendar, initOnClick)
        initMonth(month_10, Calendar.OCTOBER, calendar, initOnClick)
        initMonth(month_11, Calendar.NOVEMBER, calendar, initOnClick)
        initMonth(month_12, Calendar.DECEMBER, calendar, initOnClick)
    }

    private fun initMonth(
        view: Button,
        month: Int,
        calendar: Calendar,
        setOnClick: Boolean = false
    ) {
        view.run {
            // A month is enabled if it is not later than the calendar's month, or if the selected
            // year is earlier than the calendar's year; in a previous year all twelve are enabled.
            this.isEnabled =
                calendar.get(Calendar.MONTH) >= month || selectedYear < calendar.get(Calendar.YEAR)
            // The selected month gets the primary colour even when disabled; other months get the
            // normal or the disabled text colour.
            if (selectedMonth == month) {
                setTextColor(ContextCompat.getColor(view.context, R.color.primaryColor))
            } else if (isEnabled) {
                setTextColor(ContextCompat.getColor(view.context, R.color.primaryTextColor))
            } else if (!isEnabled) {
                setTextColor(ContextCompat.getColor(view.context, R.color.primaryTextColorDisabled))
            }
            // The pressed state marks the selection, so only the selected month's button is
            // pressed.
            isPressed = (selectedMonth == month)
            dispatchSetPressed(isPressed)
            if (setOnClick)
                this.setOnClickListener {
                    // A click vibrates with the pattern 0, 20, stores the month and redraws all
                    // twelve buttons against the current date.
                    view.context.vibrate(longArrayOf(0, 20))
                    selectedMonth = month
                    initButtons()
                }
        }
    }
    /**
     * Label uses the "MMMM" pattern on the first day of the given month in the current year.
     */
    private fun getMonthText(month: Int): CharSequence = Calendar.getInstance().run {
        set(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.MONTH, month)
        "MMMM".formattedDate(time)
    }

}
