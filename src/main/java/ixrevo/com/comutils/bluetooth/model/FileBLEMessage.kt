package ixrevo.com.comutils.bluetooth.model

import java.util.UUID

import ixrevo.com.comutils.bluetooth.extensions.CHARACTERISTIC_CHUNK_UUID

/**
 * Sends a file already on disk to the device in chunks, like LargeBLEMessage, but only the path
 * travels with the message: filePath is stored as content (UTF-8) and BLESender reads the file
 * when the transfer starts. startCharacteristicUUID (the target) receives the transfer header,
 * sendCharacteristicUUID the chunks.
 */
class FileBLEMessage
@JvmOverloads constructor(
    val startCharacteristicUUID: UUID,
    val sendCharacteristicUUID: UUID,
    val filePath: String,
    override val priority: MessagePriority = MessagePriority.MEDIUM,
    override var id: Int = Message.id,
    override val attemptsCount: Int = 1
) : Message(startCharacteristicUUID.toString(), filePath.toByteArray(Charsets.UTF_8), priority, true, id, attemptsCount) {

    /**
     * Rebuilds the message from its stored target. Only the start characteristic is stored, so the
     * chunks go to the library's data-chunk characteristic.
     */
    @JvmOverloads
    constructor(
        target: String,
        filePath: String,
        priority: MessagePriority = MessagePriority.MEDIUM,
        id: Int = Message.id,
        attemptsCount: Int = 1
    ) : this(UUID.fromString(target), CHARACTERISTIC_CHUNK_UUID, filePath, priority, id, attemptsCount)

    override val containsFile: Boolean
        get() = false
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
