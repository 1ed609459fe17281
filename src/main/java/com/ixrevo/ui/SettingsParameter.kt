/*
 * Models one row of a settings screen. Each abstract subclass fixes the kind of control and its
 * display data, and a concrete row supplies store to persist the value. When a value is picked,
 * onValueSelected records it in answer and stores it. The companion maps the integer row-type
 * constants to their line layouts.
 */
package com.ixrevo.ui

import android.Manifest
import com.ixrevo.watcher.R

/**
 * enabled defaults to true and dependedSetting to -1. The subclasses pass only title, so they keep
 * both defaults, although enabled can be changed later because it is a var.
 */
sealed class SettingsParameter(open val title: String, var enabled:Boolean = true, open val dependedSetting: Int = -1) {

    companion object {
        /**
         * SECTION and SLIDER share the slider layout. Any value not listed returns -1, so callers
         * must check the result before inflating a layout.
         */
        fun resourceIdByType(type: Int): Int {
            return when (type) {
                SWITCH -> R.layout.settings_line_switch
                CHECKBOX -> R.layout.settings_line_check_box
                TWO_VALUES -> R.layout.settings_line_two_choise
                SPINNER -> R.layout.settings_line_spinner
                EDIT -> R.layout.settings_line_number_input
                ACTION -> R.layout.settings_line_action
                SECTION,
                SLIDER -> R.layout.settings_line_slider_input
                else -> -1
            }
        }

        /**
         * Holds the coarse and fine location permissions as a String array, ready to pass to a
         * permission request.
         */
        val locationPermissions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION).filterNotNull().toTypedArray()

        const val TAG = "AppPreferencesActivity"
        const val SWITCH = 1
        const val CHECKBOX = 2
        const val TWO_VALUES = 3
        const val SPINNER = 4
        const val EDIT = 5
        const val ACTION = 6
        const val ACTION_DRAWABLE = 9
        const val SLIDER = 7
        const val SECTION = 8

        const val LOCATION_PERMISSIONS_REQUEST = 5555
        const val CALENDAR_PERMISSIONS_REQUEST = 5556
    }

    var answer: String? = null

    /**
     * answer is set before store so that store can persist it, and onPostUpdate runs last, after
     * the value is stored.
     */
    open fun onValueSelected(newValue: String, onPostUpdate: () -> Unit = {}) {
        answer = newValue
        store()
        onPostUpdate()
    }

    abstract fun store()

    abstract class SwitchSettings(override val title: String, val requiresPermission: Array<String>? = null) : SettingsParameter(title)
    abstract class CheckBoxSettings(override val title: String) : SettingsParameter(title)
    /**
     * The descriptions default to the raw values, so TwoChoices(t, "a", "b") shows "a" and "b".
     */
    abstract class TwoChoices(override val title: String, val value1: String, val value2: String, val value1description: String = value1, val value2description: String = value2) : SettingsParameter(title)
    abstract class SpinnerSettings(override val title: String, val values: Array<String>) : SettingsParameter(title)
    abstract class NumberTextInput(override val title: String, var numCategory : String = "", val desc:String? = null) : SettingsParameter(title)
    abstract class SliderSettings(override val title: String, val maxValue: Int ) : SettingsParameter(title)

    abstract class ActionSettings(override val title: String, var actonName: String = "", val btnDesc: String? = null) : SettingsParameter(title)
    abstract class ActionSettingsDrawable(override val title: String, val drawableRes: Int) : SettingsParameter(title)

    abstract class Section(override val title: String) : SettingsParameter(title)
}
