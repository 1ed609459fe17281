package com.ixrevo.utils

import android.view.ViewGroup
import android.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.ixrevo.MyApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The list adapter's search, as the scanned Wi-Fi list uses it. */
@RunWith(RobolectricTestRunner::class)
class GenericAdapterTest {

    /** A list that arrives while a query is typed is shown filtered by that query. */
    @Test
    fun newItemsAreFilteredByTheQueryAlreadyTyped() {
        val adapter = object : GenericAdapter<String>(listOf("home-net", "office-net")) {
            override fun getViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = throw UnsupportedOperationException()
            override fun getLayoutId(position: Int, obj: String) = 0
        }
        val search = SearchView(MyApp.instance)
        adapter.registerSearchView(search) { it }
        search.setQuery("office", false)
        assertEquals(listOf("office-net"), adapter.filteredItems)

        adapter.setItems(listOf("home-net", "office-net", "office-annex"))
        assertEquals(2, adapter.itemCount)
        assertEquals(listOf("office-net", "office-annex"), adapter.filteredItems)
    }
}
