/*
 * Runs a Bluetooth LE pulse oximeter session from connection to upload. After the BLE layer
 * connects, it reads the device info characteristics and takes one of two paths. An unpaired
 * device is registered and then disconnected. A paired device has its clock set and real-time
 * measuring started. Checksummed notifications are then dispatched: a data frame supplies SpO2 and
 * pulse, an end frame asks for the device time, and the time frame stamps the reading, reports it,
 * and disconnects. The reading and its bad-frame counters are reset at every collection start,
 * while pairing data lives in PrefsHelper until forget clears it.
 */
package com.ixrevo.managers.ble.Devices.AD

import android.bluetooth.BluetoothDevice

import com.ixrevo.MyApp
import com.ixrevo.configuration.Configuration
import com.ixrevo.constants.PrefsHelper
import com.ixrevo.data.BLEDeviceCustomName
import com.ixrevo.extensions.getAppTypeByFlavor
import com.ixrevo.extensions.toIso8601UTCDateStr
import com.ixrevo.managers.ble.Constants.ADDevice
import com.ixrevo.managers.ble.Constants.BLEDevice
import com.ixrevo.managers.ble.Constants.andPulseOximeterRead
import com.ixrevo.managers.ble.Constants.andStartRealTimeOximeter
import com.ixrevo.managers.ble.Constants.andStopRealTimeOximeter
import com.ixrevo.managers.ble.Constants.getAnDChecksum
import com.ixrevo.managers.ble.Constants.getAndOximeterTime
import com.ixrevo.managers.ble.Constants.getFirmwareVersion
import com.ixrevo.managers.ble.Constants.getManufacturerName
import com.ixrevo.managers.ble.Constants.getModelNB
import com.ixrevo.managers.ble.Constants.getSerialNB
import com.ixrevo.managers.ble.Constants.getSoftwareVersion
import com.ixrevo.managers.ble.Constants.setAndOximeterCurrentTime
import com.ixrevo.managers.ble.Devices.ThirdParty
import com.ixrevo.managers.bleManager.CoreBLE.ConnectedPeripheral
import com.ixrevo.managers.bleManager.CoreBLE.EMCharacteristic
import com.ixrevo.managers.bleManager.CoreBLE.EMCommand
import com.ixrevo.managers.bleManager.CoreBLE.EMMessage
import com.ixrevo.managers.bleManager.CoreBLE.EMRead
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
import com.ixrevo.utils.notificationcenter.NCUserKey
import com.ixrevo.utils.notificationcenter.NotificationCenter
import com.ixrevo.utils.notificationcenter.forgetPulseOximeter

import java.io.IOException
import java.util.Calendar
import java.util.Date
import java.util.UUID

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import ixrevo.com.comutils.extensions.getTimeZone
import ixrevo.com.comutils.extensions.isCaretakerFlavor
import ixrevo.com.comutils.extensions.toUnsignedInt

import timber.log.Timber

class AnDPulseOximeterManager : ADDeviceManager(), ThirdParty {
    override var customNameToDeviceToPair: String? = null
    /**
     * Holds the first reading that passes the range checks and stays null until then; a result is
     * reported only when both this and pulseValue are set.
     */
    var spo2Value: Int? = null
    var pulseValue: Int? = null
    /**
     * Counts out-of-range data frames. The 20th can trigger a restart of real-time measuring, and
     * any count above 20 ends the session.
     */
    var badMeasurement = 0
    /**
     * Counts the restarts in a session, capped at three.
     */
    var restartMeasurement = 0
    var bluetoothDevice: BluetoothDevice? = null
    var lastScanStartTime: Long = 0
    private var isDisconnectTimerLaunched = false

    /**
     * This flag is set only after pairDevice completes and is cleared by forget, so a device whose
     * registration never finished counts as unpaired.
     */
    override fun isPaired() = PrefsHelper.isAndPulseOximeterInfoSent

    override fun setObservers() {
        NotificationCenter.addObserver(MyApp.instance, NCUserKey.forgetPulseOximeter) {
            forget()
        }
    }

