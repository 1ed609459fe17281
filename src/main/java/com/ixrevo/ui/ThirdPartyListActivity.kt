/*
 * Shows the third-party measurement types as a list and routes a tap to the right pairing step.
 * The list comes from StatType.thirdParties and is reloaded in onResume, so the "already paired"
 * marks are recomputed against the stored paired devices each time the screen comes back. A tapped
 * type goes straight to ThirdPartyPairingActivity when it has exactly one device, or else to a
 * brand sheet; the glucometer sheet also offers typing a value in by hand. The optional custom
 * name read from the launch intent is passed on to the pairing screen unchanged.
 */
package com.ixrevo.ui

import android.app.Activity
import android.app.AlertDialog
import android.text.InputType
import android.widget.EditText
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrevo.constants.PrefsHelper
import com.ixrevo.constants.extensions.putObject
import com.ixrevo.managers.ble.Constants.BLEDevice
import com.ixrevo.managers.ble.Devices.manual.ManualGlucometerDeviceManager
import com.ixrevo.services.model.StatisticsMenuConfig
import com.ixrevo.smokebeat.databinding.ActivityThirdPartyListBinding
import com.ixrevo.utils.GenericAdapter
import com.ixrevo.utils.addOnItemClickListener
import com.ixrevo.utils.extensions.getBleDevices
import com.ixrevo.utils.extensions.title
import com.ixrevo.watcher.R

class ThirdPartyListActivity : BaseActivity() {

    lateinit var binding: ActivityThirdPartyListBinding
    val thirdParties = StatisticsMenuConfig.StatType.thirdParties
    /**
     * Null when the launch intent carries no TPC extra, since Gson returns null for null input.
     */
    private var customNameToDeviceToPair: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_third_party_list)
        setUpToolbar(binding.toolbar, false, true)
        setup()
    }

    /**
     * Items are set here rather than in setRecyclerView, so the first fill happens here too, and
     * each return from pairing re-runs isThirdPartyTypeAlreadyPaired for every row.
     */
    override fun onResume() {
        super.onResume()
        (binding.recyclerView.adapter as? GenericAdapter<StatisticsMenuConfig.StatType>)?.setItems(thirdParties)
    }

    /**
     * handleIntent runs before the list is built, so the custom name is ready before any row can
     * be tapped.
     */
    private fun setup() {
        handleIntent()
        setRecyclerView()
    }

    private fun handleIntent() {
        // The extra is stored as JSON by putObject
        customNameToDeviceToPair = Gson().fromJson(intent.getStringExtra(TPC), object : TypeToken<String>() {}.type)
    }

    private fun setRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = object : GenericAdapter<StatisticsMenuConfig.StatType>() {
                override fun getViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                        object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)),
                                GenericAdapter.Binder<StatisticsMenuConfig.StatType> {
                            // The paired check reads the stored paired devices once for every row
                            // it binds.
                            override fun bind(data: StatisticsMenuConfig.StatType, searchedText: String) {
                                itemView.run {
                                    if (isThirdPartyTypeAlreadyPaired(data)) {
                                        findViewById<TextView>(android.R.id.text1).text = "${data.title(this@ThirdPartyListActivity)} (${context.getString(R.string.already_paired)})"
                                        findViewById<TextView>(android.R.id.text1).setTextColor(ContextCompat.getColor(this@ThirdPartyListActivity, R.color.darkGray))
                                    } else {
                                        findViewById<TextView>(android.R.id.text1).text = data.title(this@ThirdPartyListActivity)
                                    }
                                }
                            }
                        }

                override fun getLayoutId(position: Int, obj: StatisticsMenuConfig.StatType): Int = android.R.layout.simple_list_item_1
            }

            addItemDecoration(DividerItemDecoration(this@ThirdPartyListActivity, DividerItemDecoration.VERTICAL))
            // A tap on a paired type is ignored in deviceTypeDidTap, so the gray "already paired"
            // rows act as disabled.
            addOnItemClickListener { it: StatisticsMenuConfig.StatType -> deviceTypeDidTap(it) }
        }
    }

    private fun deviceTypeDidTap(deviceType: StatisticsMenuConfig.StatType) {
        if (isThirdPartyTypeAlreadyPaired(deviceType)) {
            // Already paired, nothing to do here.
            return
        }
        val brandsOfDeviceFromType = deviceType.getBleDevices()
        // Only an exact count of one skips the sheet; zero or several devices both reach
        // displayDeviceBrandsOfChosenDevice.
        if (brandsOfDeviceFromType.size == 1) {
            // There is only one device for this type of third party, open the pairing screen directly.
            openPairingScreenFor(brandsOfDeviceFromType[0])
        } else {
            displayDeviceBrandsOfChosenDevice(deviceType, brandsOfDeviceFromType)
        }
    }

    /**
     * The sheet title depends on the type: glucometer and SpO2 each get their own question, and
     * any other type gets the scale question.
     */
    private fun displayDeviceBrandsOfChosenDevice(deviceType: StatisticsMenuConfig.StatType, brands: List<BLEDevice>) {
        (SheetMenu.create(when (deviceType) {
            StatisticsMenuConfig.StatType.GLUCOMETER -> getString(R.string.what_glucometer_brand)
            StatisticsMenuConfig.StatType.SPO2 -> getString(R.string.what_brand_spo2)
            else -> getString(R.string.what_scale_brand)
        })).apply {
            brands.forEach { brand ->
                addButton(brand.brand.orEmpty()) {
                    openPairingScreenFor(brand)
                }
            }
            // A glucose value can also be typed in; ManualGlucometerDeviceManager sends it.
            if (deviceType == StatisticsMenuConfig.StatType.GLUCOMETER) addButton(this@ThirdPartyListActivity.getString(R.string.manually)) { enterGlucometerValue() }
        }.build(this)
    }

    /**
     * Text that does not parse as an Int, such as empty input or a number too large, sends
     * nothing. The screen is only finished from the send callback.
     */
    private fun enterGlucometerValue() {
        val editText = EditText(this).apply { inputType = InputType.TYPE_CLASS_NUMBER }
        AlertDialog.Builder(this).setTitle(R.string.glucometer).setView(editText)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.continue_common) { _, _ ->
                editText.text.toString().toIntOrNull()?.let { ManualGlucometerDeviceManager().sendMeasurement(it) { finish() } }
            }.show()
    }

    private fun openPairingScreenFor(bleDevice: BLEDevice) {
        // The list is finished before the pairing screen is started, so going back from pairing
        // does not return here.
        finish()
        ThirdPartyPairingActivity.open(this, bleDevice, customNameToDeviceToPair)
    }

    /**
     * Returns true as soon as any stored paired device equals any device of the type. The cost is
     * the number of devices times the number of paired entries.
     */
    fun isThirdPartyTypeAlreadyPaired(type: StatisticsMenuConfig.StatType): Boolean {
        type.getBleDevices().forEach { bleDevice ->
            PrefsHelper.getPairedCustomBLEDevices().forEach { deviceCustomName ->
                if (deviceCustomName.device == bleDevice) {
                    return true
                }
            }
        }
        return false
    }

    companion object {
        private const val TPC = "TPC"
        @JvmStatic
        fun open(context: Context, customDeviceNameToPair: String) {
            val intent = Intent(context as Activity, ThirdPartyListActivity::class.java)
            // With CLEAR_TOP and SINGLE_TOP, an instance already in the task is brought forward
            // and the activities above it are cleared.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.putObject(TPC, customDeviceNameToPair)
            // A negative request code makes this behave like startActivity, so no result is
            // delivered back.
            context.startActivityForResult(intent, -1, null)
        }
    }
}
