/*
 * Runs a Nordic DFU firmware update of a device from a zip file and reports the outcome through a
 * completion. startDFU stores the completion, registers dfuProgressListener and starts DfuService.
 * The listener turns library events into log lines for logHandler. On onError or onDfuCompleted it
 * calls invokeProcessFinish with false or true.
 */
package com.ixrevo.managers

import android.content.Context
import android.os.Build
import com.ixrevo.MyApp
import com.ixrevo.firmwareupdate.DfuService
import com.ixrevo.managers.ble.coreBLE.SingletonHolder
import no.nordicsemi.android.dfu.DfuProgressListener
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper

class DFUManager private constructor(val context: Context) {

    var logHandler: ((String) -> Unit)? = null
    var processHandler: ((Boolean) -> Unit)? = null

    private val prefix = "🔄"

    /**
     * Calls the handler and then clears it, so a further error or completion event from the
     * library finds null and does nothing.
     */
    private fun invokeProcessFinish(isSuccess: Boolean) {
        this.processHandler?.invoke(isSuccess)
        this.processHandler = null
    }

    private val dfuProgressListener: DfuProgressListener = object : DfuProgressListenerAdapter() {
        override fun onDfuProcessStarting(deviceAddress: String) {
            super.onDfuProcessStarted(deviceAddress)
            logHandler?.invoke("$prefix Starting DFU process...")
        }

        override fun onEnablingDfuMode(deviceAddress: String) {
            super.onEnablingDfuMode(deviceAddress)
            logHandler?.invoke("$prefix Starting bootloader...")
        }

        override fun onFirmwareValidating(deviceAddress: String) {
            super.onFirmwareValidating(deviceAddress)
            logHandler?.invoke("$prefix Validating firmware...")
        }

        override fun onDeviceDisconnecting(deviceAddress: String) {
            super.onDeviceDisconnecting(deviceAddress)
            logHandler?.invoke("$prefix Connecting...")
        }

        // Logs every progress change, e.g. "🔄 Current progress 40%". Speed and part counts are not
        // reported.
        override fun onProgressChanged(deviceAddress: String, percent: Int, speed: Float, avgSpeed: Float, currentPart: Int, partsTotal: Int) {
            super.onProgressChanged(deviceAddress, percent, speed, avgSpeed, currentPart, partsTotal)
            logHandler?.invoke("$prefix Current progress $percent%")
        }

        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String) {
            super.onError(deviceAddress, error, errorType, message)
            logHandler?.invoke("$prefix❌ Error: $message")
            invokeProcessFinish(false)
        }

        override fun onDfuCompleted(deviceAddress: String) {
            super.onDfuCompleted(deviceAddress)
            logHandler?.invoke("$prefix✅ DFU completed successfully for device $deviceAddress")
            invokeProcessFinish(true)
        }
    }

    fun startDFU(macAddress: String, zipFilePath: String, completion: (Boolean) -> Unit) {
        // Replaces any earlier completion, so only the latest startDFU caller is told the result.
        processHandler = completion

        // Creates and sets the channel on which the notifications will be set. The channels are created only when the device has Android Oreo (API 26) or above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DfuServiceInitiator.createDfuNotificationChannel(MyApp.instance)
        }

        // Registered before the service is started so events are received from the beginning of
        // the update.
        DfuServiceListenerHelper.registerProgressListener(context, dfuProgressListener)

        // Keeps the existing bond with the device, does not force DFU mode and turns packet
        // receipt notifications off. The experimental buttonless service in Secure DFU is enabled.
        DfuServiceInitiator(macAddress)
                .setZip(zipFilePath)
                .setKeepBond(true).setForceDfu(false)
                .setPacketsReceiptNotificationsValue(12)
                .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true)
                .setPacketsReceiptNotificationsEnabled(false)
                .start(context, DfuService::class.java)

    }


    /**
     * DFUManager.shared(context), as used by BackgroundBandUpdateManager, comes from this
     * companion built on the private constructor.
     */
    companion object : SingletonHolder<DFUManager, Context>(::DFUManager)

}
