/*
 * Maps raw connection-state codes 0 to 3 to named states; init returns null for any other code.
 */
package com.ixrevo.managers.bleManager.CoreBLE

enum class GattConnectionState(val value: Int) {
    DISCONNECTED(0),
    CONNECTING(1),
    CONNECTED(2),
    DISCONNECTING(3);

    companion object {
        fun init(rawValue: Int): GattConnectionState? {
            return values().find { it.value == rawValue };
        }
    }

}
