/*
 * Robolectric tests of the patient home-screen widget against the backend that AppTestSupport
 * starts. Setup signs in with the family session, fetches the watched users and waits until at
 * least two are listed. It then keeps the ShadowAppWidgetManager used to create widgets and read
 * their views. One test configures a widget by picking the first patient and waits for that
 * patient's name to appear. The other leaves a widget unconfigured, runs its refresh through
 * RefreshIntentService, and checks that the name stays empty and that a configure screen opened
 * with no widget id finishes.
 */
package com.ixrevo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrevo.MyApp;
import com.ixrevo.managers.WatchedUsersManager;
import com.ixrevo.network.NetworkSender;
import com.ixrevo.testing.AppTestSupport;
import com.ixrevo.testing.Sessions;
import com.ixrevo.watcher.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

import backend.BackendStandIn;

/** The patient widget, configured for a watched patient and refreshed from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PatientWidgetTest {
  /**
   * Started in setup and stopped after each test, so no server outlives its test.
   */
  private BackendStandIn backend;
  private ShadowAppWidgetManager widgets;

  @Before
  public void signIn() throws Exception {
    backend = AppTestSupport.startBackend();
    Sessions.family(backend);
    NetworkSender.getInstance().getWatchedUsers(MyApp.instance);
    // Polls for up to 30000 ms, and setup fails if fewer than two watched users ever arrive.
    assertTrue(AppTestSupport.waitUntil(() -> WatchedUsersManager.getInstance().getWatchedUsersList().size() >= 2, 30000));
    widgets = shadowOf(AppWidgetManager.getInstance(MyApp.instance));
  }

  @After
  public void stop() {
    backend.stop();
  }

  /**
   * Reads the name TextView from the view the shadow manager inflates for the widget's current
   * content.
   */
  private String name(int widgetId) {
    return ((TextView) widgets.getViewFor(widgetId).findViewById(R.id.users_name)).getText().toString();
  }

  /**
   * Builds the intent the system uses to launch a widget's configure activity, carrying the widget
   * id it must store.
   */
  private static Intent configure(int widgetId) {
    return new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
  }

  @Test
  public void configuredWidgetShowsItsPatient() {
    int widgetId = widgets.createWidget(PatientWidget.class, R.layout.patient_widget);
    PatientWidgetConfigureActivity activity = Robolectric.buildActivity(PatientWidgetConfigureActivity.class,
        configure(widgetId)).setup().get();
    RecyclerView list = activity.findViewById(R.id.recycler_view);
    // Passing 0 for both specs measures unconstrained, and the layout that follows creates the row
    // at position 0.
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
    list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card).performClick();
    assertTrue(activity.isFinishing());
    assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
    // The first row's patient depends on list order, so the expected name is chosen from the
    // stored id: 2001 gives one watched user's name, and any other id gives the other's.
    long patientId = PatientWidgetConfigureActivity.loadUserIdForWidget(MyApp.instance, widgetId);
    String expected = patientId == 2001 ? "Ada Morgan" : "Ben Okafor";
    // The widget refresh is asynchronous, so the name is polled for up to 10 s.
    assertTrue(AppTestSupport.waitUntil(() -> expected.equals(name(widgetId)), 10000));
  }

  @Test
  public void widgetWithoutPatientStaysEmpty() {
    // placed but not configured: no patient id, no stats asked for; its refresh button still works
    int widgetId = widgets.createWidget(PatientWidget.class, R.layout.patient_widget);
    // A widget that was never configured has no stored patient and reads back as -1.
    assertEquals(-1, PatientWidgetConfigureActivity.loadUserIdForWidget(MyApp.instance, widgetId));
    View refresh = widgets.getViewFor(widgetId).findViewById(R.id.refresh);
    refresh.performClick();
    Intent click = shadowOf(MyApp.instance).getNextStartedService();
    assertEquals(RefreshIntentService.ACTION_REFRESH_CLICK, click.getAction());
    // Builds the IntentService and calls onHandleIntent directly, doing the refresh work on the
    // test thread.
    Robolectric.buildIntentService(RefreshIntentService.class, click).create().get().onHandleIntent(click);
    // The condition is never true, so this just waits the full 1500 ms so that any late update
    // could reach the name before it is checked.
    AppTestSupport.waitUntil(() -> false, 1500);
    assertEquals("", name(widgetId));
    // the configure screen opened without a widget id closes at once
    PatientWidgetConfigureActivity bare = Robolectric.buildActivity(PatientWidgetConfigureActivity.class).setup().get();
    assertTrue(bare.isFinishing());
  }
}
