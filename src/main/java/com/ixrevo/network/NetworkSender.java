/*
 * Queues outgoing backend requests as stored messages and sends them one at a time from a
 * background executor. Public methods build a payload and store a message whose target string
 * names the request. The payload is JSON, a file path, a comma- or '@'-joined string, or JSON
 * behind a 4-byte big-endian id. sendNext takes the next NET message from MessagesDBHelper,
 * switches on the target's first '@' field and passes the message to a private handler, which
 * decodes the payload, calls an API wrapper with a Retrofit callback and reports the outcome
 * through onSentSucceed, onSentFailedByServer or onSentFailedByNetwork. Successful responses
 * update Configuration, WatchedUsersManager, SharedPreferences, notifications and app broadcasts.
 * The singleton instance and the inherited isSending flag are the state every caller and callback
 * shares.
 */
package com.ixrevo.network;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import com.google.gson.Gson;
import com.ixrevo.MyApp;
import com.ixrevo.communication.CommunicationManager;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.constants.extensions.SBIntentKt;
import com.ixrevo.firmwareupdate.DfuActivity;
import com.ixrevo.managers.Notifications;
import com.ixrevo.managers.RegistrationManager;
import com.ixrevo.managers.SendLogsManager;
import com.ixrevo.managers.UserTypeAid;
import com.ixrevo.managers.UserTypeFactory;
import com.ixrevo.managers.UserTypeFamily;
import com.ixrevo.managers.UserTypeHUB;
import com.ixrevo.managers.WatchedUsersManager;
import com.ixrevo.network.data.DownloadFirmwareData;
import com.ixrevo.services.model.AppType;
import com.ixrevo.services.model.BandDeviceInfoUnpairReq;
import com.ixrevo.services.model.BandDeviceInfoUpdateReq;
import com.ixrevo.services.model.BandDeviceStatus;
import com.ixrevo.services.model.BandDownloadReq;
import com.ixrevo.services.model.BandSyncLogReq;
import com.ixrevo.services.model.BandType;
import com.ixrevo.services.model.CentralConfigDTO;
import com.ixrevo.services.model.CentralConfigForPatientsListResponse;
import com.ixrevo.services.model.CentralConfigListResponse;
import com.ixrevo.services.model.ClinicLoginResponseDTO;
import com.ixrevo.services.model.ConfigDomain;
import com.ixrevo.services.model.DownloadConfigDTO;
import com.ixrevo.services.model.EmergencySummaryListDTO;
import com.ixrevo.services.model.EventDTO;
import com.ixrevo.services.model.FirmwareVersionListDTO;
import com.ixrevo.services.model.Hand;
import com.ixrevo.services.model.HandVersion;
import com.ixrevo.services.model.HeartbeatDTO;
import com.ixrevo.services.model.HeartbeatListReq;
import com.ixrevo.services.model.HubHeartbeatDTO;
import com.ixrevo.services.model.HubLoginRes;
import com.ixrevo.services.model.LatestVersionRes;
import com.ixrevo.services.model.LocationDTO;
import com.ixrevo.services.model.LoginDTO;
import com.ixrevo.services.model.LoginTokenResponseDTO;
import com.ixrevo.services.model.OperationSystem;
import com.ixrevo.services.model.PhoneDeviceInfoReq;
import com.ixrevo.services.model.PhoneDeviceInfoRes;
import com.ixrevo.services.model.PhyHeartBeatStatistics;
import com.ixrevo.services.model.PushNotificationType;
import com.ixrevo.services.model.RefreshTokenDTO;
import com.ixrevo.services.model.RestfulError;
import com.ixrevo.services.model.SafePatientSummaryListRes;
import com.ixrevo.services.model.SafeUpdateHandDTO;
import com.ixrevo.services.model.SessionDTO;
import com.ixrevo.services.model.UpdateSafeEntityReq;
import com.ixrevo.services.model.UpgradeModeRes;
import com.ixrevo.utils.FileUtils;
import com.ixrevo.utils.GeneralUtils;
import com.ixrevo.utils.notificationcenter.KeysKt;
import com.ixrevo.utils.notificationcenter.NCUserInfoKey;
import com.ixrevo.utils.notificationcenter.NCUserKey;
import com.ixrevo.utils.notificationcenter.NotificationCenter;
import com.ixrevo.watcher.R;
import com.ixrevo.widget.PatientWidget;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ixrevo.com.comutils.bluetooth.database.MessagesDBHelper;
import ixrevo.com.comutils.bluetooth.extensions.BroadcastKt;
import ixrevo.com.comutils.bluetooth.model.CommunicationType;
import ixrevo.com.comutils.bluetooth.model.FileNetworkMessage;
import ixrevo.com.comutils.bluetooth.model.LargeNetworkMessage;
import ixrevo.com.comutils.bluetooth.model.Message;
import ixrevo.com.comutils.bluetooth.model.MessagePriority;
import ixrevo.com.comutils.bluetooth.model.RemoteDeviceInfo;
import ixrevo.com.comutils.bluetooth.model.SmallNetworkMessage;
import ixrevo.com.comutils.logger.Logger;

import timber.log.Timber;

/**
 * Supplies the per-target handlers for NetworkSenderBase, overriding its sendNext,
 * startSendingIfNeeded, refreshToken, loginToken, sendRefreshTokenRequest, getTag and
 * getMaxLoginAttempts hooks.
 */
public class NetworkSender extends NetworkSenderBase {
    private static final String TAG = "NetworkSender";


    /**
     * Highest message attempt count loginToken still sends. A login message with attempt count 2
     * is not sent: the user is unregistered and the completion gets false. getMaxLoginAttempts
     * returns the same value.
     */
    public static final int LOGIN_ATTEMPTS = 1;
    private static final String ERROR_AUTHENTICATION_EXCEPTION = "EX017";
    private static final String ERROR_ACCESS_DENIED_EXCEPTION = "EX018";
    private static final String ERROR_COGNITO_SIGNUP_EXCEPTION = "EX019";
    private static final String ERROR_COGNITO_AUTHENTICATION_EXCEPTION = "EX020";
    private static final String ERROR_COGNITO_ACCESS_CODE_VERIFICATION_EXCEPTIO = "EX021";
    private static final String ERROR_INVALID_COGNITO_TOKEN_EXCEPTION = "EX022";
    private static final String ERROR_STATUS_UNAUTHORIZED = "401";
    private static final String ERROR_TOKEN_EXPIRED_EXCEPTION = "EX035";

    /**
     * Message target names. sendNext matches the part of a stored target before the first '@', so
     * each value must stay distinct and contain no '@'. Renaming one leaves messages already
     * stored under the old name to the default branch, which deletes them.
     */
    public static final String GET_USER_CENTRAL_CONFIG = "user_central_config";
    public static final String GET_DEVICE_CENTRAL_CONFIG = "device_central_config";
    public static final String GET_CONFIG_FOR_PATIENTS = "config_for_patients";
    public static final String SEND_EVENT_SENSORS = "send_event_sensors";
    public static final String SEND_EVENT_SESSION = "send_event_session";
    public static final String SEND_EVENT = "send_event";
    public static final String SEND_LOG = "send_log";
    public static final String SEND_WEAR_LOG = "send_wear_log";
    public static final String UPDATE_USER_FCM_TOKEN = "update_user_fcm_token";
    public static final String LOGIN_TOKEN = "login_token";
    public static final String REFRESH_TOKEN = "refresh_token";
    public static final String SEND_HEARTBEAT = "send_heartbeat";
    public static final String SEND_HUB_HEARTBEAT = "send_hub_heartbeat";
    public static final String SEND_HEARTBEATS = "send_heartbeats";
    public static final String SEND_CIG_DATA = "send_cig_data";

    /**
     * The targets "band_update" and "send_location" have no constant here; sendNext and
     * sendLocation use them as literals, so a change must be made in both places.
     */
    public static final String PAIR_BAND = "pair_band";
    public static final String UNPAIR_BAND = "unpair_band";
    public static final String GET_LAST_FIRMWARE_NAME = "last_firmware_name";
    public static final String GET_LAST_FIRMWARE_NAME_FOR_PATIENT = "last_firmware_name_for_patient";
    public static final String DOWNLOAD_FIRMWARE = "download_firmware";
    public static final String GET_WATCHED_USERS = "get_watched_users";
    public static final String GET_WATCHED_USERS_STATS = "get_watched_users_stats";
    public static final String GET_WATCHED_USERS_FIRMWARE_VERSION = "get_watched_users_firmware_version";
    public static final String GET_EMERGENCIES = "get_emergencies";
    public static final String GET_CFG = "get_cfg";
    public static final String SEND_DEVICE_INFO = "send_device_info";
    public static final String CANCEL_EMERGENCY = "cancel_emergency";
    public static final String UPDATE_PUSH_NOTIFICATION = "update_push_notification";
    public static final String ACK_NOTIFICATION = "update_notification";
    public static final String SEND_BAND_LOG_EVENT = "send_band_log_event";
    public static final String CHECK_FOR_UPGRADE = "check_for_upgrade";
    public static final String GET_STEPS_HISTORY = "get_steps_history";
    public static final String SEND_BAND_UPDATE_FOR_PATIENT = "band_update_for_patient";

    /**
     * Single shared instance, so every caller and every callback works on one isSending flag and
     * one message queue.
     */
    private static NetworkSender instance = null;


    /**
     * Creates the instance on first call and returns the same object afterwards; callbacks inside
     * this class also reach it through here.
     */
    public static NetworkSender getInstance() {
        if (instance == null) {
            instance = new NetworkSender();
        }
        return instance;
    }

