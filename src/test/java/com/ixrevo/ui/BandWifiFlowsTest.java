package com.ixrevo.ui;

import static com.ixrevo.testing.AppTestSupport.clickText;
import static com.ixrevo.testing.AppTestSupport.editTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.data.BandWifi;
import com.ixrevo.data.BandWifiProfile;
import com.ixrevo.data.WatchedContact;
import com.ixrevo.managers.LocalDbManager;
import com.ixrevo.managers.ble.coreBLE.EMBLEManager;
import com.ixrevo.testing.AppTestSupport;
import com.ixrevo.testing.BandLink;
import com.ixrevo.testing.Sessions;
import com.ixrevo.utils.AESCrypt;
import com.ixrevo.watcher.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendStandIn;
import band.BandStandIn;
import band.BandWifiService;

/**
 * The v2 band's Wi-Fi flows of BandWifiMainActivity, opened from the main screen's drawer,
 * against the band stand-in in Wi-Fi mode: the discover step (scan, connect, environment, device info), then each flow's own step.
 */
@RunWith(RobolectricTestRunner.class)
public class BandWifiFlowsTest {
  private static final String ADDRESS = "C0:22:33:44:55:66";
  private Application app;
  private BandWifiService wifi;
  private BandLink link;
  /**
   * Kept so that tearDown can run the screen through pause, stop and destroy; it stays null when a
   * test never opened it.
   */
  private ActivityController<BandWifiMainActivity> screen;
  private ActivityController<MainActivityNew> main;
  /**
   * The intent the drawer last opened; a test passes it back as the request when it delivers a
   * result to the main screen.
   */
  private Intent opened;
  /**
   * Started lazily by openFromDrawer or by a test itself, so null means there is nothing to stop.
   */
  private BackendStandIn backend;

  @Before
  public void setUp() throws Exception {
    app = RuntimeEnvironment.getApplication();
    Sessions.freshState();
    BandStandIn band = new BandStandIn(ADDRESS);
    band.name = "Ixrevo Smartband 2";
    // Kept in a field so that tests can set its environment, mode, slots and stored or scanned
    // networks, and read the requests it received.
    band.wifi = wifi = new BandWifiService();
    link = new BandLink(app, band);
  }

  @After
  public void tearDown() {
    if (screen != null) screen.pause().stop().destroy();
    if (main != null) main.pause().stop().destroy();
    // The screens are destroyed first; draining the link and idling the looper for a second then
    // let pending callbacks finish before the link closes.
    link.drain();
    ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    link.close();
    if (backend != null) backend.stop();
  }

  /** Picks an entry of the main screen's drawer, shown when the central config enables band Wi-Fi pairing; returns the screen it opens. */
  private Intent openFromDrawer(String entry) throws Exception {
    // Only the first call starts a backend and signs in, so a test that started its own backend
    // with a staff sign-in keeps that session.
    if (backend == null) Sessions.family(backend = AppTestSupport.startBackend()); // a signed-in family member
    Configuration.getInstance().getGenerealConfig().setBandWifiPairingEnabled(true);
    // The main screen is built once and reused, so a second drawer pick in the same test comes
    // from the same activity.
    if (main == null) main = Robolectric.buildActivity(MainActivityNew.class).setup();
    AppTestSupport.pickDrawerEntry(main.get(), entry);
    // Also stores the intent in opened; the result is null if picking the entry started nothing.
    return opened = shadowOf(main.get()).getNextStartedActivity();
  }

  private BandWifiMainActivity open(String entry) throws Exception {
    return start(openFromDrawer(entry));
  }

  private BandWifiMainActivity start(Intent intent) {
    screen = Robolectric.buildActivity(BandWifiMainActivity.class, intent).setup();
    // Passing null accepts the first registered scan callback, whichever it is.
    reportBand(null);
    return screen.get();
  }

