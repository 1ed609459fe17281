package com.ixrevo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrevo.communication.CommunicationManager;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.data.WatchedContact;
import com.ixrevo.network.NetworkSender;
import com.ixrevo.services.SyncService;
import com.ixrevo.testing.AppTestSupport;
import com.ixrevo.testing.BandLink;
import com.ixrevo.testing.Sessions;
import com.ixrevo.watcher.R;

import ixrevo.com.comutils.bluetooth.model.RemoteDeviceInfo;
import ixrevo.com.comutils.bluetooth.preferences.CommunicationSharedPreferences;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import backend.BackendStandIn;
import band.BandStandIn;

/**
 * Pairing and syncing a band for the selected patient through DeviceConnectionActivity, and
 * the band's info screen with "forget", against the band and backend stand-ins. Staff (aid) sign-in:
 * the connection screen reads the selected patient's config, which staff users fetch.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceConnectionTest {
  private Application app;
  private BackendStandIn backend;
  private BandStandIn band;
  private BandLink link;
  private ActivityController<DeviceConnectionActivity> screen;

  @Before
  public void setUp() throws Exception {
    app = RuntimeEnvironment.getApplication();
    backend = AppTestSupport.startBackend();
    Sessions.aid(backend);
    NetworkSender.getInstance().getConfigForPatients(app);
    waitFor("patients' config", () -> Configuration.getInstance().getPatientsConfig().getStreamedPatient("A1B2C3") != null);
    band = new BandStandIn("C0:11:22:33:44:77");
    link = new BandLink(app, band);
  }

  @After
  public void tearDown() {
    if (screen != null) screen.pause().stop().destroy();
    CommunicationManager.getInstance().disconnect();
    link.close();
    backend.stop();
  }

  private static void waitFor(String what, BooleanSupplier condition) {
    assertTrue(what, AppTestSupport.waitUntil(condition, 40000));
  }

  /** The selected patient, as the contact screen sets it. */
  private static void select(long patientId) {
    WatchedContact contact = new WatchedContact();
    contact.setPatientId(patientId);
    Configuration.getInstance().getGenerealConfig().setSelectedContact(contact);
    Configuration.getInstance().getPatientsConfig().setCurrentPaientId(patientId);
  }

  /** Band chosen on the selection screen, found by the scan, picked from the list; returns the status text. */
  private TextView pairThroughTheScreens() {
    PreferenceManager.getDefaultSharedPreferences(app).edit().putString("band_address", "").commit();
    screen = Robolectric.buildActivity(DeviceConnectionActivity.class).setup();
    screen.get().findViewById(R.id.device_connection_band).performClick();
    ShadowLooper.idleMainLooper();
    BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
        ClassParameter.from(byte[].class, band.advertisement()));
    for (ScanCallback scan : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
      if (scan.getClass().getName().contains("BleScanner")) {
        scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(adapter.getRemoteDevice(band.address), record, -50, 0));
      }
    }
    waitFor("bands listed", () -> devices() != null && devices().getAdapter().getCount() == 1);
    assertEquals(band.address, devices().getAdapter().getItem(0));
    devices().performItemClick(null, 0, 0);
    ShadowLooper.idleMainLooper();
    link.bound();
    return screen.get().findViewById(R.id.band_connect_pairing_text);
  }

  private ListView devices() {
    return screen.get().findViewById(R.id.band_available_devices) instanceof ListView
        ? screen.get().findViewById(R.id.band_available_devices) : null;
  }

  /** A band for a patient without one is paired on the server, logged, synced and disconnected. */
  @Test
  public void bandIsPairedAndSyncedForTheSelectedPatient() {
    select(2003);
    TextView status = pairThroughTheScreens();
    waitFor("sync completed", () -> app.getString(R.string.sync_completed).contentEquals(status.getText()));
    assertTrue(!link.isLinked());
    JsonObject paired = JsonParser.parseString(backend.recorded("bands")).getAsJsonObject().getAsJsonObject("2003");
    assertEquals(band.serial, paired.get("serialNo").getAsString());
    assertEquals("BT", paired.get("bandType").getAsString());
    // the pair log and the sync log share one queue slot (the newest pending one is sent): the sync log
    waitFor("sync log", () -> backend.recorded("bandLogs").contains("\"SYNC\""));
    assertTrue(backend.recorded("bandLogs"), backend.recorded("bandLogs").contains("\"patientId\":2003"));
    assertTrue(AppTestSupport.queueLacks(NetworkSender.SEND_BAND_LOG_EVENT, 10000));
    assertEquals(backend.recorded("bandLogs"), 2, backend.recorded("bandLogs").split("\"SYNC\"").length); // one sync, one log
  }

  /** The paired band's data is uploaded under its patient; the band's next sync drains it to the end. */
  @Test
  public void pairedBandsDataGoesToThePatientAndTheNextSyncDrainsIt() {
    select(2003);
    long now = System.currentTimeMillis() / 1000;
    band.addFall(now - 60);
    band.addHeartbeat(now - 30, 1.5f, 900);
    band.addHeartbeat(now - 20, 1.5f, 900);
    TextView status = pairThroughTheScreens();
    waitFor("sync completed", () -> app.getString(R.string.sync_completed).contentEquals(status.getText()));
    assertTrue("fall uploaded under the patient",
        AppTestSupport.runSyncServiceUntil(() -> backend.recorded("sessions").contains("\"patientId\":2003"), 40000));
    // The pairing sync stops after the first object; the band, connected again from its stored address, is drained.
    screen.pause().stop().destroy();
    screen = null;
    link.unbound();
    PreferenceManager.getDefaultSharedPreferences(app).edit().putString("band_address", band.address).commit();
    CommunicationManager.getInstance().initBandCommunication();
    link.bound();
    waitFor("band drained", () -> band.pendingObjects() == 0 && !link.isLinked());
    waitFor("heartbeats uploaded under the patient", () -> backend.recorded("heartbeats").contains("\"patientId\":2003"));
  }

  /**
   * The serial rule: a band whose serial is not the patient's recorded one is refused, logged and let go; a
   * rotation then keeps the chosen band.
   */
  @Test
  public void bandOfAnotherSerialIsRefused() {
    select(2001); // recorded band A1B2C3; the stand-in's serial differs
    TextView status = pairThroughTheScreens();
    waitFor("wrong band", () -> app.getString(R.string.wrong_band).contentEquals(status.getText()));
    waitFor("wrong band log", () -> backend.recorded("bandLogs").contains("WRONG_BAND_SYNC"));
    JsonObject log = JsonParser.parseString(backend.recorded("bandLogs")).getAsJsonArray().get(0).getAsJsonObject();
    assertEquals("WRONG_BAND_SYNC", log.get("bandSyncLogType").getAsString());
    assertEquals(band.serial, log.get("deviceSerialNo").getAsString());
    assertEquals("Expected = A1B2C3", log.get("metadata").getAsString());
    assertEquals("A1B2C3", JsonParser.parseString(backend.recorded("bands")).getAsJsonObject()
        .getAsJsonObject("2001").get("serialNo").getAsString());
    assertFalse(CommunicationSharedPreferences.instance.isPairing());
    screen.recreate(); // a rotation: the band's address comes back with the screen
    assertEquals(app.getString(R.string.band_pairing, band.address),
        ((TextView) screen.get().findViewById(R.id.band_connect_pairing_text)).getText().toString());
  }

  /** The info screen shows the connected band; "forget" disconnects it and reports the event. */
  @Test
  public void deviceInfoShowsTheBandAndForgetsIt() {
    select(2001);
    band.serial = "A1B2C3";
    PreferenceManager.getDefaultSharedPreferences(app).edit().putString("band_address", band.address).commit();
    CommunicationManager.getInstance().initBandCommunication();
    link.bound();
    waitFor("band info read", () -> band.model.equals(RemoteDeviceInfo.INSTANCE.getModel()));
    ActivityController<DeviceInfoActivity> info = Robolectric.buildActivity(DeviceInfoActivity.class).setup();
    assertEquals(band.model, ((TextView) info.get().findViewById(R.id.device_name)).getText().toString());

    info.get().findViewById(R.id.device_info_upair).performClick();
    ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    assertTrue(info.get().getForgetDevice());
    Intent event;
    do {
      event = shadowOf(app).getNextStartedService();
    } while (event != null && !"Forget band".equals(event.getStringExtra("event_data_tag")));
    assertEquals(SyncService.class.getName(), event.getComponent().getClassName());
    assertEquals("send_event", event.getAction());
    assertTrue(!CommunicationManager.getInstance().isCommunicationDefined());
    info.pause().stop().destroy();
  }
}
