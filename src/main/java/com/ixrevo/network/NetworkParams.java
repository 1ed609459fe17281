/*
 * Base for the API wrappers: it keeps the shared executor and base path, and builds a Retrofit
 * instance from an ApiClient pointed at that path, passing 30L to createDefaultAdapter. Each
 * subclass construction builds its own Retrofit.
 */
package com.ixrevo.network;

import com.ixrevo.services.api.invoker.ApiClient;

import java.util.concurrent.ExecutorService;

import retrofit2.Retrofit;

/**
 * Params for API wrappers classes.
 */
public abstract class NetworkParams {

    protected ExecutorService mExecutor;
    protected String mPath;
    protected Retrofit retrofit;

    public NetworkParams(ExecutorService executorService, String path) {
        this.mExecutor = executorService;
        this.mPath = path;

        ApiClient apiClient = new ApiClient();
        apiClient.setBaseUrl(mPath);
        apiClient.createDefaultAdapter(30L);
        retrofit = apiClient.getAdapterBuilder().build();
    }

}
