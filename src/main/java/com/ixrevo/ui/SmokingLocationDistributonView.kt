/*
 * Shows where smoking happens as a pie chart. On construction it inflates its layout and reads the
 * home, work, commuting and other totals from StatisticsManager. It turns them into four labeled
 * slices colored from chartColors and shows each as a percentage of their sum rather than as a raw
 * count.
 */
package com.ixrevo.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.ixrevo.statistics.StatisticsManager
import com.ixrevo.watcher.R

class SmokingLocationDistributonView(context: Context, attrs: AttributeSet? = null): ConstraintLayout(context, attrs) {

    /**
     * Colors are applied to slices in entry order, so with four entries the fifth color is never
     * reached.
     */
    val chartColors = intArrayOf(Color.rgb(10, 173, 204), Color.rgb(239, 64,  48),  Color.rgb(136, 180, 187), Color.rgb(82, 208, 77), Color.rgb(42, 109, 130))
    private val chart: PieChart

    init {
        ConstraintLayout.inflate(context, R.layout.smoking_location_distribution_view, this)
        chart = findViewById<PieChart>(R.id.location_pie_chart)

        val yvalues = listOf(
                PieEntry(StatisticsManager.getSmokingStatistics().home, context.getString(R.string.home)),
                PieEntry(StatisticsManager.getSmokingStatistics().work, context.getString(R.string.work)),
                PieEntry(StatisticsManager.getSmokingStatistics().commuting, context.getString(R.string.commuting)),
                PieEntry(StatisticsManager.getSmokingStatistics().other, context.getString(R.string.other))

        )

        val dataSet = PieDataSet(yvalues, null)
        dataSet.setColors(chartColors.asList())
        // Slice names are not drawn on the pie itself; they stay on each PieEntry for the legend.
        chart.setDrawEntryLabels(false)

        dataSet.valueTextSize = 20f

        val data = PieData(dataSet)

        chart.data = data
        chart.description = null
        // Each slice value becomes its share of the total; for example, totals 6, 3, 1 and 0 show
        // as 60, 30, 10 and 0 percent.
        chart.setUsePercentValues(true)
    }
}
