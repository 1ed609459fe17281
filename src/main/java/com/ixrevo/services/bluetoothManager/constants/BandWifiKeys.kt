/*
 * Builds the byte commands and reads the app sends to the band over BLE for Wi-Fi setup and device
 * queries, and parses the band's acknowledgement packets. Every write goes through mainCommand,
 * which puts a zero byte, the StorageType code and a two-byte size before any payload, and targets
 * the main service and characteristic pair. Incoming packets use the same layout. Byte 1 holds the
 * type, which StorageType.init resolves, and byte 4 holds the 'P' or 'Q' marker that ack turns
 * into a BandACK. Each getter builds a new object on every access.
 */
package com.ixrevo.services.bluetoothManager.constants

import com.ixrevo.data.BandWifi
import com.ixrevo.managers.bleManager.CoreBLE.EMCharacteristic
import com.ixrevo.managers.bleManager.CoreBLE.EMCommand
import com.ixrevo.managers.bleManager.CoreBLE.EMRead
import com.ixrevo.managers.bleManager.CoreBLE.EMService
import com.ixrevo.managers.bleManager.CoreBLE.toByte16
import com.ixrevo.utils.AESCrypt

val EMService.Companion.mainService: EMService
    get() = EMService(uuid = "53420000-325F-5749-4649-5F434F4E4E5F")

val EMCharacteristic.Companion.mainCharacteristic: EMCharacteristic
    get() = EMCharacteristic(uuid = "53420003-325f-5749-4649-5f434f4e4e5f")

val EMRead.Companion.getManufacturerName: EMRead
    get() = EMRead(service = EMService.deviceInfo, characteristic = EMCharacteristic.manufacturerName)

val EMRead.Companion.getModelNB: EMRead
    get() = EMRead(service = EMService.deviceInfo, characteristic = EMCharacteristic.modelNB)

val EMRead.Companion.getHardwareRevision: EMRead
    get() = EMRead(service = EMService.deviceInfo, characteristic = EMCharacteristic.hardwareRevision)

/**
 * The layout is [0, type code, size..., data...], so with the defaults SCAN (code 7) gives [0, 7,
 * 0, 0]. The size bytes are written as given and are not checked against the length of data.
 */
fun EMCommand.Companion.mainCommand(type:StorageType, size: ByteArray = byteArrayOf(0,0), data: ByteArray? = null):EMCommand {
    val content =  data?.let {
        byteArrayOf(0, type.value).plus(size).plus(data)
    }?: byteArrayOf(0,type.value).plus(size)

    return EMCommand(value = content, forCharacteristic = EMService.mainService to EMCharacteristic.mainCharacteristic)
}

fun EMCommand.Companion.getTypeFromPacket(content: ByteArray) : StorageType? {
    return if (content.size < 2) null else StorageType.init(content[1])
}

fun EMCommand.Companion.isSuccessACK(content: ByteArray):Boolean {
    // A success needs byte index 4 to equal the ASCII code of 'P' (80), so a packet of 4 bytes or
    // fewer is never a success.
    return content.size > 4 && content[4] == Character.valueOf('P').code.toByte()
}

fun EMCommand.Companion.isFailACK(content: ByteArray):Boolean {
    return content.size > 4 && content[4] == Character.valueOf('Q').code.toByte()
}

/**
 * A packet shorter than 4 bytes, or one with an unknown type byte, gives null. A packet of exactly
 * 4 bytes gives a failed BandACK, because isSuccessACK needs a fifth byte. Any byte 4 other than
 * 'P', including 'Q', also counts as a failure.
 */
fun EMCommand.Companion.ack(content: ByteArray):BandACK? {
    if (content.size < 4) {
        return null
    }

    val type = getTypeFromPacket(content)?: return null
    val isSuccess = isSuccessACK(content)

    return BandACK(type, isSuccess)
}

val EMCommand.Companion.startWIFIScan: EMCommand
    get() = mainCommand(type = StorageType.SCAN)

val EMCommand.Companion.getNbScannedNetwork: EMCommand
    get() = mainCommand(type = StorageType.GET_NB_SCANNED_NETWORK)

