package com.ixrevo.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.ixrevo.MyApp
import kotlin.reflect.KProperty

/**
 * Property delegate that keeps one value of type T as JSON under key in the "defaultPrefs"
 * preferences file. Gson needs klazz for reading because T is erased at runtime.
 */
class Storage<T>(private val key: String, private val defaultValue: T, private val klazz: Class<T>, private val didSet: ((T) -> Unit)? = null) {

    private val customPrefs: SharedPreferences = MyApp.instance.getSharedPreferences("defaultPrefs", Context.MODE_PRIVATE)
    private val gson = Gson()

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val serialized = customPrefs.getString(key, null)
        // A missing key gives defaultValue. That default is never written, so the key stays absent
        // until the first assignment.
        return when (serialized) {
            null -> defaultValue
            else -> gson.fromJson(serialized, klazz)
        }
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        customPrefs.edit()
            .apply {
                putString(key, gson.toJson(value))
                // Inside this block apply() resolves to Editor.apply(), which saves in the
                // background.
                apply()
            }
        didSet?.invoke(value)
    }
}
