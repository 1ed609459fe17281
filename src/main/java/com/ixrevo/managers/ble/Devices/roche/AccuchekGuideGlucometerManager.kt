/*
 * Manages one Bluetooth session with the Accu-Chek Guide glucometer: it bonds, registers the meter
 * on first contact, or else downloads its stored glucose records and uploads them one at a time.
 * The flow runs didConnectAndDiscoveredDevice, then pairAndCollect, then collectData, then
 * getRecordsProcess. didUpdateValue then fills recordsQueue from notifications until the records
 * characteristic reports a finished, successful response. sendRecordsToServer then filters the
 * queue, disconnects and starts a chain in which each upload callback stores its record number in
 * PrefsHelper and polls the next record. The queue, the finishedSession flag and the inherited
 * accuCheckStates are shared between BLE callbacks and a Default-dispatcher coroutine scope.
 */
package com.ixrevo.managers.ble.Devices.roche

import android.content.Context
import com.ixrevo.configuration.Configuration
import com.ixrevo.constants.PrefsHelper
import com.ixrevo.data.BLEDeviceCustomName
import com.ixrevo.extensions.getAppTypeByFlavor
import com.ixrevo.extensions.toIso8601UTCDateStr
import com.ixrevo.managers.ble.Constants.BLEDevice
import com.ixrevo.managers.ble.Constants.GLUCOSE_CHARACTERISTIC
import com.ixrevo.managers.ble.Constants.GLUCOSE_RECORDS_CHARACTERISTIC
import com.ixrevo.managers.ble.Constants.glucoseService
import com.ixrevo.managers.ble.Devices.roche.parser.AccuChekGlucometerMeasurement
import com.ixrevo.managers.ble.Devices.roche.parser.GlucometerIncomingParser
import com.ixrevo.managers.ble.Devices.roche.parser.OutgoingCommands
import com.ixrevo.managers.ble.cts.CurrentTimeService
import com.ixrevo.managers.bleManager.CoreBLE.ConnectedPeripheral
import com.ixrevo.managers.bleManager.CoreBLE.EMCharacteristic
import com.ixrevo.managers.bleManager.CoreBLE.EMCommand
import com.ixrevo.managers.bleManager.CoreBLE.EMMessage
import com.ixrevo.managers.bleManager.CoreBLE.EMService
import com.ixrevo.managers.bleManager.CoreBLE.GattConnectionStatus
import com.ixrevo.managers.bleManager.CoreBLE.NotificationType
import com.ixrevo.managers.bleManager.CoreBLE.ScannedPeripheral
import com.ixrevo.network.NetworkManager
import com.ixrevo.services.model.MeasurementStatus
import com.ixrevo.services.model.MeasurementType
import com.ixrevo.services.model.MeasurementUnits
import com.ixrevo.services.model.UserMeasurement
import com.ixrevo.utils.EMEventCenter.EMEventCenter
import com.ixrevo.utils.extensions.toUtc
import ixrevo.com.comutils.extensions.isCaretakerFlavor
import ixrevo.com.comutils.extensions.isPatientFlavor
import ixrevo.com.comutils.extensions.getTimeZone
import java.io.IOException
import java.util.Date
import java.util.LinkedList
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Glucometer driver that keeps its sync progress in PrefsHelper, so each connection resumes after
 * the last record number that was uploaded.
 */
class AccuchekGuideGlucometerManager(private val appContext: Context) : AccuchekGlucometer() {

    /**
     * Subscriptions are made explicitly in collectData, in a fixed order: indications on the
     * records characteristic first, then notifications on the glucose characteristic.
     */
    override val shouldAutomaticallySubscribeToNotifications = false

    /**
     * Set to the current time when pairing completes and on every disconnectLastSync; reset to 0
     * by forget.
     */
    override var lastGlucometerSyncTimeMillis: Long = 0

    /**
     * Holds the parsed measurements of the current session. Every access is wrapped in
     * synchronized(recordsQueue), because BLE callbacks add to it while the coroutine in
     * sendGlucometerMeasurement polls from it.
     */
    private val recordsQueue = LinkedList<AccuChekGlucometerMeasurement>()
    private val outgoingCommands = OutgoingCommands()
    private val incomingParser = GlucometerIncomingParser()
    /**
     * Runs the delayed disconnect after pairing and the upload chain, off the BLE callback thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    private val currentTimeService = CurrentTimeService(appContext)

    /**
     * Becomes true once the meter has answered the record request in full; from then on
     * didUpdateValue drops incoming messages until the next connection resets it.
     */
    private val finishedSession: AtomicBoolean = AtomicBoolean(false)

