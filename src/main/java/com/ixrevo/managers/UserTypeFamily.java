/*
 * Implements the family variant of UserTypeBase, and each call goes to one of NetworkManager's API
 * wrappers. Several query methods hand the caller's Retrofit callback straight to the family API
 * wrapper. verifyUser and refreshToken wrap the callback instead, so they can write the returned
 * tokens into the shared Configuration before anyone is told. verifyUser also marks the user as
 * registered and stores the user id. getIdForFCM and getAlertsForUserId later read that id back
 * from Configuration.
 */
package com.ixrevo.managers;

import com.ixrevo.MyApp;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.configuration.UserConfig;
import com.ixrevo.network.NetworkManager;
import com.ixrevo.services.model.AlertSummaryRes;
import com.ixrevo.services.model.BandSyncLogListRes;
import com.ixrevo.services.model.CentralConfigForPatientsListResponse;
import com.ixrevo.services.model.CentralConfigListResponse;
import com.ixrevo.services.model.EmergencySummaryListDTO;
import com.ixrevo.services.model.FirmwareVersionListDTO;
import com.ixrevo.services.model.HubHeartbeatDTO;
import com.ixrevo.services.model.LoginDTO;
import com.ixrevo.services.model.LoginTokenResponseDTO;
import com.ixrevo.services.model.PatientStatisticsRes;
import com.ixrevo.services.model.PhoneOneTimePasswordDTO;
import com.ixrevo.services.model.PhyHeartBeatStatistics;
import com.ixrevo.services.model.RefreshTokenDTO;
import com.ixrevo.services.model.SafePatientSummaryListRes;
import com.ixrevo.services.model.VerifyLoginResponseDTO;
import com.ixrevo.watcher.R;

import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ixrevo.com.comutils.logger.Logger;

public class UserTypeFamily extends UserTypeBase {

    private static final String TAG = "UserTypeFamily";


    /**
     * Sends the phone number and OTP for verification. Success and HTTP error are reported to
     * every registered listener. Network failure is also reported to every listener, through
     * onFailure.
     */
    @Override
    public void verifyUser(String otp, String phoneNum, final CopyOnWriteArrayList<RegistrationManager.IRegistrationListener> listeners) {
        Logger.d(TAG, "sendOTPVerificationRequest: $otpCode");

        PhoneOneTimePasswordDTO otpCodeDto = new PhoneOneTimePasswordDTO();
        otpCodeDto.setPhoneNum(phoneNum);
        otpCodeDto.setPhoneOTP(otp);

        NetworkManager.getInstance().getUserApiWrapper().verifyUser(otpCodeDto, new Callback<VerifyLoginResponseDTO>() {
            @Override
            public void onResponse(Call<VerifyLoginResponseDTO> call, Response<VerifyLoginResponseDTO> response) {
                // Cleared before the result is examined, so the in-verification flag is reset
                // after an HTTP success and after an HTTP error alike.
                RegistrationManager.INSTANCE.setInVerification(false);

                if (response.isSuccessful()) {
                    //set user config data

                    Configuration.getInstance().getToken().setIdToken(response.body().getTokens().getIdToken());
                    // All three tokens are stored before startRefreshTokenSending runs.
                    // refreshToken reads the refresh token from Configuration, so the schedule
                    // starts with the token saved here.
                    Configuration.getInstance().getToken().setAccessToken(response.body().getTokens().getAccessToken());
                    Configuration.getInstance().getToken().setRefreshToken(response.body().getTokens().getRefreshToken());
                    RefreshTokenManager.getInstance().startRefreshTokenSending(MyApp.instance);

                    Configuration.getInstance().getToken().setGeneratedAccessUser(response.body().getGeneratedAccessUser());
                    Configuration.getInstance().getToken().setGeneratedAccessKey(response.body().getGeneratedAccessKey());

                    // The registered state and user id are stored before the listeners are
                    // notified. The uid stored here is what getIdForFCM returns.
                    Configuration.getInstance().getUserConfig().storeRegistrationState(UserConfig.getREGISTERED());
                    Configuration.getInstance().getUserConfig().storeUserId(response.body().getUid());

                    listeners.forEach(listener -> {
                        listener.onVerificationSuccess();
                    });

                    UserInfoManager.INSTANCE.sendFCMTokenToServer();

                    Logger.d(TAG, "sendOTPVerificationRequest: $response");
                } else {
                    Logger.w(TAG, "sendOTPVerificationRequest ${response.message()}");

                    // Any non-2xx status is reported with the fixed text "Wrong code", whatever
                    // the actual status is. For example, a 401 response becomes
                    // onVerificationFail(401, "Wrong code").
                    listeners.forEach(listener -> {
                        listener.onVerificationFail( response.code() , "Wrong code");
                    });
                }

                // Runs after both HTTP success and HTTP error. It does not run on the network
                // failure path in onFailure.
                MyApp.instance.setDatadog();
            }

            @Override
            public void onFailure(Call<VerifyLoginResponseDTO> call, Throwable t) {
                // On network failure the flag is cleared and every listener is told of the failure.
                RegistrationManager.INSTANCE.setInVerification(false);
                Logger.w(TAG, "sendOTPVerificationRequest failed: " + t);
                listeners.forEach(listener -> {
                    // Code 0 tells listeners that no HTTP status was received. String.valueOf
                    // turns a null exception message into the text "null".
                    listener.onVerificationFail(0, String.valueOf(t.getMessage()));
                });
            }
        });
    }

