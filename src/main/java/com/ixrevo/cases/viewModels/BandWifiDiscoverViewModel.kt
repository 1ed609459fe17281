/*
 * Runs a band setup flow: scan by name, connect, optionally require or switch to WiFi mode,
 * request a larger MTU, and check that the band's environment matches the app's. It then either
 * just tells the band to join its stored WiFi, or reads its device info and, when pairPatientID is
 * set, joins WiFi and pairs the band on the server. Each step records flowStep and sends one
 * command. didUpdateValue accepts only the reply type that step expects and passes it to a
 * one-shot handler stored beforehand. setBLEManagerContext must run first, since the lazy manager
 * and the broadcast receiver need context.
 */
package com.ixrevo.cases.viewModels

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.ixrevo.MyApp
import com.ixrevo.configuration.Configuration
import com.ixrevo.data.PatientBandEvent
import com.ixrevo.enums.DesiredBandConnectivityState
import com.ixrevo.livedata.SingleLiveData
import com.ixrevo.managers.LocalDbManager
import com.ixrevo.managers.ble.coreBLE.EMBLEManager
import com.ixrevo.managers.bleManager.CoreBLE.ConnectedPeripheral
import com.ixrevo.managers.bleManager.CoreBLE.EMBLEManagerService
import com.ixrevo.managers.bleManager.CoreBLE.EMCommand
import com.ixrevo.managers.bleManager.CoreBLE.EMDevice
import com.ixrevo.managers.bleManager.CoreBLE.EMManagerDelegate
import com.ixrevo.managers.bleManager.CoreBLE.EMMessage
import com.ixrevo.managers.bleManager.CoreBLE.NotificationType
import com.ixrevo.managers.bleManager.CoreBLE.ScannedPeripheral
import com.ixrevo.managers.bleManager.CoreBLE.convertTo
import com.ixrevo.network.NetworkManager
import com.ixrevo.network.NetworkSender
import com.ixrevo.services.bluetoothManager.constants.BandV2Environment
import com.ixrevo.services.bluetoothManager.constants.StorageType
import com.ixrevo.services.bluetoothManager.constants.connectStoredWIFI
import com.ixrevo.services.bluetoothManager.constants.getDeviceInfo
import com.ixrevo.services.bluetoothManager.constants.getEnvironment
import com.ixrevo.services.bluetoothManager.constants.getTypeFromPacket
import com.ixrevo.services.bluetoothManager.constants.ixrevo2
import com.ixrevo.services.model.BandDeviceInfoUpdateReq
import com.ixrevo.services.model.BandDeviceStatus
import com.ixrevo.services.model.BandSyncLogReq
import com.ixrevo.services.model.BandSyncLogType
import com.ixrevo.services.model.BandType
import com.ixrevo.services.model.CentralConfigListResponse
import com.ixrevo.watcher.R
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ixrevo.com.comutils.bluetooth.extensions.registerIxrevoNotExportedReceiver
import ixrevo.com.comutils.bluetooth.extensions.unregisterIxrevoBroadcastReceiver
import ixrevo.com.comutils.bluetooth.mangers.BandBleModeStateManager
import ixrevo.com.comutils.extensions.logd
import ixrevo.com.comutils.extensions.timeZone
import timber.log.Timber

class BandWifiDiscoverViewModel : EMManagerDelegate {
    private val TAG = "BandWifiDiscoverViewModel"
    /**
     * Lateinit: reading bleManager or isBandConnected, or registering the receiver, before
     * setBLEManagerContext throws, because the lazy manager is built from this value.
     */
    lateinit var context: Context


    /**
     * Only tested for null after device info is read: non-null makes the flow join WiFi and pair.
     * The id itself is never sent, because the server call takes the patient id from
     * Configuration.
     */
    var pairPatientID: Long? = null
    var pairingCompletion: (() -> Unit)? = null
    /**
     * One-shot: stored by checkBandEnvironment and cleared before it runs in returnSuccessHandler.
     * It is dropped without running when the band reports an unknown environment byte.
     */
    private var successEnvHandler: ((Boolean, BandV2Environment, BandV2Environment) -> Unit)? =
        null

