// Stand-in for the wearable band's side of the BLE link (not the real device): a GATT table and a command answerer for tests.
package band;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.UUID;

/**
 * Plays the band in BLE mode as the app's parsers and senders expect it: it offers the band service
 * 563F0000-... (command 0001, objects 0002, long messages 0003, status 0004, logs 0005), the Device
 * Information and Battery services, and answers each command the app writes to 0001 with an object
 * notification on 0002 where the command asks for one, then an echo of the command on 0001 (the
 * band's acknowledgement); the last object also stays as 0002's value, for the app's reads. It keeps what it holds (heartbeats, emergencies, falls, stored sensor
 * files) until the app discards them, and drops the link on the disconnect command. It computes
 * nothing for the app. The radio (the Bluetooth shadows in tests) is given as a {@link Radio}.
 */
public final class BandStandIn {
  public static final UUID SERVICE = UUID.fromString("563F0000-7469-7853-6D6F-6B6542656174");
  public static final UUID COMMAND = UUID.fromString("563F0001-7469-7853-6D6F-6B6542656174");
  public static final UUID OBJECTS = UUID.fromString("563F0002-7469-7853-6D6F-6B6542656174");
  public static final UUID LONG_MESSAGE = UUID.fromString("563F0003-7469-7853-6D6F-6B6542656174");
  public static final UUID STATUS = UUID.fromString("563F0004-7469-7853-6D6F-6B6542656174");
  public static final UUID LOGS = UUID.fromString("563F0005-7469-7853-6D6F-6B6542656174");
  public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
  private static final UUID DEVICE_INFO = UUID.fromString("0000180A-0000-1000-8000-00805f9b34fb");
  private static final UUID BATTERY = UUID.fromString("0000180F-0000-1000-8000-00805f9b34fb");
  private static final UUID BATTERY_LEVEL = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");
  /** Company id the app's scanner accepts with empty manufacturer data. */
  public static final int COMPANY_ID = 0x6C7;

  /** What carries the band's notifications and link drops to the phone. */
  public interface Radio {
    void notify(UUID characteristic, byte[] value);

    void dropLink();

    /** The band restarts (as after a mode switch): the phone sees the link time out. */
    default void restart() {
      dropLink();
    }
  }

  public final String address;
  public String name = "Ixrevo Smartband";
  public String manufacturer = "Ixrevo";
  public String model = "SB-1";
  public String serial = "SB000123";
  /** Three-part firmware version; the app picks its protocol version from it. */
  public String firmware = "0.23.0";
  public String hardware = "1.0";
  public String apiVersion = "1";
  public int battery = 80;

  private final long bootMillis = System.currentTimeMillis();
  private final Deque<byte[]> heartbeats = new ArrayDeque<>();
  private final Deque<byte[]> emergencies = new ArrayDeque<>();
  private final Deque<byte[]> falls = new ArrayDeque<>();
  private final Deque<byte[]> sips = new ArrayDeque<>();
  private final Deque<StoredFile> files = new ArrayDeque<>();
  private final List<byte[]> received = Collections.synchronizedList(new ArrayList<>());
  /** 0002 of the current GATT table: it holds the band's last object, which the app may also read. */
  private volatile BluetoothGattCharacteristic objects;
  /** When set, the next file transfer stops after this many records and the link drops (once). */
  public int dropLinkAfterRecords = -1;
  /** When set, the record with this index goes out cut short (8 bytes), as a damaged packet. */
  public int damagedRecord = -1;
  /** Sent unasked on the objects characteristic right after the time answer of each connection. */
  public final List<byte[]> unsolicited = new ArrayList<>();
  /** A v2 band's Wi-Fi side (see BandWifiService): its table in Wi-Fi mode, its answers; null for a v1 band. */
  public BandWifiService wifi;

  private static final class StoredFile {
    final int type;
    final long id;
    final short[][] records;

    StoredFile(int type, long id, short[][] records) {
      this.type = type;
      this.id = id;
      this.records = records;
    }
  }

  public BandStandIn(String address) {
    this.address = address;
  }

  // --- what the band holds (times are the band's clock: epoch seconds for this firmware) ---

  public synchronized void addHeartbeat(long epochSeconds, float movement, int freeSpace) {
    heartbeats.add(ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
        .put((byte) 31).put((byte) 0).putInt((int) epochSeconds).putFloat(movement)
        .put((byte) 30).put((byte) 0).put((byte) battery).putShort((short) freeSpace).put((byte) 0)
        .array());
  }

  /** state: 1 started, 0 aborted, 2 muted. */
  public synchronized void addEmergency(long epochSeconds, int state) {
    emergencies.add(ByteBuffer.allocate(7).order(ByteOrder.LITTLE_ENDIAN)
        .put((byte) 31).put((byte) 6).putInt((int) epochSeconds).put((byte) state).array());
  }

  public synchronized void addFall(long epochSeconds) {
    falls.add(ByteBuffer.allocate(6).order(ByteOrder.LITTLE_ENDIAN)
        .put((byte) 31).put((byte) 7).putInt((int) epochSeconds).array());
  }

