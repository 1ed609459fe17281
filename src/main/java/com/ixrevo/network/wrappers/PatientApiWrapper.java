/*
 * Issues patient-side requests for emergencies, safe locations, alerts, statistics, device pairing
 * and account deletion through a PatientApi proxy created once in the constructor. Methods take
 * one of two paths. Most build the Call on the caller's thread and enqueue it at once. The getters
 * from getPatientLiquidsStats through getPatientSmokingStats instead wrap the same steps in a
 * Runnable passed to the inherited executor, so the token lookup and Call creation happen on that
 * executor's thread. On both paths the prefixed id token is read from Configuration when the Call
 * is built, the URL is logged, and the result goes only to the given callback.
 */
package com.ixrevo.network.wrappers;

import com.ixrevo.configuration.Configuration;
import com.ixrevo.network.NetworkParams;
import com.ixrevo.services.api.PatientApi;
import com.ixrevo.services.model.AlertUpdateListReq;
import com.ixrevo.services.model.AlertUpdateReq;
import com.ixrevo.services.model.AppHomePageStructRes;
import com.ixrevo.services.model.BandDeviceInfoUnpairReq;
import com.ixrevo.services.model.BandDeviceInfoUpdateReq;
import com.ixrevo.services.model.DrinkStatisticsListRes;
import com.ixrevo.services.model.EmergencyEventListRes;
import com.ixrevo.services.model.EmergencyResolution;
import com.ixrevo.services.model.EventStatus;
import com.ixrevo.services.model.MeasurementStatisticsListRes;
import com.ixrevo.services.model.MeasurementTypeReq;
import com.ixrevo.services.model.MedicationStatisticsListRes;
import com.ixrevo.services.model.SafeLocationListDTO;
import com.ixrevo.services.model.SleepStatisticsListRes;
import com.ixrevo.services.model.StatisticsListRes;
import com.ixrevo.services.model.ThirdPartyDeviceInfoUnpairReq;
import com.ixrevo.services.model.ThirdPartyDeviceInfoUpdateReq;
import com.ixrevo.services.model.UserAlertsRes;

import java.util.concurrent.ExecutorService;

import retrofit2.Call;
import retrofit2.Callback;

import ixrevo.com.comutils.logger.Logger;

/**
 * A Wrapper for a Retrofit2 calls
 */
public class PatientApiWrapper extends NetworkParams {

    public static final String TAG = "PatientApiWrapper";

    /**
     * Shared by every method, including the Runnables run on the executor thread; it is assigned
     * only in the constructor.
     */
    private PatientApi mPatientApi;

    public PatientApiWrapper(ExecutorService executor, String baseUrl) {
        super(executor, baseUrl);
        mPatientApi = retrofit.create(PatientApi.class);
    }

    /**
     * Cancels with both resolution fields set to empty strings. The body goes to the same endpoint
     * that cancelEmergencyWithResolution uses.
     */
    public void cancelEmergency(final Long patientId, final long emergencyId, Callback callback) {
        EmergencyResolution emergencyResolution = new EmergencyResolution();
        emergencyResolution.setResolutionReason("");
        emergencyResolution.setComment("");
        Call call = mPatientApi.cancelEmergencyWithResolution(Configuration.getInstance().getToken().getIdTokenWithPrefix(), patientId, emergencyId, emergencyResolution);
        Logger.d(TAG, "cancelEmergency url = "+call.request().url());
        call.enqueue(callback);
    }

    /**
     * Uses the same active-emergency endpoint and arguments as getPatientActiveEmergency, so both
     * methods yield the same EmergencyEventListRes for a patient.
     */
    public void getLocationUpdate(final Long patientId, Callback<EmergencyEventListRes> callback) {
        Call<EmergencyEventListRes> call = mPatientApi.getPatientActiveEmergency(Configuration.getInstance().getToken().getIdTokenWithPrefix(), patientId);
        Logger.d(TAG, "getLocationUpdate url = "+call.request().url());
        call.enqueue(callback);
    }

