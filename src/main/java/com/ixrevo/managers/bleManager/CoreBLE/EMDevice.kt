/*
 * Describes a kind of device to scan for. It holds a UUID, accepted names, an optional ScanFilter
 * factory, a name predicate, and connection, subscription and bonding flags.
 */
package com.ixrevo.managers.bleManager.CoreBLE

import android.bluetooth.le.ScanFilter
import java.util.UUID

data class EMDevice(
    val uuid: UUID,
    val deviceNames: List<String> = listOf(),
    val usesUUID: Boolean = true,
    val scanFilter: (() -> ScanFilter)? = null,
    val shouldAutomaticallySubscribeToNotifications: Boolean = true,
    val isDeviceName: (deviceName: String?) -> Boolean = { true },
    val autoConnect: Boolean = true,
    val needsBond: Boolean = true,
) {
    companion object
}
