/*
 * Collects stand-alone helpers that Android code calls directly. They cover logging through
 * Logger, rounding, toasts and main-thread posting, byte-array parsing, CRC and gzip, default
 * preferences, permission checks, date and time-zone text, dp-to-pixel scaling, keyboard hiding,
 * vibration and service lookup. They share no state. Several helpers come in pairs, with a
 * receiver form and a plain-argument form under a separate JvmName, and one form of each pair just
 * forwards to the other.
 */
package ixrevo.com.comutils.extensions

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.preference.PreferenceManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.zip.CRC32
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlin.math.pow
import kotlin.math.roundToInt
import ixrevo.com.comutils.logger.Logger

/**
 * Every log helper ignores its receiver and forwards tag, message and the file flag to Logger.
 */
fun Any.logd(tag: String = "ComUtils", message: String, isPrintToFile: Boolean = true) {
    Logger.d(tag, message, isPrintToFile)
}

fun Any.logi(tag: String = "ComUtils", message: String, isPrintToFile: Boolean = true) {
    Logger.i(tag, message, isPrintToFile)
}
/**
 * Passes no file flag, so the default of true applies.
 */
fun logi(any: Any, tag: String, message: String) = any.logi(tag, message)

fun Any.loge(tag: String = "ComUtils", message: String, isPrintToFile: Boolean = true) {
    Logger.e(tag, message, isPrintToFile)
}

fun Any.logw(tag: String = "ComUtils", message: String, isPrintToFile: Boolean = true) {
    Logger.w(tag, message, isPrintToFile)
}

fun Double.cutDecimals() = this.cutDecimals(0)

/**
 * Scales, rounds to the nearest Int and scales back, so 3.14159 with 2 gives 314.159, then 314,
 * then 3.14; the result is a Double.
 */
fun Double.cutDecimals(numOfDecimals: Int = 0) = (this * 10.0.pow(numOfDecimals)).roundToInt() / 10.0.pow(numOfDecimals)

/**
 * The Float is widened by the Double multiplication, so this also returns a Double.
 */
fun Float.cutDecimals(numOfDecimals: Int) = (this * 10.0.pow(numOfDecimals)).roundToInt() / 10.0.pow(numOfDecimals)

/**
 * Posting to the main looper lets any thread call this; the toast shows later, not before the call
 * returns.
 */
fun Context.toast(text: String, duration: Int = Toast.LENGTH_SHORT) = Handler(Looper.getMainLooper()).post { Toast.makeText(this, text, duration).show() }

/**
 * Unlike toast, this builds and shows the toast on the calling thread.
 */
fun Context.shortToast(text: String) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
@JvmName("shortToastOn") fun shortToast(context: Context, text: String) = context.shortToast(text)

/**
 * Each byte becomes the char with that code, so the ASCII digits "42" parse to 42, and any
 * non-numeric text gives null.
 */
fun ByteArray.toIntOrNull(): Int? {
    var charString = ""
    for (b in this) {
        val c = b.toInt().toChar()
        charString += c
    }
    return charString.toIntOrNull()
}

/**
 * CRC32.value is the unsigned 32-bit checksum held in a Long, so the text is a decimal number from
 * 0 to 4294967295.
 */
fun ByteArray.checkSum(): String {
    val crc32 = CRC32()
    crc32.update(this)
    return "${crc32.value}"
}

fun Any.executeOnUiThread(runnable: () -> Unit) {
    Handler(Looper.getMainLooper()).post(runnable)
}

@Throws(IOException::class)
fun ByteArray.zip(): ByteArray {
    val out = ByteArrayOutputStream()
    val gzip = GZIPOutputStream(out)
    gzip.write(this)
    // Closing the gzip stream writes its trailer into out; reading out before this would give an
    // incomplete archive.
    gzip.close()
    out.close()
    return out.toByteArray()
}

fun ByteArray.unzip(): ByteArray {
    var temp = 0
    val gunzip = GZIPInputStream(ByteArrayInputStream(this))
    val output = ByteArrayOutputStream()
    // Reads one byte at a time until read returns -1 at end of stream, and never writes the -1
    // itself.
    while (temp != -1) {
        temp = gunzip.read()
        if (temp != -1) output.write(temp)
    }
    gunzip.close()
    output.close()
    return output.toByteArray()
}

/**
 * Each access opens a new Editor, so changes must be applied or committed on the same instance
 * they were made on.
 */
val Context.editor: SharedPreferences.Editor
    get() = PreferenceManager.getDefaultSharedPreferences(this).edit()

val Context.prefs: SharedPreferences
    get() = PreferenceManager.getDefaultSharedPreferences(this)

