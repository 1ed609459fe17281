/*
 * Computes a 16-bit CRC over a byte array by moving each byte into the high half of the register
 * and processing it bit by bit, most significant bit first.
 */
package ixrevo.com.comutils

class BytesUtils{

    companion object {

        /**
         * Cyclic Redundancy Check (CRC-16, polynomial 0x1021, initial value 0xFFFF)
         */
        fun calculateCRC16(byteArray: ByteArray): Int {
            var crc = 0xFFFF
            for (byte in byteArray) {
                // Masking with 0xff stops negative bytes from sign-extending before the byte is
                // shifted into bits 8 to 15.
                crc = crc xor (byte.toInt() and 0xff shl 8)
                for (j in 0..7) {
                    crc = if ((crc and 0x8000) != 0) crc shl 1 xor 0x1021 else crc shl 1
                }
            }
            return crc and 0xffff
        }
    }

}