fun EMCommand.Companion.getScannedWIFIAt(index: Int): EMCommand {
    // The payload is one byte, so index 3 gives [0, 8, 0, 1, 3]. toByte keeps only the low 8 bits,
    // so indexes above 255 wrap around.
    return mainCommand(type = StorageType.GET_SCANNED_WIFI, size = byteArrayOf(0, 1), data = byteArrayOf(index.toByte()))
}

fun EMCommand.Companion.scannedWIFIAt(index: Int): EMCommand = getScannedWIFIAt(index)

val EMCommand.Companion.connectStoredWIFI: EMCommand
    get() = mainCommand(type = StorageType.FULL_CONNECTION)

val EMCommand.Companion.getDeviceInfo: EMCommand
    get() = mainCommand(type = StorageType.DEVICE_INFO)

val EMCommand.Companion.deleteAllStoredWIFI: EMCommand
    get() = mainCommand(type = StorageType.DELETE_ALL_STORED_WIFI)

val EMCommand.Companion.disconnectNetwork: EMCommand
    get() = mainCommand(type = StorageType.DISCONNECT_FROM_NETWORK)

val EMCommand.Companion.shortConnection: EMCommand
    get() = mainCommand(type = StorageType.SHORT_CONNECTION)

val EMCommand.Companion.turnOnAutoConnectNetwork: EMCommand
    get() = mainCommand(type = StorageType.ENABLE_AUTOMATIC_CONNECTION_NETWORK)

val EMCommand.Companion.getFWVersion: EMCommand
    get() = mainCommand(type = StorageType.FW_VERSION)

val EMCommand.Companion.turnOffAutoConnectNetwork: EMCommand
    get() = mainCommand(type = StorageType.DISABLE_AUTOMATIC_CONNECTION_NETWORK)

val EMCommand.Companion.getNBOfScannedNetwork: EMCommand
    get() = mainCommand(type = StorageType.NB_SCANNED_NETWORK)

val EMCommand.Companion.getNBOfStoredNetwork: EMCommand
    get() = mainCommand(type = StorageType.GET_NB_NETWORK)

fun EMCommand.Companion.getStoredWIFIAt(index: Int): EMCommand {
    return mainCommand(type = StorageType.GET_NETWORK, size = byteArrayOf(0, 1), data = byteArrayOf(index.toByte()))
}

fun EMCommand.Companion.deleteWIFIAt(index: Int): EMCommand {
    return mainCommand(type = StorageType.DELETE_NETWORK, size = byteArrayOf(0, 1), data = byteArrayOf(index.toByte()))
}

fun EMCommand.Companion.storeWIFI(wifi: BandWifi): EMCommand {
    // A null password is first replaced by an empty string. It is then passed through
    // AESCrypt.decrypt, and the UTF-8 bytes of the result are sent.
    val cipherPassword = AESCrypt.decrypt(wifi.password?:"").toByteArray()
    val ssid = wifi.ssid.toByteArray()
    val ssidSize = byteArrayOf(ssid.size.toByte())
    val passwordSize = byteArrayOf(cipherPassword.size.toByte())
    // payload length: ssid + password bytes plus their two length bytes
    val size = byteArrayOf(0, (ssid.size + 2 + cipherPassword.size).toByte())

    // The payload order is SSID length, SSID, password length, password.
    val data = byteArrayOf().plus(ssidSize).plus(ssid).plus(passwordSize).plus(cipherPassword)

    return mainCommand(type = StorageType.SET_NETWORK, size = size, data = data)
}

val EMCommand.Companion.getEnvironment: EMCommand
    get() = mainCommand(type = StorageType.GET_ENVIRONMENT)

val EMCommand.Companion.credentialsVerification: EMCommand
    get() = mainCommand(type = StorageType.CREDENTIALS_VERIFICATION)

fun EMCommand.Companion.setTimezone(offsetInMinutes: Int): EMCommand {
    val timezone = offsetInMinutes.toByte16()

    // The size is [0, number of bytes returned by toByte16], and those bytes follow it.
    return mainCommand(type = StorageType.TIMEZONE, size = byteArrayOf(0, timezone.size.toByte()), data = timezone)
}
