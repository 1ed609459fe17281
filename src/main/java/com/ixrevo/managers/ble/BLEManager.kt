/*
 * Routes Bluetooth LE work for a set of third-party health devices (weight scales, pulse
 * oximeters, glucometers, a blood pressure monitor) to one device manager per type. A pairing or
 * measurement scan starts in scanAndConnect, which sorts scanned peripherals by device type and
 * passes one type's batch to its manager. Later, startAutoConnect reconnects to addresses stored
 * in PrefsHelper after a delay on a main-thread Handler. Connection callbacks from
 * EMBLEManagerService are forwarded to the manager chosen by getManagerOfConnectedPeripheral. The
 * flags shouldConnectThirdParty and alreadyRunningThirdPartyTask control whether a reconnection
 * pass may start, and stopScanAndAllConnections cancels pending passes.
 */
package com.ixrevo.managers.ble

import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import com.ixrevo.MyApp
import com.ixrevo.constants.PrefsHelper
import com.ixrevo.managers.Notifications
import com.ixrevo.managers.ThirdPartyMeasurementObserver
import com.ixrevo.managers.ble.Constants.AND_PULSE_OXIMETER
import com.ixrevo.managers.ble.Constants.BLEDevice
import com.ixrevo.managers.ble.Constants.ONETOUCH_VERIO_REFLECT_GLUCOMETER
import com.ixrevo.managers.ble.Devices.AD.AnDPulseOximeterManager
import com.ixrevo.managers.ble.Devices.AD.BloodPressureManager
import com.ixrevo.managers.ble.Devices.AD.WeightScaleManager
import com.ixrevo.managers.ble.Devices.Indie.IndieGlucometerManager
import com.ixrevo.managers.ble.Devices.Indie.IndiePulseOximeterManager
import com.ixrevo.managers.ble.Devices.Indie.IndieWeightScaleManager
import com.ixrevo.managers.ble.Devices.hesley.HesleyWeightManager
import com.ixrevo.managers.ble.Devices.onetouch.VerioReflectManager
import com.ixrevo.managers.ble.Devices.roche.AccuchekGuideGlucometerManager
import com.ixrevo.managers.bleManager.CoreBLE.ConnectedPeripheral
import com.ixrevo.managers.bleManager.CoreBLE.EMBLEManagerService
import com.ixrevo.managers.bleManager.CoreBLE.EMDevice
import com.ixrevo.managers.bleManager.CoreBLE.EMManagerDelegate
import com.ixrevo.managers.bleManager.CoreBLE.EMMessage
import com.ixrevo.managers.bleManager.CoreBLE.GattConnectionStatus
import com.ixrevo.managers.bleManager.CoreBLE.NotificationType
import com.ixrevo.managers.bleManager.CoreBLE.ScannedPeripheral
import com.ixrevo.utils.EMEventCenter.EMEventCenter
import com.ixrevo.utils.EMEventCenter.EMEventCenterDelegate
import com.ixrevo.utils.Resolving
import com.ixrevo.utils.extensions.addMinutes
import ixrevo.com.comutils.bluetooth.mangers.BLECommunicationManager
import ixrevo.com.comutils.extensions.isPatientFlavor
import ixrevo.com.comutils.extensions.logi
import timber.log.Timber
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Sits between the shared BLE service and the per-device managers: it is the delegate of the
 * service and of each manager, and also observes EMEventCenter.
 */
class BLEManager : BLEManagerDelegate, EMManagerDelegate, EMEventCenterDelegate {

    /**
     * Every BLE operation here goes through this one service, obtained through the Resolving
     * property delegate; it also keeps the single connectedPeripheral that
     * getManagerOfConnectedPeripheral inspects.
     */
    val bleManager: EMBLEManagerService by Resolving(EMBLEManagerService::class.java)

    /**
     * One manager per supported device type; a BLEDevice value is mapped to one of these in
     * scanAndConnect, forget and getManagerOfConnectedPeripheral.
     */
    private val wsManager: WeightScaleManager by Resolving(WeightScaleManager::class.java)
    private val wsIndieManager: IndieWeightScaleManager by Resolving(IndieWeightScaleManager::class.java)
    private val indiePulseOximeterManager: IndiePulseOximeterManager by Resolving(IndiePulseOximeterManager::class.java)
    private val anDPulseOximeterManager: AnDPulseOximeterManager by Resolving(AnDPulseOximeterManager::class.java)
    private val wsHesleyManager: HesleyWeightManager by Resolving(HesleyWeightManager::class.java)
    private val indieGlucometerManager: IndieGlucometerManager by Resolving(IndieGlucometerManager::class.java)
    private val verioReflectGlucometerManager: VerioReflectManager by Resolving(VerioReflectManager::class.java)
    private val accuchekGuideGlucometerManager: AccuchekGuideGlucometerManager by Resolving(AccuchekGuideGlucometerManager::class.java)
    private val bpManager: BloodPressureManager by Resolving(BloodPressureManager::class.java)

