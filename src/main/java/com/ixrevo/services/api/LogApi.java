package com.ixrevo.services.api;

import com.ixrevo.services.model.LogHistoryDTO;
import com.ixrevo.services.model.LogRequestHistoryListRes;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/*
      Log Upload / Download Service
     */

public interface LogApi {


  /**
   * Uploads a log file of the phone or the wear device for a log request.
   */
  @Multipart
  @POST("log/{entityId}/phone/{logRequestId}")
  Call<Void> handleLogFilePhoneUpload(
          @Header("Authorization") String authorization,
          @Path("entityId") Long entityId,
          @Path("logRequestId") Long logRequestId,
          @Part MultipartBody.Part file);

  @Multipart
  @POST("log/{entityId}/wear/{logRequestId}")
  Call<Void> handleLogFileWearUpload(
          @Header("Authorization") String authorization,
          @Path("entityId") Long entityId,
          @Path("logRequestId") Long logRequestId,
          @Part MultipartBody.Part file);

  /**
   * Downloads the log files of a log request.
   */
  @POST("log/{entityId}/download/{logRequestId}")
  Call<ResponseBody> downloadLogs(@Header("Authorization") String authorization,
                                  @Path("entityId") Long entityId,
                                  @Path("logRequestId") Long logRequestId
  );

  /**
   * History of the log requests of an entity.
   */
  @GET("log/{entityId}/history")
  Call<LogRequestHistoryListRes> getLogRequestHistory(@Header("Authorization") String authorization,
                                                      @Path("entityId") Long entityId
  );


  /*
  Crush Reports
   */

  @POST("log/crushreport")
  Call<Void> crushReport(@Header("Authorization") String authorization,
                         @Body LogHistoryDTO crushReport
  );


}
