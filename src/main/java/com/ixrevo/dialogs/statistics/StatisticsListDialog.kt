/*
 * A titled dialog that lists strings passed in through getInstance. onCreateView reads the list
 * and the title from the fragment arguments, hands the list to StatisticsListAdapter inside a
 * vertical RecyclerView, and wires the OK button to dismiss. For sizing, it replaces the base
 * class's values with fixed fractions of the supplied screen size and centers the window.
 */
package com.ixrevo.dialogs.statistics

import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.ixrevo.dialogs.BaseDialogFragment
import com.ixrevo.smokebeat.databinding.DialogStatisticsListBinding
import com.ixrevo.watcher.R

class StatisticsListDialog : BaseDialogFragment() {
    private lateinit var binding: DialogStatisticsListBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_statistics_list, container, false)
        // Both the list and the title are required, because a missing key makes the !! throw
        // NullPointerException; create instances through getInstance so the keys are present.
        val statisticsList = requireArguments().getStringArrayList(STATISTICS_LIST)!!
        val title = requireArguments().getString(TITLE)!!
        binding.tvTitle.text = title
        binding.rvListItems.run {
            adapter = StatisticsListAdapter(statisticsList)
            layoutManager = LinearLayoutManager(context)
            itemAnimator = DefaultItemAnimator()
            setHasFixedSize(true)
        }
        binding.tvOk.setOnClickListener {
            dismiss()
        }
        return binding.root
    }

    override fun setDialogParameters(size: Point, dialogWidthCoefficient: Float) {
        // Height is 60% and width 80% of the given size, so a 1080x1920 size gives 864 wide by
        // 1152 high; the dialogWidthCoefficient argument is not used here.
        val height = (size.y * 0.6).toInt()
        val width = (size.x * 0.8).toInt()
        setDialogParameters(width, height)

        // The dialog must already exist when this runs, otherwise the !! throws.
        val window: Window? = dialog!!.window
        window!!.setGravity(Gravity.CENTER)

    }

    override fun getDialogWidthCoefficient(): Float = 0.8F

    override fun isCancelableOnClickOutside(): Boolean = true

    companion object {
        const val STATISTICS_LIST = "STATISTICS_LIST"
        const val TITLE = "TITLE"

        fun getInstance(
            statistics: ArrayList<String>,
            title: String
        ): StatisticsListDialog {
            val bundle = Bundle()
            bundle.putStringArrayList(STATISTICS_LIST, statistics)
            bundle.putString(TITLE, title)
            val statisticsListDialog = StatisticsListDialog()
            statisticsListDialog.arguments = bundle
            return statisticsListDialog
        }
    }
}
