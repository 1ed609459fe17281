/*
 * Sends user, family and health-data REST requests through Retrofit proxies built in the
 * constructor from the inherited retrofit instance. Unlike executor-based wrappers, every method
 * builds its call on the caller's own thread, logs the URL and enqueues it, so the outcome reaches
 * the given Callback asynchronously. The registration and verification calls carry no token, and
 * every other call passes the prefixed ID token from the Configuration singleton plus a user or
 * profile id. A few methods shape their input first: one heartbeat is wrapped in a list, smoking
 * config fields are copied into a request type, and language updates fill only the chosen fields.
 */
package com.ixrevo.network.wrappers;

import com.ixrevo.configuration.Configuration;
import com.ixrevo.network.NetworkParams;
import com.ixrevo.services.api.FamilyApi;
import com.ixrevo.services.api.UserApi;
import com.ixrevo.services.model.BloodPressureReq;
import com.ixrevo.services.model.CentralConfigListResponse;
import com.ixrevo.services.model.ConfigDomain;
import com.ixrevo.services.model.EventDTO;
import com.ixrevo.services.model.EventStatus;
import com.ixrevo.services.model.HeartbeatDTO;
import com.ixrevo.services.model.HeartbeatListReq;
import com.ixrevo.services.model.LangCode;
import com.ixrevo.services.model.LocationDTO;
import com.ixrevo.services.model.MeasurementReq;
import com.ixrevo.services.model.PhoneOneTimePasswordDTO;
import com.ixrevo.services.model.PhoneRegistrationDTO;
import com.ixrevo.services.model.SafePatientDTO;
import com.ixrevo.services.model.SafePatientDetailsDTO;
import com.ixrevo.services.model.SafeUpdateLangReq;
import com.ixrevo.services.model.SmokeTreatmentConfigUserReq;
import com.ixrevo.services.model.SmokeTreatmentConfigUserRes;
import com.ixrevo.services.model.SmokingDataRes;
import com.ixrevo.services.model.UserAlertsRes;
import com.ixrevo.services.model.UserMeasurement;
import com.ixrevo.services.model.VerifyLoginResponseDTO;
import com.ixrevo.services.model.WeightReq;
import com.ixrevo.utils.extensions.SBGeneralKt;

import java.util.concurrent.ExecutorService;

import retrofit2.Call;
import retrofit2.Callback;

import ixrevo.com.comutils.logger.Logger;

import timber.log.Timber;

public class UserApiWrapper extends NetworkParams {
    /**
     * Public status constants for callers to compare against; no method of this class reads them.
     */
    public static final int FORBIDDEN = 403;
    public static final int NOT_FOUND = 404;
    public static final int UNAUTHORIZED = 401;
    public static final int NOT_AUTHORIZED = 111;

    /**
     * Both proxies start as null and are assigned in the constructor, so no method can see them
     * unset.
     */
    private UserApi mUserApi = null;
    private FamilyApi mFamilyApi = null;

    public UserApiWrapper(ExecutorService executorService, String rootUrl) {
        super(executorService,  rootUrl);
        mFamilyApi = retrofit.create(FamilyApi.class);
        mUserApi = retrofit.create(UserApi.class);
    }

    /**
     * No token is sent, as this call is made before the user has one; building and enqueueing
     * happen on the calling thread without blocking it.
     */
    public void registerUser(final PhoneRegistrationDTO phoneVerificationDTO, final Callback callback){
       Call call = mUserApi.registerUser(phoneVerificationDTO);
        Logger.d("UserApiWrapper", "registerUser. url = " + call.request().url());
        call.enqueue(callback);
    }

    public void verifyUser(final PhoneOneTimePasswordDTO phoneVerificationTokenDTO, final Callback<VerifyLoginResponseDTO> callback){
        Call call;
        // Caretaker builds verify through FamilyApi and others through UserApi; both take the same
        // DTO and report through the same callback.
        if (SBGeneralKt.isCaretakerFlavor()) {
            call = mFamilyApi.verifyUser(phoneVerificationTokenDTO);
        } else {
            call = mUserApi.verifyUser(phoneVerificationTokenDTO);
        }
        Logger.d("UserApiWrapper", "verifyUser. url = " + call.request().url());
        call.enqueue(callback);
    }

