package com.ixrevo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.navigation.NavigationView;
import com.ixrevo.MyApp;
import com.ixrevo.communication.CommunicationManager;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.managers.EventManager;
import com.ixrevo.managers.LocalDbManager;
import com.ixrevo.managers.WatchedUsersManager;
import com.ixrevo.network.NetworkSender;
import com.ixrevo.testing.AppTestSupport;
import com.ixrevo.testing.BandLink;
import com.ixrevo.testing.Sessions;
import com.ixrevo.watcher.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;
import band.BandStandIn;

/** The phone's own daily counters and weekly graphs, from the drawer when the central config shows them. */
@RunWith(RobolectricTestRunner.class)
public class DailyScreensTest {
  /**
   * One day in milliseconds, 24 × 3,600,000 = 86,400,000, as a long so that it subtracts cleanly
   * from System.currentTimeMillis().
   */
  private static final long DAY = 24 * 3_600_000L;
  private BackendStandIn backend;
  /**
   * Null until a test builds the activity; openDaily overwrites it, so any earlier activity must
   * be destroyed first.
   */
  private ActivityController<MainActivityNew> main;
  /**
   * Set only by the heartbeat test, which is why stop checks it for null.
   */
  private BandLink link;

  @Before
  public void start() throws Exception {
    // The backend must be running before Sessions.family signs in against it.
    backend = AppTestSupport.startBackend();
    Sessions.family(backend);
  }

  @After
  public void stop() {
    // The activity is paused, stopped and destroyed before the link and the backend go away.
    if (main != null) main.pause().stop().destroy();
    if (link != null) {
      CommunicationManager.getInstance().disconnect();
      link.close();
    }
    backend.stop();
  }

  /**
   * Returns the id of the first top-level drawer item whose title matches, or -1 when none does;
   * -1 is how a hidden entry is detected.
   */
  private int drawerItem(String title) {
    Menu drawer = ((NavigationView) main.get().findViewById(R.id.nav_view)).getMenu();
    for (int i = 0; i < drawer.size(); i++) if (title.contentEquals(drawer.getItem(i).getTitle())) return drawer.getItem(i).getItemId();
    return -1;
  }

