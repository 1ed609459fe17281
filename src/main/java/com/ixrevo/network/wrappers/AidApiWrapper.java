/*
 * Sends the REST requests for the aid user: device verification, login and sign-out, watched
 * contacts, active emergencies, statistics, firmware upgrade candidates, central config, alerts,
 * band sync logs and hub heartbeats. The constructor builds one AidApi proxy from the inherited
 * retrofit instance, and every method reuses it. Each method builds the Call, logs its resolved
 * URL, then enqueues it so the caller's Callback gets the response or failure asynchronously.
 * Authenticated requests read the id token from the Configuration singleton at call time, so a
 * token replaced elsewhere is used by the next request.
 */
package com.ixrevo.network.wrappers;

import com.ixrevo.configuration.Configuration;
import com.ixrevo.network.NetworkParams;
import com.ixrevo.services.api.AidApi;
import com.ixrevo.services.model.AlertSummaryRes;
import com.ixrevo.services.model.BandSyncLogListRes;
import com.ixrevo.services.model.CentralConfigForPatientsListResponse;
import com.ixrevo.services.model.CentralConfigListResponse;
import com.ixrevo.services.model.ClinicLoginResponseDTO;
import com.ixrevo.services.model.DeviceLoginReq;
import com.ixrevo.services.model.DeviceSignoutReq;
import com.ixrevo.services.model.EmergencySummaryListDTO;
import com.ixrevo.services.model.FirmwareVersionListDTO;
import com.ixrevo.services.model.HubHeartbeatDTO;
import com.ixrevo.services.model.PatientStatisticsRes;
import com.ixrevo.services.model.PhyHeartBeatStatistics;
import com.ixrevo.services.model.SafePatientSummaryListRes;
import com.ixrevo.services.model.VerifyDeviceReq;
import com.ixrevo.services.model.VerifyDeviceRes;

import java.util.concurrent.ExecutorService;

import retrofit2.Call;
import retrofit2.Callback;

import ixrevo.com.comutils.logger.Logger;

import timber.log.Timber;

public class AidApiWrapper extends NetworkParams {
    public static final String TAG = "AidApiWrapper";

    // Network client
    private AidApi mAidApi;

    public AidApiWrapper(ExecutorService executor, String baseUrl) {
        super(executor, baseUrl);
        // Runs after super(executor, baseUrl) because the retrofit field comes from NetworkParams;
        // create only builds the proxy and sends nothing.
        mAidApi = retrofit.create(AidApi.class);
    }

    /**
     * Sends no id token, unlike the methods that follow; the result reaches the caller only
     * through the callback.
     */
    public void verifyUser(final VerifyDeviceReq phoneVerificationDTO, final Callback<VerifyDeviceRes> callback) {
        Call<VerifyDeviceRes> baseCall = mAidApi.verifyDevice(phoneVerificationDTO);
        // request() builds the OkHttp request without sending it, so logging the URL costs no
        // round trip; a Retrofit Call can run only once, and the enqueue below is that run.
        Logger.d(TAG, "verifyUser url = " + baseCall.request().url());


        baseCall.enqueue(callback);

    }


    /**
     * Passes false as the third getAidPatients argument; what it selects is decided by AidApi, not
     * here.
     */
    public void getWatchedContacts(final Long aidId, final Callback<SafePatientSummaryListRes> callback) {
        Timber.i("AidApiWrapper getWatchedContacts");
        Call<SafePatientSummaryListRes> baseCall = mAidApi.getAidPatients(Configuration.getInstance().getToken().getIdTokenWithPrefix(), aidId, false);
        Logger.d(TAG, "getWatchedContacts url = " + baseCall.request().url());


        baseCall.enqueue(callback);
    }

    /**
     * Keyed by a user id rather than an aid id, unlike the neighbouring methods.
     */
    public void getActiveEmergency(final Long userId, final Callback<EmergencySummaryListDTO> callback) {

        Call<EmergencySummaryListDTO> baseCall = mAidApi.getActiveEmergency(Configuration.getInstance().getToken().getIdTokenWithPrefix(), userId);
        Logger.d(TAG, "getActiveEmergencyForAid url = " + baseCall.request().url());


        baseCall.enqueue(callback);
    }

    public void getContactsStats(final Long aidId, final Callback<PhyHeartBeatStatistics> callback) {
        Call<PhyHeartBeatStatistics> baseCall = mAidApi.getHeartBeatStatForOverview(Configuration.getInstance().getToken().getIdTokenWithPrefix(), aidId);
        Logger.d(TAG, "getAidContactsStats url = " + baseCall.request().url());


        baseCall.enqueue(callback);
    }

    /**
     * Maps to getAllUsersNeedFirmwareUpgrade, so the response lists the aid's contacts that the
     * server reports as needing an upgrade.
     */
    public void getContactsAvailableFirmwareVersion(final Long aidId, final Callback<FirmwareVersionListDTO> callback) {
        Call<FirmwareVersionListDTO> baseCall = mAidApi.getAllUsersNeedFirmwareUpgrade(Configuration.getInstance().getToken().getIdTokenWithPrefix(), aidId);
        Logger.d(TAG, "getAllUsersNeedFirmwareUpgrade url = " + baseCall.request().url());


        baseCall.enqueue(callback);
    }

