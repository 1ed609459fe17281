/*
 * Fetches the default central configuration for the family-app domain. Its one request method
 * builds a CentralConfigApi proxy from the inherited retrofit, passes the current id token and
 * ConfigDomain.FAMILYAPP converted with toString(), logs the URL and enqueues the call for the
 * caller's Callback. The request path therefore follows that enum constant's string form.
 */
package com.ixrevo.network.wrappers;

import com.ixrevo.configuration.Configuration;
import com.ixrevo.network.NetworkParams;
import com.ixrevo.services.api.CentralConfigApi;
import com.ixrevo.services.model.CentralConfigListResponse;
import com.ixrevo.services.model.ConfigDomain;

import java.util.concurrent.ExecutorService;

import retrofit2.Call;
import retrofit2.Callback;

import ixrevo.com.comutils.logger.Logger;

public class CentralConfigApiWrapper extends NetworkParams {
    public static final String TAG = "CentralConfigWrapper";

    public CentralConfigApiWrapper(ExecutorService executor, String baseUrl) {
        super(executor, baseUrl);
    }

// ------------------------------------------------- network calls

    public void getUserCentralConfig(final Long aidId, final Callback<CentralConfigListResponse> callback) {

    // Create call
        Call<CentralConfigListResponse> baseCall = retrofit.create(CentralConfigApi.class).getAllDomainDefaultConfig(Configuration.getInstance().getToken().getIdTokenWithPrefix(), ConfigDomain.FAMILYAPP.toString());
        Logger.d(TAG, "central config. url = " + baseCall.request().url());

        //execute network call
        baseCall.enqueue(callback);
    }

}
