/*
 * Shows the hub's main screen: buttons to start or stop HUBAutoScanBLEService, a button that opens
 * ConsoleActivity, and a logout button. When the view is created, it first asks NetworkSender for
 * the firmware versions available to watched contacts, then sets which scan button is visible from
 * HUBAutoScanBLEService.isServiceStarted and wires the clicks. Toggling flips the scan service and
 * sends the heartbeat start action to HeartbeatService. Logout asks for confirmation through
 * BaseActivity, then calls the user-type API. A successful answer finishes the activity, while a
 * 401 answer starts a new login instead.
 */
package com.ixrevo.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ixrevo.MyApp
import com.ixrevo.managers.RegistrationManager
import com.ixrevo.managers.UserTypeFactory
import com.ixrevo.network.NetworkSender
import com.ixrevo.services.HeartbeatService
import com.ixrevo.services.bluetoothManager.HUBAutoScanBLEService
import com.ixrevo.smokebeat.databinding.FragmentHUBMainBinding
import com.ixrevo.utils.extensions.setGone
import com.ixrevo.watcher.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ixrevo.com.comutils.logger.Logger

class HUBMainFragment : Fragment() {

    /**
     * Set in onCreateView; any access before that throws UninitializedPropertyAccessException, so
     * setup must run only from onViewCreated.
     */
    lateinit var binding: FragmentHUBMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        binding = FragmentHUBMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //load data FFU for watched patients.
        NetworkSender.getInstance().getWatchedContactAvailableFirmwareVersions(
            MyApp.instance
        )

        // The firmware request above is not awaited; setup reads only the service flag and binds
        // clicks, so it does not depend on that reply.
        setup()
    }

    private fun setup() {
        setUI()
        setListeners()
    }

    private fun setUI() {

        with(binding) {
            // The same flag is passed to one button and its negation to the other, so exactly one
            // of the two calls gets true.
            startScanBtn.setGone(HUBAutoScanBLEService.isServiceStarted)
            stopScanBtn.setGone(!HUBAutoScanBLEService.isServiceStarted)
        }
    }

    private fun setListeners() {
        with(binding) {
            // Both scan buttons share one handler, because toggleHUBOption decides the direction
            // from the service flag, not from which button was tapped.
            binding.startScanBtn.setOnClickListener {
                toggleHUBOption()
            }
            binding.stopScanBtn.setOnClickListener {
                toggleHUBOption()
            }
            binding.openConsoleBtn.setOnClickListener {
                startActivity(Intent(requireContext(), ConsoleActivity::class.java))
            }

            binding.logoutBtn.setOnClickListener {
                logoutUser()
            }
        }
    }

    /**
     * The progress dialog is created and stored on MainActivityNew before the confirmation is
     * shown, so every outcome below, including "no", reaches it through logOutDialog.
     */
    private fun logoutUser() {
        var dialog : AlertDialog? = null

        if (activity is MainActivityNew) {
            dialog = (activity as? MainActivityNew)?.setProgressDialog(getString(R.string.logging_out))
            (activity as MainActivityNew).logOutDialog = dialog
        }

        // Outside a BaseActivity no confirmation is shown and nothing is sent, while any progress
        // dialog made above stays stored.
        if (activity is BaseActivity) {
            (activity as BaseActivity).showDialog(
                getString(R.string.logout),
                getString(R.string.logout_confirm),
                { dialog, _ ->
                    UserTypeFactory.getInstance().getUserTypeApi()
                        .logout(object : Callback<Any> {
                            // Retrofit callback; it reads activity again on each use, so a
                            // detached fragment makes the safe calls below do nothing.
                            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                                //logout succeed
                                if (response.isSuccessful) {// logout succeed.
                                    //do clean ups and finish the activity
                                    RegistrationManager.logoutUser()
                                    (activity as? MainActivityNew)?.logOutDialog?.dismiss()
                                    // Local cleanup in RegistrationManager runs only after the
                                    // server accepted the logout.
                                    activity?.finish()
                                } else {
                                    // For example, an expired session whose httpStatus contains
                                    // "401" takes the first branch; a 500 or a null parsed error
                                    // takes the fallback branch.
                                    val restError =
                                        NetworkSender.getInstance().getRestfulError(response)
                                    // user auth expired
                                    if (restError != null && restError.httpStatus.contains("401")) {
                                        // In this branch the progress dialog is left open, and
                                        // waitingForLogin on MainActivityNew records that a login
                                        // is pending.
                                        Logger.d(javaClass.name, "Logout failed. waiting for success of login")
                                        NetworkSender.getInstance().createLogin(
                                            MyApp.instance,
                                            null
                                        )
                                        if (activity is MainActivityNew) {
                                            (activity as? MainActivityNew)?.waitingForLogin = true
                                        }
                                    } else {
                                        // fall back
                                        activity?.runOnUiThread {
                                            (activity as? MainActivityNew)?.logoutProblemDialog()
                                        }
                                        (activity as? MainActivityNew)?.logOutDialog?.dismiss()
                                    }
                                }
                            }

                            // Network failures share the fallback path: the problem dialog is
                            // posted to the UI thread and the progress dialog is dismissed.
                            override fun onFailure(call: Call<Any>, t: Throwable) {
                                activity?.runOnUiThread {
                                    (activity as? MainActivityNew)?.logoutProblemDialog()
                                }
                                (activity as? MainActivityNew)?.logOutDialog?.dismiss()
                            }
                        })
                    // The confirmation dialog closes right after the request is queued, without
                    // waiting for the reply.
                    dialog?.dismiss()
                },
                { dialog, _ ->
                    dialog?.dismiss()
                    (activity as? MainActivityNew)?.logOutDialog?.dismiss()

                }, getString(R.string.yes), getString(R.string.no), true
            )
        }
    }

    /**
     * The service flag is read before each change, so repeated taps alternate between stopping and
     * starting.
     */
    private fun toggleHUBOption() {
        if (HUBAutoScanBLEService.isServiceStarted) {
            HUBAutoScanBLEService.stopService(requireContext())
            // Both branches send the same heartbeat start action, so HeartbeatService is started
            // whether scanning turns on or off.
            val intent_BEACON = Intent(requireContext(), HeartbeatService::class.java)
            intent_BEACON.action = "hertbeat.service.start_sending_hb"
            ContextCompat.startForegroundService(requireContext(), intent_BEACON)
            // Visibility is set directly here rather than by calling setUI, and it mirrors the
            // state just requested.
            binding.startScanBtn.setGone(false)
            binding.stopScanBtn.setGone(true)
        } else {
            HUBAutoScanBLEService.startService(requireContext())
            val intent_BEACON = Intent(requireContext(), HeartbeatService::class.java)
            intent_BEACON.action = "hertbeat.service.start_sending_hb"
            ContextCompat.startForegroundService(requireContext(), intent_BEACON)
            binding.startScanBtn.setGone(true)
            binding.stopScanBtn.setGone(false)
        }

    }
}
