/*
 * Loads the firmware at fotaBinPath into fotaBytes before setting shouldStartFota, so
 * startFotaTransfer never sees the flag with an older image, and a failing load leaves the flag
 * unset.
 */
package ixrevo.com.comutils.bluetooth.receivers

import ixrevo.com.comutils.firmware.FirmwareDataProcessor

internal suspend fun BLEService.startFotaDfu(fotaBinPath: String) {
    val firmwareDataProcessor = FirmwareDataProcessor()
    fotaBytes = firmwareDataProcessor.startDfuUpdate(
        path = fotaBinPath,
        context = applicationContext
    )

    shouldStartFota.set(true)
}
