/*
 * Declares the HTTP endpoints a Retrofit client uses to read and change patient records and their
 * related data: family contacts, medications, safe locations, emergencies, alerts, statistics,
 * video calls, reports, device pairing and smoke treatment settings. Retrofit builds an
 * implementation of this interface at runtime, and each method turns its arguments into one
 * request. The Authorization argument becomes a header, ids are substituted into the URL path,
 * date bounds and flags are appended as query parameters, and DTOs are serialized as the body by
 * whatever converter the client was built with. No method holds state: every call returns an
 * unexecuted Call that the caller must execute or enqueue, and each Call can run only once unless
 * it is cloned.
 */
package com.ixrevo.services.api;

import com.ixrevo.services.model.ActivityDailyStatisticsListRes;
import com.ixrevo.services.model.AddFamilyRelationReq;
import com.ixrevo.services.model.AlertUpdateListReq;
import com.ixrevo.services.model.AppHomePageStructRes;
import com.ixrevo.services.model.BandDeviceInfoUnpairReq;
import com.ixrevo.services.model.BandDeviceInfoUpdateReq;
import com.ixrevo.services.model.BloodPressureStatisticsListRes;
import com.ixrevo.services.model.ComponentSupportRes;
import com.ixrevo.services.model.CreateCommentReq;
import com.ixrevo.services.model.CreatePatientReq;
import com.ixrevo.services.model.DailyTipRes;
import com.ixrevo.services.model.DrinkStatisticsListRes;
import com.ixrevo.services.model.EmergencyEventDTO;
import com.ixrevo.services.model.EmergencyEventListRes;
import com.ixrevo.services.model.EmergencyLogsListRes;
import com.ixrevo.services.model.EmergencyResolution;
import com.ixrevo.services.model.EmergencySummaryListDTO;
import com.ixrevo.services.model.LogReq;
import com.ixrevo.services.model.LogRes;
import com.ixrevo.services.model.MeasurementListRes;
import com.ixrevo.services.model.MeasurementRes;
import com.ixrevo.services.model.MeasurementStatisticsListRes;
import com.ixrevo.services.model.MeasurementTypeReq;
import com.ixrevo.services.model.MedicationStatisticsListRes;
import com.ixrevo.services.model.PatientHeartbeatStatDTO;
import com.ixrevo.services.model.PatientMedHeatmapRes;
import com.ixrevo.services.model.ReportCSVResponse;
import com.ixrevo.services.model.ReportInputListReq;
import com.ixrevo.services.model.ReportListRes;
import com.ixrevo.services.model.ReportResponse;
import com.ixrevo.services.model.SafeActivityListRes;
import com.ixrevo.services.model.SafeActivityOfDailyLivingDTO;
import com.ixrevo.services.model.SafeEventConfigListDTO;
import com.ixrevo.services.model.SafeFamilyContactListDTO;
import com.ixrevo.services.model.SafeFamilyDTO;
import com.ixrevo.services.model.SafeKeepAliveListRes;
import com.ixrevo.services.model.SafeLocationDTO;
import com.ixrevo.services.model.SafeLocationListDTO;
import com.ixrevo.services.model.SafeMedicationDTO;
import com.ixrevo.services.model.SafePatientDTO;
import com.ixrevo.services.model.SafePatientUpdateDetailsDTO;
import com.ixrevo.services.model.SafeSessionActivitiesRes;
import com.ixrevo.services.model.SleepSessionsRes;
import com.ixrevo.services.model.SleepStatisticsListRes;
import com.ixrevo.services.model.SmokeSERFConfigUpdateDTO;
import com.ixrevo.services.model.SmokeTreatmentConfigurationCreateDTO;
import com.ixrevo.services.model.SmokeTreatmentConfigurationDTO;
import com.ixrevo.services.model.SmokeTreatmentConfigurationUpdateDTO;
import com.ixrevo.services.model.SpO2StatisticsListRes;
import com.ixrevo.services.model.StatisticsListRes;
import com.ixrevo.services.model.ThirdPartyDeviceInfoUnpairReq;
import com.ixrevo.services.model.ThirdPartyDeviceInfoUpdateReq;
import com.ixrevo.services.model.TracingLocationListDTO;
import com.ixrevo.services.model.UpdateFamilyDTO;
import com.ixrevo.services.model.UpdateFamilyRelationReq;
import com.ixrevo.services.model.UserAlertsRes;
import com.ixrevo.services.model.VideoCallLogListRes;
import com.ixrevo.services.model.VideoCallLogReq;
import com.ixrevo.services.model.VideoCallLogRes;
import com.ixrevo.services.model.VideoCallReq;
import com.ixrevo.services.model.VideoCallRes;
import com.ixrevo.services.model.WeightStatisticsListRes;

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
 * Every path here lacks a leading slash, so it is resolved relative to the base URL, keeping any
 * path segments that URL already has. Two methods use the thirdpartydevice prefix; all others
 * start with patient. The accessToken string is sent unchanged as the Authorization header value,
 * so any scheme prefix must already be part of it. Retrofit omits a header whose value is null.
 */
