/*
 * Sends data to a connected BLE peripheral on its own handler thread, along two paths. Small
 * messages wait in a bounded queue and go out one GATT read or write at a time, with sendNext
 * taking the next one each time the previous operation is done. A large or file message works
 * differently: its file is read from the path held in its content and prepareSending splits it
 * into chunks of MTU-sized blocks, each chunk ending in a checksum. A size header announces the
 * transfer, and each chunk is then sent when the peripheral reports that chunk's index through
 * notifyDataState. The two paths share currentIndex, currentBlock, isWriting, isSending and
 * failureCheck, and a FailureCheck timeout ends a transfer whose index stops advancing.
 */
package ixrevo.com.comutils.bluetooth.senders

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.view.Gravity
import android.widget.Toast

import java.io.File
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

import kotlin.text.Charsets

import ixrevo.com.comutils.bluetooth.extensions.DESCRIPTOR_CONFIG_UUID
import ixrevo.com.comutils.bluetooth.extensions.WRITE_CHARACTERISTICS
import ixrevo.com.comutils.bluetooth.mangers.BLECommunicationManager
import ixrevo.com.comutils.bluetooth.model.BluetoothLEConfiguration
import ixrevo.com.comutils.bluetooth.model.DisconnectBleMessage
import ixrevo.com.comutils.bluetooth.model.FileBLEMessage
import ixrevo.com.comutils.bluetooth.model.LargeBLEMessage
import ixrevo.com.comutils.bluetooth.model.Message
import ixrevo.com.comutils.bluetooth.model.SmallBLEMessage
import ixrevo.com.comutils.bluetooth.receivers.BLEService
import ixrevo.com.comutils.extensions.checkSum
import ixrevo.com.comutils.extensions.logd
import ixrevo.com.comutils.extensions.logw
import ixrevo.com.comutils.logger.Logger

import timber.log.Timber

object BLESender : HandlerThread("BLESender"), Sender {

    private const val TAG = "BLESender"

    /**
     * One BlocksQueue per chunk of the current large message; its size is the chunk count sent in
     * the header and the bound that handleMessage compares the requested index against.
     */
    lateinit var dataToSend: List<BlocksQueue>

    /**
     * Gains one checksum per chunk on every prepareSending call.
     */
    var listOfCheckSums = arrayListOf<String>()
    /**
     * Index of the chunk last requested by the peripheral; FailureCheck compares against it to
     * tell whether a transfer has stalled.
     */
    var currentIndex = 0
    /**
     * Position of the next block inside currentChunkToSend; it becomes the two-digit prefix on
     * each data block and is reset to 0 whenever a chunk starts or finishes.
     */
    var currentBlock = 0

    /**
     * Characteristic carrying the data blocks; notifications are enabled on it before sending
     * starts.
     */
    var characteristicForSending: BluetoothGattCharacteristic? = null
    /**
     * Characteristic that receives the size header opening a large transfer.
     */
    var characteristicForNotifyDataSend: BluetoothGattCharacteristic? = null
    var currentLargeMessage: Message? = null
    lateinit var currentChunkToSend: BlocksQueue
    lateinit var onConnectionResult: (Int) -> Unit
    lateinit var listener: SenderListener
    lateinit var config: BluetoothLEConfiguration

    /**
     * Pending small messages, at most 100; add in handleSmallMessage throws when the queue is
     * full, while the re-queue in sendNext uses put, which blocks until space is free.
     */
    private val smallBLEMessages: ArrayBlockingQueue<SmallBLEMessage> by lazy {
        ArrayBlockingQueue<SmallBLEMessage>(100)
    }

    /**
     * True while a GATT read, write or disconnect issued here is taken to be outstanding; new work
     * calls sendNext only when it is false, so this object never starts two operations together.
     */
    var isWriting = false
    /**
     * Set while one large or file message is in progress; a second one arriving meanwhile is
     * skipped, not queued.
     */
    private var isSending = false
    private val toaster: Toast by lazy {
        Toast.makeText(BLECommunicationManager.bluetoothLeService!!, "", Toast.LENGTH_SHORT).apply {
            setGravity(Gravity.TOP, 0, 100)
        }
    }
    /**
     * Lazy so the handler is built only after connect has started the thread;
     * HandlerThread.getLooper returns null before start, and a Handler cannot be created on a null
     * looper.
     */
    val messageHandler: SenderHandler by lazy {
        SenderHandler()
    }
    /**
     * Timeout runnable for the chunk in flight; it is cancelled when the next index arrives or
     * when a small message is sent.
     */
    private var failureCheck: FailureCheck? = null
    /**
     * Step to run once a descriptor write succeeds; handleLargeMessage and
     * enableNotificationForCharacteristic each replace it, so only the latest pending step runs.
     */
    var onDescriptionWriteSuccess: () -> Unit = {}

