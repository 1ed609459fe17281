/*
 * Declares a Retrofit client for an organization-scoped REST service. Each method maps to one HTTP
 * verb and relative path, and calling it only builds a Call that sends nothing until execute() or
 * enqueue() runs it. Every method passes the caller's token unchanged as the Authorization header,
 * and all but two put an organization id into the path, so callers need both before using most of
 * the interface. Bodies and responses are converted by whatever converter the Retrofit instance
 * was built with, and methods returning Call<Void> discard any response body. No state is held
 * here, so any ordering between calls, such as creating before updating, is up to the caller and
 * the server.
 */
package com.ixrevo.services.api;

import com.ixrevo.services.model.AlertEngineConfigListRes;
import com.ixrevo.services.model.BandAlgoConfigList;
import com.ixrevo.services.model.BandConfigReq;
import com.ixrevo.services.model.CentralConfigListResponse;
import com.ixrevo.services.model.CentralConfigOrgListRequest;
import com.ixrevo.services.model.ClinicOrganizationDTO;
import com.ixrevo.services.model.ClinicPhysicianListRes;
import com.ixrevo.services.model.CoreClinicUserDTO;
import com.ixrevo.services.model.CreateClinicUserDTO;
import com.ixrevo.services.model.CreateDeviceReq;
import com.ixrevo.services.model.CreateFamilyReq;
import com.ixrevo.services.model.CreateGroupReq;
import com.ixrevo.services.model.CreateSmokeTreatmentMethodRes;
import com.ixrevo.services.model.DailyTipCreateReq;
import com.ixrevo.services.model.DailyTipCreateRes;
import com.ixrevo.services.model.DailyTipListRes;
import com.ixrevo.services.model.DailyTipUpdateReq;
import com.ixrevo.services.model.DeviceLoginHistoryListRes;
import com.ixrevo.services.model.EventListDefRes;
import com.ixrevo.services.model.GetDeviceRes;
import com.ixrevo.services.model.GetDevicesRes;
import com.ixrevo.services.model.GetFamilyRes;
import com.ixrevo.services.model.GetFamilyUsersRes;
import com.ixrevo.services.model.GetGroupRes;
import com.ixrevo.services.model.GetGroupsRes;
import com.ixrevo.services.model.HubUserListRes;
import com.ixrevo.services.model.ReportCSVResponse;
import com.ixrevo.services.model.ReportInputListReq;
import com.ixrevo.services.model.ReportListRes;
import com.ixrevo.services.model.ReportResponse;
import com.ixrevo.services.model.SafeClinicUserExtendedListDTO;
import com.ixrevo.services.model.SafeEventConfigListDTO;
import com.ixrevo.services.model.SafeLocationDTO;
import com.ixrevo.services.model.SafeLocationListDTO;
import com.ixrevo.services.model.SafePatientSummaryListRes;
import com.ixrevo.services.model.SmokeTreatmentMethodCreateReq;
import com.ixrevo.services.model.SmokeTreatmentMethodListRes;
import com.ixrevo.services.model.SmokeTreatmentMethodUpdateReq;
import com.ixrevo.services.model.UpdateAlertConfigListReq;
import com.ixrevo.services.model.UpdateClinicUserReq;
import com.ixrevo.services.model.UpdateDeviceReq;
import com.ixrevo.services.model.UpdateGroupReq;
import com.ixrevo.services.model.UpdateNotificationConfigListReq;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths have no leading slash, so Retrofit resolves them against the path of the base URL.
 * Retrofit rejects a base URL that does not end in a slash, so the client cannot be built without
 * one.
 */
public interface OrganizationApi {
    /**
     * One of only two methods without an orgId path value; the organization travels whole as the
     * body and the response is decoded into the same DTO type.
     */
    @POST("organization")
    Call<ClinicOrganizationDTO> createOrganization(@Header("Authorization") String token,
                                                   @Body ClinicOrganizationDTO organization);

    @GET("organization/{orgId}")
    Call<ClinicOrganizationDTO> getOrganization(@Header("Authorization") String token,
                                                @Path("orgId") Long orgId);

    /**
     * Call<Void> means success is judged only by the response status; nothing is decoded from the
     * body.
     */
    @PATCH("organization/{orgId}/update")
    Call<Void> updateOrganization(@Header("Authorization") String token,
                                  @Path("orgId") Long orgId,
                                  @Body ClinicOrganizationDTO organization);

    @DELETE("organization/{orgId}/delete")
    Call<Void> deleteOrganization(@Header("Authorization") String token,
                                  @Path("orgId") Long orgId);
    
