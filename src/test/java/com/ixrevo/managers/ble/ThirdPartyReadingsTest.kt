package com.ixrevo.managers.ble

import com.google.gson.JsonParser
import com.ixrevo.MyApp
import com.ixrevo.constants.PrefsHelper
import com.ixrevo.data.AppDatabase
import com.ixrevo.managers.LocalDbManager
import com.ixrevo.managers.ble.Constants.BLEDevice
import com.ixrevo.managers.bleManager.CoreBLE.GattConnectionStatus
import com.ixrevo.services.model.MeasurementType
import com.ixrevo.services.model.MeasurementUnits
import com.ixrevo.testing.AppTestSupport
import com.ixrevo.testing.AppTestSupport.runUntil
import com.ixrevo.testing.Sessions
import com.ixrevo.ui.PairedThirdPartyListActivity
import com.ixrevo.utils.DependencyFactory
import devices.BleDeviceStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * The readings of the two device kinds whose parsers need no identifier left blank in EMKeys.kt,
 * driven through BLEManager with the bytes a device stand-in notifies. (Every other manager first
 * compares the incoming characteristic with a blank one.)
 */
@RunWith(RobolectricTestRunner::class)
class ThirdPartyReadingsTest {

    @Before
    fun bluetoothOn() {
        Sessions.bluetoothOnNoDevicePaired()
    }

    @After
    fun closeDb() = AppDatabase.destroyInstance()

    private val ble get() = DependencyFactory.container.resolve(BLEManager::class.java)

    /** Any notifying characteristic of the device's service: these parsers look at the bytes only. */
    private val anyCharacteristic = UUID.nameUUIDFromBytes("notifying characteristic".toByteArray())

    /** Runs one step of the device's side; the app may end it on a blank write identifier. */
    private fun tolerating(step: () -> Unit) = try { step() } catch (blank: IllegalArgumentException) { }

    private fun record(at: Calendar, mgPerDl: Int) = byteArrayOf(0, 0, 0, 0x02, 0, 1,
        (at[Calendar.YEAR] - 2000).toByte(), (at[Calendar.MONTH] + 1).toByte(), at[Calendar.DAY_OF_MONTH].toByte(),
        at[Calendar.HOUR_OF_DAY].toByte(), at[Calendar.MINUTE].toByte(), at[Calendar.SECOND].toByte(), 0,
        (mgPerDl shr 8).toByte(), mgPerDl.toByte(), 36, 0)

