package com.ixrevo.services.bluetoothManager

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.FORMAT_SINT16
import android.bluetooth.BluetoothGattCharacteristic.FORMAT_SINT32
import android.bluetooth.BluetoothGattCharacteristic.FORMAT_SINT8
import android.bluetooth.BluetoothGattCharacteristic.FORMAT_UINT16
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrevo.communication.CommunicationManager
import com.ixrevo.configuration.Configuration
import com.ixrevo.data.BandDrinking
import com.ixrevo.data.BandEmergency
import com.ixrevo.data.BandFall
import com.ixrevo.managers.BackgroundBandUpdateManager
import com.ixrevo.managers.HeartbeatManager
import com.ixrevo.managers.LocalDbManager
import com.ixrevo.managers.ble.coreBLE.EMBLEManager
import com.ixrevo.managers.ble.coreBLE.SingletonHolder
import com.ixrevo.managers.bleManager.CoreBLE.ConnectedPeripheral
import com.ixrevo.managers.bleManager.CoreBLE.EMBLEManagerService
import com.ixrevo.managers.bleManager.CoreBLE.EMCharacteristic
import com.ixrevo.managers.bleManager.CoreBLE.EMCommand
import com.ixrevo.managers.bleManager.CoreBLE.EMDevice
import com.ixrevo.managers.bleManager.CoreBLE.EMManagerDelegate
import com.ixrevo.managers.bleManager.CoreBLE.EMMessage
import com.ixrevo.managers.bleManager.CoreBLE.EMObject
import com.ixrevo.managers.bleManager.CoreBLE.EMRead
import com.ixrevo.managers.bleManager.CoreBLE.NotificationType
import com.ixrevo.managers.bleManager.CoreBLE.ScannedPeripheral
import com.ixrevo.managers.bleManager.CoreBLE.convertTo
import com.ixrevo.managers.bleManager.CoreBLE.hexa
import com.ixrevo.managers.bleManager.CoreBLE.toBytes
import com.ixrevo.network.NetworkSender
import com.ixrevo.services.bluetoothManager.constants.*
import com.ixrevo.services.model.BandDeviceInfoUpdateReq
import com.ixrevo.services.model.BandDeviceStatus
import com.ixrevo.services.model.FirmwareVersionDTO
import com.ixrevo.services.model.FirmwareVersionListDTO
import com.ixrevo.services.model.HeartbeatDTO
import com.ixrevo.services.model.HeartbeatListReq
import com.ixrevo.services.model.RawDataDTO
import com.ixrevo.services.model.SensorDataDTO
import com.ixrevo.services.model.SessionRawDataDTO
import com.ixrevo.services.model.SessionType
import com.ixrevo.utils.FileUtils
import com.ixrevo.utils.HistoryQueue
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Calendar
import java.util.Date
import java.util.UUID
import org.json.JSONObject
import ixrevo.com.comutils.bluetooth.extensions.registerIxrevoNotExportedReceiver
import ixrevo.com.comutils.extensions.logd
import timber.log.Timber

/**
 * Implements EMManagerDelegate so the BLE service reports disconnects and characteristic updates
 * here; the private constructor means instances come only from the companion, and setup must run
 * before scanning so that the delegate, log routing and receivers are in place.
 */
class HUBAutoScanBLEManager private constructor(val context: Context) : EMManagerDelegate {
    /**
     * Optional sink that receives every line passed to log, with the same prefix, in addition to
     * the logd output.
     */
    var logHandler: ((String) -> Unit)? = null
    private val bleManager: EMBLEManagerService by lazy { EMBLEManager.shared(context) }
    private val bandUpdateManager: BackgroundBandUpdateManager by lazy {
        BackgroundBandUpdateManager.shared(context)
    }
    /**
     * MAC address to the time of the last successful connection, written in the connect callback
     * and read by startScanning to prefer bands not yet visited or visited longest ago.
     */
    private var bandHistory: HashMap<String, Date> = hashMapOf()
    /**
     * Patient ID to the charging flags of that patient's most recent heartbeats, kept in a
     * HistoryQueue built with 5; actionBeforeDisconnect allows a firmware update only when five of
     * these flags are true.
     */
    private var patientHeartBeatHistoryChargeState: HashMap<Long, HistoryQueue<Boolean>> = hashMapOf()
    /**
     * Patient for the band currently being served; it is cleared on each scan report, on
     * disconnect and on stop, and every object handler returns early while it is null.
     */
    private var streamedPatient: StreamedPatient? = null
    /**
     * File whose rows are arriving as long messages; it is set by handleFile and cleared by
     * discardCurrentStreamedFile once the last row arrives or the file is rejected.
     */
    private var streamingFile: MetaDataFiles? = null
    /**
     * Phone time minus band time, measured once per connection in getTimeDelta; while it is null,
     * calculateEventTime returns band timestamps unchanged.
     */
    private var timeDelta: Long? = null
    /**
     * Firmware offers for patients, filled from the OTA broadcast and searched by patient ID in
     * actionBeforeDisconnect.
     */
    private var patientAvailableFirmwareVersion: List<FirmwareVersionDTO>? = null

    /**
     * Instances are obtained through this companion, which builds the manager from a Context using
     * the private constructor.
     */
    companion object : SingletonHolder<HUBAutoScanBLEManager, Context>(::HUBAutoScanBLEManager)

