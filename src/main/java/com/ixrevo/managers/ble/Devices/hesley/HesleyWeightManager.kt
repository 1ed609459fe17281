/*
 * Connects to a BLE kitchen scale, registers it with the backend on first connection, decodes its
 * weight notifications into kilograms and uploads them as third-party measurements.
 * handlePeripherals starts the connection. didConnectAndDiscoveredDevice then saves the MAC
 * address, pairs once and sends the sync command. Each notification reaches didUpdateValue, which
 * decodes it, waits for 500 ms without new notifications and passes changed values to sendWeight.
 * Pairing state and device details live in PrefsHelper, where isPaired reads them and forget
 * clears them.
 */
package com.ixrevo.managers.ble.Devices.hesley

import android.os.Handler
import android.os.Looper

import com.ixrevo.MyApp
import com.ixrevo.configuration.Configuration
import com.ixrevo.constants.PrefsHelper
import com.ixrevo.data.BLEDeviceCustomName
import com.ixrevo.extensions.getAppTypeByFlavor
import com.ixrevo.extensions.toIso8601UTCDateStr
import com.ixrevo.managers.ble.Constants.BLEDevice
import com.ixrevo.managers.ble.Constants.enableHesleySync
import com.ixrevo.managers.ble.Devices.BaseThirdPartyManager
import com.ixrevo.managers.ble.Devices.ThirdParty
import com.ixrevo.managers.bleManager.CoreBLE.ConnectedPeripheral
import com.ixrevo.managers.bleManager.CoreBLE.EMCommand
import com.ixrevo.managers.bleManager.CoreBLE.EMMessage
import com.ixrevo.managers.bleManager.CoreBLE.GattConnectionStatus
import com.ixrevo.managers.bleManager.CoreBLE.NotificationType
import com.ixrevo.managers.bleManager.CoreBLE.ScannedPeripheral
import com.ixrevo.managers.bleManager.CoreBLE.convertTo
import com.ixrevo.network.NetworkManager
import com.ixrevo.services.model.MeasurementStatus
import com.ixrevo.services.model.MeasurementType
import com.ixrevo.services.model.MeasurementUnits
import com.ixrevo.services.model.UserMeasurement
import com.ixrevo.utils.EMEventCenter.EMEventCenter
import com.ixrevo.utils.extensions.getFormattedValue
import com.ixrevo.utils.extensions.formatted
import com.ixrevo.utils.notificationcenter.forgetWS
import com.ixrevo.utils.notificationcenter.NCUserKey
import com.ixrevo.utils.notificationcenter.NotificationCenter
import com.ixrevo.watcher.R
import ixrevo.com.comutils.extensions.isCaretakerFlavor
import ixrevo.com.comutils.extensions.getTimeZone

import java.io.IOException
import java.util.Date
import java.util.IllegalFormatFlagsException
import java.util.regex.Pattern

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Handles communication with Hesley weight scales.
 * Features:
 * - measure and send the measurement to the api
 */


class HesleyWeightManager: BaseThirdPartyManager(), ThirdParty{

    /**
     * Model and manufacturer values passed to pairDevice and saved through storeDeviceInfo.
     */
    private val modelNB = "HESLEY-KITCHEN-SCALE"
    private val manufacturerName = "GoerTek Dynaudio"
    /**
     * Custom name, set outside this class, that storeDeviceInfo records once for caretaker builds
     * and then clears.
     */
    override var customNameToDeviceToPair: String? = null
    /**
     * Main-looper handler that delays each reading; every notification empties its queue before
     * posting again, so the delayed task runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Weights already passed to sendWeight, in order; only the last entry is read, to drop a
     * repeat of the previous value.
     */
    private val weightHistory = ArrayList<Double>()
    /**
     * Kilograms in one ounce, used to convert ounce readings so every uploaded value is in KG.
     */
    private val ounceValue = 0.02835

    override fun setObservers() {
        // Unpairs when the forget notification fires, passing no completion callback.
        NotificationCenter.addObserver(MyApp.instance, NCUserKey.forgetWS, {
            forget()
        })
    }

