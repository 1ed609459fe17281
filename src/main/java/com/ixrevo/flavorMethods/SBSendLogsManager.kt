/*
 * Uploads a log file through the log API, keyed by the device id when one is set and otherwise by
 * the user id.
 */
package com.ixrevo.flavorMethods

import com.ixrevo.configuration.Configuration
import com.ixrevo.managers.SendLogsManager
import com.ixrevo.network.NetworkManager

import java.io.File

fun SendLogsManager.sendLogDataFlavor(listener: SendLogsManager.ILogInterface, file: File, requestId: Long) {
    // A device id of -1 falls back to the user id; any other value, e.g. 42, is used directly.
    if ( Configuration.getInstance().userConfig.deviceId != -1L )
        NetworkManager.getInstance().logApiWrapper.sendLogFile(Configuration.getInstance().userConfig.deviceId, file, listener, requestId)
    else
        NetworkManager.getInstance().logApiWrapper.sendLogFile(Configuration.getInstance().userConfig.userId, file, listener, requestId)
}
