package com.ixrevo.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.ixrevo.MyApp;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.firmwareupdate.DfuActivity;
import com.ixrevo.configuration.UserConfig;
import com.ixrevo.managers.Notifications;
import com.ixrevo.managers.RegistrationManager;
import com.ixrevo.managers.UserTypeFactory;
import com.ixrevo.network.data.DownloadFirmwareData;
import com.ixrevo.services.model.BandDownloadReq;
import com.ixrevo.services.model.HandVersion;
import com.ixrevo.testing.AppTestSupport;
import com.ixrevo.watcher.R;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;

/** The firmware check a push starts, the download with its checksum, and the notification flag. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareCheckTest {
  /**
   * Stays null if startBackend throws, which is why stop checks it.
   */
  private BackendStandIn backend;

  @After
  public void stop() {
    if (backend != null) backend.stop();
  }

  @Test
  public void newerServerFirmwareIsDownloadedAndAChecksumMismatchStoresNothing() throws Exception {
    backend = AppTestSupport.startBackend();
    signInFamily();
    SharedPreferences prefs = MyApp.instance.getSharedPreferences("safebeing", 0);
    // A stored version below the server's makes the server firmware count as newer, so a download
    // follows.
    prefs.edit().putString("firmware", "0.1.0").commit();

    // What FirebaseMessagesServiceBase does for a push of type updateBandVersion
    NetworkSender.getInstance().getBandLatestFirmwareName(MyApp.instance,
        Configuration.getInstance().getUserConfig().getUserWatchHand());
    NotificationManager nm = MyApp.instance.getSystemService(NotificationManager.class);
    // The flag and the notice are waited for together so neither is read before the other is set.
    assertTrue(AppTestSupport.waitUntil(() -> prefs.getBoolean("ota_notification", false)
        && Shadows.shadowOf(nm).getNotification(Notifications.notificationIdFirmwareUpdate) != null, 15000));
    // Splitting on the quoted uid key gives one more piece than there are downloads, so one
    // recorded download yields 2 pieces and a count of 1.
    assertEquals(1, backend.recorded("firmwareDownloads").split("\"uid\"").length - 1);
    // Read only after the wait, so the download has ended; a non-empty file shows its bytes were
    // written.
    String path = prefs.getString("ota_path", null);
    assertTrue(new File(path).length() > 0);
    String version = prefs.getString("server_firmware", null);
    // the notice opens the update screen, which shows the new version
    Notification notice = Shadows.shadowOf(nm).getNotification(Notifications.notificationIdFirmwareUpdate);
    // The shadow of the notice's pending intent returns the intent it wraps.
    Intent open = Shadows.shadowOf(notice.contentIntent).getSavedIntent();
    assertEquals(DfuActivity.class.getName(), open.getComponent().getClassName());
    DfuActivity screen = Robolectric.buildActivity(DfuActivity.class, open).setup().get();
    // Lets the activity's posted work run so the version text is filled in before it is read.
    ShadowLooper.idleMainLooper();
    assertTrue(((TextView) screen.findViewById(R.id.ota_version)).getText().toString().endsWith(version));

    // A download whose bytes do not match the server checksum leaves no path or flag
    prefs.edit().remove("ota_path").putBoolean("ota_notification", false).commit();
    new File(path).delete();
    DownloadFirmwareData data = new DownloadFirmwareData();
    data.setMD5("00000000000000000000000000000000");
    BandDownloadReq req = new BandDownloadReq();
    req.setHandVersion(HandVersion.RIGHT);
    data.setDto(req);
    NetworkSender.getInstance().downLatestFirmwareRequest(MyApp.instance, data);
    // queued without starting: it goes out on the sender's next pass (here, a config request's)
    NetworkSender.getInstance().getGetUserCenteralConfig(MyApp.instance);
    assertTrue(AppTestSupport.waitUntil(
        () -> backend.recorded("firmwareDownloads").split("\"uid\"").length - 1 == 2, 15000));
    // The condition never holds, so this only waits a second for the app to handle the mismatching
    // download; its result is ignored.
    AppTestSupport.waitUntil(() -> false, 1000);
    assertFalse(prefs.contains("ota_path"));
    assertFalse(prefs.getBoolean("ota_notification", false));
    assertFalse(new File(path).exists());
  }

  /** Family member 1001 through the app's phone registration and code verification. */
  private void signInFamily() {
    AppTestSupport.useBackend(MyApp.instance, backend);
    AppTestSupport.initWorkManager(MyApp.instance);
    RegistrationManager.INSTANCE.sendRegistrationRequest("+15550001001");
    assertTrue(AppTestSupport.waitUntil(() -> backend.getLastOneTimeCode() != null
        && UserConfig.getPENDING().equals(Configuration.getInstance().getUserConfig().getRegistrationStatus())
        && !Configuration.getInstance().getUserConfig().getUserType().isEmpty(), 10000));
    UserTypeFactory.clearInstance();
    try {
      RegistrationManager.INSTANCE.sendOTPVerificationRequest(backend.getLastOneTimeCode());
      // This wait's result is ignored; the assertion below checks registration whether or not the
      // exception was thrown.
      AppTestSupport.waitUntil(() -> Configuration.getInstance().getUserConfig().isRegistered(), 10000);
    } catch (IllegalStateException firebaseNotThere) {
      // the push token is asked for after the login is stored
    }
    assertTrue(Configuration.getInstance().getUserConfig().isRegistered());
  }
}
