/*
 * Turns heartbeat JSON from the watch into HeartbeatDTO objects, passes the step count to
 * StepCounterManager, then sends each heartbeat through NetworkSender and logs it with
 * EventManager. Batches are filtered for impossible values before upload. The last heartbeat can
 * be kept as Gson JSON in the app's default shared preferences under LAST_HEARTBEAT. The object
 * keeps no state of its own.
 */
package com.ixrevo.managers

import android.content.Context
import android.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.ixrevo.MyApp
import com.ixrevo.network.NetworkSender
import com.ixrevo.services.model.HeartbeatDTO
import com.ixrevo.services.model.HeartbeatListReq
import java.util.Calendar
import java.util.Date
import ixrevo.com.comutils.extensions.cutDecimals
import ixrevo.com.comutils.extensions.getTimeZone
import ixrevo.com.comutils.extensions.getTimeZoneID

object HeartbeatManager {

    const val TAG = "HeartbeatManager"

    const val LAST_HEARTBEAT = "last_heartbeat"

    fun compareHeartBeats(heartBeatA: HeartbeatDTO, heartBeatB: HeartbeatDTO): Boolean {
        // Only six fields are compared, so heartbeats that differ only in mobileTimeUTC, charging
        // state or timezoneDescription count as equal.
        return (heartBeatA.hbvalue == heartBeatB.hbvalue && heartBeatA.watchTimeUTC == heartBeatB.watchTimeUTC
                && heartBeatA.batteryLevel == heartBeatB.batteryLevel && heartBeatA.timezone == heartBeatB.timezone && heartBeatA.scdState == heartBeatB.scdState && heartBeatA.stepsCount == heartBeatB.stepsCount)
    }

    fun storeLastHeartBeatToPrefs(dto: HeartbeatDTO) {
        val jsonDTO = Gson().toJson(dto)
        val prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.instance)
        prefs.edit().putString(LAST_HEARTBEAT, jsonDTO).apply()
    }

    fun readLastHeartBeatFromPrefs(): HeartbeatDTO {
        val prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.instance)
        val jsonLastHeartbeat = prefs.getString(LAST_HEARTBEAT, "")
        // An absent key yields the "" default, so the caller gets a new empty HeartbeatDTO instead
        // of null.
        return if (jsonLastHeartbeat != "") Gson().fromJson(jsonLastHeartbeat, HeartbeatDTO::class.java) else HeartbeatDTO()
    }

    fun handelHeartBeatFromWatch(json: String) {
        val hbDTO = Gson().fromJson<HeartBeatInfo>(json, HeartBeatInfo::class.java)

        // The step counter is updated before the heartbeat is converted and sent.
        StepCounterManager.updateStepCounter(hbDTO.countSteps, hbDTO.watchTime, true)

        sendHearBeat(hbDTO.convertToDTO())
    }

    fun sendHearBeat(heartbeatDTO: HeartbeatDTO) {
        NetworkSender.getInstance().sendHeartBeat(MyApp.instance, heartbeatDTO)

        // The event gets the current phone time plus mobileTimeUTC, and hbvalue is cut to two
        // decimals; for example 72.456 is written as 72.45 or 72.46, depending on cutDecimals.
        EventManager.getInstance().insertEvent("heartbeat", System.currentTimeMillis(), heartbeatDTO.mobileTimeUTC.time, "HB: " + heartbeatDTO.hbvalue.cutDecimals(2) + " , Bat: " + heartbeatDTO.batteryLevel + " , STP " + heartbeatDTO.stepsCount + "\n" + heartbeatDTO.mobileTimeUTC)
    }

    fun sendMultipleHeartbeats(heartbeatListReq: HeartbeatListReq, userId: Int) {
        val it = heartbeatListReq.heartbeats.iterator()
        // Drop heartbeats with an out-of-range battery level or a negative step count
        while (it.hasNext()) {
            val dto = it.next()
            val batteryLevel: Int = dto.batteryLevel
            // Battery levels from 0 to 100 are kept, so -1 or 101 is removed. Removal goes through
            // the iterator and changes the caller's list in place.
            if (batteryLevel < 0 || batteryLevel >= 101) {
                it.remove()
            } else if (dto.stepsCount < 0) {
                it.remove()
            }
        }
        NetworkSender.getInstance().sendHeartBeats(MyApp.instance, userId, heartbeatListReq)
    }

    data class HeartBeatInfo(
            @SerializedName("watchTime") val watchTime: Long,
            @SerializedName("hbvalue") val hbvalue: Double,
            @SerializedName("hboffset") val hboffset: Int,
            @SerializedName("batteryLevel") val batteryLevel: Int,
            @SerializedName("countSteps") val countSteps: Int,
            @SerializedName("isCharging") val isCharging: Boolean,
            @SerializedName("csdState") val csdState: Int? = null
    ) {
        fun convertToDTO(): HeartbeatDTO {
            val dto = HeartbeatDTO()
            dto.batteryLevel = batteryLevel
            dto.setCharging(isCharging)
            // mobileTimeUTC is the phone time at conversion, not at the watch reading. The
            // Date(watchTime) below treats watchTime as epoch milliseconds. hboffset is not
            // copied.
            dto.mobileTimeUTC = Calendar.getInstance().time
            dto.watchTimeUTC = Date(watchTime)
            dto.hbvalue = hbvalue
            dto.timezone = getTimeZone()
            dto.timezoneDescription = getTimeZoneID()
            dto.stepsCount = countSteps
            dto.scdState = csdState
            return dto
        }
    }
}
