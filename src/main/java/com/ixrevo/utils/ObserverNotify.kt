/*
 * Broadcasts an event that carries no data: postNotification switches to the main thread and
 * re-sets the LiveData to its own null value, which makes LiveData call every active observer.
 */
package com.ixrevo.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class ObserverNotify {
    private val liveData = MutableLiveData<Void?>()

    fun postNotification() {
        Timber.i("ObserverNotify postNotification")
        GlobalScope.launch {
            // Setting value needs the main thread, and even an unchanged value counts as new, so
            // observers run each time.
            withContext(Dispatchers.Main) {
                //update LiveData now in Main thread
                liveData.value = liveData.value
            }
        }
    }

    fun observeForever(observer: () -> Unit) {
        return liveData.observeForever {
            observer()
        }
    }

    fun observe(owner: LifecycleOwner, observer: () -> Unit) {
        return liveData.observe(owner) {
            observer()
        }
    }
}
