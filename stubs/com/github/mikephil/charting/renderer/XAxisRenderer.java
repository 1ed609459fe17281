/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves.
 * Written for this project from the app's own calls; it is NOT the real library. Only what the app
 * uses is here, drawn plainly on the Canvas.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws the x axis: its line, vertical grid lines and the labels below (or above) the data. */
public class XAxisRenderer extends Renderer {
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler);
        mXAxis = xAxis;
        mTrans = trans;
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
        // Fixed colours and widths; the library takes these from the axis's own line and grid
        // settings.
        mAxisLinePaint.setColor(Color.DKGRAY);
        mAxisLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mGridPaint.setColor(Color.LTGRAY);
        mGridPaint.setStrokeWidth(Utils.convertDpToPixel(0.7f));
    }

    /** Height the labels need, in pixels. */
    public float labelHeight() {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return 0f;
        mAxisLabelPaint.setTextSize(Utils.convertSpToPixel(mXAxis.getTextSize()));
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        return (fm.descent - fm.ascent) + Utils.convertDpToPixel(4f);
    }

    /** Values at which labels are drawn. */
    protected float[] labelPositions() {
        return mXAxis.computeLabelValues();
    }

    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawAxisLineEnabled()) return;
        // The both-sided position gets only the bottom line here; the library draws one on each
        // side.
        float y = isBottom() ? mViewPortHandler.contentBottom() : mViewPortHandler.contentTop();
        c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisLinePaint);
    }

    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) return;
        for (float value : mXAxis.computeLabelValues()) {
            float x = mTrans.pixelX(value);
            if (x < mViewPortHandler.contentLeft() - 0.5f || x > mViewPortHandler.contentRight() + 0.5f) continue;
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mGridPaint);
        }
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        mAxisLabelPaint.setTextSize(Utils.convertSpToPixel(mXAxis.getTextSize()));
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        float gap = Utils.convertDpToPixel(2f);
        // Inside positions are drawn outside the content here and both-sided labels only below,
        // unlike the library.
        float y = isBottom() ? mViewPortHandler.contentBottom() + gap - fm.ascent
                : mViewPortHandler.contentTop() - gap - fm.descent;
        for (float value : labelPositions()) {
            float x = mTrans.pixelX(value);
            if (x < mViewPortHandler.contentLeft() - 1f || x > mViewPortHandler.contentRight() + 1f) continue;
            drawLabel(c, labelText(value), x, y);
        }
    }

    /** Text of the label drawn at value. */
    protected String labelText(float value) {
        return mXAxis.getFormattedLabel(value);
    }

    protected void drawLabel(Canvas c, String text, float x, float y) {
        if (text == null || text.isEmpty()) return;
        c.drawText(text, x, y, mAxisLabelPaint);
    }

    private boolean isBottom() {
        return mXAxis.getPosition() != XAxis.XAxisPosition.TOP
                && mXAxis.getPosition() != XAxis.XAxisPosition.TOP_INSIDE;
    }
}
