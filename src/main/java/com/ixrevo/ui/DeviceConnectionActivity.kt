/*
 * Hosts the device pairing flow as a three-state machine (SELECT, BAND, WEAR), with one fragment
 * per state in a single container. Selection callbacks switch state through handleFragment. A
 * cancel from a connection fragment goes back to selection, while a cancel on the selection screen
 * offers to continue without a band. onConnected returns RESULT_OK and finishes. The state string
 * is saved in the instance bundle so that a recreated activity agrees with the fragment the
 * fragment manager restores.
 */
package com.ixrevo.ui

import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.ixrevo.MyApp
import com.ixrevo.enums.BandVersion
import com.ixrevo.managers.EventManager
import com.ixrevo.watcher.R

import java.util.Calendar

import kotlin.annotation.AnnotationRetention

import ixrevo.com.comutils.extensions.fail
import ixrevo.com.comutils.logger.Logger

import timber.log.Timber

class DeviceConnectionActivity : BaseActivity(), SelectDeviceFragment.OnFragmentInteractionListener, ConnectionFragment.OnFragmentInteractionListener {

    override fun onWearDeviceSelected() {
        handleFragment(WEAR)
    }

    override fun onSmartbandSelected(version: BandVersion) {
        handleFragment(BAND, false, version)
    }

    override fun onCancel() {
        // On the selection screen, cancelling means going on without a band. OK records a "Band
        // not paired" event and then completes through onConnected, so the caller still receives
        // RESULT_OK.
        if (currentState == SELECT) {
            AlertDialog.Builder(this).run {
                setTitle(R.string.app_name)
                setMessage(R.string.wear_text)
                setNegativeButton(android.R.string.cancel) { di, i -> di.dismiss() }
                setPositiveButton(android.R.string.ok) { di, i ->
                    EventManager.getInstance().apply {
                        insertEventAndSendToServer("Band not paired",
                                Calendar.getInstance().timeInMillis, "User start safebeing without band")
                    }
                    onConnected()
                    di.dismiss()
                }
                show()
            }
            return
        }

        // From BAND or WEAR, cancelling goes back to selection with goBack set to true.
        handleFragment(SELECT, true)
    }

    override fun onConnected() {
        Timber.i("DeviceConnectionActivity onConnected")
        setResult(RESULT_OK)
        // callingActivity is null when the activity was started without a result request, and only
        // then does it start the server sync itself.
        if (callingActivity == null) (MyApp.instance as MyApp).syncWithServer()
        finish()
    }

    override fun onStart() {
        super.onStart()
        Timber.i("DeviceConnectionActivity onStart")
    }

    @CurrentState
    private var currentState: String = SELECT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.i("DeviceConnectionActivity onCreate")
        setContentView(R.layout.connect_device_activity)
        // A fresh start shows the selection screen; a recreation keeps the restored fragment and state.
        if (savedInstanceState == null) handleFragment(currentState)
        else currentState = savedInstanceState.getString(STATE_KEY) ?: SELECT
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_KEY, currentState)
    }

    /**
     * version is only used for BAND and defaults to V1. fragment must be assigned in every branch,
     * so for this to compile, fail has to never return.
     */
    private fun handleFragment(@CurrentState state: String, goBack: Boolean = false, version: BandVersion = BandVersion.V1) {
        currentState = state
        val fragment: Fragment
        when (state) {
            SELECT -> {
                fragment = SelectDeviceFragment.newInstance()
            }
            BAND -> {
                fragment = BandConnectionFragment.newInstance(version)
                Timber.i("DeviceConnectionActivity handleFragment BandConnectionFragment.newInstance()")
            }
            WEAR -> {
                fragment = ConnectWatchFragment.newInstance()
            }
            else -> fail(TAG, "wrong fragment index")
        }

        supportFragmentManager.beginTransaction().apply {
            setupTransition(fragment, goBack)
            // The fixed tag "current" lets onBackPressed find whichever fragment is showing.
            replace(R.id.device_select_frame_container, fragment, "current").commit()
        }
    }

    override fun onBackPressed() {
        currentState.let {
            // Yes cancels through the fragment, which calls onCancel and so returns to selection.
            // Back on the selection screen closes the activity.
            if (currentState == BAND || currentState == WEAR) {
                android.app.AlertDialog.Builder(this)
                    .setNegativeButton(R.string.no) { di, i -> di.dismiss() }
                    .setPositiveButton(R.string.yes) { di, i ->
                        val fragment: Fragment?
                        fragment = supportFragmentManager.findFragmentByTag("current")
                        if (fragment is ConnectionFragment) {
                            Logger.d(TAG, "User Canceled band connection")
                            fragment.onCancelConnectionProcess()
                        }
                    }
                    .setCancelable(true)
                    .setMessage(R.string.cancel_connection)
                    .show()
            }
            else if (currentState == SELECT) finish()
        }
    }


    /**
     * With SOURCE retention the annotation is dropped at compile time, so nothing checks state
     * values at runtime.
     */
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    annotation class CurrentState

    companion object {

        const val TAG = "DeviceConnectionActivity"

        const val SKIP_INTRODUCTION = "skip_intro"
        const val WEAR = "wear"
        const val BAND = "band"
        const val SELECT = "SELECT"
        private const val STATE_KEY = "current_state"
    }
}
