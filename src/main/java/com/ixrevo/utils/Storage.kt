/*
 * Persists one value as a JSON string under a fixed key in the private "defaultPrefs"
 * SharedPreferences file, and exposes it as a Kotlin delegated property. A read parses the stored
 * JSON with Gson into the captured type. A write serializes the value, saves it and then runs the
 * optional callback.
 */
package com.ixrevo.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrevo.MyApp
import java.lang.reflect.Type
import kotlin.reflect.KProperty

class Storage<T>(private val key: String, private val defaultValue: T, private val klazz: Type, private val didSet: ((T) -> Unit)? = null) {

    /**
     * The anonymous TypeToken subclass keeps generic arguments such as List<String> in klazz,
     * which the T::class.java used by storage() drops.
     */
    companion object {
        /**
         * The form PrefsHelper uses, Storage("key", default = ...): the stored type is the
         * property's type, and a nullable property defaults to null.
         */
        @Suppress("UNCHECKED_CAST")
        inline operator fun <reified T> invoke(key: String, default: T? = null, noinline didSet: ((T) -> Unit)? = null): Storage<T> =
            Storage(key, default as T, object : TypeToken<T>() {}.type, didSet)
    }

    private val customPrefs: SharedPreferences = MyApp.instance.getSharedPreferences("defaultPrefs", Context.MODE_PRIVATE)
    private val gson = Gson()

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val serialized = customPrefs.getString(key, null)
        return when (serialized) {
            // A missing key yields defaultValue without storing it.
            null -> defaultValue
            else -> gson.fromJson<T>(serialized, klazz)
        }
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        customPrefs.edit()
            .apply {
                putString(key, gson.toJson(value))
                // This is the editor's asynchronous apply, so didSet runs before the write reaches
                // disk.
                apply()
            }
        didSet?.invoke(value)
    }
}
