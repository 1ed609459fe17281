/*
 * Fills the app's dependency container, with every block run later, on the first resolve of its
 * class rather than at registration, so MyApp.instance only needs to be set by the time something
 * is resolved. The flavor services and view models are registered first. A later register call for
 * the same class replaces the earlier one and drops any instance already built, so a class
 * registered below also present in a flavor set ends up with the block given here. SINGLE entries
 * keep the first instance built; NEW entries call their block on every resolve.
 */
package com.ixrevo.utils

import com.ixrevo.MyApp
import com.ixrevo.managers.ble.BLEManager
import com.ixrevo.managers.ble.Devices.AD.AnDPulseOximeterManager
import com.ixrevo.managers.ble.Devices.AD.BloodPressureManager
import com.ixrevo.managers.ble.Devices.AD.WeightScaleManager
import com.ixrevo.managers.ble.Devices.Indie.IndieGlucometerManager
import com.ixrevo.managers.ble.Devices.Indie.IndiePulseOximeterManager
import com.ixrevo.managers.ble.Devices.Indie.IndieWeightScaleManager
import com.ixrevo.managers.ble.Devices.hesley.HesleyWeightManager
import com.ixrevo.managers.ble.Devices.onetouch.VerioReflectManager
import com.ixrevo.managers.ble.Devices.roche.AccuchekGuideGlucometerManager
import com.ixrevo.managers.ble.coreBLE.EMBLEManager
import com.ixrevo.managers.bleManager.CoreBLE.EMBLEManagerService
import com.ixrevo.utils.DependencyFactory.InstanceType
import com.ixrevo.utils.di.registerServicesFlavor
import com.ixrevo.utils.di.registerViewModelsFlavor
import com.ixrevo.viewModels.PairedThirdPartyListViewModel

/**
 * Everything the app resolves through the container; MyApp passes it to init at start. The BLE
 * manager, the shared BLE core and the device managers are single instances, so every screen and
 * the background service talk to the same devices. View models are built anew each time.
 */
val dependencies: Container.() -> Unit = {
    registerServicesFlavor(this)
    registerViewModelsFlavor(this)

    register(EMBLEManagerService::class.java, InstanceType.SINGLE) {
        // Whoever resolves the EMBLEManagerService key gets whatever EMBLEManager.shared returns
        // for the application context. Because the entry is SINGLE, the container keeps that first
        // result and does not call shared again.
        EMBLEManager.shared(MyApp.instance.applicationContext)
    }
    register(BLEManager::class.java, InstanceType.SINGLE) { BLEManager() }

    register(WeightScaleManager::class.java, InstanceType.SINGLE) { WeightScaleManager() }
    register(IndieWeightScaleManager::class.java, InstanceType.SINGLE) { IndieWeightScaleManager() }
    register(IndiePulseOximeterManager::class.java, InstanceType.SINGLE) { IndiePulseOximeterManager() }
    register(AnDPulseOximeterManager::class.java, InstanceType.SINGLE) { AnDPulseOximeterManager() }
    register(HesleyWeightManager::class.java, InstanceType.SINGLE) { HesleyWeightManager() }
    register(IndieGlucometerManager::class.java, InstanceType.SINGLE) { IndieGlucometerManager() }
    register(VerioReflectManager::class.java, InstanceType.SINGLE) { VerioReflectManager() }
    register(AccuchekGuideGlucometerManager::class.java, InstanceType.SINGLE) {
        // Unlike the other device managers, this one takes a context, the application one. It is
        // read when the manager is first resolved, not while the container is filled.
        AccuchekGuideGlucometerManager(MyApp.instance.applicationContext)
    }
    register(BloodPressureManager::class.java, InstanceType.SINGLE) { BloodPressureManager() }

    register(PairedThirdPartyListViewModel::class.java, InstanceType.NEW) { PairedThirdPartyListViewModel() }
}
