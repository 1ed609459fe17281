package com.ixrevo.ui

import android.bluetooth.BluetoothGattServer
import com.ixrevo.MyApp
import com.ixrevo.constants.PrefsHelper
import com.ixrevo.data.BLEDeviceCustomName
import com.ixrevo.managers.ble.Constants.BLEDevice
import com.ixrevo.managers.ble.Devices.roche.AccuchekGuideGlucometerManager
import com.ixrevo.services.ThirdPartyService
import com.ixrevo.testing.AppTestSupport
import com.ixrevo.testing.AppTestSupport.runUntil
import com.ixrevo.testing.Sessions
import com.ixrevo.utils.DependencyFactory
import com.ixrevo.watcher.R
import devices.BleDeviceStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.TimeUnit

/** Each device kind the type list offers, paired through the pairing screen and a device stand-in. */
@RunWith(RobolectricTestRunner::class)
class ThirdPartyPairingTest {

    @Before
    fun bluetoothOn() {
        Sessions.bluetoothOnNoDevicePaired()
    }

    private fun device(address: String, name: String, kind: BLEDevice, serial: String) =
        BleDeviceStandIn(MyApp.instance, address, name, UUID.fromString(kind.value))
            .deviceInformation("Maker of $name", "M-$name", serial, "1.2", "2.0", "3.1")
            .also { it.bonded() }

    private var screen: ActivityController<ThirdPartyPairingActivity>? = null

    /** The stop, if the link ended on a blank identifier of EMKeys.kt (thrown back to the device's side). */
    private var stop: Throwable? = null

