/*
 * Runs a band Wi-Fi task as an activity started for a result, swapping fragments into one
 * container according to the chosen Flow. open puts the flow, the profile name and an optional
 * patient ID into the intent, and setup reads them back with Gson. setup then waits until the EM
 * BLE manager's peripheral-exists LiveData reports false, and only then shows the discover
 * fragment and starts watching for disconnects. When the discover fragment completes, its callback
 * moves on, per flow, to a Wi-Fi list, a configuration fragment or an info fragment, or it returns
 * a result code. The general BLE manager is stopped in onCreate, then set up again and resumed for
 * auto-connect in onDestroy.
 */
package com.ixrevo.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrevo.constants.extensions.putObject
import com.ixrevo.constants.extensions.returnDataAndFinish
import com.ixrevo.enums.DesiredBandConnectivityState
import com.ixrevo.managers.ble.BLEManager
import com.ixrevo.managers.ble.coreBLE.EMBLEManager
import com.ixrevo.managers.bleManager.CoreBLE.EMDevice
import com.ixrevo.services.bluetoothManager.constants.ixrevo2
import com.ixrevo.smokebeat.databinding.ActivityBandWifiMainBinding
import com.ixrevo.utils.Resolving
import com.ixrevo.utils.extensions.replaceFragment
import com.ixrevo.watcher.R
import timber.log.Timber

