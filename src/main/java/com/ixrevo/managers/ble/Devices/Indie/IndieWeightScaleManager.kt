/*
 * Manages a BLE weight scale. It connects to a scanned peripheral, reads five device-info strings
 * one after another, and then takes one of two paths. If the scale is not yet paired, it registers
 * the scale through pairDevice, stores its info in PrefsHelper and disconnects. If it is already
 * paired, it writes the scale clock, reads it back, enables indications on the measurement
 * characteristic and requests a reading, then disconnects two seconds later. didUpdateValue
 * decodes each indicated reading into a weight and a timestamp and passes it to the delegate or
 * uploads it. Pairing state lives in PrefsHelper and is cleared by forget; pairingHandler carries
 * the caller's completion from handlePeripherals to the connection callback.
 */
package com.ixrevo.managers.ble.Devices.Indie

import android.bluetooth.BluetoothGattCharacteristic
import android.os.Handler
import android.os.Looper
import com.ixrevo.MyApp
import com.ixrevo.configuration.Configuration
import com.ixrevo.constants.PrefsHelper
import com.ixrevo.data.BLEDeviceCustomName
import com.ixrevo.extensions.appTypeByFlavor
import com.ixrevo.extensions.toIso8601UTCDateStr
import com.ixrevo.managers.ble.Constants.BLEDevice
import com.ixrevo.managers.ble.Constants.getSerialNB
import com.ixrevo.managers.ble.Constants.getManufacturerName
import com.ixrevo.managers.ble.Constants.getModelNB
import com.ixrevo.managers.ble.Constants.getFirmwareVersion
import com.ixrevo.managers.ble.Constants.getSoftwareVersion
import com.ixrevo.managers.ble.Constants.getCurrentIndieTime
import com.ixrevo.managers.ble.Constants.getIndieWSMeasurement
import com.ixrevo.managers.ble.Constants.indieWS
import com.ixrevo.managers.ble.Constants.indieMeasurement
import com.ixrevo.managers.ble.Constants.setIndieCurrentTime
import com.ixrevo.managers.ble.Constants.WeightUnits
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
import com.ixrevo.network.NetworkManager
import com.ixrevo.services.model.MeasurementStatus
import com.ixrevo.services.model.MeasurementType
import com.ixrevo.services.model.MeasurementUnits
import com.ixrevo.services.model.UserMeasurement
import com.ixrevo.services.model.WeightUnits
import com.ixrevo.utils.EMEventCenter.EMEventCenter
import com.ixrevo.utils.extensions.formatted
import com.ixrevo.utils.extensions.measurementUnits
import com.ixrevo.utils.notificationcenter.NCUserKey
import com.ixrevo.utils.notificationcenter.NotificationCenter
import com.ixrevo.utils.notificationcenter.forgetWS
import java.util.Date
import java.util.GregorianCalendar
import java.util.UUID
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ixrevo.com.comutils.extensions.isCaretakerFlavor
import ixrevo.com.comutils.extensions.timeZone

class IndieWeightScaleManager: BaseThirdPartyManager(), ThirdParty {
    /**
     * Set to true when pairDevice succeeds. The next measurement indication that didUpdateValue
     * decodes is then discarded and the flag is reset, so exactly one reading is skipped after a
     * pairing.
     */
    private var measurementWasTakenDuringPair: Boolean = false

    override fun isPaired(): Boolean
        {
            // This flag becomes true only after pairDevice succeeds in collectingData, and forget
            // sets it back to false once the server unpair succeeds.
            return PrefsHelper.isWSIndieInfoSent
        }

    /**
     * Used once by storeDeviceInfo, in caretaker flavor while the scale is not paired, and then
     * set to null.
     */
    override var customNameToDeviceToPair: String? = null

    override fun setObservers() {
        // When the forgetWS notification fires, forget runs without a completion being passed.
        NotificationCenter.addObserver(
            MyApp.instance,
            NCUserKey.forgetWS
        ) { forget() }
    }

