package ixrevo.com.comutils.bluetooth.model

import java.util.UUID

import ixrevo.com.comutils.bluetooth.extensions.CHARACTERISTIC_CHUNK_UUID

/**
 * A BLE payload moved in chunks. startCharacteristicUUID is the characteristic the transfer is
 * announced on (and the message target); sendCharacteristicUUID is the one the chunks travel on,
 * null when there is none, as for a file read from the band. BLESender writes the header
 * "size:chunkSize:chunks:mtu" to the start characteristic and the chunks to the send one.
 *
 * When it is queued, MessagesDBHelper writes content to a file and stores the file path instead,
 * so a message read back from the queue carries the path (UTF-8) as its content, which is what
 * BLESender reads.
 */
class LargeBLEMessage
@JvmOverloads constructor(
    val startCharacteristicUUID: UUID,
    val sendCharacteristicUUID: UUID?,
    override val content: ByteArray?,
    override val priority: MessagePriority = MessagePriority.MEDIUM,
    override var id: Int = Message.id,
    override val attemptsCount: Int = 1
) : Message(startCharacteristicUUID.toString(), content, priority, true, id, attemptsCount) {

    /**
     * Rebuilds the message from its stored target. Only the start characteristic is stored, so the
     * chunks go to the library's data-chunk characteristic.
     */
    @JvmOverloads
    constructor(
        target: String,
        content: ByteArray?,
        priority: MessagePriority = MessagePriority.MEDIUM,
        id: Int = Message.id,
        attemptsCount: Int = 1
    ) : this(UUID.fromString(target), CHARACTERISTIC_CHUNK_UUID, content, priority, id, attemptsCount)

    override val containsFile: Boolean
        get() = true
    override val isFile: Boolean
        get() = true
    override val comType: Int
        get() = 1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Message
        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()
}
