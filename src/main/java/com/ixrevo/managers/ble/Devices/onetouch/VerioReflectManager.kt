/*
 * Runs Bluetooth sync sessions with a OneTouch Verio Reflect glucometer: it bonds and registers
 * the meter, reads new readings from it, and uploads them. After connecting, the manager bonds the
 * meter. On the first session it registers the meter and disconnects; on later sessions it enables
 * notifications and steps through a command chain. Each outgoing command first stores a
 * `oneTouchState`, and `didUpdateValue` uses that state to route the meter's reply to a handler.
 * That handler acknowledges the reply and sends the next command. The chain goes: read the clock,
 * set the clock if needed, read the overall record count, read the successful record count, then
 * read records from the newest index downward. The new readings collected in `recordsStack` are
 * sent one at a time, and the saved record counters in `PrefsHelper` move forward only as each
 * send completes.
 */
package com.ixrevo.managers.ble.Devices.onetouch

import com.ixrevo.MyApp
import com.ixrevo.configuration.Configuration
import com.ixrevo.constants.PrefsHelper
import com.ixrevo.data.BLEDeviceCustomName
import com.ixrevo.extensions.appTypeByFlavor
import com.ixrevo.extensions.popOrNull
import com.ixrevo.extensions.timeStampMillisIncludingTimeZone
import com.ixrevo.extensions.toIso8601UTCDateStr
import com.ixrevo.managers.ble.Constants.BLEDevice
import com.ixrevo.managers.ble.Constants.oneTouchVerioReflectGlucometerValuesService
import com.ixrevo.managers.ble.Constants.oneTouchVerioReflectNotificationCharacteristic
import com.ixrevo.managers.ble.Devices.ThirdParty
import com.ixrevo.managers.ble.Devices.onetouch.parser.IncomingParser
import com.ixrevo.managers.ble.Devices.onetouch.parser.OutgoingCommands
import com.ixrevo.managers.ble.Devices.onetouch.parser.VerioReflectMeasurement.EmptyRecord
import com.ixrevo.managers.ble.Devices.onetouch.parser.VerioReflectMeasurement.FailedMeasurement
import com.ixrevo.managers.ble.Devices.onetouch.parser.VerioReflectMeasurement.FailedParsing
import com.ixrevo.managers.ble.Devices.onetouch.parser.VerioReflectMeasurement.SuccessfulMeasurement
import com.ixrevo.managers.bleManager.CoreBLE.ConnectedPeripheral
import com.ixrevo.managers.bleManager.CoreBLE.EMCharacteristic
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
import com.ixrevo.utils.notificationcenter.NCUserKey
import com.ixrevo.utils.notificationcenter.NotificationCenter
import com.ixrevo.utils.notificationcenter.forgetGlucometer
import ixrevo.com.comutils.extensions.isCaretakerFlavor
import ixrevo.com.comutils.extensions.timeZone
import timber.log.Timber
import java.io.IOException
import java.util.Calendar
import java.util.Date
import java.util.Stack
import java.util.UUID
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Session progress lives in the inherited `oneTouchState`, while record counters, the MAC address
 * and device details persist in `PrefsHelper` between sessions.
 */
class VerioReflectManager : OneTouchDeviceManager(), ThirdParty {
    /**
     * Paired means the device info was registered once in `pairAndCollect`; `forget` clears this
     * through `PrefsHelper.clearVerioReflect`.
     */
    override fun isPaired(): Boolean
        = PrefsHelper.isGlucometerOneTouchVerioReflectInfoSent

    /**
     * Name chosen for the meter in caretaker builds. `storeDeviceInfo` uses it once, then sets it
     * back to null.
     */
    override var customNameToDeviceToPair: String? = null
        set(value) {
            // The string template reads the property before `field` is assigned, so the log shows
            // the previous value rather than the new one.
            Timber.i("VerioReflectManager customNameToDeviceToPair: $customNameToDeviceToPair")
            field = value
        }

    /**
     * Set to the current time whenever a session ends through `disconnectLastSync`, and reset to 0
     * by a successful `forget`.
     */
    override var lastGlucometerSyncTimeMillis: Long = 0
        protected set

