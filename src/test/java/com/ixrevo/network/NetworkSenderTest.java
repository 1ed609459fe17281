package com.ixrevo.network;

import static com.ixrevo.testing.AppTestSupport.waitUntil;
import static com.ixrevo.testing.AppTestSupport.queueLacks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrevo.MyApp;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.managers.HeartbeatManager;
import com.ixrevo.managers.UserInfoManager;
import com.ixrevo.managers.WatchedUsersManager;
import com.ixrevo.network.worker.NetworkSchedulerListenableWorker;
import com.ixrevo.services.SyncService;
import com.ixrevo.services.model.HeartbeatDTO;
import com.ixrevo.services.model.HeartbeatListReq;
import com.ixrevo.testing.AppTestSupport;
import com.ixrevo.testing.Sessions;
import com.ixrevo.testing.ShadowFirebaseMessaging;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ixrevo.com.comutils.bluetooth.database.MessagesDBHelper;

import backend.BackendStandIn;

/** Silent login and token refresh, the request queue, daily sync, band heartbeats, push token and acknowledgement through NetworkSender and its queue, for a verified family member. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseMessaging.class)
public class NetworkSenderTest {
  /**
   * Started fresh in setUp and stopped in tearDown; one test stops and restarts it in between.
   */
  private BackendStandIn backend;

  @Before
  public void setUp() throws Exception {
    // Sessions.family hands back the backend it was given, now with the family member signed in.
    backend = Sessions.family(AppTestSupport.startBackend());
    // Verification ends with the push token going to the server (the token's first send).
    assertTrue(waitUntil(() -> backend.recorded("fcmTokens").contains("1001"), 15000));
    // A message added while the sender is still finishing its run waits for the next trigger, so
    // each test starts with the sender at rest.
    assertTrue(waitUntil(() -> !NetworkSender.getInstance().isSending, 15000));
  }

  @After
  public void tearDown() {
    backend.stop();
  }

  /**
   * Tests read it before and after a call: a changed value shows that a login or refresh took
   * effect.
   */
  private static String idToken() {
    return Configuration.getInstance().getToken().getIdToken();
  }

  private static JsonArray recorded(BackendStandIn backend, String kind) {
    return JsonParser.parseString(backend.recorded(kind)).getAsJsonArray();
  }

  @Test
  public void silentLoginAtLaunchGetsNewTokensWithTheGeneratedCredentials() {
    String before = idToken();
    AtomicBoolean loggedIn = new AtomicBoolean();
    // The callback must return a value, so the lambda returns null after storing the result.
    NetworkSender.getInstance().createInitialLogin(MyApp.instance, ok -> { loggedIn.set(ok); return null; });
    assertTrue(waitUntil(loggedIn::get, 15000));
    assertNotEquals(before, idToken());
    // The prefix shows that the new token came from a login as family member 1001.
    assertTrue(idToken().startsWith("id-family-1001-"));
  }

  @Test
  public void queuedTokenRefreshReplacesTheIdTokenAndKeepsTheRefreshToken() {
    String before = idToken();
    String refresh = Configuration.getInstance().getToken().getRefreshToken();
    NetworkSender.getInstance().refreshToken(MyApp.instance);
    assertTrue(waitUntil(() -> !before.equals(idToken()), 15000));
    assertTrue(queueLacks(NetworkSender.REFRESH_TOKEN, 15000));
    // Only the id token is replaced; the refresh token must be the one read before the call.
    assertEquals(refresh, Configuration.getInstance().getToken().getRefreshToken());
  }

  @Test
  public void anExpiredTokenLeadsToReLoginAndTheRejectedCallIsSentAgain() throws Exception {
    String before = idToken();
    // Every token is now refused, so the next call gets a 401 and starts a new login.
    backend.expireAllTokens();
    NetworkSender.getInstance().getWatchedUsers(MyApp.instance);
    // 401 EX035: the message stays queued and a login with the generated credentials runs.
    assertTrue(waitUntil(() -> !before.equals(idToken()), 15000));
    assertTrue(queueLacks(NetworkSender.LOGIN_TOKEN, 15000));
    // The login made every waiting message due; the next request that starts the sender takes it along.
    Thread.sleep(1100);
    // Serves only to start the sender, which then also sends the kept watched-users request.
    NetworkSender.getInstance().getEmergencies(MyApp.instance);
    assertTrue(queueLacks(NetworkSender.GET_WATCHED_USERS, 15000));
    // Two stored contacts show that the retried watched-users answer was handled.
    assertTrue(waitUntil(() -> WatchedUsersManager.getInstance().getAllContacts().size() == 2, 15000));
    assertTrue(Configuration.getInstance().getUserConfig().isRegistered());
  }

  @Test
  public void aQueuedMessageSurvivesTheServerBeingDownAndTheWorkerSendsItWhenItIsBack() throws Exception {
    // With the server down, the ack cannot be sent, so it stays queued and the retrier work is
    // enqueued.
    backend.stop();
    NetworkSender.getInstance().ackNotification("4711");
    WorkManager workManager = WorkManager.getInstance(MyApp.instance);
    String work = NetworkSchedulerListenableWorker.Companion.getTAG();
    // The state helper returns null while no such work exists, so polling continues until it is
    // enqueued.
    assertTrue(waitUntil(() -> state(workManager, work) == WorkInfo.State.ENQUEUED, 15000));
    assertTrue(MessagesDBHelper.getInstance(MyApp.instance).checkIfTargetExists(NetworkSender.ACK_NOTIFICATION));

    backend.start();
    // The next launch's silent login makes waiting messages due again (otherwise after the retry interval).
    AtomicBoolean loggedIn = new AtomicBoolean();
    // The login that follows the restart is what makes the queued ack due again.
    NetworkSender.getInstance().createInitialLogin(MyApp.instance, ok -> { loggedIn.set(ok); return null; });
    assertTrue(waitUntil(loggedIn::get, 15000));
    assertTrue(queueLacks(NetworkSender.REFRESH_TOKEN, 15000));
    // What the enqueued worker does when WorkManager starts it: register and send; it ends once the queue is empty.
    Thread.sleep(1100);
    // The login's own run must end first, so that the call below starts a new run.
    assertTrue(waitUntil(() -> !NetworkSender.getInstance().isSending, 15000));
    AtomicBoolean finished = new AtomicBoolean();
    // Only onFinishRequests is recorded; a run that fails shows up as a timeout in the wait below.
    NetworkSender.getInstance().registerListenerAndStartSending(MyApp.instance, new NetworkSenderBase.INetworkRequestListener() {
      @Override public void onErrorNetworkRequest() {}
      @Override public void onFinishRequests() { finished.set(true); }
    });
    assertTrue("acks " + backend.recorded("acks"), waitUntil(finished::get, 15000));
    assertTrue(queueLacks(NetworkSender.ACK_NOTIFICATION, 1000));
    // The id sent as the string "4711" arrives as a number in the recorded ack.
    assertEquals(4711L, recorded(backend, "acks").get(0).getAsJsonObject().get("notificationId").getAsLong());
  }

  /**
   * Returns the state of the first WorkInfo under the unique name, or null if there is none; any
   * failure of the future becomes an AssertionError.
   */
  private static WorkInfo.State state(WorkManager workManager, String uniqueName) {
    try {
      List<WorkInfo> infos = workManager.getWorkInfosForUniqueWork(uniqueName).get();
      return infos.isEmpty() ? null : infos.get(0).getState();
    } catch (Exception e) {
      throw new AssertionError(e);
    }
  }

  @Test
  public void dailySyncSendsTheDeviceInfoAndAppliesTheCentralConfig() {
    // The service is started directly with the daily action and runs its daily work.
    Robolectric.buildService(SyncService.class, new Intent(MyApp.instance, SyncService.class)
        .setAction(SyncService.ACTION_DAILY_DATA_AND_CFG)).create().startCommand(0, 1);
    assertTrue(waitUntil(() -> backend.recorded("deviceInfos").contains("\"storedFor\":1001"), 15000));
    JsonObject info = recorded(backend, "deviceInfos").get(0).getAsJsonObject();
    assertEquals("FAMILY", info.get("appType").getAsString());
    assertEquals("ANDROID", info.get("os").getAsString());
    // The call permission is not granted here, and the permissions sent say so.
    assertEquals("false", JsonParser.parseString(info.get("userPermissions").getAsString())
        .getAsJsonObject().get("PhoneCall").getAsString());
    assertTrue(queueLacks(NetworkSender.GET_USER_CENTRAL_CONFIG, 15000));
    // A status refresh of 30 shows that the fetched central config was applied to the general
    // config.
    assertEquals(30, Configuration.getInstance().getGenerealConfig().getStatusRefresh());
  }

  @Test
  public void bandHeartbeatsAreUploadedForThePatientWithoutImpossibleReadings() {
    HeartbeatListReq list = new HeartbeatListReq();
    // Of the three heartbeats, only the first is expected to reach the server; the second has
    // battery 101 and the third has steps -1.
    list.setHeartbeats(new ArrayList<>(Arrays.asList(heartbeat(80, 1200), heartbeat(101, 1300), heartbeat(75, -1))));
    HeartbeatManager.INSTANCE.sendMultipleHeartbeats(list, 2001);
    assertTrue(waitUntil(() -> recorded(backend, "heartbeats").size() > 0, 15000));
    assertTrue(queueLacks(NetworkSender.SEND_HEARTBEATS, 15000));
    JsonArray stored = recorded(backend, "heartbeats");
    assertEquals(1, stored.size());
    // The patient id passed with the list, not the signed-in family member, is what the server
    // receives.
    assertEquals(2001L, stored.get(0).getAsJsonObject().get("patientId").getAsLong());
    assertEquals(1200, stored.get(0).getAsJsonObject().get("stepsCount").getAsInt());
  }

  private static HeartbeatDTO heartbeat(int battery, int steps) {
    HeartbeatDTO dto = new HeartbeatDTO();
    dto.setBatteryLevel(battery);
    dto.setStepsCount(steps);
    dto.setHbvalue(0.6);
    dto.setWatchTimeUTC(new Date(System.currentTimeMillis() - 60000));
    dto.setMobileTimeUTC(new Date());
    dto.setTimezone("+00:00");
    return dto;
  }

  @Test
  public void aRenewedPushTokenIsSentToTheServer() {
    // setUp's first send recorded a map from user id to token, holding the token the shadow
    // returns by default.
    assertEquals("fcm-token-of-this-phone", JsonParser.parseString(backend.recorded("fcmTokens"))
        .getAsJsonObject().get("1001").getAsString());
    // Changing the shadow's static token makes the next token lookup return the renewed value.
    ShadowFirebaseMessaging.token = "renewed-token";
    UserInfoManager.INSTANCE.sendFCMTokenToServer(); // what FirebaseMessagesService.onNewToken calls
    assertTrue(waitUntil(() -> backend.recorded("fcmTokens").contains("renewed-token"), 15000));
  }

  @Test
  public void aPushIsAcknowledgedForTheUser() {
    NetworkSender.getInstance().ackNotification("4711");
    assertTrue(waitUntil(() -> recorded(backend, "acks").size() == 1, 15000));
    JsonObject ack = recorded(backend, "acks").get(0).getAsJsonObject();
    assertEquals(4711L, ack.get("notificationId").getAsLong());
    // The entity is the signed-in family member 1001.
    assertEquals(1001L, ack.get("entityId").getAsLong());
    // the queue drops the message once the server's answer is handled
    assertTrue(waitUntil(() -> !MessagesDBHelper.getInstance(MyApp.instance)
        .checkIfTargetExists(NetworkSender.ACK_NOTIFICATION), 15000));
  }
}
