/*
 * Drives the third-party device screens with the app signed in as a family user and no device
 * paired: the paired list and its add dialog, the device type list, the pending measurement list,
 * the device info screen and manual glucose entry. Screens are built with Robolectric, and small
 * helpers lay out a RecyclerView and search view trees depth-first, since rows and dialog fields
 * are found by type or text rather than by id. Paired devices and device details are seeded
 * straight into PrefsHelper or the local database, and uploads are checked against what the test
 * backend recorded.
 */
package com.ixrevo.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrevo.configuration.Configuration
import com.ixrevo.constants.PrefsHelper
import com.ixrevo.data.BLEDeviceCustomName
import com.ixrevo.data.ThirdPartyMeasurement
import com.ixrevo.managers.LocalDbManager
import com.ixrevo.managers.ble.Constants.BLEDevice
import com.ixrevo.services.model.MeasurementType
import com.ixrevo.services.model.MeasurementUnits
import com.ixrevo.testing.AppTestSupport
import com.ixrevo.testing.Sessions
import com.ixrevo.utils.EMEventCenter.EMEventCenter
import com.ixrevo.watcher.R
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.util.Date

/** The third-party device and measurement screens. */
@RunWith(RobolectricTestRunner::class)
class ThirdPartyScreensTest {
    private lateinit var backend: BackendStandIn

    /**
     * Sessions.family returns the backend it signed in against, which is kept for the
     * recorded-request checks.
     */
    @Before fun signIn() { backend = Sessions.family(AppTestSupport.startBackend()); Sessions.noDevicePaired() }

    /**
     * Dropping the database instance keeps measurements inserted in one test out of the next.
     */
    @After fun stop() { backend.close(); com.ixrevo.data.AppDatabase.destroyInstance() }

    /**
     * The condition never holds, so this always waits the whole 200 ms and discards the false
     * result; it serves as a fixed pause for posted work.
     */
    private fun idle() = AppTestSupport.waitUntil({ false }, 200)

