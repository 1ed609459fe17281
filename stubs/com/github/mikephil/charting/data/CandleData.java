/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves.
 * Written for this project from the app's own calls; it is NOT the real library. Only what the app
 * uses is here, drawn plainly on the Canvas.
 */
package com.github.mikephil.charting.data;

import java.util.List;

/** Candle series. */
public class CandleData extends ChartData<CandleDataSet> {
    public CandleData(List<CandleDataSet> dataSets) {
        super(dataSets);
    }
}
