/*
 * Checks the DependencyFactory container as it stands after application start, without registering
 * anything itself. The first test checks lifetimes. BLEManager resolves to one shared instance
 * that wraps EMBLEManager's shared manager, and PairedThirdPartyListViewModel resolves to a new
 * object each time. The property delegates follow the same split: each BandV2InfoViewFragment gets
 * its own view model, and every ThirdPartyMeasurementObserver shares one handler. The second test
 * resolves each listed class and requires an instance of that class back.
 */
package com.ixrevo.utils

import com.ixrevo.cases.viewModels.BandV2InfoViewModel
import com.ixrevo.cases.viewModels.BandWifiConfigurationViewModel
import com.ixrevo.cases.viewModels.BandWifiDiscoverViewModel
import com.ixrevo.cases.viewModels.ThirdPartyMeasurementsListViewModel
import com.ixrevo.cases.viewModels.WifiProfileInfoViewModel
import com.ixrevo.managers.ThirdPartyMeasurementObserver
import com.ixrevo.managers.ThirdPartyObservedMeasurementHandler
import com.ixrevo.managers.ThirdPartyObservedMeasurementHandlerService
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
import com.ixrevo.viewModels.BandScannedWifiListViewModel
import com.ixrevo.viewModels.PairedThirdPartyListViewModel
import com.ixrevo.viewModels.StatisticsChartViewModel
import com.ixrevo.MyApp
import com.ixrevo.ui.BandV2InfoViewFragment
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The container as MyApp fills it at start (DependenciesSetting's dependencies). */
@RunWith(RobolectricTestRunner::class)
class DependencyFactoryTest {
    /**
     * Every lookup in this class goes through this container, so the results depend entirely on
     * the registrations made at start.
     */
    private val container = DependencyFactory.container

    @Test
    fun singleRegistrationResolvesToOneInstanceAndNewToFreshOnes() {
        // Resolving twice must give back the same object, which shows a single registration.
        val bleManager = container.resolve(BLEManager::class.java)
        assertSame(bleManager, container.resolve(BLEManager::class.java))
        // The resolved BLEManager wraps the EMBLEManager that shared returns for the application
        // context.
        assertSame(EMBLEManager.shared(MyApp.instance.applicationContext), bleManager.bleManager)
        // Two resolves of this view model must give distinct objects, which shows a
        // new-per-resolve registration.
        assertNotSame(
            container.resolve(PairedThirdPartyListViewModel::class.java),
            container.resolve(PairedThirdPartyListViewModel::class.java)
        )
        // through the property delegate, in both forms: a fresh view model per screen, one shared handler
        val screen = BandV2InfoViewFragment()
        // Reading the delegate twice on one fragment returns the cached value, while another
        // fragment gets its own.
        assertSame(screen.viewModel, screen.viewModel)
        assertNotSame(screen.viewModel, BandV2InfoViewFragment().viewModel)
        // The observer's handler must resolve to a ThirdPartyObservedMeasurementHandler, and a
        // second observer must get the very same object.
        val handler = ThirdPartyMeasurementObserver().handler
        assertTrue(handler is ThirdPartyObservedMeasurementHandler)
        assertSame(handler, ThirdPartyMeasurementObserver().handler)
    }

    /** Every class the app resolves, by Resolving or by the flavour registrations, is registered. */
    @Test
    fun everyTypeTheAppResolvesIsRegistered() {
        // isInstance is false for null or a wrong type, so an unregistered or misregistered class
        // fails, and the class name becomes the failure message.
        listOf(
            EMBLEManagerService::class.java, BLEManager::class.java,
            WeightScaleManager::class.java, IndieWeightScaleManager::class.java,
            IndiePulseOximeterManager::class.java, AnDPulseOximeterManager::class.java,
            HesleyWeightManager::class.java, IndieGlucometerManager::class.java,
            VerioReflectManager::class.java, AccuchekGuideGlucometerManager::class.java,
            BloodPressureManager::class.java, PairedThirdPartyListViewModel::class.java,
            ThirdPartyObservedMeasurementHandlerService::class.java,
            BandWifiDiscoverViewModel::class.java, BandWifiConfigurationViewModel::class.java,
            StatisticsChartViewModel::class.java, ThirdPartyMeasurementsListViewModel::class.java,
            WifiProfileInfoViewModel::class.java, BandV2InfoViewModel::class.java,
            BandScannedWifiListViewModel::class.java
        ).forEach { type -> assertTrue(type.name, type.isInstance(container.resolve(type))) }
    }
}
