/*
 * Bundles a connected Bluetooth device with its GATT handle, address string and optional scan
 * record.
 */
package com.ixrevo.managers.bleManager.CoreBLE

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.le.ScanRecord

data class ConnectedPeripheral(
    val peripheral: BluetoothDevice,
    val gatt: BluetoothGatt,
    val macAddress: String,
    val scanRecord: ScanRecord?
)
