/*
 * Shows the third-party measurements held by the view model in a list and lets the user act on
 * each one. onCreate inflates the layout and sets up the toolbar, then setup wires the
 * RecyclerView and the LiveData observers before it asks the view model to load. Tapping a row
 * opens a dialog that either sends the measurement to PickPatientActivity or asks the view model
 * to delete it. Alert messages from the view model appear as OK dialogs, and onDestroy unregisters
 * the view model from the event center.
 */
package com.ixrevo.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrevo.cases.viewModels.ThirdPartyMeasurementsListViewModel
import com.ixrevo.constants.extensions.launchActivity
import com.ixrevo.data.BloodPressureMeasurement
import com.ixrevo.data.ThirdPartyMeasurable
import com.ixrevo.data.ThirdPartyMeasurement
import com.ixrevo.smokebeat.databinding.ActivityThirdPartyMeasurementsListBinding
import com.ixrevo.smokebeat.databinding.LiThirdPartyAdapterBinding
import com.ixrevo.ui.utils.showDialogOK
import com.ixrevo.utils.EMEventCenter.EMEventCenter
import com.ixrevo.utils.GenericAdapter
import com.ixrevo.utils.Resolving
import com.ixrevo.utils.addOnItemClickListener
import com.ixrevo.utils.extensions.formatted
import com.ixrevo.watcher.R
import timber.log.Timber

class ThirdPartyMeasurementsListActivity : BaseActivity() {

    companion object {

        @JvmStatic
        fun open(context: Context) {
            context.launchActivity<ThirdPartyMeasurementsListActivity>()
        }
    }

    lateinit var binding: ActivityThirdPartyMeasurementsListBinding
    val viewModel by Resolving(ThirdPartyMeasurementsListViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_third_party_measurements_list)
        setUpToolbar(binding.toolbar, false, true)
        setup()
    }

    override fun onDestroy() {
        // The view model registered itself with the event center when it was made.
        EMEventCenter.shared.removeObserver(viewModel)
        super.onDestroy()
    }

    /**
     * The order matters because the adapter and the observers must exist before loadData runs, so
     * the first emission of measurements finds a GenericAdapter to fill.
     */
    private fun setup() {
        setRecyclerView()
        setObservers()
        viewModel.loadData()
    }

    private fun setRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)

            // Every row uses the same item layout, whatever subtype of ThirdPartyMeasurable it
            // holds.
            adapter = object : GenericAdapter<ThirdPartyMeasurable>() {
                override fun getLayoutId(position: Int, obj: ThirdPartyMeasurable) =
                    R.layout.li_third_party_adapter

                override fun getViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): RecyclerView.ViewHolder {
                    val itemBinding = LiThirdPartyAdapterBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                    return object : RecyclerView.ViewHolder(itemBinding.root),
                        Binder<ThirdPartyMeasurable> {
                        // searchedText is ignored, and rows are not highlighted. The name field
                        // shows the preformatted value, and the detail field shows measuredAt in
                        // the date_m_d_h_m_a pattern.
                        override fun bind(data: ThirdPartyMeasurable, searchedText: String) {
                            itemBinding.nameTxt.text = data.formattedValue
                            itemBinding.detailTxt.text = data.measuredAt.formatted(getString(R.string.date_m_d_h_m_a))
                        }
                    }
                }
            }

            addItemDecoration(DividerItemDecoration(this@ThirdPartyMeasurementsListActivity, DividerItemDecoration.VERTICAL))

            // The listener receives the row's ThirdPartyMeasurable and opens the action dialog for
            // it.
            addOnItemClickListener { item: ThirdPartyMeasurable ->
                openDialogForMeasurement(item)
            }
        }
    }

    /**
     * The positive button links the measurement to a user, the neutral button deletes it through
     * the view model, and cancel only dismisses the dialog.
     */
    private fun openDialogForMeasurement(measurement: ThirdPartyMeasurable) {
        val activity = this@ThirdPartyMeasurementsListActivity
        // Each safe cast in the link action gives null when the measurement is not of that type,
        // so PickPatientActivity gets null for any type that does not match.
        AlertDialog.Builder(activity)
            .setTitle(getString(R.string.app_name))
            .setMessage(getString(R.string.slct_measurement_msg))
            .setPositiveButton(getString(R.string.link_user)) { _, _ ->
                PickPatientActivity.open(activity,
                    measurement as? BloodPressureMeasurement,
                    measurement as? ThirdPartyMeasurement
                )
            }
            .setNeutralButton(getString(R.string.delete)) { _, _ ->
                activity.viewModel.delete(measurement)
            }
            .setNegativeButton(getString(R.string.cancel), null)
            .show()
    }

    private fun setObservers() {
        viewModel.measurements.observe(this, Observer { items ->
            binding.recyclerView.adapter?.let {
                // Only the star-projected type can be checked at runtime, so the cast to
                // ThirdPartyMeasurable is unchecked. The non-null assertion throws if the LiveData
                // ever emits null.
                if (it is GenericAdapter<*>) {
                    Timber.i("ThirdPartyMeasurementsListActivity: ${items.joinToString()}")
                    (it as GenericAdapter<ThirdPartyMeasurable>).setItems(items!!)
                }
            }
        })

        viewModel.alertMsg.observe(this) {
            // The click handler is empty, so pressing OK only closes the dialog.
            showDialogOK(this, it!!) { dialog, which -> }
        }
    }
}
