package com.ixrevo.testing;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ixrevo.MyApp;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.configuration.UserConfig;
import com.ixrevo.data.AppDatabase;
import com.ixrevo.managers.AlertsManager;
import com.ixrevo.managers.LocalDbManager;
import com.ixrevo.managers.RegistrationManager;
import com.ixrevo.managers.UserTypeFactory;
import com.ixrevo.managers.WatchedUsersManager;
import com.ixrevo.network.NetworkSender;
import com.ixrevo.ui.AidLoginActivity;
import com.ixrevo.watcher.R;

import org.robolectric.Robolectric;

import backend.BackendStandIn;
import ixrevo.com.comutils.bluetooth.database.MessagesDBHelper;

/**
 * Signs in through the app's own registration and login code against the stand-in, with the
 * Firebase host holding {@link #TOKEN} as the push token.
 */
public final class Sessions {
  public static final String TOKEN = "fcm-token-of-this-phone";

  private Sessions() {}

  /** Family member 1001 (watches patients 2001 and 2002): phone registration and code. */
  public static void family(BackendStandIn backend) throws Exception {
    register(backend, "+15550001001", "FAMILY");
    assertTrue(AppTestSupport.waitUntil(() -> Configuration.getInstance().getUserConfig().isRegistered(), 10000));
  }

  /** Aid user 1101 on aid device 3001: the device's registration and code, then the staff login. */
  public static void aid(BackendStandIn backend) throws Exception {
    register(backend, "+15550003001", "DEVICE");
    assertTrue(AppTestSupport.waitUntil(() -> UserConfig.getREGISTERED()
        .equals(Configuration.getInstance().getUserConfig().getRegistrationStatus()), 10000));
    AidLoginActivity login = Robolectric.buildActivity(AidLoginActivity.class).setup().get();
    ((EditText) login.findViewById(R.id.email)).setText("nurse@care.example");
    ((EditText) login.findViewById(R.id.password)).setText("nurse-pass-1");
    login.findViewById(R.id.email_sign_in_button).performClick();
    assertTrue(AppTestSupport.waitUntil(() -> Configuration.getInstance().getUserConfig().getUserId() == 1101, 10000));
  }

  private static void register(BackendStandIn backend, String phone, String userType) throws Exception {
    freshState();
    FirebaseHost.start(MyApp.instance, TOKEN);
    AppTestSupport.useBackend(MyApp.instance, backend);
    AppTestSupport.initWorkManager(MyApp.instance);
    RegistrationManager.INSTANCE.sendRegistrationRequest(phone);
    // Retrofit answers on its own threads here: wait for the whole answer to be stored
    assertTrue(AppTestSupport.waitUntil(() -> backend.getLastOneTimeCode() != null
        && UserConfig.getPENDING().equals(Configuration.getInstance().getUserConfig().getRegistrationStatus())
        && userType.equals(Configuration.getInstance().getUserConfig().getUserType()), 10000));
    RegistrationManager.INSTANCE.sendOTPVerificationRequest(backend.getLastOneTimeCode());
  }

  /**
   * Each test has a new application, but the app's singletons are static and outlive it: drop the
   * ones holding an earlier test's databases, lists or user type.
   */
  public static void freshState() throws Exception {
    AppDatabase.destroyInstance();
    for (Class<?> c : new Class<?>[] {WatchedUsersManager.class, MessagesDBHelper.class, UserTypeFactory.class,
        LocalDbManager.class, AlertsManager.class}) {
      java.lang.reflect.Field f = c.getDeclaredField("instance");
      f.setAccessible(true);
      f.set(null, null);
    }
    NetworkSender.getInstance().releaseIsSending();
  }
}
