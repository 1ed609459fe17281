/*
 * Sets up a Container through init, then returns instances by Class through resolve.
 */
package com.ixrevo.utils

interface Resolver {
    fun init(apply: Container.() -> Unit)
    fun <T> resolve(type: Class<T>): T
}
