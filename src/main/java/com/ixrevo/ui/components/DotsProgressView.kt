/*
 * Shows up to five progress dots, hiding those at or past maxSteps and drawing the one at
 * currentPosition with the active drawable. moveNext and movePrev keep the position within 0 to
 * maxSteps - 1 and redraw every dot.
 */
package com.ixrevo.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ixrevo.watcher.R

class DotsProgressView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Lazy, and first read in init after the layout is inflated, so the lookups find the inflated
     * dots.
     */
    val steps by lazy {
        arrayOf(
            findViewById<AppCompatImageView>(R.id.progress_dot1),
            findViewById<AppCompatImageView>(R.id.progress_dot2),
            findViewById<AppCompatImageView>(R.id.progress_dot3),
            findViewById<AppCompatImageView>(R.id.progress_dot4),
            findViewById<AppCompatImageView>(R.id.progress_dot5)
        )
    }
    /**
     * Reads the attribute at index 0 of the XML attribute set as an int, falling back to 2.
     */
    val maxSteps by lazy { attrs.getAttributeIntValue(0, 2) }
    var currentPosition = 0

    init {
        View.inflate(context, R.layout.dots_progress_view, this)
        (0 until steps.size).forEach { position ->
            if (position < maxSteps)
                steps[position].visibility = View.VISIBLE
            else steps[position].visibility = View.GONE
        }
        setupDots()
    }

    private fun setupDots() {
        (0 until steps.size).forEach { position ->
            if (position == currentPosition)
                steps[position].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.progress_dot_active))
            else steps[position].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.progress_dot))
        }
    }

    fun moveNext() {
        // With maxSteps 3 the position stops at 2; with maxSteps 0 or 1 it never moves.
        if (currentPosition < maxSteps - 1) {
            currentPosition++
            setupDots()
        }
    }

    fun movePrev() {
        if (currentPosition > 0) {
            currentPosition--
            setupDots()
        }
    }
}
