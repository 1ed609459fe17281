/*
 * Final screen of the pairing flow, confirming that the device was paired. The device comes in as
 * Gson JSON under BLED and is decoded in onCreate. onViewCreated shows its image and a formatted
 * success message with its title. The done button is the exit that reports RESULT_OK to whoever
 * started the host activity.
 */
package com.ixrevo.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrevo.constants.extensions.putObject
import com.ixrevo.managers.ble.Constants.BLEDevice
import com.ixrevo.smokebeat.databinding.FragmentThirdPartyPairingSuccessBinding
import com.ixrevo.watcher.R
import java.lang.reflect.Type

class ThirdPartyPairingSuccessFragment : Fragment() {
    lateinit var binding: FragmentThirdPartyPairingSuccessBinding

    private var device: BLEDevice? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments are stored as JSON strings (Gson)
        device = arguments?.let {
            val type: Type = object : TypeToken<BLEDevice>() {}.type
            // The string literal must equal the BLED constant that newInstance writes with.
            Gson().fromJson<BLEDevice>(it.getString("BLED"), type)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentThirdPartyPairingSuccessBinding.inflate(inflater, container, false)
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

    private fun setUI(){
        binding.primaryImage.setImageDrawable(device?.drawable)
        // The title is passed as the format argument; with no device it is null, which a %s
        // placeholder prints as "null".
        binding.instructionTxt.text = String.format(requireContext().getString(R.string.device_paired_success), device?.title)
    }

    private fun setListeners(){
        binding.doneBtn.setOnClickListener {
            val activity = requireActivity()
            // Set before finish() so the result reaches the caller; without it the caller would
            // see the default RESULT_CANCELED.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }

    companion object {
        /**
         * Same key as the other pairing fragments, since device arguments are written and read
         * back as JSON.
         */
        private const val BLED = "BLED"
        @JvmStatic
        fun newInstance(device: BLEDevice) = ThirdPartyPairingSuccessFragment().apply {
            arguments = Bundle().apply {
                putString(BLED, Gson().toJson(device))
            }
        }
    }
}
