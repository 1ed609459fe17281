package ixrevo.com.comutils.bluetooth.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import com.ixrevo.communication.BLEMessageHandler;
import com.ixrevo.communication.CommunicationManager;
import com.ixrevo.managers.EventManager;
import com.ixrevo.testing.AppTestSupport;
import com.ixrevo.testing.BandLink;
import com.ixrevo.testing.Sessions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;
import band.BandStandIn;

/**
 * The band's stored sensor file as BLEService, BLEReceiver and the band protocol take it in, record
 * by record on the long-message characteristic, when the link or the data goes wrong.
 */
@RunWith(RobolectricTestRunner.class)
public class BandFileTransferTest {
  private Application app;
  private BandStandIn band;
  private BandLink link;
  private BackendStandIn backend;
  private long finishedBefore;

  @Before
  public void signIn() throws Exception {
    app = RuntimeEnvironment.getApplication();
    backend = Sessions.start(AppTestSupport.startBackend());
    Sessions.familyTokens(backend);
    BLEMessageHandler.INSTANCE.setPatientID(2001L);
    band = new BandStandIn("C0:11:22:33:44:77");
    PreferenceManager.getDefaultSharedPreferences(app).edit().putString("band_address", band.address).commit();
    short[][] records = new short[40][];
    for (int i = 0; i < records.length; i++) records[i] = new short[] {(short) i, 10, 4000, 1, 2, (short) -i};
    band.addSensorFile(4, System.currentTimeMillis() / 1000 - 300, records);
  }

  @After
  public void tearDown() {
    CommunicationManager.getInstance().disconnect();
    link.close();
    backend.stop();
  }

  /** The link drops mid-file: nothing half is kept or sent; on reconnect the whole file is read again. */
  @Test
  public void fileCutByALostLinkIsReadAgainWhole() {
    band.dropLinkAfterRecords = 15;
    connect();
    assertTrue(AppTestSupport.waitUntil(() -> commands(0x09).size() == 1 && !link.isLinked(), 20000));
    link.drain(); // the app has taken the link loss in
    assertEquals(1, band.pendingObjects());
    assertEquals(0, finished());

    ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS); // BLEService's reconnect
    assertTrue(AppTestSupport.waitUntil(() -> commands(0x11).size() == 1 && !link.isLinked(), 20000));
    AppTestSupport.runSyncServiceUntil(() -> !backend.recorded("rawFiles").equals("[]"), 30000);
    assertEquals(0, band.pendingObjects());
    assertEquals(1, finished());
    assertEquals(2, commands(0x09).size()); // asked again from the same first record
    assertTrue(java.util.Arrays.equals(commands(0x09).get(0), commands(0x09).get(1)));
    String raw = backend.recorded("rawFiles");
    assertEquals(raw, 1, raw.split("\"bandTimeStamp\"").length - 1);
  }

  /**
   * A message the protocol does not know is ignored and the sync goes on; a file with a damaged
   * record is not parsed or uploaded, but still discarded on the band.
   */
  @Test
  public void unknownObjectIsIgnoredAndDamagedFileIsDropped() {
    band.unsolicited.add(new byte[] {0x77, 1, 2, 3});
    band.damagedRecord = 10;
    connect();
    assertTrue(AppTestSupport.waitUntil(() -> commands(0x11).size() == 1 && !link.isLinked(), 20000));
    assertEquals(0, band.pendingObjects());
    assertEquals(0, finished());
    assertEquals(1, commands(0x0C).size()); // the file's discard, none for the unknown object
    AppTestSupport.runSyncServiceUntil(() -> false, 3000);
    assertEquals("[]", backend.recorded("rawFiles"));
  }

  private void connect() {
    finishedBefore = finishedFiles();
    link = new BandLink(app, band);
    CommunicationManager.getInstance().initBandCommunication();
    link.bound();
  }

  /** Files the app took in whole since connect() ("Finish File Request" in its event log). */
  private long finished() {
    return finishedFiles() - finishedBefore;
  }

  private long finishedFiles() {
    return EventManager.getInstance().getAll().stream().filter(e -> "Finish File Request".equals(e.getType())).count();
  }

  private List<byte[]> commands(int command) {
    List<byte[]> out = new ArrayList<>();
    for (byte[] b : band.received()) if ((b[0] & 0xFF) == command) out.add(b);
    return out;
  }
}
