/*
 * Base for a Bluetooth link to a remote device. Subclasses supply the Sender, sending,
 * acknowledgement and keep-alive, while this class holds connection state, the listener set and
 * the lifecycle. setConfiguration must run before onMessageConfirmed, because it initialises
 * messagesDB. connect registers one adapter-state receiver, makes this the dispatcher's active
 * manager and routes the sender's result to onSenderConnected. Connectivity callbacks fan out to
 * every registered CommunicatorListener, and disconnect unregisters the receiver, reports the
 * remote device as gone, then drops all listeners.
 */
package ixrevo.com.comutils.bluetooth.mangers

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.IntentFilter
import android.os.Environment
import android.os.Looper
import androidx.core.content.ContextCompat
import ixrevo.com.comutils.bluetooth.database.MessagesDBHelper
import ixrevo.com.comutils.bluetooth.model.Configuration
import ixrevo.com.comutils.bluetooth.model.Message
import ixrevo.com.comutils.bluetooth.receivers.BluetoothStateReceiver
import ixrevo.com.comutils.bluetooth.receivers.CommunicationDispatcher
import ixrevo.com.comutils.bluetooth.receivers.IBluetoothConnectivityListener
import ixrevo.com.comutils.bluetooth.senders.Sender
import ixrevo.com.comutils.extensions.logd
import ixrevo.com.comutils.logger.Logger
import timber.log.Timber
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Base class for the communication API between the app and a remote Bluetooth device.
 */
abstract class CommunicationManager : IBluetoothConnectivityListener
{
    // Status codes kept in connectionStatus. Only CONNECTED makes remoteConnected read true.
    protected val DISCONNECTED = 0
    protected val CONNECTED = 1
    protected val CONNECTING = 2

    // Read from the default adapter on first access and cached for the life of this instance.
    val deviceName: String by lazy {  BluetoothAdapter.getDefaultAdapter().name }
    var remoteDeviceName: String? = null
    var remoteDeviceAddress: String? = null
    internal fun getRemoteDeviceAddress() = remoteDeviceAddress
    open lateinit var configuration: Configuration
    lateinit var fileStorageDir: String
    lateinit var communicationPath: String
    internal var connectionStatus: Int = DISCONNECTED
    // The getter ignores the backing field. A value written through the setter is stored, but
    // reads always derive from connectionStatus.
    var remoteConnected: Boolean = false
        get() = connectionStatus == CONNECTED
        set(value) {
            field = value
        }

    // The setter mirrors the flag into Logger, so logging across the library follows this value.
    var shouldShowLogs = false
        set(value) {
            field = value
            Logger.shouldShowLogs = value
        }
    var notificationDecorator: INotificationDecorator? = null
    internal fun setNotificationDecorator(decorator: INotificationDecorator?) { notificationDecorator = decorator }


    var isReceiverRegistered = false

    // add ignores duplicates. Iteration runs over a snapshot, so a listener can remove itself
    // inside a callback without a ConcurrentModificationException.
    protected val listeners: CopyOnWriteArraySet<CommunicatorListener> by lazy { CopyOnWriteArraySet<CommunicatorListener>() }
    companion object {
        /**
         * Returns false on devices with no adapter as well as when Bluetooth is off.
         */
        fun isBluetoothOn(): Boolean {
                val adapter = BluetoothAdapter.getDefaultAdapter()
                return adapter != null && adapter.isEnabled
            }
    }


    abstract fun sendMessage(message: Message)

    abstract val method: String
    private var bluetoothStateReceiver: BluetoothStateReceiver? = null

    abstract val sender: Sender
    open fun refreshConnection(context: Context, listener: RefreshConnectionListener? = null) {}

    open fun connect(context: Context, isHesleyScaleRunning: Boolean) {
        logd("CommunicationManager", "CommunicationManager connect")

        // This guard stops repeated connect calls from registering a second receiver. disconnect
        // resets the field to null, so the next connect registers again.
        if (bluetoothStateReceiver == null) {
            Timber.i("CommunicationManager registerReceiver bluetoothStateReceiver")
            bluetoothStateReceiver = BluetoothStateReceiver().also {
                // The receiver is registered on the application context, so it is not tied to the
                // caller's context. It listens only for adapter on/off state changes.
                ContextCompat.registerReceiver(
                    context.applicationContext,
                    it,
                    IntentFilter().apply{ addAction(BluetoothAdapter.ACTION_STATE_CHANGED) },
                    ContextCompat.RECEIVER_NOT_EXPORTED)
            }
        }

        // setConfiguration makes the same call, so either entry point makes this instance the
        // active manager.
        CommunicationDispatcher.setActiveManager(this)
         // The context is wrapped in a WeakReference, so the pending sender callback does not keep
         // the caller's context reachable.
         sender.connect(context) { this@CommunicationManager.onSenderConnected(it, WeakReference(context)) }
    }

    /**
     * Sets the communication configuration and initializes logging and message storage.
     */
    open fun setConfiguration(configuration: Configuration, context: Context) {
        this.configuration = configuration
        Logger.packageName = context.packageName
        CommunicationDispatcher.setActiveManager(this)

        // Logs go to the app's external notifications dir, or the public one if unavailable
        val externalDir: File? = if (context.getExternalFilesDir(Environment.DIRECTORY_NOTIFICATIONS) == null) {
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_NOTIFICATIONS)
        } else {
            context.getExternalFilesDir(Environment.DIRECTORY_NOTIFICATIONS)
        }
        Logger.storageDirectory = externalDir!!.absolutePath

