/*
 * Reads a fixed list of seven GATT characteristics from a connected band, one at a time, and
 * copies each value into RemoteDeviceInfo. The list holds battery level and device-info strings.
 * start first lets BandBleModeStateManager enable BLE mode and returns early if it did; otherwise
 * syncNext starts the read for the entry at index current. Each read result is handed to
 * readFinished, which stores it by that same index, advances the index and starts the next read.
 * Only one read is in flight at a time, so current ties each result to its entry.
 */
package ixrevo.com.comutils.bluetooth.model

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.SharedPreferences
import ixrevo.com.comutils.bluetooth.extensions.BATTERY_LEVEL_CHARACTERISTICS
import ixrevo.com.comutils.bluetooth.extensions.BATTERY_SERVICE_UUID
import ixrevo.com.comutils.bluetooth.extensions.DEVICE_API_REVISION_STRING_UUID
import ixrevo.com.comutils.bluetooth.extensions.DEVICE_HARDWARE_STRING_UUID
import ixrevo.com.comutils.bluetooth.extensions.DEVICE_INFO_MANUFACTURE_NAME_UUID
import ixrevo.com.comutils.bluetooth.extensions.DEVICE_INFO_MODEL_NUMBER_UUID
import ixrevo.com.comutils.bluetooth.extensions.DEVICE_INFO_SERIAL_NUMBER_STRING_UUID
import ixrevo.com.comutils.bluetooth.extensions.DEVICE_INFO_UUID
import ixrevo.com.comutils.bluetooth.extensions.DEVICE_REVISION_STRING_UUID
import ixrevo.com.comutils.bluetooth.mangers.BandBleModeStateManager
import ixrevo.com.comutils.bluetooth.preferences.CommunicationSharedPreferences
import ixrevo.com.comutils.bluetooth.senders.BLESender
import ixrevo.com.comutils.extensions.logd
import ixrevo.com.comutils.extensions.logi
import timber.log.Timber

