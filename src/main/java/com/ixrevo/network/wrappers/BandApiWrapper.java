/*
 * Sends the band-related REST requests: sync log events, band info updates, latest firmware
 * version lookups, firmware downloads, and upload and fetch of band user configs. No API field is
 * kept; each method creates a BandApi proxy from the inherited retrofit instance, builds the Call
 * with the current id token from Configuration, logs its URL and enqueues it for the caller's
 * Callback. The static updateServerOnFail works differently, routing a band info update through
 * NetworkSender instead of this class's own calls.
 */
package com.ixrevo.network.wrappers;

import com.ixrevo.MyApp;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.network.NetworkParams;
import com.ixrevo.network.NetworkSender;
import com.ixrevo.services.api.BandApi;
import com.ixrevo.services.model.BandAlgoConfigList;
import com.ixrevo.services.model.BandDeviceInfoRes;
import com.ixrevo.services.model.BandDeviceInfoUpdateReq;
import com.ixrevo.services.model.BandDownloadReq;
import com.ixrevo.services.model.BandSyncLogReq;
import com.ixrevo.services.model.LatestVersionRes;
import com.ixrevo.services.model.PostBandUserConfigsReq;

import java.util.concurrent.ExecutorService;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

import ixrevo.com.comutils.bluetooth.model.RemoteDeviceInfo;
import ixrevo.com.comutils.logger.Logger;

import timber.log.Timber;

public class BandApiWrapper extends NetworkParams {
    public static final String TAG = "BandApiWrapper";

    public BandApiWrapper(ExecutorService executor, String baseUrl) {
        super(executor, baseUrl);
    }

    /**
     * userId is passed in explicitly here, while getUserBandConfig reads it from Configuration.
     */
    public void sendBandLogEvent(long userId, BandSyncLogReq dto, Callback<Void> callback) {
        // Create the call
        Call<Void> baseCall = retrofit.create(BandApi.class).createLog(Configuration.getInstance().getToken().getIdTokenWithPrefix(), userId, dto);
        Logger.d(TAG, "updtaeBandInfo. url = " + baseCall.request().url());

        //execute network call
        baseCall.enqueue(callback);
    }

    /**
     * The call has no response body, so success shows only through the response status seen by the
     * Callback.
     */
    public void updtaeBandInfo(final Long aidId, final BandDeviceInfoUpdateReq bandDeviceInfoUpdateReq, final Callback<Void> callback) {
        // Create the call
        Call<Void> baseCall = retrofit.create(BandApi.class).updateBandInfo(Configuration.getInstance().getToken().getIdTokenWithPrefix(), aidId, bandDeviceInfoUpdateReq);
        Logger.d(TAG, "updtaeBandInfo. url = " + baseCall.request().url());

        //execute network call
        baseCall.enqueue(callback);
    }

    /**
     * Looks up the latest version by patient id alone; getLatestBandVersionForDevice also passes a
     * device id to a separate endpoint.
     */
    public void getLatestBandVersion(final Long patId, final Callback<LatestVersionRes> callback) {
        // Create the call
        Call<LatestVersionRes> baseCall = retrofit.create(BandApi.class).getLatestVersionPerMobileVer(Configuration.getInstance().getToken().getIdTokenWithPrefix(), patId);
        Logger.d(TAG, "getLatestVersionPerMobileVer. url = " + baseCall.request().url());

        //execute network call
        baseCall.enqueue(callback);
    }

    public void getLatestBandVersionForDevice(final Long patId, final Long deviceId, final Callback<LatestVersionRes> callback) {
        // Create the call
        Call<LatestVersionRes> baseCall = retrofit.create(BandApi.class).getLatestVersionPerMobileVerForDevice(Configuration.getInstance().getToken().getIdTokenWithPrefix(), patId, deviceId);
        Logger.d(TAG, "getLatestVersionPerMobileVerForDevice. url = " + baseCall.request().url());

        //execute network call
        baseCall.enqueue(callback);
    }

