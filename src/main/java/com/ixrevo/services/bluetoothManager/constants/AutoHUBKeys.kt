/*
 * Builds the byte-level commands and characteristic handles used to talk to the band over BLE, as
 * extensions on the companions of the CoreBLE types. Each command is an EMCommand that holds a
 * payload together with the pair of main service and mainWrite characteristic it is written to,
 * and every command here uses that same pair. Payloads start with an opcode taken from an EMObject
 * constant further down, followed by fixed bytes or arguments from the caller. Every member is a
 * getter or factory that builds a new object on each call, so nothing here holds state.
 */
package com.ixrevo.services.bluetoothManager.constants

import com.ixrevo.communication.BLEMessageHandler
import com.ixrevo.managers.bleManager.CoreBLE.EMCharacteristic
import com.ixrevo.managers.bleManager.CoreBLE.EMCommand
import com.ixrevo.managers.bleManager.CoreBLE.EMObject
import com.ixrevo.managers.bleManager.CoreBLE.EMRead
import com.ixrevo.managers.bleManager.CoreBLE.EMService
import com.ixrevo.services.bluetoothManager.ThresholdType
import ixrevo.com.comutils.bluetooth.extensions.READ_CHARACTERISTICS
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The one service that all readers and commands here are bound to; its UUID comes from
 * BLEMessageHandler, so both code paths address the same service.
 */
val EMService.Companion.main: EMService
    get() = EMService(BLEMessageHandler.SERVICE_UUID)

// MARK: Characteristics

val EMCharacteristic.Companion.mainWrite: EMCharacteristic
    get() = EMCharacteristic(BLEMessageHandler.WRITE_CHARACTERISTICS)

/**
 * Unlike the other characteristics, this UUID comes from the comutils READ_CHARACTERISTICS
 * constant and is passed as text through toString().
 */
val EMCharacteristic.Companion.mainRead: EMCharacteristic
    get() = EMCharacteristic(READ_CHARACTERISTICS.toString())

val EMCharacteristic.Companion.mainStatus: EMCharacteristic
    get() = EMCharacteristic(BLEMessageHandler.READ_STATUS_CHARACTERISTICS)

// Same UUID as BLEMessageHandler.READ_LONG_MESSAGE_CHARACTERISTICS, which is private there
val EMCharacteristic.Companion.longMessage: EMCharacteristic
    get() = EMCharacteristic("563F0003-7469-7853-6D6F-6B6542656174")

// MARK: Readers

val EMRead.Companion.readCurrentObject: EMRead
    get() = EMRead(EMService.main, EMCharacteristic.mainRead)

/**
 * Reads from the status characteristic instead of mainRead, on the same main service.
 */
val EMRead.Companion.readStatus: EMRead
    get() = EMRead(EMService.main, EMCharacteristic.mainStatus)

// MARK: Commands

val EMCommand.Companion.askTimeDelta: EMCommand
    get() = EMCommand(byteArrayOf(0x0D), Pair(EMService.main, EMCharacteristic.mainWrite))

/**
 * The payload is the EMObject's whole value array, so the bytes written are exactly that
 * constant's bytes; the ask getters below follow the same pattern.
 */
val EMCommand.Companion.askHeartbeat: EMCommand
    get() = EMCommand(EMObject.heartbeat.value, Pair(EMService.main, EMCharacteristic.mainWrite))

val EMCommand.Companion.askFall: EMCommand
    get() = EMCommand(EMObject.fall.value, Pair(EMService.main, EMCharacteristic.mainWrite))

val EMCommand.Companion.askEmergency: EMCommand
    get() = EMCommand(EMObject.emergency.value, Pair(EMService.main, EMCharacteristic.mainWrite))

val EMCommand.Companion.askFile: EMCommand
    get() = EMCommand(EMObject.file.value, Pair(EMService.main, EMCharacteristic.mainWrite))

