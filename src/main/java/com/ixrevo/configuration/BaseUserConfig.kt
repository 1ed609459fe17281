/*
 * Base for per-user settings. It holds support and option-URL state plus an observable
 * wandering-alert flag. Subclasses provide the stored identity, location, currency and language
 * settings.
 */
package com.ixrevo.configuration

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.ixrevo.services.model.LangCode

abstract class BaseUserConfig {

    val customerSupportState = CustomerSupportState()
    val optionUrlsState = OptionUrlsState()

    /**
     * Observers get each change made through setIsWanderingAlertActive.
     */
    val wanderingAlertActiveLiveData = MutableLiveData<Boolean>()

    fun setIsWanderingAlertActive(isWanderingAlertActive: Boolean) {
        // Setting value must happen on the main thread, as LiveData requires.
        wanderingAlertActiveLiveData.value = isWanderingAlertActive
    }

    /**
     * Counts as false until a value has been set.
     */
    fun isWanderingAlertActive(): Boolean = wanderingAlertActiveLiveData.value ?: false

    abstract val userId: Long
    abstract var userType: String
    abstract fun isShareLocation(): Boolean
    abstract fun getLocationJobWindow(): Long
    abstract fun setLocationJobWindow(window: Long): SharedPreferences.Editor
    abstract fun getCurrency(): Int
    abstract fun getLangApp(): LangCode?
    abstract fun shouldSendDataToServer(): Boolean
    abstract fun addToNotificationsDb()
    abstract fun storeExternalGoal(goal: Int?)

}
