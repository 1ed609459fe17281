package com.ixrevo.configuration

import androidx.lifecycle.MutableLiveData

abstract class BaseUserConfig {

    val customerSupportState = CustomerSupportState()
    val optionUrlsState = OptionUrlsState()

    val wanderingAlertActiveLiveData = MutableLiveData<Boolean>()

    /**
     * LiveData.setValue must be called on the main thread.
     */
    fun setIsWanderingAlertActive(isWanderingAlertActive: Boolean) {
        wanderingAlertActiveLiveData.value = isWanderingAlertActive
    }

    /**
     * False until a value has been set.
     */
    fun isWanderingAlertActive(): Boolean = wanderingAlertActiveLiveData.value ?: false

}
