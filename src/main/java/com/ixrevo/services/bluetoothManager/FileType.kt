/*
 * Maps each file type to a one-byte code. init returns the matching type, or null for an unknown
 * byte.
 */
package com.ixrevo.services.bluetoothManager

enum class FileType(val value: Byte) {
    FALL(0x1),
    HEARTBEAT(0x2),
    PF(0x3),
    FORCED_SAMPLE(0x4),
    BTN_ACTIVATED(0x5),
    SIP(0x6),
    CIG_END(0x7),
    MEDICATION(0x8);

    companion object {
        fun init(rawValue: Byte): FileType? = values().firstOrNull { it.value == rawValue }
    }
}