    override fun disconnect() {
        // Dropping every pending message and runnable stops any queued chunk request, block task
        // and timeout at once.
        messageHandler.removeCallbacksAndMessages(null)
    }

    override fun connect(context: Context, onConnectionResult: (Int) -> Unit) {
        this.onConnectionResult = onConnectionResult
        // A HandlerThread can be started only once, so later connects reuse the running thread.
        if (!isAlive) {
            start()
        }
        Timber.i("BLESender connect isWriting = false")
        isWriting = false
    }

    /**
     * Runs on the BLESender thread; each android.os.Message carries in arg1 the chunk index the
     * peripheral asked for next.
     */
    class SenderHandler : Handler(BLESender.looper) {
        override fun handleMessage(msg: android.os.Message) {
            super.handleMessage(msg)
            Timber.i("BLESender SenderHandler handleMessage")
            currentIndex = msg.arg1
            logd(TAG, "Handler on message received $currentIndex")
            // Example: with 3 chunks, indexes 0 to 2 send that chunk, and index 3 means every
            // chunk was received, so the message is confirmed.
            if (currentIndex < dataToSend.size) {
                Timber.i("BLESender SenderHandler handleMessage if")
                if (currentIndex != 0 && failureCheck != null) {
                    failureCheck?.let { removeCallbacks(it) }
                }
                // Arms a fresh timeout for this index; it fires after retryForFailureInSeconds
                // unless a later index replaces it first.
                failureCheck = FailureCheck(currentIndex)
                // The chunk itself is loaded and sent by BlockSendingTask 50 ms later, on the same
                // thread.
                postDelayed(BlockSendingTask(), 50)
                failureCheck?.let {
                    postDelayed(
                        it,
                        TimeUnit.MILLISECONDS.convert(
                            config.retryForFailureInSeconds,
                            TimeUnit.SECONDS
                        )
                    )
                }
            } else {
                Timber.i("BLESender SenderHandler handleMessage else")
                if (currentIndex != 0 && failureCheck != null) {
                    failureCheck?.let {
                        removeCallbacks(it)
                        failureCheck = null
                    }
                }
                // All chunks are done, so the message is confirmed by its id and isSending is
                // cleared, letting another large message start.
                BLECommunicationManager.onMessageConfirmed(
                    currentLargeMessage!!.id.toString()
                )
                isSending = false
                listener.onMessageSent()
            }
        }
    }

    /**
     * Parses the notification as a decimal chunk index, so "2" asks for chunk 2; non-numbers and
     * negatives are dropped, and valid indexes are passed to messageHandler so the chunk logic
     * runs on the sender thread.
     */
    fun notifyDataState(receivedChecksum: String) {
        Log.i(TAG, "Notification for $receivedChecksum")
        val index = receivedChecksum.toIntOrNull()
        if (index == null || index < 0) {
            logw(TAG, "Ignoring notification with invalid index $receivedChecksum")
            return
        }
        val message = android.os.Message()
        message.arg1 = index
        Timber.i("BLESender notifyDataState messageHandler.sendMessage")
        messageHandler.sendMessage(message)
    }

    /**
     * Shares its lock with sendNext and BlockSendingTask. Small messages are queued; a large or
     * file message starts only when none is in progress. If its setup throws, isSending is reset
     * before the exception is passed on, so later messages are not blocked.
     */
    @Synchronized
    override fun sendMessage(message: Message) {
        Timber.i("BLESender sendMessage")
        if (message is SmallBLEMessage) {
            Timber.i("BLESender sendMessage SmallBLEMessage")
            handleSmallMessage(message)
        } else if (message is FileBLEMessage || message is LargeBLEMessage) {
            Timber.i("BLESender sendMessage is FileBLEMessage, is LargeBLEMessage")
            if (!isSending) {
                logw(TAG, " MESSAGE EXCHANGE not sending start message")
                isSending = true
                try {
                    handleLargeMessage(message)
                } catch (e: Exception) {
                    isSending = false
                    throw e
                }
            } else {
                logw(TAG, " MESSAGE EXCHANGE already sending skip")
            }
        } else {
            throw IllegalArgumentException("Message from not BLE type is not allowed")
        }
    }

