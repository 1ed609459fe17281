/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves.
 * Written for this project from the app's own calls; it is NOT the real library. Only what the app
 * uses is here, drawn plainly on the Canvas.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws each candle: a vertical line from low to high, and a body from open to close, in the set's
 * rising colour and style when close is above open, else in its falling ones.
 */
public class CandleStickChartRenderer extends DataRenderer {
    protected final CandleStickChart mChart;
    protected final RectF mBody = new RectF();

    public CandleStickChartRenderer(CandleStickChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(1.5f));
    }

    @Override
    public void drawData(Canvas c) {
        CandleData data = mChart.getData();
        if (data == null) return;
        for (CandleDataSet set : data.getDataSets()) {
            if (set.getEntryCount() > 0) drawDataSet(c, set);
        }
    }

    /** Pixel rectangle of the candle body; false when it lies outside the visible window. */
    protected boolean bodyRect(Transformer trans, CandleDataSet set, CandleEntry e) {
        float phase = mAnimator.getPhaseY();
        float space = set.getBarSpace();
        mBody.left = trans.pixelX(e.getX() - 0.5f + space);
        mBody.right = trans.pixelX(e.getX() + 0.5f - space);
        float open = trans.pixelY(e.getOpen() * phase);
        float close = trans.pixelY(e.getClose() * phase);
        mBody.top = Math.min(open, close);
        mBody.bottom = Math.max(open, close);
        return mBody.right >= mViewPortHandler.contentLeft() && mBody.left <= mViewPortHandler.contentRight();
    }

    protected void drawDataSet(Canvas c, CandleDataSet set) {
        Transformer trans = mChart.getTransformer(set.getAxisDependency());
        float phase = mAnimator.getPhaseY();
        for (CandleEntry e : set.getValues()) {
            if (!bodyRect(trans, set, e)) continue;
            boolean rising = e.getClose() > e.getOpen();
            int color = rising ? set.getIncreasingColor() : set.getDecreasingColor();
            float x = trans.pixelX(e.getX());
            mRenderPaint.setColor(color);
            mRenderPaint.setStyle(Paint.Style.STROKE);
            c.drawLine(x, trans.pixelY(e.getHigh() * phase), x, trans.pixelY(e.getLow() * phase), mRenderPaint);
            mRenderPaint.setStyle(rising ? set.getIncreasingPaintStyle() : set.getDecreasingPaintStyle());
            if (mBody.height() < 1f) {
                c.drawLine(mBody.left, mBody.top, mBody.right, mBody.top, mRenderPaint);
            } else {
                c.drawRect(mBody, mRenderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        // Candles are drawn without value texts.
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight highlight) {
        CandleData data = mChart.getData();
        if (data == null || highlight == null) return;
        if (highlight.getDataSetIndex() < 0 || highlight.getDataSetIndex() >= data.getDataSetCount()) return;
        CandleDataSet set = data.getDataSetByIndex(highlight.getDataSetIndex());
        Transformer trans = mChart.getTransformer(set.getAxisDependency());
        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        float x = trans.pixelX(highlight.getX());
        float y = trans.pixelY(highlight.getY() * mAnimator.getPhaseY());
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mHighlightPaint);
        c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mHighlightPaint);
    }
}