public interface PatientApi {

    /**
     * Posts a contact list DTO and expects a list of the same type back, so the caller can read
     * the server's version from the response. Response.body() is null when the status is not
     * successful.
     */
    @POST ("patient/{patientId}/familyAdd")
    Call<SafeFamilyContactListDTO> addPatientFamilyContact(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Body SafeFamilyContactListDTO safeFamilyContactListDTO);

    /**
     * Both ids are path segments: patientId 7 and familyContactId 3 give
     * patient/7/family/3/relation/add. A null id makes Retrofit throw IllegalArgumentException
     * when the request is built on execute or enqueue, not when this method is called.
     */
    @POST ("patient/{patientId}/family/{familyContactId}/relation/add")
    Call<Void> addPatientFamilyRelation(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Path("familyContactId") Long familyContactId, @Body AddFamilyRelationReq addFamilyRelationReq);

    @POST ("patient/{patientId}/medication")
    Call<SafeMedicationDTO> addPatientMedication(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Body SafeMedicationDTO safeMedicationDTO);

    @POST ("patient/{patientId}/safeLocations/create")
    Call<SafeLocationListDTO> addPatientSafeLocation(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Body SafeLocationListDTO safeLocationListDTO);

    /**
     * Sends no body, and Call<Void> discards any response body, so success can only be read from
     * the response status. unarchivePatient has the same shape.
     */
    @POST ("patient/{patientId}/archive")
    Call<Void> archivePatient(@Header("Authorization") String accessToken, @Path("patientId") Long patientId);

    /**
     * The treatment method id travels in the path here. unassignTreatmentMethod takes only the
     * patient id, so it does not name which method to remove.
     */
    @POST ("patient/{patientId}/treatment/{smokeTreatmentMethodId}/assign")
    Call<Void> assignTreatmentMethod(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Path("smokeTreatmentMethodId") Long smokeTreatmentMethodId);

    /**
     * Uses the same EmergencyResolution body as updateEmergencyResolution, but as a POST to the
     * cancel/resolution path instead of a PATCH to resolution. Picking the wrong one reaches a
     * different endpoint with no type error.
     */
    @POST ("patient/{patientId}/emergency/{emergencyId}/cancel/resolution")
    Call<Void> cancelEmergencyWithResolution(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Path("emergencyId") Long emergencyId, @Body EmergencyResolution emergencyResolution);

    /**
     * bandOnly travels as a query parameter, not a body: true yields
     * patient/7/bandOnly?bandOnly=true. A null value is dropped from the URL, so the PATCH then
     * carries no flag at all.
     */
    @PATCH ("patient/{patientId}/bandOnly")
    Call<Void> changePatientTrackingCategory(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Query("bandOnly") Boolean bandOnly);

    @POST ("patient/{patientId}/emergency/{emergencyId}/comment")
    Call<Void> createCommentOnEmergency(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Path("emergencyId") Long emergencyId, @Body CreateCommentReq createCommentReq);

    /**
     * This is the only method with a second header. pccAccessToken comes after the body in the
     * parameter list but is still sent as its own header, and a null value leaves that header out,
     * so only Authorization is sent.
     */
    @POST ("patient/create")
    Call<SafePatientDTO> createPatient(@Header("Authorization") String accessToken, @Body CreatePatientReq createPatientReq, @Header("pccAccessToken") String pccAccessToken);

