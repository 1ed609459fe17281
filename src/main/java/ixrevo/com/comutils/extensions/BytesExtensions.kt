/*
 * Converts between Ints and byte arrays in little- or big-endian order, and formats bytes as hex.
 */
package ixrevo.com.comutils.extensions

import java.nio.ByteBuffer
import java.nio.ByteOrder

const val bitsInAByte = 8
const val bitsInAByteF = 8f

fun ByteArray.fourBytesToIntLittleEndian(): Int =
        ByteBuffer.wrap(this).order(ByteOrder.LITTLE_ENDIAN).getInt(0)
/**
 * Byte i is shifted left by 8*i and summed, so [0x34, 0x12] gives 0x1234; unsigned mode first
 * masks each byte to 0..255.
 */
fun ByteArray.toIntLittleEndian(isUnsigned: Boolean=true) =
        foldIndexed(0) { index, acc, byte ->
            (if (isUnsigned) byte.toUnsignedInt() else byte.toInt()).shl(bitsInAByte * index) + acc
        }

//Number of bit count from least significant bit.
fun Byte.getTopBitsIntFromByte(numberOfBits: Int) = (toUnsignedInt() and ((1 shl numberOfBits) - 1))

/**
 * The first byte is most significant: [0x12, 0x34] gives 0x1234.
 */
fun ByteArray.toIntBigEndian(isUnsigned: Boolean=true): Int {
    val length = this.lastIndex
    return foldIndexed(0) { index, acc, byte ->
        (if (isUnsigned) byte.toUnsignedInt() else byte.toInt()).shl(bitsInAByte * (length - index)) + acc
    }
}

/**
 * Reads the first two bytes as a signed little-endian short, so [0xFF, 0xFF] gives -1.
 */
fun ByteArray.fromByteArrayToShortInt() = ByteBuffer.wrap(this).order(ByteOrder.LITTLE_ENDIAN).short.toInt()

fun Int.toFourBytesLittleEndian(): ByteArray = ByteArray(4) { (this ushr (bitsInAByte * it)).toByte() }

fun Int.toByteArrayOfFourBytesLittleEndian(): ByteArray = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(this).array()

/**
 * Keeps only the low 16 bits: 0x12345 gives [0x45, 0x23].
 */
fun Int.toTwoBytesLittleEndian(): ByteArray = ByteArray(2) { (this ushr (bitsInAByte * it)).toByte() }

private val hexArray = "0123456789ABCDEF".toCharArray()
/**
 * Writes two uppercase hex digits per byte, so [0x0A, 0xFF] gives 0AFF; null gives <empty>.
 */
fun bytesToHex(bytes: ByteArray?): String {
    if (bytes == null) return "<empty>"
    val hexChars = CharArray(bytes.size * 2)
    for (j in bytes.indices) {
        val v = bytes[j].toInt() and 0xFF
        hexChars[j * 2] = hexArray[v ushr 4]
        hexChars[j * 2 + 1] = hexArray[v and 0x0F]
    }
    return String(hexChars)
}
fun Byte.toUnsignedInt() = toInt() and 0xFF