    override fun handlePeripherals(peripherals:  List<ScannedPeripheral>, isPairingFlow: Boolean, lastValueDate: Date?, completion: ((GattConnectionStatus) -> Unit)?)  {
        // Outside the pairing flow, the scale is matched against the MAC address saved by
        // didConnectAndDiscoveredDevice.
        handlePeripherals(PrefsHelper.wsIndieMacAddress, peripherals, isPairingFlow, completion)
    }

    override fun handlePeripherals(macAddress: String?, peripherals: List<ScannedPeripheral>, isPairingFlow: Boolean, completion: ((GattConnectionStatus) -> Unit)?) {
        var wsPeripheral: ScannedPeripheral? = null
        // In the pairing flow the first scanned peripheral is taken with no further check;
        // otherwise only the delegate's known device for macAddress is used. If neither yields a
        // peripheral, no connection is tried and completion is not invoked.
        if (isPairingFlow) {
            wsPeripheral = peripherals.firstOrNull()
        } else {
            bleManagerDelegate?.getKnownDevice(peripherals, macAddress)?.let {
                wsPeripheral = it
            }
        }

        wsPeripheral?.let {
            bleManagerDelegate?.log("Connecting to ${it.peripheral.address}...")
            bleManager.connectToPeripheral(it, NotificationType.INDICATION, null) { status,peripheral->
                pairingHandler = completion
                // A failed connection is reported straight to completion here. A successful one is
                // reported later through pairingHandler, once collectingData finishes in
                // didConnectAndDiscoveredDevice.
                if (status != GattConnectionStatus.SUCCESS) {
                    bleManagerDelegate?.log("Error when trying to connect to device: $status")
                    completion?.let { it(status) }
                }
            }
        }
    }

    override fun didConnectAndDiscoveredDevice(peripheral: ConnectedPeripheral) {
        timber.log.Timber.i("IndieWeightScaleManager didConnectAndDiscoveredDevice ${peripheral.peripheral}")
        super.didConnectAndDiscoveredDevice(peripheral)
        // The MAC address is saved so that later scans outside the pairing flow can find this
        // scale.
        PrefsHelper.wsIndieMacAddress = peripheral.macAddress
        this.collectingData { status->
            pairingHandler?.let { it(status) }
            // The handler is cleared after one call so that a stored completion receives at most
            // one status.
            pairingHandler = null
        }
    }

