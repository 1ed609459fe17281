/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves.
 * Written for this project from the app's own calls; it is NOT the real library. Only what the app
 * uses is here, drawn plainly on the Canvas.
 */
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/** Easing curves for the chart animations. */
public class Easing {
    /** A curve mapping the elapsed fraction (0..1) to the animation phase (0..1). */
    public interface EasingFunction extends TimeInterpolator {
    }

    /** The phase grows at the same pace as the time. */
    public static final EasingFunction Linear = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            return input;
        }
    };
}
