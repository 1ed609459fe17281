/*
 * Contract for third-party device managers covering pairing status, forgetting, handling scan
 * results and storing device details.
 */
package com.ixrevo.managers.ble.Devices

import com.ixrevo.managers.bleManager.CoreBLE.GattConnectionStatus
import com.ixrevo.managers.bleManager.CoreBLE.ScannedPeripheral
import java.util.Date

interface ThirdParty {
   fun isPaired() : Boolean
    var customNameToDeviceToPair: String?

    fun forget(onUnpairCompleted: ((Boolean) -> Unit)? = null)

    /**
     * lastValueDate and completion default to null, so callers may omit them.
     */
    fun handlePeripherals(peripherals: List<ScannedPeripheral>, isPairingFlow: Boolean, lastValueDate: Date? = null, completion :((GattConnectionStatus) -> Unit)? = null)


    fun storeDeviceInfo(firmwareRevision: String, modelNB: String, manufacturerName: String, serialNB: String)
}