    private val outgoingCommands = OutgoingCommands()
    private val incomingParser = IncomingParser()
    /**
     * Holds the readings accepted in this session. Records are read from the newest index down, so
     * pushing them here and popping later sends the oldest one first.
     */
    private val recordsStack: Stack<SuccessfulMeasurement> = Stack()
    /**
     * Runs the first upload off the Bluetooth callback thread. Later uploads continue from
     * whichever callback finishes the previous one.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)


    /**
     * A forget-glucometer notification unpairs the meter with no completion callback.
     */
    override fun setObservers() {
        NotificationCenter.addObserver(MyApp.instance, NCUserKey.forgetGlucometer) {
            forget()
        }
    }

    override fun handlePeripherals(
        peripherals: List<ScannedPeripheral>,
        isPairingFlow: Boolean,
        lastValueDate: Date?,
        completion: ((GattConnectionStatus) -> Unit)?,
    ) {
        // Stores the server's latest reading date (null clears it).
        // `isRecordNewerThanWhatTheServerHolds` reads it once and then clears it.
        PrefsHelper.glucometerOneTouchVerioReflectLastValueDate = lastValueDate
        handlePeripherals(
            PrefsHelper.glucometerOneTouchVerioReflectMacAddress,
            peripherals,
            isPairingFlow,
            completion,
        )
    }

    override fun didConnectAndDiscoveredDevice(peripheral: ConnectedPeripheral) {
        Timber.i("VerioReflectManager didConnectAndDiscoveredDevice")
        // Nothing further happens unless bonding succeeds. The MAC is saved only after a
        // successful bond, so the base `handlePeripherals` targets only a bonded meter.
        bondDevice { isBonded ->
            Timber.i("VerioReflectManager isBonded:$isBonded")
            if (!isBonded) return@bondDevice

            PrefsHelper.glucometerOneTouchVerioReflectMacAddress = peripheral.macAddress
            pairAndCollect()
        }
    }

    override fun storeDeviceInfo(
        firmwareRevision: String,
        modelNB: String,
        manufacturerName: String,
        serialNB: String,
    ) {
        Timber.i("VerioReflectManager storeDeviceInfo $customNameToDeviceToPair")
        PrefsHelper.glucometerOneTouchVerioReflectFirmwareVersion = firmwareRevision
        PrefsHelper.glucometerOneTouchVerioReflectModelNB = modelNB
        PrefsHelper.glucometerOneTouchVerioReflectManufacturerName = manufacturerName
        PrefsHelper.glucometerOneTouchVerioReflectSerialNB = serialNB
        Timber.i("VerioReflectManager storeDeviceInfo isCaretakerFlavor:${isCaretakerFlavor()} isPaired:${isPaired()} $customNameToDeviceToPair")

        // Only in caretaker builds, and only before the first registration, is the meter's serial
        // saved under the custom name. Sync sessions call this after pairing, when `isPaired()` is
        // already true, so they skip this step.
        if (isCaretakerFlavor() && !isPaired()) {
            customNameToDeviceToPair?.let { nameToUse ->
                PrefsHelper.addPairedCustomDevices(
                    BLEDeviceCustomName(
                        nameToUse,
                        BLEDevice.ONETOUCH_VERIO_REFLECT_GLUCOMETER,
                        serialNB,
                    )
                )
                // Cleared after use so that a later call cannot register the same name again.
                customNameToDeviceToPair = null
            }
        }
    }

    private fun pairAndCollect() {
        Timber.i("VerioReflectManager collectingData isPaired:${isPaired()}")
        // The device info is read on every connection. It either registers the meter (first time)
        // or feeds `collectData`.
        getDeviceInfo { manufacturerName, modelNB, firmwareRevision, softwareRevision, serialNB ->
            if (!isPaired()) {
                pairDevice(
                    MeasurementType.GLUCOMETER,
                    firmwareRevision,
                    modelNB,
                    manufacturerName,
                    softwareRevision,
                    serialNB,
                ) {
                    // Must run before the paired flag is set on the next line. Otherwise
                    // `isPaired()` would already be true and the caretaker custom name would never
                    // be saved.
                    storeDeviceInfo(
                        firmwareRevision = firmwareRevision,
                        modelNB = modelNB,
                        manufacturerName = manufacturerName,
                        serialNB = serialNB,
                    )
                    PrefsHelper.isGlucometerOneTouchVerioReflectInfoSent = true

                    // The pairing connection ends here without reading records; reading starts on
                    // the next connection, once `isPaired()` is true.
                    disconnect()
                }
            } else {
                collectData(firmwareRevision, modelNB, manufacturerName, serialNB)
            }
        }
    }

