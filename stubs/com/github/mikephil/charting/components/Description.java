/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves.
 * Written for this project from the app's own calls; it is NOT the real library. Only what the app
 * uses is here, drawn plainly on the Canvas.
 */
package com.github.mikephil.charting.components;

/** A short text drawn in the chart's lower right corner (none by default). */
public class Description extends ComponentBase {
    private String text = "";

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
}
