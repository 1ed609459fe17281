/*
 * Wraps a byte payload bound for a BLE characteristic as a Message, handing the UUID's string form
 * to Message as its target. The secondary constructor parses a string target with UUID.fromString,
 * which throws IllegalArgumentException on a malformed UUID. Equality and hashing depend only on
 * runtime class and id.
 */
package ixrevo.com.comutils.bluetooth.model

import ixrevo.com.comutils.enums.CommandType
import java.util.UUID

open class SmallBLEMessage
/**
 * When id is omitted, each construction takes its default from Message.id; commandType and
 * withResponse are kept only on this class.
 */
@JvmOverloads constructor(val characteristicUUID: UUID,
                          val text: ByteArray?,
                          override val priority : MessagePriority = MessagePriority.MEDIUM,
                          override val shouldRetry : Boolean = true,
                          override var id : Int = Message.id,
                          override val attemptsCount: Int = 1,
                          val commandType : CommandType = CommandType.OTHER_COMMAND,
                          val withResponse : Boolean = true) :
    Message(characteristicUUID.toString(), text, priority, shouldRetry, id) {

    /**
     * Builds the message from a characteristic UUID given in its string form.
     */
    constructor(target: String,
                content: ByteArray?,
                priority : MessagePriority = MessagePriority.MEDIUM,
                shouldRetry : Boolean = true,
                id : Int = Message.id,
                attemptsCount: Int = 1) :
        this(UUID.fromString(target), content, priority, shouldRetry, id, attemptsCount)

    override val containsFile: Boolean
        get() = false
    override val isFile: Boolean
        get() = false
    override val comType: Int
        get() = 1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass keeps a subclass from equalling a SmallBLEMessage that has the same
        // id.
        if (javaClass != other?.javaClass) return false

        other as Message

        if (id != other.id) return false

        return true
    }

    // Hashing id alone matches equals, so messages with the same id and different payloads count
    // as one in sets and maps.
    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String {
        return "[message:${this::class.simpleName} id=$id, target=$target, priority=$priority, retry= $shouldRetry, isFile=$isFile, connectionCommand=${commandType.name}]"
    }
}
