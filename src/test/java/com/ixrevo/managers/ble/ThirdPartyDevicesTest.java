package com.ixrevo.managers.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.ixrevo.MyApp;
import com.ixrevo.constants.PrefsHelper;
import com.ixrevo.managers.ble.Constants.BLEDevice;
import com.ixrevo.managers.ble.coreBLE.EMBLEManager;
import com.ixrevo.managers.ble.coreBLE.SingletonHolder;
import com.ixrevo.ui.PairedThirdPartyListActivity;

import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import devices.BleDeviceStandIn;

/** Third-party device capture through a device stand-in on Robolectric's Bluetooth shadows. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyDevicesTest {

  @Before
  public void freshBluetoothCore() throws Exception {
    // the shared BLE core is a static singleton; each test has a new application and adapter
    java.lang.reflect.Field f = SingletonHolder.class.getDeclaredField("instance");
    f.setAccessible(true);
    f.set(EMBLEManager.Companion, null);
    shadowOf(MyApp.instance).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
    // the phone's Bluetooth is on (the LE scanner is there only then)
    shadowOf(((android.bluetooth.BluetoothManager) MyApp.instance.getSystemService(android.content.Context.BLUETOOTH_SERVICE))
        .getAdapter()).setEnabled(true);
  }

  /** Runs the main looper, its clock moving on, until the condition holds. */
  private static boolean runUntil(BooleanSupplier condition, long millis) {
    for (long t = 0; t < millis; t += 100) {
      if (condition.getAsBoolean()) return true;
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }
    return condition.getAsBoolean();
  }

  @Test
  public void backgroundServiceReconnectsToThePairedMonitor() throws Exception {
    BleDeviceStandIn bp = new BleDeviceStandIn(MyApp.instance, "A0:11:22:33:44:57", "A&D_UA-651",
        UUID.fromString(BLEDevice.BP.getValue()))
        .deviceInformation("A&D Medical", "UA-651BLE", "5140012345", "1.2", "2.0", "3.1");
    bp.bonded();
    PrefsHelper.INSTANCE.setBpMacAddress("A0:11:22:33:44:57");
    PrefsHelper.INSTANCE.setBPInfoSent(true);
    PrefsHelper.INSTANCE.setBpPairingDate(new java.util.Date(0));

    PairedThirdPartyListActivity from = Robolectric.buildActivity(PairedThirdPartyListActivity.class).setup().get();
    com.ixrevo.services.ThirdPartyService.start(from);
    Intent start = shadowOf(MyApp.instance).getNextStartedService();
    assertEquals(com.ixrevo.services.ThirdPartyService.class.getName(), start.getComponent().getClassName());
    Robolectric.buildService(com.ixrevo.services.ThirdPartyService.class, start).create().startCommand(0, 1);
    android.app.AlarmManager alarms = (android.app.AlarmManager) MyApp.instance.getSystemService(android.content.Context.ALARM_SERVICE);
    assertEquals(60_000L, shadowOf(alarms).getNextScheduledAlarm().interval);

    assertTrue("auto-connect to the stored address", runUntil(() -> bp.gatt() != null, 10000));
    // The monitor is paired, so after its Device Information the app sets its clock:
    // EMCharacteristic.adDate is blank in EMKeys.kt, no characteristic is found, the capture ends.
    try {
      bp.acceptConnection();
      ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
      throw new AssertionError("the capture went past the blank clock characteristic");
    } catch (RuntimeException blankCharacteristic) {
      // the write finds no characteristic for the blank identifier
      java.io.StringWriter trace = new java.io.StringWriter();
      blankCharacteristic.printStackTrace(new java.io.PrintWriter(trace));
      assertTrue(trace.toString(), trace.toString().contains("setDateAndCollectData"));
      // the Device Information reads before it were answered
      assertEquals("5140012345", new String(org.robolectric.Shadows.shadowOf(bp.gatt()).getLatestReadBytes()));
    }
  }
}
