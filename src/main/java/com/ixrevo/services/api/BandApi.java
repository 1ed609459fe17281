/*
 * Declares the Retrofit client for the band endpoints: firmware versions, per-user band
 * configuration, device info, upgrade pings and sync logs. Each method only builds a Call, and
 * nothing is sent until the caller runs execute or enqueue on it. Every method puts the caller's
 * string into the Authorization header exactly as given, so the caller must pass the complete
 * header value. Calls typed Call<Void> expose only the status and headers, while the download
 * methods hand back the raw ResponseBody.
 */
package com.ixrevo.services.api;

import com.ixrevo.services.model.BandAlgoConfigList;
import com.ixrevo.services.model.BandConfigReq;
import com.ixrevo.services.model.BandDeviceInfoRes;
import com.ixrevo.services.model.BandDeviceInfoUpdateReq;
import com.ixrevo.services.model.BandDownloadReq;
import com.ixrevo.services.model.BandSyncLogListRes;
import com.ixrevo.services.model.BandSyncLogReq;
import com.ixrevo.services.model.BandVersionForMobileReq;
import com.ixrevo.services.model.BandVersionListRes;
import com.ixrevo.services.model.BandVersionRes;
import com.ixrevo.services.model.BandVersionUpdateReq;
import com.ixrevo.services.model.LatestVersionRes;
import com.ixrevo.services.model.PostBandUserConfigsReq;
import com.ixrevo.services.model.UpdateUserBandVersionReq;
import com.ixrevo.services.model.UploadBandVersionRes;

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

public interface BandApi {

    /**
     * The Long passed in fills the {uid} segment, and this DELETE carries no body.
     */
    @DELETE("band/{uid}/deleteVersion")
    Call<Void> deleteUserBandVersion(@Header("Authorization") String accessToken, @Path("uid") Long orgId);

    @POST("band/{uid}/ping/upgrade")
    Call<Void> pingBandUserForUpgrade(@Header("Authorization") String accessToken, @Path("uid") Long patientId);

    @POST("band/pingAll")
    Call<Void> pingAllBandUsersForUpgrade(@Header("Authorization") String accessToken);

    @POST("band/{uid}/config/ping")
    Call<Void> pingBandUserForBandConfigChange(@Header("Authorization") String accessToken, @Path("uid") Long patientId);

    @POST("band/upload/config")
    Call<Void> createOrUpdateBandConfig(@Header("Authorization") String accessToken, @Body BandAlgoConfigList body);

    @PATCH("band/{uid}/updateVersion")
    Call<Void> updateUserBandVersion(@Header("Authorization") String accessToken, @Path("uid") Long orgId, @Body UpdateUserBandVersionReq body);

    /**
     * bandType goes into a path segment, so Retrofit percent-encodes characters such as a slash
     * instead of treating them as extra segments.
     */
    @GET("band/{uid}/version/{bandType}")
    Call<BandVersionRes> getBandUserVersion(@Header("Authorization") String accessToken, @Path("uid") Long id, @Path("bandType") String bandType);

    @GET("band/{uid}/config")
    Call<BandAlgoConfigList> getUserBandConfig(@Header("Authorization") String accessToken, @Path("uid") Long id);

    @POST("band/{uid}/config/createOrUpdate")
    Call<Void> createOrUpdateUserBandConfig(@Header("Authorization") String accessToken, @Path("uid") Long id, @Body BandConfigReq body);

    /**
     * Two overloads share this route. This one sends a String body whose wire form depends on the
     * converter registered with Retrofit, and the next one serializes a PostBandUserConfigsReq
     * object. A null body is rejected before any request is built.
     */
    @POST("band/{uid}/configs/post")
    Call<Void> postBandUserConfigs(@Header("Authorization") String accessToken, @Path("uid") Long id, @Body String body);

    @POST("band/{uid}/configs/post")
    Call<Void> postBandUserConfigs(@Header("Authorization") String accessToken, @Path("uid") Long id, @Body PostBandUserConfigsReq req);

    /**
     * A null bandVersionId or configKey is dropped from the URL rather than sent as an empty
     * value.
     */
    @DELETE("band/{uid}/config/delete")
    Call<Void> deleteUserBandConfigs(@Header("Authorization") String accessToken, @Path("uid") Long id, @Query("bandVersionId") Long bandVersionId, @Query("configKey") String configKey);

    @POST("band/{uid}/shadow/config/init")
    Call<Void> initBandShadowConfig(@Header("Authorization") String accessToken, @Path("uid") Long uid);

    @GET("band/{uid}/info")
    Call<BandDeviceInfoRes> getBandDeviceInfo(@Header("Authorization") String accessToken, @Path("uid") Long uid);

    @GET("band/{uid}/version/latest")
    Call<LatestVersionRes> getLatestVersion(@Header("Authorization") String accessToken, @Path("uid") Long uid, @Query("handVersion") String handVersion);

