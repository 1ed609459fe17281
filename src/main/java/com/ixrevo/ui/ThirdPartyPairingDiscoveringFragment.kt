/*
 * Shows the scanning step of a third-party device pairing flow and starts a BLE scan-and-connect
 * for the device it was created with. newInstance writes the device and an optional custom name as
 * Gson JSON under "BLED" and "BLEC", and onCreate decodes them back. onViewCreated then fills the
 * instruction text and image, wires the done button and starts the scan. Before scanning, it stops
 * ThirdPartyService and hands the custom name and the host ThirdPartyPairingActivity's
 * lastValueDate to the BLEManager. The outcome leaves this fragment only through paireDidSuccess
 * or paireDidFail, which the host assigns; a null callback drops that outcome.
 */
package com.ixrevo.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrevo.constants.extensions.putObject
import com.ixrevo.managers.ble.BLEManager
import com.ixrevo.managers.ble.Constants.BLEDevice
import com.ixrevo.managers.bleManager.CoreBLE.GattConnectionStatus
import com.ixrevo.services.ThirdPartyService
import com.ixrevo.smokebeat.databinding.FragmentThirdPartyPairingDiscoveringBinding
import com.ixrevo.utils.Resolving
import com.ixrevo.watcher.R
import java.lang.reflect.Type
import timber.log.Timber

class ThirdPartyPairingDiscoveringFragment : Fragment() {
    lateinit var binding: FragmentThirdPartyPairingDiscoveringBinding

    var paireDidSuccess: (() -> Unit)? = null
    /**
     * Receives a localized network error message for GATT_CONN_FAIL_ESTABLISH and null for every
     * other non-success status.
     */
    var paireDidFail: ((String?) -> Unit)? = null

    val bleManager: BLEManager by Resolving(BLEManager::class.java)
    /**
     * Copied into bleManager.customNameToDeviceToPair just before scanning, so a value assigned
     * after the scan starts is not seen by the manager.
     */
    var customNameToDeviceToPair: String? = null

    private var device: BLEDevice? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments are stored as JSON strings (Gson)
        device = arguments?.let {
            val type: Type = object : TypeToken<BLEDevice>() {}.type
            Gson().fromJson<BLEDevice>(it.getString("BLED"), type)
        }

        // "BLEC" is written only when newInstance got a name. For a missing key getString gives
        // null, and Gson's fromJson returns null for null input, so the field stays null.
        customNameToDeviceToPair = arguments?.let {
            val type: Type = object : TypeToken<String>() {}.type
            Gson().fromJson<String>(it.getString("BLEC"), type)
        }
        Timber.i("ThirdPartyPairingDiscoveringFragment onCreate $customNameToDeviceToPair")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.i("ThirdPartyPairingDiscoveringFragment onCreateView")

        binding = FragmentThirdPartyPairingDiscoveringBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setup()
    }

    private fun setup() {
        setUI()
        setListener()
        starScanning()
    }

    private fun setUI() {
        // Both reads are null-safe, so without a decoded device the text and image are simply
        // cleared.
        binding.instructionTxt.text = device?.instruction(requireContext())
        binding.primaryImage.setImageDrawable(device?.drawable)
    }


    private fun setListener() {
        binding.doneBtn.setOnClickListener {
            activity?.finish()
            // Runs after finish() is requested, so the manager resumes auto-connect whether or not
            // this scan paired anything.
            bleManager.startAutoConnect()
        }
    }

    private fun starScanning(){
        // Uses requireContext, so this must only run while the fragment is attached, as it is from
        // onViewCreated.
        ThirdPartyService.stop(requireContext())
        Timber.i("ThirdPartyPairingDiscoveringFragment starScanning $customNameToDeviceToPair")
        bleManager.customNameToDeviceToPair = customNameToDeviceToPair
        // This cast throws ClassCastException if the fragment is hosted by any activity other than
        // ThirdPartyPairingActivity.
        val date = (requireActivity() as ThirdPartyPairingActivity).lastValueDate
        // Example: SUCCESS calls paireDidSuccess only; GATT_CONN_FAIL_ESTABLISH stops scanning and
        // fails with network_general_error; any other status stops scanning and fails with null.
        bleManager.scanAndConnect(true, device, date) { status ->
            if (status != GattConnectionStatus.SUCCESS) {
                bleManager.stopScanning()
                if (status == GattConnectionStatus.GATT_CONN_FAIL_ESTABLISH) {
                    // If the fragment is detached when this status arrives, context is null and no
                    // failure is reported at all.
                    context?.let { paireDidFail?.invoke(it.getString(R.string.network_general_error)) }
                } else {
                    paireDidFail?.invoke(null)
                }
                return@scanAndConnect
            }
            paireDidSuccess?.invoke()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(device: BLEDevice, customNameToDeviceToPair: String? = null) = ThirdPartyPairingDiscoveringFragment().apply {
            arguments = Bundle().apply {
                // Values are stored as JSON strings under the same literal keys onCreate reads, so
                // renaming a key here requires the same change there.
                putString("BLED", Gson().toJson(device))
                customNameToDeviceToPair?.let {
                    putString("BLEC", Gson().toJson(it))
                }
            }
        }
    }
}
