/*
 * Pairs a GATT characteristic with a byte payload.
 */
package com.ixrevo.managers.bleManager.CoreBLE

import android.bluetooth.BluetoothGattCharacteristic

data class EMMessage(
    val characteristics: BluetoothGattCharacteristic,
    val content: ByteArray
) {
    /**
     * A data class would compare the ByteArray by reference, so this equals compares the
     * characteristic and the content bytes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EMMessage

        if (characteristics != other.characteristics) return false
        if (!content.contentEquals(other.content)) return false

        return true
    }

    /**
     * The hash joins the characteristic hash and the content hash with a factor of 31. It matches
     * equals, so equal messages get equal hashes.
     */
    override fun hashCode(): Int {
        var result = characteristics.hashCode()
        result = 31 * result + content.contentHashCode()
        return result
    }
}
