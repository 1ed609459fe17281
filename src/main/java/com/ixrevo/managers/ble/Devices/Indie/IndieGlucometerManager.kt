/*
 * Pairs a BLE glucose meter and uploads its readings. After a connection, the meter's clock is
 * set. Then either its serial number is requested (not yet paired) or its record count is
 * requested (paired). Replies reach didUpdateValue and are routed by the command byte. A device ID
 * reply registers the device and disconnects. A record count fills a queue of indices, which are
 * requested one at a time. Readings dated at or after the pairing date are queued for upload. Once
 * the index queue drains, the readings are sent; the meter's records are erased only if every
 * upload succeeds, and the erase reply disconnects.
 */
package com.ixrevo.managers.ble.Devices.Indie

import com.ixrevo.MyApp
import com.ixrevo.configuration.Configuration
import com.ixrevo.constants.PrefsHelper
import com.ixrevo.data.BLEDeviceCustomName
import com.ixrevo.managers.ble.Constants.BLEDevice
import com.ixrevo.managers.ble.Constants.IndieGlucometerCommand
import com.ixrevo.managers.ble.Constants.askGlucometerIndieRecordNB
import com.ixrevo.managers.ble.Constants.askGlucometerIndieSerialNB
import com.ixrevo.managers.ble.Constants.discardAllGlucometerIndieRecords
import com.ixrevo.managers.ble.Constants.askGlucometerMeasurementAt
import com.ixrevo.managers.ble.Constants.setGlucometerCurrentTime
import com.ixrevo.managers.ble.Devices.BaseThirdPartyManager
import com.ixrevo.managers.ble.Devices.ThirdParty
import com.ixrevo.managers.bleManager.CoreBLE.ConnectedPeripheral
import com.ixrevo.managers.bleManager.CoreBLE.EMCommand
import com.ixrevo.managers.bleManager.CoreBLE.EMMessage
import com.ixrevo.managers.bleManager.CoreBLE.GattConnectionStatus
import com.ixrevo.managers.bleManager.CoreBLE.NotificationType
import com.ixrevo.managers.bleManager.CoreBLE.ScannedPeripheral
import com.ixrevo.managers.bleManager.CoreBLE.convertTo
import com.ixrevo.network.NetworkManager
import com.ixrevo.services.model.MeasurementReq
import com.ixrevo.services.model.MeasurementStatus
import com.ixrevo.services.model.MeasurementType
import com.ixrevo.services.model.MeasurementUnits
import com.ixrevo.utils.EMEventCenter.EMEventCenter
import com.ixrevo.utils.Queue
import com.ixrevo.utils.extensions.formattedValue
import com.ixrevo.utils.extensions.formatted
import com.ixrevo.utils.notificationcenter.NCUserKey
import com.ixrevo.utils.notificationcenter.NotificationCenter
import com.ixrevo.utils.notificationcenter.forgetGlucometer
import ixrevo.com.comutils.extensions.isCaretakerFlavor
import ixrevo.com.comutils.extensions.timeZone

import java.util.Date
import java.util.GregorianCalendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * The two queues are cleared at the start of each collection, and the upload counters are reset at
 * the start of each upload batch, so one instance can run repeated sessions.
 */
class IndieGlucometerManager : BaseThirdPartyManager(), ThirdParty {

    /**
     * Consumed and then set to null by storeDeviceInfo, only in the caretaker flavor and only
     * while not yet paired.
     */
    override var customNameToDeviceToPair: String? = null

    /**
     * Set to true on successful pairing and reset by forget; collectingData uses it to choose
     * between requesting the serial number and requesting the record count.
     */
    override fun isPaired(): Boolean
        = PrefsHelper.isGlucometerIndieInfoSent

    /**
     * Fixed model and manufacturer values, passed to pairDevice and stored on success.
     */
    private val modelNB: String = "IGM-1003F"
    private val manufacturerName: String = "OhCare Lite"

    /**
     * The forget notification unpairs without a completion callback.
     */
    override fun setObservers() {
        NotificationCenter.addObserver(MyApp.instance, NCUserKey.forgetGlucometer) {
            forget(null)
        }
    }