    /**
     * Creation returns the stored DTO, while updatePatientADL sends the same DTO type by PATCH and
     * returns nothing.
     */
    @POST ("patient/{patientId}/adl/create")
    Call<SafeActivityOfDailyLivingDTO> createPatientADL(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Body SafeActivityOfDailyLivingDTO safeActivityOfDailyLivingDTO);

    @POST ("patient/{patientId}/call/create")
    Call<VideoCallLogRes> createPatientCallLog(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Body VideoCallLogReq videoCallLogReq);

    /**
     * Creation takes its own create DTO and returns the full configuration. Later changes go
     * through two PATCH endpoints under the same path prefix, one for the whole configuration and
     * one for the SERF part.
     */
    @POST ("patient/{patientId}/smoke/treatment/configuration")
    Call<SmokeTreatmentConfigurationDTO> createPatientSmokeTreatmentConfiguration(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Body SmokeTreatmentConfigurationCreateDTO smokeTreatmentConfigurationCreateDTO);

    /**
     * The path segment is familyDelete, whereas deletePatientFamilyRelation targets
     * family/{id}/relation/delete with the same two ids. Swapping the two calls hits a different
     * resource and still compiles.
     */
    @DELETE ("patient/{patientId}/familyDelete/{familyContactId}")
    Call<Void> deleteFamilyContact(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Path("familyContactId") Long familyContactId);

    @DELETE ("patient/{patientId}/delete")
    Call<Void> deletePatient(@Header("Authorization") String accessToken, @Path("patientId") Long patientId);

    @DELETE ("patient/{patientId}/call/{callLogId}/delete")
    Call<Void> deletePatientCallLog(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Path("callLogId") Long callLogId);

    @DELETE ("patient/{patientId}/family/{familyContactId}/relation/delete")
    Call<Void> deletePatientFamilyRelation(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Path("familyContactId") Long familyContactId);

    @DELETE ("patient/{patientId}/medication/{medicationEntryId}/delete")
    Call<Void> deletePatientMedication(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Path("medicationEntryId") Long medicationEntryId);

    @DELETE ("patient/{patientId}/safeLocations/{locationId}/delete")
    Call<Void> deletePatientSafeLocation(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Path("locationId") Long locationId);

    /**
     * As in every range query here, from and to are plain strings copied into the query unchanged,
     * so their format is set by the caller. A null bound is left out of the URL instead of being
     * sent empty.
     */
    @GET ("patient/{patientId}/activity/statistics")
    Call<ActivityDailyStatisticsListRes> getActivityDailyStatistics(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Query("from") String from, @Query("to") String to);

    /**
     * Four query parameters are appended in declaration order, each skipped when null. For
     * example, from "a", to "b", a null alertStatus and isStaffUser false give
     * alerts?from=a&to=b&isStaffUser=false.
     */
    @GET ("patient/{patientId}/alerts")
    Call<UserAlertsRes> getAlertsForPatientId(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Query("from") String from, @Query("to") String to, @Query("alertStatus") String alertStatus, @Query("isStaffUser") Boolean isStaffUser);

    @GET ("patient/{patientId}/emergency")
    Call<EmergencySummaryListDTO> getAllPatientEmergencyEvents(@Header("Authorization") String accessToken, @Path("patientId") Long patientId);

    /**
     * The CSV and JSON report calls share the same path shape and body. Only the csv or json
     * segment and the response type differ. Both use POST because the report inputs travel in the
     * body.
     */
    @POST ("patient/{patientId}/csv/{alertDefinitionId}")
    Call<ReportCSVResponse> getCSVPatientReport(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Path("alertDefinitionId") Long alertDefinitionId, @Body ReportInputListReq reportInputListReq);

    @POST ("patient/{patientId}/json/{alertDefinitionId}")
    Call<ReportResponse> getJsonPatientReport(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Path("alertDefinitionId") Long alertDefinitionId, @Body ReportInputListReq reportInputListReq);

    @GET ("patient/{patientId}/measurements")
    Call<MeasurementListRes> getMeasurementActivities(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Query("from") String from, @Query("to") String to);

    @GET ("patient/{patientId}")
    Call<SafePatientDTO> getPatient(@Header("Authorization") String accessToken, @Path("patientId") Long patientId);