    /**
     * Returns event definitions, while the next method returns their per-organization
     * configuration as a different type.
     */
    @GET("organization/{orgId}/event/list")
    Call<EventListDefRes> getListOfAllEvents(@Header("Authorization") String token,
                                             @Path("orgId") Long orgId);

    @GET("organization/{orgId}/event/config")
    Call<SafeEventConfigListDTO> getListOfAllEventsConfig(@Header("Authorization") String token,
                                                          @Path("orgId") Long orgId);

    /**
     * A null includeJobs is left out of the query string entirely, not sent as "null". With orgId
     * 7 and true, the request is organization/7/alert/engine/config?includeJobs=true.
     */
    @GET("organization/{orgId}/alert/engine/config")
    Call<AlertEngineConfigListRes> getOrgAlertEngineConfigs(@Header("Authorization") String token,
                                                            @Path("orgId") Long orgId,
                                                            @Query("includeJobs") Boolean includeJobs);

    @PATCH("organization/{orgId}/alert/engine/config/update")
    Call<Void> updateOrgAlertEngineConfigs(@Header("Authorization") String token,
                                                @Path("orgId") Long orgId,
                                                @Body UpdateAlertConfigListReq alertConfigs);

    /**
     * Returns the same SafeEventConfigListDTO type as getListOfAllEventsConfig, so the same
     * handling code can read both responses.
     */
    @GET("organization/{orgId}/alert/notification/config")
    Call<SafeEventConfigListDTO> getOrgAlertNotificationConfigs(@Header("Authorization") String token,
                                                                @Path("orgId") Long orgId);

    @PATCH("organization/{orgId}/alert/notification/config/update")
    Call<Void> updateOrgNotificationConfigs(@Header("Authorization") String token,
                                          @Path("orgId") Long orgId,
                                          @Body UpdateNotificationConfigListReq notificationConfigs);

    @POST("organization/{orgId}/csv/{alertDefinitionId}")
    Call<ReportCSVResponse> getCSVOrgReport(@Header("Authorization") String token,
                                    @Path("orgId") Long orgId,
                                    @Path("alertDefinitionId") Long alertDefinitionId,
                                    @Body ReportInputListReq reportInput);

    /**
     * Takes exactly the same inputs as the CSV call; only the path segment and the decoded
     * response type differ.
     */
    @POST("organization/{orgId}/json/{alertDefinitionId}")
    Call<ReportResponse> getJsonOrgReport(@Header("Authorization") String token,
                                         @Path("orgId") Long orgId,
                                         @Path("alertDefinitionId") Long alertDefinitionId,
                                         @Body ReportInputListReq reportInput);

    @GET("organization/{orgId}/reports")
    Call<ReportListRes> getOrgReportList(@Header("Authorization") String token,
                                         @Path("orgId") Long orgId);

    /**
     * When bandVersionId is null the query parameter is dropped, and the request carries only the
     * organization id.
     */
    @GET("organization/{orgId}/band/config")
    Call<BandAlgoConfigList> getOrgBandConfig(@Header("Authorization") String token,
                                                @Path("orgId") Long orgId,
                                                @Query("bandVersionId") Long bandVersionId);

    /**
     * One POST serves both create and update, so the caller does not check beforehand whether the
     * configuration already exists.
     */
    @POST("organization/{orgId}/band/config/createOrUpdate")
    Call<Void> createOrUpdateOrgBandConfig(@Header("Authorization") String token,
                                            @Path("orgId") Long orgId,
                                            @Body BandConfigReq bandConfig);
    /**
     * Both query values are optional on the wire: with bandVersionId 2 and a null configKey the
     * URL is organization/{orgId}/band/config/delete?bandVersionId=2.
     */
    @DELETE("organization/{orgId}/band/config/delete")
    Call<Void> deleteOrgBandConfigs(@Header("Authorization") String token,
                                 @Path("orgId") Long orgId,
                                 @Query("bandVersionId") Long bandVersionId,
                                 @Query("configKey") String configKey);

    /**
     * configDomainFilter is sent as a raw query string, URL-encoded by Retrofit; a null value
     * drops it.
     */
    @GET("organization/{orgId}/centralConfig/get")
    Call<CentralConfigListResponse> getAllOrgConfigForDomain(@Header("Authorization") String token,
                                                             @Path("orgId") Long orgId,
                                                             @Query("configDomainFilter") String configDomainFilter);

