/*
 * Groups Build.VERSION.SDK_INT comparisons under companion functions. The Pre functions test below
 * a level and the AtLeast functions test at or above it, while isAtLeastLollipop returns true
 * without reading SDK_INT.
 */
package ixrevo.com.comutils.extensions

import android.os.Build

class Versions {
    companion object {
        fun isPreAndroidO(): Boolean {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
        }

        fun isPreAndroid12(): Boolean {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.S
        }

        fun isPreAndroid10(): Boolean {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
        }

        fun isAtLeastAndroid10(): Boolean{
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        }

        fun isAtLeastLollipop(): Boolean {
            return true
        }
    }
}