  /** The discover step scans (again, after a scan other than previous); the radio reports the band to it. */
  private void reportBand(ScanCallback previous) {
    BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    // A one-element array lets the lambda below hand the callback out, because lambdas can only
    // read effectively final locals.
    ScanCallback[] scan = new ScanCallback[1];
    waitFor("scan", () -> {
      // Each poll advances the main looper by 300 ms so that a delayed scan start gets to run.
      ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
      // The callback is read from the manager's private field, and it must also be registered with
      // the shadow scanner, so a stale field left by a stopped scan is not used.
      scan[0] = ReflectionHelpers.getField(EMBLEManager.Companion.shared(app), "scanCallback");
      return scan[0] != null && scan[0] != previous
          && shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().contains(scan[0]);
    });
    // Delivers a match for the band's address with an RSSI of -55, no scan record and a zero
    // timestamp.
    scan[0].onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(adapter.getRemoteDevice(ADDRESS), null, -55, 0));
  }

  private Fragment shown() {
    // The fragment in the container is the discover or flow step showing now; it is null before
    // the first step attaches.
    return screen.get().getSupportFragmentManager().findFragmentById(R.id.containerFragment);
  }

  private static void waitFor(String what, BooleanSupplier condition) {
    // Every wait in this class is bounded at 40 seconds, and the message names the condition that
    // timed out.
    assertTrue(what, AppTestSupport.waitUntil(condition, 40000));
  }

  /** The device-info flow shows what the band tells about itself. */
  @Test
  public void deviceInfoFlowShowsTheBandsInfo() throws Exception {
    open("Wi-Fi band info");
    waitFor("info screen", () -> shown() instanceof BandV2InfoViewFragment);
    String text = ((TextView) shown().getView().findViewById(R.id.band_info_text)).getText().toString();
    assertTrue(text, text.contains("Serial number: W2000001") && text.contains("Firmware version: 04.04.0001")
        && text.contains("Manufacturer name: Band maker") && text.contains("Connectivity: WIFI"));
    // Exactly two requests reach the band: the discover step's environment check, then the device
    // info that this flow asks for.
    assertEquals(Arrays.asList(BandWifiService.GET_ENVIRONMENT, BandWifiService.DEVICE_INFO), wifi.types());
  }

  /**
   * The discover step refuses a band set up for another server (an error, then the screen closes)
   * and, where the flow needs Wi-Fi mode already, a band still in BLE mode.
   */
  @Test
  public void discoverStepRefusesAWrongBand() throws Exception {
    wifi.environment = 1; // production, while the app uses a development server
    BandWifiMainActivity activity = open("Wi-Fi band info");
    waitFor("error dialog", () -> ShadowDialog.getLatestDialog() != null);
    String message = dialogText();
    // The error names both environments, the band's and the app's.
    assertTrue(message, message.contains("PROD") && message.contains("DEV"));
    clickPositive();
    waitFor("screen closes", activity::isFinishing);
    // The flow stops after the environment check, and no device-info request follows.
    assertEquals(Collections.singletonList(BandWifiService.GET_ENVIRONMENT), wifi.types());
    assertFalse(shown() instanceof BandV2InfoViewFragment);
    // The first screen is torn down and the link drained here, as tearDown would do, so the second
    // opening starts from an idle link.
    screen.pause().stop().destroy();
    link.drain();
    ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

    // Without the reset, getLatestDialog would still return the first error dialog and the next
    // wait would pass at once.
    ShadowDialog.reset();
    // The band's environment now passes the check, so the refusal that follows comes from BLE mode
    // alone.
    wifi.environment = 2;
    wifi.wifiMode = false;
    activity = open("Band Wi-Fi networks");
    waitFor("not supported dialog", () -> ShadowDialog.getLatestDialog() != null);
    assertTrue(dialogText(), dialogText().contains(app.getString(R.string.not_supported_ble_connectivity)));
    clickPositive();
    waitFor("screen closes", activity::isFinishing);
    assertEquals(Collections.singletonList(BandWifiService.GET_ENVIRONMENT), wifi.types()); // nothing more sent
  }

  /**
   * The cloud connection switches a band in BLE mode to Wi-Fi mode (the band restarts, the app
   * finds it again), then asks it for its full connection and reports RESULT_FIRST_USER.
   */
  @Test
  public void awsConnectSwitchesTheBandToWifiAndConnects() throws Exception {
    wifi.wifiMode = false;
    wifi.stored.add(new String[] {"home-net", "pw"});
    BandWifiMainActivity activity = open("Connect band to cloud");
    // The switch shows up as the service's mode flag flipping; the band then restarts and has to
    // be found by a new scan.
    waitFor("switched to Wi-Fi mode", () -> wifi.wifiMode);
    // The current callback is passed as previous, so reportBand waits for the scan started after
    // the restart instead of reusing the old callback.
    reportBand(ReflectionHelpers.getField(EMBLEManager.Companion.shared(app), "scanCallback"));
    waitFor("screen closes", activity::isFinishing);
    // The screen can close before the band finishes connecting, hence the separate wait for the
    // full connection.
    assertEquals(Activity.RESULT_FIRST_USER, shadowOf(activity).getResultCode());
    waitFor("band connects", () -> wifi.fullConnections == 1);
    assertEquals(Arrays.asList(BandWifiService.GET_ENVIRONMENT, BandWifiService.FULL_CONNECTION), wifi.types());
  }

  /**
   * Pairing connects the band to Wi-Fi and pairs it to the selected patient on the server. Staff
   * (aid) sign-in: the flow ends when the patients' config comes back, which family users do not fetch.
   */
  @Test
  public void patientPairingPairsTheWifiBandOnTheServer() throws Exception {
    // Started and signed in as staff before openFromDrawer is called, so that method skips its
    // family sign-in.
    backend = AppTestSupport.startBackend();
    Sessions.aid(backend);
    WatchedContact chen = new WatchedContact(); // the selected patient, who has no band yet
    chen.setPatientId(2003L);
    chen.setFirstName("Chen");
    Configuration.getInstance().getGenerealConfig().setSelectedContact(chen);
    // The same id, 2003, is set as the current patient, and the backend records the pairing under
    // that key.
    Configuration.getInstance().getPatientsConfig().setCurrentPaientId(2003);
    wifi.stored.add(new String[] {"home-net", "pw"});
    wifi.environment = 2;

    BandWifiMainActivity activity = open("Pair Wi-Fi band");
    waitFor("screen closes", activity::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    // Hands the band screen's result to the main screen as if the band screen had returned; the
    // main screen then opens the paired-band info screen.
    shadowOf(main.get()).receiveResult(opened, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
    assertEquals(PairedWifiBandInfoActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    assertTrue(wifi.types().contains(BandWifiService.FULL_CONNECTION));
    // The recorded bands form a JSON object keyed by patient id.
    com.google.gson.JsonObject paired = com.google.gson.JsonParser.parseString(backend.recorded("bands"))
        .getAsJsonObject().getAsJsonObject("2003");
    assertEquals("W2000001", paired.get("serialNo").getAsString());
    assertEquals("WIFI", paired.get("bandType").getAsString());
    // The firmware version the band reports with dots, 04.04.0001, is stored on the server with
    // underscores.
    assertEquals("04_04_0001", paired.get("firmwareRevision").getAsString());
    assertEquals("2_1", paired.get("hardwareRevision").getAsString());
    // The pair log is polled for rather than read at once.
    waitFor("pair log", () -> backend.recorded("bandLogs").contains("PAIR"));
    assertTrue(backend.recorded("bandLogs"), backend.recorded("bandLogs").contains("W2000001"));
  }

  /** A profile made from the networks the band sees, the chosen one stored with its password encrypted. */
  @Test
  public void profileFromTheBandsScanIsStored() throws Exception {
    // Empties the local profile store so that the later count of one reflects only this test's
    // profile.
    for (BandWifiProfile p : LocalDbManager.getInstance().getAllBandWIFIProfile()) LocalDbManager.getInstance().delete(p);
    wifi.scanned.addAll(Arrays.asList("home-net", "office-net"));
    // The list screen is built from the intent the drawer opened, not through start(), because it
    // is not the band screen.
    WifiProfilesListActivity list = Robolectric.buildActivity(WifiProfilesListActivity.class, openFromDrawer("Wi-Fi profiles")).setup().get();
    list.findViewById(R.id.addProfileBtn).performClick();
    ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), list.getString(R.string.wifi_band_2));
    ShadowLooper.idleMainLooper();
    android.app.AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
    editTexts(name.getWindow().getDecorView()).get(0).setText("Home office");
    name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    // Naming the profile opens the band screen, and start() also feeds that screen the band's scan
    // result.
    BandWifiMainActivity activity = start(shadowOf(list).getNextStartedActivity());

    waitFor("scanned list", () -> shown() instanceof BandScannedWifiListFragment && rows() != null && rows().getAdapter().getItemCount() == 2);
    // Reset so that the dialog found next is the one the row click opens.
    ShadowAlertDialog.reset();
    // Row 1 is office-net, the second scanned name; the list is laid out first because unmeasured
    // lists have no child rows.
    layout(rows()).getChildAt(1).performClick();
    android.app.AlertDialog password = ShadowAlertDialog.getLatestAlertDialog();
    editTexts(password.getWindow().getDecorView()).get(0).setText("office-pass");
    password.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    waitFor("screen closes", activity::isFinishing);

    List<BandWifiProfile> stored = LocalDbManager.getInstance().getAllBandWIFIProfile();
    assertEquals(1, stored.size());
    assertEquals("Home office", stored.get(0).getName());
    assertEquals(1, stored.get(0).getWifis().size());
    assertEquals("office-net", stored.get(0).getWifis().get(0).getSsid());
    // The profile keeps the password encrypted, so it is compared after decryption.
    assertEquals("office-pass", AESCrypt.decrypt(stored.get(0).getWifis().get(0).getPassword()));
    // The two GET_SCANNED_WIFI requests match the two networks that the count request reports.
    assertEquals(Arrays.asList(BandWifiService.GET_ENVIRONMENT, BandWifiService.DEVICE_INFO,
        BandWifiService.GET_NB_SCANNED_NETWORK, BandWifiService.GET_SCANNED_WIFI, BandWifiService.GET_SCANNED_WIFI), wifi.types());
  }

  /**
   * Network picking on the band and the slot rule: a full band offers no picking; a deleted slot frees one, which
   * is all the picker may fill; the network picked is stored on the band with its plain password.
   */
  @Test
  public void bandConfigurationKeepsToTheBandsSlots() throws Exception {
    // Two slots, both of them taken by the two stored networks, so the band starts full.
    wifi.slots = 2;
    wifi.stored.add(new String[] {"net-a", "a-pass"});
    wifi.stored.add(new String[] {"net-b", "b-pass"});
    BandWifiMainActivity activity = open("Band Wi-Fi networks");
    waitFor("stored networks", () -> shown() instanceof BandWifiConfigurationFragment && rows() != null
        && rows().getAdapter().getItemCount() == 2 && slots().equals("Available slots: 2/2"));
    ShadowActivity shadow = shadowOf(activity);
    while (shadow.getNextStartedActivityForResult() != null) continue; // this screen's own start
    shown().getView().findViewById(R.id.addProfileBtn).performClick();
    // With every slot taken, the add button starts nothing.
    assertNull(shadow.getNextStartedActivityForResult()); // no free slot

    // Deleting row 0 removes net-a, the first stored network, once the confirm dialog is accepted.
    layout(rows()).getChildAt(0).findViewById(R.id.delete_profile_btn).performClick();
    clickPositive();
    waitFor("one left", () -> slots().equals("Available slots: 1/2") && wifi.stored.size() == 1);
    assertEquals("net-b", wifi.stored.get(0)[0]);

    shown().getView().findViewById(R.id.addProfileBtn).performClick();
    ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
    assertEquals(WifiProfilesListActivity.class.getName(), pick.intent.getComponent().getClassName());
    // The picker receives the free-slot count, "1" after the delete, as a string under the WPLR
    // key.
    assertEquals("1", pick.intent.getStringExtra(WifiProfilesListActivity.WPLR));
    // The picked networks come back as a JSON list with encrypted passwords, while the band is
    // sent the plain one, as the assertions below check.
    String chosen = new Gson().toJson(Collections.singletonList(new BandWifi("net-c", AESCrypt.encrypt("c-pass"))));
    shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra(WifiProfilesListActivity.WPLS, chosen));
    waitFor("stored on the band", () -> wifi.stored.size() == 2 && slots().equals("Available slots: 2/2"));
    assertEquals("net-c", wifi.stored.get(1)[0]);
    assertEquals("c-pass", wifi.stored.get(1)[1]);
  }

  private String slots() {
    return ((TextView) shown().getView().findViewById(R.id.slot_lbl)).getText().toString();
  }

  private RecyclerView rows() {
    // Null while no step is shown or its view does not exist yet, so polls made before the step
    // appears return null instead of throwing.
    View v = shown() == null ? null : shown().getView();
    return v == null ? null : v.findViewById(R.id.recycler_view);
  }

  private static RecyclerView layout(RecyclerView v) {
    // Exact 1080 by 1920 specs give the list room to lay out its rows, so getChildAt finds them.
    v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    v.layout(0, 0, 1080, 1920);
    return v;
  }

  private static String dialogText() {
    android.app.Dialog d = ShadowDialog.getLatestDialog();
    return allText(d.getWindow().getDecorView());
  }

  private static void clickPositive() {
    android.app.Dialog d = ShadowDialog.getLatestDialog();
    // The dialog may be either the AndroidX or the framework AlertDialog class, and the two share
    // no type that declares getButton.
    if (d instanceof androidx.appcompat.app.AlertDialog) {
      ((androidx.appcompat.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    } else {
      ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
    // Idling runs the work the click posted before the caller checks its effect.
    ShadowLooper.idleMainLooper();
  }

  private static String allText(View v) {
    StringBuilder out = new StringBuilder();
    if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
    // Walks the views depth first, adding each TextView's text on its own line; buttons extend
    // TextView, so their labels are included too.
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(allText(((ViewGroup) v).getChildAt(i)));
    return out.toString();
  }

}
