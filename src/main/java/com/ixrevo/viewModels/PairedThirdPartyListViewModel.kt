/*
 * Exposes the paired custom BLE devices, reading them from preferences on every access.
 */
package com.ixrevo.viewModels

import com.ixrevo.constants.PrefsHelper
import com.ixrevo.data.BLEDeviceCustomName

class PairedThirdPartyListViewModel {
    val customDevicesPaired: List<BLEDeviceCustomName>
        get() = PrefsHelper.getPairedCustomBLEDevices()
}
