/*
 * Sends REST requests shared across the app: push acknowledgements and push history, safe-entity
 * updates, follower registration, phone device info, avatar download, app upgrade mode, video call
 * cancellation, supported languages and device central config. One CommonApi proxy is built in the
 * constructor from the inherited retrofit and reused by every method; each builds a Call, logs its
 * URL and enqueues it. Every request except registerUser passes the id token read from
 * Configuration at call time. declineCall is fire-and-forget and supplies its own logging
 * Callback.
 */
package com.ixrevo.network.wrappers;

import com.ixrevo.configuration.Configuration;
import com.ixrevo.network.NetworkParams;
import com.ixrevo.services.api.CommonApi;
import com.ixrevo.services.model.CentralConfigListResponse;
import com.ixrevo.services.model.ConfigDomain;
import com.ixrevo.services.model.LangListRes;
import com.ixrevo.services.model.PhoneDeviceInfoReq;
import com.ixrevo.services.model.PhoneDeviceInfoRes;
import com.ixrevo.services.model.PhoneRegistrationDTO;
import com.ixrevo.services.model.PushAckDTO;
import com.ixrevo.services.model.PushAckListDTO;
import com.ixrevo.services.model.PushNotificationMessageListRes;
import com.ixrevo.services.model.RegisterFollowerRes;
import com.ixrevo.services.model.UpdateSafeEntityReq;
import com.ixrevo.services.model.UpgradeModeRes;
import com.ixrevo.services.model.VideoCallCancelReq;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ixrevo.com.comutils.extensions.ExtensionsKt;
import ixrevo.com.comutils.logger.Logger;

public class CommonApiWrapper extends NetworkParams {
    public static final String TAG = "CommonApiWrapper";

    // Network client
    private CommonApi mCommonApi;

    public CommonApiWrapper(ExecutorService executor, String baseUrl) {
        super(executor, baseUrl);
        mCommonApi = retrofit.create(CommonApi.class);
    }


    /**
     * Acknowledges a single notification; the one PushAckDTO is wrapped in a list because the
     * endpoint takes a PushAckListDTO.
     */
    public void ackPushNotification(final Long aidId, long pushId, final Callback callback) {

        Logger.d(TAG, "ackPushNotification");

        PushAckListDTO pushAckListDTO = new PushAckListDTO();
        List<PushAckDTO> pushAckDTOList = new ArrayList<PushAckDTO>();
        PushAckDTO pushAck = new PushAckDTO();
        // Stamped with the device clock and time zone at the moment this method runs, so the
        // received time is when the ack is built.
        pushAck.setReceivedAt(new Date(System.currentTimeMillis()));
        pushAck.setTimezone(ExtensionsKt.getTimeZone());
        pushAck.setNotificationId(pushId);
        pushAckDTOList.add(pushAck);
        pushAckListDTO.setAcks(pushAckDTOList);

        Call<Void> baseCall = mCommonApi.ackPushNotification(Configuration.getInstance().getToken().getIdTokenWithPrefix(), aidId, pushAckListDTO);
        Logger.d(TAG, "ackPushNotification url = " + baseCall.request().url());


        baseCall.enqueue(callback);
    }


    /**
     * dto is sent to updateSafeEntity unchanged; this method adds only the id token and the aid
     * id.
     */
    public void sendFcmToken(final Long aidId, UpdateSafeEntityReq dto, final Callback callback) {

        Call<Void> baseCall = mCommonApi.updateSafeEntity(Configuration.getInstance().getToken().getIdTokenWithPrefix(),aidId, dto);

        Logger.d(TAG, "sendFcmToken url = " + baseCall.request().url());


        baseCall.enqueue(callback);
    }


    /**
     * Registration sends no id token and takes the caller's PhoneRegistrationDTO as is.
     */
    public void registerUser(final PhoneRegistrationDTO phoneVerificationDTO, final Callback<RegisterFollowerRes> callback) {

        Call<RegisterFollowerRes> baseCall = mCommonApi.registerFollower(phoneVerificationDTO);
        Logger.d(TAG, "registerUser url = " + baseCall.request().url());


        baseCall.enqueue(callback);
    }


