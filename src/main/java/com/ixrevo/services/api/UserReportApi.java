package com.ixrevo.services.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * Returns the raw ResponseBody without JSON conversion; the caller must close it to release the
 * connection. A null weekStartDate is left out of the query.
 */
public interface UserReportApi {
  /**
   * generateUserReport
   * Generate a user report for a given week
   * @param patientId PatientId the report is created for (required)
   * @param weekStartDate To which week the report is requested (optional)
   * @return Call&lt;ResponseBody&gt;
   */
  @GET("userReport/{patientId}/all")
  Call<ResponseBody> generateUserReport(
    @Header("Authorization") String accessToken, @retrofit2.http.Path("patientId") Long patientId, @Query("weekStartDate") String weekStartDate
  );

}