    /**
     * Pairing counts as done only after the device info has been sent and the flag has been
     * written in pairAndCollect.
     */
    override fun isPaired() = PrefsHelper.isGlucometerAccuchekGuideInfoSent

    /**
     * Resets the per-connection state before anything else so that records or the finished flag
     * from an earlier, aborted session cannot leak in. Nothing further happens unless bonding
     * succeeds.
     */
    override fun didConnectAndDiscoveredDevice(peripheral: ConnectedPeripheral) {
        Timber.i("AccuchekGuideGlucometer didConnectAndDiscoveredDevice")
        currentTimeService.startServer()
        synchronized(recordsQueue) { recordsQueue.clear() }
        finishedSession.set(false)

        // The MAC address is stored only on a successful bond; forget and handlePeripherals read
        // it later.
        bondDevice {
            Timber.i("AccuchekGuideGlucometer isBonded:$it")
            if (it) {
                PrefsHelper.glucometerAccuchekGuideMacAddress = peripheral.macAddress
                pairAndCollect()
            }
        }
    }

    /**
     * Reads the device info, then takes one of two paths: an unpaired meter is registered and the
     * link is dropped without reading records, while a paired one goes on to collect data.
     */
    private fun pairAndCollect() {
        Timber.i("AccuchekGuideGlucometer collectingData isPaired:${isPaired()}")
        getDeviceInfo { _manufacturerName: String, _modelNB: String, _firmwareRevision: String, _serialNB: String ->
            if (!isPaired()) {
                // storeDeviceInfo runs inside this completion and before
                // glucometerAccuchekGuideInfoSent is set, so isPaired() is still false there and
                // the caretaker custom-name entry gets added.
                pairDeviceAndComplete(
                        MeasurementType.GLUCOMETER,
                        _firmwareRevision,
                        null,
                        _modelNB,
                        _manufacturerName,
                        null,
                        _serialNB) {
                    storeDeviceInfo(_firmwareRevision, _modelNB, _manufacturerName, _serialNB)
                    PrefsHelper.glucometerAccuchekGuideInfoSent = true
                    lastGlucometerSyncTimeMillis = System.currentTimeMillis()
                    // Disconnects 1.5 seconds after pairing completes. No records are read in this
                    // session, so the first download happens on the next connection.
                    coroutineScope.launch {
                        delay(1500)
                        disconnect()
                    }
                }
            } else {
                // Collecting records happens only once the meter is paired.
                collectData(_firmwareRevision, _modelNB, _manufacturerName, _serialNB)
            }
        }
    }

    override fun disconnect() {
        Timber.i("AccuchekGuideGlucometer disconnect")
        super.disconnect()
    }

    /**
     * The current time server started on connect is stopped here; onFinishedSession has an empty
     * body.
     */
    override fun didDisconnect(peripheral: ConnectedPeripheral?) {
        Timber.i("AccuchekGuideGlucometer didDisconnect")
        currentTimeService.stopServer()
        onFinishedSession()
        super.didDisconnect(peripheral)
    }

    /**
     * The callback runs when setNotification reports completion.
     */
    private fun subscribeToGlucoseCharacteristic(function: () -> Unit) {
        bleManager.setNotification(EMService.glucoseService, EMCharacteristic.GLUCOSE_CHARACTERISTIC, NotificationType.NOTIFICATION) {
            function.invoke()
        }
    }

    /**
     * The two subscriptions are nested so the glucose characteristic is enabled only after the
     * records indication is set. The record request starts only after both are done.
     */
    private fun collectData(firmwareRevision: String, modelNB: String, manufacturerName: String, serialNB: String) {
        Timber.i("AccuchekGuideGlucometer collectData")
        storeDeviceInfo(firmwareRevision, modelNB, manufacturerName, serialNB)
        bleManager.setNotification(EMService.glucoseService, EMCharacteristic.GLUCOSE_RECORDS_CHARACTERISTIC, NotificationType.INDICATION) {
            subscribeToGlucoseCharacteristic {
                getRecordsProcess()
            }
        }
    }