    public void sendDeviceInfo(final Long aidId, PhoneDeviceInfoReq devInfo, final Callback<PhoneDeviceInfoRes> callback) {

        Call<PhoneDeviceInfoRes> baseCall = mCommonApi.createOrUpdateDeviceInfo(Configuration.getInstance().getToken().getIdTokenWithPrefix(), aidId, devInfo);
        Logger.d("UserApiWrapper", "sendDeviceInfo. url = " + baseCall.request().url());

        baseCall.enqueue(callback);
    }

    /**
     * The image arrives as a raw ResponseBody, which the callback must read and close.
     */
    public void getEntityAvatar(final long aidId, final Callback<ResponseBody> callback){
        Call<ResponseBody> baseCall = mCommonApi.downloadEntityImage(Configuration.getInstance().getToken().getIdTokenWithPrefix(), aidId);
        Logger.d(TAG, "getEntityAvatar. url = " + baseCall.request().url());

        baseCall.enqueue(callback);
    }

    /**
     * entityId selects whose upgrade mode is returned in UpgradeModeRes.
     */
    public void checkForAppVersionUpdate(final long entityId, final Callback<UpgradeModeRes> callback){
        Call<UpgradeModeRes> baseCall = mCommonApi.getUpgradeMode(Configuration.getInstance().getToken().getIdTokenWithPrefix(), entityId);
        Logger.d(TAG, "checkForAppVersionUpdate. url = " + baseCall.request().url());
        baseCall.enqueue(callback);
    }

    /**
     * Takes no Callback, so the caller cannot observe the outcome; the inline callback below only
     * logs in both branches.
     */
    public void declineCall(final long aidId, VideoCallCancelReq callInfo){
        Call<Void> baseCall = mCommonApi.notifyCancelVideoCall(Configuration.getInstance().getToken().getIdTokenWithPrefix(), aidId, callInfo);
        Logger.d(TAG, "declineCall. url = " + baseCall.request().url());

        baseCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Logger.d(TAG, " declineCall OnResponse: SUCCESS");
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Logger.d(TAG, " declineCall onFailure: SUCCESS");
            }
        });
    }

    /**
     * The user id comes from Configuration, so this lists pushes for the stored user, not one
     * chosen by the caller.
     */
    public void getSentPushes(Callback<PushNotificationMessageListRes> callback){
        Call<PushNotificationMessageListRes> baseCall = mCommonApi.getSentPushes(Configuration.getInstance().getToken().getIdTokenWithPrefix(), Configuration.getInstance().getUserConfig().getUserId());
        Logger.d(TAG, "getSentPushes. url = " + baseCall.request().url());

        baseCall.enqueue(callback);
    }

    public void getSupportedLanguage(final Callback<LangListRes> callback){
        Call<LangListRes> baseCall = mCommonApi.getSupportedLang(
                Configuration.getInstance().getToken().getIdTokenWithPrefix());

        Logger.d("UserApiWrapper", "getSupportedLang. url = " + baseCall.request().url());

        baseCall.enqueue(callback);
    }

    /**
     * domain.getValue() supplies the domain string, unlike CentralConfigApiWrapper, which uses
     * toString(); a null domain throws NullPointerException here before any request is built.
     */
    public void getDeviceCentralConfig(final Long aidId,ConfigDomain domain, Callback<CentralConfigListResponse> callback){
        Call<CentralConfigListResponse> baseCall = mCommonApi.getAllDeviceConfigForDomain(
                Configuration.getInstance().getToken().getIdTokenWithPrefix(), aidId, domain.getValue());

        Logger.d(TAG, "getDeviceCentralConfig url = " + baseCall.request().url());


        baseCall.enqueue(callback);
    }

}