    public void getSafeLocations(final Long patientId, Callback<SafeLocationListDTO> callback) {
        Call<SafeLocationListDTO> call = mPatientApi.getPatientSafeLocations(Configuration.getInstance().getToken().getIdTokenWithPrefix(), patientId);
        Logger.d(TAG, "getSafeLocations url = "+call.request().url());
        call.enqueue(callback);
    }

    /**
     * Caller-thread variant of getPatientStepsStat: it uses the same endpoint and the same null
     * last argument, but the Call is built without going through the executor.
     */
    public void getPatientSteps(final Long userId, String from, String to, Callback<StatisticsListRes> callback) {
        Call<StatisticsListRes> call = mPatientApi.getPatientStepsStat(Configuration.getInstance().getToken().getIdTokenWithPrefix(), userId, from, to, null);
        Logger.d(TAG, "getPatientSteps url = "+call.request().url());
        call.enqueue(callback);
    }

    public void ackPushNotification(final Long patientId, long alertId, Callback callback) {
        AlertUpdateListReq updateReq = new AlertUpdateListReq();
        // Each request carries one alert: a single item with status ACKNOWLEDGED and the given
        // delivery-result id is added to the list. For example, alertId 42 yields a list of one
        // entry with delivery-result id 42.
        AlertUpdateReq alertUpdateReq = new AlertUpdateReq().alertMessageStatus(EventStatus.ACKNOWLEDGED);
        alertUpdateReq.setAlertDeliveryResultId(alertId);
        updateReq.addUpdateAlertsItem(alertUpdateReq);
        Call call = mPatientApi.updateAlert(Configuration.getInstance().getToken().getIdTokenWithPrefix(), patientId, updateReq);
        Logger.d(TAG, "ackPushNotification url = "+call.request().url());
        call.enqueue(callback);
    }

    /**
     * Unlike cancelEmergency, only the reason is set; the comment field keeps whatever value a new
     * EmergencyResolution starts with, not an empty string.
     */
    public void cancelEmergencyWithResolution(final Long patientId, final long emergencyId, String resolutionReason, Callback callback) {
        EmergencyResolution emergencyResolution = new EmergencyResolution();
        emergencyResolution.setResolutionReason(resolutionReason);
        Call call = mPatientApi.cancelEmergencyWithResolution(Configuration.getInstance().getToken().getIdTokenWithPrefix(), patientId, emergencyId, emergencyResolution);
        Logger.d(TAG, "cancelEmergency url = "+call.request().url());
        call.enqueue(callback);
    }

    public void getPatientActiveEmergency(final Long patientId, Callback<EmergencyEventListRes> callback) {
        Call<EmergencyEventListRes> call = mPatientApi.getPatientActiveEmergency(Configuration.getInstance().getToken().getIdTokenWithPrefix(), patientId);
        Logger.d(TAG, "getPatientActiveEmergency url = "+call.request().url());
        call.enqueue(callback);
    }

    /**
     * Returns immediately. The token is read and the Call built later, when the executor runs the
     * Runnable, so a token refreshed in between is the one sent. The parameters are final because
     * the anonymous Runnable captures them.
     */
    public void getPatientLiquidsStats(final Long patientId, final String from, final String to, final Callback<DrinkStatisticsListRes> callback) {
        Runnable getPatientStats = new Runnable() {
            @Override
            public void run() {
                Call<DrinkStatisticsListRes> call = mPatientApi.getPatientLiquidsStat(Configuration.getInstance().getToken().getIdTokenWithPrefix(), patientId, from, to);
                Logger.d(TAG, "getEventsHistory. url = " + call.request().url());
                call.enqueue(callback);
            }
        };
        mExecutor.execute(getPatientStats);
    }

    /**
     * Takes the same executor path as getPatientLiquidsStats, against the valid-medication
     * statistics endpoint with the same patient and from-to range.
     */
    public void getPatientValidMedicationStat(final Long patientId, final String from, final String to, final Callback<MedicationStatisticsListRes> callback) {
        Runnable getPatientStats = new Runnable() {
            @Override
            public void run() {
                Call<MedicationStatisticsListRes> call = mPatientApi.getPatientValidMedicationStat(Configuration.getInstance().getToken().getIdTokenWithPrefix(), patientId, from, to);
                Logger.d(TAG, "getPatientValidMedicationStat. url = " + call.request().url());
                call.enqueue(callback);
            }
        };
        mExecutor.execute(getPatientStats);
    }