    private fun collectData(
        firmwareRevision: String,
        modelNB: String,
        manufacturerName: String,
        serialNB: String,
    ) {
        Timber.i("VerioReflectManager collectData")
        storeDeviceInfo(
            firmwareRevision = firmwareRevision,
            modelNB = modelNB,
            manufacturerName = manufacturerName,
            serialNB = serialNB,
        )

        // Replies from the meter arrive as notifications on this characteristic, so they must be
        // enabled before any command is sent.
        bleManager.setNotification(
            service = EMService.oneTouchVerioReflectGlucometerValuesService,
            characteristic = EMCharacteristic.oneTouchVerioReflectNotificationCharacteristic,
            notificationType = NotificationType.NOTIFICATION,
        ) {
            // TODO: check if error
            recordsStack.clear()
            // First step of the chain. The reply arrives later through `didUpdateValue` in the
            // `GetTime` state; the callback only confirms the write.
            getTimeCommand {
                // wait for incoming message
            }
        }
    }

    private fun getOverallRecordsNumber(function: () -> Unit) {
        Timber.i("VerioReflectManager getLastRecordNumber")
        // The state is set before the command is written so that the reply, which may arrive right
        // after, is routed to `onIncomingNumberOfOverallRecords`.
        oneTouchState = OneTouchStates.IncomingNumberOfOverallRecords(
            isWaitingForAck = true,
        )

        bleManager.execute(outgoingCommands.getLastRecordNumberCommand()) {
            function()
        }
    }

    private fun getTimeCommand(function: () -> Unit) {
        Timber.i("VerioReflectManager getTimeCommand")
        oneTouchState = OneTouchStates.GetTime(
            isWaitingForAck = true,
        )

        bleManager.execute(outgoingCommands.getTimeCommand()) {
            function()
        }
    }

    private fun setTimeCommand(function: () -> Unit) {
        Timber.i("VerioReflectManager setTimeCommand")
        oneTouchState = OneTouchStates.SetTime(
            isWaitingForAck = true,
        )

        bleManager.execute(
            outgoingCommands.setGlucometerTimeCommand(
                (Calendar.getInstance().timeStampMillisIncludingTimeZone / 1000).toInt(),
            )
        ) {
            function()
        }
    }

    private fun getNumberOfSuccessfulRecordsCommand(overallNumberOfRecords: Int, function: () -> Unit) {
        Timber.i("VerioReflectManager getNumberOfSuccessfulRecordsCommand")
        oneTouchState = OneTouchStates.IncomingNumberOfSuccessfulRecords(
            lastRecord = overallNumberOfRecords,
            isWaitingForAck = true,
        )

        bleManager.execute(outgoingCommands.getNumberOfSuccessfulRecordsCommand()) {
            function()
        }
    }

    private fun sendAckCommand(function: () -> Unit) {
        Timber.i("VerioReflectManager sendAckCommand")
        // Every data reply is acknowledged before the next command. Each caller sends its
        // follow-up command only from this callback.
        oneTouchState.isSendingAck = true

        bleManager.execute(outgoingCommands.getAckCommand()) {
            function()
        }
    }

    /**
     * Requests the record at `state.currentRecordNumber`. The state object is kept as
     * `oneTouchState` so that `onGetRecords` can change its counters in place.
     */
    private fun getRecordCommand(state: OneTouchStates.GetRecords, function: () -> Unit) {
        Timber.i("VerioReflectManager getRecordCommand currentRecordNumber: ${state.currentRecordNumber} numberOfSuccessfulRecordsRead:${state.numberOfSuccessfulRecordsAlreadyRead} numberOfSuccessfulRecords:${state.numberOfSuccessfulRecords}")
        oneTouchState = state
        oneTouchState.isWaitingForAck

        bleManager.execute(outgoingCommands.getRecordCommand(state.currentRecordNumber)) {
            function()
        }
    }

