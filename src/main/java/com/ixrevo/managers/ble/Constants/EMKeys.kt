/*
 * Collects the Bluetooth LE identifiers for several scales, blood pressure monitors, pulse
 * oximeters and glucometers as companion extensions on EMDevice, EMService, EMCharacteristic,
 * EMRead and EMCommand, and builds the byte payloads written to those devices. Each property has a
 * custom getter and no backing field, so every access constructs a new object. Reads pair a
 * service with a characteristic. Commands carry a byte value plus the (service, characteristic)
 * pair to write it to. Time payloads are built from the clock at the moment the command is
 * created. Indie glucometer frames go through mainGlucoIndieCommand, and AND oximeter frames can
 * be closed with getAnDChecksum.
 */
package com.ixrevo.managers.ble.Constants

import android.bluetooth.le.ScanFilter
import android.os.Build

import com.ixrevo.managers.bleManager.CoreBLE.EMCharacteristic
import com.ixrevo.managers.bleManager.CoreBLE.EMCommand
import com.ixrevo.managers.bleManager.CoreBLE.EMDevice
import com.ixrevo.managers.bleManager.CoreBLE.EMRead
import com.ixrevo.managers.bleManager.CoreBLE.EMService
import com.ixrevo.managers.bleManager.CoreBLE.toByte16
import com.ixrevo.services.model.WeightUnits
import com.ixrevo.utils.extensions.formatted
import ixrevo.com.comutils.bluetooth.extensions.DESCRIPTOR_CONFIG_UUID
import ixrevo.com.comutils.bluetooth.extensions.DEVICE_API_REVISION_STRING_UUID
import ixrevo.com.comutils.bluetooth.extensions.DEVICE_HARDWARE_STRING_UUID
import ixrevo.com.comutils.bluetooth.extensions.DEVICE_INFO_MANUFACTURE_NAME_UUID
import ixrevo.com.comutils.bluetooth.extensions.DEVICE_INFO_MODEL_NUMBER_UUID
import ixrevo.com.comutils.bluetooth.extensions.DEVICE_INFO_SERIAL_NUMBER_STRING_UUID
import ixrevo.com.comutils.bluetooth.extensions.DEVICE_INFO_UUID
import ixrevo.com.comutils.bluetooth.extensions.DEVICE_REVISION_STRING_UUID

import java.nio.ByteOrder
import java.util.Calendar
import java.util.Date
import java.util.UUID

import timber.log.Timber

/**
 * Device identifiers are built from the UUID strings held in BLEDevice; UUID.fromString throws
 * IllegalArgumentException if such a value is not in UUID form, and that happens at the first
 * access rather than at startup.
 */
val EMDevice.Companion.WS: EMDevice
    get() = EMDevice(UUID.fromString(BLEDevice.WS.value))

val EMDevice.Companion.BP: EMDevice
    get() = EMDevice(UUID.fromString(BLEDevice.BP.value))

val EMDevice.Companion.WS_INDIE: EMDevice
    get() = EMDevice(UUID.fromString(BLEDevice.WS_INDIE.value))

val EMDevice.Companion.INDIE_PULSE_OXIMETER: EMDevice
    get() = EMDevice(UUID.fromString(BLEDevice.INDIE_PULSE_OXIMETER.value))

val EMDevice.Companion.AND_PULSE_OXIMETER: EMDevice
    get() =
        EMDevice(UUID.fromString(BLEDevice.AND_PULSE_OXIMETER.value))

val EMDevice.Companion.INDIE_GLUCOMETER: EMDevice
    get() =
        EMDevice(UUID.fromString(BLEDevice.INDIE_GLUCOMETER.value))

val EMDevice.Companion.WS_HESLEY: EMDevice
    get() = EMDevice(UUID.fromString(BLEDevice.WS_HESLEY.value))

/**
 * Unlike the plain devices above, this one passes autoConnect = false, a custom scan filter and a
 * name predicate; the name check accepts only non-null names that start with the enum's
 * deviceName, and the !! throws if that deviceName is null.
 */
