package com.ixrevo.testing;

import static org.junit.Assert.assertTrue;

import androidx.work.impl.WorkManagerImpl;

import com.ixrevo.MyApp;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.data.AppDatabase;
import com.ixrevo.managers.LocalDbManager;
import com.ixrevo.managers.RegistrationManager;
import com.ixrevo.managers.UserTypeFactory;
import com.ixrevo.managers.WatchedUsersManager;
import com.ixrevo.network.NetworkSender;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ixrevo.com.comutils.bluetooth.database.MessagesDBHelper;

import backend.BackendStandIn;

/**
 * Network-layer test help: fresh process-wide singletons per test (Robolectric keeps static state
 * between the tests of one sandbox while each test has a new application and data folder), and a
 * registration listener that records what the app reports.
 */
public final class NetworkTestSupport {
  private NetworkTestSupport() {}

  /**
   * Forgets the singletons that hold the previous test's application, databases, queue state and
   * user type (WorkManager included: call AppTestSupport.initWorkManager after this).
   */
  public static void freshSingletons() throws ReflectiveOperationException {
    for (Class<?> c : new Class<?>[] {MessagesDBHelper.class, NetworkSender.class, WatchedUsersManager.class,
        LocalDbManager.class}) {
      java.lang.reflect.Field f = c.getDeclaredField("instance");
      f.setAccessible(true);
      f.set(null, null);
    }
    for (String name : new String[] {"sDefaultInstance", "sDelegatedInstance"}) {
      java.lang.reflect.Field f = WorkManagerImpl.class.getDeclaredField(name);
      f.setAccessible(true);
      f.set(null, null);
    }
    AppDatabase.destroyInstance();
    Configuration.instance = null;
    UserTypeFactory.clearInstance();
    RegistrationManager.INSTANCE.getLocationsQueue().dequeueAll();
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

  /** Registers a phone and verifies the one-time code the stand-in issued, as the registration screens do. */
  public static void registerAndVerify(BackendStandIn backend, String phone) {
    Events events = new Events();
    RegistrationManager.INSTANCE.registerListener(events);
    try {
      RegistrationManager.INSTANCE.sendRegistrationRequest(phone);
      events.await("sent");
      RegistrationManager.INSTANCE.sendOTPVerificationRequest(backend.getLastOneTimeCode());
      events.await("verified");
    } finally {
      RegistrationManager.INSTANCE.unregisterListener(events);
    }
  }

  /** Waits until the persistent queue holds no message due or waiting for this target. */
  public static boolean queueLacks(String target, long timeoutMillis) {
    return AppTestSupport.waitUntil(
        () -> !MessagesDBHelper.getInstance(MyApp.instance).checkIfTargetExists(target), timeoutMillis);
  }

  public static Configuration config() {
    return Configuration.getInstance();
  }
}
