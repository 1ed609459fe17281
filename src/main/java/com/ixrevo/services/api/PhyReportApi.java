/*
 * Declares one authenticated Retrofit GET that returns a physician's report as an unparsed
 * ResponseBody, which the caller reads and must close, with weekStartDate sent as a query string.
 */
package com.ixrevo.services.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PhyReportApi {
    @GET("phyReport/{physicianId}/all")
    Call<ResponseBody> generatePhyReportForUser(
            @Header("Authorization") String sessionId,
            @Path("physicianId") Long physicianId,
            @Query("weekStartDate") String weekStartDate
    );
}
