/*
 * Wraps a byte array so that equality and hashing compare its contents, not its identity, letting
 * equal payloads match.
 */
package com.ixrevo.managers.bleManager.CoreBLE

data class EMObject(val value: ByteArray) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as EMObject
        if (!value.contentEquals(other.value)) return false
        return true
    }

    override fun hashCode(): Int {
        return value.contentHashCode()
    }

    companion object
}
