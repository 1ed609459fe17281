/*
 * Callbacks for when a message starts processing, fails by its ID, or finishes sending.
 */
package ixrevo.com.comutils.bluetooth.senders

import ixrevo.com.comutils.bluetooth.model.Message

interface SenderListener {
    fun onMessageProcessingStarted(message: Message)
    fun onMessageSendFailed(id: Int)
    fun onMessageSent()

}
