/*
 * Forwards Bluetooth ACL link events for remote devices to the manager held by
 * CommunicationDispatcher. onReceive drops each event while the dispatcher blocks ACL handling in
 * the caretaker flavor, or while no communication method is defined. Otherwise it reads the device
 * name and address from the intent and calls the manager's connected or disconnected callback. It
 * relies on the dispatcher's shared flag and activeManager, so initializeCommunication must have
 * run first.
 */
package ixrevo.com.comutils.bluetooth.receivers

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import ixrevo.com.comutils.extensions.isCaretakerFlavor
import ixrevo.com.comutils.extensions.logd
import timber.log.Timber

class BluetoothACLStateReceiver : BroadcastReceiver() {
    val TAG = "BluetoothACLStateReceiver"

    override fun onReceive(context: Context?, intent: Intent?) {
        // The block flag only takes effect in the caretaker flavor; in other flavors events still
        // pass.
        if (CommunicationDispatcher.isACLReceiverBlocked && isCaretakerFlavor()) {
            return
        }
        // isCommunicationDefined also checks that activeManager is initialized, which guards the
        // lateinit reads below.
        if (!CommunicationDispatcher.isCommunicationDefined(CommunicationDispatcher.ANY)) {
            return
        }

        if (intent?.action == BluetoothDevice.ACTION_ACL_CONNECTED) {
            val (deviceName, deviceAddress) = getBluetoothDevice(intent)

            logd(TAG, "Device connected $deviceName  at $deviceAddress")
            // A null context throws here because of the non-null assertion.
            CommunicationDispatcher.activeManager.onRemoteDeviceConnected(deviceName, deviceAddress, context!!)
        } else if (intent?.action == BluetoothDevice.ACTION_ACL_DISCONNECTED) {
            val (deviceName, deviceAddress) = getBluetoothDevice(intent)

            logd(TAG, "Device disconnected $deviceName  at $deviceAddress")
            Timber.i("BluetoothACLStateReceiver CommunicationDispatcher.activeManager.onRemoteDeviceDisconnected")
            CommunicationDispatcher.activeManager.onRemoteDeviceDisconnected(
                deviceName,
                deviceAddress,
                context!!.applicationContext
            )
        }
    }

    private fun getBluetoothDevice(intent: Intent): DeviceBasicInfo {
        // The non-null cast throws if the intent carries no device extra.
        val device = intent.getParcelableExtra<Parcelable>(BluetoothDevice.EXTRA_DEVICE) as BluetoothDevice
        return DeviceBasicInfo(device.name, device.address)
    }

    private fun deviceRelevant(deviceName: String?, deviceAddress: String?): Boolean {
        return CommunicationDispatcher.isCommunicationDefined(CommunicationDispatcher.ANY) &&
                (CommunicationDispatcher.activeManager.remoteDeviceName == deviceName ||
                        CommunicationDispatcher.activeManager.remoteDeviceAddress == deviceAddress)
    }

    /**
     * Either field may be null, as BluetoothDevice.name can be.
     */
    data class DeviceBasicInfo(
        val name: String?,
        val address: String?
    )
}