val EMDevice.Companion.ONETOUCH_VERIO_REFLECT_GLUCOMETER: EMDevice
    get() =
        EMDevice(UUID
            .fromString(BLEDevice.ONETOUCH_VERIO_REFLECT_GLUCOMETER.value),
           autoConnect = false,
           scanFilter = {
               ScanFilter.Builder().apply {
                   // The filter matches the manufacturer ID given with empty data and mask arrays,
                   // so it keys on the manufacturer ID alone.
                   setManufacturerData(0x16D, byteArrayOf(), byteArrayOf())
                   // setAdvertisingDataTypeWithData exists only from API 33, so the guard keeps
                   // older devices from calling a missing method; below API 33 the filter uses the
                   // manufacturer-data criterion only.
                   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                       setAdvertisingDataTypeWithData(0x09, byteArrayOf(), byteArrayOf())
                   }
               }.build()
            },
                isDeviceName = {
                    it != null && it.startsWith(BLEDevice.ONETOUCH_VERIO_REFLECT_GLUCOMETER
                        .deviceName!!)
                })


/**
 * Follows the same scan-filter and name-prefix pattern as the OneTouch device, with a different
 * manufacturer ID (368 decimal) and needsBond = false added.
 */
val EMDevice.Companion.ACCUCHEK_GUIDE_GLUCOMETER: EMDevice
    get() = EMDevice(
        UUID.fromString(
            BLEDevice
                .ACCUCHEK_GUIDE_GLUCOMETER.value
        ),
        autoConnect = false,

        scanFilter = {
            ScanFilter.Builder().apply {
                setManufacturerData(368, byteArrayOf(), byteArrayOf())
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    setAdvertisingDataTypeWithData(0x09, byteArrayOf(), byteArrayOf())
                }
            }.build()
        },

        needsBond = false,

        isDeviceName = {
            it != null && it
                .startsWith(
                    BLEDevice
                        .ACCUCHEK_GUIDE_GLUCOMETER
                        .deviceName!!
                )
        })

/**
 * Services reuse the same UUID strings as the matching EMDevice entries, so a device and its
 * primary service share one identifier.
 */
val EMService.Companion.bloodPressureService: EMService
    get() = EMService(BLEDevice.BP.value)

val EMService.Companion.weightScaleService: EMService
    get() = EMService(BLEDevice.WS.value)

/**
 * This shared service is the one that every serial, model, manufacturer and revision read below
 * targets; only the characteristic differs between those reads.
 */
val EMService.Companion.deviceInfo: EMService
    get() = EMService(DEVICE_INFO_UUID.toString())

val EMService.Companion.andPulseOximeter: EMService
    get() = EMService(BLEDevice.AND_PULSE_OXIMETER.value)


//Characteristics
val EMCharacteristic.Companion.bloodPressureMeasurement: EMCharacteristic
    get() = EMCharacteristic("")


val EMCharacteristic.Companion.weightScaleMeasurement: EMCharacteristic
    get() = EMCharacteristic("")

val EMCharacteristic.Companion.adDate: EMCharacteristic
    get() = EMCharacteristic("")

/**
 * Device-information characteristics come from the comutils UUID constants, converted to strings
 * because EMCharacteristic is built from a String here.
 */
val EMCharacteristic.Companion.manufacturerName: EMCharacteristic
    get() = EMCharacteristic(DEVICE_INFO_MANUFACTURE_NAME_UUID.toString())

val EMCharacteristic.Companion.modelNumber: EMCharacteristic
    get() = EMCharacteristic(DEVICE_INFO_MODEL_NUMBER_UUID.toString())

val EMCharacteristic.Companion.serialNumber: EMCharacteristic
    get() = EMCharacteristic(DEVICE_INFO_SERIAL_NUMBER_STRING_UUID.toString())

val EMCharacteristic.Companion.hardwareRevision: EMCharacteristic
    get() = EMCharacteristic(DEVICE_HARDWARE_STRING_UUID.toString())

val EMCharacteristic.Companion.softwareRevision: EMCharacteristic
    get() = EMCharacteristic(DEVICE_API_REVISION_STRING_UUID.toString())

val EMCharacteristic.Companion.firmwareRevision: EMCharacteristic
    get() = EMCharacteristic(DEVICE_REVISION_STRING_UUID.toString())


/**
 * Only ADDevice.BP selects the blood pressure service; every other ADDevice value falls through to
 * the weight scale service. The characteristic is adDate in both branches.
 */
