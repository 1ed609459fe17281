/*
 * Maps a numeric version to V1 only for 1; any other value gives V2.
 */
package com.ixrevo.enums

enum class BandVersion {
    V1, V2;

    companion object {
        fun fromVersion(version: Int): BandVersion {
            if (version == 1) {
                return V1
            }
            return V2
        }
    }
}
