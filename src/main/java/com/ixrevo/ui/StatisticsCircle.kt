/*
 * Draws a circular statistic badge with main, secondary and bottom text, sized from XML. The
 * circle_size attribute sets the width of the circle and the root. Its ratio to minimalCircleSize
 * becomes a multiplier that scales the bottom text and the main text, and the main text's base
 * size steps down as new text gets longer.
 */
package com.ixrevo.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixrevo.watcher.R
import ixrevo.com.comutils.extensions.toPixel

class StatisticsCircle(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private lateinit var topView: View
    lateinit var circleView: ImageView
    lateinit var mainText : TextView
    lateinit var secondaryText : TextView
    lateinit var bottomText : TextView

    val minimalCircleSize = 120.toPixel(context)
    private var multiplier = 1f

    init {
        ConstraintLayout.inflate(context, R.layout.statistics_circle, this)

        topView = this.findViewById(R.id.circle_root)
        circleView = this.findViewById(R.id.statistics_circle_circle_view)
        mainText = this.findViewById(R.id.statistics_circle_mainText)
        secondaryText = this.findViewById(R.id.statistics_circle_secondaryText)
        bottomText = this.findViewById(R.id.statistics_circle_bottomText)

        val ta = context.obtainStyledAttributes(attrs, com.ixrevo.smokebeat.R.styleable.StatisticsCircle)

        // circle_size is read as a dimension. When it is absent, the fallback is circleView's
        // current width, which is still 0 during construction, before any layout pass.
        val color = ta.getDimension(com.ixrevo.smokebeat.R.styleable.StatisticsCircle_circle_size, circleView.width.toFloat())
        circleView.layoutParams.width = color.toInt()
        circleView.layoutParams.height = color.toInt()
        topView.layoutParams.width = color.toInt()

        // Example: with circle_size at twice minimalCircleSize the multiplier is 2, so the bottom
        // text becomes 28sp.
        multiplier = color / minimalCircleSize
        bottomText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14 * multiplier)


        mainText.text = ta.getText(com.ixrevo.smokebeat.R.styleable.StatisticsCircle_mainText)

        // The watcher is attached after the attribute text is set, so only later changes resize
        // the main text.
        mainText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // after is the length of the incoming text; for a full setText it is the new
                // text's length. For example, 7 characters give 28 times the multiplier and 12
                // give 18.
                mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        when {
                            after <= 5 -> 36
                            6 <= after && after < 8 -> 28
                            8 <= after && after < 11 -> 24
                            else -> 18
                        } * multiplier)

            }
            override fun afterTextChanged(s: Editable?) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
        })

        secondaryText.text = ta.getText(com.ixrevo.smokebeat.R.styleable.StatisticsCircle_secondaryText)
        bottomText.text = ta.getText(com.ixrevo.smokebeat.R.styleable.StatisticsCircle_bottomText)

        // Returns the TypedArray for reuse, so it must not be read after this point.
        ta.recycle()
    }
}
