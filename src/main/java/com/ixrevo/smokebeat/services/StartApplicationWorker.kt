/*
 * A WorkManager worker whose work is only to log that it started and return success. It sends
 * nothing and changes no state, and when stopped it logs and defers to the base Worker.
 */
package com.ixrevo.smokebeat.services

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import ixrevo.com.comutils.extensions.logd

class StartApplicationWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    companion object {
        const val TAG = "StartApplicationWorker"
    }
    override fun doWork(): Result {
        logd(TAG, "♦ On job started")

        return Result.success()
    }

    override fun onStopped() {
        logd(TAG, "♦ On stop job")
        super.onStopped()
    }
}
