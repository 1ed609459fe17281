/*
 * Sends app messages to connected Wearable nodes through Google Play services, doing the work on a
 * single background HandlerThread. connect() builds and connects the GoogleApiClient and starts
 * the thread, and sendMessage() then posts a task to that thread: a channel file transfer for
 * large and file messages, or a MessageApi send for small ones. Each task reports back through
 * sendResult(), which queues an android.os.Message carrying a status code and the message id;
 * FileHandler then updates the shared isSending flag and calls the listener. connect() must run
 * and listener must be set before any send, because the tasks use the client, the thread's looper
 * and the listener.
 */
package ixrevo.com.comutils.bluetooth.senders

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.wearable.Channel
import com.google.android.gms.wearable.ChannelApi
import com.google.android.gms.wearable.MessageApi
import com.google.android.gms.wearable.NodeApi
import com.google.android.gms.wearable.Wearable
import java.io.File
import java.util.concurrent.TimeUnit
import ixrevo.com.comutils.bluetooth.mangers.WearableCommunicationManger
import ixrevo.com.comutils.bluetooth.model.FileMessage
import ixrevo.com.comutils.bluetooth.model.LargeMessage
import ixrevo.com.comutils.bluetooth.model.Message
import ixrevo.com.comutils.bluetooth.model.SmallMessage
import ixrevo.com.comutils.extensions.logd
import ixrevo.com.comutils.extensions.logi
import ixrevo.com.comutils.extensions.logw

object WearableSender : HandlerThread("WearableSender"), Sender {
    val TAG = "WearableSender"
    /**
     * Status codes carried in arg1. Codes 0 and 1 come only from channel transfers, and 2 and 3
     * only from MessageApi sends; FileHandler's arg1 < 2 test depends on this order.
     */
    private const val SUCCESS = 0
    private const val FAILED = 1
    private const val SUCCESS_MESSAGE = 2
    private const val FAILED_MESSAGE = 3
    /**
     * Built lazily from the thread's looper, so it has to be first touched after connect() has
     * started the thread.
     */
    val messageHandler: Handler by lazy { FileHandler() }
    @Volatile
    private var isSending: Boolean = false
    /**
     * Assigned by connect() and read by every task and by closeChannel().
     */
    internal lateinit var googleClientApi: GoogleApiClient
    lateinit var listener: SenderListener


    /**
     * onMessageProcessingStarted fires whenever a file task runs, but for small messages only when
     * shouldRetry is set and nodes were found. The other two methods are called from FileHandler
     * on the sender thread.
     */
    interface SenderListener {
        fun onMessageSent()
        fun onMessageProcessingStarted(message: Message)
        fun onMessageSendFailed(id: Int)
    }


    override fun disconnect() {
        // The isInitialized check lets disconnect() run before connect(), since reading an
        // unassigned lateinit throws.
        if (::googleClientApi.isInitialized) {
            if (googleClientApi.isConnected || googleClientApi.isConnecting) {
                googleClientApi.disconnect()
            }
        }
        // Pending tasks, timeouts and undelivered results are dropped before the thread is
        // interrupted. Before connect() has started the thread there is no looper and nothing to drop.
        if (WearableSender.looper != null) {
            messageHandler.removeCallbacksAndMessages(null)
        }
        WearableSender.interrupt()
    }

    /**
     * Each call builds a new client and assigns it. The callback receives SUCCESS (0) on connect
     * and FAILED (1) on suspension or on connection failure, so it can fire more than once.
     */
    override fun connect(context: Context, onConnectionResult: ((status: Int) -> Unit)) {
        googleClientApi = GoogleApiClient.Builder(context).addApi(Wearable.API).addConnectionCallbacks(object : GoogleApiClient.ConnectionCallbacks {
            override fun onConnectionSuspended(cause: Int) {
                logd(TAG, "connection suspended")
                onConnectionResult(FAILED)
            }

            override fun onConnected(bundle: Bundle?) {
                logd(TAG, "connection succeeded")
                onConnectionResult(SUCCESS)
            }
        }).addOnConnectionFailedListener { connectionResult ->
            logd(TAG, "connection failed ${connectionResult.errorCode}")
            onConnectionResult(FAILED)
        }.build()
        googleClientApi.connect()
        // A thread can only be started once, so later connect() calls leave the running thread as
        // it is.
        if (this.state == Thread.State.NEW) {
            WearableSender.start()
        }
    }

    /**
     * Synchronized so that two callers can't both pass the isSending check in sendWithChannel. Any
     * Message subtype other than Large, File or Small throws IllegalArgumentException.
     */
    @Synchronized
    override fun sendMessage(message: Message) {
        if (message is LargeMessage || message is FileMessage) {
            sendWithChannel(message)
        } else if (message is SmallMessage) {
            sendWithMessageAPI(message)
        } else {
            throw IllegalArgumentException("Illegal message type ")
        }


    }

