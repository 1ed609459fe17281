package com.ixrevo.utils

/**
 * A simple FIFO (first in - first out) Queue implementation, that preserves the insertion order and allows duplicates.
 */
open class Queue<T>(var items: MutableList<T> = mutableListOf()) {

    fun isEmpty() = items.isEmpty()
    fun size() = items.size

    override fun toString(): String {
        return items.toString()
    }

    /**
     * enqueueAll bypasses this method, so overrides do not see bulk adds.
     */
    open fun enqueue(element: T) {
        items.add(element)
    }

    fun enqueueAll(elements: Collection<T>) {
        items.addAll(elements)
    }

    fun dequeueAll(): MutableList<T> {
        val elements = items.toMutableList()
        items.clear()
        return elements
    }

    /**
     * Returns null when empty, which a nullable T cannot tell from a stored null.
     */
    fun dequeue(): T? {
        if (isEmpty()) {
            return null
        } else {
            return items.removeAt(0)
        }
    }

    fun peek(): T? {
        return if (items.isNotEmpty()) {
            items[0]
        } else {
            null
        }
    }
}
