package com.ixrevo.extensions

import com.ixrevo.services.model.AppType

// The build flavor name is compared against the user-app flavor
fun getAppTypeByFlavor(): AppType =
    if ("watcher" == "safebeing") {
        // Any flavor other than the user-app flavor is treated as CARETAKER.
        AppType.USER
    } else AppType.CARETAKER

/**
 * The property form of getAppTypeByFlavor().
 */
val appTypeByFlavor: AppType
    @JvmName("appTypeByFlavorValue") get() = getAppTypeByFlavor()
