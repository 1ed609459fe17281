package com.ixrevo.bandversion

/**
 * [name] name of the config
 * [value] its value
 */
data class BandVersionBaseHandleBandFlagsConfig(val name: String, val value: Boolean) {
    /**
     * Renders as "name: value", e.g. "vibration: true".
     */
    override fun toString(): String {
        return "$name: $value"
    }
}
