/*
 * Reacts to any broadcast it is registered for, since the action is only logged. When Bluetooth is
 * on and a communication method is defined, it asks the active manager to refresh its connection.
 * If the refresh reports the service as disconnected and the manager is BLE, it restarts the BLE
 * service connection.
 */
package ixrevo.com.comutils.bluetooth.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ixrevo.com.comutils.bluetooth.mangers.BLECommunicationManager
import ixrevo.com.comutils.bluetooth.mangers.CommunicationManager
import ixrevo.com.comutils.extensions.logd
import ixrevo.com.comutils.extensions.logi

class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        logd("BOOT APP", "boot received ${intent?.action} ")

        // The second check also guarantees activeManager is initialized before it is read below.
        if (!CommunicationManager.isBluetoothOn() ||
            !CommunicationDispatcher.isCommunicationDefined(CommunicationDispatcher.ANY)
        ) {
            logi("BOOT APP", "startBLEServiceConnection:No bluetooth, wait for bluetooth start")
            return
        }

        CommunicationDispatcher.activeManager.refreshConnection(context.applicationContext, object : CommunicationManager.RefreshConnectionListener {
            override fun onServiceDisconnected() {
                // Non-BLE managers get no restart after a service disconnect.
                if (CommunicationDispatcher.activeManager is BLECommunicationManager) {
                    (CommunicationDispatcher.activeManager as BLECommunicationManager)
                        .startBLEServiceConnection(context.applicationContext)
                }
            }
        })
    }
}
