/*
 * Runs the phone-number registration flow and routes the user to the next screen once registration
 * steps finish. On creation, a registered user is sent onward, to the next screen or to the
 * questionnaire. An unregistered user instead gets a base URL, taken from the "selected_env"
 * preference or the production value by default. The phone-entry and code-entry fragments call
 * back through the listener methods, which pass the number or code to RegistrationManager and
 * start an SMS retriever receiver. RegistrationManager answers through the IRegistrationListener
 * callbacks, which are only registered between onResume and onPause. Results from the device
 * connection, questionnaire and preferences screens are routed in onActivityResult, and subclasses
 * supply the questionnaire start and the verification success handling.
 */
package com.ixrevo.ui

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.PersistableBundle
import android.text.method.LinkMovementMethod
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.ixrevo.MyApp
import com.ixrevo.communication.CommunicationManager
import com.ixrevo.configuration.Configuration
import com.ixrevo.configuration.UserConfig
import com.ixrevo.flavorMethods.handleRegistrationState
import com.ixrevo.flavorMethods.handleRegistrationStateFlavor
import com.ixrevo.flavorMethods.openNextScreen
import com.ixrevo.managers.RegistrationManager
import com.ixrevo.network.NetworkManager
import com.ixrevo.receivers.SMSBroadcastReceiverRetrieverAPI
import com.ixrevo.smokebeat.databinding.ActivityRegistrationBinding
import com.ixrevo.utils.GeneralUtils
import com.ixrevo.utils.VerifyCodeFragment
import com.ixrevo.watcher.R
import ixrevo.com.comutils.bluetooth.extensions.registerLocalContextNotExportedReceiver
import ixrevo.com.comutils.bluetooth.preferences.GeneralSharedPreferences
import ixrevo.com.comutils.extensions.logi
import ixrevo.com.comutils.extensions.logw
import ixrevo.com.comutils.extensions.shortToast

