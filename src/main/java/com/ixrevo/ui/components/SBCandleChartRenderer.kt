package com.ixrevo.ui.components

import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.CandleStickChart
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.renderer.CandleStickChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Draws the medication intakes: each candle is a rounded block, one hour tall, filled with its
 * set's colour (green, grey, red or yellow), without the high/low line.
 */
class SBCandleChartRenderer(
    chart: CandleStickChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : CandleStickChartRenderer(chart, animator, viewPortHandler) {

    private val blockPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun drawDataSet(c: Canvas, set: CandleDataSet) {
        val trans = mChart.getTransformer(set.axisDependency)
        blockPaint.color = set.increasingColor
        blockPaint.style = set.increasingPaintStyle ?: Paint.Style.FILL
        for (entry in set.values) {
            if (!bodyRect(trans, set, entry)) continue
            val radius = minOf(mBody.width(), mBody.height()) / 4f
            c.drawRoundRect(mBody, radius, radius, blockPaint)
        }
    }
}