    /**
     * Runs only one channel transfer at a time. While one is in flight, a new message is dropped
     * with just a log line, and the listener gets no failure for it.
     */
    private fun sendWithChannel(fileMessage: Message) {
        if (!isSending) {
            logw(TAG, " MESSAGE EXCHANGE not sending, start message")
            isSending = true
            val sendFileTask = SendFileTask(fileMessage)
            // The task and the timeout both run on the sender thread. Each new transfer replaces
            // cancelCallback, so FileHandler removes only the current transfer's timeout.
            messageHandler.post(sendFileTask);
            (messageHandler as FileHandler).cancelCallback = Runnable {
                (messageHandler as FileHandler).logw(TAG, "Canceling sending task")
                // On timeout: isSending is cleared, and cancelled is set so that a normal or local
                // output close then reports FAILED. The channel is also closed, and the task is
                // removed from the queue if it hasn't run yet.
                isSending = false
                sendFileTask.cancelled = true
                sendFileTask.closeChannel()
                messageHandler.removeCallbacks(sendFileTask)
            }
            (messageHandler as FileHandler).cancelCallback?.let { canceletask ->
                messageHandler.postDelayed(canceletask, TimeUnit.MINUTES.toMillis(3))
            }
        } else {
            logw(TAG, " MESSAGE EXCHANGE already sending skip")
        }
    }

    private fun sendWithMessageAPI(message: Message) {
        logd(TAG, "is not a file")
        messageHandler.post(SendMessageTask(message))
    }


    fun toCloseReason(reason: Int): String {
        when (reason) {
            ChannelApi.ChannelListener.CLOSE_REASON_NORMAL -> return "CLOSE REASON NORMAL"
            ChannelApi.ChannelListener.CLOSE_REASON_DISCONNECTED -> return "CLOSE REASON DISCONNECTED"
            ChannelApi.ChannelListener.CLOSE_REASON_REMOTE_CLOSE -> return "CLOSE REASON REMOTE CLOSE"
            ChannelApi.ChannelListener.CLOSE_REASON_LOCAL_CLOSE -> return "CLOSE REASON LOCAL CLOSE"
            else -> return "UNKNOWN REASON $reason"
        }
    }

    /**
     * Sends one file over a Wearable channel to each connected node. message.content holds a file
     * path as bytes, decoded with the default charset; a null content makes the !! throw.
     */
    class SendFileTask(val message: Message) : Runnable {
        var channel: Channel? = null
        @Volatile
        var cancelled: Boolean = false

        override fun run() {
            logi(TAG, "Execute message ${message.id}")
            listener.onMessageProcessingStarted(message)
            val uri = Uri.fromFile(File(String(message.content!!)));
            // When shouldRetry is set, the id becomes an extra path segment. For example,
            // communicationPath p, target sync and id 7 give /p/sync/7, and without retry the path
            // is /p/sync.
            val target = if (message.shouldRetry) "/${message.id}" else ""
            val result = Wearable.NodeApi
                    .getConnectedNodes(googleClientApi)
            result.setResultCallback(object : ResultCallback<NodeApi.GetConnectedNodesResult> {
                override fun onResult(result: NodeApi.GetConnectedNodesResult) {
                    // With a failed lookup or no connected nodes, FAILED is reported at once.
                    if (result.status.isSuccess && result.nodes.size > 0) {
                        // Opens one channel per node, and each one reports its own result, so with
                        // several nodes the listener can hear several outcomes. The channel field
                        // keeps whichever channel opened last.
                        for (node in result.nodes) {
                            Wearable.ChannelApi.openChannel(googleClientApi, node.id, "/${WearableCommunicationManger.communicationPath}/${message.target}${target}")
                                    .setResultCallback(object : ResultCallback<ChannelApi.OpenChannelResult> {
                                        override fun onResult(openChannelResult: ChannelApi.OpenChannelResult) {
                                            if (openChannelResult.status.isSuccess) {
                                                // Kept so that the timeout's closeChannel() can
                                                // close the transfer.
                                                channel = openChannelResult.channel
                                                channel?.addListener(googleClientApi, object : ChannelApi.ChannelListener {
                                                    override fun onChannelOpened(channel: Channel?) {
                                                        logd(TAG, "MESSAGE EXCHANGE onChannelOpened: ${this@SendFileTask.channel?.path}")
                                                    }

                                                    override fun onInputClosed(channel: Channel?, closeReason: Int, appSpecificErrorCode: Int) {
                                                        logd(TAG, "MESSAGE EXCHANGE onInputClosed: ${this@SendFileTask.channel?.path} ${toCloseReason(closeReason)}")
                                                    }

                                                    override fun onChannelClosed(channel: Channel?, closeReason: Int, appSpecificErrorCode: Int) {
                                                        logd(TAG, "MESSAGE EXCHANGE onChannelClosed: ${this@SendFileTask.channel?.path} ${toCloseReason(closeReason)}")
                                                    }

                                                    override fun onOutputClosed(channel: Channel?, closeReason: Int, appSpecificErrorCode: Int) {
                                                        logd(TAG, "MESSAGE EXCHANGE onOutputClosed: ${this@SendFileTask.channel?.path} ${toCloseReason(closeReason)}")
                                                        when (closeReason) {
                                                            // The output side closing normally or by a local
                                                            // close counts as delivered, unless the timeout
                                                            // made the close. Any other reason reports FAILED.
                                                            ChannelApi.ChannelListener.CLOSE_REASON_NORMAL, ChannelApi.ChannelListener.CLOSE_REASON_LOCAL_CLOSE -> sendResult(if (cancelled) FAILED else SUCCESS, message.id)
                                                            else -> sendResult(FAILED, message.id)
                                                        }
                                                        // The listener is detached once output has closed,
                                                        // so no further callbacks from this channel are
                                                        // handled.
                                                        channel?.removeListener(googleClientApi, this)
                                                    }
                                                })
                                                this@SendFileTask.logw(TAG, " MESSAGE EXCHANGE start send ${message.id}")
                                                // Only starts the transfer. Success or failure
                                                // arrives later through onOutputClosed.
                                                channel?.sendFile(googleClientApi, uri)
                                            } else {
                                                this@SendFileTask.logw(TAG, " MESSAGE EXCHANGE failed to open channel ${message.id}")
                                                sendResult(FAILED, message.id)
                                            }
                                        }
                                    })
                        }
                    } else {
                        sendResult(FAILED, message.id)
                    }
                }
            });
        }