    /**
     * Goes to getUserDetails, a different endpoint from coreGetUser used by getUserData.
     */
    public void getDetails(final Long uid, final Callback<SafePatientDetailsDTO> callback) {
        Call call = mUserApi.getUserDetails(
                Configuration.getInstance().getToken().getIdTokenWithPrefix(),
                uid
        );
        Logger.d("UserApiWrapper", "getUserDetails. url = " + call.request().url());
        call.enqueue(callback);
    }

    public void getUserData(long profileId, Callback<SafePatientDTO> callback) {
        Call call = mUserApi.coreGetUser(
                Configuration.getInstance().getToken().getIdTokenWithPrefix(),
                profileId
        );
        Logger.d("UserApiWrapper", "getUserData. url = " + call.request().url());
        call.enqueue(callback);
    }


    public void sendEvent(final Long uid, final EventDTO eventDTO, final Callback callback){
        Call call = mUserApi.createEvent(
                Configuration.getInstance().getToken().getIdTokenWithPrefix(),
                uid,
                eventDTO
        );
        Logger.d("UserApiWrapper", "sendEvent. url = " + call.request().url());
        call.enqueue(callback);
    }

    public void sendLocation(final Long uid, final LocationDTO locationDTO, final Callback callback){
        Call call = mUserApi.createLocation(
                Configuration.getInstance().getToken().getIdTokenWithPrefix(),
                uid,
                locationDTO
        );
        Logger.d("UserApiWrapper", "sendLocation. url = " + call.request().url());
        call.enqueue(callback);
    }

    public void sendHeartBeat(final Long uid, final HeartbeatDTO heartbeatDTO, final Callback callback){
        // A single heartbeat is wrapped in a one-item list so the batch endpoint createHeartbeats
        // also serves single sends; sendHeartBeats below passes a caller-built list as is.
        HeartbeatListReq req = new HeartbeatListReq();
        req.addHeartbeatsItem(heartbeatDTO);
        Call call = mUserApi.createHeartbeats(
                Configuration.getInstance().getToken().getIdTokenWithPrefix(),
                uid,
                req
        );
        Logger.d("UserApiWrapper", "createHeartbeats. url = " + call.request().url());
        call.enqueue(callback);
    }

    public void sendHeartBeats(final Long uid, final HeartbeatListReq heartbeatListReq, final Callback callback){
        Call call = mUserApi.createHeartbeats(
                Configuration.getInstance().getToken().getIdTokenWithPrefix(),
                uid,
                heartbeatListReq
        );
        Logger.d("UserApiWrapper", "createHeartbeats. url = " + call.request().url());
        call.enqueue(callback);
    }

    public void getUserCentralConfig(final Long uid, final Callback<CentralConfigListResponse> callback) {
        // The domain is fixed to USERAPP, so only that domain's config entries are requested for
        // the user.
        Call call = mUserApi.getAllUserConfigForDomain(
                Configuration.getInstance().getToken().getIdTokenWithPrefix(),
                uid,
                ConfigDomain.USERAPP.toString()
        );

        Logger.d("UserApiWrapper", "central config. url = " + call.request().url());
        call.enqueue(callback);
    }


    /************************************* settings apis ***********************************************/

    public void getAlertsForPatient(long profileId, String fromDate, String toDate, EventStatus eventStatus, final Callback<UserAlertsRes> callback) {

        // eventStatus.toString() is called before any request is built, so a null status throws on
        // the caller's thread and callback is never called.
        Call call = mUserApi.getAlertsForUserId(
                Configuration.getInstance().getToken().getIdTokenWithPrefix(),
                profileId,
                fromDate,
                toDate,
                eventStatus.toString()
        );
        Logger.d("UserApiWrapper", "getAlertsForPatient. url = " + call.request().url());
        call.enqueue(callback);
    }

    public void getSmokingData(long profileId, final Callback<SmokingDataRes> callback) {

        Call call = mUserApi.getSmokingData(
                Configuration.getInstance().getToken().getIdTokenWithPrefix(),
                profileId
        );
        Logger.d("UserApiWrapper", "getSmokingData. url = " + call.request().url());
        call.enqueue(callback);
    }

    public void getSmokingConfig(long profileId, final Callback<SmokeTreatmentConfigUserRes> callback) {

        Call call = mUserApi.getSmokeConfig(
                Configuration.getInstance().getToken().getIdTokenWithPrefix(),
                profileId
        );
        Logger.d("UserApiWrapper", "getSmokeConfig. url = " + call.request().url());
        call.enqueue(callback);
    }