val EMCommand.Companion.askSip: EMCommand
    get() = EMCommand(EMObject.sip.value, Pair(EMService.main, EMCharacteristic.mainWrite))

val EMCommand.Companion.askMedication: EMCommand
    get() = EMCommand(EMObject.medication.value, Pair(EMService.main, EMCharacteristic.mainWrite))

val EMCommand.Companion.askActiveEvent: EMCommand
    get() = EMCommand(EMObject.readActiveEvent.value, Pair(EMService.main, EMCharacteristic.mainWrite))

val EMCommand.Companion.askGlobalFlags: EMCommand
    get() = EMCommand(EMObject.readGlobalFlags.value, Pair(EMService.main, EMCharacteristic.mainWrite))

val EMCommand.Companion.askPedometer: EMCommand
    get() = EMCommand(EMObject.readPedometers.value, Pair(EMService.main, EMCharacteristic.mainWrite))

val EMCommand.Companion.askActiveConfig: EMCommand
    get() = EMCommand(EMObject.readActiveCFG.value, Pair(EMService.main, EMCharacteristic.mainWrite))

val EMCommand.Companion.askDebugLogs: EMCommand
    get() = EMCommand(EMObject.debugLog.value, Pair(EMService.main, EMCharacteristic.mainWrite))

val EMCommand.Companion.askRetainedLogs: EMCommand
    get() = EMCommand(EMObject.retainedLog.value, Pair(EMService.main, EMCharacteristic.mainWrite))

fun EMCommand.Companion.askThreshold(type: ThresholdType): EMCommand {
    // Five-byte request: the readThreshold opcode, the threshold type as one byte, then 0x00,
    // 0x00, 0x20. updateThresholds writes the same header with the write opcode before appending
    // its values.
    val thresholdData = byteArrayOf(
        EMObject.readThreshold.value.first(),
        type.value.toByte(),
        0x00,
        0x00,
        0x20
    )
    return EMCommand(thresholdData, Pair(EMService.main, EMCharacteristic.mainWrite))
}

// MARK: EMCommand modifier

fun EMCommand.Companion.updateEventConfigTo(value: ByteArray): EMCommand {
    // The opcode bytes come first and value follows unchanged, so an empty value gives a payload
    // that is just the opcode.
    val payload = byteArrayOf() + EMObject.writeActiveEvent.value + value
    return EMCommand(payload, Pair(EMService.main, EMCharacteristic.mainWrite))
}

fun EMCommand.Companion.updateGlobalFlagsTo(value: Byte): EMCommand {
    // Fixed five bytes: the opcode, the flag byte, then three zero bytes; for value 0x05 the
    // payload is 1A 05 00 00 00.
    val payload = byteArrayOf() + EMObject.writeGlobalFlags.value + value + 0x00.toByte() + 0x00.toByte() + 0x00.toByte()
    return EMCommand(payload, Pair(EMService.main, EMCharacteristic.mainWrite))
}

fun EMCommand.Companion.updateThresholds(forType: ThresholdType, values: ByteArray): EMCommand {
    // Same layout as askThreshold with the write opcode, 03, type byte, 00, 00, 20, then values
    // appended; a two-byte values array gives a seven-byte payload.
    val payload = byteArrayOf() + EMObject.writeThreshold.value + forType.value.toByte() + 0x00.toByte() + 0x00.toByte() + 0x20.toByte() + values
    return EMCommand(payload, Pair(EMService.main, EMCharacteristic.mainWrite))
}

/**
 * Sets the EMFile command to the given starting row
 */
fun EMCommand.Companion.streamMetadata(fromStartingRow: Int): EMCommand {
    // Nine bytes: opcode 0x09, the row as a 4-byte little-endian int, then four 0xFF bytes. Row
    // 300 (0x12C) becomes 09 2C 01 00 00 FF FF FF FF, and a negative row is written in two's
    // complement.
    val sr = byteArrayOf() + EMObject.fileRead.value + ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(fromStartingRow).array() + 0xFF.toByte() + 0xFF.toByte() + 0xFF.toByte() + 0xFF.toByte()
    return EMCommand(sr, Pair(EMService.main, EMCharacteristic.mainWrite))
}