fun EMRead.Companion.getCurrentDate(type: ADDevice) =
    if(type == ADDevice.BP)
        EMRead(
            service = EMService.bloodPressureService,
            characteristic = EMCharacteristic.adDate)
    else
        EMRead(
            service = EMService.weightScaleService,
            characteristic = EMCharacteristic.adDate)

/**
 * All of these device-info reads are identical apart from the characteristic, so adding one means
 * pairing EMService.deviceInfo with a new characteristic.
 */
val EMRead.Companion.getSerialNB: EMRead
    get() =
        EMRead(
            service = EMService.deviceInfo,
            characteristic = EMCharacteristic.serialNumber)

val EMRead.Companion.getSoftwareVersion: EMRead
    get() =
        EMRead(
            service = EMService.deviceInfo,
            characteristic = EMCharacteristic.softwareRevision)

val EMRead.Companion.getHardwareVersion: EMRead
    get() =
        EMRead(
            service = EMService.deviceInfo,
            characteristic = EMCharacteristic.hardwareRevision)

val EMRead.Companion.getFirmwareVersion: EMRead
    get() =
        EMRead(
            service = EMService.deviceInfo,
            characteristic = EMCharacteristic.firmwareRevision)

val EMRead.Companion.getModelNB: EMRead
    get() =
        EMRead(
            service = EMService.deviceInfo,
            characteristic = EMCharacteristic.modelNumber)

val EMRead.Companion.getManufacturerName: EMRead
    get() =
        EMRead(
            service = EMService.deviceInfo,
            characteristic = EMCharacteristic.manufacturerName)

/**
 * Measurement reads pair each device's main service with its measurement characteristic; the
 * weight read uses the same service as the WS date read.
 */
val EMRead.Companion.getWeightMeasurent: EMRead
    get() = EMRead(
        service = EMService.weightScaleService,
        characteristic = EMCharacteristic.weightScaleMeasurement,
    )

val EMRead.Companion.getPressureMeasurent: EMRead
    get() = EMRead(
        service = EMService.bloodPressureService,
        characteristic = EMCharacteristic.bloodPressureMeasurement,
    )

/**
 * The value is computed once, when the command is built, so a command kept and sent later carries
 * the creation-time clock. The service choice follows the same BP-or-else rule as getCurrentDate.
 */
fun EMCommand.Companion.setTime(type: ADDevice) =
    EMCommand(
        value = getCurrentTime(),
        forCharacteristic = Pair(
            if(type == ADDevice.BP)
                EMService.bloodPressureService
            else EMService.weightScaleService,
            EMCharacteristic.adDate))

/**
 * Encodes the year through toByte16 in little-endian order, followed by month, day, hour, minute
 * and second as one byte each; setTime and setIndieCurrentTime both reuse this layout.
 */
fun getCurrentTime(): ByteArray {
    // A single Calendar snapshot is read for every field, so the fields cannot straddle a minute
    // or day rollover between reads; the default time zone and locale apply.
    val now = Calendar.getInstance()
    return byteArrayOf()
        .plus((now[Calendar.YEAR]).toByte16(ByteOrder.LITTLE_ENDIAN)) //Year
        .plus((1 + now[Calendar.MONTH]).toByte()) //Month
        .plus((now[Calendar.DAY_OF_MONTH]).toByte()) //Day
        .plus((now[Calendar.HOUR_OF_DAY]).toByte()) //Hour
        .plus((now[Calendar.MINUTE]).toByte()) //Minute
        .plus((now[Calendar.SECOND]).toByte()) //Second
}


//Hesley
val EMService.Companion.hesleyWS: EMService
    get() = EMService(BLEDevice.WS_HESLEY.value)
val EMCharacteristic.Companion.hesleyWrite: EMCharacteristic
    get() = EMCharacteristic("")

/**
 * The value is written to the Hesley write characteristic on the Hesley scale service.
 */
val EMCommand.Companion.enableHesleySync: EMCommand
    get() = EMCommand(
        value = byteArrayOf(),
        forCharacteristic = Pair(EMService.hesleyWS, EMCharacteristic.hesleyWrite))

//Weight Scales with Pulse Oximeter
val EMService.Companion.indieWS: EMService
    get() = EMService(BLEDevice.WS_INDIE.value)

