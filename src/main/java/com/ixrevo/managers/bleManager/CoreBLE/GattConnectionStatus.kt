/*
 * Names raw connection status codes; init scans the entries and returns the one whose value
 * matches, or null for a code not listed, such as 2.
 */
package com.ixrevo.managers.bleManager.CoreBLE

/// Holdes connection statuses GW and BLE devices
enum class GattConnectionStatus(val value: Int) {
    SUCCESS(0),
    GATT_CONN_L2C_FAILURE(1),
    GATT_CONN_TIMEOUT(8),
    GATT_CONN_TERMINATE_PEER_USER(19),
    GATT_CONN_TERMINATE_LOCAL_HOST(22),
    GATT_CONN_FAIL_ESTABLISH(62),
    GATT_CONN_LMP_TIMEOUT(34),
    DEVICE_NOT_REACHABLE(133),
    OTHER_CUSTOM(261);

    companion object {
        fun init(rawValue: Int): GattConnectionStatus? {
            return values().find { it.value == rawValue }
        }
    }
}