@Suppress("DEPRECATION")
class BLEDeviceInfoReader(
    private val gattService: BluetoothGatt,
    private val prefs: SharedPreferences
) {

    companion object {
        private const val TAG = "BLEDeviceInfoReader"

        val WRITE_CHARACTERISTICS = "563F0001-7469-7853-6D6F-6B6542656174"

        val BLE_CMD_SAFEBEING_SET_TIME : Int = 0XAA

    }

    /**
     * This is the index into infoToRead of the read in flight, and readFinished uses it to choose
     * which field a result fills.
     */
    var current = 0;
    val bandBleModeStateManager = BandBleModeStateManager(gattService)

    val batteryLevel = Pair(BATTERY_SERVICE_UUID, BATTERY_LEVEL_CHARACTERISTICS)
    val deviceManufacture = Pair(DEVICE_INFO_UUID, DEVICE_INFO_MANUFACTURE_NAME_UUID)
    val modelNumber = Pair(DEVICE_INFO_UUID, DEVICE_INFO_MODEL_NUMBER_UUID)
    val serialNumber = Pair(DEVICE_INFO_UUID, DEVICE_INFO_SERIAL_NUMBER_STRING_UUID)
    val firmwareVersion = Pair(DEVICE_INFO_UUID, DEVICE_REVISION_STRING_UUID)
    val hardwareVersion = Pair(DEVICE_INFO_UUID, DEVICE_HARDWARE_STRING_UUID)
    val apiVersion = Pair(DEVICE_INFO_UUID, DEVICE_API_REVISION_STRING_UUID)

    private var sender: BLESender = BLESender
    /**
     * This is set from the firmware revision string: 2 when the string has exactly two dots,
     * otherwise 1.
     */
    var deviceVersion  = 1;

    /**
     * The list order is the read order, so battery level is read first.
     */
    val infoToRead = listOf(
        batteryLevel,
        deviceManufacture,
        modelNumber,
        serialNumber,
        firmwareVersion,
        hardwareVersion,
        apiVersion
    )

    fun start(){
        // When this returns true, no read starts here. syncNext is reached only when it returns
        // false.
        if(bandBleModeStateManager.enableBleModeIfNeeded()){
            Timber.i("BLEDeviceInfoReader bandBleModeStateManager.enableBleModeIfNeeded()")
            return;
        }
        syncNext()
    }

    private fun syncNext() {
        logi(TAG, "Current $current")
        // This local shadows the field, so the index is advanced through this.current below.
        val current = infoToRead[current]
        current.logi(TAG, "Current $current")
        Timber.i( gattService.services.joinToString {
            it.uuid.toString()
        })
        // A missing service or characteristic is skipped by advancing the index and moving to the next entry.
        val characteristic = gattService.getService(current.first)?.getCharacteristic(current.second)
        if (characteristic != null) {
            Timber.i( "BLEDeviceInfoReader syncNext before readCharacteristic ${characteristic.uuid}")
            // The value arrives asynchronously, so the index stays unchanged until readFinished
            // advances it.
            val sucess = gattService.readCharacteristic(characteristic)
            Timber.i( "BLEDeviceInfoReader syncNext readCharacteristic $sucess")

        } else {
            this.current += 1
            // If every remaining entry is missing, the recursion stops at infoToRead.size with no
            // read pending.
            if (this.current < infoToRead.size) {
                syncNext()
            }
        }
    }

    fun readFinished(value: BluetoothGattCharacteristic): Boolean {
        // The entry is matched by its characteristic UUID, the second element of the pair.
        when (infoToRead[current].second) {
            BATTERY_LEVEL_CHARACTERISTICS -> {
                // Battery level is decoded as a signed 8-bit integer at offset 0.
                RemoteDeviceInfo.batteryLevel = value.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT8, 0)
                logd(TAG, "batteryLevel: ${value.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT8, 0)}")
            }
            DEVICE_INFO_MODEL_NUMBER_UUID -> {
                logd(TAG, "Model number: ${value.getStringValue(0)}")
                RemoteDeviceInfo.model = value.getStringValue(0)
            }
            DEVICE_INFO_MANUFACTURE_NAME_UUID -> {
                logd(TAG, "Manufacture: ${value.getStringValue(0)}")
                RemoteDeviceInfo.manufacturer = value.getStringValue(0)
            }
            DEVICE_INFO_SERIAL_NUMBER_STRING_UUID -> {
                logd(TAG, "Serial number: ${value.getStringValue(0)}")
                RemoteDeviceInfo.device = value.getStringValue(0)
            }
            DEVICE_REVISION_STRING_UUID -> {
                val version = value.getStringValue(0)
                logd(TAG, "Firmware Version: $version")
                RemoteDeviceInfo.applicationVersionCode = version
                CommunicationSharedPreferences.getInstance().syncedFirmwareVersionAfterPairing = true
                // version comes in format like this: 1.20.1 or 1.25
                // so we need to check if it has 1 dot or 2
                val dotCount = version.count { it == '.' }
                // Example: "1.20.1" has two dots and gives 2, while "1.25" has one dot and gives
                // 1. A string with no dots or with three dots also gives 1.
                if(dotCount == 2) {
                    // contains 2 dots
                    // v2
                    deviceVersion = 2
                } else {
                    // v1
                    deviceVersion = 1
                }
                logi(TAG, "deviceVersion: $deviceVersion")


                // The result is written both to RemoteDeviceInfo and to
                // CommunicationSharedPreferences.
                RemoteDeviceInfo.deviceVersion = deviceVersion
                CommunicationSharedPreferences.getInstance().bandDeviceVersion = deviceVersion

                prefs.edit().apply()
            }
            DEVICE_HARDWARE_STRING_UUID -> {
                logd(TAG, "Hardware Version: ${value.getStringValue(0)}")
                RemoteDeviceInfo.codename = value.getStringValue(0)
                Timber.i("BLEDeviceInfoReader DEVICE_HARDWARE_STRING_UUID ${RemoteDeviceInfo.codename}")
            }
            DEVICE_API_REVISION_STRING_UUID -> {
                logd(TAG, "Band Api Version: ${value.getStringValue(0)}")
                // A non-numeric API revision becomes -1 instead of throwing.
                RemoteDeviceInfo.apiVersion = value.getStringValue(0).toIntOrNull() ?: -1
                Timber.i("BLEDeviceInfoReader DEVICE_API_REVISION_STRING_UUID ${RemoteDeviceInfo.apiVersion}")
            }
        }

        current += 1

        // Returns true only after the last entry. With 7 entries, current reaching 7 ends the
        // sequence, also when syncNext skips the missing trailing entries. false means another
        // read was started.
        return if (infoToRead.size > current) {
            syncNext()
            current >= infoToRead.size
        } else {
            true
        }
    }


}
