/*
 * Extends the parent's handling with a richer sip packet, which carries gyro integrals and, in
 * longer packets, model thresholds. It also adds two storage flags to the band flag word. The flag
 * encoder adds 0x040 and 0x080 on top of the parent's value. Both decoders strip these two bits
 * first and pass the rest to the parent, which strips its own.
 */
package com.ixrevo.bandversion

import android.bluetooth.BluetoothGattCharacteristic
import com.ixrevo.data.BandConfigData
import com.ixrevo.data.BandDataManager
import timber.log.Timber

open class BandVersion23 : BandVersion21() {
    /**
     * Needs at least 14 bytes: band time as uint32 at offset 2, signed 16-bit gyro integrals at 6,
     * 8 and 10, and an unsigned 16-bit delta at 12, all converted to Double.
     */
    override fun handleBLESip(characteristic: BluetoothGattCharacteristic) {
        val data = characteristic.value.size
        val data2 = characteristic.value
        Timber.i("BandVersion23 handleBLESip byte length:" + data + "  " +data2.joinToString())

        val fixedTime = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 2)!!
        val fixedTime2 = readBandValueAsLong(fixedTime)
        val gyroRtPkIntegralX = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, 6)!!.toDouble()
        val gyroLtPkIntegralX = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, 8)!!.toDouble()
        val gyroStaticIntegralX = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, 10)!!.toDouble()
        val gyroStaticDeltaT = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 12)!!.toDouble()

        val data3 = characteristic.value
        Timber.i("BandVersion23 handleBLESip timeStamp:$fixedTime2 gyroRtPkIntegralX:$gyroRtPkIntegralX gyroLtPkIntegralX:$gyroLtPkIntegralX gyroStaticIntegralX:$gyroStaticIntegralX gyroStaticDeltaT:$gyroStaticDeltaT "+ data3.joinToString())

        var sipModel: Int? = null
        var resultTh: Double? = null
        var modelLooseTh: Double? = null

        // Packets longer than 14 bytes also carry the sip model at 14 and signed thresholds at 16
        // and 18, so they need 20 bytes. A 14-byte packet leaves all three null when they are
        // passed to addSip.
        if (characteristic.value.size > 14) {
            sipModel = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 14)
            resultTh = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, 16)!!.toDouble()
            modelLooseTh = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, 18)!!.toDouble()
        }

        Timber.i("BandVersion23 handleBLESip sipModel:$sipModel resultTh:$resultTh modelLooseTh:$modelLooseTh")
        BandDataManager.getInstance()
            .addSip(calculateEventTime(fixedTime2),
            System.currentTimeMillis(), gyroRtPkIntegralX,
            gyroLtPkIntegralX,
            gyroStaticIntegralX,
            gyroStaticDeltaT,
            sipModel, resultTh, modelLooseTh)
    }

    /**
     * Adds 0x040 when fall storage is off but 0x080 when sip storage is on, so the two bits have
     * opposite senses; with both off, only 0x040 is added.
     */
    override fun handleBandFlags(
        isEmergencyOn: Boolean,
        isFallingOn: Boolean,
        isSilentFallingOn: Boolean,
        isProbablyFalling: Boolean,
        isSipEnabled: Boolean,
        isSipIndicationEnabled: Boolean,
        isSipStorageEnabled: Boolean,
        isFallStorageEnabled: Boolean
    ): Int {
        var val1 = super.handleBandFlags(isEmergencyOn, isFallingOn, isSilentFallingOn, isProbablyFalling, isSipEnabled, isSipIndicationEnabled, isSipStorageEnabled, isFallStorageEnabled)

        if (!isFallStorageEnabled) {
            val1 += 0x040
        }

        if (isSipStorageEnabled) {
            val1 += 0x080
        }

        return val1
    }

    /**
     * Strips 0x080 and then 0x040 before the parent sees the value. For example, 0x0A0 reads as
     * sip storage enabled and fall storage enabled, and 0x020 goes on to the parent.
     */
    override fun handleBandFlags(value: Int, sb: StringBuilder, oneLine: Boolean) {
        var value2: Int
        value2 = value
        sb.append(if (oneLine) " " else "\n\n")
                .append("Sip storage enabled = ").append(value2 - 0x080 >= 0)
        if (value2 - 0x080 >= 0) {
            value2 -= 0x080
        }

        sb.append(if (oneLine) " " else "\n\n")
                .append("fall storage enabled = ").append(value2 - 0x040 < 0)
        if (value2 - 0x040 >= 0) {
            value2 -= 0x040
        }

        super.handleBandFlags(value2, sb, oneLine)
    }

    /**
     * Decodes the same way as the text variant, but each flag becomes a BandConfigData entry
     * appended to configs before the parent adds its own entries.
     */
    override fun handleBandFlags(value: Int, configs: java.util.ArrayList<BandConfigData>) {
        Timber.i("BandVersion23 handleBandFlags")
        var value2 = value
        configs.add(BandConfigData("Sip storage enabled ", (value2 - 0x080 >= 0).toString()))
        if (value2 - 0x080 >= 0) {
            value2 -= 0x080
        }

        configs.add(BandConfigData("Fall storage enabled ", (value2 - 0x040 < 0).toString()))
        if (value2 - 0x040 >= 0) {
            value2 -= 0x040
        }
        super.handleBandFlags(value2, configs)
    }
}
