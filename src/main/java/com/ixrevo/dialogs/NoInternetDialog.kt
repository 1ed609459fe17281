/*
 * A full-screen alert fragment that shows a fixed no-internet image, a title taken from a string
 * resource id passed through getInstance, and a single button that dismisses it. All view setup
 * happens in onCreateView: the title text is set, the button is tinted with the primary color, and
 * the toolbar is turned white with no navigation icon. For sizing, it ignores the screen size the
 * base class supplies and asks for match-parent in both directions.
 */
package com.ixrevo.dialogs

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.ixrevo.watcher.R

class NoInternetDialog : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.alerts_fragment_layout,
            container
        )
        val ivMessageImage = view.findViewById<ImageView>(R.id.message_image)
        ivMessageImage.setImageResource(R.drawable.no_internet)
        val tvTitle = view.findViewById<TextView>(com.hbb20.R.id.message)
        // The title is read as a resource id, so getInstance must have attached the arguments,
        // because requireArguments throws when there are none.
        val title = requireArguments().getInt(TITLE)
        tvTitle.setText(title)

        val tvOk = view.findViewById<Button>(R.id.cancel_button)
        tvOk.setBackgroundColor(
            ContextCompat.getColor(
                view.context,
                R.color.primaryColor
            )
        )
        tvOk.setOnClickListener { dismiss() }

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        // Clearing the navigation icon leaves the tinted button as the only visible control for
        // closing the dialog.
        toolbar.navigationIcon = null
        toolbar.setBackgroundColor(
            ContextCompat.getColor(
                view.context,
                R.color.white
            )
        )
        return view
    }

    override fun initWhenViewCreated() {

    }


    /**
     * Both incoming values are ignored, so the dialog fills the window whatever the screen size or
     * width coefficient.
     */
    override fun setDialogParameters(size: Point, dialogWidthCoefficient: Float) {
        setDialogParameters(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    companion object {
        private const val TITLE = "TITLE"
        const val TAG = "NoInternetDialog"

        const val TAG_404 = "TAG_404"
        const val TAG_401 = "TAG_401"

        /**
         * Stores strRes under the private TITLE key, which onCreateView reads back with getInt.
         */
        fun getInstance(strRes: Int): NoInternetDialog {
            val noInternetDialog = NoInternetDialog()
            val bundle = Bundle()
            bundle.putInt(TITLE, strRes)
            noInternetDialog.arguments = bundle
            return noInternetDialog
        }
    }


}
