/*
 * Tests the watched-contacts screen of MainActivityNew: ordering by emergency, opening a contact's
 * EmergencyFragment with its statistics cards and chart, and resolving an emergency, including
 * after the backend expires every token. Each test starts a backend, sets up a family or aid
 * session, and may post a FALL session for one patient before building the activity. The activity
 * controller is kept in main so tearDown can take it through pause, stop and destroy. The helpers
 * measure and lay out the list before reading view holders, because holders only exist after
 * layout.
 */
package com.ixrevo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrevo.MyApp;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.managers.WatchedUsersManager;
import com.ixrevo.testing.AppTestSupport;
import com.ixrevo.testing.Sessions;
import com.ixrevo.watcher.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendStandIn;

/** The watched-contacts list, a contact's screen and resolving an emergency. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
  private BackendStandIn backend;
  /**
   * Null until a test builds the activity; tearDown skips the lifecycle calls in that case.
   */
  private ActivityController<MainActivityNew> main;

  @Before
  public void start() throws Exception {
    backend = AppTestSupport.startBackend();
  }

  @After
  public void stop() {
    if (main != null) main.pause().stop().destroy();
    backend.stop();
  }

  /** A fall reported for a patient, as the band's phone sends it. */
  private void fallOf(long patientId) throws Exception {
    // Posts to session/{id}/create with the current id token, so a session must be set up first;
    // for patient 2002 the URL is the base URL plus "session/2002/create", and detectedAt is now
    // in epoch milliseconds.
    AppTestSupport.post(backend.getBaseUrl() + "session/" + patientId + "/create",
        "{\"sessionType\":\"FALL\",\"detectedAt\":" + System.currentTimeMillis() + "}",
        Configuration.getInstance().getToken().getIdTokenWithPrefix());
  }

  private RecyclerView contactList() {
    return main.get().findViewById(R.id.recycler_view);
  }

  private String rowName(int position) {
    RecyclerView list = contactList();
    // Zero specs are UNSPECIFIED; laying out again on each call picks up adapter changes since the
    // previous read.
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
    // Reads the row's R.id.type view, which is where the tests expect the contact's name.
    return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.type)).getText().toString();
  }

  @Test
  public void contactsListShowsEmergenciesFirst() throws Exception {
    Sessions.family(backend);
    // The fall is for 2002, which is not first without an emergency, so it can only reach row 0
    // through emergency ordering.
    fallOf(2002);
    main = Robolectric.buildActivity(MainActivityNew.class).setup();
    // One poll for both conditions: the two contacts loaded and 2002 flagged as on emergency.
    assertTrue(AppTestSupport.waitUntil(() -> contactList().getAdapter().getItemCount() == 2
        && WatchedUsersManager.getInstance().isUserOnEmergency(2002), 10000));
    // Row order may settle after the emergency flag is set, so the first row's name is polled too.
    assertTrue(AppTestSupport.waitUntil(() -> rowName(0).equals("Ben Okafor"), 5000));
    assertEquals("Ada Morgan", rowName(1));
  }

  private EmergencyFragment openContact(int position) {
    // Called only for its measure and layout, so a view holder exists at this position before it
    // is clicked.
    rowName(position);
    contactList().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.card).performClick();
    assertTrue(AppTestSupport.waitUntil(() -> main.get().getSupportFragmentManager()
        .findFragmentById(R.id.fragment_placeholder) instanceof EmergencyFragment, 5000));
    return (EmergencyFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder);
  }

  @Test
  public void contactScreenShowsStatisticsCardsAndOpensAChart() throws Exception {
    Sessions.family(backend);
    main = Robolectric.buildActivity(MainActivityNew.class).setup();
    assertTrue(AppTestSupport.waitUntil(() -> contactList().getAdapter().getItemCount() == 2, 10000));
    EmergencyFragment contact = openContact(0);
    // With no emergency, row 0 is patient 2001.
    assertEquals(2001L, (long) contact.getSelectedContact().getPatientId());
    assertEquals("Ada Morgan", ((TextView) main.get().getUserLayout().findViewById(R.id.text)).getText().toString());
    // The four statistics cards of the seed (steps, liquids, medication, blood pressure) in rows of three.
    android.view.ViewGroup cards = main.get().findViewById(R.id.main_container);
    // Four cards in rows of three make two rows, the first holding three cards and the second one.
    assertTrue(AppTestSupport.waitUntil(() -> cards.getChildCount() == 2, 10000));
    assertEquals(3, ((android.view.ViewGroup) cards.getChildAt(0)).getChildCount());
    // The map has its place (it draws only with Google Play services); safe zones are asked for.
    assertTrue(main.get().getSupportFragmentManager().findFragmentById(R.id.mapFragment) instanceof MySupportMapFragment);
    ((android.view.ViewGroup) cards.getChildAt(0)).getChildAt(0).performClick();
    android.content.Intent chart = org.robolectric.Shadows.shadowOf(main.get()).getNextStartedActivity();
    assertEquals(StatisticsChartContainerActivity.class.getName(), chart.getComponent().getClassName());
  }

  private void resolve(EmergencyFragment contact) {
    android.widget.Button cancel = contact.requireView().findViewById(R.id.cancel_button);
    // The cancel button is expected to be visible for a contact on emergency.
    assertEquals(android.view.View.VISIBLE, cancel.getVisibility());
    cancel.performClick();
    androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    // The positive button confirms the resolve and sends it to the server.
    confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
  }

  @Test
  public void resolvingAnEmergencyReachesTheServer() throws Exception {
    Sessions.family(backend);
    fallOf(2001);
    main = Robolectric.buildActivity(MainActivityNew.class).setup();
    assertTrue(AppTestSupport.waitUntil(() -> WatchedUsersManager.getInstance().isUserOnEmergency(2001)
        && contactList().getAdapter().getItemCount() == 2, 10000));
    EmergencyFragment contact = openContact(0);
    assertTrue(((TextView) main.get().getUserLayout().findViewById(R.id.text)).getText().toString().contains("needs help"));
    resolve(contact);
    // The backend's emergencies record must show the status RESOLVED and the family user's id 1001
    // as resolver.
    assertTrue(AppTestSupport.waitUntil(() -> backend.recorded("emergencies").contains("\"status\":\"RESOLVED\""), 10000));
    assertTrue(backend.recorded("emergencies").contains("\"resolvedBy\":1001"));
  }

  /** A resolve refused for an expired login logs in again and sends the resolve once more. */
  @Test
  public void resolveAfterExpiredLoginLogsInAgainAndRetries() throws Exception {
    Sessions.aid(backend);
    // The aid session sees three contacts, and the fall for 2002 puts that contact in row 0.
    fallOf(2002);
    main = Robolectric.buildActivity(MainActivityNew.class).setup();
    assertTrue(AppTestSupport.waitUntil(() -> WatchedUsersManager.getInstance().isUserOnEmergency(2002)
        && contactList().getAdapter().getItemCount() == 3, 10000));
    assertEquals("Ben Okafor", rowName(0));
    EmergencyFragment contact = openContact(0);
    String oldToken = Configuration.getInstance().getToken().getIdToken();
    // After this every token is refused, so the resolve's first attempt fails and the app has to
    // log in again; the new id token is compared with the old one at the end.
    backend.expireAllTokens();
    resolve(contact);
    assertTrue(AppTestSupport.waitUntil(() -> backend.recorded("emergencies").contains("\"status\":\"RESOLVED\""), 15000));
    // 1101 is the aid staff user that logged in again and resolved.
    assertTrue(backend.recorded("emergencies").contains("\"resolvedBy\":1101"));
    assertTrue(!oldToken.equals(Configuration.getInstance().getToken().getIdToken()));
  }
}