    /**
     * If set, the band is only told to connect to its stored WiFi once the environment matches,
     * without retrieving the device info or pairing.
     */
    var onlyAWSConnection: Boolean = false

    private val bleManager: EMBLEManagerService by lazy { EMBLEManager.shared(context) }
    var currentState = MutableLiveData<Step>(Step.NONE)
    @Volatile private var flowStep: Step = Step.NONE

    /**
     * These stay at "--" until a device info reply fills them; the onlyAWSConnection path never
     * reads device info, so they keep their earlier values.
     */
    var serialNB: String = "--"
    var firmwareRevision: String = "--"
    var manufacturerName: String = "--"
    var hardwareRevision: String = "--"
    var modelNB: String = "--"

    var connectivityMode: String = "--"


    /**
     * Receives user-facing text for environment mismatches and server errors; when it is null,
     * these errors go nowhere.
     */
    var errorMSGHandler: ((String) -> Unit)? = null
    /**
     * One-shot like successEnvHandler; connectToPeripheral copies its six arguments into serialNB,
     * firmwareRevision, manufacturerName, hardwareRevision, modelNB and connectivityMode, in that
     * order.
     */
    private var deviceInfoHandler: ((sn: String, re: String, c: String, rh: String, mn: String, ts: String) -> Unit)? =
        null


    /**
     * Posted when the desired state requires WiFi mode but the connected band is not in it, just
     * before the connect callback returns true.
     */
    val v2ConnectionInBleModeEventLiveData = SingleLiveData<Unit>()


    /**
     * Dispatches on flowStep rather than on the packet type, so replies that arrive in any step
     * other than ENV or DEVICE_INFO are ignored. After a matching environment the ENV block does
     * not return. If the handler has already moved flowStep to DEVICE_INFO, the type check there
     * rejects this environment packet.
     */
    override fun didUpdateValue(message: EMMessage) {
        // Get return type
        val receivedPacketType = EMCommand.getTypeFromPacket(message.content)
        if(receivedPacketType != null){
            // The payload starts at index 5. A packet of exactly 5 bytes still passes this check:
            // in ENV it returns at getOrNull(5), and in DEVICE_INFO it decodes to an empty string,
            // giving c = "" and "--" for the other five fields.
            if (message.content.count() < 5)
                return


            if (flowStep == Step.ENV) {
                if (receivedPacketType != StorageType.GET_ENVIRONMENT)
                    return


                // A missing byte leaves successEnvHandler stored, so the flow waits for another
                // environment reply.
                val environment = message.content.getOrNull(5) ?: return



                Timber.i("BandWifiDiscoverViewModel didUpdateValue env byte: $environment")
                val bandEnv = BandV2Environment.init(environment)
                val appEnv = Configuration.getInstance().userConfig.storedBaseUrl


                Timber.i("BandWifiDiscoverViewModel didUpdateValue ${bandEnv?.name}")
                Timber.i("BandWifiDiscoverViewModel didUpdateValue ${BandV2Environment.getBandEnvironmentByUrlStr(appEnv)}")
                Timber.i("BandWifiDiscoverViewModel didUpdateValue ${bandEnv?.getStrValueByBandEnvironment()}")


                val appBandEnv = BandV2Environment.getBandEnvironmentByUrlStr(appEnv)
                // Three outcomes. An unrecognised byte (bandEnv null) drops the handler and
                // reports through errorMSGHandler, so connectToPeripheral's callback never runs. A
                // known but different environment calls the handler with false. A match calls it
                // with true.
                if (bandEnv != appBandEnv) {
                    if (bandEnv == null) {
                        successEnvHandler = null
                        errorMSGHandler?.invoke("The band environment ($environment) doesn't match with the application environment ($appBandEnv)")
                    } else returnSuccessHandler(false, bandEnv, appBandEnv)
                    return
                }


                returnSuccessHandler(true, bandEnv, appBandEnv)

            }


            if (flowStep == Step.DEVICE_INFO) {
                if (receivedPacketType != StorageType.DEVICE_INFO)
                    return


                // Removes every zero byte, not only trailing padding, before decoding and
                // splitting on commas. For example, a payload "A,B,C" followed by zeros gives c =
                // A, mn = B, sn = C and "--" for the other three.
                val infoRaw = message.content.copyOfRange(5, message.content.size)
                val array = mutableListOf<Byte>()
                infoRaw.forEach { if (it != 0.toByte()) array.add(it) }


                val details =
                    array.toByteArray().convertTo<String>(String::class.java).split(",")
                val c = details.getOrElse(0) { "--" }
                val mn = details.getOrElse(1) { "--" }
                val sn = details.getOrElse(2) { "--" }
                val rh = details.getOrElse(3) { "--" }
                val re = details.getOrElse(4) { "--" }
                val ts = details.getOrElse(5) { "--" }


                Timber.i("BandWifiDiscoverViewModel info ${details.joinToString()}")


                val handler = deviceInfoHandler
                deviceInfoHandler = null
                handler?.invoke(sn, re, c, rh, mn, ts)


                logd(
                    TAG,
                    ("\n" +
                            "                                  SerialNB: $sn\n" +
                            "                                  FirmwareRevision: $re\n" +
                            "                                  ManufacturerName: $c\n" +
                            "                                  HardwareRevision: $rh\n" +
                            "                                  ModelNB: $mn\n" +
                            "                                  ").trimIndent()


                )
            }


        }
    }


