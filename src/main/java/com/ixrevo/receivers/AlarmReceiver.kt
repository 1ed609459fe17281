/*
 * Receives the delayed alarm that SystemEventsReceiver schedules during an app restart. It opens
 * MainActivityNew only when the alarm carries a true START_UI extra, and otherwise it only logs.
 */
package com.ixrevo.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ixrevo.ui.MainActivityNew
import ixrevo.com.comutils.extensions.logd

class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        logd(TAG, "♣ alarm worked")
        // A missing extra reads as false, so no activity is started.
        val shouldShowUI: Boolean = intent.getBooleanExtra(SystemEventsReceiver.START_UI, false)
        logd(TAG, "♣ should start UI $shouldShowUI")
        if (shouldShowUI) {
            val i = Intent(context, MainActivityNew::class.java)
            // A receiver context has no task of its own, so NEW_TASK is needed to start an
            // activity from it.
            i.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(i)
        }
    }

    companion object {
        const val TAG = "AlarmReceiver"
    }
}
