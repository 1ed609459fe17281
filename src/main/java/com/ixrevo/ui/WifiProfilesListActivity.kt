/*
 * Shows the wifi profiles stored in the local database as a list, where the user can add, delete
 * or open them. In band-configuration mode it can also hand a picked wifi list back to its caller.
 * Callers start it through one of the companion open functions, which store the mode and,
 * optionally, a remaining slot count and a stored wifi list as intent extras with putObject.
 * onCreate reads those extras back with Gson before building the list. The list lives in bandWifis
 * and is reloaded from the database by refreshData after each insert, delete or accepted result,
 * which also pushes it into the adapter and updates the empty-state label.
 */
package com.ixrevo.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrevo.cases.viewModels.WifiProfileInfoViewModel
import com.ixrevo.constants.extensions.putObject
import com.ixrevo.constants.extensions.returnDataAndFinish
import com.ixrevo.data.BandWifi
import com.ixrevo.data.BandWifiProfile
import com.ixrevo.managers.LocalDbManager
import com.ixrevo.smokebeat.databinding.ActivityWifiProfilesListBinding
import com.ixrevo.smokebeat.databinding.LiBandwifiprofileAdapterBinding
import com.ixrevo.smokebeat.databinding.ToolbarBinding
import com.ixrevo.ui.viewHolders.BandWifiProfileViewHolder
import com.ixrevo.utils.AESCrypt
import com.ixrevo.utils.GenericAdapter
import com.ixrevo.utils.extensions.addOnItemClickListener
import com.ixrevo.utils.extensions.afterTextChanged
import com.ixrevo.watcher.R
import timber.log.Timber

class WifiProfilesListActivity : BaseActivity() {
    lateinit var binding: ActivityWifiProfilesListBinding
    /**
     * Loaded when the activity object is constructed, before onCreate runs. refreshData replaces
     * it with a fresh list rather than changing it, and the row click handler indexes into
     * whatever list is current.
     */
    var bandWifis: List<BandWifiProfile> = LocalDbManager.getInstance().getAllBandWIFIProfile()
    /**
     * Defaults to NORMAL and is overwritten once by extractIntentData; nothing else changes it
     * later.
     */
    var mode: ActivityMode =
        ActivityMode.NORMAL
    /**
     * Stays null when the caller supplied no WPLR extra, and is passed unchanged to
     * WifiProfileInfoActivity.
     */
    var remainingSlot: Int? = null
    /**
     * Stays null when the caller supplied no WPLL extra, and is forwarded with remainingSlot on
     * row taps.
     */
    var storedWifi: List<BandWifi>? = null

    /**
     * CONFIGURE_BAND hides the add button, builds rows in BAND_CONFIGURATION mode and opens
     * profiles in PICK mode. NORMAL uses PROFILE_CREATION rows and opens profiles in NORMAL mode.
     */
    enum class ActivityMode {
        NORMAL, CONFIGURE_BAND
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.i("WifiProfilesListActivity")
        binding =
            DataBindingUtil.setContentView(
                this,
                R.layout.activity_wifi_profiles_list
            )
        val toolbar: ToolbarBinding = binding.toolbar
        setUpToolbar(toolbar, true)
        // Has to run after binding is assigned, because each setup step reads views through it.
        setup()
    }

    private fun setup() {
        // The intent is read first because updateUI, the view holders and the click handler all
        // depend on mode.
        extractIntentData()
        updateUI()
        setRecyclerView()
        setListeners()
    }

    private fun extractIntentData() {
        // When the extra is absent, getStringExtra gives null and Gson returns null for null
        // input, so mode falls back to NORMAL.
        Gson().fromJson<ActivityMode?>(
            intent.getStringExtra(WPLM),
            object : TypeToken<ActivityMode>() {}.type
        ).also {
            mode = it ?: ActivityMode.NORMAL
        }

        // open(Context) never writes WPLR, so in that path remainingSlot ends up null.
        Gson().fromJson<Int?>(
            intent.getStringExtra(WPLR),
            object : TypeToken<Int>() {}.type
        ).also {
            remainingSlot = it
        }

        Gson().fromJson<List<BandWifi>?>(
            intent.getStringExtra(WPLL),
            object : TypeToken<List<BandWifi>>() {}.type
        ).also {
            storedWifi = it
        }
    }

    /**
     * The empty label tracks the current list, while the add button is only ever hidden. It is
     * never shown again here, since mode is fixed after setup.
     */
    private fun updateUI() {
        binding.emptyListTxt.visibility =
            if (bandWifis.isEmpty()) View.VISIBLE else View.GONE
        if (mode == ActivityMode.CONFIGURE_BAND) {
            binding.addProfileBtn.visibility = View.GONE
        }
    }