    private var andOximeterBluetoothDevice: BluetoothDevice? = null

    /**
     * Custom name for the device being paired; it is copied into the chosen manager both when a
     * scan batch is dispatched and when a connected peripheral is resolved.
     */
    var customNameToDeviceToPair: String? = null

    /**
     * Created lazily and reused while the app is bonded to a third party; set back to null when no
     * bond exists.
     */
    private var thirdPartyMeasurementObserver: ThirdPartyMeasurementObserver? = null

    /**
     * Wires the delegates at construction, so callbacks reach this instance before any scan
     * starts.
     */
    init {
        Timber.i("BLEManager init")
        setup()
    }

    /**
     * Registers this instance as delegate of the BLE service and of each device manager, routes
     * service log output to log, and subscribes to EMEventCenter; scanAndConnect calls it again
     * before dispatching a batch.
     */
    fun setup() {
        Timber.i("BLEManager setup delegate ${this.javaClass.name}")
        bleManager.delegate = this
        bleManager.scanReportDelay = 300L
        wsManager.bleManagerDelegate = this
        wsIndieManager.bleManagerDelegate = this
        indiePulseOximeterManager.bleManagerDelegate = this
        anDPulseOximeterManager.bleManagerDelegate = this
        indieGlucometerManager.bleManagerDelegate = this
        wsHesleyManager.bleManagerDelegate = this
        bpManager.bleManagerDelegate = this
        verioReflectGlucometerManager.bleManagerDelegate = this
        accuchekGuideGlucometerManager.bleManagerDelegate = this

        // The second argument passed by the service is ignored; only the message text is logged.
        bleManager.logHandler = { message, _ ->
            log(message)
        }

        // Each call to setup calls addObserver again, including the calls made from scan results.
        EMEventCenter.shared.addObserver(this)
    }

    /**
     * Entry point for background work; at present it only starts the delayed auto-connect pass.
     */
    fun runRequiredTasks() {
        startAutoConnect()
    }

