/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves.
 * Written for this project from the app's own calls; it is NOT the real library. Only what the app
 * uses is here, drawn plainly on the Canvas.
 */
package com.github.mikephil.charting.data;

/** One pie slice: its value and label. */
public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    /** The same for a whole-number value. */
    public PieEntry(int value, String label) {
        this((float) value, label);
    }

    public float getValue() { return getY(); }
    public String getLabel() { return label; }
}
