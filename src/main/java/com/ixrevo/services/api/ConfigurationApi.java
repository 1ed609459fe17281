/*
 * Holds one call that POSTs to config/{uid}/download with no body and maps the reply into a
 * DownloadConfigDTO.
 */
package com.ixrevo.services.api;

import com.ixrevo.services.model.DownloadConfigDTO;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ConfigurationApi {

    @POST("config/{uid}/download")
    Call<DownloadConfigDTO> sendCfgJson(@Header("Authorization") String accessToken, @Path("uid") Long uid);

}
