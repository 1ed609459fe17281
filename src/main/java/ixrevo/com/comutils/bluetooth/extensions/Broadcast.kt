/*
 * Routes broadcast sends and receiver registrations through the application context. Each sent
 * intent is pinned to the caller's package, and ContextCompat gets an explicit exported or
 * not-exported flag. registerLocalContextNotExportedReceiver is the exception: it registers on the
 * calling context itself. The last four functions repeat the extensions as plain functions that
 * take the Context first.
 */
package ixrevo.com.comutils.bluetooth.extensions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.core.content.ContextCompat

internal fun Context.sendIxrevoBroadcast(intent: Intent) {
    applicationContext.apply {
        // setPackage limits delivery to receivers in this app's package.
        intent.setPackage(this@sendIxrevoBroadcast.packageName)
        sendBroadcast(intent)
    }
}

internal fun Context.registerIxrevoNotExportedReceiver(
    broadcastReceiver: BroadcastReceiver,
    intent: IntentFilter
) {
    ContextCompat.registerReceiver(
        applicationContext, broadcastReceiver, intent,
        ContextCompat.RECEIVER_NOT_EXPORTED
    )
}

internal fun Context.registerIxrevoExportedReceiver(
    broadcastReceiver: BroadcastReceiver,
    intent: IntentFilter
) {
    ContextCompat.registerReceiver(applicationContext, broadcastReceiver, intent, ContextCompat.RECEIVER_EXPORTED)
}

internal fun Context.registerLocalContextNotExportedReceiver(
    broadcastReceiver: BroadcastReceiver,
    intent: IntentFilter
) {
    // Registers on this context rather than applicationContext, so the registration lives only as
    // long as this context.
    ContextCompat.registerReceiver(this, broadcastReceiver, intent, ContextCompat.RECEIVER_NOT_EXPORTED)
}

internal fun Context.unregisterIxrevoBroadcastReceiver(broadcastReceiver: BroadcastReceiver) {
    applicationContext.unregisterReceiver(broadcastReceiver)
}

/**
 * JvmName is required because each extension compiles to a static method with the same JVM
 * signature as its plain twin, and the two would clash.
 */
@JvmName("sendIxrevoBroadcastFrom") internal fun sendIxrevoBroadcast(context: Context, intent: Intent) = context.sendIxrevoBroadcast(intent)
@JvmName("registerIxrevoNotExportedReceiverOn") internal fun registerIxrevoNotExportedReceiver(context: Context, broadcastReceiver: BroadcastReceiver, intent: IntentFilter) = context.registerIxrevoNotExportedReceiver(broadcastReceiver, intent)
@JvmName("registerLocalContextNotExportedReceiverOn") internal fun registerLocalContextNotExportedReceiver(context: Context, broadcastReceiver: BroadcastReceiver, intent: IntentFilter) = context.registerLocalContextNotExportedReceiver(broadcastReceiver, intent)
@JvmName("unregisterIxrevoBroadcastReceiverFrom") internal fun unregisterIxrevoBroadcastReceiver(context: Context, broadcastReceiver: BroadcastReceiver) = context.unregisterIxrevoBroadcastReceiver(broadcastReceiver)
