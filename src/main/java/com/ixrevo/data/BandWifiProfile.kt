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

    companion object {
        /**
         * The form the profile screens call, BandWifiProfile(null, name, true, wifis) or with
         * named enabled and bandWifiList: enabled is the manual-creation flag, and a null id gets
         * a new random one.
         */
        operator fun invoke(id: String? = null, name: String, enabled: Boolean, bandWifiList: List<BandWifi>) =
            BandWifiProfile(id ?: UUID.randomUUID().toString(), name, enabled, bandWifiList)
    }
}
