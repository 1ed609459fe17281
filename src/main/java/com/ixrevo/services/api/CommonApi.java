/*
 * Declares the Retrofit client for per-entity services: upgrade mode, entity image upload and
 * download, entity-scoped central configuration, phone device info, push notifications, messages,
 * video calls, logs and entity info. Nearly every route nests under common/{entityId}, taking the
 * id from a non-null Long path argument and the Authorization value as given. getSupportedLang has
 * a header but no id, and registerFollower has neither. Each method returns an unsent Call that
 * the caller executes or enqueues.
 */
package com.ixrevo.services.api;

import com.ixrevo.services.model.CentralConfigListRequest;
import com.ixrevo.services.model.CentralConfigListResponse;
import com.ixrevo.services.model.CupsCalculationReq;
import com.ixrevo.services.model.CupsCalculationRes;
import com.ixrevo.services.model.EntityInfoRes;
import com.ixrevo.services.model.GetMessageRes;
import com.ixrevo.services.model.LangListRes;
import com.ixrevo.services.model.LogReq;
import com.ixrevo.services.model.LogRes;
import com.ixrevo.services.model.PhoneDeviceInfoReq;
import com.ixrevo.services.model.PhoneDeviceInfoRes;
import com.ixrevo.services.model.PhoneRegistrationDTO;
import com.ixrevo.services.model.PushAckListDTO;
import com.ixrevo.services.model.PushNotificationMessageListRes;
import com.ixrevo.services.model.RegisterFollowerRes;
import com.ixrevo.services.model.UpdateSafeEntityReq;
import com.ixrevo.services.model.UpgradeModeReq;
import com.ixrevo.services.model.UpgradeModeRes;
import com.ixrevo.services.model.VideoAccessTokenRes;
import com.ixrevo.services.model.VideoCallCancelReq;
import com.ixrevo.services.model.VideoCallUpdateReq;
import com.ixrevo.services.model.VideoRoomRes;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CommonApi {

    @POST("common/{entityId}/upgrade/createOrUpdate")
    Call<Void> createOrUpdateMobileUpgrade(@Header("Authorization") String accessToken, @Path("entityId") Long entityId, @Body UpgradeModeReq body);

    @POST("common/{entityId}/image/upload")
    @Multipart
    Call<Void> uploadImage(@Header("Authorization") String accessToken,
                           @Path("entityId") Long entityId,
                           @Part MultipartBody.Part file);

    @POST("common/{entityId}/image/download")
    Call<ResponseBody> downloadEntityImage(@Header("Authorization") String accessToken,
                                           @Path("entityId") Long entityId);

    @GET("common/{entityId}/upgrade")
    Call<UpgradeModeRes> getUpgradeMode(@Header("Authorization") String accessToken, @Path("entityId") Long entityId);

    /**
     * Unlike the global createConfigKey, this takes a CentralConfigListRequest and returns a
     * CentralConfigListResponse, scoped to one entity.
     */
    @POST("common/{entityId}/centralConfig/createOrUpdate")
    Call<CentralConfigListResponse> createOrUpdateEntityConfigKey(@Header("Authorization") String accessToken,
                                                                  @Path("entityId") Long entityId, @Body CentralConfigListRequest createRequest);

    /**
     * Uses the same configKey, configDomain and recursive parameters as the global lookup, and
     * drops any null from the query string.
     */
    @GET("common/{entityId}/centralConfig/get")
    Call<CentralConfigListResponse> getEntityConfigKeyForDomain(@Header("Authorization") String accessToken, @Path("entityId") Long entityId,
                                                                @Query("configKey") String configKey, @Query("configDomain") String configDomain,
                                                                @Query("recursive") Boolean recursive);

    @GET("common/{entityId}/centralConfig/all")
    Call<CentralConfigListResponse> getAllDeviceConfigForDomain(@Header("Authorization") String accessToken, @Path("entityId") Long entityId, @Query("configDomain") String configDomain);


    @DELETE("common/{entityId}/centralConfig/key/delete")
    Call<Void> deleteEntityConfigKeyForDomain(@Header("Authorization") String accessToken, @Path("entityId") Long entityId, @Query("configKey") String configKey, @Query("configDomain") String configDomain,
                                              @Query("recursive") Boolean recursive);

    @GET("common/lang")
    Call<LangListRes> getSupportedLang(@Header("Authorization") String accessToken);

    @POST("common/register")
    Call<RegisterFollowerRes> registerFollower(@Body PhoneRegistrationDTO phoneRegistrationDTO);

    /**
     * Declared as a POST, so the LogReq travels in the request body rather than in query
     * parameters.
     */
    @POST("common/{entityId}/log")
    Call<LogRes> getEntityLogs(@Header("Authorization") String accessToken, @Path("entityId") Long entityId, @Body LogReq logReq);

    @GET("common/{entityId}/device/get")
    Call<PhoneDeviceInfoRes> getDeviceInfo(@Header("Authorization") String accessToken, @Path("entityId") Long entityId);

    @POST("common/{entityId}/device/createOrUpdate")
    Call<PhoneDeviceInfoRes> createOrUpdateDeviceInfo(@Header("Authorization") String accessToken, @Path("entityId") Long entityId, @Body PhoneDeviceInfoReq phoneDeviceInfoReq);

    /**
     * The inputs travel in CupsCalculationReq, and the client performs no calculation; it only
     * returns the server's CupsCalculationRes.
     */
    @POST("common/{entityId}/cups")
    Call<CupsCalculationRes> calculateCupsByBMI(@Header("Authorization") String accessToken,
                                                @Path("entityId") Long entityId,
                                                @Body CupsCalculationReq cupsCalculationReq);

    /**
     * All acknowledgements go in one PushAckListDTO body, and the response content is discarded,
     * leaving only the status.
     */
    @POST("common/{entityId}/notification/ack")
    Call<Void> ackPushNotification(@Header("Authorization") String accessToken, @Path("entityId") Long entityId, @Body PushAckListDTO body);

    /**
     * messageCode is a String path segment and is percent-encoded, so a code containing a slash
     * still stays in one segment.
     */
    @GET("common/{entityId}/message/{messageCode}")
    Call<GetMessageRes> getMessageForEntity(@Header("Authorization") String accessToken,
                                            @Path("entityId") Long entityId,
                                            @Path("messageCode") String messageCode);

    @GET("common/{entityId}/notification/sent")
    Call<PushNotificationMessageListRes> getSentPushes(@Header("Authorization") String accessToken, @Path("entityId") Long entityId);

    /**
     * A null roomName omits the query parameter.
     */
    @GET("common/{entityId}/video/room")
    Call<VideoRoomRes> getVideoRoom(@Header("Authorization") String accessToken, @Path("entityId") Long entityId, @Query("roomName") String roomName);

    @GET("common/{entityId}/video/token")
    Call<VideoAccessTokenRes> getVideoToken(@Header("Authorization") String accessToken, @Path("entityId") Long entityId);

    /**
     * This call and updateVideoCallLog both return Call<Void>, so failures surface only through
     * the HTTP status or an IOException.
     */
    @POST("common/{entityId}/video/cancel")
    Call<Void> notifyCancelVideoCall(@Header("Authorization") String accessToken, @Path("entityId") Long entityId, @Body VideoCallCancelReq videoCallCancelReq);

    @PATCH("common/{entityId}/video/update")
    Call<Void> updateVideoCallLog(@Header("Authorization") String accessToken, @Path("entityId") Long entityId, @Body VideoCallUpdateReq videoCallUpdateReq);

    @POST("common/{entityId}/update")
    Call<Void> updateSafeEntity(@Header("Authorization") String accessToken, @Path("entityId") Long entityId, @Body UpdateSafeEntityReq updateSafeEntityReq);

    @GET("common/{entityId}/get")
    Call<EntityInfoRes> getEntityInfo(@Header("Authorization") String accessToken, @Path("entityId") Long entityId);

    /**
     * Issues a bodyless DELETE on the entity's token route.
     */
    @DELETE("common/{entityId}/token/delete")
    Call<Void> deleteFCMTokenForSafeEntity(@Header("Authorization") String accessToken, @Path("entityId") Long entityId);
}
