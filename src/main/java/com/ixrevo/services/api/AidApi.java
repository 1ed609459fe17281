/*
 * Declares Retrofit endpoints for an aid user: alert and emergency summaries, patient lists and
 * configs, groups, logins, hub heartbeats, statistics, locations, firmware upgrade lists and band
 * sync logs. Most calls take the aid's key as the Authorization header and the aid id as the aidId
 * path segment. The two login calls and device verification send only a request body, with no
 * header. Date ranges are sent as from and to query strings in whatever format the caller
 * supplies.
 */
package com.ixrevo.services.api;

import com.ixrevo.services.model.AdminAidRegistrationReq;
import com.ixrevo.services.model.AlertSummaryRes;
import com.ixrevo.services.model.BandSyncLogListRes;
import com.ixrevo.services.model.CentralConfigForPatientsListResponse;
import com.ixrevo.services.model.CentralConfigListResponse;
import com.ixrevo.services.model.ClinicLoginResponseDTO;
import com.ixrevo.services.model.CurrentPatientLocationListDTO;
import com.ixrevo.services.model.DeviceLoginHistoryListRes;
import com.ixrevo.services.model.DeviceLoginHistoryRes;
import com.ixrevo.services.model.DeviceLoginReq;
import com.ixrevo.services.model.DeviceSignoutReq;
import com.ixrevo.services.model.EmergencySummaryListDTO;
import com.ixrevo.services.model.FirmwareVersionListDTO;
import com.ixrevo.services.model.GetGroupsRes;
import com.ixrevo.services.model.GroupResponsibleUpdateReq;
import com.ixrevo.services.model.HubHeartbeatDTO;
import com.ixrevo.services.model.PatientStatisticsRes;
import com.ixrevo.services.model.PhyHeartBeatStatistics;
import com.ixrevo.services.model.RegisterFollowerRes;
import com.ixrevo.services.model.SafePatientSummaryListRes;
import com.ixrevo.services.model.UserAlertsRes;
import com.ixrevo.services.model.VerifyDeviceReq;
import com.ixrevo.services.model.VerifyDeviceRes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AidApi {

    /**
     * from and to are sent as given; a null value leaves that parameter out of the URL.
     */
    @GET("aid/{aidId}/alert/summary")
    Call<AlertSummaryRes> getAlertSummary(@Header("Authorization") String aidKey, @Path("aidId") Long aidId,
                                          @Query("from") String from, @Query("to") String to);

    /**
     * The dashboard variant takes the same range and adds includeArchivedUsers as a query flag.
     */
    @GET("aid/{aidId}/alert/summary/dash")
    Call<AlertSummaryRes> getAlertSummaryForDashboard(@Header("Authorization") String aidKey, @Path("aidId") Long aidId,
                                                      @Query("from") String from, @Query("to") String to,
                                                      @Query("includeArchivedUsers") Boolean includeArchivedUsers);

    @GET("aid/{aidId}/patients/config")
    Call<CentralConfigForPatientsListResponse> getConfigForPatients(@Header("Authorization") String userKey, @Path("aidId") Long aidId);

    @GET("aid/{aidId}/emergency")
    Call<EmergencySummaryListDTO> getActiveEmergency(@Header("Authorization") String aidKey, @Path("aidId") Long aidId);


    /**
     * The login endpoints carry no Authorization header, so the request body is their only input.
     */
    @POST("aid/login/manual")
    Call<ClinicLoginResponseDTO> manualLoginAidUser(@Body DeviceLoginReq body);

    @POST("aid/login")
    Call<ClinicLoginResponseDTO> loginAidUser(@Body DeviceLoginReq body);

    /**
     * Sign-out takes both the key and a body, and returns no response body.
     */
    @POST("aid/{aidId}/signout")
    Call<Void> signoutAidUser(@Header("Authorization") String aidKey, @Path("aidId") Long aidId, @Body DeviceSignoutReq body);

    @GET("aid/{aidId}/groups")
    Call<GetGroupsRes> getAidGroups(@Header("Authorization") String aidKey, @Path("aidId") Long aidId);

    /**
     * The group update is a PATCH whose result is judged by HTTP status alone.
     */
    @PATCH("aid/{aidId}/group/update")
    Call<Void> updateAidGroups(@Header("Authorization") String aidKey, @Path("aidId") Long aidId, @Body GroupResponsibleUpdateReq body);

    @GET("aid/{aidId}/patients")
    Call<SafePatientSummaryListRes> getAidPatients(@Header("Authorization") String aidKey, @Path("aidId") Long aidId,
                                                   @Query("includeArchivedUsers") Boolean includeArchivedUsers);

    @POST("aid/admin/register")
    Call<RegisterFollowerRes> registerVerifyDeviceAdmin(@Header("Authorization") String aidKey, @Body AdminAidRegistrationReq body);

    /**
     * Verification, like login, sends no Authorization header.
     */
    @POST("aid/verify")
    Call<VerifyDeviceRes> verifyDevice(@Body VerifyDeviceReq body);

    /**
     * The dash variant and the plain one below take the same arguments and differ only in the path
     * suffix; alertStatus is passed as a filter string.
     */
    @GET("aid/{aidId}/alerts/{patientId}/dash")
    Call<UserAlertsRes> getAlertsForPatientIdDash(@Header("Authorization") String aidKey, @Path("aidId") Long aidId, 
                           @Path("patientId") Long patientId,
                           @Query("from") String from, @Query("to") String to,
                           @Query("alertStatus") String alertStatus);

    @GET("aid/{aidId}/alerts/{patientId}")
    Call<UserAlertsRes> getAlertsForPatientId(@Header("Authorization") String aidKey, @Path("aidId") Long aidId,
                           @Path("patientId") Long patientId,
                           @Query("from") String from, @Query("to") String to,
                           @Query("alertStatus") String alertStatus);

    @GET("aid/{aidId}/centralConfig/get")
    Call<CentralConfigListResponse> getAllUserConfigForDomain(@Header("Authorization") String aidKey, @Path("aidId") Long aidId);

    /**
     * Posts a hub heartbeat for the device id in the path; the response has no body.
     */
    @POST("aid/{aidId}/hub/{deviceId}/heartbeat")
    Call<Void> notifyHubHeartbeat(@Header("Authorization") String aidKey, @Path("aidId") Long aidId, 
                             @Path("deviceId") Long deviceId, @Body HubHeartbeatDTO hubHeartbeat);

    /**
     * Returns the last login status for one device under this aid.
     */
    @GET("aid/{aidId}/login/{deviceId}/status")
    Call<DeviceLoginHistoryRes> getLastDeviceLoginStatus(@Header("Authorization") String aidKey, @Path("aidId") Long aidId,
                           @Path("deviceId") Long deviceId);

    /**
     * Path(value = ...) is the same as the short Path(...) form used above.
     */
    @GET("aid/{aidId}/login/history")
    Call<DeviceLoginHistoryListRes> getDeviceLoginHistory(@Header("Authorization") String aidKey, @Path(value = "aidId") Long aidId);

    @GET("aid/{aidId}/users/locations")
    Call<CurrentPatientLocationListDTO> getLastKnownLocations(@Header("Authorization") String aidKey, @Path(value = "aidId") Long aidId);

    @GET("aid/{aidId}/users/firmware/upgrade")
    Call<FirmwareVersionListDTO> getAllUsersNeedFirmwareUpgrade(@Header("Authorization") String aidKey, @Path(value = "aidId") Long aidId);

    @GET("aid/{aidId}/statistics/{patientId}")
    Call<PatientStatisticsRes> getStatForPatient(@Header("Authorization") String aidKey,
                                 @Path(value = "aidId") Long aidId,
                                 @Path(value = "patientId") Long patientId);

    /**
     * The header parameter is named adminKey here, but it is still sent as Authorization.
     */
    @GET("aid/{aidId}/band/logs")
    Call<BandSyncLogListRes> getBandSyncLogsByInitiatorId(@Header("Authorization") String adminKey,
                                                               @Path(value = "aidId") Long aidId,
                                                               @Query(value = "from") String from,
                                                               @Query(value = "to") String to);

    /**
     * Only the aid id is needed; the response holds heartbeat statistics for the overview.
     */
    @GET("aid/{aidId}/heartbeat/overview")
    Call<PhyHeartBeatStatistics> getHeartBeatStatForOverview(@Header("Authorization") String adminKey,
                                                                  @Path(value = "aidId") Long aidId);
}
