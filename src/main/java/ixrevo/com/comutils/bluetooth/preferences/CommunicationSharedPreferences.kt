/*
 * Keeps Bluetooth band state in one shared object. The band device version is saved to a private
 * preferences file and read back once, at construction. The pairing, firmware-sync, DFU and
 * connection-flow values live only in memory and reset to their defaults with each new object. The
 * companion holds the single instance, and initiate must run before instance or getInstance is
 * read, or the lateinit access throws.
 */
package ixrevo.com.comutils.bluetooth.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import ixrevo.com.comutils.enums.BandBleFlow
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

class CommunicationSharedPreferences(appContext: Context) {
    private val fileName = "COM_SHARED_PREFERENCES"

    private val bandDeviceVersionKey = "userInfoKey"

    private val sharedPreferences: SharedPreferences =
        appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE)

    /**
     * Defaults to 0 when nothing is stored; the setter commits synchronously, blocking the caller,
     * before updating the cached field.
     */
    var bandDeviceVersion = sharedPreferences.getInt(bandDeviceVersionKey, 0)
        internal set(newValue) {
            sharedPreferences.edit(commit = true) {
                putInt(bandDeviceVersionKey, newValue)
            }
            field = newValue
        }

    var isPairing = false
        set(isPairing) {
            Timber.i("CommunicationSharedPreferences isPairing$isPairing")
            field = isPairing
        }

    var syncedFirmwareVersionAfterPairing = true
        set(syncedFirmwareVersionAfterPairing) {
            Timber.i("CommunicationSharedPreferences syncedFirmwareVersionAfterPairing settings $syncedFirmwareVersionAfterPairing")
            field = syncedFirmwareVersionAfterPairing
        }

    private val isAlreadyInDfuState = AtomicBoolean(false)
    /**
     * Returns the live AtomicBoolean itself, so callers change it directly; the log shows only its
     * value at the moment of the call.
     */
    fun isAlreadyInDfuState(): AtomicBoolean {
        Timber.i("Get alreadyInDfuState: ${isAlreadyInDfuState.get()}")
        return isAlreadyInDfuState
    }

    val currentBandBleFlow = MutableLiveData(BandBleFlow.NOT_CONNECTED)

    companion object {
        lateinit var instance: CommunicationSharedPreferences
        internal fun getInstance() = instance

        // Replaces any earlier instance, dropping the in-memory state it held.
        fun initiate(appContext: Context) {
            instance = CommunicationSharedPreferences(appContext)
        }
    }
}
