/*
 * Maps the band's environment byte to an enum constant, and maps each constant to and from the
 * marker text found in a URL.
 */
package com.ixrevo.services.bluetoothManager.constants

enum class BandV2Environment(val value: Byte) {
    PROD(0x01),
    DEV(0x02),
    PROD_PARIS(0x03),
    STAGE(0x04);

    fun getStrValueByBandEnvironment(): String {
        return when (this) {
            PROD -> "safe-app"
            DEV -> "safe-dev-app"
            STAGE -> "safe-stag-app"
            PROD_PARIS -> "safe-paris-app"
        }
    }

    companion object {
        /**
         * Scans all constants in order; a byte with no match gives null instead of a default.
         */
        fun init(value: Byte): BandV2Environment? {
            for (environment in BandV2Environment.values()) {
                if (environment.value == value) return environment
            }
            return null
        }

        fun getBandEnvironmentByUrlStr(urlStr : String) : BandV2Environment {
            // The first substring that matches wins and anything unmatched becomes DEV; each text
            // returned by getStrValueByBandEnvironment maps back to its own constant.
            when {
                urlStr.contains("safe-dev-app") -> return DEV
                urlStr.contains("safe-app") -> return PROD
                urlStr.contains("safe-stag-app") -> return STAGE
                urlStr.contains("safe-paris-app") -> return PROD_PARIS
                else -> return DEV
            }
        }
    }
}