fun EMCommand.Companion.discardObject(emObject: EMObject): EMCommand {
    // Sends the discard opcode followed by the last byte of the target object's value; last()
    // throws NoSuchElementException when that value has no bytes.
    val payload = byteArrayOf() + EMObject.discard.value + emObject.value.last()
    return EMCommand(payload, Pair(EMService.main, EMCharacteristic.mainWrite))
}

fun EMCommand.Companion.updatePedometer(steps: Byte, timeout: Byte, thresholds: Byte): EMCommand {
    // Four bytes: the writePedometers opcode, then steps, timeout and thresholds in that order.
    val pedometerData = byteArrayOf(
        EMObject.writePedometers.value.first(),
        steps,
        timeout,
        thresholds
    )
    return EMCommand(pedometerData, Pair(EMService.main, EMCharacteristic.mainWrite))
}

fun EMCommand.Companion.updateActiveConfig(hand: Byte): EMCommand {
    // Two bytes: the writeActiveCFG opcode and the hand byte.
    val activeConfigData = byteArrayOf(
        EMObject.writeActiveCFG.value.first(),
        hand
    )
    return EMCommand(activeConfigData, Pair(EMService.main, EMCharacteristic.mainWrite))
}

// MARK: EMObject
val EMObject.Companion.heartbeat: EMObject
    get() = EMObject(byteArrayOf())

val EMObject.Companion.fall: EMObject
    get() = EMObject(byteArrayOf())

val EMObject.Companion.sip: EMObject
    get() = EMObject(byteArrayOf())

val EMObject.Companion.emergency: EMObject
    get() = EMObject(byteArrayOf())

val EMObject.Companion.file: EMObject
    get() = EMObject(byteArrayOf())

val EMObject.Companion.medication: EMObject
    get() = EMObject(byteArrayOf())

val EMObject.Companion.discard: EMObject
    get() = EMObject(byteArrayOf(0x0C.toByte()))

val EMObject.Companion.fileRead: EMObject
    get() = EMObject(byteArrayOf(0x09.toByte()))

/**
 * Read and write opcodes come in pairs whose write value is one below the read value: 04/03 here,
 * and likewise 66/65, 1B/1A, 62/61 and 0F/0E below.
 */
val EMObject.Companion.readThreshold: EMObject
    get() = EMObject(byteArrayOf(0x04.toByte()))

val EMObject.Companion.writeThreshold: EMObject
    get() = EMObject(byteArrayOf(0x03.toByte()))

val EMObject.Companion.readActiveEvent: EMObject
    get() = EMObject(byteArrayOf(0x66.toByte()))

val EMObject.Companion.writeActiveEvent: EMObject
    get() = EMObject(byteArrayOf(0x65.toByte()))

val EMObject.Companion.readGlobalFlags: EMObject
    get() = EMObject(byteArrayOf(0x1B.toByte()))

val EMObject.Companion.writeGlobalFlags: EMObject
    get() = EMObject(byteArrayOf(0x1A.toByte()))

val EMObject.Companion.readPedometers: EMObject
    get() = EMObject(byteArrayOf(0x62.toByte()))

val EMObject.Companion.writePedometers: EMObject
    get() = EMObject(byteArrayOf(0x61.toByte()))

val EMObject.Companion.readActiveCFG: EMObject
    get() = EMObject(byteArrayOf(0x0F.toByte()))

val EMObject.Companion.writeActiveCFG: EMObject
    get() = EMObject(byteArrayOf(0x0E.toByte()))

val EMObject.Companion.debugLog: EMObject
    get() = EMObject(byteArrayOf(0x80.toByte()))

val EMObject.Companion.retainedLog: EMObject
    get() = EMObject(byteArrayOf(0x90.toByte()))
