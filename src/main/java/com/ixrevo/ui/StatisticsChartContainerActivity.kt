/*
 * Hosts the statistics chart layout. onCreate sets the content view first and then passes through
 * setup and setUI to the setUIFlavor extension, which therefore runs against an already inflated
 * layout.
 */
package com.ixrevo.ui

import android.os.Bundle
import com.ixrevo.flavorMethods.setUIFlavor
import com.ixrevo.watcher.R

class StatisticsChartContainerActivity : BaseActivity() {

    companion object {
        const val SCPID = "SCPID"
        const val SCPIDD = "SCPIDD"
        const val SCTYPE = "sctype"
    }

    internal var presentedFragment: StatisticsChartActivityFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_statistics_chart_container)

        setup()
    }

    private fun setup() {
        setUI()
    }

    private fun setUI() {
        this.setUIFlavor()
    }
}
