/*
 * Names raw status codes from read and write operations; a queued message's completion receives
 * one of these.
 */
package com.ixrevo.managers.bleManager.CoreBLE

/// Holdes the status for write and read operations
enum class GattStatus(val value: Int) {
    SUCCESS(0),
    READ_NOT_PERMITTED(2),
    WRITE_NOT_PERMITTED(3),
    INSUFFICIENT_AUTHENTICATION(5),
    REQUEST_NOT_SUPPORTED(6),
    INSUFFICIENT_ENCRYPTION(15),
    INVALID_OFFSET(7),
    INVALID_ATTRIBUTE_LENGTH(13),
    CONNECTION_CONGESTED(143),
    DEVICE_NOT_REACHABLE(133),
    GATT_ILLEGAL_PARAMETER(135),
    GATT_NO_RESOURCES(128),
    GATT_INTERNAL_ERROR(129),
    GATT_WRONG_STATE(130),
    GATT_DB_FULL(131),
    GATT_BUSY(132),
    GATT_ERROR(133),
    GATT_CMD_STARTED(134),
    GATT_PENDING(136),
    GATT_AUTH_FAIL(137),
    GATT_MORE(138),
    GATT_INVALID_CFG(139),
    GATT_SERVICE_STARTED(140),
    GATT_ENCRYPED_NO_MITM(141),
    GATT_NOT_ENCRYPTED(142),
    FAILURE_OTHER(257);

    companion object {
        /**
         * find returns the first match in declaration order, so code 133 yields
         * DEVICE_NOT_REACHABLE, never GATT_ERROR; unlisted codes yield null.
         */
        fun init(rawValue: Int): GattStatus? {
            return values().find { it.value == rawValue }
        }
    }
}
