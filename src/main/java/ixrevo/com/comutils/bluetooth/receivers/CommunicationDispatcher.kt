/*
 * Holds, for the whole process, which transport is in use and the manager object that carries it.
 * initializeCommunication picks BAND or WEAR from the configuration type and hands the
 * configuration to the matching manager class. It then calls connect on activeManager, which must
 * hold a manager by then. The receivers read this state through isCommunicationDefined before
 * touching activeManager.
 */
package ixrevo.com.comutils.bluetooth.receivers

import android.content.Context
import ixrevo.com.comutils.bluetooth.mangers.BLECommunicationManager
import ixrevo.com.comutils.bluetooth.mangers.CommunicationManager
import ixrevo.com.comutils.bluetooth.mangers.WearableCommunicationManger
import ixrevo.com.comutils.bluetooth.model.BluetoothLEConfiguration
import ixrevo.com.comutils.bluetooth.model.Configuration
import ixrevo.com.comutils.bluetooth.model.WearableConfiguration

object CommunicationDispatcher {

    const val ANY = "any"
    const val BAND = "band"
    const val WEAR = "wear"
    const val DISCONNECTED = "disconnected"
    const val MOBILE = "mobile"
    /**
     * Read by BluetoothACLStateReceiver, which skips events while this is true in the caretaker
     * flavor.
     */
    var isACLReceiverBlocked = false
    lateinit var activeManager: CommunicationManager
    internal fun getActiveManager() = activeManager
    internal fun setActiveManager(manager: CommunicationManager) { activeManager = manager }
    private var connectionMethod = DISCONNECTED

    @JvmStatic
    fun initializeCommunication(
        configuration: Configuration,
        context: Context,
        isHesleyRunning: Boolean = false
    ) {
        // Any other Configuration subtype leaves connectionMethod unchanged, but connect is still
        // called.
        when (configuration) {
            is BluetoothLEConfiguration -> {
                connectionMethod = BAND
                BLECommunicationManager.setConfiguration(configuration, context)
            }
            is WearableConfiguration -> {
                connectionMethod = WEAR
                WearableCommunicationManger.setConfiguration(configuration, context)
            }
        }

        activeManager.connect(context, isHesleyRunning)
    }


    fun isCommunicationDefined(method: String): Boolean {
        // With connectionMethod BAND, WEAR gives false, while ANY and BAND give true. It stays
        // false until activeManager is initialized.
        return connectionMethod != DISCONNECTED && (method == ANY || method == connectionMethod) && ::activeManager.isInitialized
    }

    fun disconnect(context: Context) {
        // Set first, so isCommunicationDefined returns false for receivers even though the manager
        // reference is kept.
        connectionMethod = DISCONNECTED
        if (::activeManager.isInitialized) {
            activeManager.disconnect(context)
        }
    }


    fun isBluetoothOn(): Boolean {
        return CommunicationManager.isBluetoothOn()
    }
}
