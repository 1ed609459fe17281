/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves.
 * Written for this project from the app's own calls; it is NOT the real library. Only what the app
 * uses is here, drawn plainly on the Canvas.
 */
package com.github.mikephil.charting.data;

/** One data point: x and y. */
public class Entry {
    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() { return x; }
    public void setX(float x) { this.x = x; }
    public float getY() { return y; }
    public void setY(float y) { this.y = y; }

    /** Lowest y this entry reaches (the candles override it). */
    public float getLowestY() { return y; }

    /** Highest y this entry reaches (the candles override it). */
    public float getHighestY() { return y; }

    @Override
    public String toString() {
        return "Entry, x: " + x + " y: " + y;
    }
}
