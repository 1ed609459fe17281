/*
 * Holds a name together with a BLEDevice value and a serial number string.
 */
package com.ixrevo.data

import com.ixrevo.managers.ble.Constants.BLEDevice

class BLEDeviceCustomName(val name: String, val device: BLEDevice, val serialNB: String)
