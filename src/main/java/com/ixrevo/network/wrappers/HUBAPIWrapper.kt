/*
 * Wraps the HubuserApi Retrofit interface so callers can issue hub-user requests. It uses the
 * retrofit instance inherited from NetworkParams to create the HUBAPI proxy once, at construction.
 * Each method builds a call, reading the id-token header from the Configuration singleton at call
 * time. It then logs the request URL and enqueues the call, so the caller's Callback receives the
 * response or failure asynchronously.
 */
package com.ixrevo.network.wrappers

import com.ixrevo.configuration.Configuration
import com.ixrevo.network.NetworkParams
import com.ixrevo.services.api.HubuserApi
import com.ixrevo.services.model.CentralConfigForPatientsListResponse
import com.ixrevo.services.model.CentralConfigListResponse
import com.ixrevo.services.model.FirmwareVersionListDTO
import com.ixrevo.services.model.HubHeartbeatDTO
import com.ixrevo.services.model.HubLoginReq
import com.ixrevo.services.model.HubLoginRes
import com.ixrevo.services.model.LoginTokenResponseDTO
import com.ixrevo.services.model.RefreshTokenDTO
import com.ixrevo.services.model.SafePatientSummaryListRes
import com.ixrevo.services.model.SignOutTokenDTO

import java.util.concurrent.ExecutorService

import retrofit2.Callback

import ixrevo.com.comutils.logger.Logger

class HUBAPIWrapper(val executorService: ExecutorService, val path: String) :
    NetworkParams(executorService, path) {
    /**
     * The NetworkParams constructor runs before this initializer, so retrofit is already available
     * here; every method reuses this single proxy.
     */
    val HUBAPI: HubuserApi = retrofit.create(HubuserApi::class.java)

    val TAG = "HUBAPIWrapper"

    // Auth. Register-user
    fun loginUser(
        hubLoginDTO: HubLoginReq,
        callback: Callback<HubLoginRes>
    ) {
        // Unlike the other calls here, the login request carries no id-token header.
        val call = HUBAPI.loginHubUser(hubLoginDTO)

        // request() builds the HTTP request without sending it, so the URL can be logged before
        // the call is enqueued.
        Logger.d("CommonApiWrapper", "registerUser url = " + call.request().url())
        // enqueue returns immediately, and the callback is invoked later with the response or
        // failure.
        call.enqueue(callback)
    }

    // Auth
    fun refreshToken(
        refreshTokenDTO: RefreshTokenDTO, callback: Callback<LoginTokenResponseDTO>
    ) {
        // The refresh request sends the current id-token header together with the refresh DTO.
        val call =
            HUBAPI.refresh(
                Configuration.getInstance().token.idTokenWithPrefix,
                refreshTokenDTO
            )
        Logger.d("CommonApiWrapper", "refresh url = " + call.request().url())
        call.enqueue(callback)
    }

    // Contact
    fun getWatchedContacts(hubID: Long, callback: Callback<SafePatientSummaryListRes>) {
        val call =
            HUBAPI.getHubUserPatients(
                Configuration.getInstance().token.idTokenWithPrefix,
                hubID
            )
        Logger.d("CommonApiWrapper", "getHubUserPatients url = " + call.request().url())
        call.enqueue(callback)
    }

    // Configuration
    fun getConfigForPatients(hubID: Long, callback: Callback<CentralConfigForPatientsListResponse>) {
        val call =
            HUBAPI.getConfigForPatients(
                Configuration.getInstance().token.idTokenWithPrefix,
                hubID
            )
        Logger.d("CommonApiWrapper", "getConfigForPatients url = " + call.request().url())
        call.enqueue(callback)
    }

    // Configuration
    fun getCentralConfig(hubID: Long, callback: Callback<CentralConfigListResponse>) {
        val call =
            HUBAPI.getAllUserConfigForDomain(
                Configuration.getInstance().token.idTokenWithPrefix,
                hubID
            )
        Logger.d("CommonApiWrapper", "getAllUserConfigForDomain url = " + call.request().url())
        call.enqueue(callback)
    }

    // Auth
    fun logout(callback: Callback<Void>) {
        // The sign-out body carries the access token while the header carries the id token; both
        // are read from Configuration at the moment logout is called.
        val signOutTokenDTO = SignOutTokenDTO()
        signOutTokenDTO.accessToken = Configuration.getInstance().token.accessToken
        val call =
            HUBAPI.signout(
                Configuration.getInstance().token.idTokenWithPrefix,
                signOutTokenDTO
            )
        Logger.d("AidApiWrapper", "logout url = " + call.request().url())
        call.enqueue(callback)
    }

    fun notifyHubHeartbeat(hubHeartbeatDto: HubHeartbeatDTO, callback: Callback<Void>) {
        // The heartbeat is addressed by the user id from userConfig, read at call time, and no
        // check on that id is made here.
        val call =
            HUBAPI
                .notifyHubHeartbeat(
                    Configuration.getInstance().token.idTokenWithPrefix,
                    Configuration.getInstance().userConfig.userId,
                    hubHeartbeatDto
                )
        Logger.d(TAG, "♥ notifyHubHeartbeat. url = " + call.request().url())
        call.enqueue(callback)
    }

    /**
     * The uid comes from the caller rather than from userConfig, as it does in the heartbeat.
     */
    fun getContactsAvailableFirmwareVersion(
        uid: Long,
        callback: Callback<FirmwareVersionListDTO>
    ) {
        val call =
            HUBAPI.getAllPatientsNeedFirmwareUpgrade(
                Configuration.getInstance().token.idTokenWithPrefix,
                uid
            )
        Logger.d("AidApiWrapper", "getAllPatientsNeedFirmwareUpgrade url = " + call.request().url())
        call.enqueue(callback)
    }

}