    override fun handlePeripherals(
        peripherals: List<ScannedPeripheral>,
        isPairingFlow: Boolean,
        lastValueDate: Date?,
        completion: ((GattConnectionStatus) -> Unit)?,
    ) {
        Timber.i("AnDPulseOximeterManager handlePeripherals 1")
        // Hands off to the overload below with the stored MAC address; lastValueDate is not passed
        // on.
        handlePeripherals(PrefsHelper.andPulseOximeterMacAddress, peripherals, isPairingFlow, completion)
    }

    public override fun handlePeripherals(
        macAddress: String?,
        peripherals: List<ScannedPeripheral>,
        isPairingFlow: Boolean,
        completion: ((status: GattConnectionStatus) -> Unit)?,
    ) {
        super.handlePeripherals(macAddress, peripherals, isPairingFlow, completion)
        Timber.i("AnDPulseOximeterManager handlePeripherals 2")
        // When getPeripheral yields null, nothing connects and completion is not invoked here.
        getPeripheral(isPairingFlow, peripherals, macAddress)?.let { peripheral ->
            bleManagerDelegate?.log("Connecting to ${peripheral.peripheral.address}...")
            bluetoothDevice = peripheral.peripheral
            Timber.i("AnDPulseOximeterManager handlePeripherals bluetoothDevice:${bluetoothDevice!!.address}")

            bleManager.connectToPeripheral(peripheral, NotificationType.NOTIFICATION, null) { status, _ ->
                Timber.i("AnDPulseOximeterManager connectToPeripheral:$status")
                isDisconnectTimerLaunched = false

                // Completion is called only on failure. A successful connection continues through
                // didConnectAndDiscoveredDevice once services are discovered.
                if (status != GattConnectionStatus.SUCCESS) {
                    bleManagerDelegate?.log("Error when trying to connect to device: $status")
                    completion?.invoke(status)
                }
            }
        }
    }

    override fun didConnectAndDiscoveredDevice(peripheral: ConnectedPeripheral) {
        super.didConnectAndDiscoveredDevice(peripheral)
        Timber.i("AnDPulseOximeterManager didConnectAndDiscoveredDevice $peripheral.macAddress")
        // The MAC address is saved so that later scans can match this device through the stored
        // address.
        PrefsHelper.andPulseOximeterMacAddress = peripheral.macAddress
        collectingData()
    }

    private fun collectingData() {
        Timber.i("AnDPulseOximeterManager collectingData isPaired:${isPaired()}")
        getDeviceInfo { manufacturerName, modelNB, firmwareRevision, softwareRevision, serialNB ->
            if (!isPaired()) {
                pairDevice(
                    MeasurementType.SPO2,
                    ADDevice.OXIMETER,
                    firmwareRevision,
                    null,
                    modelNB,
                    manufacturerName,
                    softwareRevision,
                    serialNB,
                ) {
                    // storeDeviceInfo runs before the paired flag is set, so its caretaker branch
                    // still sees isPaired() false and can record the custom name.
                    storeDeviceInfo(firmwareRevision, modelNB, manufacturerName, serialNB)
                    PrefsHelper.andPulseOximeterPairingDate = Date()
                    PrefsHelper.isAndPulseOximeterInfoSent = true
                    disconnect()
                }
                return@getDeviceInfo
            }

            // These are cleared for each session so that a reading or counter left from a previous
            // connection cannot be reported or trigger restarts.
            spo2Value = null
            pulseValue = null
            badMeasurement = 0
            restartMeasurement = 0
            storeDeviceInfo(firmwareRevision, modelNB, manufacturerName, serialNB)

            // The start command is sent only from the time command's callback, so the clock is set
            // before any measurement begins.
            setDateAndCollectData {
                bleManagerDelegate?.log("Getting AnD spo2 measurement..")
                bleManager.execute(andStartRealTimeOximeter()) {
                    Timber.i("AnDPulseOximeterManager andStartRealTimeOximeter sent 1")
                }
            }
        }
    }