    /**
     * Scans for one device type and gives the matching peripherals to that type's manager;
     * completion is passed on to the manager unchanged and is never called here.
     */
    fun scanAndConnect(isPairingFlow: Boolean,
        specificDevice: BLEDevice?,
        lastValueDate: Date?,
        completion: ((GattConnectionStatus) -> Unit)?
    ) {
        Timber.i("EMBLEManager scanAndConnect customNameToDeviceToPair: $customNameToDeviceToPair")
        // A null device means nothing is paired, so any running scan is stopped and no callback is
        // registered.
        if (specificDevice == null) {
            log("Stop scanning because not paired devices!")
            stopScanning()
            return
        }
        log("Start scanning for device: $specificDevice")
        // Done before scanning so the managers already have their third-party observer when
        // measurements arrive.
        configureThirdPartyObserverIfNeeded()
        // The callback may run many times, once per scan report, and every batch is processed from
        // scratch.
        bleManager.scanPeripherals(specificDevice.emDevice) { scannedPeripherals ->
            Timber.i("EMBLEManager scanAndConnect scanPeripherals ${scannedPeripherals.joinToString()}")
            // Pairs each peripheral with a device type; peripherals whose type cannot be decided
            // are dropped by mapNotNull.
            val peripheralDevicePairs = scannedPeripherals.mapNotNull {
                // When the device defines a scan filter, the service has already filtered for it,
                // so every peripheral is taken to be that device without checking its
                // advertisement.
                if (specificDevice.emDevice.scanFilter != null) {
                    it to specificDevice
                } else {
                    // Find the main device info out of the advertisment record
                    val primaryService = it.scanRecord?.serviceUuids?.firstOrNull()?.uuid
                    // Otherwise the type comes from the first advertised service UUID; a
                    // peripheral with no UUIDs, or with a UUID that BLEDevice.init does not
                    // recognise, is skipped.
                    primaryService?.let { mainUUID ->
                        Timber.i("EMBLEManager scanAndConnect scanPeripherals primaryService:$mainUUID")
                        BLEDevice.init(mainUUID)?.let { device -> it to device }
                    }
                }
            }

            // Get peripherals for each type
            val wsPeripherals = peripheralDevicePairs.filter { it.second == BLEDevice.WS }.map { it.first }
            // Splits the pairs into one list per type. Only the first non-empty list in the if
            // chain below is handled; for example, a batch holding both a WS and a BP peripheral
            // goes to wsManager alone, and the BP peripheral is ignored for this report.
            val wsIndiePeripherals = peripheralDevicePairs.filter { it.second == BLEDevice.WS_INDIE }.map { it.first }
            val indiePulseOximeterPeripherals = peripheralDevicePairs.filter { it.second == BLEDevice.INDIE_PULSE_OXIMETER }.map { it.first }
            val andOximeterPeripherals = peripheralDevicePairs.filter { it.second == BLEDevice.AND_PULSE_OXIMETER }.map { it.first}
            val indieGlucoPeripherals = peripheralDevicePairs.filter { it.second == BLEDevice.INDIE_GLUCOMETER }.map { it.first }
            val wsHesleyPeripherals = peripheralDevicePairs.filter { it.second == BLEDevice.WS_HESLEY }.map { it.first }
            val bpPeripherals = peripheralDevicePairs.filter { it.second == BLEDevice.BP }.map { it.first }
            val oneTouchGlucometerPeripherals = peripheralDevicePairs.filter { it.second == BLEDevice.ONETOUCH_VERIO_REFLECT_GLUCOMETER }.map { it.first }
            val accuchekGuideGlucometerPeripherals = peripheralDevicePairs.filter { it.second == BLEDevice.ACCUCHEK_GUIDE_GLUCOMETER }.map { it.first }

            // Sets the delegates again right before handing off, so the chosen manager reports
            // back to this instance.
            setup()

            // handle each type separately, priority is given according the the if order
            if (wsPeripherals.isNotEmpty()) {
                Timber.i("BLEManager wsManager.isNotEmpty()")
                wsManager.customNameToDeviceToPair = customNameToDeviceToPair
                wsManager.handlePeripherals(wsPeripherals, isPairingFlow, completion = completion)
            } else if (indiePulseOximeterPeripherals.isNotEmpty()) { 
                Timber.i("BLEManager indiePulseOximeterManager.isNotEmpty()") 
                indiePulseOximeterManager.customNameToDeviceToPair = customNameToDeviceToPair
                indiePulseOximeterManager.handlePeripherals(indiePulseOximeterPeripherals, isPairingFlow, completion = completion)
            } else if (andOximeterPeripherals.isNotEmpty()) { 
                Timber.i("BLEManager anDPulseOximeterManager.isNotEmpty()") 
                anDPulseOximeterManager.customNameToDeviceToPair = customNameToDeviceToPair
                anDPulseOximeterManager.handlePeripherals(andOximeterPeripherals, isPairingFlow, completion = completion)
            } else if (wsHesleyPeripherals.isNotEmpty()) { 
                Timber.i("BLEManager wsHesleyPeripherals.isNotEmpty()") 
                wsHesleyManager.customNameToDeviceToPair = customNameToDeviceToPair
                wsHesleyManager.handlePeripherals(wsHesleyPeripherals, isPairingFlow, completion = completion)
            } else if (wsIndiePeripherals.isNotEmpty()) { 
                Timber.i("BLEManager wsIndiePeripherals.isNotEmpty()") 
                wsIndieManager.customNameToDeviceToPair = customNameToDeviceToPair
                wsIndieManager.handlePeripherals(wsIndiePeripherals, isPairingFlow, completion = completion)
            } else if (indieGlucoPeripherals.isNotEmpty()) { 
                Timber.i("BLEManager indieGlucoPeripherals.isNotEmpty()") 
                indieGlucometerManager.customNameToDeviceToPair = customNameToDeviceToPair
                indieGlucometerManager.handlePeripherals(indieGlucoPeripherals, isPairingFlow, completion = completion)
            } else if (bpPeripherals.isNotEmpty()) { 
                Timber.i("BLEManager bpPeripherals.isNotEmpty()") 
                bpManager.customNameToDeviceToPair = customNameToDeviceToPair
                bpManager.handlePeripherals(bpPeripherals, isPairingFlow, completion = completion)
            } else if (oneTouchGlucometerPeripherals.isNotEmpty()) { 
                Timber.i("BLEManager oneTouchGlucometerPeripherals.isNotEmpty()") 
                verioReflectGlucometerManager.customNameToDeviceToPair = customNameToDeviceToPair
                // This branch reads lastValueDate with !!, so callers scanning for this glucometer
                // are expected to pass a date.
                verioReflectGlucometerManager.handlePeripherals(oneTouchGlucometerPeripherals, isPairingFlow, lastValueDate!!, completion)
            } else if (accuchekGuideGlucometerPeripherals.isNotEmpty()) { 
                Timber.i("BLEManager AccuchekGuideGlucometerManager.isNotEmpty()") 
                accuchekGuideGlucometerManager.customNameToDeviceToPair = customNameToDeviceToPair
                // A missing date falls back to Date(0), the epoch.
                accuchekGuideGlucometerManager.handlePeripherals(accuchekGuideGlucometerPeripherals, isPairingFlow, lastValueDate ?: Date(0), completion)
            }
        }
    }

