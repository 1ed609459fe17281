/*
 * Indie glucometer command codes as bytes; init returns the constant with a matching byte, or null
 * for unlisted codes.
 */
package com.ixrevo.managers.ble.Constants

enum class IndieGlucometerCommand(val value: Byte) {
    RECORD_NB(0x01),
    RECORD(0x02),
    REMOVE_ALL(0x03),
    CURRENT_TIME(0x05),
    DEVICE_ID(0x0C);

    companion object {
        @JvmStatic
        fun init(value: Byte): IndieGlucometerCommand? {
            for (item in IndieGlucometerCommand.values()) {
                if (item.value == value) {
                    return item
                }
            }
            return null
        }
    }
}
