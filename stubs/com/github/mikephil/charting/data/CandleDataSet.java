/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves.
 * Written for this project from the app's own calls; it is NOT the real library. Only what the app
 * uses is here, drawn plainly on the Canvas.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.List;

/** The candles of one series. Rising candles (close above open) use the increasing colour and style. */
public class CandleDataSet extends DataSet<CandleEntry> {
    private int increasingColor = Color.rgb(76, 175, 80);
    private Paint.Style increasingPaintStyle = Paint.Style.STROKE;
    private int decreasingColor = Color.rgb(229, 57, 53);
    private Paint.Style decreasingPaintStyle = Paint.Style.FILL;
    /** Gap left free on each side of a candle body, in x units (the body is 1 - 2 * space wide). */
    private float barSpace = 0.1f;

    public CandleDataSet(List<? extends CandleEntry> values, String label) {
        super(values, label);
    }

    public int getIncreasingColor() { return increasingColor; }
    public void setIncreasingColor(int color) { increasingColor = color; }
    public Paint.Style getIncreasingPaintStyle() { return increasingPaintStyle; }
    public void setIncreasingPaintStyle(Paint.Style style) { increasingPaintStyle = style; }
    public int getDecreasingColor() { return decreasingColor; }
    public void setDecreasingColor(int color) { decreasingColor = color; }
    public Paint.Style getDecreasingPaintStyle() { return decreasingPaintStyle; }
    public void setDecreasingPaintStyle(Paint.Style style) { decreasingPaintStyle = style; }
    public float getBarSpace() { return barSpace; }
    public void setBarSpace(float space) { barSpace = Math.max(0f, Math.min(0.45f, space)); }
}
