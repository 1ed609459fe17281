/*
 * Pairs a BLE device in three fragment steps: intro, discovering and success. The device and an
 * optional custom name arrive as intent extras. onCreate decodes them, shows the intro step and
 * stops BLE scanning and all connections, and onDestroy restarts auto-connect. replaceFragment
 * builds each step's fragment and wires its callbacks, so intro moves on to pairing. A pairing
 * failure returns to intro with an error dialog, while a pairing success shows the success step
 * and starts ThirdPartyService three seconds later. After recreation the fragment already in the
 * container is reused and only its callbacks are attached again.
 */
package com.ixrevo.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrevo.constants.extensions.launchActivity
import com.ixrevo.constants.extensions.putObject
import com.ixrevo.managers.ble.BLEManager
import com.ixrevo.managers.ble.Constants.BLEDevice
import com.ixrevo.services.ThirdPartyService
import com.ixrevo.ui.utils.showDialogOK
import com.ixrevo.utils.Resolving
import com.ixrevo.utils.extensions.replaceFragmentSafely
import com.ixrevo.watcher.R
import java.util.Date
import timber.log.Timber

class ThirdPartyPairingActivity : BaseActivity() {

    companion object {

        private const val BDV = "BDV"
        private const val BDC = "BDC"
        private const val LAST_VALUE_DATE_KEY = "lastValueDate"

        /**
         * This intent carries the device and the last value date but no custom name. open carries
         * the device and an optional name but no date, so lastValueDate stays null when the
         * activity is started that way.
         */
        fun createIntent(context: Context, device: BLEDevice, lastValueDate: Date?): Intent {
            return Intent(context, ThirdPartyPairingActivity::class.java)
                .apply {
                    putObject(BDV, device)
                    putExtra(LAST_VALUE_DATE_KEY, lastValueDate)
                }
        }

        @JvmStatic
        fun open(context: Context, device: BLEDevice, customNameToDeviceToPair: String? = null) {
            context.launchActivity<ThirdPartyPairingActivity>(requestCode = -1) {
                putObject(BDV, device)
                customNameToDeviceToPair?.let { putObject(BDC, it) }
            }
        }
    }

    val bleManager by Resolving(BLEManager::class.java)
    private var customNameToDeviceToPair: String? = null
    private var restoredFragment: Fragment? = null

    var device: BLEDevice? = null

    var lastValueDate: Date? = null
        private set


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_third_party_pairing)
        // The device is parsed back from its string extra with Gson. A missing extra gives a null
        // device, and then replaceFragment shows nothing.
        val deviceString = intent.getStringExtra(BDV)
        val deviceType = object : TypeToken<BLEDevice>() {
        }.type
        device = Gson().fromJson<BLEDevice>(deviceString, deviceType)
        // The safe cast leaves lastValueDate null when the extra is absent or is not a Date.
        lastValueDate = intent.getSerializableExtra(LAST_VALUE_DATE_KEY) as? Date
        val objectString = intent.getStringExtra(BDC)
        val collectionType = object : TypeToken<String>() {
        }.type

        // The custom name is stored as a JSON string and parsed the same way. It stays null when
        // open was called without one.
        customNameToDeviceToPair = Gson().fromJson<String?>(objectString, collectionType)
        if (savedInstanceState != null) {
            // On recreation the restored step fragment stays and only its handlers are wired again.
            restoredFragment = supportFragmentManager.findFragmentById(R.id.atpContainer)
            // The step given here only matters if the container held no fragment. In that case
            // restoredFragment is null and a new intro fragment is added. Setup and the BLE stop
            // are skipped on recreation.
            replaceFragment(Step.INTRO)
            return
        }
        setup()
        bleManager.stopScanAndAllConnections()
        Timber.i("ThirdPartyPairingActivity onCreate")
    }

    private fun setup() {
        setInitialFragment();
    }

    private fun setInitialFragment() {
        replaceFragment(Step.INTRO)
    }

    private fun replaceFragment(step: Step) {
        device?.let {
            // A restored fragment takes precedence over building a new one, and the elvis operator
            // then skips step.fragment entirely.
            val fragment = restoredFragment ?: step.fragment(it, customNameToDeviceToPair)
            when (fragment) {
                is ThirdPartyPairingIntroFragment -> fragment.continueHandler = {
                    replaceFragment(Step.PAIRING)
                }
                is ThirdPartyPairingDiscoveringFragment -> {
                    val activity = this@ThirdPartyPairingActivity
                    // The callback argument is an optional error message, and null selects the
                    // generic retry text. The step is reset to intro first, and the dialog is
                    // posted to the main looper. If the activity is already finishing, finish is
                    // called instead of showing the dialog.
                    fragment.paireDidFail = { it ->
                        replaceFragment(Step.INTRO)
                        Handler(Looper.getMainLooper()).post {
                            // Stuff that updates the UI

                            activity.apply {
                                if (isFinishing) {
                                    finish()
                                } else {
                                    it?.let {
                                        showDialogOK(
                                            this@ThirdPartyPairingActivity,
                                            it,
                                            "Error"
                                        ) { _, _ -> }
                                    }
                                        ?: showDialogOK(
                                            this@ThirdPartyPairingActivity,
                                            "An error occurred. Retry pairing, if the problem persists perform the following instructions:\nClose the application Turn off the Bluetooth and turn it back on. Open the application and restart pairing",
                                            "Error"
                                        ) { _, _ -> }
                                }
                            }

                        }
                    }

                    // The success step is shown at once. ThirdPartyService starts after a 3000 ms
                    // delay through the activity captured above.
                    fragment.paireDidSuccess = {
                        replaceFragment(Step.SUCCESS)
                        Handler(Looper.getMainLooper()).postDelayed({
                            ThirdPartyService.start(activity)
                        }, 3000)
                    }
                }
            }

            // Only newly built fragments are put into the container. Clearing restoredFragment
            // afterwards makes every later step build a fresh fragment instead of reusing the old
            // one.
            if (restoredFragment == null) replaceFragmentSafely(fragment, R.id.atpContainer)
            restoredFragment = null

        }
    }

    enum class Step {
        INTRO, PAIRING, SUCCESS;

        /**
         * The custom name is passed only to the discovering fragment, and the intro and success
         * steps get just the device.
         */
        fun fragment(device: BLEDevice, customNameToDeviceToPair: String? = null): Fragment {
            return when (this) {
                INTRO -> ThirdPartyPairingIntroFragment.newInstance(device)
                PAIRING -> ThirdPartyPairingDiscoveringFragment.newInstance(device, customNameToDeviceToPair)
                SUCCESS -> ThirdPartyPairingSuccessFragment.newInstance(device)
            }
        }
    }

    override fun onDestroy() {
        // Auto-connect is restarted before the activity is torn down, undoing the stop made in
        // onCreate, unless the activity is only being recreated.
        if (!isChangingConfigurations) bleManager.startAutoConnect()
        super.onDestroy()
    }
}
