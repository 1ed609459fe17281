/*
 * Robolectric tests that push band events, raw sensor files and local events through
 * CommunicationManager and EventManager, then check what the test backend recorded and what the
 * local event log holds. Each test gets a fresh backend and session. Services the app starts are
 * not run on their own here, so runStartedSyncService takes the intent the app started and runs
 * its command. Uploads finish asynchronously, so the checks poll with waitUntil and a timeout in
 * milliseconds.
 */
package com.ixrevo.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrevo.MyApp;
import com.ixrevo.managers.EventManager;
import com.ixrevo.network.NetworkSender;
import com.ixrevo.services.SyncService;
import com.ixrevo.testing.AppTestSupport;
import com.ixrevo.testing.Sessions;
import com.ixrevo.ui.LastEventsActivity;
import com.ixrevo.watcher.R;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import backend.BackendStandIn;

/** Band events and raw sensor files uploaded, the local event log, "send event". */
@RunWith(RobolectricTestRunner.class)
public class BandEventsTest {
  private BackendStandIn backend;

  @Before
  public void start() throws Exception {
    backend = AppTestSupport.startBackend();
    Sessions.family(backend);
  }

  @After
  public void stop() {
    // Stopped after every test, so the next test's requests land on a fresh backend.
    backend.stop();
  }

  /** Runs the SyncService command the app started, as the system would. */
  private Intent runStartedSyncService() {
    Intent started;
    // Skips intents for other services and the daily_data_and_cfg and daily_data syncs, so the
    // command run is the one the test's own call started. If no started service is left, started
    // is null and the loop throws, failing the test.
    do {
      started = Shadows.shadowOf(MyApp.instance).getNextStartedService();
    } while (!SyncService.class.getName().equals(started.getComponent().getClassName())
        || "daily_data_and_cfg".equals(started.getAction()) || "daily_data".equals(started.getAction()));
    Robolectric.buildService(SyncService.class, started).create().startCommand(0, 1);
    return started;
  }

  @Test
  public void bandFallIsStoredAndUploadedAsASession() {
    long at = System.currentTimeMillis() - 5000;
    // Type 6 with band timestamp 777000, patient 2001 and configuration band-cfg-7. The started
    // intent carries the type in its "type" extra.
    CommunicationManager.getInstance().handleEvent(6, at, 777000L, null, 2001, "band-cfg-7");
    Intent started = runStartedSyncService();
    assertEquals(6, started.getIntExtra("type", -1));
    assertTrue(AppTestSupport.waitUntil(() -> backend.recorded("sessions").contains("\"FALL\""), 10000));
    String sessions = backend.recorded("sessions");
    assertTrue(sessions, sessions.contains("\"patientId\":2001"));
    assertTrue(sessions, sessions.contains("\"bandTimeStamp\":777000"));
    assertTrue(sessions, sessions.contains("\"configurationName\":\"band-cfg-7\""));
    // detectedAt is cut to whole seconds: an at of 12345 ms is expected as 12000.
    assertTrue(sessions, sessions.contains("\"detectedAt\":" + at / 1000 * 1000)); // sent to the second
    // The fall opens an emergency on the server, and the phone keeps the event in its log.
    assertTrue(backend.recorded("emergencies").contains("\"status\":\"ACTIVE\""));
    assertTrue(AppTestSupport.waitUntil(() -> EventManager.getInstance().getAll().stream()
        .anyMatch(e -> "Falling".equals(e.getType())), 5000));
  }

  @Test
  public void eventTypesMapToSessionTypes() {
    long at = System.currentTimeMillis();
    // Paired by index with expected below: 3 MEDICATION, 4 DRINK, 11 PROBABLY_FALL, 12 SIP, 13
    // MANUAL, 9 EMERGENCY.
    int[] types = {3, 4, 11, 12, 13, 9};
    for (int t : types) {
      CommunicationManager.getInstance().handleEvent(t, at, at / 1000, "{}", 2002, "cfg");
      // Each event starts its own SyncService command, which is run before the next event is sent.
      runStartedSyncService();
    }
    String[] expected = {"MEDICATION", "DRINK", "PROBABLY_FALL", "SIP", "MANUAL", "EMERGENCY"};
    // The result of this wait is not checked here; the loop below names whichever type is missing.
    AppTestSupport.waitUntil(() -> java.util.Arrays.stream(expected)
        .allMatch(s -> backend.recorded("sessions").contains("\"sessionType\":\"" + s + "\"")), 20000);
    String sessions = backend.recorded("sessions");
    for (String s : expected) {
      assertTrue(s + " in " + sessions, sessions.contains("\"sessionType\":\"" + s + "\""));
    }
  }

