package com.ixrevo.data

import java.util.ArrayList
import java.util.UUID

/**
 * Band WIFI profile.
 */
data class BandWifiProfile(
        val id: String = UUID.randomUUID().toString(),

        val name: String,

        val isManualCreation: Boolean,

        val wifis: List<BandWifi> = ArrayList()
) {
    /**
     * Declared in the body, so copy() resets it to false and equality ignores it.
     */
    var isEnabled: Boolean = false
}
