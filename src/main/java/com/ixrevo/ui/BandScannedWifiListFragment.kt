/*
 * Lets the user pick a Wi-Fi network for a band profile and save it locally. The profile name and
 * band version come from the arguments. If the version meets the minimum, the view model scans for
 * nearby networks and the results fill a searchable list. Otherwise a dialog offers manual SSID
 * and password entry. Tapping an unselected network asks for its password, encrypts it and marks
 * the network selected. That path and the manual path both store a BandWifiProfile, then call
 * didDone so the host can move on.
 */
package com.ixrevo.ui

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrevo.constants.extensions.putObject
import com.ixrevo.data.BandWifi
import com.ixrevo.data.BandWifiProfile
import com.ixrevo.managers.LocalDbManager
import com.ixrevo.smokebeat.databinding.ActivityWifiProfilePairingBinding
import com.ixrevo.smokebeat.databinding.LiWifiAdapterBinding
import com.ixrevo.ui.viewHolders.BandWifiViewHolder
import com.ixrevo.utils.AESCrypt
import com.ixrevo.utils.GenericAdapter
import com.ixrevo.utils.ProgressBarDialog
import com.ixrevo.utils.Resolving
import com.ixrevo.utils.addOnItemClickListener
import com.ixrevo.utils.extensions.afterTextChanged
import com.ixrevo.viewModels.BandScannedWifiListViewModel
import com.ixrevo.watcher.R

import io.github.g00fy2.versioncompare.Version

import java.lang.reflect.Type
import java.util.UUID

import ixrevo.com.comutils.logger.Logger

class BandScannedWifiListFragment : Fragment() {

    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    lateinit var binding: ActivityWifiProfilePairingBinding
    /**
     * Set by the host; called after a profile is stored, or when the unsupported-version dialog is
     * cancelled.
     */
    var didDone: (()->Unit)? = null
    /**
     * Set by the host; called only after the view model has disconnected the peripheral.
     */
    var scanAgainHandler: (()->Unit)? = null

    companion object {
        private const val BAPLN = "BAPLN"
        private const val BAPLP = "BAPLP"

        @JvmStatic
        fun newInstance(profileName: String, bandVersion: String) = BandScannedWifiListFragment().apply {
            arguments = Bundle(1).apply {
                putString(BAPLN, Gson().toJson(profileName))
                putString(BAPLP, Gson().toJson(bandVersion))
            }
        }
    }
    private val viewModel: BandScannedWifiListViewModel by Resolving(BandScannedWifiListViewModel::class.java)
    /**
     * Lazy because it needs a context, which exists only once the fragment is attached.
     */
    private val progressDialog: ProgressBarDialog by lazy {ProgressBarDialog(requireContext())}
    private var profileName = ""
    private var bandVersion = ""
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ActivityWifiProfilePairingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    private fun setup(){
        // Runs first because checkBandVersionAndStartScanIfNeeded reads bandVersion and the save
        // paths read profileName. LiveData delivers to the observers set next only once the view
        // lifecycle is started, which is after setRecyclerView has installed the adapter.
        getIntentData()
        setObservers()
        setBLE()
        checkBandVersionAndStartScanIfNeeded()
        setRecyclerView()
        binding.scanAgainBtn.setOnClickListener {
            viewModel.disconnectPeripheral { scanAgainHandler?.invoke() }
        }
    }

    private fun checkBandVersionAndStartScanIfNeeded(){
        // For example, a band reporting "04.03.0010" compares below the minimum, so no scan starts
        // and the unsupported dialog appears instead.
        if(isFeatureSupported()){
            viewModel.scanNetworksAroundMe()
        }else{
            displayUnsupportedFeature()
        }
    }

