/*
 * Shows a text summary of the band's device details and rebuilds it whenever any of six view model
 * LiveData fields changes. The binding is inflated in onCreateView, and the observers are attached
 * in onViewCreated against viewLifecycleOwner, so they stop when the view is destroyed. Each
 * callback ignores the emitted value and re-reads the whole text from getBandInfoTxt.
 */
package com.ixrevo.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixrevo.cases.viewModels.BandV2InfoViewModel
import com.ixrevo.smokebeat.databinding.ActivityBandV2InfoViewBinding
import com.ixrevo.utils.Resolving

class BandV2InfoViewFragment : Fragment() {

    val viewModel: BandV2InfoViewModel by Resolving()

    lateinit var binding: ActivityBandV2InfoViewBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned here, before onViewCreated, because updateBandInfo reads
        // the lateinit field and would throw if it were still unset.
        binding = ActivityBandV2InfoViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    private fun setup() {
        this.setObservers()
    }

    /**
     * Because the view model builds the whole text, one change to any single field re-renders all
     * of it.
     */
    private fun updateBandInfo() {
        this.binding.bandInfoText.text = viewModel.getBandInfoTxt()
    }

    private fun setObservers() {
        this.viewModel.firmwareRevision.observe(viewLifecycleOwner) {
            updateBandInfo()
        }
        this.viewModel.hardwareRevision.observe(viewLifecycleOwner) {
            updateBandInfo()
        }
        this.viewModel.manufacturerName.observe(viewLifecycleOwner) {
            updateBandInfo()
        }
        this.viewModel.serialNB.observe(viewLifecycleOwner) {
            updateBandInfo()
        }
        this.viewModel.modelNB.observe(viewLifecycleOwner) {
            updateBandInfo()
        }
        this.viewModel.connectivityMode.observe(viewLifecycleOwner) {
            updateBandInfo()
        }
    }

    companion object {

        @JvmStatic
        fun newInstance() =
            BandV2InfoViewFragment()
    }

}
