package com.ixrevo.managers;

import android.content.Context;

public class StepCounterManager {
    public static final String STEPS_DAY = "steps_day";
    public static final String STEP_COUNTER = "step_counter";
    public static final String STEP_COUNTER_ACTION = "step_counter_action";

    /**
     * Returns 0 for every context.
     */
    public static int getStepsToday(Context context) {
        return 0;
    }

    public static void updateStepCounter(final int steps, final long timeStamp, boolean stopCheckRealizer) {
    }
}
