/*
 * Handles connecting, clock setup, bonding, device-info reads, pairing and unpairing for a family
 * of BLE measurement devices, on top of a shared third-party manager base. handlePeripherals picks
 * a scanned peripheral and connects with indications, and reports only failures through the stored
 * pairing handler. setDateAndCollectData writes the device clock, reads it back and passes the
 * parsed time to a caller-supplied collector. pairDevice fires the pairing handler once and then
 * clears it, so each handler receives a single status.
 */
package com.ixrevo.managers.ble.Devices.AD

import android.bluetooth.BluetoothGattCharacteristic.FORMAT_UINT16
import android.bluetooth.BluetoothGattCharacteristic.FORMAT_UINT8
import com.ixrevo.constants.PrefsHelper
import com.ixrevo.managers.ble.Constants.ADDevice
import com.ixrevo.managers.ble.Constants.getCurrentDate
import com.ixrevo.managers.ble.Constants.getFirmwareVersion
import com.ixrevo.managers.ble.Constants.getHardwareVersion
import com.ixrevo.managers.ble.Constants.getManufacturerName
import com.ixrevo.managers.ble.Constants.getModelNB
import com.ixrevo.managers.ble.Constants.getSerialNB
import com.ixrevo.managers.ble.Constants.getSoftwareVersion
import com.ixrevo.managers.ble.Constants.setTime
import com.ixrevo.managers.ble.Devices.BaseThirdPartyManager
import com.ixrevo.managers.bleManager.CoreBLE.EMCommand
import com.ixrevo.managers.bleManager.CoreBLE.EMRead
import com.ixrevo.managers.bleManager.CoreBLE.GattConnectionStatus
import com.ixrevo.managers.bleManager.CoreBLE.NotificationType
import com.ixrevo.managers.bleManager.CoreBLE.ScannedPeripheral
import com.ixrevo.services.model.MeasurementType
import java.util.Date
import java.util.GregorianCalendar
import timber.log.Timber

abstract class ADDeviceManager() : BaseThirdPartyManager() {

    override fun handlePeripherals(macAddress: String?, peripherals: List<ScannedPeripheral>, isPairingFlow: Boolean, completion: ((GattConnectionStatus) -> Unit)?) {
        super.handlePeripherals(macAddress, peripherals, isPairingFlow, completion)
        // A null result means no peripheral matched, so no connection is attempted and this method
        // does not call the pairing handler.
        val scanResult = this.getPeripheral(isPairingFlow, peripherals, macAddress)

        scanResult?.let { scan ->
            this.bleManagerDelegate?.log("Connecting to ${scan.peripheral.address}...")
            // Only a failed connection is reported here; on success the pairing handler stays set
            // for pairDevice to call later.
            bleManager.connectToPeripheral(scan, NotificationType.INDICATION, null) { status, _ ->
                if (status != GattConnectionStatus.SUCCESS) {
                    this.bleManagerDelegate?.log("Error when trying to connect to device: ${status}")
                    pairingCompletion(status)
                }
            }
        }
    }

    fun setDateAndCollectData(device: ADDevice, collectData: (Date) -> Unit) {
        Timber.i("ADDeviceManager didConnectAndDiscoveredDevice ADDevice:${device.name}")

        bleManagerDelegate?.log("Set $device date..")
        bleManager.execute(EMCommand.setTime(device)) {
            bleManagerDelegate?.log("Getting $device current date..")
            bleManager.execute(EMRead.getCurrentDate(device)) { status, message ->
                val year = message.characteristics.getIntValue(FORMAT_UINT16, 0)!!
                val month = message.characteristics.getIntValue(FORMAT_UINT8, 2)!!
                val day = message.characteristics.getIntValue(FORMAT_UINT8, 3)!!
                val hour = message.characteristics.getIntValue(FORMAT_UINT8, 4)!!
                val min = message.characteristics.getIntValue(FORMAT_UINT8, 5)!!
                val sec = message.characteristics.getIntValue(FORMAT_UINT8, 6)!!

                // The device sends months starting at 1, while GregorianCalendar counts them from
                // 0, so a device month of 3 (March) becomes 2.
                val cal = GregorianCalendar(
                    year, // year
                    month - 1, // month
                    day, // day
                    hour, // hour
                    min, // minute
                    sec // second
                ).time
                collectData(cal)
            }
        }
    }

    fun bondDevice(completion: (Boolean) -> Unit) {
        this.bleManagerDelegate?.log("Check if device is Bonded or Ask for bond")
        bleManager.bondConnectedPeripheralIfNeeded { success ->
            this.bleManagerDelegate?.log("Device is Bonded: $success")
            // A failed bond disconnects before the caller is told, so a false result always comes
            // with the link dropped.
            if (!success) this.disconnect()
            completion(success)
        }
    }

    /**
     * Clearing the handler after calling it makes any later call a no-op until a new handler is
     * set.
     */
    private fun pairingCompletion(status: GattConnectionStatus) {
        this.pairingHandler?.let { it(status) }
        this.pairingHandler = null
    }

    /**
     * The six reads are nested so that each starts only after the previous one returns. Their
     * statuses and raw data are ignored, and the completion receives the six strings in read
     * order.
     */
    fun getDeviceInfo(completion: (String, String, String, String, String, String) -> Unit) {
        getInfo(EMRead.getManufacturerName) { status, manufacturer, data ->
            getInfo(EMRead.getModelNB) { status, modelNb, data ->
                getInfo(EMRead.getFirmwareVersion) { status, firWare, data ->
                    getInfo(EMRead.getHardwareVersion) { status, hardWare, data ->
                        getInfo(EMRead.getSoftwareVersion) { status, sW, data ->
                            getInfo(EMRead.getSerialNB) { status, serialNb, data ->
                                completion(manufacturer, modelNb, firWare, hardWare, sW, serialNb)
                            }
                        }
                    }
                }
            }
        }
    }

    fun pairDevice(measurementType: MeasurementType, type: ADDevice, firmwareRevision: String?, hardwareRevision: String?, modelNumber: String?, manufacturerName: String?, softwareVersion: String?, serialNB: String?, completion: () -> Unit) {
        super.pairDevice(measurementType, firmwareRevision, hardwareRevision, modelNumber, manufacturerName, softwareVersion, serialNB) { status ->
            if (status == GattConnectionStatus.SUCCESS) {
                // The caller's completion runs before the pairing handler receives SUCCESS.
                completion()
                pairingCompletion(GattConnectionStatus.SUCCESS)
            } else {
                // Every non-success status from the base pairing is reported as
                // GATT_CONN_FAIL_ESTABLISH.
                pairingCompletion(GattConnectionStatus.GATT_CONN_FAIL_ESTABLISH)
            }
        }
    }

    fun unpairDevice(type: ADDevice, completion: (Boolean) -> Unit) {
        // BP selects blood pressure and the bp-prefixed stored values. Any other ADDevice value
        // falls through to weight with the ws-prefixed values.
        super.unpairDevice(if (type == ADDevice.BP) MeasurementType.BLOODPRESSURE else MeasurementType.WEIGHT, if (type == ADDevice.BP) PrefsHelper.bpManufacturerName else PrefsHelper.wsManufacturerName, if (type == ADDevice.BP) PrefsHelper.bpSerialNB else PrefsHelper.wsSerialNB, completion)
    }
}