    /**
     * Takes and clears successEnvHandler before calling it, so each environment check completes at
     * most once even if the band answers twice.
     */
    private fun returnSuccessHandler(
        isSuccess: Boolean,
        bandEnv: BandV2Environment,
        appEnv: BandV2Environment
    ) {
        val completion = successEnvHandler
        Timber.i("BandWifiDiscoverViewModel completion $completion")
        successEnvHandler = null
        completion?.invoke(isSuccess, bandEnv, appEnv)
    }


    val isBandConnected: Boolean get() = bleManager.connectedPeripheral != null


    fun setBLEManagerContext(context: Context) {
        this.context = context


        // Routes the band's replies to didUpdateValue; without it the environment check and device
        // info steps never complete.
        bleManager.delegate = this
    }


    /**
     * Scans for the band and connects to it, switching it to wifi mode depending on desiredBandConnectivityState.
     * Also fills the device info properties needed for pairing.
     */
    fun scanAndConnectToBand(desiredBandConnectivityState: DesiredBandConnectivityState) {
        Timber.i("BandWifiDiscoverViewModel scanAndConnectToBand")
        // The flow restarts from here each time a connection attempt yields no peripheral.
        updateFlowTo(Step.SCAN_PERIPHERAL)


        bleManager.scanPeripherals(EMDevice.ixrevo2) { list: List<ScannedPeripheral> ->
            Timber.i("BandWifiDiscoverViewModel scanAndConnectToBand scan done for ${list.firstOrNull()?.peripheral?.name}")


            // The name match is case-insensitive against two fixed names. If no scanned device
            // matches, the callback returns and the flow stays at SCAN_PERIPHERAL with no further
            // scan.
            val foundBand = list.firstOrNull {
                it.peripheral.name?.lowercase() == "ixrevo smartband 2" ||
                        it.peripheral.name?.lowercase() == "somatixband2"
            } ?: return@scanPeripherals


            Timber.i("BandWifiDiscoverViewModel scanAndConnectToBand connectToPeripheral")
            connectToPeripheral(foundBand, desiredBandConnectivityState)
        }
    }


