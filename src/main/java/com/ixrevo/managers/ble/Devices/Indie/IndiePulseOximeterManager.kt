/*
 * Drives an Indie pulse oximeter over BLE: it connects to a scanned peripheral, reads its identity
 * strings one after another, and then either registers it as a new device or collects its SpO2 and
 * pulse readings. Which of the two happens depends on the persisted isIndiePulseOximeterInfoSent
 * flag in PrefsHelper. Pairing sets that flag, and forget clears it along with the stored MAC
 * address, serial, model, firmware, manufacturer and pairing date. Readings arrive in
 * didUpdateValue, which parses them, drops those older than the pairing date and hands them to the
 * delegate. When no delegate is set, it uploads them through NetworkManager instead.
 */
package com.ixrevo.managers.ble.Devices.Indie

import android.bluetooth.BluetoothGattCharacteristic
import android.os.Handler
import android.os.Looper
import com.ixrevo.MyApp
import com.ixrevo.configuration.Configuration
import com.ixrevo.constants.PrefsHelper
import com.ixrevo.data.BLEDeviceCustomName
import com.ixrevo.extensions.getAppTypeByFlavor
import com.ixrevo.extensions.toIso8601UTCDateStr
import com.ixrevo.managers.ble.Constants.BLEDevice
import com.ixrevo.managers.ble.Constants.indiePulseOximeter
import com.ixrevo.managers.ble.Constants.indiePulseOximeterMeasurement
import com.ixrevo.managers.ble.Constants.getIndiePulseOximeterMeasurement
import com.ixrevo.managers.ble.Constants.setIndieCurrentTime
import com.ixrevo.managers.ble.Constants.getCurrentIndieTime
import com.ixrevo.managers.ble.Constants.getSerialNB
import com.ixrevo.managers.ble.Constants.getManufacturerName
import com.ixrevo.managers.ble.Constants.getModelNB
import com.ixrevo.managers.ble.Constants.getFirmwareVersion
import com.ixrevo.managers.ble.Constants.getSoftwareVersion
import com.ixrevo.managers.ble.Devices.BaseThirdPartyManager
import com.ixrevo.managers.ble.Devices.ThirdParty
import com.ixrevo.managers.bleManager.CoreBLE.ConnectedPeripheral
import com.ixrevo.managers.bleManager.CoreBLE.EMCharacteristic
import com.ixrevo.managers.bleManager.CoreBLE.EMCommand
import com.ixrevo.managers.bleManager.CoreBLE.EMMessage
import com.ixrevo.managers.bleManager.CoreBLE.EMRead
import com.ixrevo.managers.bleManager.CoreBLE.EMService
import com.ixrevo.managers.bleManager.CoreBLE.GattConnectionStatus
import com.ixrevo.managers.bleManager.CoreBLE.NotificationType
import com.ixrevo.managers.bleManager.CoreBLE.ScannedPeripheral
import com.ixrevo.managers.bleManager.CoreBLE.getHexa
import com.ixrevo.network.NetworkManager
import com.ixrevo.services.model.MeasurementStatus
import com.ixrevo.services.model.MeasurementType
import com.ixrevo.services.model.MeasurementUnits
import com.ixrevo.services.model.UserMeasurement
import com.ixrevo.utils.EMEventCenter.EMEventCenter
import com.ixrevo.utils.extensions.formatted
import com.ixrevo.utils.notificationcenter.NCUserKey
import com.ixrevo.utils.notificationcenter.NotificationCenter
import com.ixrevo.utils.notificationcenter.forgetPulseOximeter
import ixrevo.com.comutils.extensions.getTimeZone
import ixrevo.com.comutils.extensions.isCaretakerFlavor
import java.io.IOException
import java.util.Date
import java.util.GregorianCalendar
import java.util.UUID
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Device identity and pairing state are kept in PrefsHelper, so they outlive the instance; only
 * the disconnect flag and the pending custom name are held in memory here.
 */
class IndiePulseOximeterManager : BaseThirdPartyManager(), ThirdParty {

    /**
     * Guards against scheduling more than one delayed disconnect per connection: didUpdateValue
     * sets it on the first measurement, and the connect callback resets it to false.
     */
    private var isDisconnectTimerLaunched: Boolean = false