    /**
     * Executor path for the medication statistics endpoint. It returns StatisticsListRes, while
     * getPatientValidMedicationStat returns MedicationStatisticsListRes.
     */
    public void getPatientMedicationStats(final Long patientId, final String from, final String to, final Callback<StatisticsListRes> callback) {
        Runnable getPatientStats = new Runnable() {
            @Override
            public void run() {
                Call<StatisticsListRes> call = mPatientApi.getPatientMedicationStat(Configuration.getInstance().getToken().getIdTokenWithPrefix(), patientId, from, to);
                Logger.d(TAG, "getEventsHistory. url = " + call.request().url());
                call.enqueue(callback);
            }
        };
        mExecutor.execute(getPatientStats);
    }

    /**
     * Uses the same endpoint and null last argument as getPatientSteps; the only difference is
     * that the Call is built and enqueued from the executor thread.
     */
    public void getPatientStepsStat(final Long patientId, final String from, final String to, final Callback<StatisticsListRes> callback) {
        Runnable getPatientStepStat = new Runnable() {
            @Override
            public void run() {
                Call<StatisticsListRes> call = mPatientApi.getPatientStepsStat(Configuration.getInstance().getToken().getIdTokenWithPrefix(), patientId, from, to, null);
                Logger.d(TAG, "getPatientStepsStat. url = " + call.request().url());
                call.enqueue(callback);
            }
        };
        mExecutor.execute(getPatientStepStat);
    }

    public void getThirdPartyStats(final Long patientId, final String from, final String to, final MeasurementTypeReq type, final Callback<MeasurementStatisticsListRes> callback) {
        Runnable getMeasurementByTypeStat = new Runnable() {
            @Override
            public void run() {
                // The MeasurementTypeReq is passed unchanged as the last argument, alongside the
                // patient id and the from-to range.
                Call<MeasurementStatisticsListRes> call = mPatientApi.getPatientMeasurementByTypeStat(Configuration.getInstance().getToken().getIdTokenWithPrefix(), patientId, from, to, type);
                Logger.d(TAG, "getPatientMeasurementByTypeStat. url = " + call.request().url());
                call.enqueue(callback);
            }
        };
        mExecutor.execute(getMeasurementByTypeStat);
    }

    /**
     * Get sleep statistics, from - to
     */
    public void getSleepStat(final Long patientId, final String from, final String to, final Callback<SleepStatisticsListRes> callback) {

        Runnable sleep = new Runnable() {
            @Override
            public void run() {
                Call<SleepStatisticsListRes> call = mPatientApi.getSleepStat(Configuration.getInstance().getToken().getIdTokenWithPrefix(), patientId, from, to);
                Logger.d(TAG, "getSleepStat. url = " + call.request().url());
                call.enqueue(callback);
            }
        };

        // execute may throw RejectedExecutionException to the caller, for example once the
        // executor is shut down. In that case the Runnable never runs and the callback is never
        // invoked.
        mExecutor.execute(sleep);
    }

    /**
     * Takes no date range; only the patient id and the token go into the home-page structure
     * request.
     */
    public void getStatisticsData(final Long patientId, final Callback<AppHomePageStructRes> callback) {

        Runnable statisticsData = new Runnable() {
            @Override
            public void run() {
                Call<AppHomePageStructRes> call = mPatientApi.getStatisticsData(Configuration.getInstance().getToken().getIdTokenWithPrefix(), patientId);
                Logger.d(TAG, "getStatisticsData. url = " + call.request().url());
                call.enqueue(callback);
            }
        };

        mExecutor.execute(statisticsData);
    }

