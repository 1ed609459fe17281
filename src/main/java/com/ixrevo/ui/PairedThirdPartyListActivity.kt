/*
 * Lists the entries that the view model exposes as customDevicesPaired and lets the user start
 * adding another by typing a device ID. onCreate binds the layout and toolbar, then setup wires
 * the add button and builds the RecyclerView adapter. onResume reloads the adapter's items from
 * the view model each time the screen comes back to the front. The add button opens a dialog whose
 * confirm button is enabled only while the field is non-empty, and confirming passes the text to
 * ThirdPartyListActivity. Tapping a row opens DeviceInfoActivity for that entry's device.
 */
package com.ixrevo.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrevo.data.BLEDeviceCustomName
import com.ixrevo.smokebeat.databinding.ActivityPairedThirdPartyListBinding
import com.ixrevo.smokebeat.databinding.LiThirdPartyAdapterBinding
import com.ixrevo.utils.GenericAdapter
import com.ixrevo.utils.Resolving
import com.ixrevo.utils.addOnItemClickListener
import com.ixrevo.utils.extensions.afterTextChanged
import com.ixrevo.viewModels.PairedThirdPartyListViewModel
import com.ixrevo.watcher.R
import timber.log.Timber

class PairedThirdPartyListActivity : BaseActivity() {

    val viewModel by Resolving(PairedThirdPartyListViewModel::class.java)

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityPairedThirdPartyListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be bound before setUpToolbar and setup, because both read views
        // through binding.
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_paired_third_party_list,
        )

        setUpToolbar(binding.toolbar, false, true)

        // The adapter is installed here, before the first onResume, so the cast in onResume finds
        // a GenericAdapter.
        setup()

    }

    companion object {
        @JvmStatic
        fun open(context: Context) {
            // The context must be an Activity, or this cast throws ClassCastException.
            val activity = context as Activity
            val intent = Intent(activity, PairedThirdPartyListActivity::class.java)
            // With CLEAR_TOP plus SINGLE_TOP, an existing instance in the task has the activities
            // above it cleared and receives the intent, instead of a new instance being created.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // A negative request code means no result is delivered, so this behaves like
            // startActivity.
            activity.startActivityForResult(intent, -1, null)
        }
    }

    override fun onResume() {
        super.onResume()
        Timber.i("PairedThirdPartyListActivity onResume")
        (binding.recyclerView.adapter as? GenericAdapter<BLEDeviceCustomName>)?.apply {
            val customDevicesPaired = viewModel.customDevicesPaired
            Timber.i("PairedThirdPartyListActivity customDevicesPaired ${customDevicesPaired.joinToString { device -> device.name }}")
            // The whole list is replaced on every resume, so an entry added on a later screen
            // shows up when the user returns.
            setItems(customDevicesPaired)
        }
    }

    fun setup() {
        setListeners()
        setRecyclerView()
    }

    private fun setListeners() {
        binding.addThirdParty.setOnClickListener {
            openThirdPartyListScreen()
        }
    }

    private fun setRecyclerView() {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = object : GenericAdapter<BLEDeviceCustomName>() {

                // Every row uses the same layout, whatever its position.
                override fun getLayoutId(position: Int, obj: BLEDeviceCustomName): Int {
                    return R.layout.li_third_party_adapter
                }

                override fun getViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    // attachToRoot is false because the RecyclerView attaches row views itself.
                    val binding = LiThirdPartyAdapterBinding.inflate(LayoutInflater.from(this@run.context), parent,false)

                    class ViewHolder(private val itemBinding: LiThirdPartyAdapterBinding) :
                        RecyclerView.ViewHolder(itemBinding.root), GenericAdapter.Binder<BLEDeviceCustomName> {

                        override fun bind(data: BLEDeviceCustomName, searchedText: String) {
                            itemBinding.run {
                                nameTxt.text = data.name
                                // searchedText is ignored. For a device with title "T" and brand
                                // "B", the detail line reads "T (B)".
                                detailTxt.text = data.device.title + " (${data.device.brand})"
                            }
                        }
                    }


                    return ViewHolder(binding)
                }
            }

            addItemDecoration(DividerItemDecoration(this@PairedThirdPartyListActivity, DividerItemDecoration.VERTICAL))

            // The click handler receives the row's BLEDeviceCustomName and forwards only its
            // device.
            addOnItemClickListener { it: BLEDeviceCustomName ->
                DeviceInfoActivity.open(this@PairedThirdPartyListActivity, it.device)
            }
        }
    }

    private fun openThirdPartyListScreen() {
        // Kept as a name for the activity because inside the apply blocks below, this refers to
        // the view or builder.
        val context = this
        // Create an EditText
        val editText = EditText(context).apply {
            // Set the hint
            hint = context.getString(R.string.device_id)
            // Limit it to a single line
            maxLines = 1
        }
        // The EditText is wrapped in a FrameLayout so that padding can be set around it inside the
        // dialog.
        val frameLayout = FrameLayout(context).apply {
            setPaddingRelative(45, 15, 45, 0)
            addView(editText)
        }

        // Build the Alert
        val dialog = AlertDialog.Builder(context).apply {
            setTitle(getString(R.string.custom_device_id))
            setView(frameLayout)
            setNegativeButton(getString(R.string.cancel), null)
            // The text is read when the button is tapped, so it holds whatever the user typed
            // last.
            setPositiveButton(getString(R.string.continue_common)) { _, _ ->
                val customID = editText.text.toString()

                Timber.i("PairedThirdPartyListActivity openThirdPartySupportedListActivityWith $customID")

                openThirdPartySupportedListActivityWith(customID)
            }
        }.create()


        // This runs only on edits, which happen after show(), so the positive button already
        // exists here.
        editText.afterTextChanged {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled =
                (it.isNotEmpty())
        }

        dialog.show()
        // getButton returns the button only once the dialog is shown, so disabling must follow
        // show(); it starts disabled because the field starts empty.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
    }

    private fun openThirdPartySupportedListActivityWith(customID: String) {
        // Hands the typed ID on unchanged; an ID that is only spaces passes, since the dialog
        // checks only for non-empty text.
        ThirdPartyListActivity.open(this, customID)
    }
}
