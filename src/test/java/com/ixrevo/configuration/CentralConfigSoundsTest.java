/*
 * Checks that a central config list, once applied, updates the user, emergency and general
 * configs, and that the sound URLs among its values are downloaded into app-private files. Before
 * each test a loopback HTTP server answers every path under /sounds/ with the fixed SOUND bytes,
 * or with 404 when the path contains "missing", and counts each request. The downloads finish
 * asynchronously, so the tests poll the config getters with AppTestSupport.waitUntil before
 * reading files or counts. The last test plays a downloaded file through SoundManager and checks
 * that the music stream volume is raised for the playback and set back afterwards.
 */
package com.ixrevo.configuration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;

import com.ixrevo.MyApp;
import com.ixrevo.managers.SoundManager;
import com.ixrevo.services.model.CentralConfigDTO;
import com.ixrevo.testing.AppTestSupport;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The user's central config applied, with the sound files its values point to. */
@RunWith(RobolectricTestRunner.class)
public class CentralConfigSoundsTest {
  /**
   * Body served for every known sound; the tests compare stored files with it byte for byte, so it
   * only has to be recognisable, not playable.
   */
  private static final byte[] SOUND = "ID3 not really an mp3".getBytes();
  private HttpServer sounds;
  /**
   * Counts every request, 404s included, so a test can show that an unchanged address caused no
   * new request.
   */
  private final AtomicInteger downloads = new AtomicInteger();
  private String base;

  @Before
  public void serveSounds() throws Exception {
    // Port 0 lets the system pick a free port, and binding to the loopback address keeps the
    // server local; the second 0 asks for the default backlog.
    sounds = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    sounds.createContext("/sounds/", ex -> {
      // A path containing "missing" gets a 404, so a test can make a download fail just by
      // choosing the URL.
      boolean known = !ex.getRequestURI().getPath().contains("missing");
      downloads.incrementAndGet();
      // A length of -1 sends the 404 with no body; for 200 the declared length equals
      // SOUND.length, which is then written in full.
      ex.sendResponseHeaders(known ? 200 : 404, known ? SOUND.length : -1);
      if (known) try (OutputStream out = ex.getResponseBody()) {
        out.write(SOUND);
      }
      // Closing the exchange on both branches ends the 404 reply too, not only the one with a
      // body.
      ex.close();
    });
    sounds.start();
    base = "http://127.0.0.1:" + sounds.getAddress().getPort() + "/sounds/";
  }

  @After
  public void stop() {
    sounds.stop(0);
  }

  private static CentralConfigDTO config(String key, String value) {
    CentralConfigDTO c = new CentralConfigDTO();
    c.setConfigKey(key);
    c.setValue(value);
    return c;
  }

  /**
   * Returns null rather than throwing when the file was never written, so assertArrayEquals fails
   * with a plain mismatch.
   */
  private static byte[] file(String name) throws Exception {
    File f = MyApp.instance.getFileStreamPath(name);
    return f.exists() ? Files.readAllBytes(f.toPath()) : null;
  }

  @Test
  public void userConfigAppliesValuesAndFetchesSounds() throws Exception {
    Configuration cfg = Configuration.getInstance();
    List<CentralConfigDTO> values = new ArrayList<>();
    values.add(config("support.phone.number.visible", "true"));
    values.add(config("emergency.start.sound", base + "start.mp3"));
    values.add(config("emergency.end.sound", base + "end.mp3"));
    values.add(config("confirmation.measurement.received.sound", base + "confirm.mp3"));
    // The false flag applies the list as the user's own; ConfigurationPrefsTest passes true for a
    // patient's list, which leaves some settings alone.
    cfg.setUserValues(values, false);
    assertTrue(cfg.getUserConfig().getCustomerSupportState().getShowPhone());
    // All four values are kept, the phone visibility flag as well as the three sound entries.
    assertEquals(4, cfg.getCentralConfigValues().size());
    // The URLs show up in the config once their downloads are done, so the test polls for up to 10
    // seconds before checking the files.
    assertTrue(AppTestSupport.waitUntil(() -> (base + "confirm.mp3").equals(cfg.getGenerealConfig().getThirdPartySessionSoundURL())
        && (base + "start.mp3").equals(cfg.getEmergencyConfig().getStartEmergencySoundUrl())
        && (base + "end.mp3").equals(cfg.getEmergencyConfig().getEndEmergencySoundUrl()), 10000));
    assertArrayEquals(SOUND, file("start.mp3"));
    assertArrayEquals(SOUND, file("end.mp3"));
    // The confirmation sound is stored as third_party_sound.mp3, while the start and end sounds
    // keep the names from their URLs.
    assertArrayEquals(SOUND, file("third_party_sound.mp3"));
  }

  @Test
  public void soundsAreFetchedOnlyWhenTheirAddressChangesAndSucceeds() throws Exception {
    Configuration cfg = Configuration.getInstance();
    List<CentralConfigDTO> values = new ArrayList<>();
    values.add(config("emergency.start.sound", base + "start.mp3"));
    cfg.setUserValues(values, false);
    assertTrue(AppTestSupport.waitUntil(() -> (base + "start.mp3").equals(cfg.getEmergencyConfig().getStartEmergencySoundUrl()), 10000));
    cfg.setUserValues(values, false); // same address: no second download
    values.set(0, config("emergency.start.sound", base + "missing.mp3"));
    cfg.setUserValues(values, false); // failed download: the old address stays, to be tried again
    // Exactly two requests are expected: start.mp3 at first, then missing.mp3; the repeated
    // identical list adds none.
    assertTrue(AppTestSupport.waitUntil(() -> downloads.get() == 2, 5000));
    // A condition that is never true makes waitUntil run its full 500 ms, giving a late third
    // request time to be counted before the next assertion.
    AppTestSupport.waitUntil(() -> false, 500);
    assertEquals(2, downloads.get());
    assertEquals(base + "start.mp3", cfg.getEmergencyConfig().getStartEmergencySoundUrl());
  }

  @Test
  public void downloadedSoundPlaysAtFullVolumeAndRestoresIt() throws Exception {
    Configuration cfg = Configuration.getInstance();
    List<CentralConfigDTO> values = new ArrayList<>();
    values.add(config("confirmation.measurement.received.sound", base + "again.mp3"));
    cfg.setUserValues(values, false);
    assertTrue(AppTestSupport.waitUntil(() -> (base + "again.mp3").equals(cfg.getGenerealConfig().getThirdPartySessionSoundURL()), 10000));
    String path = MyApp.instance.getFileStreamPath("third_party_sound.mp3").getPath();
    // Registers a 400 ms duration with no preparation delay for the stored file's path, so the
    // shadow player can prepare and finish it.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MyApp.instance, Uri.parse(path)), new ShadowMediaPlayer.MediaInfo(400, 0));
    AudioManager audio = (AudioManager) MyApp.instance.getSystemService(Context.AUDIO_SERVICE);
    // Starting from 3 makes both the raise to maximum and the restore observable.
    audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
    boolean[] finished = {false};
    // Two plays of 400 ms each: after 500 ms only the first has ended, after 1000 ms both have
    // ended and the callback has set finished.
    SoundManager.makeSoundAtMaxVolume(MyApp.instance, 2, () -> finished[0] = true, path);
    // The volume is already at maximum before any looper time passes.
    assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
    assertTrue(!finished[0]); // one of two plays done
    ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
    assertTrue(finished[0]);
    // After the last play completes, the stream is back at the 3 set before playback.
    assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
  }
}