    /**
     * Clears any queued small messages so the given one is the next to go out.
     */
    fun startFota(bleMessage: SmallBLEMessage) {
        Timber.i("BLESender startFota")
        smallBLEMessages.clear()
        sendMessage(bleMessage)
    }

    /**
     * Sending starts only when no operation is outstanding; otherwise the message waits until
     * sendNext is next called.
     */
    private fun handleSmallMessage(message: SmallBLEMessage) {
        Timber.i("BLESender handleSmallMessage isWriting: $isWriting\n${smallBLEMessages.joinToString()}")
        smallBLEMessages.add(message)
        if (!isWriting) {
            Timber.i("BLESender handleSmallMessage inside isWriting: $isWriting sendNext")
            sendNext()
        }
    }

    /**
     * Issues one GATT operation for a small message and returns whether the service accepted it.
     * Characteristics listed in characteristicsForReadOnly are read instead of written, though the
     * content is still stored in the value first and logged. A missing characteristic is reported
     * to the listener as a failed send.
     */
    private fun writeSmallMessage(message: SmallBLEMessage): Boolean {
        Timber.i("writeSmallMessage ${message.text?.joinToString()} ${message.characteristicUUID}")
        val smallCharacteristic =
            BLECommunicationManager.bluetoothLeService?.getCharacteristicByUUID(
                message.characteristicUUID
            )
        Timber.i("writeSmallMessage config.characteristicsForReadOnly ${config.characteristicsForReadOnly.joinToString()}")
        return if (smallCharacteristic != null) {
            smallCharacteristic.value = message.content
            val shouldRead = config.characteristicsForReadOnly.contains(message.characteristicUUID)
            Timber.i(if (shouldRead) "READ" else "WRITE")
            return if (shouldRead) {
                if (smallCharacteristic.value != null) {
                    printLog("READ", smallCharacteristic.value, message.characteristicUUID)
                }
                BLECommunicationManager.bluetoothLeService?.readCharacteristic(
                    smallCharacteristic
                ) == true
            } else {
                printLog("WRITE", smallCharacteristic.value, message.characteristicUUID)
                // WRITE_TYPE_DEFAULT is the write type that asks the peripheral for a write
                // response.
                smallCharacteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                BLECommunicationManager.bluetoothLeService?.writeCharacteristic(
                    smallCharacteristic
                ) == true
            }
        } else {
            listener.onMessageSendFailed(message.id)
            false
        }
    }

    /**
     * Picks the data and start characteristics from the message, reads the whole file whose path
     * is the content's UTF-8 text, and builds the chunk list. The header, e.g. "250:100:3:22" for
     * 250 bytes, chunk size 100, 3 chunks and MTU 22, is written only after the descriptor write
     * that enables notifications succeeds. A missing characteristic throws through the !! checks.
     */
    private fun handleLargeMessage(message: Message) {
        currentLargeMessage = message
        if (message is LargeBLEMessage) {
            characteristicForSending =
                BLECommunicationManager.bluetoothLeService!!.getCharacteristicByUUID(
                    message.sendCharacteristicUUID!!
                )!!
            characteristicForNotifyDataSend =
                BLECommunicationManager.bluetoothLeService!!.getCharacteristicByUUID(
                    message.startCharacteristicUUID
                )!!
        } else if (message is FileBLEMessage) {
            characteristicForSending =
                BLECommunicationManager.bluetoothLeService!!.getCharacteristicByUUID(
                    (message as FileBLEMessage).sendCharacteristicUUID
                )!!
            characteristicForNotifyDataSend =
                BLECommunicationManager.bluetoothLeService!!.getCharacteristicByUUID(
                    (message as FileBLEMessage).startCharacteristicUUID
                )!!
        }

        val bytes = File(message.content!!.toString(Charsets.UTF_8)).readBytes()
        dataToSend = prepareSending(bytes)
        BLECommunicationManager.bluetoothLeService?.setEnableNotification(
            characteristicForSending!!, true
        )
        val descriptor = characteristicForSending!!.getDescriptor(DESCRIPTOR_CONFIG_UUID)
        descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        // Deferred because Android GATT handles one pending operation at a time, so writing the
        // header now would overlap the descriptor write.
        onDescriptionWriteSuccess = {
            characteristicForNotifyDataSend!!.value =
                "${bytes.size}:${config.chunkSize}:${dataToSend.size}:${config.mtu}".toByteArray(
                    Charsets.UTF_8
                )
            BLECommunicationManager.bluetoothLeService?.writeCharacteristic(
                characteristicForNotifyDataSend
            )
        }
        BLECommunicationManager.bluetoothLeService?.writeDescriptor(descriptor)
    }

