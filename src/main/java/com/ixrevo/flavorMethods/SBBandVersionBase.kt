/*
 * Heartbeats are force-sent for userId, which defaults to -1. Writing a characteristic does
 * nothing here.
 */
package com.ixrevo.flavorMethods

import com.ixrevo.bandversion.BandVersionBase
import com.ixrevo.data.BandDataManager

internal fun BandVersionBase.handleHeartbeatFileFlavor(userId: Int = -1) {
    BandDataManager.getInstance().forceSendHeartbeats(userId)
}

internal fun BandVersionBase.writeCharacteristicFlavor() {
    // Nothing to do for this flavor
}
