/*
 * On resume the fragment's receiver listens for the connection-changed action. Cancelling
 * disconnects only when Bluetooth is available.
 */
package com.ixrevo.flavorMethods

import android.content.IntentFilter
import com.ixrevo.communication.CommunicationManager
import com.ixrevo.ui.ConnectionFragment

internal fun ConnectionFragment.onResumeFlavor() {
    // When the fragment has no activity, no receiver is registered.
    activity?.registerReceiver(broadcastReceiver, IntentFilter().apply {
        addAction("com.ixrevo.smokebeat.connection_changed")
    })
}

internal fun ConnectionFragment.onCancelConnectionProcessFlavor() {
    if (CommunicationManager.getInstance().isBluetoothAvailable()) {
        CommunicationManager.getInstance().disconnect()
    }
}
