/*
 * Adds a retry count, defaulting to -1, and a path prefix to the app version data that
 * Configuration holds.
 */
package ixrevo.com.comutils.bluetooth.model

data class WearableConfiguration @JvmOverloads constructor(
    override val appVersionName: String,
    override val appVersionNumber: String,
    val retryAttempts : Int = -1,
    val pathPreffix : String = "comutils"
) : Configuration(appVersionName, appVersionNumber)
