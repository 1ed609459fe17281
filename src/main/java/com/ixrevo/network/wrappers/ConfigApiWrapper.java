/*
 * Downloads the configuration for a patient. The constructor passes the executor and base URL to
 * NetworkParams. getCfg builds a ConfigurationApi proxy, calls sendCfgJson with the current id
 * token and the given patient id, logs the URL and enqueues the call, and the caller's Callback
 * receives the DownloadConfigDTO.
 */
package com.ixrevo.network.wrappers;

import com.ixrevo.configuration.Configuration;
import com.ixrevo.network.NetworkParams;
import com.ixrevo.services.api.ConfigurationApi;
import com.ixrevo.services.model.DownloadConfigDTO;

import java.util.concurrent.ExecutorService;

import retrofit2.Call;
import retrofit2.Callback;

import ixrevo.com.comutils.logger.Logger;

public class ConfigApiWrapper extends NetworkParams {
    public static final String TAG = "ConfigApiWrapper";

// ------------------------------------------------- public base functions

    public ConfigApiWrapper(ExecutorService executor, String baseUrl, Long patId) {
        super(executor, baseUrl);
    }

    public void getCfg(final Long patId, final Callback<DownloadConfigDTO> callback) {
        // Create the call
        Call<DownloadConfigDTO> baseCall = retrofit.create(ConfigurationApi.class).sendCfgJson(Configuration.getInstance().getToken().getIdTokenWithPrefix(), patId);
        Logger.d(TAG, "getCfg. url = " + baseCall.request().url());

        //execute network call
        baseCall.enqueue(callback);
    }

}
