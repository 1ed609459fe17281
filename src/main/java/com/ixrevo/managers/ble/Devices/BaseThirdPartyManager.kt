/*
 * Pairs and unpairs third-party measurement devices: pairDevice and unpairDevice send the device
 * details for the configured user id to the patient API and report the outcome through a
 * completion callback. disconnect, getInfo and getPeripheral work through the resolved
 * EMBLEManagerService and the optional bleManagerDelegate. Subclasses supply setObservers, which
 * runs from the base init block, and may override the connection callbacks, pairDevice, disconnect
 * and handlePeripherals. onInternetConnectionFailure lets subclasses show a no-internet dialog on
 * the current screen.
 */
package com.ixrevo.managers.ble.Devices

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.ixrevo.MyApp
import com.ixrevo.configuration.Configuration
import com.ixrevo.dialogs.NoInternetDialog
import com.ixrevo.managers.SoundManager
import com.ixrevo.managers.ble.BLEManagerDelegate
import com.ixrevo.managers.bleManager.CoreBLE.ConnectedPeripheral
import com.ixrevo.managers.bleManager.CoreBLE.EMBLEManagerService
import com.ixrevo.managers.bleManager.CoreBLE.EMManagerDelegate
import com.ixrevo.managers.bleManager.CoreBLE.EMMessage
import com.ixrevo.managers.bleManager.CoreBLE.EMRead
import com.ixrevo.managers.bleManager.CoreBLE.GattConnectionStatus
import com.ixrevo.managers.bleManager.CoreBLE.GattStatus
import com.ixrevo.managers.bleManager.CoreBLE.ScannedPeripheral
import com.ixrevo.managers.bleManager.CoreBLE.convertTo
import com.ixrevo.network.NetworkManager
import com.ixrevo.services.model.MeasurementType
import com.ixrevo.services.model.ThirdPartyDeviceInfoUnpairReq
import com.ixrevo.services.model.ThirdPartyDeviceInfoUpdateReq
import com.ixrevo.ui.SplashActivity
import com.ixrevo.utils.Resolving
import com.ixrevo.utils.extensions.isCaretakerFlavor
import com.ixrevo.watcher.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

abstract class BaseThirdPartyManager : EMManagerDelegate {
    var bleManagerDelegate: BLEManagerDelegate? = null
    var delegate: BaseThirdPartyManagerDelegate? = null
    val bleManager: EMBLEManagerService by Resolving(EMBLEManagerService::class.java)

    /**
     * handlePeripherals sets this to that call's completion, replacing any earlier one; it stays
     * null until then, or if null was passed.
     */
    var pairingHandler: ((connectionStatus: GattConnectionStatus) -> Unit)? = null

    /**
     * This runs before any subclass property initializer, so a setObservers override must not
     * depend on the subclass's own fields being set yet.
     */
    init {
        setObservers()
    }

    abstract fun setObservers()

    /**
     * These overrides only forward to the EMManagerDelegate default bodies, so a subclass that
     * overrides one can call super to keep that behavior.
     */
    override fun didUpdateValue(message: EMMessage) {
        super.didUpdateValue(message)

    }

    override fun didConnectAndDiscoveredDevice(peripheral: ConnectedPeripheral) {
        super.didConnectAndDiscoveredDevice(peripheral)
    }

    override fun didConnect(peripheral: ConnectedPeripheral) {
        super.didConnect(peripheral)
    }

    override fun didDisconnect(peripheral: ConnectedPeripheral?) {
        super.didDisconnect(peripheral)
    }

    open fun pairDevice(type: MeasurementType, firmwareRevision: String?, hardwareRevision: String?, modelNumber: String?, manufacturerName: String?, softwareVersion: String?, serialNB: String?, completion: (pairingResult: GattConnectionStatus) -> Unit) {
            Timber.i("BaseThirdPartyManager pairDevice")

            // For the caretaker flavor, pairing succeeds at once, with no request sent and no
            // connection dropped.
            if (isCaretakerFlavor()) {
                completion(GattConnectionStatus.SUCCESS)
                return
            }

            val info = ThirdPartyDeviceInfoUpdateReq()
            info.run {
                deviceType = type
                this.firmwareRevision = firmwareRevision
                this.hardwareRevision = hardwareRevision
                this.modelNumber = modelNumber
                this.manufacturerName = manufacturerName
                this.softwareVersion = softwareVersion
                this.serialNo = serialNB
                initiatorEntityId = Configuration.getInstance().userConfig.userId
            }

            // The user id goes both into the call and, as initiatorEntityId, into the body.
            NetworkManager.getInstance().getPatientApiWrapper().pairThirdPartyDevice(Configuration.getInstance().userConfig.userId,
                    info,
                    object : Callback<Any> {
                        override fun onResponse(call: Call<Any>, response: Response<Any>) {
                            // A non-2xx response counts as a failure, the same as a transport
                            // error in onFailure: completion runs first, then the peripheral is
                            // disconnected. Success leaves the connection open.
                            if (response.isSuccessful) {
                                completion(GattConnectionStatus.SUCCESS)
                            } else {
                                completion(GattConnectionStatus.OTHER_CUSTOM)
                                disconnect()
                            }
                        }

                        override fun onFailure(call: Call<Any>, t: Throwable) {
                            completion(GattConnectionStatus.OTHER_CUSTOM)
                            disconnect()
                        }
                    })
    }

