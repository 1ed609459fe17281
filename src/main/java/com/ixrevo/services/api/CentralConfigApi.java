/*
 * Wraps the central configuration endpoints: create a key, update one by its numeric id, and read
 * or delete keys scoped to a configuration domain. The read and delete calls share the same
 * configKey, configDomain and recursive query parameters, and every call carries the caller's
 * Authorization value unchanged.
 */
package com.ixrevo.services.api;

import com.ixrevo.services.model.CentralConfigDTO;
import com.ixrevo.services.model.CentralConfigListResponse;
import com.ixrevo.services.model.CentralConfigUpdateDTO;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CentralConfigApi {

    @POST("centralConfig/key/create")
    Call<CentralConfigDTO> createConfigKey(@Header("Authorization") String accessToken, @Body CentralConfigDTO createRequest);

    @PATCH("centralConfig/{centralConfigId}/update")
    Call<CentralConfigDTO> updateConfigKey(@Header("Authorization") String accessToken, @Path("centralConfigId") Long centralConfigId,
                                           @Body CentralConfigUpdateDTO updateRequest);

    /**
     * recursive is sent as the text true or false. Passing null for it, or for configKey or
     * configDomain, leaves that parameter out of the query string.
     */
    @GET("centralConfig/domain/key/get")
    Call<CentralConfigListResponse> getConfigKeyForDomain(@Header("Authorization") String accessToken, @Query("configKey") String configKey, @Query("configDomain") String configDomain,
                                                          @Query("recursive") Boolean recursive);

    @GET("centralConfig/domain/get")
    Call<CentralConfigListResponse> getAllDomainDefaultConfig(@Header("Authorization") String accessToken, @Query("configDomain") String configDomain);

    @DELETE("centralConfig/domain/key/delete")
    Call<Void> deleteConfigKeyForDomain(@Header("Authorization") String accessToken, @Query("configKey") String configKey, @Query("configDomain") String configDomain,
                                        @Query("recursive") Boolean recursive);

}
