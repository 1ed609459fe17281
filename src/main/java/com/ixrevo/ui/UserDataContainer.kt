/*
 * Builds, in code, a horizontal row of equally weighted statistic cards. UserDataContainer is the
 * row. Each CardView reads an optional UserAppStatisticsTypes and assembles its child views in
 * setup, which every constructor and update run after storing any stats. A card shows an icon
 * loaded with Picasso, the current value (optionally with a total), an optional formatted unit and
 * an arrow when the stats are flagged as a chart, followed by a vertical separator and a bottom
 * border; with no stats it shows only "--" and the borders.
 */
package com.ixrevo.ui

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ixrevo.services.model.UserAppStatisticsTypes
import com.ixrevo.utils.extensions.formattedValue
import com.ixrevo.utils.extensions.toDp
import com.ixrevo.watcher.R
import com.squareup.picasso.Picasso

class UserDataContainer : LinearLayout {
    constructor(context: Context) : super(context){
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle){
        setup()
    }

    /**
     * Spans the parent's width and takes the height of its tallest card.
     */
    private fun setup(){
        orientation = HORIZONTAL
        layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
    }
    class CardView : LinearLayout {
        /**
         * Only setup reads this field, so assigning it directly changes nothing on screen until
         * update runs.
         */
        var stats: UserAppStatisticsTypes? = null

        constructor(context: Context) : super(context) {
            setup()
        }

        constructor(context: Context, stats : UserAppStatisticsTypes) : super(context){
            this.stats = stats
            setup()
        }

        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
            setup()
        }

        constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
            context,
            attrs,
            defStyle
        ) {
            setup()
        }

        fun update(stats: UserAppStatisticsTypes){
            this.stats = stats
            setup()
        }

        private fun setup(){
            // Zero width with weight 1 makes sibling cards split the row evenly; for example,
            // three cards in a 900 px row get 300 px each.
            layoutParams = LayoutParams(0, MATCH_PARENT, 1f)

            val layout = LinearLayout(context)
            layout.orientation = LinearLayout.VERTICAL
            layout.layoutParams = LayoutParams(MATCH_PARENT, MATCH_PARENT)

            val container = LinearLayout(context)
            container.orientation = LinearLayout.HORIZONTAL
            container.gravity = Gravity.CENTER_VERTICAL
            container.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)

            val iconHolder = LinearLayout(context)
            iconHolder.orientation = LinearLayout.HORIZONTAL
            iconHolder.gravity = Gravity.CENTER
            // Weight 1 with wrap width lets the icon and details take the width the arrow and
            // separator leave over.
            iconHolder.layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, 1f)

            val icon = ImageView(context)
            icon.layoutParams = LinearLayout.LayoutParams(28.toDp, 28.toDp)
            // Picasso loads asynchronously, so the icon stays blank until the image arrives; with
            // no image the fixed-size box stays empty but still takes space.
            stats?.image?.let { icon_picture ->
                Picasso.get().load(icon_picture).into(icon)
            }
            iconHolder.addView(icon)

            val detailsHolder = LinearLayout(context)
            detailsHolder.orientation = LinearLayout.VERTICAL
            detailsHolder.gravity = Gravity.CENTER
            detailsHolder.layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            // Runs after the first layout pass, when the width is known, and fixes the width at
            // the measured width plus 10 px; for example, 80 px becomes 90 px.
            detailsHolder.post {
                detailsHolder.layoutParams = LinearLayout.LayoutParams(detailsHolder.width + 10,
                    WRAP_CONTENT)
            }

            val amount = TextView(context)
            val param = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            param.setMargins(4.toDp, 0, 0, 0)
            amount.layoutParams = param
            amount.gravity = Gravity.CENTER_VERTICAL
            // Stays "--" when stats or lastValue is null. With lastValue 5 and totalAmount 10 the
            // text is R.string.of filled with both values; with no total it is just 5.
            amount.text = "--"
            // user current's value
            stats?.lastValue?.let { user_value ->
                // last total value
                stats?.totalAmount?.let { total_amount ->
                    amount.text = amount.context.getString(R.string.of, user_value, total_amount)
                } ?: run { amount.text = user_value }
            }
            // Below API 26 the text keeps this fixed 15 sp; from API 26 it auto-sizes uniformly
            // between 8 and 19 sp in 1 sp steps to fit its single line.
            amount.textSize = 15f
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                amount.setAutoSizeTextTypeUniformWithConfiguration(8, 19, 1, TypedValue.COMPLEX_UNIT_SP)
            }
            amount.maxLines = 1
            detailsHolder.addView(amount)

            // The unit row is added only when stats has a unit and formattedValue returns non-null
            // for it.
            stats?.unit?.let {
                val unit = it.formattedValue(context)
                unit?.let {
                    val unitTV = TextView(context)
                    val param = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                    param.setMargins(4.toDp, 0, 0, 0)
                    unitTV.layoutParams = param
                    unitTV.gravity = Gravity.CENTER_VERTICAL
                    unitTV.text = it
                    unitTV.textSize = 12f
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        unitTV.setAutoSizeTextTypeUniformWithConfiguration(
                            8,
                            19,
                            1,
                            TypedValue.COMPLEX_UNIT_SP
                        )
                    }
                    unitTV.maxLines = 1
                    detailsHolder.addView(unitTV)
                }
            }

            iconHolder.addView(detailsHolder)

            container.addView(iconHolder)

            stats?.let {
                // Comparing with true treats a null flag as false, so the arrow appears only for
                // an explicit true.
                if (it.isIsChart == true) {
                    val chartIndicator = ImageView(context)
                    val param = LinearLayout.LayoutParams(16.toDp, 16.toDp)
                    param.setMargins(2.toDp, 0, 6.toDp, 0)
                    chartIndicator.layoutParams = param
                    chartIndicator.setImageDrawable(ContextCompat.getDrawable(chartIndicator.context, R.drawable.arrow_forward))
                    container.addView(chartIndicator)
                }
            }

            // This vertical line has a fixed height, so the row's wrap height is at least that
            // tall.
            val separator = View(context)
            separator.layoutParams = LinearLayout.LayoutParams(1.toDp, 50.toDp)
            separator.setBackgroundColor(ContextCompat.getColor(separator.context, R.color.light_grey_5))
            container.addView(separator)

            val bottomBorder = View(context)
            bottomBorder.layoutParams = LayoutParams(MATCH_PARENT, 1.toDp)
            bottomBorder.setBackgroundColor(ContextCompat.getColor(bottomBorder.context, R.color.light_grey_5))

            layout.addView(container)
            layout.addView(bottomBorder)
            // The single vertical wrapper places the bottom border under the row.
            addView(layout)
        }
    }
}
