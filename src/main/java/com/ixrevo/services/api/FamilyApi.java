/*
 * Declares the HTTP routes a Retrofit client calls for a family-member account: its profile, the
 * patients it follows with their statistics, alerts, locations and emergencies, log requests,
 * login verification, invitations and per-family central configuration entries. Each method only
 * builds a Call; nothing is sent until the caller runs execute() or enqueue(), and a Call can run
 * only once, so a retry needs clone(). Every route except verifyUser sends the caller's token in
 * the Authorization header exactly as given, so any scheme prefix the server expects must already
 * be part of the string. Paths are relative and resolve against the base URL of the Retrofit
 * instance that creates this interface.
 */
package com.ixrevo.services.api;

import com.ixrevo.services.model.AlertSummaryRes;
import com.ixrevo.services.model.CentralConfigDTO;
import com.ixrevo.services.model.CentralConfigListRequest;
import com.ixrevo.services.model.CentralConfigListResponse;
import com.ixrevo.services.model.CentralConfigUpdateDTO;
import com.ixrevo.services.model.CurrentPatientLocationListDTO;
import com.ixrevo.services.model.EmergencySummaryListDTO;
import com.ixrevo.services.model.FamilyRelationListRes;
import com.ixrevo.services.model.LogReq;
import com.ixrevo.services.model.LogRes;
import com.ixrevo.services.model.PatientStatisticsRes;
import com.ixrevo.services.model.PhoneOneTimePasswordDTO;
import com.ixrevo.services.model.PhoneRegistrationDTO;
import com.ixrevo.services.model.PhyHeartBeatStatistics;
import com.ixrevo.services.model.SafeFamilyDTO;
import com.ixrevo.services.model.SafePatientSummaryListRes;
import com.ixrevo.services.model.UpdateFamilyReq;
import com.ixrevo.services.model.UserAlertsRes;
import com.ixrevo.services.model.VerifyLoginResponseDTO;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FamilyApi {

  /**
   * The id fills the {familyId} segment; Retrofit throws IllegalArgumentException while building
   * the request if a path argument is null, so every family route here needs a non-null id.
   */
  @GET("family/{familyId}")
  Call<SafeFamilyDTO> getFamilyUser(@Header("Authorization") String jwtToken, @Path("familyId") Long familyId);

  /**
   * With a Void result Retrofit discards any response body, so success can be read only from the
   * Response status code.
   */
  @DELETE("family/{familyId}/delete")
  Call<Void> deleteFamilyUser(@Header("Authorization") String jwtToken, @Path("familyId") Long familyId);

  /**
   * The UpdateFamilyReq is serialized by the converter registered on the Retrofit instance; a null
   * body is rejected by Retrofit before anything is sent.
   */
  @PATCH("family/{familyId}/update")
  Call<Void> updateFamilyUser(@Header("Authorization") String jwtToken, @Path("familyId") Long familyId, @Body UpdateFamilyReq updateFamilyReq);

  /**
   * Finds a family account by phone number instead of id; the number travels URL-encoded in the
   * query string, and a null number drops the parameter entirely.
   */
  @GET("family/user")
  Call<SafeFamilyDTO> getFamilyContactByPhone(@Header("Authorization") String jwtToken, @Query("phoneNumber") String phoneNumber);

  /*
Users
 */
  @GET("family/{familyId}/relations")
  Call<FamilyRelationListRes> getFamilyRelations(@Header("Authorization") String jwtToken, @Path("familyId") Long familyId);

  /**
   * includeArchivedUsers is sent as true or false; a null Boolean removes the parameter from the
   * URL, so the server receives no value for it.
   */
  @GET("family/{familyId}/patients")
  Call<SafePatientSummaryListRes> getFallowedPatients(@Header("Authorization") String jwtToken, @Path("familyId") Long familyId, @Query("includeArchivedUsers") Boolean archivedUsers);


  /**
   * Both ids are Long path segments, so swapping familyId and patientId in a call still compiles
   * but builds the URL for a different pair.
   */
  @GET("family/{familyId}/statistics/{patientId}")
  Call<PatientStatisticsRes> getStatForPatient(@Header("Authorization") String jwtToken,
                                               @Path("familyId") Long familyId,
                                               @Path("patientId") Long patientId);


  /**
   * Keyed only by the family id, with no patient id.
   */
  @GET("family/{familyId}/heartbeat/overview")
  Call<PhyHeartBeatStatistics> getHeartBeatStatForOverview(@Header("Authorization") String jwtToken, @Path("familyId") Long familyId);


  /*
  Alerts
   */
  @GET("family/{familyId}/alerts/{patientId}")
  Call<UserAlertsRes> getAlertsForPatientId(@Header("Authorization") String jwtToken,
                                            @Path("familyId") Long userId,
                                            @Path("patientId") Long patientId,
                                            @Query("from") String from,
                                            @Query("to") String to,
                                            @Query("alertStatus") String alertStatus);


  /**
   * Keyed only by the family id; no patient filter is sent.
   */
  @GET("family/{familyId}/users/locations")
  Call<CurrentPatientLocationListDTO> getLastKnownLocations(@Header("Authorization") String jwtToken,
                                                            @Path("familyId") Long familyId);

  /**
   * Keyed only by the family id; no query parameters narrow the result.
   */
  @GET("family/{familyId}/emergency")
  Call<EmergencySummaryListDTO> getActiveEmergencyForFamily(@Header("Authorization") String jwtToken,
                                                            @Path("familyId") Long familyId);


  /**
   * The Long named userId is bound to {familyId} by its annotation, not its name, as in
   * getAlertsForPatientId; from and to are forwarded as raw strings, so their format is whatever
   * the caller builds.
   */
  @GET("family/{familyId}/alert/summary")
  Call<AlertSummaryRes> getAlertSummary(@Header("Authorization") String jwtToken,
                                        @Path("familyId") Long userId,
                                        @Query("from") String from,
                                        @Query("to") String to);

  /**
   * Although named as a read, this is a POST whose criteria travel in the LogReq body; the reply
   * is parsed into LogRes.
   */
  @POST("family/{familyId}/log")
  Call<LogRes> getFamilyUserLogs(@Header("Authorization") String jwtToken,
                                 @Path("familyId") Long familyId,
                                 @Body LogReq masterUserLogReq);


  /**
   * The only route here without an Authorization header: it posts a PhoneOneTimePasswordDTO and
   * returns a VerifyLoginResponseDTO, so it can be called before the caller holds a token.
   */
  @POST("family/verify")
  Call<VerifyLoginResponseDTO> verifyUser(@Body PhoneOneTimePasswordDTO phoneOneTimePasswordDTO);

  /**
   * A GET with no body and a Void result; only the status code reports the outcome.
   */
  @GET("family/{familyId}/invite")
  Call<Void> inviteFamilyToApp(@Header("Authorization") String jwtToken, @Path("familyId") Long familyId);


  /*
Central Configuration Schema
 */

  @GET("family/{familyId}/centralConfig/get")
  Call<CentralConfigListResponse> getAllUserConfigForDomain(@Header("Authorization") String jwtToken,
                                                            @Path("familyId") Long familyId,
                                                            @Query("configDomain") String configDomain);


  /**
   * configKey, configDomain and recursive are all query parameters, and any that is null is left
   * out of the URL.
   */
  @GET("family/{familyId}/centralConfig/key/get")
  Call<CentralConfigListResponse> getUserConfigKeyForDomain(@Header("Authorization") String jwtToken,
                                                            @Path("familyId") Long familyId,
                                                            @Query("configKey") String configKey,
                                                            @Query("configDomain") String configDomain,
                                                            @Query("recursive") Boolean recursive);

  /**
   * Uses the same three query names as the key lookup above but with DELETE, so the key, domain
   * and recursive values from a read can be passed unchanged.
   */
  @DELETE("family/{familyId}/centralConfig/key/delete")
  Call<Void> deleteUserConfigKeyForDomain(@Header("Authorization") String jwtToken,
                                          @Path("familyId") Long familyId,
                                          @Query("configKey") String configKey,
                                          @Query("configDomain") String configDomain,
                                          @Query("recursive") Boolean recursive);


  /**
   * The parameters run centralConfigId then familyId, the reverse of their order in the path;
   * binding is by annotation name, so the URL is right, but callers must pass the config id first.
   */
  @PATCH("family/{familyId}/centralConfig/{centralConfigId}/update")
  Call<CentralConfigDTO> updateUserConfigKey(@Header("Authorization") String jwtToken,
                                             @Path("centralConfigId") Long centralConfigId,
                                             @Path("familyId") Long familyId,
                                             @Body CentralConfigUpdateDTO centralConfigUpdateDTO);

  /**
   * Returns CentralConfigListResponse, the same type as the config reads, so a write result can be
   * parsed like a read.
   */
  @POST("family/{familyId}/centralConfig/createOrUpdate")
  Call<CentralConfigListResponse> createOrUpdateUserConfigKey(@Header("Authorization") String jwtToken,
                                                              @Path("familyId") Long familyId,
                                                              @Body CentralConfigListRequest configListRequest);


  /**
   * Void result: only the status code tells the caller whether the ping was accepted.
   */
  @GET("family/{familyId}/centralConfig/ping")
  Call<Void> pingUserForCentralConfigChanges(@Header("Authorization") String jwtToken,
                                             @Path("familyId") Long familyId);


  /**
   * Unlike verifyUser, this registration needs an Authorization token and takes a
   * PhoneRegistrationDTO, yet returns the same VerifyLoginResponseDTO type.
   */
  @POST("family/admin/register")
  Call<VerifyLoginResponseDTO> registerVerifyFamilyUserAdmin(@Header("Authorization") String jwtToken,
                                                             @Body PhoneRegistrationDTO registrationDTO);
}