    // -----------------------------------------------------------------------------------
    // BLE Base Functions
    override fun handlePeripherals(peripherals: List<ScannedPeripheral>,
                                   isPairingFlow: Boolean,
                                   lastValueDate: Date?,
                                   completion: ((GattConnectionStatus) -> Unit)?) {
        // Always targets the stored MAC address; lastValueDate is not used by this manager.
        handlePeripherals(PrefsHelper.glucometerIndieMacAddress, peripherals, isPairingFlow, completion)
    }

    override fun handlePeripherals(macAddress: String?, peripherals: List<ScannedPeripheral>,
                                   isPairingFlow: Boolean,
                                   completion: ((GattConnectionStatus) -> Unit)?) {
        super.handlePeripherals(macAddress, peripherals, isPairingFlow, completion)
        // A connection is attempted only if getPeripheral returns a peripheral; completion is
        // invoked here only for a non-SUCCESS status.
        getPeripheral(isPairingFlow, peripherals, macAddress)?.let { peripheral ->
            bleManagerDelegate?.log("Connecting to ${peripheral.peripheral.address}...")

            bleManager.connectToPeripheral(peripheral, NotificationType.NOTIFICATION, null) { status, _ ->
                if (status != GattConnectionStatus.SUCCESS) {
                    bleManagerDelegate?.log("Error when trying to connect to device: ${status}")
                    completion?.invoke(status)
                }
            }
        }
    }

    override fun didConnectAndDiscoveredDevice(peripheral: ConnectedPeripheral) {
        super.didConnectAndDiscoveredDevice(peripheral)

        Timber.i("IndieGlucometerManager didConnectAndDiscoveredDevice")

        // Stored so later reconnects and forget can address this meter.
        PrefsHelper.glucometerIndieMacAddress = peripheral.macAddress
        collectingData()
    }

    // -----------------------------------------------------------------------------------
    // Private functions used to retrieve data from the Glucometer

    private fun collectingData() {
        Timber.i("IndieGlucometerManager collectingData")
        // Dropping leftovers from an interrupted session prevents stale indices from being
        // requested, or stale readings uploaded, a second time.
        this.measurementToAskIndex.items.clear()
        this.measurementToSend.items.clear()

        // The next request goes out only from the time command's callback, so the clock is set
        // before any record is read.
        setCurrentTime {
            Timber.i("IndieGlucometerManager collectingData setCurrentTime")
            if (isPaired().not()) {
                Timber.i("IndieGlucometerManager collectingData setCurrentTime NOT isPaired")
                bleManager.execute(EMCommand.askGlucometerIndieSerialNB)
            } else {
                bleManager.execute(EMCommand.askGlucometerIndieRecordNB)
            }
        }
    }

    private fun setCurrentTime(completion: () -> Unit) {
        bleManager.execute(EMCommand.setGlucometerCurrentTime()) {
            completion()
        }
    }

    /**
     * Packets shorter than 4 bytes are ignored, and byte 3 selects the handler; codes for which
     * init returns null are dropped. The CURRENT_TIME reply needs no work because the follow-up
     * request is sent from the execute callback.
     */
    override fun didUpdateValue(message: EMMessage) {
        if (message.content.size >= 4) {
            IndieGlucometerCommand.init(message.content[3])?.also { command ->
                when(command) {
                    IndieGlucometerCommand.DEVICE_ID -> handleDeviceIDPacket(message.content)
                    IndieGlucometerCommand.RECORD -> handleRecordPacket(message.content)
                    IndieGlucometerCommand.RECORD_NB -> handleRecordNBPacket(message.content)
                    IndieGlucometerCommand.REMOVE_ALL -> disconnect()
                    IndieGlucometerCommand.CURRENT_TIME -> { }
                }
            }
        }
    }

    /**
     * Record indices, starting at 1, that have not been requested yet; only one is in flight at a
     * time.
     */
    private val measurementToAskIndex: Queue<Int> = Queue<Int>()
    /**
     * Readings not older than the pairing date, waiting for upload as (date, mg/dL value) pairs.
     */
    private val measurementToSend: Queue<Pair<Date, Int>> = Queue<Pair<Date, Int>>()
    private var pendingUploads: Int = 0
    private var uploadFailed: Boolean = false

