/*
 * Shows a phone-number login screen with an optional environment picker. onViewCreated reads a
 * JSON list of EnvironmentData from the "env" preference, sorts it by order and shows it in a
 * spinner. Picking an item stores its path under "selected_env" and sets
 * RegistrationManager.baseURL. sendRequest refills RegistrationManager.locationsQueue with the
 * other environments, joins the country code to the typed digits and checks the result with
 * validateCredentials before passing it to the host activity. registrationListenerLocal is
 * registered from onAttach to onDetach; it re-enables the login button on each send result and
 * forwards that result to a RegistrationListener.
 */
package com.ixrevo.ui

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.ixrevo.listeners.RegistrationListener
import com.ixrevo.managers.RegistrationManager
import com.ixrevo.network.EnvironmentData
import com.ixrevo.smokebeat.databinding.FragmentIncertPhoneBinding
import com.ixrevo.utils.extensions.isCaretakerFlavor
import com.ixrevo.utils.extensions.isPatientFlavor
import com.ixrevo.utils.extensions.setGone
import com.ixrevo.watcher.R
import ixrevo.com.comutils.extensions.hideSoftKeyboard
import ixrevo.com.comutils.extensions.logi
import ixrevo.com.comutils.logger.Logger
import java.util.regex.Pattern

/**
 * Bundle key under which newInstance stores the phone number that onResume reads back.
 */