    /**
     * Returns a list type even though the path asks for the active emergency.
     */
    @GET ("patient/{patientId}/emergency/getActive")
    Call<EmergencyEventListRes> getPatientActiveEmergency(@Header("Authorization") String accessToken, @Path("patientId") Long patientId);

    @GET ("patient/{patientId}/activities")
    Call<SafeActivityListRes> getPatientActivities(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Query("from") String from, @Query("to") String to);

    @GET ("patient/{patientId}/statistics/bloodpressure")
    Call<BloodPressureStatisticsListRes> getPatientBloodPressureStat(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Query("from") String from, @Query("to") String to);

    /**
     * Looks a patient up by phone number alone, with no path id. Retrofit percent-encodes the
     * phoneNumber value as a query component.
     */
    @GET ("patient/phone")
    Call<SafePatientDTO> getPatientByPhone(@Header("Authorization") String accessToken, @Query("phoneNumber") String phoneNumber);

    @GET ("patient/{patientId}/call/logs")
    Call<VideoCallLogListRes> getPatientCallLogs(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Query("from") String from, @Query("to") String to);

    @GET ("patient/{patientId}/daily/tip")
    Call<DailyTipRes> getPatientDailyTip(@Header("Authorization") String accessToken, @Path("patientId") Long patientId);

    @GET ("patient/{patientId}/emergency/{emergencyId}")
    Call<EmergencyEventDTO> getPatientEmergencyEvent(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Path("emergencyId") Long emergencyId);

    /**
     * Both ids are required path segments. The event itself comes from getPatientEmergencyEvent
     * with the same two ids.
     */
    @GET ("patient/{patientId}/emergency/{emergencyId}/logs")
    Call<EmergencyLogsListRes> getPatientEmergencyLogs(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Path("emergencyId") Long emergencyId);

    /**
     * Reads the same SafeEventConfigListDTO type that updatePatientEventConfig sends, so a caller
     * can change the fetched list and PATCH it back.
     */
    @GET ("patient/{patientId}/event")
    Call<SafeEventConfigListDTO> getPatientEventConfig(@Header("Authorization") String accessToken, @Path("patientId") Long patientId);

    /**
     * Like getPatientByPhone, this sends no patient id, but it returns a family DTO instead of a
     * patient.
     */
    @GET ("patient/familyPhone")
    Call<SafeFamilyDTO> getPatientFamilyContactByPhone(@Header("Authorization") String accessToken, @Query("phoneNumber") String phoneNumber);

    @GET ("patient/{patientId}/keepalive")
    Call<SafeKeepAliveListRes> getPatientKeepalive(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Query("from") String from, @Query("to") String to);

    @GET ("patient/{patientId}/status")
    Call<PatientHeartbeatStatDTO> getPatientLatestStatus(@Header("Authorization") String accessToken, @Path("patientId") Long patientId);

    @GET ("patient/{patientId}/statistics/liquids")
    Call<DrinkStatisticsListRes> getPatientLiquidsStat(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Query("from") String from, @Query("to") String to);

    @GET ("patient/{patientId}/locations/map")
    Call<TracingLocationListDTO> getPatientLocationSummary(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Query("from") String from, @Query("to") String to);

    /**
     * Uses POST although it fetches logs, because the LogReq filter travels in the request body.
     * The result comes back as LogRes.
     */
    @POST ("patient/{patientId}/log")
    Call<LogRes> getPatientLogs(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Body LogReq getLogReq);

    /**
     * Mixes two kinds of input: the range goes in the query string and the measurement type in the
     * body, for example patient/7/statistics/measurement?from=a&to=b with a MeasurementTypeReq
     * body.
     */
    @POST ("patient/{patientId}/statistics/measurement")
    Call<MeasurementStatisticsListRes> getPatientMeasurementByTypeStat(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Query("from") String from, @Query("to") String to, @Body MeasurementTypeReq measurementTypeReq);

    /**
     * Takes the same MeasurementTypeReq body as the statistics call but has no range, and returns
     * a single MeasurementRes.
     */
    @POST ("patient/{patientId}/measurement/lastvalue")
    Call<MeasurementRes> getPatientMeasurementLastValuePerType(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Body MeasurementTypeReq measurementTypeReq);

    @GET ("patient/{patientId}/medication/heatmap")
    Call<PatientMedHeatmapRes> getPatientMedHeatmap(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Query("from") String from, @Query("to") String to);