    /**
     * Query parameters appear in declaration order, and null ones are skipped. With orgId 3,
     * configKey "k", configDomain null and recursive false, the URL is
     * organization/3/centralConfig/key/get?configKey=k&recursive=false.
     */
    @GET("organization/{orgId}/centralConfig/key/get")
    Call<CentralConfigListResponse> getOrgConfigKeyForDomain(@Header("Authorization") String token,
                                                             @Path("orgId")        Long orgId,
                                                             @Query("configKey")    String configKey,
                                                             @Query("configDomain") String configDomain,
                                                             @Query("recursive")    Boolean recursive);

    /**
     * Unlike the band config upsert, this one decodes a response body into a
     * CentralConfigListResponse.
     */
    @POST("organization/{orgId}/centralConfig/createOrUpdate")
    Call<CentralConfigListResponse> createOrUpdateOrgConfigKey(@Header("Authorization") String token,
                                                               @Path("orgId") Long orgId,
                                                               @Body CentralConfigOrgListRequest centralConfig);

    /**
     * The override flag is sent as the text "true" or "false", or omitted when null.
     */
    @DELETE("organization/{orgId}/centralConfig/key/delete")
    Call<Void> deleteOrgConfigKey(@Header("Authorization") String token,
                                  @Path("orgId")        Long orgId,
                                  @Query("configKey")    String configKey,
                                  @Query("override")    Boolean override);
    
    /**
     * The second method with no orgId: its path sits under admin/ and is keyed by clinicUserId and
     * the tip id.
     */
    @DELETE("admin/{clinicUserId}/daily/tip/{dailyTipId}/delete")
    Call<Void> deletePredefinedDailyTip(@Header("Authorization") String token,
                                        @Path("clinicUserId") Long clinicUserId,
                                        @Path("dailyTipId") Long dailyTipId);

    /**
     * Organization daily tips follow a create, list, update, delete sequence; only create and list
     * decode a response body.
     */
    @POST("organization/{orgId}/daily/tip")
    Call<DailyTipCreateRes> createOrgDailyTip(@Header("Authorization") String token,
                                               @Path("orgId") Long orgId,
                                               @Body DailyTipCreateReq dailyTip);

    @GET("organization/{orgId}/daily/tip/all")
    Call<DailyTipListRes> getAllOrgDailyTips(@Header("Authorization") String token,
                                              @Path("orgId") Long orgId);

    /**
     * The path holds no tip id, unlike the delete call below, so the request body is all the
     * server receives about which tip to change.
     */
    @PATCH("organization/{orgId}/daily/tip/update")
    Call<Void> updateOrgDailyTip(@Header("Authorization") String token,
                                  @Path("orgId") Long orgId,
                                  @Body DailyTipUpdateReq dailyTip);

    /**
     * Both ids are required path values, so a null dailyTipId fails before sending.
     */
    @DELETE("organization/{orgId}/daily/tip/{dailyTipId}/delete")
    Call<Void> deleteOrgDailyTip(@Header("Authorization") String token,
                                  @Path("orgId") Long orgId,
                                  @Path("dailyTipId") Long dailyTipId);

    /**
     * Smoke treatment methods repeat the daily tip layout: POST to create, GET to list, PATCH to
     * update, DELETE by id in the path.
     */
    @POST("organization/{orgId}/smoke/treatment")
    Call<CreateSmokeTreatmentMethodRes> createOrgSmokeTreatmentMethod(@Header("Authorization") String token,
                                                                       @Path("orgId") Long orgId,
                                                                       @Body SmokeTreatmentMethodCreateReq smokeTreatmentMethod);

    @GET("organization/{orgId}/smoke/treatment/all")
    Call<SmokeTreatmentMethodListRes> getOrgSmokeTreatmentMethods(@Header("Authorization") String token,
                                                                   @Path("orgId") Long orgId);

    /**
     * As with daily tips, no method id appears in the update path.
     */
    @PATCH("organization/{orgId}/smoke/treatment/update")
    Call<Void> updateOrgSmokeTreatmentMethod(@Header("Authorization") String token,
                                              @Path("orgId") Long orgId,
                                              @Body SmokeTreatmentMethodUpdateReq smokeTreatmentMethod);

    @DELETE("organization/{orgId}/smoke/treatment/{smokeTreatmentMethodId}/delete")
    Call<Void> deleteOrgSmokeTreatmentMethod(@Header("Authorization") String token,
                                              @Path("orgId") Long orgId,
                                              @Path("smokeTreatmentMethodId") Long smokeTreatmentMethodId);
    
