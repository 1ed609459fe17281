/*
 * Builds a bottom-sheet action menu in code rather than from XML. Callers get an instance from
 * create, which stores the optional title and subtitle in the fragment arguments, register rows
 * with addButton, then call build to show it. onCreateView reads the arguments back and stacks
 * title, subtitle and one row per registered button inside a rounded card, with thin lines between
 * them. onActivityCreated then clears the sheet background behind that card. Buttons live only in
 * the in-memory list, so every addButton call has to come before the view is created.
 */
package com.ixrevo.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrevo.utils.extensions.getToDp

class SheetMenu : BottomSheetDialogFragment() {

    private var title: String? = null
    private var subtitle: String? = null
    private val buttons: ArrayList<SheetButton> = arrayListOf()
    /**
     * Corner allowance passed through getToDp. It is used as a negative margin on the card and as
     * a positive margin on the inner column.
     */
    private val radius =  10
    private val underlineColor = Color.parseColor("#B5D4D4D4")


    companion object {
        fun create(title:String? = null, message: String? = null): SheetMenu {
            val menu = SheetMenu()
                // Capacity 2 matches the two keys written below; null values are stored as they
                // are and read back as null.
                val args = Bundle(2)
                args.putString("title", title)
                args.putString("subtitle", message)
                menu.arguments = args
            return menu
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Works also for nullable title or message
        arguments?.let {
            title = it.getString("title")
            subtitle = it.getString("subtitle")


            // Empty strings are treated like absent ones, so create("") draws no title row and
            // leaves no empty gap.
            if (title != null && title.equals("")) title = null
            if (subtitle != null && subtitle.equals("")) subtitle = null
        }

        val raltl = RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        // Pushing the card's bottom edge past its parent by the radius keeps the lower rounded
        // corners out of view, so only the top corners look rounded.
        raltl.bottomMargin = -(radius.getToDp())


        val topreffer = CardView(requireContext())
        topreffer.layoutParams = raltl
        topreffer.radius = topreffer.radius.getToDp()

        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        // The matching bottom margin lifts the last row back above the strip that the card's
        // negative margin hides.
        lp.bottomMargin = radius.getToDp()
        val layout = LinearLayout(requireContext())
        layout.orientation = LinearLayout.VERTICAL
        layout.layoutParams = lp

        // Title
        title?.let {
            val titleLP = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            titleLP.topMargin = (12).getToDp()
            // When a subtitle follows, it supplies the spacing and divider under the header, so
            // the title gets them only when it stands alone.
            if (subtitle == null) {
                titleLP.bottomMargin = (12).getToDp()
            }
            val titleView = TextView(context)
            titleView.layoutParams = titleLP
            titleView.text = it
            titleView.gravity = Gravity.CENTER
            titleView.textSize = 16f
            titleView.setTypeface(titleView.typeface, Typeface.BOLD)
            layout.addView(titleView)

            if (subtitle == null) {
                val line4LP = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1.getToDp())
                val lineView4 = View(requireContext())
                lineView4.layoutParams = line4LP
                lineView4.setBackgroundColor(underlineColor)
                layout.addView(lineView4)
            }
        }


        // Subtitle
        subtitle?.let {
            val subtitleLP = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            subtitleLP.topMargin = (8).getToDp()
            subtitleLP.bottomMargin = (12).getToDp()
            val messageView = TextView(context)
            messageView.layoutParams = subtitleLP
            messageView.text = it
            messageView.gravity = Gravity.CENTER
            messageView.textSize = 13f
            layout.addView(messageView)

            val line3LP = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1.getToDp())
            val lineView3 = View(requireContext())
            lineView3.layoutParams = line3LP
            lineView3.setBackgroundColor(underlineColor)
            layout.addView(lineView3)
        }
        // Rows keep addButton order. Each one is 40 tall and centered, and each is followed by a
        // 1-high divider, the last row included.
        for (button in buttons) {
            val buttonLP = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 40.getToDp())
            val buttonView = TextView(requireContext())
            buttonView.layoutParams = buttonLP
            buttonView.text = button.title
            buttonView.gravity = Gravity.CENTER
            buttonView.textSize = 16f
            buttonView.setTextColor(button.style.color)
            // The action runs before dismiss, and a null action still closes the sheet.
            buttonView.setOnClickListener { _ ->
                button.action?.invoke()
                this.dismiss()
            }
            if (button.style == SheetButton.Style.CANCEL) {
                buttonView.setTypeface(buttonView.typeface, Typeface.BOLD)
            }

            layout.addView(buttonView)

            val lineLP = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1.getToDp())
            val lineView = View(requireContext())
            lineView.layoutParams = lineLP
            lineView.setBackgroundColor(underlineColor)
            layout.addView(lineView)
        }
        topreffer.addView(layout)
        return topreffer
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The sheet container is the parent of the view returned by onCreateView; making it
        // transparent lets the card's rounded corners show.
        val bottomSheet = requireView().parent as View
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Only appends to the list. Style defaults to DEFAULT, and CANCEL rows are drawn bold.
     */
    fun addButton(title: String, style: SheetButton.Style = SheetButton.Style.DEFAULT, actionHandler: (() -> Unit)?) {
        val button = SheetButton(title, actionHandler, style)
        buttons.add(button)
    }

    fun build(context: Context) {
        // Throws ClassCastException if the context is not a FragmentActivity; the sheet is shown
        // under an empty tag.
        val manager = (context as FragmentActivity).supportFragmentManager
        this.show(manager, "")
    }



}
