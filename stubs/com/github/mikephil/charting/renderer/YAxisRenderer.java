/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves.
 * Written for this project from the app's own calls; it is NOT the real library. Only what the app
 * uses is here, drawn plainly on the Canvas.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws a y axis: its line, horizontal grid lines and the labels beside the data. */
public class YAxisRenderer extends Renderer {
    protected final YAxis mYAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler);
        mYAxis = yAxis;
        mTrans = trans;
        // Fixed colours and widths; the library takes these from the axis's line and grid
        // settings.
        mAxisLinePaint.setColor(Color.DKGRAY);
        mAxisLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mGridPaint.setColor(Color.LTGRAY);
        mGridPaint.setStrokeWidth(Utils.convertDpToPixel(0.7f));
    }

    private boolean isLeft() {
        return mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT;
    }

    /** Width the labels need, in pixels. */
    public float labelWidth() {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled()) return 0f;
        mAxisLabelPaint.setTextSize(Utils.convertSpToPixel(mYAxis.getTextSize()));
        float width = 0f;
        for (float value : mYAxis.computeLabelValues()) {
            width = Math.max(width, mAxisLabelPaint.measureText(mYAxis.getFormattedLabel(value)));
        }
        return width + Utils.convertDpToPixel(8f);
    }

    public void renderAxisLine(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawAxisLineEnabled()) return;
        float x = isLeft() ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisLinePaint);
    }

    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawGridLinesEnabled()) return;
        for (float value : mYAxis.computeLabelValues()) {
            float y = mTrans.pixelY(value);
            if (y < mViewPortHandler.contentTop() - 0.5f || y > mViewPortHandler.contentBottom() + 0.5f) continue;
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mGridPaint);
        }
    }

    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled()) return;
        mAxisLabelPaint.setTextSize(Utils.convertSpToPixel(mYAxis.getTextSize()));
        mAxisLabelPaint.setColor(mYAxis.getTextColor());
        mAxisLabelPaint.setTextAlign(isLeft() ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float gap = Utils.convertDpToPixel(4f);
        // Labels always sit outside the content; the library can place them inside the chart when
        // the axis asks for it.
        float x = isLeft() ? mViewPortHandler.contentLeft() - gap : mViewPortHandler.contentRight() + gap;
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        float half = (fm.descent + fm.ascent) / 2f;
        for (float value : mYAxis.computeLabelValues()) {
            float y = mTrans.pixelY(value);
            if (y < mViewPortHandler.contentTop() - 1f || y > mViewPortHandler.contentBottom() + 1f) continue;
            String text = mYAxis.getFormattedLabel(value);
            if (!text.isEmpty()) c.drawText(text, x, y - half, mAxisLabelPaint);
        }
    }
}