    /**
     * Wires this object into the BLE service and registers a receiver for firmware offers; call it
     * once before runRequiredTasks.
     */
    fun setup() {
        log("Bluetooth isEnabled: ${bleManager.isBluetoothEnabled()}")
        bleManager.delegate = this
        /**
         * Scan results are delivered in batches after this delay in milliseconds, and
         * startScanning reads the value back only for its log line.
         */
        bleManager.scanReportDelay = 500
        setLogHandler()
        bleManager.registerBLEChangeState()

        bandUpdateManager.setLogHandler { log(it) }

        context.registerIxrevoNotExportedReceiver(
            object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    // Broadcasts without extras are ignored, so the previously stored firmware
                    // list stays in place.
                    val extras = intent?.extras ?: return
                    // Replaces the whole list with the versions parsed from the "OTAData" JSON
                    // string; the next actionBeforeDisconnect sees the new list.
                    patientAvailableFirmwareVersion =
                        Gson().fromJson<FirmwareVersionListDTO>(
                            extras.getString("OTAData"),
                            object :
                                TypeToken<FirmwareVersionListDTO>() {}.type
                        ).versions
                }
            },
            IntentFilter("BackgroundOTABroadcast")
        )
    }

    private fun setLogHandler() {
        // Routes BLE service log lines: traffic on the long-message characteristic and the chatty
        // "found peripheral" and "discovered service" lines are logged with isPrintToFile false,
        // and all other lines with true.
        bleManager.logHandler = { lg, msg ->
            if (msg?.characteristics?.uuid == UUID.fromString(EMCharacteristic.longMessage.value)) {
                log(lg, false)
            } else if (lg.lowercase().contains("Found peripheral".lowercase())) {
                log(lg, false)
            } else if (lg.lowercase().contains("Discovered service".lowercase())) {
                log(lg, false)
            } else {
                log(lg, true)
            }
        }
    }

    /**
     * After a disconnect the scan restarts on the main looper after 3000 ms, so a dropped or
     * finished band is followed by a fresh scan.
     */
    override fun didDisconnect(peripheral: ConnectedPeripheral?) {
        super.didDisconnect(peripheral)
        // While a band update is running no rescan is scheduled here; the update's own completion
        // in actionBeforeDisconnect calls startScanning instead.
        if (bandUpdateManager.isInProcess())
            return

        log("Disconnecting and Restart scan on 3 seconds...")

        // Pause 3 seconds and rescan again
        Handler(Looper.getMainLooper()).postDelayed({
            startScanning()
        }, 3000)
    }

    /**
     * Entry point for a cycle: removes the stored OTA file through FileUtils, then starts
     * scanning.
     */
    fun runRequiredTasks() {
        removeOTAFilesIfNeeded()
        startScanning()
    }

    private fun removeOTAFilesIfNeeded() {
        FileUtils.deleteOTAFileIfNeeded(context)
    }

    /**
     * Automatic scanning is switched off before disconnecting; the patient is cleared, scanning is
     * stopped and BLE state tracking is unregistered only inside the disconnect callback, after
     * the band is released.
     */
    fun disconnectAndStopScan() {
        bleManager.isAutomaticScan = false
        bleManager.disconnectPeripheral {
            streamedPatient = null
            bleManager.stopScanning()
            bleManager.unregisterBLEChangeState()
        }
    }

    /**
     * Each scan report replaces the current patient and connects to at most one band; reported
     * peripherals with no configured patient are dropped before the choice.
     */
    private fun startScanning() {
        Timber.i("HUBAutoScanBLEManager startScanning")
        bleManager.scanPeripherals(EMDevice.ixrevo) { peripherals ->
            streamedPatient = null
            val delay = bleManager.scanReportDelay
            log("Reported peripherals after delay of ${delay}ms ${peripherals.map { "${it.macAddress} (${getSerialNB(it)})" }}")
            // Each peripheral is paired with the patient configured for its serial, derived from
            // the MAC address by getSerialNB; pairs whose patient is null are filtered out.
            val scannedDevices = peripherals.map {
                Configuration.getInstance().patientsConfig.getStreamedPatient(getSerialNB(it)) to it
            }.filter { it.first != null }

            // First connect to any band haven't connected earlier, otherwise to the one connected longest ago
            val (streamedPatient, peripheral) = scannedDevices.firstOrNull {
                !bandHistory.containsKey(it.second.macAddress)
            } ?: scannedDevices.firstOrNull {
                // Fallback when every scanned band is already in bandHistory: history entries are
                // sorted by time, oldest first, kept only if that band is in this scan, and the
                // first MAC is chosen; for example, if band A was connected earlier than band B
                // and both are scanned, A wins. If this also yields nothing, the first scanned
                // pair is used, and an empty list ends the report.
                it.second.macAddress == bandHistory.entries.sortedWith(
                    compareBy(
                        { entry ->
                            entry.value
                        },
                    )
                ).flatMap { kv ->
                    scannedDevices.filter { it.second.macAddress == kv.key }
                }.map { it.second.macAddress }.firstOrNull()
            } ?: scannedDevices.firstOrNull() ?: return@scanPeripherals

            // The choice is stored before connecting, so the handlers reached through the connect
            // callback read this patient.
            this.streamedPatient = streamedPatient
            if (streamedPatient == null || peripheral == null)
                return@scanPeripherals
            log("Patient ${streamedPatient.info?.firstName} (${this.streamedPatient?.patientID}) associated, trying to connect to it...")
            // Connects with indications enabled; a null peripheral in the callback means no
            // connection, and nothing else happens.
            bleManager.connectToPeripheral(
                peripheral,
                NotificationType.INDICATION,
                null
            ) { _, peri ->
                peri ?: return@connectToPeripheral
                // The connection time is recorded here, so this band moves behind others in later
                // choices.
                bandHistory[peri.macAddress] = Date()
                this.streamedPatient?.macAddress = peri.macAddress
                // The reads run strictly in sequence, each started from the previous completion:
                // firmware version, serial, clock offset and then the status loop.
                getFirmwareVersion {
                    getSerialNB {
                        getTimeDelta {
                            readBandStatus()
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps the last three colon-separated parts of the MAC address and joins them without
     * separators; for example, parts 01:02:03:04:05:06 give "040506".
     */
    private fun getSerialNB(fromPeripheral: ScannedPeripheral): String {
        val parts = fromPeripheral.macAddress.split(":").toTypedArray()
        return parts.copyOfRange(3, parts.size).joinToString("")
    }

    /**
     * Stores the firmware version string on the patient, where it is later sent with each event
     * report; a null conversion stores null and the chain still continues.
     */
    private fun getFirmwareVersion(completion: () -> Unit) {
        bleManager.execute(EMRead.getFirmwareVersion) { _, msg ->
            val firmwareVersion = msg.content.convertTo(String::class.java) as String?
            log("Firmware version: $firmwareVersion")
            streamedPatient?.firmwareVersion = firmwareVersion
            completion()
        }
    }

    /**
     * The serial read from the band is only logged, and completion runs whether or not it parsed.
     */
    private fun getSerialNB(completion: () -> Unit) {
        bleManager.execute(EMRead.getSerialNB) { _, msg ->
            val serialNb = msg.content.convertTo(String::class.java) as String?
            log("SerialNB: $serialNb")
            completion()
        }
    }

    /**
     * Asks the band for its current time, reads it back as the current object and derives
     * timeDelta from the phone clock at that moment.
     */
    private fun getTimeDelta(completion: () -> Unit) {
        bleManager.execute(EMCommand.askTimeDelta) { _ ->
            bleManager.execute(EMRead.readCurrentObject) { _, msg ->
                val timeSpent = msg.characteristics.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT32, 1)
                val timeSpentLong = readBandValueAsLong(time = timeSpent)
                val phoneStartTime = Calendar.getInstance().timeInMillis

                // For example, a phone time of 1,700,000,000,000 and a band value of 500,000 give
                // a delta of 1,699,999,500,000, which calculateEventTime later adds to band
                // timestamps.
                timeDelta = phoneStartTime - timeSpentLong
                log("timestamp from band (timeSync) = $timeSpentLong , phone start time = ${phoneStartTime}")
                completion()
            }
        }
    }

    /**
     * Only long-message updates are handled; all other characteristic updates are ignored here.
     */
    override fun didUpdateValue(message: EMMessage) {
        if (message.characteristics.uuid == UUID.fromString(EMCharacteristic.longMessage.value))
            handleLongMessage(message)
    }

    /**
     * Handles one streamed row; a row that arrives when no file is being streamed makes the band's
     * file object be discarded, which also restarts the status loop.
     */
    private fun handleLongMessage(message: EMMessage) {
        val stream = streamingFile
        if (stream == null) {
            discardCurrentStreamedFile()
            return
        }

        // Sensor files go to the accelerometer and gyroscope parser, heartbeat files to the
        // heartbeat parser, and any other type is discarded.
        when (stream.type) {
            FileType.FALL, FileType.BTN_ACTIVATED, FileType.SIP, FileType.MEDICATION -> parseAccGyrFile(
                streamedFile = stream,
                message = message
            )

            FileType.HEARTBEAT -> parseHeartbeatFile(streamedFile = stream, message = message)
            else -> discardCurrentStreamedFile()
        }
    }

    /**
     * Each packet carries a 16-bit row number at offset 0 and one heartbeat in the same layout
     * that parseHeartbeat reads.
     */
    private fun parseHeartbeatFile(streamedFile: MetaDataFiles, message: EMMessage) {
        val patientId = streamedPatient?.patientID ?: return
        val streamedFile = streamedFile as? HeartbeatFile ?: return
        val packetNumber = message.characteristics.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 0)
        val heartbeat = parseHeartbeat(message)
        // Rows build up in the file object until the row number equals rows, the last row index
        // set by handleFile.
        streamedFile.heartbeats.add(heartbeat)
        streamingFile = streamedFile

        val rows = streamedFile.rows
        if (packetNumber != null && rows == packetNumber) {
            // Upload runs on a new thread so the BLE callback is not blocked; the file is
            // discarded after the send call, and that discard starts the next status read.
            Thread {
                val req = HeartbeatListReq().apply {
                    heartbeats.addAll(streamedFile.heartbeats)
                }

                if (req.heartbeats.size > 0) {
                    HeartbeatManager.sendMultipleHeartbeats(
                        req,
                        patientId.toInt()
                    )
                }

                discardCurrentStreamedFile()
            }.start()
        }
    }

    /**
     * Parses one sensor row: row number at offset 0, three signed 16-bit accelerometer axes at 2,
     * 4 and 6, three gyroscope axes at 8, 10 and 12, and an unsigned 32-bit time at 14.
     */
    private fun parseAccGyrFile(streamedFile: MetaDataFiles, message: EMMessage) {
        val patientId = streamedPatient?.patientID ?: return
        val streamedFile = streamedFile as? AccGyrFile ?: return
        val packetNumber = message.characteristics.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 0)
        // Accelerometer values scaled by 244e-6 * 9.8, gyroscope values by 0.07 and converted to radians
        val x1 = (message.characteristics.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, 2) * 244.0) *
                9.8 / 1000000
        // For example, a raw reading of 1000 gives 1000 × 244 × 9.8 / 1,000,000 = 2.3912.
        val y1 = (message.characteristics.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, 4) * 244.0) *
                9.8 / 1000000
        val z1 = (message.characteristics.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, 6) * 244.0) *
                9.8 / 1000000
        // For example, a raw reading of 1000 gives 1000 × 70 / 1000 = 70, then × π / 180 ≈ 1.2217.
        val x2 = message.characteristics.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, 8) * 70.0 / 1000.0 * Math.PI / 180.0
        val y2 = message.characteristics.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, 10) * 70.0 / 1000.0 * Math.PI / 180.0
        val z2 = message.characteristics.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, 12) * 70.0 / 1000.0 * Math.PI / 180.0

        // Accelerometer and gyroscope samples in one row share this timestamp.
        val time = message.characteristics.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 14)

        // The band time is read as unsigned and multiplied by 1,000,000 before it is stored as t.
        val timeValue = 1000000 * readBandValueAsLong(time = time)

        val acc = RawDataDTO().apply {
            x = x1.toString().replace(",", ".")
            z = z1.toString().replace(",", ".")
            y = y1.toString().replace(",", ".")
            t = timeValue
        }

        val gyr = RawDataDTO().apply {
            x = x2.toString().replace(",", ".")
            z = z2.toString().replace(",", ".")
            y = y2.toString().replace(",", ".")
            t = timeValue
        }

        // Samples are appended in arrival order, so the lists are only as ordered as the incoming
        // packets.
        streamedFile.acc.add(acc)
        streamedFile.gyr.add(gyr)

        // Rows 0 to 2 and the last rows, where the row number is at least rows minus 3, are logged
        // with isPrintToFile true; for rows = 1000 that means rows 0, 1, 2 and 997 to 1000, and
        // all rows in between are logged with false.
        if (packetNumber < 3) {
            log("Received raw ${packetNumber}/${streamedFile.rows}: ${message.content.hexa}")
        } else log(
            "Received raw ${packetNumber}/${streamedFile.rows}: ${message.content.hexa}",
            packetNumber >= streamedFile.rows - 3
        )
        streamingFile = streamedFile

        val rows = streamedFile.rows
        // The file is complete when the row number equals rows; only then are both sensor lists
        // wrapped and handed on.
        if (packetNumber != null && rows == packetNumber) {
            val sensorDataAcc = SensorDataDTO().apply {
                sensorType = SensorDataDTO.SensorTypeEnum.ACC
                data = streamedFile.acc
            }

            val sensorDataGyr = SensorDataDTO().apply {
                sensorType = SensorDataDTO.SensorTypeEnum.GYRO
                data = streamedFile.gyr
            }

            val sessionData = SessionRawDataDTO().apply {
                sessionData = listOf(sensorDataAcc, sensorDataGyr)
            }

            // The file's start timestamp is moved to the phone clock for the event report; the raw
            // band timestamp is passed separately to the local database.
            val formattedTime = calculateEventTime(
                eventTimeStamp = streamedFile.timeStamp
            )

            // Maps every FileType to a session type, so the when needs no else branch.
            val sessionType = when (streamedFile.type) {
                FileType.FALL -> SessionType.FALL
                FileType.BTN_ACTIVATED -> SessionType.MANUAL
                FileType.SIP -> SessionType.SIP
                FileType.MEDICATION -> SessionType.MEDICATION
                FileType.HEARTBEAT -> SessionType.OTHER
                FileType.PF -> SessionType.PROBABLY_FALL
                FileType.FORCED_SAMPLE -> SessionType.SMOKE
                FileType.CIG_END -> SessionType.SMOKE
            }

            // An extra event is reported only for files typed PF, with the patient's firmware
            // version attached.
            if (streamedFile.type == FileType.PF) {
                CommunicationManager.getInstance().handleEvent(
                    11,
                    streamedFile.timeStamp,
                    formattedTime,
                    null,
                    patientId.toInt(),
                    streamedPatient?.firmwareVersion
                )
            }

            // The full acceleration and gyroscope session is given to LocalDbManager with the
            // session type's value; the streamed file is discarded afterwards.
            LocalDbManager.getInstance().sendRawDataNew(
                sessionData,
                patientId,
                streamedFile.timeStamp,
                sessionType.value
            )

            discardCurrentStreamedFile()
        }
    }

    /**
     * Discards the file on the band with the delayed variant, so the next status read starts 3
     * seconds later, and clears the local file so stray rows are rejected.
     */
    private fun discardCurrentStreamedFile() {
        discardObject(EMObject.file, isDelayed = true)
        streamingFile = null
    }

    /**
     * Starts or continues the status loop; every object handler comes back here through
     * discardObject.
     */
    private fun readBandStatus() {
        readStatus()
    }

    /**
     * Status layout: 16-bit counts of heartbeats at offset 0 and files at 2, then one byte each at
     * 4 to 9 for emergencies, falls, sips, cigarette end, cigarette detected and medications;
     * missing values count as 0.
     */
    private fun readStatus() {
        log("Getting status...")
        bleManager.execute(EMRead.readStatus) { _, msg ->
            val nbOfHeartBeat = msg.characteristics.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 0) ?: 0
            val files = msg.characteristics.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 2) ?: 0
            val nbOfEmergency = msg.characteristics.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 4) ?: 0
            val nbOfFalls = msg.characteristics.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 5) ?: 0
            val sips = msg.characteristics.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 6) ?: 0
            val cigEnd = msg.characteristics.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 7) ?: 0
            val cigDetected = msg.characteristics.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 8) ?: 0
            val medications = msg.characteristics.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 9) ?: 0

            // The status is passed on as plain counts, so handleStatus needs no access to the
            // message.
            handleStatus(
                nbOfHeartBeat,
                files,
                nbOfEmergency,
                nbOfFalls,
                sips,
                cigEnd,
                cigDetected,
                medications,
            )
        }
    }

    /**
     * Asks for only one object per status read, in a fixed priority: emergency, fall, medication,
     * heartbeat, sip, then file. For example, a status with two heartbeats and one fall fetches
     * the fall first, and the heartbeats come after later status reads.
     */
    private fun handleStatus(
        nbOfHeartBeat: Int,
        files: Int,
        nbOfEmergency: Int,
        nbOfFalls: Int,
        sips: Int,
        cigEnd: Int,
        cigDetected: Int,
        medications: Int
    ) {
        log(
            """
                ----- Current band status -----
                HeartBeat: $nbOfHeartBeat
                Files: $files
                Emergencies: $nbOfEmergency
                Falls: $nbOfFalls
                Sips: $sips
                Medications: $medications
                -------------------------------"""
        )
        // When all six counts checked here are zero, the settings check and the disconnect or
        // update decision run instead.
        if (nbOfEmergency > 0)
            objectToAsk(EMCommand.askEmergency)
        else if (nbOfFalls > 0)
            objectToAsk(EMCommand.askFall)
        else if (medications > 0)
            objectToAsk(EMCommand.askMedication)
        else if (nbOfHeartBeat > 0)
            objectToAsk(EMCommand.askHeartbeat)
        else if (sips > 0)
            objectToAsk(EMCommand.askSip)
        else if (files > 0)
            objectToAsk(EMCommand.askFile)
        else
            actionBeforeDisconnect()
    }

    /**
     * Sends the request for an object type, then reads the band's current object and dispatches it
     * by its content.
     */
    private fun objectToAsk(command: EMCommand) {
        log("Object to ask ${command.value.hexa}")
        bleManager.execute(command) { _ ->
            bleManager.execute(EMRead.readCurrentObject) { _, msg ->
                log("Object response ${msg.content.hexa}")
                handleStatusObject(msg)
            }
        }
    }

    /**
     * The first two bytes of the object name its type; they are compared as hex strings with each
     * EMObject value, and any unknown type leads to actionBeforeDisconnect.
     */
    private fun handleStatusObject(message: EMMessage) {
        val object_ = message.content.copyOfRange(0, 2).hexa

        if (object_ == EMObject.heartbeat.value.hexa)
            handleHeartbeat(message)
        else if (object_ == EMObject.emergency.value.hexa)
            handleEmergency(message)
        else if (object_ == EMObject.fall.value.hexa)
            handleFall(message)
        else if (object_ == EMObject.file.value.hexa)
            handleFile(message)
        else if (object_ == EMObject.sip.value.hexa)
            handleSip(message)
        else if (object_ == EMObject.medication.value.hexa)
            handleMedication(message)
        else
            actionBeforeDisconnect()
    }

    // ##############################
    // ##### OBJECT HANDLING
    // ##############################

    private fun handleMedication(message: EMMessage) {
        // Reads the medication timestamp as a signed 32-bit value at offset 2, moves it to the
        // phone clock and reports it with event code 3.
        val patient = streamedPatient ?: return
        val timestamp = readBandValueAsLong(time = message.characteristics.getIntValue(FORMAT_SINT32, 2))
        val formattedTime = calculateEventTime(
            eventTimeStamp = timestamp
        )
        // The firmware field also carries the patient's two medication thresholds, so the report
        // shows the settings the band was expected to use.
        val fwVersion = patient.firmwareVersion +
                ", ThresholA = ${patient.configs.threshold.medicationA}" +
                ", ThresholB = ${patient.configs.threshold.medicationB}"

        CommunicationManager.getInstance().handleEvent(
            3,
            timestamp,
            formattedTime,
            "",
            patient.patientID.toInt(),
            fwVersion
        )

        // Removing the medication object from the band makes the callback read the status again,
        // which continues the loop.
        discardObject(EMObject.medication)
    }

    /**
     * Sip object layout: timestamp at offset 2, signed 16-bit pitch, roll and yaw counts at 6, 8
     * and 10, and an unsigned 16-bit motion transition counter at 12.
     */
    private fun handleSip(message: EMMessage) {
        val patientId = streamedPatient?.patientID ?: return
        val timestamp =
            readBandValueAsLong(time = message.characteristics.getIntValue(FORMAT_SINT32, 2))
        val formattedTime = calculateEventTime(
            eventTimeStamp = timestamp
        )
        val pitchCount = message.characteristics.getIntValue(FORMAT_SINT16, 6).toDouble()
        val rollCount = message.characteristics.getIntValue(FORMAT_SINT16, 8).toDouble()
        val yawCount = message.characteristics.getIntValue(FORMAT_SINT16, 10).toDouble()
        val motionTransitionCounter = message.characteristics.getIntValue(FORMAT_UINT16, 12).toDouble()
        val fwVersion = streamedPatient?.firmwareVersion +
                ", ThresholdA = ${streamedPatient?.configs?.threshold?.sipA}" +
                ", ThresholdB = ${streamedPatient?.configs?.threshold?.sipB}"

        // The last three constructor arguments are null; the duration and integral fields read
        // below come from BandDrinking itself.
        val bandDrinking = BandDrinking(
            timestamp,
            formattedTime,
            pitchCount,
            rollCount,
            yawCount,
            motionTransitionCounter,
            null,
            null,
            null
        )

        val tPeakAndStatic = JSONObject()
        // If either duration equals -1.0, the report uses the integral fields: each integral is
        // multiplied by 10, the static duration is divided by 100, and version "2.0" is added;
        // otherwise the two durations are sent in milliseconds.
        if (bandDrinking.peak2peakDelatT == -1.0f || bandDrinking.staticDeltaT == -1.0f) {
            tPeakAndStatic.put(
                "gyroLtPkIntegralX",
                bandDrinking.gyroLtPkIntegralX * 10.0
            )
            tPeakAndStatic.put(
                "gyroRtPkIntegralX",
                bandDrinking.gyroRtPkIntegralX * 10.0
            )
            tPeakAndStatic.put(
                "gyroStaticIntegralX",
                bandDrinking.gyroStaticIntegralX * 10.0
            )
            tPeakAndStatic.put(
                "gyroStaticDeltaT",
                bandDrinking.gyroStaticDeltaT / 100
            )

            tPeakAndStatic.put("version", "2.0")
        } else {
            tPeakAndStatic.put(
                "peakToPeakDurationMiliSec",
                bandDrinking.peak2peakDelatT
            )
            tPeakAndStatic.put(
                "staticTimeDurationMiliSec",
                bandDrinking.staticDeltaT
            )
        }

        // The JSON built above goes out as the event payload under event code 12, together with
        // the band time and the converted time.
        CommunicationManager.getInstance().handleEvent(
            12,
            bandDrinking.timeStamp,
            bandDrinking.bandTime,
            tPeakAndStatic.toString(),
            patientId.toInt(),
            fwVersion
        )

        // Discards the sip object, which continues the status loop.
        discardObject(EMObject.sip)
    }

    /**
     * Byte 2 of a file object gives its type; only fall, button, sip, medication and heartbeat
     * files are streamed, and others are discarded on the band at once.
     */
    private fun handleFile(message: EMMessage) {
        val type = FileType.init(message.content[2])

        if (type == null || type !in listOf(
                FileType.FALL,
                FileType.BTN_ACTIVATED,
                FileType.SIP,
                FileType.MEDICATION,
                FileType.HEARTBEAT
            )
        ) {
            discardCurrentStreamedFile()
            return
        }

        // The file object holds a timestamp at offset 6 and a signed 32-bit row count at offset
        // 10; rows is the index of the last row, the count minus one.
        val timestamp = readBandValueAsLong(time = message.characteristics.getIntValue(FORMAT_SINT32, 6))
        val fileRows = message.characteristics.getIntValue(FORMAT_SINT32, 10)
        val rows = fileRows - 1

        // Maximum number of rows to pull for this type, taken from the patient's general config;
        // button and heartbeat files, or a missing config, fall back to 1000.
        val recordFile = streamedPatient?.configs?.general?.let { config ->
            when (type) {
                FileType.FALL -> config.recordFallFile
                FileType.SIP -> config.recordSIPFile
                FileType.MEDICATION -> config.recordMedicationFile
                else -> 1000
            }
        } ?: 1000

        // The file object is stored before the streaming command so the long-message rows that
        // follow find it.
        streamingFile = getFileObject(type = type, timestamp = timestamp, rows = rows)
        // A row count of -1 marks an empty file, which is discarded instead of streamed.
        if (fileRows != null && fileRows == -1) {
            discardCurrentStreamedFile()
            return
        }

        // Only the newest recordFile rows are requested; for example, a row count of 1501 gives
        // rows = 1500, and with recordFile = 1000 streaming starts at row 500, while 800 rows
        // start at 0.
        val start = if (rows > recordFile) rows - recordFile else 0
        // Starts streaming from row start; each row then arrives through didUpdateValue and
        // handleLongMessage.
        bleManager.execute(EMCommand.streamMetadata(start))
    }

    /**
     * Returns the container that matches the parser handleLongMessage will pick, or null for other
     * types.
     */
    private fun getFileObject(type: FileType, timestamp: Long, rows: Int): MetaDataFiles? {
        return when (type) {
            FileType.FALL,
            FileType.BTN_ACTIVATED,
            FileType.SIP,
            FileType.MEDICATION -> AccGyrFile(type = type, timeStamp = timestamp, rows = rows)

            FileType.HEARTBEAT -> HeartbeatFile(type = type, timeStamp = timestamp, rows = rows)
            else -> null
        }
    }

    /**
     * Reads the fall timestamp at offset 2, moves it to the phone clock and reports it with event
     * code 6.
     */
    private fun handleFall(message: EMMessage) {
        val patientId = streamedPatient?.patientID ?: return
        val timestamp =
            readBandValueAsLong(time = message.characteristics.getIntValue(FORMAT_SINT32, 2))
        val formattedTime = calculateEventTime(
            eventTimeStamp = timestamp
        )
        val fall =
            BandFall(timestamp, formattedTime)
        // The firmware field carries the fall and PF thresholds alongside the version.
        val fwVersion = streamedPatient?.firmwareVersion +
                ", Threshold = ${streamedPatient?.configs?.threshold?.falling}" +
                ", PFThreshold = ${streamedPatient?.configs?.threshold?.pf}"

        CommunicationManager.getInstance().handleEvent(
            6,
            fall.timeStamp,
            fall.bandTime,
            null,
            patientId.toInt(),
            fwVersion
        )

        // Discards the fall object, which continues the status loop.
        discardObject(EMObject.fall)
    }

    /**
     * The emergency object holds a timestamp at offset 2 and a signed state byte at offset 6.
     */
    private fun handleEmergency(message: EMMessage) {
        val patientId = streamedPatient?.patientID ?: return
        val timestamp =
            readBandValueAsLong(time = message.characteristics.getIntValue(FORMAT_SINT32, 2))
        val data =
            message.characteristics.getIntValue(FORMAT_SINT8, 6)
        val formattedTime = calculateEventTime(
            eventTimeStamp = timestamp
        )
        val emergency =
            BandEmergency(timestamp, formattedTime, data!!)

        // Only state 1 is reported, with event code 7; the object is discarded in every case, so
        // other states are dropped.
        if (emergency.state == 1) {
            CommunicationManager.getInstance().handleEvent(
                7,
                emergency.timeStamp,
                emergency.bandTime,
                null,
                patientId.toInt(),
                streamedPatient?.firmwareVersion
            )
        }

        discardObject(EMObject.emergency)
    }

    /**
     * Records the heartbeat's charging flag for firmware-update checks, then uploads the heartbeat
     * by itself.
     */
    private fun handleHeartbeat(message: EMMessage) {
        val patientId = streamedPatient?.patientID ?: return
        val heartbeat = parseHeartbeat(message)

        // The first heartbeat of a patient creates the queue with capacity 5; later ones are
        // enqueued into the existing queue.
        if (patientHeartBeatHistoryChargeState[patientId] == null)
            patientHeartBeatHistoryChargeState[patientId] =
                HistoryQueue(5, arrayListOf(heartbeat.isCharging))
        else
            patientHeartBeatHistoryChargeState[patientId]?.enqueue(heartbeat.isCharging)

        // Do not wait delay to get the next heartbeat data
        // Send directly to the server
        Thread {
            // The list is built with exactly one heartbeat, so the size check below always passes.
            val req = HeartbeatListReq().apply {
                this.heartbeats.add(
                    heartbeat
                )
            }

            if (req.heartbeats.size > 0) {
                HeartbeatManager.sendMultipleHeartbeats(
                    req,
                    patientId.toInt()
                )
            }
        }.start()

        // Discarding runs right after the upload thread starts, without waiting for the send.
        discardObject(EMObject.heartbeat)
    }

    /**
     * Heartbeat layout: signed 32-bit time at offset 2, little-endian float SpO2 in bytes 6 to 9,
     * charging byte at 11 (1 means charging), battery byte at 12 and signed 16-bit mode at 13.
     */
    private fun parseHeartbeat(message: EMMessage): HeartbeatDTO {
        val timeSpent = message.characteristics.getIntValue(FORMAT_SINT32, 2)
        val timeSpentLong = readBandValueAsLong(time = timeSpent!!)

        // sliceArray with IntRange(6, 9) includes both ends, which gives the four bytes a float
        // needs.
        val value = message.characteristics.value.sliceArray(IntRange(6, 9))
        val spO2 = ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN).float

        val batteryCharging = (message.characteristics.getIntValue(FORMAT_SINT8, 11) == 1)
        val batteryValue = message.characteristics.getIntValue(FORMAT_SINT8, 12)!!
        val mode = message.characteristics.getIntValue(FORMAT_SINT16, 13)!!

        // The band time is converted to the phone clock before it is stored; the third argument is
        // always 0 here.
        val heartBeatInfo: HeartbeatManager.HeartBeatInfo = HeartbeatManager.HeartBeatInfo(
            calculateEventTime(timeSpentLong),
            spO2.toDouble(),
            0,
            batteryValue,
            mode,
            batteryCharging
        )
        return heartBeatInfo.convertToDTO()
    }

    /**
     * Moves a band timestamp to the phone clock by adding timeDelta.
     */
    private fun calculateEventTime(eventTimeStamp: Long): Long {
        // If the sum lies in the future, 4294967296 is subtracted; for example, a sum 1000 ms
        // ahead of now becomes that value minus 4294967296.
        timeDelta?.let {
            val time = eventTimeStamp + it
            // Event times later than now are shifted back by the 32-bit range
            return if (time > System.currentTimeMillis()) time - 4294967296L else time
        }

        // Without a measured offset the band value is returned unchanged.
        return eventTimeStamp
    }

    /**
     * Every object handler ends here: the discard command's callback reads the status again, which
     * keeps the loop going until handleStatus finds nothing pending.
     */
    private fun discardObject(emObject: EMObject, isDelayed: Boolean = false) {
        bleManager.execute(EMCommand.discardObject(emObject)) { _ ->
            if (isDelayed)
                // The delay blocks the thread that delivers this callback for 3 seconds before the
                // next status read.
                Thread.sleep(3000)
            readBandStatus()
        }
    }

    /**
     * Runs once no objects are pending: first the settings sync, then either a firmware update or
     * a disconnect.
     */
    private fun actionBeforeDisconnect() {
        sendNeededCommand {
            log("Patients heartbeat history charging state $patientHeartBeatHistoryChargeState")

            // If the patient or hand is missing, the sequence ends here without disconnecting or
            // updating.
            val streamedPatient = streamedPatient ?: return@sendNeededCommand

            val bandHand = streamedPatient.info?.hand ?: return@sendNeededCommand

            // Get the patient's available firmware version data
            val patientFW: FirmwareVersionDTO? = patientAvailableFirmwareVersion?.firstOrNull {
                it.patientId == streamedPatient.patientID
            }
            // An update is possible only when this patient has an offer with both a firmware
            // revision and a checksum.
            val firmwareRevision: String? = patientFW?.firmwareVersion
            val fileCheckSum: String? = patientFW?.fileCheckSum;
            val firmwareAvailable: Boolean = firmwareRevision != null && fileCheckSum != null

            // The update decision depends on the current signal strength, so it is made inside the
            // RSSI callback.
            bleManager.rssiOfConnectedPeripheral { rssi ->
                log("RSSI of band: $rssi")
                if (firmwareAvailable) {
                    val heartbeatQueue = patientHeartBeatHistoryChargeState[streamedPatient.patientID]
                    // A missing queue counts as zero charging heartbeats.
                    val countCharging = heartbeatQueue?.items?.count { it == true } ?: 0
                    // All five stored heartbeats must show charging; for example, four charging
                    // and one not leads to disconnect.
                    if (countCharging == 5) {
                        // The RSSI must be strictly above the configured minimum; a value equal to
                        // it leads to disconnect.
                        if (rssi > Configuration.getInstance().generealConfig.autoRSSMin
                        ) {
                            // The non-null assertions hold because firmwareAvailable checked both
                            // values; the callback reports whether the update succeeded.
                            bandUpdateManager.startUpdateBand(
                                firmwareRevision!!,
                                fileCheckSum!!,
                                streamedPatient.patientID,
                                streamedPatient.macAddress,
                                bandHand
                            ) { isDone ->
                                if (isDone) {
                                    // On success the new revision is reported as installed, and
                                    // the firmware offers are requested again so the list can be
                                    // refreshed through the OTA broadcast.
                                    NetworkSender.getInstance().sendBandInfoUpdateForPatient(
                                        context,
                                        streamedPatient.patientID,
                                        BandDeviceInfoUpdateReq().apply {
                                            this.firmwareRevision = firmwareRevision
                                            this.bandDeviceStatus = BandDeviceStatus.INSTALLED
                                        }
                                    )

                                    NetworkSender.getInstance()
                                        .getWatchedContactAvailableFirmwareVersions(context);
                                }
                                // Scanning resumes after every update attempt, whether it
                                // succeeded or failed, since didDisconnect skips the rescan while
                                // an update runs.
                                startScanning()
                            }
                        } else {
                            disconnect()
                        }
                    } else {
                        disconnect()
                    }
                } else {
                    disconnect()
                }
            }
        }
    }

    /**
     * Clears the patient right after requesting the disconnect; the rescan is left to
     * didDisconnect.
     */
    private fun disconnect() {
        bleManager.disconnectPeripheral()
        streamedPatient = null
    }

    /**
     * Runs the settings checks strictly one after another: event config, global flags, thresholds,
     * pedometer, hand, then debug and retained log reads. Any step that finds no patient config
     * returns without calling its completion, so the rest of the chain and the disconnect decision
     * are skipped.
     */
    private fun sendNeededCommand(completion: () -> Unit) {
        checkEnabledEvent {
            checkGlobalFlags {
                checkThresholds {
                    readAndCheckPedometer {
                        readAndCheckActiveConfig {
                            readDebugLog {
                                readRetainedLogs {
                                    completion()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Requests the debug log and reads it as the current object; the content is not used, and only
     * the order matters here.
     */
    private fun readDebugLog(completion: () -> Unit) {
        bleManager.execute(EMCommand.askDebugLogs) { _ ->
            bleManager.execute(EMRead.readCurrentObject) { _, _ ->
                completion()
            }
        }
    }

    /**
     * Same request-then-read pattern for retained logs; the content is ignored before completion.
     */
    private fun readRetainedLogs(completion: () -> Unit) {
        bleManager.execute(EMCommand.askRetainedLogs) { _ ->
            bleManager.execute(EMRead.readCurrentObject) { _, _ ->
                completion()
            }
        }
    }

    /**
     * Makes the band's hand setting match the patient's: byte 1 of the active config equal to 1
     * means LEFT and any other value means RIGHT.
     */
    private fun readAndCheckActiveConfig(completion: () -> Unit) {
        val hand = streamedPatient?.info?.hand ?: return
        bleManager.execute(EMCommand.askActiveConfig) { _ ->
            bleManager.execute(EMRead.readCurrentObject) { _, msg ->
                val currentHand = if (msg.content[1].toInt() == 1) "LEFT" else "RIGHT"

                if (hand != currentHand) {
                    // The update writes 1 for LEFT and 2 for any other hand value.
                    bleManager.execute(
                        EMCommand.updateActiveConfig(
                            if (hand == "LEFT") 1 else 2
                        )
                    ) { _ ->
                        completion()
                    }
                } else
                    completion()
            }
        }
    }

    /**
     * Compares bytes 1, 2 and 3 of the pedometer object with debounce step, debounce timeout and
     * step threshold, and rewrites all three if any differs.
     */
    private fun readAndCheckPedometer(completion: () -> Unit) {
        val config = streamedPatient?.configs ?: return
        bleManager.execute(EMCommand.askPedometer) { _ ->
            bleManager.execute(EMRead.readCurrentObject) { _, msg ->
                val debounceStep = config.general.pedometerDebounceStep.toByte()
                // toByte keeps only the low 8 bits, so a config value of 300 is compared and
                // written as 44.
                val debounceTimeout = config.general.pedometerDebounceTimeout.toByte()
                val steps = config.threshold.pedometer.toByte()

                val shouldUpdatePedometerTo =
                    !(debounceStep == msg.content[1] && debounceTimeout == msg.content[2] && steps == msg.content[3])

                if (shouldUpdatePedometerTo) {
                    bleManager.execute(
                        EMCommand.updatePedometer(
                            debounceStep,
                            debounceTimeout,
                            steps
                        )
                    ) { _ ->
                        completion()
                    }
                } else
                    completion()
            }
        }
    }

    /**
     * Compares everything after the first byte of the active-event object with the configured byte
     * array; any difference in length or content rewrites the whole array.
     */
    private fun checkEnabledEvent(completion: () -> Unit) {
        val config = streamedPatient?.configs ?: return
        bleManager.execute(EMCommand.askActiveEvent) { _ ->
            bleManager.execute(EMRead.readCurrentObject) { _, msg ->
                val value = msg.content.copyOfRange(1, msg.content.size)
                val updateEventConfigTo = !value.contentEquals(config.event.bandConfig)

                if (updateEventConfigTo) {
                    bleManager.execute(
                        EMCommand.updateEventConfigTo(
                            config.event.bandConfig
                        )
                    ) { _ ->
                        completion()
                    }
                } else completion()
            }
        }
    }

    /**
     * Global flags are a single byte at offset 1, compared with and rewritten from the configured
     * value.
     */
    private fun checkGlobalFlags(completion: () -> Unit) {
        val config = streamedPatient?.configs ?: return
        bleManager.execute(EMCommand.askGlobalFlags) { _ ->
            bleManager.execute(EMRead.readCurrentObject) { _, msg ->
                val content = msg.content[1]
                val updateGlobalFlagsTo = content != config.event.globalFlags
                if (updateGlobalFlagsTo) {
                    bleManager.execute(
                        EMCommand.updateGlobalFlagsTo(
                            config.event.globalFlags
                        )
                    ) { _ ->
                        completion()
                    }
                } else completion()
            }
        }
    }

    /**
     * Checks seven threshold types in a fixed order, each one starting only after the previous
     * check and any rewrite has finished.
     */
    private fun checkThresholds(completion: () -> Unit) {
        readAndCheckThreshold(ThresholdType.FALL) {
            readAndCheckThreshold(ThresholdType.SIP_A) {
                readAndCheckThreshold(ThresholdType.SIP_B) {
                    readAndCheckThreshold(ThresholdType.PF) {
                        readAndCheckThreshold(ThresholdType.MED_A) {
                            readAndCheckThreshold(ThresholdType.MED_B) {
                                readAndCheckThreshold(ThresholdType.SMOKE) {
                                    completion()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads one threshold and rewrites it when it differs from the configured value.
     */
    private fun readAndCheckThreshold(type: ThresholdType, completion: () -> Unit) {
        val config = streamedPatient?.configs ?: return
        log("Reading threshold")
        bleManager.execute(EMCommand.askThreshold(type)) { _ ->
            bleManager.execute(EMRead.readCurrentObject) { _, msg ->
                val currentThreshold = msg.content.copyOfRange(5, msg.content.size)
                // The configured value is turned into little-endian bytes with toBytes, matching
                // the bytes the band returns after offset 5.
                val thresholdToBeUpdated = when (type) {
                    ThresholdType.FALL -> config.threshold.falling.toBytes(ByteOrder.LITTLE_ENDIAN)
                    ThresholdType.PF -> config.threshold.pf.toBytes(ByteOrder.LITTLE_ENDIAN)
                    ThresholdType.SIP_A -> config.threshold.sipA.toBytes(ByteOrder.LITTLE_ENDIAN)
                    ThresholdType.SIP_B -> config.threshold.sipB.toBytes(ByteOrder.LITTLE_ENDIAN)
                    ThresholdType.MED_A -> config.threshold.medicationA.toBytes(ByteOrder.LITTLE_ENDIAN)
                    ThresholdType.MED_B -> config.threshold.medicationB.toBytes(ByteOrder.LITTLE_ENDIAN)
                    ThresholdType.SMOKE -> config.threshold.cig.toBytes(ByteOrder.LITTLE_ENDIAN)
                }
                // contentEquals also compares length, so a reply of a different size always leads
                // to a rewrite.
                if (!currentThreshold.contentEquals(thresholdToBeUpdated))
                    bleManager.execute(EMCommand.updateThresholds(type, thresholdToBeUpdated)) { _ ->
                        completion()
                    }
                else
                    completion()
            }
        }
    }

    /**
     * Adds a fixed prefix, writes through logd with the tag "BluetoothManagerV2" and
     * isPrintToFile, then forwards the same text to logHandler if one is set.
     */
    private fun log(message: String, isPrintToFile: Boolean = true) {
        logd("BluetoothManagerV2", "\u26a1\ufe0f $message", isPrintToFile)
        logHandler?.invoke("\u26a1\ufe0f $message")
    }

    /**
     * Reads a 32-bit band value as unsigned; non-negative values are returned as they are.
     */
    private fun readBandValueAsLong(time: Int): Long {
        return if (time < 0)
            // Masking with 0xFFFFFFFF keeps the low 32 bits; for example, -1 becomes 4294967295.
            time.toLong() and 0xFFFFFFFFL
        else time.toLong()
    }
}
