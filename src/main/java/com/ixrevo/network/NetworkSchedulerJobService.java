/*
 * A job that, when started, hands sending of pending requests to NetworkSender and reports back
 * through the listener: the job ends normally when all requests finish, or asks to be rescheduled
 * after a request error.
 */
package com.ixrevo.network;

import android.util.Log;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

import ixrevo.com.comutils.logger.Logger;

/**
 * Scheduled network service to send pending requests.
 */
public class NetworkSchedulerJobService extends JobService {

    private static final String TAG = "NetworkSchedulerJobService";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "Service created");
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        Logger.i(TAG, "onStartJob");
        // Registers a listener as callback to make job finished.
        NetworkSender.getInstance().registerListenerAndStartSending(this, new NetworkSenderBase.INetworkRequestListener() {
            @Override
            public void onFinishRequests() {
                // All requests were sent, so the job ends with no reschedule.
                jobFinished(params, false);
            }

            @Override
            public void onErrorNetworkRequest() {
                Logger.d(TAG, "jobFinished with reschedule");
                jobFinished(params, true);
            }
        });
        // Returning true tells the dispatcher the work goes on in the background until jobFinished
        // is called from the listener.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Logger.d(TAG, "onStopJob");
        // Returning true asks the dispatcher to retry the job when it is stopped before finishing.
        return true;
    }

}
