/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves.
 * Written for this project from the app's own calls; it is NOT the real library. Only what the app
 * uses is here, drawn plainly on the Canvas.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.renderer.CandleStickChartRenderer;

import java.util.Collections;
import java.util.List;

/** Candles: a line from low to high with a body from open to close, one per entry. */
public class CandleStickChart extends BarLineChartBase<CandleData> {

    public CandleStickChart(Context context) {
        super(context);
        init();
    }

    public CandleStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CandleStickChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mRenderer = new CandleStickChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public CandleData getCandleData() { return mData; }

    @Override
    protected float xRoomOnEachSide() {
        return 0.5f;
    }

    /** A candle set shows in the legend in its rising colour. */
    @Override
    protected List<LegendItem> legendItems(DataSet<?> set) {
        if (set instanceof CandleDataSet) {
            return Collections.singletonList(new LegendItem(set.getLabel(), ((CandleDataSet) set).getIncreasingColor()));
        }
        return super.legendItems(set);
    }
}
