/*
 * Caches localized UI strings, plus two date format patterns, as properties of one object. Every
 * string is read from MyApp.resourses once, when the object is first accessed, so resources must
 * be ready by then. Later locale changes do not update these values.
 */
package com.ixrevo.constants

import com.ixrevo.MyApp
import com.ixrevo.watcher.R

object Localizations {
    val daily: String = MyApp.resourses.getString(R.string.daily)
    val weekly: String = MyApp.resourses.getString(R.string.weekly)
    val monthly: String = MyApp.resourses.getString(R.string.monthly)
    val nbCigarettes: String = MyApp.resourses.getString(R.string.nb_cig)
    val wearingHandSide: String = MyApp.resourses.getString(R.string.wearing_hand_side)
    val leftBtnSel: String = MyApp.resourses.getString(R.string.left_btn_sel)
    val rightBtnOf: String = MyApp.resourses.getString(R.string.right_btn_of)
    val leftBtnOf: String = MyApp.resourses.getString(R.string.left_btn_of)
    val rightBtnSel: String = MyApp.resourses.getString(R.string.right_btn_sel)
    /**
     * These are literal patterns, not resources, so they stay the same in every locale. The first
     * is numeric year-month-day. The display form shows the year, the abbreviated month name and
     * the unpadded day.
     */
    val date_Y_M_D: String = "yyyy-MM-dd"
    val date_Y_M_D_DISPLAY: String = "yyyy MMM d"
    val cigarettes: String = MyApp.resourses.getString(R.string.cigarettes)
    /**
     * Reads the mobility string resource.
     */
    val steps: String = MyApp.resourses.getString(R.string.mobility)
    val medication: String = MyApp.resourses.getString(R.string.medication)
    val hours: String = MyApp.resourses.getString(R.string.hours)
    val devicePairedSuccess: String = MyApp.resourses.getString(R.string.device_paired_success)
}
