/*
 * The launch screen. It shows the app version, resets the stored band battery and
 * firmware-download flag, and reads the launch extras: a logout notice, notification ids to
 * cancel, invitation data, and organization-read settings. It then branches on registration. A
 * registered user gets SyncService started in the foreground and an initial login, and only a true
 * login result moves on to loading information. An unregistered user triggers a download of an
 * environment JSON, which is stored in the "safebeing" preferences (or an empty string on failure)
 * before the registration screen opens and this activity finishes.
 */
package com.ixrevo.ui;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;

import com.ixrevo.MyApp;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.constants.PrefsHelper;
import com.ixrevo.flavorMethods.SBSplashActivityKt;
import com.ixrevo.network.NetworkSender;
import com.ixrevo.preferences.StateManager;
import com.ixrevo.services.SyncService;
import com.ixrevo.utils.GeneralUtils;
import com.ixrevo.utils.IDownloadListener;
import com.ixrevo.watcher.R;

import java.io.File;

import ixrevo.com.comutils.logger.Logger;

import timber.log.Timber;

public class SplashActivity extends BaseActivity {

    /**
     * These public fields are filled from the launch extras in onCreate and keep their defaults
     * when no extras are present.
     */
    public int notifiID = 0;
    public boolean isNotification = false;
    public String timeOfCig = "";
    public String gID = null;
    public String reqUser = null;
    public boolean isInvetationAccept = false;
    public ImageView poweredby = null;

    /**
     * Preferences key under which the downloaded environment JSON is stored in "safebeing".
     */
    public final static String ENVIRONMENT = "env";
    public final static String SELECTED_ENVIRONMENT = "selected_env";

    /**
     * Static, so they outlive this activity; they are reassigned only when the launch intent has
     * extras, otherwise the values from an earlier launch in the same process remain.
     */
    public static boolean allowOrganizationRead;
    public static String organizationName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        Logger.d("SplashActivity", "SplashActivity onCreate");
        // When no package info is returned, the version label is left unchanged.
        PackageInfo packageInfo = GeneralUtils.getAppInfo(this);
        // Reset state variables to their defaults before continuing
        PrefsHelper.INSTANCE.setBandLastBattery(null);
        StateManager.INSTANCE.setShouldDownloadBandFirmware(false);
        if (packageInfo != null) {
            AppCompatTextView tvVersion = findViewById(R.id.splash_version_name);
            tvVersion.setText("v" + packageInfo.versionName);
        }

        Bundle bundleIntent=getIntent().getExtras();
        if(bundleIntent !=null) {
            // The logout notice only dismisses itself; startup continues behind it without waiting
            // for the tap.
            if(bundleIntent.getBoolean("LOGOUT")) {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.app_name)
                        .setMessage(R.string.logout_message)
                        .setIcon(R.drawable.ic_launcher)
                        .setPositiveButton(android.R.string.ok, new  DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
            }
            isNotification=bundleIntent.getBoolean("isNotification",false);
            boolean isInvetationRequest = bundleIntent.getBoolean("isInvetationRequest",false);
            isInvetationAccept = bundleIntent.getBoolean("isInvetationAccept",false);
            timeOfCig = bundleIntent.getString("timeOfCig",null);
            notifiID = bundleIntent.getInt("notifiID",0);
            // notifiID defaults to 0 when the extra is missing.
            if (isNotification)
                dismissNotification(notifiID);
            if ((isInvetationRequest) || (isInvetationAccept)){
                // Notification 55 is cancelled for both invitation request and invitation accept
                // launches.
                dismissNotification(55);
            }
            if (isInvetationRequest) {
                // Defaults are "0" for the group id and "" for the user when the extras are
                // missing.
                gID = bundleIntent.getString("gId", "0");
                reqUser = bundleIntent.getString("reqUser", "");
                Logger.d("1 the reqUser = "+reqUser +" gID = "+gID);
            }

            // A failure while reading the organization extras is printed and startup continues.
            try {
                allowOrganizationRead = bundleIntent.getBoolean("allowOrganizationRead", false);
                organizationName = bundleIntent.getString("organizationName", "");

                Logger.d("organizational read: allowOrganizationRead: " + allowOrganizationRead + " organizationName: " + organizationName);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        if (Configuration.getInstance().getUserConfig().isRegistered()) {
            // sync with server
            syncWithServer();
            Logger.d("SplashActivity onCreate isRegistered()");
            // The foreground sync is started before the login request, so both run at the same
            // time.
            continueToLoginForAlreadyRegistered();

        } else {
            // not registered we download the env file and save it.
            GeneralUtils.downloadFile("https://config-bucket.example/Resources/env.json", "env.txt", new IDownloadListener() {
                @Override
                public void downloadSucceed(String fileName) {
                    Logger.d("SplashActivity downloadFile downloadSucceed");
                    File f = MyApp.instance.getFileStreamPath(fileName);
                    String json = GeneralUtils.loadJSONFromFile(f);

                    Logger.d("SplashActivity", "downloadFile " + json);
                    // An invalid JSON leaves any earlier stored environment in place, whereas a
                    // failed download overwrites it with "".
                    if (GeneralUtils.isJSONValid(json)) {
                        Logger.d("SplashActivity", "SplashActivity downloadFile Json Valid");
                        getSharedPreferences("safebeing", MODE_PRIVATE)
                                .edit()
                                .putString(ENVIRONMENT, json)
                                .apply();
                    } else {
                        Logger.d("SplashActivity", "SplashActivity downloadFile Json NOT valid");
                    }
                    continueToLoginForNotRegistered();
                }

                @Override
                public void downloadFailed() {
                    Logger.d("SplashActivity", "SplashActivity downloadFile downloadFailed");

                    getSharedPreferences("safebeing", MODE_PRIVATE)
                            .edit()
                            .putString(ENVIRONMENT, "")
                            .apply();

                    continueToLoginForNotRegistered();
                }
            });
        }
    }


    /**
     * Exceptions from the notification service are caught and printed, so a failed cancel does not
     * stop startup.
     */
    public void dismissNotification(int id) {
        try {
            NotificationManager nMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            nMgr.cancel(id);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void startTheLoadingOfInformation() {
        // Passes this activity to the shared Kotlin loading routine.
        SBSplashActivityKt.startTheLoadingOfInformationMerge(SplashActivity.this);
    }

    public void syncWithServer(){
        Intent intentForSync = new Intent(this, SyncService.class);
        Timber.i("SplashActivity syncWithServer");
        intentForSync.setAction("daily_data_and_cfg");
        // On API 26 and later this calls startForegroundService, so SyncService must call
        // startForeground soon after it starts.
        ActivityCompat.startForegroundService(this, intentForSync);
    }


    private void continueToLoginForAlreadyRegistered(){

        Timber.i("SplashActivity continueToLoginForAlreadyRegistered");
        // Only a true login result proceeds; on false nothing further happens here and the splash
        // screen stays. The lambda returns null to satisfy the Kotlin function type.
        NetworkSender.getInstance().createInitialLogin(this, (data) -> {if (data) {startTheLoadingOfInformation();}
        return null;
        });
    }
    private void continueToLoginForNotRegistered(){
        Timber.i("SplashActivity continueToLoginForNotRegistered");
        Timber.i("SplashActivity onResume !isFinishing()");
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        startActivity(new Intent(this, ActivityRegistration.class));

        // Finishing removes the splash screen from the back stack, so Back from registration does
        // not return here.
        finish();
    }
}
