/*
 * Records one cigarette event with two timestamps, a puff count and a DETECTED or ENDED status.
 */
package com.ixrevo.data

/**
 * Cigarette intake data.
 */
data class BandCig(val timestamp: Long, val bandTimestamp: Long, val puffs: Int, val status: Status) {
    enum class Status {
        DETECTED,
        ENDED
    }
}