    /**
     * Returns the created user as CoreClinicUserDTO, a different type from the CreateClinicUserDTO
     * that was sent.
     */
    @POST("organization/{orgId}/admin/signup")
    Call<CoreClinicUserDTO> createAdmin(@Header("Authorization") String token,
                                        @Path("orgId") Long orgId,
                                        @Body CreateClinicUserDTO createClinicUser);

    /**
     * This update uses POST, not PATCH like the other update calls here, so a caller switching
     * verbs must match the server route.
     */
    @POST("organization/{orgId}/admin/update")
    Call<Void> updateClinicAdmin(@Header("Authorization") String token,
                                 @Path("orgId") Long orgId,
                                 @Body UpdateClinicUserReq updateClinicUser);

    /**
     * includeAdmin controls whether admins appear in the list; null leaves the choice to the
     * server by omitting the parameter.
     */
    @GET("organization/{orgId}/physicians")
    Call<ClinicPhysicianListRes> getListOfAllPhysicians(@Header("Authorization") String token,
                                                        @Path("orgId") Long orgId,
                                                        @Query("includeAdmin") Boolean includeAdmin);

    /**
     * Same path and query as the previous method plus an /extended suffix, decoded into the richer
     * SafeClinicUserExtendedListDTO.
     */
    @GET("organization/{orgId}/physicians/extended")
    Call<SafeClinicUserExtendedListDTO> getExtendedListOfAllPhysicians(@Header("Authorization") String token,
                                                                       @Path("orgId") Long orgId,
                                                                       @Query("includeAdmin") Boolean includeAdmin);

    /**
     * Users, aids and the extended physician list all decode into SafeClinicUserExtendedListDTO.
     */
    @GET("organization/{orgId}/users")
    Call<SafeClinicUserExtendedListDTO> getListOfAllUsers(@Header("Authorization") String token,
                                                          @Path("orgId") Long orgId);

    @GET("organization/{orgId}/aid/all")
    Call<SafeClinicUserExtendedListDTO> getListOfAllAids(@Header("Authorization") String token,
                                                         @Path("orgId") Long orgId);

    /**
     * With includeArchivedUsers null the query is omitted; with false the URL ends
     * ?includeArchivedUsers=false.
     */
    @GET("organization/{orgId}/patients")
    Call<SafePatientSummaryListRes> getListOfAllPatients(@Header("Authorization") String token,
                                                         @Path("orgId") Long orgId,
                                                         @Query("includeArchivedUsers") Boolean includeArchivedUsers);

    /**
     * Every filter is optional: null values are dropped, and the rest are URL-encoded in
     * declaration order. firstName "Ann" with the others null gives
     * organization/{orgId}/patients/filter?firstName=Ann. dateOfBirth is a plain String, so no
     * date formatting happens on this side.
     */
    @GET(value = "organization/{orgId}/patients/filter")
    Call<SafePatientSummaryListRes> getPatientsByFilter(@Header("Authorization") String token,
                                                        @Path("orgId")       Long orgId,
                                                        @Query("firstName")   String firstName,
                                                        @Query("lastName")    String lastName,
                                                        @Query("dateOfBirth") String dateOfBirth,
                                                        @Query("gender")      String gender);

    /**
     * Device calls nest under organization/{orgId}/device, and all except list and create also
     * take a deviceId path value.
     */
    @GET("organization/{orgId}/device/all")
    Call<GetDevicesRes> getListOfAllDevices(@Header("Authorization") String token,
                                            @Path("orgId") Long orgId);

    /**
     * Returns the created device as GetDeviceRes, the same type getOrgDevice returns.
     */
    @POST("organization/{orgId}/device/create")
    Call<GetDeviceRes> createDevice(@Header("Authorization") String token,
                                    @Path("orgId") Long orgId,
                                    @Body CreateDeviceReq createDevice);

    @GET("organization/{orgId}/device/{deviceId}")
    Call<GetDeviceRes> getOrgDevice(@Header("Authorization") String token,
                                    @Path("orgId") Long orgId,
                                    @Path("deviceId") Long deviceId);

    /**
     * Three inputs fill the request: two path ids and the UpdateDeviceReq body.
     */
    @PATCH("organization/{orgId}/device/{deviceId}/update")
    Call<Void> updateOrgDevice(@Header("Authorization") String token,
                               @Path("orgId") Long orgId,
                               @Path("deviceId") Long deviceId,
                               @Body UpdateDeviceReq updateDevice);

    @DELETE("organization/{orgId}/device/{deviceId}/delete")
    Call<Void> deleteOrgDevice(@Header("Authorization") String token,
                               @Path("orgId") Long orgId,
                               @Path("deviceId") Long deviceId);

