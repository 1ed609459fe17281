// Stand-in for the v2 band's Wi-Fi service (not the real device): its GATT table and its answers, for tests.
package band;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Plays the v2 band's Wi-Fi side as the app's Wi-Fi code writes and parses it (BandWifiKeys.kt, the
 * Wi-Fi view models and BandBleModeStateManager). In Wi-Fi mode the band offers only the service
 * 53420000-... with one write-and-notify characteristic 53420003-...; in BLE mode it offers the band
 * service of {@link BandStandIn}. Each command the app writes is a packet [0, type, sizeHi, sizeLo,
 * data]; the band answers on the same characteristic with [0, type, sizeHi, sizeLo, payload], the
 * size counting the payload bytes, the payload starting with the acknowledgement 'P' (done) or 'Q'
 * (refused) except for the two network-name answers, which carry the name length first. Mode
 * switches ({0,23,0} on 563F0005 to Wi-Fi, {0,22,0} on 53420003 to BLE) restart the band: the phone
 * sees the link time out. Answers come a little after the write, as over the air. It computes nothing for
 * the app.
 */
public final class BandWifiService {
  public static final UUID SERVICE = UUID.fromString("53420000-325F-5749-4649-5F434F4E4E5F");
  public static final UUID CHARACTERISTIC = UUID.fromString("53420003-325f-5749-4649-5f434f4e4e5f");

  // packet types (the app's StorageType codes)
  public static final int FULL_CONNECTION = 1;
  public static final int SET_NETWORK = 2;
  public static final int GET_NETWORK = 3;
  public static final int DELETE_NETWORK = 4;
  public static final int GET_NB_NETWORK = 5;
  public static final int GET_SCANNED_WIFI = 8;
  public static final int GET_ENVIRONMENT = 79;
  public static final int DEVICE_INFO = 81;
  public static final int GET_NB_SCANNED_NETWORK = 102;

  private static final byte DONE = 'P';
  private static final byte REFUSED = 'Q';
  private static final ScheduledExecutorService AIR = Executors.newSingleThreadScheduledExecutor(r -> {
    Thread t = new Thread(r, "band-wifi-air");
    t.setDaemon(true);
    return t;
  });

  public volatile boolean wifiMode = true;
  /** 1 production, 2 development, 3 production (Paris), 4 staging. */
  public volatile int environment = 2;
  public String manufacturer = "Band maker";
  public String model = "SB-2";
  public String serial = "W2000001";
  public String hardware = "2.1";
  public String firmware = "04.04.0001";
  public String connectivity = "WIFI";
  /** Networks the band sees around it. */
  public final List<String> scanned = Collections.synchronizedList(new ArrayList<>());
  /** Networks stored on the band: {ssid, password}. */
  public final List<String[]> stored = Collections.synchronizedList(new ArrayList<>());
  public volatile int slots = 5;
  /** How many times the app asked the band to connect to its stored networks (and the cloud). */
  public volatile int fullConnections;
  private final List<byte[]> received = Collections.synchronizedList(new ArrayList<>());

  /** Every packet the app wrote to 53420003, in order. */
  public List<byte[]> received() {
    synchronized (received) {
      return new ArrayList<>(received);
    }
  }

  /** The packet types the app wrote, in order. */
  public List<Integer> types() {
    List<Integer> out = new ArrayList<>();
    for (byte[] p : received()) out.add(p.length > 1 ? p[1] & 0xFF : -1);
    return out;
  }

  /** The Wi-Fi mode GATT table (BLE mode is {@link BandStandIn#services()}'s). */
  public List<BluetoothGattService> services() {
    BluetoothGattService wifi = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(CHARACTERISTIC,
        BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
        BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
    c.addDescriptor(new BluetoothGattDescriptor(BandStandIn.CCCD,
        BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
    wifi.addCharacteristic(c);
    List<BluetoothGattService> list = new ArrayList<>();
    list.add(wifi);
    return list;
  }

  /** Handles a write meant for the Wi-Fi side; false leaves it to the BLE-mode band. */
  public boolean onWrite(UUID characteristic, byte[] value, BandStandIn.Radio radio) {
    if (value == null || value.length < 2) return false;
    if (!wifiMode) {
      if (BandStandIn.LOGS.equals(characteristic) && value[1] == 23) {
        wifiMode = true;
        radio.restart();
        return true;
      }
      return false;
    }
    if (!CHARACTERISTIC.equals(characteristic)) return true;
    received.add(value.clone());
    int type = value[1] & 0xFF;
    switch (type) {
      case 22: // back to BLE mode
        wifiMode = false;
        radio.restart();
        return true;
      case GET_ENVIRONMENT:
        answer(radio, type, DONE, (byte) environment);
        break;
      case DEVICE_INFO:
        answer(radio, type, concat(new byte[] {DONE}, String.join(",", manufacturer, model, serial, hardware,
            firmware, connectivity).getBytes(StandardCharsets.UTF_8)));
        break;
      case GET_NB_SCANNED_NETWORK:
        answer(radio, type, DONE, (byte) scanned.size());
        break;
      case GET_SCANNED_WIFI: {
        int i = index(value);
        answer(radio, type, i < scanned.size() ? scanned.get(i).getBytes(StandardCharsets.UTF_8) : new byte[0]);
        break;
      }
      case GET_NB_NETWORK:
        answer(radio, type, DONE, (byte) stored.size(), (byte) slots);
        break;
      case GET_NETWORK: {
        int i = index(value);
        byte[] ssid = i < stored.size() ? stored.get(i)[0].getBytes(StandardCharsets.UTF_8) : new byte[0];
        answer(radio, type, concat(new byte[] {(byte) ssid.length}, ssid));
        break;
      }
      case SET_NETWORK: {
        boolean room = stored.size() < slots && value.length > 5;
        if (room) {
          int n = value[4] & 0xFF;
          String ssid = new String(value, 5, n, StandardCharsets.UTF_8);
          String password = new String(value, 6 + n, value[5 + n] & 0xFF, StandardCharsets.UTF_8);
          stored.add(new String[] {ssid, password});
        }
        answer(radio, type, room ? DONE : REFUSED);
        break;
      }
      case DELETE_NETWORK: {
        int i = index(value);
        boolean found = i < stored.size();
        if (found) stored.remove(i);
        answer(radio, type, found ? DONE : REFUSED);
        break;
      }
      case FULL_CONNECTION:
        fullConnections++;
        answer(radio, type, stored.isEmpty() ? REFUSED : DONE);
        break;
      default:
        answer(radio, type, REFUSED);
        break;
    }
    return true;
  }

  private static int index(byte[] value) {
    return value.length > 4 ? value[4] & 0xFF : 0;
  }

  private static void answer(BandStandIn.Radio radio, int type, byte... payload) {
    byte[] packet = concat(new byte[] {0, (byte) type, (byte) (payload.length >> 8), (byte) payload.length}, payload);
    AIR.schedule(() -> radio.notify(CHARACTERISTIC, packet), 150, TimeUnit.MILLISECONDS);
  }

  private static byte[] concat(byte[] a, byte[] b) {
    byte[] out = new byte[a.length + b.length];
    System.arraycopy(a, 0, out, 0, a.length);
    System.arraycopy(b, 0, out, a.length, b.length);
    return out;
  }
}
