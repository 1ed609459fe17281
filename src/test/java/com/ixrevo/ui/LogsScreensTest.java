/*
 * Checks two screens: the registration activity's logo, where taps in groups of five flip the
 * data-logging flag kept in GeneralSharedPreferences and show a toast, and the band history screen
 * an aid user reaches from the main drawer. The history test first sends a band sync log through
 * NetworkSender and waits until the backend has recorded it, so the screen has exactly one entry
 * to load.
 */
package com.ixrevo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrevo.MyApp;
import com.ixrevo.network.NetworkSender;
import com.ixrevo.services.model.BandSyncLogReq;
import com.ixrevo.services.model.BandSyncLogType;
import com.ixrevo.testing.AppTestSupport;
import com.ixrevo.testing.Sessions;
import com.ixrevo.watcher.R;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;
import ixrevo.com.comutils.bluetooth.preferences.GeneralSharedPreferences;

/** Logo taps on the registration screen, and the band sync history for aid users. */
@RunWith(RobolectricTestRunner.class)
public class LogsScreensTest {

  @Test
  public void logoTapsTurnDataLoggingOffAndOn() {
    ActivityRegistration registration = Robolectric.buildActivity(ActivityRegistration.class).setup().get();
    View logo = registration.findViewById(R.id.app_logo);
    // Logging starts enabled in a fresh test app.
    assertTrue(GeneralSharedPreferences.Companion.getInstance().isDataLogEnabled());
    // Four taps leave the flag alone; the fifth one, below, turns it off.
    for (int i = 0; i < 4; i++) logo.performClick();
    assertTrue(GeneralSharedPreferences.Companion.getInstance().isDataLogEnabled());
    logo.performClick();
    assertFalse(GeneralSharedPreferences.Companion.getInstance().isDataLogEnabled());
    assertEquals(registration.getString(R.string.logs_disabled), ShadowToast.getTextOfLatestToast());
    // Five more taps, ten in all, turn logging back on with the matching toast.
    for (int i = 0; i < 5; i++) logo.performClick();
    assertTrue(GeneralSharedPreferences.Companion.getInstance().isDataLogEnabled());
    assertEquals(registration.getString(R.string.logs_enabled), ShadowToast.getTextOfLatestToast());
    // kept across restarts
    assertTrue(MyApp.instance.getSharedPreferences("GENERAL_SHARED_PREFERENCES", 0).getBoolean("dataLogEnabledKey", false));
  }

  @Test
  public void aidUserSeesTheBandSyncHistory() throws Exception {
    // The backend is started inside the test, so the finally block stops it even when an assertion
    // fails.
    BackendStandIn backend = AppTestSupport.startBackend();
    try {
      Sessions.aid(backend);
      BandSyncLogReq log = new BandSyncLogReq();
      log.setBandSyncLogType(BandSyncLogType.SYNC);
      log.setTimeUtc(new Date());
      log.setDeviceSerialNo("A1B2C3");
      // 2001 is the patient the log is sent for; the history row later shows that patient's seeded
      // name.
      NetworkSender.getInstance().sendBandLogEvent(MyApp.instance, 2001, log);
      // The send is asynchronous; the test polls up to 10000 ms until the backend's bandLogs
      // record contains the serial number.
      assertTrue(AppTestSupport.waitUntil(() -> backend.recorded("bandLogs").contains("A1B2C3"), 10000));

      MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
      AppTestSupport.pickDrawerEntry(main, "Band history");
      // The drawer entry only records a start intent; passing it to buildActivity gives
      // BandHistoryActivity the same extras the app put in it.
      BandHistoryActivity history = Robolectric.buildActivity(BandHistoryActivity.class,
          shadowOf(main).getNextStartedActivity()).setup().get();
      RecyclerView list = history.findViewById(R.id.recycler_view);
      // The history list fills from the backend, so its item count is polled rather than read
      // once.
      assertTrue(AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1, 10000));
      // A zero spec means UNSPECIFIED in both directions; the layout call then gives the list a
      // frame so position 0 gets a view holder.
      list.measure(0, 0);
      list.layout(0, 0, 1000, 2000);
      View row = list.findViewHolderForAdapterPosition(0).itemView;
      assertEquals("Ada Morgan", ((TextView) row.findViewById(R.id.text)).getText().toString());
      assertEquals("SYNC", ((TextView) row.findViewById(R.id.type)).getText().toString());
      // The empty-list text stays hidden once a row is present.
      assertEquals(View.GONE, history.findViewById(R.id.empty_list_text).getVisibility());
    } finally {
      backend.stop();
    }
  }
}