    /**
     * Only non-patient builds attach the third-party observer; patient builds leave the managers'
     * delegates untouched.
     */
    private fun configureThirdPartyObserverIfNeeded() {
        if (!isPatientFlavor()) {
            // With no bond, only this field is cleared and the method returns before touching any
            // manager.
            if (!PrefsHelper.isBondedToAnyThirdParty()) {
                thirdPartyMeasurementObserver = null
                return
            }
            // A single observer instance is kept across calls, so repeated scans do not create new
            // ones.
            if (thirdPartyMeasurementObserver == null) {
                thirdPartyMeasurementObserver = ThirdPartyMeasurementObserver()
            }
            // Hands the same observer to each manager listed below as its delegate.
            thirdPartyMeasurementObserver?.let {
                wsIndieManager.delegate = it
                wsManager.delegate = it
                bpManager.delegate = it
                indieGlucometerManager.delegate = it
                indiePulseOximeterManager.delegate = it
                anDPulseOximeterManager.delegate = it
                verioReflectGlucometerManager.delegate = it
                accuchekGuideGlucometerManager.delegate = it
            }
        }
    }

    /**
     * Every auto-connect pass and every stop request runs on the main looper, so they run in the
     * order they were posted and never overlap.
     */
    private val thirdPartyTaskHandler = Handler(Looper.getMainLooper())
    /**
     * Gate for startAutoConnect: set by stopScanAndAllConnections and set back to true by
     * resumeAutoConnect.
     */
    private var shouldConnectThirdParty = true
    /**
     * True from the moment a pass is scheduled until its delayed block ends or a stop clears it; a
     * second startAutoConnect call in that window returns at once.
     */
    private val alreadyRunningThirdPartyTask = AtomicBoolean(false)

    /**
     * The default of true only stops what is running now; the next startAutoConnect (for example
     * after a disconnect) reconnects again. Passing false blocks reconnection until
     * resumeAutoConnect.
     */
    fun stopScanAndAllConnections(shouldConnectThirdParty: Boolean = true) {
        Timber.i("BLEManager stopScanAndAllConnections $shouldConnectThirdParty")
        // Set at once on the calling thread, so a startAutoConnect running before the posted block
        // sees the new value.
        this.shouldConnectThirdParty = shouldConnectThirdParty
        // Posted rather than run directly, so it runs after work already queued on the main
        // looper.
        thirdPartyTaskHandler.post {
            // Drops pending delayed passes and the 30-second retries scheduled by
            // startAutoConnect.
            thirdPartyTaskHandler.removeCallbacksAndMessages(null)
            bleManager.stopScanning()
            // Cancels auto-connect for each stored device address; types with no stored address
            // are skipped.
            PrefsHelper.getAndPulseOximeterMacAddress()?.let { bleManager.cancelAutoConnectFor(it) }
            PrefsHelper.getBpMacAddress()?.let { bleManager.cancelAutoConnectFor(it) }
            PrefsHelper.getWsMacAddress()?.let { bleManager.cancelAutoConnectFor(it) }
            PrefsHelper.getWeightHesleyMacAddress()?.let { bleManager.cancelAutoConnectFor(it) }
            PrefsHelper.getGlucometerIndieMacAddress()?.let { bleManager.cancelAutoConnectFor(it) }
            PrefsHelper.getIndiePulseOximeterMacAddress()?.let { bleManager.cancelAutoConnectFor(it) }
            PrefsHelper.getWsIndieMacAddress()?.let { bleManager.cancelAutoConnectFor(it) }
            PrefsHelper.getGlucometerOneTouchVerioReflectMacAddress()?.let { bleManager.cancelAutoConnectFor(it) }
            PrefsHelper.getGlucometerAccuchekGuideMacAddress()?.let { bleManager.cancelAutoConnectFor(it) }
            // Needed because a pass removed above never reaches its own reset, which would leave
            // the flag set and block every later startAutoConnect.
            alreadyRunningThirdPartyTask.set(false)
        }
    }

    /**
     * Lifts the block set by stopScanAndAllConnections(false) and starts a new pass.
     */
    fun resumeAutoConnect() {
        Timber.i("BLEManager resumeAutoConnect")
        shouldConnectThirdParty = true;
        startAutoConnect()
    }

