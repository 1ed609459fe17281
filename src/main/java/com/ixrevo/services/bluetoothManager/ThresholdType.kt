/*
 * Lists the threshold kinds, each paired with a fixed code from 1 to 7.
 */
package com.ixrevo.services.bluetoothManager

enum class ThresholdType(val value: Int) {
    FALL(0x01), PF(0x02), SIP_A(0x03), SIP_B(0x04), MED_A(0x05), MED_B(0x06), SMOKE(0x07)
}
