package com.ixrevo.utils.notificationcenter

/**
 * The name of one value in a notification's user info; key is the name inside the JSON payload.
 * The known keys are extension properties on the companion (see Keys.kt).
 */
data class NCUserInfoKey(val key: String) {
    companion object
}