    private fun connectToPeripheral(
        foundBand: ScannedPeripheral,
        desiredBandConnectivityState: DesiredBandConnectivityState
    ) {
        Timber.i("BandWifiDiscoverViewModel connectToPeripheral desiredBandConnectivityState:${desiredBandConnectivityState.name}")
        updateFlowTo(Step.CONNECT_PERIPHERAL)

        bleManager.connectToPeripheral(foundBand, NotificationType.NOTIFICATION, { peripheral: ConnectedPeripheral ->
            val stateManager = BandBleModeStateManager(peripheral.gatt)
            // true when the band is not yet in the desired connectivity mode
            return@connectToPeripheral if (desiredBandConnectivityState.mustBeAlreadyInWifiMode()) {
                val isInWifiMode = stateManager.bandMode.isWifiMode
                val shouldAbort = !isInWifiMode
                Timber.i("BandWifiDiscoverViewModel mustBeAlreadyInWifiMode isInWifiMode: $isInWifiMode")
                if (shouldAbort) {
                    v2ConnectionInBleModeEventLiveData.postValue(Unit)
                }
                shouldAbort
            } else if (desiredBandConnectivityState.shouldChangeToWifi() && stateManager.enableWifiModeIfNeeded()) {
                // band switched to wifi mode, so the connection is tried again
                Timber.i("BandWifiDiscoverViewModel setWifi")
                bleManager.shouldTryAgain = true
                true
            } else {
                false
            }
        }) { err, connectedPeripheral ->
            Timber.i("BandWifiDiscoverViewModel connectToPeripheral ${connectedPeripheral?.macAddress}")
            // A null peripheral starts a whole new scan, so failed connections repeat with no
            // count or limit.
            if (connectedPeripheral == null) {
                scanAndConnectToBand(desiredBandConnectivityState)
                return@connectToPeripheral
            }


            // Chain order: MTU, then environment. With onlyAWSConnection set, the flow goes to
            // connectStoredWIFI and then DONE. Otherwise it reads device info, then goes either
            // straight to DONE or, when pairPatientID is set, to WiFi join, PAIR_BAND and server
            // pairing.
            bleManager.requestMTUSizeForConnectedPeripheral(connectedPeripheral) {
                checkBandEnvironment { success: Boolean, bandEv: BandV2Environment, appEv: BandV2Environment ->
                    Timber.i("BandWifiDiscoverViewModel connectToPeripheral checkBandEnvironment")
                    if (!success) {
                        // A mismatch leaves the step at ENV; nothing moves the flow any further.
                        errorMSGHandler?.invoke("The band environment ($bandEv) doesn't match with the application environment ($appEv)");
                        return@checkBandEnvironment;
                    }


                    if (onlyAWSConnection) {
                        bleManager.execute(EMCommand.connectStoredWIFI) {
                            updateFlowTo(Step.DONE)
                        }
                        return@checkBandEnvironment
                    }

                    retrieveDeviceInfo { sn, re, c, rh, mn, ts ->
                        serialNB = sn
                        firmwareRevision = re
                        manufacturerName = c
                        hardwareRevision = rh
                        modelNB = mn
                        connectivityMode = ts


                        if (pairPatientID != null) { // we are in pairing process
                            forceConnectToWifi {
                                updateFlowTo(Step.PAIR_BAND)


                                // Dots in the revisions become underscores only for the server.
                                // For example, "1.2.3" is sent as "1_2_3" while firmwareRevision
                                // keeps "1.2.3".
                                sendPairing(sn, re.replace(".", "_"), c, rh.replace(".", "_"), mn) {
                                    updateFlowTo(Step.DONE)
                                }
                            }

                            Timber.i("BandWifiDiscoverViewModel connectToPeripheral firmwareRevision:$firmwareRevision hardwareRevision:$hardwareRevision")


                            return@retrieveDeviceInfo
                        }


                        // Without a patient id the flow ends once the device info is stored.
                        updateFlowTo(Step.DONE)
                    }
                }
            }


        }
    }


    /**
     * flowStep and the handler are set before the command goes out, so a reply that arrives at
     * once is already accepted and routed.
     */
    private fun checkBandEnvironment(completion: (success: Boolean, bandEv: BandV2Environment, appEv: BandV2Environment) -> Unit) {
        updateFlowTo(Step.ENV)
        successEnvHandler = completion
        bleManager.execute(EMCommand.getEnvironment)
    }