    /**
     * measure(0, 0) passes UNSPECIFIED specs, then a 1000 × 3000 layout makes the RecyclerView
     * bind and attach rows; only attached children are returned, so rows beyond that height would
     * be missing.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given text; null if no
     * view matches.
     */
    private fun findText(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * Climbs from a view to the nearest ancestor with a click listener, since a label may sit
     * inside the clickable item; if none has one it returns the topmost View reached.
     */
    private fun clickable(v: View): View { var x = v; while (!x.hasOnClickListeners() && x.parent is View) x = x.parent as View; return x }

    @Test
    fun pairedDevicesAreListedAndOneIsAddedWithACustomId() {
        // A custom name entry holds the name, the device kind and the serial.
        PrefsHelper.addPairedCustomDevices(BLEDeviceCustomName("Hall scale", BLEDevice.WS_INDIE, "WS-7"))
        val screen = Robolectric.buildActivity(PairedThirdPartyListActivity::class.java).setup().get()
        val row = rows(screen.findViewById(R.id.recycler_view)).single()
        assertEquals("Hall scale", row.findViewById<TextView>(R.id.name_txt).text.toString())
        assertEquals("Weight scale (Indie)", row.findViewById<TextView>(R.id.detail_txt).text.toString())

        screen.findViewById<View>(R.id.add_third_party).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        // OK stays disabled until a name is typed into the dialog.
        assertTrue(!ok.isEnabled)
        findEdit(dialog.window!!.decorView)!!.setText("Bedroom BP")
        ok.performClick()
        idle()
        val toList = shadowOf(screen).nextStartedActivity
        assertEquals(ThirdPartyListActivity::class.java.name, toList.component!!.className)

        val types = Robolectric.buildActivity(ThirdPartyListActivity::class.java, toList).setup().get()
        val typeRows = rows(types.findViewById(R.id.recycler_view))
        // The first row of the type list is a text header mentioning the already-paired kinds
        // rather than a device type.
        assertTrue((typeRows[0] as TextView).text.contains(types.getString(R.string.already_paired)))
        typeRows[1].performClick() // blood pressure: one brand, straight to pairing
        val pairing = shadowOf(types).nextStartedActivity
        assertEquals(ThirdPartyPairingActivity::class.java.name, pairing.component!!.className)
        // The extra keys are not named here, so any string extra holding the custom name, and any
        // holding the kind name BP, passes.
        assertTrue(pairing.extras!!.keySet().any { pairing.getStringExtra(it)?.contains("Bedroom BP") == true })
        assertTrue(pairing.extras!!.keySet().any { pairing.getStringExtra(it)?.contains("BP") == true })
    }

    /** A custom name may hold "@", and forgetting one serial keeps a device whose serial starts the same. */
    @Test
    fun aNameWithAnAtSignIsListedAndForgettingASerialKeepsTheOthers() {
        PrefsHelper.addPairedCustomDevices(BLEDeviceCustomName("Mum@home", BLEDevice.WS_INDIE, "WS-77"))
        PrefsHelper.addPairedCustomDevices(BLEDeviceCustomName("Bedroom BP", BLEDevice.BP, "WS-7"))
        // Removing by "WS-7" must drop only the exact serial; the "WS-77" device survives, so a
        // prefix match would fail the single-row check.
        PrefsHelper.deletePairedCustomDeviceBy("WS-7")
        val screen = Robolectric.buildActivity(PairedThirdPartyListActivity::class.java).setup().get()
        val row = rows(screen.findViewById(R.id.recycler_view)).single()
        assertEquals("Mum@home", row.findViewById<TextView>(R.id.name_txt).text.toString())
    }

    private fun findEdit(root: View): EditText? {
        if (root is EditText) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findEdit(root.getChildAt(i))?.let { return it }
        return null
    }

    /** A closed list screen's view model no longer hears measurement events. */
    @Test
    fun pendingMeasurementsAreListedAndDeleted() {
        // One pending weight measurement of 72.4 kg for serial WS-7.
        LocalDbManager.getInstance().insertAll(ThirdPartyMeasurement("72.4", MeasurementUnits.KG, null, null,
            MeasurementType.WEIGHT, Date(), "WS-7", false))
        // This screen is destroyed before the event is posted; alertMsg still being null
        // afterwards shows its view model did not react.
        val closed = Robolectric.buildActivity(ThirdPartyMeasurementsListActivity::class.java).setup()
        closed.pause().stop().destroy()
        EMEventCenter.shared.post.thirdPartyMeasurementDidAddOrRemove(true)
        idle()
        assertNull(closed.get().viewModel.alertMsg.value)
        val screen = Robolectric.buildActivity(ThirdPartyMeasurementsListActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(AppTestSupport.waitUntil({ rows(list).size == 1 }, 5000))
        assertTrue(rows(list)[0].findViewById<TextView>(R.id.name_txt).text.contains("72.4"))
        // Tapping the row opens a dialog whose neutral button deletes the measurement from both
        // the database and the list.
        rows(list)[0].performClick()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        assertTrue(AppTestSupport.waitUntil({ LocalDbManager.getInstance().getAllThirdPartyMeasurements().isEmpty() }, 5000))
        assertTrue(AppTestSupport.waitUntil({ rows(list).isEmpty() }, 5000))
    }

    @Test
    fun deviceInfoShowsTheStoredDeviceAndForgetsIt() {
        PrefsHelper.bpMacAddress = "00:11:22:33:44:55"
        PrefsHelper.bpSerialNB = "BP-0001"
        PrefsHelper.bpManufacturerName = "A&D Medical"
        PrefsHelper.bpModelNB = "UA-651BLE"
        PrefsHelper.bpFirmwareVersion = "1.2"
        PrefsHelper.isBPInfoSent = true
        PrefsHelper.addPairedCustomDevices(BLEDeviceCustomName("Bedroom BP", BLEDevice.BP, "BP-0001"))
        val list = Robolectric.buildActivity(PairedThirdPartyListActivity::class.java).setup().get()
        rows(list.findViewById(R.id.recycler_view)).single().performClick()
        val open = shadowOf(list).nextStartedActivity
        assertEquals(DeviceInfoActivity::class.java.name, open.component!!.className)

        val info = Robolectric.buildActivity(DeviceInfoActivity::class.java, open).setup().get()
        assertEquals("Blood pressure", info.findViewById<TextView>(R.id.device_name).text.toString())
        assertEquals("A&D Medical", info.findViewById<TextView>(R.id.device_manufacture).text.toString())
        // The view with id device_connection_status shows the stored model number.
        assertEquals("UA-651BLE", info.findViewById<TextView>(R.id.device_connection_status).text.toString())
        // Unpair clears the BP address, serial, info-sent flag and the custom name entry, then
        // closes the screen.
        info.findViewById<View>(R.id.device_info_upair).performClick()
        idle()
        assertTrue(info.isFinishing)
        assertNull(PrefsHelper.bpMacAddress)
        assertNull(PrefsHelper.bpSerialNB)
        assertTrue(!PrefsHelper.isBPInfoSent)
        assertTrue(PrefsHelper.getPairedCustomBLEDevices().isEmpty())
    }

    /** Types a glucose value on the type list's manual entry; returns the list screen. */
    private fun typeGlucose(value: String): ThirdPartyListActivity {
        // TPC is given as a quoted JSON string.
        val intent = android.content.Intent(com.ixrevo.MyApp.instance,
            ThirdPartyListActivity::class.java).putExtra("TPC", "\"Kitchen\"")
        val types = Robolectric.buildActivity(ThirdPartyListActivity::class.java, intent).setup().get()
        // Row 3 is glucose; with two brands it shows a SheetMenu instead of starting pairing, and
        // its manual option opens a value dialog.
        rows(types.findViewById(R.id.recycler_view))[3].performClick() // glucose: two brands, a sheet
        idle()
        val sheet = types.supportFragmentManager.fragments.filterIsInstance<SheetMenu>().single()
        // The option's text view may not carry the listener itself, so the click goes to its
        // nearest clickable ancestor.
        clickable(findText(sheet.requireView(), types.getString(R.string.manually))!!).performClick()
        idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        findEdit(dialog.window!!.decorView)!!.setText(value)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        return types
    }

    @Test
    fun aGlucoseValueTypedInIsSent() {
        val types = typeGlucose("104")
        assertTrue(AppTestSupport.waitUntil({ backend.recorded("measurements").contains("\"value1\":\"104\"") }, 10000))
        val sent = backend.recorded("measurements")
        // The upload must name patient 1001, the GLUCOMETER type and manual_device as its source.
        assertTrue(sent, sent.contains("\"patientId\":1001") && sent.contains("GLUCOMETER") && sent.contains("manual_device"))
        assertTrue(AppTestSupport.waitUntil({ types.isFinishing }, 5000))
    }

    /** The server refuses the upload (no access to that user): the screen still closes. */
    @Test
    fun aGlucoseValueTheServerRefusesStillClosesTheScreen() {
        // Switching the stored user to 2003 makes the upload target that user.
        Configuration.getInstance().userConfig.storeUserId(2003)
        val types = typeGlucose("98")
        assertTrue(AppTestSupport.waitUntil({ types.isFinishing }, 10000))
        // The screen closing does not depend on the upload succeeding; the refused value never
        // appears among the recorded measurements.
        assertTrue(!backend.recorded("measurements").contains("\"value1\":\"98\""))
    }
}
