/*
 * Declares the Retrofit calls under physician/ for managing clinic users and reading what is tied
 * to a physician: config entries, alerts, patients, reports, heartbeat statistics, emergencies and
 * locations. Every method passes the Authorization header first. All of them except lookup by
 * email and signup also fill the path with a physician or clinic user id. Each returns a Call that
 * sends nothing until executed, and Void results carry only the HTTP status.
 */
package com.ixrevo.services.api;

import com.ixrevo.services.model.AlertSummaryRes;
import com.ixrevo.services.model.CentralConfigDTO;
import com.ixrevo.services.model.CentralConfigListRequest;
import com.ixrevo.services.model.CentralConfigListResponse;
import com.ixrevo.services.model.CentralConfigUpdateDTO;
import com.ixrevo.services.model.ChangePatientPhysicianReq;
import com.ixrevo.services.model.CoreClinicUserDTO;
import com.ixrevo.services.model.CreateClinicUserReq;
import com.ixrevo.services.model.CreateClinicUserRes;
import com.ixrevo.services.model.CurrentPatientLocationListDTO;
import com.ixrevo.services.model.EmergencySummaryListDTO;
import com.ixrevo.services.model.PhyHeartBeatStatistics;
import com.ixrevo.services.model.ReportCSVResponse;
import com.ixrevo.services.model.ReportInputListReq;
import com.ixrevo.services.model.ReportListRes;
import com.ixrevo.services.model.ReportResponse;
import com.ixrevo.services.model.SafePatientSummaryListRes;
import com.ixrevo.services.model.UpdateClinicUserReq;
import com.ixrevo.services.model.UserAlertsRes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PhysicianApi {
    /**
     * The email is sent as a query parameter, which Retrofit URL-encodes.
     */
    @GET("physician/email")
    Call<CoreClinicUserDTO> getPhysicianByEmail(
            @Header("Authorization") String authHeader,
            @Query("email") String email
    );

    @GET("physician/{physicianId}")
    Call<CoreClinicUserDTO> getPhysician(
            @Header("Authorization") String authHeader,
            @Path("physicianId") Long physicianId
    );

    /**
     * Updates through a POST with a JSON body rather than PATCH, and the Void result means success
     * is read only from the HTTP status.
     */
    @POST("physician/{physicianId}/update")
    Call<Void> updatePhysician(
            @Header("Authorization") String authHeader,
            @Path("physicianId") Long physicianId,
            @Body UpdateClinicUserReq request
    );

    @DELETE("physician/{physicianId}/delete")
    Call<Void> deletePhysician(
            @Header("Authorization") String authHeader,
            @Path("physicianId") Long physicianId
    );

    /**
     * Unlike login in SecurityApi, signup here sends an Authorization header along with the
     * request body.
     */
    @POST("physician/signup")
    Call<CreateClinicUserRes> createClinicUser(
            @Header("Authorization") String authHeader,
            @Body CreateClinicUserReq request
    );

    /**
     * Sends the whole CentralConfigListRequest as one JSON body and gets a list response back.
     */
    @POST("physician/{physicianId}/centralConfig/createOrUpdate")
    Call<CentralConfigListResponse> createOrUpdateUserConfigKey(
            @Header("Authorization") String authHeader,
            @Path("physicianId") Long physicianId,
            @Body CentralConfigListRequest  request
    );

    @GET("physician/{physicianId}/centralConfig/get")
    Call<CentralConfigListResponse> getAllUserConfigForDomain(
            @Header("Authorization") String authHeader,
            @Path("physicianId") Long physicianId,
            @Query("configDomain") String configDomain
    );

    /**
     * A null configKey, configDomain or recursive value is dropped from the query string rather
     * than sent empty.
     */
    @GET("physician/{physicianId}/centralConfig/key/get")
    Call<CentralConfigListResponse> getUserConfigKeyForDomain(
            @Header("Authorization") String authHeader,
            @Path("physicianId") Long physicianId,
            @Query("configKey") String configKey,
            @Query("configDomain") String configDomain,
            @Query("recursive") Boolean recursive
    );

    /**
     * Path values are bound by name, so declaring centralConfigId before physicianId still yields
     * physician/{physicianId}/centralConfig/{centralConfigId}/update. Swapping the two Long
     * arguments at a call site would compile without complaint.
     */
    @PATCH("physician/{physicianId}/centralConfig/{centralConfigId}/update")
    Call<CentralConfigDTO> updateUserConfigKey(
            @Header("Authorization") String authHeader,
            @Path("centralConfigId") Long centralConfigId,
            @Path("physicianId") Long physicianId,
            @Body CentralConfigUpdateDTO request
    );

    /**
     * The Java name includeArchivedEntities is sent under the query name includeArchivedUsers. The
     * from and to values go out as given, with no date formatting applied here.
     */
    @GET("physician/{physicianId}/alert/summary")
    Call<AlertSummaryRes> getAlertSummary(
            @Header("Authorization") String authHeader,
            @Path("physicianId") Long physicianId,
            @Query("from") String from,
            @Query("to") String to,
            @Query("includeArchivedUsers") Boolean includeArchivedEntities
    );

    /**
     * Takes no date range, unlike getAlertSummary, though both return AlertSummaryRes.
     */
    @GET("physician/{physicianId}/alert/overview")
    Call<AlertSummaryRes> getAlertSummaryForOverview(
            @Header("Authorization") String authHeader,
            @Path("physicianId") Long physicianId
    );

    @GET("physician/{physicianId}/patients")
    Call<SafePatientSummaryListRes> getPhysicianPatients(
            @Header("Authorization") String authHeader,
            @Path("physicianId") Long physicianId,
            @Query("includeArchivedUsers") Boolean includeArchivedEntities
    );

    @GET("physician/{physicianId}/reports")
    Call<ReportListRes> getPhysicianReportList(
            @Header("Authorization") String authHeader,
            @Path("physicianId") Long physicianId
    );

    /**
     * The path starts with the clinic user id and then repeats physician, giving
     * physician/{clinicUserId}/physician/change.
     */
    @POST("physician/{clinicUserId}/physician/change")
    Call<Void> changePatientPhysician(
            @Header("Authorization") String authHeader,
            @Path("clinicUserId") Long clinicUserId,
            @Body ChangePatientPhysicianReq request
    );

    @GET("physician/{physicianId}/heartbeat/overview")
    Call<PhyHeartBeatStatistics> getHeartBeatStatForOverview(
            @Header("Authorization") String authHeader,
            @Path("physicianId") Long physicianId
    );

    /**
     * Both ids fill the path, and alertStatus is a free-text filter that Retrofit omits when null.
     */
    @GET("physician/{physicianId}/alerts/{patientId}/dash")
    Call<UserAlertsRes> getAlertsForPatientIdDash(
            @Header("Authorization") String authHeader,
            @Path("physicianId") Long physicianId,
            @Path("patientId") Long patientId,
            @Query("from") String from,
            @Query("to") String to,
            @Query("alertStatus") String alertStatus
    );

    @GET("physician/{physicianId}/emergency")
    Call<EmergencySummaryListDTO> getActiveEmergencyForPatients(
            @Header("Authorization") String authHeader,
            @Path("physicianId") Long physicianId
    );

    @GET("physician/{physicianId}/users/locations")
    Call<CurrentPatientLocationListDTO> getLastKnownLocations(
            @Header("Authorization") String authHeader,
            @Path("physicianId") Long physicianId
    );

    /**
     * Uses POST because the report inputs travel as a JSON body. The CSV call below takes exactly
     * the same arguments and differs only in its path segment and response type.
     */
    @POST("physician/{physicianId}/json/{alertDefinitionId}")
    Call<ReportResponse> getJsonPhysicianReport(
            @Header("Authorization") String authHeader,
            @Path("physicianId") Long physicianId,
            @Path("alertDefinitionId") Long alertDefinitionId,
            @Body ReportInputListReq reportList
    );

    @POST("physician/{physicianId}/csv/{alertDefinitionId}")
    Call<ReportCSVResponse> getCSVPhysicianReport(
            @Header("Authorization") String authHeader,
            @Path("physicianId") Long physicianId,
            @Path("alertDefinitionId") Long alertDefinitionId,
            @Body ReportInputListReq reportList
    );
}
