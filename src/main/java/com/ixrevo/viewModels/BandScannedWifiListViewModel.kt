/*
 * Collects the Wi-Fi networks a connected band reports as scanned and exposes them as LiveData.
 * setBLEManagerContext must run first, because it supplies the context the lazy BLE manager needs
 * and makes this object the delegate that gets replies. A scan raises the MTU, asks for the
 * network count, then requests entries one index at a time. Each reply triggers the next request
 * until the index queue is empty and loading ends.
 */
package com.ixrevo.viewModels

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.ixrevo.data.BandWifi
import com.ixrevo.managers.ble.coreBLE.EMBLEManager
import com.ixrevo.managers.bleManager.CoreBLE.EMBLEManagerService
import com.ixrevo.managers.bleManager.CoreBLE.EMCommand
import com.ixrevo.managers.bleManager.CoreBLE.EMManagerDelegate
import com.ixrevo.managers.bleManager.CoreBLE.EMMessage
import com.ixrevo.managers.bleManager.CoreBLE.convertTo
import com.ixrevo.services.bluetoothManager.constants.StorageType
import com.ixrevo.services.bluetoothManager.constants.getNbScannedNetwork
import com.ixrevo.services.bluetoothManager.constants.getScannedWIFIAt
import com.ixrevo.utils.Queue

class BandScannedWifiListViewModel : EMManagerDelegate {

     /**
      * Must be set through setBLEManagerContext before bleManager is first used, or the lazy
      * initializer throws UninitializedPropertyAccessException.
      */
     private lateinit var context:Context
    private val bleManager: EMBLEManagerService by lazy {
        EMBLEManager.shared(context)
    }
    var scannedWIFIs: MutableLiveData<MutableList<BandWifi>> = MutableLiveData(mutableListOf())
    val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Indexes not yet requested; one is taken from the queue after each reply.
     */
    private val networkToAsk = Queue<Int>()

    fun setBLEManagerContext(context: Context){
        this.context = context
        this.bleManager.delegate = this
    }

    fun scanNetworksAroundMe() {
        // Without a connected peripheral the call returns at once and isLoading keeps its value.
        val connectedPeripheral = bleManager.connectedPeripheral ?: return
        this.isLoading.postValue(true)
        // The count is requested only from inside the MTU callback, whatever status it reports.
        bleManager.requestMTUSizeForConnectedPeripheral(connectedPeripheral) { status ->
            bleManager.execute(EMCommand.getNbScannedNetwork)
        }
    }

    private fun askForScannedNetwork() {
        networkToAsk.dequeue()?.let {
            bleManager.execute(EMCommand.getScannedWIFIAt(it))
        }
    }

    fun disconnectPeripheral(completion: () -> Unit) {
        bleManager.disconnectPeripheral(completion)
    }

    override fun didUpdateValue(message: EMMessage) {
        val data = message.content
        // Byte 1 of each message selects the reply type; other types fall through and are ignored.
        when (StorageType.init(data[1])) {
            StorageType.GET_NB_SCANNED_NETWORK -> {
                // Byte 5 holds the count, e.g. 3 queues indexes 0, 1 and 2, while 0 ends loading
                // at once.
                val nbNetwork = data[5]
                // A new count starts a fresh list, so entries from an earlier scan are dropped.
                while (networkToAsk.dequeue() != null) {}
                scannedWIFIs.value?.clear()
                // Posting the same list instance notifies observers that it was cleared.
                scannedWIFIs.postValue(scannedWIFIs.value)
                repeat(nbNetwork.toInt()) {
                    networkToAsk.enqueue(it)
                }
                if (networkToAsk.isEmpty()) {
                    isLoading.postValue(false)
                    return
                }
                askForScannedNetwork()
            }

            StorageType.GET_SCANNED_WIFI -> {
                // Payload after the header: first byte is the name length, followed by the name bytes
                val wifiData = data.copyOfRange(3, data.size)
                // E.g. wifiData starting [4, 'h', 'o', 'm', 'e'] takes the range 1 until 5, the
                // four name bytes.
                val wifiName = wifiData.copyOfRange(1, wifiData[0] + 1)
                    .convertTo(String::class.java)
                // A blank name is dropped, but its reply still advances the queue.
                if (wifiName.isNotBlank()) {
                    scannedWIFIs.value?.add(BandWifi(wifiName))
                    scannedWIFIs.postValue(scannedWIFIs.value)
                }

                // An empty queue means this was the last reply, so loading ends instead of another
                // request going out.
                if (networkToAsk.isEmpty()) {
                    isLoading.postValue(false)
                    return
                }
                askForScannedNetwork()
            }
            else -> {}
        }
    }
}