    /**
     * Returns the device's login history decoded into DeviceLoginHistoryListRes.
     */
    @GET("organization/{orgId}/device/{deviceId}/history")
    Call<DeviceLoginHistoryListRes> getDeviceLoginHistory(@Header("Authorization") String token,
                                                          @Path("orgId") Long orgId,
                                                          @Path("deviceId") Long deviceId);

    /**
     * The logout is triggered with a GET that carries no body, and only the status of the response
     * matters.
     */
    @GET("organization/{orgId}/device/{deviceId}/logout")
    Call<Void> adminLogoutFromDevice(@Header("Authorization") String token,
                                     @Path("orgId") Long orgId,
                                     @Path("deviceId") Long deviceId);

    @POST("organization/{orgId}/device/{deviceId}/invite")
    Call<Void> inviteDevice(@Header("Authorization") String token,
                            @Path("orgId") Long orgId,
                            @Path("deviceId") Long deviceId);

    /**
     * Returns every safe location of the organization as one list DTO.
     */
    @GET("organization/{orgId}/safeLocations")
    Call<SafeLocationListDTO> getOrganizationSafeLocations(@Header("Authorization") String token,
                                                           @Path("orgId") Long orgId);

    /**
     * Sends a single SafeLocationDTO, while the create call below sends and returns a
     * SafeLocationListDTO.
     */
    @PATCH("organization/{orgId}/safeLocations/update")
    Call<Void> updateOrganizationSafeLocations(@Header("Authorization") String token,
                                        @Path("orgId") Long orgId,
                                        @Body SafeLocationDTO safeLocation);

    /**
     * locationId goes in the path, so no request body is needed for the delete.
     */
    @DELETE("organization/{orgId}/safeLocations/{locationId}/delete")
    Call<Void> deleteOrgSafeLocation(@Header("Authorization") String token,
                                     @Path("orgId") Long orgId,
                                     @Path("locationId") Long locationId);

    /**
     * Accepts a list so several locations can be created in one request, and decodes the response
     * into the same list type.
     */
    @POST("organization/{orgId}/safeLocations/create")
    Call<SafeLocationListDTO> addOrganizationSafeLocation(@Header("Authorization") String token,
                                                          @Path("orgId")        Long orgId,
                                                          @Body                 SafeLocationListDTO safeLocations );

    /**
     * Returns GetGroupRes, the same type getGroup decodes.
     */
    @POST("organization/{orgId}/group/create")
    Call<GetGroupRes> createGroup(@Header("Authorization") String token,
                                  @Path("orgId") Long orgId,
                                  @Body CreateGroupReq createGroup);

    /**
     * gid is a required path value; a null gid fails before sending.
     */
    @GET("organization/{orgId}/group/{gid}")
    Call<GetGroupRes> getGroup(@Header("Authorization") String token,
                               @Path("orgId") Long orgId,
                               @Path("gid") Long gid);

    @DELETE("organization/{orgId}/group/{gid}/delete")
    Call<Void> deleteGroup(@Header("Authorization") String token,
                           @Path("orgId") Long orgId,
                           @Path("gid") Long gid);

    /**
     * Unlike the daily tip and treatment updates, the group id is in the path and the changes go
     * in UpdateGroupReq.
     */
    @PATCH("organization/{orgId}/group/{gid}/update")
    Call<Void> updateGroup(@Header("Authorization") String token,
                           @Path("orgId") Long orgId,
                           @Path("gid") Long gid,
                           @Body UpdateGroupReq updateGroupReq);

    /**
     * Decodes into GetGroupsRes, a list type distinct from the single-group GetGroupRes.
     */
    @GET("organization/{orgId}/group/all")
    Call<GetGroupsRes> getListOfAllGroups(@Header("Authorization") String token,
                                          @Path("orgId") Long orgId);

    /**
     * Lists family users, while createFamily returns the created family as GetFamilyRes.
     */
    @GET("organization/{orgId}/family/all")
    Call<GetFamilyUsersRes> getListOfAllFamilyUsers(@Header("Authorization") String token,
                                                    @Path("orgId") Long orgId);

    @POST("organization/{orgId}/family/create")
    Call<GetFamilyRes> createFamily(@Header("Authorization") String token,
                                    @Path("orgId") Long orgId,
                                    @Body CreateFamilyReq createFamily);

    /**
     * Hub users come back as HubUserListRes and need only the token and orgId.
     */
    @GET("organization/{orgId}/hubusers")
    Call<HubUserListRes> getListOfAllHubUsers(@Header("Authorization") String token,
                                              @Path("orgId") Long orgId);

}
