/*
 * Backs a delegated property that must be assigned exactly once, with at most one set and no read
 * before it. Reading it unset, or setting it twice, throws IllegalStateException.
 */
package ixrevo.com.comutils.extensions

import kotlin.reflect.KProperty

class NotNullSingleValueVar<T : Any> {

    private var value: T? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value ?: throw IllegalStateException("${property.name} not initialized")
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        if (this.value == null) this.value = value
        else throw IllegalStateException("${property.name} already initialized")
    }
}
