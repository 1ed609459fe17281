/*
 * Drives registration and logins against a local backend started fresh for each test, checking the
 * user and token state kept in the Configuration singleton after each step. It covers a family
 * phone verified by one-time code, a wrong code and an unknown phone, the refresh work a login
 * schedules, an AID device verified by code followed by a staff email login and silent re-login,
 * and a HUB login that moves through a queue of environments on 404. Each test registers a
 * Sessions.Events listener with the RegistrationManager singleton in setUp, so events.await can
 * block on named outcomes such as "sent", "verified" or "sendFail:404".
 */
package com.ixrevo.managers;

import static com.ixrevo.testing.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrevo.MyApp;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.configuration.UserConfig;
import com.ixrevo.network.EnvironmentData;
import com.ixrevo.network.NetworkManager;
import com.ixrevo.network.NetworkSender;
import com.ixrevo.network.worker.RefreshTokenListenableWorker;
import com.ixrevo.services.model.ClinicLoginResponseDTO;
import com.ixrevo.testing.AppTestSupport;
import com.ixrevo.testing.Sessions;
import com.ixrevo.testing.ShadowFirebaseMessaging;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendStandIn;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Registration and logins (AID, HUB) through RegistrationManager and the user types, and the refresh work. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseMessaging.class)
public class RegistrationManagerTest {
  private BackendStandIn backend;
  /**
   * Collects RegistrationManager callbacks under names; failure names carry the server's status
   * code, as in "verifyFail:400" and "sendFail:404".
   */
  private final Sessions.Events events = new Sessions.Events();

  @Before
  public void setUp() throws Exception {
    backend = Sessions.start(AppTestSupport.startBackend());
    // Registered before any request is sent, so no callback can arrive before the listener is in
    // place.
    RegistrationManager.INSTANCE.registerListener(events);
  }

  @After
  public void tearDown() {
    // Unregistered before the backend stops, so the singleton manager keeps no listener from this
    // test into the next one.
    RegistrationManager.INSTANCE.unregisterListener(events);
    backend.stop();
  }

  private static UserConfig user() {
    return Configuration.getInstance().getUserConfig();
  }

  @Test
  public void familyRegistersItsPhoneAndVerifiesTheOneTimeCode() {
    // The user type depends on the phone number: FAMILY for this one, DEVICE for the number used
    // in the AID test.
    RegistrationManager.INSTANCE.sendRegistrationRequest("+15550001001");
    events.await("sent");
    assertEquals(UserConfig.getPENDING(), user().getRegistrationStatus());
    assertEquals("FAMILY", user().getUserType());

    // Sends the code the backend issued for the last registration, so the verification is expected
    // to pass.
    RegistrationManager.INSTANCE.sendOTPVerificationRequest(backend.getLastOneTimeCode());
    events.await("verified");
    assertTrue(user().isRegistered());
    assertEquals(1001L, user().getUserId());
    assertTrue(Configuration.getInstance().getToken().getIdToken().startsWith("id-family-1001-"));
    assertTrue(Configuration.getInstance().getToken().getGeneratedAccessUser().startsWith("gen-1001-"));
  }

  @Test
  public void aLoginSchedulesTheTokenRefresh() throws Exception {
    // The family login alone must leave unique work under the refresh worker's TAG; its first
    // entry is ENQUEUED, waiting to run rather than running or finished.
    Sessions.family(backend);
    List<WorkInfo> work = WorkManager.getInstance(MyApp.instance)
        .getWorkInfosForUniqueWork(RefreshTokenListenableWorker.Companion.getTAG()).get();
    assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
  }

  @Test
  public void aWrongOneTimeCodeIsRefusedAndReportedAsAFailedVerification() {
    RegistrationManager.INSTANCE.sendRegistrationRequest("+15550001001");
    events.await("sent");
    String code = backend.getLastOneTimeCode();
    // Sends a six-digit code that is sure to differ from the issued one: "000001" when the issued
    // code is "000000", otherwise "000000".
    RegistrationManager.INSTANCE.sendOTPVerificationRequest(code.equals("000000") ? "000001" : "000000");
    events.await("verifyFail:400");
    assertFalse(user().isRegistered());
    assertEquals(UserConfig.getPENDING(), user().getRegistrationStatus());
    assertEquals("", Configuration.getInstance().getToken().getIdToken());

    // An unknown phone is refused at registration with the server's 404.
    RegistrationManager.INSTANCE.sendRegistrationRequest("+15559999999");
    events.await("sendFail:404");
  }