    /**
     * Always overwrites the stored device info. For a caretaker whose meter is not yet paired, it
     * also saves the pending custom name against the serial number.
     */
    override fun storeDeviceInfo(firmwareRevision: String, modelNB: String, manufacturerName: String, serialNB: String) {
        Timber.i("AccuchekGuideGlucometer storeDeviceInfo $customNameToDeviceToPair")
        PrefsHelper.glucometerAccuchekGuideFirmwareVersion = firmwareRevision
        PrefsHelper.glucometerAccuchekGuideModelNB = modelNB
        PrefsHelper.glucometerAccuchekGuideManufacturerName = manufacturerName
        PrefsHelper.glucometerAccuchekGuideSerialNB = serialNB
        Timber.i("AccuchekGuideGlucometer storeDeviceInfo isCaretakerFlavor:${isCaretakerFlavor()} isPaired:${isPaired()} $customNameToDeviceToPair")
        if (isCaretakerFlavor() && !isPaired()) {
            customNameToDeviceToPair?.let {
                PrefsHelper.addPairedCustomDevices(BLEDeviceCustomName(
                        it,
                        BLEDevice.ACCUCHEK_GUIDE_GLUCOMETER,
                        serialNB
                ))
                // The pending name is cleared so the same device is not added twice.
                customNameToDeviceToPair = null
            }
        }
    }

    /**
     * Asks the server to unpair using the stored manufacturer and serial number. The local BLE
     * bond and preferences are removed only when that call reports success. The caller's callback
     * gets the result in both cases.
     */
    override fun forget(onUnpairCompleted: ((Boolean) -> Unit)?) {
        Timber.i("AccuchekGuideGlucometer forget")
        unpairDevice(
                MeasurementType.GLUCOMETER,
                PrefsHelper.glucometerAccuchekGuideManufacturerName,
                PrefsHelper.glucometerAccuchekGuideSerialNB) { success ->
            Timber.i("AccuchekGuideGlucometer forget completed $success")
            if (success) {
                PrefsHelper.glucometerAccuchekGuideMacAddress?.let {
                    bleManager.cancelAutoConnectFor(it)
                    bleManager.unpair(it)
                }

                if (isCaretakerFlavor()) {
                    // The serial number is read before clearAccuchekGuide below, because the
                    // custom device is looked up by it.
                    PrefsHelper.deletePairedCustomDeviceBy(PrefsHelper.glucometerAccuchekGuideSerialNB)
                }

                PrefsHelper.clearAccuchekGuide()
                lastGlucometerSyncTimeMillis = 0
            }

            onUnpairCompleted?.invoke(success)
        }
    }

    /**
     * The command status is ignored: the follow-up runs whatever the write result is.
     */
    private fun writeCommand(command: EMCommand, function: () -> Unit) {
        bleManager.execute(command) { status ->
            function.invoke()
        }
    }

    /**
     * Each request helper first sets accuCheckStates and then writes the command. didUpdateValue
     * interprets later notifications by that state, so this order must be kept.
     */
    private fun getLastRecord(function: () -> Unit) {
        Timber.i("AccuchekGuideGlucometer getLastRecord")
        accuCheckStates = AccuCheckStates.LastRecord
        writeCommand(outgoingCommands.lastRecordCommand) {
            function.invoke()
        }
    }

    private fun getFirstRecord(function: () -> Unit) {
        Timber.i("AccuchekGuideGlucometer getFirstRecord")
        accuCheckStates = AccuCheckStates.FirstRecord
        writeCommand(outgoingCommands.firstRecordCommand) {
            function.invoke()
        }
    }

    private fun getNumberOfRecords(function: () -> Unit) {
        Timber.i("AccuchekGuideGlucometer getNumberOfRecords")
        accuCheckStates = AccuCheckStates.NumberOfRecords
        writeCommand(outgoingCommands.numberOfSuccessfulRecordsCommand) {
            function.invoke()
        }
    }

    private fun getAllRecords(function: () -> Unit) {
        Timber.i("AccuchekGuideGlucometer AllRecords")
        accuCheckStates = AccuCheckStates.Records.AllRecords()
        writeCommand(outgoingCommands.getAllRecords()) {
            function.invoke()
        }
    }

