/*
 * Hosts a Bluetooth LE GATT server with one primary service holding two readable characteristics,
 * and answers each read with the phone's current time or local time information, encoded by
 * TimeDataOutgoing. The constructor builds the service definition once; startServer opens the
 * server through BluetoothManager, adds that service and hands the server to the callback;
 * stopServer closes it. The callback replies through the server reference it was given, so
 * startServer must succeed before reads can be answered. Calling startServer again while running
 * does nothing and still returns true.
 */
package com.ixrevo.managers.ble.cts;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import java.util.Calendar;
import java.util.UUID;

import timber.log.Timber;

/**
 * Server for Current Time Service. Responds to read requests for the current time and the
 * local time information.
 */
public class CurrentTimeService {
    private final Context appContext;
    private final BluetoothGattService GATT_SERVICE;

    private final CurrentTimeCallback callback;

    /**
     * Null until startServer succeeds and reset to null by stopServer; this null check is what
     * makes startServer run only once per start.
     */
    private BluetoothGattServer sGattServer;

    // Current Time Service [org.bluetooth.service.current_time]
    private static final UUID SERVICE_UUID =
            UUID.fromString("00001805-0000-1000-8000-00805f9b34fb");

    // Current Time [org.bluetooth.characteristic.current_time]
    private static final UUID
            CURRENT_TIME_CHARACTERISTIC_UUID =
            UUID.fromString("00002A2B-0000-1000-8000-00805f9b34fb");

    // Local Time Information [org.bluetooth.characteristic.local_time_information]
    private static final UUID
            LOCAL_TIME_INFO_CHARACTERISTIC_UUID =
            UUID.fromString("00002A0F-0000-1000-8000-00805f9b34fb");

    /** Constructor. */
    public CurrentTimeService(final Context appContext) {
        this.appContext = appContext;
        sGattServer = null;

        // Built once per instance and reused on every start, so a stop followed by a start re-adds
        // the same service object to a freshly opened server.
        GATT_SERVICE = new BluetoothGattService(SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        callback = new CurrentTimeCallback();

        // The current time characteristic is declared readable and notifiable, but this class only
        // answers reads.
        BluetoothGattCharacteristic cts =
                new BluetoothGattCharacteristic(
                        CURRENT_TIME_CHARACTERISTIC_UUID,
                        BluetoothGattCharacteristic.PROPERTY_READ
                                | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                        BluetoothGattCharacteristic.PERMISSION_READ);
        GATT_SERVICE.addCharacteristic(cts);

        // Local time information is declared read-only, with no notify property.
        BluetoothGattCharacteristic ldt =
                new BluetoothGattCharacteristic(
                        LOCAL_TIME_INFO_CHARACTERISTIC_UUID,
                        BluetoothGattCharacteristic.PROPERTY_READ,
                        BluetoothGattCharacteristic.PERMISSION_READ);
        GATT_SERVICE.addCharacteristic(ldt);
    }  /* constructor */

    public boolean startServer() {
        Timber.i("CurrentTimeService startServer");
        if (sGattServer == null) {
            BluetoothManager manger =
                    (BluetoothManager) appContext.getSystemService(Context.BLUETOOTH_SERVICE);
            // A null result is treated as failure; sGattServer stays null, so a later call to
            // startServer can try again.
            sGattServer = manger.openGattServer(appContext, callback);
            if (sGattServer == null) {
                Timber.e("Unable to start GATT server");
                return false;
            } else {
                Timber.i("CurrentTimeService server started");
                // The service is added and the server handed to the callback before returning
                // true; without setGattServer the callback's server would still be null when a
                // read arrives.
                sGattServer.addService(GATT_SERVICE);
                callback.setGattServer(sGattServer);
            }
        } else {
            Timber.w("Already started");
        }
        return true;
    }  /* startServer */

    public void stopServer() {
        Timber.i("CurrentTimeService stopServer");
        if (sGattServer != null) {
            // Closing and nulling lets the next startServer open a new server, but the callback
            // keeps its old reference until that next start replaces it.
            sGattServer.close();
            sGattServer = null;
        }
    }  /* stopServer */

    /** Callback handling requests for CurrentTimeService. */
    private static class CurrentTimeCallback extends BluetoothGattServerCallback {
        /**
         * Null until setGattServer is called from startServer; every reply is sent through this
         * reference.
         */
        private BluetoothGattServer mGattServer;
        private final TimeDataOutgoing timeDataOutgoing;

        public CurrentTimeCallback() {
            Timber.i("CurrentTimeCallback constructor");
            mGattServer = null;
            timeDataOutgoing = new TimeDataOutgoing();
        }  /* constructor */

        void setGattServer(BluetoothGattServer gattServer) {
            mGattServer = gattServer;
        }  /* setGattServer */

        @Override  /* BluetoothGattServerCallback */
        public void onCharacteristicReadRequest(BluetoothDevice device, final int requestId,
                                                final int offset,
                                                BluetoothGattCharacteristic characteristic) {

            Timber.i("CurrentTimeService onCharacteristicReadRequest");

            // Requests are matched by characteristic UUID; each matching branch sends one response
            // and returns, so exactly one sendResponse is made per request.
            if (CURRENT_TIME_CHARACTERISTIC_UUID.equals(characteristic.getUuid())) {
                Timber.i("CurrentTimeService response CURRENT_TIME_CHARACTERISTIC_UUID");

                // The time is taken at the moment of the request, in the default time zone, and
                // sent with update reason unknown; the response offset is 0 whatever offset the
                // client asked for.
                final Calendar calTime = Calendar.getInstance();
                mGattServer.sendResponse(
                        device,
                        requestId,
                        BluetoothGatt.GATT_SUCCESS,
                        0,
                        timeDataOutgoing.exactTime256WithUpdateReason(calTime,
                                timeDataOutgoing.UPDATE_REASON_UNKNOWN));
                return;
            }

            if (LOCAL_TIME_INFO_CHARACTERISTIC_UUID.equals(characteristic.getUuid())) {
                Timber.i("CurrentTimeService response LOCAL_TIME_INFO_CHARACTERISTIC_UUID");

                // LocalTime will be determined from the current timezone and apparent daylight
                // saving time status.
                final Calendar calTime = Calendar.getInstance();
                mGattServer.sendResponse(
                        device,
                        requestId,
                        BluetoothGatt.GATT_SUCCESS,
                        0,
                        timeDataOutgoing.timezoneWithDstOffset(calTime));
                return;
            }

            // Unknown characteristic
            Timber.i("CurrentTimeService response GATT_FAILURE");
            // Any other characteristic gets GATT_FAILURE with no value, so the client still
            // receives an answer to its request.
            mGattServer.sendResponse(
                    device,
                    requestId,
                    BluetoothGatt.GATT_FAILURE,
                    0,  // offset
                    null  // value (optional)
            );
        }  /* onCharacteristicReadRequest */
    }  /* CurrentTimeCallback */

}  /* CurrentTimeService */


/* EOF */
