/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves.
 * Written for this project from the app's own calls; it is NOT the real library. Only what the app
 * uses is here, drawn plainly on the Canvas.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.Locale;

/** Draws the slices clockwise from the top, with their value (or percent) in the middle of each. */
public class PieChartRenderer extends DataRenderer {
    private final PieChart mChart;
    private final RectF circle = new RectF();

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    private boolean layoutCircle() {
        float radius = Math.min(mViewPortHandler.contentWidth(), mViewPortHandler.contentHeight()) / 2f;
        if (radius <= 0f) return false;
        float cx = mViewPortHandler.getContentRect().centerX();
        float cy = mViewPortHandler.getContentRect().centerY();
        circle.set(cx - radius, cy - radius, cx + radius, cy + radius);
        return true;
    }

    @Override
    public void drawData(Canvas c) {
        PieData data = mChart.getData();
        if (data == null || !layoutCircle()) return;
        float sum = data.getYValueSum();
        if (sum <= 0f) return;
        PieDataSet set = data.getDataSet();
        float angle = -90f;
        float total = 360f * mAnimator.getPhaseY();
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getValue() / sum * total;
            if (sweep <= 0f) continue;
            mRenderPaint.setColor(set.getColor(i));
            // Full pie only; the library by default cuts a hole in the middle.
            c.drawArc(circle, angle, sweep, true, mRenderPaint);
            angle += sweep;
        }
    }

    @Override
    public void drawValues(Canvas c) {
        PieData data = mChart.getData();
        if (data == null || !layoutCircle()) return;
        float sum = data.getYValueSum();
        if (sum <= 0f) return;
        PieDataSet set = data.getDataSet();
        mValuePaint.setTextSize(Utils.convertSpToPixel(set.getValueTextSize()));
        mValuePaint.setColor(set.getValueTextColor());
        float radius = circle.width() / 2f;
        float angle = -90f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = e.getValue() / sum * 360f;
            if (sweep <= 0f) continue;
            double middle = Math.toRadians(angle + sweep / 2f);
            float x = (float) (circle.centerX() + Math.cos(middle) * radius * 0.65f);
            float y = (float) (circle.centerY() + Math.sin(middle) * radius * 0.65f);
            if (set.isDrawValuesEnabled()) {
                // Percent mode formats here rather than passing the percentage to the set's
                // formatter, as the library does.
                String text = mChart.isUsePercentValuesEnabled()
                        ? String.format(Locale.getDefault(), "%.1f %%", e.getValue() / sum * 100f)
                        : set.getValueFormatter().getFormattedValue(e.getValue());
                c.drawText(text, x, y, mValuePaint);
            }
            if (mChart.isDrawEntryLabelsEnabled() && e.getLabel() != null) {
                // Drawn with the value paint; the library uses a separate entry-label paint, white
                // by default.
                c.drawText(e.getLabel(), x, y + mValuePaint.getTextSize(), mValuePaint);
            }
            angle += sweep;
        }
    }

    /**
     * Does nothing; the library draws the highlighted slice enlarged.
     */
    @Override
    public void drawHighlighted(Canvas c, Highlight highlight) {
        // Slices are not selectable here.
    }
}
