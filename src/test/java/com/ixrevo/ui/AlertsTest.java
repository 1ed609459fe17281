package com.ixrevo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrevo.configuration.Configuration;
import com.ixrevo.testing.AppTestSupport;
import com.ixrevo.testing.Sessions;
import com.ixrevo.watcher.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import backend.BackendStandIn;

/** The 7-day alert history from the drawer, and the stepper over unread alerts. */
@RunWith(RobolectricTestRunner.class)
public class AlertsTest {
  private BackendStandIn backend;

  @Before
  public void start() throws Exception {
    backend = AppTestSupport.startBackend();
  }

  @After
  public void stop() {
    backend.stop();
  }

  /**
   * Posts a JSON body with the session type and the detection time in epoch milliseconds, sent
   * with the stored id token and its prefix, so a signed-in session must exist first.
   */
  private void session(long patientId, String type, long at) throws Exception {
    AppTestSupport.post(backend.getBaseUrl() + "session/" + patientId + "/create",
        "{\"sessionType\":\"" + type + "\",\"detectedAt\":" + at + "}",
        Configuration.getInstance().getToken().getIdTokenWithPrefix());
  }

  @Test
  public void alertHistoryOpensFromTheDrawerAndStepsThroughUnreadAlerts() throws Exception {
    Sessions.family(backend);
    long now = System.currentTimeMillis();
    // 3,600,000 ms is one hour, so this alert is older than the MANUAL one posted one minute ago,
    // which the list therefore shows first.
    session(2001, "PROBABLY_FALL", now - 3_600_000L);
    session(2002, "MANUAL", now - 60_000L);
    session(2001, "FALL", now - 9 * 24 * 3_600_000L); // older than the 7 days shown

    MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
    AppTestSupport.pickDrawerEntry(main, "Alerts");
    Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(AlertsListActivity.class.getName(), opened.getComponent().getClassName());

    AlertsListActivity list = Robolectric.buildActivity(AlertsListActivity.class, opened).setup().get();
    RecyclerView rows = list.findViewById(R.id.recycler_view);
    assertTrue(AppTestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 2, 10000));
    // A RecyclerView binds no view holders until it is measured and laid out, so without these two
    // calls findViewHolderForAdapterPosition would return null.
    rows.measure(0, 0);
    rows.layout(0, 0, 1000, 2000);
    // Newest first.
    assertEquals("Help button pressed", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.type)).getText().toString());
    assertEquals("Possible fall", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.type)).getText().toString());

    // The unread alerts, oldest first; each one passed is marked as read on the server.
    assertTrue(AppTestSupport.waitUntil(() -> list.getSupportFragmentManager().getFragments().stream()
        .anyMatch(f -> f instanceof ShowAlertsFragment && f.getView() != null), 5000));
    ShowAlertsFragment stepper = (ShowAlertsFragment) list.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof ShowAlertsFragment).findFirst().get();
    TextView message = stepper.requireView().findViewById(R.id.message);
    Button next = stepper.requireView().findViewById(R.id.cancel_button);
    assertEquals("Possible fall: Ada Morgan", message.getText().toString());
    assertEquals(list.getString(R.string.next), next.getText().toString());
    next.performClick();
    assertEquals("Help button pressed: Ben Okafor", message.getText().toString());
    assertEquals(list.getString(R.string.close), next.getText().toString());
    next.performClick();
    // Splitting on the READ marker gives one more piece than there are matches, so length minus
    // one counts the READ statuses: two, one for each alert stepped past.
    assertTrue(AppTestSupport.waitUntil(() -> backend.recorded("alerts").split("\"status\":\"READ\"").length - 1 == 2, 10000));
    assertTrue(backend.recorded("alerts").contains("\"status\":\"SENT\"")); // the old one, not shown
    // isRunning is a static flag on the fragment; waiting for it to drop shows that the stepper
    // closed after the last click.
    assertTrue(AppTestSupport.waitUntil(() -> !ShowAlertsFragment.isRunning, 5000));
  }
}
