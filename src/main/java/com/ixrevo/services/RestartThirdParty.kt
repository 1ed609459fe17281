/*
 * Starts ThirdPartyService again with a START status, but only if PrefsHelper holds a MAC address
 * for at least one of seven third-party devices; otherwise it does nothing. The start() helper
 * sends an explicit broadcast to this receiver through sendIxrevoBroadcast. The service is started
 * with startForegroundService on Android 8.0 and later and with startService below that.
 */
package com.ixrevo.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.ixrevo.constants.PrefsHelper
import com.ixrevo.constants.extensions.putObject
import ixrevo.com.comutils.bluetooth.extensions.sendIxrevoBroadcast
import ixrevo.com.comutils.extensions.logi
import kotlin.jvm.JvmStatic

class RestartThirdParty : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A single non-null address among the seven is enough to trigger the restart.
        if (PrefsHelper.andPulseOximeterMacAddress != null ||
            PrefsHelper.bpMacAddress != null ||
            PrefsHelper.wsMacAddress != null ||
            PrefsHelper.wsIndieMacAddress != null ||
            PrefsHelper.indiePulseOximeterMacAddress != null ||
            PrefsHelper.glucometerIndieMacAddress != null ||
            PrefsHelper.weightHesleyMacAddress != null) {
            log("Restarting third party service...")
            val restart = Intent(context, ThirdPartyService::class.java)
            restart.putObject("SSTS", ThirdPartyService.ServiceStatus.START)
            // From Android 8.0, starting a service while the app is in the background requires
            // startForegroundService. A null context starts nothing on either path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context?.startForegroundService(restart)
            } else {
                context?.startService(restart)
            }
        }
    }

    fun log(message: String) {
        logi("RestartThirdPartyBroadcastReceiver", "⚡️ $message")
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // The component is set explicitly, so the broadcast targets this receiver class alone.
            val intent = Intent()
            intent.setClass(context, RestartThirdParty::class.java)
            context.sendIxrevoBroadcast(intent)
        }
    }
}