    /**
     * The meter is asked for records starting from the stored last record number;
     * sendRecordsToServer removes that boundary record again if it comes back.
     */
    private fun getNewerRecords(lastRecordNumber: Int, function: () -> Unit) {
        Timber.i("AccuchekGuideGlucometer getNewerRecords lastRecordNumber:$lastRecordNumber")
        accuCheckStates = AccuCheckStates.Records.GetNewerRecords()
        writeCommand(outgoingCommands.getNewerRecords(lastRecordNumber)) {
            function.invoke()
        }
    }

    /**
     * Records the sync time and then drops the link. This is the common way a session ends,
     * whether records were sent, none were new, or parsing failed.
     */
    private fun disconnectLastSync() {
        Timber.i("AccuchekGuideGlucometer disconnectLastSync")
        lastGlucometerSyncTimeMillis = System.currentTimeMillis()
        disconnect()
    }

    /**
     * Routes notifications by characteristic UUID. Glucose notifications carry single
     * measurements, interpreted by the current accuCheckStates. The records characteristic signals
     * the end of the request.
     */
    override fun didUpdateValue(message: EMMessage) {
        Timber.i("AccuchekGuideGlucometerManager didUpdateValue 1  ${message.characteristics.uuid} ${message.characteristics.value.joinToString()}")
        if (finishedSession.get()) {
            Timber.i("AccuchekGuideGlucometerManager didUpdateValue finished session")
            return
        }

        when (message.characteristics.uuid) {
            UUID.fromString(EMCharacteristic.GLUCOSE_RECORDS_CHARACTERISTIC.value) -> {
                Timber.i("AccuchekGuideGlucometerManager didUpdateValue GLUCOSE_RECORDS_CHARACTERISTIC")
                val isRecordsResponseFinished = incomingParser.isRecordsResponseFinished(message.content)
                Timber.i("AccuchekGuideGlucometerManager isRecordsResponseFinished $isRecordsResponseFinished")

                // Records are uploaded only when the response is both finished and successful and
                // the state is a Records request. A failed or unfinished response leaves the queue
                // untouched.
                if (isRecordsResponseFinished && incomingParser.isResponseSuccess(message.content)) {
                    Timber.i("AccuchekGuideGlucometerManager isResponseSuccess $isRecordsResponseFinished")
                    when (accuCheckStates) {
                        is AccuCheckStates.Records -> {
                            // Set before sending so that any late notification is ignored and the
                            // upload starts only once.
                            finishedSession.set(true)
                            // Sends the collected records to the server (disconnect is done there)
                            sendRecordsToServer()
                        }
                        else -> {}
                    }
                }
            }
            UUID.fromString(EMCharacteristic.GLUCOSE_CHARACTERISTIC.value) -> {
                Timber.i("AccuchekGuideGlucometerManager didUpdateValue GLUCOSE_CHARACTERISTIC")
                when (accuCheckStates) {
                    is AccuCheckStates.Records.GetNewerRecords -> {
                        Timber.i("AccuchekGuideGlucometerManager didUpdateValue GetNewerRecords")
                        val accuChekGlucometerMeasurement = incomingParser.getCurrentMeasurement(message.content)
                        accuChekGlucometerMeasurement?.let {
                            onNewRecordArrived(it)
                        } ?: run {
                            onParsingFail()
                        }
                    }
                    // In the LastRecord state the measurement is parsed only to detect a failure;
                    // nothing is queued.
                    AccuCheckStates.LastRecord -> {
                        Timber.i("AccuchekGuideGlucometerManager LastRecord")
                        if (incomingParser.getCurrentMeasurement(message.content) == null) {
                            onParsingFail()
                        }
                    }
                    is AccuCheckStates.Records.AllRecords -> {
                        Timber.i("AccuchekGuideGlucometerManager AllRecords")
                        incomingParser.getCurrentMeasurement(message.content)?.let { accuChekGlucometerMeasurement ->
                            onRecordArrivedAfterPair(accuChekGlucometerMeasurement)
                        } ?: run {
                            onParsingFail()
                        }
                    }
                    // Nothing is queued here, and other states only log.
                    AccuCheckStates.Nothing -> {
                        Timber.i("AccuchekGuideGlucometerManager didUpdateValue WHAT????")
                    }
                    else -> {
                        Timber.i("AccuchekGuideGlucometerManager didUpdateValue BUG")
                    }
                }
            }
        }
    }

