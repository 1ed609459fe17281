/*
 * Shows one device's details in one of two modes. If the intent carries a serialized BLEDevice,
 * the screen shows that accessory's name, manufacturer, model and firmware stored in PrefsHelper,
 * and unpairing goes through BLEManager.forget. Otherwise it shows the band or watch status from
 * RemoteDeviceInfo and CommunicationManager, and it listens for broadcasts while resumed. In that
 * second mode, unpairing asks for confirmation, disconnects and logs an event. updateUi runs on
 * every resume and, in band/watch mode, whenever setConnectionStatus is called. open() packs the
 * device into the intent under DIB, and onCreate reads it back from there.
 */
package com.ixrevo.ui

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrevo.MyApp
import com.ixrevo.communication.BLEMessageHandler
import com.ixrevo.communication.CommunicationManager
import com.ixrevo.communication.CommunicationManagerBase
import com.ixrevo.constants.PrefsHelper
import com.ixrevo.constants.extensions.putObject
import com.ixrevo.managers.EventManager
import com.ixrevo.managers.ble.BLEManager
import com.ixrevo.managers.ble.Constants.BLEDevice
import com.ixrevo.smokebeat.databinding.DeviceInfoBinding
import com.ixrevo.ui.utils.showDialogOKorCancel
import com.ixrevo.utils.Resolving
import com.ixrevo.watcher.R
import java.text.SimpleDateFormat
import java.util.Calendar
import ixrevo.com.comutils.bluetooth.model.RemoteDeviceInfo
import ixrevo.com.comutils.bluetooth.receivers.BLEService
import ixrevo.com.comutils.extensions.toast
import ixrevo.com.comutils.logger.Logger

class DeviceInfoActivity : BaseActivity() {

    /**
     * Set only after the user confirms unpairing in band/watch mode, so that the next
     * setConnectionStatus restarts the application instead of refreshing the screen.
     */
    var forgetDevice: Boolean = false

    lateinit var binding: DeviceInfoBinding

    val bleManager: BLEManager by Resolving(BLEManager::class.java)

    /**
     * A non-null value selects accessory mode. It stays null when the intent has no DIB extra,
     * because Gson returns null for a null string. That null switches onResume, onPause, updateUi
     * and setConnectionStatus to the band/watch path.
     */
    var bleDevice: BLEDevice? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<DeviceInfoBinding>(this, R.layout.device_info)
        val toolbar = binding.toolbar
        setUpToolbar(toolbar, false, true)

        val extra = intent.getStringExtra(DIB)
        val type = object: TypeToken<BLEDevice>() {}.type
        bleDevice = Gson().fromJson(extra, type)

        // This picture is only a default; in accessory mode updateUi replaces it with the device's
        // own drawable.
        binding.deviceImage.setImageDrawable(
                ContextCompat.getDrawable(this,
                if (CommunicationManager.getInstance().communicationMethod == "wear") R.drawable.watch else R.drawable.bracelet
        ))

