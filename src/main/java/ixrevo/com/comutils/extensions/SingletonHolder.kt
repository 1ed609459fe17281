/*
 * Creates one instance lazily from an argument through double-checked locking. Only the first
 * successful call's argument is used, and later arguments are ignored. The volatile field
 * publishes the instance to other threads.
 */
package ixrevo.com.comutils.extensions

open class SingletonHolder<out T : Any, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        val checkInstance = instance
        if (checkInstance != null) {
            return checkInstance
        }

        return synchronized(this) {
            val checkInstanceAgain = instance
            if (checkInstanceAgain != null) {
                checkInstanceAgain
            } else {
                // Clearing creator afterwards releases the lambda and anything it captured; the
                // instance check above keeps it from being called again.
                val created = creator!!(arg)
                instance = created
                creator = null
                created
            }
        }
    }
}
