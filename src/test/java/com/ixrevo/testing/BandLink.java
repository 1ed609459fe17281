package com.ixrevo.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.UUID;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import band.BandStandIn;
import ixrevo.com.comutils.bluetooth.receivers.BLEService;

/**
 * What the phone's Bluetooth stack and the system do between the app and the band stand-in, over
 * Robolectric's Bluetooth shadows: the adapter is on, a GATT connection to the band's address
 * reaches the stand-in, whose services are discovered; every callback reaches the app
 * asynchronously on a radio thread, as on a device; the app's writes reach the band, the band's
 * notifications reach the app. It also hosts BLEService for the app's bindService calls.
 */
public final class BandLink implements BandStandIn.Radio {
  public final BandStandIn band;
  private final Application app;
  private final HandlerThread radioThread = new HandlerThread("band-radio");
  private final Handler radio;
  private volatile BluetoothGatt gatt;
  private volatile BluetoothGattCallback appCallback;
  public volatile int connections;
  private ServiceController<BLEService> service;

  public BandLink(Application app, BandStandIn band) {
    this.app = app;
    this.band = band;
    radioThread.start();
    radio = new Handler(radioThread.getLooper()) {
      @Override
      public void dispatchMessage(android.os.Message msg) {
        try {
          super.dispatchMessage(msg);
        } catch (RuntimeException | Error e) {
          e.printStackTrace();
          throw e;
        }
      }
    };
    shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
    BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    shadowOf(adapter).setEnabled(true);
    BluetoothDevice device = adapter.getRemoteDevice(band.address);
    ShadowBluetoothDevice shadowDevice = shadowOf(device);
    shadowDevice.setName(band.name);
    shadowDevice.setGattConnectionInterceptor(this::onNewGattConnection);
    prepareService();
  }

  /** The system's side of bindService: BLEService is created and its binder handed out. */
  private void prepareService() {
    service = Robolectric.buildService(BLEService.class).create();
    shadowOf(app).setComponentNameAndServiceForBindService(
        new ComponentName(app, BLEService.class), service.get().new BLEServiceBinder());
  }

  /** Call once the app has bound BLEService: the system calls onBind, which starts the link. */
  public void bound() {
    org.robolectric.shadows.ShadowLooper.idleMainLooper();
    service.get().onBind(new Intent(app, BLEService.class));
  }

  /** The last client unbound: the system destroys BLEService; the next bind gets a new one. */
  public void unbound() {
    service.destroy();
    prepareService();
  }

  public BLEService service() {
    return service.get();
  }

  private void onNewGattConnection(BluetoothGatt newGatt) {
    ShadowBluetoothGatt shadow = Shadow.extract(newGatt);
    BluetoothGattCallback callback = shadow.getGattCallback();
    gatt = newGatt;
    appCallback = callback;
    shadow.setGattCallback(new Relay(callback));
    for (BluetoothGattService s : band.services()) {
      shadow.addDiscoverableService(s);
      for (BluetoothGattCharacteristic c : s.getCharacteristics()) {
        shadow.allowCharacteristicNotification(c);
      }
    }
    connections++;
    // The link comes up after connectGatt has returned to the app, as on a device.
    new Handler(android.os.Looper.getMainLooper()).post(() -> radio.post(() -> shadow.notifyConnection(band.address)));
  }

  @Override
  public void notify(UUID characteristic, byte[] value) {
    BluetoothGatt g = gatt;
    BluetoothGattCallback cb = appCallback;
    if (g == null || cb == null) return;
    radio.post(() -> {
      BluetoothGattCharacteristic c = find(g, characteristic);
      if (c == null) return;
      c.setValue(value); // the platform stores the notified value before the callback, as apps read it there
      cb.onCharacteristicChanged(g, c, value);
    });
  }

  /** The band ends the link (disconnect command, out of range, switched off). */
  @Override
  public void dropLink() {
    BluetoothGatt g = gatt;
    if (g == null) return;
    gatt = null;
    radio.post(() -> ((ShadowBluetoothGatt) Shadow.extract(g)).notifyDisconnection(band.address));
  }

  /** The band restarts: the link times out on the phone's side (status 8, supervision timeout). */
  @Override
  public void restart() {
    BluetoothGatt g = gatt;
    BluetoothGattCallback cb = appCallback;
    if (g == null || cb == null) return;
    gatt = null;
    radio.post(() -> cb.onConnectionStateChange(g, 8, android.bluetooth.BluetoothProfile.STATE_DISCONNECTED));
  }

  public boolean isLinked() {
    return gatt != null;
  }

  /**
   * Waits until the radio thread has delivered everything posted so far, and what those deliveries
   * posted in turn (a link event reaches the app's callback through a second post).
   */
  public void drain() {
    for (int hop = 0; hop < 3; hop++) {
      java.util.concurrent.CountDownLatch latch = new java.util.concurrent.CountDownLatch(1);
      radio.post(latch::countDown);
      try {
        latch.await(5, java.util.concurrent.TimeUnit.SECONDS);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
  }

  public void close() {
    service.destroy();
    radioThread.quitSafely();
  }

  private static BluetoothGattCharacteristic find(BluetoothGatt g, UUID uuid) {
    for (BluetoothGattService s : g.getServices()) {
      BluetoothGattCharacteristic c = s.getCharacteristic(uuid);
      if (c != null) return c;
    }
    return null;
  }

  /** Hands each GATT callback to the app on the radio thread, and each write to the band. */
  private final class Relay extends BluetoothGattCallback {
    private final BluetoothGattCallback app;

    Relay(BluetoothGattCallback app) {
      this.app = app;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
      radio.post(() -> app.onConnectionStateChange(g, status, newState));
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
      radio.post(() -> app.onServicesDiscovered(g, status));
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
      radio.post(() -> {
        c.setValue(c.getValue()); // what the band holds when it answers, stored as the framework does
        app.onCharacteristicRead(g, c, value, status);
      });
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
      byte[] value = c.getValue() == null ? null : c.getValue().clone();
      radio.post(() -> {
        app.onCharacteristicWrite(g, c, status);
        if (gatt == g) band.onWrite(c.getUuid(), value, BandLink.this);
      });
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
      radio.post(() -> app.onDescriptorWrite(g, d, status));
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
      radio.post(() -> app.onReadRemoteRssi(g, rssi, status));
    }

    @Override
    public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
      radio.post(() -> app.onMtuChanged(g, mtu, status));
    }
  }
}
