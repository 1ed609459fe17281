/*
 * Declares two authenticated Retrofit GETs for safe locations: one fetches a single location by
 * id, the other returns every location wrapped in SafeLocationListDTO.
 */
package com.ixrevo.services.api;

import com.ixrevo.services.model.SafeLocationDTO;
import com.ixrevo.services.model.SafeLocationListDTO;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface SafeLocationApi {
    @GET("safeLocation/{locationId}")
    Call<SafeLocationDTO> getSafeLocationById(
            @Header("Authorization") String sessionId,
            @Path("locationId") Long locationId
    );

    @GET("safeLocation/all")
    Call<SafeLocationListDTO> getAllSafeLocations(
            @Header("Authorization") String sessionId
    );
}
