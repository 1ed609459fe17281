/*
 * Runs as a WorkManager job that refreshes the auth token when a user exists, or cancels the
 * recurring refresh job when none does. The future is completed synchronously inside the resolver,
 * right after refreshToken is called, so the job's result neither waits for nor reflects the
 * outcome of the refresh.
 */
package com.ixrevo.network.worker

import android.content.Context

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import com.google.common.util.concurrent.ListenableFuture
import com.ixrevo.configuration.Configuration
import com.ixrevo.managers.RefreshTokenManager
import com.ixrevo.network.NetworkSender

import ixrevo.com.comutils.logger.Logger

class RefreshTokenListenableWorker(private val appContext: Context, params: WorkerParameters) :
    ListenableWorker(appContext, params) {
    companion object {
        val TAG: String = RefreshTokenListenableWorker::class.java.simpleName
    }

    init {
        Logger.i(TAG, "RefreshTokenListenableWorker init")
    }

    override fun startWork(): ListenableFuture<Result> {
        return CallbackToFutureAdapter.getFuture {
            Logger.i(TAG, "RefreshTokenListenableWorker onStartJob RefreshToken")

            // A userId of zero or below is treated as no signed-in user.
            if (Configuration.getInstance().userConfig.userId > 0) {
                Logger.d(
                    TAG,
                    "RefreshTokenListenableWorkerUser exists. onStartJob RefreshToken"
                )
                NetworkSender.getInstance().refreshToken(appContext)
            } else {
                // No user - cancel the refresh token job
                Logger.d(
                    TAG,
                    "RefreshTokenListenableWorker User NOT exists. Cancel RefreshToken job"
                )
                RefreshTokenManager.getInstance().cancelJob()
            }
            // Success is reported on both branches, so this work is never retried from here.
            it.set(Result.success())
        }
    }

    override fun onStopped() {
        Logger.d(TAG,"onStopJob")
    }
}
