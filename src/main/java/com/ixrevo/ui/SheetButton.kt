/*
 * Describes a sheet button with a title, an optional action and a style. The style's color is read
 * from app resources: DEFAULT and CANCEL both use the primary color, and DESTROY uses red.
 */
package com.ixrevo.ui

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.ixrevo.MyApp
import com.ixrevo.watcher.R

class SheetButton(val title: String, val action: (() -> Unit)?, val style: Style = Style.DEFAULT) {
    enum class Style {
        DEFAULT,
        CANCEL,
        DESTROY;

        val color: Int
            get() {
                return when(this) {
                    DEFAULT -> ContextCompat.getColor(MyApp.instance, R.color.primaryColor)
                    CANCEL -> ContextCompat.getColor(MyApp.instance, R.color.primaryColor)
                    DESTROY -> Color.RED
                }
            }
    }
}