    private fun disconnectLastSync() {
        Timber.i("VerioReflectManager disconnectLastSync")
        // Stamps the session end time before disconnecting. Every path that ends a session goes
        // through here.
        lastGlucometerSyncTimeMillis = System.currentTimeMillis()
        disconnect()
    }

    private fun readNextRecordIfNeeded(state: OneTouchStates.GetRecords) {
        Timber.i("VerioReflectManager readNextRecordIfNeeded")
        // Stops when enough new successful records have been counted or no index is left. For
        // example, with `lastRecord` 12, at most indexes 12 down to 0 are requested. Saved 5 and
        // device count 8 stops after three accepted readings.
        if (state.numberOfSuccessfulRecordsAlreadyRead >= state.numberOfSuccessfulRecords || state.currentRecordNumber < 0) {
            Timber.i("VerioReflectManager finished reading all measurements")
            disconnectLastSync()
            // The device link is closed first, and the collected readings are then uploaded from
            // `recordsStack`.
            sendRecordsToServer()
            return
        }

        getRecordCommand(state) {
            // waiting for next incoming message
        }
    }

    override fun didDisconnect(peripheral: ConnectedPeripheral?) {
        Timber.i("VerioReflectManager didDisconnect")
        super.didDisconnect(peripheral)
    }

    /**
     * Checksum, parse and command errors all end the session and drop the collected readings; none
     * of the counters saved in `PrefsHelper` change.
     */
    private fun onChecksumFail() {
        Timber.i("VerioReflectManager onChecksumFail")
        disconnectLastSync()
        onFinishedSession()
        // TODO: maybe notify user that sync failed - Trying again from the start
        // TODO: log CHECKSUM FAILED
    }

    private fun onParsingFail() {
        Timber.i("VerioReflectManager onParsingFail")
        disconnectLastSync()
        onFinishedSession()
        // TODO: maybe notify user that sync failed - Trying again from the start
        // TODO: log PARSING FAILED
    }

    private fun onCommandError() {
        Timber.i("VerioReflectManager onCommandError")
        disconnectLastSync()
        onFinishedSession()
    }

    /**
     * Saves the overall count so that the next session's `hasNewRecords` reports no change until
     * the meter stores another record.
     */
    private fun onNoNewSuccessfulRecords(overallNumberOfRecords: Int) {
        Timber.i("VerioReflectManager onNoNewSuccessfulRecords")
        disconnectLastSync()
        PrefsHelper.glucometerOneTouchVerioOverallRecordsNumber = overallNumberOfRecords
        onFinishedSession()
    }

    private fun onNoNewOverallRecords() {
        Timber.i("VerioReflectManager onNoNewOverallRecords")
        disconnectLastSync()
        onFinishedSession()
    }

    /**
     * Only the failure and no-new-data paths clear the stack. The upload path keeps it until every
     * reading has been popped.
     */
    private fun onFinishedSession() {
        recordsStack.clear()
    }

    private fun onIncomingNumberOfOverallRecords(dataBytes: ByteArray) {
        val overallNumberOfRecords = incomingParser.getOverallNumberOfRecords(dataBytes)

        if (overallNumberOfRecords != null) {
            Timber.i("VerioReflectManager INCOMING_NUMBER_OF_OVERALL_RECORDS: $overallNumberOfRecords")

            oneTouchState.isSendingAck = true

            // The next command is sent only once the acknowledgement has been written.
            sendAckCommand {
                // Read before `checkIfRecordsWereNullified` can reset it to 0, so `hasNewRecords`
                // still compares against the old value. For example, saved 50 and new 3 count as
                // new records.
                val glucometerOneTouchVerioOverallRecordsNumber =
                    PrefsHelper.glucometerOneTouchVerioOverallRecordsNumber

                val isRecordsNullified = checkIfRecordsWereNullified(
                    savedOverallRecordsNumber = glucometerOneTouchVerioOverallRecordsNumber,
                    newOverallNumberOfRecords = overallNumberOfRecords,
                )
                Timber.i("VerioReflectManager checkIfRecordsWereNullified $isRecordsNullified")

                // Any difference, including a drop after the meter was cleared, moves on to
                // reading the successful record count.
                if (hasNewRecords(glucometerOneTouchVerioOverallRecordsNumber, overallNumberOfRecords)) {
                    getNumberOfSuccessfulRecordsCommand(overallNumberOfRecords) {
                        // waiting
                    }
                } else {
                    onNoNewOverallRecords()
                }
            }
        } else {
            Timber.i("VerioReflectManager failed read INCOMING_NUMBER_OF_OVERALL_RECORDS")
            onParsingFail()
            // TODO log
        }
    }

