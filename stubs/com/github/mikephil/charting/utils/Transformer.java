/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves.
 * Written for this project from the app's own calls; it is NOT the real library. Only what the app
 * uses is here, drawn plainly on the Canvas.
 */
package com.github.mikephil.charting.utils;

/**
 * Maps chart values to pixels and back, for the window of values currently visible
 * (xMin .. xMin + xRange, yMin .. yMin + yRange) drawn into the view port's content rectangle.
 */
public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private float xMin = 0f;
    private float xRange = 1f;
    private float yMin = 0f;
    private float yRange = 1f;
    private boolean inverted;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    public void setWindow(float xMin, float xRange, float yMin, float yRange, boolean inverted) {
        this.xMin = xMin;
        this.xRange = xRange > 0f ? xRange : 1f;
        this.yMin = yMin;
        this.yRange = yRange > 0f ? yRange : 1f;
        this.inverted = inverted;
    }

    public float pixelX(float x) {
        return viewPortHandler.contentLeft() + (x - xMin) / xRange * viewPortHandler.contentWidth();
    }

    public float pixelY(float y) {
        float fraction = (y - yMin) / yRange;
        if (inverted) {
            return viewPortHandler.contentTop() + fraction * viewPortHandler.contentHeight();
        }
        return viewPortHandler.contentBottom() - fraction * viewPortHandler.contentHeight();
    }

    /** Pixel position of the value pair (x, y). */
    public MPPointD getPixelForValues(float x, float y) {
        return new MPPointD(pixelX(x), pixelY(y));
    }

    /** Value pair at the pixel position (px, py). */
    public MPPointD getValuesByTouchPoint(float px, float py) {
        double x = xMin + (px - viewPortHandler.contentLeft()) / viewPortHandler.contentWidth() * xRange;
        double fraction = inverted
                ? (py - viewPortHandler.contentTop()) / viewPortHandler.contentHeight()
                : (viewPortHandler.contentBottom() - py) / viewPortHandler.contentHeight();
        return new MPPointD(x, yMin + fraction * yRange);
    }

    /** Pixels per value unit along x. */
    public float pixelsPerX() {
        return viewPortHandler.contentWidth() / xRange;
    }

    /** Pixels per value unit along y. */
    public float pixelsPerY() {
        return viewPortHandler.contentHeight() / yRange;
    }
}
