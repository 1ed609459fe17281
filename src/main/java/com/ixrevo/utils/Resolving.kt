package com.ixrevo.utils

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Property delegate that takes its value from [DependencyFactory.container] on first read and
 * keeps it: `val viewModel: X by Resolving(X::class.java)`, or `by Resolving()` where the
 * property's type names the class.
 */
class Resolving<T>(private val type: Class<T>) : ReadOnlyProperty<Any?, T> {

    companion object {
        inline operator fun <reified T> invoke(): Resolving<T> = Resolving(T::class.java)
    }

    private var resolved = false
    private var value: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        synchronized(this) {
            if (!resolved) {
                value = DependencyFactory.container.resolve(type)
                resolved = true
            }
            return value as T
        }
    }
}
