/*
 * Queues outgoing network messages in a local message database and drives their delivery, while
 * subclasses supply startSendingIfNeeded and sendNext. Public entry points turn location,
 * band-info and token data into JSON SmallNetworkMessages, insert them on a shared thread pool,
 * and then start the sender while holding this object's lock. Result handlers run on the same
 * pool. A success deletes the message and any file, then moves on. A network failure reschedules
 * the message, notifies and clears the listener, and schedules a WorkManager job that waits for
 * connectivity. Login and refresh responses write tokens into Configuration, and too many failed
 * logins unregister the user.
 */
package com.ixrevo.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.gson.Gson;
import com.ixrevo.MyApp;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.data.WearableEvent;
import com.ixrevo.dialogs.NoInternetDialog;
import com.ixrevo.flavorMethods.SBNetworkSenderBaseKt;
import com.ixrevo.managers.LocalDbManager;
import com.ixrevo.managers.RegistrationManager;
import com.ixrevo.network.worker.NetworkSchedulerListenableWorker;
import com.ixrevo.services.model.BandDeviceInfoUpdateReq;
import com.ixrevo.services.model.LocationDTO;
import com.ixrevo.services.model.LoginDTO;
import com.ixrevo.services.model.LoginTokenResponseDTO;
import com.ixrevo.services.model.RefreshTokenDTO;
import com.ixrevo.services.model.RestfulError;
import com.ixrevo.watcher.R;

import java.io.File;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ixrevo.com.comutils.bluetooth.database.MessagesDBHelper;
import ixrevo.com.comutils.bluetooth.model.CommunicationType;
import ixrevo.com.comutils.bluetooth.model.Message;
import ixrevo.com.comutils.bluetooth.model.MessagePriority;
import ixrevo.com.comutils.bluetooth.model.SmallNetworkMessage;
import ixrevo.com.comutils.logger.Logger;

import timber.log.Timber;

public abstract class NetworkSenderBase {


    /**
     * Default cap returned by getMaxLoginAttempts; loginToken unregisters the user once a
     * message's attempt count goes past it.
     */
    public static final int LOGIN_ATTEMPTS = 30;

    /**
     * Target names stored on queued messages; addUnique and addIfNotExists key on them, and
     * hasSecretContent checks LOGIN_TOKEN and REFRESH_TOKEN.
     */
    public static final String SEND_LOCATION = "send_location";
    public static final String SEND_BAND_UPDATE = "band_update";
    public static final String REFRESH_TOKEN = "refresh_token";
    public static final String LOGIN_TOKEN = "login_token";
    public static final String LOGIN_BROADCAST = "login_broadcast";
    public static final String LOGIN_BROADCAST_STATUS = "login_broadcast_status";

    public static final String ERROR_ALREADY_FINISHED = "EX009";
    public static final String ERROR_ENTITY_NOT_FOUND_EXCEPTION = "EX013";
    public static final String ERROR_USER_NOT_FOUND_EXCEPTION = "EX016";
    public static final String ERROR_AUTHENTICATION_EXCEPTION = "EX017";
    public static final String ERROR_ACCESS_DENIED_EXCEPTION = "EX018";
    public static final String ERROR_COGNITO_SIGNUP_EXCEPTION = "EX019";
    public static final String ERROR_COGNITO_AUTHENTICATION_EXCEPTION = "EX020";
    public static final String ERROR_COGNITO_ACCESS_CODE_VERIFICATION_EXCEPTION = "EX021";
    public static final String ERROR_INVALID_COGNITO_TOKEN_EXCEPTION = "EX022";
    public static final String ERROR_TOKEN_EXPIRED_EXCEPTION = "EX035";
    public static final String ERROR_NOT_WHITELISTED_EXCEPTION = "EX063";
    public static final String ERROR_USER_ENTITY_ID_NOT_FOUND = "EX065";

    private static final String TAG = "NetworkSender";

    /**
     * Receives a network-failure callback; onSentFailedByNetwork clears it after one notification,
     * so a caller must register again to hear about later failures.
     */
    protected INetworkRequestListener mListener;

    protected WorkManager workManager;
    protected OneTimeWorkRequest workRequest;
    /**
     * Sending flag that the subclass's start and send logic can read; in this class it is only
     * ever cleared, on network failure or through the two release methods.
     */
    protected Boolean isSending = false;

    /**
     * Fixed pool with one thread per available processor, so on a 4-core device up to four queued
     * jobs and result handlers can run at the same time.
     */
    public ExecutorService mThreadExecutor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
    private static NetworkSender instance;