    private fun deleteAllRecordsCommand(function: () -> Unit) {
        Timber.i("VerioReflectManager DeleteAllRecordsFromGlucometer")
        oneTouchState = OneTouchStates.DeleteAllRecordsFromGlucometer(
            isWaitingForAck = true,
        )

        bleManager.execute(outgoingCommands.deleteAllGlucometerRecordsCommand()) {
            function()
        }
    }

    private fun onIncomingNumberOfSuccessfulRecords(
        dataBytes: ByteArray,
        state: OneTouchStates.IncomingNumberOfSuccessfulRecords,
    ) {
        val numberOfSuccessfulRecords = incomingParser.getNumberOfSuccessfulRecords(dataBytes)
        if (numberOfSuccessfulRecords != null) {
            Timber.i("VerioReflectManager INCOMING_NUMBER_OF_SUCCESSFUL_RECORDS: $numberOfSuccessfulRecords")

            sendAckCommand {
                if (hasNewSuccessfulRecords(numberOfSuccessfulRecords)) {
                    // Reading starts at the highest index, which equals the overall count. The
                    // already-read counter starts from the successful count saved in the last
                    // session, so only the difference is collected.
                    readNextRecordIfNeeded(
                        OneTouchStates.GetRecords(
                            currentRecordNumber = state.lastRecord,
                            numberOfSuccessfulRecords = numberOfSuccessfulRecords,
                            lastRecord = state.lastRecord,
                            numberOfSuccessfulRecordsAlreadyRead = PrefsHelper.glucometerOneTouchVerioReflectSuccessfulRecordsNumber,
                            isWaitingForAck = true,
                        )
                    )
                } else {
                    onNoNewSuccessfulRecords(state.lastRecord)
                }
            }
        } else {
            Timber.i("VerioReflectManager failed read INCOMING_NUMBER_OF_SUCCESSFUL_RECORDS")
            onParsingFail()
        }
    }

    private fun onGetRecords(
        dataBytes: ByteArray,
        state: OneTouchStates.GetRecords,
    ) {
        val measurement = incomingParser.getGlucometerMeasurement(dataBytes)

        Timber.i("VerioReflectManager GetRecords")

        sendAckCommand {
            // Decremented after the request, so the index now points at the next, older record.
            // Failed and empty records use up an index but do not add to the count.
            state.currentRecordNumber--

            when (measurement) {
                is FailedMeasurement -> {
                    Timber.i("VerioReflectManager VerioReflectMeasurement.FailedMeasurement")
                    readNextRecordIfNeeded(state)
                }
                is SuccessfulMeasurement -> {
                    Timber.i("VerioReflectManager VerioReflectMeasurement.SuccessfulMeasurement $measurement")
                    // A reading no newer than the server's latest ends the scan early. Everything
                    // older is assumed to be on the server already.
                    if (isRecordNewerThanWhatTheServerHolds(measurement)) {
                        state.numberOfSuccessfulRecordsAlreadyRead++
                        recordsStack.push(measurement)
                        readNextRecordIfNeeded(state)
                    } else {
                        // `currentRecordNumber` was already decremented, so adding one gives the
                        // index of the record just read.
                        PrefsHelper.glucometerOneTouchVerioOverallRecordsNumber = (state.currentRecordNumber + 1) // seems that we need to add one to the record counter
                            .also {
                                Timber.i("VerioReflectManager new glucometerOneTouchVerioOverallRecordsNumber: $it")
                            }
                        // Saved as the device count minus the readings still waiting to upload;
                        // each upload adds one back. For example, with 10 on the device and 3
                        // stacked, 7 is saved, and it reaches 10 after all three are sent.
                        PrefsHelper.glucometerOneTouchVerioReflectSuccessfulRecordsNumber =
                            (state.numberOfSuccessfulRecords - recordsStack.size)
                                .also {
                                    Timber.i("VerioReflectManager new glucometerOneTouchVerioReflectSuccessfulRecordsNumber: $it")
                                }
                        disconnectLastSync()
                        sendRecordsToServer()
                    }
                }
                EmptyRecord -> {
                    Timber.i("VerioReflectManager VerioReflectMeasurement.NoMoreRecords")
                    readNextRecordIfNeeded(state)
                }
                FailedParsing -> {
                    Timber.i("VerioReflectManager VerioReflectMeasurement.FailedParsing")
                    onParsingFail()
                }
            }
        }
    }

