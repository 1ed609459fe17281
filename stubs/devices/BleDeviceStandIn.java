package devices;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for a third-party BLE health device (scale, blood pressure, oximeter, glucometer): not a
 * rebuilt device, only its side of the GATT link under Robolectric's Bluetooth shadows. It
 * advertises one service UUID (and a name), accepts the app's connection, offers its services for
 * discovery (the advertised one always), answers reads from the values it was given (or never, for
 * a value left null), lets the app subscribe to its notifying characteristics, notifies a
 * characteristic value the test hands it, reads a characteristic of a GATT server the phone runs,
 * and can drop the link. It computes nothing: the app's parsers make the results.
 */
public final class BleDeviceStandIn {
  public static final UUID DEVICE_INFO = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");

  private final Context context;
  private final UUID advertised;
  private final String name;
  private final BluetoothDevice device;
  private final List<BluetoothGattService> services = new ArrayList<>();

  public BleDeviceStandIn(Context context, String address, String name, UUID advertisedService) {
    this.context = context;
    this.advertised = advertisedService;
    this.name = name;
    this.device = adapter().getRemoteDevice(address);
    call(device, "setName", name);
  }

  /**
   * Robolectric is on the test class path only (stubs/ is compiled with the app), so its shadows are
   * reached by name: Shadow.extract(object), then the shadow's public method.
   */
  private static Object call(Object real, String method, Object... args) {
    try {
      Object shadow = Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class).invoke(null, real);
      for (java.lang.reflect.Method m : shadow.getClass().getMethods()) {
        if (m.getName().equals(method) && m.getParameterCount() == args.length) return m.invoke(shadow, args);
      }
      throw new IllegalStateException("no " + method + " on " + shadow.getClass());
    } catch (java.lang.reflect.InvocationTargetException e) {
      // what the app threw while handling the device's side (the app's own exception)
      if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
      throw new IllegalStateException(e.getCause());
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  private BluetoothAdapter adapter() {
    return ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
  }

  public BluetoothDevice device() {
    return device;
  }

  /** A readable (and notifying, if asked) characteristic holding the given bytes (null: never answered). */
  public BleDeviceStandIn characteristic(UUID service, UUID uuid, byte[] value, boolean notifies) {
    BluetoothGattService s = null;
    for (BluetoothGattService each : services) if (each.getUuid().equals(service)) s = each;
    if (s == null) {
      s = new BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY);
      services.add(s);
    }
    int props = BluetoothGattCharacteristic.PROPERTY_READ | (notifies ? BluetoothGattCharacteristic.PROPERTY_NOTIFY : 0);
    BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, props, BluetoothGattCharacteristic.PERMISSION_READ);
    // a null value: the device never answers a read of it
    c.setValue(value);
    if (notifies) {
      // the Client Characteristic Configuration descriptor, which the app writes to subscribe
      c.addDescriptor(new android.bluetooth.BluetoothGattDescriptor(sig(0x2902),
          android.bluetooth.BluetoothGattDescriptor.PERMISSION_READ | android.bluetooth.BluetoothGattDescriptor.PERMISSION_WRITE));
    }
    s.addCharacteristic(c);
    return this;
  }

  /** The Device Information service (0x180A) with the standard string characteristics. */
  public BleDeviceStandIn deviceInformation(String manufacturer, String model, String serial, String firmware,
      String hardware, String software) {
    characteristic(DEVICE_INFO, sig(0x2A29), manufacturer.getBytes(StandardCharsets.UTF_8), false);
    characteristic(DEVICE_INFO, sig(0x2A24), model.getBytes(StandardCharsets.UTF_8), false);
    characteristic(DEVICE_INFO, sig(0x2A25), serial.getBytes(StandardCharsets.UTF_8), false);
    characteristic(DEVICE_INFO, sig(0x2A26), firmware.getBytes(StandardCharsets.UTF_8), false);
    characteristic(DEVICE_INFO, sig(0x2A27), hardware.getBytes(StandardCharsets.UTF_8), false);
    characteristic(DEVICE_INFO, sig(0x2A28), software.getBytes(StandardCharsets.UTF_8), false);
    return this;
  }

  public static UUID sig(int shortUuid) {
    return UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", shortUuid));
  }

  /** The phone already holds a bond with this device. */
  public void bonded() {
    Set<BluetoothDevice> set = new HashSet<>();
    set.add(device);
    call(adapter(), "setBondedDevices", set);
  }

  /** Delivers one advertisement to every scan the app has running; returns how many got it. */
  public int advertise() throws Exception {
    @SuppressWarnings("unchecked")
    Set<ScanCallback> callbacks = (Set<ScanCallback>) call(adapter().getBluetoothLeScanner(), "getScanCallbacks");
    ScanResult result = new ScanResult(device, scanRecord(), -60, System.nanoTime());
    for (ScanCallback cb : new ArrayList<>(callbacks)) cb.onScanResult(ScanSettingsAll.CALLBACK_TYPE_ALL_MATCHES, result);
    return callbacks.size();
  }

  /** Advertising data: flags, the complete list of 16- or 128-bit service UUIDs, the name. */
  private ScanRecord scanRecord() throws Exception {
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    b.write(new byte[] {2, 0x01, 0x06});
    long msb = advertised.getMostSignificantBits();
    if (advertised.getLeastSignificantBits() == 0x800000805f9b34fbL && (msb & 0xFFFFL) == 0x1000L) {
      int shortId = (int) (msb >>> 32);
      b.write(new byte[] {3, 0x03, (byte) shortId, (byte) (shortId >> 8)});
    } else {
      b.write(17);
      b.write(0x07);
      java.nio.ByteBuffer u = java.nio.ByteBuffer.allocate(16).order(java.nio.ByteOrder.LITTLE_ENDIAN);
      u.putLong(advertised.getLeastSignificantBits()).putLong(advertised.getMostSignificantBits());
      b.write(u.array());
    }
    byte[] n = name.getBytes(StandardCharsets.UTF_8);
    b.write(n.length + 1);
    b.write(0x09);
    b.write(n);
    return (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class).invoke(null, (Object) b.toByteArray());
  }

  /** The gatt the app opened to this device, or null. */
  public BluetoothGatt gatt() {
    @SuppressWarnings("unchecked")
    List<BluetoothGatt> gatts = (List<BluetoothGatt>) call(device, "getBluetoothGatts");
    return gatts.isEmpty() ? null : gatts.get(gatts.size() - 1);
  }

  /** Accepts the app's connection: services become discoverable and the link comes up. */
  public boolean acceptConnection() {
    BluetoothGatt gatt = gatt();
    if (gatt == null) return false;
    boolean advertisedOffered = false;
    for (BluetoothGattService s : services) {
      call(gatt, "addDiscoverableService", s);
      advertisedOffered |= s.getUuid().equals(advertised);
    }
    // the service it advertises is offered too, even with no characteristic given to it
    if (!advertisedOffered) {
      call(gatt, "addDiscoverableService", new BluetoothGattService(advertised, BluetoothGattService.SERVICE_TYPE_PRIMARY));
    }
    // the link is up (so a later disconnect by the app is answered), and the app is told
    call(gatt, "notifyConnection", device.getAddress());
    return true;
  }

  /** Notifies a new value of one of its characteristics. */
  public void notify(UUID service, UUID uuid, byte[] value) {
    BluetoothGatt gatt = gatt();
    BluetoothGattCharacteristic c = gatt.getService(service).getCharacteristic(uuid);
    c.setValue(value);
    ((android.bluetooth.BluetoothGattCallback) call(gatt, "getGattCallback")).onCharacteristicChanged(gatt, c);
  }

  /**
   * Reads a characteristic of a GATT server the phone runs (as a meter reads the phone's current
   * time): a read request to the server's callback; returns the value the phone answered with.
   */
  public byte[] readFromPhone(android.bluetooth.BluetoothGattServer server, UUID service, UUID uuid) {
    BluetoothGattCharacteristic c = server.getService(service).getCharacteristic(uuid);
    ((android.bluetooth.BluetoothGattServerCallback) call(server, "getGattServerCallback"))
        .onCharacteristicReadRequest(device, 1, 0, c);
    @SuppressWarnings("unchecked")
    List<byte[]> answers = (List<byte[]>) call(server, "getResponses");
    return answers.get(answers.size() - 1);
  }

  /** Drops the link from the device's side, as a device going out of range or off mid-reading. */
  public void dropLink() {
    BluetoothGatt gatt = gatt();
    ((android.bluetooth.BluetoothGattCallback) call(gatt, "getGattCallback")).onConnectionStateChange(gatt, 8 /* connection timeout */, BluetoothProfile.STATE_DISCONNECTED);
  }

  private static final class ScanSettingsAll {
    static final int CALLBACK_TYPE_ALL_MATCHES = 1;
  }
}
