/*
 * Reads its launch arguments into a band discovery view model, starts a band scan-and-connect, and
 * reports the result through a callback. newInstance packs the patient ID and the AWS-only flag as
 * Gson JSON strings and the connectivity state as a Serializable, and setup unpacks them in
 * onViewCreated. Setup then gives BLE a context, registers observers and starts the scan. Step
 * changes update the description text and, at DONE, report success. Errors arrive on the
 * errorMSGHandler callback and report failure once their dialog is dismissed.
 */
package com.ixrevo.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrevo.cases.viewModels.BandWifiDiscoverViewModel
import com.ixrevo.enums.DesiredBandConnectivityState
import com.ixrevo.smokebeat.databinding.FragmentBandWifiDiscoverBinding
import com.ixrevo.ui.utils.showDialogOK
import com.ixrevo.utils.Resolving
import com.ixrevo.utils.extensions.setGone
import com.ixrevo.watcher.R
import timber.log.Timber

class BandWifiDiscoverFragment : Fragment() {

    private val viewModel: BandWifiDiscoverViewModel by Resolving(BandWifiDiscoverViewModel::class.java)

    lateinit var binding: FragmentBandWifiDiscoverBinding

    /**
     * Set by the host. It receives true at the DONE step and false after an error dialog closes.
     * The view model's modelNB fills currentBandName and firmwareRevision fills softwareRevision.
     * While this is null, results are dropped.
     */
    var didDoneHandler: ((status: Boolean, serialNumber: String, softwareRevision: String, manufacturerNumber: String, hardwareRevision: String, currentBandName: String, connectivityMode: String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        Timber.i("BandWifiDiscoverFragment onViewCreated")
        // binding is lateinit, so any use before this line throws.
        binding = FragmentBandWifiDiscoverBinding.inflate(inflater, container, false)
        val view = binding.root

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setup()
    }

    private fun setup() {
        val arguments = this@BandWifiDiscoverFragment.arguments

        // Arguments are stored as JSON strings (Gson)
        viewModel.pairPatientID = arguments?.let {
            // BADD is absent when newInstance got a null ID. getString then returns null, Gson
            // turns a null string into null, and pairPatientID stays null.
            Gson().fromJson<Long?>(it.getString(BADD), object : TypeToken<Long>() {}.type)
        }
        // The elvis defaults to false when the fragment has no arguments at all.
        viewModel.onlyAWSConnection = arguments?.let {
            Gson().fromJson<Boolean?>(it.getString(BADO), object : TypeToken<Boolean>() {}.type)
        } ?: false
        // The non-null cast requires the key that newInstance always writes, so the fragment must
        // be created through that factory.
        val desiredBandConnectivityState = this@BandWifiDiscoverFragment.arguments?.getSerializable(
            desiredBandConnectivityStateKey) as DesiredBandConnectivityState

        // The BLE manager receives its context here, ahead of scanAndConnectToBand at the end of
        // setup.
        setBLE()

        setObservers()

        //Purpose: Once connected, the instruction text is hidden.
        binding.instructionTxt.setGone(viewModel.isBandConnected)

        //Purpose: The progress bar is shown only once connected.
        binding.progressBar.setGone(!viewModel.isBandConnected)

        Timber.i("BandWifiDiscoverFragment setup desiredBandConnectivityState:" + desiredBandConnectivityState.name)
        viewModel.scanAndConnectToBand(desiredBandConnectivityState)
    }

    private fun setBLE() {
        viewModel.setBLEManagerContext(requireContext())
    }

    private fun setObservers() {
        // Any emission shows a dialog whose OK finishes the whole host activity rather than
        // calling didDoneHandler.
        viewModel.v2ConnectionInBleModeEventLiveData.observe(viewLifecycleOwner) {
            showDialogOK(
                requireContext(),
                requireContext().getString(R.string.not_supported_ble_connectivity)
            ) { _, _ ->
                this@BandWifiDiscoverFragment.requireActivity().finish()
            }
        }

        // The view model may invoke this off the main thread, so the dialog work is posted to the
        // main looper.
        viewModel.errorMSGHandler = { errorMSG: String ->
            Handler(Looper.getMainLooper()).post{
                // The posted block runs later. If the fragment has been detached by then,
                // requireContext would throw, so the message is dropped.
                if (!isAdded) return@post
                showDialogOK(requireContext(), errorMSG) { _, _ ->
                    this.didDoneHandler?.invoke(
                        false,
                        viewModel.serialNB,
                        viewModel.firmwareRevision,
                        viewModel.manufacturerName,
                        viewModel.hardwareRevision,
                        viewModel.modelNB,
                        viewModel.connectivityMode
                    )
                }
            }
        }

        // Each step's desc supplies the status text. Reaching DONE additionally fires the success
        // callback.
        viewModel.currentState.observe(viewLifecycleOwner) { currentStep ->
            binding.descTxt.text = currentStep.desc(requireContext())

            if (currentStep == BandWifiDiscoverViewModel.Step.DONE)
                this@BandWifiDiscoverFragment.didDoneHandler?.invoke(
                    true,
                    viewModel.serialNB,
                    viewModel.firmwareRevision,
                    viewModel.manufacturerName,
                    viewModel.hardwareRevision,
                    viewModel.modelNB,
                    viewModel.connectivityMode
                )
        }
    }

    companion object {
        /**
         * These are the bundle keys shared by newInstance and setup. Renaming one on a single side
         * would break argument reading.
         */
        private const val desiredBandConnectivityStateKey = "desiredBandConnectivityState"
        private const val BADO = "BADO"
        private const val BADD = "BADD"

        /**
         * Use this factory method to create a new instance of
         * this fragment
         *
         * @return A new instance of fragment BandWifiDiscoverFragment.
         */
        @JvmStatic
        fun newInstance(
            pairPatientID: Long?,
            desiredBandConnectivityState: DesiredBandConnectivityState,
            isOnlyAWSConnection: Boolean = false
        ) =
            BandWifiDiscoverFragment().apply {
                Timber.i("BandWifiDiscoverFragment newInstance desiredBandConnectivityStateKey: ${desiredBandConnectivityState.name}")

                arguments = Bundle().apply {
                    // The ID is written only when non-null, which leaves BADD missing for the null
                    // case handled in setup.
                    pairPatientID?.let { putString(BADD, Gson().toJson(pairPatientID)) }
                    // The flag is JSON-encoded, so false is stored as a string that setup decodes
                    // back to a Boolean.
                    putString(BADO, Gson().toJson(isOnlyAWSConnection))
                    putSerializable(desiredBandConnectivityStateKey, desiredBandConnectivityState)
                }
            }
    }
}
