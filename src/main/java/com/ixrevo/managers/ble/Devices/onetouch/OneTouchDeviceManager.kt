/*
 * Base for OneTouch glucometer managers. It connects to a scanned peripheral with indications,
 * bonds it, reads its device-information strings and registers the pairing with the base manager.
 * Connection failures and the pairing result reach the caller through pairingHandler, which
 * pairingCompletion fires once and then clears. Subclasses supply the last sync time and move
 * oneTouchState through the exchange.
 */
package com.ixrevo.managers.ble.Devices.onetouch

import com.ixrevo.managers.ble.Constants.getFirmwareVersion
import com.ixrevo.managers.ble.Constants.getManufacturerName
import com.ixrevo.managers.ble.Constants.getModelNB
import com.ixrevo.managers.ble.Constants.getSerialNB
import com.ixrevo.managers.ble.Constants.getSoftwareVersion
import com.ixrevo.managers.ble.Devices.BaseThirdPartyManager
import com.ixrevo.managers.bleManager.CoreBLE.EMRead
import com.ixrevo.managers.bleManager.CoreBLE.GattConnectionStatus
import com.ixrevo.managers.bleManager.CoreBLE.NotificationType
import com.ixrevo.managers.bleManager.CoreBLE.ScannedPeripheral
import com.ixrevo.services.model.MeasurementType
import timber.log.Timber

abstract class OneTouchDeviceManager: BaseThirdPartyManager() {

    abstract var lastGlucometerSyncTimeMillis: Long
        protected set
    /**
     * True only when more than 40,000 ms have passed since the last sync. At 30 s it returns
     * false, at exactly 40 s false, and at 41 s true.
     */
    fun canSyncAgain(): Boolean {
        return System.currentTimeMillis() - lastGlucometerSyncTimeMillis > 40 * 1000
    }

    /**
     * Current step of the exchange. It starts at Nothing, and only subclasses advance it.
     */
    protected var oneTouchState: OneTouchStates = OneTouchStates.Nothing()
    /**
     * Readable by anyone, but only subclasses set it, and nothing here changes it.
     */
    var isInAction = false
        protected set

    override fun handlePeripherals(macAddress: String?, peripherals: List<ScannedPeripheral>, isPairingFlow: Boolean, completion: ((GattConnectionStatus) -> Unit)?) {
        super.handlePeripherals(macAddress, peripherals, isPairingFlow, completion)

        // If getPeripheral returns null, no connection is attempted here.
        getPeripheral(isPairingFlow, peripherals, macAddress)?.let { scannedPeripheral ->
            bleManagerDelegate?.log("Connecting to ${scannedPeripheral.peripheral.address}...")
            // Only failed connections are reported from here. Success reaches pairingHandler
            // later, through pairDevice.
            bleManager.connectToPeripheral(scannedPeripheral, NotificationType.INDICATION, null) { status, _ ->
                if (status != GattConnectionStatus.SUCCESS) {
                    bleManagerDelegate?.log("Error when trying to connect to device: $status")
                    pairingCompletion(status)
                }
            }
        }
    }

    fun bondDevice(completion: (Boolean) -> Unit) {
        bleManagerDelegate?.log("Check if device is Bonded or Ask for bond")
        bleManager.bondConnectedPeripheralIfNeeded { wasBonded ->
            bleManagerDelegate?.log("Device is Bonded: $wasBonded")
            // A device that is not bonded is disconnected before completion(false).
            if (!wasBonded) {
                disconnect()
            }
            completion.invoke(wasBonded)
        }
    }

    /**
     * Clearing the handler after it runs makes later calls no-ops until pairingHandler is set
     * again, so a success and a later failure cannot both reach it.
     */
    private fun pairingCompletion(status: GattConnectionStatus) {
        pairingHandler?.invoke(status)
        pairingHandler = null
    }

    /**
     * Each read starts in the previous read's callback, so only one is in flight at a time.
     * Completion runs only after all five callbacks have run. The first and third callback
     * arguments are ignored, so each string is passed on as returned.
     */
    fun getDeviceInfo(completion: (getManufacturerName: String, modelNB: String, getFirmwareVersion: String, getSoftwareVersion: String, getSerialNB: String) -> Unit) {

        var getManufacturerName: String
        var getModelNB: String
        var getFirmwareVersion: String
        var getSoftwareVersion: String
        var getSerialNB: String

        getInfo(EMRead.getManufacturerName) { _, manufacturerName, _ ->
            getManufacturerName = manufacturerName
            Timber.i("OneTouchDeviceManager getDeviceInfo getManufacturerName $getManufacturerName")

            getInfo(EMRead.getModelNB) { _, modelNB, _ ->
                getModelNB = modelNB
                Timber.i("OneTouchDeviceManager getDeviceInfo getModelNB $getModelNB")

                getInfo(EMRead.getFirmwareVersion) { _, firmwareVersion, _ ->
                    getFirmwareVersion = firmwareVersion
                    Timber.i("OneTouchDeviceManager getDeviceInfo getFirmwareVersion $getFirmwareVersion")

                    getInfo(EMRead.getSoftwareVersion) { _, softwareVersion, _ ->
                        getSoftwareVersion = softwareVersion
                        Timber.i("OneTouchDeviceManager getDeviceInfo getSoftwareVersion $getSoftwareVersion")

                        getInfo(EMRead.getSerialNB) { _, serialNB, _ ->
                            getSerialNB = serialNB
                            Timber.i("OneTouchDeviceManager getDeviceInfo getSerialNB $getSerialNB")
                            // Arguments follow the signature order: manufacturer, model, firmware,
                            // software, serial.
                            completion.invoke(getManufacturerName, getModelNB, getFirmwareVersion, getSoftwareVersion, getSerialNB)
                        }
                    }
                }
            }
        }
    }

    fun pairDevice(
        measurementType: MeasurementType,
        firmwareRevision: String,
        modelNumber: String,
        manufacturerName: String,
        softwareVersion: String,
        serialNB: String,
        completion: () -> Unit
    ) {
        // The base receives null as its third argument. On SUCCESS, completion() runs before
        // pairingHandler. Any other status reaches the handler as GATT_CONN_FAIL_ESTABLISH, and
        // completion is not called.
        super.pairDevice(measurementType, firmwareRevision, null, modelNumber, manufacturerName, softwareVersion, serialNB) { status ->
            when (status) {
                GattConnectionStatus.SUCCESS -> {
                    completion()
                    pairingCompletion(GattConnectionStatus.SUCCESS)
                }
                else -> {
                    pairingCompletion(GattConnectionStatus.GATT_CONN_FAIL_ESTABLISH)
                }
            }
        }
    }

}
