package com.ixrevo.ui

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.pm.PackageManager
import android.view.ViewGroup
import com.ixrevo.configuration.Configuration
import com.ixrevo.constants.extensions.putObject
import com.ixrevo.data.BandWifiProfile
import com.ixrevo.data.BloodPressureMeasurement
import com.ixrevo.services.model.BloodPressureUnits
import com.ixrevo.managers.UserTypeFactory
import com.ixrevo.managers.ble.Constants.BLEDevice
import com.ixrevo.testing.AppTestSupport
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ActivitiesCreateTest {
    /**
     * A field initializer, so each new instance of the test class that JUnit creates starts its
     * own backend, which stop() releases.
     */
    private val backend = AppTestSupport.startBackend()

    @After
    fun stop() {
        backend.stop()
        // Both the stored user type and the factory instance are reset, so a later test does not
        // inherit the family-user setup made here.
        Configuration.getInstance().userConfig.userType = ""
        UserTypeFactory.clearInstance()
    }

    /** Each activity of the manifest is created, started and resumed with its layout on screen. */
    @Test
    fun everyManifestActivityIsCreatedWithItsLayout() {
        val app = RuntimeEnvironment.getApplication()
        AppTestSupport.useBackend(app, backend)
        AppTestSupport.initWorkManager(app)
        // The screens behind sign-in call the API of the user type that registration stores
        Configuration.getInstance().userConfig.userType = UserTypeFactory.USER_TYPE_FAMILY
        // Clearing after the type is set makes the factory build its next instance from the family
        // type.
        UserTypeFactory.clearInstance()
        // What the app's openers put in each intent (the same keys and JSON values)
        val extras: Map<String, Intent.() -> Unit> = mapOf(
            ThirdPartyPairingActivity::class.java.name to { putObject("BDV", BLEDevice.BP) },
            ThirdPartyListActivity::class.java.name to { putObject("TPC", "Scale") },
            PickPatientActivity::class.java.name to {
                putObject("PPD", BloodPressureMeasurement("120", "80", "60",
                    BloodPressureUnits.values()[0], Date(), "SN1", false))
            },
            WifiProfilesListActivity::class.java.name to {
                putObject("WPLM", WifiProfilesListActivity.ActivityMode.NORMAL)
            },
            WifiProfileInfoActivity::class.java.name to {
                putObject("WPP", BandWifiProfile(name = "Home", isManualCreation = true))
                putObject("WPM", com.ixrevo.cases.viewModels.WifiProfileInfoViewModel.ActivityMode.NORMAL)
            },
            BandWifiMainActivity::class.java.name to {
                putObject("BWMPF", BandWifiMainActivity.Flow.PROFILE_CREATION)
                putObject("BWMPN", "Home")
            },
            StatisicsWebViewActivity::class.java.name to {
                putExtra(StatisicsWebViewActivity.STATISTICS_TYPE, StatisicsWebViewActivity.STATISTICS_TYPE_STEPS)
                putExtra(StatisicsWebViewActivity.USER_ID, 1L)
            },
            "com.ixrevo.widget.PatientWidgetConfigureActivity" to {
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)
            },
        )
        val activities = app.packageManager
            .getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities!!
        // A lower bound on the count keeps the loop from passing trivially if the manifest yields
        // few or no activities.
        assertTrue(activities.size >= 26)
        val faults = mutableListOf<String>()
        for (info in activities) {
            try {
                val cls = Class.forName(info.name).asSubclass(Activity::class.java)
                // Activities absent from the map get a bare intent; the map's lambda runs with the
                // intent as its receiver.
                val intent = Intent(app, cls).apply { extras[info.name]?.invoke(this) }
                val activity = Robolectric.buildActivity(cls, intent).setup().get()
                // Runs work posted to the main looper during setup, so views added by posted tasks
                // are in place before the check.
                ShadowLooper.idleMainLooper()
                val content = activity.findViewById<ViewGroup>(android.R.id.content)
                if (content.childCount == 0) faults += "${info.name}: no layout"
            } catch (t: Throwable) {
                // Throwable is caught so that errors such as a failed class load count as faults
                // too; only the first six stack frames of the error and of its cause are kept, to
                // keep the report readable.
                faults += "${info.name}: $t\n    at " + t.stackTrace.take(6).joinToString("\n    at ") +
                    (t.cause?.let { "\n  cause: $it\n    at " + it.stackTrace.take(6).joinToString("\n    at ") } ?: "")
            }
        }
        // The joined faults are the assertion message, one line per failing activity.
        assertTrue(faults.joinToString("\n"), faults.isEmpty())
    }
}
