package ixrevo.com.comutils.bluetooth.model

/**
 * A backend upload whose payload is too big to keep in the database row. When it is queued,
 * MessagesDBHelper writes content to a file and stores the file path instead, so a message read
 * back from the queue carries the path (UTF-8) as its content. extraContent is kept with it.
 */
class LargeNetworkMessage
@JvmOverloads constructor(
    override val target: String,
    override val content: ByteArray?,
    override val priority: MessagePriority = MessagePriority.MEDIUM,
    override var id: Int = Message.id,
    override val attemptsCount: Int = 0
) : Message(target, content, priority, true, id, attemptsCount) {

    override val containsFile: Boolean
        get() = true
    override val isFile: Boolean
        get() = true
    override val comType: Int
        get() = 2

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Message
        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()
}
