package ixrevo.com.comutils.bluetooth.model

/**
 * A wearable message whose payload goes over a channel rather than the message API. When it is
 * queued, MessagesDBHelper writes content to a file and stores the file path instead, so a message
 * read back from the queue carries the path as its content; WearableSender sends that file.
 */
class LargeMessage
@JvmOverloads constructor(
    override val target: String,
    override val content: ByteArray?,
    override val priority: MessagePriority = MessagePriority.MEDIUM,
    override var id: Int = Message.id,
    override val attemptsCount: Int = 5
) : Message(target, content, priority, true, id, attemptsCount) {

    override val containsFile: Boolean
        get() = true
    override val isFile: Boolean
        get() = true
    override val comType: Int
        get() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Message
        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()
}
