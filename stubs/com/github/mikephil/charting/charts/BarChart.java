/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves.
 * Written for this project from the app's own calls; it is NOT the real library. Only what the app
 * uses is here, drawn plainly on the Canvas.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;

/** Vertical bars from 0 up to each entry's y. */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;
    private boolean mFitBars;

    public BarChart(Context context) {
        super(context);
        init();
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public void setDrawBarShadow(boolean enabled) { mDrawBarShadow = enabled; }
    public boolean isDrawBarShadowEnabled() { return mDrawBarShadow; }
    public void setDrawValueAboveBar(boolean enabled) { mDrawValueAboveBar = enabled; }
    public boolean isDrawValueAboveBarEnabled() { return mDrawValueAboveBar; }

    /** Makes the x range include the whole width of the first and last bar. */
    public void setFitBars(boolean enabled) { mFitBars = enabled; }

    @Override
    protected float xRoomOnEachSide() {
        return mData == null ? 0f : mData.getBarWidth() / 2f;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Bars start at 0 unless the axis has a fixed end.
        if (mData != null && !mAxisLeft.isAxisMinCustom() && mAxisLeft.mAxisMinimum > 0f) {
            mAxisLeft.mAxisMinimum = 0f;
            mAxisLeft.mAxisRange = Math.abs(mAxisLeft.mAxisMaximum);
        }
    }

    /** Puts the n-th bars of all sets side by side, starting at fromX (see BarData.groupBars). */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (mData == null) return;
        mData.groupBars(fromX, groupSpace, barSpace);
        notifyDataSetChanged();
        invalidate();
    }

    /** On a bar chart a tap selects the bar whose x is nearest, whatever its height. */
    @Override
    protected float distanceTo(Transformer trans, Entry e, float px, float py) {
        return Math.abs(trans.pixelX(e.getX()) - px);
    }
}
