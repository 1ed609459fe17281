package com.ixrevo.cases.viewModels

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.ixrevo.MyApp
import com.ixrevo.data.BandWifi
import com.ixrevo.managers.LocalDbManager
import com.ixrevo.managers.ble.coreBLE.EMBLEManager
import com.ixrevo.managers.bleManager.CoreBLE.EMBLEManagerService
import com.ixrevo.managers.bleManager.CoreBLE.EMCommand
import com.ixrevo.managers.bleManager.CoreBLE.EMManagerDelegate
import com.ixrevo.managers.bleManager.CoreBLE.EMMessage
import com.ixrevo.managers.bleManager.CoreBLE.convertTo
import com.ixrevo.services.bluetoothManager.constants.StorageType
import com.ixrevo.services.bluetoothManager.constants.ack
import com.ixrevo.services.bluetoothManager.constants.deleteWIFIAt
import com.ixrevo.services.bluetoothManager.constants.getNBOfStoredNetwork
import com.ixrevo.services.bluetoothManager.constants.getStoredWIFIAt
import com.ixrevo.services.bluetoothManager.constants.getTypeFromPacket
import com.ixrevo.services.bluetoothManager.constants.storeWIFI
import com.ixrevo.utils.Queue
import com.ixrevo.utils.extensions.ui
import com.ixrevo.watcher.R

