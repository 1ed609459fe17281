/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves.
 * Written for this project from the app's own calls; it is NOT the real library. Only what the app
 * uses is here, drawn plainly on the Canvas.
 */
package com.github.mikephil.charting.data;

import java.util.List;

/** The points of one line, joined in list order. */
public class LineDataSet extends DataSet<Entry> {
    private float lineWidth = 1.5f;
    private float circleRadius = 3f;
    private boolean drawCircles = true;

    public LineDataSet(List<? extends Entry> values, String label) {
        super(values, label);
    }

    /** Line width in dp. */
    public float getLineWidth() { return lineWidth; }
    public void setLineWidth(float width) { lineWidth = width; }
    /** Radius of the point circles in dp. */
    public float getCircleRadius() { return circleRadius; }
    public void setCircleRadius(float radius) { circleRadius = radius; }
    public boolean isDrawCirclesEnabled() { return drawCircles; }
    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }
}