    override fun handlePeripherals(peripherals: List<ScannedPeripheral>,
                                   isPairingFlow: Boolean, lastValueDate: Date?,
                                   completion: ((status: GattConnectionStatus) -> Unit)?) {
        // Reconnects to the MAC address saved by didConnectAndDiscoveredDevice.
        handlePeripherals(PrefsHelper.weightHesleyMacAddress,
                peripherals, isPairingFlow, completion)
    }

    override fun handlePeripherals(macAddress: String?, peripherals: List<ScannedPeripheral>,
                                   isPairingFlow: Boolean, completion: ((status: GattConnectionStatus) -> Unit)?) {
        super.handlePeripherals(macAddress, peripherals, isPairingFlow, completion)
        // Returns without calling completion when no matching peripheral is found.
        val peripheral = getPeripheral(isPairingFlow, peripherals, macAddress) ?: return
        bleManagerDelegate?.log("Connecting to ${peripheral.peripheral.address}...")
        bleManager.connectToPeripheral(peripheral, NotificationType.NOTIFICATION, null) {
            status, _ ->
            if (status != GattConnectionStatus.SUCCESS) {
                bleManagerDelegate?.log("Error when trying to connect to device: $status")
                completion?.invoke(status)
                return@connectToPeripheral
            }
        }
    }

    override fun didConnectAndDiscoveredDevice(peripheral: ConnectedPeripheral) {
        super.didConnectAndDiscoveredDevice(peripheral)
        // Saved on every connection, so later scans through the first handlePeripherals overload
        // target this device.
        PrefsHelper.weightHesleyMacAddress = peripheral.macAddress
        if (!isPaired()) {
            val macAddress = peripheral.macAddress
            // A pairing failure is reported through pairingHandler, but the steps below sit
            // outside this callback and run whatever its result.
            pairDevice(MeasurementType.WEIGHT, MyApp.instance.getString(R.string.unknown),
                    MyApp.instance.getString(R.string.unknown), modelNB,
                    manufacturerName, MyApp.instance.getString(R.string.unknown),macAddress) { status ->
                if (status != GattConnectionStatus.SUCCESS) {
                    pairingHandler?.invoke(status)
                    return@pairDevice
                }
            }
            // Must run before isHesleyWeightInfoSent is set, because storeDeviceInfo records the
            // caretaker custom name only while isPaired() is still false. The MAC address is
            // stored as the serial number.
            storeDeviceInfo("", modelNB, manufacturerName, macAddress)
            PrefsHelper.weightHesleyPairingDate = Date()
            PrefsHelper.isHesleyWeightInfoSent = true
            disconnect()
            pairingHandler?.invoke(GattConnectionStatus.SUCCESS)
        }
        // Runs on every connection, in both the pairing path and the already-paired path.
        bleManager.execute(EMCommand.enableHesleySync)
    }

