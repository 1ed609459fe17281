package com.ixrevo.testing;

import static org.junit.Assert.assertTrue;

import android.app.Service;
import android.content.Intent;

import com.ixrevo.MyApp;
import com.ixrevo.data.AppDatabase;
import com.ixrevo.managers.LocalDbManager;
import com.ixrevo.managers.RegistrationManager;
import com.ixrevo.managers.UserTypeFactory;
import com.ixrevo.managers.WatchedUsersManager;
import com.ixrevo.managers.ble.coreBLE.EMBLEManager;
import com.ixrevo.managers.ble.coreBLE.SingletonHolder;
import com.ixrevo.network.NetworkSender;
import com.ixrevo.services.bluetoothManager.HUBAutoScanBLEManager;
import com.ixrevo.services.bluetoothManager.HUBAutoScanBLEService;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import backend.BackendStandIn;
import ixrevo.com.comutils.bluetooth.database.MessagesDBHelper;

/** HUB mode in tests: fresh process-wide state, the seed's hub user logged in, services hosted as the system does. */
public final class HubTestSupport {
  private HubTestSupport() {}

  /** Forgets what the previous test of the sandbox left in static state (databases, queue, user type, scan flags). */
  public static void freshState() throws ReflectiveOperationException {
    for (Class<?> c : new Class<?>[] {MessagesDBHelper.class, NetworkSender.class, WatchedUsersManager.class,
        LocalDbManager.class}) {
      Field f = c.getDeclaredField("instance");
      f.setAccessible(true);
      f.set(null, null);
    }
    freshScan();
    AppDatabase.destroyInstance();
    UserTypeFactory.clearInstance();
  }

  /** A new scan manager and Bluetooth manager, and the scan service not started. */
  public static void freshScan() throws ReflectiveOperationException {
    Field holder = SingletonHolder.class.getDeclaredField("instance");
    holder.setAccessible(true);
    holder.set(HUBAutoScanBLEManager.Companion, null);
    holder.set(EMBLEManager.Companion, null);
    HUBAutoScanBLEService.setServiceStarted(false);
  }

  /** The backend stand-in, the app pointed at it, WorkManager, and the seed's hub user (1201) logged in. */
  public static BackendStandIn loggedInHub() throws Exception {
    return loggedInHub(AppTestSupport.startBackend());
  }

  /** The same with a stand-in started from another seed. */
  public static BackendStandIn loggedInHub(BackendStandIn backend) throws Exception {
    freshState();
    AppTestSupport.useBackend(MyApp.instance, backend);
    AppTestSupport.initWorkManager(MyApp.instance);
    AtomicBoolean done = new AtomicBoolean();
    RegistrationManager.INSTANCE.sendHUBLogin("hub-ward-1", "hub-pass-1", null, () -> {
      done.set(true);
      return null;
    });
    // What the login stores comes before the push-token step, which needs Firebase's servers.
    com.ixrevo.configuration.UserConfig user = com.ixrevo.configuration.Configuration.getInstance().getUserConfig();
    assertTrue("hub login", AppTestSupport.waitUntil(
        () -> done.get() || (user.isRegistered() && user.getUserId() == 1201L && "HUB".equals(user.getUserType())), 15000));
    return backend;
  }

  /** The next start of this service with this action that the app asked the system for (earlier others are passed over). */
  public static Intent nextStart(Class<? extends Service> service, String action) {
    org.robolectric.shadows.ShadowLooper.idleMainLooper();
    Intent intent;
    do {
      intent = Shadows.shadowOf(MyApp.instance).getNextStartedService();
    } while (intent != null && !(service.getName().equals(intent.getComponent().getClassName())
        && action.equals(intent.getAction())));
    assertTrue("no start of " + service.getSimpleName() + " " + action, intent != null);
    return intent;
  }

  /** The system's side of the app's next start of this service: it is created and given the start. */
  public static <T extends Service> T host(Class<T> service, String action) {
    return Robolectric.buildService(service, nextStart(service, action)).create().startCommand(0, 1).get();
  }

  /** A check that may throw, for {@link #waitFor}. */
  public interface Check {
    boolean holds() throws Exception;
  }

  /** Runs the main looper until the check holds (15 s at most). */
  public static boolean waitFor(Check check) {
    return AppTestSupport.waitUntil(() -> {
      try {
        return check.holds();
      } catch (Exception e) {
        throw new AssertionError(e);
      }
    }, 15000);
  }

  /** Waits until the stand-in has recorded a text of this kind containing the fragment. */
  public static boolean recorded(BackendStandIn backend, String kind, String fragment) {
    return AppTestSupport.waitUntil(() -> backend.recorded(kind).contains(fragment), 15000);
  }
}
