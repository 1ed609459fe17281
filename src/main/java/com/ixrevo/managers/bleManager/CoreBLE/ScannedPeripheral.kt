package com.ixrevo.managers.bleManager.CoreBLE

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanRecord

/**
 * Scanned Peripheral
 * - macAddress: MAC address of the peripheral
 * - peripheral: Bluetooth device of the peripheral
 * - scanRecord: Scan record of the peripheral, if any
 */
data class ScannedPeripheral(val macAddress: String, val peripheral: BluetoothDevice, val scanRecord: ScanRecord?)