    private fun isRecordNewerThanWhatTheServerHolds(measurement: SuccessfulMeasurement): Boolean {
        val lastValueDate = PrefsHelper.glucometerOneTouchVerioReflectLastValueDate
        var isNewer = true

        if (lastValueDate != null) {
            Timber.i("VerioReflectManager isRecordNewerThanWhatTheServerHolds lastValueDate: $lastValueDate")
            // The date is used once. After the first successful record is compared, later records
            // in the same session are treated as newer until `handlePeripherals` stores a date
            // again.
            PrefsHelper.glucometerOneTouchVerioReflectLastValueDate = null

            // Strictly later only, so a reading with exactly the server's date is treated as
            // already held.
            isNewer = lastValueDate < measurement.actualDate
        }

        Timber.i("VerioReflectManager isRecordNewerThanWhatTheServerHolds: $isNewer")
        return isNewer
    }

    private fun onGetTime(dataBytes: ByteArray) {
        val timeMillis = incomingParser.getTime(dataBytes)

        if (timeMillis != null) {
            Timber.i("VerioReflectManager GetTime timeMillis:$timeMillis")

            sendAckCommand {
                // Both branches lead to `getOverallRecordsNumber`; setting the time only adds one
                // round trip, through `onSetTime`.
                if (shouldSetTime(glucometerTimeMillis = timeMillis)) {
                    setTimeCommand {
                        // wait for SetTime
                    }
                } else {
                    Timber.i("VerioReflectManager getLastRecordNumber after getTime")
                    getOverallRecordsNumber {
                        // wait for IncomingNumberOfOverallRecords
                    }
                }
            }
        } else {
            Timber.i("VerioReflectManager failed read GetTime")
            onParsingFail()
        }
    }

    private fun onSetTime() {
        Timber.i("VerioReflectManager OneTouchStates.SetTime")

        sendAckCommand {
            Timber.i("VerioReflectManager getLastRecordNumber after setTime")
            getOverallRecordsNumber {
                // wait for IncomingNumberOfOverallRecords
            }
        }
    }

    /**
     * Single entry point for meter replies. It ignores other characteristics, handles
     * acknowledgements, rejects bad frames, and then dispatches on the current state.
     */
    override fun didUpdateValue(message: EMMessage) {
        Timber.i("VerioReflectManager didUpdateValue 1 ${message.characteristics.value.joinToString()} ${message.characteristics.uuid}")
        val isValueUpdate = message.characteristics.uuid ==
            UUID.fromString(EMCharacteristic.oneTouchVerioReflectNotificationCharacteristic.value)
        if (!isValueUpdate) {
            return
        }

        Timber.i("VerioReflectManager didUpdateValue 2 $oneTouchState ${Thread.currentThread().name}")
        val dataBytes: ByteArray = message.content

        // An acknowledgement only clears the waiting flag and never advances the chain. It is
        // recognised before the checksum check runs.
        if (incomingParser.isAck(dataBytes)) {
            Timber.i("VerioReflectManager didUpdateValue isAck")
            oneTouchState.isWaitingForAck = false
            return
        }

        // Checksum is checked before the error flag, so a corrupted error frame is reported as a
        // checksum failure.
        if (!incomingParser.isChecksumSuccess(dataBytes)) {
            Timber.i("VerioReflectManager didUpdateValue CHECKSUM FAIL")
            onChecksumFail()
            return
        } else if (incomingParser.isError(dataBytes)) {
            Timber.i("VerioReflectManager didUpdateValue ERROR")
            onCommandError()
            return
        }

        // The state was set by the last command sent, which is why each command method assigns
        // `oneTouchState` before writing.
        when (val currentState = oneTouchState) {
            is OneTouchStates.IncomingNumberOfOverallRecords -> {
                onIncomingNumberOfOverallRecords(dataBytes)
            }
            is OneTouchStates.IncomingNumberOfSuccessfulRecords -> {
                onIncomingNumberOfSuccessfulRecords(dataBytes, currentState)
            }
            is OneTouchStates.GetRecords -> {
                onGetRecords(dataBytes, currentState)
            }
            is OneTouchStates.Nothing -> {
                Timber.i("VerioReflectManager WHHAAA WHAAAAAAT??")
            }
            is OneTouchStates.GetTime -> {
                onGetTime(dataBytes)
            }
            is OneTouchStates.SetTime -> {
                onSetTime()
            }
            is OneTouchStates.DeleteAllRecordsFromGlucometer -> {}
        }
    }

