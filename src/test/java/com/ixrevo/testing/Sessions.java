package com.ixrevo.testing;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.work.impl.WorkManagerImpl;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrevo.MyApp;
import com.ixrevo.communication.BLEMessageHandler;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.configuration.UserConfig;
import com.ixrevo.data.AppDatabase;
import com.ixrevo.managers.AlertsManager;
import com.ixrevo.managers.EventManager;
import com.ixrevo.managers.LocalDbManager;
import com.ixrevo.managers.RefreshTokenManager;
import com.ixrevo.managers.RegistrationManager;
import com.ixrevo.managers.UserTypeFactory;
import com.ixrevo.managers.WatchedUsersManager;
import com.ixrevo.managers.ble.coreBLE.EMBLEManager;
import com.ixrevo.managers.ble.coreBLE.SingletonHolder;
import com.ixrevo.network.NetworkSender;
import com.ixrevo.services.bluetoothManager.HUBAutoScanBLEManager;
import com.ixrevo.services.bluetoothManager.HUBAutoScanBLEService;
import com.ixrevo.ui.AidLoginActivity;
import com.ixrevo.watcher.R;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.robolectric.Robolectric;

import backend.BackendStandIn;
import ixrevo.com.comutils.bluetooth.database.MessagesDBHelper;

/**
 * Fresh static state per test, and the seed's users signed in through the app's own registration and
 * login code against the stand-in, with the Firebase host holding {@link #TOKEN} as the push token.
 */
public final class Sessions {
  public static final String TOKEN = "fcm-token-of-this-phone";

  private Sessions() {}

  /**
   * Robolectric gives each test a new application and data folder, but the app's singletons are
   * static and outlive it: drop the ones holding an earlier test's application, databases, lists,
   * queue state, user type, WorkManager, scan flags and the patient a band was paired for.
   */
  public static void freshState() throws Exception {
    AppDatabase.destroyInstance();
    for (Class<?> c : new Class<?>[] {WatchedUsersManager.class, MessagesDBHelper.class, UserTypeFactory.class,
        LocalDbManager.class, EventManager.class, AlertsManager.class, NetworkSender.class, RefreshTokenManager.class}) {
      Field f = c.getDeclaredField("instance");
      f.setAccessible(true);
      f.set(null, null);
    }
    for (String name : new String[] {"sDefaultInstance", "sDelegatedInstance"}) {
      Field f = WorkManagerImpl.class.getDeclaredField(name);
      f.setAccessible(true);
      f.set(null, null);
    }
    Configuration.instance = null;
    BLEMessageHandler.INSTANCE.setPatientID(null);
    Configuration.getInstance().getGenerealConfig().loadDataFromPrefs(MyApp.instance); // as MyApp.onCreate does
    RegistrationManager.INSTANCE.getLocationsQueue().dequeueAll();
    freshScan();
    playServicesVersionMetaData();
    retrofitOnTheMainThread();
  }

  /** A new scan manager and Bluetooth manager, and the scan service not started. */
  public static void freshScan() throws Exception {
    Field holder = SingletonHolder.class.getDeclaredField("instance");
    holder.setAccessible(true);
    holder.set(HUBAutoScanBLEManager.Companion, null);
    holder.set(EMBLEManager.Companion, null);
    HUBAutoScanBLEService.setServiceStarted(false);
  }