    private fun collectingData(completion: (GattConnectionStatus) -> Unit) {
        timber.log.Timber.i("IndieWeightScaleManager collectingData measurementWasTakenDuringPair:$measurementWasTakenDuringPair")
            getDeviceInfo { manufacturerName, modelNB, firmwareRevision, softwareRevision, serialNB ->
                timber.log.Timber.i("IndieWeightScaleManager collectingData getDeviceInfo isPaired: ${isPaired()}")
                // isPaired decides the path: register the scale first, or sync its clock and fetch
                // a measurement.
                if (!isPaired()) {
                    //FIRST TIME WE PAIR DEVICE
                    pairDevice(
                        MeasurementType.WEIGHT,
                        firmwareRevision,
                        "",
                        modelNB,
                        manufacturerName,
                        softwareRevision,
                        serialNB
                    ) {status->
                        if(status != GattConnectionStatus.SUCCESS) {
                            timber.log.Timber.i("IndieWeightScaleManager collectingData getDeviceInfo pairDevice fail")
                            completion(status)
                        } else {
                            timber.log.Timber.i("IndieWeightScaleManager collectingData getDeviceInfo pairDevice success")
                            measurementWasTakenDuringPair = true
                            // storeDeviceInfo must run before isWSIndieInfoSent becomes true,
                            // because its caretaker custom-name step only runs while isPaired() is
                            // still false.
                            storeDeviceInfo(
                                firmwareRevision,
                                modelNB,
                                manufacturerName,
                                serialNB
                            )
                            PrefsHelper.isWSIndieInfoSent = true
                            // After a successful registration the connection is closed, and the
                            // success status is only reported after that.
                            disconnect()
                            completion(status)
                        }
                    }
                } else {
                    //GETTING THE CURRENT DATE OF THE SCALE DEVICE
                    timber.log.Timber.i("IndieWeightScaleManager collectingData after pair")
                    // The stored device info is refreshed on each later connection; the
                    // custom-name step is skipped because isPaired() is now true.
                    storeDeviceInfo(
                        firmwareRevision,
                        modelNB,
                        manufacturerName,
                        serialNB
                    )
                    setDateAndCollectData { lastScaleDeviceDate ->
                        bleManagerDelegate?.log("Getting weight scale measurement..")
                        // Indications are enabled before the read is issued, so the scale's answer
                        // arrives through didUpdateValue rather than in a read callback.
                        bleManager.setNotification(
                            EMService.indieWS,
                            EMCharacteristic.indieMeasurement,
                            NotificationType.INDICATION
                        ) {
                            timber.log.Timber.i("IndieWeightScaleManager setDateAndCollectData setNotification getIndieWSMeasurement measurementWasTakenDuringPair: $measurementWasTakenDuringPair")
                            bleManager.execute(EMRead.getIndieWSMeasurement, null)
                        }
                        // The disconnect is scheduled on the main looper a fixed 2000 ms after the
                        // clock read, whether or not a measurement has arrived by then.
                        Handler(Looper.getMainLooper()).postDelayed({
                            bleManagerDelegate?.log("Disconnecting ws...")
                            disconnect()
                        }, 2000)
                    }
                }
            }
    }

    fun getDeviceInfo(completion: (manufacturerName: String, modelNB: String, firmwareRevision: String, softwareRevision: String, serialNB: String) -> Unit) {
        // Each read starts inside the previous read's callback, in the order serial, manufacturer,
        // model, firmware, software. completion fires only after all five return, so if one read
        // never completes, completion is never called.
        getInfo(EMRead.getSerialNB) { _, serialNB,_ ->
            getInfo(EMRead.getManufacturerName) { _, manufacturerName,_ ->
                getInfo(EMRead.getModelNB) { _, modelNB,_ ->
                    getInfo(EMRead.getFirmwareVersion) { _, firmwareRevision,_ ->
                        getInfo(EMRead.getSoftwareVersion) { _, softwareRevision,_ ->
                            completion(manufacturerName, modelNB, firmwareRevision, softwareRevision, serialNB)
                        }
                    }
                }
            }
        }
    }

