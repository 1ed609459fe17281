/*
 * Runs an in-app publish-subscribe channel on broadcasts. A notification key's string becomes the
 * Intent action, and an optional payload travels as one extra under a fixed name. Posting goes
 * through sendIxrevoBroadcast. Observing registers a not-exported receiver filtered on the same
 * action string, so a receiver only gets posts with a matching key. The lambda form of addObserver
 * reads the extra back as JSON into a String-keyed map, which post builds from NCUserInfoKey
 * entries.
 */
package com.ixrevo.utils.notificationcenter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrevo.constants.extensions.putObject

import ixrevo.com.comutils.bluetooth.extensions.registerIxrevoNotExportedReceiver
import ixrevo.com.comutils.bluetooth.extensions.sendIxrevoBroadcast

object NotificationCenter {
    /**
     * Extra name shared by both post methods and the lambda observer, so payloads are written and
     * read under the same name.
     */
    private val userInfoKey = "UIK"

    fun addObserver(
        context: Context,
        notification: NCUserKey,
        action: (Map<String, Any?>) -> Unit
    ) {
        // The receiver is created inline and not returned. Only the BroadcastReceiver overload
        // leaves the caller a handle to pass to removeObserver.
        context.registerIxrevoNotExportedReceiver(
            object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    // An intent with no extras gives an empty map. Otherwise the extra is parsed
                    // as JSON, and any JSON number decodes as Double, e.g. a posted 5 arrives as
                    // 5.0.
                    val userInfo: Map<String,Any?> = intent?.extras?.let {
                        val json = it.getString(userInfoKey)
                        val mapType = object : TypeToken<Map<String, Any?>>() {}.type
                        Gson().fromJson<Map<String, Any?>>(json, mapType) as Map<String, Any?>
                    } ?: emptyMap()
                    action(userInfo)
                }
            },
            IntentFilter(notification.key)
        )
    }

    fun addObserver(
        context: Context,
        notification: NCUserKey,
        responseHandler: BroadcastReceiver
    ) {
        // The caller keeps responseHandler and must pass that same instance to removeObserver to
        // stop delivery.
        ContextCompat.registerReceiver(
            context,
            responseHandler,
            IntentFilter(notification.key),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    fun removeObserver(context: Context,
                       responseHandler: BroadcastReceiver){
        // Android throws IllegalArgumentException if this receiver is not registered on the given
        // context.
        context.unregisterReceiver(responseHandler)
    }

    /**
     * Stores userInfo as-is, without the NCUserInfoKey-to-string rewrite that post applies. With
     * null, the intent carries only the action.
     */
    fun postDeprecated(context: Context, notification: NCUserKey, userInfo: Any? = null) {
        val intent = Intent(notification.key).apply {
            if (userInfo != null)
                putObject(userInfoKey, userInfo)
        }
        context.sendIxrevoBroadcast(intent)
    }


    /**
     * Rewrites each NCUserInfoKey to its string, e.g. {dialogMsg: "Hi"} becomes {"dialogMsg":
     * "Hi"}, so observers can read it with the get extension and the same key.
     */
    fun post(context: Context, notification: NCUserKey, userInfo: Map<NCUserInfoKey, Any?>? = null) {
        val intent = Intent(notification.key).apply {
            userInfo?.let {
                val info = mutableMapOf<String,Any?>()
                it.forEach { entry->
                    info[entry.key.key] = entry.value
                }
                putObject(userInfoKey, info)

            }
        }
        context.sendIxrevoBroadcast(intent)
    }
}
