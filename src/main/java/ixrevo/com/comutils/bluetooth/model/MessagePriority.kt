/*
 * Three priority levels mapped to 1, 2 and 3, where the lowest number is named HIGH.
 */
package ixrevo.com.comutils.bluetooth.model

enum class MessagePriority(val i: Int) {
    HIGH(1), MEDIUM(2), LOW(3);

    val value: Int
        get() {
            return i
        }

    companion object {
        @JvmStatic
        fun fromInt(priority: Int): MessagePriority {
            return when (priority) {
                1 -> HIGH
                2 -> MEDIUM
                3 -> LOW
                else -> {
                    throw IllegalArgumentException("Priority should be in 1-3 range")
                }
            }
        }
    }
}
