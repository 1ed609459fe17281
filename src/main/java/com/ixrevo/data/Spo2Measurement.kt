/*
 * Converts an SpO2 reading from the band into a UserMeasurement request record. It fills in
 * device, time zone, unit, status and type fields alongside the reading and its timestamp.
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

class Spo2Measurement (spo2Value: Int, bandTimeStamp: Long, scdValue: Int): BaseMeasurement(spo2Value, bandTimeStamp, scdValue) {

    /**
     * The record is always marked as a first-party, user-app reading with OK status. bandTimeStamp
     * is read by Date as epoch milliseconds and written out as an ISO 8601 UTC string.
     */
    override fun toMeasurementRequest(): UserMeasurement {
        val measurement = UserMeasurement(bandTimeStamp)
        measurement.isThirdParty = false
        measurement.appType = AppType.USER
        measurement.bandType = RemoteDeviceInfo.getBandType()
        measurement.timeZoneOffset = timeZone
        measurement.serialNo = RemoteDeviceInfo.getDevice()
        measurement.unit1 = MeasurementUnits.PERCENT
        measurement.value1 = value.toString()
        measurement.status = MeasurementStatus.OK
        measurement.type = MeasurementType.SPO2
        val oFormat = Date(bandTimeStamp)
        measurement.measuredAtUtc = oFormat.toIso8601UTCDateStr(true)
        // scdValue is passed through unchanged as the record's scdState.
        measurement.scdState = scdValue
        return measurement
    }

    override fun toString(): String {
        return "HeartRateMeasurement spo2Value: $value timeStamp: $bandTimeStamp"
    }
}