    private fun shouldSetTime(glucometerTimeMillis: Long): Boolean {
        // Both sides are in milliseconds and the sign is ignored. For example, phone 1,000,000 and
        // meter 1,040,000 differ by 40,000, which is over 30,000, so the clock is set.
        val diffMillis = abs(Calendar.getInstance().timeStampMillisIncludingTimeZone - glucometerTimeMillis)
        val shouldSetTime = diffMillis > 30_000 // TODO: what is the threshold?

        Timber.i("VerioReflectManager shouldSetTime: $shouldSetTime")
        return shouldSetTime
    }

    /**
     * When the meter reports fewer records than saved, both saved counters are reset to 0 so that
     * the meter's new records are read again from the start. The result is only logged by the
     * caller.
     */
    private fun checkIfRecordsWereNullified(
        savedOverallRecordsNumber: Int,
        newOverallNumberOfRecords: Int
    ): Boolean {
        val isNullified = savedOverallRecordsNumber > newOverallNumberOfRecords
        if (isNullified) {
            PrefsHelper.glucometerOneTouchVerioOverallRecordsNumber = 0
            PrefsHelper.glucometerOneTouchVerioReflectSuccessfulRecordsNumber = 0
        }

        return isNullified
    }

    private fun hasNewRecords(
        savedOverallRecordsNumber: Int,
        newOverallNumberOfRecords: Int
    ): Boolean {
        return (savedOverallRecordsNumber != newOverallNumberOfRecords)
            .also {
                Timber.i("VerioReflectManager hasNewRecords:$it")
            }
    }

    private fun hasNewSuccessfulRecords(
        currentNumberOfSuccessfulRecordsToRead: Int
    ): Boolean {
        // For example, 8 on the device with 5 saved gives 3 new records. A device count at or
        // below the saved one gives none.
        val numberOfNewRecords = currentNumberOfSuccessfulRecordsToRead - PrefsHelper.glucometerOneTouchVerioReflectSuccessfulRecordsNumber
        Timber.i("VerioReflectManager hasNewSuccessfulRecords: $numberOfNewRecords")
        return numberOfNewRecords > 0
    }

    private fun sendRecordsToServer() {
        Timber.i("VerioReflectManager Sending ${recordsStack.size} records:\n${recordsStack.joinToString("\n")}")
        // Launched once per session. Each later send is started by the completion of the one
        // before it.
        coroutineScope.launch {
            sendGlucometerMeasurement()
        }
    }

    private fun getGlucometerValue1(record: SuccessfulMeasurement): String {
        return record.glucoseValue.mgdl.toString()
    }

    private fun getGlucometerValue2(record: SuccessfulMeasurement): String {
        return "${record.measurementTiming.str} ${record.measurementTags}"
    }

    private fun sendGlucometerMeasurement() {
        // Popping gives the oldest accepted reading first. An empty stack means every reading has
        // been sent.
        recordsStack.popOrNull()?.let { record ->
            Timber.i("VerioReflectManager Sending Measurement")
            UserMeasurement().apply {
                this.setIsThirdParty(true)
                this.appType = appTypeByFlavor
                this.timeZoneOffset = timeZone
                this.serialNo = PrefsHelper.glucometerOneTouchVerioReflectSerialNB
                this.unit1 = MeasurementUnits.MG_DL
                this.value1 = getGlucometerValue1(record)
                this.status = MeasurementStatus.OK
                this.type = MeasurementType.GLUCOMETER
                /**
                 * The reading's own timestamp is sent as an ISO-8601 UTC string, not the upload
                 * time.
                 */
                this.measuredAtUtc = record.actualDate.toIso8601UTCDateStr(true)
                sendMeasurement(this, record.actualDate)
            }
        } ?: run {
            Timber.i("VerioReflectManager Finished sending")
            // Stores the starting index as the overall count, replacing any value set when the
            // scan stopped early, so the next session begins from this point.
            val finalState = oneTouchState as OneTouchStates.GetRecords
            PrefsHelper.glucometerOneTouchVerioOverallRecordsNumber = finalState.lastRecord
        }
    }