    /**
     * This and onNewRecordArrived do the same thing: append under the queue lock, with ordering
     * left to sendRecordsToServer.
     */
    private fun onRecordArrivedAfterPair(accuChekGlucometerMeasurement: AccuChekGlucometerMeasurement) {
        Timber.i("AccuchekGuideGlucometerManager onRecordArrived $accuChekGlucometerMeasurement")
        synchronized(recordsQueue) { recordsQueue.add(accuChekGlucometerMeasurement) }
    }

    private fun onNewRecordArrived(accuChekGlucometerMeasurement: AccuChekGlucometerMeasurement) {
        Timber.i("AccuchekGuideGlucometerManager onRecordArrived $accuChekGlucometerMeasurement")
        synchronized(recordsQueue) { recordsQueue.add(accuChekGlucometerMeasurement) }
    }

    /**
     * Compares the record's UTC date with the last date the server reported; the comparison is
     * strict, so a record exactly at that date counts as not newer.
     */
    private fun isRecordNewerThanWhatTheServerHolds(accuChekGlucometerMeasurement: AccuChekGlucometerMeasurement): Boolean {
        // handlePeripherals must run first to set this value; if it is null, the !! throws.
        val lastMeasurementDate = PrefsHelper.glucometerAccuchekLastMeasurementDateUtc!!
        val recordDate = accuChekGlucometerMeasurement.date.toUtc()
        Timber.i("AccuchekGuideGlucometerManager isRecordNewerThanWhatTheServerHolds $recordDate lastMeasurementDate: $lastMeasurementDate")
        val isNewer = recordDate > lastMeasurementDate
        Timber.i("AccuchekGuideGlucometerManager isRecordNewerThanWhatTheServerHolds: $isNewer")
        return isNewer
    }

    /**
     * Runs on the thread of the last BLE notification and holds the queue lock throughout. It
     * prunes the queue to the records the server does not have yet, saves the progress when
     * nothing is left, and otherwise starts the upload chain.
     */
    private fun sendRecordsToServer(): Unit = synchronized(recordsQueue) {
        Timber.i("AccuchekGuideGlucometerManager has ${recordsQueue.size} records in queue-- ${recordsQueue.joinToString()}")
        // The link is dropped before uploading; the uploads then go over the network from the
        // in-memory queue only.
        disconnectLastSync()

        // The records queue is sorted by record number
        if (recordsQueue.size > 1) {
            recordsQueue.sortBy { it.recordNumber }
        }

        // Latest record number stored in a previous session
        val lastRecordNumber = PrefsHelper.glucometerAccuchekGuideLastRecord

        // The earliest record
        val earliestRecord = recordsQueue.peek()

        // Remove the record if it has the stored latest record number
        if (earliestRecord?.recordNumber == lastRecordNumber) {
            // The record with the stored number was already uploaded, because
            // sendNextMeasurementToServer stores each number only after a successful send.
            // Example: stored 12 with records 12, 13, 14 leaves 13 and 14.
            recordsQueue.remove()
            Timber.i("AccuchekGuideGlucometerManager filtered existing record: $earliestRecord")
        }

        // When the only record was the already-known one, the stored last record number stays as
        // it is.
        if (recordsQueue.isEmpty()) {
            Timber.i("AccuchekGuideGlucometerManager NO RECORDS")
            return
        }

        // The latest record
        val latestRecord = recordsQueue.last()

        // First sync on the patient flavor: records are kept only while their dates are newer than
        // the server's last date, walking back from the newest. Example: server date D and records
        // 5, 6, 7 dated d5 < D < d6 < d7. Record 7 is added, then 6, then 5 fails and stops the
        // walk, which leaves [7, 6] and skips 1. The caretaker flavor sends every record.
        if (PrefsHelper.glucometerAccuchekGuideLastRecord == -1 && isPatientFlavor()) {
            // The measurements are filtered on an exact date base
            val sortedRecords = ArrayList(recordsQueue)
            val typedNewerMeasurementsFiltered = ArrayList<AccuChekGlucometerMeasurement>()

            // The newest record is added without a date check when the record before it has the
            // same number, so a duplicate pair survives into the queue. The safeguard below then
            // trims it.
            var currentIndex = sortedRecords.size - 1
            while (currentIndex >= 0) {
                val previousIndex = currentIndex - 1
                if (currentIndex == sortedRecords.size - 1 && previousIndex >= 0 && sortedRecords[currentIndex].recordNumber == sortedRecords[previousIndex].recordNumber) {
                    typedNewerMeasurementsFiltered.add(sortedRecords[currentIndex])
                } else if (isRecordNewerThanWhatTheServerHolds(sortedRecords[currentIndex])) { // Check if newer than what has been pushed to the server
                    typedNewerMeasurementsFiltered.add(sortedRecords[currentIndex])
                } else {
                    // Breaking when encountered the first non newer one (measurements are sorted with the newest last)
                    break
                }
                currentIndex--
            }

            // The records to be skipped
            val skippedRecords = recordsQueue.size - typedNewerMeasurementsFiltered.size

            // Clearing and filling the queue with the latest new measurements
            recordsQueue.clear()
            // The reversal restores ascending order, so the upload chain sends the oldest first
            // and the stored record number only grows.
            typedNewerMeasurementsFiltered.asReversed().forEach { recordsQueue.add(it) } // The reverse restores the ascending order
            Timber.i("AccuchekGuideGlucometerManager will send ${recordsQueue.size} records, skippedRecords: $skippedRecords")
        }

        // Safeguard against processing data with duplicate numbers
        val firstAndLastRecords = recordsQueue.takeLast(2)
        // Only the last two entries are compared. Example: 8, 9, 9 becomes 8, 9, while duplicates
        // further back stay.
        if (firstAndLastRecords.size == 2 && firstAndLastRecords[1].recordNumber == firstAndLastRecords[0].recordNumber) {
            recordsQueue.removeLast()
            Timber.i("AccuchekGuideGlucometerManager cleared new measurement duplicate")
        }

        if (recordsQueue.isEmpty()) {
            Timber.i("AccuchekGuideGlucometerManager has records but nothing new to send")
            // latestRecord was taken before filtering. Storing its number here makes the next
            // session ask only for records newer than everything the meter held, even though none
            // were sent.
            PrefsHelper.glucometerAccuchekGuideLastRecord = latestRecord.recordNumber
            return
        }

        // Only the first upload is started here. Each later one is chained from
        // sendNextMeasurementToServer.
        coroutineScope.launch {
            sendGlucometerMeasurement()
        }
    }

