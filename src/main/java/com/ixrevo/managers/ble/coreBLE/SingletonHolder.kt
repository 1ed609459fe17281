/*
 * Builds a single T lazily on the first shared call, using double-checked locking, and later calls
 * return that T and ignore their argument.
 */
package com.ixrevo.managers.ble.coreBLE

open class SingletonHolder<out T, in A>(private val constructor: (A) -> T) {

    @Volatile
    private var instance: T? = null

    fun shared(arg: A): T {
        if (instance != null) {
            return instance!!
        }
        // The second null check inside the lock stops two threads that both saw null from building
        // two instances.
        synchronized(this) {
            if (instance == null){
                instance = constructor(arg)
            }
            return instance!!
        }
    }
}