    // --------------------------------------------------------------------------
    //  Properties
    // --------------------------------------------------------------------------

    override fun isPaired() = PrefsHelper.isIndiePulseOximeterInfoSent

    /**
     * Read only by storeDeviceInfo, which attaches it to the serial number in the caretaker flavor
     * while the device is not yet paired, then sets it back to null so it is used once.
     */
    override var customNameToDeviceToPair: String? = null

    // --------------------------------------------------------------------------
    //  Observers
    // --------------------------------------------------------------------------

    override fun setObservers() {
        // A forgetPulseOximeter notification from anywhere in the app runs the same
        // unpair-and-clear path as a direct forget call, with no completion callback passed.
        NotificationCenter.addObserver(MyApp.instance, NCUserKey.forgetPulseOximeter) {
            forget()
        }
    }

    // --------------------------------------------------------------------------
    //  BLEManagerDelegate methods
    // --------------------------------------------------------------------------

    override fun handlePeripherals(
        peripherals: List<ScannedPeripheral>,
        isPairingFlow: Boolean,
        lastValueDate: Date?,
        completion: ((GattConnectionStatus) -> Unit)?,
    ) {
        // Resolves the target from the MAC address saved at the last successful connection;
        // lastValueDate is not passed on, so this device does not use it.
        return handlePeripherals(
            PrefsHelper.indiePulseOximeterMacAddress,
            peripherals,
            isPairingFlow,
            completion
        )
    }

    override fun handlePeripherals(
        macAddress: String?,
        peripherals: List<ScannedPeripheral>,
        isPairingFlow: Boolean,
        completion: ((GattConnectionStatus) -> Unit)?,
    ) {
        // The base class sees the scan first; afterwards getPeripheral picks the peripheral to
        // use, and if it returns null nothing is connected and completion is not called here.
        super.handlePeripherals(macAddress, peripherals, isPairingFlow, completion)

        getPeripheral(isPairingFlow, peripherals, macAddress)?.let {
            bleManagerDelegate?.log("Connecting to ${it.peripheral.address}...")

            // The connect callback reports only failures to completion; on SUCCESS it just resets
            // the disconnect flag and leaves the rest to didConnectAndDiscoveredDevice.
            bleManager.connectToPeripheral(
                it,
                notificationType = NotificationType.NOTIFICATION,
                null
            ) { status: GattConnectionStatus, peripheral ->
                isDisconnectTimerLaunched = false
                if (status != GattConnectionStatus.SUCCESS) {
                    bleManagerDelegate?.log("Error when trying to connect to device: $status")
                    completion?.invoke(status)
                }
            }
        }
    }

    override fun didConnectAndDiscoveredDevice(peripheral: ConnectedPeripheral) {
        super.didConnectAndDiscoveredDevice(peripheral)
        // Saving the MAC here is what lets the first handlePeripherals overload find this device
        // on later scans.
        PrefsHelper.indiePulseOximeterMacAddress = peripheral.macAddress
        Timber.i("IndiePulseOximeterManager didConnectAndDiscoveredDevice")
        // pairingHandler is cleared after one call so a pairing result is delivered once.
        // collectingData calls its completion only on the pairing branch, so an already paired
        // device never triggers it.
        collectingData {
            pairingHandler?.invoke(it)
            pairingHandler = null
        }
    }

