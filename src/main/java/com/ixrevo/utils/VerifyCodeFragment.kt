/*
 * Collects a four-character SMS verification code and forwards it to the hosting activity, which
 * onAttach requires to implement OnFragmentInteractionListener. Each onResume registers a receiver
 * that copies an incoming OTP into the input and a text watcher that submits the code at four
 * characters, and onPause removes both. Results return through RegistrationManager, and failures
 * show as a field error and a dialog.
 */
package com.ixrevo.utils

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ixrevo.managers.RegistrationManager
import com.ixrevo.receivers.SMSBroadcastReceiverRetrieverAPI
import com.ixrevo.smokebeat.databinding.FragmentVerifyCodeBinding
import com.ixrevo.watcher.R
import ixrevo.com.comutils.extensions.executeOnUiThread
import ixrevo.com.comutils.extensions.hideSoftKeyboard

/**
 * Argument key under which newInstance stores the phone number that onResume reads back.
 */
private const val PHONE_NUMBER = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [VerifyCodeFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class VerifyCodeFragment : Fragment(), RegistrationManager.IRegistrationListener {
    private var storedNumber: String? = null
    private var verificationCode: String? = null
    private var listener: OnFragmentInteractionListener? = null
    private var broadcastReceiver: BroadcastReceiver? = null
    private var textWatcher: TextWatcher? = null
    lateinit var binding: FragmentVerifyCodeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVerifyCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        arguments?.let {
            storedNumber = it.getString(PHONE_NUMBER)
            binding.weSendMsg.setText(getString(R.string.sms_message, storedNumber.toString()))
        }

        binding.resendCode.setOnClickListener {
            listener?.sendVerificationRequest(RESEND_CODE, storedNumber)
        }

        // A new receiver is built on each resume, since onPause unregistered and cleared the
        // previous one.
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == SMSBroadcastReceiverRetrieverAPI.OTP_RECEIVED_ACTION) {
                    // Setting the text fires the text watcher below, so a four-character OTP from
                    // the receiver is submitted without a tap.
                    binding.otpCode.setText(intent.getStringExtra(SMSBroadcastReceiverRetrieverAPI.OTP_CODE))
                }
            }
        }

        ContextCompat.registerReceiver(requireContext(),
            broadcastReceiver!!,
            IntentFilter(SMSBroadcastReceiverRetrieverAPI.OTP_RECEIVED_ACTION),
            ContextCompat.RECEIVER_NOT_EXPORTED)

        textWatcher = object : TextWatcher {
            // Cleared after a send and set again by any later change that does not send, so one
            // edit submits at most once.
            var shouldSend = true

            override fun afterTextChanged(p0: Editable?) {
                when {
                    p0 != null -> {
                        // Example: typing the fourth digit of 1234 sends once, and deleting a
                        // digit re-arms the watcher. The shared isInVerification flag set here
                        // also blocks a send while it stays true.
                        if (p0.length == 4 && shouldSend && !RegistrationManager.isInVerification) {
                            RegistrationManager.isInVerification = true
                            shouldSend = false
                            activity?.hideSoftKeyboard()
                            // The send string is shown in the error slot as a status note until
                            // the next non-sending change clears it.
                            binding.registrationOtpInputLayout.error = getString(R.string.send)
                            listener?.sendVerificationRequest(VERIFY_CODE, p0.toString())
                        } else {
                            shouldSend = true
                            binding.registrationOtpInputLayout.error = null
                        }
                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        }.also { binding.otpCode.addTextChangedListener(it) }
    }

    override fun onPause() {
        super.onPause()
        // Removing and nulling both registrations mirrors onResume, so repeated resumes do not
        // stack watchers or receivers.
        textWatcher?.let {
            binding.otpCode.removeTextChangedListener(it)
            textWatcher = null
        }
        broadcastReceiver?.let {
            requireContext().unregisterReceiver(it)
            broadcastReceiver = null
        }
    }

    override fun onVerificationSuccess() {

    }

    override fun onVerificationFail(errorCode: Int, errMessage: String) {
        // View and dialog work is handed to executeOnUiThread rather than run directly on the
        // calling thread.
        executeOnUiThread {
            binding.registrationOtpInputLayout.error = errMessage
            // The message appears both under the input and in a dialog whose single OK button only
            // dismisses it.
            val builder: AlertDialog = AlertDialog.Builder(context, R.style.MyDialogTheme).create()
            builder.setTitle(R.string.app_name)
            builder.setMessage(errMessage)
            builder.setIcon(R.drawable.ic_launcher)
            builder.setButton(AlertDialog.BUTTON_POSITIVE, "OK") { dialog, i -> dialog.dismiss() }
            builder.show()
        }
    }

    override fun onPhoneNumberSendSuccess() {

    }

    override fun onPhoneNumberSendFail(errorCode: Int, errMessage: String) {

    }

    companion object {
        const val RESEND_CODE = "resend_code"
        const val VERIFY_CODE = "verify_code"

        @JvmStatic
        fun newInstance(phoneNumber: String = "", param2: String = "") =
            VerifyCodeFragment().apply {
                arguments = Bundle().apply {
                    putString(PHONE_NUMBER, phoneNumber)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    interface OnFragmentInteractionListener {
        fun sendVerificationRequest(action: String, data: String?)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host without the listener interface throws at once. Otherwise the
        // fragment stays among RegistrationManager's listeners until onDetach.
        if (context is OnFragmentInteractionListener) {
            listener = context
            RegistrationManager.registerListener(this)
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        // Leaves RegistrationManager so that results no longer reach a detached fragment.
        RegistrationManager.unregisterListener(this)
    }
}
