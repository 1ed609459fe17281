/*
 * Maps each transport to a fixed integer code, WEAR 0, BLE 1 and NET 2, and back again. fromInt
 * rejects any other number through fail.
 */
package ixrevo.com.comutils.bluetooth.model

import ixrevo.com.comutils.extensions.fail

enum class CommunicationType(
    val i: Int
) {
    WEAR(0),
    BLE(1),
    NET(2);

    val value: Int
        get() = i

    companion object {
        @JvmStatic
        fun fromInt(priority: Int): CommunicationType =
            when (priority) {
                0 -> WEAR
                1 -> BLE
                2 -> NET
                else -> fail(errorMessage = "CommunicationType should be in 0-2 range")
            }
    }

}