    /**
     * Both branches start from the same device-info reads. A paired device refreshes the stored
     * info and then has its clock set before measurements are requested. An unpaired device is
     * registered with pairDevice, and on success the current time becomes the pairing date that
     * didUpdateValue uses as its cutoff.
     */
    private fun collectingData(completion: (GattConnectionStatus) -> Unit) {
        Timber.i("IndiePulseOximeterManager collectingData")
        getDeviceInfo { manufacturerName, modelNB, firmwareRevision, softwareRevision, serialNB ->
            if (isPaired()) {
                storeDeviceInfo(firmwareRevision, modelNB, manufacturerName, serialNB)
                // The device date passed to this callback is not used; the step only ensures the
                // clock write and read-back finish before indications are enabled.
                setDateAndCollectData {
                    bleManagerDelegate?.log("Getting spo2 measurement..")
                    // Indications are enabled before the read so stored records reach
                    // didUpdateValue. The read passes no callback, leaving didUpdateValue as the
                    // only place measurements are parsed.
                    this.bleManager.setNotification(
                        service = EMService.indiePulseOximeter,
                        characteristic = EMCharacteristic.indiePulseOximeterMeasurement,
                        notificationType = NotificationType.INDICATION
                    ) {
                        bleManager.execute(
                            EMRead.getIndiePulseOximeterMeasurement,
                            null
                        )
                    }
                }
            } else {
                pairDevice(
                    MeasurementType.SPO2,
                    firmwareRevision,
                    null,
                    modelNB,
                    manufacturerName,
                    softwareRevision,
                    serialNB
                ) { status ->
                    if (status == GattConnectionStatus.SUCCESS) {
                        Timber.i("IndiePulseOximeterManager manufacturerName:$manufacturerName modelNB:$modelNB serialNB:$serialNB firmwareRevision:$firmwareRevision softwareRevision:$softwareRevision ")
                        // Must run before isIndiePulseOximeterInfoSent is set: storeDeviceInfo
                        // saves the custom name only while isPaired() is still false.
                        storeDeviceInfo(firmwareRevision, modelNB, manufacturerName, serialNB)
                        // Any record whose timestamp is earlier than this moment is ignored later
                        // in didUpdateValue.
                        PrefsHelper.indiePulseOximeterPairingDate = Date()
                        PrefsHelper.isIndiePulseOximeterInfoSent = true
                        // The link is dropped right after pairing, so measurements are collected
                        // only on a later connection, through the paired branch.
                        disconnect()
                        completion(status)
                    } else {
                        completion(status)
                    }
                }
            }
        }
    }