    /**
     * Get patient's smoking statistics, from - to
     */
    public void getPatientSmokingStats(final Long userId,  final String from, final String to, final Callback<StatisticsListRes> callback) {
        Runnable smokingStats = new Runnable() {
            @Override
            public void run() {
                // from and to are passed as given, with no parsing or ordering check here.
                Call<StatisticsListRes> call = mPatientApi.getPatientSmokingStat(Configuration.getInstance().getToken().getIdTokenWithPrefix(), userId, from, to);
                Logger.d(TAG, "getPatientSmokingStats. url = " + call.request().url());
                call.enqueue(callback);
            }
        };

        mExecutor.execute(smokingStats);
    }

    /**
     * Marks one alert READ and attaches the caller's status string as its response metadata.
     * ackPushNotification, by contrast, sets ACKNOWLEDGED and no metadata; both go to updateAlert.
     */
    public void updatePushNotification(final Long patientId, long alertId, String status, final Callback callback) {
        Logger.d(TAG,"updatePushNotification");
        AlertUpdateListReq updateReq = new AlertUpdateListReq();
        AlertUpdateReq alertUpdateReq = new AlertUpdateReq().alertMessageStatus(EventStatus.READ);
        alertUpdateReq.setAlertDeliveryResultId(alertId);
        alertUpdateReq.setResponseMetadata(status);
        updateReq.addUpdateAlertsItem(alertUpdateReq);
        Call call = mPatientApi.updateAlert(Configuration.getInstance().getToken().getIdTokenWithPrefix(), patientId, updateReq);
        Logger.d(TAG, "updatePushNotification url = "+call.request().url());
        call.enqueue(callback);
    }

    /**
     * Sends the patient deletion request with no body; the outcome is reported only through the
     * callback.
     */
    public void deleteUser(final Long patientId, Callback callback) {
        Call call = mPatientApi.deletePatient(Configuration.getInstance().getToken().getIdTokenWithPrefix(), patientId);
        Logger.d(TAG, "deleteUser url = "+call.request().url());
        call.enqueue(callback);
    }

    /**
     * The band and third-party pairing methods pass the caller's request object on unchanged as
     * the body, so any needed fields must be filled in before calling.
     */
    public void unpairBand(final Long patientId, BandDeviceInfoUnpairReq unpairReq, Callback callback) {
        Call call = mPatientApi.unpairBand(Configuration.getInstance().getToken().getIdTokenWithPrefix(), patientId, unpairReq);
        Logger.d(TAG, "deleteUser url = "+call.request().url());
        call.enqueue(callback);
    }

    public void pairBand(final Long patientId, BandDeviceInfoUpdateReq updateReq, Callback callback) {
        Call call = mPatientApi.pairBand(Configuration.getInstance().getToken().getIdTokenWithPrefix(), patientId, updateReq);
        Logger.d(TAG, "deleteUser url = "+call.request().url());
        call.enqueue(callback);
    }

    /**
     * Third-party devices use their own endpoint and request types, separate from the band
     * methods.
     */
    public void pairThirdPartyDevice(final Long patientId, ThirdPartyDeviceInfoUpdateReq updateReq, Callback callback) {
        Call call = mPatientApi.pairThirdPartyDevice(Configuration.getInstance().getToken().getIdTokenWithPrefix(), patientId, updateReq);
        Logger.d(TAG, "pairThirdPartyDevice url = "+call.request().url());
        call.enqueue(callback);
    }

    public void unpairThirdPartyDevice(final Long patientId, ThirdPartyDeviceInfoUnpairReq unpairReq, Callback callback) {
        Call call = mPatientApi.unpairThirdPartyDevice(Configuration.getInstance().getToken().getIdTokenWithPrefix(), patientId, unpairReq);
        Logger.d(TAG, "unpairThirdPartyDevice url = "+call.request().url());
        call.enqueue(callback);
    }

    public void getAlertsForPatient(long userId,String from, String to, Callback<UserAlertsRes> callback) {
        // Passes null and false as the last two arguments, so those options are the same for every
        // caller of this method.
        Call call = mPatientApi.getAlertsForPatientId(Configuration.getInstance().getToken().getIdTokenWithPrefix(),userId, from, to, null, false);
        Logger.d(TAG, "deleteUser url = " + call.request().url());
        call.enqueue(callback);
    }
}
