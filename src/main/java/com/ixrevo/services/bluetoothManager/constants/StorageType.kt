/*
 * Maps each band command type to the one-byte code sent at byte 1 of a main-characteristic packet,
 * and maps received codes back to types.
 */
package com.ixrevo.services.bluetoothManager.constants

enum class StorageType(val value: Byte) {
    FULL_CONNECTION(1),
    SET_NETWORK(2),
    GET_NETWORK(3),
    DELETE_NETWORK(4),
    GET_NB_NETWORK(5),
    CHECK_NETWORK_SETTING(6),
    SCAN(7),
    GET_SCANNED_WIFI(8),
    SHORT_CONNECTION(9),
    DISCONNECT_FROM_NETWORK(10),
    FW_VERSION(32),
    NB_SCANNED_NETWORK(38),
    DISABLE_AUTOMATIC_CONNECTION_NETWORK(40),
    ENABLE_AUTOMATIC_CONNECTION_NETWORK(39),
    CREDENTIALS_VERIFICATION(55),
    DELETE_ALL_STORED_WIFI(33),
    GET_ENVIRONMENT(79),
    TIMEZONE(46),
    DEVICE_INFO(81),
    GET_NB_SCANNED_NETWORK(102)
    ;

    companion object {

        /**
         * Searches values() in order and returns null for any byte with no matching code, so
         * callers must handle packets of unknown type.
         */
        fun init(value: Byte) : StorageType? {
            for (item in values()) {
                if (item.value == value) {
                    return item
                }
            }

            return null
        }

    }
}