    /**
     * Completes through the command's own callback rather than through didUpdateValue, so flowStep
     * is left unchanged.
     */
    private fun forceConnectToWifi(completion: () -> Unit) {
        bleManager.execute(EMCommand.connectStoredWIFI) { completion() }
    }


    private fun retrieveDeviceInfo(completion: (sn: String, re: String, c: String, rh: String, mn: String, ts: String) -> Unit) {
        updateFlowTo(Step.DEVICE_INFO)
        deviceInfoHandler = completion
        bleManager.execute(EMCommand.getDeviceInfo)
    }


    /**
     * Pairs the band with the current patient on the server
     */
    private fun sendPairing(
        serialId: String,
        firmwareRevision: String,
        manufacturerName: String,
        hardwareVersion: String,
        modelNumber: String,
        completion: () -> Unit
    ) {
        // create DB event
        val patientEvent = PatientBandEvent()

        // The event is built now but inserted only after the server accepts the pairing. Its
        // patient id and names come from the selected contact, while the server call uses
        // patientsConfig.currentPatientId.
        patientEvent.action = "PAIRED"
        patientEvent.entityId = Configuration.getInstance().generealConfig.selectedContact.patientId
        patientEvent.userFirstName = Configuration.getInstance().generealConfig.selectedContact.firstName
        patientEvent.userLastName = Configuration.getInstance().generealConfig.selectedContact.lastName
        patientEvent.bandSerial = serialId
        patientEvent.date = Calendar.getInstance().time


        // prepare band sync log on server
        val bandSyncLog = BandSyncLogReq()
        bandSyncLog.deviceSerialNo = serialId
        bandSyncLog.initiatorEntityId =
            Configuration.getInstance().userConfig.userId
        // Both timestamps are the current instant: a Date holds no zone, so reading it from a UTC
        // calendar does not shift the value.
        bandSyncLog.eventTime = Date(Calendar.getInstance().timeInMillis)
        bandSyncLog.timeUtc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time
        bandSyncLog.timezone = timeZone


        bandSyncLog.bandSyncLogType = BandSyncLogType.PAIR


        val bandDeviceInfoUpdate = BandDeviceInfoUpdateReq()
        bandDeviceInfoUpdate.firmwareRevision = firmwareRevision
        bandDeviceInfoUpdate.hardwareRevision = hardwareVersion
        bandDeviceInfoUpdate.serialNo = serialId
        bandDeviceInfoUpdate.modelNumber = modelNumber
        bandDeviceInfoUpdate.bandDeviceStatus =
            BandDeviceStatus.NEW
        bandDeviceInfoUpdate.manufacturerName = manufacturerName
        bandDeviceInfoUpdate.initiatorEntityId =
            Configuration.getInstance().userConfig.userId


        // Always sent as a WiFi band with status NEW and no custom serial, whatever
        // connectivityMode the band reported.
        bandDeviceInfoUpdate.bandType = BandType.WIFI
        bandDeviceInfoUpdate.customSerialNo = null
        bandDeviceInfoUpdate.timezone = TimeZone.getDefault().id


        // Pair the band on the server, then store the event locally and refresh the configs
        NetworkManager.getInstance().patientApiWrapper.pairBand(
            Configuration.getInstance().patientsConfig.currentPatientId,
            bandDeviceInfoUpdate,
            object : Callback<CentralConfigListResponse?> {
                override fun onResponse(
                    call: Call<CentralConfigListResponse?>, response: Response<CentralConfigListResponse?>
                ) {
                    // On success, order matters: the receiver is registered and pairingCompletion
                    // is stored before getConfigForPatients is requested, so a broadcast arriving
                    // after the request finds both in place. If that broadcast never arrives, the
                    // flow stays at PAIR_BAND.
                    if (response.isSuccessful) {
                        // pairing accepted by the server, store the pairing event on our local DB
                        LocalDbManager.getInstance().insertAll(patientEvent)


                        NetworkSender.getInstance()
                            .sendBandLogEvent(context, patientEvent.entityId, bandSyncLog)




                        NetworkSender.getInstance().getGetUserCenteralConfig(MyApp.instance)
                        // completion runs once the patients config broadcast is received
                        registerReceiver()
                        pairingCompletion = completion
                        NetworkSender.getInstance().getConfigForPatients(MyApp.instance)


                    } else {
                        // Prefers the server's own message and falls back to a generic string.
                        // With no errorMSGHandler the failure is silent and the flow stays at
                        // PAIR_BAND.
                        val restfulError = NetworkSender.getInstance().getRestfulError(response)
                        if (restfulError != null && errorMSGHandler != null) {
                            errorMSGHandler?.invoke(restfulError.exceptionMessage)
                        } else if (errorMSGHandler != null) {
                            errorMSGHandler?.invoke(MyApp.instance.getString(R.string.network_general_error))
                        }
                    }
                }


                override fun onFailure(
                    call: Call<CentralConfigListResponse?>, t: Throwable
                ) {
                    if (errorMSGHandler != null) errorMSGHandler?.invoke(
                        if (t.localizedMessage != null) t.localizedMessage!! else MyApp.instance
                            .getString(R.string.network_general_error)
                    )
                }
            })

    }


