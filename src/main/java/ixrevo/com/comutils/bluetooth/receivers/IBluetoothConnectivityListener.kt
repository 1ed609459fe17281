package ixrevo.com.comutils.bluetooth.receivers

import android.content.Context

/**
 * Callbacks for adapter power transitions and remote device ACL links; the adapter on and off
 * events and both remote device events receive a Context.
 */
interface IBluetoothConnectivityListener {
    fun onBluetoothConnected(context: Context)

    fun onBluetoothConnecting()

    fun onBluetoothDisconnected(context: Context)

    fun onBluetoothDisconnecting()

    fun onRemoteDeviceDisconnected(deviceName: String?, deviceAddress: String?, context: Context)
    fun onRemoteDeviceConnected(deviceName: String?, deviceAddress: String?, context: Context)
}
