/*
 * Pairs a service with one of its characteristics as a value.
 */
package com.ixrevo.managers.bleManager.CoreBLE

data class EMRead(val service: EMService, val characteristic: EMCharacteristic) {
    companion object
}
