/*
 * Sends session-related REST requests for a user id, each queued as a task on the executor
 * inherited from NetworkParams. Each task builds a Retrofit call through the shared SessionApi
 * proxy, attaches the prefixed ID token read from the Configuration singleton at run time, logs
 * the URL and enqueues the call so the caller's Callback gets the outcome asynchronously.
 * postManualMedicationSession builds its own DTO from configuration and the given time, while the
 * other create and update methods send the caller's object as given. createDataFromZip uploads a
 * file as multipart form data and can report failure at once without sending anything.
 */
package com.ixrevo.network.wrappers;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixrevo.MyApp;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.extensions.DateExtensionsKt;
import com.ixrevo.network.NetworkParams;
import com.ixrevo.services.api.SessionApi;
import com.ixrevo.services.model.MedicationTakenSessionDTO;
import com.ixrevo.services.model.SessionDTO;
import com.ixrevo.services.model.SessionHistoryRes;
import com.ixrevo.services.model.StatisticsListRes;
import com.ixrevo.services.model.TimeUnit;
import com.ixrevo.services.model.UpdateSessionDTO;

import java.io.File;
import java.util.Date;
import java.util.concurrent.ExecutorService;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;

import ixrevo.com.comutils.extensions.ExtensionsKt;
import ixrevo.com.comutils.logger.Logger;

import timber.log.Timber;

public class SessionApiWrapper extends NetworkParams {

	private final String TAG = "SessionApiWrapper";

	/**
	 * Proxy built once in the constructor and then used from executor threads by every method.
	 */
	private SessionApi mSessionApi;

	public SessionApiWrapper(ExecutorService executorService, String rootUrl) {
		super(executorService, rootUrl);
		// retrofit comes from NetworkParams, so the super constructor must set it up before this
		// line runs.
		mSessionApi = retrofit.create(SessionApi.class);
	}

	/**
	 * Create a session as initiated by the PHONE (manual user/patient action)
	 */
	public void postManualMedicationSession(final Long uid, Date detectedAt,
										final Callback callback)
	{
		// The DTO is built inside the task, so configuration values and the receivedByPhoneAt
		// stamp are read when the executor runs it, not when this method is called.
		Runnable r = new Runnable() {
			@Override
			public void run() {
				MedicationTakenSessionDTO medicationTakenSessionDTO = new MedicationTakenSessionDTO();

				medicationTakenSessionDTO.setAppVersion("5.8.5");
				medicationTakenSessionDTO.setConfigurationName(Configuration.getInstance().getCfgConfig().getCfgName());
				medicationTakenSessionDTO.deviceType("mobile");
				// detectedAt is sent twice, and only the boolean passed to toIso8601UTCDateStr
				// differs between the detectedAt and detectedAtUtc fields.
				medicationTakenSessionDTO.setDetectedAt(DateExtensionsKt.toIso8601UTCDateStr(detectedAt, false));
				medicationTakenSessionDTO.setDetectedAtUtc(DateExtensionsKt.toIso8601UTCDateStr(detectedAt, true));
				medicationTakenSessionDTO.setTimezone(ExtensionsKt.getTimeZone());
				medicationTakenSessionDTO.setInitiatorId(Configuration.getInstance().getUserConfig().getUserId());
				// Stamped with the task's run time, so it can trail detectedAt when the executor
				// is busy.
				medicationTakenSessionDTO.setReceivedByPhoneAt(DateExtensionsKt.toIso8601UTCDateStr(new Date(), false));
				Timber.i("createSession %s", medicationTakenSessionDTO);

				Call call = mSessionApi.createSessionForMedicationTaken(
						Configuration.getInstance().getToken().getIdTokenWithPrefix(),
						uid,
						medicationTakenSessionDTO
				);
				Logger.d(TAG, "createSession. url = " + call.request().url());
				// enqueue returns at once; the response or failure reaches callback later.
				call.enqueue(callback);
			}
		};

		mExecutor.execute(r);
	}

