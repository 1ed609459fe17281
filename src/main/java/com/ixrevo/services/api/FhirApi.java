/*
 * Declares Retrofit calls for FHIR routes: one POST that issues a token and three patient calls
 * that each send two credentials, the Authorization JWT and a separate fhirAccessToken header. A
 * null value for either header makes Retrofit leave that header out.
 */
package com.ixrevo.services.api;

import com.ixrevo.services.model.FhirPatientDTO;
import com.ixrevo.services.model.MeasurementRes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * issueToken returns Call<Void>, so any response body is discarded and only the status and headers
 * of the Response are visible to the caller.
 */
public interface FhirApi {




  /*
            Issue Token
     */
  @POST("fhir/auth/token")
  Call<Void> issueToken(@Header("Authorization") String jwtToken);


    /*
            Get Patient
     */
  @GET("fhir/org/{orgId}/patient/{patientId}")
  Call<FhirPatientDTO> getPatient(@Header("Authorization") String jwtToken,
                                  @Header("fhirAccessToken") String accessToken,
                                  @Path("orgId") Long orgId,
                                  @Path("patientId") Long patientId);

      /*
              Set Vital Sign
       */

  @POST("fhir/patient/{patientId}/vitalsigns")
  Call<Void> setVitalSigns(@Header("Authorization") String jwtToken,
                           @Header("fhirAccessToken") String accessToken,
                           @Path("patientId") Long patientId,
                           @Body MeasurementRes measurementRes);

  /**
   * Posts no body; besides the patient id the only inputs are the from and to strings, and a null
   * bound is left out of the query string.
   */
  @POST("fhir/patient/{patientId}/vitalsigns/bydate")
  Call<Void> setVitalSignsByDate(@Header("Authorization") String jwtToken,
                                 @Header("fhirAccessToken") String accessToken,
                                 @Path("patientId") Long patientId,
                                 @Query("from") String from,
                                 @Query("to") String to);
}
