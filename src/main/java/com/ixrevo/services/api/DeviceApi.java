/*
 * Reads, deletes and updates the shadow document of a device named by a String in the path, and
 * also triggers a heartbeat queue read. Every call carries the caller's Authorization value
 * unchanged and returns an unsent Retrofit Call.
 */
package com.ixrevo.services.api;

import com.ixrevo.services.model.ShadowRes;
import com.ixrevo.services.model.UpdateShadowReq;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DeviceApi {

    /**
     * Returns Call<Void>, so the content of the GET response is discarded and only the status
     * reaches the caller.
     */
    @GET("device/heartbeat/messages")
    Call<Void> getMessageFromHBQueue(@Header("Authorization") String accessToken);

    @GET("device/{deviceName}/shadow")
    Call<ShadowRes> getDeviceShadow(@Header("Authorization") String accessToken, @Path("deviceName") String deviceName);

    @DELETE("device/{deviceName}/shadow/delete")
    Call<Void> deleteDeviceShadow(@Header("Authorization") String accessToken, @Path("deviceName") String deviceName);

    @POST("device/{deviceName}/shadow/update")
    Call<Void> updateDeviceShadow(@Header("Authorization") String accessToken, @Path("deviceName") String deviceName, @Body UpdateShadowReq body);

}
