/*
 * Carries message traffic with a paired wearable through WearableSender, using the state shared
 * with the base manager: messagesDB, listeners, connectionStatus and the remote device name.
 * Retryable outgoing messages are stored in messagesDB before sending. After each successful send,
 * the sender listener installed in connect pops and sends the next queued WEAR message. Incoming
 * messages are acknowledged, dropped if already recorded, and then passed to the listeners. Alive
 * messages carry device info and set the remote device name.
 */
package ixrevo.com.comutils.bluetooth.mangers

import android.content.Context
import ixrevo.com.comutils.bluetooth.model.CommunicationType
import ixrevo.com.comutils.bluetooth.model.Configuration
import ixrevo.com.comutils.bluetooth.model.Message
import ixrevo.com.comutils.bluetooth.model.MessagePriority
import ixrevo.com.comutils.bluetooth.model.RemoteDeviceInfo
import ixrevo.com.comutils.bluetooth.model.SmallMessage
import ixrevo.com.comutils.bluetooth.model.WearableConfiguration
import ixrevo.com.comutils.bluetooth.receivers.RetryReceiver
import ixrevo.com.comutils.bluetooth.senders.WearableSender
import ixrevo.com.comutils.extensions.logd
import ixrevo.com.comutils.extensions.logi
import java.lang.ref.WeakReference

object WearableCommunicationManger : CommunicationManager() {
    private val TAG = WearableCommunicationManger::class.simpleName!!
    override val method: String = "wear"
    override val sender: WearableSender by lazy { WearableSender }

    fun onMessageReceived(
        message: Message,
        context: Context
    ) {
        connectionStatus = CONNECTED
        // The ack is sent before the duplicate check, so a resent copy of a message that was
        // already handled is still acknowledged.
        if (message.shouldRetry) {
            confirmMessageReceived(message.id)
        }
        if (messageAlreadyReceived(message.id)) {
            message.logi(TAG, "Message id:" + message.id + " was already received")
            return
        }
        // Alive messages are still recorded and passed to the listeners after handleAlive.
        if (message.target.contains("alive")) {
            handleAlive(message, context)
        }
        messagesDB.markMessageRecived(message.id)
        listeners.forEach { it.onMessageReceived(message) }
    }

    private fun handleAlive(message: Message, context: Context) {
        // Example: "alive/watch1" splits to [alive, watch1], so the remote name becomes watch1,
        // and because the second-to-last part is "alive" a doalive reply goes out. "doalive/phone"
        // also passes the contains check, but its second-to-last part is "doalive", so it gets no
        // reply and the exchange ends after one round.
        val pathParts = message.target.split("/")
        remoteDeviceName = pathParts.last()
        if (pathParts[pathParts.size - 2] == "alive") {
            val deviceInfoString = RemoteDeviceInfo.getLocalDeviceInfoAsString(context)
            sendMessage(
                SmallMessage(
                    target = "doalive/$deviceName",
                    text = deviceInfoString
                )
            )
        }
        message.content?.let {
            RemoteDeviceInfo.parseFromString(String(it))
        }
        message.logd(TAG, "Remote Device Info ${RemoteDeviceInfo.toJson()}")
    }

    /**
     * This goes straight through the sender rather than sendMessage, so the ack is never stored in
     * messagesDB. For example, id 42 gives the target "ack42".
     */
    override fun confirmMessageReceived(id: Int) {
        sender.sendMessage(
            SmallMessage(
                "ack$id",
                text = null,
                priority = MessagePriority.HIGH
            )
        )
    }

    override fun sendMessage(message: Message) {
        val sender = this.sender
        // A retryable message is sent as the copy read back from messagesDB, and nothing is sent
        // if that read fails. A message without retry skips the database.
        if (message.shouldRetry) {
            messagesDB.insert(message)
            listeners.forEach { it.onMessageSendStarted(message) }
            val messageFromDb = messagesDB.retrieveMessage(message.id)
            messageFromDb?.let { sender.sendMessage(it) }
        } else {
            sender.sendMessage(message)
        }
    }

    override fun connect(context: Context, isHesleyScaleRunning: Boolean) {
        super.connect(context, isHesleyScaleRunning)
        // Each successful send calls sendNext, so queued WEAR messages go out one after another.
        sender.listener = object : WearableSender.SenderListener {
            override fun onMessageSendFailed(messageId: Int) {
                listeners.forEach {
                    it.onMessageSendFailed(messagesDB.retrieveMessage(messageId))
                }
            }

            override fun onMessageProcessingStarted(message: Message) {
                messagesDB.updatedNextAttempt(message)
            }

            override fun onMessageSent() {
                sendNext()
            }
        }
    }

    override fun sendNext(context: Context?) {
        // Nothing happens when no WEAR message is queued. The context argument is not used.
        messagesDB.popMessage(CommunicationType.WEAR)?.let {
            logd(TAG, "Send next message $it")
            sender.sendMessage(it)
        }
    }

    fun messageAlreadyReceived(id: Int): Boolean =
        messagesDB.checkMessageAlreadyReceived(id)

    override fun onSenderConnected(result: Int, context: WeakReference<Context>) {
        logi(TAG, "connection result $result")
        // A result of 1 counts as failure, and every other value counts as connected.
        if (result == 1) {
            connectionStatus = DISCONNECTED
            listeners.forEach {
                it.onConnectionFailed()
            }
        } else {
            connectionStatus = CONNECTED
            // The context is weakly held. If it has been collected, no alive message is sent, but
            // the listeners still get onConnectionSuccess.
            context.get()?.let {
                sendAlive(it)
            }
            listeners.forEach {
                it.onConnectionSuccess()
            }
        }
    }

    fun scheduleRetry(context: Context) {
        RetryReceiver.setAlarm(context)
    }

    override fun setConfiguration(configuration: Configuration, context: Context) {
        super.setConfiguration(configuration, context)
        // Any configuration other than a WearableConfiguration makes this cast throw
        // ClassCastException.
        val wearableConfiguration = configuration as WearableConfiguration
        communicationPath = wearableConfiguration.pathPreffix
    }

    override fun onRemoteDeviceConnected(
        deviceName: String?,
        deviceAddress: String?,
        context: Context
    ) {
        deviceName?.logd(TAG, "$deviceName : ${this.remoteDeviceName}")
        // A device matching the name learned from an alive message resumes the WEAR queue with its
        // next-attempt times reset. Any other device is sent an alive message instead.
        if (remoteDeviceName == deviceName) {
            connectionStatus = CONNECTED
            notifyConnectionStateChanged(remoteConnected)
            remoteDeviceAddress = deviceAddress
            messagesDB.resetNextAttempt(CommunicationType.WEAR)
            sendNext()
        } else {
            sendAlive(context)
        }
        super.onRemoteDeviceConnected(deviceName, deviceAddress, context)
    }

    override fun sendAlive(context: Context) {
        logd(TAG, "sending alive")
        // This goes through sendMessage, so it is stored and retried when the message reports
        // shouldRetry.
        sendMessage(
            SmallMessage(
                "alive/$deviceName",
                text = RemoteDeviceInfo.getLocalDeviceInfoAsString(context),
                priority = MessagePriority.HIGH
            )
        )
    }
}
