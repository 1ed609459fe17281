/*
 * Lists the Wi-Fi networks held on the band, lets the user delete one after confirming, and adds
 * profiles through WifiProfilesListActivity when a slot is free. setup hands the view model a
 * context, requests the networks, then wires observers, listeners and the list. Updates to
 * bandNetworks refill the adapter and the slot label, and isLoading shows or hides a progress
 * dialog. Chosen profiles come back in onActivityResult as a JSON extra, which is parsed with Gson
 * and passed to sendWifiProfileToBand.
 */
package com.ixrevo.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrevo.cases.viewModels.BandWifiConfigurationViewModel
import com.ixrevo.data.BandWifi
import com.ixrevo.smokebeat.databinding.FragmentBandWifiConfigurationBinding
import com.ixrevo.smokebeat.databinding.LiBandwifiprofileAdapterBinding
import com.ixrevo.ui.viewHolders.BandNetworkViewHolder
import com.ixrevo.utils.GenericAdapter
import com.ixrevo.utils.ProgressBarDialog
import com.ixrevo.utils.Resolving
import com.ixrevo.utils.extensions.snack
import com.ixrevo.watcher.R

class BandWifiConfigurationFragment : Fragment() {

    val viewModel: BandWifiConfigurationViewModel by Resolving()

    lateinit var binding: FragmentBandWifiConfigurationBinding

    /**
     * The dialog is lazy, so requireContext runs only on first use, when isLoading first emits
     * after the view exists.
     */
    private val progressDialog by lazy { ProgressBarDialog(this.requireContext()) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = FragmentBandWifiConfigurationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    private fun setup() {
        // The context is handed to the view model before getNetworks runs.
        this.viewModel.setBLEManagerContext(requireContext())
        this.viewModel.getNetworks()
        this.setObservers()
        this.setListeners()
        // The adapter is created after the observers are registered. This works because LiveData
        // only delivers once the view lifecycle is started, and by then setRecyclerView has run.
        this.setRecyclerView()

    }

    private fun setRecyclerView() {
        this.binding.recyclerView.apply<RecyclerView> {
            layoutManager = LinearLayoutManager(context)
            // The adapter starts from the current bandNetworks value, or an empty list if there is
            // none yet. Later lists arrive through setItems in the observer.
            adapter =
                object : GenericAdapter<Pair<String, Int>>(this@BandWifiConfigurationFragment.viewModel
                    .bandNetworks.value ?: emptyList()) {
                    override fun getViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
                        return BandNetworkViewHolder(
                            LiBandwifiprofileAdapterBinding.inflate(
                                LayoutInflater.from(context),
                                p0,
                                false
                            ), context
                        ).apply {
                            // The handler receives the row index and routes it to the confirmation
                            // dialog, so nothing is removed without the user agreeing.
                            setOnDeleteHandler {
                                this@BandWifiConfigurationFragment.displayConfirmDialogAndEmptySlotIfNeededAt(
                                    it
                                )
                            }
                        }
                    }

                    // Every row uses the same layout, whatever its position or data.
                    override fun getLayoutId(position: Int, obj: Pair<String, Int>): Int {
                        return R.layout.li_bandwifiprofile_adapter
                    }

                }
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        }
    }

    /**
     * The dialog is only shown when the host is a BaseActivity; otherwise the tap does nothing.
     * removeNetworkAt uses the index captured when the dialog opened, and the cancel action does
     * nothing.
     */
    private fun displayConfirmDialogAndEmptySlotIfNeededAt(index: Int) {
        (activity as? BaseActivity)?.showDialog(
            getString(R.string.delete),
            getString(R.string.delete_network_band),
            { _, _ -> this.viewModel.removeNetworkAt(index) },
            { _, _ -> },
            getString(R.string.delete),
            getString(R.string.cancel),
            true
        )
    }

    private fun setListeners() {
        this.binding.addProfileBtn.setOnClickListener {
            // The first lambda runs when a slot is free and receives a value from the view model
            // that is passed on to the activity. The second lambda runs when no slot is free.
            this.viewModel.checkSlotAvailability({
                WifiProfilesListActivity.open(
                    this,
                    WifiProfilesListActivity.ActivityMode.CONFIGURE_BAND,
                    it,
                    this@BandWifiConfigurationFragment.viewModel.getMappedNetworks())
            },{
                snack("All slot are busy. Please delete Networks and try again", 0)
            })
        }
    }

    private fun setObservers() {
        this.observeLoadingState()
        this.viewModel.bandNetworks.observe(this.viewLifecycleOwner) {
            (this.binding.recyclerView.adapter as? GenericAdapter<Pair<String, Int>>)?.setItems(it)
            this.binding.slotLbl.text = this.viewModel.availableSlotTxt
        }
    }

    private fun observeLoadingState() {
        this.viewModel.isLoading.observe(this.viewLifecycleOwner) {
            this.progressDialog.setDisplayed(it)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is only acted on for this request code with RESULT_OK, so a cancelled pick
        // leaves the band untouched.
        if (requestCode == WifiProfilesListActivity.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                val wifiProfiles: List<BandWifi>? = if (data != null) {
                    val gsonString: String? = data.getStringExtra("WPLS")
                    // The TypeToken keeps the List<BandWifi> element type, which Gson would
                    // otherwise lose to erasure.
                    val listType = object : TypeToken<List<BandWifi>>() {}.type
                    Gson().fromJson<Any>(gsonString, listType) as List<BandWifi>
                } else {
                    null
                }
                // When no Intent comes back, null is passed on to the view model.
                this.viewModel.sendWifiProfileToBand(wifiProfiles)
            }
        }
    }

    companion object {


        @JvmStatic
        fun newInstance() =
            BandWifiConfigurationFragment()
    }

}
