/*
 * Sends login and token-refresh requests through a SecurityApi proxy built once in the
 * constructor. Each call is enqueued, so its LoginTokenResponseDTO result reaches the caller's
 * callback asynchronously.
 */
package com.ixrevo.network.wrappers;

import com.ixrevo.configuration.Configuration;
import com.ixrevo.network.NetworkParams;
import com.ixrevo.services.api.SecurityApi;
import com.ixrevo.services.model.LoginDTO;
import com.ixrevo.services.model.LoginTokenResponseDTO;
import com.ixrevo.services.model.RefreshTokenDTO;

import java.util.concurrent.ExecutorService;

import retrofit2.Call;
import retrofit2.Callback;

import ixrevo.com.comutils.logger.Logger;

/**
 * A Wrapper for a Retrofit2 calls
 */
public class SecurityApiWrapper extends NetworkParams {

    private final String TAG = "LogApiWrapper";
    private SecurityApi mSecurityApi;

    public SecurityApiWrapper(ExecutorService executor, String baseUrl) {
        super(executor, baseUrl);
        mSecurityApi = retrofit.create(SecurityApi.class);
    }

    public void sendRefreshToken(final RefreshTokenDTO refreshTokenDTO,final Callback<LoginTokenResponseDTO> callback) {

        // The refresh request carries the currently stored prefixed id token from Configuration
        // along with the refresh DTO, so getToken() must already return a token object when this
        // runs.
        Call call = mSecurityApi.refresh(Configuration.getInstance().getToken().getIdTokenWithPrefix(), refreshTokenDTO);
        Logger.d("SecurityApiWrapper", "sendRefreshToken. url = "+call.request().url());
        call.enqueue(callback);
    }

    public void sendLogin(final LoginDTO loginDto,final Callback<LoginTokenResponseDTO> callback) {

        // Login is the only request in this file sent without reading the stored token; the
        // credentials travel in the LoginDTO body.
        Call call = mSecurityApi.login(loginDto);
        Logger.d("SecurityApiWrapper", "sendLogin. url = " + call.request().url());
        call.enqueue(callback);
    }
}