    @GET("band/{uid}/version/mobile/latest")
    Call<LatestVersionRes> getLatestVersionPerMobileVer(@Header("Authorization") String accessToken, @Path("uid") Long uid);

    @GET("band/{uid}/version/{deviceId}/mobile/latest")
    Call<LatestVersionRes> getLatestVersionPerMobileVerForDevice(@Header("Authorization") String accessToken, @Path("uid") Long uid, @Path("deviceId") Long deviceId);

    @POST("band/{uid}/download")
    Call<ResponseBody> downloadBandVersion(@Header("Authorization") String accessToken, @Path("uid") Long uid, @Body BandDownloadReq body);

    @POST("band/{uid}/version/download/mobile")
    Call<ResponseBody> downloadBandVersionPerMobileVersion(@Header("Authorization") String accessToken, @Path("uid") Long uid, @Body BandDownloadReq body);

    @POST("band/{uid}/version/{deviceId}/download/mobile")
    Call<ResponseBody> downloadBandVersionPerMobileVersionForDevice(@Header("Authorization") String accessToken, @Path("uid") Long uid, @Path("deviceId") Long deviceId, @Body BandDownloadReq body);

    @PATCH("band/version/info/update")
    Call<Void> updateBandVersionInfo(@Header("Authorization") String accessToken, @Body BandVersionUpdateReq body);

    /**
     * Only the file travels as a multipart part. Version, latest, type, checksum, mode, band type,
     * configs and description all go in the query string, where Retrofit converts each value with
     * toString (latest becomes true or false) and drops any null. The MultipartBody.Part carries
     * its own form name and content type, so the caller must build it.
     */
    @Multipart
    @POST("band/upload")
    Call<UploadBandVersionRes> uploadBandVersion(@Header("Authorization") String accessToken, @Query("version") String version,
                                                 @Query("latest") Boolean latest, @Query("bandVersionType") String bandVersionType,
                                                 @Query("fileCheckSum") String fileCheckSum, @Query("upgradeMode") String upgradeMode,
                                                 @Query("bandType") String bandType, @Part MultipartBody.Part file,
                                                 @Query("bandAlgoConfigs") String bandAlgoConfigs, @Query("description") String description);

    /**
     * Sends the same upload as uploadBandVersion but without the bandAlgoConfigs query parameter,
     * posted to band/upload/dash.
     */
    @Multipart
    @POST("band/upload/dash")
    Call<UploadBandVersionRes> uploadBandVersionFromDashboard(@Header("Authorization") String accessToken, @Query("version") String version,
                                                              @Query("latest") Boolean latest, @Query("bandVersionType") String bandVersionType,
                                                              @Query("fileCheckSum") String fileCheckSum, @Query("upgradeMode") String upgradeMode,
                                                              @Query("bandType") String bandType, @Part MultipartBody.Part file,
                                                              @Query("description") String description);
    @PATCH("band/{uid}/update")
    Call<Void> updateBandInfo(@Header("Authorization") String accessToken, @Path("uid") Long patientId, @Body BandDeviceInfoUpdateReq request);

    /**
     * The device is addressed here by the String thingName in the path rather than a numeric id,
     * and bandVersionId goes in the query.
     */
    @POST("band/{thingName}/update/version")
    Call<Void> updateThingBandVersion(@Header("Authorization") String accessToken, @Path("thingName") String thingName, @Query("bandVersionId") Long bandVersionId);

    @POST("band/create/thing/{thingName}")
    Call<Void> createThingWithJob(@Header("Authorization") String accessToken, @Path("thingName") String thingName);

    /**
     * This route lives under organization/ rather than band/, even though it is declared in this
     * interface.
     */
    @PATCH("organization/{orgId}/band/version")
    Call<Void> updateOrgBandVersion(@Header("Authorization") String accessToken, @Path("orgId") Long orgId, @Query("bandVersionId") Long bandVersionId);

    @GET("band/all")
    Call<BandVersionListRes> getAll(@Header("Authorization") String accessToken);

    @POST("band/{patientId}/log")
    Call<Void> createLog(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Body BandSyncLogReq bandSyncLogReq);

    @POST("band/config/mobile/createOrUpdate")
    Call<Void> createOrUpdateBandVersionForMobile(@Header("Authorization") String accessToken, @Body BandVersionForMobileReq bandVersionForMobileReq);

    /**
     * from and to are passed through as plain strings, and the client does no date parsing or
     * formatting. The caller must already hold them in the format the server expects, and a null
     * bound is omitted.
     */
    @GET("band/{patientId}/logs")
    Call<BandSyncLogListRes> getLogs(@Header("Authorization") String accessToken,
                                     @Path("patientId") Long patientId,
                                     @Query("from") String fromDateInclusiveISO8601,
                                     @Query("to") String toDateInclusiveISO8601);

}
