/*
 * Defines the base of every outgoing message and a factory that rebuilds the right concrete
 * subclass from flat fields. createMessage picks a transport family by comType, and then two flags
 * choose the shape. isFile together with containsFile gives the Large variant, isFile alone gives
 * the File variant whose content is decoded as UTF-8 text, and neither flag gives the Small
 * variant. Ids default to values drawn through getId from MessageIdGenerator. Subclasses expose
 * comType, isFile and containsFile, the same values createMessage takes.
 */
package ixrevo.com.comutils.bluetooth.model

import ixrevo.com.comutils.extensions.fail

/**
 * id has no default here, so callers must supply one, usually from getId. attemptsCount starts at
 * 0, and the factory passes it through unchanged.
 */
sealed class Message(
        open val target: String,
        open val content: ByteArray?,
        open val priority: MessagePriority = MessagePriority.MEDIUM,
        open val shouldRetry: Boolean = true,
        open val id: Int,
        open val attemptsCount: Int = 0
) {

    /**
     * Mutable and declared outside the constructor; the factory sets it only for
     * LargeNetworkMessage, so every other path leaves it null even when extraContent was passed.
     */
    open var extraContent: ByteArray? = null

    companion object {
        /**
         * Default arguments apply only to priority, shouldRetry and id; the flags, comType and
         * attemptsCount must always be given.
         */
        fun createMessage(target: String,
                          content: ByteArray?,
                          extraContent: ByteArray?,
                          priority: MessagePriority = MessagePriority.MEDIUM,
                          shouldRetry: Boolean = true,
                          id: Int = getId(),
                          isFile: Boolean,
                          containsFile: Boolean,
                          comType: Int,
                          attemptsCount: Int): Message {
            // comType: 0 = wearable, 1 = BLE, 2 = network
            return when (comType) {
                0 -> createWearableMessage(target, content, priority, shouldRetry, id, isFile, containsFile, attemptsCount)
                1 -> createBLEMessage(target, content, priority, shouldRetry, id, isFile, containsFile, attemptsCount)
                // Only the network branch forwards extraContent.
                2 -> createNetworkMessage(target, content, extraContent, priority, shouldRetry, id, isFile, containsFile, attemptsCount)
                else -> {
                    // Any comType other than 0, 1 or 2 ends here, with the bad value included in
                    // the message text.
                    fail("Message", "wrong message type:$comType")
                }
            }
        }

        private fun createBLEMessage(target: String,
                                     content: ByteArray?,
                                     priority: MessagePriority = MessagePriority.MEDIUM,
                                     shouldRetry: Boolean = true,
                                     id: Int = getId(),
                                     isFile: Boolean,
                                     containsFile: Boolean,
                                     attemptsCount: Int): Message {
            // Example: isFile=true, containsFile=false and content holding the bytes of "a.txt"
            // build FileBLEMessage(target, "a.txt", ...). Content must not be null on that path,
            // since !! throws NullPointerException. Neither file type receives shouldRetry.
            return if (isFile) {
                if (containsFile)
                    LargeBLEMessage(
                            target,
                            content,
                            priority,
                            id,
                            attemptsCount)
                else
                    FileBLEMessage(
                            target,
                            content!!.toString(Charsets.UTF_8),
                            priority,
                            id,
                            attemptsCount)
            } else {
                // Small BLE and network messages keep the raw bytes, unlike the wearable variant.
                SmallBLEMessage(target,
                        content,
                        priority,
                        shouldRetry,
                        id,
                        attemptsCount)
            }
        }

        private fun createWearableMessage(target: String,
                                          content: ByteArray?,
                                          priority: MessagePriority = MessagePriority.MEDIUM,
                                          shouldRetry: Boolean = true,
                                          id: Int = getId(),
                                          isFile: Boolean,
                                          containsFile: Boolean,
                                          attemptsCount: Int): Message {
            return if (isFile) {
                if (containsFile)
                    LargeMessage(
                            target,
                            content,
                            priority,
                            id,
                            attemptsCount)
                else
                    FileMessage(
                            target,
                            content!!.toString(Charsets.UTF_8),
                            priority,
                            id,
                            attemptsCount)
            } else {
                // The wearable small message carries text, and null content stays null here
                // instead of failing as it would in the file branch.
                SmallMessage(target,
                        content?.toString(Charsets.UTF_8),
                        priority,
                        shouldRetry,
                        id,
                        attemptsCount)
            }
        }

        private fun createNetworkMessage(target: String,
                                         content: ByteArray?,
                                         extraContent: ByteArray?,
                                         priority: MessagePriority = MessagePriority.MEDIUM,
                                         shouldRetry: Boolean = true,
                                         id: Int = getId(),
                                         isFile: Boolean,
                                         containsFile: Boolean,
                                         attemptsCount: Int): Message {
            return if (isFile) {
                if (containsFile) {
                    LargeNetworkMessage(
                            target,
                            content,
                            priority,
                            id,
                            attemptsCount).apply {
                        // Set after construction because extraContent is a body property, not a
                        // constructor parameter.
                        this.extraContent = extraContent
                    }
                } else
                    FileNetworkMessage(
                            target,
                            content!!.toString(Charsets.UTF_8),
                            priority,
                            id,
                            attemptsCount)
            } else {
                SmallNetworkMessage(target,
                        content,
                        priority,
                        shouldRetry,
                        id,
                        attemptsCount)
            }
        }

        fun getId(): Int {
            return MessageIdGenerator.generateId()
        }

        /**
         * Not a stored value: each read calls getId again and so draws a new id.
         */
        internal val id: Int get() = getId()
    }

    abstract val comType: Int
    abstract val isFile: Boolean
    abstract val containsFile: Boolean
    override fun toString(): String {
        // Inside the class, id resolves to this instance's id rather than the companion's
        // generating property, so printing does not consume an id.
        return "[message:${this::class.simpleName} id=$id, target=$target, priority=$priority, retry= $shouldRetry, isFile=$isFile]"
    }
}
