/*
 * When an OTA update is running, the band is disconnected. On connect, a time sync is requested
 * through the current band version's communication.
 */
package com.ixrevo.flavorMethods

import com.ixrevo.bandversion.BandVersionFactory
import com.ixrevo.communication.BLEMessageHandler
import com.ixrevo.communication.CommunicationManager

internal fun BLEMessageHandler.isOTARunningFlavor() {
    // Disconnect from band if OTA is running
    CommunicationManager.getInstance().disconnect()

}

internal fun BLEMessageHandler.onDeviceConnectedFlavor() {
    BandVersionFactory.getInstance().bandVersionCommunication.requestTimeSync()
}