  /** A stored sensor file: each record is {accX, accY, accZ, gyrX, gyrY, gyrZ} in chip units. */
  public synchronized void addSensorFile(int fileType, long epochSeconds, short[][] records) {
    files.add(new StoredFile(fileType, epochSeconds, records));
  }

  /** Everything the app wrote to the band, in order (characteristic 0001 only). */
  public List<byte[]> received() {
    synchronized (received) {
      return new ArrayList<>(received);
    }
  }

  public synchronized int pendingObjects() {
    return heartbeats.size() + emergencies.size() + falls.size() + sips.size() + files.size();
  }

  // --- the GATT table ---

  /** A fresh GATT table for one connection. */
  public List<BluetoothGattService> services() {
    if (wifi != null && wifi.wifiMode) return wifi.services();
    List<BluetoothGattService> list = new ArrayList<>();
    BluetoothGattService band = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    band.addCharacteristic(notifying(COMMAND, BluetoothGattCharacteristic.PROPERTY_WRITE
        | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_NOTIFY));
    objects = notifying(OBJECTS, BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ);
    objects.setValue(new byte[0]);
    band.addCharacteristic(objects);
    band.addCharacteristic(notifying(LONG_MESSAGE, BluetoothGattCharacteristic.PROPERTY_NOTIFY));
    band.addCharacteristic(notifying(LOGS, BluetoothGattCharacteristic.PROPERTY_NOTIFY
        | BluetoothGattCharacteristic.PROPERTY_WRITE));
    band.addCharacteristic(new Readable(STATUS) {
      @Override
      byte[] current() {
        return status();
      }
    });
    list.add(band);

    BluetoothGattService info = new BluetoothGattService(DEVICE_INFO, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    info.addCharacteristic(text("00002A29-0000-1000-8000-00805f9b34fb", manufacturer));
    info.addCharacteristic(text("00002A24-0000-1000-8000-00805f9b34fb", model));
    info.addCharacteristic(text("00002A25-0000-1000-8000-00805f9b34fb", serial));
    info.addCharacteristic(text("00002A26-0000-1000-8000-00805f9b34fb", firmware));
    info.addCharacteristic(text("00002A27-0000-1000-8000-00805f9b34fb", hardware));
    info.addCharacteristic(text("00002A28-0000-1000-8000-00805f9b34fb", apiVersion));
    list.add(info);

    BluetoothGattService power = new BluetoothGattService(BATTERY, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    power.addCharacteristic(new Readable(BATTERY_LEVEL) {
      @Override
      byte[] current() {
        return new byte[] {(byte) battery};
      }
    });
    list.add(power);
    return list;
  }

  /** The advertising data: flags, the band service, empty manufacturer data and the name. */
  public byte[] advertisement() {
    ByteBuffer ad = ByteBuffer.allocate(62).order(ByteOrder.LITTLE_ENDIAN);
    ad.put((byte) 2).put((byte) 0x01).put((byte) 0x06);
    ad.put((byte) 17).put((byte) 0x07)
        .putLong(SERVICE.getLeastSignificantBits()).putLong(SERVICE.getMostSignificantBits());
    ad.put((byte) 3).put((byte) 0xFF).putShort((short) COMPANY_ID);
    byte[] n = name.getBytes(StandardCharsets.UTF_8);
    ad.put((byte) (n.length + 1)).put((byte) 0x09).put(n);
    byte[] out = new byte[ad.position()];
    ad.flip();
    ad.get(out);
    return out;
  }

  /** Counts the app reads from 0004: heartbeats UINT16, files UINT16, emergencies, falls, sips. */
  synchronized byte[] status() {
    return ByteBuffer.allocate(7).order(ByteOrder.LITTLE_ENDIAN)
        .putShort((short) heartbeats.size()).putShort((short) files.size())
        .put((byte) emergencies.size()).put((byte) falls.size()).put((byte) sips.size()).array();
  }

  // --- the protocol ---

  /** The firmware receiver: takes the FOTA start, data and finish commands (BandFota.java). */
  public final BandFota fota = new BandFota();

  /** The band's answer to a write from the app. */
  public void onWrite(UUID characteristic, byte[] value, Radio radio) {
    if (wifi != null && wifi.onWrite(characteristic, value, radio)) return;
    if (COMMAND.equals(characteristic) && value != null && value.length > 0 && BandFota.handles(value[0] & 0xFF)) {
      received.add(value.clone());
      fota.onCommand(value, radio);
      return;
    }
    if (!COMMAND.equals(characteristic) || value == null || value.length == 0) return;
    received.add(value.clone());
    radio = keepingLastObject(radio);
    int command = value[0] & 0xFF;
    switch (command) {
      case 0x0D: // time: the band's seconds counter
        radio.notify(OBJECTS, ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN)
            .put((byte) 0x0D).putInt((int) ((System.currentTimeMillis() - bootMillis) / 1000)).array());
        for (byte[] extra : unsolicited) radio.notify(OBJECTS, extra);
        break;
      case 0x0F: // active configuration: hand
        radio.notify(OBJECTS, new byte[] {0x0F, 1});
        break;
      case 0x1B: // raw-data storage status
        radio.notify(OBJECTS, new byte[] {0x1B, 1});
        break;
      case 0x66: // event flags
        radio.notify(OBJECTS, new byte[] {0x66, 0x07, 0});
        break;
      case 0x62: // pedometer settings (debounce steps, debounce timeout, steps threshold): never set
        radio.notify(OBJECTS, new byte[] {0x62, 0, 0, 0});
        break;
      case 0x13: // debug mode
        radio.notify(OBJECTS, new byte[] {0x13, 0});
        break;
      case 0x04: // algorithm parameter read: the id followed by its value
        if (value.length >= 5) {
          radio.notify(OBJECTS, ByteBuffer.allocate(9).order(ByteOrder.LITTLE_ENDIAN)
              .put((byte) 4).put(value, 1, 4).putFloat(0.5f).array());
        }
        break;
      case 0x80:
      case 0x90: // logs: none kept
        radio.notify(OBJECTS, new byte[] {(byte) command});
        break;
      case 0x1F: // object read
        if (value.length > 1) readObject(value[1], radio);
        break;
      case 0x09: // stored file records
        if (!sendFile(value, radio)) return;
        break;
      case 0x0C: // discard the object just read
        if (value.length > 1) discard(value[1]);
        break;
      case 0x11: // disconnect
        radio.dropLink();
        return;
      default:
        break;
    }
    radio.notify(COMMAND, value.clone());
  }

  /** The band's objects go to 0002 as its value too, where a read finds the last one. */
  private Radio keepingLastObject(Radio radio) {
    return new Radio() {
      @Override
      public void notify(UUID characteristic, byte[] value) {
        BluetoothGattCharacteristic held = objects;
        if (OBJECTS.equals(characteristic) && held != null) held.setValue(value);
        radio.notify(characteristic, value);
      }

      @Override
      public void dropLink() {
        radio.dropLink();
      }
    };
  }

  private synchronized void readObject(byte object, Radio radio) {
    byte[] answer = null;
    switch (object) {
      case 0: answer = heartbeats.peek(); break;
      case 6: answer = emergencies.peek(); break;
      case 7: answer = falls.peek(); break;
      case 8: answer = sips.peek(); break;
      case 4:
        StoredFile file = files.peek();
        if (file != null) {
          answer = ByteBuffer.allocate(14).order(ByteOrder.LITTLE_ENDIAN)
              .put((byte) 31).put((byte) 4).put((byte) file.type).put(new byte[3])
              .putInt((int) file.id).putInt(file.records.length).array();
        }
        break;
      default: break;
    }
    if (answer != null) radio.notify(OBJECTS, answer);
  }

  private synchronized void discard(byte object) {
    switch (object) {
      case 0: heartbeats.poll(); break;
      case 6: emergencies.poll(); break;
      case 7: falls.poll(); break;
      case 8: sips.poll(); break;
      case 4: files.poll(); break;
      default: break;
    }
  }

  /** Sends the records of the first stored file from the asked index, one 18-byte packet each. */
  private boolean sendFile(byte[] command, Radio radio) {
    StoredFile file;
    synchronized (this) {
      file = files.peek();
    }
    if (file == null) return true;
    int start = command.length >= 5
        ? ByteBuffer.wrap(command, 1, 4).order(ByteOrder.LITTLE_ENDIAN).getInt() : 0;
    for (int i = Math.max(start, 0); i < file.records.length; i++) {
      if (dropLinkAfterRecords >= 0 && i - start >= dropLinkAfterRecords) {
        dropLinkAfterRecords = -1;
        radio.dropLink();
        return false;
      }
      short[] r = file.records[i];
      ByteBuffer packet = ByteBuffer.allocate(18).order(ByteOrder.LITTLE_ENDIAN).putShort((short) i);
      for (int k = 0; k < 6; k++) packet.putShort(k < r.length ? r[k] : 0);
      packet.putInt(i * 20);
      radio.notify(LONG_MESSAGE, i == damagedRecord ? Arrays.copyOf(packet.array(), 8) : packet.array());
    }
    return true;
  }

  // --- characteristics ---

  private static BluetoothGattCharacteristic notifying(UUID uuid, int properties) {
    BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, properties,
        BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
    c.addDescriptor(new BluetoothGattDescriptor(CCCD,
        BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
    return c;
  }

  private static BluetoothGattCharacteristic text(String uuid, String value) {
    BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(UUID.fromString(uuid),
        BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
    c.setValue(value);
    return c;
  }

  /** A characteristic whose read returns what the band holds now, whatever the phone cached. */
  private abstract static class Readable extends BluetoothGattCharacteristic {
    Readable(UUID uuid) {
      super(uuid, PROPERTY_READ, PERMISSION_READ);
    }

    abstract byte[] current();

    @Override
    public byte[] getValue() {
      return current();
    }
  }
}