    private fun setDateAndCollectData(collectData: (lastScaleDeviceDate: Date) -> Unit) {
        bleManagerDelegate?.log("Set ws date..")
        // The current time is written first and then read back, so the date passed to collectData
        // reflects the scale clock after the write.
        bleManager.execute(EMCommand.setIndieCurrentTime(), completion = {
            bleManagerDelegate?.log("Getting ws current date..")
            bleManager.execute(EMRead.getCurrentIndieTime) { _, message ->
                val year = message.characteristics.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 0)
                // The clock value holds a little-endian uint16 year at offset 0, then one byte
                // each for month, day, hour, minute and second. One is subtracted from the month
                // because GregorianCalendar months start at zero, so a month byte of 1 becomes
                // calendar month 0 (January).
                val month = message.characteristics.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 2) - 1
                val day = message.characteristics.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 3)
                val hour = message.characteristics.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 4)
                val minute = message.characteristics.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 5)
                val second = message.characteristics.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 6)
                // GregorianCalendar reads these fields in the device's default time zone.
                val lastScaleDeviceDate = GregorianCalendar(year, month, day, hour, minute, second)
                collectData(lastScaleDeviceDate.time)
            }
        })
    }

    override fun storeDeviceInfo(
        firmwareRevision: String,
        modelNB: String,
        manufacturerName: String,
        serialNB: String
    ) {
        // All four values are written to PrefsHelper each time this runs; forget later clears
        // them.
        PrefsHelper.wsIndieFirmwareVersion = firmwareRevision
        PrefsHelper.wsIndieModelNB = modelNB
        PrefsHelper.wsIndieManufacturerName = manufacturerName
        PrefsHelper.wsIndieSerialNB = serialNB

        //logic to set name of the device only in caretaker flavor
        if (isCaretakerFlavor() && !isPaired()) {
            customNameToDeviceToPair?.let {
                PrefsHelper.addPairedCustomDevices(
                    BLEDeviceCustomName(
                        it,
                        BLEDevice.WS_INDIE,
                        serialNB
                    )
                )
                customNameToDeviceToPair = null
            }
        }
    }

    override fun forget(onUnpairCompleted: ((Boolean) -> Unit)?) {
        // Local state is cleared only when the server unpair reports success; on failure nothing
        // is cleared, and onUnpairCompleted receives false in either case.
        unpairDevice(MeasurementType.WEIGHT, PrefsHelper.wsIndieManufacturerName, PrefsHelper.wsIndieModelNB) { unpaired ->
            if(unpaired) {
                // Auto-connect is cancelled and the bond removed using the stored MAC address,
                // before that address is cleared below.
                PrefsHelper.wsIndieMacAddress?.let {
                    bleManager.cancelAutoConnectFor(it)
                    bleManager.unpair(it)
                }
                //remove the measurement device from paired devices on caretaker
                if (isCaretakerFlavor()) {
                    // The custom-name entry is deleted by serial number, so this must run before
                    // wsIndieSerialNB is set to null.
                    PrefsHelper.deletePairedCustomDeviceBy(PrefsHelper.wsIndieSerialNB)
                }

                PrefsHelper.isWSIndieInfoSent = false
                PrefsHelper.wsIndieFirmwareVersion = null
                PrefsHelper.wsIndieModelNB = null
                PrefsHelper.wsIndieManufacturerName = null
                PrefsHelper.wsIndieMacAddress = null
                PrefsHelper.wsIndieSerialNB = null
                PrefsHelper.wsIndiePairingDate = null
            }
            onUnpairCompleted?.let { it(unpaired) }
        }
    }

    override fun didUpdateValue(message: EMMessage, ) {
        timber.log.Timber.i("IndieWeightScaleManager didUpdateValue")
        // Only updates from the measurement characteristic are decoded; any other characteristic
        // is ignored.
        if (message.characteristics.uuid == UUID.fromString(EMCharacteristic.indieMeasurement.value)) {
            timber.log.Timber.i("IndieWeightScaleManager ${message.characteristics.value.joinToString()}")
            // The first content byte selects the unit; the rest of the layout is read from the
            // characteristic value.
            val unit = WeightUnits(message.content[0])
            timber.log.Timber.i("IndieWeightScaleManager didUpdateValue unit: $unit")
            // The weight is a uint16 at offset 1, scaled by 0.005 for KG and by 0.01 for any other
            // unit. For example, a raw value of 14000 gives 70.0 in KG, or 140.0 in the other
            // unit.
            val value = message.characteristics.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 1)
                .toDouble() * if(unit == WeightUnits.KG) 0.005 else 0.01
            timber.log.Timber.i("IndieWeightScaleManager didUpdateValue value: $value")
            // The timestamp uses the same layout as the clock read in setDateAndCollectData,
            // shifted three bytes: year at offsets 3 and 4, then month, day, hour, minute and
            // second at offsets 5 to 9.
            val year = message.characteristics.getIntValue(
                BluetoothGattCharacteristic.FORMAT_UINT16, 3
            )
            timber.log.Timber.i("IndieWeightScaleManager didUpdateValue year: $year")
            val month = message.characteristics.getIntValue(
                BluetoothGattCharacteristic.FORMAT_UINT8, 5
            ) - 1
            timber.log.Timber.i("IndieWeightScaleManager didUpdateValue month: $month")
            val day = message.characteristics.getIntValue(
                BluetoothGattCharacteristic.FORMAT_UINT8, 6
            )
            timber.log.Timber.i("IndieWeightScaleManager didUpdateValue day: $day")
            val hour = message.characteristics.getIntValue(
                BluetoothGattCharacteristic.FORMAT_UINT8, 7
            )
            timber.log.Timber.i("IndieWeightScaleManager didUpdateValue hour: $hour")
            val minute = message.characteristics.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 8)
            timber.log.Timber.i("IndieWeightScaleManager didUpdateValue minute: $minute")
            val seconds = message.characteristics.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 9)
            timber.log.Timber.i("IndieWeightScaleManager didUpdateValue seconds: $seconds")
            val calendar = GregorianCalendar(year, month, day, hour, minute, seconds)
            timber.log.Timber.i("IndieWeightScaleManager didUpdateValue calendar: $calendar")
            val date: Date = calendar.time
            timber.log.Timber.i("IndieWeightScaleManager didUpdateValue date: $date measurementWasTakenDuringPair: $measurementWasTakenDuringPair")
            // This drops the one reading flagged after pairing; every later reading goes to the
            // else branch.
            if (measurementWasTakenDuringPair) {
                measurementWasTakenDuringPair = false
            } else {
                bleManagerDelegate?.log("Weight $value $unit at ${date.formatted()} (Pairing date ${PrefsHelper.wsIndiePairingDate?.formatted()}")
                // When unit is null the delegate receives MeasurementUnits.KG, but sendWeightScale
                // returns early for a null unit.
                delegate?.measurementDidReceive(value.toString(), unit?.measurementUnits ?: MeasurementUnits.KG, null, null, date,  MeasurementType.WEIGHT, PrefsHelper.wsIndieSerialNB, false)
                timber.log.Timber.i("IndieWeightScaleManager didUpdateValue sendWeightScale")
                sendWeightScale(unit, value.toString(), date)
            }
        }
    }

    private fun sendWeightScale(unit: WeightUnits?, value: String, date: Date) {
        // If a delegate exists, it has already received the reading, so only the session sound is
        // played here. The server upload happens only when no delegate is set.
        if (unit == null) return
        if (delegate != null) {
            playSessionSound()
        } else {
            val measurement = UserMeasurement().apply {
                isThirdParty = true
                appType = appTypeByFlavor
                timeZoneOffset = timeZone
                serialNo = PrefsHelper.wsIndieSerialNB
                // The server unit is derived from the raw value of the scale unit through
                // MeasurementUnits.fromValue.
                unit1 = MeasurementUnits.fromValue(unit.value)
                value1 = value
                status = MeasurementStatus.OK
                type = MeasurementType.WEIGHT
                measuredAtUtc = date.toIso8601UTCDateStr(true)
            }
            timber.log.Timber.i("IndieWeightScaleManager sendWeightScale $measurement" )
            NetworkManager.getInstance().userApiWrapper.sendThirdPartyUserMeasurement(
                Configuration.getInstance().userConfig.userId,
                measurement,
                object : Callback<Void> {
                    override fun onResponse(call: Call<Void>, response: Response<Void>) {
                        timber.log.Timber.i("IndieWeightScaleManager sendWeightScale sendThirdPartyUserMeasurement $response" )
                        // The session event and the sound follow only a successful HTTP response;
                        // a non-success response or a transport failure is only logged, and the
                        // measurement is not retried.
                        if (response.isSuccessful) {
                            EMEventCenter.shared.post.thirdPartySessionCreated()
                            playSessionSound()
                        }
                    }

                    override fun onFailure(call: Call<Void>, t: Throwable) {
                        timber.log.Timber.i("IndieWeightScaleManager sendWeightScale sendThirdPartyUserMeasurement onFailure" )
                    }
                })
            timber.log.Timber.i("IndieWeightScaleManager sendWeightScale after sendThirdPartyUserMeasurement" )
        }
    }
}
