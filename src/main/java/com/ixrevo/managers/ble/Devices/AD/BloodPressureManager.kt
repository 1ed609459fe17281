/*
 * Drives a blood pressure cuff over BLE. After a connection is discovered, the code bonds the
 * device, saves its MAC address and reads its device information. On the first run it pairs the
 * device and disconnects. Later runs subscribe to measurement indications, request a read, and
 * disconnect after two seconds. Each reading goes to didUpdateValue, which keeps only readings
 * taken on or after the pairing date, hands them to the delegate and calls sendBloodPressure. All
 * device state is kept in PrefsHelper bp* fields, which forget clears.
 */
package com.ixrevo.managers.ble.Devices.AD

import android.bluetooth.BluetoothGattCharacteristic.FORMAT_UINT16
import android.bluetooth.BluetoothGattCharacteristic.FORMAT_UINT8
import android.os.Handler
import android.os.Looper

import com.ixrevo.MyApp
import com.ixrevo.configuration.Configuration
import com.ixrevo.constants.PrefsHelper
import com.ixrevo.data.BLEDeviceCustomName
import com.ixrevo.extensions.getAppTypeByFlavor
import com.ixrevo.extensions.toIso8601UTCDateStr
import com.ixrevo.managers.ble.Constants.ADDevice
import com.ixrevo.managers.ble.Constants.BLEDevice
import com.ixrevo.managers.ble.Constants.bloodPressureService
import com.ixrevo.managers.ble.Constants.bloodPressureMeasurement
import com.ixrevo.managers.ble.Constants.getPressureMeasurent
import com.ixrevo.managers.ble.Devices.ThirdParty
import com.ixrevo.managers.bleManager.CoreBLE.ConnectedPeripheral
import com.ixrevo.managers.bleManager.CoreBLE.EMCharacteristic
import com.ixrevo.managers.bleManager.CoreBLE.EMMessage
import com.ixrevo.managers.bleManager.CoreBLE.EMRead
import com.ixrevo.managers.bleManager.CoreBLE.EMService
import com.ixrevo.managers.bleManager.CoreBLE.GattConnectionStatus
import com.ixrevo.managers.bleManager.CoreBLE.NotificationType
import com.ixrevo.managers.bleManager.CoreBLE.ScannedPeripheral
import com.ixrevo.network.NetworkManager
import com.ixrevo.services.model.BloodPressureUnits
import com.ixrevo.services.model.MeasurementStatus
import com.ixrevo.services.model.MeasurementType
import com.ixrevo.services.model.MeasurementUnits
import com.ixrevo.services.model.UserMeasurement
import com.ixrevo.utils.EMEventCenter.EMEventCenter
import com.ixrevo.utils.extensions.formatted
import com.ixrevo.utils.notificationcenter.forgetBP
import com.ixrevo.utils.notificationcenter.showSimpleDialog
import com.ixrevo.utils.notificationcenter.dialogMsg
import com.ixrevo.utils.notificationcenter.NCUserInfoKey
import com.ixrevo.utils.notificationcenter.NCUserKey
import com.ixrevo.utils.notificationcenter.NotificationCenter
import com.ixrevo.watcher.R

import java.io.IOException
import java.util.Date
import java.util.GregorianCalendar
import java.util.UUID

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import ixrevo.com.comutils.extensions.isCaretakerFlavor
import ixrevo.com.comutils.extensions.timeZone

import timber.log.Timber

class BloodPressureManager : ADDeviceManager(), ThirdParty {

    /**
     * Paired means the persisted isBPInfoSent flag. It is set only after pairDevice completes and
     * cleared by forget, so it survives app restarts.
     */
    override fun isPaired(): Boolean
        = PrefsHelper.isBPInfoSent

    override fun setObservers() {
        // Any forgetBP notification unpairs the cuff through forget, with no completion callback.
        NotificationCenter.addObserver(MyApp.instance, NCUserKey.forgetBP) {
            forget()
        }
    }

    /**
     * storeDeviceInfo consumes this value and resets it to null, so a name applies to only one
     * pairing.
     */
    override var customNameToDeviceToPair: String? = null
        set(value) {
            Timber.i("BloodPressureManager customNameToDeviceToPair: ${field}")
            field = value
        }

    override fun handlePeripherals(
        peripherals: List<@JvmSuppressWildcards ScannedPeripheral>,
        isPairingFlow: Boolean,
        lastValueDate: Date?,
        completion: ((GattConnectionStatus) -> Unit)?
    ) {
        // The persisted bpMacAddress is passed on; it stays null until a bonded connection stores
        // it in didConnectAndDiscoveredDevice.
        handlePeripherals(
            PrefsHelper.bpMacAddress,
            peripherals,
            isPairingFlow,
            completion
        )
    }