    /**
     * Medication, smoking and steps statistics all return the generic StatisticsListRes. The other
     * statistics calls have their own response types.
     */
    @GET ("patient/{patientId}/statistics/medication")
    Call<StatisticsListRes> getPatientMedicationStat(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Query("from") String from, @Query("to") String to);

    /**
     * Returns the same VideoCallRes type that notifyIncomingVideoCall yields when a call is
     * posted.
     */
    @GET ("patient/{patientId}/call/open")
    Call<VideoCallRes> getPatientOpenCall(@Header("Authorization") String accessToken, @Path("patientId") Long patientId);

    @GET ("patient/{patientId}/reports")
    Call<ReportListRes> getPatientReportList(@Header("Authorization") String accessToken, @Path("patientId") Long patientId);

    @GET ("patient/{patientId}/safeLocations")
    Call<SafeLocationListDTO> getPatientSafeLocations(@Header("Authorization") String accessToken, @Path("patientId") Long patientId);

    @GET ("patient/{patientId}/statistics/smoking")
    Call<StatisticsListRes> getPatientSmokingStat(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Query("from") String from, @Query("to") String to);

    @GET ("patient/{patientId}/statistics/spo2")
    Call<SpO2StatisticsListRes> getPatientSpO2Stat(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Query("from") String from, @Query("to") String to);

    /**
     * This is the only statistics call with a third query parameter, resultUnits. When it is null
     * it is omitted and only from and to are sent.
     */
    @GET ("patient/{patientId}/statistics/steps")
    Call<StatisticsListRes> getPatientStepsStat(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Query("from") String from, @Query("to") String to, @Query("resultUnits") String resultUnits);

    @GET ("patient/{patientId}/statistics/valid_medication")
    Call<MedicationStatisticsListRes> getPatientValidMedicationStat(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Query("from") String from, @Query("to") String to);

    @GET ("patient/{patientId}/statistics/weight")
    Call<WeightStatisticsListRes> getPatientWeightStat(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Query("from") String from, @Query("to") String to);

    @GET ("patient/{patientId}/activity")
    Call<SafeSessionActivitiesRes> getSafeSessionActivity(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Query("from") String from, @Query("to") String to);

    @GET ("patient/{patientId}/sleep")
    Call<SleepSessionsRes> getSleepSessions(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Query("from") String from, @Query("to") String to);

    @GET ("patient/{patientId}/statistics/sleep")
    Call<SleepStatisticsListRes> getSleepStat(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Query("from") String from, @Query("to") String to);

    @GET ("patient/{patientId}/getStatisticsData")
    Call<AppHomePageStructRes> getStatisticsData(@Header("Authorization") String accessToken, @Path("patientId") Long patientId);

    /**
     * Uses GET with no body, and the Void result discards any response content, so success is
     * known only from the status code.
     */
    @GET ("patient/{patientId}/invite")
    Call<Void> invitePatientToApp(@Header("Authorization") String accessToken, @Path("patientId") Long patientId);

    /**
     * The Java argument componentWoBase is sent under the query name component, so renaming the
     * Java parameter does not change the request.
     */
    @GET ("patient/{patientId}/component")
    Call<ComponentSupportRes> isComponentEnabled(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Query("component") String componentWoBase);

    @POST ("patient/{patientId}/call")
    Call<VideoCallRes> notifyIncomingVideoCall(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Body VideoCallReq videoCallReq);

    /**
     * The band pair and unpair calls live under patient/{patientId}. Third-party devices use
     * thirdpartydevice/{patientId}, where the patient id is still the second path segment.
     */
    @POST ("patient/{patientId}/pair")
    Call<Void> pairBand(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Body BandDeviceInfoUpdateReq bandDeviceInfoUpdateReq);

    @POST ("thirdpartydevice/{patientId}/pair")
    Call<Void> pairThirdPartyDevice(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Body ThirdPartyDeviceInfoUpdateReq thirdPartyDeviceInfoUpdateReq);

    @POST ("patient/{patientId}/unarchive")
    Call<Void> unarchivePatient(@Header("Authorization") String accessToken, @Path("patientId") Long patientId);

    @POST ("patient/{patientId}/treatment/unassign")
    Call<Void> unassignTreatmentMethod(@Header("Authorization") String accessToken, @Path("patientId") Long patientId);

