/*
 * Converts dp to pixels using the system density, rounding half up: at density 2.75, 10 becomes
 * 28.
 */
package com.ixrevo.utils.extensions

import android.content.res.Resources

val Int.toDp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

val Float.toDp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
