/*
 * Declares the Retrofit calls under pcc/ that issue, refresh and revoke tokens, read facilities,
 * patients, photos and activations, and upload a patient document. Each method only builds a Call,
 * which sends nothing until execute or enqueue runs it. Every request except the three-legged
 * issue call carries a basic Authorization header. The data calls and revoke also pass an access
 * token in the separate pccAccessToken header, and refresh sends its refresh token in a header of
 * its own.
 */
package com.ixrevo.services.api;

import com.ixrevo.services.model.PccActivationRes;
import com.ixrevo.services.model.PccDocUploadRes;
import com.ixrevo.services.model.PccGetFacListRes;
import com.ixrevo.services.model.PccGetOneFacilityRes;
import com.ixrevo.services.model.PccGetPatientListRes;
import com.ixrevo.services.model.PccGetPatientPhotoRes;
import com.ixrevo.services.model.PccIssueTokenRes;
import com.ixrevo.services.model.PccPatientIdRes;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PccApi {
    @POST("pcc/auth/token/test")
    Call<PccIssueTokenRes> issueAccessToken2Legged(
            @Header("Authorization") String basicAuth
    );

    /**
     * This is the only call here without an Authorization header. The clinic user id fills the
     * path and the code and state strings go in the query, so those three values are the whole
     * request.
     */
    @GET("pcc/{clinicUserId}/auth/token")
    Call<PccIssueTokenRes> issueAccessToken3Legged(
            @Path("clinicUserId") Long pccUserId,
            @Query("code") String pccAuthCode,
            @Query("state") String state
    );

    /**
     * Retrofit drops any query parameter whose value is null, so a null organizationUuid yields a
     * URL with no pccOrgUuid at all.
     */
    @GET("pcc/{clinicUserId}/facility/{pccFacId}")
    Call<PccGetOneFacilityRes> getFacility(
            @Header("Authorization") String basicAuth,
            @Header("pccAccessToken") String accessToken,
            @Path("clinicUserId") Long pccUserId,
            @Path("pccFacId") Integer pccFacId,
            @Query("pccOrgUuid") String organizationUuid
    );

    /**
     * Paging is passed through untouched: page 2 with pageSize 50 adds page=2&pageSize=50 after
     * pccOrgUuid, and a null page is left out of the URL.
     */
    @GET("pcc/{clinicUserId}/facs")
    Call<PccGetFacListRes> getFacilities(
            @Header("Authorization") String basicAuth,
            @Header("pccAccessToken") String accessToken,
            @Path("clinicUserId") Long pccUserId,
            @Query("pccOrgUuid") String organizationUuid,
            @Query("page") Integer page,
            @Query("pageSize") Integer pageSize
    );

    @GET("pcc/{clinicUserId}/facility/{pccFacId}/patients")
    Call<PccGetPatientListRes> getFacPatients(
            @Header("Authorization") String basicAuth,
            @Header("pccAccessToken") String accessToken,
            @Path("clinicUserId") Long pccUserId,
            @Path("pccFacId") Integer pccFacId,
            @Query("pccOrgUuid") String organizationUuid,
            @Query("pccPatientStatus") String pccPatientStatus,
            @Query("page") Integer page,
            @Query("pageSize") Integer pageSize
    );

    @GET("pcc/{clinicUserId}/pccPatient/{pccPatientId}/photo")
    Call<PccGetPatientPhotoRes> getPatientPhoto(
            @Header("Authorization") String basicAuth,
            @Header("pccAccessToken") String accessToken,
            @Path("clinicUserId") Long pccUserId,
            @Path("pccPatientId") Integer pccPatientId,
            @Query("pccOrgUuid") String organizationUuid
    );

    /**
     * Takes the patient id as a Long, while the other patient calls in this interface take an
     * Integer pccPatientId.
     */
    @GET("pcc/{clinicUserId}/pccPatient/{patientId}")
    Call<PccPatientIdRes> getPccPatientId(
            @Header("Authorization") String basicAuth,
            @Header("pccAccessToken") String accessToken,
            @Path("clinicUserId") Long pccUserId,
            @Path("patientId") Long patientId,
            @Query("pccOrgUuid") String organizationUuid
    );

    /**
     * A POST with no body: the refresh token travels in the pccRefreshToken header, and the reply
     * uses the same response type as the two issue calls.
     */
    @POST("pcc/{clinicUserId}/auth/token/refresh")
    Call<PccIssueTokenRes> refreshPccToken(
            @Header("Authorization") String basicAuth,
            @Header("pccRefreshToken") String refreshToken,
            @Path("clinicUserId") Long pccUserId
    );

    @POST("pcc/{clinicUserId}/auth/token/revoke")
    Call<Void> revokePccToken(
            @Header("Authorization") String basicAuth,
            @Header("pccAccessToken") String accessToken,
            @Path("clinicUserId") Long pccUserId
    );

    @GET("pcc/activations")
    Call<PccActivationRes> getActivations(
            @Header("Authorization") String basicAuth,
            @Header("pccAccessToken") String accessToken,
            @Query("pccAppName") String pccAppName
    );

    /**
     * Multipart needs at least one part, which here is the file. Because the Part annotation names
     * none, the MultipartBody.Part must carry its own name. The category id and docName still go
     * in the query string even though docName is declared after the part.
     */
    @Multipart
    @POST("pcc/{clinicUserId}/facility/{pccFacId}/pccPatient/{pccPatientId}/document")
    Call<PccDocUploadRes> uploadPatientDocument(
            @Header("Authorization") String basicAuth,
            @Header("pccAccessToken") String accessToken,
            @Path("clinicUserId") Long pccUserId,
            @Path("pccFacId") Integer pccFacId,
            @Path("pccPatientId") Integer pccPatientId,
            @Query("pccOrgUuid") String organizationUuid,
            @Query("pccDocCategoryId") Integer pccDocCategoryId,
            @Part MultipartBody.Part file,
            @Query("docName") String docName
    );
}
