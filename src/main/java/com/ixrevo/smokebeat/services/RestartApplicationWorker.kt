/*
 * A WorkManager worker that, when run, logs its start, sends a broadcast Intent with a fixed
 * restart action through the sendIxrevoBroadcast extension on MyApp.instance, and reports success.
 * Stopping it only logs and then defers to the base Worker.
 */
package com.ixrevo.smokebeat.services

import android.content.Context
import android.content.Intent

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.ixrevo.MyApp

import ixrevo.com.comutils.bluetooth.extensions.sendIxrevoBroadcast
import ixrevo.com.comutils.extensions.logd

class RestartApplicationWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    companion object {
        const val TAG = "RestartApplicationWorker"
    }
    override fun doWork(): Result {
        logd(TAG, "♦ On job started")
        MyApp.instance.sendIxrevoBroadcast(Intent("safe.caretacker.application.restart.action"))

        return Result.success()
    }

    override fun onStopped() {
        logd(TAG, "♦ On stop job")
        super.onStopped()
    }
}
