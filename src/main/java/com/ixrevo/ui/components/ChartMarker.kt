package com.ixrevo.ui.components

import android.content.Context
import android.widget.TextView

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.ixrevo.watcher.R

class ChartMarker(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {
    private val tvContent: TextView = findViewById(R.id.tvContent)
    var allFormattedEntries: List<String>? = null


    /**
     * Falls back to the y value only when the list is null. The index is the entry's truncated x.
     */
    override fun refreshContent(e: Entry, highlight: Highlight) {
        // Get the formatted text for the clicked index, or fallback to the Y value
        val text = allFormattedEntries?.get(e.x.toInt()) ?: String.format("%.1f", e.y)
        // Set the text to the TextView
        tvContent.text = text
        // Called after setting the text so the marker measures the new content.
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        // Centres the marker horizontally over the point and raises it by its full height. A width
        // of 200 shifts it by -100.
        return MPPointF((-(width / 2)).toFloat(), (-height).toFloat())
    }


}