	/**
	 * Create a session stamped with the band time
	 */
	public void createSession(final Long uid, final SessionDTO sessionDTO, final Callback callback){
		// The caller supplies the whole SessionDTO, which is sent unchanged apart from the token
		// and uid.
		Runnable r = new Runnable() {
			@Override
			public void run() {
				Timber.i("SessionApiWrapper createSession %s", sessionDTO);
				Call call = mSessionApi.createSessionWithBandTimeStamp(
						Configuration.getInstance().getToken().getIdTokenWithPrefix(),
						uid,
						sessionDTO
				);
				Logger.d(TAG, "createSession. url = " + call.request().url());
				call.enqueue(callback);
			}
		};

		mExecutor.execute(r);
	}

	public void updateSession(final Long uid, final UpdateSessionDTO updateSessionDTO, final Callback callback){
		Runnable r = new Runnable() {
			@Override
			public void run() {
				Call call = mSessionApi.updateSession(
						Configuration.getInstance().getToken().getIdTokenWithPrefix(),
						uid,
						updateSessionDTO
				);
				Logger.d(TAG, "createSession. url = " + call.request().url());
				call.enqueue(callback);
			}
		};

		mExecutor.execute(r);
	}

	public void createDataFromZip(final Long uid, final File file, final String id, final long bandTime, final String sessionType, final Callback callback){
		Runnable r = new Runnable() {
			@Override
			public void run() {
				// An OkHttp file body reads the file while the request is written, so the file
				// must still exist until the upload has gone out.
				RequestBody requestFile =
						RequestBody.create(MediaType.parse("multipart/data"), file);

				// MultipartBody.Part is used to send also the actual data name
				MultipartBody.Part body =
						MultipartBody.Part.createFormData("file", file.getName(), requestFile);

				Timber.i("SessionApiWrapper %s", bandTime);
				Call call = mSessionApi.createSessionFromZipWithBandTimeStamp(
						Configuration.getInstance().getToken().getIdTokenWithPrefix(),
						uid,
						bandTime,
						body,
						sessionType
				);

				Logger.d(TAG, "createDataFromZip. url = " + call.request().url());

				// Preferences are read on the executor thread, each time the task runs.
				SharedPreferences prefs = MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE);
				String sessionFromError = prefs.getString("sessionUUID", "");

				// The upload goes out when id is non-null or a stored sessionUUID is non-empty;
				// with id null and no stored UUID, onFailure is called directly on the executor
				// thread with a "no id" exception, and the built call is never enqueued.
				if (id == null && sessionFromError.equals("")){
					callback.onFailure(call, new Exception("no id"));
				} else {

					call.enqueue(callback);

				}
			}
		};

		mExecutor.execute(r);
	}


	public void getEventsHistory(final Long uid, final String fromDate, final String toDate, final Callback<SessionHistoryRes> callback) {
		Runnable r = new Runnable() {
			@Override
			public void run() {
				// fromDate and toDate are passed through as given, with no formatting or checking
				// here.
				Call<SessionHistoryRes> call = mSessionApi.getSessionHistory(
						Configuration.getInstance().getToken().getIdTokenWithPrefix(),
						uid,
						fromDate,
						toDate
				);
				Logger.d(TAG, "getEventsHistory. url = " + call.request().url());
				call.enqueue(callback);
			}
		};

		mExecutor.execute(r);
	}

	public void getStepsHistory(final Long uid, final String fromDate, final String toDate, final TimeUnit timeUnit, final Callback<StatisticsListRes> callback) {
		Runnable r = new Runnable() {
			@Override
			public void run() {
				Call<StatisticsListRes> call = mSessionApi.getUserStepsStat(
						Configuration.getInstance().getToken().getIdTokenWithPrefix(),
						uid,
						fromDate,
						toDate,
						timeUnit.toString()
				);
				Logger.d(TAG, "getStepsHistory. url = " + call.request().url());
				call.enqueue(callback);
			}
		};

		mExecutor.execute(r);
	}

}
