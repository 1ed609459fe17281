/*
 * Contract for storing and prompting, prompting already stored measurements, and tracking open
 * prompts.
 */
package com.ixrevo.managers

import com.ixrevo.data.ThirdPartyMeasurable

interface ThirdPartyObservedMeasurementHandlerService {
    var currentlyShowingMeasurements: HashSet<ThirdPartyMeasurable>

    fun handle(measurement: ThirdPartyMeasurable)

    fun handleSavedMeasurement(measurement: ThirdPartyMeasurable)
}
