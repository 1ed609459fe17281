/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves.
 * Written for this project from the app's own calls; it is NOT the real library. Only what the app
 * uses is here, drawn plainly on the Canvas.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * An axis: its value range (mAxisMinimum .. mAxisMaximum, over mAxisRange), the label count, the
 * label step (granularity) and what is drawn.
 */
public abstract class AxisBase extends ComponentBase {
    public float mAxisMinimum = 0f;
    public float mAxisMaximum = 0f;
    public float mAxisRange = 0f;

    private boolean customMinimum;
    private boolean customMaximum;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private int labelCount = 6;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private boolean centerAxisLabels;
    private float spaceTop = 0.1f;
    private float spaceBottom = 0f;
    private ValueFormatter valueFormatter;

    public float getAxisMinimum() { return mAxisMinimum; }

    /** Fixes the lowest value of the axis; the data no longer moves it. */
    public void setAxisMinimum(float min) {
        customMinimum = true;
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }

    public float getAxisMaximum() { return mAxisMaximum; }

    /** Fixes the highest value of the axis; the data no longer moves it. */
    public void setAxisMaximum(float max) {
        customMaximum = true;
        mAxisMaximum = max;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }

    public boolean isAxisMinCustom() { return customMinimum; }
    public boolean isAxisMaxCustom() { return customMaximum; }

    /**
     * Sets the range from the data bounds, leaving fixed ends alone. The top gets spaceTop (a
     * fraction of the data range) of room, the bottom spaceBottom.
     */
    public void calculate(float dataMin, float dataMax) {
        float min = customMinimum ? mAxisMinimum : dataMin;
        float max = customMaximum ? mAxisMaximum : dataMax;
        float range = Math.abs(max - min);
        if (range == 0f) {
            max = max + 1f;
            min = min - 1f;
            range = Math.abs(max - min);
        }
        if (!customMinimum) min = min - range * spaceBottom;
        if (!customMaximum) max = max + range * spaceTop;
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
    }

    public float getGranularity() { return granularity; }
    public void setGranularity(float granularity) { this.granularity = granularity; granularityEnabled = true; }
    public boolean isGranularityEnabled() { return granularityEnabled; }
    public void setGranularityEnabled(boolean enabled) { granularityEnabled = enabled; }
    public int getLabelCount() { return labelCount; }
    public void setLabelCount(int count) { labelCount = count; }
    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }
    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }
    public boolean isDrawLabelsEnabled() { return drawLabels; }
    public void setDrawLabels(boolean enabled) { drawLabels = enabled; }
    public boolean isCenterAxisLabelsEnabled() { return centerAxisLabels; }
    public void setCenterAxisLabels(boolean enabled) { centerAxisLabels = enabled; }
    public float getSpaceTop() { return spaceTop; }
    public void setSpaceTop(float fraction) { spaceTop = fraction; }
    public float getSpaceBottom() { return spaceBottom; }
    public void setSpaceBottom(float fraction) { spaceBottom = fraction; }

    public ValueFormatter getValueFormatter() {
        if (valueFormatter == null) {
            valueFormatter = new ValueFormatter() { };
        }
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }

    /** The callback form: labels come from the formatter's getFormattedValue. */
    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return formatter.getFormattedValue(value, axis);
            }
        };
    }

    /** Text of the label at value. */
    public String getFormattedLabel(float value) {
        String text = getValueFormatter().getAxisLabel(value, this);
        return text == null ? "" : text;
    }

    /**
     * Values where labels (and grid lines) go: about labelCount steps over the range, each step
     * rounded to 1, 2, 2.5 or 5 times a power of ten and never below the granularity when that is
     * enabled. Centred labels sit half a step further.
     */
    public float[] computeLabelValues() {
        float min = Math.min(mAxisMinimum, mAxisMaximum);
        float max = Math.max(mAxisMinimum, mAxisMaximum);
        float range = max - min;
        List<Float> out = new ArrayList<>();
        if (range <= 0f || labelCount <= 0) {
            out.add(min);
        } else {
            double step = niceStep(range / labelCount);
            if (granularityEnabled && step < granularity) step = granularity;
            double first = Math.ceil(min / step) * step;
            double offset = centerAxisLabels ? step / 2.0 : 0.0;
            int guard = 0;
            for (double v = first; v <= max + step * 1e-4 && guard < 2000; v += step, guard++) {
                double value = v + offset;
                if (!centerAxisLabels || value <= max) out.add((float) value);
            }
        }
        float[] values = new float[out.size()];
        for (int i = 0; i < values.length; i++) values[i] = out.get(i);
        return values;
    }

    private static double niceStep(double raw) {
        if (raw <= 0) return 1;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double residual = raw / magnitude;
        double nice;
        if (residual > 5) nice = 10;
        else if (residual > 2.5) nice = 5;
        else if (residual > 2) nice = 2.5;
        else if (residual > 1) nice = 2;
        else nice = 1;
        return nice * magnitude;
    }
}