    /**
     * Ends the session in the same way as onParsingFail: it records the sync time and disconnects.
     */
    private fun onNoNewRecords() {
        Timber.i("AccuchekGuideGlucometerManager onNoNewRecords")
        disconnectLastSync()
        onFinishedSession()
    }

    /**
     * The request is chosen from the stored progress: -1 asks for all records, and any other value
     * asks for records starting at that number.
     */
    private fun getRecordsProcess() {
        // A last record of -1 means nothing has been synced yet, so all records are requested
        if (PrefsHelper.glucometerAccuchekGuideLastRecord == -1) {
            getAllRecords {
                // The empty callback re-subscribes to the glucose characteristic after the request
                // is written.
                subscribeToGlucoseCharacteristic {}
            }
        } else {
            getNewerRecords(PrefsHelper.glucometerAccuchekGuideLastRecord) {
                subscribeToGlucoseCharacteristic {}
            }
        }
    }

    /**
     * Empty. Every end-of-session path calls it, so it is the single place to add teardown.
     */
    private fun onFinishedSession() {}

    /**
     * Queued records are not uploaded on this path. They are cleared at the next connection, and
     * the stored record number is unchanged, so they are requested again.
     */
    private fun onParsingFail() {
        Timber.i("AccuchekGuideGlucometerManager onParsingFail")
        disconnectLastSync()
        onFinishedSession()
    }

    /**
     * For the caretaker flavor, the measurement is passed to the delegate instead of being
     * uploaded here. The chain then moves on at once, so every queued record is handed over in
     * turn.
     */
    override fun onCaretakerMeasurement(userMeasurement: UserMeasurement, date: Date, recordSequence: Int) {
        Timber.i("AccuchekGuideGlucometerManager onCaretakerMeasurement")
        // The !! means a delegate must be set before records are sent.
        delegate!!.measurementDidReceive(
                userMeasurement.value1,
                userMeasurement.unit1,
                userMeasurement.value2,
                null,
                date,
                MeasurementType.GLUCOMETER,
                PrefsHelper.glucometerAccuchekGuideSerialNB,
                false)

        playSessionSound()
        sendNextMeasurementToServer(recordSequence, date)
    }

