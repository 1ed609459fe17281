package ixrevo.com.comutils.bluetooth.model

/**
 * A request for the backend. target names the request type, optionally followed by
 * '@'-separated parameters, and content carries its payload (usually JSON), or null.
 */
class SmallNetworkMessage
@JvmOverloads constructor(
    override val target: String,
    override val content: ByteArray?,
    override val priority: MessagePriority = MessagePriority.MEDIUM,
    override val shouldRetry: Boolean = true,
    override var id: Int = Message.id,
    override val attemptsCount: Int = 0
) : Message(target, content, priority, shouldRetry, id, attemptsCount) {

    override val containsFile: Boolean
        get() = false
    override val isFile: Boolean
        get() = false
    override val comType: Int
        get() = 2

    // Only the class and id decide equality, as for the other small messages.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Message
        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()
}
