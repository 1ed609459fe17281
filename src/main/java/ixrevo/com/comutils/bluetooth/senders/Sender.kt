/*
 * Sends Message objects once connect has reported its Int result; disconnect ends the link.
 */
package ixrevo.com.comutils.bluetooth.senders

import android.content.Context

import ixrevo.com.comutils.bluetooth.model.Message

abstract interface Sender {
    fun connect(context: Context, onConnectionResult: (Int) -> Unit)
    fun disconnect()
    fun sendMessage(message : Message)
}