    /**
     * Resets the sender state, records the peer's name and address, then enables each
     * characteristic to listen on in turn. Connection success is reported only after the last
     * descriptor write, or at once when there is none.
     */
    fun onServicesDiscovered(gatt: BluetoothGatt) {
            onDisconnect()

            BLECommunicationManager.remoteDeviceName = gatt.device.name
            BLECommunicationManager.remoteDeviceAddress = gatt.device.address

            if (config.characteristicsToListen.isNotEmpty()) {
                enableNotificationForCharacteristic(0)
            } else {
                onConnectionResult(BluetoothGatt.GATT_SUCCESS)
            }

    }

    /**
     * Turns off notifications on WRITE_CHARACTERISTICS both locally and in the peripheral's config
     * descriptor; throws if that characteristic is absent.
     */
    fun disableNotificationForWriteCharacteristic() {
        Timber.i("BLESender disableNotificationForWriteCharacteristic")
        val characteristic =
            BLECommunicationManager.bluetoothLeService?.getCharacteristicByUUID(WRITE_CHARACTERISTICS)!!
        val descriptor = characteristic.getDescriptor(DESCRIPTOR_CONFIG_UUID)
        descriptor.value = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
        BLECommunicationManager.bluetoothLeService?.setEnableNotification(characteristic, false)
        BLECommunicationManager.bluetoothLeService?.writeDescriptor(descriptor)
    }

    /**
     * Enables one listened characteristic and chains to the next through
     * onDescriptionWriteSuccess, so descriptor writes run strictly one after another. The first
     * uses indications, the rest notifications; with three UUIDs the order is index 0, 1, 2, and
     * GATT_SUCCESS is reported after 2 succeeds.
     */
    private fun enableNotificationForCharacteristic(index: Int) {
        val characteristic = BLECommunicationManager.bluetoothLeService?.getCharacteristicByUUID(
            config.characteristicsToListen[index]
        )
        // If the characteristic or its config descriptor is absent, nothing is written and
        // the connection is reported as failed (1, the failure code onSenderConnected checks).
        if (characteristic?.getDescriptor(DESCRIPTOR_CONFIG_UUID) != null) {
            val descriptor = characteristic.getDescriptor(DESCRIPTOR_CONFIG_UUID)
            descriptor.value = when (index) {
                0 -> BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                else -> BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            }
            onDescriptionWriteSuccess = {
                if (index < config.characteristicsToListen.size - 1) {
                    enableNotificationForCharacteristic(index + 1)
                } else {
                    onConnectionResult(BluetoothGatt.GATT_SUCCESS)
                }
            }
            BLECommunicationManager.bluetoothLeService?.setEnableNotification(characteristic, true)
            BLECommunicationManager.bluetoothLeService?.writeDescriptor(descriptor)
        } else {
            onConnectionResult(1)
        }
    }


    /**
     * Clears only the writing flag; queued small messages and any transfer in progress are kept,
     * unlike onDisconnect.
     */
    fun onDisconnected() {
        Timber.i("BLESender onDisconnected isWriting = false")
        isWriting = false
    }

