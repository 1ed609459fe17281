/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves.
 * Written for this project from the app's own calls; it is NOT the real library. Only what the app
 * uses is here, drawn plainly on the Canvas.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws each set as a polyline in its colour, with filled circles on the points. */
public class LineChartRenderer extends DataRenderer {
    private final LineChart mChart;
    private final Path path = new Path();

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getData();
        if (data == null) return;
        float phase = mAnimator.getPhaseY();
        for (LineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() == 0) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            int count = (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX());
            path.reset();
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = trans.pixelX(e.getX());
                float y = trans.pixelY(e.getY() * phase);
                // Straight segments only; the library can also draw cubic or stepped lines, per
                // the set's mode.
                if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
            }
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            c.drawPath(path, mRenderPaint);
            if (set.isDrawCirclesEnabled()) {
                mRenderPaint.setStyle(Paint.Style.FILL);
                float radius = Utils.convertDpToPixel(set.getCircleRadius());
                for (int i = 0; i < count; i++) {
                    Entry e = set.getEntryForIndex(i);
                    mRenderPaint.setColor(set.getColor(i));
                    // Solid discs; the library draws a hole in each circle by default.
                    c.drawCircle(trans.pixelX(e.getX()), trans.pixelY(e.getY() * phase), radius, mRenderPaint);
                }
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        LineData data = mChart.getData();
        if (data == null) return;
        for (LineDataSet set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled()) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mValuePaint.setTextSize(Utils.convertSpToPixel(set.getValueTextSize()));
            mValuePaint.setColor(set.getValueTextColor());
            float lift = Utils.convertDpToPixel(set.getCircleRadius() + 3f);
            for (Entry e : set.getValues()) {
                String text = set.getValueFormatter().getFormattedValue(e.getY());
                if (text == null || text.isEmpty()) continue;
                // Labels ignore the animation phase; the library moves them with the line.
                c.drawText(text, trans.pixelX(e.getX()), trans.pixelY(e.getY()) - lift, mValuePaint);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight highlight) {
        LineData data = mChart.getData();
        if (data == null || highlight == null) return;
        if (highlight.getDataSetIndex() < 0 || highlight.getDataSetIndex() >= data.getDataSetCount()) return;
        LineDataSet set = data.getDataSetByIndex(highlight.getDataSetIndex());
        Transformer trans = mChart.getTransformer(set.getAxisDependency());
        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        float x = trans.pixelX(highlight.getX());
        // Vertical line only; the library by default also draws a horizontal one.
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mHighlightPaint);
    }
}
