/*
 * Collects a hub user's name and password and logs in through RegistrationManager. Before the
 * request, the location queue is refilled with every environment given to newInstance except the
 * one saved under "selected_env". A 4xx error shows an incorrect-credentials dialog. On success
 * the user's central config is fetched, and MainActivityNew is then opened whether that fetch
 * succeeds or not. A separate link invokes loginAsNormalUserDidClick, which the host sets.
 */
package com.ixrevo.ui

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ixrevo.MyApp
import com.ixrevo.configuration.Configuration
import com.ixrevo.managers.RegistrationManager
import com.ixrevo.managers.UserTypeFactory
import com.ixrevo.network.EnvironmentData
import com.ixrevo.network.NetworkSender
import com.ixrevo.services.model.CentralConfigListResponse
import com.ixrevo.smokebeat.databinding.FragmentHUBUserLoginBinding
import com.ixrevo.watcher.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HUBUserLoginFragment : Fragment() {

    /**
     * Set in onCreateView and used by every listener, so views must exist before any handler runs.
     */
    lateinit var binding: FragmentHUBUserLoginBinding
    /**
     * Lazy because requireContext throws until the fragment is attached; the first read happens in
     * loginUser, after attachment. Mode 0 is private mode.
     */
    val sharedPreferences: SharedPreferences by lazy { requireContext().getSharedPreferences("safebeing", 0) }
    /**
     * Filled only through newInstance; a fragment created another way keeps an empty list and
     * enqueues nothing.
     */
    var env: List<EnvironmentData> = ArrayList()
    /**
     * Callback owned by the host; while it is null the link tap does nothing.
     */
    var loginAsNormalUserDidClick: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHUBUserLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    private fun setup() {
        setUI()
        setListeners()
    }

    /**
     * The link text is underlined as a whole, and the login button keeps its text's case.
     */
    private fun setUI() {
        with(binding) {
            setUnderLineText(loginAsNormalUserBtn)
            loginBtn.isAllCaps = false
        }
    }

    private fun setListeners() {
        with(binding) {
            binding.loginAsNormalUserBtn.setOnClickListener {
                loginAsNormalUserDidClick?.invoke()
            }
            binding.loginBtn.setOnClickListener {
                loginUser()
            }
        }
    }

    /**
     * Validation stops at the first blank field, so only that field shows an error;
     * whitespace-only input counts as blank.
     */
    private fun loginUser() {
        if (binding.usernameEdt.text.isNullOrBlank()) {
            binding.usernameEdt.error = getString(R.string.error_field_required)
            return
        }

        if (binding.passwordEdt.text.isNullOrBlank()) {
            binding.passwordEdt.error = getString(R.string.error_field_required)
            return
        }

        // The default is an empty string, so getString does not return null here and the assertion
        // holds. With no saved choice, only environments whose path is "" are removed.
        val activeEnv = sharedPreferences.getString("selected_env", "")!!

        // filter out the active env from the source list
        RegistrationManager.locationsQueue.items.clear()
        RegistrationManager.locationsQueue.enqueueAll(env.filter { it.path != activeEnv })

        RegistrationManager.sendHUBLogin(
            binding.usernameEdt.text.toString(),
            binding.passwordEdt.text.toString(),
            { httpCode ->
                displayErrorLogin(httpCode.toInt())
            },
            {
                loginSucceed()
            })
    }

    /**
     * Only codes from 400 to 499 show a dialog; for example, 401 shows it, while 500 or 0 show
     * nothing.
     */
    private fun displayErrorLogin(httpCode : Int) {
        when (httpCode) {
            in 400..499 -> {
                val builder: AlertDialog.Builder? =     AlertDialog.Builder(requireContext())
                builder?.setTitle("Oops...")?.setMessage(getString(R.string.incorrect_username_passord))
                    ?.setPositiveButton(android.R.string.ok) { dialog, id ->

                    }

                val dialog: AlertDialog? = builder?.create()
                // The button color can be set only once the dialog is shown, because getButton
                // returns the button only after that.
                dialog?.setOnShowListener {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.primaryColor
                        )
                    );
                }
                dialog?.show()
            }
        }
    }

    /**
     * Runs after sendHUBLogin reports success, and reads the user id from Configuration after the
     * login has filled it.
     */
    private fun loginSucceed() {
        UserTypeFactory.getInstance().getUserTypeApi()
            .getCentralConfig(
                Configuration.getInstance().getUserConfig().userId,
                object : Callback<CentralConfigListResponse> {
                    override fun onResponse(
                        call: Call<CentralConfigListResponse>,
                        response: Response<CentralConfigListResponse>
                    ) {

                        // An unsuccessful response skips storing configs and the follow-up
                        // requests, yet still falls through to open the main screen.
                        if (response.isSuccessful) {

                            val configs =
                                response.body()!!.configs
                            // Stores the fetched configs through setUserValues before the patient
                            // config request and the device info request are sent.
                            Configuration.getInstance().setUserValues(configs, false)
                            NetworkSender.getInstance().getConfigForPatients(
                                MyApp.instance
                            )
                            NetworkSender.getInstance().sendDeviceInfo(
                                MyApp.instance
                            )
                        }
                        // Navigation is posted to the UI thread; if the fragment was detached,
                        // activity is null and nothing opens.
                        activity?.runOnUiThread {
                            startActivity(
                                Intent(
                                    requireContext(),
                                    MainActivityNew::class.java
                                )
                            )
                            activity?.finish()
                        }
                    }

                    // On failure the central config is requested again through NetworkSender
                    // instead, and patient config and device info are sent without waiting for it.
                    override fun onFailure(call: Call<CentralConfigListResponse>, t: Throwable) {

                        NetworkSender.getInstance().getGetUserCenteralConfig(
                            MyApp.instance
                        )


                        NetworkSender.getInstance().getConfigForPatients(
                            MyApp.instance
                        )
                        NetworkSender.getInstance().sendDeviceInfo(
                            MyApp.instance
                        )
                        activity?.runOnUiThread {
                            startActivity(
                                Intent(
                                    requireContext(),
                                    com.ixrevo.ui.MainActivityNew::class.java
                                )
                            )
                            activity?.finish()
                        }
                    }

                }
            )
    }

    /**
     * The search text is the whole label, so the text is always found at index 0 unless it is
     * empty. For example, "Login as user" (13 chars) gets a span over 0..13, then i becomes 1. The
     * next search from 1 returns -1, which ends the loop.
     */
    fun setUnderLineText(tv: TextView) {

        val actionText = tv.getText().toString()
        val content = tv.getText().toString()
        var start = content.indexOf(actionText, 0)
        val sspan = UnderlineSpan()
        var spanText = SpannableString(tv.getText())
        var i = 0
        // An empty label makes content.length 0, so the loop never runs and nothing is underlined.
        while (i < content.length && start != -1) {
            start = content.indexOf(actionText, i)
            if (start == -1) {
            } else {
                val end = start + actionText.length
                spanText.setSpan(sspan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                tv.setText(spanText, TextView.BufferType.SPANNABLE)
            }
            // Moving one past the last match lets a later match start inside the previous one.
            i = start + 1
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(env: List<EnvironmentData>) =
            HUBUserLoginFragment().apply {
                this.env = env
            }
    }
}
