/*
 * Adds click and long-click callbacks to RecyclerView items. A listener is set on each child view
 * when it attaches to the window and cleared when it detaches, so recycled views keep no stale
 * handler. Each call registers another attach listener, and the adapter position is read from the
 * view holder at the moment of the click.
 */
package com.ixrevo.utils.extensions

import android.view.View

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.addOnItemClickListener(onItemClicked: (position: Int, view: View) -> Unit) {
    this.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewDetachedFromWindow(view: View) {
            view.setOnClickListener(null)
        }

        override fun onChildViewAttachedToWindow(view: View) {
            view.setOnClickListener {
                val holder = getChildViewHolder(view)
                // The position is read at click time. A click while adapter changes are pending
                // gives NO_POSITION (-1) and is ignored.
                if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClicked(holder.adapterPosition, view)
            }
        }
    })
}

fun RecyclerView.addOnLongItemClickListener(onItemClicked: (position: Int, view: View) -> Unit) {
    this.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewDetachedFromWindow(view: View) {
            view.setOnLongClickListener(null)
        }

        override fun onChildViewAttachedToWindow(view: View) {
            view.setOnLongClickListener {
                val holder = getChildViewHolder(view)
                onItemClicked(holder.adapterPosition, view)
                // Returning true consumes the long press, so the view's normal click does not also
                // fire.
                true
            }
        }
    })
}
