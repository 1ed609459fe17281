/*
 * Runs under Robolectric and checks the app's Logger from outside: Datadog is ready at start and
 * takes logged lines, debug lines stay out of Datadog while data logging is off, lines reach
 * today's file only once saving to file is on, and deleteOld prunes dated log files. Datadog
 * delivery is judged by polling the SDK's on-disk batch files through AppTestSupport.waitUntil,
 * for up to 15 seconds.
 */
package ixrevo.com.comutils.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.datadog.android.Datadog;
import com.datadog.android.core.InternalSdkCore;
import com.ixrevo.MyApp;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.testing.AppTestSupport;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ixrevo.com.comutils.bluetooth.preferences.GeneralSharedPreferences;

/** Datadog logs set up at start, and the local daily log files. */
@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

  /**
   * Walks dir and its subfolders and stops at the first file whose bytes contain text. ISO-8859-1
   * maps every byte to a character, so an ASCII marker is still found inside binary batch content.
   */
  private static boolean anyFileHolds(File dir, String text) {
    File[] files = dir.listFiles();
    // listFiles gives null when dir is missing or is not a folder, and that counts as no match.
    if (files == null) return false;
    for (File f : files) {
      try {
        if (f.isDirectory() ? anyFileHolds(f, text)
            : new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1).contains(text)) return true;
      } catch (Exception unreadable) {
        // a file being written
      }
    }
    return false;
  }

  /** Datadog's batch files (set up once per process, so possibly under an earlier test's cache). */
  private static boolean queuedForDatadog(String text) {
    return anyFileHolds(((InternalSdkCore) Datadog.getInstance()).getRootStorageDir(), text);
  }

  @Test
  public void datadogIsSetUpAtStartAndTakesLogs() {
    assertTrue(Datadog.isInitialized());
    assertNotNull(Logger.INSTANCE.getLogger());
    Logger.e("LoggerTest", "error-for-datadog-72");
    // queued for upload in Datadog's own batch files (its intake is not reachable here)
    assertTrue(AppTestSupport.waitUntil(() -> queuedForDatadog("error-for-datadog-72"), 15000));
  }

  @Test
  public void onlyErrorsGoToDatadogWhileDataLoggingIsOff() {
    GeneralSharedPreferences.Companion.getInstance().setDataLogEnabled(false);
    Logger.d("LoggerTest", "debug-line-off-72");
    Logger.e("LoggerTest", "error-line-off-72");
    assertTrue(AppTestSupport.waitUntil(() -> queuedForDatadog("error-line-off-72"), 15000));
    assertFalse(queuedForDatadog("debug-line-off-72"));
  }

  @Test
  public void linesGoToTodaysFileWhenFileLoggingIsOn() throws Exception {
    File dir = new File(Logger.getStorageDirectory());
    Logger.w("LoggerTest", "not-in-a-file-73");
    assertFalse(new File(dir, Logger.getLogFileName()).exists());
    Configuration.getInstance().getGenerealConfig().setSaveLogToFile(true); // central config log.mobile.to.file
    Logger.w("LoggerTest", "line-in-a-file-73");
    // Read right after the call with no waiting, so the write to today's file must be finished
    // when Logger.w returns. The expected text shows the line format: the level letter between
    // slashes, then the tag and a colon.
    String today = new String(Files.readAllBytes(new File(dir, Logger.getLogFileName()).toPath()), StandardCharsets.UTF_8);
    assertTrue(today.contains("/W/LoggerTest: line-in-a-file-73"));
    assertFalse(today.contains("not-in-a-file-73"));
    Configuration.getInstance().getGenerealConfig().setSaveLogToFile(false);
  }

  @Test
  public void oldDailyFilesArePrunedOldestFirst() throws Exception {
    File dir = new File(Logger.getStorageDirectory());
    // Four dated files whose names sort oldest first. Keeping 2 should delete the files for the
    // 10th and 11th and return 2, while the files for the 12th and 13th stay.
    for (String day : new String[] {"20261210", "20261211", "20261212", "20261213"}) {
      assertTrue(new File(dir, "Logs_" + day + ".log").createNewFile());
    }
    // A file not named like a daily log, which pruning must leave in place.
    assertTrue(new File(dir, "notes.txt").createNewFile());
    assertEquals(2, Logger.deleteOld(2));
    assertFalse(new File(dir, "Logs_20261211.log").exists());
    assertTrue(new File(dir, "Logs_20261212.log").exists());
    assertTrue(new File(dir, "notes.txt").exists());
    // A negative count to keep deletes nothing and returns 0.
    assertEquals(0, Logger.deleteOld(-1));
  }
}
