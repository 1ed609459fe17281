/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves.
 * Written for this project from the app's own calls; it is NOT the real library. Only what the app
 * uses is here, drawn plainly on the Canvas.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** Common settings of the chart parts (axes, legend, description): shown or not, text size and colour. */
public abstract class ComponentBase {
    private boolean enabled = true;
    /** Text size in sp. */
    private float textSize = 10f;
    private int textColor = Color.BLACK;

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public float getTextSize() { return textSize; }
    public void setTextSize(float size) { textSize = size; }
    public int getTextColor() { return textColor; }
    public void setTextColor(int color) { textColor = color; }
}
