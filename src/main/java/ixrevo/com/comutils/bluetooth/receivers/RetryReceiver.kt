/*
 * On each broadcast it calls sendNext on the active manager, but only when a communication method
 * is defined. The companion holds a wake time field and an alarm hook whose body schedules
 * nothing.
 */
package ixrevo.com.comutils.bluetooth.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ixrevo.com.comutils.extensions.logi

class RetryReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        logi(TAG, "MessageSending retry started")
        if (CommunicationDispatcher.isCommunicationDefined(CommunicationDispatcher.ANY)) {
            // The context is passed through as received, possibly null.
            CommunicationDispatcher.activeManager.sendNext(context)
        }
    }


    companion object {

        private const val TAG = "RetryReceiver"


        var nextTimeToWakeUp: Long = 0

        // Currently schedules nothing.
        fun setAlarm(context: Context) {
        }
    }
}
