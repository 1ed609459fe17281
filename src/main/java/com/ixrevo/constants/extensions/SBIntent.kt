/*
 * Wraps Android intent plumbing in extensions: each launcher builds an explicit Intent for the
 * reified class T, runs the caller's init lambda on it, then starts it. putObject and
 * getObjectExtra/getObject pass objects as Gson JSON strings under a key, so the reader must ask
 * for the type the writer stored. returnData and returnDataAndFinish build the reply Intent sent
 * back to the caller.
 */
package com.ixrevo.constants.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

//Activities & Services
// Starts activity T from this activity, bringing an existing instance to the top
inline fun <reified T : Any> Activity.launchActivity(
    requestCode: Int = -1,
    init: Intent.() -> Unit = {},
    options: Bundle? = null,
) {
    val intent = Intent(this, T::class.java)
    // CLEAR_TOP with SINGLE_TOP reuses an existing T in the task instead of stacking a copy; init
    // runs afterwards and may change these flags.
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
        Intent.FLAG_ACTIVITY_SINGLE_TOP
    intent.init()
    // With the default requestCode of -1, no result comes back, as with a plain start.
    startActivityForResult(intent, requestCode, options)
}

// Starts activity T and then finishes this activity
inline fun <reified T : Any> Activity.launchActivityAndFinishPresentActivity(
    requestCode: Int = -1,
    options: Bundle? = null,
    init: Intent.() -> Unit = {},
) {
    val intent = Intent(this, T::class.java)
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
        Intent.FLAG_ACTIVITY_SINGLE_TOP
    intent.init()
    startActivityForResult(intent, requestCode, options)
    // Finishing after the start removes this activity from the back stack.
    this.finish()
}

inline fun <reified T : Any> Activity.launchService(
    init: Intent.() -> Unit = {},
) {
    val intent = Intent(this, T::class.java)
    intent.init()
    startService(intent)
}

inline fun <reified T : Any> Activity.stopService() {
    val intent = Intent(this, T::class.java)
    stopService(intent)
}

// The receiver must be an Activity
inline fun <reified T : Any> Context.launchActivity(
    requestCode: Int = -1,
    options: Bundle? = null,
    init: Intent.() -> Unit = {},
) {
    // The cast throws ClassCastException if this Context is not an Activity.
    val activity = this as Activity
    val intent = Intent(activity, T::class.java)
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
        Intent.FLAG_ACTIVITY_SINGLE_TOP
    intent.init()
    activity.startActivityForResult(intent, requestCode, options)
}

inline fun <reified T : Any> Context.launchActivityForResult(
    requestCode: Int = -1,
    options: Bundle? = null,
    init: Intent.() -> Unit = {},
) {
    val activity = this as Activity
    val intent = Intent(activity, T::class.java)
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
        Intent.FLAG_ACTIVITY_SINGLE_TOP
    intent.init()
    activity.startActivityForResult(intent, requestCode, options)
}

inline fun <reified T : Any> Context.stopService() {
    val activity = this as Activity
    val intent = Intent(activity, T::class.java)
    activity.stopService(intent)
}

inline fun <reified T : Any> Context.launchService(
    init: Intent.() -> Unit = {},
) {
    val activity = this as Activity
    val intent = Intent(activity, T::class.java)
    intent.init()
    activity.startService(intent)
}

inline fun <reified T : Any> Fragment.launchActivity(
    requestCode: Int = -1,
    options: Bundle? = null,
    init: Intent.() -> Unit = {},
) {
    // No CLEAR_TOP or SINGLE_TOP flags here, unlike the Activity variants; results reach this
    // fragment.
    val intent = Intent(this.context, T::class.java)
    intent.init()
    startActivityForResult(intent, requestCode, options)
}

fun Intent.putObject(name: String, value: Any) {
    // Stored as a String extra; read back with getObjectExtra and the same key.
    this.putExtra(name, Gson().toJson(value))
}

inline fun <reified T> Intent.getObjectExtra(name: String): T? {
    // The anonymous TypeToken subclass keeps T's full generic type, such as List<Foo>, which
    // erasure would otherwise drop.
    return Gson().fromJson(this.getStringExtra(name), object : TypeToken<T>() {}.type)
}

inline fun <reified T> Bundle.getObject(name: String): T? {
    return Gson().fromJson(this.getString(name), object : TypeToken<T>() {}.type)
}

fun Bundle.putObject(name: String, value: Any) {
    this.putString(name, Gson().toJson(value))
}

/**
 * Sets RESULT_OK but leaves the activity open; a later setResult replaces it.
 */
fun Activity.returnData(init: Intent.() -> Unit = {}) {
    val intent = Intent()
    intent.init()
    this.setResult(Activity.RESULT_OK, intent)
}

fun Activity.returnDataAndFinish(result: Int = Activity.RESULT_OK, init: Intent.() -> Unit = {}) {
    val intent = Intent()
    intent.init()
    this.setResult(result, intent)
    this.finish()
}

fun Context.openURL(url: String) {
    this.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

fun Context.shareText(text: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
    }
    // The chooser forces the share sheet even when a default app for text/plain is set.
    this.startActivity(Intent.createChooser(intent, "Partager"))
}