  /**
   * Fresh state with Bluetooth on and its permissions granted, and no device paired: PrefsHelper is a
   * static object whose storage keeps the first test's preferences, so they are emptied.
   */
  public static void bluetoothOnNoDevicePaired() throws Exception {
    freshState();
    org.robolectric.Shadows.shadowOf(MyApp.instance).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN,
        android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.ACCESS_FINE_LOCATION);
    org.robolectric.Shadows.shadowOf(((android.bluetooth.BluetoothManager) MyApp.instance
        .getSystemService(android.content.Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
    noDevicePaired();
  }

  /** Empties PrefsHelper's storage, which keeps the first test's preferences (see above). */
  public static void noDevicePaired() throws Exception {
    for (Field f : com.ixrevo.constants.PrefsHelper.class.getDeclaredFields()) {
      if (f.getName().endsWith("$delegate") && f.getType() == com.ixrevo.utils.Storage.class) {
        f.setAccessible(true);
        Object storage = f.get(com.ixrevo.constants.PrefsHelper.INSTANCE);
        Field prefs = com.ixrevo.utils.Storage.class.getDeclaredField("customPrefs");
        prefs.setAccessible(true);
        ((android.content.SharedPreferences) prefs.get(storage)).edit().clear().commit();
        return;
      }
    }
  }

  /** Fresh state, the app pointed at the stand-in and WorkManager set up: what every sign-in starts from. */
  public static BackendStandIn start(BackendStandIn backend) throws Exception {
    freshState();
    AppTestSupport.useBackend(MyApp.instance, backend);
    AppTestSupport.initWorkManager(MyApp.instance);
    return backend;
  }

  /** Family member 1001 (watches patients 2001 and 2002): phone registration and code. */
  public static BackendStandIn family(BackendStandIn backend) throws Exception {
    register(backend, "+15550001001", "FAMILY");
    assertTrue(AppTestSupport.waitUntil(() -> Configuration.getInstance().getUserConfig().isRegistered(), 10000));
    return backend;
  }

  /** Aid user 1101 on aid device 3001: the device's registration and code, then the staff login. */
  public static BackendStandIn aid(BackendStandIn backend) throws Exception {
    register(backend, "+15550003001", "DEVICE");
    assertTrue(AppTestSupport.waitUntil(() -> UserConfig.getREGISTERED()
        .equals(Configuration.getInstance().getUserConfig().getRegistrationStatus()), 10000));
    AidLoginActivity login = Robolectric.buildActivity(AidLoginActivity.class).setup().get();
    ((EditText) login.findViewById(R.id.email)).setText("nurse@care.example");
    ((EditText) login.findViewById(R.id.password)).setText("nurse-pass-1");
    login.findViewById(R.id.email_sign_in_button).performClick();
    assertTrue(AppTestSupport.waitUntil(() -> Configuration.getInstance().getUserConfig().getUserId() == 1101
        && login.isFinishing(), 10000));
    return backend;
  }

  /** The seed's hub user 1201 (ward hub) logged in with its user name and password. */
  public static BackendStandIn hub(BackendStandIn backend) throws Exception {
    start(backend);
    FirebaseHost.start(MyApp.instance, TOKEN);
    AtomicBoolean done = new AtomicBoolean();
    RegistrationManager.INSTANCE.sendHUBLogin("hub-ward-1", "hub-pass-1", null, () -> {
      done.set(true);
      return null;
    });
    UserConfig user = Configuration.getInstance().getUserConfig();
    assertTrue("hub login", AppTestSupport.waitUntil(
        () -> done.get() && user.isRegistered() && user.getUserId() == 1201L && "HUB".equals(user.getUserType()), 15000));
    return backend;
  }

  private static void register(BackendStandIn backend, String phone, String userType) throws Exception {
    start(backend);
    FirebaseHost.start(MyApp.instance, TOKEN);
    RegistrationManager.INSTANCE.sendRegistrationRequest(phone);
    // Wait for the whole answer to be stored
    assertTrue(AppTestSupport.waitUntil(() -> backend.getLastOneTimeCode() != null
        && UserConfig.getPENDING().equals(Configuration.getInstance().getUserConfig().getRegistrationStatus())
        && userType.equals(Configuration.getInstance().getUserConfig().getUserType()), 10000));
    // The user type is known now: a factory made earlier (by work left running) would hold none.
    UserTypeFactory.clearInstance();
    RegistrationManager.INSTANCE.sendOTPVerificationRequest(backend.getLastOneTimeCode());
  }

  /**
   * For jobs that start after a login, without the app's sign-in: a session of family member 1001
   * as its code verification issues it (asked for as another device would), its tokens stored as
   * the app stores them.
   */
  public static void familyTokens(BackendStandIn backend) throws Exception {
    String phone = "+15550001001";
    AppTestSupport.post(backend.getBaseUrl() + "common/register", "{\"phoneNum\":\"" + phone + "\"}");
    JsonObject tokens = JsonParser.parseString(AppTestSupport.post(backend.getBaseUrl() + "family/verify",
        "{\"phoneNum\":\"" + phone + "\",\"phoneOTP\":\"" + backend.getLastOneTimeCode() + "\"}"))
        .getAsJsonObject().getAsJsonObject("tokens");
    Configuration.getInstance().getToken().setIdToken(tokens.get("idToken").getAsString());
    Configuration.getInstance().getToken().setAccessToken(tokens.get("accessToken").getAsString());
    Configuration.getInstance().getToken().setRefreshToken(tokens.get("refreshToken").getAsString());
  }

  /** Records registration outcomes as "sent", "sendFail:CODE", "verified", "verifyFail:CODE". */
  public static final class Events implements RegistrationManager.IRegistrationListener {
    public final List<String> seen = new CopyOnWriteArrayList<>();

    @Override public void onPhoneNumberSendSuccess() { seen.add("sent"); }
    @Override public void onPhoneNumberSendFail(int errorCode, String errMessage) { seen.add("sendFail:" + errorCode); }
    @Override public void onVerificationSuccess() { seen.add("verified"); }
    @Override public void onVerificationFail(int errorCode, String errMessage) { seen.add("verifyFail:" + errorCode); }

    public void await(String event) {
      assertTrue("no " + event + " in " + seen, AppTestSupport.waitUntil(() -> seen.contains(event), 15000));
    }
  }

  /**
   * Retrofit picks its platform from the VM name: on a device (Dalvik) it answers on the main
   * thread, under Robolectric's JVM on OkHttp's threads, where the app's LiveData updates in the
   * callbacks are refused. The device's platform is put in place; the app's API wrappers made
   * after this (AppTestSupport.useBackend) answer on the main looper, as on a device.
   */
  private static void retrofitOnTheMainThread() throws Exception {
    Field field = Class.forName("retrofit2.Platform").getDeclaredField("PLATFORM");
    java.lang.reflect.Constructor<?> android = Class.forName("retrofit2.Platform$Android").getDeclaredConstructor();
    android.setAccessible(true);
    Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
    theUnsafe.setAccessible(true);
    sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
    unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), android.newInstance());
  }

  /**
   * The meta-data entry that play-services-basement's manifest gives the app when manifests are
   * merged (aapt1 merges none): the maps library checks it before it looks for Google Play services.
   */
  private static void playServicesVersionMetaData() {
    android.content.pm.ApplicationInfo info = org.robolectric.Shadows.shadowOf(MyApp.instance.getPackageManager())
        .getInternalMutablePackageInfo(MyApp.instance.getPackageName()).applicationInfo;
    for (android.content.pm.ApplicationInfo i : new android.content.pm.ApplicationInfo[] {info, MyApp.instance.getApplicationInfo()}) {
      if (i.metaData == null) i.metaData = new android.os.Bundle();
      i.metaData.putInt("com.google.android.gms.version", MyApp.instance.getResources().getInteger(R.integer.google_play_services_version));
    }
  }
}
