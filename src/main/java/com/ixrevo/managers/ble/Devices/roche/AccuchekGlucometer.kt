/*
 * Base for glucometer drivers that adds a record-query state starting at Nothing, a 30-second
 * re-sync gate, and an observer that calls forget() on the forget-glucometer notification.
 */
package com.ixrevo.managers.ble.Devices.roche

import com.ixrevo.MyApp
import com.ixrevo.managers.ble.Devices.PairingAndDeviceInfoStandard
import com.ixrevo.utils.notificationcenter.NCUserKey
import com.ixrevo.utils.notificationcenter.NotificationCenter
import com.ixrevo.utils.notificationcenter.forgetGlucometer

abstract class AccuchekGlucometer : PairingAndDeviceInfoStandard() {

    abstract var lastGlucometerSyncTimeMillis: Long
    protected var accuCheckStates: AccuCheckStates = AccuCheckStates.Nothing

    fun canSyncAgain(): Boolean {
        // The check is strict, so exactly 30 000 ms after the last sync still gives false and 30
        // 001 ms gives true.
        val canSync = System.currentTimeMillis() - lastGlucometerSyncTimeMillis > 30 * 1000L
        return canSync
    }

    override fun setObservers() {
        NotificationCenter.addObserver(MyApp.instance, NCUserKey.forgetGlucometer) { forget() }
    }

}