    @Override
    public void getWatchedContacts(Long uid, Callback<SafePatientSummaryListRes> callback) {
        NetworkManager.getInstance().getFamilyApiWrapper().getWatchedContacts(uid,callback);
    }

    @Override
    public void getContactsStats(Long uid, Callback<PhyHeartBeatStatistics> callback) {
        NetworkManager.getInstance().getFamilyApiWrapper().getFamilyContactsStats(uid,callback);

    }

    @Override
    public void getContactStats(Long uid, Long patientId,Callback<PatientStatisticsRes> callback) {
        NetworkManager.getInstance().getFamilyApiWrapper().getFamilyContactStats(uid, patientId,callback);
    }

    @Override
    public void getActiveEmergency(Long uid, Callback<EmergencySummaryListDTO> callback) {
        NetworkManager.getInstance().getFamilyApiWrapper().getActiveEmergency(uid,callback);
    }

    /**
     * Only builds the login DTO and forwards it to the security API. Unlike verifyUser and
     * refreshToken, nothing is stored here, so handling the response is left to the caller's
     * callback.
     */
    @Override
    public void login(String userName, String userPassword, Callback callback) {
        LoginDTO loginDTO = new LoginDTO();
        loginDTO.setUsername(userName);
        loginDTO.setPassword(userPassword);
        NetworkManager.getInstance().getSecurityApiWrapper().sendLogin(loginDTO,callback);
    }

    @Override
    public long getIdForFCM() {
        // Returns the user id that verifyUser stored in UserConfig after a successful
        // verification.
        return Configuration.getInstance().getUserConfig().getUserId();
    }

    /**
     * Sends the stored refresh token and replaces each stored token only when the response carries
     * a non-null value. For example, a successful response with only a new access token keeps the
     * old refresh and id tokens.
     */
    @Override
    public void refreshToken(final Callback callback) {
        RefreshTokenDTO rtDTO = new RefreshTokenDTO();
        rtDTO.setRefreshToken(Configuration.getInstance().getToken().getRefreshToken());
        NetworkManager.getInstance().getSecurityApiWrapper().sendRefreshToken(rtDTO, new Callback<LoginTokenResponseDTO>() {
            @Override
            public void onResponse(Call<LoginTokenResponseDTO> call, Response<LoginTokenResponseDTO> response) {
                if (response.isSuccessful()) {
                    if(response.body().getRefreshToken()!=null){
                        Configuration.getInstance().getToken().setRefreshToken(response.body().getRefreshToken());
                    }else{
                        Logger.d( "getRefreshToken = null");
                    }
                    if(response.body().getIdToken()!=null){
                        Configuration.getInstance().getToken().setIdToken(response.body().getIdToken());
                    }else{
                        Logger.d( "getIdToken = null");
                    }
                    if(response.body().getAccessToken()!=null){
                        Configuration.getInstance().getToken().setAccessToken(response.body().getAccessToken());

                    }else{
                        Logger.d( "getAccessToken = null");
                    }
                    Logger.d("sendRefreshTokenRequest Succeed");
                }
                // Called after the tokens are stored and for non-2xx responses too, so the caller
                // decides how to handle an HTTP error. It sees the updated tokens on success.
                callback.onResponse(call,response);
            }
            @Override
            public void onFailure(Call<LoginTokenResponseDTO> call, Throwable t) {
                callback.onFailure(call,t);
            }
        });
    }

    @Override
    public String getUserName() {
        return "";
    }

    @Override
    public void logout(Callback callback) {
    }

    @Override
    public void notifyHubHeartbeat(HubHeartbeatDTO hubHeartbeatDto, Callback callback) {
    }

    @Override
    public void getCentralConfig(Long uid, Callback<CentralConfigListResponse> callback) {
        NetworkManager.getInstance().getFamilyApiWrapper().getCentralConfig(uid, callback);
    }

    @Override
    public void getConfigForPatients( Long uid, Callback<CentralConfigForPatientsListResponse> callback) {
    }

    @Override
    public void getAlertsForUserId(String from, String to, Callback<AlertSummaryRes> callback) {
        // The user id comes from Configuration rather than from a parameter, so this reports
        // alerts for the verified user only.
        long userId = Configuration.getInstance().getUserConfig().getUserId();
        NetworkManager.getInstance().getFamilyApiWrapper().getAlertsForUserId(userId, from, to, callback);
    }

    @Override
    public void getBandLogs(long uid, String from, String to, Callback<BandSyncLogListRes> callback) {
    }

    @Override
    public void getContactsAvailableFirmwareVersion(Long uid, Callback<FirmwareVersionListDTO> callback) {
                /* Presently not implemented for family*/

    }

    @Override
    public int getNoAssignedTextResId() {
        // Family-specific string resource id, returned as is to whoever calls through
        // UserTypeBase.
        return  R.string.no_one_assigned;
    }
}