    // Reads the device info characteristics one after another
    fun getDeviceInfo(completion: (manufacturerName: String, modelNB: String, firmwareRevision: String, softwareRevision: String, serialNB: String) -> Unit) {
        // A serial read that begins with "IHP" is kept as text; any other value is replaced by the
        // hex form of its raw bytes.
        getInfo(EMRead.getSerialNB) { _, serialNBRead, bytes ->
            val serialNB = if (serialNBRead.startsWith("IHP")) {
                serialNBRead
            } else {
                bytes.getHexa()
            }
            Timber.i("AnDPulseOximeterManager getDeviceInfo serial $serialNB")

            // Each read starts in the previous one's callback, so the reads run strictly in order;
            // if any of them never calls back, completion is never invoked.
            getInfo(EMRead.getManufacturerName) { _, manufacturerName, _ ->
                getInfo(EMRead.getModelNB) { _, modelNB, _ ->
                    getInfo(EMRead.getFirmwareVersion) { _, firmwareRevision, _ ->
                        getInfo(EMRead.getSoftwareVersion) { _, softwareRevision, _ ->

                            completion.invoke(manufacturerName, modelNB, firmwareRevision, softwareRevision, serialNB)
                        }
                    }
                }
            }
        }
    }

    private fun setDateAndCollectData(collectData: () -> Unit) {
        bleManagerDelegate?.log("Set andPulseOximeter date..")
        // collectData runs from the execute callback, so it starts only after the time command has
        // been handled.
        bleManager.execute(EMCommand.setAndOximeterCurrentTime()) {
            collectData.invoke()
        }
    }

    override fun storeDeviceInfo(firmwareRevision: String, modelNB: String, manufacturerName: String, serialNB: String) {
        PrefsHelper.andPulseOximeterFirmwareVersion = firmwareRevision
        PrefsHelper.andPulseOximeterModelNB = modelNB
        // The stored manufacturer name is a fixed value, whatever the device reported.
        PrefsHelper.andPulseOximeterManufacturerName = "A&D Medical"
        PrefsHelper.andPulseOximeterSerialNB = serialNB
        // A custom name is saved only in the caretaker flavor and only before pairing. It is
        // nulled after use so the same name is not attached to another device.
        if (isCaretakerFlavor() && !isPaired()) {
            customNameToDeviceToPair?.let {
                val newDevice =
                    BLEDeviceCustomName(it, BLEDevice.AND_PULSE_OXIMETER, serialNB)
                PrefsHelper.addPairedCustomDevices(newDevice)
                customNameToDeviceToPair = null
            }
        }
    }

    override fun forget(onUnpairCompleted: ((Boolean) -> Unit)?) {
        // Local cleanup happens only when unpairing succeeds, but onUnpairCompleted is called with
        // the result either way.
        unpairDevice(
            MeasurementType.SPO2,
            PrefsHelper.andPulseOximeterManufacturerName,
            PrefsHelper.andPulseOximeterSerialNB,
        ) { unpaired ->
            if (unpaired) {
                // Auto-connect is cancelled before the bond is removed, so the manager should not
                // reconnect to the device it is forgetting.
                PrefsHelper.andPulseOximeterMacAddress?.let { macAddress ->
                    bleManager.cancelAutoConnectFor(macAddress)
                    bleManager.unpair(macAddress)
                }
                if (isCaretakerFlavor()) {
                    // This must run before the serial number is nulled below, because the serial
                    // is the key for the deletion.
                    PrefsHelper.deletePairedCustomDeviceBy(PrefsHelper.andPulseOximeterSerialNB)
                }
                PrefsHelper.isAndPulseOximeterInfoSent = false
                PrefsHelper.andPulseOximeterFirmwareVersion = null
                PrefsHelper.andPulseOximeterModelNB = null
                PrefsHelper.andPulseOximeterManufacturerName = null
                Timber.i("AnDPulseOximeterManager andPulseOximeterMacAddress = null")
                PrefsHelper.andPulseOximeterMacAddress = null
                PrefsHelper.andPulseOximeterSerialNB = null
                PrefsHelper.andPulseOximeterPairingDate = null
            }
            onUnpairCompleted?.invoke(unpaired)
        }
    }

