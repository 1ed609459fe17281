/*
 * Declares two Retrofit calls for mobile versions: a GET listing them all and a POST that creates
 * or updates one from a MobileVersionReq. Both send the JWT in Authorization.
 */
package com.ixrevo.services.api;

import com.ixrevo.services.model.CreateMobileVersionRes;
import com.ixrevo.services.model.MobileVersionListRes;
import com.ixrevo.services.model.MobileVersionReq;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface MobileApi {



    /**
     * Returns all the mobile versions.
     */
    @GET("mobile/all")
    Call<MobileVersionListRes> getAll(@Header("Authorization") String jwtToken);


    /**
     * The route is mobile/subscribe, and CreateMobileVersionRes is returned whether the version is
     * created or updated.
     */
    @POST("mobile/subscribe")
    Call<CreateMobileVersionRes> createOrUpdateMobileVersion(@Header("Authorization") String jwtToken, @Body MobileVersionReq phoneDeviceReq);

}
