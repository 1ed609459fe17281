/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves.
 * Written for this project from the app's own calls; it is NOT the real library. Only what the app
 * uses is here, drawn plainly on the Canvas.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/** A pie: one slice per entry, its angle in proportion to the entry's value. */
public class PieChart extends Chart<PieData> {
    private boolean mDrawEntryLabels = true;
    private boolean mUsePercentValues;

    public PieChart(Context context) {
        super(context);
        init();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
    }

    /** Whether each slice's label is written on it. */
    public void setDrawEntryLabels(boolean enabled) { mDrawEntryLabels = enabled; }
    public boolean isDrawEntryLabelsEnabled() { return mDrawEntryLabels; }

    /** Whether slices show their share of the total in percent instead of their value. */
    public void setUsePercentValues(boolean enabled) { mUsePercentValues = enabled; invalidate(); }
    public boolean isUsePercentValuesEnabled() { return mUsePercentValues; }

    @Override
    public void notifyDataSetChanged() {
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float legend = legendHeight(getWidth());
        float pad = Utils.convertDpToPixel(8f);
        mViewPortHandler.restrainViewPort(mExtraLeft + pad, mExtraTop + pad, mExtraRight + pad, mExtraBottom + pad + legend);
        if (mRenderer != null) {
            mRenderer.drawData(canvas);
            mRenderer.drawValues(canvas);
        }
        if (mLegend.isEnabled()) {
            layoutLegend(canvas, getHeight() - mExtraBottom - legend, getWidth());
        }
    }

    /** Each slice has its own legend entry: its label in its colour. */
    @Override
    protected List<LegendItem> legendItems(DataSet<?> set) {
        List<LegendItem> items = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Object e = set.getEntryForIndex(i);
            if (e instanceof PieEntry) items.add(new LegendItem(((PieEntry) e).getLabel(), set.getColor(i)));
        }
        return items;
    }
}