    public void getDeviceInfo(final Long patId, final Callback<BandDeviceInfoRes> callback) {
        // Create the call
        Call<BandDeviceInfoRes> baseCall = retrofit.create(BandApi.class).getBandDeviceInfo(Configuration.getInstance().getToken().getIdTokenWithPrefix(), patId);
        Logger.d(TAG, "getBandDeviceInfo. url = " + baseCall.request().url());

        //execute network call
        baseCall.enqueue(callback);
    }

    /**
     * The callback gets the raw ResponseBody with the firmware bytes and must read and close it so
     * OkHttp can release the connection.
     */
    public void downloadLatestFirmwareForDevice(final Long patId, final Long deviceId, final BandDownloadReq bandDownloadReq, final Callback<ResponseBody> callback) {
        Timber.i("BandApiWrapper downloadLatestFirmwareForDevice");
        // Create the call
        Call<ResponseBody> baseCall = retrofit.create(BandApi.class).downloadBandVersionPerMobileVersionForDevice(Configuration.getInstance().getToken().getIdTokenWithPrefix(), patId, deviceId, bandDownloadReq);
        Logger.d(TAG, "downloadBandVersionPerMobileVersionForDevice. url = " + baseCall.request().url());

        //execute network call
        baseCall.enqueue(callback);
    }

    /**
     * Same as downloadLatestFirmwareForDevice but without a device id, calling the per-patient
     * download endpoint.
     */
    public void downloadLatestFirmware(final Long patId, final BandDownloadReq bandDownloadReq, final Callback<ResponseBody> callback) {
        // Create the call
        Call<ResponseBody> baseCall = retrofit.create(BandApi.class).downloadBandVersionPerMobileVersion(Configuration.getInstance().getToken().getIdTokenWithPrefix(), patId, bandDownloadReq);
        Logger.d(TAG, "downloadLatestFirmware. url = " + baseCall.request().url());

        //execute network call
        baseCall.enqueue(callback);
    }


    /**
     * The config string is wrapped unparsed in a PostBandUserConfigsReq, whose only field set here
     * is bandUserConfigs.
     */
    public void sendBandConfig(final Long patId, final String bandConfig, final Callback<Void> callback) {
        BandApi api = retrofit.create(BandApi.class);
        PostBandUserConfigsReq dto = new PostBandUserConfigsReq();
        dto.setBandUserConfigs(bandConfig);
        // Create the call
        Call<Void> baseCall = api.postBandUserConfigs(Configuration.getInstance().getToken().getIdTokenWithPrefix(), patId, dto);
        Logger.d(TAG, "sendBandConfig. url = " + baseCall.request().url());

        //execute network call
        baseCall.enqueue(callback);
    }

    /**
     * Static, so it runs without a wrapper instance; it logs the band's application version code
     * from RemoteDeviceInfo and hands a newly created BandDeviceInfoUpdateReq to NetworkSender
     * together with MyApp.instance.
     */
    public static void updateServerOnFail() {
        Logger.d("Updating server on Failure on new Firmware. Firmware = "+ RemoteDeviceInfo.INSTANCE.getApplicationVersionCode());
        BandDeviceInfoUpdateReq dto = new BandDeviceInfoUpdateReq();

        NetworkSender.getInstance().sendBandInfoUpdate(MyApp.instance, dto);

    }

    /**
     * Both the token and the user id come from Configuration, so this fetches the algorithm
     * configs for the stored user, with no id from the caller.
     */
    public void getUserBandConfig(Callback<BandAlgoConfigList> callback) {
        // Create the call
        Call<BandAlgoConfigList> baseCall = retrofit.create(BandApi.class).getUserBandConfig(Configuration.getInstance().getToken().getIdTokenWithPrefix(), Configuration.getInstance().getUserConfig().getUserId());
        Logger.d(TAG, "updtaeBandInfo. url = " + baseCall.request().url());

        //execute network call
        baseCall.enqueue(callback);
    }
}
