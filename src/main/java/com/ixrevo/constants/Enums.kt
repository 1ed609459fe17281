/*
 * Adds drawable lookups to BandType. icon picks one of two drawables per type according to a
 * green-filled flag, and getLogo returns one logo per type. Both load resources through
 * MyApp.instance, whose !! throws if that instance is still null.
 */
package com.ixrevo.constants

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat.getDrawable
import com.ixrevo.MyApp
import com.ixrevo.services.model.BandType
import com.ixrevo.watcher.R

fun BandType.icon(isGreenFilled: Boolean): Drawable? {
    // Each branch returns directly, so every BandType value needs its own branch here.
    when (this) {
        BandType.BT ->{
           return if (isGreenFilled) getDrawable(MyApp.instance!!, R.drawable.ic_band_svg)  else getDrawable(MyApp.instance!!, R.drawable.band_icon)
        }
        BandType.WIFI ->{
            return if (isGreenFilled) getDrawable(MyApp.instance!!, R.drawable.v2_small_green) else getDrawable(MyApp.instance!!, R.drawable.v2_small_colored)
        }
    }
}
fun BandType.getLogo(): Drawable? {
    return when (this) {
        BandType.BT ->  getDrawable(MyApp.instance!!, R.drawable.bracelet)
        BandType.WIFI ->  getDrawable(MyApp.instance!!, R.drawable.v2_logo)

    }
}