    /**
     * The completion receives the values as manufacturer, model, firmware, software and serial,
     * while the serial is read first, so callers must match by position with care.
     */
    fun getDeviceInfo(completion: (manufacturerName: String, modelNB: String, firmwareRevision: String, softwareRevision: String, serialNB: String) -> Unit) {
        getInfo(read = EMRead.getSerialNB) { // Falls back to the raw bytes as hex when the serial is not an "IHP" string
                _, serialNB, data ->
            val serial = if (serialNB.startsWith("IHP")) serialNB else data.getHexa()
            Timber.i("getDeviceInfo serial $serial")

            // Each read starts inside the previous one's callback, so only one GATT request is
            // outstanding at a time. If any read never answers, completion is never called.
            getInfo(read = EMRead.getManufacturerName) {
                    _, manufacturerName, _ ->
                getInfo(read = EMRead.getModelNB) {
                    _, modelNB, _ ->
                    getInfo(read = EMRead.getFirmwareVersion) {
                        _, firmwareRevision, _ ->
                        getInfo(read = EMRead.getSoftwareVersion) {
                            _, softwareRevision, _ ->
                            completion(
                                manufacturerName,
                                modelNB,
                                firmwareRevision,
                                softwareRevision,
                                serial
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes the phone's current time to the device and reads it back. The record is a
     * little-endian UINT16 year at offset 0, then single bytes for month, day, hour, minute and
     * second at offsets 2 to 6.
     */
    private fun setDateAndCollectData(collectData: (Date) -> Unit) {
        bleManagerDelegate?.log("Set indiePulseOximeter date..")
        bleManager
            .execute(EMCommand.setIndieCurrentTime()) {
                bleManagerDelegate?.log("Getting indiePulseOximeter current date..")
                bleManager.execute(
                    EMRead.getCurrentIndieTime
                ) { _, message ->
                    val year =
                        message.characteristics?.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 0)
                    // The device sends month as 1 to 12 and GregorianCalendar expects 0 to 11,
                    // hence the minus 1 below; month 3 becomes index 2.
                    val month =
                        message.characteristics?.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 2)
                    val day =
                        message.characteristics?.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 3)
                    val hour =
                        message.characteristics?.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 4)
                    val min =
                        message.characteristics?.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 5)
                    val sec =
                        message.characteristics?.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 6)

                    // getIntValue returns null when the value is shorter than the offset plus
                    // field size, so a record under 7 bytes throws here. The fields are read in
                    // the device's default time zone.
                    val cal =
                        GregorianCalendar(year!!, month!! - 1, day!!, hour!!, min!!, sec!!)
                    val date = cal.time
                    collectData(date)
                }
            }
    }

    override fun forget(onUnpairCompleted: ((Boolean) -> Unit)?) {
        // The unpairDevice result decides everything. On false, local prefs and the BLE bond are
        // left untouched, but onUnpairCompleted still receives false.
        unpairDevice(
            MeasurementType.SPO2,
            PrefsHelper.indiePulseOximeterManufacturerName,
            PrefsHelper.indiePulseOximeterSerialNB
        ) { completed ->
            if (completed) {
                val mac = PrefsHelper.indiePulseOximeterMacAddress
                mac?.let {
                    // Auto-connect is cancelled before the bond is removed so the stack does not
                    // reconnect to a device being forgotten.
                    bleManager.cancelAutoConnectFor(it)
                    bleManager.unpair(it)
                }
                if (isCaretakerFlavor()) {
                    // Runs before the serial is set to null a few lines below, because the
                    // custom-name entry is looked up by that serial.
                    PrefsHelper.deletePairedCustomDeviceBy(PrefsHelper.indiePulseOximeterSerialNB)
                }
                PrefsHelper.isIndiePulseOximeterInfoSent = false
                PrefsHelper.indiePulseOximeterFirmwareVersion = null
                PrefsHelper.indiePulseOximeterModelNB = null
                PrefsHelper.indiePulseOximeterManufacturerName = null
                PrefsHelper.indiePulseOximeterMacAddress = null
                PrefsHelper.indiePulseOximeterSerialNB = null
                PrefsHelper.indiePulseOximeterPairingDate = null
            }
            if (onUnpairCompleted != null) {
                onUnpairCompleted(completed)
            }
        }
    }

    override fun storeDeviceInfo(
        firmwareRevision: String,
        modelNB: String,
        manufacturerName: String,
        serialNB: String
    ) {
        // Always overwrites the four stored fields, so a paired device refreshes them on every
        // connection.
        PrefsHelper.indiePulseOximeterFirmwareVersion = firmwareRevision
        PrefsHelper.indiePulseOximeterModelNB = modelNB
        PrefsHelper.indiePulseOximeterManufacturerName = manufacturerName
        PrefsHelper.indiePulseOximeterSerialNB = serialNB
        if (isCaretakerFlavor() && !isPaired()) {
            customNameToDeviceToPair?.let {
                PrefsHelper.addPairedCustomDevices(
                    BLEDeviceCustomName(
                        it,
                        BLEDevice.INDIE_PULSE_OXIMETER,
                        serialNB
                    )
                )
                customNameToDeviceToPair = null
            }
        }
    }

    override fun didUpdateValue(message: EMMessage) {
        Timber.i("IndiePulseOximeterManager didUpdateValue 1")
        // Only notifications from the measurement characteristic are handled; other
        // characteristics on the same connection return early.
        if (!message.characteristics.uuid.equals(UUID.fromString(EMCharacteristic.indiePulseOximeterMeasurement.value))) return

        if (!isDisconnectTimerLaunched) {
            isDisconnectTimerLaunched = true
            // The first measurement of a connection schedules one disconnect on the main looper
            // 2000 ms later. Notifications arriving inside that window are still parsed, since
            // only the scheduling is guarded.
            Handler(Looper.getMainLooper()).postDelayed({
                bleManagerDelegate?.log("Disconnecting indiePulseOximeter...")
                disconnect()
            }, 2000)   // 2 seconds
        }

        // The record layout is: SpO2 as UINT16 at offset 1 and pulse as UINT16 at offset 3, then a
        // year UINT16 at 5 and one byte each at offsets 7 to 11 for month, day, hour, minute and
        // second. Byte 0 is not read.
        val spo2 =
            message.characteristics?.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 1)
        val pulse =
            message.characteristics?.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 3)

