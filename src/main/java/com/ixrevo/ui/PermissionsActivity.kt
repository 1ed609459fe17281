/*
 * A base activity that requests runtime permissions and routes the results, for subclasses to use
 * through its protected members. callPermissions requests the missing entries of a general list,
 * which is built per instance from the SDK level and the app flavor. onRequestPermissionsResult
 * then either re-requests what is still missing or opens the system prompt to ignore battery
 * optimizations. checkAllLocationPermissions, in the patient flavor only, stores a callback and
 * requests the location set under its own request code, and the result calls that callback with
 * true or false.
 */
package com.ixrevo.ui

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.Manifest.permission.CALL_PHONE
import android.Manifest.permission.CAMERA
import android.Manifest.permission.FOREGROUND_SERVICE_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.RECORD_AUDIO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.ixrevo.utils.extensions.isCaretakerFlavor
import com.ixrevo.utils.extensions.isPatientFlavor
import ixrevo.com.comutils.extensions.getMissingPermissionsList
import timber.log.Timber

open class PermissionsActivity : AppCompatActivity() {
    /**
     * Set only by checkAllLocationPermissions, and each call replaces the previous callback; while
     * it is null, location results are dropped.
     */
    private var locationPermissionsCallback: ((permissionsOk: Boolean) -> Unit)? = null

    /**
     * The distinct codes let onRequestPermissionsResult tell a general-list result from a location
     * result.
     */
    private val permissionRequestCode: Int = 124
    private val permissionForegroundLocationRequestCode: Int = 126

    /**
     * An anonymous ArrayList filled in init at construction. For example, the caretaker flavor on
     * SDK 30 gets 7 entries (the storage, location, call, audio and camera permissions), while on
     * SDK 33 it gets 8 (notifications, the two Bluetooth permissions, storage, call, audio and
     * camera) and no location.
     */
    protected val permissions: List<String> = object : ArrayList<String>() {
        init {
            if (Build.VERSION.SDK_INT >= 33) add(POST_NOTIFICATIONS)
            if (Build.VERSION.SDK_INT >= 31){
                add(BLUETOOTH_SCAN)
                add(BLUETOOTH_CONNECT)
            }

            add(WRITE_EXTERNAL_STORAGE)
            add(READ_EXTERNAL_STORAGE)

            if (isCaretakerFlavor() && Build.VERSION.SDK_INT < 31) {
                add(ACCESS_FINE_LOCATION)
                add(ACCESS_COARSE_LOCATION)
            }

            add(CALL_PHONE)
            add(RECORD_AUDIO)

            add(CAMERA)
        }
    }

    companion object {
        /**
         * The request code for the battery optimization prompt, held in the companion so it can be
         * referenced without an instance.
         */
        val batteryOptimizationsRequestCode = 125
    }

    protected val locationPermissions: Array<String> = arrayOf(
        ACCESS_FINE_LOCATION,
        ACCESS_COARSE_LOCATION,
    ).let {
        // In the patient flavor on SDK 34 and above, the array grows to three entries.
        if (isPatientFlavor() && Build.VERSION.SDK_INT >= 34) {
            it + FOREGROUND_SERVICE_LOCATION
        } else it
    }

    protected fun locationPermissionsNotGranted(): Boolean = getMissingPermissionsList(locationPermissions, this).isNotEmpty()

    protected fun checkAllLocationPermissions(locationPermissionsCallback: ((permissionsOk: Boolean) -> Unit)) {
        // In other flavors nothing is requested and the callback is never invoked.
        if (isPatientFlavor()) {
            Timber.i("PermissionsActivity checkAllLocationPermissions")
            this.locationPermissionsCallback = locationPermissionsCallback
            // The return value is ignored; if nothing is missing, no request is made, so no result
            // arrives and the callback is not called.
            checkPermissions(locationPermissions, permissionForegroundLocationRequestCode)
        }
    }

    protected fun callPermissions() {
        checkPermissions(permissions.toTypedArray(), permissionRequestCode)
    }

    private fun checkBatteryOptimizationForApp() {
        // The package URI scopes the prompt to this app.
        startActivityForResult(Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).setData(Uri.parse("package:$packageName")), batteryOptimizationsRequestCode)
    }

    /**
     * Requests only the missing permissions and returns true when a request was made, or false
     * when all were already granted.
     */
    private fun checkPermissions(permissions: Array<String>, requestCode: Int): Boolean {
        val missingPermissions = getMissingPermissionsList(permissions, this)
        Timber.i("PermissionsActivity missingPermissions: ${missingPermissions.joinToString()}")
        if (missingPermissions.isNotEmpty()) {
            val permissionsToCheck = missingPermissions.toTypedArray()
            // Log the ones for which a rationale should be shown
            for (permission in missingPermissions) {
                // A rationale is only logged; no explanation is shown to the user.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    Timber.i("shouldShowRequestPermissionRationale $permission")
                }
            }
            // Finally request missing permissions
            ActivityCompat.requestPermissions(this, permissionsToCheck, requestCode)
        }
        Timber.i("PermissionsActivity checkPermissions missingPermissions ${missingPermissions.joinToString()}")

        return missingPermissions.isNotEmpty()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // Set when any permission is denied or still warrants a rationale.
            var retryWithSettings = false
            for ((i, permission) in permissions.withIndex()) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    retryWithSettings = true
                    Timber.i("onRequestPermissionsResult shouldShowRequestPermissionRationale $permission")
                } else if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    retryWithSettings = true
                    Timber.i("onRequestPermissionsResult denied $permission")
                }
            }

            // Any denial goes straight to the battery prompt without asking again. If all were
            // granted, the full list is checked again: nothing missing gives false and the battery
            // prompt, while anything still missing is requested and this handler runs again.
            if (retryWithSettings){
                checkBatteryOptimizationForApp()
            } else {
                val permissionsRetry = checkPermissions(this.permissions.toTypedArray(), permissionRequestCode)
                if (!permissionsRetry)
                    checkBatteryOptimizationForApp()
            }
        } else if (requestCode == permissionForegroundLocationRequestCode) {
            // An interrupted request delivers empty results, which counts as denied
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Timber.i("onRequestPermissionsResult permissionForegroundLocationRequestCode granted")
                locationPermissionsCallback?.invoke(true)
            } else {
                Timber.i("onRequestPermissionsResult permissionForegroundLocationRequestCode denied")
                locationPermissionsCallback?.invoke(false)
            }
        }
    }
}
