/*
 * Defines the BLE identifiers for the band. These are the device UUID, used by two EMDevice
 * variants, and the standard Device Information service (0x180A) with its characteristics. It also
 * defines read requests that pair that service with a characteristic. Each getter builds a new
 * object on every access.
 */
package com.ixrevo.services.bluetoothManager.constants

import com.ixrevo.managers.bleManager.CoreBLE.EMCharacteristic
import com.ixrevo.managers.bleManager.CoreBLE.EMDevice
import com.ixrevo.managers.bleManager.CoreBLE.EMRead
import com.ixrevo.managers.bleManager.CoreBLE.EMService
import java.util.UUID

val EMDevice.Companion.ixrevo: EMDevice
    get() = EMDevice(UUID.fromString("563F0000-7469-7853-6D6F-6B6542656174"))

/**
 * Same UUID as ixrevo; only the added list of names differs.
 */
val EMDevice.Companion.ixrevo2: EMDevice
    get() = EMDevice(UUID.fromString("563F0000-7469-7853-6D6F-6B6542656174"), listOf("Ixrevo Smartband 2", "Somatixband2"))

val EMService.Companion.deviceInfo: EMService
    get() = EMService(uuid = "0000180A-0000-1000-8000-00805F9B34FB")

/**
 * The 16-bit IDs inside the Bluetooth base UUID are standard string characteristics: 2A26 firmware
 * revision, 2A25 serial number, 2A29 manufacturer name, 2A24 model number and 2A27 hardware
 * revision.
 */
val EMCharacteristic.Companion.firmwareVersion: EMCharacteristic
    get() = EMCharacteristic(uuid = "00002A26-0000-1000-8000-00805f9B34FB")

val EMCharacteristic.Companion.serialNB: EMCharacteristic
    get() = EMCharacteristic(uuid = "00002A25-0000-1000-8000-00805f9B34FB")

val EMCharacteristic.Companion.manufacturerName: EMCharacteristic
    get() = EMCharacteristic(uuid = "00002A29-0000-1000-8000-00805f9B34FB")

val EMCharacteristic.Companion.modelNB: EMCharacteristic
    get() = EMCharacteristic(uuid = "00002A24-0000-1000-8000-00805f9B34FB")

val EMCharacteristic.Companion.hardwareRevision: EMCharacteristic
    get() = EMCharacteristic(uuid = "00002A27-0000-1000-8000-00805f9B34FB")

val EMRead.Companion.getSerialNB: EMRead
    get() = EMRead(service = EMService.deviceInfo, characteristic = EMCharacteristic.serialNB)

val EMRead.Companion.getFirmwareVersion: EMRead
    get() = EMRead(service = EMService.deviceInfo, characteristic = EMCharacteristic.firmwareVersion)
