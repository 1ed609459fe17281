package com.ixrevo.preferences

/**
 * Holds process-wide flags in memory only, so they reset whenever the process restarts.
 */
object StateManager {
    
    /**
     * Indicates whether the band firmware should be downloaded
     */
    var shouldDownloadBandFirmware = false

}
