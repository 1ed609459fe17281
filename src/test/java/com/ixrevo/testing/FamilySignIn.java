package com.ixrevo.testing;

import static org.junit.Assert.assertTrue;

import com.ixrevo.MyApp;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.configuration.UserConfig;
import com.ixrevo.data.AppDatabase;
import com.ixrevo.managers.LocalDbManager;
import com.ixrevo.managers.RegistrationManager;
import com.ixrevo.managers.UserTypeFactory;
import com.ixrevo.managers.WatchedUsersManager;

import backend.BackendStandIn;
import ixrevo.com.comutils.bluetooth.database.MessagesDBHelper;

/**
 * Family member 1001 (patients 2001, 2002) signed in through the app's own phone registration and
 * code verification. The verification ends by asking Firebase for a push token, which cannot run
 * here; the login is stored before that step.
 */
public final class FamilySignIn {
  private FamilySignIn() {}

  public static BackendStandIn start() throws Exception {
    AppDatabase.destroyInstance();
    for (Class<?> c : new Class<?>[] {WatchedUsersManager.class, MessagesDBHelper.class, UserTypeFactory.class,
        LocalDbManager.class}) {
      java.lang.reflect.Field f = c.getDeclaredField("instance");
      f.setAccessible(true);
      f.set(null, null);
    }
    BackendStandIn backend = AppTestSupport.startBackend();
    AppTestSupport.useBackend(MyApp.instance, backend);
    AppTestSupport.initWorkManager(MyApp.instance);
    RegistrationManager.INSTANCE.sendRegistrationRequest("+15550001001");
    assertTrue(AppTestSupport.waitUntil(() -> backend.getLastOneTimeCode() != null
        && UserConfig.getPENDING().equals(Configuration.getInstance().getUserConfig().getRegistrationStatus())
        && !Configuration.getInstance().getUserConfig().getUserType().isEmpty(), 10000));
    UserTypeFactory.clearInstance();
    try {
      RegistrationManager.INSTANCE.sendOTPVerificationRequest(backend.getLastOneTimeCode());
      AppTestSupport.waitUntil(() -> Configuration.getInstance().getUserConfig().isRegistered(), 10000);
    } catch (IllegalStateException firebaseNotThere) {
      // FirebaseMessaging.getInstance() after the login is stored
    }
    assertTrue(Configuration.getInstance().getUserConfig().isRegistered());
    return backend;
  }
}
