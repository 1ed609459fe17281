package ixrevo.com.comutils.extensions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import ixrevo.com.comutils.logger.Logger

fun Context.isBleConnectionPermissionsGranted(): Boolean {
    // Check for Bluetooth permissions based on Android version
    val permissionFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // For Android S and above, check for BLUETOOTH_CONNECT permission
        ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
    } else {
        // For older versions, check for BLUETOOTH permission
        ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED
    }
    Logger.d("PermissionExtensions", "isBleConnectionPermissionsGranted Android version:${Build.VERSION.SDK_INT}- $permissionFlag")
    return permissionFlag
}

fun Context.isBleScanPermissionsGranted(): Boolean {
    // Check for Bluetooth permissions based on Android version
    val permissionFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // For Android S and above, check for BLUETOOTH_SCAN permission
        ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.BLUETOOTH_SCAN
        ) == PackageManager.PERMISSION_GRANTED
    } else {
        // For older versions, check for FINE_LOCATION permission
        ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }
    Logger.d(
        "PermissionExtensions",
        "isBleScanPermissionsGranted Android version:${Build.VERSION.SDK_INT}- $permissionFlag"
    )
    return permissionFlag
}