        binding.deviceInfoUpair.setOnClickListener {
            bleDevice?.let {
                // finish runs in the callback handed to forget, and the return skips the
                // confirmation dialog, which applies only to the band/watch.
                bleManager.forget(it) { finish() }
                return@setOnClickListener
            }
            showDialogOKorCancel(this, getString(R.string.disconnect_device_prompt_message, CommunicationManager.getInstance().communicationMethod))
                { dialogInterface, i ->
                if (i== DialogInterface.BUTTON_POSITIVE) {
                    // Only the positive button records the forget, but every button dismisses the
                    // dialog below.
                    forgetDevice = true
                    Logger.d("DeviceInfoActivity", "User pressed forget band")
                    CommunicationManager.getInstance().disconnect()
                    EventManager.getInstance().insertEventAndSendToServer("Forget band", Calendar.getInstance().timeInMillis,
                            "band is forgotten. S/N : " + RemoteDeviceInfo.getDevice())
                }
                dialogInterface.dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        updateUi()

        // The receiver is registered only in band/watch mode, and onPause makes the same check, so
        // each register is matched by exactly one unregister.
        if (bleDevice != null) return
        registerReceiver(broadcastReceiver, createIntentFilter())
        toast("BLE service is running: ${isMyServiceRunning(BLEService::class.java)}")
    }

    override fun onPause() {
        super.onPause()
        if (bleDevice != null) return
        unregisterReceiver(broadcastReceiver)
    }

    private fun updateUi() {
        val remoteDeviceInfo = RemoteDeviceInfo
        binding.deviceManufacture.text = remoteDeviceInfo.getManufacturer()
        binding.deviceName.text = remoteDeviceInfo.getModel()
        // The status reads as connected only when isRemoteConnected is true and connectionStatus
        // is CONNECTED; otherwise it reads as disconnected.
        val connectionStatus = if ((CommunicationManager.getInstance().isRemoteConnected) &&
                (CommunicationManager.getInstance().connectionStatus == CommunicationManagerBase.ConnectionStatus.CONNECTED)) getString(R.string.connected) else getString(R.string.disconnected)

        binding.deviceConnectionStatus.text = connectionStatus

        // For band communication the label is set again. With a remote connection it keeps the
        // text above, coloured blue. Without one, it follows
        // BLEMessageHandler.isConnectedBYAppLogic, coloured black. Other methods keep the layout's
        // colour.
        if ((CommunicationManager.getInstance().isRemoteConnected) && (CommunicationManager.getInstance().
                        isBandCommunication)) binding.deviceConnectionStatus.setTextColor(Color.BLUE) else if (CommunicationManager.getInstance().isBandCommunication) {
            binding.deviceConnectionStatus.text = if (BLEMessageHandler.isConnectedBYAppLogic) getString(R.string.connected) else getString(R.string.disconnected)
            binding.deviceConnectionStatus.setTextColor(Color.BLACK)
        }

        val batteryLevel = remoteDeviceInfo.getBatteryLevel()
        // A negative level is treated as unknown. A known level is printed only for wear
        // communication; band users get the not-available text here.
        if (batteryLevel < 0) {
            binding.deviceBatteryStatus.text = getString(R.string.battery_status_not_available)
        } else {
            if (CommunicationManager.getInstance().isWearCommunication) {
                binding.deviceBatteryStatus.text = getString(R.string.battery_status, batteryLevel.toString())
            } else {
                binding.deviceBatteryStatus.text = getString(R.string.battery_status_not_available)
            }

            // For the "band" method, the manufacturer line is replaced by the firmware version
            // plus a " - level" suffix. The last-connected time comes from preferences, where the
            // default -1 means no time was stored and leaves the time text empty.
            if (CommunicationManager.getInstance().communicationMethod == "band") {
                val pref = MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE)
                val lastTimeBandWasConnected = pref.getLong("last_time_connected", -1)
                var timeString = ""
                if (lastTimeBandWasConnected != -1L) {
                    val sdf = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
                    val timestamp = Calendar.getInstance()
                    timestamp.timeInMillis = lastTimeBandWasConnected
                    timeString = "" + sdf.format(timestamp.time)
                }
                binding.deviceLastConnected.text = getString(R.string.last_connected_time, timeString)
                val battLevelToShow = if (CommunicationManager.getInstance().isBandCommunication)
                    " - " + RemoteDeviceInfo.getBatteryLevel()
                else ""
                binding.deviceManufacture.text = getString(R.string.firmware_version, RemoteDeviceInfo.getApplicationVersionCode()) + battLevelToShow
            }
        }
        // In accessory mode these lines overwrite everything set above. The battery label shows
        // the firmware version and the status label shows the model name.
        bleDevice?.let {
            binding.deviceImage.setImageDrawable(it.drawable)
            binding.deviceName.text = it.title
            binding.deviceManufacture.text = manufacturerName
            binding.deviceBatteryStatus.text = firmwareVersion.let{ getString(R.string.firmware_version, it) }
            binding.deviceConnectionStatus.text = modelName
        }

    }