    override fun didUpdateValue(message: EMMessage) {
        // Cancels the task posted for the previous notification, so only a reading followed by 500
        // ms without new notifications goes on to sendWeight.
        handler.removeCallbacksAndMessages(null)
        val content = message.content

        val charCodeID = content.getOrNull(1)
        // Frames are checked here and below: byte 1 must be 0x05, byte 6 must be 0xCA or 0xCE,
        // bytes 3–4 hold the raw value and byte 5 holds unit and sign. A 6-byte frame passes this
        // check but fails the next, because byte 6 is missing.
        if (content.size < 6 || charCodeID != '\u0005'.toByte()) return

        val measurementCode = content.getOrNull(6)
        if (measurementCode != 0xca.toByte() && measurementCode != 0xce.toByte()) return

        // The end index of copyOfRange is exclusive, so only bytes 3 and 4 form the value.
        val measuredValue = content.copyOfRange(3, 5).convertTo(Int::class.java)
        // Characters 4–6 of the bit string are bits 3, 2 and 1 of byte 5, so unit equals (byte 5
        // shr 1) and 7. For example, 0x02 gives "001", which is unit 1.
        val unitByteStr = byteToBit(content[5]).substring(4, 7)
        val unit = bitToByte(unitByteStr)

        val measuredWeight = when(unit) {
            // Ounce reading in tenths: raw 125 is 12.5 oz, which times 0.02835 gives 0.354375 kg.
            1.toByte() -> {
                // Ounces
                (when (content[5]) {
                    1.toByte() -> -(measuredValue / 10.0)
                    else -> measuredValue / 10.0
                }) * ounceValue
            }
            // Ounce reading in hundredths: raw 1250 is also 12.5 oz, or 0.354375 kg.
            2.toByte() -> {
                (when (content[5]) {
                    1.toByte() -> -(measuredValue.toDouble() / 100)
                    else -> measuredValue.toDouble() / 100
                }) * ounceValue
            }
            else -> {
                // Kilograms
                when (content[5]) {
                    // A byte 5 of exactly 1 gives unit 0 and marks a negative reading, so raw 1500
                    // becomes −1.5 kg. Any other byte 5 that also gives unit 0 yields +1.5 kg.
                    1.toByte() -> {
                        // Negative values
                        -(measuredValue.toDouble() / 1000)
                    }
                    else -> {
                        // Positive values
                        measuredValue.toDouble() / 1000
                    }
                }
            }
        }

        val date = Date()
        bleManagerDelegate?.log("Kitchen weight: $measuredWeight ${getFormattedValue(
                MeasurementUnits.KG)} at ${date.formatted()} }")

        // Compares with the last sent value exactly, as a Double, so a scale that keeps showing
        // the same weight uploads it only once.
        handler.postDelayed({
            val last = weightHistory.lastOrNull()
            if (weightHistory.lastOrNull() == null || last != measuredWeight) {
                weightHistory.add(measuredWeight)
                // The activity time stored is the notification time, not the upload time.
                PrefsHelper.hesleyWSLastActivity = date
                sendWeight(measuredWeight.toString(), date)
            }
        }, 500)
    }

    override fun isPaired(): Boolean {
        // Reads the flag that didConnectAndDiscoveredDevice sets and forget clears.
        return PrefsHelper.isHesleyWeightInfoSent
    }

    override fun storeDeviceInfo(firmwareRevision: String, modelNB: String,
                                 manufacturerName: String, serialNB: String) {
        PrefsHelper.weightHesleyModelNB = modelNB
        PrefsHelper.weightHesleyManufacturerName = manufacturerName
        PrefsHelper.weightHesleySerialNB = serialNB
        // The entry is keyed by serial number, and forget deletes it by the same key.
        if (isCaretakerFlavor() && !isPaired()) {
            customNameToDeviceToPair?.let {
                PrefsHelper.addPairedCustomDevices(BLEDeviceCustomName(it, BLEDevice.WS_HESLEY, serialNB))
                customNameToDeviceToPair = null
            }
        }
    }

    private fun sendWeight(value: String, date: Date) {
        // When a delegate is attached, the reading is not uploaded and only the session sound
        // plays.
        if (delegate != null) {
            playSessionSound()
            return
        }
        // value is the Double's string form in kilograms, for example "0.354375", and serialNo is
        // the stored MAC address.
        val measurement = UserMeasurement().apply {
            setIsThirdParty(true)
            appType = getAppTypeByFlavor()
            timeZoneOffset = getTimeZone()
            serialNo = PrefsHelper.weightHesleySerialNB
            unit1 = MeasurementUnits.KG
            value1 = value
            status = MeasurementStatus.OK
            type = MeasurementType.WEIGHT
            measuredAtUtc = date.toIso8601UTCDateStr(true)
        }
        NetworkManager.getInstance().userApiWrapper.sendThirdPartyUserMeasurement(Configuration.getInstance().userConfig.userId, measurement, object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                // Responses that are not successful are ignored, with no retry and no message.
                if (response.isSuccessful) {
                    EMEventCenter.shared.post.thirdPartySessionCreated()
                    playSessionSound()
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                // Only IOException failures are reported; any other Throwable is dropped.
                if (t is IOException)   onInternetConnectionFailure()
            }
        })
    }

    override fun forget(onUnpairCompleted: ((hasUnpaired: Boolean) -> Unit)?) {
        // Reads the stored manufacturer and serial, which must happen before they are cleared
        // below.
        unpairDevice(MeasurementType.WEIGHT,
                PrefsHelper.weightHesleyManufacturerName,
                PrefsHelper.weightHesleySerialNB) {
            isUnpaired ->
            if (isUnpaired) {
                // If no MAC address is stored, only the preferences below are cleared.
                PrefsHelper.weightHesleyMacAddress?.let {
                    bleManager.cancelAutoConnectFor(it)
                    bleManager.unpair(it)
                }
                if (isCaretakerFlavor()) {
                    // Reads the serial number before it is set to null further down.
                    PrefsHelper.deletePairedCustomDeviceBy(PrefsHelper.weightHesleySerialNB)
                }
                // Clearing every stored value makes isPaired() false, so the next connection pairs
                // again.
                PrefsHelper.isHesleyWeightInfoSent = false
                PrefsHelper.weightHesleyModelNB = null
                PrefsHelper.weightHesleyManufacturerName = null
                PrefsHelper.weightHesleyMacAddress = null
                PrefsHelper.weightHesleySerialNB = null
                PrefsHelper.weightHesleyPairingDate = null
                PrefsHelper.hesleyWSLastActivity = null
            }
            // Called with the result whether or not the backend unpair succeeded.
            onUnpairCompleted?.invoke(isUnpaired)
        }
    }


    private fun byteToBit(b: Byte): String {
        // Builds all eight bits, most significant first; for example, 0x0A gives "00001010".
        // Masking each shift with 1 keeps the sign extension of negative bytes out of the result.
        return ("" + (b.toInt() shr 7 and 0x1) +
                (b.toInt() shr 6 and 0x1) + (b.toInt() shr 5 and 0x1) +
                (b.toInt() shr 4 and 0x1) + (b.toInt() shr 3 and 0x1) +
                (b.toInt() shr 2 and 0x1) + (b.toInt() shr 1 and 0x1) +
                (b.toInt() shr 0 and 0x1))
    }


    private fun bitToByte(byteStr: String?): Byte {
        // Null gives 0. An empty string, or one with any character other than 0 or 1, throws
        // IllegalFormatFlagsException.
        if (byteStr == null) return 0
        val re: Int
        val len = byteStr.length
        if (!isBinary(byteStr)) throw IllegalFormatFlagsException("Not a binary format")
        val str = addZero2Binary(byteStr)
        // len is the length before padding, so only a full 8-bit string is read as two's
        // complement: "11111111" gives 255 − 256 = −1. Shorter strings, such as the 3-bit unit,
        // parse directly to 0–7.
        if (len == 8) {
            if (str[0] == '0') {
                re = Integer.parseInt(str, 2)
            } else {
                re = Integer.parseInt(str, 2) - 256
            }
        } else {
            re = Integer.parseInt(str, 2)
        }
        return re.toByte()
    }

    private fun addZero2Binary(str: String): String {
        val strBuff = StringBuffer()
        val len: Int
        // Lengths 0–3 are padded to 4 digits and lengths 5–7 to 8; for example, "101" becomes
        // "0101". Length 4, and length 8 or more, are returned unchanged.
        if (str.isEmpty() || str.length < 4) {
            len = 4 - str.length
            for (i in 0 until len) {
                strBuff.append("0")
            }
            strBuff.append(str)
            return strBuff.toString()
        }
        if (str.length in 5 until 8) {
            len = 8 - str.length
            for (i in 0 until len) {
                strBuff.append("0")
            }
            strBuff.append(str)
            return strBuff.toString()
        }
        return str
    }

    private fun isBinary(binary: String): Boolean {
        // Requires at least one character, and every character must be 0 or 1.
        val p = Pattern.compile("^[0-1]+$")
        val m = p.matcher(binary)
        return m.matches()
    }
}