val EMService.Companion.indieCurrentTime: EMService
    get() = EMService("")


/**
 * Indie pulse oximeter and glucometer services reuse their BLEDevice UUID strings, like the other
 * primary services.
 */
val EMService.Companion.indiePulseOximeter: EMService
    get() = EMService(BLEDevice.INDIE_PULSE_OXIMETER.value)

//Indie Glucometer
val EMService.Companion.indieGlucometerWrite: EMService
    get() = EMService(BLEDevice.INDIE_GLUCOMETER.value)

//ONETOUCH VERIO REFLECT GLUCOMETER
val EMService.Companion.oneTouchVerioReflectGlucometerValuesService: EMService
    get() = EMService(BLEDevice.ONETOUCH_VERIO_REFLECT_GLUCOMETER.value)

val EMCharacteristic.Companion.oneTouchVerioReflectNotificationCharacteristic: EMCharacteristic
    get() = EMCharacteristic("")

val EMCharacteristic.Companion.oneTouchVerioReflectGlucometerWrite: EMCharacteristic
    get() = EMCharacteristic("")

//Accu-check Guide Glucometer
val EMService.Companion.glucoseService: EMService
    get() = EMService(BLEDevice.ACCUCHEK_GUIDE_GLUCOMETER.value)
val EMService.Companion.glucoseAccuChekService: EMService
    get() = EMService("")


val EMCharacteristic.Companion.GLUCOSE_ACCUCHEK_CHARACTERISTIC_1: EMCharacteristic
    get() = EMCharacteristic("")

val EMCharacteristic.Companion.GLUCOSE_ACCUCHEK_CHARACTERISTIC_2: EMCharacteristic
    get() = EMCharacteristic("")

/**
 * Built from DESCRIPTOR_CONFIG_UUID rather than a BLEDevice value, even though it is typed as an
 * EMCharacteristic.
 */
val EMCharacteristic.Companion.GLUCOSE_CLIENT_CHARACTERISTIC_CONFIG: EMCharacteristic
    get() = EMCharacteristic(DESCRIPTOR_CONFIG_UUID.toString())

val EMCharacteristic.Companion.GLUCOSE_CHARACTERISTIC: EMCharacteristic
    get() = EMCharacteristic("")

val EMCharacteristic.Companion.GLUCOSE_CONTEXT_CHARACTERISTIC: EMCharacteristic
    get() = EMCharacteristic("")

val EMCharacteristic.Companion.GLUCOSE_RECORDS_CHARACTERISTIC: EMCharacteristic
    get() = EMCharacteristic("")

val EMCharacteristic.Companion.GLUCOSE_DATE_TIME_CHARACTERISTIC: EMCharacteristic
    get() = EMCharacteristic("")

//Weight Scales with Pulse Oximeter
val EMCharacteristic.Companion.indieDate: EMCharacteristic
    get() = EMCharacteristic("")
val EMCharacteristic.Companion.indieMeasurement: EMCharacteristic
    get() = EMCharacteristic("")

//Indie Pulse Oximeter
val EMCharacteristic.Companion.indiePulseOximeterMeasurement: EMCharacteristic
    get() = EMCharacteristic("")

//Indie Glucometer
val EMCharacteristic.Companion.indieGlucometerWrite: EMCharacteristic
    get() = EMCharacteristic("")
val EMCharacteristic.Companion.indieGlucometerRead: EMCharacteristic
    get() = EMCharacteristic("")

//AND Pulse Oximeter
val EMCharacteristic.Companion.andPulseOximeterWrite: EMCharacteristic
    get() = EMCharacteristic("")
val EMCharacteristic.Companion.andPulseOximeterRead: EMCharacteristic
    get() = EMCharacteristic("")


//Weight Scales with Pulse Oximeter
val EMRead.Companion.getCurrentIndieTime: EMRead
    get() =
        EMRead(
            service = EMService.indieCurrentTime,
            characteristic = EMCharacteristic.indieDate)

/**
 * Indie reads pair the scale or oximeter service with its measurement characteristic, in the same
 * way as the AD measurement reads above.
 */
val EMRead.Companion.getIndieWSMeasurement: EMRead
    get() =
        EMRead(
            service = EMService.indieWS,
            characteristic = EMCharacteristic.indieMeasurement)