    public void updateSmokingConfig(long profileId, SmokeTreatmentConfigUserRes config, final Callback<SmokeTreatmentConfigUserRes> callback) {
        // The response object is turned into a request by copying these seven fields one by one;
        // any other field of config is not sent, so a field added to both types must also be
        // copied here.
        SmokeTreatmentConfigUserReq req = new SmokeTreatmentConfigUserReq();
        req.setAlertAfterCigaretteNo(config.getAlertAfterCigaretteNo());
        req.setAverageCigarettesPerDay(config.getAverageCigarettesPerDay());
        req.setDailyGoal(config.getDailyGoal());
        req.setMuteDailyTip(config.isMuteDailyTip());
        req.setMuteSmokeNotification(config.isMuteSmokeNotification());
        req.setPriceOfTwentyCig(config.getPriceOfTwentyCig());
        req.setHand(config.getHand());

        Call call = mUserApi.createOrUpdateSmokeConfig(
                Configuration.getInstance().getToken().getIdTokenWithPrefix(),
                profileId,
                req
        );
        Logger.d("UserApiWrapper", "createOrUpdateSmokeConfig. url = " + call.request().url());
        call.enqueue(callback);
    }

    public void updateAppLang(long profileId, LangCode langCode, boolean updateNotificationLang, final Callback<Void> callback) {

        SafeUpdateLangReq req = new SafeUpdateLangReq();
        req.setAppLang(langCode);
        // When updateNotificationLang is false, notificationLang is not set on the request and
        // only the app language is given.
        if (updateNotificationLang) {
            req.setNotificationLang(langCode);
        }

        Call call = mUserApi.updateLang(
                Configuration.getInstance().getToken().getIdTokenWithPrefix(),
                profileId,
                req
        );
        Logger.d("UserApiWrapper", "updateAppLang. url = " + call.request().url());
        call.enqueue(callback);
    }

    public void updateNotificationLang(long profileId, LangCode langCode, final Callback<Void> callback) {

        SafeUpdateLangReq req = new SafeUpdateLangReq();
        // Only the notification language is set; appLang is not set on the request.
        req.setNotificationLang(langCode);

        Call call = mUserApi.updateLang(
                Configuration.getInstance().getToken().getIdTokenWithPrefix(),
                profileId,
                req
        );
        Logger.d("UserApiWrapper", "updateAppLang. url = " + call.request().url());
        call.enqueue(callback);
    }


    /************************************* params apis ***********************************************/

    public void sendWeightScale(long profileId, WeightReq obj, final Callback<Void> callback) {
        // The WeightReq is sent as given; the empty-bodied response is typed Void.
        Call call = mUserApi.addUserWeight(
                Configuration.getInstance().getToken().getIdTokenWithPrefix(),
                profileId,
                obj
        );
        Logger.d("UserApiWrapper", "addUserWeight. url = " + call.request().url());
        call.enqueue(callback);
    }

    public void sendThirdPartyMeasurement(long profileId, MeasurementReq obj, final Callback<Void> callback) {
        // Sends a MeasurementReq body; sendThirdPartyUserMeasurement uses the same
        // addUserMeasurement name with a UserMeasurement body.
        Call call = mUserApi.addUserMeasurement(
                Configuration.getInstance().getToken().getIdTokenWithPrefix(),
                profileId,
                obj
        );
        Logger.d("UserApiWrapper", "addUserMeasurement. url = " + call.request().url());
        call.enqueue(callback);
    }

    public void sendThirdPartyUserMeasurement(long profileId, UserMeasurement obj, final Callback<Void> callback) {
        // Calling obj.toString() here means a null obj throws on the caller's thread before any
        // call is built.
        Timber.i("UserApiWrapper sendThirdPartyUserMeasurement %s", obj.toString());
        Call call = mUserApi.addUserMeasurement(
                Configuration.getInstance().getToken().getIdTokenWithPrefix(),
                profileId,
                obj
        );
        Logger.d("UserApiWrapper", "sendThirdPartyUserMeasurement addUserMeasurement. url = " + call.request().url());
        call.enqueue(callback);
    }

    public void sendBloodPressure(long profileId, BloodPressureReq obj, final Callback<Void> callback) {
        // Blood pressure goes to its own addUserBloodPressure endpoint rather than
        // addUserMeasurement.
        Call call = mUserApi.addUserBloodPressure(
                Configuration.getInstance().getToken().getIdTokenWithPrefix(),
                profileId,
                obj
        );
        Logger.d("UserApiWrapper", "addUserBloodPressure. url = " + call.request().url());
        call.enqueue(callback);
    }


}
