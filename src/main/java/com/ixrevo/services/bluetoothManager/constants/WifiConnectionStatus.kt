/*
 * Maps the band's one-byte Wi-Fi connection status codes to named states. The codes are not
 * contiguous: they jump from 8 to 16 and from 17 to 20.
 */
package com.ixrevo.services.bluetoothManager.constants

enum class WifiConnectionStatus(val value: Byte) {
    NOT_INITIALIZED(0),
    NOT_PROVISIONED(1),
    DISCONNECTING(2),
    DISCONNECTED(3),
    CONNECTING(4),
    CONNECTED(5),
    AWS_CONNECTING(6),
    AWS_CONNECTED(7),
    AWS_DISCONNECTED(8),
    SNTP_CONNECTION(20),
    SNTP_DISCONNECTION(21),
    THING_CREATION_SUCCESS(16),
    THING_CREATION_FAIL(17),
    ;

    companion object {

        /**
         * Searches values() in order and gives null for any unknown code.
         */
        fun init(value: Byte) : WifiConnectionStatus? {
            for (item in values()) {
                if (item.value == value) {
                    return item
                }
            }

            return null
        }

    }
}
