/*
 * Hub-account implementation of the user type, forwarding calls to the hub API wrapper from
 * NetworkManager and keeping tokens in the Configuration singleton. Login builds a request from
 * the typed credentials plus the device's Android ID. refreshToken wraps the caller's callback so
 * that the tokens returned are stored before the caller hears of the response. Callbacks declared
 * as Callback<*> are cast unchecked to the type each wrapper method expects, so a caller must pass
 * a callback of the matching response type.
 */
package com.ixrevo.managers

import android.provider.Settings

import com.ixrevo.MyApp
import com.ixrevo.configuration.Configuration
import com.ixrevo.network.NetworkManager
import com.ixrevo.services.model.AlertSummaryRes
import com.ixrevo.services.model.BandSyncLogListRes
import com.ixrevo.services.model.CentralConfigForPatientsListResponse
import com.ixrevo.services.model.CentralConfigListResponse
import com.ixrevo.services.model.EmergencySummaryListDTO
import com.ixrevo.services.model.FirmwareVersionListDTO
import com.ixrevo.services.model.HubHeartbeatDTO
import com.ixrevo.services.model.HubLoginReq
import com.ixrevo.services.model.HubLoginRes
import com.ixrevo.services.model.LoginTokenResponseDTO
import com.ixrevo.services.model.PatientStatisticsRes
import com.ixrevo.services.model.PhyHeartBeatStatistics
import com.ixrevo.services.model.RefreshTokenDTO
import com.ixrevo.services.model.SafePatientSummaryListRes
import com.ixrevo.watcher.R

import java.util.concurrent.CopyOnWriteArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import ixrevo.com.comutils.logger.Logger

class UserTypeHUB
    : UserTypeBase() {

    override fun getNoAssignedTextResId(): Int {
        return R.string.no_group_assigned_staff
    }

    override fun getUserName(): String {
        // The name comes from the stored token, not from the name typed at login, so it is only as
        // current as the token held in Configuration.
        return Configuration.getInstance().token.generatedAccessUser
    }

    override fun verifyUser(otp: String?, phoneNum: String?,
                            listeners: CopyOnWriteArrayList<RegistrationManager.IRegistrationListener>?) {

    }

    // Because of type erasure the cast to Callback<HubLoginRes> cannot fail here; a callback built
    // for another type fails only when the response body reaches it.
    override fun login(userName: String?, password: String?, callback: Callback<*>) {
        val hubLoginReq = HubLoginReq()
        hubLoginReq.username = userName
        hubLoginReq.password = password
        // The request's macAddress field is filled with the Settings.Secure ANDROID_ID string read
        // through the application's content resolver, not with a hardware address.
        hubLoginReq.macAddress = Settings.Secure.getString(MyApp.instance.contentResolver, Settings.Secure.ANDROID_ID)
        hubLoginReq.loggedIn = false
        NetworkManager.getInstance().hubApiWrapper
                .loginUser(hubLoginReq, callback as Callback<HubLoginRes>)
    }

    // Push registration is keyed by the userId stored in the user configuration.
    override fun getIdForFCM(): Long {
        return Configuration.getInstance().userConfig.userId
    }

    // Cast to Callback<Void> because the heartbeat response carries no body the caller needs.
    override fun notifyHubHeartbeat(hubHeartbeatDto: HubHeartbeatDTO, callback: Callback<*>) {
        NetworkManager.getInstance().hubApiWrapper
                .notifyHubHeartbeat(hubHeartbeatDto, callback as Callback<Void>)
    }


    override fun getBandLogs(uid: Long, from: String, to: String, callback: Callback<BandSyncLogListRes>) {

    }

    override fun getActiveEmergency(uid: Long, callback: Callback<EmergencySummaryListDTO>) {

    }

    // Passed straight through with the same uid; the caller's callback receives the wrapper's
    // result unchanged.
    override fun getContactsAvailableFirmwareVersion(uid: Long, callback: Callback<FirmwareVersionListDTO>) {
        NetworkManager.getInstance().hubApiWrapper
                .getContactsAvailableFirmwareVersion(uid, callback)
    }

    override fun getCentralConfig(uid: Long, callback: Callback<CentralConfigListResponse>) {
        NetworkManager.getInstance().hubApiWrapper.getCentralConfig(uid, callback)
    }

    override fun getConfigForPatients(uid: Long, callback: Callback<CentralConfigForPatientsListResponse>) {
        NetworkManager.getInstance().hubApiWrapper.getConfigForPatients(uid, callback)
    }

    // Only the server call is made here; nothing in this method clears the tokens stored in
    // Configuration.
    override fun logout(callback: Callback<*>) {
        NetworkManager.getInstance().hubApiWrapper.logout(callback as Callback<Void>)
    }

    // Sends the currently stored refresh token and hands the wrapper an inner callback rather than
    // the caller's own, so storage happens first.
    override fun refreshToken(callback: Callback<*>) {
        val refreshTokenDto = RefreshTokenDTO()
        refreshTokenDto.refreshToken = Configuration.getInstance().token.refreshToken

        NetworkManager.getInstance().hubApiWrapper.refreshToken(refreshTokenDto,
                object : Callback<LoginTokenResponseDTO> {

                    override fun onResponse(call: Call<LoginTokenResponseDTO>,
                                            response: Response<LoginTokenResponseDTO>) {

                        // Tokens are stored only for successful responses, and each is replaced
                        // independently: a body holding only an accessToken updates that one and
                        // keeps the old refresh and id tokens. Error responses are still forwarded
                        // to the caller, just without touching storage.
                        if (response.isSuccessful) {
                            //Store Tokens
                            if (response.body()?.refreshToken != null) {
                                Configuration.getInstance().token.refreshToken = response.body()?.refreshToken
                            } else {
                                Logger.d("getRefreshToken = null")
                            }
                            if (response.body()?.idToken != null) {
                                Configuration.getInstance().token.idToken = response.body()?.idToken
                            } else {
                                Logger.d("getIdToken = null")
                            }

                            if (response.body()?.accessToken != null) {
                                Configuration.getInstance().token.accessToken = response.body()?.accessToken
                            } else {
                                Logger.d("getAccessToken = null")
                            }

                            Logger.d("sendRefreshTokenRequest Succeed")
                        }

                        (callback as? Callback<LoginTokenResponseDTO>)?.onResponse(call,
                                response)
                    }

                    // Failures leave every stored token unchanged and are passed to the caller's
                    // callback as they arrive.
                    override fun onFailure(call: Call<LoginTokenResponseDTO>, t: Throwable) {
                        (callback as? Callback<LoginTokenResponseDTO>)?.onFailure(call,
                                t)
                    }
                })
    }

    override fun getAlertsForUserId(from: String, to: String?, callback: Callback<AlertSummaryRes>) {

    }

    override fun getContactsStats(uid: Long, callback: Callback<PhyHeartBeatStatistics>) {
    }

    override fun getContactStats(uid: Long, patientId: Long, callback: Callback<PatientStatisticsRes>) {
    }

    // Passed straight through to the hub wrapper with the same uid and callback.
    override fun getWatchedContacts(uid: Long, callback: Callback<SafePatientSummaryListRes>) {
        NetworkManager.getInstance().hubApiWrapper.getWatchedContacts(uid, callback)
    }
}
