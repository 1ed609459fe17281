/*
 * Drives the app's start-up under Robolectric: SplashActivity leading to registration,
 * phone-number registration with an SMS or typed code, the aid device's verification and staff
 * login, the HUB login and logout, a registered user's silent login, and the permission requests.
 * Tests follow the app's own activity starts through follow, which waits for the start intent and
 * builds that activity with it, so each screen opens as the system would route it. Every
 * controller built is kept in opened for tearDown to destroy. setUp starts the backend,
 * WorkManager and the Firebase host, and resets static registration state; most checks poll with
 * waitUntil because network callbacks arrive on other threads.
 */
package com.ixrevo.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.datadog.android.Datadog;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.ixrevo.MyApp;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.configuration.UserConfig;
import com.ixrevo.managers.RegistrationManager;
import com.ixrevo.managers.UserTypeFactory;
import com.ixrevo.network.NetworkSender;
import com.ixrevo.testing.AppTestSupport;
import com.ixrevo.testing.FirebaseHost;
import com.ixrevo.testing.Sessions;
import com.ixrevo.utils.VerifyCodeFragment;
import com.ixrevo.watcher.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStandIn;

/** The start: launcher, registration, logins and permissions, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
  private static final String FAMILY_PHONE = "5550001001"; // seed: FAMILY 1001, +1
  private static final String DEVICE_PHONE = "5550003001"; // seed: DEVICE 3001, +1

  /**
   * Every controller built by open, in creation order; tearDown destroys each one.
   */
  private final List<ActivityController<?>> opened = new ArrayList<>();
  private Application app;
  private BackendStandIn backend;

  @Before
  public void setUp() throws Exception {
    app = RuntimeEnvironment.getApplication();
    backend = AppTestSupport.startBackend();
    AppTestSupport.initWorkManager(app);
    FirebaseHost.start(app, Sessions.TOKEN); // the device's Firebase host has handed out a push token
    // Robolectric keeps the app's static state between tests; a new process starts without these.
    RegistrationManager.INSTANCE.setInVerification(false);
    UserTypeFactory.clearInstance();
  }

  @After
  public void tearDown() {
    for (ActivityController<?> c : opened) {
      try {
        // Each controller goes through pause, stop and destroy; one the app already took down
        // throws, and the catch lets the rest be cleaned up and the backend still stop.
        c.pause().stop().destroy();
      } catch (RuntimeException alreadyGone) {
        // finished by the app
      }
    }
    backend.stop();
  }

  @Test
  public void appStartCompletes() {
    // The application Robolectric created must be the same object MyApp stored as its instance.
    assertTrue(MyApp.instance == app);
    assertTrue(Datadog.isInitialized());
    // the system events receiver listens for the HUB/AID login broadcast
    assertTrue(shadowOf(app).getRegisteredReceivers().stream()
        .anyMatch(w -> w.intentFilter.hasAction("login_broadcast")));
    assertFalse(Configuration.getInstance().getUserConfig().isRegistered());
  }

  /** Env list, server choice, phone number, code read from the SMS, main screen. */
  @Test
  public void launcherRegistersAFamilyUserAndOpensTheMainScreen() {
    // Two entries: an unreachable address with order 2 and the backend with order 1; the test
    // expects the order-1 entry, the backend, to be selected.
    AppTestSupport.serveEnvList("[{\"path\":\"http://127.0.0.1:9/api/v1.0/\",\"order\":2},"
        + "{\"path\":\"" + backend.getBaseUrl() + "\",\"order\":1}]");
    ActivityRegistration reg = launchToRegistration();
    // The downloaded list is stored under "env" in the "safebeing" preferences.
    assertTrue(prefs().getString("env", "").contains(backend.getBaseUrl()));

    InsertPhoneFragment phone = current(reg, InsertPhoneFragment.class);
    assertEquals(2, phone.getBinding().envSpinner.getCount());
    assertTrue(AppTestSupport.waitUntil(
        () -> backend.getBaseUrl().equals(prefs().getString("selected_env", "")), 5000));
    assertEquals(backend.getBaseUrl(), Configuration.getInstance().getUserConfig().getStoredBaseUrl());

    sendPhone(phone, FAMILY_PHONE);
    VerifyCodeFragment verify = waitForFragment(reg, VerifyCodeFragment.class);
    // After the number is sent, the status is pending and the user type FAMILY comes from the
    // backend's reply.
    assertEquals(UserConfig.getPENDING(), Configuration.getInstance().getUserConfig().getRegistrationStatus());
    assertEquals("FAMILY", Configuration.getInstance().getUserConfig().getUserType());

    // The SMS retriever's broadcast: the receiver extracts the code and the code screen sends it.
    reg.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
        .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
        .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your code: " + backend.getLastOneTimeCode()));
    // follow waits for the main screen's start; the following check shows the code from the SMS
    // broadcast was put into the code field.
    MainActivityNew main = follow(MainActivityNew.class);
    assertEquals(backend.getLastOneTimeCode(), verify.getBinding().otpCode.getText().toString());
    assertTrue(Configuration.getInstance().getUserConfig().isRegistered());
    assertEquals(1001L, Configuration.getInstance().getUserConfig().getUserId());

    RecyclerView list = main.findViewById(R.id.recycler_view);
    // The family seed watches two contacts.
    assertTrue(AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2, 10000));
  }

  /** Error paths: the env list failing to download, an unknown number, one dialog for a wrong code, then the right one. */
  @Test
  public void failedEnvListUnknownNumberAndWrongCode() {
    // A null list makes the env download fail.
    AppTestSupport.serveEnvList(null);
    ActivityRegistration reg = launchToRegistration();
    // A failed download stores an empty string, not null.
    assertEquals("", prefs().getString("env", null));
    InsertPhoneFragment phone = current(reg, InsertPhoneFragment.class);
    assertEquals(View.GONE, phone.getBinding().envSpinner.getVisibility());
    // With no list the spinner is hidden and the stored base URL is the prod_env string, so the
    // app is pointed at the backend by hand next.
    assertEquals(reg.getString(R.string.prod_env), Configuration.getInstance().getUserConfig().getStoredBaseUrl());

    AppTestSupport.useBackend(app, backend);
    // A number unknown to the backend; the 404 leaves the user unregistered on the phone screen.
    sendPhone(phone, "5559999999");
    // The 404 re-enables the button; its dialog is shown from the HTTP callback, which Retrofit runs on
    // the main thread on a device but on its own thread here, where the view refuses it.
    assertTrue(AppTestSupport.waitUntil(() -> phone.getBinding().loginBtn.isEnabled(), 10000));
    assertEquals(UserConfig.getUNREGISTERED(), Configuration.getInstance().getUserConfig().getRegistrationStatus());
    assertTrue(current(reg, Fragment.class) instanceof InsertPhoneFragment);

    sendPhone(phone, FAMILY_PHONE);
    VerifyCodeFragment verify = waitForFragment(reg, VerifyCodeFragment.class);
    // Picks a code that surely differs from the real one: 2222 if the real code is 1111, otherwise
    // 1111.
    String wrong = backend.getLastOneTimeCode().equals("1111") ? "2222" : "1111";
    // Setting the text alone submits the code; no button is clicked.
    verify.getBinding().otpCode.setText(wrong);
    assertTrue(AppTestSupport.waitUntil(() -> "Wrong code".equals(latestDialogMessage()), 10000));
    // A condition that is never true turns waitUntil into a 1000 ms pause, time for a second
    // dialog to show if the code were sent twice.
    AppTestSupport.waitUntil(() -> false, 1000);
    // Counts every dialog shown in this test whose message is the wrong-code text; there must be
    // exactly one.
    assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> {
      TextView m = d.findViewById(android.R.id.message);
      return m != null && "Wrong code".contentEquals(m.getText());
    }).count()); // one dialog for one wrong code
    assertEquals(UserConfig.getPENDING(), Configuration.getInstance().getUserConfig().getRegistrationStatus());

    verify.getBinding().otpCode.setText(""); // the wrong digits erased, the right ones typed
    verify.getBinding().otpCode.setText(backend.getLastOneTimeCode());
    follow(MainActivityNew.class);
    assertTrue(Configuration.getInstance().getUserConfig().isRegistered());
  }

  /** The phone field's start padding (country picker and separator) leaves room for the number. */
  @Test
  public void phoneFieldLeavesRoomForTheNumber() {
    AppTestSupport.serveEnvList(null);
    TextView field = current(launchToRegistration(), InsertPhoneFragment.class).getBinding().usernameEdt;
    // The start padding is set after layout, so it is polled.
    assertTrue(AppTestSupport.waitUntil(() -> field.getPaddingLeft() > 0, 5000));
    // The left and right compound paddings together must stay below the field width, leaving a
    // text area.
    assertTrue(field.getCompoundPaddingLeft() + field.getCompoundPaddingRight() < field.getWidth());
  }

  /** The aid device's code goes out with the phone's push token; then the staff login. */
  @Test
  public void aidDeviceVerificationAndStaffLogin() {
    AppTestSupport.serveEnvList(null);
    ActivityRegistration reg = launchToRegistration();
    AppTestSupport.useBackend(app, backend);
    sendPhone(current(reg, InsertPhoneFragment.class), DEVICE_PHONE);
    VerifyCodeFragment verify = waitForFragment(reg, VerifyCodeFragment.class);
    // The device number makes the user an aid member before the code is verified.
    assertTrue(Configuration.getInstance().getUserConfig().isAidMember());
    verify.getBinding().otpCode.setText(backend.getLastOneTimeCode());

    AidLoginActivity login = follow(AidLoginActivity.class);
    // The login screen opens once, when the central config has come back.
    assertFalse(AppTestSupport.waitUntil(() -> {
      Intent again = shadowOf(app).getNextStartedActivity();
      return again != null && AidLoginActivity.class.getName().equals(again.getComponent().getClassName());
    }, 3000));
    assertEquals(3001L, Configuration.getInstance().getUserConfig().getDeviceId());
    // The fcmTokens record must map device id 3001 to the push token handed out in setUp.
    assertTrue(backend.recorded("fcmTokens").contains("\"3001\":\"" + Sessions.TOKEN + "\""));
    TextView email = login.findViewById(R.id.email);
    TextView password = login.findViewById(R.id.password);
    View signIn = login.findViewById(R.id.email_sign_in_button);
    email.setText("nurse@care.example");
    password.setText("wrong");
    signIn.performClick();
    assertTrue(AppTestSupport.waitUntil(() -> login.getString(R.string.incorrect_sign_in).equals(latestDialogMessage()), 10000));
    // A rejected password leaves the user id at -1.
    assertEquals(-1L, Configuration.getInstance().getUserConfig().getUserId());

    password.setText("nurse-pass-1");
    signIn.performClick();
    follow(MainActivityNew.class);
    assertEquals(1101L, Configuration.getInstance().getUserConfig().getUserId());
    assertEquals(3001L, Configuration.getInstance().getUserConfig().getDeviceId());
    // A successful login adds the email to the usernames stored under AidLoginActivity.USERNAMES.
    assertTrue(prefs().getString(AidLoginActivity.USERNAMES, "").contains("nurse@care.example"));
  }

  /** The HUB login from the phone screen (a rejected password first), then the logout. */
  @Test
  public void hubLoginAndLogout() {
    AppTestSupport.serveEnvList(null);
    ActivityRegistration reg = launchToRegistration();
    AppTestSupport.useBackend(app, backend);
    current(reg, InsertPhoneFragment.class).getBinding().loginAsHUBTextView.performClick();
    HUBUserLoginFragment hub = waitForFragment(reg, HUBUserLoginFragment.class);

    hub.getBinding().usernameEdt.setText("hub-ward-1");
    hub.getBinding().passwordEdt.setText("wrong");
    hub.getBinding().loginBtn.performClick(); // 401: its dialog is built on Retrofit's thread here (see above)
    // A never-true condition makes this a 2000 ms pause before checking that the rejected login
    // did not register.
    AppTestSupport.waitUntil(() -> false, 2000);
    assertFalse(Configuration.getInstance().getUserConfig().isRegistered());

    hub.getBinding().passwordEdt.setText("hub-pass-1");
    hub.getBinding().loginBtn.performClick();
    MainActivityNew main = follow(MainActivityNew.class);
    assertTrue(Configuration.getInstance().getUserConfig().isHUBMember());
    assertEquals(1201L, Configuration.getInstance().getUserConfig().getUserId());
    // The generated access user equals the HUB username typed above.
    assertEquals("hub-ward-1", Configuration.getInstance().getToken().getGeneratedAccessUser());
    // The push token is registered under the HUB user id 1201, sent asynchronously, hence the
    // poll.
    assertTrue(AppTestSupport.waitUntil(
        () -> backend.recorded("fcmTokens").contains("\"1201\":\"" + Sessions.TOKEN + "\""), 10000));

    // The HUB home's logout signs out on the server and wipes the session.
    Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder);
    assertTrue(home instanceof HUBMainFragment);
    home.getView().findViewById(R.id.logout_btn).performClick();
    // clickPositive handles whichever AlertDialog type the logout shows.
    clickPositive(ShadowDialog.getLatestDialog());
    follow(SplashActivity.class);
    assertEquals(UserConfig.getUNREGISTERED(), Configuration.getInstance().getUserConfig().getRegistrationStatus());
    assertEquals(-1L, Configuration.getInstance().getUserConfig().getUserId());
    // Logout leaves the access token empty and the user id at -1.
    assertEquals("", Configuration.getInstance().getToken().getAccessToken());
  }

  /** A registered user's silent login and the three routes after it; a rejected login stays. */
  @Test
  public void silentLoginRoutesARegisteredUser() {
    // Registers through RegistrationManager directly, skipping the screens, so the test starts
    // from a registered user.
    registerFamilyThroughTheManager();
    String verifyToken = Configuration.getInstance().getToken().getAccessToken();

    launch(SplashActivity.class); // no paired device: registration, which sends a registered user on
    follow(ActivityRegistration.class);
    // The silent login replaced the verification token before the main screen opened.
    assertNotEquals(verifyToken, Configuration.getInstance().getToken().getAccessToken());
    follow(MainActivityNew.class);

    // The queued token refresh replaces the tokens.
    String loginToken = Configuration.getInstance().getToken().getAccessToken();
    // The refresh is asynchronous; the test polls up to 20000 ms for a new access token.
    NetworkSender.getInstance().refreshToken(app);
    assertTrue(AppTestSupport.waitUntil(
        () -> !loginToken.equals(Configuration.getInstance().getToken().getAccessToken()), 20000));

    PreferenceManager.getDefaultSharedPreferences(app).edit().putString("communication_method", "wear").commit(); // a paired watch
    // Passing false makes the next splash route to the questionnaire.
    Configuration.getInstance().getUserConfig().storeUserDataSet(false);
    launch(SplashActivity.class);
    FirstQuestionerActivity questions = follow(FirstQuestionerActivity.class);
    // The questionnaire finishes itself with RESULT_OK and records that the user data is stored,
    // so the next splash goes to the main screen.
    assertTrue(questions.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(questions).getResultCode());
    assertTrue(Configuration.getInstance().getUserConfig().isUserDataStored());
    launch(SplashActivity.class);
    follow(MainActivityNew.class);

    // A wrong generated key makes the silent login fail; the splash then starts nothing and stays
    // open.
    Configuration.getInstance().getToken().setGeneratedAccessKey("not-the-key");
    SplashActivity splash = launch(SplashActivity.class);
    // A never-true condition makes this a 3000 ms pause, time for a start intent to appear if one
    // were coming.
    AppTestSupport.waitUntil(() -> false, 3000);
    assertNull(shadowOf(app).getNextStartedActivity());
    assertFalse(splash.isFinishing());
    assertTrue(Configuration.getInstance().getUserConfig().isRegistered()); // the first rejection keeps the user
  }

  /** The permissions the code lists, then the battery-optimisation exemption after a denial. */
  @Test
  public void registrationAsksForThePermissionsThenTheBatteryExemption() {
    AppTestSupport.serveEnvList(null);
    ActivityRegistration reg = launchToRegistration();
    // The request issued while the registration screen starts; its order must match the expected
    // array.
    ShadowActivity.PermissionsRequest asked = shadowOf(reg).getLastRequestedPermission();
    String[] expected = {Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE,
        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
    assertArrayEquals(expected, asked.requestedPermissions);

    // A new int array is all zeros, which is PERMISSION_GRANTED, so only BLUETOOTH_SCAN at index 1
    // is denied.
    int[] results = new int[expected.length];
    results[1] = PackageManager.PERMISSION_DENIED;
    reg.onRequestPermissionsResult(asked.requestCode, expected, results);
    // The denial leads to the battery-optimisation exemption request, started for a result and
    // aimed at this package.
    Intent battery = shadowOf(reg).getNextStartedActivityForResult().intent;
    assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.getAction());
    assertEquals("package:" + reg.getPackageName(), battery.getDataString());
  }

  // ---- helpers ----

  private void registerFamilyThroughTheManager() {
    AppTestSupport.useBackend(app, backend);
    // The number goes out with the +1 prefix, as the phone screen's country picker would add it.
    RegistrationManager.INSTANCE.sendRegistrationRequest("+1" + FAMILY_PHONE);
    // Waits for the user type so the code is sent only after the registration reply has been
    // stored.
    assertTrue(AppTestSupport.waitUntil(() -> "FAMILY".equals(Configuration.getInstance().getUserConfig().getUserType()), 10000));
    RegistrationManager.INSTANCE.sendOTPVerificationRequest(backend.getLastOneTimeCode());
    assertTrue(AppTestSupport.waitUntil(() -> Configuration.getInstance().getUserConfig().isRegistered(), 10000));
    // Called with no argument; the silent-login test later passes false to reach the questionnaire
    // route.
    Configuration.getInstance().getUserConfig().storeUserDataSet();
  }

  private ActivityRegistration launchToRegistration() {
    launch(SplashActivity.class);
    return follow(ActivityRegistration.class);
  }

  private void sendPhone(InsertPhoneFragment phone, String national) {
    // Country code 1 makes the number a +1 number.
    phone.getBinding().countryPicker.setCountryForPhoneCode(1);
    phone.getBinding().usernameEdt.setText(national);
    phone.getBinding().loginBtn.performClick();
  }

  private SharedPreferences prefs() {
    // Mode 0 is MODE_PRIVATE.
    return app.getSharedPreferences("safebeing", 0);
  }

  private <T extends Activity> T launch(Class<T> cls) {
    return open(cls, new Intent(app, cls));
  }

  private <T extends Activity> T open(Class<T> cls, Intent intent) {
    // The controller is recorded before setup, so tearDown also handles one whose setup threw.
    ActivityController<T> c = Robolectric.buildActivity(cls, intent);
    opened.add(c);
    return c.setup().get();
  }

  /** Waits until the app starts an activity of this class, and opens it as the system would. */
  private <T extends Activity> T follow(Class<T> cls) {
    return open(cls, AppTestSupport.startedActivity(app, cls));
  }

  private static <T extends Fragment> T current(FragmentActivity a, Class<T> cls) {
    // The app shows its fragment under the tag "current"; cast returns null if none is there and
    // throws ClassCastException if another class is.
    return cls.cast(a.getSupportFragmentManager().findFragmentByTag("current"));
  }

  private static <T extends Fragment> T waitForFragment(FragmentActivity a, Class<T> cls) {
    // The failure message names the fragment class that never appeared within 10000 ms.
    assertTrue("not shown: " + cls.getSimpleName(), AppTestSupport.waitUntil(
        () -> cls.isInstance(a.getSupportFragmentManager().findFragmentByTag("current")), 10000));
    return current(a, cls);
  }

  private static void clickPositive(Dialog d) {
    // Covers both the androidx and the framework AlertDialog, since the positive button is fetched
    // differently on each.
    if (d instanceof androidx.appcompat.app.AlertDialog) {
      ((androidx.appcompat.app.AlertDialog) d).getButton(Dialog.BUTTON_POSITIVE).performClick();
    } else {
      ((android.app.AlertDialog) d).getButton(Dialog.BUTTON_POSITIVE).performClick();
    }
  }

  private static String latestDialogMessage() {
    Dialog d = ShadowDialog.getLatestDialog();
    // Gives null when no dialog was shown or it has no message view, which is why callers compare
    // with the expected text's equals.
    TextView message = d == null ? null : d.findViewById(android.R.id.message);
    return message == null ? null : message.getText().toString();
  }
}
