/*
 * Shows the networks of one Wi-Fi profile as a list and can hand a chosen subset back to the
 * calling screen. open() packs the profile, mode, an optional slot count and an optional stored
 * list into intent extras. onCreate reads them back as JSON strings with Gson into the view model,
 * then builds the list, sets the title and Done button, and wires the listeners. Each row tap
 * toggles that network in the view model and refreshes the list and button. Done returns the view
 * model's selection under DTL and finishes.
 */
package com.ixrevo.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrevo.cases.viewModels.WifiProfileInfoViewModel
import com.ixrevo.cases.viewModels.WifiProfileInfoViewModel.ActivityMode
import com.ixrevo.constants.extensions.putObject
import com.ixrevo.constants.extensions.returnDataAndFinish
import com.ixrevo.data.BandWifi
import com.ixrevo.data.BandWifiProfile
import com.ixrevo.smokebeat.databinding.ActivityWifiProfileInfoBinding
import com.ixrevo.smokebeat.databinding.LiWifiAdapterBinding
import com.ixrevo.ui.viewHolders.BandWifiViewHolder
import com.ixrevo.utils.GenericAdapter
import com.ixrevo.utils.addOnItemClickListener
import com.ixrevo.utils.Resolving
import com.ixrevo.utils.extensions.setGone
import com.ixrevo.watcher.R

class WifiProfileInfoActivity : BaseActivity() {

    lateinit var binding: ActivityWifiProfileInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setup(), because every later step reads views from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wifi_profile_info)
        setUpToolbar(binding.toolbar, true)
        setup()
    }

    private val viewModel: WifiProfileInfoViewModel by Resolving(WifiProfileInfoViewModel::class.java)

    private fun setup() {
        // Intent data is parsed first because the list contents, title and Done button all read
        // the view model fields it fills.
        extractIntentData()
        setRecyclerView()
        setUI()
        setListeners()
    }

    private fun extractIntentData() {
        val wpp = intent.getStringExtra(WPP)
        val type = object : TypeToken<BandWifiProfile>() {}.type
        viewModel.profile = Gson().fromJson(wpp, type)

        val wpm = intent.getStringExtra(WPM)
        val wpmType = object : TypeToken<ActivityMode?>() {}.type
        // A missing mode extra makes Gson return null, so the screen falls back to NORMAL.
        viewModel.mode = Gson().fromJson(wpm, wpmType) ?: ActivityMode.NORMAL

        val wps = intent.getStringExtra(WPS)
        val wpsType = object : TypeToken<Int?>() {}.type
        // open() leaves this extra out when remainingSlot is null; the slot count then defaults to
        // 0.
        viewModel.remainingSlot = Gson().fromJson(wps, wpsType) ?: 0

        val wpl = intent.getStringExtra(WPL)
        val wplType = object : TypeToken<List<BandWifi>>() {}.type
        // With no stored list passed, an empty list is used, so the merge below still has a value.
        viewModel.storedWifi = Gson().fromJson(wpl, wplType) ?: listOf<BandWifi>()
    }

    private fun setRecyclerView() {
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // Every row uses the same layout and view holder, so there is a single view type.
        recyclerView.adapter = object : GenericAdapter<BandWifi>() {
            override fun getViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val viewBinding = LiWifiAdapterBinding.inflate(LayoutInflater.from(recyclerView.context), parent, false)
                return BandWifiViewHolder(viewBinding, recyclerView.context)
            }

            override fun getLayoutId(position: Int, obj: BandWifi): Int {
                return R.layout.li_wifi_adapter
            }
        }
        recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        (recyclerView.adapter as? GenericAdapter<BandWifi>)?.setItems(viewModel.getMergedProfileWithStoredWifi()?.wifis
            ?: listOf())
        // The items are set only once, above. A tap only changes view model state, then redraws
        // via updateContent().
        recyclerView.addOnItemClickListener { wifi: BandWifi ->
            viewModel.toggleWifi(wifi)
            updateContent()
        }
    }

    private fun setUI() {
        title = viewModel.getScreenTitleTxt()
        // In NORMAL mode the Done button is hidden, so the screen only displays the profile.
        binding.doneBtn.setGone(viewModel.mode == ActivityMode.NORMAL)
        updateContent()
    }

    /**
     * This runs at the end of setup and after every toggle, which keeps the button's enabled state
     * and label in step with the selection.
     */
    private fun updateContent() {
        binding.recyclerView.adapter?.notifyDataSetChanged()
        binding.doneBtn.isEnabled = viewModel.isDoneBtnEnabled()
        binding.doneBtn.text = viewModel.getDoneBtnTxt()
    }

    private fun setListeners() {
        // The Activity is captured so that returnDataAndFinish can be called on it from inside the
        // click lambda.
        val activity: Activity = this
        binding.doneBtn.setOnClickListener {
            activity.returnDataAndFinish {
                putObject(DTL, viewModel.getSelectedWifi())
            }
        }
    }

    companion object {

        /**
         * The caller matches the result by REQUEST_CODE and reads the selected networks from the
         * DTL extra.
         */
        const val REQUEST_CODE = 472
        const val DTL = "DTL"

        // Intent extra keys for profile, slot count, stored list and mode
        private const val WPP = "WPP"
        private const val WPS = "WPS"
        private const val WPL = "WPL"
        private const val WPM = "WPM"

        @JvmStatic
        fun open(
                context: Context,
                profile: BandWifiProfile,
                mode: ActivityMode,
                remainingSlot: Int?,
                storedWifi: List<BandWifi>?) {

            // The cast throws ClassCastException if the context given is not an Activity.
            val activity = context as Activity
            Intent(activity, WifiProfileInfoActivity::class.java).apply {
                // If this activity is already in the task, the activities above it are cleared and
                // that instance is reused instead of a new one being created.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                putObject(WPP, profile)
                putObject(WPM, mode)
                remainingSlot?.let { putObject(WPS, it) }
                storedWifi?.let { putObject(WPL, it) }
                activity.startActivityForResult(this, REQUEST_CODE, null)
            }
        }
    }
}
