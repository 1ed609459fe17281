package com.ixrevo.services;

import android.util.Log;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.managers.RefreshTokenManager;
import com.ixrevo.network.NetworkSender;

import ixrevo.com.comutils.logger.Logger;

/**
 * Scheduled job that refreshes the auth token while a user exists, and cancels its own schedule
 * otherwise.
 */
public class TokenJobService extends JobService {
    public static final String TAG = "TokenJobService";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "Service created RefreshToken");
    }

    @Override
    public boolean onStartJob(final JobParameters job) {
        Logger.i(TAG, "onStartJob RefreshToken");
        //send request to the server
        if (Configuration.getInstance().getUserConfig().getUserId() > 0) {
            Logger.d(TAG, "User exists. onStartJob RefreshToken");
            NetworkSender.getInstance().refreshToken(this);
        } else {
            Logger.d(TAG, "User NOT exists. Cancel RefreshToken job");
            RefreshTokenManager.getInstance().cancelJob();
        }
        // The refresh is only handed to the sender's queue, so the job ends here: returning false
        // tells the dispatcher that no work continues and no jobFinished call follows.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        Logger.d(TAG, "onStopJob RefreshToken");
        // Returning true asks the dispatcher to reschedule the job if it is stopped before
        // finishing.
        return true;
    }
}
