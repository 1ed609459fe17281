/*
 * Reads which radio mode the band is in from the services found on an open GATT connection, and
 * can ask the band to switch modes. Both service lookups and the mode are taken once, in the
 * constructor, so the mode is a snapshot of that moment. If services are not yet discovered,
 * getService returns null and the mode reads as BLE. Each enable method writes a fixed three-byte
 * value to a characteristic of the service the band currently exposes. It returns whether a write
 * was issued, not whether the band actually switched.
 */
package ixrevo.com.comutils.bluetooth.mangers

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattService
import ixrevo.com.comutils.enums.BandMode
import timber.log.Timber
import java.util.UUID

class BandBleModeStateManager(private val bluetoothGatt: BluetoothGatt) {

    var isInPairing: Boolean = false
    val BLE_ENABLED_SERVICE_UUID: UUID = UUID.fromString("563F0000-7469-7853-6D6F-6B6542656174")
    val WIFI_ENABLED_SERVICE_UUID: UUID = UUID.fromString("53420000-325F-5749-4649-5F434F4E4E5F")
    val SET_BLE_CHARACTERISTIC_UUID: UUID = UUID.fromString("53420003-325f-5749-4649-5f434f4e4e5f")
    val SET_WIFI_MODE_CHARACTERISTIC_UUID: UUID = UUID.fromString("563F0005-7469-7853-6D6F-6B6542656174")
    val enableBleValue = byteArrayOf(0, 22, 0)
    val enableWifiValue = byteArrayOf(0, 23, 0)
    /**
     * Both services are looked up once here. A later service discovery does not update them or
     * bandMode.
     */
    val wifiService: BluetoothGattService? = bluetoothGatt.getService(WIFI_ENABLED_SERVICE_UUID)
    val bleService: BluetoothGattService? = bluetoothGatt.getService(BLE_ENABLED_SERVICE_UUID)

    // The band exposes the WiFi service only while it is in WiFi mode
    val bandMode: BandMode = if (wifiService != null) {
        BandMode.WIFI
    } else {
        BandMode.BLE
    }

    internal fun getBandMode() = bandMode

    init {
        Timber.i("BandBleModeStateManager bandMode: ${bandMode.name}")
    }

    fun enableBleModeIfNeeded(): Boolean {
        return if (bandMode == BandMode.WIFI) {
            // WIFI is chosen only when wifiService is non-null, so this assertion holds on this
            // branch.
            val service = wifiService!!
            val setBleModeCharacteristic = service.getCharacteristic(SET_BLE_CHARACTERISTIC_UUID)
            setBleModeCharacteristic.value = enableBleValue
            // The result of writeCharacteristic is not checked. The true below means only that a
            // write was attempted in WIFI mode.
            bluetoothGatt.writeCharacteristic(setBleModeCharacteristic)
            true
        } else {
            false
        }.also { Timber.i("BandBleModeStateManager enableBleModeIfNeeded $it") }
    }

    fun enableWifiModeIfNeeded(): Boolean {
        return if (bandMode == BandMode.BLE) {
            val service = bleService!!
            val setWifiModeCharacteristic = service.getCharacteristic(SET_WIFI_MODE_CHARACTERISTIC_UUID)
            setWifiModeCharacteristic.value = enableWifiValue
            bluetoothGatt.writeCharacteristic(setWifiModeCharacteristic)
            true
        } else {
            false
        }.also { Timber.i("BandBleModeStateManager enableWifiModeIfNeeded $it") }
    }
}
