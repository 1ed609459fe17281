/*
 * Requests a token refresh. One DashSecurityApi proxy is built in the constructor from the
 * inherited retrofit. refreshToken sends the caller's ClinicRefreshTokenDTO together with the id
 * token currently stored in Configuration, logs the URL and enqueues the call, leaving the
 * caller's Callback to handle the returned ClinicLoginResponseDTO or the failure.
 */
package com.ixrevo.network.wrappers;

import com.ixrevo.configuration.Configuration;
import com.ixrevo.network.NetworkParams;
import com.ixrevo.services.api.DashSecurityApi;
import com.ixrevo.services.model.ClinicLoginResponseDTO;
import com.ixrevo.services.model.ClinicRefreshTokenDTO;

import java.util.concurrent.ExecutorService;

import retrofit2.Call;
import retrofit2.Callback;

import ixrevo.com.comutils.logger.Logger;

public class DashSecurityApiWrapper extends NetworkParams {
    public static final String TAG = "DashSecurityApiWrapper";

    // Network client
    private DashSecurityApi mDashApi;

    public DashSecurityApiWrapper(ExecutorService executor, String baseUrl) {
        super(executor, baseUrl);
        mDashApi = retrofit.create(DashSecurityApi.class);
    }

    public void refreshToken(ClinicRefreshTokenDTO dto, final Callback<ClinicLoginResponseDTO> callback) {
        Call<ClinicLoginResponseDTO> baseCall = mDashApi.refresh(Configuration.getInstance().getToken().getIdTokenWithPrefix(), dto);
        Logger.d(TAG, "verifyUser url = " + baseCall.request().url());


        baseCall.enqueue(callback);

    }

}
