/*
 * Receives the result of a permission request as a list of strings.
 */
package com.ixrevo.utils

interface ResponsePermissionCallback {
    fun onResult(permissionResult: List<String>)
}
