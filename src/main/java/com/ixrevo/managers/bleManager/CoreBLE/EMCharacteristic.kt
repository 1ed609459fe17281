package com.ixrevo.managers.bleManager.CoreBLE

/**
 * A GATT characteristic, named by its UUID string. `value` is what the core passes to
 * UUID.fromString. Named characteristics are declared as extension properties on the companion.
 */
data class EMCharacteristic(private val uuid: String) {
    val value: String
        get() = uuid

    companion object
}
