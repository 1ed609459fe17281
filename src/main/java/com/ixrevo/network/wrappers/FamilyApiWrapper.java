/*
 * Issues the family-side backend requests through a FamilyApi proxy that Retrofit builds once, in
 * the constructor. Each public method reads the current prefixed id token from the Configuration
 * singleton, builds a Call from the given ids, logs the resolved URL and enqueues the call. The
 * request then runs asynchronously, and its result or failure goes only to the caller's callback.
 */
package com.ixrevo.network.wrappers;

import com.ixrevo.configuration.Configuration;
import com.ixrevo.network.NetworkParams;
import com.ixrevo.services.api.FamilyApi;
import com.ixrevo.services.model.AlertSummaryRes;
import com.ixrevo.services.model.CentralConfigListResponse;
import com.ixrevo.services.model.ConfigDomain;
import com.ixrevo.services.model.EmergencySummaryListDTO;
import com.ixrevo.services.model.PatientStatisticsRes;
import com.ixrevo.services.model.PhyHeartBeatStatistics;
import com.ixrevo.services.model.SafePatientSummaryListRes;

import java.util.concurrent.ExecutorService;

import retrofit2.Call;
import retrofit2.Callback;

import ixrevo.com.comutils.logger.Logger;

/**
 * A Wrapper for a Retrofit2 calls
 */
public class FamilyApiWrapper extends NetworkParams {

    public static final String TAG = "FamilyApiWrapper";
    private FamilyApi mFamilyApi;

    public FamilyApiWrapper(ExecutorService executor, String baseUrl) {
        super(executor, baseUrl);
        // retrofit is read here, after the superclass constructor has run with the executor and
        // base URL, so the proxy uses the Retrofit setup that NetworkParams made there.
        mFamilyApi = retrofit.create(FamilyApi.class);
    }

    /**
     * Returns patient summary for each entry in the family's watched list.
     */
    public void getWatchedContacts(final Long familyId, final Callback<SafePatientSummaryListRes> callback) {
        // The token is looked up each time a Call is built rather than cached, so a token replaced
        // in Configuration is used by the next request. The fixed false is passed as the last
        // argument on every call.
        Call<SafePatientSummaryListRes> call = mFamilyApi.getFallowedPatients(Configuration.getInstance().getToken().getIdTokenWithPrefix(), familyId, false);
        // call.request() only builds the OkHttp request so its URL can be read; nothing is sent
        // until enqueue.
        Logger.d(TAG, "getWatchedContacts url = " + call.request().url());
        call.enqueue(callback);
    }

    public void getActiveEmergency(final Long familyId,final Callback<EmergencySummaryListDTO> callback) {
        Call<EmergencySummaryListDTO> call = mFamilyApi.getActiveEmergencyForFamily(Configuration.getInstance().getToken().getIdTokenWithPrefix(),familyId);
        Logger.d(TAG, "getActiveEmergency url = " + call.request().url());
        call.enqueue(callback);
    }

    public void getFamilyContactsStats(final Long familyId, Callback<PhyHeartBeatStatistics> callback) {
        Logger.d(TAG, "getFamilyContactsStats");
        Call<PhyHeartBeatStatistics> call = mFamilyApi.getHeartBeatStatForOverview(Configuration.getInstance().getToken().getIdTokenWithPrefix(), familyId);
        Logger.d(TAG, "getFamilyContactsStats url = " + call.request().url());
        call.enqueue(callback);
    }

    public void getCentralConfig(final Long familyId, Callback<CentralConfigListResponse> callback) {
        Logger.d(TAG, "getCentralConfig");
        // The domain is sent as the enum's string form, so every request from this method asks for
        // the FAMILYAPP domain only.
        Call<CentralConfigListResponse> call = mFamilyApi.getAllUserConfigForDomain(Configuration.getInstance().getToken().getIdTokenWithPrefix(), familyId, ConfigDomain.FAMILYAPP.toString());
        Logger.d(TAG, "getCentralConfig url = "+call.request().url());
        call.enqueue(callback);
    }

    public void getFamilyContactStats(final Long familyId, Long patientId, Callback<PatientStatisticsRes> callback) {
        Call<PatientStatisticsRes> call = mFamilyApi.getStatForPatient(Configuration.getInstance().getToken().getIdTokenWithPrefix(), familyId, patientId);
        Logger.d(TAG, "getFamilyContactsStats url = "+call.request().url());
        call.enqueue(callback);
    }

    public void getAlertsForUserId(long patientId, String from, String to, Callback<AlertSummaryRes> callback) {
        Call<AlertSummaryRes> call = mFamilyApi.getAlertSummary(Configuration.getInstance().getToken().getIdTokenWithPrefix(), patientId, from, to);
        Logger.d("UserApiWrapper", "getAlertsForPatient. url = "+call.request().url());
        call.enqueue(callback);
    }

}
