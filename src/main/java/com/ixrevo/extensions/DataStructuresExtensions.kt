/*
 * Pops a stack, returning null instead of throwing when it is empty.
 */
package com.ixrevo.extensions

import java.util.EmptyStackException
import java.util.Stack

fun <T> Stack<T>.popOrNull(): T? =
    try {
        this.pop()
    } catch (e: EmptyStackException) {
        null
    }
