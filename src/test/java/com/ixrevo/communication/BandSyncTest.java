package com.ixrevo.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import com.ixrevo.testing.AppTestSupport;
import com.ixrevo.testing.BandLink;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import band.BandStandIn;
import ixrevo.com.comutils.bluetooth.receivers.CommunicationDispatcher;

@RunWith(RobolectricTestRunner.class)
public class BandSyncTest {
  private Application app;
  private BandStandIn band;
  private BandLink link;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    org.robolectric.shadows.ShadowLog.stream = System.out;
    timber.log.Timber.plant(new timber.log.Timber.DebugTree());
    AppTestSupport.initWorkManager(app);
    band = new BandStandIn("C0:11:22:33:44:55");
    PreferenceManager.getDefaultSharedPreferences(app).edit().putString("band_address", band.address).commit();
  }

  @After
  public void tearDown() {
    if (link != null) link.close();
  }

  private boolean wrote(int command) {
    for (byte[] b : band.received()) if ((b[0] & 0xFF) == command) return true;
    return false;
  }

  /** Job 31: the app syncs time, reads status, fetches and discards each object, then disconnects. */
  @Test
  public void syncDrainsTheBandAndDisconnects() {
    long now = System.currentTimeMillis() / 1000;
    band.addEmergency(now - 120, 1);
    band.addFall(now - 60);
    band.addHeartbeat(now - 30, 1.5f, 900);
    link = new BandLink(app, band);

    CommunicationManager.getInstance().initBandCommunication();
    link.bound();

    assertTrue("band was not drained: " + band.pendingObjects() + " connections " + link.connections + " writes " + band.received().size(),
        AppTestSupport.waitUntil(() -> wrote(0x11) && !link.isLinked(), 20000));
    assertEquals(0, band.pendingObjects());
    assertTrue(wrote(0x0D));
    assertTrue(AppTestSupport.waitUntil(() -> !CommunicationDispatcher.activeManager.getRemoteConnected(), 5000));
  }
}