    /**
     * Maps each BLEDevice constant to its stored manufacturer name in PrefsHelper, and returns ""
     * when no device is set. The when has no else branch, so adding a BLEDevice constant means
     * adding a branch here and in the two getters below.
     */
    val manufacturerName: String get() = bleDevice?.let {
        with(PrefsHelper) {
            when (it) {
                BLEDevice.BP -> bpManufacturerName
                BLEDevice.WS -> wsManufacturerName
                BLEDevice.WS_INDIE -> wsIndieManufacturerName
                BLEDevice.INDIE_PULSE_OXIMETER -> indiePulseOximeterManufacturerName
                BLEDevice.INDIE_GLUCOMETER -> glucometerIndieManufacturerName
                BLEDevice.WS_HESLEY -> weightHesleyManufacturerName
                BLEDevice.AND_PULSE_OXIMETER -> andPulseOximeterManufacturerName
                BLEDevice.ONETOUCH_VERIO_REFLECT_GLUCOMETER -> glucometerOneTouchVerioReflectManufacturerName
                BLEDevice.ACCUCHEK_GUIDE_GLUCOMETER-> glucometerAccuchekGuideManufacturerName

            }
        }
    }  ?: ""

    val modelName: String get() = bleDevice?.let {
        with(PrefsHelper) {
            when (it) {
                BLEDevice.BP -> bpModelNB
                BLEDevice.WS -> wsModelNB
                BLEDevice.WS_INDIE -> wsIndieModelNB
                BLEDevice.INDIE_PULSE_OXIMETER -> indiePulseOximeterModelNB
                BLEDevice.INDIE_GLUCOMETER -> glucometerIndieModelNB
                BLEDevice.WS_HESLEY -> weightHesleyModelNB
                BLEDevice.AND_PULSE_OXIMETER -> andPulseOximeterModelNB
                BLEDevice.ONETOUCH_VERIO_REFLECT_GLUCOMETER -> glucometerOneTouchVerioReflectModelNB
                BLEDevice.ACCUCHEK_GUIDE_GLUCOMETER-> glucometerAccuchekGuideModelNB
            }
        }
    } ?: ""   

    /**
     * Several devices have no stored firmware version and map to "". That empty value is still
     * passed through the firmware_version string.
     */
    val firmwareVersion: String get() = bleDevice?.let {
        with(PrefsHelper) {
            when (it) {
                BLEDevice.BP -> bpFirmwareVersion
                BLEDevice.WS -> wsFirmwareVersion
                BLEDevice.WS_INDIE -> wsIndieFirmwareVersion
                BLEDevice.INDIE_PULSE_OXIMETER -> indiePulseOximeterFirmwareVersion
                BLEDevice.INDIE_GLUCOMETER -> ""
                BLEDevice.WS_HESLEY -> ""
                BLEDevice.AND_PULSE_OXIMETER -> andPulseOximeterFirmwareVersion
                BLEDevice.ONETOUCH_VERIO_REFLECT_GLUCOMETER -> ""
                BLEDevice.ACCUCHEK_GUIDE_GLUCOMETER -> glucometerAccuchekGuideFirmwareVersion
            }
        }
    } ?: ""

    /**
     * Does nothing in accessory mode. After a confirmed forget, it restarts the application and
     * closes this screen; in every other case it only refreshes the labels.
     */
    override fun setConnectionStatus() {
        bleDevice?.let { return }
        if (forgetDevice) {
            restartApplication()
            finish()
        } else {
            updateUi()
        }
    }

    /**
     * Compares the class name of each running service that ActivityManager reports, and returns
     * false when none matches. The result is used only for the toast in onResume.
     */
    private fun isMyServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }

    companion object {

        /**
         * The context is cast to Activity, so passing any other kind of context throws
         * ClassCastException. Request code -1 means no result comes back to onActivityResult.
         * CLEAR_TOP with SINGLE_TOP reuses an instance already in the task instead of stacking a
         * new one.
         */
        @JvmStatic
        fun open(context: Context, device: BLEDevice) {
            (context as Activity).startActivityForResult(
                    Intent(context, DeviceInfoActivity::class.java)
                        .apply {
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            putObject(DIB, device)
                        }, -1, null)
        }

        /**
         * Intent extra key shared by open, which writes it, and onCreate, which parses it as a
         * Gson JSON string.
         */
        private const val DIB = "DIB"

    }

}
