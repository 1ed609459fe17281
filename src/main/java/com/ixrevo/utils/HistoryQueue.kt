/*
 * Queue whose enqueue calls dequeue once whenever the new size exceeds limit; a null limit never
 * trims.
 */
package com.ixrevo.utils

@Suppress("unused")
class HistoryQueue<T>(
    val limit: Int? = null,
    default: MutableList<T> = ArrayList(),
) : Queue<T>(default) {
    override fun enqueue(element: T) {
        super.enqueue(element)
        limit?.let {
            if (size() > it) {
                dequeue()
            }
        }
    }
}
