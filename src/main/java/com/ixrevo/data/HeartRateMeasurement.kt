/*
 * Holds one heart-rate reading from the band, with its value, band timestamp and scd value, and
 * turns it into a UserMeasurement for upload. The request's band type and serial number come from
 * RemoteDeviceInfo at call time, not from this object, so that state should describe the band the
 * reading came from.
 */
package com.ixrevo.data

import com.ixrevo.extensions.toIso8601UTCDateStr
import com.ixrevo.services.model.AppType
import com.ixrevo.services.model.MeasurementStatus
import com.ixrevo.services.model.MeasurementType
import com.ixrevo.services.model.MeasurementUnits
import com.ixrevo.services.model.UserMeasurement
import ixrevo.com.comutils.bluetooth.model.RemoteDeviceInfo
import ixrevo.com.comutils.extensions.timeZone
import java.util.Date

class HeartRateMeasurement(
    heartRateValue: Int,
    bandTimeStamp: Long,
    scdValue: Int
) : BaseMeasurement(heartRateValue, bandTimeStamp, scdValue) {

    override fun toString(): String {
        return "HeartRateMeasurement heartRateValue: $value timeStamp: $bandTimeStamp"
    }

    override fun toMeasurementRequest(): UserMeasurement {
        // The band timestamp goes both to the constructor here and, formatted, into measuredAtUtc
        // below.
        val measurement = UserMeasurement(bandTimeStamp)
        measurement.setIsThirdParty(false)
        measurement.setAppType(AppType.USER)
        measurement.setBandType(RemoteDeviceInfo.bandType)
        measurement.setTimeZoneOffset(timeZone)
        measurement.setSerialNo(RemoteDeviceInfo.device)
        measurement.setUnit1(MeasurementUnits.BPM)
        measurement.setValue1(value.toString())
        measurement.setStatus(MeasurementStatus.OK)
        measurement.setType(MeasurementType.HEARTRATE)
        // Date treats bandTimeStamp as epoch milliseconds, so a value given in seconds would land
        // near 1970.
        measurement.setMeasuredAtUtc(Date(bandTimeStamp).toIso8601UTCDateStr(true))
        measurement.setScdState(scdValue)
        return measurement
    }

}