    /**
     * Clears isWriting, then starts at most one new operation. A queued small message always goes
     * before the next large-transfer block, and the block path runs only while isSending.
     */
    @Synchronized
    fun sendNext() {
        Timber.i("BLESender sendNext")
        isWriting = false
        Timber.i("BLESender sendNext isWriting = false")
        val smallBLEMessage = smallBLEMessages.poll()
        Timber.i("BLESender sendNext smallBLEMessage ${smallBLEMessage?.text?.joinToString()} ${smallBLEMessage?.characteristicUUID.toString()}")
        if (smallBLEMessage != null) {
            Timber.i("BLESender sendNext smallBLEMessage != null")
            // A small message pauses the transfer's timeout; the block branch re-arms it when
            // blocks resume, so time spent on small messages does not count against the chunk.
            if (failureCheck != null) {
                messageHandler.removeCallbacks(failureCheck!!)
                failureCheck = null
            }
            isWriting = if (smallBLEMessage is DisconnectBleMessage) {
                // Counted as writing only when the disconnect call succeeded and nothing else is
                // queued.
                val disconnect =
                    BLECommunicationManager.bluetoothLeService?.bleDisconnect() == true && smallBLEMessages.isEmpty()
                Timber.i("BLESender sendNext disconncet $disconnect")
                disconnect
            } else {
                writeSmallMessage(smallBLEMessage)
            }
            Timber.i("BLESender sendNext writeSmallMessage isWrite sent: $isWriting")
            // A failed write goes back to the tail of the queue to be retried later. Disconnect
            // messages, and messages whose characteristic is absent, are never re-queued.
            if (!isWriting && !smallBLEMessage.commandType.isDisconnect &&
                BLECommunicationManager.bluetoothLeService?.getCharacteristicByUUID(
                    smallBLEMessage.characteristicUUID
                ) != null
            ) {
                Timber.i("BLESender sendNext smallBLEMessage failed ${smallBLEMessage.characteristicUUID} ${smallBLEMessage.content?.joinToString()}")
                logw(TAG, "FAILED TO SEND : ${smallBLEMessage.characteristicUUID} message ${smallBLEMessage.id}")
                Timber.i("BLESender sendNext smallBLEMessages.put ${smallBLEMessage.content?.joinToString()} ${smallBLEMessage.characteristicUUID}")
                smallBLEMessages.put(smallBLEMessage)
            }
        } else if (isSending) {
            Timber.i("BLESender sendNext else if(isSending)")
            if (failureCheck == null) {
                logd(TAG, "Reset delay in order to prevent wrong timeout at index $currentIndex")
                failureCheck = FailureCheck(currentIndex)
                Timber.i("BLESender sendNext messageHandler.postDelayed")
                messageHandler.postDelayed(
                    failureCheck!!,
                    TimeUnit.SECONDS.toMillis(config.retryForFailureInSeconds)
                )
                logd(TAG, "already sent: ${currentChunkToSend.remainingCapacity()}")
            }
            // Each data block was sliced to mtu - 2 bytes, so with the two-byte prefix a write is
            // at most mtu bytes.
            val peek = currentChunkToSend.poll()
            if (peek != null) {
                // Every block except the trailing checksum gets a two-digit block number prefix
                characteristicForSending!!.value = if (currentChunkToSend.initialCapacity > 1 + currentBlock) {
                    (if (currentBlock > 9) "$currentBlock".toByteArray(Charsets.UTF_8) else "0$currentBlock".toByteArray(
                        Charsets.UTF_8
                    ))
                    .plus(peek)
                } else {
                    // Reached for the checksum block: with three data blocks the capacity is 4, so
                    // blocks 0 to 2 go out with prefixes "00" to "02" and block 3 goes out bare.
                    peek
                }
                isWriting = BLECommunicationManager.bluetoothLeService?.writeCharacteristic(
                    characteristicForSending
                ) == true
                Timber.i("BLESender peek sendNext smallBLEMessage isWriting: $isWriting")
                currentBlock++
            } else {
                // The next chunk starts only when a new index arrives through notifyDataState,
                // since BlockSendingTask is posted only from the handler.
                Log.i(TAG, "Finished chunk $currentIndex")
                currentBlock = 0
            }
        } else {
            Timber.i("BLESender sendNext not doing anything")
        }
    }

    /**
     * Copies the requested chunk into a fresh queue, so sendNext can poll blocks while the copy in
     * dataToSend stays whole for a repeated request of the same index. Runs under the same lock as
     * sendMessage and sendNext, and starts sending unless an operation is pending.
     */
    class BlockSendingTask : Runnable {
        override fun run() {
            synchronized(BLESender) {
                val data = dataToSend[currentIndex]
                currentChunkToSend = BlocksQueue(data.initialCapacity)
                currentChunkToSend.addAll(data)
                currentBlock = 0
                Timber.i("BlockSendingTask run")
                if (!isWriting) {
                    sendNext()
                }
            }
        }
    }