        fun closeChannel() {
            // Passes FAILED (1) as the app-specific error code, and does nothing if no channel has
            // opened yet.
            channel?.close(googleClientApi, FAILED)
        }
    }

    /**
     * Sends message.content as one MessageApi message to each node. It reports with
     * SUCCESS_MESSAGE or FAILED_MESSAGE, so it never touches isSending or the file timeout; it has
     * no timeout either.
     */
    class SendMessageTask(val message: Message) : Runnable {


        override fun run() {
            val target = if (message.shouldRetry) "/${message.id}" else ""
            val result = Wearable.NodeApi
                    .getConnectedNodes(googleClientApi)
            result.setResultCallback(object : ResultCallback<NodeApi.GetConnectedNodesResult> {
                override fun onResult(result: NodeApi.GetConnectedNodesResult) {
                    // As with files, a failed lookup or no nodes reports a failure.
                    if (result.status.isSuccess && result.nodes.size > 0) {
                        // Only messages that will be retried announce that processing has started.
                        if (message.shouldRetry) listener.onMessageProcessingStarted(message)
                        for (node in result.nodes) {
                            val resultMessage = Wearable.MessageApi.sendMessage(googleClientApi, node.id, "/${WearableCommunicationManger.communicationPath}/${message.target}${target}", message.content);
                            resultMessage.setResultCallback(object : ResultCallback<MessageApi.SendMessageResult> {
                                override fun onResult(resultMessageSend: MessageApi.SendMessageResult) {
                                    this@SendMessageTask.logi(TAG, "message send ended is succeeded: ${resultMessageSend.status.isSuccess}")
                                    if (resultMessageSend.status.isSuccess) {
                                        sendResult(SUCCESS_MESSAGE, message.id)
                                    } else {
                                        sendResult(FAILED_MESSAGE, message.id)
                                    }
                                }
                            })
                        }
                    } else {
                        sendResult(FAILED_MESSAGE, message.id)
                    }
                }
            });
        }

    }

    /**
     * Puts the status in arg1 and the id in arg2. Because it goes through messageHandler, the
     * result is always handled on the sender thread, whatever thread called this.
     */
    fun sendResult(result: Int, id: Int) {
        messageHandler.obtainMessage().apply {
            arg1 = result
            arg2 = id
        }.sendToTarget()
    }

    /**
     * Runs on the sender thread's looper, and is the single place where results reach the
     * listener.
     */
    class FileHandler : Handler(WearableSender.looper) {
        var cancelCallback: Runnable? = null
        override fun handleMessage(msg: android.os.Message) {
            super.handleMessage(msg)
            msg.let { message ->
                if (msg.arg1 < 2) {
                    isSending = false
                    cancelCallback?.let {
                        removeCallbacks(it)
                    }
                }
                // Any code other than the two success codes, FAILED and FAILED_MESSAGE included,
                // is reported as a failure with the id from arg2.
                when (message.arg1) {
                    WearableSender.SUCCESS, WearableSender.SUCCESS_MESSAGE -> {
                        logi(TAG, "SUCCESS ${message.arg2}")
                        listener.onMessageSent()
                    }
                    else -> {
                        logw(TAG, "FAIL ${message.arg2}")
                        listener.onMessageSendFailed(message.arg2)
                    }
                }
            }
        }

    }


}
