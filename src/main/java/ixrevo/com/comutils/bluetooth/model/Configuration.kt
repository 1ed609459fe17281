/*
 * Supplies per-transport retry settings through companion functions: every CommunicationType gets
 * 10000000 maximum retry attempts and a 2-minute retry interval, while subclasses carry the app
 * version name and number.
 */
package ixrevo.com.comutils.bluetooth.model

sealed class Configuration(open val appVersionName: String, open val appVersionNumber: String) {

    companion object {
        fun getMaxRetryAttemptsByCommunicationType(type: CommunicationType): Int {
            return when (type) {
                CommunicationType.BLE, CommunicationType.WEAR, CommunicationType.NET -> 10000000
            }
        }

        fun getRetryIntervalInMinutesByCommunicationType(type: CommunicationType): Int {
            return when (type) {
                CommunicationType.BLE, CommunicationType.WEAR, CommunicationType.NET -> 2
            }
        }
    }
}
