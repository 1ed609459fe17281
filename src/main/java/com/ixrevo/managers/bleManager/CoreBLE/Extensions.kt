/*
 * Helpers that turn numbers into byte arrays, byte arrays into hex text, strings or Ints, and
 * short UUID strings into full ones. The number encoders default to big-endian and write into
 * fixed-size buffers.
 */
package com.ixrevo.managers.bleManager.CoreBLE

import java.math.BigInteger
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

val ByteArray.hexa: String
    get() {
        // Each byte becomes two uppercase hex digits, and the list's toString wraps them, giving
        // e.g. "[0A, FF]".
        return this.map { String.format("%02X", it) }.toString()
    }

@JvmName("hexaOf")
fun ByteArray.getHexa(): String = hexa

val Byte.hexa: String
    get() {
        return String.format("%02X", this)
    }


fun Double.toBytes(order: ByteOrder = ByteOrder.BIG_ENDIAN): ByteArray {
    val buffer = ByteBuffer.allocate(8).order(order)
    buffer.putDouble(this)
    return buffer.array()
}

fun Float.toBytes(order: ByteOrder = ByteOrder.BIG_ENDIAN): ByteArray {
    val buffer = ByteBuffer.allocate(4).order(order)
    buffer.putFloat(this)
    return buffer.array()
}

fun Int.toBytes(order: ByteOrder = ByteOrder.BIG_ENDIAN): ByteArray {
    val buffer = ByteBuffer.allocate(4).order(order)
    buffer.putInt(this)
    return buffer.array()
}

/**
 * Keeps only the low 16 bits: 0x1234 gives [0x12, 0x34] big-endian or [0x34, 0x12] little-endian.
 */
fun Int.toByte16(order: ByteOrder = ByteOrder.BIG_ENDIAN): ByteArray {
    val bytes = ByteArray(2)

    if (order == ByteOrder.LITTLE_ENDIAN) {
        bytes[0] = this.toByte()
        bytes[1] = (this ushr 8).toByte()
    } else {
        bytes[0] = (this ushr 8).toByte()
        bytes[1] = this.toByte()
    }

    return bytes
}

fun Int.toByte32(order: ByteOrder = ByteOrder.BIG_ENDIAN): ByteArray {
    val buffer = ByteBuffer.allocate(4).order(order)
    buffer.putInt(this)
    return buffer.array()
}

 fun <T> ByteArray.convertTo(type: Class<T>, startIndex: Int? = null, order: ByteOrder = ByteOrder.BIG_ENDIAN): T {
    val data = if (startIndex != null) this.copyOfRange(startIndex, this.size) else this;

    // Matches on the simple name, so Int must be passed as Int::class.java (simple name "int");
    // any other class throws.
    when (type.simpleName) {
        String::class.java.simpleName -> {
            return String(data) as T
        }
        Int::class.java.simpleName -> {
            // BigInteger reads data as big-endian two's complement, and toInt keeps its low 32
            // bits; empty data throws.
            val value = BigInteger(data);
            return (value.toInt()) as T
        }
        else -> {
            throw RuntimeException();
        }
    }
}


fun UUID.fromShortString(uuid: String): UUID {
    // Ignores the receiver; "ABCD" becomes 0000ABCD-0000-1000-8000-00805f9b34fb.
    return UUID.fromString(String.format("0000%s-0000-1000-8000-00805f9b34fb", uuid))
}

// Concatenates the given byte arrays in order
fun ByteArray(vararg byteArray: ByteArray): ByteArray {
    var out = byteArrayOf()
    for (byte in byteArray) {
        out += byte
    }
    return out
}