    /**
     * With no connection it shows the no-internet dialog and clears isSending, so a later
     * startSendingIfNeeded can start a new runner. Otherwise it sets isSending and moves the rest
     * onto mThreadExecutor, so it returns before any message is read or any request made. The
     * method is synchronized on the instance, the same lock the runnable's pop block takes, so
     * setting isSending here cannot interleave with the runnable's empty-queue check.
     */
    @Override
    public synchronized void sendNext(final Context context) {
        if (isConnected() == false) {
            Logger.e(getTag(), "sendNext. No internet connection");
            showNoInternetDialog(context);
            isSending = false;
            return;
        }
        // Set before the runnable is queued, so a startSendingIfNeeded call in the gap before the
        // executor runs sees true and does not start a second runner.
        isSending = true;
        mThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                MessagesDBHelper messagesDBHelper = MessagesDBHelper.getInstance(context);
                Message message;
                // An add stores its message, then checks isSending under this lock: the empty pop
                // and the clearing of isSending happen under it too, so a message stored just
                // after the pop is not left in the queue with nothing sending it.
                synchronized (NetworkSender.this) {
                    message = messagesDBHelper.popMessage(CommunicationType.NET);
                    if (message == null) {
                        Logger.d(getTag(), "sendNext. No More Messages to send");
                        // The listener is told once that the queue has drained, then cleared along
                        // with workRequest, so a later network failure schedules the worker again.
                        if (workRequest != null && mListener != null) {
                            mListener.onFinishRequests();
                            mListener = null;
                            workRequest = null;
                        }
                        isSending = false;
                        return;
                    }
                }
                // Dispatch runs outside the lock, so a slow handler or request does not block
                // callers that add messages or call sendNext.
                Logger.d(getTag(), "sendNext. Got message : " + message.toString());

                // The target may carry extra '@'-separated parameters after the message type
                String messageType = message.getTarget().split("@")[0];

                // Each case passes the message to one handler. Handlers report through
                // onSentSucceed or a failure callback, either at once or from the Retrofit
                // callback when the request completes.
                switch (messageType) {
                    case SEND_EVENT_SESSION:
                        sendEventSession(context, message);
                        break;
                    case SEND_EVENT_SENSORS:
                        // The target carries its parameters as
                        // "send_event_sensors@userId@bandTime@eventType", as sendEventData builds
                        // it. For "send_event_sensors@42@12345@fall" the split gives userId 42,
                        // bandTime 12345 and eventType "fall".
                        try {
                        String content = new String(message.getContent());
                        File eventFile = new File(content);
                        String[] splitedMessage = message.getTarget().split("@");
                        long userId = Long.parseLong(splitedMessage[1]);
                        long bandTime = Long.parseLong(splitedMessage[2]);
                        String eventType = splitedMessage[3];
                        sendEventSensorsData(context, message, eventFile, userId, bandTime, eventType);
                        } catch (ArrayIndexOutOfBoundsException ex) {
                            Logger.d(getTag(), "No such event on DB. deleting");
                            MessagesDBHelper.getInstance(context).deleteMessage(message);
                            sendNext(context);
                        }
                        break;
                    case SEND_EVENT:
                        sendEvent(context, message);
                        break;
                    // Log content is "path@requestId", as sendLogMessage stores it; "logs/a.txt@7"
                    // gives the file logs/a.txt and request id 7.
                    case SEND_LOG:
                        String content = new String(message.getContent());
                        String[] tmp = content.split("@");
                        String logPath = tmp[0];
                        File logFile = new File(logPath);
                        // Request id used when the content carries no '@' part.
                        long requestId = 1;
                        if(tmp.length > 1) {
                            requestId = Long.parseLong(tmp[1]);
                        }
                        sendLog(context, message, logFile, requestId);
                        break;

                    case SEND_WEAR_LOG:
                        // Wear log content is used whole as the file path; it is not split on '@'.
                        String wearLogContent = new String(message.getContent());
                        File wearLogFile = new File(wearLogContent);
                        sendWearLog(context, message, wearLogFile);
                        break;
                    case UPDATE_USER_FCM_TOKEN:
                        sendFCMToken(context, message);
                        break;
                    case LOGIN_TOKEN:
                        // Passing null makes loginToken use a no-op completion, because a queued
                        // login has no caller waiting for the result.
                        loginToken(context, message, null);
                        break;
                    case REFRESH_TOKEN:
                        sendRefreshTokenRequest(context, message);
                        break;
                    case SEND_HEARTBEAT:
                        sendHeartBeatRequest(context, message);
                        break;
                    case SEND_HUB_HEARTBEAT:
                        sendHuHeartbeat(context, message);
                        break;
                    case SEND_HEARTBEATS:
                        sendHeartBeatsRequest(context, message);
                        break;
                    case SEND_CIG_DATA:
                        sendCigaretteData(context, message);
                        break;
                    case PAIR_BAND:
                        pairBand(context, message);
                        break;
                    case UNPAIR_BAND:
                        unpairBand(context, message);
                        break;
                    case SEND_BAND_UPDATE_FOR_PATIENT:
                        sendBandInfoUpdateForPatient(context, message);
                        break;
                    case "band_update":
                        sendBandInfoUpdate(context, message);
                        break;
                    case GET_LAST_FIRMWARE_NAME:
                        getBandLatestFirmwareName(context, message);
                        break;
                    case GET_LAST_FIRMWARE_NAME_FOR_PATIENT:
                        getBandLatestFirmwareNameForPatient(context, message);
                        break;
                    case GET_WATCHED_USERS:
                        getWatchedUsers(context, message);
                        break;
                    case GET_WATCHED_USERS_STATS:
                        getWatchedContactStatus(context, message);
                        break;
                    case GET_WATCHED_USERS_FIRMWARE_VERSION:
                        getWatchedContactAvailableFirmwareVersion(context, message);
                        break;
                    case "send_location":
                        sendLocationRequest(context, message);
                        break;
                    case DOWNLOAD_FIRMWARE:
                        downLatestFirmware(context, message);
                        break;
                    case GET_EMERGENCIES:
                        getEmergencies(context, message);
                        break;
                    case GET_CFG:
                        getCfgRequest(context, message);
                        break;
                    case SEND_DEVICE_INFO:
                        sendDeviceInfo(context, message);
                        break;
                    case CANCEL_EMERGENCY:
                        cancelEmergency(context, message);
                        break;
                    case UPDATE_PUSH_NOTIFICATION:
                        updatePushNotification(context, message);
                        break;
                    case ACK_NOTIFICATION:
                        ackNotification(context, message);
                        break;
                    case GET_USER_CENTRAL_CONFIG:
                        getUserCenteralConfig(context, message);
                        break;
                    case GET_DEVICE_CENTRAL_CONFIG:
                        getDeviceCentralConfig(context, message);
                        break;
                    case GET_CONFIG_FOR_PATIENTS:
                        getConfigForPatients(context, message);
                        break;
                    case SEND_BAND_LOG_EVENT:
                        sendBandLogEvent(context, message);
                        break;
                    case CHECK_FOR_UPGRADE:
                        checkForUpgrade(context, message);
                        break;
                    // A target no case matches is deleted rather than retried. sendNext is called
                    // directly because no request callback will move the queue on.
                    default:
                        messagesDBHelper = MessagesDBHelper.getInstance(context);
                        messagesDBHelper.deleteMessage(message);
                        Logger.d("Target: " + message.getTarget() + " not supported");
                        sendNext(context);
                        break;
                }
            }
        });
    }

    /**
     * Posts a hub heartbeat decoded from the message's JSON through the current user-type API. A
     * message with no content makes no request.
     */
    private void sendHuHeartbeat(final Context context, final Message message) {

        if (message.getContent() != null) {

            // Family members do not send hub heartbeats; reporting success removes the message so
            // it is not retried.
            if (Configuration.getInstance().getUserConfig().isFamilyMember()) {
                onSentSucceed(context, null, message);
                return;
            }

            Logger.d(getTag(), "\u2665 Sending hub heartberat , message id: " + message.getId());

            String jsonString = new String(message.getContent());


            HubHeartbeatDTO heartbeatDTO = new Gson().fromJson(jsonString, HubHeartbeatDTO.class);

            UserTypeFactory.getInstance().getUserTypeApi().notifyHubHeartbeat(heartbeatDTO, new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (response.isSuccessful()) {
                        onSentSucceed(context, null, message);
                    } else {
                        onSentFailedByServer(response, message);
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    onSentFailedByNetwork(message, t);
                }
            });
        }

    }

    /**
     * Starts a runner through sendNext only when isSending is false; when it is true nothing is
     * started here.
     */
    @Override
    protected void startSendingIfNeeded(Context context) {
        Logger.d(getTag(), "startSendingIfNeeded. isSending = " + isSending);
        if (isSending == false) {
            sendNext(context);
        }
    }

    /**
     * Stores the band id as a 4-byte prefix in front of the JSON request. The long id is cast to
     * int, so only ids that fit in 32 bits arrive unchanged at the handler.
     */
    public void sendBandLogEvent(Context context, long bandId, BandSyncLogReq bandSyncLogReq) {
        byte[] message = generateByteArrayFromData((int) bandId, new Gson().toJson(bandSyncLogReq).getBytes());
        SmallNetworkMessage logNetworkMessage = new SmallNetworkMessage(SEND_BAND_LOG_EVENT, message);
        addUniqueAndStartSending(context, logNetworkMessage);
    }

    /**
     * Reverses sendBandLogEvent's public encoding: the first four bytes give the band id, the rest
     * is the BandSyncLogReq JSON.
     */
    private void sendBandLogEvent(final Context context, final Message message) {
        if (message.getContent() != null) {

            int bandId = getPatientIdToSend(message.getContent());
            byte[] targetRefinedMessage = getMessageWithoutPatientId(message.getContent());
            String jsonString = new String(targetRefinedMessage);
            BandSyncLogReq bandSyncLogReq = new Gson().fromJson(jsonString, BandSyncLogReq.class);

            NetworkManager.getInstance().getBandApiWrapper().sendBandLogEvent(bandId, bandSyncLogReq, new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (response.isSuccessful()) {
                        onSentSucceed(context, null, message);
                    } else {
                        onSentFailedByServer(response, message);
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    onSentFailedByNetwork(message, t);
                }

            });
        }
    }


    /**
     * Same 4-byte id prefix plus JSON layout as the other id-carrying messages, stored with HIGH
     * priority.
     */
    public void sendBandInfoUpdateForPatient(Context context, long userId, BandDeviceInfoUpdateReq deviceInfoUpdateReq) {

        byte[] message = generateByteArrayFromData((int) userId, new Gson().toJson(deviceInfoUpdateReq).getBytes());
        SmallNetworkMessage logNetworkMessage = new SmallNetworkMessage(SEND_BAND_UPDATE_FOR_PATIENT, message, MessagePriority.HIGH);
        addUniqueAndStartSending(context, logNetworkMessage);
    }

    /**
     * Reads the user id from the 4-byte prefix and decodes the remaining bytes as a
     * BandDeviceInfoUpdateReq; compare sendBandInfoUpdate, whose payload has no prefix and which
     * uses the logged-in user's id.
     */
    private void sendBandInfoUpdateForPatient(final Context context, final Message message) {
        if (message.getContent() != null) {

            int userId = getPatientIdToSend(message.getContent());
            byte[] targetRefinedMessage = getMessageWithoutPatientId(message.getContent());


            String jsonString = new String(targetRefinedMessage);
            BandDeviceInfoUpdateReq deviceInfoUpdateReq = new Gson().fromJson(jsonString, BandDeviceInfoUpdateReq.class);

            NetworkManager.getInstance().getBandApiWrapper().updtaeBandInfo((long) userId, deviceInfoUpdateReq, new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (response.isSuccessful()) {
                        onSentSucceed(context, null, message);
                    } else {
                        onSentFailedByServer(response, message);
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    onSentFailedByNetwork(message, t);
                }
            });
        }
    }

    /**
     * Sends the pair request decoded from the id-prefixed payload, then posts the pair-done
     * notification on every outcome, so UI waiting for a pairing result is told in all three
     * cases.
     */
    private void pairBand(final Context context, final Message message) {
        if (message.getContent() != null) {

            int userId = getPatientIdToSend(message.getContent());
            byte[] targetRefinedMessage = getMessageWithoutPatientId(message.getContent());

            // Created before the call so success, server error and network failure all fill and
            // post the same map under the error-message key.
            final Map userInfo = new HashMap<>();
            String jsonString = new String(targetRefinedMessage);
            BandDeviceInfoUpdateReq deviceInfoUpdateReq = new Gson().fromJson(jsonString, BandDeviceInfoUpdateReq.class);

            NetworkManager.getInstance().getPatientApiWrapper().pairBand((long) userId, deviceInfoUpdateReq, new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful()) {
                        onSentSucceed(context, null, message);
                        // A null error message in the notification map marks the pairing as
                        // succeeded.
                        userInfo.put(KeysKt.getErrorMSG(NCUserInfoKey.Companion), null);
                    } else {
                        onSentFailedByServer(response, message);
                        // The server error text is added only when the error body parses into a
                        // RestfulError; otherwise the map is posted without that key.
                        RestfulError restfulError = NetworkSender.getInstance().getRestfulError(response);
                        if (restfulError != null)
                            userInfo.put(KeysKt.getErrorMSG(NCUserInfoKey.Companion), restfulError.getExceptionMessage());
                    }
                    // Posted after the queue outcome has been reported in both branches.
                    NotificationCenter.INSTANCE.post(context, KeysKt.getPairDidDone(NCUserKey.Companion), userInfo);

                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    onSentFailedByNetwork(message, t);
                    // A network failure reports the throwable's localized message as the error.
                    userInfo.put(KeysKt.getErrorMSG(NCUserInfoKey.Companion), t.getLocalizedMessage());
                    NotificationCenter.INSTANCE.post(context, KeysKt.getPairDidDone(NCUserKey.Companion), userInfo);
                }
            });
        }
    }

    /**
     * Builds the unpair request from the serial number with the logged-in user as initiator,
     * prefixes it with the patient id cast to int, and stores it with the non-unique add.
     */
    public void unpairBand(Context context, long userId, String deviceSerialNo, String firmwareRevision, String manufacturerName, String hardwareRevision, String modelNumber) {
        BandDeviceInfoUnpairReq bandDeviceInfoUnpairReq = new BandDeviceInfoUnpairReq();
        bandDeviceInfoUnpairReq.setDeviceSerialNo(deviceSerialNo);
        bandDeviceInfoUnpairReq.setInitiatorEntityId(Configuration.getInstance().getUserConfig().getUserId());
        byte[] message = generateByteArrayFromData((int) userId, new Gson().toJson(bandDeviceInfoUnpairReq).getBytes());
        SmallNetworkMessage logNetworkMessage = new SmallNetworkMessage(UNPAIR_BAND, message);
        addAndStartSending(context, logNetworkMessage);
    }


    /**
     * Decodes the patient id prefix and the BandDeviceInfoUnpairReq JSON, then calls the patient
     * API's unpair; the outcome is reported without any notification.
     */
    private void unpairBand(final Context context, final Message message) {
        if (message.getContent() != null) {
            int patientId = getPatientIdToSend(message.getContent());
            byte[] patientDTO = getMessageWithoutPatientId(message.getContent());
            String jsonString = new String(patientDTO);
            BandDeviceInfoUnpairReq bandDeviceInfoUnpairReq = new Gson().fromJson(jsonString, BandDeviceInfoUnpairReq.class);
            NetworkManager.getInstance().getPatientApiWrapper().unpairBand((long) patientId, bandDeviceInfoUnpairReq, new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful()) {
                        onSentSucceed(context, null, message);
                    } else {
                        onSentFailedByServer(response, message);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    onSentFailedByNetwork(message, t);
                }
            });
        }
    }

    /**
     * Marks the band NEW and records its revisions, manufacturer, model and type, the logged-in
     * user as initiator and the device's default time zone id. The custom serial is set only when
     * one is given; the JSON follows a 4-byte user id prefix and is stored with MEDIUM priority.
     */
    public void pairBand(Context context, long userId, String deviceSerialNo, String firmwareRevision, String manufacturerName, String hardwareRevision, String modelNumber, BandType bandType, String customSerialNo) {
        BandDeviceInfoUpdateReq bandDeviceInfoUpdateReq = new BandDeviceInfoUpdateReq();
        bandDeviceInfoUpdateReq.setBandDeviceStatus(BandDeviceStatus.NEW);
        bandDeviceInfoUpdateReq.setSerialNo(deviceSerialNo);
        bandDeviceInfoUpdateReq.setFirmwareRevision(firmwareRevision);
        bandDeviceInfoUpdateReq.setHardwareRevision(hardwareRevision);
        bandDeviceInfoUpdateReq.setManufacturerName(manufacturerName);
        bandDeviceInfoUpdateReq.setModelNumber(modelNumber);
        bandDeviceInfoUpdateReq.setBandType(bandType);
        bandDeviceInfoUpdateReq.setInitiatorEntityId(Configuration.getInstance().getUserConfig().getUserId());
        bandDeviceInfoUpdateReq.setTimezone(TimeZone.getDefault().getID());
        if(customSerialNo != null)
            bandDeviceInfoUpdateReq.setCustomSerialNo(customSerialNo);
        byte[] message = generateByteArrayFromData((int) userId, new Gson().toJson(bandDeviceInfoUpdateReq).getBytes());
        SmallNetworkMessage smallNetworkMessage = new SmallNetworkMessage(PAIR_BAND, message, MessagePriority.MEDIUM, false);
        addAndStartSending(context, smallNetworkMessage);
    }

    /**
     * Fetches the contacts watched by the logged-in user through the current user-type API.
     */
    private void getWatchedUsers(final Context context, final Message message) {
        Timber.i("NetworkSender getWatchedUsers");
        UserTypeFactory.getInstance().getUserTypeApi().getWatchedContacts(Configuration.getInstance().getUserConfig().getUserId(), new Callback<SafePatientSummaryListRes>() {
            @Override
            public void onResponse(Call<SafePatientSummaryListRes> call, Response<SafePatientSummaryListRes> response) {

                if (response.isSuccessful()) {

                    // The stored list and the support email and phone are replaced only when the
                    // body and its user list are present; a successful empty response still
                    // reports success and leaves them as they were.
                    if (response.body() != null && response.body().getUsers() != null) {
                        SafePatientSummaryListRes res = response.body();
                        WatchedUsersManager.getInstance().setUserList(res.getUsers());
                        Configuration.getInstance().getUserConfig().getCustomerSupportState().setEmail(response.body().getSupportEmail());
                        Configuration.getInstance().getUserConfig().getCustomerSupportState().setPhone(response.body().getSupportPhone());
                        Timber.i("CustomerSupportDetails %s", Configuration.getInstance().getUserConfig().getCustomerSupportState().toString());
                    }

                    onSentSucceed(context, null, message);
                } else {
                    onSentFailedByServer(response, message);
                }
            }

            @Override
            public void onFailure(Call<SafePatientSummaryListRes> call, Throwable t) {
                onSentFailedByNetwork(message, t);
            }
        });

    }

    /**
     * No payload is needed: the handler takes the user id from Configuration when it runs.
     */
    public void getWatchedUsers(Context context) {
        SmallNetworkMessage smallNetworkMessage = new SmallNetworkMessage(GET_WATCHED_USERS, null);
        addUniqueAndStartSending(context, smallNetworkMessage);
    }

    /**
     * Requests available firmware versions only for Aid and HUB user types; for any other type the
     * message completes at once with no request.
     */
    private void getWatchedContactAvailableFirmwareVersion(final Context context, final Message message) {
        if ((UserTypeFactory.getInstance().getUserTypeApi() instanceof UserTypeAid) || (UserTypeFactory.getInstance().getUserTypeApi() instanceof UserTypeHUB)) {

            Callback<FirmwareVersionListDTO> callback = new Callback<FirmwareVersionListDTO>() {
                @Override
                public void onResponse(Call<FirmwareVersionListDTO> call, Response<FirmwareVersionListDTO> response) {

                    if (response.isSuccessful()) {
                        onSentSucceed(context, null, message);
                        if (response.body() != null) {
                            // A non-null body is broadcast as the "OTAData" object extra on
                            // "BackgroundOTABroadcast", after success has been reported.
                            Intent intent = new Intent("BackgroundOTABroadcast");
                            SBIntentKt.putObject(intent, "OTAData", response.body());
                            BroadcastKt.sendIxrevoBroadcast(context, intent);
                        }

                    } else {
                        onSentFailedByServer(response, message);
                    }
                }

                @Override
                public void onFailure(Call<FirmwareVersionListDTO> call, Throwable t) {
                    onSentFailedByNetwork(message, t);
                }
            };
            UserTypeFactory.getInstance().getUserTypeApi().getContactsAvailableFirmwareVersion(Configuration.getInstance().getUserConfig().getUserId(), callback);
        } else {
            onSentSucceed(context, null, message);
        }
    }

    /**
     * Fetches heartbeat statistics for watched contacts; HUB users complete the message at once
     * with no request.
     */
    private void getWatchedContactStatus(final Context context, final Message message) {

        if (UserTypeFactory.getInstance().getUserTypeApi() instanceof UserTypeHUB) {
            onSentSucceed(context, null, message);
            return;
        }

        Callback<PhyHeartBeatStatistics> callback = new Callback<PhyHeartBeatStatistics>() {
            @Override
            public void onResponse(Call<PhyHeartBeatStatistics> call, Response<PhyHeartBeatStatistics> response) {
                if (response.isSuccessful()) {
                    // Contacts data is replaced only when the body has a heartbeat list; success
                    // is reported either way.
                    if (response.body() != null && response.body().getHeartbeats() != null)
                        WatchedUsersManager.getInstance().setContactsData(response.body());
                    onSentSucceed(context, null, message);
                } else {
                    onSentFailedByServer(response, message);
                }
            }

            @Override
            public void onFailure(Call<PhyHeartBeatStatistics> call, Throwable t) {
                onSentFailedByNetwork(message, t);

            }
        };
        UserTypeFactory.getInstance().getUserTypeApi().getContactsStats(Configuration.getInstance().getUserConfig().getUserId(), callback);
    }

    /**
     * Queues the stats fetch with no payload; the handler reads the user id when it runs.
     */
    public void getWatchedContactStatus(Context context) {
        SmallNetworkMessage smallNetworkMessage = new SmallNetworkMessage(GET_WATCHED_USERS_STATS, null);
        addUniqueAndStartSending(context, smallNetworkMessage);

    }

    /**
     * Queues the firmware-version fetch with no payload; the user-type check happens in the
     * handler, not here.
     */
    public void getWatchedContactAvailableFirmwareVersions(Context context) {
        SmallNetworkMessage smallNetworkMessage = new SmallNetworkMessage(GET_WATCHED_USERS_FIRMWARE_VERSION, null);
        addUniqueAndStartSending(context, smallNetworkMessage);

    }

    /**
     * Loads active emergencies for the logged-in user; HUB users complete the message without a
     * request.
     */
    private void getEmergencies(final Context context, final Message message) {

        if (UserTypeFactory.getInstance().getUserTypeApi() instanceof UserTypeHUB) {
            onSentSucceed(context, null, message);
            return;
        }

        UserTypeFactory.getInstance().getUserTypeApi().getActiveEmergency(Configuration.getInstance().getUserConfig().getUserId(), new Callback<EmergencySummaryListDTO>() {
            @Override
            public void onResponse(Call<EmergencySummaryListDTO> call, Response<EmergencySummaryListDTO> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        WatchedUsersManager.getInstance().setActiveEmergencies(response.body().getEmergencies());
                        // Widgets are refreshed after WatchedUsersManager holds the new
                        // emergencies, so they read the updated list.
                        PatientWidget.updateWidgets();
                    }
                    onSentSucceed(context, null, message);
                } else {
                    onSentFailedByServer(response, message);
                }
            }

            @Override
            public void onFailure(Call<EmergencySummaryListDTO> call, Throwable t) {
                onSentFailedByNetwork(message, t);
            }
        });
    }

    /**
     * Queues the emergencies fetch with no payload.
     */
    public void getEmergencies(Context context) {
        SmallNetworkMessage smallNetworkMessage = new SmallNetworkMessage(GET_EMERGENCIES, null);
        addUniqueAndStartSending(context, smallNetworkMessage);

    }

    /**
     * Sends the band update under the logged-in user's id; the content is plain JSON with no id
     * prefix.
     */
    private void sendBandInfoUpdate(final Context context, final Message message) {
        if (message.getContent() != null) {
            String jsonString = new String(message.getContent());
            BandDeviceInfoUpdateReq deviceInfoUpdateReq = new Gson().fromJson(jsonString, BandDeviceInfoUpdateReq.class);

            NetworkManager.getInstance().getBandApiWrapper().updtaeBandInfo(Configuration.getInstance().getUserConfig().getUserId(), deviceInfoUpdateReq, new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (response.isSuccessful()) {
                        onSentSucceed(context, null, message);
                    } else {
                        onSentFailedByServer(response, message);
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    onSentFailedByNetwork(message, t);
                }
            });
        }
    }

    private void sendLocationRequest(final Context context, final Message message) {
        onSentSucceed(context, null, message);
    }

    // Prefixes the payload with the 4-byte patient id
    private byte[] generateByteArrayFromData(int patientId, byte[] patientDetailsBuffer) {
        byte[] patientIdBuffer = ByteBuffer.allocate(4).putInt(patientId).array();
        byte[] returnedBuffer = new byte[1];
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            outputStream.write(patientIdBuffer);
            outputStream.write(patientDetailsBuffer);
            returnedBuffer = outputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return returnedBuffer;
    }

    private byte[] generateByteArrayFromData(int patientId, long bandTime, byte[] patientDetailsBuffer) {
        byte[] patientIdBuffer = ByteBuffer.allocate(4).putInt(patientId).array();
        byte[] bandTimeBuffer = ByteBuffer.allocate(8).putLong(bandTime).array();

        byte[] returnedBuffer = new byte[1];
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            outputStream.write(patientIdBuffer);
            outputStream.write(bandTimeBuffer);
            outputStream.write(patientDetailsBuffer);
            returnedBuffer = outputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return returnedBuffer;
    }

    /**
     * The patient id is written into the first four bytes and the JSON list follows, read back by
     * sendHeartBeatsRequest.
     */
    public void sendHeartBeats(Context context, int patientId, HeartbeatListReq heartbeatListReq) {

        byte[] message = generateByteArrayFromData(patientId, new Gson().toJson(heartbeatListReq).getBytes());

        SmallNetworkMessage networkMessage = new SmallNetworkMessage(SEND_HEARTBEATS, message);
        addAndStartSending(context, networkMessage);
    }

    /**
     * Decodes the patient id prefix and the HeartbeatListReq JSON, then posts the list through the
     * user API under that id.
     */
    private void sendHeartBeatsRequest(final Context context, final Message message) {
        if (message.getContent() != null) {

            int patientId = getPatientIdToSend(message.getContent());
            byte[] targetRefinedMessage = getMessageWithoutPatientId(message.getContent());
            String jsonString = new String(targetRefinedMessage);
            HeartbeatListReq heartbeatListReq = new Gson().fromJson(jsonString, HeartbeatListReq.class);

            NetworkManager.getInstance().getUserApiWrapper().sendHeartBeats((long) patientId, heartbeatListReq, new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful()) {
                        onSentSucceed(context, null, message);
                    } else {
                        onSentFailedByServer(response, message);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    onSentFailedByNetwork(message, t);
                }
            });
        }
    }

    /**
     * Reads the first four bytes as a big-endian int: 00 00 01 02 gives 258. Content shorter than
     * four bytes is padded with zeros by copyOfRange, so a single byte 01 reads as 16777216.
     */
    private int getPatientIdToSend(byte[] targetRefinedMessage) {
        byte[] patientIdBuffer = Arrays.copyOfRange(targetRefinedMessage, 0, 4);
        ByteBuffer wrapped = ByteBuffer.wrap(patientIdBuffer); // big-endian by default
        return wrapped.getInt();

    }

    private long getBandTime(byte[] targetRefinedMessage) {
        byte[] bandTimeBuffer = Arrays.copyOfRange(targetRefinedMessage, 5, 13);
        ByteBuffer wrapped = ByteBuffer.wrap(bandTimeBuffer); // big-endian by default
        return wrapped.getInt();

    }

    /**
     * Returns everything after the 4-byte id; content of exactly four bytes gives an empty array,
     * and shorter content makes copyOfRange throw.
     */
    private byte[] getMessageWithoutPatientId(byte[] message) {
        return Arrays.copyOfRange(message, 4, message.length);
    }

    private byte[] getMessageWithoutPatientIdAndBandTime(byte[] message) {
        return Arrays.copyOfRange(message, 18, message.length);
    }

    /**
     * Stores the serial number's bytes as the content and queues a check of the latest firmware
     * for this device.
     */
    public void getBandLatestFirmwareName(Context context, String serialNumber) {
        SmallNetworkMessage smallNetworkMessage = new SmallNetworkMessage(GET_LAST_FIRMWARE_NAME, serialNumber.getBytes());
        addUniqueAndStartSending(context, smallNetworkMessage);
    }

    /**
     * Prefixes the serial number with the patient id and stores it at MEDIUM priority under the
     * patient-specific target.
     */
    public void getBandLatestFirmwareName(Context context, String serialNumber, int patientID) {
        byte[] message = generateByteArrayFromData(patientID, serialNumber.getBytes());

        SmallNetworkMessage smallNetworkMessage = new SmallNetworkMessage(GET_LAST_FIRMWARE_NAME_FOR_PATIENT, message, MessagePriority.MEDIUM, false);
        addUniqueAndStartSending(context, smallNetworkMessage);
    }

    /**
     * Queues the user's central configuration fetch with no payload.
     */
    public void getGetUserCenteralConfig(Context context) {
        SmallNetworkMessage smallNetworkMessage = new SmallNetworkMessage(GET_USER_CENTRAL_CONFIG, null);
        addUniqueAndStartSending(context, smallNetworkMessage);
    }

    /**
     * Queues the device central configuration fetch with no payload; the handler chooses the id
     * and domain.
     */
    public void getGetDeviceCenteralConfig(Context context) {
        SmallNetworkMessage smallNetworkMessage = new SmallNetworkMessage(GET_DEVICE_CENTRAL_CONFIG, null);
        addUniqueAndStartSending(context, smallNetworkMessage);
    }

    /**
     * Queues the per-patient configuration fetch with no payload; family users complete it without
     * a request.
     */
    public void getConfigForPatients(Context context) {
        Timber.i("NetworkSender getConfigForPatients");
        SmallNetworkMessage smallNetworkMessage = new SmallNetworkMessage(GET_CONFIG_FOR_PATIENTS, null);
        addUniqueAndStartSending(context, smallNetworkMessage);
    }

    /**
     * On success the returned configs are stored as user values, then RELOAD_DEVICE_CONFIG is
     * broadcast so listeners reload after the new values are in place, then success is reported.
     */
    private void getUserCenteralConfig(final Context context, final Message message) {
        Callback<CentralConfigListResponse> callback = new Callback<CentralConfigListResponse>() {
            @Override
            public void onResponse(Call<CentralConfigListResponse> call, Response<CentralConfigListResponse> response) {
                if (response.isSuccessful()) {
                    List<CentralConfigDTO> configs = response.body().getConfigs();
                    Configuration.getInstance().setUserValues(configs, false);

                    Timber.i("NetworkSender getUserCenteralConfig sendIxrevoBroadcast RELOAD_DEVICE_CONFIG");
                    BroadcastKt.sendIxrevoBroadcast(context, new Intent(PushNotificationType.RELOAD_DEVICE_CONFIG.getValue()));


                    onSentSucceed(context, null, message);

                } else {
                    onSentFailedByServer(response, message);
                }
            }

            @Override
            public void onFailure(Call<CentralConfigListResponse> call, Throwable t) {
                onSentFailedByNetwork(message, t);
            }
        };

        UserTypeFactory.getInstance().getUserTypeApi().getCentralConfig(Configuration.getInstance().getUserConfig().getUserId(), callback);

    }

    /**
     * Fetches the device central configuration and stores it as device values.
     */
    private void getDeviceCentralConfig(final Context context, final Message message) {
        Callback<CentralConfigListResponse> callback = new Callback<CentralConfigListResponse>() {
            @Override
            public void onResponse(Call<CentralConfigListResponse> call, Response<CentralConfigListResponse> response) {
                if (response.isSuccessful()) {
                    List<CentralConfigDTO> configs = response.body().getConfigs();
                    Configuration.getInstance().setDeviceValues(configs);
                    onSentSucceed(context, null, message);

                } else {
                    onSentFailedByServer(response, message);
                }
            }

            @Override
            public void onFailure(Call<CentralConfigListResponse> call, Throwable t) {
                onSentFailedByNetwork(message, t);
            }
        };

        // Aid members ask with their device id in the STAFFAPP domain; everyone else asks with
        // their user id in the HUBAPP domain.
        NetworkManager.getInstance().getCommonApiWrapper().getDeviceCentralConfig
                (Configuration.getInstance().getUserConfig().isAidMember() ? Configuration.getInstance().getUserConfig().getDeviceId() : Configuration.getInstance().getUserConfig().getUserId(),
                        Configuration.getInstance().getUserConfig().isAidMember() ? ConfigDomain.STAFFAPP : ConfigDomain.HUBAPP, callback);
    }

    /**
     * Fetches configuration for every patient the user sees and hands the list to the patients
     * config; family users complete the message without a request.
     */
    private void getConfigForPatients(final Context context, final Message message) {
        if (UserTypeFactory.getInstance().getUserTypeApi() instanceof UserTypeFamily) {
            onSentSucceed(context, null, message);
            return;
        }
        Callback<CentralConfigForPatientsListResponse> callback = new Callback<CentralConfigForPatientsListResponse>() {
            @Override
            public void onResponse(Call<CentralConfigForPatientsListResponse> call, Response<CentralConfigForPatientsListResponse> response) {
                if (response.isSuccessful()) {
                    List<CentralConfigListResponse> configs = response.body().getConfigs();
                    Configuration.getInstance().getPatientsConfig().setPatientsConfig(configs);

                    onSentSucceed(context, null, message);

                } else {
                    onSentFailedByServer(response, message);
                }
            }

            @Override
            public void onFailure(Call<CentralConfigForPatientsListResponse> call, Throwable t) {
                onSentFailedByNetwork(message, t);
            }
        };

        UserTypeFactory.getInstance().getUserTypeApi().getConfigForPatients(Configuration.getInstance().getUserConfig().getUserId(), callback);
    }

    private boolean errorHandling(RestfulError restfulError) {
        Logger.d("Got error  - " + restfulError.toString());
        if (restfulError.getHttpStatus() != null && !restfulError.getHttpStatus().equals(ERROR_STATUS_UNAUTHORIZED)) {
            if (restfulError.getExceptionCode() != null) {
                String errorCode = restfulError.getExceptionCode();
                Logger.d("Got error. Code =  " + errorCode);
                switch (errorCode) {
                    case ERROR_COGNITO_AUTHENTICATION_EXCEPTION:
                    case ERROR_INVALID_COGNITO_TOKEN_EXCEPTION:
                    case ERROR_TOKEN_EXPIRED_EXCEPTION:
                        createLogin(MyApp.instance, null);
                        return true;
                }
            }
            return false;
        }
        createLogin(MyApp.instance, null);
        return true;
    }


    private void sendHeartBeatRequest(final Context context, final Message message) {
        onSentSucceed(context, null, message);
    }

    /**
     * Stores "patientUserID,emergencyID" as one comma-joined string, for example "15,302"; both
     * parts must be decimal numbers because the handler parses them as longs.
     */
    public void cancelEmergency(String patientUserID, String emergencyID) {

        String message = patientUserID + "," + emergencyID;
        SmallNetworkMessage smallNetworkMessage = new SmallNetworkMessage(CANCEL_EMERGENCY, message.getBytes());
        addAndStartSending(MyApp.instance, smallNetworkMessage);
    }

    /**
     * Splits the content on the comma, parses both parts as longs and calls the patient API's
     * cancel with them.
     */
    private void cancelEmergency(final Context context, final Message message) {

        if (message.getContent() != null) {
            String string = new String(message.getContent());
            String[] stringArray = string.split(",");

            long patientUserID = Long.valueOf(stringArray[0]);
            long emergencyID = Long.valueOf(stringArray[1]);

            NetworkManager.getInstance().getPatientApiWrapper().cancelEmergency(patientUserID, emergencyID, new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful()) {
                        onSentSucceed(context, null, message);
                    } else {
                        onSentFailedByServer(response, message);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    onSentFailedByNetwork(message, t);
                }
            });
        }
    }

    /**
     * The notification id is stored as text; the handler parses it with Long.valueOf, so it must
     * be a decimal number.
     */
    public void ackNotification(String notificationId) {
        SmallNetworkMessage smallNetworkMessage = new SmallNetworkMessage(ACK_NOTIFICATION, notificationId.getBytes());
        addAndStartSending(MyApp.instance, smallNetworkMessage);
    }

    /**
     * Acknowledges the notification under the logged-in user's id through the common API.
     */
    private void ackNotification(final Context context, final Message message) {

        if (message.getContent() != null) {
            String string = new String(message.getContent());
            Long notificationId = Long.valueOf(string);

            NetworkManager.getInstance().getCommonApiWrapper().ackPushNotification(Configuration.getInstance().getUserConfig().getUserId(), notificationId, new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful()) {
                        onSentSucceed(context, null, message);
                    } else {
                        onSentFailedByServer(response, message);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    onSentFailedByNetwork(message, t);
                }
            });
        }
    }

    /**
     * Serializes the request as JSON and stores it under the token-update target with the unique
     * add.
     */
    public void sendFCMToken(UpdateSafeEntityReq entityReq) {

        String jsonMessage = new Gson().toJson(entityReq, UpdateSafeEntityReq.class);

        SmallNetworkMessage tokenMessage = new SmallNetworkMessage(UPDATE_USER_FCM_TOKEN, jsonMessage.getBytes());
        addUniqueAndStartSending(MyApp.instance, tokenMessage);

    }

    /**
     * Stores the download request without a start-sending call. Its caller is
     * getBandLatestFirmwareName's response handling, which runs while the current message is still
     * outstanding.
     */
    public void downLatestFirmwareRequest(Context context, DownloadFirmwareData firmwareData) {

        SmallNetworkMessage tokenMessage = new SmallNetworkMessage(DOWNLOAD_FIRMWARE, new Gson().toJson(firmwareData, DownloadFirmwareData.class).getBytes());

        addUnique(tokenMessage, context);

    }

    /**
     * Packs the expected MD5 and a download request for the configured watch hand: "RIGHT" maps to
     * RIGHT, any other value maps to LEFT.
     */
    private DownloadFirmwareData generateFirmwareObject(String md5) {
        DownloadFirmwareData data = new DownloadFirmwareData();
        data.setMD5(md5);
        BandDownloadReq downloadReq = new BandDownloadReq();
        String handVersion = Configuration.getInstance().getUserConfig().getUserWatchHand();
        SafeUpdateHandDTO dto = new SafeUpdateHandDTO();
        dto.setHand(handVersion.equals("RIGHT") ? Hand.RIGHT : Hand.LEFT);
        downloadReq.setHandVersion(handVersion.equals("RIGHT") ? HandVersion.RIGHT : HandVersion.LEFT);
        data.setDto(downloadReq);
        return data;
    }

    /**
     * Downloads the firmware described by the stored DownloadFirmwareData for this user and
     * device, checks it against the expected MD5 and stages it for the firmware update screen.
     */
    private void downLatestFirmware(final Context context, final Message message) {

        Callback<ResponseBody> callback;
        long userId = Configuration.getInstance().getUserConfig().getUserId();
        RemoteDeviceInfo.INSTANCE.getDevice();
        DownloadFirmwareData firmwareData = new Gson().fromJson(new String(message.getContent()), DownloadFirmwareData.class);
        final String md5 = firmwareData.getMD5();
        callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    try {
                        // The whole body is read into memory, because the checksum and the file
                        // write both need the full buffer.
                        byte[] buffer = response.body().bytes();
                        String calcMd5 = FileUtils.getMD5String(buffer);
                        Logger.d("Server MD5 = " + md5 + " , Local File MD5 = " + calcMd5);
                        // Only a matching checksum writes the file and raises the notification; a
                        // mismatch is logged and nothing is stored.
                        if (calcMd5.equals(md5)) {
                            Logger.d("MD5 Is matching");
                            // The firmware is saved as "ota.zip"; its path and the notification
                            // flag go into the "safebeing" preferences, and the notification opens
                            // DfuActivity.
                            String path = FileUtils.writeFileOnInternalStorage(context, "ota.zip", buffer);
                            SharedPreferences sharedPreferences = MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE);
                            sharedPreferences.edit().putString("ota_path", path).apply();
                            sharedPreferences.edit().putBoolean("ota_notification", true).apply();
                            Notifications.createTextNotification(context, context.getString(R.string.firmwar_update_available), DfuActivity.class, true, false, Notifications.notificationIdFirmwareUpdate);
                        } else {
                            Logger.d("MD5 Is NOT matching");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                    // Success is reported whenever the HTTP call succeeded, whether or not the
                    // checksum matched or the body could be read.
                    onSentSucceed(context, null, message);
                } else {
                    onSentFailedByServer(response, message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onSentFailedByNetwork(message, t);
            }
        };
        NetworkManager.getInstance().getBandApiWrapper().downloadLatestFirmwareForDevice(userId, Configuration.getInstance().getUserConfig().getDeviceId(), firmwareData.getDto(), callback);
    }

    /**
     * Compares the server's latest band firmware with the version stored under "firmware" in the
     * "safebeing" preferences. The server's version is stored under "server_firmware" on every
     * successful response.
     */
    private void getBandLatestFirmwareName(final Context context, final Message message) {

        new String(message.getContent());
        Callback<LatestVersionRes> callback = new Callback<LatestVersionRes>() {
            @Override
            public void onResponse(Call<LatestVersionRes> call, Response<LatestVersionRes> response) {
                if (response.isSuccessful()) {

                    String latestFirmware = response.body().getLatestBandFirmwareVersion();
                    String md5 = response.body().getFileCheckSum();
                    SharedPreferences sharedPreferences = MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE);
                    String currentFirmware = sharedPreferences.getString("firmware", "");
                    sharedPreferences.edit().putString("server_firmware", latestFirmware).apply();
                    if (latestFirmware != null) {
                        Logger.d("latestFirmware = " + latestFirmware);
                    }
                    Logger.d("Current installed band Firmware = " + currentFirmware);
                    // A differing version queues a download. For a stored "1.2.0" and a server
                    // "1.3.0" a DownloadFirmwareData carrying the server MD5 is stored; a missing
                    // stored value reads as "", so any non-null server version counts as new.
                    if (latestFirmware != null && !latestFirmware.equals(currentFirmware)) {
                        Logger.d("Need to download new firmware : " + latestFirmware);

                        DownloadFirmwareData firmwareData = generateFirmwareObject(md5);
                        downLatestFirmwareRequest(context, firmwareData);

                    } else if (latestFirmware != null && latestFirmware.equals(currentFirmware)) {
                        Logger.d("Have The latest Firmware : " + latestFirmware + " , Remove notification if exists");
                        Notifications.dismissNotifications(context, Notifications.notificationIdFirmwareUpdate);
                        sharedPreferences.edit().remove("ota_path").apply();
                        sharedPreferences.edit().putBoolean("ota_notification", false).apply();
                    }
                    onSentSucceed(context, null, message);
                } else {
                    onSentFailedByServer(response, message);
                }
            }

            @Override
            public void onFailure(Call<LatestVersionRes> call, Throwable t) {
                onSentFailedByNetwork(message, t);
            }
        };
        NetworkManager.getInstance().getBandApiWrapper().getLatestBandVersionForDevice(Configuration.getInstance().getUserConfig().getUserId(), Configuration.getInstance().getUserConfig().getDeviceId(), callback);
    }

    private void getBandLatestFirmwareNameForPatient(final Context context, final Message message) {
    }

    /**
     * Queues a refresh with the current refresh token as JSON through the unique add.
     */
    @Override
    public void refreshToken(final Context context) {
        RefreshTokenDTO tokenDTO = new RefreshTokenDTO();
        tokenDTO.refreshToken(Configuration.getInstance().getToken().getRefreshToken());
        String jsonMessage = new Gson().toJson(tokenDTO);
        addUniqueAndStartSending(context, new SmallNetworkMessage(REFRESH_TOKEN, jsonMessage.getBytes()));
    }

    /**
     * Decodes the EventDTO JSON and posts it under the logged-in user's id.
     */
    private void sendEvent(final Context context, final Message message) {
        EventDTO eventDTO = new Gson().fromJson(new String(message.getContent()), EventDTO.class);
        NetworkManager.getInstance().getUserApiWrapper().sendEvent(Configuration.getInstance().getUserConfig().getUserId(), eventDTO, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    onSentSucceed(context, null, message);
                } else {
                    onSentFailedByServer(response, message);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                onSentFailedByNetwork(message, t);
            }
        });
    }

    /**
     * Uploads the zipped sensor data with the ids taken from the target. A new random UUID is made
     * on each call, so a retried message sends a different identifier; the file is passed to
     * onSentSucceed along with the message.
     */
    private void sendEventSensorsData(final Context context, final Message message, final File dataToSend, long userId, long bandTime, String eventType) {
        NetworkManager.getInstance().getSessionApiWrapper().createDataFromZip(userId, dataToSend, UUID.randomUUID().toString(), bandTime, eventType, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    onSentSucceed(context, dataToSend, message);
                } else {
                    onSentFailedByServer(response, message);

                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                onSentFailedByNetwork(message, t);
            }
        });

    }

    /**
     * Packs position, accuracy, battery, charging state, time and time zone into a LocationDTO and
     * stores it as JSON under "send_location" with the non-unique add.
     */
    public void sendLocation(double latitude, double longitude, float accuracy, int batteryLevel, Date creationTime, String timeZone, boolean isCharging ) {
        LocationDTO locationDTO = new LocationDTO();
        locationDTO.setLat(latitude);
        locationDTO.setLon(longitude);
        locationDTO.setTime(creationTime);
        locationDTO.setTimezone(timeZone);
        locationDTO.setAccuracy(accuracy);
        locationDTO.setBatteryLevel(batteryLevel);
        locationDTO.setCharging(isCharging);
        SmallNetworkMessage smallNetworkMessage = new SmallNetworkMessage("send_location", new Gson().toJson(locationDTO, LocationDTO.class).getBytes());
        addAndStartSending(MyApp.instance, smallNetworkMessage);
    }

    /**
     * Uploads the log file through SendLogsManager with the given request id; on success it also
     * sets the "already_sending_log" flag back to false. A failed upload reports a network failure
     * with no throwable.
     */
    private void sendLog(final Context context, final Message message, final File logFile, long requestID) {
        SendLogsManager.getInstance().sendLogData(new SendLogsManager.ILogInterface() {
            @Override
            public void onLogFileSent(Response<Void> response) {
                if (response.isSuccessful()) {
                    onSentSucceed(context, logFile, message);
                    Configuration.getInstance().getGenerealConfig().storeAlreadySendingLog(context, "already_sending_log", false);
                } else {
                    onSentFailedByServer(response, message);
                }
            }

            @Override
            public void onLogFileSentFailed() {
                onSentFailedByNetwork(message, null);
            }
        }, logFile, requestID);
    }

    /**
     * Same flow as sendLog for the wear log, resetting "already_sending_wear_log" instead and
     * passing no request id.
     */
    private void sendWearLog(final Context context, final Message message, final File logFile) {
        SendLogsManager.getInstance().sendWearLogData(new SendLogsManager.IWearLogInterface() {
            @Override
            public void onWearLogFileSent(Response<Void> response) {
                if (response.isSuccessful()) {
                    onSentSucceed(context, logFile, message);
                    Configuration.getInstance().getGenerealConfig()
                            .storeAlreadySendingLog(context, "already_sending_wear_log", false);
                } else {
                    onSentFailedByServer(response, message);
                }
            }

            @Override
            public void onWearLogFileSentFailed() {
                onSentFailedByNetwork(message, null);
            }
        }, logFile);
    }

    /**
     * Sends the token request under the id the current user type chooses through getIdForFCM.
     */
    private void sendFCMToken(final Context context, final Message message) {

        String jsonString = new String(message.getContent());
        UpdateSafeEntityReq entityReq = new Gson().fromJson(jsonString, UpdateSafeEntityReq.class);

        Callback callback = new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    Logger.d(getTag(), "Send token succeed ");
                    onSentSucceed(context, null, message);
                } else {
                    onSentFailedByServer(response, message);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Logger.w(getTag(), "Send token failed" + t.getLocalizedMessage());
                onSentFailedByNetwork(message, t);
            }
        };

        long id = UserTypeFactory.getInstance().getUserTypeApi().getIdForFCM();

        NetworkManager.getInstance().getCommonApiWrapper().sendFcmToken(id, entityReq, callback);

    }

    /**
     * Decodes the patient id prefix and the SessionDTO JSON, then creates the session under that
     * id. The callback is built before decoding so it can capture the message.
     */
    private void sendEventSession(final Context context, final Message message) {
        if (message != null) {
            Callback callback = new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful()) {
                        onSentSucceed(context, null, message);
                    } else {
                        onSentFailedByServer(response, message);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    onSentFailedByNetwork(message, t);
                }
            };
            int patientId = getPatientIdToSend(message.getContent());
            byte[] targetRefinedMessage = getMessageWithoutPatientId(message.getContent());
            String jsonString = new String(targetRefinedMessage);
            SessionDTO sessionDTO = new Gson().fromJson(jsonString, SessionDTO.class);
            NetworkManager.getInstance().getSessionApiWrapper().createSession(((long) patientId), sessionDTO, callback);
        }
    }

    /**
     * Stores the session as JSON behind a 4-byte user id; the long id is cast to int.
     */
    public void storeAndSendUserEvent(Context context, SessionDTO sessionDTO, long userId) {
        byte[] message = generateByteArrayFromData((int) userId, new Gson().toJson(sessionDTO).getBytes());
        addAndStartSending(context, new SmallNetworkMessage(SEND_EVENT_SESSION, message));
    }

    /**
     * Queues the algorithm configuration fetch with no payload.
     */
    public void getCFG(final Context context) {
        SmallNetworkMessage smallNetworkMessage = new SmallNetworkMessage(GET_CFG, null);
        addUniqueAndStartSending(context, smallNetworkMessage);
    }

    /**
     * Fetches the algorithm configuration for the logged-in user and forwards it through
     * CommunicationManager.
     */
    private void getCfgRequest(final Context context, final Message message) {
        Callback<DownloadConfigDTO> callback = new Callback<DownloadConfigDTO>() {
            @Override
            public void onResponse(Call<DownloadConfigDTO> call, Response<DownloadConfigDTO> response) {
                if (response.isSuccessful()) {
                    // Only strings longer than two characters are parsed, so an empty JSON object
                    // "{}" (length 2) leaves the current values as they are. Invalid JSON is
                    // printed and skipped.
                    if (response.body().getAlgoConfig() != null && response.body().getAlgoConfig().length() > 2) {
                        try {
                            Configuration.getInstance().getCfgConfig().update(new JSONObject(response.body().getAlgoConfig()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The cfg file is sent on every successful response, whether or not new values
                    // were applied.
                    CommunicationManager.getInstance().sendCfgFile();
                    onSentSucceed(context, null, message);
                } else {
                    onSentFailedByServer(response, message);
                }
            }

            @Override
            public void onFailure(Call<DownloadConfigDTO> call, Throwable t) {
                onSentFailedByNetwork(message, t);
            }
        };

        NetworkManager.getInstance().getConfigApiWrapper().getCfg(Configuration.getInstance().getUserConfig().getUserId(), callback);
    }

    /**
     * Stores the heartbeat as JSON with the non-unique add.
     */
    public void sendHeartBeat(Context context, HeartbeatDTO heartbeatDTO) {
        String jsonMessage = new Gson().toJson(heartbeatDTO);
        SmallNetworkMessage smallNetworkMessage = new SmallNetworkMessage(SEND_HEARTBEAT, jsonMessage.getBytes());
        addAndStartSending(context, smallNetworkMessage);
    }

    /**
     * Stores the hub heartbeat as JSON with the non-unique add; sendHuHeartbeat decodes it.
     */
    public void sendHubHeartBeat(Context context, HubHeartbeatDTO heartbeatDTO) {
        String jsonMessage = new Gson().toJson(heartbeatDTO);
        SmallNetworkMessage smallNetworkMessage = new SmallNetworkMessage(SEND_HUB_HEARTBEAT, jsonMessage.getBytes());
        addAndStartSending(context, smallNetworkMessage);
    }


    /**
     * Zips the data, reads the zip into the message and deletes the temporary file before queuing.
     * The target carries userId, bandTime and eventType joined by '@', so eventType must not
     * contain '@' or sendNext's split shifts the fields.
     */
    public void sendEventData(Context context, String dataToSend, long userId, long bandTime, String eventType) {
        String filePath = FileUtils.createZipFile(context, dataToSend);
        LargeNetworkMessage message = new LargeNetworkMessage(SEND_EVENT_SENSORS + "@" + userId + "@" + bandTime + "@" + eventType, ixrevo.com.comutils.FileUtils.readFile(filePath));
        new File(filePath).delete();
        addAndStartSending(context, message);
    }

    /**
     * The caller's target selects log or wear log; the content is the absolute path, '@' and the
     * request id, for example "…/a.txt@7".
     */
    public void sendLogMessage(Context context, File logFile, String target, long requestId) {
        FileNetworkMessage message = new FileNetworkMessage(target, logFile.getAbsolutePath() + "@" + requestId);
        addUniqueAndStartSending(context, message);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * Stores a prepared event as JSON with the non-unique add.
     */
    public void storeAndSendEvent(Context context, EventDTO eventDTO) {
        String jsonMessage = new Gson().toJson(eventDTO);
        SmallNetworkMessage smallNetworkMessage = new SmallNetworkMessage(SEND_EVENT, jsonMessage.getBytes());
        addAndStartSending(context, smallNetworkMessage);
    }

    /**
     * Builds an event with the given tag and message stamped with the current time, then stores it
     * like the other overload.
     */
    public void storeAndSendEvent(Context context, String tag, String message) {
        EventDTO eventDTO = new EventDTO();
        eventDTO.setMessage(message);
        eventDTO.setTime(new Date(System.currentTimeMillis()));
        eventDTO.setTag(tag);
        String jsonMessage = new Gson().toJson(eventDTO);
        SmallNetworkMessage smallNetworkMessage = new SmallNetworkMessage(SEND_EVENT, jsonMessage.getBytes());
        addAndStartSending(context, smallNetworkMessage);
    }

    /**
     * Refuses to send once the message's attempt count exceeds LOGIN_ATTEMPTS, unregistering the
     * user and completing with false. Otherwise it picks a callback by user type, decodes the
     * stored LoginDTO and calls login on the current user-type API.
     */
    @Override
    public void loginToken(final Context context, final Message message, Function1<Boolean, Void> completionCallback) {
        int attemptNumber = message.getAttemptsCount();
        if (completionCallback == null) {
            completionCallback = (aBoolean) -> null;
        }
        Logger.d("send loginToken - Attempt number : " + attemptNumber + " , messageId = " + message.getId());
        if (attemptNumber > LOGIN_ATTEMPTS) {
            Logger.d("send loginToken - More than 1 attempts. Throw user to registration screen");
            RegistrationManager.INSTANCE.unregisterUser();
            completionCallback.invoke(false);
            return;
        }

        Callback loginCallback;

        // Copy made for capture by the anonymous callback, since the parameter is reassigned
        // above.
        Function1<Boolean, Void> finalCompletionCallback = completionCallback;


        // Family logins store the three tokens directly. Unlike the other types they send no login
        // broadcast and report a server failure through onSendLoginFailedByServer.
        if (Configuration.getInstance().getUserConfig().isFamilyMember()) {
            loginCallback = new Callback<LoginTokenResponseDTO>() {
                @Override
                public void onResponse(Call<LoginTokenResponseDTO> call, Response<LoginTokenResponseDTO> response) {
                    if (response.isSuccessful()) {
                        Configuration.getInstance().getToken().setAccessToken(response.body().getAccessToken());
                        Configuration.getInstance().getToken().setIdToken(response.body().getIdToken());
                        Configuration.getInstance().getToken().setRefreshToken(response.body().getRefreshToken());
                        // After the tokens are stored, a refresh is queued and the NET queue's
                        // next-attempt state is reset, before this login message is marked as
                        // sent.
                        NetworkSender.getInstance().refreshToken(MyApp.instance);
                        MessagesDBHelper.getInstance(MyApp.instance).resetNextAttempt(CommunicationType.NET);
                        onSentSucceed(context, null, message);
                        finalCompletionCallback.invoke(true);
                    } else {
                        onSendLoginFailedByServer(response, message);
                        finalCompletionCallback.invoke(false);
                    }
                }

                @Override
                public void onFailure(Call<LoginTokenResponseDTO> call, Throwable t) {
                    onSentFailedByNetwork(message, t);
                    finalCompletionCallback.invoke(false);
                }
            };
        } else if (Configuration.getInstance().getUserConfig().isHUBMember()) {
            // HUB logins store the tokens and record the hub entity id as the user id.
            loginCallback = loginCallback(context, message, completionCallback, (HubLoginRes res) -> {
                Configuration.getInstance().getToken().setIdToken(res.getIdToken());
                Configuration.getInstance().getToken().setAccessToken(res.getAccessToken());
                Configuration.getInstance().getToken().setRefreshToken(res.getRefreshToken());
                Configuration.getInstance().getUserConfig().storeUserId(res.getHubEntityId());
                return null;
            });
        } else {
            // Clinic logins store the tokens and record the returned uid as the user id.
            loginCallback = loginCallback(context, message, completionCallback, (ClinicLoginResponseDTO dto1) -> {
                Configuration.getInstance().getToken().setIdToken(dto1.getIdToken());
                Configuration.getInstance().getToken().setAccessToken(dto1.getAccessToken());
                Configuration.getInstance().getToken().setRefreshToken(dto1.getRefreshToken());
                Configuration.getInstance().getUserConfig().storeUserId(dto1.getUid());
                return null;
            });
        }
        // The content is the LoginDTO JSON holding the username and password used for the call.
        LoginDTO loginDTO = new Gson().fromJson(new String(message.getContent()), LoginDTO.class);
        UserTypeFactory.getInstance().getUserTypeApi().login(loginDTO.getUsername(), loginDTO.getPassword(), loginCallback);
    }

    /**
     * Builds the shared login callback for HUB and clinic users; apply stores the
     * response-specific fields. On success apply runs before the true broadcast, so listeners
     * already find the stored tokens.
     */
    private <T> Callback<T> loginCallback(Context context, Message message, Function1<Boolean, Void> completionCallback, Function1<T, Void> apply) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    apply.invoke(response.body());
                    sendLoginBroadcast(true);
                    NetworkSender.getInstance().refreshToken(MyApp.instance);
                    MessagesDBHelper.getInstance(MyApp.instance).resetNextAttempt(CommunicationType.NET);
                    onSentSucceed(context, null, message);
                    completionCallback.invoke(true);
                } else {
                    sendLoginBroadcast(false);
                    // A server rejection on a message whose attempt count is 1 unregisters the
                    // user at once; other counts only report the failure.
                    if (message.getAttemptsCount() == 1) {
                        RegistrationManager.INSTANCE.unregisterUser();
                    }
                    onSentFailedByServer(response, message);
                    completionCallback.invoke(false);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // A network failure broadcasts false and completes with false without
                // unregistering the user.
                onSentFailedByNetwork(message, t);
                sendLoginBroadcast(false);
                completionCallback.invoke(false);
            }
        };
    }

    /**
     * Requests a token refresh through the current user-type API.
     */
    @Override
    protected void sendRefreshTokenRequest(final Context context, final Message message) {
        Logger.d("sendRefreshTokenRequest");
        Callback callback = new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    onSentSucceed(context, null, message);
                } else {
                    onSentFailedByServer(response, message);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                onSentFailedByNetwork(message, t);
            }
        };
        UserTypeFactory.getInstance().getUserTypeApi().refreshToken(callback);
    }

    /**
     * Queues the app upgrade check with no payload at HIGH priority.
     */
    public void checkForUpgrade(Context context) {
        Timber.i("NetworkSender checkForUpgrade");
        SmallNetworkMessage smallNetworkMessage = new SmallNetworkMessage(CHECK_FOR_UPGRADE, null, MessagePriority.HIGH);
        addUniqueAndStartSending(context, smallNetworkMessage);
    }

    /**
     * Aid members query with their device id, everyone else with their user id, the same choice
     * getDeviceCentralConfig makes.
     */
    private void checkForUpgrade(final Context context, final Message message) {
        long idToSet = Configuration.getInstance().getUserConfig().isAidMember() ?
                Configuration.getInstance().getUserConfig().getDeviceId() : Configuration.getInstance().getUserConfig().getUserId();

        Callback<UpgradeModeRes> callback = new Callback<UpgradeModeRes>() {
            @Override
            public void onResponse(Call<UpgradeModeRes> call, Response<UpgradeModeRes> response) {

                Intent intent = new Intent("CheckForUpgradeBroadcast");

                if (response.isSuccessful()) {
                    onSentSucceed(context, null, message);

                    // "UpgradeMode" is added only on success; the broadcast after a server error
                    // has no extra, so receivers must handle its absence.
                    intent.putExtra("UpgradeMode", response.body().getUpgradeMode());
                } else {
                    onSentFailedByServer(response, message);
                }
                // Sent after both success and server error; a network failure sends no broadcast.
                BroadcastKt.sendIxrevoBroadcast(context, intent);
            }

            @Override
            public void onFailure(Call<UpgradeModeRes> call, Throwable t) {
                onSentFailedByNetwork(message, t);
            }
        };

        NetworkManager.getInstance().getCommonApiWrapper().checkForAppVersionUpdate(idToSet, callback);
    }

    /**
     * Queues the phone info report with no payload at HIGH priority; the handler gathers the
     * fields when it runs.
     */
    public void sendDeviceInfo(Context context) {
        Timber.i("NetworkSender sendDeviceInfo");
        SmallNetworkMessage smallNetworkMessage = new SmallNetworkMessage(SEND_DEVICE_INFO, null, MessagePriority.HIGH);
        addUniqueAndStartSending(context, smallNetworkMessage);
    }

    /**
     * Reports app version, manufacturer, model, Android version, ANDROID_ID and granted
     * permissions. Aid members report as CARETAKER under their device id, HUB members as HUB and
     * everyone else as FAMILY, both under their user id.
     */
    private void sendDeviceInfo(final Context context, final Message message) {
        PhoneDeviceInfoReq req = new PhoneDeviceInfoReq();
        req.setAppVersion(GeneralUtils.getAppVersionName(MyApp.instance));
        req.setManufacturerName(Build.MANUFACTURER);
        req.setModelNumber(Build.MODEL);
        req.setOs(OperationSystem.ANDROID);
        req.setPhoneId(Settings.Secure.getString(MyApp.instance.getContentResolver(), Settings.Secure.ANDROID_ID));
        req.setOsVersion(Build.VERSION.RELEASE);

        long idToSet;
        if (Configuration.getInstance().getUserConfig().isAidMember()) {
            Timber.i("NetworkSender sendDeviceInfo isAidMember");
            idToSet = Configuration.getInstance().getUserConfig().getDeviceId();
            req.setAppType(AppType.CARETAKER);
        } else if (Configuration.getInstance().getUserConfig().isHUBMember()) {
            Timber.i("NetworkSender sendDeviceInfo isHUBMember");
            idToSet = Configuration.getInstance().getUserConfig().getUserId();
            req.setAppType(AppType.HUB);
        } else {
            Timber.i("NetworkSender sendDeviceInfo else");
            idToSet = Configuration.getInstance().getUserConfig().getUserId();
            req.setAppType(AppType.FAMILY);
        }
        req.setEntityId(idToSet);
        // The permissions map is sent as one JSON object string.
        req.setUserPermissions(new JSONObject(MyApp.instance.getPermissions()).toString());

        Callback<PhoneDeviceInfoRes> callback = new Callback<PhoneDeviceInfoRes>() {
            @Override
            public void onResponse(Call<PhoneDeviceInfoRes> call, Response<PhoneDeviceInfoRes> response) {
                if (response.isSuccessful()) {
                    onSentSucceed(context, null, message);
                } else {
                    onSentFailedByServer(response, message);
                }
            }

            @Override
            public void onFailure(Call<PhoneDeviceInfoRes> call, Throwable t) {
                onSentFailedByNetwork(message, t);
            }
        };

        NetworkManager.getInstance().getCommonApiWrapper().sendDeviceInfo(idToSet, req, callback);
    }

    /**
     * The id string is stored as given; the handler splits it on a comma and needs two decimal
     * numbers, for example "15,302".
     */
    public void updatePushNotification(String notificationId) {
        SmallNetworkMessage smallNetworkMessage = new SmallNetworkMessage(UPDATE_PUSH_NOTIFICATION, notificationId.getBytes());
        addAndStartSending(MyApp.instance, smallNetworkMessage);
    }

    private void updatePushNotification(final Context context, final Message message) {

        if (message.getContent() != null) {
            String string = new String(message.getContent());
            String[] stringArray = string.split(",");

            // The first field is read as the patient id and the second as the emergency id; the
            // call takes the emergency id first. Content without a comma fails when the second
            // field is read.
            long patientUserID = Long.valueOf(stringArray[0]);
            long emergencyID = Long.valueOf(stringArray[1]);

            NetworkManager.getInstance().getPatientApiWrapper().updatePushNotification(emergencyID, patientUserID, null, new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful()) {
                        onSentSucceed(context, null, message);
                    } else {
                        onSentFailedByServer(response, message);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    onSentFailedByNetwork(message, t);
                }
            });
        }
    }

    /**
     * Broadcasts "login_broadcast" with the outcome in the boolean extra "login_broadcast_status".
     */
    private void sendLoginBroadcast(boolean isSucceed) {
        Intent intent = new Intent("login_broadcast");
        intent.putExtra("login_broadcast_status", isSucceed);
        BroadcastKt.sendIxrevoBroadcast(MyApp.instance, intent);
    }

    private void sendCigaretteData(final Context context, final Message message) {

    }

    /**
     * Gives the base class the same bound loginToken checks.
     */
    @Override
    protected int getMaxLoginAttempts() {
        return LOGIN_ATTEMPTS;
    }

}