    /**
     * Fires after the retry delay and acts only if no newer index arrived since it was armed. It
     * then drops all pending handler work, reports the message as failed, ends the transfer, and
     * calls sendNext so queued small messages continue.
     */
    private class FailureCheck(val index: Int) : Runnable {
        override fun run() {
            if (index == currentIndex) {
                Log.i(TAG, "Timeout for sending $currentIndex")
                messageHandler.removeCallbacksAndMessages(null)
                listener.onMessageSendFailed(currentLargeMessage!!.id)
                isSending = false
                failureCheck = null
                currentBlock = 0
                Timber.i("FailureCheck run")
                if (!isWriting) {
                    sendNext()
                }
            }
        }
    }

    /**
     * Splits the bytes into chunks of chunkSize, rounding up, and each chunk into blocks of mtu -
     * 2 bytes followed by one UTF-8 checksum block. Example: 250 bytes, chunk size 100 and mtu 22
     * give chunks of 100, 100 and 50 bytes. Each 100-byte chunk becomes 5 blocks of 20 plus the
     * checksum (capacity 6), and the 50-byte chunk becomes 20, 20 and 10 plus the checksum
     * (capacity 4). An empty array yields no chunks.
     */
    private fun prepareSending(messageByteArray: ByteArray): ArrayList<BlocksQueue> {
        var numberOfChunks = messageByteArray.size / config.chunkSize
        if (messageByteArray.size != numberOfChunks * config.chunkSize) numberOfChunks++
        val chunks = ArrayList<BlocksQueue>()
        for (i in 0 until numberOfChunks) {
            val start = i * config.chunkSize
            val end =
                if (start + config.chunkSize > messageByteArray.size) messageByteArray.size else start + config.chunkSize
            val slicedArray = messageByteArray.sliceArray(start until end)
            listOfCheckSums.add(slicedArray.checkSum())
            var chunksMtu = slicedArray.size / (config.mtu - 2)
            if (slicedArray.size - chunksMtu * (config.mtu - 2) != 0) chunksMtu++
            val dataPartsToSend = BlocksQueue(chunksMtu + 1)
            for (part in 0 until chunksMtu) {
                val newEnd =
                    part * (config.mtu - 2)
                val dataToSend = slicedArray.sliceArray(
                    newEnd until (if (config.mtu - 2 + newEnd < slicedArray.size) config.mtu - 2 + newEnd else slicedArray.size)
                )
                dataPartsToSend.add(dataToSend)
            }
            dataPartsToSend.add(slicedArray.checkSum().toByteArray(Charsets.UTF_8))
            chunks.add(dataPartsToSend)
        }
        return chunks
    }

    /**
     * Bounded queue that keeps its capacity in initialCapacity, which sendNext uses to tell the
     * checksum block from data blocks.
     */
    class BlocksQueue(val initialCapacity: Int) :
        ArrayBlockingQueue<ByteArray>(initialCapacity) {

        override fun contains(element: ByteArray?): Boolean {
            return super.contains(element)
        }

        override fun remove(element: ByteArray?): Boolean {
            return super.remove(element)
        }

        override val size: Int
            get() = super.size
    }


    /**
     * Drops queued small messages and clears both the transfer and writing flags, while leaving
     * handler tasks and dataToSend untouched.
     */
    fun onDisconnect() {
        smallBLEMessages.clear()
        isSending = false
        isWriting = false
        Timber.i("BLESender onDisconnect isWriting = false")
    }

    /**
     * Logs the operation, the UUID and the bytes as comma-separated two-digit hex; bytes 10 and -1
     * become "0A,FF,".
     */
    fun printLog(
        readWrite: String,
        bytes: ByteArray?,
        uuid: UUID
    ) {
        val stringBuffer = StringBuffer()
        if (bytes != null) {
            for (byte in bytes) {
                stringBuffer.append(String.format("%02X", byte)).append(",")
            }
        }
        Logger.d("BandBLECommunication-Bytes",
        """
        $readWrite - UUID = $uuid , VALUES :  $stringBuffer
        """.trimIndent())
    }
}
