package ixrevo.com.comutils

import org.junit.Assert.assertEquals
import org.junit.Test

/** The band protocol's checksum: CRC-16 with polynomial 0x1021 and initial value 0xFFFF. */
class BytesUtilsTest {
    @Test
    fun crc16MatchesTheStandardCheckValueAndHandlesHighBytes() {
        assertEquals(0x29B1, BytesUtils.calculateCRC16("123456789".toByteArray()))
        assertEquals(0xFFFF, BytesUtils.calculateCRC16(ByteArray(0)))
        // bytes above 0x7F must not sign-extend into the register
        assertEquals(0xFF00, BytesUtils.calculateCRC16(byteArrayOf(0xFF.toByte())))
        assertEquals(0x16B6, BytesUtils.calculateCRC16(byteArrayOf(0x80.toByte(), 0x01)))
        // a message followed by its own CRC (big-endian) leaves no remainder
        assertEquals(0, BytesUtils.calculateCRC16("123456789".toByteArray() + byteArrayOf(0x29, 0xB1.toByte())))
    }
}