    fun collectingData() {
        Timber.i("BloodPressureManager collectingData")

        getDeviceInfo { manufacturerName, modelNB, firmwareRevision, hardwareRevision, softwareRevision, serialNB ->

            if (!isPaired()) {
                // First connection: storeDeviceInfo runs before isBPInfoSent becomes true, because
                // it records the custom device name only while isPaired() is still false.
                pairDevice(
                    MeasurementType.BLOODPRESSURE, ADDevice.BP,
                    firmwareRevision, hardwareRevision, modelNB, manufacturerName,
                    softwareRevision, serialNB
                ) {
                    storeDeviceInfo(firmwareRevision, modelNB, manufacturerName, serialNB)
                    PrefsHelper.isBPInfoSent = true
                    // This date is the lower bound applied in didUpdateValue, so readings taken
                    // before pairing are ignored.
                    PrefsHelper.bpPairingDate = Date()
                    // A pairing connection ends without reading any measurements.
                    disconnect()
                }
            } else {
                storeDeviceInfo(firmwareRevision, modelNB, manufacturerName, serialNB)
                setDateAndCollectData(ADDevice.BP) { date ->
                    Timber.i("BloodPressureManager setDateAndCollectData")

                    bleManagerDelegate?.log("Getting pressure measurement..")
                    // The read is issued only in the completion, after indications are enabled, so
                    // the device's replies arrive through didUpdateValue.
                    bleManager.setNotification(
                        EMService.bloodPressureService, EMCharacteristic.bloodPressureMeasurement,
                        NotificationType.INDICATION
                    ) {
                        bleManager.execute(EMRead.getPressureMeasurent, null)
                    }

                    // The 2000 ms delay is the only window for indications. It starts when the
                    // date callback runs, not when the subscription completes.
                    Handler(Looper.getMainLooper()).postDelayed({
                        bleManagerDelegate?.log("Disconnecting bp...")
                        disconnect()
                    }, 2000)
                }
            }
        }
    }

    override fun storeDeviceInfo(
        firmwareRevision: String, modelNB: String,
        manufacturerName: String, serialNB: String
    ) {
        Timber.i("BloodPressureManager storeDeviceInfo $customNameToDeviceToPair")
        PrefsHelper.bpFirmwareVersion = firmwareRevision
        PrefsHelper.bpModelNB = modelNB
        PrefsHelper.bpManufacturerName = manufacturerName

        PrefsHelper.bpSerialNB = serialNB
        Timber.i("BloodPressureManager storeDeviceInfo ${isCaretakerFlavor()} isPaired:${isPaired()} $customNameToDeviceToPair")
        // Only caretaker builds that are not yet paired record a custom name. A null name adds
        // nothing.
        if (isCaretakerFlavor() && !isPaired()) {
            customNameToDeviceToPair?.let {
                PrefsHelper.addPairedCustomDevices(BLEDeviceCustomName(it, BLEDevice.BP, serialNB))
                customNameToDeviceToPair = null
            }
        }
    }



    override fun forget(onUnpairCompleted: ((Boolean) -> Unit)?) {
        // When unpairing reports false, the stored preferences stay untouched, but the callback
        // still receives false.
        unpairDevice(ADDevice.BP) { paired ->
            if (paired) {
                // Auto-connect is cancelled for the stored MAC before the bond is removed.
                PrefsHelper.bpMacAddress?.let {
                    bleManager.cancelAutoConnectFor(it)
                    bleManager.unpair(it)
                }

                if (isCaretakerFlavor()) {
                    // This must run before bpSerialNB is nulled below, because the serial number
                    // is the lookup key.
                    PrefsHelper.deletePairedCustomDeviceBy(PrefsHelper.bpSerialNB)
                }

                PrefsHelper.isBPInfoSent = false
                PrefsHelper.bpFirmwareVersion = null
                PrefsHelper.bpModelNB = null
                PrefsHelper.bpManufacturerName = null
                PrefsHelper.bpMacAddress = null
                PrefsHelper.bpSerialNB = null
                PrefsHelper.bpPairingDate = null
            }
            onUnpairCompleted?.invoke(paired)
        }
    }

    override fun didConnectAndDiscoveredDevice(peripheral: ConnectedPeripheral) {
        Timber.i("BloodPressureManager didConnectAndDiscoveredDevice")
        // The MAC address is saved and data collected only when bonding succeeds. Otherwise the
        // connection is left as is.
        bondDevice { isBonded ->
            Timber.i("BloodPressureManager isBonded:$isBonded")
            if (isBonded) {
                PrefsHelper.bpMacAddress = peripheral.macAddress
                collectingData()
            }
        }
    }


