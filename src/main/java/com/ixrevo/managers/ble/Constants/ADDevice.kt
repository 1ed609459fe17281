/*
 * Lists three device kinds: WS, BP and OXIMETER.
 */
package com.ixrevo.managers.ble.Constants

enum class ADDevice {
    WS,
    BP,
    OXIMETER
}