    /**
     * Tapping a row opens WifiProfileInfoActivity for bandWifis[position], with a mode that
     * follows this screen's mode. Its result comes back through onActivityResult under
     * WifiProfileInfoActivity.REQUEST_CODE.
     */
    private fun setRecyclerView() {
        binding.recyclerView.apply {
            layoutManager =
                LinearLayoutManager(binding.recyclerView.context)
            // The adapter starts with the list loaded at construction; later reloads reach it only
            // through setItems in refreshData.
            adapter = object : GenericAdapter<BandWifiProfile>(bandWifis) {
                override fun getViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): RecyclerView.ViewHolder {
                    val liBandwifiprofileAdapterBinding: LiBandwifiprofileAdapterBinding =
                        LiBandwifiprofileAdapterBinding.inflate(
                            LayoutInflater.from(binding.recyclerView.context), parent, false
                        )
                    // Each holder is told the screen mode: NORMAL maps to PROFILE_CREATION and
                    // anything else to BAND_CONFIGURATION.
                    return BandWifiProfileViewHolder(
                        liBandwifiprofileAdapterBinding,
                        binding.recyclerView.context,
                        if (mode == ActivityMode.NORMAL) BandWifiProfileViewHolder.Mode.PROFILE_CREATION else BandWifiProfileViewHolder.Mode.BAND_CONFIGURATION
                    ).also { viewHolder ->
                        viewHolder.setOnDeleteHandler {
                            // Deletion requested from a row goes through the confirmation dialog
                            // in deleteProfile rather than deleting at once.
                            deleteProfile(it)
                        }
                    }
                }

                // Every row uses the same layout, whatever its position or profile.
                override fun getLayoutId(position: Int, obj: BandWifiProfile): Int {
                    return R.layout.li_bandwifiprofile_adapter
                }
            }
            addItemDecoration(
                DividerItemDecoration(
                    this@WifiProfilesListActivity,
                    DividerItemDecoration.VERTICAL
                )
            )
        }.addOnItemClickListener { position, _ ->
            WifiProfileInfoActivity.open(
                this,
                bandWifis[position],
                if (mode == ActivityMode.CONFIGURE_BAND) WifiProfileInfoViewModel.ActivityMode.PICK else WifiProfileInfoViewModel.ActivityMode.NORMAL,
                remainingSlot,
                storedWifi
            )
        }
    }

    /**
     * The profile is removed from the database only when the user confirms; the negative button
     * does nothing.
     */
    fun deleteProfile(profile: BandWifiProfile) {
        showDialog(
            getString(R.string.delete_profile),
            String.format(getString(R.string.sur_delete_profile), profile.name),
            DialogInterface.OnClickListener setPositiveCallback@{ dialog: DialogInterface?, i: Int ->
                LocalDbManager.getInstance().delete(profile)
                // Without this reload, the list and empty label would still show the deleted
                // profile.
                refreshData()
            },
            DialogInterface.OnClickListener { d, i -> },
            getString(android.R.string.yes),
            getString(android.R.string.no),
            true
        )
    }

    private fun setListeners() {
        binding.apply {
            // The flow is an info dialog, then a sheet with two creation choices, then a name
            // prompt. The manual choice then asks for SSID and password here, while the other
            // opens BandWifiMainActivity.
            addProfileBtn.setOnClickListener {
                showDialog(getString(R.string.info),
                    getString(R.string.profile_info_wifi),
                    DialogInterface.OnClickListener { dialog, which ->
                        SheetMenu
                            .create(
                                getString(R.string.how_create_profile)
                            )
                            .apply {
                                addButton(
                                    this@WifiProfilesListActivity.getString(R.string.manually),
                                    actionHandler = { displayEnterProfileNameDialog(true) }
                                )
                                addButton(
                                    this@WifiProfilesListActivity.getString(R.string.wifi_band_2),
                                    actionHandler = { displayEnterProfileNameDialog(false) }
                                )
                                build(this@WifiProfilesListActivity)
                            }

                    },
                    DialogInterface.OnClickListener { d, i -> },
                    getString(R.string.continue_common),
                    getString(R.string.cancel),
                    true)
            }
        }
    }

    /**
     * Shared name prompt for both creation paths; setManual picks which path the entered name goes
     * to.
     */
    private fun displayEnterProfileNameDialog(setManual: Boolean) {
        val editText = EditText(this)
        editText.hint = editText.context.getString(R.string.enter_profile_name)
        editText.maxLines = 1
        val frameLayout = FrameLayout(this)
        frameLayout.setPaddingRelative(45, 15, 45, 0)
        frameLayout.addView(editText)
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.new_profile))
        builder.setView(frameLayout)
        builder.setNegativeButton(getString(R.string.cancel), null)
        builder.setPositiveButton(
            getString(R.string.continue_common)
        ) { dialog: DialogInterface?, which: Int ->
            if (setManual) {
                // The name is passed on as typed, without trimming.
                displayEnterWifiInfoManuallyWith(editText.text.toString())
            } else {
                // The new profile appears only once onActivityResult sees RESULT_OK for
                // BandWifiMainActivity.REQUEST_CODE and refreshes.
                BandWifiMainActivity.open(
                    this@WifiProfilesListActivity,
                    editText.text.toString(),
                    BandWifiMainActivity.Flow.PROFILE_CREATION,
                    null
                )
            }
        }
        val dialog = builder.create()
        // Continue is enabled while the field has any character, so a name made only of spaces is
        // accepted.
        editText.afterTextChanged {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = it.isNotEmpty()
        }
        dialog.show()
        // Set after show because AlertDialog.getButton returns null until the dialog is shown.
        // This makes Continue start disabled until the user types.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = false
    }

    /**
     * Builds a vertical form with an SSID field and a masked password field. On Continue it saves
     * a new manual profile holding exactly one wifi entry.
     */
    private fun displayEnterWifiInfoManuallyWith(profileName: String) {
        val ssid = EditText(this).apply {
            hint = "Enter SSID"
            maxLines = 1
        }
        val password = EditText(this).apply {
            hint = "Enter wifi password"
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            transformationMethod = PasswordTransformationMethod.getInstance()
            maxLines = 1
        }
        val passwordContainer = TextInputLayout(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Adds the show/hide toggle for the password field.
            endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
        }.apply {
            addView(password, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ))
        }

        // Despite its name, this is a LinearLayout, so the SSID and password fields stack
        // vertically.
        val frameLayout = LinearLayout(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.VERTICAL
            setPaddingRelative(45, 15, 45, 0)

        }

        frameLayout.addView(ssid)
        frameLayout.addView(passwordContainer)

        val builder = AlertDialog.Builder(this)
        builder.setTitle("Wifi info")
        builder.setView(frameLayout)
        builder.setNegativeButton(getString(R.string.cancel), null)
        builder.setPositiveButton(
            getString(R.string.continue_common)
        ) { dialog: DialogInterface?, which: Int ->
            LocalDbManager.getInstance().insertAll(
                BandWifiProfile(
                    name = profileName,
                    isManualCreation = true,
                    wifis = arrayListOf(BandWifi(ssid = ssid.text.toString(), password = AESCrypt.encrypt(password.text.toString())))
                )
            )
            // Refreshes so the saved profile shows at once; nothing in the dialog checks for an
            // existing profile with the same name.
            refreshData()
        }
        val dialog = builder.create()
        // Only the SSID is required to enable Continue; an empty password is saved, encrypted like
        // any other.
        ssid.afterTextChanged {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = it.isNotEmpty()
        }
        dialog.show()
        // Starts disabled, for the same reason as in the name prompt.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = false
    }

    /**
     * Any result other than RESULT_OK is ignored for both request codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == BandWifiMainActivity.REQUEST_CODE) {
                refreshData()
            }
            if (requestCode == WifiProfileInfoActivity.REQUEST_CODE) {
                if (data != null) {
                    // A picked wifi list is handed back to the caller
                    Gson().fromJson<List<BandWifi>?>(
                        data.getStringExtra("DTL"),
                        object : TypeToken<List<BandWifi>>() {}.type
                    )?.also {
                        // The activity finishes only when the result carries a list that parses; a
                        // missing extra leaves this screen open.
                        returnDataAndFinish {
                            putObject(WPLS, it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Re-queries every profile instead of patching the list, then updates the adapter and
     * visibility from that result.
     */
    private fun refreshData() {
        bandWifis = LocalDbManager.getInstance().getAllBandWIFIProfile()
        (binding.recyclerView.adapter as? GenericAdapter<BandWifiProfile>)?.setItems(bandWifis)
        updateUI()
    }

    /**
     * WPLM carries the mode, WPLR the remaining slot count, WPLL the stored wifi list and WPLS the
     * list returned to the caller.
     */
    companion object {
        private const val WPLM = "WPLM"
        const val WPLS = "WPLS"
        const val WPLL = "WPLL"
        const val WPLR = "WPLR"
        /**
         * Callers compare this with the request code in their own onActivityResult to spot this
         * screen's result.
         */
        const val REQUEST_CODE = 372
        /**
         * The context is cast to Activity, so any other kind of Context throws here. CLEAR_TOP
         * with SINGLE_TOP brings back an existing instance instead of stacking a new one. This
         * variant passes only the mode.
         */
        @JvmStatic
        fun open(context: Context, mode: ActivityMode = ActivityMode.NORMAL) {
            (context as Activity).apply {
                Intent(this, WifiProfilesListActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    putObject(WPLM, mode)
                    startActivityForResult(this, REQUEST_CODE, null)
                }
            }
        }

        /**
         * Starts the screen from the fragment, so the picked list comes back to the fragment's
         * onActivityResult.
         */
        fun open(
            fragment: Fragment,
            mode: ActivityMode = ActivityMode.NORMAL,
            remainingSlot: Int? = null,
            storedWifi: List<BandWifi>? = null
        ) {
            Intent(fragment.context, WifiProfilesListActivity::class.java).apply {
                putObject(WPLM, mode)
                // Extras are written only when non-null, so extractIntentData finds them absent
                // and leaves its fields null.
                remainingSlot?.let {
                    putObject(WPLR, it)
                }
                storedWifi?.let {
                    putObject(WPLL, it)
                }
                fragment.startActivityForResult(this, REQUEST_CODE, null)
            }
        }
    }
}
