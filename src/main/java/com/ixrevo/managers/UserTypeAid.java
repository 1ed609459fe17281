/*
 * Backend operations for the aid user type, built on UserTypeBase. Most methods pass their
 * arguments straight to the aid API wrapper and let the caller's Callback receive the result.
 * verifyUser fetches an FCM token first, then sends phone number, OTP and token, stores the
 * returned device id and registered state, and reports the outcome to the registration listeners.
 * refreshToken sends the stored refresh token to the security API and stores the returned tokens
 * before passing the response on.
 */
package com.ixrevo.managers;

import com.google.firebase.messaging.FirebaseMessaging;
import com.ixrevo.MyApp;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.configuration.UserConfig;
import com.ixrevo.network.NetworkManager;
import com.ixrevo.services.model.AlertSummaryRes;
import com.ixrevo.services.model.BandSyncLogListRes;
import com.ixrevo.services.model.CentralConfigForPatientsListResponse;
import com.ixrevo.services.model.CentralConfigListResponse;
import com.ixrevo.services.model.ClinicLoginResponseDTO;
import com.ixrevo.services.model.ClinicRefreshTokenDTO;
import com.ixrevo.services.model.EmergencySummaryListDTO;
import com.ixrevo.services.model.FirmwareVersionListDTO;
import com.ixrevo.services.model.HubHeartbeatDTO;
import com.ixrevo.services.model.PatientStatisticsRes;
import com.ixrevo.services.model.PhyHeartBeatStatistics;
import com.ixrevo.services.model.SafePatientSummaryListRes;
import com.ixrevo.services.model.VerifyDeviceReq;
import com.ixrevo.services.model.VerifyDeviceRes;
import com.ixrevo.watcher.R;

import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ixrevo.com.comutils.logger.Logger;

public class UserTypeAid extends UserTypeBase {

    private final static String TAG = "UserTypeAid";