    override fun didUpdateValue(message: EMMessage) {
        Timber.i("AnDPulseOximeterManager didUpdateValue 1 ${message.characteristics.uuid} ${message.characteristics.value.joinToString()}")
        // Notifications from any other characteristic are ignored.
        if (message.characteristics.uuid == UUID.fromString(EMCharacteristic.andPulseOximeterRead.value)) {
            handleOximeterMessage(message)
        }
    }

    private fun handleOximeterMessage(message: EMMessage) {
        val bytesData = message.content
        // Frames shorter than two bytes are dropped, because both the type byte and the subtype
        // byte are read below.
        if (bytesData.size < 2) {
            Timber.i("AnDPulseOximeterManager handleOximeterMessage bytesData.size < 2")
            return
        }
        // The computed checksum is compared with the frame's last byte, and a mismatch silently
        // discards the frame.
        val checkSum = getAnDChecksum(bytesData, true)
        if (checkSum != bytesData.last()) {
            Timber.i("AnDPulseOximeterManager handleOximeterMessage bad checksum")
            return
        }

        // Kotlin bytes are signed, so the frame-type constants are written as negative values.
        when (bytesData.first()) {
            // measurement frame: 1 carries data, 127 marks the end
            (-21).toByte() -> {
                when (bytesData[1]) {
                    1.toByte() -> processOximeterData(bytesData)
                    // Subtypes other than 1 and 127 fall through with no action.
                    127.toByte() -> onMeasurementEnd()
                }
            }

            // time frame
            (-7).toByte() -> onTimeArrived(bytesData)
        }
    }

    private fun onTimeArrived(bytesData: ByteArray) {
        // The year is an offset from 2000, and each field is masked to its low bits. For example,
        // bytes 24, 3, 15, 9, 30, 0 give 2024-03-15 09:30:00 in the phone's default time zone.
        val year = bytesData[1].toUnsignedInt() + 2000
        val month = bytesData[2].toUnsignedInt() and 0xF
        val day = bytesData[3].toUnsignedInt() and 0x1F
        val hour = bytesData[4].toUnsignedInt() and 0x1F
        val minute = bytesData[5].toUnsignedInt() and 0x3F
        val second = bytesData[6].toUnsignedInt() and 0x3F
        val calendar = Calendar.getInstance()
        // Calendar months are zero-based, hence month - 1.
        calendar.set(year, month - 1, day, hour, minute, second)
        // getInstance carries the current milliseconds, which are cleared so that the timestamp
        // comes only from the device.
        calendar.set(Calendar.MILLISECOND, 0)
        val time = calendar.time
        Timber.i("AnDPulseOximeterManager onTimeArrived year:$year, month:$month day:$day hour:$hour minute:$minute second:$second \n$time")

        // Without a stored reading, no result is reported, but the time is still recorded and the
        // session still ends.
        if (spo2Value != null && pulseValue != null) {
            delegate?.measurementDidReceive(
                spo2Value.toString(),
                MeasurementUnits.PERCENT,
                pulseValue.toString(),
                MeasurementUnits.BPM,
                time,
                MeasurementType.SPO2,
                PrefsHelper.andPulseOximeterSerialNB,
                false,
            )
            // sendSPO2 returns early when a delegate exists, because the delegate has already
            // received the value above.
            sendSPO2(spo2Value.toString(), pulseValue.toString(), time)
        }
        // The time of the last measurement is recorded whether or not a reading was reported.
        PrefsHelper.andPulseOximeterLastMeasurementTimeMillis = System.currentTimeMillis()
        disconnect()
    }

    private fun onMeasurementEnd() {
        // The end frame does not report anything itself; the device's reply arrives as a time
        // frame and is handled in onTimeArrived.
        bleManager.execute(getAndOximeterTime()) {
            Timber.i("AnDPulseOximeterManager getAndOximeterTime sent")
        }
    }

