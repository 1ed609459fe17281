/*
 * Stand-in for firebase-jobdispatcher (com.firebase.jobdispatcher), which no registry serves.
 * Written for this project from the app's own calls; it is NOT the real library.
 */
package com.firebase.jobdispatcher;

import android.os.Bundle;

/** What a job run was started with: its tag and extras. */
public class JobParameters {
    private final String tag;
    private final Bundle extras;

    public JobParameters(String tag, Bundle extras) {
        this.tag = tag;
        this.extras = extras == null ? new Bundle() : extras;
    }

    public String getTag() { return tag; }
    public Bundle getExtras() { return extras; }

    @Override
    public String toString() {
        return "JobParameters(" + tag + ")";
    }
}
