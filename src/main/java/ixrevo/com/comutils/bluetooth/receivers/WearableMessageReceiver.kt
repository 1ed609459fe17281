/*
 * Receives data from a paired wearable and hands it to WearableCommunicationManger. Plain messages
 * become SmallMessage objects, and paths containing "ack" become delivery confirmations. Channels
 * carry large payloads, which are read on a background thread through a per-channel
 * GoogleApiClient and passed on as LargeMessage objects. Both entry points do nothing unless
 * CommunicationDispatcher reports "wear" communication as defined.
 */
package ixrevo.com.comutils.bluetooth.receivers

import android.os.Bundle

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.wearable.Channel
import com.google.android.gms.wearable.ChannelIOException
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.WearableListenerService

import ixrevo.com.comutils.bluetooth.mangers.WearableCommunicationManger
import ixrevo.com.comutils.bluetooth.model.LargeMessage
import ixrevo.com.comutils.bluetooth.model.SmallMessage
import ixrevo.com.comutils.extensions.logd
import ixrevo.com.comutils.extensions.logi
import ixrevo.com.comutils.extensions.loge

/** Listens to messages and channels received from Android Wearable and passes them on to WearableCommunicationManger*/

class WearableMessageReceiver : WearableListenerService() {
    val TAG = "WearableMessageReceiver"
    override fun onMessageReceived(event: MessageEvent) {
        super.onMessageReceived(event)

        //abort if wearable communication is not defined
        if (!CommunicationDispatcher.isCommunicationDefined("wear")) return

        event.logi(TAG, "onMessage received ${event.path}")
        // Any path containing "ack" counts as a confirmation, and the text after the first "ack"
        // is passed on: "/msg/ack42" yields "42".
        if (event.path.contains("ack")) {
            WearableCommunicationManger.onMessageConfirmed(event.path.split("ack")[1])
        } else {
            // A numeric last path segment marks the message as wanting an acknowledgement:
            // "/cmd/7" sets shouldRetry and id 7, while "/cmd/ping" sets neither.
            val requestACK = extractID(event.path) != null
            val sMessage = SmallMessage(event.path, String(event.data), shouldRetry = requestACK)
            extractID(event.path)?.apply { sMessage.id = this }
            WearableCommunicationManger.onMessageReceived(sMessage, this)
        }
    }

    /**
     * Parses the text after the last "/" as an Int, so "/data/12" gives 12 and "/data/" or
     * "/data/x" gives null.
     */
    fun extractID(path: String) = path.split("/").last().toIntOrNull()

    override fun onChannelOpened(channel: Channel) {
        super.onChannelOpened(channel)
        //abort if wearable communication is not defined
        if (!CommunicationDispatcher.isCommunicationDefined("wear")) return

        channel.logi(TAG, "onChannel Opened ${channel.path}")
        val messageID = extractID(channel.path)
        //check if message was already received
        if (messageID != null && !WearableCommunicationManger.messageAlreadyReceived(messageID)) {
            // A new client is built for each channel and disconnected after the read finishes or
            // the stream request fails.
            var googleApiClient: GoogleApiClient = GoogleApiClient.Builder(applicationContext)
                    .addConnectionCallbacks(object : GoogleApiClient.ConnectionCallbacks {
                        override fun onConnected(p0: Bundle?) {
                        }

                        override fun onConnectionSuspended(p0: Int) {
                        }

                    }).addApi(Wearable.API).build()
            googleApiClient.connect()
            channel.getInputStream(googleApiClient).apply {
                setResultCallback(object : ResultCallback<Channel.GetInputStreamResult> {
                    override fun onResult(result: Channel.GetInputStreamResult) {
                        if (result.status.isSuccess) {
                            // Reading the stream blocks, so it runs on its own thread instead of
                            // inside the result callback.
                            Thread(object : Runnable {
                                override fun run() {
                                    try {
                                        // Loads the whole payload into memory, and use closes the
                                        // stream; byteArray stays null if no stream was returned.
                                        var byteArray = result.inputStream?.use { it.readBytes() }
                                        this.logd(TAG, "Large Message received: ${channel.path} length: ${byteArray?.size}")
                                        val largeMessage = LargeMessage(channel.path, byteArray)
                                        extractID(channel.path)?.apply { largeMessage.id = this }
                                        WearableCommunicationManger.onMessageReceived(largeMessage, this@WearableMessageReceiver)
                                    } catch (e: ChannelIOException) {
                                        this.loge(TAG, "failed to read message ${channel.path}: ${e.localizedMessage}")
                                    } finally {
                                        // Disconnects the per-channel client whether the read
                                        // succeeded or threw ChannelIOException.
                                        googleApiClient.disconnect()
                                    }
                                }

                            }).start()

                        } else {
                            googleApiClient.disconnect()
                        }
                    }
                })
            }
        } else {
            // Also reached when the path has no numeric ID; then messageID is null and only this
            // log line runs, otherwise the duplicate ID is confirmed again.
            channel.logi(TAG, "message $messageID was already received")
            messageID?.apply { WearableCommunicationManger.confirmMessageReceived(this) }
        }
    }

    override fun onInputClosed(channel: Channel?, closeReason: Int, errorCode: Int) {
        super.onInputClosed(channel, closeReason, errorCode)
        logi(TAG, "on Input closed" + channel?.path)
    }

    override fun onConnectedNodes(connectedNodes: MutableList<Node>?) {
        super.onConnectedNodes(connectedNodes)
        // Logs each node's display name and nearby flag; a null list is logged as "null".
        logd(TAG, "NODE CONNECTED ${connectedNodes?.map { "${it.displayName} ${it.isNearby}" }}")
    }
}
