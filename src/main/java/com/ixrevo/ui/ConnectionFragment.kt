/*
 * Base class for the connection screens. On attach it keeps the hosting context as the listener
 * until detach, and throws if the context does not implement the interface. Once the view exists
 * it runs the flavor resume hook. When the view is destroyed it unregisters the subclass's
 * receiver from the activity. Cancelling runs the flavor cancel hook and then notifies the host.
 */
package com.ixrevo.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.ixrevo.flavorMethods.onCancelConnectionProcessFlavor
import com.ixrevo.flavorMethods.onResumeFlavor

import timber.log.Timber

/**
 * Base fragment for the device connection screens. The hosting context must implement
 * [OnFragmentInteractionListener].
 */
abstract class ConnectionFragment : Fragment() {

    protected var listener: OnFragmentInteractionListener? = null

    /**
     * Subclasses must register this receiver with the hosting activity before onDestroyView runs,
     * because unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    abstract val broadcastReceiver: BroadcastReceiver

    interface OnFragmentInteractionListener {
        fun onConnected()

        fun onCancel()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.i("ConnectionFragment onViewCreated")
        onResumeFlavor()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.i("ConnectionFragment onDestroyView")
        activity?.unregisterReceiver(broadcastReceiver)
    }

    override fun onPause() {
        super.onPause()
        Timber.i("ConnectionFragment onPause")
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * The flavor hook runs before the host is told. After onDetach the listener is null, so only
     * the flavor hook runs.
     */
    fun onCancelConnectionProcess() {
        onCancelConnectionProcessFlavor()
        listener?.onCancel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }
}
