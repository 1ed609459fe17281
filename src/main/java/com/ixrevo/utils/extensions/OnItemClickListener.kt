/*
 * Callback for a tap on a list item, giving the item's position and view.
 */
package com.ixrevo.utils.extensions

import android.view.View

interface OnItemClickListener {

    fun onItemClicked(position: Int, view: View)
}
