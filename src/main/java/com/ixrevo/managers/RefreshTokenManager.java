/*
 * Schedules a single delayed token refresh through WorkManager. The singleton builds a one-time
 * request that runs RefreshTokenListenableWorker 50 minutes later, once the network is connected,
 * and enqueues it as unique work named by the worker's tag. Enqueueing only happens while
 * workRequest and workManager are still null. cancelJob cancels by the same tag but leaves both
 * fields set, so a later startRefreshTokenSending in the same process enqueues nothing.
 */
package com.ixrevo.managers;

import android.content.Context;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.ixrevo.network.worker.RefreshTokenListenableWorker;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class RefreshTokenManager {

    private static final Integer REFRESH_INTERVAL_IN_MINUTES = 50;

    private static RefreshTokenManager instance = null;

    /**
     * 50 minutes becomes 3000 seconds, used as the initial delay.
     */
    private int interval = (int) TimeUnit.MINUTES.toSeconds(REFRESH_INTERVAL_IN_MINUTES);
    protected OneTimeWorkRequest workRequest;
    protected WorkManager workManager;

    private RefreshTokenManager(){

    }

    private OneTimeWorkRequest createOneTimeWorkRequest(Context context) {
        Timber.i("RefreshTokenManager createOneTimeWorkRequest");

        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // The tag is also the unique work name, which lets cancelJob find this work. When the
        // worker asks for a retry, the delay starts at 30 s and grows exponentially.
        return new OneTimeWorkRequest.Builder(RefreshTokenListenableWorker.class)
                .addTag(RefreshTokenListenableWorker.Companion.getTAG())
                .setInitialDelay(interval, TimeUnit.SECONDS)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
                .setConstraints(constraints)
                .build();
    }

    public static RefreshTokenManager getInstance() {
        if (instance == null){
            instance = new RefreshTokenManager();
        }
        return instance;
    }

    public void startRefreshTokenSending(Context context) {
        Timber.i("RefreshTokenManager startRefreshTokenSending");
        if (workRequest == null) {
            workRequest = createOneTimeWorkRequest(context);

            if (workManager == null) {
                workManager = WorkManager.getInstance(context);
                // REPLACE cancels any pending work under the same unique name and enqueues this
                // request in its place.
                workManager
                        .enqueueUniqueWork(
                                RefreshTokenListenableWorker.Companion.getTAG(),
                                ExistingWorkPolicy.REPLACE,
                                workRequest);
            }
        }
    }

    public void cancelJob() {
        if (workManager != null) {
            workManager.cancelAllWorkByTag(RefreshTokenListenableWorker.Companion.getTAG());
        }

    }

}
