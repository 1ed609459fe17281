package com.ixrevo.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrevo.MyApp;
import com.ixrevo.firmwareupdate.DfuService;
import com.ixrevo.managers.ble.coreBLE.SingletonHolder;
import com.ixrevo.network.NetworkSender;
import com.ixrevo.services.model.FirmwareVersionDTO;
import com.ixrevo.services.model.FirmwareVersionListDTO;
import com.ixrevo.testing.AppTestSupport;
import com.ixrevo.testing.Sessions;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;

import no.nordicsemi.android.dfu.DfuBaseService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/**
 * The HUB's background update of a patient's band: the firmware the server lists for the
 * patient is downloaded, checked against its checksum, stored, and handed to the Nordic DFU service.
 * The Nordic transfer itself needs the band's DFU GATT service, which only a real band has.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundBandUpdateManagerTest {
  private static final String BEN = "AA:BB:CC:D4:E5:F6"; // patient 2002's band
  private BackendStandIn backend;

  /** The managers are process-wide singletons: each test gets ones bound to its own application. */
  @Before
  public void freshManagers() throws Exception {
    Field holder = SingletonHolder.class.getDeclaredField("instance");
    holder.setAccessible(true);
    holder.set(BackgroundBandUpdateManager.Companion, null);
    holder.set(DFUManager.Companion, null);
  }

  @After
  public void tearDown() {
    if (backend != null) backend.stop();
  }

  @Test
  public void listedFirmwareIsDownloadedCheckedAndHandedToTheDfuService() throws Exception {
    backend = Sessions.hub(new BackendStandIn(0, seedWithBensBandOn("23.4")).start());
    FirmwareVersionDTO listed = listedFirmwareOf(2002L);
    BackgroundBandUpdateManager manager = BackgroundBandUpdateManager.Companion.shared(MyApp.instance);

    manager.startUpdateBand(listed.getFirmwareVersion(), listed.getFileCheckSum(), 2002L, BEN, "RIGHT", ok -> null);
    Intent dfu = nextDfuStart(15000);
    assertNotNull("no DFU service start", dfu);
    File stored = new File(MyApp.instance.getFilesDir(), "ota/" + listed.getFirmwareVersion().replace(".", "_") + ".zip");
    assertEquals(BEN, dfu.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS));
    assertEquals(stored.getAbsolutePath(), dfu.getStringExtra(DfuBaseService.EXTRA_FILE_PATH));
    assertTrue(stored.length() > 0);
    assertEquals(1, downloadsOf(2002));
    assertTrue(backend.recorded("firmwareDownloads").contains("\"handVersion\":\"RIGHT\""));
  }

  @Test
  public void aStoredVersionIsNotDownloadedAgainAndAChecksumMismatchStoresNothing() throws Exception {
    backend = Sessions.hub(new BackendStandIn(0, seedWithBensBandOn("23.4")).start());
    FirmwareVersionDTO listed = listedFirmwareOf(2002L);
    BackgroundBandUpdateManager manager = BackgroundBandUpdateManager.Companion.shared(MyApp.instance);

    // Left by an earlier update: the stored file goes to the DFU service without a download.
    File stored = new File(MyApp.instance.getFilesDir(), "ota/" + listed.getFirmwareVersion().replace(".", "_") + ".zip");
    stored.getParentFile().mkdirs();
    Files.write(stored.toPath(), new byte[] {1, 2, 3});
    manager.startUpdateBand(listed.getFirmwareVersion(), listed.getFileCheckSum(), 2002L, BEN, "RIGHT", ok -> null);
    Intent dfu = nextDfuStart(15000);
    assertNotNull(dfu);
    assertEquals(stored.getAbsolutePath(), dfu.getStringExtra(DfuBaseService.EXTRA_FILE_PATH));
    assertEquals(0, downloadsOf(2002));

    // A download whose bytes do not match the listed checksum is not stored nor sent to the band.
    AtomicReference<Boolean> result = new AtomicReference<>();
    manager.startUpdateBand("24.9", "00000000000000000000000000000000", 2002L, BEN, "RIGHT", ok -> {
      result.set(ok);
      return null;
    });
    assertTrue(AppTestSupport.waitUntil(() -> result.get() != null, 15000));
    assertFalse(result.get());
    assertEquals(1, downloadsOf(2002));
    assertFalse(new File(MyApp.instance.getFilesDir(), "ota/24_9.zip").exists());
    assertNull(nextDfuStart(500));
    assertFalse(manager.isInProcess());
  }

  /** The seed with Ben's band (patient 2002, the hub's) on an older firmware than the server's. */
  private static Path seedWithBensBandOn(String revision) throws Exception {
    JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend-seed.json")),
        StandardCharsets.UTF_8)).getAsJsonObject();
    seed.getAsJsonArray("patients").get(1).getAsJsonObject().getAsJsonObject("band").addProperty("firmwareRevision", revision);
    Path file = Files.createTempFile("seed-old-band", ".json");
    Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
    return file;
  }

  /** The firmware list as the HUB's scan manager gets it: the app's request, then its broadcast. */
  private static FirmwareVersionDTO listedFirmwareOf(long patientId) {
    AtomicReference<String> list = new AtomicReference<>();
    ContextCompat.registerReceiver(MyApp.instance, new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        if (intent.getExtras() != null) list.set(intent.getStringExtra("OTAData"));
      }
    }, new IntentFilter("BackgroundOTABroadcast"), ContextCompat.RECEIVER_NOT_EXPORTED);
    NetworkSender.getInstance().getWatchedContactAvailableFirmwareVersions(MyApp.instance);
    assertTrue(AppTestSupport.waitUntil(() -> list.get() != null, 15000));
    for (FirmwareVersionDTO one : new Gson().fromJson(list.get(), FirmwareVersionListDTO.class).getVersions()) {
      if (one.getPatientId() == patientId) return one;
    }
    throw new AssertionError("no firmware listed for " + patientId + ": " + list.get());
  }

  /** The next start of the DFU service the app asked the system for (other starts are passed over). */
  private static Intent nextDfuStart(long timeoutMillis) {
    AtomicReference<Intent> found = new AtomicReference<>();
    AppTestSupport.waitUntil(() -> {
      Intent next;
      while ((next = shadowOf(MyApp.instance).getNextStartedService()) != null) {
        if (DfuService.class.getName().equals(next.getComponent().getClassName())) {
          found.set(next);
          return true;
        }
      }
      return false;
    }, timeoutMillis);
    return found.get();
  }

  private int downloadsOf(long patientId) {
    return backend.recorded("firmwareDownloads").split("\"uid\":" + patientId + ",").length - 1;
  }
}