val EMRead.Companion.getIndiePulseOximeterMeasurement: EMRead
    get() =
        EMRead(
            service = EMService.indiePulseOximeter,
            characteristic = EMCharacteristic.indiePulseOximeterMeasurement)

//Commad Weight Scales with Pulse Oximeter
fun EMCommand.Companion.setIndieCurrentTime(): EMCommand =
        EMCommand(
            value = getCurrentTime(),
            forCharacteristic = Pair(
                EMService.indieCurrentTime,
                EMCharacteristic.indieDate))

//Indie Glucometer
fun EMCommand.Companion.askGlucometerMeasurementAt(index: Int): EMCommand =
    mainGlucoIndieCommand(
        command = IndieGlucometerCommand.RECORD,
        params = index.toByte16()
    )


/**
 * Commands with no parameters yield the 4-byte header-plus-command prefix followed by 16 zero
 * bytes of padding.
 */
val EMCommand.Companion.askGlucometerIndieRecordNB: EMCommand
    get() =
        mainGlucoIndieCommand(
            command = IndieGlucometerCommand.RECORD_NB
        )

val EMCommand.Companion.discardAllGlucometerIndieRecords: EMCommand
    get() =
        mainGlucoIndieCommand(
            command = IndieGlucometerCommand.REMOVE_ALL
        )

/**
 * Like the record-count and remove-all commands, this differs only in the IndieGlucometerCommand
 * value placed in the fourth byte.
 */
val EMCommand.Companion.askGlucometerIndieSerialNB: EMCommand
    get() =
        mainGlucoIndieCommand(
            command = IndieGlucometerCommand.DEVICE_ID
        )

/**
 * Produces 6 parameter bytes: a two-digit year and a 1-based month parsed from formatted Date
 * strings, then day, hour, minute and second from Calendar. The frame is therefore 4 + 6 = 10
 * bytes before padding to 20.
 */
fun EMCommand.Companion.setGlucometerCurrentTime(): EMCommand {
        val now = Calendar.getInstance()
        // A year or month string that does not parse falls back to 0 through toIntOrNull instead
        // of throwing.
        return mainGlucoIndieCommand(
            command = IndieGlucometerCommand.CURRENT_TIME,
            params = byteArrayOf()
                .plus((Date().formatted("yy").toIntOrNull() ?: 0).toByte()) //Year
                .plus((Date().formatted("MM").toIntOrNull() ?: 0).toByte()) //Month
                .plus((now[Calendar.DAY_OF_MONTH]).toByte()) //Day
                .plus((now[Calendar.HOUR_OF_DAY]).toByte()) //Hour
                .plus((now[Calendar.MINUTE]).toByte()) //Minute
                .plus((now[Calendar.SECOND]).toByte())
        )
    }

// Command frame padded with zeros to 20 bytes
private fun EMCommand.Companion.mainGlucoIndieCommand(
    command: IndieGlucometerCommand,
    params: ByteArray = byteArrayOf()
): EMCommand {
    // Three fixed header bytes come first, then the command's value byte, then any params in the
    // order given.
    var data =
        byteArrayOf(
            0x80.toByte(),
            0x0F,
            0xF0.toByte(),
            command.value
        ).plus(params)
    // Zero bytes are appended until the frame reaches 20 bytes. Longer frames are left as they
    // are, so params over 16 bytes produce a frame above 20 bytes rather than being cut.
    while (data.size < 20) {
        data = data.plus(0.toByte())
    }
    // Every command from this helper goes to the Indie glucometer write service and
    // characteristic.
    return EMCommand(
        value = data,
        forCharacteristic = Pair(
            EMService.indieGlucometerWrite,
            EMCharacteristic.indieGlucometerWrite
        )
    )
}