    /**
     * Takes the oldest queued record under the lock, builds a third-party mg/dL measurement from
     * it and hands it to sendMeasurement. An empty queue ends the chain.
     */
    private fun sendGlucometerMeasurement() {
        synchronized(recordsQueue) { recordsQueue.poll() }?.let { accuChekGlucometerMeasurement ->
            Timber.i("AccuchekGuideGlucometerManager Sending Measurement")
            val userMeasurement = UserMeasurement()
            userMeasurement.setIsThirdParty(true)
            userMeasurement.appType = getAppTypeByFlavor()
            userMeasurement.setTimeZoneOffset(getTimeZone())
            userMeasurement.serialNo = PrefsHelper.glucometerAccuchekGuideSerialNB
            userMeasurement.unit1 = MeasurementUnits.MG_DL
            userMeasurement.value1 = getGlucoseValue(accuChekGlucometerMeasurement)
            userMeasurement.status = MeasurementStatus.OK
            userMeasurement.type = MeasurementType.GLUCOMETER
            // The record's own date is used as the measurement time, not the upload time.
            userMeasurement.measuredAtUtc = accuChekGlucometerMeasurement.date.toIso8601UTCDateStr(true)
            sendMeasurement(userMeasurement, accuChekGlucometerMeasurement.date, accuChekGlucometerMeasurement.recordNumber)
        } ?: run {
            Timber.i("AccuchekGuideGlucometerManager sendGlucometerMeasurement finished")
            onFinishedSession()
        }
    }

    /**
     * The raw value is converted to text unchanged; it is sent as MG_DL in
     * sendGlucometerMeasurement.
     */
    private fun getGlucoseValue(record: AccuChekGlucometerMeasurement) = record.glucoseValue.toString()

    /**
     * Saves progress before taking the next record. If the chain stops later, the next session
     * resumes after this record through getNewerRecords.
     */
    private fun sendNextMeasurementToServer(recordSequence: Int, date: Date) {
        Timber.i("AccuchekGuideGlucometerManager sendNextMeasurementToServer")
        PrefsHelper.glucometerAccuchekGuideLastRecord = recordSequence
        sendGlucometerMeasurement()
    }

    /**
     * Uploads one measurement for the patient flavor. Only a successful response saves progress,
     * posts the session event and continues the chain.
     */
    override fun onPatientMeasurement(userMeasurement: UserMeasurement, date: Date, recordSequence: Int) {
        Timber.i("AccuchekGuideGlucometerManager onPatientMeasurement")
        NetworkManager.getInstance().getUserApiWrapper()
                .sendThirdPartyUserMeasurement(Configuration.getInstance().userConfig.userId, userMeasurement,
                        object : Callback<Void> {
                            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                                // On a non-successful response none of these steps run, so the
                                // records still queued are not sent in this session.
                                if (response.isSuccessful) {
                                    sendNextMeasurementToServer(recordSequence, date)
                                    EMEventCenter.shared
                                            .post
                                            .thirdPartySessionCreated()

                                    playSessionSound()
                                }
                            }

                            // Only IOException failures report the connection problem. Any other
                            // throwable ends the chain without a callback.
                            override fun onFailure(call: Call<Void>, t: Throwable) {
                                if (t is IOException) {
                                    onInternetConnectionFailure()
                                    onFinishedSession()
                                }
                            }
                        })
    }

    /**
     * Saves the server's last value date for the date filter in sendRecordsToServer. Date(0) makes
     * every record count as newer when no date is known.
     */
    override fun handlePeripherals(peripherals: List<ScannedPeripheral>, isPairingFlow: Boolean, lastValueDate: Date?, completion: ((GattConnectionStatus) -> Unit)?) {
        // Falls back to Date(0) when no last value date is known
        PrefsHelper.glucometerAccuchekLastMeasurementDateUtc = lastValueDate ?: Date(0L)

        // Passes the stored MAC address so that the base-class overload can match scanned
        // peripherals against the bonded meter.
        handlePeripherals(PrefsHelper.glucometerAccuchekGuideMacAddress, peripherals, isPairingFlow, completion)
    }
}
