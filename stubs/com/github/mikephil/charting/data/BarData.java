/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves.
 * Written for this project from the app's own calls; it is NOT the real library. Only what the app
 * uses is here, drawn plainly on the Canvas.
 */
package com.github.mikephil.charting.data;

import java.util.Arrays;

/** Bar series. All bars are barWidth x units wide. */
public class BarData extends ChartData<BarDataSet> {
    private float barWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }

    public float getBarWidth() { return barWidth; }
    public void setBarWidth(float width) { barWidth = width; }

    /** Width of one group of bars (one bar of every set side by side, plus the gaps). */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return dataSets.size() * (barWidth + barSpace) + groupSpace;
    }

    /**
     * Puts the n-th bar of every set side by side in group n, groups starting at fromX: each group
     * is groupWidth wide, begins with half the group space, then one slot of barWidth + barSpace per
     * set; a bar sits in the middle of its slot.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        int groups = 0;
        for (BarDataSet set : dataSets) groups = Math.max(groups, set.getEntryCount());
        float groupWidth = getGroupWidth(groupSpace, barSpace);
        for (int i = 0; i < groups; i++) {
            float start = fromX + i * groupWidth + groupSpace / 2f;
            for (int s = 0; s < dataSets.size(); s++) {
                BarDataSet set = dataSets.get(s);
                if (i < set.getEntryCount()) {
                    set.getEntryForIndex(i).setX(start + s * (barWidth + barSpace) + (barWidth + barSpace) / 2f);
                }
            }
        }
    }
}