    /**
     * Unpairing sends a BandDeviceInfoUnpairReq body. This differs from pairBand, which sends a
     * BandDeviceInfoUpdateReq.
     */
    @POST ("patient/{patientId}/unpair")
    Call<Void> unpairBand(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Body BandDeviceInfoUnpairReq bandDeviceInfoUnpairReq);

    @POST ("thirdpartydevice/{patientId}/unpair")
    Call<Void> unpairThirdPartyDevice(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Body ThirdPartyDeviceInfoUnpairReq thirdPartyDeviceInfoUnpairReq);

    /**
     * Updates go out as one PATCH carrying a list request, not one call per alert.
     */
    @PATCH ("patient/{patientId}/alert/update")
    Call<Void> updateAlert(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Body AlertUpdateListReq alertUpdateListReq);

    /**
     * PATCHes the resolution of an existing emergency. cancelEmergencyWithResolution uses the same
     * body but a cancel path and POST.
     */
    @PATCH ("patient/{patientId}/emergency/{emergencyId}/resolution")
    Call<Void> updateEmergencyResolution(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Path("emergencyId") Long emergencyId, @Body EmergencyResolution emergencyResolution);

    /**
     * The path carries only patientId. Unlike the medication and safe location delete calls, no
     * entry id appears in the URL.
     */
    @PATCH ("patient/{patientId}/adl/update")
    Call<Void> updatePatientADL(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Body SafeActivityOfDailyLivingDTO safeActivityOfDailyLivingDTO);

    /**
     * Sends a dedicated update DTO, not the SafePatientDTO that getPatient returns.
     */
    @PATCH ("patient/{patientId}/details/update")
    Call<Void> updatePatientDetails(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Body SafePatientUpdateDetailsDTO safePatientUpdateDetailsDTO);

    @PATCH ("patient/{patientId}/event/update")
    Call<Void> updatePatientEventConfig(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Body SafeEventConfigListDTO safeEventConfigListDTO);

    /**
     * No contact id appears in the path, unlike deleteFamilyContact and the relation endpoints,
     * which carry familyContactId as a segment.
     */
    @PATCH ("patient/{patientId}/familyUpdate")
    Call<Void> updatePatientFamilyContact(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Body UpdateFamilyDTO updateFamilyDTO);

    /**
     * Shares its path shape with the relation add and delete calls. Only the final segment and the
     * HTTP verb distinguish update, add and delete.
     */
    @PATCH ("patient/{patientId}/family/{familyContactId}/relation/update")
    Call<Void> updatePatientFamilyRelation(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Path("familyContactId") Long familyContactId, @Body UpdateFamilyRelationReq updateFamilyRelationReq);

    /**
     * Uses the same SafeMedicationDTO as addPatientMedication but returns nothing. The delete call
     * names the entry by medicationEntryId in the path instead.
     */
    @PATCH ("patient/{patientId}/medication/update")
    Call<Void> updatePatientMedication(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Body SafeMedicationDTO safeMedicationDTO);

    /**
     * Sends a single SafeLocationDTO, whereas creation posts a SafeLocationListDTO and gets a list
     * back.
     */
    @PATCH ("patient/{patientId}/safeLocations/update")
    Call<Void> updatePatientSafeLocation(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Body SafeLocationDTO safeLocationDTO);

    /**
     * Targets the serf/update path below the configuration prefix and takes its own DTO. It does
     * not replace the whole configuration, which the next method updates.
     */
    @PATCH ("patient/{patientId}/smoke/treatment/configuration/serf/update")
    Call<Void> updatePatientSmokeSERFConfiguration(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Body SmokeSERFConfigUpdateDTO smokeSERFConfigUpdateDTO);

    /**
     * Replaces configuration fields through an update DTO that is separate from the create DTO.
     * The server's current state is readable only from the create response, since this call
     * returns Void.
     */
    @PATCH ("patient/{patientId}/smoke/treatment/configuration/update")
    Call<Void> updatePatientSmokeTreatmentConfiguration(@Header("Authorization") String accessToken, @Path("patientId") Long patientId, @Body SmokeTreatmentConfigurationUpdateDTO smokeTreatmentConfigurationUpdateDTO);
}
