/*
 * Reads a typed userInfo entry by re-encoding the raw value as JSON and parsing it as T.
 */
@file:JvmName("NotificationCenterKt")

package com.ixrevo.utils.notificationcenter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified T> Map<String, Any?>.get(key: NCUserInfoKey): T {
    val json = Gson().toJson(this[key.key])
    return Gson().fromJson(json, object : TypeToken<T>() {}.type)
}
