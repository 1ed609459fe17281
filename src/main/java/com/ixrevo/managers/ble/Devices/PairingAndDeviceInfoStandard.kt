/*
 * Connects to a scanned Bluetooth peripheral, reads its standard device information, pairs it and
 * then sends each measurement to a caretaker or patient handler. handlePeripherals starts the
 * connection. The getDeviceInfo overloads, bondDevice and pairDeviceAndComplete are protected or
 * public steps for a subclass to call once connected, and measurements go out through
 * sendMeasurement. The pairing handler held by the base class is the shared state. A connection
 * failure or the pairing result invokes it at most once, and it is then cleared so later results
 * are dropped.
 */
package com.ixrevo.managers.ble.Devices

import com.ixrevo.managers.ble.Constants.getFirmwareVersion
import com.ixrevo.managers.ble.Constants.getHardwareVersion
import com.ixrevo.managers.ble.Constants.getManufacturerName
import com.ixrevo.managers.ble.Constants.getModelNB
import com.ixrevo.managers.ble.Constants.getSerialNB
import com.ixrevo.managers.ble.Constants.getSoftwareVersion
import com.ixrevo.managers.bleManager.CoreBLE.EMRead
import com.ixrevo.managers.bleManager.CoreBLE.GattConnectionStatus
import com.ixrevo.managers.bleManager.CoreBLE.NotificationType
import com.ixrevo.managers.bleManager.CoreBLE.ScannedPeripheral
import com.ixrevo.services.model.MeasurementType
import com.ixrevo.services.model.UserMeasurement
import timber.log.Timber
import java.util.Date

abstract class PairingAndDeviceInfoStandard : BaseThirdPartyManager(), ThirdParty {

    /**
     * Passed as the last flag to connectToPeripheral in handlePeripherals, alongside the fixed
     * INDICATION notification type.
     */
    abstract val shouldAutomaticallySubscribeToNotifications : Boolean
    /**
     * sendMeasurement picks this hook whenever delegate is non-null, and it passes recordSequence
     * through unchanged.
     */
    abstract fun onCaretakerMeasurement(userMeasurement: UserMeasurement, date: Date, recordSequence: Int)
    /**
     * Fallback hook that sendMeasurement uses when delegate is null.
     */
    abstract fun onPatientMeasurement(userMeasurement: UserMeasurement, date: Date, recordSequence: Int)
    override var customNameToDeviceToPair: String? = null

    /**
     * Routes each measurement to exactly one hook. The early return after the caretaker call keeps
     * the patient hook from also running when a delegate is set.
     */
    protected fun sendMeasurement(userMeasurement: UserMeasurement, date: Date, recordSequence: Int)
    {
        Timber.i("PairingAndDeviceInfoStandard Sending Measurement date: $date")
        if (delegate != null) {
            onCaretakerMeasurement(userMeasurement, date, recordSequence)
            return
        }
        // Default patient flow
        onPatientMeasurement(userMeasurement, date, recordSequence)
    }

    /**
     * Reads four values one after another, and each read starts only inside the previous read's
     * callback, so requests never overlap. Completion fires once with all four strings only if
     * every callback arrives. The first and third callback arguments of each read are ignored.
     */
    fun getDeviceInfo(completion: (manufacturerName: String, modelNumber: String, firmwareRevision: String, serialNumber: String) -> Unit) {
        // read manufacturer
        getInfo(EMRead.getManufacturerName) { _, manufacturerName, _ ->
            Timber.i("PairingAndDeviceInfoStandard getDeviceInfo getManufacturerName $manufacturerName")
            // read modelnumber
            getInfo(EMRead.getModelNB) { _, modelNB, _ ->
                Timber.i("PairingAndDeviceInfoStandard getDeviceInfo getModelNB $modelNB")
                // read firmware
                getInfo(EMRead.getFirmwareVersion) { _, firmwareRev, _ ->
                    Timber.i("PairingAndDeviceInfoStandard getDeviceInfo getFirmwareVersion $firmwareRev")
                    // read serial
                    getInfo(EMRead.getSerialNB) { _, serialNumber, _ ->
                        Timber.i("PairingAndDeviceInfoStandard getDeviceInfo getSerialNB $serialNumber")


                        completion(manufacturerName, modelNB, firmwareRev, serialNumber)
                    }
                }
            }
        }
    }

    /**
     * Same chain as the four-value overload with a software version read added after firmware.
     * That gives five sequential reads in the order manufacturer, model, firmware, software,
     * serial.
     */
    fun getDeviceInfo(completion: (manufacturerName: String, modelNumber: String, firmwareRevision: String, softwareVersion: String, serialNumber: String) -> Unit) {
        // read manufacturer
        getInfo(EMRead.getManufacturerName) { _, manufacturerName, _ ->
            Timber.i("PairingAndDeviceInfoStandard getDeviceInfo getManufacturerName $manufacturerName")
            // read modelnumber
            getInfo(EMRead.getModelNB) { _, modelNB, _ ->
                Timber.i("PairingAndDeviceInfoStandard getDeviceInfo getModelNB $modelNB")
                // read firmware
                getInfo(EMRead.getFirmwareVersion) { _, firmwareRev, _ ->
                    Timber.i("PairingAndDeviceInfoStandard getDeviceInfo getFirmwareVersion $firmwareRev")
                    // read softwware
                    getInfo(EMRead.getSoftwareVersion) { _, softwareVersion, _ ->
                        Timber.i("PairingAndDeviceInfoStandard getDeviceInfo getSoftwareVersion $softwareVersion")
                        // read serial
                        getInfo(EMRead.getSerialNB) { _, serialNumber, _ ->
                            Timber.i("PairingAndDeviceInfoStandard getDeviceInfo getSerialNB $serialNumber")


                            completion(manufacturerName, modelNB, firmwareRev, softwareVersion, serialNumber)
                        }
                    }
                }
            }
        }
    }