    /**
     * Runs once per sent reading. For 3 readings where one fails, the counter goes 3, 2, 1, 0 with
     * the flag set, so the session disconnects and the meter's records are kept.
     */
    private fun uploadFinished(success: Boolean) {
        if (!success) uploadFailed = true
        pendingUploads -= 1
        if (pendingUploads == 0) {
            if (uploadFailed) disconnect() else bleManager.execute(EMCommand.discardAllGlucometerIndieRecords)
        }
    }

    private fun handleRecordNBPacket(content: ByteArray) {
        // Bytes 4 and 5 hold the count. A count of 3 queues indices 1, 2 and 3.
        val recordNB: Int = content.copyOfRange(4, 6).convertTo(Int::class.java)
        bleManagerDelegate?.log("Glucometer recordNB: ${recordNB}")

        // A count of 0 leaves the queue empty, so the next call goes straight to the upload
        // branch.
        if (recordNB != 0) {
            (1..recordNB).forEach { index -> this.measurementToAskIndex.enqueue(index) }
        }
        askGlucometerMeasurementIfNeeded()
    }

    private fun handleRecordPacket(content: ByteArray) {
        // Byte 6 is the year offset from 2000; byte 7 holds a 1-based month and is shifted to
        // Calendar's 0-based month, so 1 becomes January.
        val year: Int = 2000 + (content[6]).toInt()
        val month: Int = (content[7] - 1).toInt()
        val day: Int = (content[8]).toInt()
        val hourOfDay: Int = (content[9]).toInt()
        val minute: Int = (content[10]).toInt()
        val second: Int = (content[11]).toInt()

        // Bytes 13 and 14 hold the glucose value in mg/dL; the temperature byte is only logged.
        val value: Int = content.copyOfRange(13, 15).convertTo(Int::class.java)
        val temperature: Byte = content[15]

        val measurementDate: Date = GregorianCalendar(year, month, day, hourOfDay, minute, second).time

        bleManagerDelegate?.let { delegate ->
            val unitString = MeasurementUnits.MG_DL.formattedValue
            val readableDate = measurementDate.formatted()
            val differentPairingDate = PrefsHelper.glucometerIndiePairingDate?.formatted()
            delegate.log("Glucose: $value $unitString -- Blood temperature $temperature at $readableDate (Pairing date $differentPairingDate")
        }

        // Depends on the pairing date stored by handleDeviceIDPacket. Older records are skipped
        // but still advance the request chain.
        if (measurementDate >= PrefsHelper.glucometerIndiePairingDate!!) {
            // Session value
            this.delegate?.measurementDidReceive(value.toString(), MeasurementUnits.MG_DL, null, null, measurementDate, MeasurementType.GLUCOMETER, PrefsHelper.glucometerIndieSerialNB, false)
            measurementToSend.enqueue(Pair(measurementDate, value))
        }
        // Each record reply triggers the next request, which keeps requests strictly sequential.
        askGlucometerMeasurementIfNeeded()
    }

    /**
     * Dequeues the next index and requests it. When none is left, it sends the collected readings,
     * or erases the meter's records directly if there are none.
     */
    private fun askGlucometerMeasurementIfNeeded() {
        val measurementIndex: Int? = this.measurementToAskIndex.dequeue()
        when {
            measurementIndex != null -> bleManager.execute(EMCommand.askGlucometerMeasurementAt(measurementIndex))
            this.measurementToAskIndex.isEmpty() -> {
                bleManagerDelegate?.log("Retrieved all measurements, discard all data..")
                // Send the collected measurements, then remove the records from the device
                val toSend = this.measurementToSend.dequeueAll().toList()
                // Set before any send, so uploadFinished reaches zero only after the last reading,
                // even when a send completes synchronously.
                pendingUploads = toSend.size
                uploadFailed = false
                // With nothing to send, uploadFinished would never run, so the erase is issued
                // here.
                if (toSend.isEmpty()) bleManager.execute(EMCommand.discardAllGlucometerIndieRecords)
                toSend.forEach { (date, value) ->
                    sendGlucometer(value.toString(), date)
                }
                // The device records are erased only after every upload above has succeeded; the
                // REMOVE_ALL reply then disconnects.
            }
            else -> { }
        }
    }