    override fun didUpdateValue(message: EMMessage) {
        // Only the blood pressure measurement characteristic is handled; updates from other
        // characteristics are ignored.
        if (message.characteristics.uuid == UUID.fromString(EMCharacteristic.bloodPressureMeasurement.value)) {
            // The code reads a fixed layout: byte 0 is skipped, then systolic, diastolic and mean
            // as 16-bit values at offsets 1, 3 and 5. A 7-byte timestamp sits at offsets 7 to 13,
            // and pulse is at offset 14.
            val sys = message.characteristics.getIntValue(FORMAT_UINT16, 1)
            val dia = message.characteristics.getIntValue(FORMAT_UINT16, 3)
            val mean = message.characteristics.getIntValue(FORMAT_UINT16, 5)
            val year = message.characteristics.getIntValue(FORMAT_UINT16, 7)
            // Calendar months are zero-based
            val month = message.characteristics.getIntValue(FORMAT_UINT8, 9) - 1
            // The day, hour, minute and second fields are single bytes in calendar order.
            val day = message.characteristics.getIntValue(FORMAT_UINT8, 10)
            val hour = message.characteristics.getIntValue(FORMAT_UINT8, 11)
            val minute = message.characteristics.getIntValue(FORMAT_UINT8, 12)
            val second = message.characteristics.getIntValue(FORMAT_UINT8, 13)
            val pulse = message.characteristics.getIntValue(FORMAT_UINT16, 14)

            // The timestamp is built in the device's default time zone. A characteristic too short
            // for these offsets makes getIntValue return null, and the !! then throws.
            val timestamp = GregorianCalendar(year!!, month, day!!, hour!!, minute!!, second!!).time

            bleManagerDelegate?.log(
                "Sys ${sys}, dia $dia, pulse $pulse, mean $mean " +
                        "at ${timestamp.formatted()} (Pairing date ${PrefsHelper.bpPairingDate?.formatted()})"
            )
            // A reading timed exactly at or after bpPairingDate passes. Older readings still
            // stored on the cuff are dropped.
            if (0 <= timestamp.compareTo(PrefsHelper.bpPairingDate)) {

                delegate?.bloodPressureDidReceive(
                    sys.toString(), dia.toString(), pulse.toString(),
                    BloodPressureUnits.MMHG, timestamp, PrefsHelper.bpSerialNB,
                    false
                )
                // The reading is also passed on for upload; sendBloodPressure decides whether it
                // is actually sent.
                sendBloodPressure(
                    sys.toString(),
                    dia.toString(),
                    pulse.toString(),
                    timestamp
                )
            }
        }
    }


    fun sendBloodPressure(systolic: String, diastolic: String, pulse: String, date: Date) {
        // With a delegate attached, only the session sound plays and nothing is uploaded.
        // Uploading happens only when no delegate is set.
        if (delegate != null) {
            playSessionSound()
        } else {
            // Both values above 500 mark an erroneous reading
            var isSpecialMeasurement =
                (systolic.toIntOrNull() ?: 0) > 500 && (diastolic.toIntOrNull() ?: 0) > 500
            if (isSpecialMeasurement) {
                NotificationCenter.post(
                    MyApp.instance,
                    NCUserKey.showSimpleDialog, mapOf(
                        NCUserInfoKey.dialogMsg to
                                MyApp.instance.getString(R.string.error_measurment_msg)
                    )
                )
            }

            // The measurement is still uploaded when flagged; only its status changes to ERROR.
            val measurement = UserMeasurement()
            measurement.setIsThirdParty(true)
            measurement.appType = getAppTypeByFlavor()
            measurement.timeZoneOffset = timeZone
            measurement.serialNo = PrefsHelper.bpSerialNB
            measurement.unit1 = MeasurementUnits.MMHG
            measurement.unit2 = MeasurementUnits.BPM
            // Systolic and diastolic are joined into one value, for example "120/80", while pulse
            // goes separately with the BPM unit.
            measurement.value1 = "$systolic/$diastolic"
            measurement.value2 = pulse
            measurement.status =
                if (isSpecialMeasurement) MeasurementStatus.ERROR else MeasurementStatus.OK
            measurement.type = MeasurementType.BLOODPRESSURE
            // The timestamp is sent as an ISO 8601 UTC string.
            measurement.measuredAtUtc = date.toIso8601UTCDateStr(true)

            NetworkManager.getInstance()
                .userApiWrapper
                .sendThirdPartyUserMeasurement(
                    Configuration.getInstance().userConfig.userId,
                    measurement,
                    object : Callback<Void> {
                        override fun onResponse(call: Call<Void>, response: Response<Void>) {

                            // Only a successful HTTP response posts the session-created event and
                            // plays the sound. Unsuccessful responses are dropped without
                            // feedback.
                            if (response.isSuccessful) {
                                EMEventCenter.shared.post.thirdPartySessionCreated()

                                playSessionSound()
                            }
                        }

                        override fun onFailure(call: Call<Void>, e: Throwable) {
                            // Only IOException failures, such as network problems, trigger the
                            // connection-failure handler; any other failure is ignored.
                            if (e is IOException) {
                                onInternetConnectionFailure()
                            }
                        }
                    })
        }

    }


}
