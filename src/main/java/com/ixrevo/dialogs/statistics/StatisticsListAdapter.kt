/*
 * Binds a fixed list of strings into a RecyclerView, inflating one row per entry and writing each
 * string into that row's date text view.
 */
package com.ixrevo.dialogs.statistics

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixrevo.smokebeat.databinding.RowItemStatisticBinding

/**
 * The adapter only reads the list and never replaces it, so the row count stays at itemsList.size.
 */
class StatisticsListAdapter(private var itemsList: List<String>) :
    RecyclerView.Adapter<StatisticsListAdapter.ItemHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = RowItemStatisticBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.binding.tvDate.text = itemsList[position]
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    inner class ItemHolder(val binding: RowItemStatisticBinding) :
        RecyclerView.ViewHolder(binding.root)

}
