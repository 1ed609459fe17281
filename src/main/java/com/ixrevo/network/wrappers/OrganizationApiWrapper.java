/*
 * Creates an OrganizationApi proxy from the retrofit instance inherited from NetworkParams, after
 * the superclass constructor has run, and keeps it in a private field.
 */
package com.ixrevo.network.wrappers;

import com.ixrevo.network.NetworkParams;
import com.ixrevo.services.api.OrganizationApi;

import java.util.concurrent.ExecutorService;

/**
 * A Wrapper for a Retrofit2 calls
 */
public class OrganizationApiWrapper extends NetworkParams {

    public static final String TAG = "OrganizationApiWrapper";
    private OrganizationApi mOrganizationApi;

    public OrganizationApiWrapper(ExecutorService executor, String baseUrl) {
        super(executor, baseUrl);
        mOrganizationApi = retrofit.create(OrganizationApi.class);
    }

}
