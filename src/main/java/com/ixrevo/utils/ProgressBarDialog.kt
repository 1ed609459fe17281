/*
 * Shows a lone ProgressBar in a Dialog with no title, a transparent background and no dimming.
 * setCancelable(false) stops back presses and outside taps from closing it, so callers must hide
 * it themselves with hideDialog or setDisplayed(false).
 */
package com.ixrevo.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar

class ProgressBarDialog(context: Context) {
    private val dialog: Dialog
    var context: Context

    init {
        this.context = context
        dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        val progressBar = ProgressBar(context)
        progressBar.layoutParams = LinearLayout.LayoutParams(20, 20)
        dialog.setContentView(progressBar)
        // Together with the transparent background, this keeps the screen behind fully visible,
        // with only the spinner drawn over it.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun showDialog() {
        dialog.show()
    }

    fun hideDialog() {
        dialog.dismiss()
    }

    fun isShowing(): Boolean {
        return dialog.isShowing
    }

    /**
     * A single boolean decides whether the dialog is shown or dismissed.
     */
    fun setDisplayed(isDisplayed: Boolean) {
        if (isDisplayed) {
            showDialog()
        } else {
            hideDialog()
        }
    }
}
