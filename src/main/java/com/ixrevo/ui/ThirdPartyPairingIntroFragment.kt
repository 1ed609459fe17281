/*
 * First screen of the third-party pairing flow, showing the chosen device's image and letting the
 * user continue or leave. newInstance stores the device as Gson JSON under BLED, onCreate decodes
 * it, and onViewCreated sets the image and wires both buttons. "Not now" finishes the host
 * activity. "Continue" only invokes continueHandler, so the host must assign it for the flow to
 * move forward.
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
import com.ixrevo.managers.ble.Constants.BLEDevice
import com.ixrevo.smokebeat.databinding.FragmentThirdPartyPairingIntroBinding
import java.lang.reflect.Type
import timber.log.Timber

class ThirdPartyPairingIntroFragment : Fragment() {
    lateinit var binding: FragmentThirdPartyPairingIntroBinding

    /**
     * Left null, a tap on continue does nothing.
     */
    var continueHandler : (() -> Unit)? = null
    private var device: BLEDevice? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments are stored as JSON strings (Gson)
        device = arguments?.let {
            val type: Type = object : TypeToken<BLEDevice>() {}.type
            // A missing or null argument leaves device null, so the image is cleared and the log
            // prints null for the name.
            Gson().fromJson<BLEDevice>(it.getString(BLED), type)
        }
        Timber.i("ThirdPartyPairingIntroFragment ${device?.name}")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentThirdPartyPairingIntroBinding.inflate(inflater, container, false)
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

    private fun setListeners(){
        binding.notNowBtn.setOnClickListener {
            // Finishes without calling setResult, unlike the success screen's done button.
            activity?.finish()
        }

        binding.continueBtn.setOnClickListener {
            continueHandler?.invoke()
        }
    }

    private fun setUI(){
        binding.primaryImage.setImageDrawable(device?.drawable)
    }


    companion object {
        private const val BLED = "BLED"
        @JvmStatic
        fun newInstance(device: BLEDevice) = ThirdPartyPairingIntroFragment().apply {
            arguments = Bundle().apply {
                putString(BLED, Gson().toJson(device))
            }
        }
    }
}
