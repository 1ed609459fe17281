/*
 * Singleton holding device and app details received as one colon-separated string. parseFromString
 * fills it, and getLocalDeviceInfoAsString writes this device's details in the same field order
 * that parseFromString reads. toJson exports the parsed fields, and isReady tells whether the key
 * fields were filled.
 */
package ixrevo.com.comutils.bluetooth.model

import android.content.Context
import android.os.BatteryManager
import android.os.Build

import org.json.JSONObject

import ixrevo.com.comutils.bluetooth.receivers.CommunicationDispatcher
import ixrevo.com.comutils.extensions.isVersionAbove

object RemoteDeviceInfo {
    var manufacturer = ""
    var brand = ""
    var model = ""
    var device = ""
    var display = ""
    var codename = ""
    var sdk_int = "0"
    var release = ""
    var applicationId = "0"
    var isDebug: Boolean? = null
    var applicationFlavor = ""
    var applicationVersionCode = "0"
    var applicationVersionName = ""
    /**
     * Stays -1 until a 14-field string supplies a level.
     */
    var batteryLevel = -1
    var bandType = "BLE"
    var deviceVersion = 0
    var apiVersion = -1

    internal fun getManufacturer() = manufacturer
    internal fun getModel() = model
    internal fun getDevice() = device
    internal fun getCodename() = codename
    internal fun getApplicationVersionCode() = applicationVersionCode
    internal fun getBatteryLevel() = batteryLevel
    internal fun getBandType() = bandType

    /**
     * Fewer than 13 fields leaves every value untouched, while 13 or 14 fields overwrite fields
     * 0-12. Only exactly 14 fields set batteryLevel, so a string with 15 or more skips it. A
     * non-numeric battery field throws NumberFormatException from toInt.
     */
    fun parseFromString(infoString: String) {
        val infoList = infoString.split(":")
        if (infoList.size >= 13) {
            manufacturer = infoList[0]
            brand = infoList[1]
            model = infoList[2]
            device = infoList[3]
            display = infoList[4]
            codename = infoList[5]
            sdk_int = infoList[6]
            release = infoList[7]
            applicationId = infoList[8]
            // Only the text true, in any case, gives true; anything else gives false, never null.
            isDebug = infoList[9].toBoolean()
            applicationFlavor = infoList[10]
            applicationVersionCode = infoList[11]
            applicationVersionName = infoList[12]
        }
        if (infoList.size == 14) {
            batteryLevel = infoList[13].toInt()
        }
    }

    fun getLocalDeviceInfoAsString(context: Context): String {
        // Below Lollipop the level is sent as 0 rather than -1.
        val batteryLevel = if (isVersionAbove(Build.VERSION_CODES.LOLLIPOP)) {
            val mBatteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
            mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        } else {
            0
        }
        // application id, debug flag and (empty) flavor of this library
        return Build.MANUFACTURER + ":" + Build.BRAND + ":" + Build.MODEL + ":" + Build.DEVICE + ":" +
                Build.DISPLAY + ":" + Build.VERSION.CODENAME + ":" + Build.VERSION.SDK_INT + ":" + Build.VERSION.RELEASE + ":" +
                "ixrevo.com.comutils" + ":" + false + ":" + "" + ":" +
                CommunicationDispatcher.activeManager.configuration.appVersionNumber + ":" +
                CommunicationDispatcher.activeManager.configuration.appVersionName + ":" + batteryLevel
    }

    fun toJson(): JSONObject {
        return JSONObject().apply {
            // The key is spelled manufacture, unlike the property. batteryLevel, bandType,
            // deviceVersion and apiVersion are not exported.
            put("manufacture", manufacturer)
            put("brand", brand)
            put("model", model)
            put("device", device)
            put("display", display)
            put("codename", codename)
            put("sdk_int", sdk_int)
            put("release", release)
            put("applicationId", applicationId)
            // When isDebug is null, JSONObject.put removes the key, so it is absent from the
            // output.
            put("isDebug", isDebug)
            put("applicationFlavor", applicationFlavor)
            put("applicationVersionCode", applicationVersionCode)
            put("applicationVersionName", applicationVersionName)
        }
    }

    /**
     * False until a parse has set non-empty manufacturer, device and model.
     */
    val isReady: Boolean
        get() = manufacturer.isNotEmpty() && device.isNotEmpty() && model.isNotEmpty()
}