class BandWifiMainActivity : BaseActivity() {
    lateinit var binding: ActivityBandWifiMainBinding
    lateinit var observer: (Boolean) -> Unit
    private var patientID: Long? = null
    private var profileName: String? = null
    private lateinit var selectedFlow: Flow
    private val emBLEManagerService by lazy { EMBLEManager.shared(this) }
    /**
     * The first disconnect event that passes the name check is swallowed. Nothing sets this back
     * to true, so that happens only once per activity instance.
     */
    private var isFirstCalled = true
    /**
     * scanAgainHandler sets this to false, so the next qualifying disconnect after a rescan shows
     * no dialog. That event sets it back to true.
     */
    private var isDisplayingDisconnectAlert = true
    val bleManager by Resolving(BLEManager::class.java)
    companion object {
        const val EM = "EM"
        const val REQUEST_CODE = 232

        private const val BWMPF = "BWMPF"
        private const val BWMPD = "BWMPD"
        private const val BWMPN = "BWMPN"

        @JvmStatic
        fun open(context: Context, profileName: String?, flow: Flow, patientID: Long?) {
            (context as Activity).apply {
                val intent = Intent(this, BandWifiMainActivity::class.java).apply {
                    // With CLEAR_TOP and SINGLE_TOP, an existing instance of this activity is
                    // brought forward and any activities above it are cleared, instead of stacking
                    // a second instance.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                intent.putObject(BWMPF, flow)
                intent.putObject(BWMPN, profileName ?: "")
                // When patientID is null no extra is written, so getStringExtra returns null in
                // setup. Gson.fromJson on a null string returns null, so patientID stays null.
                if (patientID != null) intent.putObject(BWMPD, patientID)
                // The caller receives the outcome in onActivityResult under REQUEST_CODE, with the
                // result codes chosen in setMainFragment.
                startActivityForResult(
                    intent,
                    REQUEST_CODE,
                    null
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_band_wifi_main)
        setUpToolbar(binding.toolbar, showTitle = false)
        // The general BLE manager drops its scan and connections here so the EM manager can work
        // with the band alone while this screen is open.
        bleManager.stopScanAndAllConnections(false)
        setup()
    }

    /**
     * Undoes onCreate in reverse. The EM peripheral is released and scanning stops before the
     * general manager is set up again and resumes auto-connect.
     */
    override fun onDestroy() {
        stopBLE()
        bleManager.setup()
        bleManager.resumeAutoConnect()
        super.onDestroy()
    }

    private fun setup() {
        emBLEManagerService.apply {
            val livedata = onPeripheralExistsLiveData
            // The lambda is kept in a field so it can remove itself. It does so on the first false
            // value, so setMainFragment and setObservers run once per registration, and any true
            // value is ignored.
            observer = { bool ->
                if (!bool) {
                    this@BandWifiMainActivity.let {
                        livedata.removeObserver(it.observer)
                        it.setMainFragment()
                        it.setObservers()
                    }
                }
            }
            livedata.observe(this@BandWifiMainActivity, observer)
        }
        // selectedFlow is assigned after observe is called. This is fine because LiveData delivers
        // to a lifecycle-bound observer only once the activity is at least STARTED, so the
        // observer cannot read the lateinit field during onCreate.
        selectedFlow = Gson().fromJson(
            intent.getStringExtra(
                BWMPF
            ), object : TypeToken<Flow>() {}.type
        )
        patientID = Gson().fromJson(
            intent.getStringExtra(
                BWMPD
            ), object : TypeToken<Long>() {}.type
        )
        profileName = Gson().fromJson(
            intent.getStringExtra(
                BWMPN
            ), object : TypeToken<String>() {}.type
        )
        Timber.i("BandWifiMainActivity setup selectedFlow: ${selectedFlow.name}")
    }

    private fun setObservers() {
        emBLEManagerService.apply {
            // Only disconnects from band names in ixrevo2.deviceNames count, and only while
            // shouldTryAgain is false.
            onDisconnectPeripheral.observe(this@BandWifiMainActivity, { connectedPeripheralPair ->
                if ((EMDevice.ixrevo2.deviceNames.contains(connectedPeripheralPair?.peripheral?.name))
                    && !shouldTryAgain
                ) {
                    // The first disconnect event is ignored.
                    if (isFirstCalled) isFirstCalled = false else {
                        Timber.i("BandWifiMainActivity howDialog isDisplayingDisconnectAlert:$isDisplayingDisconnectAlert")
                        // When the flag was cleared by a rescan, no dialog is shown and the flag
                        // is re-armed instead. OK restarts at the discover fragment and No leaves
                        // the current fragment in place.
                        if (isDisplayingDisconnectAlert) {
                            this@BandWifiMainActivity.showDialog(
                                "Oops...",
                                "Band disconnect, please try again",
                                DialogInterface.OnClickListener { _, _ ->
                                    setMainFragment()
                                },
                                DialogInterface.OnClickListener { _, _ -> },
                                getString(android.R.string.ok),
                                getString(android.R.string.no),
                                false
                            )
                        } else isDisplayingDisconnectAlert = true
                    }
                }
            })
        }
    }

    /**
     * Profile creation, band configuration and device info need a band that is already in Wi-Fi
     * mode, while pairing and AWS connect ask the band to switch. The when is exhaustive, so a new
     * Flow value will not compile until it is mapped here.
     */
    private fun getDesiredBandConnectivityState(): DesiredBandConnectivityState = when (selectedFlow) {
            Flow.PROFILE_CREATION -> DesiredBandConnectivityState.MUST_ALREADY_BE_IN_WIFI_MODE
            Flow.PATIENT_PAIRING -> DesiredBandConnectivityState.SHOULD_CHANGE_TO_WIFI
            Flow.BAND_CONFIGURATION -> DesiredBandConnectivityState.MUST_ALREADY_BE_IN_WIFI_MODE
            Flow.DEVICE_INFO -> DesiredBandConnectivityState.MUST_ALREADY_BE_IN_WIFI_MODE
            Flow.AWS_CONNECT -> DesiredBandConnectivityState.SHOULD_CHANGE_TO_WIFI
        }

    fun setMainFragment() {
        Timber.i("BandWifiMainActivity setMainFragment")
        // isOnlyAWSConnection is true only for AWS_CONNECT. patientID may be null when open was
        // called without one.
        BandWifiDiscoverFragment.newInstance(

            pairPatientID =  patientID,
            desiredBandConnectivityState = getDesiredBandConnectivityState(),
            isOnlyAWSConnection = selectedFlow == Flow.AWS_CONNECT
        ).apply {
            // For the three fragment flows, didDone false closes the activity with finish, without
            // going through returnDataAndFinish.
            didDoneHandler = { didDone, serialNB, firmwareRevision, manufacturerName, hardwareRevision, modelNB, connectivityMode  ->
                when (selectedFlow) {
                    Flow.PROFILE_CREATION -> {
                        if (didDone) {
                            setScannedWIFIListFragment(
                                profileName = profileName ?: "",
                                bandVersion = firmwareRevision
                            )
                        } else finish()
                    }
                    Flow.BAND_CONFIGURATION -> {
                        if (didDone) {
                           setBandConfigurationFragment()
                        } else finish()
                    }
                    Flow.DEVICE_INFO -> {
                        if (didDone) {
                            setBandInfoFragment(
                                serialNB,
                                firmwareRevision,
                                manufacturerName,
                                hardwareRevision,
                                modelNB,
                                connectivityMode
                            )
                        } else finish()
                    }
                    // These two flows end here. AWS_CONNECT success returns RESULT_FIRST_USER,
                    // PATIENT_PAIRING success returns RESULT_OK, and a failure in either returns
                    // RESULT_CANCELED. For example, a done pairing run yields RESULT_OK.
                    Flow.PATIENT_PAIRING,
                    Flow.AWS_CONNECT -> returnDataAndFinish(if (didDone) if (selectedFlow == Flow.AWS_CONNECT) Activity.RESULT_FIRST_USER else Activity.RESULT_OK else Activity.RESULT_CANCELED)
                }
            }
            updateFragmentTo(this)
        }
    }

    private fun setBandConfigurationFragment() {
        BandWifiConfigurationFragment.newInstance().let {
            updateFragmentTo(it)
        }
    }

    private fun setScannedWIFIListFragment(profileName: String, bandVersion: String) {
        Timber.i("BandWifiMainActivity setScannedWIFIListFragment")
        BandScannedWifiListFragment.newInstance(
            profileName, bandVersion
        ).apply {
            // Scanning again goes back to the discover fragment and suppresses the next disconnect
            // dialog, using isDisplayingDisconnectAlert.
            scanAgainHandler = {
                isDisplayingDisconnectAlert = false
                setMainFragment()
            }
            // Once the Wi-Fi list reports completion, the activity ends through
            // returnDataAndFinish with its default arguments.
            didDone = {
                returnDataAndFinish()
            }
            updateFragmentTo(this)
        }
    }

    private fun setBandInfoFragment(
        serialNB: String,
        firmwareRevision: String,
        manufacturerName: String,
        hardwareRevision: String,
        modelNB: String,
        connectivityMode: String
    ) {
        BandV2InfoViewFragment.newInstance().apply {
            // The six band strings from the discover callback are copied into the matching
            // view-model fields before the fragment is placed in the container.
            viewModel.apply {
                this.serialNB.value = serialNB
                this.firmwareRevision.value = firmwareRevision
                this.manufacturerName.value = manufacturerName
                this.hardwareRevision.value = hardwareRevision
                this.modelNB.value = modelNB
                this.connectivityMode.value = connectivityMode
            }
            updateFragmentTo(this)
        }
    }

    /**
     * Every step uses the single containerFragment frame, so each call replaces whichever fragment
     * was shown before.
     */
    private fun updateFragmentTo(fragment: Fragment) = replaceFragment(
        fragment = fragment,
        frameId = R.id.containerFragment
    )

    private fun stopBLE() { EMBLEManager.shared(this).disconnectPeripheral(); EMBLEManager.shared(this).stopScanning() }

    /**
     * open passes this value, and it decides the desired connectivity state, the next fragment
     * after discovery and the result code returned.
     */
    enum class Flow {
        PROFILE_CREATION,
        BAND_CONFIGURATION,
        PATIENT_PAIRING,
        DEVICE_INFO,
        AWS_CONNECT
    }
}
