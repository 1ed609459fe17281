/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves.
 * Written for this project from the app's own calls; it is NOT the real library. Only what the app
 * uses is here, drawn plainly on the Canvas.
 */
package com.github.mikephil.charting.highlight;

/** A selected entry: its values, the index of its data set and of the entry within that set. */
public class Highlight {
    private final float x;
    private final float y;
    private final int dataSetIndex;
    private final int entryIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        this(x, y, dataSetIndex, -1);
    }

    public Highlight(float x, float y, int dataSetIndex, int entryIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
        this.entryIndex = entryIndex;
    }

    public float getX() { return x; }
    public float getY() { return y; }
    public int getDataSetIndex() { return dataSetIndex; }
    public int getEntryIndex() { return entryIndex; }

    public boolean equalTo(Highlight other) {
        return other != null && other.x == x && other.y == y && other.dataSetIndex == dataSetIndex
                && other.entryIndex == entryIndex;
    }

    @Override
    public String toString() {
        return "Highlight, x: " + x + ", y: " + y + ", dataSetIndex: " + dataSetIndex;
    }
}
