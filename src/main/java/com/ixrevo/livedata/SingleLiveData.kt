/*
 * Delivers each value set or posted to at most one observer callback. setValue and postValue raise
 * one shared pending flag, and every registered wrapper clears it atomically before forwarding, so
 * whichever wrapper runs first wins and the others skip that value. observeForever keeps its
 * wrappers in a map so removeObserver can find them.
 */
package com.ixrevo.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

class SingleLiveData<T> : MutableLiveData<T> {

    /**
     * Starts false, so a value given to the constructor is never forwarded. With two active
     * observers after one setValue, the first compareAndSet(true, false) succeeds and the second
     * finds false.
     */
    private val pending: AtomicBoolean = AtomicBoolean(false)

    /** Maps each observer passed to observeForever to the wrapper registered for it. */
    private val foreverWrappers = HashMap<Observer<in T>, Observer<T>>()

    constructor(value: T) : super(value)

    constructor() : super()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        Timber.w("SingleLiveData hasActiveObservers: ${hasActiveObservers()}")
        super.observe(owner, Observer<T> { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    override fun observeForever(observer: Observer<in T>) {
        val wrapper = foreverWrappers.getOrPut(observer) {
            Observer<T> { t ->
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t)
                }
            }
        }
        super.observeForever(wrapper)

    }

    override fun removeObserver(observer: Observer<in T>) {
        val wrapper: Observer<in T> = foreverWrappers.remove(observer) ?: observer
        super.removeObserver(wrapper)
    }


    override fun setValue(value: T) {
        pending.set(true)
        super.setValue(value)
    }

    override fun postValue(value: T) {
        pending.set(true)
        super.postValue(value)
    }

}
