/*
 * Shows a text in a dialog and reports to the hosting context when the user closes it. getInstance
 * stores the text as an argument, and onAttach requires the context to implement
 * DisclosureListener. The cancel button dismisses the dialog and then calls onDisclosureClosed.
 */
package com.ixrevo.dialogs

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.ixrevo.smokebeat.databinding.DialogDisclosureBinding
import com.ixrevo.watcher.R

class DisclosureDialog : BaseDialogFragment() {

    private lateinit var binding: DialogDisclosureBinding
    private lateinit var disclosureListener: DisclosureListener

    companion object {

        fun getInstance(text: String): DisclosureDialog {
            val fragment = DisclosureDialog()
            Bundle().run {
                putString("text", text)
                fragment.arguments = this
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_disclosure, container, false)
        // Falls back to a fixed default text when the argument is missing.
        val text = requireArguments().getString("text", "Bug")
        binding.tvTitle.text = text

        binding.tvCancel.setOnClickListener {
            dismiss()
            disclosureListener.onDisclosureClosed()
        }

        return binding.root
    }

    override fun setDialogParameters(size: Point, dialogWidthCoefficient: Float) {
        val newWidth = (size.x * dialogWidthCoefficient).toInt()
        setDialogParameters(newWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog!!.window!!.setGravity(Gravity.CENTER)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a context that is not a DisclosureListener throws, so the cancel handler
        // can rely on the listener being set.
        if (context is DisclosureListener) {
            disclosureListener = context
        } else {
            throw IllegalStateException(
                "$context must implement DisclosureListener")
        }
    }

    /**
     * Takes 0.95 of the display width instead of the base 0.9.
     */
    override var dialogWidthInPercent = 0.95F

    /**
     * Implemented by the hosting context to learn when the dialog is closed.
     */
    interface DisclosureListener {

        fun onDisclosureClosed()
    }
}