class BandWifiConfigurationViewModel :
    EMManagerDelegate {
    lateinit var bleManager: EMBLEManagerService
    lateinit var context: Context
    var nbOfSlot = 0
    private val wifiToSend = Queue<BandWifi>()
    var simpleCompletion: (() -> Unit)? = null
    private var networkIndex = 0
    val networkToAskFromBand = Queue<Int>()

    // first value of the pair is the ssid; the second one is the index of the network stored within the band. Index start at 0
    val bandNetworks = MutableLiveData<ArrayList<Pair<String, Int>>>(arrayListOf())
    val isLoading = MutableLiveData<Boolean>(false)

    // Helpers
    fun getMappedNetworks(): List<BandWifi> {
        // Keeps local profile networks whose SSID is stored on the band; an SSID found in several
        // profiles is added once per profile.
        val localNetworks = LocalDbManager.getInstance().getAllBandWIFIProfile()
        val n = arrayListOf<BandWifi>()
        localNetworks.forEach {
            it.wifis.forEach { i ->
                bandNetworks.value?.run {
                    if (this.any { ssid -> i.ssid == ssid.first }) {
                        n.add(i)
                    }
                }
            }
        }
        return n
    }

    val availableSlotTxt: String
        get() = String.format(MyApp.instance.getString(R.string.slot_s), bandNetworks.value?.size.toString() + "/" + nbOfSlot)

    fun setBLEManagerContext(context: Context) {
        this.context = context
        // Packets reach didUpdateValue only after this delegate is set, so call this before any
        // command.
        bleManager = EMBLEManager.shared(context)
        this.bleManager.delegate = this
    }

// Networks call /////////////////////////////////
    fun getNetworks() {
        retrieveNetworks()
    }

    /**
     * Launch command on band to get all stored network. After that, example: did update value give us network.count, then we can send network ask for each one of them
     */
    private fun retrieveNetworks() {
        retrieveBandNetworkNB {
            this.askNetworkFromBand {
                isLoading(false)
                return@askNetworkFromBand
            }
        }
    }

    fun retrieveBandNetworkNB(completion: () -> Unit)
    {
        this.simpleCompletion = completion
        // networkIndex counts GET_NETWORK replies from 0, so it must be reset together with the
        // list before a new read.
        networkIndex = 0
        bandNetworks.value?.clear()
        bandNetworks.postValue(bandNetworks.value)
        // Ask network nb
        bleManager.execute(EMCommand.getNBOfStoredNetwork)
    }

    fun removeNetworkAt(index: Int)
    {
        bleManager.execute(EMCommand.deleteWIFIAt(index))
    }

    /**
     * Listener Band comm /////////
     */
    override fun didUpdateValue(message: EMMessage) {
        super.didUpdateValue(message)

        val packet = message.content
        // last packet received
        when (EMCommand.getTypeFromPacket(packet)) {
            StorageType.DELETE_NETWORK -> {
                // Packets without an ack are ignored; a successful delete reloads the list so the
                // stored indices stay current.
                val ack = EMCommand.ack(packet) ?: return
                if (ack.isSuccess) {
                    retrieveNetworks()
                }
            }
            // Retrieved network count
            StorageType.GET_NB_NETWORK -> {
                // Byte 6 holds the total slot count and byte 5 the number of stored networks; each
                // index 0..n-1 is queued to be asked in order.
                nbOfSlot = Integer.valueOf(packet[6].toInt())
                ui {
                    // Sets the same list again to notify observers, so text built from nbOfSlot
                    // refreshes.
                    bandNetworks.value = bandNetworks.value
                }
                val n = Integer.valueOf(packet[5].toInt())
                for (i in 0 until n) {
                    this.networkToAskFromBand.enqueue(i)
                }
                this.simpleCompletion?.run {
                    // Cleared before the call so a later packet cannot run the same completion
                    // twice.
                    simpleCompletion = null
                    this.invoke()
                }
            }
            StorageType.GET_NETWORK -> { // Should check the first byte of the packet to see if we get some netwokr or not
                // if the stored network index was not found, a empty packet is received from band
                if (packet.size > 5) {
                    // The payload starts at offset 4 and its first byte is the SSID length. For
                    // [3,'a','b','c'] the SSID is "abc".
                    val tot = packet.copyOfRange(4, packet.size)
                    val ssidBytes = tot.copyOfRange(1, tot[0] + 1)
                    val ssid = ssidBytes.convertTo(String::class.java)
                    // empty packet can be received if no profil or the profil is empty (test)
                    if (ssidBytes.isNotEmpty()) {
                        bandNetworks.value?.add(Pair(ssid, networkIndex))
                        bandNetworks.postValue(bandNetworks.value)
                    }
                }
                // Counted even for empty replies, so networkIndex keeps matching the index asked
                // in queue order.
                networkIndex++
                this.simpleCompletion?.run {
                    simpleCompletion = null
                    // Each reply asks for the next queued index with the same completion, and the
                    // completion runs once the queue is empty.
                    askNetworkFromBand(this)
                }
            }
            else -> {
            }
        }
    }

    fun askNetworkFromBand(completion: () -> Unit) {
        this.simpleCompletion = completion
        // With no stored networks the completion runs at once and no command is sent.
        if (this.networkToAskFromBand.isEmpty()) {
            completion()
            return
        }
        val index = this.networkToAskFromBand.dequeue()
        index?.run {
            bleManager.execute(EMCommand.getStoredWIFIAt(this))
        }
    }

    /// Band Writing command //////////
    fun sendWifiProfileToBand(wifis: List<BandWifi>?) {
        if (wifis == null || wifis.isEmpty()) {
            return
        }

        wifiToSend.enqueueAll(wifis)
        isLoading(true)
        sendingEnqueuedWifi()
    }

    private fun sendingEnqueuedWifi() {
        if (wifiToSend.isEmpty()) {
            retrieveNetworks()
            isLoading(false)
            return
        }
        val wifi = wifiToSend.dequeue() ?: return

        // Profiles are sent one at a time: the next is sent from this command's callback, and the
        // list is reloaded after the last one.
        bleManager.execute(EMCommand.storeWIFI(wifi), { _ ->
            sendingEnqueuedWifi()
        })
    }

    // H E L P E R S ///////////
    /***
     * @param availableAction: success action with the number of free slots as parameter
     * @param unavailableAction: Failure action
     */
    fun checkSlotAvailability(availableAction: ((Int) -> Unit), unavailableAction: () -> Unit) {
        // If the list value is null, neither action runs.
        bandNetworks.value?.run {
            if (this.size < nbOfSlot) {
                // For 3 networks and 5 slots this passes 2.
                availableAction(nbOfSlot - this.size)
            } else {
                unavailableAction()
            }
        }
    }

    private fun isLoading(isLoading: Boolean) {
        ui {
            this@BandWifiConfigurationViewModel.isLoading.value = isLoading
        }
    }
}
