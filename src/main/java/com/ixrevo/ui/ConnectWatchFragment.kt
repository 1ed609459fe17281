/*
 * Shows the watch-pairing step of a connection flow: the view offers a not-now button that cancels
 * the process, and on resume it starts watch communication if none is defined yet. When the
 * receiver supplied to the parent class fires, the screen switches to its connected state, hides
 * the progress and cancel views, and shows a done button that reports success to the listener.
 * About a second after the view is created, focus and an accessibility focus event move to the
 * instruction text.
 */
package com.ixrevo.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent

import com.ixrevo.communication.CommunicationManager
import com.ixrevo.smokebeat.databinding.ConnectWatchFragmentBinding
import com.ixrevo.watcher.R

import ixrevo.com.comutils.bluetooth.model.RemoteDeviceInfo

class ConnectWatchFragment : ConnectionFragment() {
    /**
     * Assigned in onCreateView; the delayed focus task and the receiver read it later.
     */
    lateinit var binding: ConnectWatchFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ConnectWatchFragmentBinding.inflate(inflater, container, false)
        binding.connectWatchNotNow.setOnClickListener { onCancelConnectionProcess() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The one-second delay lets the screen settle before screen readers are moved to the
        // instruction text.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.connectWatchText.requestFocus()
            binding.connectWatchText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }, 1000)
    }

    companion object {
        @JvmStatic
        fun newInstance(): ConnectWatchFragment {
            return ConnectWatchFragment()
        }
    }

    /**
     * Created lazily on first access; it ignores the intent's action and extras, so any broadcast
     * delivered to it is treated as a completed connection.
     */
    override val broadcastReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                binding.connectionDone.visibility = View.VISIBLE
                with(binding.connectWatchDone) {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        listener?.onConnected()
                    }
                }
                // Fills the connected message with the manufacturer name from RemoteDeviceInfo.
                binding.connectWatchText.text = getString(R.string.watch_connected_text, RemoteDeviceInfo.getManufacturer())
                binding.connectWatchNotNow.visibility = View.GONE
                binding.connectionProgress.visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips initialisation when communication is already defined, so later resumes leave the
        // existing setup in place.
        if (!CommunicationManager.getInstance().isCommunicationDefined) {
            CommunicationManager.getInstance().initWatchCommunication()
        }
    }
}
