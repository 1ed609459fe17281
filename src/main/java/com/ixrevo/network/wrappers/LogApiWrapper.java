/*
 * Uploads a log file as a multipart request. The work is handed to the executor inherited from
 * NetworkParams, so the caller's thread only submits a task. The task builds the file part,
 * creates a LogApi proxy and enqueues the upload, then reports the outcome through the
 * SendLogsManager.ILogInterface listener.
 */
package com.ixrevo.network.wrappers;

import com.ixrevo.configuration.Configuration;
import com.ixrevo.managers.SendLogsManager;
import com.ixrevo.network.NetworkParams;
import com.ixrevo.services.api.LogApi;

import java.io.File;
import java.util.concurrent.ExecutorService;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ixrevo.com.comutils.logger.Logger;

/**
 * A Wrapper for a Retrofit2 calls
 */
public class LogApiWrapper extends NetworkParams {

    private final String TAG = "LogApiWrapper";

    public LogApiWrapper(ExecutorService executor, String baseUrl) {
        super(executor, baseUrl);
    }

    /**
     * Returns at once, and the listener hears back later. The file is wrapped, not read, when the
     * body is created, so it must stay readable until the upload body has been written.
     */
    public void sendLogFile(final Long userId, final File file, final SendLogsManager.ILogInterface listener, final Long number) {

        final Runnable sendLog = new Runnable() {
            @Override
            public void run() {
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part multiPart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

                LogApi logApi = retrofit.create(LogApi.class);
                Call<Void> call = logApi.handleLogFilePhoneUpload(Configuration.getInstance().getToken().getIdTokenWithPrefix(), userId, number, multiPart);
                Logger.d(TAG, "sendLogFile. url = "+call.request().url());
                call.enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        // Every HTTP response arrives here, including error status codes, so the
                        // listener must inspect the Response itself; only transport failures reach
                        // onFailure.
                        listener.onLogFileSent(response);
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        listener.onLogFileSentFailed();
                    }
                });
            }
        };
        mExecutor.execute(sendLog);
    }

    public void sendWearLogFile(final Long userId, final File file, final SendLogsManager.IWearLogInterface listener) {
    }
}
