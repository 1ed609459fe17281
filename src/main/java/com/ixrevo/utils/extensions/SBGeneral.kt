/*
 * Helpers for the statistics screens: a network check, weight and glucose unit conversion, and
 * lookups from a statistic type to its BLE devices, brand question, title and unit label. The
 * lookups are separate `when` blocks over the same enums. A new constant must be added to each
 * block that has no else branch, while the blocks that have one fall back without warning.
 */
package com.ixrevo.utils.extensions

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper

import com.ixrevo.configuration.Configuration
import com.ixrevo.managers.ble.Constants.BLEDevice
import com.ixrevo.services.model.AppStatisticsTypeUnits
import com.ixrevo.services.model.GlucometerUnits
import com.ixrevo.services.model.StatisticsMenuConfig
import com.ixrevo.services.model.UserAppStatisticsTypes
import com.ixrevo.services.model.WeightUnits
import com.ixrevo.watcher.R

import java.util.Locale
import java.util.NoSuchElementException

/**
 * Returns true only when the active network has a cellular, Wi-Fi or Ethernet transport. With no
 * capabilities the inner run is skipped and the result stays false. Other transports alone also
 * give false, and the check does not test whether the internet is actually reachable.
 */
fun Context.isOnline(): Boolean {
    var result = false
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    connectivityManager.run {
        getNetworkCapabilities(activeNetwork)?.run {
            if (hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) result = true
            if (hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) result = true
            if (hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) result = true
        }
    }
    return result
}

/**
 * Converts only when the units differ, and the source unit picks the factor: 10 LBS gives 10 ×
 * 0.453592 = 4.53592 KG, and 2 KG gives about 4.409 LBS. The math runs in Double and is narrowed
 * to Float.
 */
fun convertedWeightMeasurement(
    valueUnit: WeightUnits,
    userUnits: WeightUnits,
    value: Float,
): Float =
    if (valueUnit != userUnits) {
        if (valueUnit == WeightUnits.LBS) {
            (value * 0.453592).toFloat()
        } else {
            (value * 2.2046244201837775).toFloat()
        }
    } else {
        value
    }

/**
 * Uses a factor of 18: a reading of 180 MG_DL becomes 10 for a MMOL_L user, and 5.5 MMOL_L becomes
 * 99 for a MG_DL user.
 */
fun convertedGlucoMeasurement(
    valueUnit: GlucometerUnits,
    userUnits: GlucometerUnits,
    value: Float,
): Float? =
    if (valueUnit != userUnits) {
        if (valueUnit == GlucometerUnits.MG_DL) {
            value / 18
        } else {
            value * 18
        }
    } else {
        value
    }

fun UserAppStatisticsTypes.getStatType() = try {
    // Lowercasing with Locale.ROOT keeps the lookup independent of the device language. When the
    // lookup throws NoSuchElementException, the result is null.
    StatisticsMenuConfig.StatType.init(statisticsType.lowercase(Locale.ROOT)).get()
} catch (e: NoSuchElementException) {
    null
}

fun StatisticsMenuConfig.StatType.getBleDevices(): List<BLEDevice> {
    return when (this) {
        StatisticsMenuConfig.StatType.WEIGHT -> {
            // listOfNotNull drops the null entry. Weight therefore yields two devices, or three
            // when the kitchen scale flag is on, in the listed order. The flag is read on every
            // call.
            listOfNotNull(
                BLEDevice.WS,
                if (Configuration.getInstance().generealConfig.isKitchenScaleEnabled) BLEDevice.WS_HESLEY else null,
                BLEDevice.WS_INDIE
            )
        }
        StatisticsMenuConfig.StatType.BLOOD_PRESSURE -> {
            listOf(BLEDevice.BP)
        }
        StatisticsMenuConfig.StatType.SPO2 -> {
            listOf(BLEDevice.INDIE_PULSE_OXIMETER, BLEDevice.AND_PULSE_OXIMETER)
        }
        StatisticsMenuConfig.StatType.GLUCOMETER -> {
            listOf(BLEDevice.INDIE_GLUCOMETER, BLEDevice.ACCUCHEK_GUIDE_GLUCOMETER)
        }
        else -> {
            // Types not listed above, such as SLEEP or STEPS, get an empty list.
            listOf()
        }
    }
}

