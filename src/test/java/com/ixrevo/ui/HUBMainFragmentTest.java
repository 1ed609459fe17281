/*
 * Exercises the HUB user's home screen and the console activity under Robolectric, with a backend
 * started and a HUB session set up on it before each test. The first test drives the start and
 * stop scan buttons, checking each click through the service start intents it produces, then opens
 * the console and logs out through the confirmation dialog. The second test runs the BLE scan
 * manager's setup and checks that the console shows its log line as one timed row. tearDown stops
 * the backend only if setUp got far enough to assign it.
 */
package com.ixrevo.ui;

import static com.ixrevo.testing.AppTestSupport.nextStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrevo.MyApp;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.services.HeartbeatService;
import com.ixrevo.services.bluetoothManager.HUBAutoScanBLEManager;
import com.ixrevo.services.bluetoothManager.HUBAutoScanBLEService;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;

/** The HUB home (scan toggle, console, logout) and the live console. */
@RunWith(RobolectricTestRunner.class)
public class HUBMainFragmentTest {
  /**
   * Assigned in setUp; stays null if startBackend or Sessions.hub throws.
   */
  private BackendStandIn backend;

  @Before
  public void setUp() throws Exception {
    backend = Sessions.hub(AppTestSupport.startBackend());
  }

  @After
  public void tearDown() {
    // The null check keeps a failed setUp from adding a NullPointerException to the reported
    // failure.
    if (backend != null) backend.stop();
  }

  @Test
  public void hubHomeTogglesTheScanOpensTheConsoleAndLogsOut() {
    MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
    // Runs the queued main-looper work so the fragment transaction that places HUBMainFragment has
    // run before the lookup below.
    ShadowLooper.idleMainLooper();
    assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder) instanceof HUBMainFragment);
    View start = activity.findViewById(R.id.start_scan_btn);
    View stop = activity.findViewById(R.id.stop_scan_btn);
    assertEquals(View.VISIBLE, start.getVisibility());
    assertEquals(View.GONE, stop.getVisibility());

    // Start: the scan service and the heartbeat service are asked to start; the buttons swap.
    start.performClick();
    // The two nextStart checks come in the order the click is expected to start the services: scan
    // service first, then heartbeat.
    nextStart(HUBAutoScanBLEService.class, "start_service");
    nextStart(HeartbeatService.class, HeartbeatService.START_SENDING_HEARTBEAT);
    assertEquals(View.GONE, start.getVisibility());
    assertEquals(View.VISIBLE, stop.getVisibility());
    HUBAutoScanBLEService.setServiceStarted(true); // what the started service records

    // Stop: the scan service is asked to stop; heartbeats go on.
    stop.performClick();
    nextStart(HUBAutoScanBLEService.class, "stop_service");
    // The stop click also yields a heartbeat START intent, which is why the heartbeat keeps going
    // after the scan stops.
    nextStart(HeartbeatService.class, HeartbeatService.START_SENDING_HEARTBEAT);
    assertEquals(View.VISIBLE, start.getVisibility());
    assertEquals(View.GONE, stop.getVisibility());

    activity.findViewById(R.id.open_console_btn).performClick();
    // Robolectric only records the intent from the console button; the activity is not created, so
    // only the target class name is checked.
    Intent console = Shadows.shadowOf(activity).getNextStartedActivity();
    assertEquals(ConsoleActivity.class.getName(), console.getComponent().getClassName());

    // Logout after confirming: hubuser/signout, then the local session is cleared and the home closes.
    activity.findViewById(R.id.logout_btn).performClick();
    // Idles the looper so the confirmation dialog is shown before getLatestDialog reads it.
    ShadowLooper.idleMainLooper();
    AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
    confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // Sign-out goes over HTTP, so the test polls up to 15000 ms for the activity to finish instead
    // of checking once.
    assertTrue(AppTestSupport.waitUntil(activity::isFinishing, 15000));
    assertFalse(Configuration.getInstance().getUserConfig().isRegistered());
  }

  @Test
  public void consoleShowsTheScanManagersLines() {
    ConsoleActivity console = Robolectric.buildActivity(ConsoleActivity.class).setup().get();
    // The manager's set-up logs the adapter state; the console shows it as a timed row.
    HUBAutoScanBLEManager.Companion.shared(MyApp.instance).setup();
    ShadowLooper.idleMainLooper();
    RecyclerView list = console.findViewById(R.id.recycler_view);
    // RecyclerView creates view holders only after measure and layout; an exact 1000 by 2000 frame
    // gives row 0 room so it gets a holder.
    list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1000, 2000);
    // Exactly one row, so the setup line is the only entry in the console.
    assertEquals(1, list.getAdapter().getItemCount());
    TextView row = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.message);
    // The row must start with a bracketed stamp of two digits, slash, two digits, a space and
    // hh:mm:ss, followed by text containing the Bluetooth state.
    assertTrue(row.getText().toString().matches("\\[\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d\\] .*Bluetooth isEnabled: .*"));
  }
}