    /**
     * Adds a patient id to the aid id and calls getStatForPatient, whereas getContactsStats uses
     * the overview endpoint with the aid id alone.
     */
    public void getContactStats(final Long aidId, Long mPatId, final Callback<PatientStatisticsRes> callback) {
        Call<PatientStatisticsRes> baseCall = mAidApi.getStatForPatient(Configuration.getInstance().getToken().getIdTokenWithPrefix(), aidId, mPatId);
        Logger.d(TAG, "getAidContactsStats url = " + baseCall.request().url());


        baseCall.enqueue(callback);
    }

    public void getCentralConfig(final Long aidId, final Callback<CentralConfigListResponse> callback) {
        Call<CentralConfigListResponse> baseCall = mAidApi.getAllUserConfigForDomain(Configuration.getInstance().getToken().getIdTokenWithPrefix(), aidId);
        Logger.d(TAG, "getAllUserConfigForDomain url = " + baseCall.request().url());


        baseCall.enqueue(callback);
    }

    /**
     * Same inputs as getCentralConfig but a different endpoint and response type,
     * CentralConfigForPatientsListResponse.
     */
    public void getConfigForPatients(final Long aidId, final Callback<CentralConfigForPatientsListResponse> callback) {
        Call<CentralConfigForPatientsListResponse> baseCall = mAidApi.getConfigForPatients(Configuration.getInstance().getToken().getIdTokenWithPrefix(), aidId);
        Logger.d(TAG, "getConfigForPatients url = " + baseCall.request().url());


        baseCall.enqueue(callback);
    }

    /**
     * Builds the login body from the stored device id plus the given credentials and sends no id
     * token; manualLoginAidUser differs only in the endpoint it calls.
     */
    public void loginAidUser(final String login, final String password, final Callback<ClinicLoginResponseDTO> callback) {

        DeviceLoginReq dto = new DeviceLoginReq();
        dto.setDeviceId(Configuration.getInstance().getUserConfig().getDeviceId());
        dto.setEmail(login);
        dto.setPassword(password);

        Call<ClinicLoginResponseDTO> baseCall = mAidApi.loginAidUser(dto);
        Logger.d(TAG, "loginAidUser url = " + baseCall.request().url());


        baseCall.enqueue(callback);
    }

    /**
     * Same body as loginAidUser, sent to the manualLoginAidUser endpoint instead.
     */
    public void manualLoginAidUser(final String login, final String password, final Callback<ClinicLoginResponseDTO> callback) {

        DeviceLoginReq dto = new DeviceLoginReq();
        dto.setDeviceId(Configuration.getInstance().getUserConfig().getDeviceId());
        dto.setEmail(login);
        dto.setPassword(password);

        Call<ClinicLoginResponseDTO> baseCall = mAidApi.manualLoginAidUser(dto);
        Logger.d(TAG, "loginAidUser url = " + baseCall.request().url());


        baseCall.enqueue(callback);
    }


    /**
     * from and to are forwarded as given without parsing, so their format must match what
     * getAlertSummary expects.
     */
    public void getAlertsForUserId(long userId, String from, String to, final Callback<AlertSummaryRes> callback) {
        Call<AlertSummaryRes> baseCall = mAidApi.getAlertSummary(Configuration.getInstance().getToken().getIdTokenWithPrefix(), userId, from, to);
        Logger.d("UserApiWrapper", "getAlertsForPatient. url = " + baseCall.request().url());

        baseCall.enqueue(callback);
    }


    /**
     * Declared with a raw Callback because the Call is Call<Void>; the body carries the stored
     * access token and device id, and the id token goes as the first argument.
     */
    public void logout(Callback callback) {

        DeviceSignoutReq dto = new DeviceSignoutReq();

        dto.setAccessToken(Configuration.getInstance().getToken().getAccessToken());
        dto.setDeviceId(Configuration.getInstance().getUserConfig().getDeviceId());

        // The account to sign out is taken from stored config, not passed in by the caller.
        long userId = Configuration.getInstance().getUserConfig().getUserId();

        Call<Void> baseCall = mAidApi.signoutAidUser(Configuration.getInstance().getToken().getIdTokenWithPrefix(), userId, dto);
        Logger.d(TAG, "logout url = " + baseCall.request().url());


        baseCall.enqueue(callback);
    }

    /**
     * aidId is used as the initiator id when fetching band sync logs for the from/to range.
     */
    public void getBandLogs(long aidId, String from, String to, final Callback<BandSyncLogListRes> callback) {
        Call<BandSyncLogListRes> baseCall = mAidApi.getBandSyncLogsByInitiatorId(Configuration.getInstance().getToken().getIdTokenWithPrefix(), aidId, from, to);
        Logger.d(TAG, "getBandSyncLogsByInitiatorId. url = " + baseCall.request().url());

        baseCall.enqueue(callback);
    }

    /**
     * The caller supplies only the heartbeat body; token, user id and device id all come from
     * Configuration, so those must be stored before this is called.
     */
    public void notifyHubHeartbeat(HubHeartbeatDTO hubHeartbeatDto, final Callback<Void> callback) {
        Call<Void> baseCall = mAidApi.notifyHubHeartbeat(
                Configuration.getInstance().getToken().getIdTokenWithPrefix(),
                Configuration.getInstance().getUserConfig().getUserId(),
                Configuration.getInstance().getUserConfig().getDeviceId(),
                hubHeartbeatDto);

        Logger.d(TAG, "♥ notifyHubHeartbeat. url = " + baseCall.request().url());

        baseCall.enqueue(callback);
    }


}
