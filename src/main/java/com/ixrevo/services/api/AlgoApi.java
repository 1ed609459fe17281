/*
 * Declares Retrofit endpoints that list, create and delete algo users and create, update and
 * delete algo references, each authorized by the caller's key in the Authorization header.
 */
package com.ixrevo.services.api;

import com.ixrevo.services.model.AlgoReferenceReq;
import com.ixrevo.services.model.AlgoReferenceRes;
import com.ixrevo.services.model.AlgoReferenceUpdateReq;
import com.ixrevo.services.model.AlgoUserDetailsRes;
import com.ixrevo.services.model.AlgoUserReq;
import com.ixrevo.services.model.AlgoUserRes;
import com.ixrevo.services.model.AlgoUsersListRes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AlgoApi {
    @GET("algo/user/getAll")
    Call<AlgoUsersListRes> getAllAlgoUsers(@Header("Authorization") String clinicUserKey);

    /**
     * Returns details for a single user, with uid filling the path segment.
     */
    @GET("algo/user/{uid}/getLastProcessedHbTimeUtc")
    Call<AlgoUserDetailsRes> getAlgoUserLastProcessedHbTimeUtc(@Header("Authorization") String clinicUserKey,
                                                            @Path("uid") Long uid);

    @POST("algo/user/create")
    Call<AlgoUserRes> createAlgoUser(@Header("Authorization") String clinicUserKey,
                                     @Body AlgoUserReq req);

    /**
     * The path placeholder is daId while the Java parameter is uid; Retrofit matches by the
     * annotation value, so the argument still fills daId.
     */
    @DELETE("algo/user/{daId}/delete")
    Call<Void> deleteAlgoUser(@Header("Authorization") String clinicUserKey,
                              @Path("daId") Long uid);

    @POST("algo/reference/create")
    Call<AlgoReferenceRes> createAlgoReference(@Header("Authorization") String clinicUserKey,
                                                    @Body AlgoReferenceReq req);

    /**
     * Updates use POST on an update path rather than PATCH, and return no body.
     */
    @POST("algo/reference/{referenceId}/update")
    Call<Void> updateAlgoReference(@Header("Authorization") String clinicUserKey,
                                   @Path("referenceId") Long referenceId,
                                   @Body AlgoReferenceUpdateReq req);

    @DELETE("algo/reference/{referenceId}/delete")
    Call<Void> deleteAlgoReference(@Header("Authorization") String clinicUserKey,
                                   @Path("referenceId") Long referenceId);
}
