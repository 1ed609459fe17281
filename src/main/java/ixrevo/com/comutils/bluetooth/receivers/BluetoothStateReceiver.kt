/*
 * Turns adapter power state broadcasts into calls on IBluetoothConnectivityListener. The listener
 * is the dispatcher's active manager cast to that interface. It is resolved once, on first use.
 * Each of the four transition states maps to one callback, and the settled off and on states pass
 * the application context.
 */
package ixrevo.com.comutils.bluetooth.receivers

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ixrevo.com.comutils.extensions.logd
import ixrevo.com.comutils.extensions.logi
import timber.log.Timber

class BluetoothStateReceiver : BroadcastReceiver() {
    val TAG = "BluetoothStateReceiver"
    /**
     * The lazy value is fixed at first access: if no communication is defined then, it stays null
     * for this receiver instance. A manager not implementing the interface throws
     * ClassCastException.
     */
    val bluetoothConnectivityListener: IBluetoothConnectivityListener? by lazy {
        if (CommunicationDispatcher.isCommunicationDefined(CommunicationDispatcher.ANY)) {
            CommunicationDispatcher.activeManager as IBluetoothConnectivityListener
        } else {
            null
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        logi(TAG, "action " + intent?.action)

        if (intent?.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
            // A missing extra yields ERROR, which falls to the empty else branch and is ignored.
            when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                BluetoothAdapter.STATE_OFF -> {
                    Timber.i("BluetoothStateReceiver BluetoothAdapter.STATE_OFF")
                    logd(TAG, "BT DISCONNECTED")
                    bluetoothConnectivityListener?.onBluetoothDisconnected(context.applicationContext)
                }

                BluetoothAdapter.STATE_TURNING_OFF -> {
                    logd(TAG, "BT DISCONNECTING")
                    bluetoothConnectivityListener?.onBluetoothDisconnecting()
                }

                BluetoothAdapter.STATE_ON -> {
                    logd(TAG, "BT CONNECTED")
                    bluetoothConnectivityListener?.onBluetoothConnected(context.applicationContext)
                }

                BluetoothAdapter.STATE_TURNING_ON -> {
                    logd(TAG, "BT CONNECTING")
                    bluetoothConnectivityListener?.onBluetoothConnecting()
                }

                else -> {
                }
            }
        }
    }
}