fun StatisticsMenuConfig.StatType.getWhatBrandStr(): Int {
    return when (this) {
        StatisticsMenuConfig.StatType.WEIGHT -> {
            R.string.what_scale_brand
        }
        StatisticsMenuConfig.StatType.SPO2 -> {
            R.string.what_brand_spo2
        }
        StatisticsMenuConfig.StatType.GLUCOMETER -> {
            R.string.what_glucometer_brand
        }
        else -> {
            // BLOOD_PRESSURE and every other unlisted type fall back to the platform's generic
            // unknown-name string.
            android.R.string.unknownName
        }
    }
}

fun StatisticsMenuConfig.StatType.title(context: Context): String {
    // There is no else branch, so a new StatType constant will not compile until it has a title
    // here.
    return when (this) {
        StatisticsMenuConfig.StatType.WEIGHT -> context.getString(R.string.weight)
        StatisticsMenuConfig.StatType.BLOOD_PRESSURE -> context.getString(R.string.blood_pressure)
        StatisticsMenuConfig.StatType.SPO2 -> context.getString(R.string.spo2)
        StatisticsMenuConfig.StatType.GLUCOMETER -> context.getString(R.string.glucometer)
        StatisticsMenuConfig.StatType.SMOKING -> context.getString(R.string.smoking)
        StatisticsMenuConfig.StatType.SLEEP -> context.getString(R.string.sleep)
        StatisticsMenuConfig.StatType.STEPS -> context.getString(R.string.mobility)
        StatisticsMenuConfig.StatType.LIQUIDS -> context.getString(R.string.fluid_intake)
        StatisticsMenuConfig.StatType.MEDICATION -> context.getString(R.string.medication)
        StatisticsMenuConfig.StatType.PULSE -> context.getString(R.string.pulse)
        StatisticsMenuConfig.StatType.SLEEP_QUALITY -> context.getString(R.string.sleep_quality)
        StatisticsMenuConfig.StatType.HEARTRATE -> context.getString(R.string.heartrate)
    }
}

fun AppStatisticsTypeUnits.formattedValue(context: Context) =
    when (this) {
        AppStatisticsTypeUnits.KG -> "Kg"
        AppStatisticsTypeUnits.LBS -> "lbs"
        AppStatisticsTypeUnits.MMHG -> "mmHg"
        AppStatisticsTypeUnits.KPA -> "kPa"
        AppStatisticsTypeUnits.BPM -> "bpm"
        AppStatisticsTypeUnits.STEPS -> context.getString(R.string.mobility).lowercase()
        AppStatisticsTypeUnits.HOURS -> context.getString(R.string.hours).lowercase()
        AppStatisticsTypeUnits.CUPS -> context.getString(R.string.cups).lowercase()
        AppStatisticsTypeUnits.PERCENT -> "%"
        AppStatisticsTypeUnits.CIGARETTES -> context.getString(R.string.cigarettes).lowercase()
        AppStatisticsTypeUnits.CELSIUS -> "°C"
        AppStatisticsTypeUnits.FAHRENHEIT -> "°F"
        AppStatisticsTypeUnits.MG_DL -> "mg/dl"
        AppStatisticsTypeUnits.MMOL_L -> "mmol/l"
        AppStatisticsTypeUnits.TIMES -> ""
    }

fun ui(action: () -> Unit) {
    // Each call creates a new main-looper Handler and always queues the action, so a caller
    // already on the main thread still runs it later rather than inline.
    Handler(Looper.getMainLooper()).post { action() }
}

/** Caretaker build: always true. */
fun isCaretakerFlavor(): Boolean {
    return true
}

/** Caretaker build: always false. */
fun isPatientFlavor(): Boolean {
    return false
}
