/*
 * Catalogue of supported Bluetooth peripherals, each constant pairing a UUID string with an
 * optional device name. Exhaustive when expressions derive the matching EMDevice, the pairing
 * image, the instruction text, a display title and a brand label. Lookup goes through the
 * companion init overloads, which scan all constants and return null when none matches. A new
 * constant must be added to every when here, since none has an else branch.
 */
package com.ixrevo.managers.ble.Constants

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan

import androidx.core.content.ContextCompat

import com.ixrevo.MyApp
import com.ixrevo.managers.bleManager.CoreBLE.EMDevice
import com.ixrevo.watcher.R

import java.util.UUID

/**
 * Only the two last constants set deviceName; the rest keep null. Values mix upper- and lowercase
 * letters, which matters for the two init overloads.
 */
enum class BLEDevice(val value: String, val deviceName:String? = null) {
    WS("23434100-1FE4-1EFF-80CB-00FF78297D8B"),
    BP("00001810-0000-1000-8000-00805F9B34FB"),
    WS_INDIE("0000181D-0000-1000-8000-00805F9B34FB"),
    INDIE_PULSE_OXIMETER("00001822-0000-1000-8000-00805F9B34FB"),
    AND_PULSE_OXIMETER("0000FF12-0000-1000-8000-00805F9B34FB"),
    INDIE_GLUCOMETER("0000FFF0-0000-1000-8000-00805F9B34FB"),
    WS_HESLEY("0000FFB0-0000-1000-8000-00805F9B34FB"),
    ONETOUCH_VERIO_REFLECT_GLUCOMETER("af9df7a1-e595-11e3-96b4-0002a5d5c51b", "OneTouch"),
    ACCUCHEK_GUIDE_GLUCOMETER("00001808-0000-1000-8000-00805f9b34fb", "meter+");

    /**
     * Maps one-to-one onto the EMDevice constant of the same name.
     */
    val emDevice: EMDevice get() {
        return when (this) {
            WS -> EMDevice.WS
            BP -> EMDevice.BP
            WS_INDIE -> EMDevice.WS_INDIE
            INDIE_PULSE_OXIMETER -> EMDevice.INDIE_PULSE_OXIMETER
            AND_PULSE_OXIMETER -> EMDevice.AND_PULSE_OXIMETER
            INDIE_GLUCOMETER -> EMDevice.INDIE_GLUCOMETER
            WS_HESLEY -> EMDevice.WS_HESLEY
            ONETOUCH_VERIO_REFLECT_GLUCOMETER -> EMDevice.ONETOUCH_VERIO_REFLECT_GLUCOMETER
            ACCUCHEK_GUIDE_GLUCOMETER -> EMDevice.ACCUCHEK_GUIDE_GLUCOMETER
        }
    }


    /**
     * The three WS variants share one image, as do the oximeters and the glucometers; each read
     * loads a fresh drawable through MyApp.instance.
     */
    val drawable: Drawable? get() {
        return when (this) {
            WS, WS_INDIE, WS_HESLEY -> ContextCompat.getDrawable(MyApp.instance, R.drawable.ws_pairing)
            BP -> ContextCompat.getDrawable(MyApp.instance, R.drawable.bp_pairing)
            INDIE_PULSE_OXIMETER, AND_PULSE_OXIMETER -> ContextCompat.getDrawable(MyApp.instance, R.drawable.pulse_oximeter)
            INDIE_GLUCOMETER, ONETOUCH_VERIO_REFLECT_GLUCOMETER, ACCUCHEK_GUIDE_GLUCOMETER -> ContextCompat.getDrawable(MyApp.instance, R.drawable.glucometer)
        }
    }


    /**
     * Returns a plain String for every device except the Accu-Chek, which gets a SpannableString
     * with part of its text in bold.
     */
    fun instruction(context: Context): CharSequence {
        return when (this) {
            WS -> context.getString(R.string.ws_instruction)
            BP -> context.getString(R.string.bp_instruction)
            WS_INDIE -> context.getString(R.string.ws_indie_instruction)
            INDIE_PULSE_OXIMETER, AND_PULSE_OXIMETER -> context.getString(R.string.oximeter_instruction)
            INDIE_GLUCOMETER -> context.getString(R.string.gluco_indie_instruction)
            WS_HESLEY -> context.getString(R.string.in_pairing)
            ONETOUCH_VERIO_REFLECT_GLUCOMETER -> context.getString(R.string.onetouch_glucometer_instructions)
            ACCUCHEK_GUIDE_GLUCOMETER -> {
                val message = context.getString(R.string.accu_chek_instructions)
                // Bold runs from just after the first blank line up to the second. For
                // "A\n\nB\n\nC" the first search gives 1, so firstSpan is 3, and the second gives
                // 4, so only "B" is bold. The resource text must hold two blank lines; otherwise
                // secondSpan is -1 and setSpan throws.
                val firstSpan = message.indexOf("\n\n", 0) + 2
                val secondSpan = message.indexOf("\n\n", firstSpan)
                // The indices were computed on message, so they fit only because this reads the
                // same resource again.
                val boldText = SpannableString(context.getString(R.string.accu_chek_instructions))
                boldText.setSpan(StyleSpan(Typeface.BOLD), firstSpan, secondSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                boldText
            }
        }
    }

    /**
     * Titles are fixed English strings, not string resources, so they are not localised.
     */
    val title: String? get() {
        return when (this) {
            WS, WS_INDIE, WS_HESLEY -> "Weight scale"
            BP -> "Blood pressure"
            INDIE_PULSE_OXIMETER, AND_PULSE_OXIMETER -> "Pulse oximeter"
            INDIE_GLUCOMETER, ONETOUCH_VERIO_REFLECT_GLUCOMETER, ACCUCHEK_GUIDE_GLUCOMETER -> "Glucometer"
        }
    }

    val brand: String? get() {
        return when (this) {
            WS, BP, AND_PULSE_OXIMETER -> "A&D"
            WS_INDIE -> "Indie"
            INDIE_PULSE_OXIMETER -> "ChoiceMMed"
            INDIE_GLUCOMETER -> "Oh'Care Lite"
            WS_HESLEY -> "Swan - Hesley"
            ONETOUCH_VERIO_REFLECT_GLUCOMETER -> "LifeScan OneTouch"
            ACCUCHEK_GUIDE_GLUCOMETER -> "Roche Accu-Chek Guide"
        }
    }

    companion object {
        @JvmStatic
        fun init(value: String):BLEDevice?{
            for (item in BLEDevice.values()) {
                if (item.value == value) {
                    return item
                }
            }
            return null
        }

        @JvmStatic
        fun init(uuid: UUID):BLEDevice?{
            for (item in BLEDevice.values()) {
                if (item.value.equals(uuid.toString(),true)) {
                    return item
                }
            }
            return null
        }
    }
}
