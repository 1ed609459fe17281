/*
 * Registers factory lambdas with the dependency container, keyed by class. The first function adds
 * two Wi-Fi view models and one measurement handler service; the second adds the remaining view
 * models. Each lambda only constructs its object, and the InstanceType given alongside it is
 * handed to the container with the registration.
 */
package com.ixrevo.utils.di

import com.ixrevo.cases.viewModels.BandV2InfoViewModel
import com.ixrevo.cases.viewModels.BandWifiConfigurationViewModel
import com.ixrevo.cases.viewModels.BandWifiDiscoverViewModel
import com.ixrevo.cases.viewModels.ThirdPartyMeasurementsListViewModel
import com.ixrevo.cases.viewModels.WifiProfileInfoViewModel
import com.ixrevo.configuration.Configuration
import com.ixrevo.managers.LocalDbManager
import com.ixrevo.managers.ThirdPartyObservedMeasurementHandler
import com.ixrevo.managers.ThirdPartyObservedMeasurementHandlerService
import com.ixrevo.network.NetworkManager
import com.ixrevo.utils.Container
import com.ixrevo.utils.DependencyFactory.InstanceType
import com.ixrevo.viewModels.BandScannedWifiListViewModel
import com.ixrevo.viewModels.StatisticsChartViewModel

fun registerServicesFlavor(container: Container) {
// Custom container services started here
    container.register(
        BandWifiDiscoverViewModel::class.java,
        InstanceType.NEW
    ) { BandWifiDiscoverViewModel() }

    container.register(
        BandWifiConfigurationViewModel::class.java,
        InstanceType.NEW
    ) { BandWifiConfigurationViewModel() }

    // Keyed by the interface, so a request for ThirdPartyObservedMeasurementHandlerService yields
    // a ThirdPartyObservedMeasurementHandler. This is the only registration here using SINGLE
    // instead of NEW.
    container.register(
        ThirdPartyObservedMeasurementHandlerService::class.java,
        InstanceType.SINGLE
    ) { ThirdPartyObservedMeasurementHandler() }
}

fun registerViewModelsFlavor(container: Container) {
    container.register(
        StatisticsChartViewModel::class.java,
        InstanceType.NEW
    ) {
        // NetworkManager and Configuration are fetched inside the lambda, so they are read each
        // time the factory runs, not when the registration is made.
        StatisticsChartViewModel(
            NetworkManager.getInstance(),
            Configuration.getInstance().userConfig
        )
    }


    container.register(
        ThirdPartyMeasurementsListViewModel::class.java,
        InstanceType.NEW
    ) {
        // Receives the local database manager through its constructor; it is fetched when the
        // factory runs.
        ThirdPartyMeasurementsListViewModel(
            LocalDbManager.getInstance(),
        )
    }

    container.register(
        WifiProfileInfoViewModel::class.java,
        InstanceType.NEW
    ) {
        WifiProfileInfoViewModel()
    }

    container.register(
        BandV2InfoViewModel::class.java,
        InstanceType.NEW
    ) {
        BandV2InfoViewModel()
    }

    container.register(
        BandScannedWifiListViewModel::class.java,
        InstanceType.NEW
    ) {
        BandScannedWifiListViewModel()
    }
}