    /**
     * Six sequential reads. Hardware is read between firmware and software and, unlike the other
     * values, is not logged.
     */
    fun getDeviceInfo(completion: (manufacturerName: String, modelNumber: String, firmwareRevision: String, hardwareVersion: String, softwareVersion: String, serialNumber: String) -> Unit) {
        // read manufacturer
        getInfo(EMRead.getManufacturerName) { _, manufacturerName, _ ->
            Timber.i("PairingAndDeviceInfoStandard getDeviceInfo getManufacturerName $manufacturerName")
            // read modelnumber
            getInfo(EMRead.getModelNB) { _, modelNB, _ ->
                Timber.i("PairingAndDeviceInfoStandard getDeviceInfo getModelNB $modelNB")
                // read firmware
                getInfo(EMRead.getFirmwareVersion) { _, firmwareRev, _ ->
                    Timber.i("PairingAndDeviceInfoStandard getDeviceInfo getFirmwareVersion $firmwareRev")
                    // read hardwware
                    getInfo(EMRead.getHardwareVersion) { _, hardwareRevision, _ ->

                        // read softwware
                        getInfo(EMRead.getSoftwareVersion) { _, softwareVersion, _ ->
                            Timber.i("PairingAndDeviceInfoStandard getDeviceInfo getSoftwareVersion $softwareVersion")
                            // read serial
                            getInfo(EMRead.getSerialNB) { _, serialNumber, _ ->
                                Timber.i("PairingAndDeviceInfoStandard getDeviceInfo getSerialNB $serialNumber")


                                // Argument order follows the lambda signature, with hardware
                                // before software and both after firmware.
                                completion(manufacturerName, modelNB, firmwareRev, hardwareRevision, softwareVersion, serialNumber)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the base handling first, then takes one peripheral from getPeripheral. If that is null,
     * nothing is connected and no status is reported. Only a failed connection reports here,
     * passing its raw status to the pairing handler. On SUCCESS the handler stays pending until
     * pairDeviceAndComplete reports.
     */
    override fun handlePeripherals(macAddress: String?, peripherals: List<ScannedPeripheral>, isPairingFlow: Boolean, completion: ((GattConnectionStatus) -> Unit)?) {
        super.handlePeripherals(macAddress,peripherals, isPairingFlow, completion)

        val scannedPeripheral = getPeripheral(isPairingFlow, peripherals, macAddress)
        scannedPeripheral?.let {
            bleManagerDelegate?.log("Connecting to ${scannedPeripheral.peripheral.address}...")
            bleManager.connectToPeripheral(scannedPeripheral, NotificationType.INDICATION, null, shouldAutomaticallySubscribeToNotifications) { status, _ ->
                if (status != GattConnectionStatus.SUCCESS) {
                    bleManagerDelegate?.log("Error when trying to connect to device: $status")
                    pairingCompletion(status)
                }
            }
        }
    }

    /**
     * If bonding fails, disconnect() is called before completion(false), so the callback runs
     * after the link has been asked to drop. On success the connection is left open.
     */
    fun bondDevice(completion: (success: Boolean) -> Unit) {
        bleManagerDelegate?.log("Check if device is Bonded or Ask for bond")

        bleManager.bondConnectedPeripheralIfNeeded { success ->
            bleManagerDelegate?.log("Device is Bonded: $success")

            if (!success)
                disconnect()

            completion(success)
        }
    }

    /**
     * Invokes the stored handler and then clears it. A second result for the same pairing, such as
     * a connection error after success, hits the null-safe call and is skipped.
     */
    private fun pairingCompletion(status: GattConnectionStatus)
    {
        pairingHandler?.invoke(status)
        pairingHandler = null
    }

    /**
     * On SUCCESS the caller's completion runs before the pairing handler is told SUCCESS. Any
     * other result is reported as GATT_CONN_FAIL_ESTABLISH whatever its actual value, and
     * completion is not called. hardwareRevision and softwareVersion are nullable to fit the
     * overloads that do not read them.
     */
    protected fun pairDeviceAndComplete(measurementType: MeasurementType, firmwareRevision: String, hardwareRevision: String?, modelNumber: String, manufacturerName: String, softwareVersion: String?, serialNB: String, completion: () -> Unit) {
        super.pairDevice(measurementType, firmwareRevision, hardwareRevision, modelNumber, manufacturerName, softwareVersion, serialNB) { result ->
            when (result) {
                GattConnectionStatus.SUCCESS -> {
                    completion()
                    pairingCompletion(GattConnectionStatus.SUCCESS)
                }
                else -> pairingCompletion(GattConnectionStatus.GATT_CONN_FAIL_ESTABLISH)
            }
        }
    }
}
