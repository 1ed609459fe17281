/*
 * Turns adapter state broadcasts into one of two calls on the listener given to the constructor.
 * It keeps no state, so each broadcast is handled on its own.
 */
package com.ixrevo.managers

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import timber.log.Timber

/**
 * Forwards the Bluetooth adapter turning on and off (BluetoothAdapter.ACTION_STATE_CHANGED) to the
 * listener. The intermediate TURNING_ON / TURNING_OFF states are ignored.
 */
class BluetoothAdapterStateReceiver(private val listener: BluetoothAdapterStateListener) : BroadcastReceiver() {

    interface BluetoothAdapterStateListener {
        fun onBluetoothAdapterConnected()
        fun onBluetoothAdapterDisconnected()
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent or any other action fails this check and returns; past it, intent is
        // smart-cast to non-null.
        if (intent?.action != BluetoothAdapter.ACTION_STATE_CHANGED) return

        // A missing extra reads as ERROR, which matches neither branch and falls to the empty
        // else.
        when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
            BluetoothAdapter.STATE_ON -> {
                Timber.i("BluetoothAdapterStateReceiver STATE_ON")
                listener.onBluetoothAdapterConnected()
            }
            BluetoothAdapter.STATE_OFF -> {
                Timber.i("BluetoothAdapterStateReceiver STATE_OFF")
                listener.onBluetoothAdapterDisconnected()
            }
            else -> {
            }
        }
    }
}