    private static final int ERROR_STATUS_UNAUTHORIZED = 401;

    /**
     * Counts a network that is still connecting as connected, and returns false when there is no
     * active network at all.
     */
    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) MyApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    protected void showNoInternetDialog(final Context context){
        Timber.i(TAG + " showNoInternetDialog");
        // Assumes the application context is MyApp; when it reports no current activity, no dialog
        // is shown.
        AppCompatActivity appCompatActivity = (AppCompatActivity) ((MyApp) context.getApplicationContext()).getCurrentActivity();


        if(appCompatActivity != null){
            appCompatActivity.runOnUiThread(() -> {
                FragmentManager fm = appCompatActivity.getSupportFragmentManager();

                // Checking the tag first keeps repeated failures from stacking several copies of
                // the dialog, and showNow commits at once so a second UI-thread call will find the
                // first.
                if(fm.findFragmentByTag("NoInternetDialog")==null) {
                    //You can use FragmentManager or FragmentTransaction to handle Fragments and DialogFragments
                    NoInternetDialog.Companion.getInstance(R.string.not_internet_connection)
                            .showNow(fm, "NoInternetDialog");
                }
            });
        }
    }

    public String getTag () {
        // Adds the current thread name so logs show which pool thread handled a message.
        return TAG + " , " + Thread.currentThread().getName();
    }

    public void resetSendingStatus() {
        isSending = false;
    }

    /**
     * The insert result is only logged; startSendingIfNeeded runs even when the insert failed, so
     * anything already queued still gets sent.
     */
    protected void addAndStartSending(final Context context, final Message message) {
        mThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger.d(getTag(),"addAndStartSending. Trying to add message to DB. " + String.valueOf(message));
                boolean isMessageSaved = addMessage(message, context);
                Logger.d(getTag(), "addAndStartSending. add message result (is message added ) = " + isMessageSaved + " , isSending = " + isSending);
                // Holding this object's monitor serialises the start check with the other add
                // paths and with the synchronized hasNext.
                synchronized (NetworkSenderBase.this) {
                    startSendingIfNeeded(context);
                }
            }
        });
    }

    /**
     * After a successful insert, finds the wearable event whose band timestamp equals localId and
     * stores the message id on it, linking the event to its queued upload; if no event matches,
     * only a log line is written.
     */
    protected void addAndStartSendingAndStoreLocalId(final Context context, final Message message, final long localId) {
        mThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger.d(getTag(),"addAndStartSending. Trying to add message to DB. " + String.valueOf(message));
                boolean isMessageSaved = addMessage(message, context);
                Logger.d(getTag(), "addAndStartSending. add message result (is message added ) = " + isMessageSaved + " , isSending = " + isSending);
                if (isMessageSaved) {
                    WearableEvent we = LocalDbManager.getInstance().getByBandTimeStamp(localId);
                    if (we != null) {
                        Logger.d(getTag(), "adding message id to event local db");
                        we.setNetworkSenderid(message.getId());
                        LocalDbManager.getInstance().update(we);
                    } else {
                        Logger.d(getTag(), "No event to add message id on local db");
                    }
                }

                synchronized (NetworkSenderBase.this) {
                    startSendingIfNeeded(context);
                }
            }
        });
    }

    /**
     * Works like addAndStartSending, but through addUnique, so any older message with the same
     * target is replaced.
     */
    protected void addUniqueAndStartSending(final Context context, final Message message) {
        mThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isAdded = addUnique(message, context);
                Logger.d(getTag(),"addUniqueAndStartSending. Trying to add message to DB. Message target : " + message.getTarget() + " isAdded: " + isAdded);
                synchronized (NetworkSenderBase.this) {
                    startSendingIfNeeded(context);
                }
            }
        });
    }

    protected abstract void startSendingIfNeeded(final Context context);

    /**
     * The listener is swapped on the calling thread before the sender starts on the pool, and that
     * start does not take the object's lock the way the add paths do.
     */
    public void registerListenerAndStartSending(final Context context, INetworkRequestListener listener) {
        this.mListener = listener;
        mThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger.d(getTag(),"Got listener and start resending");
                startSendingIfNeeded(context);
            }
        });
    }

    /**
     * Reports whether popMessage returns a message for the NET queue, under this object's lock.
     */
    public synchronized boolean hasNext(Context context) {
        Message message = MessagesDBHelper.getInstance(context).popMessage(CommunicationType.NET);
        return (null != message);
    }

    public void createLogin(final Context context, Function1<Boolean, Void> completionCallback) {
        SBNetworkSenderBaseKt.createLoginFlavor(this, context, completionCallback, false);
    }

    public void createInitialLogin(final Context context, Function1<Boolean, Void> completionCallback) {
        SBNetworkSenderBaseKt.createLoginFlavor(this, context, completionCallback, true);
    }

    public void sendBandInfoUpdate(Context context, BandDeviceInfoUpdateReq bandDeviceInfoUpdateReq) {
        String json = new Gson().toJson(bandDeviceInfoUpdateReq);
        // Queued through addUnique, so only the most recent band update waits in the queue.
        Message message = new SmallNetworkMessage(SEND_BAND_UPDATE, json.getBytes());
        addUniqueAndStartSending(context, message);
    }

    /**
     * Returns null on any failure, including a missing error body or a body that is not valid
     * JSON.
     */
    public RestfulError getRestfulError(Response response) {
        try {
            RestfulError error = new Gson().fromJson(response.errorBody().charStream(), RestfulError.class);
            return error;
        } catch (Exception e) {
            return null;
        }
    }

    protected void loginToken(final Context context, final Message message, Function1<Boolean, Void> completionCallback) {

        int attemptsCount = message.getAttemptsCount();
        Logger.d("send loginToken - Attempt number : " + attemptsCount + " , messageId = " + message.getId());
        // With the default limit of 30, the 31st attempt unregisters the user and returns without
        // sending; the message is neither deleted nor rescheduled here.
        if (attemptsCount > getMaxLoginAttempts()) {
            Logger.d("send loginToken - More than 30 attempts. Throw user to registration screen");
            Logger.i(TAG, "unregisterUser loginToken failed attempts");
            RegistrationManager.INSTANCE.unregisterUser();
            return;
        }

        LoginDTO loginDTO = new Gson().fromJson(new String(message.getContent()), LoginDTO.class);

        NetworkManager.getInstance().getSecurityApiWrapper().sendLogin(loginDTO, new Callback<LoginTokenResponseDTO>() {
            @Override
            public void onResponse(Call<LoginTokenResponseDTO> call, final Response<LoginTokenResponseDTO> response) {
                if (!response.isSuccessful()) {
                    onSendLoginFailedByServer(response, message);
                    return;
                }
                // The three tokens from a successful login replace the stored ones before anything
                // else uses them.
                Configuration.getInstance().getToken().setAccessToken(response.body().getAccessToken());
                Configuration.getInstance().getToken().setIdToken(response.body().getIdToken());
                Configuration.getInstance().getToken().setRefreshToken(response.body().getRefreshToken());
                // Queues a refresh message right after login, so it carries the refresh token that
                // was just saved.
                NetworkSender.getInstance().refreshToken(MyApp.instance);
                MessagesDBHelper db = MessagesDBHelper.getInstance(MyApp.instance);
                // Resets the next-attempt timing for the NET queue, so messages that were held
                // back can be tried promptly now that credentials are valid.
                db.resetNextAttempt(CommunicationType.NET);
                // Deletes the login message and moves on to the next one on the pool.
                onSentSucceed(context, null, message);
            }

            @Override
            public void onFailure(Call<LoginTokenResponseDTO> call, Throwable t) {
                onSentFailedByNetwork(message, t);
            }
        });
    }

    public void refreshToken(final Context context) {
        RefreshTokenDTO refreshTokenDTO = new RefreshTokenDTO();
        refreshTokenDTO.refreshToken(Configuration.getInstance().getToken().getRefreshToken());
        String json = new Gson().toJson(refreshTokenDTO);
        // High-priority unique message, so only one refresh waits in the queue. Its JSON content
        // is not read back by sendRefreshTokenRequest.
        Message message = new SmallNetworkMessage(REFRESH_TOKEN, json.getBytes(), MessagePriority.HIGH, false);
        addUniqueAndStartSending(context, message);
    }

    protected void sendRefreshTokenRequest(final Context context, final Message message) {
        Logger.d("sendRefreshTokenRequest");
        RefreshTokenDTO refreshTokenDTO_item = new RefreshTokenDTO();
        // The token is read from Configuration when the request is sent, not from the queued
        // message, so it uses whatever login or an earlier refresh stored last.
        refreshTokenDTO_item.setRefreshToken(Configuration.getInstance().getToken().getRefreshToken());
        NetworkManager.getInstance().getSecurityApiWrapper().sendRefreshToken(refreshTokenDTO_item, new Callback<LoginTokenResponseDTO>() {
            @Override
            public void onResponse(Call<LoginTokenResponseDTO> call, final Response<LoginTokenResponseDTO> response) {
                if (!response.isSuccessful()) {
                    onSentFailedByServer(response, message);
                    return;
                }
                // Each token is replaced only when the response includes it, so a missing field
                // keeps the previous value instead of clearing it.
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

                onSentSucceed(context, null, message);
                Logger.d("sendRefreshTokenRequest Succeed");
            }

            @Override
            public void onFailure(Call<LoginTokenResponseDTO> call, Throwable t) {
                onSentFailedByNetwork(message, t);
            }
        });

    }

    /**
     * Treats any row id above -1 as a successful insert.
     */
    public boolean addMessage(Message message, Context context) {
        MessagesDBHelper db = MessagesDBHelper.getInstance(context);
        long id = db.insert(message);
        return (id > -1);
    }

    /**
     * Removes every queued message with the same target before inserting, so the newest message
     * for that target wins.
     */
    public boolean addUnique(Message message, Context context) {
        String target = message.getTarget();
        MessagesDBHelper db = MessagesDBHelper.getInstance(context);
        db.deleteMessagesByTarget(target);
        return addMessage(message, context);
    }

    /**
     * The opposite policy to addUnique: an existing message for the target is kept and the new one
     * is dropped. It returns true in both branches, so the result does not tell the caller whether
     * anything was added.
     */
    public boolean addIfNotExists(Message message, Context context) {
        String target = message.getTarget();
        MessagesDBHelper db = MessagesDBHelper.getInstance(context);
        boolean isExist = db.checkIfTargetExists(target);
        if (!isExist) {
            Logger.d(getTag(), "Dont Have message from type " + target + " , adding");
            addAndStartSending(context, message);
        }
        else{
            Logger.d(getTag(), "Already Have message from type " + target + " , not adding");
        }
        return true;

    }

    protected void deleteMessageAndSendNext(Context context, Message message) {
        MessagesDBHelper db = MessagesDBHelper.getInstance(context);
        db.deleteMessage(message);
        Logger.d(getTag(), "deleteMessageAndSendNext - message deleted, Trying to send next message");
        sendNext(context);
    }


    /**
     * Implemented by subclasses; the success and failure handlers here call it to continue down
     * the queue.
     */
    public abstract void sendNext(final Context context);

    // Login and refresh token messages carry credentials, so their content is not logged
    private boolean hasSecretContent(Message message) {
        String target = message.getTarget();
        return LOGIN_TOKEN.equals(target) || REFRESH_TOKEN.equals(target);
    }

    /**
     * Runs on the pool so that file deletion and database work stay off the network callback
     * thread.
     */
    protected void onSentSucceed(final Context context, final File file, final Message message) {
        mThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger.d(getTag(), "onSentSucceed. Message was sent successfully : " + String.valueOf(message) + " - Trying to send next message");
                if (message.getContent() != null && !hasSecretContent(message)) {
                    Logger.d(getTag(),"onSentSucceed. Message Content: " + new String(message.getContent()), false);
                }

                // An optional file that was sent with the message is deleted only after a
                // successful send.
                if (file != null) {
                    file.delete();
                    Logger.d(getTag(),"onSentSucceed. File: " +  file.getAbsolutePath() + " deleted successfully", false);
                }
                MessagesDBHelper db = MessagesDBHelper.getInstance(context);
                // The row is deleted before sendNext, so the next lookup cannot return the same
                // message again.
                db.deleteMessage(message);
                sendNext(context);
            }
        });
    }

    public void sendLocation(double lat, double lng, Date time) {
        LocationDTO locationDTO = new LocationDTO();
        locationDTO.setLat(lat);
        locationDTO.setLon(lng);
        locationDTO.setTime(time);

        // Not unique: each location fix is queued as its own message, so every fix is kept.
        Message message = new SmallNetworkMessage(SEND_LOCATION, new Gson().toJson(locationDTO,LocationDTO.class).getBytes());
        NetworkSenderBase.this.addAndStartSending(MyApp.instance, message);

    }

    /**
     * Handles transport failures such as timeouts or no connectivity, as opposed to error
     * responses from the server.
     */
    protected void onSentFailedByNetwork(final Message message, final Throwable t) {
        mThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger.e(getTag(), "onSentFailedByNetwork. Failed To Send message : " + String.valueOf(message));
                if (t != null) {
                    Logger.e(getTag(), "onSentFailedByNetwork. Exception is : " + t.toString());
                }


                // workRequest stays set until the worker has drained the queue, so the background
                // job is scheduled once per outage.
                if (workRequest == null) {
                    startSendingNetworkMessages(MyApp.instance);
                }

                if (message.getContent() != null && !hasSecretContent(message)) {
                    Logger.e(getTag(), "onSentFailedByNetwork. Message Content: " + new String(message.getContent()), false);
                }

                final INetworkRequestListener listener;
                // The listener is read and cleared under the lock, so two failing messages handled
                // on different pool threads cannot both notify the same listener.
                synchronized (NetworkSenderBase.this) {
                    listener = mListener;
                    mListener = null;
                }
                if (listener != null) {
                    listener.onErrorNetworkRequest();
                }

                isSending = false;
                MessagesDBHelper db = MessagesDBHelper.getInstance(MyApp.instance);
                // Pushes the message's next attempt later with the flag set to true, the same
                // value a 401 login failure passes, and then tries the rest of the queue.
                db.updatedNextAttempt(message, true);
                sendNext(MyApp.instance);
            }
        });
    }

    protected void onSentFailedByServer(final Response response, final Message message) {
        // Error responses for ordinary messages go to the flavor-specific handler; login failures
        // use onSendLoginFailedByServer instead.
        SBNetworkSenderBaseKt.onSentFailedByServerFlavor(this, response, message);
    }

    public void onSendLoginFailedByServer(final Response response, final Message message) {
        mThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // With no error body, the message is neither deleted nor rescheduled; only
                // sendNext runs.
                if (response.errorBody() != null) {
                    boolean shouldDelete = createAndHandleError(response.errorBody(), message);
                    Logger.d(getTag(), "onSendLoginFailedByServer. " + response.errorBody().byteStream());
                    // The message is dropped when it is marked as not retryable or when the flavor
                    // error handler asks for deletion. Otherwise it is rescheduled, with the flag
                    // true only for HTTP 401.
                    if (!message.getShouldRetry() || shouldDelete) {
                        Logger.d(getTag(), "Deleting message: " + String.valueOf(message));
                        MessagesDBHelper db = MessagesDBHelper.getInstance(MyApp.instance);
                        db.deleteMessage(message);
                    } else {
                        MessagesDBHelper db = MessagesDBHelper.getInstance(MyApp.instance);
                        db.updatedNextAttempt(message, response.code() == ERROR_STATUS_UNAUTHORIZED);
                    }
                }

                sendNext(MyApp.instance);
            }
        });
    }

    public boolean createAndHandleError(ResponseBody errorBody, Message message) {
        return SBNetworkSenderBaseKt.createAndHandleErrorFlavor(this, errorBody, message);
    }

    private OneTimeWorkRequest createOneTimeWorkRequest(Context context) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // Waits 10 seconds and then for any connected network. A failed run backs off
        // exponentially from 30 seconds (30, 60, 120 and so on under WorkManager's rules).
        return new OneTimeWorkRequest.Builder(NetworkSchedulerListenableWorker.class)
                .addTag(NetworkSchedulerListenableWorker.Companion.getTAG())
                .setInitialDelay(10, TimeUnit.SECONDS)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
                .setConstraints(constraints)
                .build();
    }

    /**
     * workRequest is set even when nothing is enqueued, and it stays set, so later network
     * failures do not schedule again. Enqueuing happens only while the workManager field is null,
     * and REPLACE cancels any pending job with the same tag.
     */
    public void startSendingNetworkMessages(Context context) {
        if (workRequest == null) {
            workRequest = createOneTimeWorkRequest(context);

            if (workManager == null) {
                WorkManager.getInstance(context).enqueueUniqueWork(NetworkSchedulerListenableWorker.Companion.getTAG(), ExistingWorkPolicy.REPLACE, workRequest);
            }
        }
    }

    /**
     * Does the same as resetSendingStatus.
     */
    public void releaseIsSending() {
        isSending = false;
    }

    /**
     * Subclasses can override this to change the login attempt limit used by loginToken.
     */
    protected int getMaxLoginAttempts() {
        return LOGIN_ATTEMPTS;
    }

    /**
     * Callback for request outcomes; in this class only onErrorNetworkRequest is called, from
     * onSentFailedByNetwork.
     */
    public interface INetworkRequestListener {
        void onErrorNetworkRequest();

        void onFinishRequests();
    }
}
