/*
 * Connects to a Bluetooth weight scale, pairs it with the backend on the first connection and
 * collects its stored weight readings on later connections. Scanning goes to the shared base logic
 * with the saved MAC address. After a successful bond, collectingData reads the device info and
 * either pairs or enables indications. didUpdateValue parses each indication, drops readings older
 * than the pairing time and passes the rest to the delegate and to sendWeightScale, which either
 * plays a sound or uploads the reading. All persistent state lives in PrefsHelper: isWSInfoSent is
 * set when pairing completes, and forget clears it.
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
import com.ixrevo.managers.ble.Constants.WeightUnits
import com.ixrevo.managers.ble.Constants.weightScaleMeasurement
import com.ixrevo.managers.ble.Constants.weightScaleService
import com.ixrevo.managers.ble.Constants.getWeightMeasurent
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
import com.ixrevo.services.model.MeasurementStatus
import com.ixrevo.services.model.MeasurementType
import com.ixrevo.services.model.MeasurementUnits
import com.ixrevo.services.model.UserMeasurement
import com.ixrevo.services.model.WeightUnits
import com.ixrevo.utils.EMEventCenter.EMEventCenter
import com.ixrevo.utils.extensions.getMeasurementUnits
import com.ixrevo.utils.extensions.formatted
import com.ixrevo.utils.notificationcenter.NCUserKey
import com.ixrevo.utils.notificationcenter.NotificationCenter
import com.ixrevo.utils.notificationcenter.forgetWS
import ixrevo.com.comutils.extensions.isCaretakerFlavor
import ixrevo.com.comutils.extensions.timeZone
import timber.log.Timber
import java.io.IOException
import java.util.Date
import java.util.GregorianCalendar
import java.util.UUID
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WeightScaleManager : ADDeviceManager(), ThirdParty {

    /**
     * Paired status comes only from the isWSInfoSent flag, which is set in the pairing callback of
     * collectingData and cleared in forget.
     */
    override fun isPaired(): Boolean = PrefsHelper.isWSInfoSent

    /**
     * Used only in the caretaker flavor: storeDeviceInfo saves it once, during the first pairing,
     * and then resets it to null.
     */
    override var customNameToDeviceToPair: String? = null

    override fun setObservers() {
        // Posting forgetWS anywhere in the app runs forget without a completion callback.
        NotificationCenter.addObserver(MyApp.instance, NCUserKey.forgetWS) {
                forget()
        }
    }

    override fun handlePeripherals(
        peripherals: List<ScannedPeripheral>,
        isPairingFlow: Boolean,
        lastValueDate: Date?,
        completion: ((GattConnectionStatus) -> Unit)?) {
        // Passes the saved MAC address so the base logic can match the known scale. lastValueDate
        // is not used by this manager.
        handlePeripherals(PrefsHelper.wsMacAddress, peripherals, isPairingFlow, completion)
    }

    /**
     * Runs only after bonding succeeds. The isPaired check picks the path: before pairing it
     * registers the device, and afterwards it syncs the date and requests measurements.
     */
    private fun collectingData() {
        Timber.i("WeightScaleManager collectingData")
        getDeviceInfo {manufacturerName, modelNB, firmwareRevision , hardwareRevision, softwareRevision, serialNB ->
            if(!isPaired()) {
                // storeDeviceInfo must run before isWSInfoSent becomes true. Otherwise its
                // isPaired check would already pass and the custom caretaker name would never be
                // saved.
                pairDevice(MeasurementType.WEIGHT, ADDevice.WS, firmwareRevision, hardwareRevision, modelNB, manufacturerName, softwareRevision, serialNB) {
                    storeDeviceInfo(firmwareRevision, modelNB, manufacturerName, serialNB)
                    PrefsHelper.isWSInfoSent = true
                    PrefsHelper.wsPairingDate = Date()
                    disconnect()
                }
            } else {
                storeDeviceInfo(firmwareRevision, modelNB, manufacturerName, serialNB)
                setDateAndCollectData(ADDevice.WS) {
                    Timber.i("WeightScaleManager setDateAndCollectData")
                    bleManagerDelegate?.log("Getting weight scale measurement..")
                    // The read is issued from the setNotification completion, so indications are
                    // enabled before the scale is asked for measurements.
                    bleManager.setNotification(EMService.weightScaleService, EMCharacteristic.weightScaleMeasurement, NotificationType.INDICATION) {
                        bleManager.execute(EMRead.getWeightMeasurent, null)
                    }

                    // The scale gets a fixed 2000 ms window to deliver its indications. Disconnect
                    // then runs whether or not any reading has arrived.
                    Handler(Looper.getMainLooper()).postDelayed({
                        bleManagerDelegate?.log("Disconnecting ws...")
                        disconnect()
                    }, 2000)
                }
            }
        }
    }

    override fun storeDeviceInfo(
        firmwareRevision: String,
        modelNB: String,
        manufacturerName: String,
        serialNB: String
    ) {
        PrefsHelper.wsFirmwareVersion = firmwareRevision
        PrefsHelper.wsModelNB = modelNB
        PrefsHelper.wsManufacturerName = manufacturerName
        PrefsHelper.wsSerialNB = serialNB

        // The custom name is recorded only in the caretaker flavor and only while isWSInfoSent is
        // still false, which is during the first pairing.
        if(isCaretakerFlavor()) {
            if(!isPaired()) {
                customNameToDeviceToPair?.let {
                    PrefsHelper.addPairedCustomDevices(BLEDeviceCustomName(it, BLEDevice.WS, serialNB))
                    customNameToDeviceToPair = null
                }
            }
        }
    }

    /**
     * Local preferences are cleared only when the backend unpair succeeds. The callback receives
     * the result in both cases.
     */
    override fun forget(onUnpairCompleted: ((Boolean) -> Unit)?) {
        unpairDevice(ADDevice.WS) { unpaired ->
            if (unpaired) {
                PrefsHelper.wsMacAddress?.let {
                    bleManager.cancelAutoConnectFor(it)
                    bleManager.unpair(it)
                }

                if(isCaretakerFlavor()) {
                    // This runs before wsSerialNB is set to null further down, so the deletion
                    // still finds the entry by its serial number.
                    PrefsHelper.deletePairedCustomDeviceBy(PrefsHelper.wsSerialNB)
                }

                PrefsHelper.isWSInfoSent = false
                PrefsHelper.wsFirmwareVersion = null
                PrefsHelper.wsModelNB = null
                PrefsHelper.wsManufacturerName = null
                PrefsHelper.wsMacAddress = null
                PrefsHelper.wsSerialNB = null
                PrefsHelper.wsPairingDate = null
            }

            onUnpairCompleted?.invoke(unpaired)
        }
    }

    override fun didConnectAndDiscoveredDevice(peripheral: ConnectedPeripheral) {
        // The MAC address is saved only after the bond succeeds, so a failed bond leaves the
        // stored address unchanged.
        bondDevice {
            if (it) {
                PrefsHelper.wsMacAddress = peripheral.macAddress
                Timber.i("WeightScaleManager didConnectAndDiscoveredDevice")
                collectingData()
            }
        }
    }

    override fun didUpdateValue(message: EMMessage) {
        if (message.characteristics.uuid == UUID.fromString(EMCharacteristic.weightScaleMeasurement.value)) {

            // Flags byte, weight (uint16, tenths), then year (uint16), month, day, hours, minutes, seconds (uint8)
            val unit = WeightUnits(message.content[0])
            // The weight starts at offset 1, after the flags byte. A raw value of 725 gives 72.5.
            val valueInt = message.characteristics.getIntValue(FORMAT_UINT16,1)!!.toDouble() / 10
            val year = message.characteristics.getIntValue(FORMAT_UINT16,3)!!
            // The scale sends months starting at 1, but Calendar months start at 0. A raw byte of
            // 3 therefore becomes 2, which is March.
            val month = message.characteristics.getIntValue(FORMAT_UINT8,5)!! - 1
            val day = message.characteristics.getIntValue(FORMAT_UINT8,6)!!
            val hours = message.characteristics.getIntValue(FORMAT_UINT8,7)!!
            val minutes = message.characteristics.getIntValue(FORMAT_UINT8,8)!!
            val seconds = message.characteristics.getIntValue(FORMAT_UINT8,9)!!

            // The fields are read as local time in the device's default time zone, because no time
            // zone is given to the calendar.
            val date = GregorianCalendar(year, month, day, hours, minutes, seconds).time

            bleManagerDelegate?.log("Weight $valueInt $unit at ${date.formatted()} (Pairing date ${PrefsHelper.wsPairingDate?.formatted()}")

            // Readings stamped earlier than the pairing time are skipped, so history stored on the
            // scale before pairing is never reported.
            if (date >= PrefsHelper.wsPairingDate) {
                // If the flags byte maps to no unit, the delegate gets KG as a fallback. The value
                // is sent as a string such as "72.5".
                delegate?.measurementDidReceive(valueInt.toString(), unit?.getMeasurementUnits() ?: MeasurementUnits.KG, null, null, date, MeasurementType.WEIGHT, PrefsHelper.wsSerialNB, false)
                Timber.i("WeightScaleManager didUpdateValue sendWeightScale")
                sendWeightScale(unit, valueInt.toString(), date)
            }
        }
    }
    private fun sendWeightScale(unit: WeightUnits?, value: String, date: Date) {
        // With no unit there is no upload and no sound, even though the delegate has already
        // received the reading with the KG fallback.
        if(unit == null) return

        // When a delegate is attached, the reading has already gone to it, so only the session
        // sound plays and no upload is made.
        if(delegate != null) {
            playSessionSound()
            return
        }

        val userMeasurement = UserMeasurement()
        userMeasurement.isThirdParty = true
        userMeasurement.appType = getAppTypeByFlavor()
        userMeasurement.timeZoneOffset = timeZone
        userMeasurement.serialNo = PrefsHelper.wsSerialNB
        // The backend unit is looked up from the raw value of the scale's unit.
        userMeasurement.unit1 = MeasurementUnits.fromValue(unit.value)
        userMeasurement.value1 = value
        userMeasurement.status = MeasurementStatus.OK
        userMeasurement.type = MeasurementType.WEIGHT
        userMeasurement.measuredAtUtc = date.toIso8601UTCDateStr(true)
        Timber.i("WeightScaleManager sendWeightScale $userMeasurement")

        // The call is asynchronous, so the log line after it runs before any response arrives.
        NetworkManager.getInstance().userApiWrapper.sendThirdPartyUserMeasurement(
            Configuration.getInstance().userConfig.userId,
            userMeasurement,
            object : Callback<Void?> {
                override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
                    Timber.i("WeightScaleManager sendWeightScale sendThirdPartyUserMeasurement $response")
                    // A non-success response is only logged. No event is posted and no sound is
                    // played.
                    if (response.isSuccessful) {
                        EMEventCenter.shared.post.thirdPartySessionCreated()
                        playSessionSound()
                    }
                }

                override fun onFailure(call: Call<Void?>, t: Throwable) {
                    Timber.i("WeightScaleManager sendWeightScale sendThirdPartyUserMeasurement onFailure")
                    // Only IOException, a network-level failure, reports a lost connection. Any
                    // other failure is only logged.
                    if(t is IOException) {
                        onInternetConnectionFailure()
                    }
                }
            }
        )
        Timber.i("WeightScaleManager sendWeightScale after sendThirdPartyUserMeasurement")
    }
}
