/*
 * Holds shared notifiers, each created lazily on first access: one plain and one carrying an Int.
 */
package com.ixrevo.constants

import com.ixrevo.utils.ObserverNotify
import com.ixrevo.utils.ObserverNotifyWithData

object ObserverCenter {

    val updateSmokingData: ObserverNotify by lazy { ObserverNotify() }
    val dailyGoalDidChange: ObserverNotifyWithData<Int> by lazy { ObserverNotifyWithData<Int>() }

}
