/*
 * Declares the Retrofit calls under session/{uid} for one user: creating sessions from JSON bodies
 * or uploaded zip files, updating them, and reading history and step statistics. On every method
 * the uid path value is a Long user id, and the header named sessionId is sent as Authorization.
 */
package com.ixrevo.services.api;

import com.ixrevo.services.model.MedicationTakenSessionDTO;
import com.ixrevo.services.model.SessionDTO;
import com.ixrevo.services.model.SessionHistoryRes;
import com.ixrevo.services.model.SleepSessionDTO;
import com.ixrevo.services.model.StatisticsListRes;
import com.ixrevo.services.model.UpdateSessionDTO;

import java.util.UUID;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SessionApi {
    @POST("session/{uid}/create")
    Call<Void> createSessionWithBandTimeStamp(
            @Header("Authorization") String sessionId,
            @Path("uid") Long userId,
            @Body SessionDTO sessionDTO
    );

    /**
     * This call and createSession use the same POST URL and differ only in body type, so the JSON
     * the server receives depends on which method the caller picks.
     */
    @POST("session/{uid}/session")
    Call<Void> createSessionForMedicationTaken(
            @Header("Authorization") String sessionId,
            @Path("uid") Long userId,
            @Body MedicationTakenSessionDTO sessionDTO
    );

    @POST("session/{uid}/session")
    Call<Void> createSession(
            @Header("Authorization") String sessionId,
            @Path("uid") Long userId,
            @Body SessionDTO sessionDTO
    );

    @POST("session/{uid}/sleep/create")
    Call<SleepSessionDTO> createSleepSession(
            @Header("Authorization") String sessionId,
            @Path("uid") Long userId,
            @Body SleepSessionDTO sleepSessionDTO
    );

    /**
     * The band time stamp goes in the path, and the zip is an unnamed MultipartBody.Part that must
     * carry its own part name. sessionType is a named part converted by the configured converter.
     */
    @Multipart
    @POST("session/{uid}/timestamp/{timeStamp}/data")
    Call<Void> createSessionFromZipWithBandTimeStamp(
            @Header("Authorization") String sessionId,
            @Path("uid") Long userId,
            @Path("timeStamp") Long bandTimeStamp,
            @Part MultipartBody.Part sessionDataAsZipFile,
            @Part("sessionType") String sessionType
    );

    /**
     * The UUID is written into the path through its string form. Here bandTimeStamp travels as a
     * named part rather than a path segment, alongside sessionType and the zip.
     */
    @Multipart
    @POST("session/{uid}/data/{uuid}")
    Call<Void> createSessionFromZip(
            @Header("Authorization") String sessionId,
            @Path("uid") Long userId,
            @Path("uuid") UUID uuid,
            @Part MultipartBody.Part sessionDataAsZipFile,
            @Part("bandTimeStamp") Long bandTimeStamp,
            @Part("sessionType") String sessionType
    );

    @PATCH("session/{uid}/update")
    Call<Void> updateSession(
            @Header("Authorization") String sessionId,
            @Path("uid") Long userId,
            @Body UpdateSessionDTO sessionDTO
    );

    @GET("session/{uid}")
    Call<SessionHistoryRes> getSessionHistory(
            @Header("Authorization") String sessionId,
            @Path("uid") Long userId,
            @Query("from") String from,
            @Query("to") String to
    );

    /**
     * resultUnits is passed as a free string, and a null value leaves it out of the query.
     */
    @GET("session/{uid}/steps")
    Call<StatisticsListRes> getUserStepsStat(
            @Header("Authorization") String sessionId,
            @Path("uid") Long userId,
            @Query("from") String fromDate,
            @Query("to") String toDate,
            @Query("resultUnits") String resultUnits
    );
}
