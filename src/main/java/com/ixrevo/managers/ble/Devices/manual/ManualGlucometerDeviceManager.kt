/*
 * Records hand-entered glucose readings as third-party measurements under one fixed device
 * identity. pairDevice registers that identity with the base manager and reduces the connection
 * status to a boolean, and forget removes it using the same type and serial. sendMeasurement
 * builds a UserMeasurement in mg/dL, stamped with the current time, and onPatientMeasurement posts
 * it for the configured user. The caller's callback gets true only when the server answers with a
 * success status.
 */
package com.ixrevo.managers.ble.Devices.manual

import com.ixrevo.configuration.Configuration
import com.ixrevo.extensions.getAppTypeByFlavor
import com.ixrevo.extensions.toIso8601UTCDateStr
import com.ixrevo.managers.ble.Devices.BaseThirdPartyManager
import com.ixrevo.managers.bleManager.CoreBLE.GattConnectionStatus
import com.ixrevo.managers.bleManager.CoreBLE.ScannedPeripheral
import com.ixrevo.network.NetworkManager
import com.ixrevo.services.model.MeasurementStatus
import com.ixrevo.services.model.MeasurementType
import com.ixrevo.services.model.MeasurementUnits
import com.ixrevo.services.model.UserMeasurement
import com.ixrevo.utils.EMEventCenter.EMEventCenter
import ixrevo.com.comutils.extensions.getTimeZone
import timber.log.Timber
import java.io.IOException
import java.util.Calendar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ManualGlucometerDeviceManager: BaseThirdPartyManager() {

    private val manualDevice = "manual_device"
    private val serialNb = "manual_device"

    /**
     * Only delegates to the base class and, unlike the OneTouch manager, opens no BLE connection.
     */
    override fun handlePeripherals(macAddress: String?, peripherals: List<ScannedPeripheral>, isPairingFlow: Boolean, completion: ((GattConnectionStatus) -> Unit)?) {
        super.handlePeripherals(macAddress, peripherals, isPairingFlow, completion)
    }

    fun pairDevice(completion: (Boolean) -> Unit) {
        // Every device-description argument is the same fixed string, and serialNb has that value
        // too. Any status other than SUCCESS becomes false, so the specific failure code is lost.
        super.pairDevice(MeasurementType.GLUCOMETER, manualDevice, manualDevice, manualDevice, manualDevice, manualDevice, serialNb, completion = {
            status ->
                when(status) {
                    GattConnectionStatus.SUCCESS -> completion.invoke(true)
                    else -> completion.invoke(false)
                }
        })
    }

    fun forget(onUnpairCompleted:( (Boolean) -> Unit)?) {
        Timber.i("ManualGlucometerDeviceManager forget")
        // Uses the same measurement type and serial as pairDevice, so the two must be changed
        // together.
        unpairDevice(MeasurementType.GLUCOMETER, manualDevice, serialNb) { success ->
            Timber.i("ManualGlucometerDeviceManager forget completed $success")
            onUnpairCompleted?.invoke(success)
        }

    }

    /**
     * The value is sent as its decimal string with no range check, so 112 becomes value1 "112".
     */
    fun sendMeasurement(glucometerValue: Int, callback: (Boolean) -> Unit) {
        val userMeasurement = UserMeasurement().apply {
            isThirdParty = true
            appType = getAppTypeByFlavor()
            timeZoneOffset = getTimeZone()
            serialNo = serialNb
            unit1 = MeasurementUnits.MG_DL
            value1 = glucometerValue.toString()
            status = MeasurementStatus.OK
            type = MeasurementType.GLUCOMETER
            // The time is taken when this method runs, not when the reading was made.
            val time = Calendar.getInstance().time
            measuredAtUtc = time.toIso8601UTCDateStr(true)
        }

        onPatientMeasurement(userMeasurement, callback)
    }

    /**
     * Registers nothing.
     */
    override fun setObservers() {

    }

    private fun onPatientMeasurement(userMeasurement: UserMeasurement, callback: (Boolean) -> Unit) {
        NetworkManager.getInstance().userApiWrapper.sendThirdPartyUserMeasurement(Configuration.getInstance().userConfig.userId,
            userMeasurement, object : Callback<Void?> {
                override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
                    // Only a successful response posts thirdPartySessionCreated and plays the
                    // sound, in that order, before reporting true. Any other response reports
                    // false with neither.
                    if (response.isSuccessful) {
                        EMEventCenter.shared.post.thirdPartySessionCreated()
                        playSessionSound()
                        callback.invoke(true)
                    } else callback.invoke(false)
                }

                override fun onFailure(call: Call<Void?>, t: Throwable) {
                    // I/O failures are treated as lost connectivity; every failure reports false.
                    if (t is IOException) {
                        onInternetConnectionFailure()
                    }
                    callback.invoke(false)
                }
            })
    }
}
