/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves.
 * Written for this project from the app's own calls; it is NOT the real library. Only what the app
 * uses is here, drawn plainly on the Canvas.
 */
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

/**
 * Holds the drawing phases along x and y (0 = nothing drawn yet, 1 = everything drawn) and animates
 * them; each step calls the listener, which redraws the chart.
 */
public class ChartAnimator {
    private final ValueAnimator.AnimatorUpdateListener listener;
    private float phaseX = 1f;
    private float phaseY = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.listener = listener;
    }

    public float getPhaseX() { return phaseX; }
    public float getPhaseY() { return phaseY; }
    public void setPhaseX(float phase) { phaseX = phase; }
    public void setPhaseY(float phase) { phaseY = phase; }

    public void animateX(int durationMillis) {
        animateXY(durationMillis, 0, Easing.Linear);
    }

    public void animateY(int durationMillis) {
        animateXY(0, durationMillis, Easing.Linear);
    }

    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingFunction easing) {
        // With animations switched off (or a duration too short to show) the data appears at once.
        boolean off = ValueAnimator.getDurationScale() == 0f;
        if (durationMillisX > 1 && !off) {
            start(durationMillisX, easing, true);
        } else {
            phaseX = 1f;
        }
        if (durationMillisY > 1 && !off) {
            start(durationMillisY, easing, false);
        } else {
            phaseY = 1f;
        }
        if (listener != null) {
            listener.onAnimationUpdate(null);
        }
    }

    private void start(int duration, Easing.EasingFunction easing, final boolean alongX) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        if (easing != null) {
            animator.setInterpolator(easing);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                if (alongX) {
                    phaseX = value;
                } else {
                    phaseY = value;
                }
                if (listener != null) {
                    listener.onAnimationUpdate(animation);
                }
            }
        });
        if (alongX) {
            phaseX = 0f;
        } else {
            phaseY = 0f;
        }
        animator.start();
    }
}
