package com.ixrevo.utils.notificationcenter

/**
 * The name of a notification posted through [NotificationCenter]; key is the broadcast action.
 * The known keys are extension properties on the companion (see Keys.kt).
 */
data class NCUserKey(val key: String) {
    companion object
}
