/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves.
 * Written for this project from the app's own calls; it is NOT the real library. Only what the app
 * uses is here, drawn plainly on the Canvas.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The chart's size and the rectangle (inside the offsets) where the data is drawn. */
public class ViewPortHandler {
    private final RectF content = new RectF();
    private float chartWidth;
    private float chartHeight;

    public void setChartDimens(float width, float height) {
        chartWidth = width;
        chartHeight = height;
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        content.set(offsetLeft, offsetTop,
                Math.max(offsetLeft + 1f, chartWidth - offsetRight),
                Math.max(offsetTop + 1f, chartHeight - offsetBottom));
    }

    public RectF getContentRect() { return content; }
    public float contentLeft() { return content.left; }
    public float contentTop() { return content.top; }
    public float contentRight() { return content.right; }
    public float contentBottom() { return content.bottom; }
    public float contentWidth() { return content.width(); }
    public float contentHeight() { return content.height(); }
    public float getChartWidth() { return chartWidth; }
    public float getChartHeight() { return chartHeight; }
}
