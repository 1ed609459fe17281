/*
 * Runs the first step of pairing a band inside one FrameLayout whose single child is swapped as
 * the step changes. A search shows the instructions and starts the band communication; a receiver
 * registered for the view's lifetime then shows either the found band addresses or a retry screen.
 * Tapping an address replaces this fragment with BandConnectionConnectToSelectedDeviceFragment in
 * the same container.
 */
package com.ixrevo.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout

import com.ixrevo.MyApp
import com.ixrevo.communication.CommunicationManager
import com.ixrevo.communication.CommunicationManagerBase
import com.ixrevo.enums.BandVersion
import com.ixrevo.smokebeat.databinding.BandConnecionInstructionFragmentBinding
import com.ixrevo.smokebeat.databinding.BandConnecionSelectDeviceFragmentBinding
import com.ixrevo.watcher.R

import ixrevo.com.comutils.bluetooth.extensions.registerIxrevoNotExportedReceiver
import ixrevo.com.comutils.bluetooth.extensions.unregisterIxrevoBroadcastReceiver
import ixrevo.com.comutils.extensions.logd

/**
 * First step of pairing a band: starts the band communication, which scans for bands, and shows
 * the instructions with a progress while it searches. The bands found are listed; picking one
 * hands over to BandConnectionConnectToSelectedDeviceFragment, which connects, pairs and syncs.
 * "Not now" cancels the connection process.
 */
class BandConnectionFragment : ConnectionFragment() {

    /**
     * Host for the current step's view; set in onCreateView, so it is usable only once the view
     * exists.
     */
    private lateinit var container: FrameLayout
    /**
     * Read from the arguments in onCreate; in this class it is only logged.
     */
    private var version: BandVersion = BandVersion.V1

    /** Connection changes are handled once a band is picked, by the next step. */
    override val broadcastReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                logd(TAG, "connection changed while searching")
            }
        }
    }

    /** Scan results: the addresses of the bands found, or none. */
    private val scanReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                CommunicationManagerBase.CONNECTION_DEVICES_FOUND -> {
                    val devices = intent.getStringArrayExtra(CommunicationManagerBase.CONNECTION_DEVICES_EXTRA)
                    // A missing or empty extra is handled like CONNECTION_NO_DEVICES_FOUND.
                    if (devices.isNullOrEmpty()) showNoDevices() else showDevices(devices)
                }
                CommunicationManagerBase.CONNECTION_NO_DEVICES_FOUND -> showNoDevices()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to V1 when no argument was set; a stored name that is not a BandVersion
        // constant makes valueOf throw.
        version = arguments?.getString(VERSION)?.let { BandVersion.valueOf(it) } ?: BandVersion.V1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The container parameter is unused; the fragment returns its own FrameLayout so steps can
        // swap content without touching the parent.
        this.container = FrameLayout(inflater.context)
        return this.container
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and removed in onDestroyView, so results are received only while the
        // view exists.
        MyApp.instance.registerIxrevoNotExportedReceiver(scanReceiver, IntentFilter().apply {
            addAction(CommunicationManagerBase.CONNECTION_DEVICES_FOUND)
            addAction(CommunicationManagerBase.CONNECTION_NO_DEVICES_FOUND)
        })
        startSearch()
    }

    override fun onDestroyView() {
        MyApp.instance.unregisterIxrevoBroadcastReceiver(scanReceiver)
        super.onDestroyView()
    }

    private fun startSearch() {
        logd(TAG, "searching for a band $version")
        val binding = BandConnecionInstructionFragmentBinding.inflate(layoutInflater, container, false)
        binding.connectBandNotNow.setOnClickListener { onCancelConnectionProcess() }
        // The host keeps one step at a time, so any earlier list or retry view is removed first.
        container.removeAllViews()
        container.addView(binding.root)
        // Called after the instructions are shown; its results come back through scanReceiver.
        CommunicationManager.getInstance().initBandCommunication()
    }

    private fun showDevices(devices: Array<String>) {
        // A result can arrive after the fragment is detached, where requireContext would throw; it
        // is then dropped.
        if (!isAdded) return
        val binding = BandConnecionSelectDeviceFragmentBinding.inflate(layoutInflater, container, false)
        binding.textView.setText(R.string.band_connect)
        binding.bandAvailableDevices.adapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, devices)
        binding.bandAvailableDevices.setOnItemClickListener { _, _, position, _ ->
            connectTo(devices[position])
        }
        container.removeAllViews()
        container.addView(binding.root)
    }

    private fun showNoDevices() {
        if (!isAdded) return
        val binding = BandConnecionInstructionFragmentBinding.inflate(layoutInflater, container, false)
        binding.textView.text = "No band was found. Tap here to search again."
        binding.connectionWaitingProgress.visibility = View.GONE
        // Tapping the message restarts the search and the band communication.
        binding.textView.setOnClickListener { startSearch() }
        binding.connectBandNotNow.setOnClickListener { onCancelConnectionProcess() }
        container.removeAllViews()
        container.addView(binding.root)
    }

    /** Replaces this step with the connection to the picked band, in the same place and tag. */
    private fun connectTo(address: String) {
        // id is this fragment's container id, so the next step takes the same place under the tag
        // current; allowing state loss avoids an exception when state is already saved.
        parentFragmentManager.beginTransaction()
            .replace(id, BandConnectionConnectToSelectedDeviceFragment.getInstance(address), "current")
            .commitAllowingStateLoss()
    }

    companion object {
        private const val TAG = "BandConnectionFragment"
        private const val VERSION = "VERSION"

        @JvmStatic
        fun newInstance(version: BandVersion): BandConnectionFragment = BandConnectionFragment().apply {
            // The version is stored by name, which onCreate turns back into the enum with valueOf.
            arguments = Bundle().apply { putString(VERSION, version.name) }
        }
    }
}
