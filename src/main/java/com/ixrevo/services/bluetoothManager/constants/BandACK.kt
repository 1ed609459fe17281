/*
 * Carries a StorageType and a success flag, compared by value.
 */
package com.ixrevo.services.bluetoothManager.constants

data class BandACK(val type: StorageType, val isSuccess: Boolean)
