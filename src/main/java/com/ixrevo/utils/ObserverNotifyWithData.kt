/*
 * Passes values of type T to observers: postNotification moves to the main thread and stores the
 * value in the public LiveData, which then hands it to its active observers.
 */
package com.ixrevo.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ObserverNotifyWithData<T> {
    val liveData = MutableLiveData<T>()

    fun postNotification(data: T) {
        GlobalScope.launch {
            // Observers that were inactive in the meantime get only the latest value, and an
            // observer added later first gets the value stored last.
            withContext(Dispatchers.Main) {
                //update LiveData now in Main thread
                liveData.value = data
            }
        }
    }

    fun observeForever(observer: (T) -> Unit) {
        return liveData.observeForever {
            observer(it)
        }
    }

    fun observe(owner: LifecycleOwner, observer: (T) -> Unit) {
        return liveData.observe(owner) {
            observer(it)
        }
    }
}
