/*
 * Callbacks a BLE manager uses to log, auto-connect, stop scanning and find known peripherals.
 */
package com.ixrevo.managers.ble

import com.ixrevo.managers.bleManager.CoreBLE.ScannedPeripheral

interface BLEManagerDelegate {
    fun log(message: String)
    fun startAutoConnect()
    fun stopScanning()
    fun getKnownDevice(
            peripherals: List<ScannedPeripheral>,
            identifier: String?
    ): ScannedPeripheral?
}