    /**
     * What the type list does for one kind: opens the pairing screen with the custom name; then
     * Continue, the device advertises, the app connects and the device accepts.
     */
    private fun pair(device: BleDeviceStandIn, kind: BLEDevice, customName: String): ThirdPartyPairingActivity {
        screen?.pause()?.stop()?.destroy()
        val from = Robolectric.buildActivity(PairedThirdPartyListActivity::class.java).setup().get()
        ThirdPartyPairingActivity.open(from, kind, customName)
        val controller = Robolectric.buildActivity(ThirdPartyPairingActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        screen = controller
        val pairing = controller.get()
        pairing.findViewById<android.view.View>(R.id.continue_btn).performClick()
        assertTrue("$kind: the app scans", runUntil(5000) { device.advertise() > 0 })
        assertTrue("$kind: the app connects", runUntil(5000) { device.gatt() != null })
        stop = try {
            assertTrue(device.acceptConnection()); null
        } catch (blank: IllegalArgumentException) {
            blank
        }
        return pairing
    }

    private fun ThirdPartyPairingActivity.shows(step: Class<*>) =
        supportFragmentManager.fragments.any { step.isInstance(it) }

    private fun named(name: String): BLEDeviceCustomName? = PrefsHelper.getPairedCustomBLEDevices().firstOrNull { it.name == name }

    private fun trace(t: Throwable?) = t?.stackTraceToString() ?: "no stop"

    @Test
    fun eachKindOfTheTypeListIsPaired() {
        val complete = listOf(
            listOf(BLEDevice.BP, "A0:11:22:33:44:01", "A&D_UA-651", "5140012345", "Bedroom BP"),
            listOf(BLEDevice.WS, "A0:11:22:33:44:02", "A&D_UC-352", "5150054321", "Hall scale"),
            listOf(BLEDevice.WS_INDIE, "A0:11:22:33:44:03", "IWS-1", "IWS0077", "Bath scale"),
            listOf(BLEDevice.INDIE_PULSE_OXIMETER, "A0:11:22:33:44:04", "MD300", "IHP0042", "Finger clip"),
            listOf(BLEDevice.AND_PULSE_OXIMETER, "A0:11:22:33:44:05", "A&D_TM-1250", "A1", "Night oximeter"))
        for (k in complete) {
            val kind = k[0] as BLEDevice
            val device = device(k[1] as String, k[2] as String, kind, k[3] as String)
            val pairing = pair(device, kind, k[4] as String)
            assertNull("$kind ${trace(stop)}", stop)
            assertTrue("$kind: success step", runUntil(3000) { pairing.shows(ThirdPartyPairingSuccessFragment::class.java) })
            val paired = named(k[4] as String)
            assertNotNull("$kind: custom name stored", paired)
            assertEquals(kind, paired!!.device)
            // the A&D oximeter keeps a serial that does not start with IHP as the hex of its bytes
            assertEquals("$kind", if (kind == BLEDevice.AND_PULSE_OXIMETER) "[41, 31]" else k[3], paired.serialNB)
            // the link is closed after pairing; the background service starts 3 s after the success step
            assertFalse("$kind: link closed", shadowOf(device.gatt()).isConnected)
            ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS)
            val started = generateSequence { shadowOf(MyApp.instance).nextStartedService }.toList()
            assertTrue("$kind: background service", started.any { it.component?.className == ThirdPartyService::class.java.name })
        }
        assertEquals(listOf("A0:11:22:33:44:01", "A0:11:22:33:44:02", "A0:11:22:33:44:03", "A0:11:22:33:44:04", "A0:11:22:33:44:05"),
            listOf(PrefsHelper.bpMacAddress, PrefsHelper.wsMacAddress, PrefsHelper.wsIndieMacAddress,
                PrefsHelper.indiePulseOximeterMacAddress, PrefsHelper.andPulseOximeterMacAddress))
        assertTrue(PrefsHelper.isBPInfoSent && PrefsHelper.isWSInfoSent && PrefsHelper.isWSIndieInfoSent
            && PrefsHelper.isIndiePulseOximeterInfoSent && PrefsHelper.isAndPulseOximeterInfoSent)
        assertEquals("M-A&D_UA-651", PrefsHelper.bpModelNB)

        // Accu-Chek Guide ("meter+…"): the app opens its Current Time Service server, pairs, and
        // the meter reads the phone's time from that server while linked
        val accuChek = device("A0:11:22:33:44:06", "meter+06543210", BLEDevice.ACCUCHEK_GUIDE_GLUCOMETER, "06543210")
        val pairing = pair(accuChek, BLEDevice.ACCUCHEK_GUIDE_GLUCOMETER, "Kitchen meter")
        assertTrue(runUntil(3000) { pairing.shows(ThirdPartyPairingSuccessFragment::class.java) })
        assertEquals("06543210", named("Kitchen meter")?.serialNB)
        assertEquals("A0:11:22:33:44:06", PrefsHelper.glucometerAccuchekGuideMacAddress)
        // the values read during the link, handed to the manager, meet the blank GLUCOSE_RECORDS_CHARACTERISTIC
        assertTrue(trace(stop), trace(stop).contains("AccuchekGuideGlucometerManager.didUpdateValue"))
        val server = timeServer()
        assertNotNull("time server open while linked", server)
        val now = accuChek.readFromPhone(server!!, BleDeviceStandIn.sig(0x1805), BleDeviceStandIn.sig(0x2A2B))
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), (now[0].toInt() and 0xFF) or ((now[1].toInt() and 0xFF) shl 8))
        assertNotNull(server.getService(BleDeviceStandIn.sig(0x1805)).getCharacteristic(BleDeviceStandIn.sig(0x2A0F)))
        // 1.5 s after pairing the app drops the link and closes the server
        assertTrue(AppTestSupport.waitUntil({ timeServer() == null }, 5000))

        // Oh'Care Lite glucometer: setting its clock writes to the blank indieGlucometerWrite; pairing stops there
        val ohCare = device("A0:11:22:33:44:07", "OhCare", BLEDevice.INDIE_GLUCOMETER, "unused")
        val stopped = pair(ohCare, BLEDevice.INDIE_GLUCOMETER, "Spare meter")
        assertTrue(trace(stop), trace(stop).contains("EMBLEManager.write") && trace(stop).contains("IndieGlucometerManager"))
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        assertTrue(stopped.shows(ThirdPartyPairingDiscoveringFragment::class.java))
        assertFalse(PrefsHelper.glucometerIndieInfoSent)
        assertNull(named("Spare meter"))
    }

    @Test
    fun aMonitorThatDropsTheLinkMidReadingIsNotPairedAndTheScreenOffersARetry() {
        // it answers its maker's name, then never its model number, and goes out of range
        val monitor = BleDeviceStandIn(MyApp.instance, "A0:11:22:33:44:09", "A&D_UA-651", UUID.fromString(BLEDevice.BP.value))
            .characteristic(BleDeviceStandIn.DEVICE_INFO, BleDeviceStandIn.sig(0x2A29), "A&D Medical".toByteArray(), false)
            .characteristic(BleDeviceStandIn.DEVICE_INFO, BleDeviceStandIn.sig(0x2A24), null, false)
            .also { it.bonded() }
        val pairing = pair(monitor, BLEDevice.BP, "Bedroom BP")
        // the answer is handed to the manager too, which compares it with the blank bloodPressureMeasurement
        assertTrue(trace(stop), trace(stop).contains("BloodPressureManager.didUpdateValue"))
        monitor.dropLink()
        assertTrue(runUntil(1000) { pairing.shows(ThirdPartyPairingIntroFragment::class.java) })
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing && dialog.findViewById<android.widget.TextView>(android.R.id.message)!!
            .text.startsWith("An error occurred. Retry pairing"))
        assertFalse(PrefsHelper.isBPInfoSent)
        assertNull(named("Bedroom BP"))
        assertNull(PrefsHelper.bpSerialNB)
    }

    /** The app's Current Time Service server, as the Accu-Chek manager holds it (null when closed). */
    private fun timeServer(): BluetoothGattServer? {
        val manager = DependencyFactory.container.resolve(AccuchekGuideGlucometerManager::class.java)
        val cts = manager.javaClass.getDeclaredField("currentTimeService").apply { isAccessible = true }.get(manager)
        return cts.javaClass.getDeclaredField("sGattServer").apply { isAccessible = true }.get(cts) as BluetoothGattServer?
    }
}
