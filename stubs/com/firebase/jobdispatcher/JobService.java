/*
 * Stand-in for firebase-jobdispatcher (com.firebase.jobdispatcher), which no registry serves.
 * Written for this project from the app's own calls; it is NOT the real library.
 */
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * A service that runs jobs. Each start of the service (startService with an optional tag extra)
 * runs one job directly on the main thread through onStartJob. A job that returns true keeps running
 * until it calls jobFinished; asking for a reschedule there runs it again after a back-off. When no
 * job is left the service stops itself; a job still running when the service is destroyed gets
 * onStopJob.
 */
public abstract class JobService extends Service {
    /** Intent extra naming the job (optional). */
    public static final String EXTRA_TAG = "com.firebase.jobdispatcher.TAG";
    /** Intent extra with the job's extras bundle (optional). */
    public static final String EXTRA_EXTRAS = "com.firebase.jobdispatcher.EXTRAS";
    /** Wait before a job that asked to be rescheduled runs again. */
    public static final long RESCHEDULE_DELAY_MILLIS = 30_000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<JobParameters> running = new ArrayList<>();
    private int pendingReschedules;
    private int lastStartId;

    /** Runs the job; return true if work goes on after returning (then call jobFinished). */
    public abstract boolean onStartJob(JobParameters job);

    /** The job is stopped before it finished; return true to have it run again. */
    public abstract boolean onStopJob(JobParameters job);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        lastStartId = startId;
        String tag = intent == null ? null : intent.getStringExtra(EXTRA_TAG);
        Bundle extras = intent == null ? null : intent.getBundleExtra(EXTRA_EXTRAS);
        run(new JobParameters(tag == null ? getClass().getName() : tag, extras));
        return START_NOT_STICKY;
    }

    private void run(JobParameters job) {
        running.add(job);
        if (!onStartJob(job)) {
            running.remove(job);
            stopIfIdle();
        }
    }

    /** Ends a job started by onStartJob; needsReschedule runs it again after a back-off. */
    public final void jobFinished(final JobParameters job, boolean needsReschedule) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                running.remove(job);
            }
        });
        if (needsReschedule) {
            pendingReschedules++;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pendingReschedules--;
                    JobService.this.run(job);
                }
            }, RESCHEDULE_DELAY_MILLIS);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    stopIfIdle();
                }
            });
        }
    }

    private void stopIfIdle() {
        if (running.isEmpty() && pendingReschedules == 0) {
            stopSelf(lastStartId);
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        for (JobParameters job : new ArrayList<>(running)) {
            onStopJob(job);
        }
        running.clear();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