    open fun disconnect() {
        bleManager.disconnectPeripheral()
    }

    /**
     * The base version connects nothing and never invokes completion; it only stores it in
     * pairingHandler.
     */
    open fun handlePeripherals(macAddress: String?, peripherals: List<ScannedPeripheral>,
                               isPairingFlow: Boolean, completion: ((connectionStatus: GattConnectionStatus) -> Unit)?) {
        this.pairingHandler = completion
    }


    protected fun onInternetConnectionFailure() {
        showNoInternetDialog()
    }

    private fun showNoInternetDialog() {
        // Nothing is shown if there is no current activity, if it is not an AppCompatActivity, or
        // if it is the splash screen.
        val currentActivity = ((MyApp.instance as MyApp).currentActivity as? AppCompatActivity) ?: return

        if (currentActivity is SplashActivity) {
            return
        }

        val fragmentManager = currentActivity.supportFragmentManager
        val tagNoInternetDialog = "NoInternetDialog"
        // Looking up the tag keeps a second dialog from stacking on one already added to this
        // fragment manager.
        val isDialogAlreadyShown = fragmentManager.findFragmentByTag(tagNoInternetDialog) != null
        if (!isDialogAlreadyShown) {
            NoInternetDialog.getInstance(R.string.not_internet_connection).show(fragmentManager, tagNoInternetDialog)
        }
    }

    fun getInfo(read: EMRead, completion: (GattStatus, String, ByteArray) -> Unit) {
        // The reply content is decoded to a String with convertTo and logged as a comma-separated
        // byte list. It is then handed back along with the raw bytes and the GATT status.
        bleManager.execute(read) { status, emMessage ->
            val s = emMessage.content.convertTo(String::class.java)
            Timber.i("emMessage.content:" + emMessage.content.joinToString())
            completion(status, s, emMessage.content)
        }
    }

    fun playSessionSound() {
        // getFileStreamPath points into the app's private files directory; if that file is absent,
        // nothing plays.
        val f = MyApp.instance.getFileStreamPath("third_party_sound.mp3")
        if(f.exists()) {
            SoundManager.makeSoundAtMaxVolume( (MyApp.instance as Context), 1, null, f.path)
        }
    }

    /**
     * In the pairing flow the first scanned peripheral is taken, or null for an empty list.
     * Otherwise bleManagerDelegate's known-device lookup picks one using macAddress, and the
     * result is null when no delegate is set.
     */
    fun getPeripheral(isPairingFlow: Boolean, peripherals: List<ScannedPeripheral>, macAddress: String?): ScannedPeripheral? {
        return if (isPairingFlow)
            peripherals.firstOrNull()
        else
            bleManagerDelegate?.getKnownDevice(peripherals, macAddress)
    }

    /**
     * Reports true only for a successful HTTP response; unlike pairDevice, a failure does not
     * disconnect the peripheral. For the caretaker flavor it reports true without contacting the
     * server.
     */
    fun unpairDevice(type: MeasurementType, manufacturerName: String?, serialNB: String?, completion: (success: Boolean) -> Unit) {
        if (isCaretakerFlavor()) {
            completion(true)
            return
        }

        val info = ThirdPartyDeviceInfoUnpairReq()
        info.run {
            this.manufacturerName = manufacturerName
            deviceType = type
            serialNo = serialNB
            initiatorEntityId = Configuration.getInstance().userConfig.userId
        }


        NetworkManager.getInstance().getPatientApiWrapper().unpairThirdPartyDevice(Configuration.getInstance().userConfig.userId, info, object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                if (response.isSuccessful) {
                    completion(true)
                } else {
                    completion(false)
                }
            }
            override fun onFailure(call: Call<Any>, t: Throwable) {
                completion(false)
            }
        })
    }
}
