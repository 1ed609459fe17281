/*
 * Declares Retrofit calls under system/ for health and memory checks, reloading the job, alert and
 * report factories, running one alert against one entity, and test sends. isApplicationAlive and
 * getMemoryUsage carry no Authorization header, while every other call does.
 */
package com.ixrevo.services.api;

import com.ixrevo.services.model.AmazonSesBouncedRecipient;
import com.ixrevo.services.model.MemoryUsageRes;
import com.ixrevo.services.model.PushNotificationReq;
import com.ixrevo.services.model.TestFcmRes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SystemApi {
    @GET("system/health")
    Call<Void> isApplicationAlive();

    @POST("system/job/refresh")
    Call<Void> refreshJobFactory(
            @Header("Authorization") String sessionId
    );

    @POST("system/alert/refresh")
    Call<Void> refreshAlertFactory(
            @Header("Authorization") String sessionId
    );

    @POST("system/report/refresh")
    Call<Void> refreshReportFactory(
            @Header("Authorization") String sessionId
    );

    /**
     * Both ids fill the path and there is no body, so a Void success status is the whole result.
     */
    @POST("system/alert/{alertDefinitionId}/entity/{safeEntityId}/run")
    Call<Void> runAlert(
            @Header("Authorization") String sessionId,
            @Path("alertDefinitionId") Long alertDefinitionId,
            @Path("safeEntityId") Long safeEntityId
    );

    @POST("system/fcm/test")
    Call<TestFcmRes> testPushNotification(
            @Header("Authorization") String sessionId,
            @Body PushNotificationReq request
    );

    @GET("system/memory")
    Call<MemoryUsageRes> getMemoryUsage(
    );

    @POST("system/bounce/test")
    Call<Void> testBlockingBouncedEmail(
            @Header("Authorization") String sessionId,
            @Body AmazonSesBouncedRecipient request
    );
}
