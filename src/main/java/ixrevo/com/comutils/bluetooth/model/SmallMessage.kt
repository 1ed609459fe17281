package ixrevo.com.comutils.bluetooth.model

/**
 * A container object for a message to be sent.
 *
 * @property target the message target.
 * @property text the message text.
 * @property id the message's id.
 */
data class SmallMessage
/**
 * The text is encoded with toByteArray (UTF-8). Null text gives a null payload.
 */
@JvmOverloads constructor(
    override val target: String,
    val text: String?,
    override val priority : MessagePriority = MessagePriority.MEDIUM,
    override val shouldRetry: Boolean = true,
    override var id: Int = Message.id,
    override val attemptsCount : Int = 5
) : Message(target, text?.toByteArray(), priority, shouldRetry, id, attemptsCount) {

    override val containsFile: Boolean
        get() = false
    override val isFile: Boolean
        get() = false
    override val comType: Int
        get() = 0

    // This replaces the data-class equality, so target, text and priority are ignored and only the
    // class and id count.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Message

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String {
        return "[message:${this::class.simpleName} id=$id, target=$target, priority=$priority, retry= $shouldRetry, isFile=$isFile]"
    }
}