  @Test
  public void rawSensorDataIsUploadedAsAZip() throws Exception {
    // Raw files come while the band link is up: its manager keeps the queue's large messages.
    CommunicationManager.getInstance().initBandCommunication();
    // Two services, keyed "1" and "4", each holding a list of sample strings.
    JSONArray services = new JSONArray("[{\"1\":[\"[0.1,0.2,9.8,1.5]\",\"[0.2,0.1,9.7,1.6]\"]},{\"4\":[\"[1,2,3,1.5]\"]}]");
    CommunicationManager.getInstance().sendDataToServer(services, 555000L, false, 2001, "FALL");
    // Here bandTimeStamp arrives as a string, while the session upload sends it as a number.
    assertTrue(AppTestSupport.waitUntil(() -> backend.recorded("rawFiles").contains("\"bandTimeStamp\":\"555000\""), 10000));
    String raw = backend.recorded("rawFiles");
    assertTrue(raw, raw.contains("\"sessionType\":\"FALL\""));
    assertTrue(raw, raw.contains("\"patientId\":2001"));
    assertTrue(raw, raw.contains("\"zipEntries\":[{\"name\""));
  }

  @Test
  public void eventLogListsTheLatestEventsAndSearchesThem() {
    long t = System.currentTimeMillis();
    EventManager.getInstance().insertEvent("Drinking", t - 60_000, "first sip");
    EventManager.getInstance().insertEvent("Falling", t, "hard fall");
    EventManager.getInstance().insertEvent("Drinking", t, "second sip");
    // Two events share time t and one is a minute older, so the log's newest moment holds two
    // events.
    assertTrue(AppTestSupport.waitUntil(() -> EventManager.getInstance().getAll().size() == 3, 5000));
    ActivityController<LastEventsActivity> c = Robolectric.buildActivity(LastEventsActivity.class).setup();
    RecyclerView list = c.get().findViewById(R.id.recycler_view);
    assertEquals(2, list.getAdapter().getItemCount()); // the events of the latest moment
    // Rebuilding the menu and running the main looper inflates the toolbar menu, so the search
    // item exists.
    c.get().invalidateOptionsMenu();
    org.robolectric.shadows.ShadowLooper.idleMainLooper();
    android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) c.get().findViewById(R.id.toolbar)).getMenu(); // the action bar
    SearchView search = (SearchView) menu.findItem(R.id.searchBar).getActionView();
    search.setIconified(false);
    search.setQuery("fall", false);
    assertTrue(AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1, 5000));
    // A newer event arriving while the log is open replaces the list; the search is kept.
    EventManager.getInstance().insertEvent("Drinking", t + 60_000, "third sip");
    assertTrue(AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 0, 5000));
    search.setQuery("sip", false);
    assertTrue(AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1, 5000));
    // Takes the activity through pause, stop and destroy.
    c.pause().stop().destroy();
  }

  /** "Send event" is stored locally and sent as an event of the signed-in user. */
  @Test
  public void sendEventReachesTheServerAsAnEventOfTheUser() {
    EventManager.getInstance().insertEventAndSendToServer("Forget band", System.currentTimeMillis(), "band A1B2C3");
    runStartedSyncService();
    assertTrue(AppTestSupport.recorded(backend, "events", "\"message\":\"band A1B2C3\""));
    String events = backend.recorded("events");
    // The user id is 1001, not one of the patient ids used by the band events.
    assertTrue(events, events.contains("\"tag\":\"Forget band\"") && events.contains("\"userId\":1001"));
    // The SEND_EVENT message must leave the queue once the upload is done.
    assertTrue(AppTestSupport.queueLacks(NetworkSender.SEND_EVENT, 5000));
    assertTrue(AppTestSupport.waitUntil(() -> EventManager.getInstance().getAll().stream()
        .anyMatch(e -> "Forget band".equals(e.getType())), 5000));
  }
}
