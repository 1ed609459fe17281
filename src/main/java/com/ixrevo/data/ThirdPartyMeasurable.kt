/*
 * Common view of a third-party reading, where only alreadySeen can change, so callers can flag it
 * as viewed.
 */
package com.ixrevo.data

import com.ixrevo.services.model.MeasurementType
import java.util.Date
import java.util.UUID

interface ThirdPartyMeasurable {

    var alreadySeen: Boolean
    val id: UUID
    val measuredAt: Date
    val serialNB: String?
    val deviceType: MeasurementType
    val formattedValue: String
    val identifier: String
}
