/*
 * Base for title-less dialog fragments that size and style their own window. onCreate drops the
 * title, and onViewCreated makes the window background transparent, dims behind it, hides the
 * keyboard and applies the cancel rules. Each onResume sets the width to a fraction of the display
 * width. Subclasses tune this by overriding the width fraction, the dim amount, outside-touch
 * cancelling or the whole sizing step.
 */
package com.ixrevo.dialogs

import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment : DialogFragment() {

    protected open fun getDialogWidthCoefficient(): Float {
        return dialogWidthInPercent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    private fun setDialogSize() {
        setDialogParameters(getDisplaySize(), getDialogWidthCoefficient())
    }

    override fun onResume() {
        super.onResume()
        // Sizing runs on every resume, after the dialog window exists, so the width is recomputed
        // from the current display each time.
        setDialogSize()
    }

    private fun getDisplaySize(): Point {
        val point = Point()
        requireActivity().windowManager.defaultDisplay.getSize(point)
        return point
    }

    protected open fun setDialogParameters(size: Point, dialogWidthCoefficient: Float) {
        // For a 1080-pixel-wide display and the default 0.9, the width is 972 pixels; the height
        // fills the window.
        val newWidth = (size.x * dialogWidthCoefficient).toInt()
        setDialogParameters(newWidth, WindowManager.LayoutParams.MATCH_PARENT)
        dialog!!.window!!.setGravity(Gravity.CENTER)
    }

    /**
     * sets the attributes
     *
     * @param width  of dialog
     * @param height of dialog
     */
    protected fun setDialogParameters(width: Int, height: Int) {
        dialog!!.window!!.setLayout(width, height)
    }

    protected open fun setFragmentCancelable() {
        setFragmentCancelable(isCancelableOnClickOutside())
    }

    protected open fun setFragmentCancelable(cancelable: Boolean?) {
        // One flag drives both outside-touch and back-key cancelling; a null argument throws
        // NullPointerException here.
        dialog!!.setCanceledOnTouchOutside(cancelable!!)
        setCancelable(cancelable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWhenViewCreated()
    }

    /**
     * Subclasses overriding this should call super or redo these window settings themselves, since
     * nothing else applies them.
     */
    protected open fun initWhenViewCreated() {
        val window: Window = dialog!!.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setDimAmount(getDimAmount())
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        setFragmentCancelable()
    }

    protected open fun getDimAmount(): Float {
        return 0.8f
    }

    protected open fun isCancelableOnClickOutside(): Boolean {
        return false
    }

    /**
     * Fraction of the display width used for the dialog; getDialogWidthCoefficient reads it and
     * subclasses override it.
     */
    open var dialogWidthInPercent = 0.9F
}