    private fun displayUnsupportedFeature(){
        // Not cancelable, so the user must choose either manual entry or finishing through
        // didDone.
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.v2_unsupported_profile))
            .setTitle(getString(R.string.oops))
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { _, _ -> displayWifiInfoManual() }
            .setNegativeButton(getString(R.string.cancel)) { _, _ -> didDone?.invoke()}
            .create().show()
    }

    // Scanning for networks requires band firmware 04.04.0001 or newer
    private fun isFeatureSupported(): Boolean {
        Logger.i("BandScannedWifiListFragment", "bandVersion $bandVersion")
        val resolvedBandVersion = Version(bandVersion)
        val minimumVersion = Version("04.04.0001")
        return resolvedBandVersion >= minimumVersion
    }

    private fun displayWifiInfoManual() {
        var ssidEt = EditText(requireContext()).apply {
            hint = "Enter SSID"
            maxLines = 1
        }
        var pswEt = EditText(requireContext()).apply {
            hint = "Enter wifi password"
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            transformationMethod = PasswordTransformationMethod.getInstance()
            maxLines = 1
        }
        // The password field sits inside a TextInputLayout so that the end icon can toggle its
        // visibility.
        var inputLayout = TextInputLayout(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
        }
        inputLayout.addView(pswEt, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        )

        var container = LinearLayout(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.VERTICAL
            setPaddingRelative(45, 15, 45, 0)
            addView(ssidEt)
            addView(inputLayout)

        }
        val alertDialog = android.app.AlertDialog.Builder(requireContext())
        alertDialog.setTitle("Wifi info")
        alertDialog.setView(container)
        alertDialog.setNegativeButton(getString(R.string.cancel),null)
        // Stores a single-network profile with the flag true, where the scanned path passes false.
        // The password is encrypted with AESCrypt before it reaches the database, and it may be
        // empty here, since only the SSID gates the button.
        alertDialog.setPositiveButton(getString(R.string.continue_common)) { _, _ ->
            LocalDbManager.getInstance().insertAll(BandWifiProfile(
                UUID.randomUUID().toString(),
                profileName,
                true,
                arrayListOf(BandWifi(ssidEt.text.toString(),AESCrypt.encrypt(pswEt.text.toString())),)
            ))
            didDone?.invoke()
        }
        val alert = alertDialog.create()
        // The button is enabled only while the SSID is non-empty.
        ssidEt.afterTextChanged{
            alert.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = it.isNotEmpty()
        }
        alert.show()
        // getButton returns a button only after show, so the initial disable has to come after it.
        // The dialog therefore opens with Continue off until an SSID is typed.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = false
    }

    private fun setBLE() = viewModel.setBLEManagerContext(requireContext())
    private fun getIntentData(){
        // Both arguments were written as JSON strings (Gson) and are read back through Gson as JSON
        // strings. A missing argument becomes "".
        bandVersion = arguments?.getString(BAPLP)?.let {
            val gson = Gson()
            val type: Type = object : TypeToken<String?>() {}.type
            gson.fromJson(it, type)
        } ?: ""
        profileName  = arguments?.getString(BAPLN)?.let {
            val gson = Gson()
            val type: Type = object : TypeToken<String?>() {}.type
            gson.fromJson(it, type)
        } ?: ""
    }

    private fun setRecyclerView(){
        val mRecyclerView = binding.recyclerView
        mRecyclerView.layoutManager = LinearLayoutManager(mRecyclerView.context)
        // Starts from the current scan results, or an empty list if none have arrived. Later
        // results come in through the scannedWIFIs observer's setItems.
        val items = viewModel.scannedWIFIs.value ?: arrayListOf()
        val adapter: GenericAdapter<BandWifi> = object : GenericAdapter<BandWifi>(items) {
            override fun getViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val view = LiWifiAdapterBinding.inflate(
                    LayoutInflater.from(mRecyclerView.context), parent, false
                )
                return BandWifiViewHolder(view, mRecyclerView.context)
            }

            override fun getLayoutId(position: Int, obj: BandWifi): Int = R.layout.li_wifi_adapter
        }

        mRecyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        mRecyclerView.adapter = adapter
        // Tapping a selected network just deselects it and redraws. Tapping any other network asks
        // for a password, and the network becomes selected only if that dialog is confirmed.
        mRecyclerView.addOnItemClickListener { it: BandWifi ->
            if(it.isSelected){
                it.isSelected = false
                updateUI()
            } else {
                displayPasswordWifiAlertWith(it)
            }
        }
        (mRecyclerView.adapter as? GenericAdapter<BandWifi>)?.registerSearchView(
            binding.searchView
        ) {
            it.ssid
        }
    }
    private fun displayPasswordWifiAlertWith(wifi: BandWifi) {
        val edittext = EditText(requireContext()).apply {
            hint = this.context.getString(R.string.enter_wifi_password)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            transformationMethod = PasswordTransformationMethod.getInstance()
            maxLines = 1
        }
        val inputLayout = TextInputLayout(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
        }
        inputLayout.addView(
                edittext,
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        )
        val container = FrameLayout(requireContext()).apply {
            setPaddingRelative(45, 15, 45, 0)
            addView(inputLayout)
        }
        val alertDialog = android.app.AlertDialog.Builder(requireContext()).apply {
            setTitle(wifi.ssid)
            setView(container)
            setNegativeButton(getString(R.string.cancel),null)
            setPositiveButton(getString(R.string.continue_common)) { _, _ ->
                selectWifiAndStoreItLocally(wifi,edittext.text.toString())
            }
        }.create()
        // Continue is enabled only when the password is non-empty. It is disabled again right
        // after show, for the same reason as in the manual dialog.
        edittext.afterTextChanged{
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = it.isNotEmpty()
        }
        alertDialog.show()
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = false
    }

    private fun selectWifiAndStoreItLocally(wifi: BandWifi, ssidPass: String) {
        // Changes the tapped item in place, so the encrypted password and the selection flag are
        // what updateUI redraws and what the filter below picks up.
        wifi.password = AESCrypt.encrypt(ssidPass)
        wifi.isSelected = true
        updateUI()
        // The profile holds every scanned entry still marked selected, not just this one. For
        // example, if A was selected earlier and B now, the profile lists A and B. Each call
        // inserts a new profile under a fresh random UUID.
        LocalDbManager.getInstance().insertAll(
            BandWifiProfile(
                UUID.randomUUID().toString(),
                profileName,
                false,
                viewModel.scannedWIFIs.value?.filter {
                    it.isSelected
                }?.toMutableList() ?: arrayListOf()
            )
        )
        didDone?.invoke()
    }

    private fun setObservers(){
        // The shared progress dialog is shown while the view model reports loading and hidden
        // otherwise.
        viewModel.isLoading.observe(viewLifecycleOwner) {
            if(it)
                progressDialog.showDialog()
            else
                progressDialog.hideDialog()
        }
        viewModel.scannedWIFIs.observe(viewLifecycleOwner){
            (binding.recyclerView.adapter as? GenericAdapter<BandWifi>)?.setItems(it)
        }
    }

    /**
     * Posts to the main looper so it can be called from dialog or click callbacks. It redraws the
     * whole list, since the changed item's position is not tracked.
     */
    private fun updateUI() =
        Handler(Looper.getMainLooper()).post{
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
}
