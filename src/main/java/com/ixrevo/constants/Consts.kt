/*
 * Holds compile-time constants: a cap of 100 under Period and a set of string names under Prefs
 * for stored band settings.
 */
package com.ixrevo.constants

object Consts {

    object Period {
        /**
         * Upper bound on cigarettes per day; as a const val it is inlined at each use.
         */
        const val maxCigPerDay = 100
    }
    object Prefs {
        const val STORE_BAND_THRESHOLD="bandthreshold"
        const val STORE_BAND_DEBUG_STATUS="bangdebugstatus"
        const val STORE_RAW_DATA_STATUS="rawstoragestatus"
        const val STORE_BAND_PF_THRESHOLD="band_pf_threshold"
        const val STORE_BAND_FLAGS="bandflags"
        const val BAND_HAND_STATUS="bandhandstatus"
        const val BLE_SMOKEBEAT_PARAM_THD_B="store_smoking_threshold"
        const val BAND_HAND="bandhand"
        const val DEBUG_BAND="debugBand"

        /**
         * The A and B sip thresholds get separate names so each is stored on its own.
         */
        const val STORE_BAND_SIP_A_THRESHOLD="store_sip_A_threshold"
        const val STORE_BAND_SIP_B_THRESHOLD="store_sip_B_threshold"
    }
}
