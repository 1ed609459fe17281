/*
 * Declares one Retrofit call that fetches an organisation report for a week as a raw OkHttp
 * ResponseBody, which the caller must close after reading it.
 */
package com.ixrevo.services.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OrgReportApi {
  /**
   * weekStartDate is sent exactly as given; a null groupId leaves that parameter out of the query.
   */
  @GET("orgReport/{orgId}/all")
  Call<ResponseBody> generateOrgReportForUser(@Header("Authorization") String jwtToken,
                                              @Path("orgId") Long orgId,
                                              @Query("weekStartDate") String weekStartDate,
                                              @Query("groupId") Long groupId
                                             );
}