    /**
     * Schedules one reconnection pass 3000 ms later over every stored device address, and also
     * runs the Hesley session timeout check right away.
     */
    override fun startAutoConnect() {
        try {
            throw RuntimeException("Test")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Timber.i("BLEManager startAutoConnect shouldConnectThirdParty:$shouldConnectThirdParty")
        // Returns before the flag below is touched, so a blocked call leaves no state behind.
        if (!shouldConnectThirdParty) {
            return
        }
        Timber.i("BLEManager startAutoConnect alreadyRunningThirdPartyTask:${alreadyRunningThirdPartyTask.get()}")
        // getAndSet makes checking and claiming the flag one step: only the caller that changes it
        // from false to true schedules the pass.
        if (alreadyRunningThirdPartyTask.getAndSet(true)) {
            return
        }

        // Can end an idle Hesley kitchen scale session before the pass runs.
        checkHesleyPressButtonDate()

        log("Restarting connection in 3 seconds if needed...")
        // Refreshes the third-party observer so measurements from reconnected devices reach it.
        configureThirdPartyObserverIfNeeded()
        // Each stored device below is handled on its own; a missing address or an unsent-info flag
        // skips only that device.
        thirdPartyTaskHandler.postDelayed({
            Timber.i("BLEManager in startAutoConnect")
            // Connect to already connected wherther it's a Gluco/ pressure / WS.
            PrefsHelper.getAndPulseOximeterMacAddress()?.let { andPulseOximeterMacAddress ->
                val millisPassedSinceLastAndOximeterMeasurement = System.currentTimeMillis() - PrefsHelper.getAndPulseOximeterLastMeasurementTimeMillis()
                // The AnD oximeter is reconnected only if at least 70000 ms have passed since its
                // last stored measurement and its info was sent; for example, a measurement taken
                // 40000 ms ago skips it in this pass.
                Timber.i("BLEManager millisPassedSinceLastAndOximeterMeasurement:$millisPassedSinceLastAndOximeterMeasurement")
                // 70 seconds
                if (millisPassedSinceLastAndOximeterMeasurement >= 70000 && PrefsHelper.isAndPulseOximeterInfoSent()) {
                    val deviceType = anDPulseOximeterManager.bluetoothDevice?.type
                    log("Auto connect $andPulseOximeterMacAddress (AnD Oximeter) device type:$deviceType")
                    // A cached BluetoothDevice reporting DEVICE_TYPE_LE is reconnected directly,
                    // without a new scan.
                    if (anDPulseOximeterManager.bluetoothDevice != null && deviceType != null && deviceType == BluetoothDevice.DEVICE_TYPE_LE) {
                        Timber.i("BLEManager startAutoConnect andPulseOximeter CONNECT")
                        bleManager.autoConnect(andPulseOximeterMacAddress, null, NotificationType.NOTIFICATION, anDPulseOximeterManager.bluetoothDevice)
                    } else {
                        // The product 10 * 10 * 60 * 1000 is 6,000,000 ms.
                        val tenMinutes = 10 * 10 * 60 * 1000L
                        // No cached LE device: a scan by MAC address is started only if none
                        // started within that window, and lastScanStartTime is stamped before
                        // scanning so repeated passes do not start scans back to back.
                        if (System.currentTimeMillis() - anDPulseOximeterManager.lastScanStartTime <= tenMinutes) {
                            Timber.i("BLEManager startAutoConnect andPulseOximeter time didn't pass since the last scan")
                        } else {
                            Timber.i("BLEManager startAutoConnect andPulseOximeter SCAN")
                            Timber.i("BLEManager startAutoConnect andPulseOximeter time passed since the last scan")
                            // We should reset the last slot from the anDPulseOximeterManager so it will start from the beginning
                            anDPulseOximeterManager.lastScanStartTime = System.currentTimeMillis()
                            // On the first report the scan is stopped, the first result is cached
                            // on the manager, and the device is reconnected with it.
                            bleManager.scanPeripherals(EMDevice.AND_PULSE_OXIMETER, andPulseOximeterMacAddress) {
                                bleManager.stopScanning()
                                anDPulseOximeterManager.bluetoothDevice = it.first().peripheral
                                Timber.i("BLEManager startAutoConnect andPulseOximeter discovered:${it.joinToString { it.macAddress }}")
                                bleManager.autoConnect(andPulseOximeterMacAddress, null, NotificationType.NOTIFICATION, anDPulseOximeterManager.bluetoothDevice)
                            }
                        }
                    }
                }
            }
            // For this device and those below, an address with an unsent-info flag is skipped;
            // return@let leaves only the current let block.
            PrefsHelper.getBpMacAddress()?.let { bpMacAddress ->
                if (!PrefsHelper.isBPInfoSent()) {
                    return@let
                }
                log("Auto connect $bpMacAddress (BP)")
                bleManager.autoConnect(bpMacAddress, null)
            }
            PrefsHelper.getWsMacAddress()?.let { wsMacAddress ->
                if (!PrefsHelper.isWSInfoSent()) {
                    return@let
                }
                log("Auto connect $wsMacAddress (WS)")
                bleManager.autoConnect(wsMacAddress, null)
            }
            // The Hesley scale also needs an active kitchen scale session, which isHesleyWSToggled
            // and checkHesleyPressButtonDate control.
            PrefsHelper.getWeightHesleyMacAddress()?.let { wsHesleyMacAddress ->
                if (!PrefsHelper.isHesleyWeightInfoSent() || !PrefsHelper.isHesleyWeightPlaying()) {
                    return@let
                }
                log("Auto connect $wsHesleyMacAddress (WS-Hesley)")
                bleManager.autoConnect(wsHesleyMacAddress, null)
            }
            PrefsHelper.getGlucometerIndieMacAddress()?.let { glucoIndieMacAddress ->
                if (!PrefsHelper.isGlucometerIndieInfoSent()) {
                    return@let
                }
                log("Auto connect $glucoIndieMacAddress (Gluco)")
                bleManager.autoConnect(glucoIndieMacAddress, null)
            }
            PrefsHelper.getIndiePulseOximeterMacAddress()?.let { indiePulseOximeterMacAddress ->
                if (!PrefsHelper.isIndiePulseOximeterInfoSent()) {
                    return@let
                }
                log("Auto connect $indiePulseOximeterMacAddress (SPO2)")
                // This oximeter reconnects with NotificationType.NOTIFICATION, unlike the BP and
                // weight scale calls above, which pass only the address and null.
                bleManager.autoConnect(indiePulseOximeterMacAddress, null, NotificationType.NOTIFICATION)
            }
            PrefsHelper.getWsIndieMacAddress()?.let { wsIndieMacAddress ->
                if (!PrefsHelper.isWSIndieInfoSent()) {
                    return@let
                }
                log("Auto connect $wsIndieMacAddress (WS-Indie)")
                bleManager.autoConnect(wsIndieMacAddress, null)
            }
            PrefsHelper.getGlucometerOneTouchVerioReflectMacAddress()?.let { verioReflectGlucometerAddress ->
                if (!PrefsHelper.isGlucometerOneTouchVerioReflectInfoSent()) {
                    return@let
                }
                log("Auto connect $verioReflectGlucometerAddress (OneTouch Verio Reflect Glucometer)")
                // When the manager says it cannot sync yet, a new full pass is posted 30 seconds
                // later; by then this pass has cleared the flag, so the retry can proceed.
                if (verioReflectGlucometerManager.canSyncAgain()) {
                    bleManager.autoConnect(verioReflectGlucometerAddress, null)
                } else {
                    log("OneTouch Verio Reflect Glucometer can't sync yet, postDelayed")
                    // This retry sits on the same handler, so stopScanAndAllConnections removes it
                    // too.
                    thirdPartyTaskHandler.postDelayed({ startAutoConnect() }, 30_000) // 30 seconds
                }
            }
            PrefsHelper.getGlucometerAccuchekGuideMacAddress()?.let { accuChekUuid ->
                if (!PrefsHelper.isGlucometerAccuchekGuideInfoSent()) {
                    return@let
                }
                log("Auto connect $accuChekUuid (Accu-chek guide Glucometer)")
                if (accuchekGuideGlucometerManager.canSyncAgain()) {
                    // Unlike the other devices, this one reconnects with INDICATION and passes
                    // false as the last argument.
                    bleManager.autoConnect(accuChekUuid, null, NotificationType.INDICATION, null, false)
                } else {
                    log("Accu Chek Guide Glucometer can't sync yet, postDelayed")
                    thirdPartyTaskHandler.postDelayed({ startAutoConnect() }, 30_000) // 30 seconds
                }
            }
            // Ends the pass so the next startAutoConnect can schedule another one.
            alreadyRunningThirdPartyTask.set(false)
        }, 3000)
    }

    /**
     * Ends a Hesley kitchen scale session that has been idle for 30 minutes; for example, last
     * activity at t and a check at t + 31 minutes stops it.
     */
    private fun checkHesleyPressButtonDate() {
        // Press button 30 minutes time out:
        val lastActivity = PrefsHelper.getHesleyWSLastActivity()
        // A null last-activity date means no session is running, so nothing happens.
        if (lastActivity != null &&
            lastActivity.addMinutes(30) < Date()
        ) {
            // The playing flag must be cleared before isHesleyWSToggled runs, because that method
            // reads it to choose the stop path.
            PrefsHelper.setHesleyWeightPlaying(false)
            isHesleyWSToggled()
            Notifications.createTextNotification(
                MyApp.instance,
                "The kitchen scale session has been stopped, because no activity has been detected for the last 30 minutes.",
                false,
                true,
                null,
                Notifications.notificationIdText
            )
        }
    }

    /**
     * Called by the device managers through BLEManagerDelegate, and by didConnect once a known
     * device is connected.
     */
    override fun stopScanning() {
        bleManager.stopScanning()
    }

    /**
     * Logs each comparison, then returns the first peripheral whose address equals macAddress, or
     * null when none matches or macAddress is null.
     */
    override fun getKnownDevice(peripherals: List<ScannedPeripheral>, macAddress: String?): ScannedPeripheral? {
        peripherals.forEach {
            val isMatchWithKnownPeripheral = it.peripheral.address == macAddress
            log("Found peripheral with Identifier: ${it.peripheral.address} -> isMatchWithKnownPeripheral $macAddress: $isMatchWithKnownPeripheral")
        }
        return peripherals.firstOrNull { it.peripheral.address == macAddress }
    }

    /**
     * Asks the type's manager to unpair, then starts a new auto-connect pass for the devices still
     * stored.
     */
    fun forget(device: BLEDevice, onUnpairCompleted: ((success: Boolean) -> Unit)?) {
        log("Forgetting $device...")
        when (device) {
            BLEDevice.BP -> bpManager.forget(onUnpairCompleted)
            BLEDevice.WS -> wsManager.forget(onUnpairCompleted)
            BLEDevice.WS_INDIE -> wsIndieManager.forget(onUnpairCompleted)
            BLEDevice.INDIE_PULSE_OXIMETER -> indiePulseOximeterManager.forget(onUnpairCompleted)
            BLEDevice.AND_PULSE_OXIMETER -> anDPulseOximeterManager.forget(onUnpairCompleted)
            BLEDevice.INDIE_GLUCOMETER -> indieGlucometerManager.forget(onUnpairCompleted)
            BLEDevice.WS_HESLEY -> wsHesleyManager.forget(onUnpairCompleted)
            BLEDevice.ONETOUCH_VERIO_REFLECT_GLUCOMETER -> verioReflectGlucometerManager.forget(onUnpairCompleted)
            BLEDevice.ACCUCHEK_GUIDE_GLUCOMETER -> accuchekGuideGlucometerManager.forget(onUnpairCompleted)
        }
        // Runs right after the manager's forget call returns, without waiting for
        // onUnpairCompleted.
        startAutoConnect()
    }

    /**
     * Broadcasts the connection on EMEventCenter, then either hands it to a known manager or drops
     * it.
     */
    override fun didConnect(peripheral: ConnectedPeripheral) {
        log("Connected to the ${peripheral.peripheral.name}")
        EMEventCenter.shared.post.thirdPartyDidConnect(peripheral.peripheral.name ?: "no name")

        // The manager is resolved from bleManager.connectedPeripheral, not from the argument;
        // scanning stops only once a manager takes the connection.
        getManagerOfConnectedPeripheral()?.let { manager ->
            manager.didConnect(peripheral)
            stopScanning()
            return
        }
        // A peripheral that maps to no device type is disconnected at once.
        bleManager.disconnectPeripheral()
    }

    /**
     * Forwards the disconnect to the manager if one can still be resolved, and always starts a
     * reconnection pass.
     */
    override fun didDisconnect(peripheral: ConnectedPeripheral?) {
        log("${peripheral?.peripheral?.name} disconnected")
        getManagerOfConnectedPeripheral()?.let { manager ->
            manager.didDisconnect(peripheral)
        }
        // Subject to the same gates as any other call, so it does nothing after
        // stopScanAndAllConnections(false).
        startAutoConnect()
    }

    /**
     * Forwarded only when the connected peripheral maps to a manager; otherwise the event is
     * dropped.
     */
    override fun didConnectAndDiscoveredDevice(peripheral: ConnectedPeripheral) {
        Timber.i("BLEManager override didConnectAndDiscoveredDevice")
        getManagerOfConnectedPeripheral()?.let { manager ->
            manager.didConnectAndDiscoveredDevice(peripheral)
        }
    }

    /**
     * Data notifications reach the manager of whichever peripheral the service currently holds as
     * connected.
     */
    override fun didUpdateValue(message: EMMessage) {
        getManagerOfConnectedPeripheral()?.let { manager ->
            manager.didUpdateValue(message)
        }
    }

    /**
     * Decides the device type of the service's connected peripheral, returns that type's manager,
     * or null when none applies, and copies customNameToDeviceToPair into the manager along the
     * way.
     */
    private fun getManagerOfConnectedPeripheral(): EMManagerDelegate? {
        val peripheral = bleManager.connectedPeripheral ?: return null
        Timber.i("BLEManager getManagerOfConnectedPeripheral ${peripheral.macAddress} ${peripheral.scanRecord}")

        // Find the main device info out of the advertisment record
        val device = if (peripheral.scanRecord == null) {
            // Without an advertisement record (for example, after auto-connecting by address), the
            // MAC address is compared with stored addresses in this order and the first match
            // wins.
            when (peripheral.macAddress) {
                PrefsHelper.getWsMacAddress() -> { BLEDevice.WS }
                PrefsHelper.getWsIndieMacAddress() -> { BLEDevice.WS_INDIE }
                PrefsHelper.getIndiePulseOximeterMacAddress() -> { BLEDevice.INDIE_PULSE_OXIMETER }
                PrefsHelper.getBpMacAddress() -> { BLEDevice.BP }
                PrefsHelper.getGlucometerIndieMacAddress() -> { BLEDevice.INDIE_GLUCOMETER }
                PrefsHelper.getWeightHesleyMacAddress() -> { BLEDevice.WS_HESLEY }
                PrefsHelper.getAndPulseOximeterMacAddress() -> { BLEDevice.AND_PULSE_OXIMETER }
                PrefsHelper.getGlucometerOneTouchVerioReflectMacAddress() -> { BLEDevice.ONETOUCH_VERIO_REFLECT_GLUCOMETER }
                PrefsHelper.getGlucometerAccuchekGuideMacAddress() -> { BLEDevice.ACCUCHEK_GUIDE_GLUCOMETER }
                else -> {
                    null
                }
            }
        } else {
            // With a record, the advertised name is checked first, so the Verio Reflect is
            // recognised by name rather than by service UUID.
            val advertisedOneTouchVerioReflectDeviceName = peripheral.scanRecord!!.deviceName
            if (EMDevice.ONETOUCH_VERIO_REFLECT_GLUCOMETER.isDeviceName(advertisedOneTouchVerioReflectDeviceName)) {
                BLEDevice.ONETOUCH_VERIO_REFLECT_GLUCOMETER
            } else {
                // Otherwise the first advertised service UUID decides the type, as in
                // scanAndConnect.
                val primaryService = peripheral.scanRecord!!.serviceUuids?.firstOrNull()?.uuid
                // No advertised UUID means the type cannot be known, so the method returns null
                // before any name is copied.
                if (primaryService == null) {
                    return null;
                } else {
                    Timber.i("BLEManager getManagerOfConnectedPeripheral $primaryService")
                    BLEDevice.init(primaryService)
                }
            }
        }
        // Maps the device type to its manager; an unrecognised type, including null, gives null.
        val manager = when (device) {
            BLEDevice.BP -> { bpManager }
            BLEDevice.WS -> { wsManager }
            BLEDevice.WS_INDIE -> { wsIndieManager }
            BLEDevice.INDIE_PULSE_OXIMETER -> { indiePulseOximeterManager }
            BLEDevice.AND_PULSE_OXIMETER -> { anDPulseOximeterManager }
            BLEDevice.INDIE_GLUCOMETER -> { indieGlucometerManager }
            BLEDevice.WS_HESLEY -> { wsHesleyManager }
            BLEDevice.ONETOUCH_VERIO_REFLECT_GLUCOMETER -> { verioReflectGlucometerManager }
            BLEDevice.ACCUCHEK_GUIDE_GLUCOMETER -> { accuchekGuideGlucometerManager }
            else -> null
        }

        Timber.i("BLEManager getManagerOfConnectedPeripheral $customNameToDeviceToPair ${manager?.javaClass?.name}")
        // A non-null pairing name is written only to managers of the types cast below; for other
        // managers it is left unset.
        customNameToDeviceToPair?.let { customNameToDeviceToPair ->
            (manager as? BloodPressureManager)?.let { it.customNameToDeviceToPair = customNameToDeviceToPair }
            (manager as? WeightScaleManager)?.let { it.customNameToDeviceToPair = customNameToDeviceToPair }
            (manager as? IndieWeightScaleManager)?.let { it.customNameToDeviceToPair = customNameToDeviceToPair }
            (manager as? IndieGlucometerManager)?.let { it.customNameToDeviceToPair = customNameToDeviceToPair }
            (manager as? IndiePulseOximeterManager)?.let { it.customNameToDeviceToPair = customNameToDeviceToPair }
            (manager as? AnDPulseOximeterManager)?.let { it.customNameToDeviceToPair = customNameToDeviceToPair }
            (manager as? VerioReflectManager)?.let { it.customNameToDeviceToPair = customNameToDeviceToPair }
        }
        return manager
    }


    /**
     * Writes under a fixed tag with an emoji prefix; it also serves as the service's logHandler
     * set up in setup.
     */
    override fun log(message: String) {
        logi("BLEManager", "⚡️ $message")
    }

    /**
     * Starts or stops the Hesley kitchen scale session according to the stored playing flag; the
     * early return in the let block leaves the whole method when the scale's info was not sent.
     */
    override fun isHesleyWSToggled() {
        PrefsHelper.getWeightHesleyMacAddress()?.let { wsHesleyMacAddress ->
            if (!PrefsHelper.isHesleyWeightInfoSent()) return
            // Any pending auto-connect for the scale is cancelled first, so both paths start from
            // a known state.
            bleManager.cancelAutoConnectFor(wsHesleyMacAddress)
            // Tells the band communication layer whether a scale session is active.
            BLECommunicationManager.isHesleyScaleRunning(PrefsHelper.isHesleyWeightPlaying())
            // Starting a session pauses band syncing while the scale is used, when a band address
            // is known.
            if (PrefsHelper.isHesleyWeightPlaying()) {
                BLECommunicationManager.remoteDeviceAddress?.let {
                    log("Stop paired band sync ($it)")
                    BLECommunicationManager.toggleBandListener(false)
                }
                // The session start time is saved so checkHesleyPressButtonDate can end the
                // session after 30 idle minutes.
                val lastActivity = Date()
                PrefsHelper.setHesleyWSLastActivity(lastActivity)
                log("Start hesley kitchen scale session at $lastActivity")
                bleManager.autoConnect(wsHesleyMacAddress, null)
            } else {
                // Clearing the last-activity date also makes the timeout check do nothing until a
                // new session starts.
                PrefsHelper.setHesleyWSLastActivity(null)
                log("Stop hesley kitchen scale session")
                // Disconnects whichever peripheral the service holds as connected.
                bleManager.disconnectPeripheral()
                // Band syncing is restored only when a band address is known.
                BLECommunicationManager.remoteDeviceAddress?.let {
                    log("Restart band sync listener ($it)")
                    BLECommunicationManager.toggleBandListener(true)
                }
            }
        }

    }

}
