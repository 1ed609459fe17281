/*
 * Callback base for CommunicationManager events. Every method has a default, so subclasses
 * override only what they need. Most defaults just log with the subclass's TAG, while
 * onMessageReceived and onDevicesFound do nothing.
 */
package ixrevo.com.comutils.bluetooth.mangers

import ixrevo.com.comutils.bluetooth.model.Message
import ixrevo.com.comutils.extensions.logd
import ixrevo.com.comutils.extensions.logi

abstract class CommunicatorListener {
    /**
     * Subclasses must supply this tag, which every logging default uses.
     */
    abstract val TAG: String
    open fun onConnectionSuccess() = logi(TAG, " onConnectionSuccess")
    open fun onConnectionFailed() = logi(TAG," onConnectionFailed")

    open fun onMessageSendStarted(message: Message) = logi(TAG," messageSendStarted $message")
    open fun onMessageSendFailed(message: Message?) = logi(TAG," messageSendFailed $message")

    open fun onMessageReceivedByRemote(message: Message) = logi(TAG," messageReceivedByRemote $message")
    /**
     * Incoming messages are dropped silently unless this is overridden.
     */
    open fun onMessageReceived(message: Message)= Unit

    open fun onBluetoothConnected() = logi(TAG," bluetoothConnected")
    open fun onBluetoothDisconnected() = logi(TAG," bluetoothDisconnected")
    open fun onBluetoothConnecting() = logi(TAG," bluetoothConnecting")
    open fun onBluetoothDisconnecting() = logi(TAG," bluetoothDisconnecting")

    open fun onRemoteDeviceConnected(deviceName: String?, deviceAddress: String?) {
        logd(TAG, "*************************************************************************************************************")
        logd(TAG, " onRemoteDeviceConnected $deviceName at  $deviceAddress")
    }
    open fun onRemoteDeviceDisconnected(deviceName: String?, deviceAddress: String?) {
        logd(TAG,"onRemoteDeviceDisconnected $deviceName at  $deviceAddress")
    }

    open fun onDevicesFound(devices: Array<String>) = Unit

    /**
     * CommunicationManager calls this from notifyConnectionStateChanged, for example with false
     * when the tracked remote device disconnects.
     */
    open fun onConnectionStateChanged(isConnected: Boolean){
        logd(TAG," onConnectionStateChanged connected: $isConnected")
    }

    open fun onNoDevicesFound() {
        logd(TAG,"onNoDevicesFound")
    }
}
