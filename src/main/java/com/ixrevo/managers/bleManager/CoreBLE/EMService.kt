package com.ixrevo.managers.bleManager.CoreBLE

/**
 * A GATT service, named by its UUID string. `value` is what the core passes to UUID.fromString.
 * Named services are declared as extension properties on the companion.
 */
data class EMService(private val uuid: String) {
    val value: String
        get() = uuid

    companion object
}
