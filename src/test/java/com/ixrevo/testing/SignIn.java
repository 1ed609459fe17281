package com.ixrevo.testing;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ixrevo.MyApp;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.configuration.UserConfig;
import com.ixrevo.data.AppDatabase;
import com.ixrevo.managers.AlertsManager;
import com.ixrevo.managers.EventManager;
import com.ixrevo.managers.LocalDbManager;
import com.ixrevo.managers.RegistrationManager;
import com.ixrevo.managers.UserTypeFactory;
import com.ixrevo.managers.WatchedUsersManager;
import com.ixrevo.network.NetworkSender;
import com.ixrevo.ui.AidLoginActivity;
import com.ixrevo.watcher.R;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.robolectric.Robolectric;

import backend.BackendStandIn;
import ixrevo.com.comutils.bluetooth.database.MessagesDBHelper;

/** Signs a user in through the app's own registration and login code, against the stand-in. */
public final class SignIn {
  private SignIn() {}

  /**
   * A family member: phone registration and code verification (RegistrationManager, UserTypeFamily).
   * The verification ends by asking Firebase for a push token, which cannot run here; the login is
   * stored before that step.
   */
  public static void family(BackendStandIn backend) {
    freshState();
    AppTestSupport.useBackend(MyApp.instance, backend);
    AppTestSupport.initWorkManager(MyApp.instance);
    RegistrationManager.INSTANCE.sendRegistrationRequest("+15550001001");
    assertTrue(AppTestSupport.waitUntil(() -> backend.getLastOneTimeCode() != null
        && Configuration.getInstance().getUserConfig().getRegistrationStatus().equals(UserConfig.getPENDING())
        && !Configuration.getInstance().getUserConfig().getUserType().isEmpty(), 10000));
    // The user type is known now: a factory made earlier (by work left running) would hold none.
    UserTypeFactory.clearInstance();
    try {
      RegistrationManager.INSTANCE.sendOTPVerificationRequest(backend.getLastOneTimeCode());
      AppTestSupport.waitUntil(() -> Configuration.getInstance().getUserConfig().isRegistered(), 10000);
    } catch (IllegalStateException firebaseNotThere) {
      // FirebaseMessaging.getInstance() after the login is stored
    }
    assertTrue(Configuration.getInstance().getUserConfig().isRegistered());
  }

  /**
   * A staff (aid) user: the aid device's phone registration (RegistrationManager), its verification
   * sent here as the app sends it (the app first asks Firebase for a push token, which cannot run
   * here) and stored as UserTypeAid stores it, then the email/password login on AidLoginActivity.
   */
  public static void aid(BackendStandIn backend) throws Exception {
    freshState();
    AppTestSupport.useBackend(MyApp.instance, backend);
    AppTestSupport.initWorkManager(MyApp.instance);
    RegistrationManager.INSTANCE.sendRegistrationRequest("+15550003001");
    assertTrue(AppTestSupport.waitUntil(() -> backend.getLastOneTimeCode() != null
        && Configuration.getInstance().getUserConfig().getRegistrationStatus().equals(UserConfig.getPENDING())
        && !Configuration.getInstance().getUserConfig().getUserType().isEmpty(), 10000));
    UserTypeFactory.clearInstance();
    String res = post(backend.getBaseUrl() + "aid/verify", "{\"phoneNum\":\"+15550003001\",\"phoneOTP\":\""
        + backend.getLastOneTimeCode() + "\",\"fcmToken\":\"test-token\"}");
    long deviceId = Long.parseLong(res.replaceAll("[^0-9]", ""));
    Configuration.getInstance().getUserConfig().storeDeviceId(deviceId);
    Configuration.getInstance().getUserConfig().storeRegistrationState(UserConfig.getREGISTERED());

    AidLoginActivity login = Robolectric.buildActivity(AidLoginActivity.class).setup().get();
    ((EditText) login.findViewById(R.id.email)).setText("nurse@care.example");
    ((EditText) login.findViewById(R.id.password)).setText("nurse-pass-1");
    login.findViewById(R.id.email_sign_in_button).performClick();
    assertTrue(AppTestSupport.waitUntil(() -> Configuration.getInstance().getUserConfig().getUserId() == 1101
        && login.isFinishing(), 10000));
  }

  /**
   * Robolectric gives each test a new application, but the app's singletons are static and outlive
   * it: drop the ones that hold data of an earlier test (databases, cached lists, the user type).
   */
  public static void freshState() {
    AppDatabase.destroyInstance();
    for (Class<?> c : new Class<?>[] {WatchedUsersManager.class, MessagesDBHelper.class, UserTypeFactory.class,
        LocalDbManager.class, EventManager.class, AlertsManager.class, NetworkSender.class}) {
      try {
        java.lang.reflect.Field f = c.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
      } catch (ReflectiveOperationException e) {
        throw new AssertionError(e);
      }
    }
    playServicesVersionMetaData();
    retrofitOnTheMainThread();
  }

  /**
   * Retrofit picks its platform from the VM name: on a device (Dalvik) it answers on the main
   * thread, under Robolectric's JVM on OkHttp's threads, where the app's LiveData updates in the
   * callbacks are refused. The device's platform is put in place; the app's API wrappers made
   * after this (AppTestSupport.useBackend) answer on the main looper, as on a device.
   */
  static void retrofitOnTheMainThread() {
    try {
      Class<?> platform = Class.forName("retrofit2.Platform");
      java.lang.reflect.Field field = platform.getDeclaredField("PLATFORM");
      java.lang.reflect.Constructor<?> android = Class.forName("retrofit2.Platform$Android").getDeclaredConstructor();
      android.setAccessible(true);
      java.lang.reflect.Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
      theUnsafe.setAccessible(true);
      sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
      unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), android.newInstance());
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * The meta-data entry that play-services-basement's manifest gives the app when manifests are
   * merged (aapt1 merges none): the maps library checks it before it looks for Google Play services.
   */
  static void playServicesVersionMetaData() {
    android.content.pm.ApplicationInfo info = org.robolectric.Shadows.shadowOf(MyApp.instance.getPackageManager())
        .getInternalMutablePackageInfo(MyApp.instance.getPackageName()).applicationInfo;
    for (android.content.pm.ApplicationInfo i : new android.content.pm.ApplicationInfo[] {info, MyApp.instance.getApplicationInfo()}) {
      if (i.metaData == null) i.metaData = new android.os.Bundle();
      i.metaData.putInt("com.google.android.gms.version", MyApp.instance.getResources().getInteger(R.integer.google_play_services_version));
    }
  }

  /** A call to the stand-in as another party makes it (a band's session, a second device). */
  public static String post(String url, String json) throws Exception {
    return post(url, json, null);
  }

  public static String post(String url, String json, String auth) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
    if (auth != null) c.setRequestProperty("Authorization", auth);
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/json");
    try (OutputStream out = c.getOutputStream()) {
      out.write(json.getBytes(StandardCharsets.UTF_8));
    }
    try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
      return s.useDelimiter("\\A").hasNext() ? s.next() : "";
    }
  }
}
