package ixrevo.com.comutils.interfaces

import ixrevo.com.comutils.enums.FotaV2FinishState

/**
 * Receives the progress of a firmware transfer that BLEService runs over the band's own FOTA
 * commands (start 0x70, data 0x71, finish 0x72). Every callback has an empty default, so a screen
 * overrides only the ones it shows. Callbacks arrive on the main thread.
 */
abstract class FotaProgressListenerAdapter {

    /**
     * The firmware file was read and the start command went out; chunksTotal data commands follow.
     */
    open fun onFotaStarted(chunksTotal: Int) {}

    /**
     * percent is 0..100, counted in acknowledged data chunks.
     */
    open fun onProgressChanged(percent: Int, chunksSent: Int, chunksTotal: Int) {}

    /**
     * The band ended the transfer. FINISH_REASON_LOAD_NEW_VERSION means the new firmware was
     * taken; any other state means it was not.
     */
    open fun onFotaFinished(finishState: FotaV2FinishState) {}

    /**
     * The transfer stopped before the band reported a finish state, for example because the file
     * could not be read or the link dropped.
     */
    open fun onFotaError(message: String) {}
}
