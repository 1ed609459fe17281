package ixrevo.com.comutils.bluetooth.model

/**
 * A backend upload of a file that already exists on disk. Only the path travels with the message:
 * filePath is stored as content (UTF-8), and the sender reads the file when the message goes out.
 */
class FileNetworkMessage
@JvmOverloads constructor(
    override val target: String,
    val filePath: String,
    override val priority: MessagePriority = MessagePriority.MEDIUM,
    override var id: Int = Message.id,
    override val attemptsCount: Int = 0
) : Message(target, filePath.toByteArray(Charsets.UTF_8), priority, true, id, attemptsCount) {

    override val containsFile: Boolean
        get() = false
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
