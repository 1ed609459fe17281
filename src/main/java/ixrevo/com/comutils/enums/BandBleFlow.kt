/*
 * Names the current BLE flow state; isSyncing holds only for SYNCING.
 */
package ixrevo.com.comutils.enums

enum class BandBleFlow {
    SYNCING,
    FIRMWARE_UPDATE,
    NOT_CONNECTED;

    val isSyncing get() = this == SYNCING
}
