/*
 * Callback for a long press on a list item, giving the item's position and view.
 */
package com.ixrevo.utils.extensions

import android.view.View

interface OnLongItemClickListener {
    fun onLongItemClicked(position: Int, view: View)
}
