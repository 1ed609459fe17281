/*
 * Drives DfuActivity against a BandStandIn reached through BandLink and checks that the firmware
 * image reaches the band intact, what the result screen says, and whether the stored download path
 * is kept. Each test first writes a zip and the preferences naming it through storeDownload. The
 * upload tests then bind the band service with the band out of reach, open the screen, press
 * upload, and only afterwards bring the band in with link.bound(). waitForResult advances the main
 * looper and drains the link in 100 ms steps until the result layout's top text view exists.
 * tearDown disconnects the shared CommunicationManager and closes the link so the next test starts
 * unconnected.
 */
package com.ixrevo.firmwareupdate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.ixrevo.communication.BLEMessageHandler;
import com.ixrevo.communication.CommunicationManager;
import com.ixrevo.testing.AppTestSupport;
import com.ixrevo.testing.BandLink;
import com.ixrevo.watcher.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import band.BandStandIn;

/**
 * The update screen sends the downloaded firmware to the band over the band link's FOTA
 * commands (start 0x70, data 0x71, finish 0x72) and shows the band's result.
 */
@RunWith(RobolectricTestRunner.class)
public class DfuActivityTest {
  private Application app;
  private BandStandIn band;
  private BandLink link;
  private SharedPreferences prefs;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    AppTestSupport.initWorkManager(app);
    band = new BandStandIn("C0:11:22:33:44:66");
    // The app reads the band's address from the default preferences.
    PreferenceManager.getDefaultSharedPreferences(app).edit().putString("band_address", band.address).commit();
    // The "safebeing" preferences hold the update state that storeDownload writes and the asserts
    // read.
    prefs = app.getSharedPreferences("safebeing", 0);
  }

  @After
  public void tearDown() {
    CommunicationManager.getInstance().disconnect();
    if (link != null) link.close();
  }

  @Test
  public void uploadSendsTheImageToTheBandAndShowsTheResult() throws Exception {
    byte[] image = new byte[450];
    // A fixed seed gives the same 450 bytes on every run. Chunks are 200 bytes (the failure test
    // stops at 200), so this image goes out as 200, 200 and a final 50.
    new Random(7).nextBytes(image);
    storeDownload(image);
    bandServiceBound();

    DfuActivity screen = Robolectric.buildActivity(DfuActivity.class).setup().get();
    ShadowLooper.idleMainLooper();
    // Upload is enabled because a stored download is found.
    assertTrue(screen.findViewById(R.id.action_upload).isEnabled());
    screen.findViewById(R.id.action_upload).performClick();
    link.bound(); // the band comes in reach
    assertTrue(diag(), waitForResult(screen));

    assertArrayEquals(image, band.fota.image());
    // The band reports 1 for a completed update; the failure test expects -1.
    assertEquals(1, band.fota.finishState);
    // 0x0D is the command a band sync sends, so its absence shows no sync ran during the update.
    assertFalse("the band was synced during the update", wrote(0x0D));
    // The success text carries the server_firmware value stored by storeDownload.
    assertEquals(screen.getString(R.string.firmware_update_success_text, "24.2"), text(screen, R.id.top_text));
    // A successful update removes the stored path; after a failure it is kept, as the last test
    // checks.
    assertFalse(prefs.contains("ota_path"));
  }

  @Test
  public void theInstructionsComeBackAfterARotation() throws Exception {
    storeDownload(new byte[450]);
    ActivityController<DfuActivity> screen = Robolectric.buildActivity(DfuActivity.class).setup();
    // Recreating the activity stands for a rotation; the upload button must be enabled again
    // afterwards.
    screen.recreate();
    ShadowLooper.idleMainLooper();
    assertTrue(screen.get().findViewById(R.id.action_upload).isEnabled());
  }

  @Test
  public void aLinkLostMidTransferEndsOnTheFailureScreenAndReleasesTheSync() throws Exception {
    storeDownload(new byte[450]);
    bandServiceBound();
    // The band drops the link after the first data chunk.
    band.fota.dropLinkAfterChunks = 1;

    DfuActivity screen = Robolectric.buildActivity(DfuActivity.class).setup().get();
    ShadowLooper.idleMainLooper();
    screen.findViewById(R.id.action_upload).performClick();
    link.bound();
    assertTrue(diag(), waitForResult(screen));

    // Only the first 200-byte chunk reached the band before the link dropped.
    assertEquals(200, band.fota.image().length);
    assertEquals(-1, band.fota.finishState);
    assertEquals(screen.getString(R.string.firmware_update_fail_text), text(screen, R.id.top_text));
    assertEquals("connection lost", text(screen, R.id.bottom_text));
    // The OTA flag is cleared after the failure, so band syncs are no longer held back.
    assertFalse(BLEMessageHandler.INSTANCE.isOTARunning());
    assertTrue(prefs.contains("ota_path"));
  }

  /** The firmware file as the download leaves it: a zip holding the band's package, and the prefs naming it. */
  private void storeDownload(byte[] pkg) throws Exception {
    // The package sits inside a zip in the files directory, and ota_path names that zip.
    File zip = new File(app.getFilesDir(), "ota.zip");
    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
      out.putNextEntry(new ZipEntry("band.pkg"));
      out.write(pkg);
      out.closeEntry();
    }
    prefs.edit().putString("ota_path", zip.getPath()).putString("server_firmware", "24.2")
        .putBoolean("ota_notification", true).commit();
  }

  /** The app has bound its band service; the band is not in reach yet (the system's onBind comes later). */
  private void bandServiceBound() {
    link = new BandLink(app, band);
    CommunicationManager.getInstance().initBandCommunication();
    // Running posted work lets the binding settle before the screen opens.
    ShadowLooper.idleMainLooper();
  }

  /** Time passes until the result screen shows. */
  private boolean waitForResult(DfuActivity screen) {
    // The 60-second limit is wall-clock time; each pass also advances the looper by 100 ms.
    long deadline = System.currentTimeMillis() + 60000;
    while (System.currentTimeMillis() < deadline) {
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
      // Draining passes queued traffic between the app and the band, which would otherwise stall.
      link.drain();
      // top_text exists only in the result layout, so finding it means the update has ended one
      // way or the other.
      if (screen.findViewById(R.id.top_text) != null) return true;
    }
    return false;
  }

  /**
   * Failure message: connection count, link state, OTA flag, current band BLE flow, the band's
   * finish state, and the first byte in hex of each command received, such as 70 71 71 72.
   */
  private String diag() {
    StringBuilder b = new StringBuilder("connections " + link.connections + " linked " + link.isLinked()
        + " ota " + BLEMessageHandler.INSTANCE.isOTARunning() + " flow "
        + ixrevo.com.comutils.bluetooth.preferences.CommunicationSharedPreferences.Companion.getInstance().getCurrentBandBleFlow().getValue()
        + " finish " + band.fota.finishState + " cmds");
    for (byte[] c : band.received()) b.append(' ').append(Integer.toHexString(c[0] & 0xFF));
    return b.toString();
  }

  /**
   * Matches only a command's first byte, read as unsigned, so 0x0D or 0x72 compare correctly.
   */
  private boolean wrote(int command) {
    for (byte[] b : band.received()) if ((b[0] & 0xFF) == command) return true;
    return false;
  }

  private static String text(DfuActivity screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }
}