        fileStorageDir = context.filesDir.absolutePath
        // This initialises the lateinit messagesDB. onMessageConfirmed throws if it runs before
        // this call.
        messagesDB = MessagesDBHelper.getInstance(context)
    }

    open fun connectDevice(deviceAddress: String, context: Context, isHesleyScaleRunning: Boolean) {}

    fun addListener(listener: CommunicatorListener) {
        Timber.i("CommunicationManager addListener")
        listeners.add(listener)
    }

    fun removeListener(listener: CommunicatorListener) {
        listeners.remove(listener)
    }

    // Acts on the default adapter directly. The boolean returned by enable or disable is
    // discarded.
    fun switchBluetooth(enabled: Boolean) {
        when (enabled) {
            true -> BluetoothAdapter.getDefaultAdapter().enable()
            false -> BluetoothAdapter.getDefaultAdapter().disable()
        }
    }

    override fun onBluetoothConnected(context: Context) {
        listeners.forEach { it.onBluetoothConnected() }
    }

    override fun onBluetoothConnecting() {
        logd(TAG, "onBluetoothConnecting")
        listeners.forEach({ it.onBluetoothConnecting() })
    }

    override fun onBluetoothDisconnected(context: Context) {
        listeners.forEach { it.onBluetoothDisconnected() }
    }

    override fun onBluetoothDisconnecting() {
        logd(TAG, "onBluetoothDisconnecting")

        listeners.forEach { it.onBluetoothDisconnecting() }

    }

    override fun onRemoteDeviceConnected(deviceName: String?, deviceAddress: String?, context: Context) {
        listeners.forEach { it.onRemoteDeviceConnected(deviceName, deviceAddress) }
    }

    override fun onRemoteDeviceDisconnected(deviceName: String?, deviceAddress: String?, context: Context) {
        logd(TAG, "CommunicationManager hmmm onRemoteDeviceDisconnected from $deviceName to $remoteDeviceName")
        // Either a name or an address match counts. For example, a different name with the same
        // address still marks the link disconnected. With both stored values null and a null
        // incoming name, null == null also matches.
        if (deviceName == remoteDeviceName || remoteDeviceAddress == deviceAddress) {
            connectionStatus = DISCONNECTED
            Timber.i("CommunicationManager onRemoteDeviceDisconnected before notifyConnectionStateChanged")
            // Listeners get onConnectionStateChanged(false) before the per-device disconnect
            // callback below.
            notifyConnectionStateChanged(false)
        }

        // This is forwarded to every listener even when the device matched neither stored value.
        listeners.forEach { it.onRemoteDeviceDisconnected(deviceName, deviceAddress) }
    }

    private fun isMainThread(): Boolean {
        return Looper.myLooper() == Looper.getMainLooper()
    }

    // Subclasses call this to report connection changes. Each listener in the current snapshot is
    // notified in turn.
    protected fun notifyConnectionStateChanged(isConnected: Boolean) {
        Timber.i("CommunicationManager notifyConnectionStateChanged isConnected: $isConnected listeners:${listeners.size}")
        listeners.forEach { it.onConnectionStateChanged(isConnected) }
    }

    fun onMessageConfirmed(id: String) {
        // id must be a decimal integer string, because toInt throws on anything else.
        val message = messagesDB.retrieveMessage(id.toInt())
        Timber.i("CommunicationManager onMessageConfirmed $id ${message?.content?.joinToString()}")
        // A null here means the row was already deleted. It is deleted before notifying, so a
        // repeated confirmation of the same id takes the else branch and does not notify listeners
        // again.
        if (null != message) {
            messagesDB.deleteMessage(message)
            logd(TAG, "message id $id is acked ")

            listeners.forEach({ it.onMessageReceivedByRemote(message) })
        } else {
            logd(TAG, "message id $id was already acked in past")
        }
    }

    abstract fun sendNext(context: Context? = null)
    abstract fun confirmMessageReceived(id: Int)
    abstract fun sendAlive(context: Context)

    // Receives the sender's integer result from connect, together with a weakly held context.
    protected abstract fun onSenderConnected(result: Int, context: WeakReference<Context>)

    protected lateinit var messagesDB: MessagesDBHelper
    private val TAG = "CommunicationManager"

    /**
     * Public disconnect method.
     */
    open fun disconnect(context: Context) {
        Timber.i("CommunicationManager disconnect")
        // The order matters. The sender is stopped and the receiver unregistered first, then the
        // disconnect is reported while listeners are still registered, and only then is the set
        // cleared.
        sender.disconnect()

        bluetoothStateReceiver?.let { context.applicationContext.unregisterReceiver(it) }
        bluetoothStateReceiver = null
        // The stored name and address are passed in, so the check in onRemoteDeviceDisconnected
        // matches and connectionStatus becomes DISCONNECTED.
        onRemoteDeviceDisconnected(remoteDeviceName, remoteDeviceAddress, context)
        listeners.clear()
    }
    // This is the callback type for refreshConnection, whose base implementation does nothing.
    interface RefreshConnectionListener {
        fun onServiceDisconnected()
    }
}
