package com.ixrevo.ui.viewHolders

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixrevo.data.BandWifi
import com.ixrevo.smokebeat.databinding.LiWifiAdapterBinding
import com.ixrevo.utils.GenericAdapter
import com.ixrevo.watcher.R

/**
 * Row of a Wi-Fi network: its SSID, a masked password when one is set (the stored password is
 * encrypted and never shown), and a highlighted background while the network is selected.
 */
class BandWifiViewHolder(
    private val binding: LiWifiAdapterBinding,
    private val context: Context
) : RecyclerView.ViewHolder(binding.root), GenericAdapter.Binder<BandWifi> {

    override fun bind(data: BandWifi, searchedText: String) {
        binding.wifiNameTxt.text = data.ssid
        binding.passwordTxt.visibility = if (data.password.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.passwordTxt.text = if (data.password.isNullOrEmpty()) "" else PASSWORD_MASK
        binding.container.setBackgroundColor(
            if (data.isSelected) ContextCompat.getColor(context, R.color.light_grey)
            else ContextCompat.getColor(context, android.R.color.transparent)
        )
    }

    private companion object {
        const val PASSWORD_MASK = "••••••••"
    }
}
