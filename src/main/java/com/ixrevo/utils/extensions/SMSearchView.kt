/*
 * Forwards every query text change to the callback, passing null as an empty string. Returning
 * false keeps SearchView's default handling of both events.
 */
package com.ixrevo.utils.extensions

import android.widget.SearchView

fun SearchView.onTextChange(action: (String) -> Unit) {
    setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(text: String?): Boolean {
            return false
        }

        override fun onQueryTextChange(text: String?): Boolean {
            action(text ?: "")
            return false
        }
    })
}
