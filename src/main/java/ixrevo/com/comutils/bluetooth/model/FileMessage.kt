package ixrevo.com.comutils.bluetooth.model

/**
 * A wearable message that sends a file already on disk over a channel. filePath is stored as
 * content (UTF-8), which is where WearableSender reads the file location from.
 */
class FileMessage
@JvmOverloads constructor(
    override val target: String,
    val filePath: String,
    override val priority: MessagePriority = MessagePriority.MEDIUM,
    override var id: Int = Message.id,
    override val attemptsCount: Int = 5
) : Message(target, filePath.toByteArray(Charsets.UTF_8), priority, true, id, attemptsCount) {

    override val containsFile: Boolean
        get() = false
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