    /**
     * Posting keeps the LiveData write on the main thread, which setValue requires;
     * currentState.value shows the new step only after the main looper runs the post, while
     * didUpdateValue dispatches on flowStep, which is set at once.
     */
    private fun updateFlowTo(step: Step) {
        // Set synchronously so a reply to the command sent right after is matched against the new
        // step.
        flowStep = step
        Handler(Looper.getMainLooper()).post {
            currentState.value = step
        }
    }


    /**
     * Unregisters itself first, so it handles the patients-config broadcast once per registration,
     * then runs and clears pairingCompletion.
     */
    private val configForPatientsReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            unregisterReceiver()
            pairingCompletion?.invoke()
            pairingCompletion = null
            Timber.i("BandWifiDiscoverViewModel in configForPatientsReceiver end")
        }
    }


    fun registerReceiver() {
        Timber.i("BandWifiDiscoverViewModel registerReceiver")
        val intentFilter = IntentFilter()
        // Listens only for this action string, which must match the action of the broadcast that
        // signals the patients config was set.
        intentFilter.addAction("BROADCAST_ACTION_SET_PATIENTS_CONFIG")
        context.registerIxrevoNotExportedReceiver(configForPatientsReceiver, intentFilter)
    }

    private fun unregisterReceiver(){
        Timber.i("BandWifiDiscoverViewModel unregisterReceiver")
        context.unregisterIxrevoBroadcastReceiver(configForPatientsReceiver)
    }


    /**
     * Declaration order is not flow order. The flow runs SCAN_PERIPHERAL, CONNECT_PERIPHERAL, ENV,
     * DEVICE_INFO, then PAIR_BAND or DONE, so ordinal comparisons don't track progress.
     */
    enum class Step {
        NONE,
        ENV,
        SCAN_PERIPHERAL,
        DEVICE_INFO,
        CONNECT_PERIPHERAL,
        PAIR_BAND,
        DONE;


        /**
         * Returns fixed English labels without reading context; ENV, DEVICE_INFO and
         * CONNECT_PERIPHERAL share one label.
         */
        fun desc(context: Context): String {
            return when (this) {
                NONE -> ".."
                SCAN_PERIPHERAL -> "Scanning for Acme Band 2..."
                ENV -> "Connecting to Acme Band 2..."
                DEVICE_INFO -> "Connecting to Acme Band 2..."
                CONNECT_PERIPHERAL -> "Connecting to Acme Band 2..."
                PAIR_BAND -> "Connected to Acme Band 2"
                DONE -> "..."
            }
        }
    }
}