@JvmName("editorOf") fun Context.getEditor() = editor
@JvmName("prefsOf") fun Context.getPrefs() = prefs

/**
 * Stops at the first permission that is not granted; an empty array yields true.
 */
fun hasAllPermissions(permissions: Array<String>, context: Context): Boolean {
    for (permission in permissions) {
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
            return false
    }
    return true
}
@JvmName("hasAllPermissionsOf") fun Array<String>.hasAllPermissions(context: Context) = hasAllPermissions(this, context)

/**
 * Keeps the input order, and a duplicate that is not granted appears twice.
 */
fun getMissingPermissionsList(permissions: Array<String>, context: Context): ArrayList<String> {
    val missingPermissions = ArrayList<String>()
    for (permission in permissions) {
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
            missingPermissions.add(permission)
    }
    return missingPermissions
}


fun formattedDate(format: String) = formattedDate(format, Calendar.getInstance().time)

/**
 * Uses the device's default locale, so month and day names follow the user's language.
 */
fun formattedDate(format: String, time: Date?): String = SimpleDateFormat(format, Locale.getDefault()).format(time)
@JvmName("formattedDateOf") fun String.formattedDate(time: Date?) = formattedDate(this, time)

/**
 * Converts dp to pixels by display density; at density 2.0, 16 becomes 32.
 */
fun Float.toPixel(context: Context) = this * context.resources.displayMetrics.density

/**
 * Rounds to the nearest pixel, so 3 at density 1.5 gives 4.5, which rounds to 5.
 */
fun Int.toPixel(context: Context) = (this * context.resources.displayMetrics.density).roundToInt()

fun Activity.hideSoftKeyboard() {
    val view = currentFocus ?: View(this) //the keyboard can be 'attached' to any view, using your activity's one in this case
    val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}
@JvmName("hideSoftKeyboardOf") fun hideSoftKeyboard(activity: Activity) = activity.hideSoftKeyboard()

fun isPatientFlavor() = false

fun isCaretakerFlavor() = true

/**
 * Logs before throwing, and the exception message joins tag and text with a colon.
 */
fun fail(tag: String = "IllegalArgumentException failure", errorMessage: String): Nothing {
    Logger.e(tag, errorMessage)
    throw IllegalArgumentException("$tag:$errorMessage")
}

/**
 * Delegates to the two-argument form with end set to the last index.
 */
fun ByteArray.split(start: Int) = split(start, size - 1)
// end is inclusive
fun ByteArray.split(start: Int, end: Int = size - 1) = sliceArray(start..end)

fun Boolean.toByte() = if (this) 1.toByte() else 0.toByte()

/**
 * Compares with >=, so it is also true when SDK_INT equals version.
 */
fun isVersionAbove(version: Int) = Build.VERSION.SDK_INT >= version

@JvmName("vibrateOn") fun Context.vibrate(mVibratePattern: LongArray) = vibrate(this, mVibratePattern)

/**
 * The vibration is posted to the main looper, so it runs after this call returns.
 */
fun vibrate(context: Context, mVibratePattern: LongArray) {
    val v = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    Handler(Looper.getMainLooper()).post {
        if (isVersionAbove(Build.VERSION_CODES.O)) {
            v?.let {
                // These six amplitudes alternate silence and default strength, and createWaveform
                // pairs them index by index with the pattern's timings.
                val amplitudes = intArrayOf(0, VibrationEffect.DEFAULT_AMPLITUDE, 0, VibrationEffect.DEFAULT_AMPLITUDE, 0, VibrationEffect.DEFAULT_AMPLITUDE);
                if (v.hasAmplitudeControl()) {
                    // A repeat index of -1 plays the waveform once.
                    it.vibrate(VibrationEffect.createWaveform(mVibratePattern, amplitudes, -1))
                } else {
                    //deprecated in API 26
                    it.vibrate(mVibratePattern, -1)
                }
            }
        } else {
            //deprecated in API 26
            v?.vibrate(mVibratePattern, -1)
        }
    }
}

/**
 * Formats the current time with pattern "Z", which yields the RFC 822 offset, such as +0100.
 */
fun getTimeZone() = formattedDate("Z")
@get:JvmName("timeZoneValue") val timeZone: String get() = getTimeZone()

fun getTimeZoneID() = TimeZone.getDefault().id

@JvmName("isMyServiceRunningOn") fun Context.isMyServiceRunning(serviceClass: Class<*>) = isMyServiceRunning(this, serviceClass)

fun isMyServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // Integer.MAX_VALUE asks for every running service, and matching is by fully qualified class
    // name.
    for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
        if (serviceClass.name == service.service.className) {
            return true
        }
    }
    return false
}