    @Test
    fun ohCareGlucometerPacketsPairItAndItsNewRecordsAreKeptInMgPerDl() {
        Robolectric.buildActivity(PairedThirdPartyListActivity::class.java).setup()
        val service = UUID.fromString(BLEDevice.INDIE_GLUCOMETER.value)
        val meter = BleDeviceStandIn(MyApp.instance, "A0:11:22:33:44:0A", "OhCare", service)
            .characteristic(service, anyCharacteristic, byteArrayOf(), true)
        var pairing: GattConnectionStatus? = null
        ble.customNameToDeviceToPair = "Spare meter"
        ble.scanAndConnect(true, BLEDevice.INDIE_GLUCOMETER, null) { pairing = it }
        assertTrue(runUntil(5000) { meter.advertise() > 0 })
        assertTrue(runUntil(5000) { meter.gatt() != null })
        tolerating { meter.acceptConnection() } // its clock: the blank indieGlucometerWrite

        // device-ID packet: command 0x0C at byte 3, the serial up to the last byte
        val first = meter.gatt()
        meter.notify(service, anyCharacteristic, byteArrayOf(0, 0, 0, 0x0C) + "OC-7731".toByteArray() + 0)
        assertEquals(GattConnectionStatus.SUCCESS, pairing)
        assertEquals("OC-7731", PrefsHelper.glucometerIndieSerialNB)
        assertEquals("OC-7731", PrefsHelper.getPairedCustomBLEDevices().single { it.name == "Spare meter" }.serialNB)
        assertTrue(PrefsHelper.glucometerIndieInfoSent)

        // the app closed the link; auto-connect brings the paired meter back
        assertTrue(runUntil(5000) { meter.gatt() !== first })
        tolerating { meter.acceptConnection() }
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1); set(Calendar.MILLISECOND, 0) }
        val beforePairing = GregorianCalendar(2020, Calendar.MARCH, 4, 5, 6, 7)
        tolerating { meter.notify(service, anyCharacteristic, byteArrayOf(0, 0, 0, 0x01, 0, 2)) } // two records
        tolerating { meter.notify(service, anyCharacteristic, record(beforePairing, 250)) }
        tolerating { meter.notify(service, anyCharacteristic, record(tomorrow, 104)) }
        assertTrue(AppTestSupport.waitUntil({ LocalDbManager.getInstance().getAllThirdPartyMeasurements().isNotEmpty() }, 5000))
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        // the record older than the pairing is dropped; the other is kept for linking, in mg/dL
        val kept = LocalDbManager.getInstance().getAllThirdPartyMeasurements().single()
        assertEquals("104", kept.value)
        assertEquals(MeasurementUnits.MG_DL, kept.unit)
        assertEquals(MeasurementType.GLUCOMETER, kept.deviceType)
        assertEquals("OC-7731", kept.serialNB)
        assertEquals(tomorrow.time, kept.measuredAt)
    }

    @Test
    fun kitchenScaleFramesAreSentInKilogramsOnceEachEvenWhenTheLinkDrops() {
        val backend = AppTestSupport.startBackend()
        try {
            Sessions.family(backend)
            val service = UUID.fromString(BLEDevice.WS_HESLEY.value)
            val scale = BleDeviceStandIn(MyApp.instance, "A0:11:22:33:44:0B", "Hesley", service)
                .characteristic(service, anyCharacteristic, byteArrayOf(), true)
            PrefsHelper.weightHesleyMacAddress = "A0:11:22:33:44:0B"
            PrefsHelper.weightHesleySerialNB = "HS-0001"
            PrefsHelper.isHesleyWeightInfoSent = true
            PrefsHelper.isHesleyWeightPlaying = true
            ble.startAutoConnect()
            assertTrue(runUntil(5000) { scale.gatt() != null })
            tolerating { scale.acceptConnection() } // enabling its sync: the blank hesleyWrite

            // byte 1 = 5, value in bytes 3-4, unit in bits 3-1 of byte 5 (bit 0: negative grams), byte 6 = 0xCA
            fun frame(raw: Int, byte5: Int, code: Int = 0xCA) =
                byteArrayOf(0, 5, 0, (raw shr 8).toByte(), raw.toByte(), byte5.toByte(), code.toByte())
            for (f in listOf(frame(1500, 0), frame(1500, 0), frame(125, 0x02), frame(1000, 0x04), frame(200, 0x01),
                frame(900, 0, code = 0x00))) {
                scale.notify(service, anyCharacteristic, f)
                ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
            }
            // a weight shown just before the scale goes out of range is still sent
            scale.notify(service, anyCharacteristic, frame(2500, 0))
            scale.dropLink()
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
            assertTrue(AppTestSupport.waitUntil({ JsonParser.parseString(backend.recorded("measurements")).asJsonArray.size() >= 5 }, 10000))
            AppTestSupport.waitUntil({ false }, 300)
            val sent = JsonParser.parseString(backend.recorded("measurements")).asJsonArray.map { it.asJsonObject }
                .sortedBy { it["measuredAtUtc"].asLong } // the queue may send them in another order
            // grams, tenths of an ounce, hundredths of an ounce, negative grams, the last one; the
            // repeated weight and the frame of another kind are not sent
            val kg = sent.map { it["value1"].asString.toDouble() }
            val expected = listOf(1.5, 12.5 * 0.02835, 10.0 * 0.02835, -0.2, 2.5)
            assertEquals(sent.toString(), expected.size, kg.size)
            expected.zip(kg).forEach { (e, v) -> assertEquals(sent.toString(), e, v, 1e-9) }
            assertTrue(sent.all { it["unit1"].asString == "KG" && it["serialNo"].asString == "HS-0001"
                && it["patientId"].asLong == 1001L && it["type"].asString == "WEIGHT" })
        } finally {
            backend.close()
        }
    }
}