    private fun sendNextMeasurementToServer() {
        // The saved successful count goes up only after each reading is handed on. Stopping
        // partway leaves it counting just the delivered ones.
        PrefsHelper.glucometerOneTouchVerioReflectSuccessfulRecordsNumber =
            PrefsHelper.glucometerOneTouchVerioReflectSuccessfulRecordsNumber + 1

        sendGlucometerMeasurement()
    }

    /**
     * With a delegate present, the reading goes straight to it instead of the network, and the
     * chain then moves to the next reading.
     */
    private fun onCaretakerMeasurement(userMeasurement: UserMeasurement, date: Date) {
        delegate!!.measurementDidReceive(
            userMeasurement.value1!!,
            userMeasurement.unit1!!,
            userMeasurement.value2,
            null,
            date,
            MeasurementType.GLUCOMETER,
            PrefsHelper.glucometerOneTouchVerioReflectSerialNB,
            false,
        )
        playSessionSound()
        sendNextMeasurementToServer()
    }

    /**
     * Each upload waits for the server before the next starts, which keeps readings in
     * chronological order.
     */
    private fun onPatientMeasurement(userMeasurement: UserMeasurement) {
        NetworkManager.getInstance().userApiWrapper.sendThirdPartyUserMeasurement(
            Configuration.getInstance().userConfig.userId,
            userMeasurement,
            object : Callback<Void> {
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    // Only a successful response advances the chain and increments the saved
                    // count.
                    if (response.isSuccessful) {
                        sendNextMeasurementToServer()
                        EMEventCenter.shared.post.thirdPartySessionCreated()
                        playSessionSound()
                    } else {
                        // TODO failure
                    }
                }

                override fun onFailure(call: Call<Void>, t: Throwable) {
                    // A network failure drops the remaining readings. Their count was never added,
                    // so the next session reads them again.
                    if (t is IOException) {
                        onInternetConnectionFailure()
                        onFinishedSession()
                    } else {
                        // TODO failure
                    }
                }
            },
        )
    }

    /**
     * The path depends on whether a delegate is set; the caretaker path bypasses the network call.
     */
    private fun sendMeasurement(userMeasurement: UserMeasurement, date: Date) {
        Timber.i("VerioReflectManager Sending Measurement date: $date")
        if (delegate != null) {
            onCaretakerMeasurement(userMeasurement, date)
        } else {
            onPatientMeasurement(userMeasurement)
        }
    }

    /**
     * Asks the base class to unregister the meter by manufacturer and serial. The local Bluetooth
     * bond and stored settings are removed only if that succeeds.
     */
    override fun forget(onUnpairCompleted: ((Boolean) -> Unit)?) {
        Timber.i("VerioReflectManager forget")

        unpairDevice(
            MeasurementType.GLUCOMETER,
            PrefsHelper.glucometerOneTouchVerioReflectManufacturerName,
            PrefsHelper.glucometerOneTouchVerioReflectSerialNB,
        ) { isSuccess ->
            Timber.i("VerioReflectManager forget completed $isSuccess")
            // Cancels auto-connect and the bond before `clearVerioReflect`, because the MAC
            // address is read from `PrefsHelper`.
            if (isSuccess) {
                PrefsHelper.glucometerOneTouchVerioReflectMacAddress?.let { macAddress ->
                    bleManager.cancelAutoConnectFor(macAddress)
                    bleManager.unpair(macAddress)
                }
                if (isCaretakerFlavor()) {
                    PrefsHelper.deletePairedCustomDeviceBy(PrefsHelper.glucometerOneTouchVerioReflectSerialNB)
                }
                PrefsHelper.clearVerioReflect()
                lastGlucometerSyncTimeMillis = 0
            }
            // The caller is told the result whether or not the unpairing succeeded.
            onUnpairCompleted?.invoke(isSuccess)
        }
    }
}
