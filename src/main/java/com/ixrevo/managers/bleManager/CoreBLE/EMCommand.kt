/*
 * Holds the bytes of a command and, optionally, the service and characteristic pair it is aimed
 * at.
 */
package com.ixrevo.managers.bleManager.CoreBLE

data class EMCommand(
    val value: ByteArray,
    val forCharacteristic: Pair<EMService, EMCharacteristic>? = null
) {
    /**
     * Equality and hashCode use only the contents of value, so two commands that differ only in
     * forCharacteristic count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EMCommand

        if (!value.contentEquals(other.value)) return false

        return true
    }

    override fun hashCode(): Int {
        return value.contentHashCode()
    }

    companion object
}
