package ixrevo.com.comutils.bluetooth.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.ixrevo.communication.CommunicationManager;
import com.ixrevo.testing.AppTestSupport;
import com.ixrevo.testing.BandLink;
import com.ixrevo.testing.Sessions;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import band.BandStandIn;
import ixrevo.com.comutils.bluetooth.mangers.BLECommunicationManager;

/** The band link comes back after Bluetooth off/on, a lost ACL link and a boot. */
@RunWith(RobolectricTestRunner.class)
public class BandReconnectTest {
  private Application app;
  private BandStandIn band;
  private BandLink link;

  @Before
  public void connectAndSync() throws Exception {
    app = RuntimeEnvironment.getApplication();
    Sessions.freshState();
    AppTestSupport.initWorkManager(app);
    // A new process registers the Bluetooth-state receiver on its own application again.
    java.lang.reflect.Field registered = ixrevo.com.comutils.bluetooth.mangers.CommunicationManager.class
        .getDeclaredField("bluetoothStateReceiver");
    registered.setAccessible(true);
    registered.set(BLECommunicationManager.INSTANCE, null);
    band = new BandStandIn("C0:11:22:33:44:66");
    PreferenceManager.getDefaultSharedPreferences(app).edit().putString("band_address", band.address).commit();
    link = new BandLink(app, band);
    CommunicationManager.getInstance().initBandCommunication();
    link.bound();
    assertTrue(AppTestSupport.waitUntil(() -> syncs() == 1 && !link.isLinked(), 20000));
    link.drain(); // the app has taken the band's disconnect in (it reaches the app on the radio thread)
  }

  @After
  public void tearDown() {
    CommunicationManager.getInstance().disconnect();
    link.close();
  }

  @Test
  public void bandIsReconnectedAfterBluetoothOffOnAclLossAndBoot() {
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    // Bluetooth off: the app lets BLEService go; on: it binds it again, which connects the band.
    shadowOf(adapter).setEnabled(false);
    app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
        .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
    ShadowLooper.idleMainLooper();
    assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    link.unbound();
    shadowOf(adapter).setEnabled(true);
    app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
        .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
    ShadowLooper.idleMainLooper();
    assertFalse(shadowOf(app).getBoundServiceConnections().isEmpty());
    link.bound();
    assertTrue(AppTestSupport.waitUntil(() -> syncs() == 2 && !link.isLinked(), 20000));

    // The link is down (the band ended it) and the system reports the ACL link lost: 5 s later the
    // app binds BLEService again, and the service, still bound, connects the band again itself.
    link.drain(); // the app has taken the band's disconnect in
    int binds = shadowOf(app).getBoundServiceConnections().size();
    BluetoothDevice device = adapter.getRemoteDevice(band.address);
    app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        .putExtra(BluetoothDevice.EXTRA_DEVICE, device));
    ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    // One bind for each link loss BLEService reported (after the first and the second sync; the
    // test clock reaches their 5 s only now) and one for the ACL broadcast.
    assertEquals(binds + 3, shadowOf(app).getBoundServiceConnections().size());
    assertTrue(AppTestSupport.waitUntil(() -> syncs() == 3 && !link.isLinked(), 20000));
    assertEquals(3, link.connections);
    link.drain();

    // Boot: a new process finds the band stored as its link (MyApp's CommunicationManager starts it
    // again from there); the boot broadcast then drops the service connection and binds BLEService
    // anew, which the system hands out as a new service (the old one goes once unbound).
    assertEquals("band", CommunicationManager.getInstance().getCommunicationMethod());
    link.unbound();
    app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
    ShadowLooper.idleMainLooper();
    assertSame(link.service(), BLECommunicationManager.INSTANCE.getBluetoothLeService());
    link.bound();
    assertTrue(AppTestSupport.waitUntil(() -> syncs() == 4 && !link.isLinked(), 20000));
    assertEquals(4, link.connections);
  }

  /** Each connection starts with a time sync and ends with the disconnect command. */
  private int syncs() {
    int n = 0;
    for (byte[] b : band.received()) if ((b[0] & 0xFF) == 0x11) n++;
    return n;
  }
}