    /**
     * Every outcome path clears the in-verification flag before listeners are told. Listeners come
     * from a CopyOnWriteArrayList, so one may remove itself during a callback without breaking the
     * loop.
     */
    @Override
    public void verifyUser(String otpCode, String phoneNum, final CopyOnWriteArrayList<RegistrationManager.IRegistrationListener> listeners) {
        // get new FCM Token
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            Logger.d(TAG, "sendOTPVerificationRequest: $otpCode");
            if (!task.isSuccessful()) {
                RegistrationManager.INSTANCE.setInVerification(false);
                for (RegistrationManager.IRegistrationListener listener : listeners) {
                    // Code 0 marks failures that have no HTTP status.
                    listener.onVerificationFail(0, "Token fetch failed");
                }
                return;
            }
            VerifyDeviceReq verifyDeviceReq = new VerifyDeviceReq();
            verifyDeviceReq.setPhoneNum(phoneNum);
            verifyDeviceReq.setPhoneOTP(otpCode);
            // When the token fetch failed, listeners are told and no request is sent.
            verifyDeviceReq.setFcmToken(task.getResult());
            NetworkManager.getInstance().getAidApiWrapper().verifyUser(verifyDeviceReq, new retrofit2.Callback<VerifyDeviceRes>() {
                @Override
                public void onResponse(Call<VerifyDeviceRes> call, Response<VerifyDeviceRes> response) {
                    RegistrationManager.INSTANCE.setInVerification(false);
                    if (response.isSuccessful()) {
                        // A successful response is expected to carry a body; its device id is what
                        // getIdForFCM later returns.
                        Configuration.getInstance().getUserConfig().storeDeviceId(response.body().getDeviceId());
                        Configuration.getInstance().getUserConfig().storeRegistrationState(UserConfig.getREGISTERED());
                        for (RegistrationManager.IRegistrationListener listener : listeners) {
                            listener.onVerificationSuccess();
                        }
                        Logger.d(TAG, "sendOTPVerificationRequest: $response");
                    } else {
                        Logger.w(TAG, "sendOTPVerificationRequest ${response.message()}");
                        for (RegistrationManager.IRegistrationListener listener : listeners) {
                            // Any non-2xx status is reported as a wrong code, with the real status
                            // passed along.
                            listener.onVerificationFail(response.code(), "Wrong code");
                        }
                    }
                    // Runs for both successful and rejected responses, but not when the request
                    // fails at the network level.
                    MyApp.instance.setDatadog();
                }

                @Override
                public void onFailure(Call<VerifyDeviceRes> call, Throwable t) {
                    // A network failure clears the flag and is reported to the listeners.
                    RegistrationManager.INSTANCE.setInVerification(false);
                    Logger.w(TAG, "sendOTPVerificationRequest failed: " + t.getMessage());
                    for (RegistrationManager.IRegistrationListener listener : listeners) {
                        listener.onVerificationFail(0, "Network error");
                    }
                }
            });

        });
    }

    @Override
    public void getWatchedContacts(Long uid, Callback<SafePatientSummaryListRes> callback) {
        NetworkManager.getInstance().getAidApiWrapper().getWatchedContacts(uid, callback);
    }

    @Override
    public void getContactsStats(final Long uid, final Callback<PhyHeartBeatStatistics> callback) {
        NetworkManager.getInstance().getAidApiWrapper().getContactsStats(uid, callback);
    }

    @Override
    public void getContactsAvailableFirmwareVersion(Long uid, Callback<FirmwareVersionListDTO> callback) {
        NetworkManager.getInstance().getAidApiWrapper().getContactsAvailableFirmwareVersion(uid, callback);
    }

    @Override
    public void getContactStats(final Long uid, Long patientId, final Callback<PatientStatisticsRes> callback) {

        NetworkManager.getInstance().getAidApiWrapper().getContactStats(uid, patientId, callback);
    }

    @Override
    public void getActiveEmergency(Long uid, Callback<EmergencySummaryListDTO> callback) {
        NetworkManager.getInstance().getAidApiWrapper().getActiveEmergency(uid, callback);
    }

    @Override
    public void login(String userName, String password, final Callback callback) {
        NetworkManager.getInstance().getAidApiWrapper().loginAidUser(userName, password, callback);
    }

    /**
     * The device id stored by a successful verifyUser.
     */
    @Override
    public long getIdForFCM() {
        return Configuration.getInstance().getUserConfig().getDeviceId();
    }

    /**
     * Each token field is overwritten only when the response carries it; a null field keeps the
     * stored value. The caller's callback gets the original response either way, after storing, so
     * it already sees the new tokens. A failure is forwarded unchanged.
     */
    @Override
    public void refreshToken(final Callback callback) {
        ClinicRefreshTokenDTO clinicRefreshTokenDTO = new ClinicRefreshTokenDTO();
        clinicRefreshTokenDTO.setRefreshToken(Configuration.getInstance().getToken().getRefreshToken());
        NetworkManager.getInstance().getDashSecurityApi().refreshToken(clinicRefreshTokenDTO, new Callback<ClinicLoginResponseDTO>() {
            @Override
            public void onResponse(Call<ClinicLoginResponseDTO> call, Response<ClinicLoginResponseDTO> response) {
                if (response.isSuccessful()) {
                    if (response.body().getRefreshToken() != null) {
                        Configuration.getInstance().getToken().setRefreshToken(response.body().getRefreshToken());
                    } else {
                        Logger.d("getRefreshToken = null");
                    }
                    if (response.body().getIdToken() != null) {
                        Configuration.getInstance().getToken().setIdToken(response.body().getIdToken());
                    } else {
                        Logger.d("getIdToken = null");
                    }
                    if (response.body().getAccessToken() != null) {
                        Configuration.getInstance().getToken().setAccessToken(response.body().getAccessToken());
                    } else {
                        Logger.d("getAccessToken = null");
                    }
                    Logger.d("sendRefreshTokenRequest Succeed");
                }
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<ClinicLoginResponseDTO> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    @Override
    public String getUserName() {
        // The name comes from the stored token's generated access user.
        return Configuration.getInstance().getToken().getGeneratedAccessUser();
    }

    @Override
    public void getCentralConfig(Long uid, Callback<CentralConfigListResponse> callback) {
        NetworkManager.getInstance().getAidApiWrapper().getCentralConfig(uid, callback);
    }

    @Override
    public void getConfigForPatients(final Long uid, Callback<CentralConfigForPatientsListResponse> callback) {
        NetworkManager.getInstance().getAidApiWrapper().getConfigForPatients(uid, callback);
    }

    /**
     * The uid is read from the stored user configuration, so callers pass only the date range.
     */
    @Override
    public void getAlertsForUserId(String from, String to, Callback<AlertSummaryRes> callback) {
        long uid = Configuration.getInstance().getUserConfig().getUserId();
        NetworkManager.getInstance().getAidApiWrapper().getAlertsForUserId(uid, from, to, callback);
    }

    @Override
    public void getBandLogs(final long uid, String fromDate, String toDate, final Callback<BandSyncLogListRes> callback) {
        NetworkManager.getInstance().getAidApiWrapper().getBandLogs(uid, fromDate, toDate, callback);
    }

    @Override
    public void logout(Callback callback) {
        NetworkManager.getInstance().getAidApiWrapper().logout(callback);
    }

    @Override
    public void notifyHubHeartbeat(HubHeartbeatDTO hubHeartbeatDto, Callback callback) {
        NetworkManager.getInstance().getAidApiWrapper().notifyHubHeartbeat(hubHeartbeatDto, callback);
    }

    /**
     * String resource shown when no group is assigned; for this user type it is the staff text.
     */
    @Override
    public int getNoAssignedTextResId() {
        return R.string.no_group_assigned_staff;
    }
}