  /**
   * Builds a fresh activity, picks "Daily" and waits up to 5 s for DailyFragment in the
   * placeholder; requireView throws if the fragment has no view yet.
   */
  private View openDaily() {
    main = Robolectric.buildActivity(MainActivityNew.class).setup();
    AppTestSupport.pickDrawerEntry(main.get(), "Daily");
    assertTrue(AppTestSupport.waitUntil(() -> main.get().getSupportFragmentManager()
        .findFragmentById(R.id.fragment_placeholder) instanceof DailyFragment, 5000));
    return main.get().getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder).requireView();
  }

  /** Two band heartbeats synced while the Daily screen is open add up to today's steps there. */
  @Test
  public void bandHeartbeatStepsShowAsTodaysSteps() {
    // Set before the activity is built so that its drawer contains the Daily entry.
    Configuration.getInstance().getGenerealConfig().setHideDailyScreen(false);
    TextView steps = openDaily().findViewById(R.id.step_counter_text);
    assertEquals("0", steps.getText().toString());
    BandStandIn band = new BandStandIn("C0:11:22:33:44:55");
    PreferenceManager.getDefaultSharedPreferences(MyApp.instance).edit().putString("band_address", band.address).commit();
    // Seconds, not milliseconds: the heartbeats are stamped 60 s and 30 s ago.
    long now = System.currentTimeMillis() / 1000;
    // The app reads a heartbeat's steps from bytes 13-14, which the stand-in fills with its free space.
    band.addHeartbeat(now - 60, 1.5f, 120);
    // The two heartbeats carry 120 + 80 = 200 steps, the total the wait below expects.
    band.addHeartbeat(now - 30, 1.5f, 80);
    link = new BandLink(MyApp.instance, band);
    CommunicationManager.getInstance().initBandCommunication();
    link.bound();
    // The current text is the failure message, so a timeout shows what the counter reached.
    assertTrue(steps.getText().toString(), AppTestSupport.waitUntil(() -> "200".equals(steps.getText().toString()), 20000));
    // Both heartbeats are handled (each logs an event after its step broadcast); their broadcasts reach the screen now, not after it is gone.
    assertTrue(AppTestSupport.waitUntil(() -> EventManager.getInstance().getAll().stream().filter(e -> "heartbeat".equals(e.getType())).count() == 2, 20000));
    // Runs the posted work now, while the Daily screen still exists.
    ShadowLooper.idleMainLooper();
  }

  @Test
  public void dailyScreensAreInTheDrawerOnlyWhenTheConfigShowsThem() {
    main = Robolectric.buildActivity(MainActivityNew.class).setup();
    // With the default config the Daily entry is absent, so the lookup returns -1.
    assertEquals(-1, drawerItem("Daily")); // hidden by default
    // Destroyed so that openDaily can build a new activity after the config change below.
    main.pause().stop().destroy();

    Configuration.getInstance().getGenerealConfig().setHideDailyScreen(false);
    long yesterday = System.currentTimeMillis() - DAY;
    // Two type-4 events a minute apart yesterday; the drinks-and-meds chart later peaks at 2.
    LocalDbManager.getInstance().insertAndReplace(LocalDbManager.getInstance().generateEvent(4, yesterday));
    LocalDbManager.getInstance().insertAndReplace(LocalDbManager.getInstance().generateEvent(4, yesterday + 60_000));
    // One history entry of 3200 steps, dated yesterday, which becomes the steps chart's maximum.
    com.ixrevo.services.model.StatisticsRes steps = new com.ixrevo.services.model.StatisticsRes();
    steps.setDate(new java.util.Date(yesterday));
    steps.setCount(3200);
    com.ixrevo.services.model.StatisticsListRes history = new com.ixrevo.services.model.StatisticsListRes();
    history.addStatisticsItem(steps);
    LocalDbManager.getInstance().setStepsHistory(history);

    View daily = openDaily();
    // Yesterday's 3200 steps do not appear here: today's counter still reads 0.
    assertEquals("0", ((TextView) daily.findViewById(R.id.step_counter_text)).getText().toString());
    assertEquals(main.get().getString(R.string.drinking),
        ((TextView) daily.findViewById(R.id.drinking_layout).findViewById(com.hbb20.R.id.title)).getText().toString());
    // The drinking ring's maximum comes from the user's drinks-per-day setting.
    assertEquals(Configuration.getInstance().getUserConfig().getDrinksPerDay(),
        ((ProgressBar) daily.findViewById(R.id.drinking_layout).findViewById(R.id.circularProgressbar)).getMax());

    // The main screen's first loads end while Daily is shown: their screen refreshes reach it before it is replaced.
    assertTrue(AppTestSupport.waitUntil(() -> WatchedUsersManager.getInstance().getWatchedUsersList().size() == 2, 10000));
    // Each named request must leave the send queue within 10 s; the request name is the failure
    // message.
    for (String load : new String[] {NetworkSender.GET_WATCHED_USERS, NetworkSender.GET_WATCHED_USERS_STATS, NetworkSender.GET_EMERGENCIES}) {
      assertTrue(load, AppTestSupport.queueLacks(load, 10000));
    }
    AppTestSupport.pickDrawerEntry(main.get(), "Weekly graphs");
    assertTrue(AppTestSupport.waitUntil(() -> main.get().getSupportFragmentManager()
        .findFragmentById(R.id.fragment_placeholder) instanceof GraphFragment, 5000));
    View graphs = main.get().getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder).requireView();
    BarChart drinksAndMeds = graphs.findViewById(R.id.chart1);
    BarChart stepsChart = graphs.findViewById(R.id.chart2);
    assertEquals(View.VISIBLE, drinksAndMeds.getVisibility());
    // The first data set's highest bar: 2 for the two seeded events.
    assertEquals(2f, drinksAndMeds.getData().getDataSets().get(0).getYMax(), 0f);
    assertEquals(3200f, stepsChart.getData().getDataSets().get(0).getYMax(), 0f);
    // Back returns to the contacts list.
    main.get().onBackPressed();
    // Back leaves the graphs for MainFragment within 5 s.
    assertTrue(AppTestSupport.waitUntil(() -> main.get().getSupportFragmentManager()
        .findFragmentById(R.id.fragment_placeholder) instanceof MainFragment, 5000));
  }
}