abstract class ActivityRegistrationBase : BaseActivity(),
    InsertPhoneFragment.OnFragmentInteractionListener,
    VerifyCodeFragment.OnFragmentInteractionListener,
    RegistrationManager.IRegistrationListener {

    /**
     * Assigned in onCreate from the inflated layout, so it must not be read before onCreate has
     * set the content view.
     */
    lateinit var binding : ActivityRegistrationBinding
    private var clickCount = 0
    /**
     * Counts taps on the logo: the 5th tap turns data logging off, and the 10th turns it back on
     * and resets the count to 0, so the cycle repeats every ten taps.
     */
    var logoClickCounter = 0
    private var smsBroadcastReceiver: SMSBroadcastReceiverRetrieverAPI?=null
    /**
     * Restored from saved state first, then from the stored user phone number if still empty, and
     * replaced whenever a registration request is sent.
     */
    var phoneNumber = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Routing a registered user onward does not return early, so the rest of onCreate still
        // inflates the layout and wires the listeners.
        if (Configuration.getInstance().userConfig.isRegistered) {
            if (Configuration.getInstance().userConfig.isUserDataStored) {
                openNextScreen(this)
            } else {
                startQuestioner()   //Handled in flavor specific sub activity
            }
        } else {
            // An empty value means no environment was picked, so the production URL is used; in
            // both branches the same URL goes to the user config and to NetworkManager so they
            // stay consistent.
            val selectedEnv = getSharedPreferences("safebeing", 0).getString("selected_env", "")!!
            if (selectedEnv.isEmpty()) {
                Configuration.getInstance().userConfig.storeBaseUrl(getString(R.string.prod_env))
                NetworkManager.getInstance().setBaseUrl(getString(R.string.prod_env))
            } else {
                Configuration.getInstance().userConfig.storeBaseUrl(selectedEnv)
                NetworkManager.getInstance().setBaseUrl(selectedEnv)
            }
        }
        // A number saved across recreation wins; if it was saved as empty, the stored user phone
        // number is used instead.
        if (savedInstanceState != null) {
            phoneNumber = savedInstanceState.getString(PHONE_NUMBER) ?: ""
        }
        if (phoneNumber.isEmpty()) {
            phoneNumber = Configuration.getInstance().userConfig.userPhoneNumber
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_registration)
        // Lets links inside these text views respond to taps.
        binding.termsAndConditionsLink.movementMethod = LinkMovementMethod.getInstance()
        binding.privacyPolicyLink.movementMethod = LinkMovementMethod.getInstance()
        callPermissions()

        binding.appLogo.setOnClickListener {
            logoClickCounter ++
            if (logoClickCounter == 5) {
                GeneralSharedPreferences.getInstance().isDataLogEnabled = false
                shortToast(getString(R.string.logs_disabled))
            } else if (logoClickCounter == 10) {
                logoClickCounter = 0
                GeneralSharedPreferences.getInstance().isDataLogEnabled = true
                shortToast(getString(R.string.logs_enabled))

            }

        }

    }

    override fun onResume() {
        super.onResume()
        // Registration state is re-evaluated on every resume, and the listener is added here and
        // removed in onPause, so RegistrationManager callbacks only reach a visible activity.
        handleRegistrationStateFlavor(this)
        RegistrationManager.registerListener(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(PHONE_NUMBER, phoneNumber)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        outState.putString(PHONE_NUMBER, phoneNumber)
    }

    override fun onPause() {
        super.onPause()
        // Clearing the field after unregistering keeps startSMSListner from unregistering the same
        // receiver a second time.
        smsBroadcastReceiver?.let {
            unregisterReceiver(it)
        }
        smsBroadcastReceiver = null
        RegistrationManager.unregisterListener(this)
    }

    /**
     * Transitions are set up on the fragment before the replace is committed, and the new fragment
     * is tagged "current" in fragment_container.
     */
    fun replaceFragmentWith(fragment: Fragment, isReversed: Boolean) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        setupTransition(fragment, isReversed)
        transaction.replace(R.id.fragment_container, fragment, "current").commit()
    }

    override fun sendRegistrationRequest(number: String) {
        sendRegistration(number)
    }

    /**
     * The number is kept for state saving, and the SMS receiver is registered before the request
     * is sent, so it is already listening when the code message can arrive.
     */
    private fun sendRegistration(number: String) {
        phoneNumber = number
        startSMSListner()
        RegistrationManager.sendRegistrationRequest(number)
    }

    /**
     * "resend_code" resets to phone entry, "verify_code" requires non-null data because of the
     * non-null assertion, and any other action is ignored.
     */
    override fun sendVerificationRequest(action: String, data: String?) {
        if (action == "resend_code") {
            goBackToRegistration()
        } else if (action == "verify_code") {
            sendOTPVerification(data!!)
        }
    }

    private fun sendOTPVerification(otp: String) {
        RegistrationManager.sendOTPVerificationRequest(otp)
    }

    abstract override fun onVerificationSuccess()

    override fun onVerificationFail(errorCode: Int, errMessage: String) { logw(TAG, "onVerificationFail $errMessage") }

    /**
     * Storing UNREGISTERED before calling the state handler makes the handler act on the
     * unregistered state.
     */
    private fun goBackToRegistration() {
        Configuration.getInstance().userConfig.storeRegistrationState(UserConfig.UNREGISTERED)
        handleRegistrationState(this)
    }

    /**
     * Only success of the retriever start is logged. Any previous receiver is unregistered before
     * a new one is registered, so repeated calls leave a single registration.
     */
    fun startSMSListner() {
        val client = SmsRetriever.getClient(this)
        val task = client.startSmsRetriever()
        task.addOnSuccessListener {
            logi(TAG, "Sms retriever success")
        }
        smsBroadcastReceiver?.let {
            unregisterReceiver(it)
        }
        val broadcastreceiver = SMSBroadcastReceiverRetrieverAPI()
        registerLocalContextNotExportedReceiver(this, broadcastreceiver, intentFilter)
        smsBroadcastReceiver = broadcastreceiver
    }

    /**
     * Builds a fresh filter for the SMS retrieved action on each access.
     */
    private val intentFilter: IntentFilter
        get() = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)

    /**
     * Advances the flow according to whatever registration state is now stored.
     */
    override fun onPhoneNumberSendSuccess() {
        handleRegistrationState(this)
    }

    override fun onPhoneNumberSendFail(errorCode: Int, errMessage: String) {
        logw(TAG, "onPhoneNumberSendFail $errMessage")
    }

    /**
     * Launched for result with CONNECT_WATCH, so its outcome is handled in onActivityResult.
     */
    open fun startDeviceSelection() {
        val newIntent = Intent(this, DeviceConnectionActivity::class.java)
        this.startActivityForResult(newIntent, CONNECT_WATCH)
    }

    /**
     * Finishing removes the registration screen from the back stack once the main screen opens.
     */
    fun startMainActivity(firstTime: Boolean = false) {
        val newIntent = Intent(this, MainActivityNew::class.java)
        this.startActivity(newIntent)
        finish()
    }

    abstract fun startQuestioner()

    /**
     * Only RESULT_OK results are routed by request code; codes not listed under that branch do
     * nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                CONNECT_WATCH -> {
                    (MyApp.instance as MyApp).onRegistered()
                    if (Configuration.getInstance().userConfig.isUserDataStored) {
                        startMainActivity(true)
                    } else {
                        startQuestioner()
                    }
                }
                QUESTIONS -> {
                    if (resultCode == Activity.RESULT_OK) {
                        if (!CommunicationManager.getInstance().isCommunicationDefined()) {
                            startMainActivity(true)
                        } else {
                            startMainActivity()
                        }
                    }
                }
                SMOKE_PREFS -> {
                    if (CommunicationManager.getInstance().isCommunicationDefined()) {
                        startMainActivity(true)
                    } else {
                        startMainActivity(true)
                    }
                }
            }
        } else {
            // A non-OK result finishes this activity, e.g. cancelling device connection. The one
            // exception is a battery optimizations request returning while the app is already
            // whitelisted.
            if (requestCode == PermissionsActivity.batteryOptimizationsRequestCode && GeneralUtils.isAppWhitelisted(this)) {
                // Work ok, continue
            } else {
                finish()
            }
        }
    }

    companion object {
        private const val TAG = "ActivityRegistration"
        private const val SMS_PERMISSION_REQ = 1111
        /**
         * Public request codes so subclasses and launched screens can match results here.
         */
        const val CONNECT_WATCH = 3333
        const val QUESTIONS = 3334
        const val SMOKE_PREFS = 3335
        /**
         * Bundle key used for both saving and restoring phoneNumber.
         */
        private const val PHONE_NUMBER = "phone_number"
    }
}
