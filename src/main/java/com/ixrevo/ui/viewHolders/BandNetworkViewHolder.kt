package com.ixrevo.ui.viewHolders

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.ixrevo.smokebeat.databinding.LiBandwifiprofileAdapterBinding
import com.ixrevo.utils.GenericAdapter

/**
 * Row of a network stored on the band: the data is its SSID and its slot index on the band. The
 * delete button hands the slot index to the delete handler.
 */
class BandNetworkViewHolder(
    private val binding: LiBandwifiprofileAdapterBinding,
    private val context: Context
) : RecyclerView.ViewHolder(binding.root), GenericAdapter.Binder<Pair<String, Int>> {

    private var onDeleteHandler: ((Int) -> Unit)? = null

    fun setOnDeleteHandler(handler: (Int) -> Unit) {
        onDeleteHandler = handler
    }

    override fun bind(data: Pair<String, Int>, searchedText: String) {
        binding.nameTxt.text = data.first
        binding.deleteProfileBtn.setOnClickListener {
            onDeleteHandler?.invoke(data.second)
        }
    }
}
