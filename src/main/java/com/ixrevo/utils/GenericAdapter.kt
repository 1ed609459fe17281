package com.ixrevo.utils

import android.view.ViewGroup
import android.widget.SearchView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.ixrevo.utils.extensions.onTextChange
import timber.log.Timber
import java.util.Locale

/**
 * Shows listItems, or filteredItems while the registered search view holds a non-empty query.
 * Position, count and view type all read from that same list.
 */
abstract class GenericAdapter<T> constructor(
    listItems: List<T> = emptyList(),
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var registeredSearchView: SearchView? = null
    var listItems: List<T> = listItems
    /**
     * Rebuilt when the search text changes, and by setItems from the new list.
     */
    var filteredItems: List<T> = emptyList()
    private var filter: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Timber.i("GenericAdapter onCreateViewHolder")
        return getViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Timber.i("GenericAdapter onBindViewHolder")
        // Every holder returned by getViewHolder must implement Binder, or this cast throws.
        val binder = holder as Binder<T>
        val data = (if (isFiltering()) filteredItems else listItems)[position]
        binder.bind(data, registeredSearchView?.query?.toString() ?: "")
    }

    override fun getItemCount(): Int {
        Timber.i("GenericAdapter getItemCount")
        return (if (isFiltering()) filteredItems else listItems).size
    }

    /**
     * The layout id doubles as the view type, so getViewHolder receives it as viewType.
     */
    override fun getItemViewType(position: Int): Int {
        Timber.i("GenericAdapter getItemViewType")
        val searched = if (isFiltering()) filteredItems else listItems
        return getLayoutId(position, searched[position])
    }

    private fun searchBarIsEmpty(): Boolean {
        // no registered search view or no query counts as empty
        val query = registeredSearchView?.query ?: return true
        // with an empty search bar the original data is shown
        return query.isEmpty()
    }

    fun setItems(listItems: List<T>) {
        this.listItems = listItems
        registeredSearchView?.let { filter?.invoke(it.query.toString()) }
        notifyDataSetChanged()
    }

    /**
     * Replaces any earlier registration. With a null view, isFiltering stays false and listItems
     * is always shown. predicate gives the text each item is matched against.
     */
    fun registerSearchView(searchView: SearchView?, predicate: (T) -> String) {
        this.registeredSearchView = searchView
        filter = { searchedText: String ->
            // filter the original list down to the matching items
            val filteredList = ArrayList<T>()
            for (t in listItems) {
                // case-insensitive check whether the item's text contains the searched text
                if (predicate(t).lowercase(Locale.getDefault())
                        .contains(searchedText.lowercase(Locale.getDefault())))
                    filteredList.add(t)
            }
            // keep the matches as the filtered data
            filteredItems = filteredList
            // notify data changed here
            notifyDataSetChanged()
        }
        searchView?.onTextChange(filter!!)
    }

    fun isFiltering(): Boolean {
        return !searchBarIsEmpty()
    }

    interface Binder<T> {
        fun bind(data: T, searchedText: String)
    }

    abstract fun getViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    @LayoutRes
    protected abstract fun getLayoutId(position: Int, obj: T): Int

}
