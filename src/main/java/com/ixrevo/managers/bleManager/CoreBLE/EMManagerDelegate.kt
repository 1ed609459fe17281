/*
 * Callbacks for connection, disconnection, value updates and discovery. Each one has an empty
 * default body, so an implementer overrides only the ones it needs.
 */
package com.ixrevo.managers.bleManager.CoreBLE

interface EMManagerDelegate {
    fun didConnect(peripheral: ConnectedPeripheral) {}
    fun didDisconnect(peripheral: ConnectedPeripheral?) {}
    fun didUpdateValue(message: EMMessage) {}
    fun didConnectAndDiscoveredDevice(peripheral: ConnectedPeripheral) {}
}