    private fun handleDeviceIDPacket(content: ByteArray) {
        // The serial number spans from byte 4 up to, but not including, the last byte.
        val serialNB: String = content.copyOfRange(4, content.size - 1).convertTo(String::class.java)
        // On SUCCESS, the pairing date is set to now, so only readings taken after pairing are
        // uploaded later, and the session disconnects. pairingHandler receives the status in every
        // case.
        pairDevice(MeasurementType.GLUCOMETER, null, null, modelNB, manufacturerName, null, serialNB) { status ->
            if (status == GattConnectionStatus.SUCCESS) {
                storeDeviceInfo("", modelNB, manufacturerName, serialNB)
                PrefsHelper.glucometerIndiePairingDate = Date()
                PrefsHelper.glucometerIndieInfoSent = true
                disconnect()
            }
            pairingHandler?.invoke(status)
        }
    }

    /**
     * firmwareRevision is ignored. This runs before glucometerIndieInfoSent becomes true, so the
     * caretaker custom name is still recorded during pairing.
     */
    override fun storeDeviceInfo(firmwareRevision: String, modelNB: String, manufacturerName: String, serialNB: String) {
        PrefsHelper.glucometerIndieModelNB = modelNB
        PrefsHelper.glucometerIndieManufacturerName = manufacturerName
        PrefsHelper.glucometerIndieSerialNB = serialNB

        if (isCaretakerFlavor() && isPaired().not()) {
            customNameToDeviceToPair?.let {
                PrefsHelper.addPairedCustomDevices(BLEDeviceCustomName(it, BLEDevice.INDIE_GLUCOMETER, serialNB))
                customNameToDeviceToPair = null
            }
        }
    }

    // -----------------------------------------------------------------------------------------------------
    // "Reset" functions

    override fun forget(onUnpairCompleted: ((Boolean) -> Unit)?) {
        // Local state is cleared only when the unpair succeeds. The MAC address and serial number
        // are used for the unpair and custom-device cleanup before they are set to null.
        unpairDevice(MeasurementType.GLUCOMETER, PrefsHelper.glucometerIndieManufacturerName, PrefsHelper.glucometerIndieSerialNB) { success ->
            if (success) {
                PrefsHelper.glucometerIndieMacAddress?.let { deviceToForgetMacAddress ->
                    bleManager.cancelAutoConnectFor(deviceToForgetMacAddress)
                    bleManager.unpair(deviceToForgetMacAddress)
                }
                if (isCaretakerFlavor()) {
                    PrefsHelper.deletePairedCustomDeviceBy(PrefsHelper.glucometerIndieSerialNB)
                }

                PrefsHelper.glucometerIndieInfoSent = false
                PrefsHelper.glucometerIndieModelNB = null
                PrefsHelper.glucometerIndieManufacturerName = null
                PrefsHelper.glucometerIndieMacAddress = null
                PrefsHelper.glucometerIndieSerialNB = null
                PrefsHelper.glucometerIndiePairingDate = null
            }
            onUnpairCompleted?.invoke(success)
        }
    }

    /**
     * With a delegate attached, no network request is made and the reading counts as uploaded.
     * Otherwise the reading is posted to the user API with the stored serial number.
     */
    private fun sendGlucometer(value: String, date: Date) {
        if (delegate != null) {
            playSessionSound()
            uploadFinished(true)
        } else {
            val req = MeasurementReq().apply {
                measuredAtUtc = date
                timeZoneOffset = timeZone
                serialNo = PrefsHelper.glucometerIndieSerialNB
                type = MeasurementType.GLUCOMETER
                unit1 = MeasurementUnits.MG_DL
                value1 = value
                status = MeasurementStatus.OK
            }

            NetworkManager.getInstance().userApiWrapper.sendThirdPartyMeasurement(Configuration.getInstance().userConfig.userId, req, object : Callback<Void?> {
                override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
                    // The event and sound happen only on a successful response; failures keep
                    // the device records.
                    if (response.isSuccessful) {
                        EMEventCenter.shared.post.thirdPartySessionCreated()
                        playSessionSound()
                    }
                    // Both the failure response and onFailure report back, so the pending counter
                    // still reaches zero and the batch can finish.
                    uploadFinished(response.isSuccessful)
                }

                override fun onFailure(call: Call<Void?>, t: Throwable) { uploadFinished(false) }
            })
        }
    }
}
