package com.ixrevo.managers.bleManager.CoreBLE

/**
 * Completion is nullable, so an operation can be queued with no status callback.
 */
data class EMMessageQueue(
    val id: Int,
    val command: EMCommand,
    val toCharacteristic: EMCharacteristic,
    val fromService: EMService,
    ///Should return the status after trying the operation. You need to verify manually if it was successful
    val completion: ((GattStatus) -> Unit)?
)
