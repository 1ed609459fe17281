/*
 * Base application class that records whether the process as a whole is in the foreground, and
 * initiates the shared communication preferences at startup. When it is created, it registers
 * itself with the process lifecycle. The process lifecycle's onStart and onStop callbacks then
 * switch appState, and the other callbacks only log.
 */
package ixrevo.com.comutils.application

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import ixrevo.com.comutils.bluetooth.preferences.CommunicationSharedPreferences
import ixrevo.com.comutils.enums.AppState
import timber.log.Timber

abstract class IxrevoApp : Application(), DefaultLifecycleObserver {

    /**
     * Starts as BACKGROUND until the process lifecycle reports onStart. Only this class can change
     * it.
     */
    var appState = AppState.BACKGROUND
        private set

    override fun onCreate() {
        super<Application>.onCreate()
        // Registering here means the observer callbacks below follow the whole process, not any
        // single activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        CommunicationSharedPreferences.initiate(this)
    }


    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
        Timber.i("IxrevoApp lifecycle onCreate")
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
        appState = AppState.FOREGROUND
        Timber.i("IxrevoApp lifecycle onStart")
    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
        appState = AppState.BACKGROUND
        Timber.i("IxrevoApp lifecycle onStop")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
        Timber.i("IxrevoApp lifecycle onDestroy")
    }
}
