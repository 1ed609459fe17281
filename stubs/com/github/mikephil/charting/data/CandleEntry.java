/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves.
 * Written for this project from the app's own calls; it is NOT the real library. Only what the app
 * uses is here, drawn plainly on the Canvas.
 */
package com.github.mikephil.charting.data;

/** One candle at x: a line from low to high and a body from open to close. */
public class CandleEntry extends Entry {
    private float shadowHigh;
    private float shadowLow;
    private float open;
    private float close;

    public CandleEntry(float x, float shadowHigh, float shadowLow, float open, float close) {
        super(x, (shadowHigh + shadowLow) / 2f);
        this.shadowHigh = shadowHigh;
        this.shadowLow = shadowLow;
        this.open = open;
        this.close = close;
    }

    public float getHigh() { return shadowHigh; }
    public float getLow() { return shadowLow; }
    public float getOpen() { return open; }
    public float getClose() { return close; }

    @Override
    public float getLowestY() { return Math.min(Math.min(shadowLow, shadowHigh), Math.min(open, close)); }

    @Override
    public float getHighestY() { return Math.max(Math.max(shadowLow, shadowHigh), Math.max(open, close)); }

    @Override
    public String toString() {
        return "CandleEntry, x: " + getX() + " high: " + shadowHigh + " low: " + shadowLow
                + " open: " + open + " close: " + close;
    }
}
