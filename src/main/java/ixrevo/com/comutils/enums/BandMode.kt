/*
 * Two band modes, BLE or WIFI; isWifiMode holds only for WIFI.
 */
package ixrevo.com.comutils.enums

enum class BandMode {
    BLE,
    WIFI;

    val isWifiMode get() = this == WIFI
}