  @Test
  public void aidDeviceVerifiesWithItsPushTokenThenStaffLogInByEmail() throws Exception {
    RegistrationManager.INSTANCE.sendRegistrationRequest("+15550003001");
    events.await("sent");
    assertEquals("DEVICE", user().getUserType());
    RegistrationManager.INSTANCE.sendOTPVerificationRequest(backend.getLastOneTimeCode());
    events.await("verified");
    assertEquals(3001L, user().getDeviceId());
    assertEquals(UserConfig.getREGISTERED(), user().getRegistrationStatus());

    // The staff login the AID login screen sends, then its central config.
    AtomicReference<Response<ClinicLoginResponseDTO>> login = new AtomicReference<>();
    // The callback helper stores the response and turns a transport failure into an
    // AssertionError.
    NetworkManager.getInstance().getAidApiWrapper().manualLoginAidUser("nurse@care.example", "nurse-pass-1", callback(login));
    assertTrue(waitUntil(() -> login.get() != null, 15000));
    assertTrue(login.get().isSuccessful());
    assertEquals(Long.valueOf(1101), login.get().body().getUid());
    // The login result and the staff credentials are stored by hand; the silent login further down
    // posts these stored credentials.
    Configuration.getInstance().getToken().setIdToken(login.get().body().getIdToken());
    Configuration.getInstance().getToken().setRefreshToken(login.get().body().getRefreshToken());
    user().storeUserId(login.get().body().getUid());
    Configuration.getInstance().getToken().setGeneratedAccessUser("nurse@care.example");
    Configuration.getInstance().getToken().setGeneratedAccessKey("nurse-pass-1");
    // The device info sent here must carry storedFor equal to the device id 3001 set by the
    // verification above.
    NetworkSender.getInstance().getConfigForPatients(MyApp.instance);
    NetworkSender.getInstance().sendDeviceInfo(MyApp.instance);
    assertTrue(waitUntil(() -> backend.recorded("deviceInfos").contains("\"storedFor\":3001"), 15000));
    assertTrue(backend.recorded("deviceInfos").contains("\"appType\":\"CARETAKER\""));
    // Waits until the config request has left the sender's queue before counting the three patient
    // configs it stored.
    assertTrue(AppTestSupport.queueLacks(NetworkSender.GET_CONFIG_FOR_PATIENTS, 15000));
    assertEquals(3, Configuration.getInstance().getPatientsConfig().getPatientsConfig().size());

    // AID: the silent login posts the stored staff credentials to aid/login.
    String before = Configuration.getInstance().getToken().getIdToken();
    AtomicBoolean loggedIn = new AtomicBoolean();
    // The callback returns null only to satisfy its return type; loggedIn is set only when the
    // login reports success.
    NetworkSender.getInstance().createInitialLogin(MyApp.instance, ok -> { loggedIn.set(ok); return null; });
    assertTrue(waitUntil(loggedIn::get, 15000));
    // A changed id token shows a new login took place; the user id stays the staff uid 1101.
    assertNotEquals(before, Configuration.getInstance().getToken().getIdToken());
    assertEquals(1101L, user().getUserId());
  }

  @Test
  public void hubLoginFallsBackToTheNextEnvironmentOn404() throws Exception {
    // The selected environment does not know the hub user; the next one in the queue does.
    JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend-seed.json")),
        StandardCharsets.UTF_8)).getAsJsonObject();
    JsonArray accounts = seed.getAsJsonArray("accounts");
    // Walks backwards so removing an entry does not shift the indices still to be visited.
    for (int i = accounts.size() - 1; i >= 0; i--) {
      if ("HUB".equals(accounts.get(i).getAsJsonObject().get("type").getAsString())) accounts.remove(i);
    }
    Path otherSeed = Files.createTempFile("seed-without-hub", ".json");
    Files.write(otherSeed, seed.toString().getBytes(StandardCharsets.UTF_8));
    // This backend knows no hub user and becomes the selected environment, so the first login
    // attempt gets a 404.
    BackendStandIn selected = new BackendStandIn(0, otherSeed).start();
    BackendStandIn third = null;
    try {
      AppTestSupport.useBackend(MyApp.instance, selected);
      // The per-test backend, which does know the hub user, is queued as the next environment to
      // try.
      RegistrationManager.INSTANCE.getLocationsQueue().enqueue(new EnvironmentData(backend.getBaseUrl(), 1));
      AtomicBoolean done = new AtomicBoolean();
      RegistrationManager.INSTANCE.sendHUBLogin("hub-ward-1", "hub-pass-1", null, () -> { done.set(true); return null; });
      assertTrue(waitUntil(done::get, 15000));
      // After the fallback the manager's base URL is the environment that accepted the login.
      assertEquals(backend.getBaseUrl(), RegistrationManager.INSTANCE.getBaseURL());
      assertEquals("HUB", user().getUserType());
      assertEquals(1201L, user().getUserId());
      assertTrue(user().isRegistered());

      // HUB: the silent login posts the stored hub credentials to hubuser/login.
      String before = Configuration.getInstance().getToken().getIdToken();
      AtomicBoolean loggedIn = new AtomicBoolean();
      NetworkSender.getInstance().createInitialLogin(MyApp.instance, ok -> { loggedIn.set(ok); return null; });
      assertTrue(waitUntil(loggedIn::get, 15000));
      assertNotEquals(before, Configuration.getInstance().getToken().getIdToken());

      // When the last environment also answers 404, the error is reported and the selected
      // environment is restored rather than the last one tried.
      third = new BackendStandIn(0, otherSeed).start();
      // Resets the selected environment and queues a third backend that also lacks the hub user,
      // so every attempt answers 404.
      RegistrationManager.INSTANCE.setBaseURL(selected.getBaseUrl());
      RegistrationManager.INSTANCE.getLocationsQueue().enqueue(new EnvironmentData(third.getBaseUrl(), 2));
      RegistrationManager.INSTANCE.sendHUBLogin("hub-ward-1", "hub-pass-1", null, null);
      events.await("sendFail:404");
      assertTrue(RegistrationManager.INSTANCE.getLocationsQueue().isEmpty());
      assertEquals(selected.getBaseUrl(), RegistrationManager.INSTANCE.getBaseURL());
    } finally {
      selected.stop();
      if (third != null) third.stop();
    }
  }

  /**
   * Adapts a Retrofit Callback so a test can poll the AtomicReference until a response arrives.
   */
  private static <T> Callback<T> callback(AtomicReference<Response<T>> into) {
    return new Callback<T>() {
      @Override public void onResponse(Call<T> call, Response<T> response) { into.set(response); }
      @Override public void onFailure(Call<T> call, Throwable t) { throw new AssertionError(t); }
    };
  }
}
