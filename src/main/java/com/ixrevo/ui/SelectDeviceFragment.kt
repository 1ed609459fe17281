/*
 * Builds the device selection screen and passes the user's choice to the host through
 * OnFragmentInteractionListener. onAttach stores the host as the listener. onCreateView then sets
 * up a band-only layout, links the clear-data checkbox to BLEMessageHandler and connects each
 * button to one listener callback.
 */
package com.ixrevo.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixrevo.communication.BLEMessageHandler
import com.ixrevo.enums.BandVersion
import com.ixrevo.smokebeat.databinding.DeviceConnecionFragmentBinding
import com.ixrevo.watcher.R
import kotlin.jvm.JvmStatic
import ixrevo.com.comutils.extensions.fail

class SelectDeviceFragment : Fragment() {
    private val TAG = "SelectDeviceFragment"

    private var listener: OnFragmentInteractionListener? = null

    lateinit var binding: DeviceConnecionFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DeviceConnecionFragmentBinding.inflate(inflater, container, false)

        // The watch button is hidden and the band button is shown, so in this layout only the band
        // and not-now buttons reach the listener.
        with(binding) {
            with(deviceConnectionWatch) {
                visibility = View.GONE
            }

            with(deviceConnectionBand) {
                visibility = View.VISIBLE
                setText(R.string.connect)
            }

            watchBandImage.setImageResource(R.drawable.bracelet)
            selectDeviceText.setText(R.string.band_connect)

            // The checkbox starts checked when the clear counter is positive. Each toggle passes
            // the new state to BLEMessageHandler.clearBandData.
            clearBandData.isChecked = BLEMessageHandler.clearBandDataCounter > 0
            clearBandData.setOnCheckedChangeListener { _, isChecked ->  BLEMessageHandler.clearBandData(isChecked) }

            deviceConnectionWatch.setOnClickListener {
                listener?.onWearDeviceSelected()
            }

            deviceConnectionBand.setOnClickListener {
                // The band button always reports BandVersion.V1.
                listener?.onSmartbandSelected(BandVersion.V1)
            }

            deviceConnectionNotNow.setOnClickListener {
                listener?.onCancel()
            }
        }

        return binding.root
    }

    /**
     * The host is stored only if it implements the interface. Otherwise listener stays null, fail
     * is called with the tag, and the safe calls in the click handlers do nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            fail(TAG, " must implement OnFragmentInteractionListener")
        }
    }

    interface OnFragmentInteractionListener {
        fun onWearDeviceSelected()
        fun onSmartbandSelected(version: BandVersion)
        fun onCancel()
    }

    companion object {

        @JvmStatic
        fun newInstance(): SelectDeviceFragment {
            return SelectDeviceFragment()
        }

    }
}
