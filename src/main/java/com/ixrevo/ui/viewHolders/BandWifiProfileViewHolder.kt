package com.ixrevo.ui.viewHolders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixrevo.data.BandWifiProfile
import com.ixrevo.smokebeat.databinding.LiBandwifiprofileAdapterBinding
import com.ixrevo.utils.GenericAdapter

/**
 * Row of a Wi-Fi profile: its name and how many networks it holds. In PROFILE_CREATION mode (the
 * profile list) the delete button hands the profile to the delete handler; in BAND_CONFIGURATION
 * mode (picking networks for the band) profiles cannot be deleted, so the button is hidden.
 */
class BandWifiProfileViewHolder(
    private val binding: LiBandwifiprofileAdapterBinding,
    private val context: Context,
    private val mode: Mode
) : RecyclerView.ViewHolder(binding.root), GenericAdapter.Binder<BandWifiProfile> {

    enum class Mode {
        PROFILE_CREATION, BAND_CONFIGURATION
    }

    private var onDeleteHandler: ((BandWifiProfile) -> Unit)? = null

    fun setOnDeleteHandler(handler: (BandWifiProfile) -> Unit) {
        onDeleteHandler = handler
    }

    override fun bind(data: BandWifiProfile, searchedText: String) {
        binding.nameTxt.text = "${data.name} (${data.wifis.size})"
        binding.deleteProfileBtn.visibility = if (mode == Mode.PROFILE_CREATION) View.VISIBLE else View.GONE
        binding.deleteProfileBtn.setOnClickListener {
            onDeleteHandler?.invoke(data)
        }
    }
}
