/*
 * Runs as a WorkManager job that asks the shared NetworkSender to send its pending requests, and
 * turns the listener callbacks into the job's result. startWork builds a future through
 * CallbackToFutureAdapter. Inside its resolver, a listener is created and registered with
 * NetworkSender. The listener then completes the future with success when the requests finish, or
 * with retry when a request fails, so WorkManager reschedules the work.
 */
package com.ixrevo.network.worker

import android.content.Context

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import com.google.common.util.concurrent.ListenableFuture
import com.ixrevo.network.NetworkSender
import com.ixrevo.network.NetworkSenderBase

import ixrevo.com.comutils.logger.Logger

import timber.log.Timber

class NetworkSchedulerListenableWorker(
    private val appContext: Context,
    params: WorkerParameters
) : ListenableWorker(appContext, params) {

    companion object {
        val TAG: String = NetworkSchedulerListenableWorker::class.java.simpleName
    }

    override fun startWork(): ListenableFuture<Result> {
        var listener: NetworkSenderBase.INetworkRequestListener? = null
        val future: ListenableFuture<Result> =
            CallbackToFutureAdapter.getFuture<Result> { completer ->
                listener = object : NetworkSenderBase.INetworkRequestListener {
                    override fun onFinishRequests() {
                        completer.set(Result.success())
                        Logger.d(TAG,"jobFinished onFinishRequests")
                    }

                    override fun onErrorNetworkRequest() {
                        completer.set(Result.retry())
                        Logger.d(TAG,"jobFinished with reschedule onErrorNetworkRequest")
                    }
                }

                // The !! depends on the listener having been assigned just above, inside this same
                // resolver.
                NetworkSender.getInstance().registerListenerAndStartSending(appContext, listener!!)
                // The resolver's return value only serves as a debug description of the future; it
                // does not affect the result.
                listener
            }
        Timber.i("NetworkSchedulerListenableWorker startWork()")

        return future
    }

    override fun onStopped() {
        Logger.d(TAG,"onStopJob")
    }
}
