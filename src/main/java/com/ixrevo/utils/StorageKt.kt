/*
 * Builds a Storage whose Gson target is the erased runtime class of T.
 */
@file:JvmName("StorageKt")

package com.ixrevo.utils

inline fun <reified T : Any> storage(key: String, defaultValue: T, noinline didSet: ((T) -> Unit)? = null) : Storage<T> {
    return Storage(key, defaultValue, T::class.java, didSet)
}
