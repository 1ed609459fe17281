package com.ixrevo.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import com.ixrevo.configuration.Configuration;
import com.ixrevo.testing.AppTestSupport;
import com.ixrevo.testing.Sessions;
import com.ixrevo.testing.BandLink;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import backend.BackendStandIn;
import band.BandStandIn;
import ixrevo.com.comutils.bluetooth.receivers.CommunicationDispatcher;

@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BandSyncTest {
  private Application app;
  private BandStandIn band;
  private BandLink link;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    AppTestSupport.initWorkManager(app);
    band = new BandStandIn("C0:11:22:33:44:55");
    PreferenceManager.getDefaultSharedPreferences(app).edit().putString("band_address", band.address).commit();
  }

  @After
  public void tearDown() {
    CommunicationManager.getInstance().disconnect();
    if (link != null) link.close();
    if (backend != null) backend.stop();
  }

  private BackendStandIn backend;

  /** Signed in as the seed staff account; the band is patient 2001's recorded one, as after a new start. */
  private void signIn() throws Exception {
    backend = AppTestSupport.startBackend();
    Sessions.aid(backend);
    band.serial = "A1B2C3";
    assertTrue(AppTestSupport.waitUntil(() -> Configuration.getInstance()
        .getPatientsConfig().getStreamedPatient(band.serial) != null, 20000));
  }

  /** Connects, lets the band be drained, and runs the services the app started meanwhile. */
  private void syncAndRunServices(java.util.function.BooleanSupplier done) {
    link = new BandLink(app, band);
    CommunicationManager.getInstance().initBandCommunication();
    link.bound();
    assertTrue(AppTestSupport.waitUntil(() -> wrote(0x11) && !link.isLinked(), 20000));
    assertTrue(AppTestSupport.runSyncServiceUntil(done, 20000));
  }

  /** An emergency and a fall on the band reach the backend as sessions of the patient. */
  @Test
  public void a_bandEventsReachTheBackendAsSessions() throws Exception {
    signIn();
    long now = System.currentTimeMillis() / 1000;
    band.addEmergency(now - 120, 1);
    band.addFall(now - 60);
    syncAndRunServices(() -> backend.recorded("sessions").contains("FALL")
        && backend.recorded("sessions").contains("EMERGENCY"));
    assertTrue(backend.recorded("sessions"), backend.recorded("sessions").contains("2001"));
  }

  /** A stored sensor file is read record by record and reaches the backend as a data upload. */
  @Test
  public void c_sensorFileReachesTheBackendAsADataUpload() throws Exception {
    signIn();
    long now = System.currentTimeMillis() / 1000;
    short[][] records = new short[40][];
    for (int i = 0; i < records.length; i++) records[i] = new short[] {(short) i, 10, 4000, 1, 2, (short) -i};
    band.addSensorFile(1, now - 300, records);
    syncAndRunServices(() -> !backend.recorded("rawFiles").equals("[]"));
    assertEquals(0, band.pendingObjects());
    assertTrue(backend.recorded("rawFiles"), backend.recorded("rawFiles").contains("2001"));
  }

  /** A band on firmware 0.20 asks for its stored file's metadata by object read, so the file is fetched too. */
  @Test
  public void d_version20BandHandsOverItsSensorFile() throws Exception {
    band.firmware = "0.20.0";
    signIn();
    band.addSensorFile(1, System.currentTimeMillis() / 1000 - 300, new short[][] {{1, 10, 4000, 1, 2, -1}});
    syncAndRunServices(() -> !backend.recorded("rawFiles").equals("[]"));
    assertEquals(0, band.pendingObjects());
  }

  private boolean wrote(int command) {
    for (byte[] b : band.received()) if ((b[0] & 0xFF) == command) return true;
    return false;
  }

  /** The app syncs time, reads status, fetches and discards each object, then disconnects. */
  @Test
  public void b_syncDrainsTheBandAndDisconnects() {
    long now = System.currentTimeMillis() / 1000;
    band.addEmergency(now - 120, 1);
    band.addFall(now - 60);
    band.addHeartbeat(now - 30, 1.5f, 900);
    link = new BandLink(app, band);

    CommunicationManager.getInstance().initBandCommunication();
    link.bound();

    assertTrue("band was not drained: " + band.pendingObjects(),
        AppTestSupport.waitUntil(() -> wrote(0x11) && !link.isLinked(), 20000));
    assertEquals(0, band.pendingObjects());
    assertTrue(wrote(0x0D));
    assertTrue(AppTestSupport.waitUntil(() -> !CommunicationDispatcher.activeManager.getRemoteConnected(), 5000));
  }
}