//Pulse Oximeter AND
fun EMCommand.Companion.setAndOximeterCurrentTime(): EMCommand {
        // The year is sent as an offset from 2000 so that it fits in one byte, and the month is
        // made 1-based from Calendar's 0-based MONTH.
        val now = Calendar.getInstance()
        //                      Comnd YY        MM         DD          h           m           s        tix
        val year = (now[Calendar.YEAR]-2000).toByte()
        val month = (1 + now[Calendar.MONTH]).toByte()
        val day = (now[Calendar.DAY_OF_MONTH]).toByte()
        val hour = (now[Calendar.HOUR_OF_DAY]).toByte()
        val minute = (now[Calendar.MINUTE]).toByte()
        val second = (now[Calendar.SECOND]).toByte()
        // Logs the signed byte values, so any field of 0x80 or above would print as negative.
        Timber.i("setAndOximeterCurrentTime year:$year month:$month day:$day hour:$hour minutes:$minute seconds:$second")
        // Holds nine bytes: the command byte, six time fields and two zero bytes. The checksum
        // appended next makes a 10-byte frame.
        var data = byteArrayOf(
            0x83.toByte(),
            year,
            month,
            day,
            hour,
            minute,
            second,
            0x0,
            0x0
        )
        // incoming = false means that all nine bytes, including the command byte, are summed into
        // the checksum.
        data = data.plus(getAnDChecksum(data, false))
        return EMCommand(
            value = data,
            forCharacteristic = Pair(
                EMService.andPulseOximeter, EMCharacteristic.andPulseOximeterWrite
            )
        )
    }

/**
 * Builds a fixed two-byte frame for the AND oximeter write characteristic.
 */
fun getAndOximeterTime(): EMCommand {
        //                      Comnd      Cks
        val data = byteArrayOf(
            0x89.toByte(),
            0x09
        )
        getAnDChecksum(data, false)
        return EMCommand(
            value = data,
            forCharacteristic = Pair(
                EMService.andPulseOximeter, EMCharacteristic.andPulseOximeterWrite
            )
        )
    }

/**
 * The real-time start and stop commands both target the AND oximeter service and write
 * characteristic, like the time and reset frames.
 */
fun andStartRealTimeOximeter(): EMCommand = EMCommand(
        value = byteArrayOf(),
        forCharacteristic = Pair(
            EMService.andPulseOximeter, EMCharacteristic.andPulseOximeterWrite
        )
    )


fun andStopRealTimeOximeter(): EMCommand = EMCommand(
        value = byteArrayOf(),
        forCharacteristic = Pair(
            EMService.andPulseOximeter, EMCharacteristic.andPulseOximeterWrite
        )
    )

/**
 * The reset is a fixed two-byte frame starting with 0x80, sent to the same write pair.
 */
fun andResetOximeter(): EMCommand = EMCommand(
        value = byteArrayOf((0x80).toByte(), 0x0),
        forCharacteristic = Pair(
            EMService.andPulseOximeter, EMCharacteristic.andPulseOximeterWrite
        )
    )

// Sum of the bytes (without the last one for incoming frames), masked to 7 bits
fun getAnDChecksum(content: ByteArray, incoming: Boolean): Byte {
    // total is the index of the last byte to sum. For incoming frames the trailing received
    // checksum byte is left out, so a 10-byte incoming frame and a 9-byte outgoing one both sum
    // indices 0 to 8.
    val total = when {
        incoming -> content.size - 1
        else -> content.size
    } - 1
    var sum = 0
    // Empty content, or a one-byte incoming frame, gives total = -1, so the loop is skipped and
    // the checksum is 0.
    if (total >= 0) {
        for (k in 0..total) {
            // Kotlin bytes are signed, so bytes of 0x80 and above add negative amounts; the mask
            // below still yields the same low 7 bits as an unsigned sum.
            sum += content[k].toByte()
        }
    }
    // Example with bytes 0x89 (-119) and 0x09 (9): the sum is -110, whose low byte is 0x92, and
    // masking with 0x7F gives 0x12 = 18, so the result always falls in 0..127.
    val checksum = ((0x7F) and sum).toByte()
    Timber.i( "AnD Date Calculated checksum: $checksum")
    return checksum
}

/**
 * This function shares the WeightUnits type's name and works as a lookup from a raw unit byte.
 * Values 0 and 2 map to KG, 1 and 3 map to LBS, and any other byte returns null, so callers must
 * handle an unknown unit.
 */
fun WeightUnits(value: Byte): WeightUnits? = when (value) {
    0x0.toByte(), 0x2.toByte() -> WeightUnits.KG
    0x1.toByte(), 0x3.toByte() -> WeightUnits.LBS
    else -> null
}
