/*
 * Gives each RecyclerView row a click listener when it attaches and removes it on detach. A click
 * maps the holder's adapter position to an item in the GenericAdapter's filtered or full list and
 * passes that item to the callback.
 */
@file:JvmName("GenericAdapterKt")

package com.ixrevo.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixrevo.utils.extensions.OnItemClickListener

fun <T> RecyclerView.addOnItemClickListener(onItemClicked: (T) -> Unit) {
    this.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {

        override fun onChildViewDetachedFromWindow(view: View) {
            view.setOnClickListener(null)
        }

        override fun onChildViewAttachedToWindow(view: View) {
            view.setOnClickListener {
                val holder = getChildViewHolder(view)
                val adapter = adapter as? GenericAdapter<T> ?: return@setOnClickListener
                // A holder reporting NO_POSITION has no item to look up, so the click is dropped.
                if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                object : OnItemClickListener {
                    override fun onItemClicked(position: Int, view: View) {
                        // Chooses the list the same way onBindViewHolder does, so the clicked item
                        // matches the row shown.
                        onItemClicked.invoke((if(adapter.isFiltering()) adapter.filteredItems else adapter.listItems)[holder.adapterPosition])
                    }
                }.onItemClicked(holder.adapterPosition, view)
            }
        }
    })
}