    private fun processOximeterData(bytesData: ByteArray) {
        // SpO2 comes from byte 4. The pulse takes byte 3 and ORs in bit 1 of byte 2 shifted left
        // by 6, which is 0x80. For example, byte 2 = 0x02 and byte 3 = 0x10 give 0x90 = 144.
        val spo2Value = bytesData[4].toUnsignedInt()

        val pulseValue = bytesData[3].toUnsignedInt().or(
            (bytesData[2].toUnsignedInt() and 0x02) shl 6,
        )

        Timber.i("AnDPulseOximeterManager decodeOximeterData spo2Value:$spo2Value pulseValue:$pulseValue")

        // A frame is valid only if the pulse is in 1..254 and SpO2 is in 0..100.
        if (pulseValue !in 1..254 || spo2Value !in 0..100) {
            badMeasurement++
            Timber.i("🔴 AnD handleOximeterMessage BAD $badMeasurement values spo2Value: $spo2Value, pulseValue: $pulseValue")
            // A restart happens only on exactly the 20th bad frame, with no reading stored and
            // fewer than three restarts; the counter then resets to give the restart another 20
            // frames. Otherwise the 21st bad frame ends the session, and frames beyond it end it
            // again.
            if (badMeasurement == 20 && restartMeasurement < 3 && this.spo2Value == null && this.pulseValue == null) {
                badMeasurement = 0
                restartMeasurement++
                bleManager.execute(andStartRealTimeOximeter()) {
                    Timber.i("AnDPulseOximeterManager andStartRealTimeOximeter sent")
                }
                return
            } else if (badMeasurement > 20) {
                PrefsHelper.andPulseOximeterLastMeasurementTimeMillis = System.currentTimeMillis()
                disconnect()
            }
            return
        }

        // Only the first valid frame is kept. The stop command then leads the device to send its
        // end frame, and any valid frames that arrive before it are ignored.
        if (this.spo2Value == null) {
            this.spo2Value = spo2Value
            this.pulseValue = pulseValue
            bleManager.execute(andStopRealTimeOximeter()) {
                Timber.i("AnDPulseOximeterManager andStopRealTimeOximeter sent")
            }
        }
    }

    private fun sendSPO2(spo2: String, pulse: String, date: Date) {
        // With a delegate attached, the upload is skipped and only the sound plays.
        if (delegate != null) {
            playSessionSound()
            return
        }
        val userMeasurement = UserMeasurement()
        userMeasurement.isThirdParty = true
        userMeasurement.appType = getAppTypeByFlavor()
        userMeasurement.timeZoneOffset = getTimeZone()
        userMeasurement.serialNo = PrefsHelper.andPulseOximeterSerialNB
        userMeasurement.unit1 = MeasurementUnits.PERCENT
        userMeasurement.unit2 = MeasurementUnits.BPM
        userMeasurement.value1 = spo2
        userMeasurement.value2 = pulse
        userMeasurement.status = MeasurementStatus.OK
        userMeasurement.type = MeasurementType.SPO2
        // The timestamp is sent as an ISO 8601 UTC string. The time zone offset set above travels
        // beside it.
        userMeasurement.measuredAtUtc = date.toIso8601UTCDateStr(true)

        Timber.i("AnDPulseOximeterManager sendSPO2 $userMeasurement")

        NetworkManager.getInstance().userApiWrapper
            .sendThirdPartyUserMeasurement(
                Configuration.getInstance().userConfig.userId,
                userMeasurement,
                object : Callback<Void?> {
                    override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
                        // An unsuccessful response takes no action: no event is posted and no
                        // sound plays.
                        if (response.isSuccessful) {
                            EMEventCenter.shared.post.thirdPartySessionCreated()
                            playSessionSound()
                        }
                    }

                    // An I/O failure shows the no-internet notice; no retry is made.
                    override fun onFailure(call: Call<Void?>, t: Throwable) {
                        if (t is IOException) onInternetConnectionFailure()
                    }
                },
            )
    }
}
