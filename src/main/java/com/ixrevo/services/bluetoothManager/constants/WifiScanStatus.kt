/*
 * Names the band's one-byte Wi-Fi scan status codes 9 to 12, and init returns null for any other
 * byte.
 */
package com.ixrevo.services.bluetoothManager.constants

enum class WifiScanStatus(val value: Byte) {
    START(9),
    DEFAULT(10),
    RUNNING(11),
    DONE(12),
    ;

    companion object {

        fun init(value: Byte) : WifiScanStatus? {
            for (item in values()) {
                if (item.value == value) {
                    return item
                }
            }

            return null
        }

    }
}
