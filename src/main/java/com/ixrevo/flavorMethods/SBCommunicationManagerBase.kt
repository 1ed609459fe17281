package com.ixrevo.flavorMethods

import android.content.Context
import android.content.IntentFilter
import com.ixrevo.MyApp
import com.ixrevo.communication.BLEMessageHandler
import com.ixrevo.communication.CommunicationManagerBase
import com.ixrevo.managers.Notifications
import java.util.UUID
import ixrevo.com.comutils.bluetooth.model.BluetoothLEConfiguration
import ixrevo.com.comutils.bluetooth.receivers.CommunicationDispatcher
import ixrevo.com.comutils.extensions.getPrefs

internal fun CommunicationManagerBase.initBandCommunication() {
    // Empty string when no band address has been saved.
    val address = MyApp.instance.getPrefs().getString("band_address", "")
    val ixrevoServiceUUID = "563F0000-7469-7853-6D6F-6B6542656174"
    val bleConfiguration = BluetoothLEConfiguration(
        "5.8.5",
        "30063",
        address,
        "Ixrevo Smartband",
        UUID.fromString(ixrevoServiceUUID),
        BLEMessageHandler.characteristicsToListen,
        BLEMessageHandler.characteristicsToReadFile,
        BLEMessageHandler.characteristicsToRead,
        true
    )
    // This runs before the active manager is read below, so the decorator and listener attach
    // after initialization.
    CommunicationDispatcher.initializeCommunication(bleConfiguration, MyApp.instance)

    // BLEMessageHandler decorates the notifications of the active manager
    CommunicationDispatcher.getActiveManager()
        .notificationDecorator = BLEMessageHandler

    // finally, set self as a listener to know that the
    // ConnectionManager updated
    // either the status of the ConnectionState, or the ConnectionInfo, or if something is written on the indicate char
    CommunicationDispatcher.getActiveManager()
        .addListener(this)

    //add Broadcast Receivers
    MyApp.instance.registerReceiver(
        broadcastReceiver,
        IntentFilter("connection_lost")
    )

}

internal fun CommunicationManagerBase.disconnect() {

    // Disconnected is stored for every communication type, before any cleanup.
    storeCommunicationState("disconnected")

    if (isBandCommunication()) {
        // remove receivers
        try {
            // Unregistering a receiver that isn't registered throws, for example on a second
            // disconnect. That error is swallowed.
            MyApp.instance
                .unregisterReceiver(broadcastReceiver)
        } catch (ignored: Exception) {
        }

        // dismissNotif
        Notifications.dismissNotifications(
            MyApp.instance,
            Notifications.notificationIdFirmwareUpdate
        )
        val prefs = MyApp.instance
            .getSharedPreferences("safebeing", Context.MODE_PRIVATE)
        // Clears the stored firmware value.
        prefs.edit().putString("firmware", "").apply()
    }

    // Runs for every communication type, after the band-only cleanup.
    CommunicationDispatcher.disconnect(MyApp.instance)
}
