/*
 * Declares the contract of a BLE manager: scanning for an EMDevice, connecting by device or
 * auto-connecting by address, subscribing to notifications, running EMCommands and EMReads, MTU
 * and RSSI queries, bonding, unpairing and disconnecting. Results come back through completion
 * callbacks. Connection events go to the delegate and to LiveData observers.
 */
package com.ixrevo.managers.bleManager.CoreBLE

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanRecord
import androidx.lifecycle.MutableLiveData

interface EMBLEManagerService {
    fun isBluetoothEnabled(): Boolean
    var delegate: EMManagerDelegate?
    var logHandler: ((String, EMMessage?) -> Unit)?
    var isAutomaticScan: Boolean
    var scanReportDelay: Long

    fun registerBLEChangeState()
    fun unregisterBLEChangeState()

    /**
     * The completion defaults to null, so a caller can send a command without waiting for its
     * GattStatus.
     */
    fun execute(command: EMCommand, completion: ((GattStatus) -> Unit)? = null)
    /**
     * This overload has no default for completion, so callers must pass one, even if it is null.
     */
    fun execute(
        read: EMRead, completion: ((GattStatus, EMMessage) -> Unit)?
    )

    fun requestMTUSizeForConnectedPeripheral(
        connectedPeripheral: ConnectedPeripheral, mtuSize: Int = 150, completion: (GattStatus) -> Unit
    )

    fun rssiOfConnectedPeripheral(completion: (Int) -> Unit)

    var connectedPeripheral: ConnectedPeripheral?
    var onPeripheralExistsLiveData: MutableLiveData<Boolean>
    var shouldTryAgain: Boolean

    /**
     * macAddress defaults to null. The completion gets a list of ScannedPeripheral values rather
     * than one device.
     */
    fun scanPeripherals(forDevice: EMDevice, macAddress: String? = null, completion: ((List<ScannedPeripheral>) -> Unit)?)

    /**
     * Only macAddress is required. By default it uses INDICATION notifications and subscribes
     * automatically, and no BluetoothDevice is passed.
     */
    fun autoConnect(
        macAddress: String,
        connectionCompletion: ((GattConnectionStatus, ConnectedPeripheral?) -> Unit)?,
        notificationType: NotificationType = NotificationType.INDICATION,
        bluetoothDevice: BluetoothDevice? = null,
        shouldAutomaticallySubscribeToNotifications: Boolean = true
    )

    fun cancelAutoConnectFor(macAddress: String)

    /**
     * checkAfterServicesDiscovery is a predicate on the ConnectedPeripheral. Here the notification
     * type has no default, unlike the ScannedPeripheral overload below.
     */
    fun connectToPeripheral(
        device: BluetoothDevice,
        scanRecord: ScanRecord?,
        notificationType: NotificationType,
        checkAfterServicesDiscovery: ((ConnectedPeripheral) -> Boolean)?,
        shouldAutomaticallySubscribeToNotifications: Boolean = true,
        connectionCompletion: ((GattConnectionStatus, ConnectedPeripheral?) -> Unit)?
    )

    fun connectToPeripheral(
        device: ScannedPeripheral,
        notificationType: NotificationType = NotificationType.INDICATION,
        checkAfterServicesDiscovery: ((ConnectedPeripheral) -> Boolean)?,
        shouldAutomaticallySubscribeToNotifications: Boolean = true,
        connectionCompletion: ((GattConnectionStatus, ConnectedPeripheral?) -> Unit)?
    )

    fun setNotification(
        service: EMService,
        characteristic: EMCharacteristic,
        notificationType: NotificationType,
        completion: (() -> Unit)? = null
    )

    fun stopScanning()

    fun disconnectPeripheral(completion: (() -> Unit)? = null)
    fun bondConnectedPeripheralIfNeeded(completion: (Boolean) -> Unit)
    fun unpair(macAddress: String)
    /**
     * The LiveData holds a nullable ConnectedPeripheral, so observers must handle null values.
     */
    var onDisconnectPeripheral: MutableLiveData<ConnectedPeripheral?>
}
