package com.ixrevo.ui.components

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * X axis of the statistics bar chart: one label per period at x = 0, 1, 2, ... When
 * isLabelCentered is set (the twelve-month chart, whose bars sit in the middle of their month),
 * each label is drawn in the middle of its period instead of at its start.
 */
class SBXAxisRenderer(
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    trans: Transformer,
    private val isLabelCentered: Boolean
) : XAxisRenderer(viewPortHandler, xAxis, trans) {

    private val shift: Float
        get() = if (isLabelCentered) 0.5f else 0f

    override fun labelPositions(): FloatArray {
        val count = mXAxis.labelCount
        if (count <= 0) return super.labelPositions()
        return FloatArray(count) { it.toFloat() + shift }
    }

    // The text is looked up by the period's index, not by the shifted position.
    override fun labelText(value: Float): String = mXAxis.getFormattedLabel(value - shift)
}