        val year =
            message.characteristics?.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 5)
        // Converted to the 0-based Calendar month at once, unlike setDateAndCollectData, which
        // subtracts when building the calendar.
        val month =
            message.characteristics?.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 7)!!
                .minus(
                    1
                )
        val day =
            message.characteristics?.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 8)
        val hour =
            message.characteristics?.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 9)
        val min =
            message.characteristics?.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 10)
        val sec =
            message.characteristics?.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 11)

        val cal =
            GregorianCalendar(
                year!!,
                month,
                day!!,
                hour!!,
                min!!,
                sec!!
            )
        // Despite the name, this Date comes from fields read in the device's default time zone.
        val utcDate = cal.time

        Timber.i("IndiePulseOximeterManager didUpdateValue 2")
        bleManagerDelegate?.log(
            "SPO2 ${spo2} -- Pulse ${pulse} at ${utcDate.formatted()} (Pairing date ${
                PrefsHelper.indiePulseOximeterPairingDate?.formatted()
            }"
        )
        // Just take into account the new SPO2 measurements
        if (utcDate.compareTo(PrefsHelper.indiePulseOximeterPairingDate!!) < 0) return

        // Reached only when the reading is at or after the stored pairing date. If no pairing date
        // is stored, the !! above throws instead.
        Timber.i("IndiePulseOximeterManager didUpdateValue 3")
        // This object exists only to pass typed values and units to the delegate; sendSPO2 builds
        // its own copy for upload.
        val userMeasurement = UserMeasurement().apply {
            isThirdParty = true
            appType = getAppTypeByFlavor()
            timeZoneOffset = getTimeZone()
            serialNo = PrefsHelper.indiePulseOximeterSerialNB
            unit1 = MeasurementUnits.PERCENT
            unit2 = MeasurementUnits.BPM
            value1 = spo2.toString()
            value2 = pulse.toString()
            status = MeasurementStatus.OK
            type = MeasurementType.SPO2
            measuredAtUtc = utcDate.toIso8601UTCDateStr(true)
        }

        // The final false is passed unchanged to the delegate for every reading from this device.
        delegate?.measurementDidReceive(
            userMeasurement.value1,
            userMeasurement.unit1,
            userMeasurement.value2,
            userMeasurement.unit2,
            utcDate,
            userMeasurement.type,
            userMeasurement.serialNo,
            false
        )

        // Runs for every accepted reading; sendSPO2 itself decides between playing a sound and
        // uploading.
        sendSPO2(spo2.toString(), pulse.toString(), utcDate)
    }

    // --------------------------------------------------------------------------
    //  Private API
    // --------------------------------------------------------------------------

    private fun sendSPO2(spo2: String, pulse: String, date: Date) {
        // With a delegate present, the reading is left to the delegate and nothing is uploaded
        // here; the session sound still plays.
        if (delegate != null) {
            playSessionSound()
            return
        }

        val userMeasurement = UserMeasurement().apply {
            isThirdParty = true
            appType = getAppTypeByFlavor()
            timeZoneOffset = getTimeZone()
            serialNo = PrefsHelper.indiePulseOximeterSerialNB
            unit1 = MeasurementUnits.PERCENT
            unit2 = MeasurementUnits.BPM
            value1 = spo2
            value2 = pulse
            status = MeasurementStatus.OK
            type = MeasurementType.SPO2
            measuredAtUtc = date.toIso8601UTCDateStr(true)
        }

        Timber.i("IndiePulseOximeterManager sendSPO2 $userMeasurement")
        // Uploads under the configured user's id. Only a successful response posts
        // thirdPartySessionCreated and plays the sound; an unsuccessful response is dropped
        // without a retry.
        NetworkManager.getInstance().userApiWrapper.sendThirdPartyUserMeasurement(
            Configuration.getInstance().getUserConfig().userId,
            userMeasurement,
            object :
                Callback<Void> {
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    if (response.isSuccessful) {
                        EMEventCenter.shared.post.thirdPartySessionCreated()
                        playSessionSound()
                    }
                }

                override fun onFailure(call: Call<Void>, t: Throwable) {
                    // Only IOException, meaning a network-level failure, is reported through
                    // onInternetConnectionFailure; any other Throwable is ignored.
                    if (t is IOException) onInternetConnectionFailure()
                }
            })
    }
}