private const val PHONE_NUMBER = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [InsertPhoneFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class InsertPhoneFragment : Fragment() {

    /**
     * Number read from the arguments in onResume; it still holds the country code, which is
     * stripped only for display.
     */
    private var storedNumber: String? = null
    private var param2: String? = null
    /**
     * The host activity, set in onAttach and cleared in onDetach; sendRequest hands a valid number
     * to it.
     */
    private var listener: OnFragmentInteractionListener? = null
    /**
     * Created in onAttach; registrationListenerLocal forwards send results to it, so those
     * callbacks rely on onAttach having run.
     */
    private lateinit var registrationListener: RegistrationListener
    /**
     * Assigned in onCreateView; every other method that touches views assumes it is already set.
     */
    lateinit var binding: FragmentIncertPhoneBinding

    /**
     * Optional callback set by the owner; in the caretaker flavor, tapping the HUB text passes it
     * the current sorted environment list.
     */
    var loginAsHUBDidClickHandler: ((env: List<EnvironmentData>) -> Unit)? = null

    /**
     * Lazy, so requireContext runs only on first use, by which point the fragment is attached.
     */
    val sharedPreferences: SharedPreferences by lazy {
        requireContext().getSharedPreferences("safebeing", Context.MODE_PRIVATE)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment manager adds the returned root view itself.
        binding = FragmentIncertPhoneBinding.inflate(inflater, container, false)

        return binding.root
    }
    /**
     * Filled in onViewCreated and sorted by order when non-empty; sendRequest filters it to build
     * the locations queue.
     */
    private var env: MutableList<EnvironmentData> = mutableListOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or empty "env" value gives an empty list with no parse attempt.
        val environmentRawData = sharedPreferences.getString("env", "")
        Logger.d(TAG, "onViewCreated $environmentRawData")
        env = if (environmentRawData.isNullOrEmpty()) {
            mutableListOf()
        } else {
            val gsonBuilder = GsonBuilder().serializeNulls().create()
            // The anonymous TypeToken keeps the generic type List<EnvironmentData>, so Gson builds
            // EnvironmentData elements instead of generic maps.
            val listType = object : TypeToken<List<EnvironmentData>>() {}.type
            gsonBuilder.fromJson<List<EnvironmentData>>(environmentRawData, listType).toMutableList()
        }
        Logger.d(TAG, "InsertPhoneFragment onViewCreated ${env.joinToString()}")
        setCountryPicker()
        if (env.isEmpty()) {
            Logger.d(TAG, "env.isEmpty()")
            binding.envSpinner.visibility = View.GONE
            binding.locationText.visibility = View.GONE
            // With no environments, any earlier selection is removed so a stale path is not kept.
            sharedPreferences.edit().remove("selected_env").apply()
        } else {
            // This order sets both the spinner order and the queue order in sendRequest; for
            // example, items with order 3, 1, 2 appear as 1, 2, 3.
            env = env.sortedBy { it.order }.toMutableList()

            // ArrayAdapter shows each EnvironmentData through its toString.
            val adapter = ArrayAdapter(
                requireActivity(),
                R.layout.spinner_item_location,
                env
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.envSpinner.visibility = View.VISIBLE
            binding.locationText.visibility = View.VISIBLE
            binding.envSpinner.adapter = adapter
            binding.envSpinner.onItemSelectedListener =
                object : AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        val selected = binding.envSpinner.selectedItem
                        // The adapter holds only EnvironmentData, so this cast matches what the
                        // spinner returns.
                        val selectedEnv = selected as EnvironmentData
                        sharedPreferences.edit()
                            .putString("selected_env", selectedEnv.path).apply()
                        // Both the stored path and baseURL change together, so sendRequest's
                        // filter and the requests refer to the same environment.
                        RegistrationManager.apply {
                            baseURL = selectedEnv.path
                        }
                    }

                    override fun onItemClick(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }

        }
        binding.loginAsHUBTextView.apply {
            // The HUB login text is hidden in the patient flavor.
            setGone(isPatientFlavor())
        }
        // Only the caretaker flavor gets the underline and the click handler.
        if (isCaretakerFlavor()) {
            setUnderLineText(binding.loginAsHUBTextView)
            binding.loginAsHUBTextView.setOnClickListener {
                loginAsHUBDidClickHandler?.invoke(env)
            }
        }
    }

    /**
     * The phone field's left padding is set to the picker width plus the separator width plus 32,
     * so typed digits start after the country code. For example, a 120 px picker and a 2 px
     * separator give 154. It runs in post so that measuredWidth is filled after layout, and again
     * on each country change because the code's width changes.
     */
    private fun setCountryPicker() {
        binding.countryPicker.apply {
            setAutoDetectedCountry(true)
            post {
                binding.usernameEdt.setPadding(
                    0,
                    0,
                    0,
                    8
                )
                binding.usernameEdt.setPadding(
                    binding.countryPicker.measuredWidth + binding.ccSeparator.measuredWidth + 32,
                    0,
                    0,
                    8
                )
            }
            setOnCountryChangeListener {
                binding.countryPicker.post {
                    binding.usernameEdt.setPadding(
                        0,
                        0,
                        0,
                        8
                    )
                    binding.usernameEdt.setPadding(
                        binding.countryPicker.measuredWidth + binding.ccSeparator.measuredWidth + 32,
                        0,
                        0,
                        8
                    )
                }
            }
        }
    }

    /**
     * The searched text is the whole label, so the loop finds it at 0 and underlines 0..length.
     * The next search from index 1 finds nothing and the loop ends.
     */
    fun setUnderLineText(
        tv: TextView
    ) {
        val textToUnderline = tv.text.toString()
        val text = tv.text.toString()

        // For empty text the loop condition i < 0 is false, so no span is added.
        var startIndexOfLink = text.indexOf(textToUnderline)
        val underLineSpan = UnderlineSpan()
        val spanText = SpannableString(tv.text)
        var i = 0
        while (i < text.length && startIndexOfLink != -1) {
            startIndexOfLink = text.indexOf(textToUnderline, i)
            if (startIndexOfLink == -1)
                break

            spanText.setSpan(underLineSpan, startIndexOfLink, startIndexOfLink + textToUnderline.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The text is set again so that the TextView shows the spannable with the new span.
            tv.setText(spanText, TextView.BufferType.SPANNABLE)

            // start next find process from here
            i = startIndexOfLink + 1
        }
    }

    override fun onResume() {
        super.onResume()
        arguments?.apply {
            // Re-read from the arguments on every resume, so it always reflects the value given to
            // newInstance.
            storedNumber = getString(PHONE_NUMBER)
            if (!storedNumber.isNullOrEmpty()) {
                // Removes the selected country code for display; for example, "+441234567890" with
                // "+44" selected shows "1234567890". If a different code is selected, the number
                // stays unchanged.
                val adapted = storedNumber?.replace(binding.countryPicker.selectedCountryCodeWithPlus, "")
                binding.usernameEdt.setText(adapted)
            }
        }
        binding.loginBtn.apply {
            setOnClickListener {

                sendRequest()
            }
            isAllCaps = false
        }
        binding.usernameEdt.apply {
            clearFocus()
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Any edit clears the field error, including the "sending" text set by
                    // sendRequest.
                    binding.edtContainer.error = null
                }

            })

            // The IME done key takes the same path as the login button; returning true consumes
            // the action.
            setOnEditorActionListener { view, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    sendRequest()
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * Sends only if validation passes; the button stays disabled until validation fails or
     * RegistrationManager reports a send result.
     */
    private fun sendRequest() {
        val selectedEnv = sharedPreferences.getString("selected_env", "")!!
        // The queue is cleared and then refilled in sorted order with every environment except the
        // selected one; for example, A, B, C with B selected gives A, C.
        RegistrationManager.locationsQueue.items.clear()
        RegistrationManager.locationsQueue.enqueueAll(env.filter { it.path != selectedEnv })
        activity?.hideSoftKeyboard()
        binding.loginBtn.isEnabled = false
        // "Sending" is shown as the field error before validation; validateCredentials replaces it
        // on failure, and the next edit clears it.
        binding.edtContainer.error = getString(R.string.sending)
        // The country code is prepended to the typed text, for example "+44" + "7700900123" gives
        // "+447700900123".
        val phoneNumber = binding.countryPicker.selectedCountryCodeWithPlus + binding.usernameEdt.text
        val validateCredentials = validateCredentials(phoneNumber)
        if (validateCredentials == 0) {
            listener?.sendRegistrationRequest(phoneNumber)
        }
    }

    /**
     * The host must implement OnFragmentInteractionListener, otherwise attaching throws. The
     * registration added here is matched by the unregistration in onDetach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
            // Built from activity, which is available once super.onAttach has run.
            registrationListener = RegistrationListener(activity)
            RegistrationManager.registerListener(registrationListenerLocal)
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        // Unregisters the same object registered in onAttach, so RegistrationManager no longer
        // calls into this fragment.
        RegistrationManager.unregisterListener(registrationListenerLocal)
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    interface OnFragmentInteractionListener {
        fun sendRegistrationRequest(number: String)
    }

    /**
     * Character sets placed inside the character classes of VALID_PHONE_NUMBER.
     */
    internal val VALID_PUNCTUATION = "-x\u2010-\u2015\u2212\u30fc\uff0d-\uff0f \u00a0\u00ad\u200b\u2060\u3000()\uff08\uff09\uff3b\uff3d.\\[\\]/~\u2053\u223c\uff5e"
    private val DIGITS = "\\p{Nd}"
    internal val PLUS_CHARS = "+\uff0b"
    private val STAR_SIGN = '*'
    /**
     * Used as {2} in the first alternative of VALID_PHONE_NUMBER.
     */
    private val MIN_LENGTH_FOR_NSN = 2
    // Regular expression of viable phone numbers: either MIN_LENGTH_FOR_NSN digits, or optional plus
    // signs followed by at least three digits mixed with valid punctuation and star signs.
    // Does not include extension data.
    val VALID_PHONE_NUMBER = "$DIGITS{$MIN_LENGTH_FOR_NSN}" + "|" + "[${PLUS_CHARS}]*+(?:[${VALID_PUNCTUATION}${STAR_SIGN}]*$DIGITS){3,}[${VALID_PUNCTUATION}${STAR_SIGN}$DIGITS]*"

    companion object {
        const val TAG = "InsertPhoneFragment"

        /**
         * Returned by validateCredentials for a rejected number; 0 means the number was accepted.
         */
        const val WRONG_PHONE_NUMBER = 1
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment InsertPhoneFragment.
         */
        @JvmStatic
        fun newInstance(param1: String = "", param2: String = ""): InsertPhoneFragment {
            // Both arguments default to empty, so onResume skips the prefill when no number is
            // given.
            val fragment = InsertPhoneFragment()
            val args = Bundle()
            args.putString(PHONE_NUMBER, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Each callback touches binding, so it assumes the view still exists when RegistrationManager
     * reports.
     */
    val registrationListenerLocal = object : RegistrationManager.IRegistrationListener {
        override fun onPhoneNumberSendSuccess() {
            // Re-enables the button that sendRequest disabled, then passes the result on.
            binding.loginBtn.isEnabled = true
            registrationListener.onPhoneNumberSendSuccess()
        }

        override fun onPhoneNumberSendFail(errorCode: Int, errMessage: String) {
            binding.loginBtn.isEnabled = true
            registrationListener.onPhoneNumberSendFail(errorCode, errMessage)
        }

        override fun onVerificationSuccess() {

        }

        override fun onVerificationFail(errorCode: Int, errMessage: String) {
            // no use case here
        }

    }

    // returns 0 if the phone number is valid, otherwise WRONG_PHONE_NUMBER
    private fun validateCredentials(
        phoneNumber: String?
    ): Int {
        // Three checks in order: empty, shorter than 9 characters including the plus and the
        // country code (for example, "+4412345" has 8 and is rejected), and no pattern match.
        // find() accepts a match anywhere in the string, not only a whole-string match.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber!!.length < 9 || !Pattern.compile(VALID_PHONE_NUMBER).matcher(phoneNumber).find()) {
            logi("InsertPhoneFragment", "wrong number format ${phoneNumber ?: "empty"}")
            // The error replaces the "sending" text and the button is re-enabled, so the user can
            // correct the number and retry.
            binding.edtContainer.error = getString(R.string.wron_number_format)
            binding.loginBtn.isEnabled = true
            return WRONG_PHONE_NUMBER
        }
        return 0
    }
}
