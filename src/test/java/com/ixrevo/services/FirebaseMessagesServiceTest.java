/*
 * Drives the app's messaging service directly with FCM data maps and checks each effect the app
 * shows: posted notifications, rows in the alerts store, acknowledgements and uploads recorded by
 * a local backend, started services, and changes to the configuration. Before each test a backend
 * starts, a family user signs in, the service is created, and the started-service record is
 * drained. push turns alternating keys and values into a message and waits briefly.
 * startedServices drains the record, notificationText reads a posted notification by id, and
 * storedAlerts counts stored alerts with a given text.
 */
package com.ixrevo.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ixrevo.MyApp;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.data.AlertsNotifications;
import com.ixrevo.managers.AlertsManager;
import com.ixrevo.managers.EmergencyManager;
import com.ixrevo.managers.Notifications;
import com.ixrevo.testing.AppTestSupport;
import com.ixrevo.testing.FirebaseHost;
import com.ixrevo.testing.Sessions;
import com.ixrevo.ui.SplashActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import backend.BackendStandIn;
import ixrevo.com.comutils.bluetooth.database.MessagesDBHelper;
import ixrevo.com.comutils.bluetooth.model.SmallNetworkMessage;
import ixrevo.com.comutils.logger.Logger;

/** FCM data messages and tokens handed to the app's messaging service. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseMessagesServiceTest {
  /**
   * A fixed time in the format the pushes carry in alertTimeUtc.
   */
  private static final String NOW = "2026-12-17 04:00:00";
  private BackendStandIn backend;
  private FirebaseMessagesService service;

  @Before
  public void signIn() throws Exception {
    backend = AppTestSupport.startBackend();
    Sessions.family(backend);
    service = Robolectric.buildService(FirebaseMessagesService.class).create().get();
    // Draining the record here means startedServices().get(0) in a test is the intent a push
    // started, not one started by the sign-in.
    startedServices(); // what the sign-in started
  }

  @After
  public void stop() {
    backend.stop();
  }

  /**
   * Arguments alternate key then value, so push("a", "1", "b", "2") gives {a=1, b=2} in that
   * order. An odd count throws when the loop reads i + 1.
   */
  private void push(String... keysAndValues) {
    Map<String, String> data = new LinkedHashMap<>();
    for (int i = 0; i < keysAndValues.length; i += 2) data.put(keysAndValues[i], keysAndValues[i + 1]);
    service.onMessageReceived(FirebaseHost.message(data));
    // The condition is never true, so this always waits 300 ms, giving the handler's work time to
    // settle before the asserts.
    AppTestSupport.waitUntil(() -> false, 300);
  }

  private static List<Intent> startedServices() {
    ShadowApplication app = shadowOf(MyApp.instance);
    List<Intent> started = new ArrayList<>();
    // getNextStartedService removes each intent it returns, so a second call right after gets an
    // empty list.
    for (Intent i = app.getNextStartedService(); i != null; i = app.getNextStartedService()) started.add(i);
    return started;
  }

  private static String notificationText(int id) {
    Notification n = shadowOf((NotificationManager) MyApp.instance.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    // Null when nothing was posted under that id; otherwise the notification's main text.
    return n == null ? null : String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
  }

  private static int storedAlerts(String text) {
    int stored = 0;
    // Counts exact matches, so a stored duplicate shows up as a count above one.
    for (AlertsNotifications a : AlertsManager.getInstance().getAll()) if (text.equals(a.getText())) stored++;
    return stored;
  }

  @Test
  public void alertIsStoredShownAndAcknowledged() {
    push("notificationType", "ALERT", "message", "Ada left the safe area", "alertTimeUtc", NOW, "notificationId", "555");
    // The string id "555" reaches the backend as a number in the acknowledgement.
    assertTrue(AppTestSupport.waitUntil(() -> backend.recorded("acks").contains("\"notificationId\":555"), 10000));
    assertEquals("Ada left the safe area", notificationText(3));
    assertTrue(AppTestSupport.waitUntil(() -> storedAlerts("Ada left the safe area") > 0, 5000));
  }

  @Test
  public void renewedTokenReachesTheServer() throws Exception {
    // Waits for the token sent at sign-in, keyed by user id 1001, so that the renewed token can be
    // told apart from it.
    assertTrue(AppTestSupport.waitUntil(() -> backend.recorded("fcmTokens").contains("\"1001\":\"" + Sessions.TOKEN + "\""), 10000));
    FirebaseHost.holdToken(MyApp.instance, "fcm-token-renewed");
    service.onNewToken("fcm-token-renewed");
    assertTrue(AppTestSupport.waitUntil(() -> backend.recorded("fcmTokens").contains("\"1001\":\"fcm-token-renewed\""), 10000));
  }

  @Test
  public void adminPushClearsTheQueueAndSkipsTheRest() {
    MessagesDBHelper queue = MessagesDBHelper.getInstance(MyApp.instance);
    queue.insert(new SmallNetworkMessage("get_watched_users", null));
    assertTrue(queue.checkIfTargetExists("get_watched_users"));
    // The admin list includes CLEAN_CLIENT_REQUESTS: the queued request is removed, and the ALERT
    // in the same push is neither shown nor acknowledged.
    push("adminNotification", "[\"GET_BAND_LOG\",\"CLEAN_CLIENT_REQUESTS\"]",
        "notificationType", "ALERT", "message", "admin text", "alertTimeUtc", NOW, "notificationId", "556");
    assertFalse(queue.checkIfTargetExists("get_watched_users"));
    assertNull(notificationText(3));
    assertFalse(backend.recorded("acks").contains("556"));
  }

  @Test
  public void phoneLogRequestUploadsTheLogFiles() {
    // Turns on saving the log to a file, so the line logged next ends up in the files that get
    // uploaded.
    Configuration.getInstance().getGenerealConfig().setSaveLogToFile(true); // central config log.mobile.to.file
    Logger.e("LogTest", "a line for the support team");
    push("notificationType", "SEND_PHONE_LOGS", "metadata", "{\"logRequestId\":77}");
    Intent sync = startedServices().get(0);
    assertEquals("send_log", sync.getAction());
    assertEquals(77L, sync.getLongExtra(SyncService.REQUEST_ID, 0));
    // Robolectric only records the start, so the sync service is run here with the recorded
    // intent.
    Robolectric.buildService(SyncService.class, sync).create().startCommand(0, 1);
    // The id 77 from the push metadata reaches the backend as the string "77".
    assertTrue(AppTestSupport.waitUntil(() -> backend.recorded("logUploads").contains("\"logRequestId\":\"77\""), 15000));
    assertTrue(backend.recorded("logUploads"), backend.recorded("logUploads").contains("Logs_"));
  }

  @Test
  public void organisationReadNoticeShowsTheConsentNotification() {
    // This push uses the "type" key; the organisation name from "msg" appears both in the
    // notification text and in the intent opened by a tap.
    push("type", "allowOrganizationRead", "msg", "Care Org");
    assertEquals("Care Org asks you to share your data.", notificationText(Notifications.notificationIdConcent));
    Intent tap = shadowOf(shadowOf((NotificationManager) MyApp.instance.getSystemService(Context.NOTIFICATION_SERVICE))
        .getNotification(Notifications.notificationIdConcent).contentIntent).getSavedIntent();
    assertEquals("Care Org", tap.getStringExtra("organizationName"));
  }

  @Test
  public void eachPushTypeGoesToItsHandler() throws Exception {
    String uuid = "0b7c9d1e-2f3a-4b5c-8d6e-7f8091a2b3c4";
    // The emergencyId in the metadata becomes the current emergency, and the message is posted
    // under id 5.
    push("notificationType", "EMERGENCY_START", "message", "Ben fell", "alertTimeUtc", NOW, "metadata", "{\"emergencyId\":\"" + uuid + "\"}");
    assertEquals(uuid, EmergencyManager.getInstance().getEmergencyUUID());
    assertEquals("Ben fell", notificationText(5));

    // The first central config entry is the key from the pushed list.
    push("notificationType", "RELOAD_CONFIG", "metadata", "{\"configs\":[{\"configKey\":\"support.email.visible\",\"value\":\"true\"}]}");
    assertEquals("support.email.visible", Configuration.getInstance().getCentralConfigValues().get(0).getConfigKey());

    push("notificationType", "ORG_SUPPORT_DETAILS", "metadata", "{\"supportEmail\":\"help@org.example\",\"supportPhone\":\"+15550109999\"}");
    assertEquals("help@org.example", Configuration.getInstance().getUserConfig().getCustomerSupportState().getEmail());
    assertEquals("+15550109999", Configuration.getInstance().getUserConfig().getCustomerSupportState().getPhone());

    // a message without a time is stored once
    push("notificationType", "MESSAGE", "message", "The clinic closes at noon");
    assertEquals(1, storedAlerts("The clinic closes at noon"));

    // Each startedServices call drains the record, so get(0) is the service this push started.
    push("notificationType", "UPDATE_CFG");
    assertEquals("update_cfg", startedServices().get(0).getAction());
    // no notificationType: the base service reads "type"
    push("type", "sendDailyData");
    assertEquals("daily_data", startedServices().get(0).getAction());
    // a type neither knows: nothing is done, the push is still acknowledged
    push("notificationType", "SOMETHING_NEW", "type", "somethingNew", "notificationId", "31");
    assertTrue(startedServices().isEmpty());
    assertTrue(AppTestSupport.waitUntil(() -> backend.recorded("acks").contains("\"notificationId\":31"), 10000));

    // A device logout clears the registration and opens the splash screen.
    push("notificationType", "DEVICE_LOGOUT");
    assertFalse(Configuration.getInstance().getUserConfig().isRegistered());
    Intent splash = shadowOf(MyApp.instance).getNextStartedActivity();
    assertNotNull(splash);
    assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
  }

  @Test
  public void tokenBeforeRegistrationStaysOnThePhone() throws Exception {
    // Waits for the token sent at sign-in, so the check below cannot pass just because nothing had
    // been sent yet.
    assertTrue(AppTestSupport.waitUntil(() -> backend.recorded("fcmTokens").contains(Sessions.TOKEN), 10000));
    // While registration is pending, a new token is kept on the phone and not sent to the server.
    Configuration.getInstance().getUserConfig().storeRegistrationState("PENDING");
    FirebaseHost.holdToken(MyApp.instance, "fcm-token-too-early");
    service.onNewToken("fcm-token-too-early");
    // Gives any upload 1.5 seconds to arrive before checking that it never did.
    AppTestSupport.waitUntil(() -> false, 1500);
    assertFalse(backend.recorded("fcmTokens").contains("fcm-token-too-early"));
  }
}
