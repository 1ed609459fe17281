/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves.
 * Written for this project from the app's own calls; it is NOT the real library. Only what the app
 * uses is here, drawn plainly on the Canvas.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws each bar as a filled rectangle from 0 to its value, in its set's colour. */
public class BarChartRenderer extends DataRenderer {
    protected final BarChart mChart;
    private final RectF bar = new RectF();
    private final Paint shadowPaint = new Paint();

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        // Bar shadows use this fixed light grey, whereas the library takes the set's bar shadow
        // colour.
        shadowPaint.setColor(Color.rgb(235, 235, 235));
    }

    private boolean barRect(Transformer trans, BarEntry e, float barWidth) {
        float y = e.getY() * mAnimator.getPhaseY();
        bar.left = trans.pixelX(e.getX() - barWidth / 2f);
        bar.right = trans.pixelX(e.getX() + barWidth / 2f);
        float top = trans.pixelY(Math.max(y, 0f));
        float bottom = trans.pixelY(Math.min(y, 0f));
        bar.top = Math.min(top, bottom);
        bar.bottom = Math.max(top, bottom);
        // A bar of value 0 still shows as a hairline.
        if (bar.bottom - bar.top < 1f && e.getY() != 0f) bar.top = bar.bottom - 1f;
        return bar.right >= mViewPortHandler.contentLeft() && bar.left <= mViewPortHandler.contentRight();
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getData();
        if (data == null) return;
        float barWidth = data.getBarWidth();
        for (BarDataSet set : data.getDataSets()) {
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            int count = (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX());
            for (int i = 0; i < count; i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (!barRect(trans, e, barWidth)) continue;
                if (mChart.isDrawBarShadowEnabled()) {
                    c.drawRect(bar.left, mViewPortHandler.contentTop(), bar.right, mViewPortHandler.contentBottom(), shadowPaint);
                }
                mRenderPaint.setColor(set.getColor(i));
                c.drawRect(bar, mRenderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        BarData data = mChart.getData();
        if (data == null) return;
        float barWidth = data.getBarWidth();
        float gap = Utils.convertDpToPixel(3f);
        for (BarDataSet set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled()) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mValuePaint.setTextSize(Utils.convertSpToPixel(set.getValueTextSize()));
            mValuePaint.setColor(set.getValueTextColor());
            Paint.FontMetrics fm = mValuePaint.getFontMetrics();
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (!barRect(trans, e, barWidth)) continue;
                String text = set.getValueFormatter().getFormattedValue(e.getY());
                if (text == null || text.isEmpty()) continue;
                float x = (bar.left + bar.right) / 2f;
                float y = mChart.isDrawValueAboveBarEnabled() ? bar.top - gap - fm.descent : bar.top + gap - fm.ascent;
                c.drawText(text, x, y, mValuePaint);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight highlight) {
        BarData data = mChart.getData();
        if (data == null || highlight == null) return;
        if (highlight.getDataSetIndex() < 0 || highlight.getDataSetIndex() >= data.getDataSetCount()) return;
        BarDataSet set = data.getDataSetByIndex(highlight.getDataSetIndex());
        Transformer trans = mChart.getTransformer(set.getAxisDependency());
        for (BarEntry e : set.getValues()) {
            if (e.getX() != highlight.getX()) continue;
            if (!barRect(trans, e, data.getBarWidth())) continue;
            mHighlightPaint.setColor(set.getHighLightColor());
            // The fixed alpha of 150 stands in for the library's per-set highlight alpha.
            mHighlightPaint.setAlpha(150);
            c.drawRect(bar, mHighlightPaint);
        }
    }
}
