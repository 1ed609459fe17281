/*
 * Wraps a java.util.BitSet with a fixed bit width so bits can be read, set, sliced and turned back
 * into a byte array of known length. Bit n is bit n%8 of byte n/8, and each constructor expects
 * the bit count divided by eight, rounded up, as its byte count.
 */
package ixrevo.com.comutils.extensions

import java.util.BitSet
import kotlin.math.ceil

class BitSetWrapper private constructor(numberOfBits: Int, private val numberOfExpectedBytes: Int, private val bitSet: BitSet) {
    val numberOfBits: Int = numberOfBits

    /**
     * For example, 12 bits expect 2 bytes.
     */
    constructor(numberOfBits: Int) : this(numberOfBits, ceil(numberOfBits / 8f).toInt(), BitSet())

    constructor(byteValue: Byte) : this(8, 1, BitSet.valueOf(byteArrayOf(byteValue)))
    constructor(byteValue: Byte, numberOfBits: Int) : this(numberOfBits, ceil(numberOfBits / 8f).toInt(), BitSet.valueOf(byteArrayOf(byteValue)))

    constructor(bitSet: BitSet, numberOfBits: Int) : this(numberOfBits, ceil(numberOfBits / 8f).toInt(), bitSet)

    constructor(byteArray: ByteArray, numberOfBits: Int) : this(numberOfBits, ceil(numberOfBits / 8f).toInt(), BitSet.valueOf(byteArray))
    constructor(byteArray: ByteArray) : this(byteArray.size * 8, byteArray.size, BitSet.valueOf(byteArray))

    /**
     * Copies bits from start up to but not including until into a new wrapper, with bit start
     * moved to index 0; for byte 0xB0, get(4, 8) holds 0b1011.
     */
    operator fun get(start: Int, until: Int) =
        BitSetWrapper(bitSet.get(start, until), until - start)

    operator fun get(position: Int) = bitSet[position]

    fun set(position: Int, bit: Boolean) {
        bitSet[position] = bit
    }

    fun forEachIndexed(action: (Boolean, Int) -> Unit) {
        for (position in 0 until numberOfBits) {
            action(get(position), position)
        }
    }

    /**
     * Pads with trailing zero bytes because BitSet.toByteArray stops at the highest set bit; an
     * empty set gives all zeros.
     */
    fun getByteArray(): ByteArray = if (!bitSet.isEmpty)
        bitSet.toByteArray()
            .let { array -> array + ByteArray(numberOfExpectedBytes - array.size) }
    else ByteArray(numberOfExpectedBytes)

    override fun toString(): String {
        var stringBuilder = ""
        (numberOfBits - 1 downTo 0).forEach { index ->
            stringBuilder += if (get(index)) "1" else "0"
        }
        return stringBuilder
    }

    override fun equals(other: Any?) = (other as? BitSetWrapper)?.getByteArray()?.contentEquals(getByteArray()) ?: false

    override fun hashCode() = getByteArray().contentHashCode()
}
