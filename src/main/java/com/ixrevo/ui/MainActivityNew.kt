package com.ixrevo.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.ixrevo.MyApp
import com.ixrevo.communication.CommunicationManager
import com.ixrevo.configuration.Configuration
import com.ixrevo.dialogs.CustomerSupportDialog
import com.ixrevo.firmwareupdate.DfuActivity
import com.ixrevo.managers.RegistrationManager
import com.ixrevo.managers.UserTypeFactory
import com.ixrevo.network.NetworkSender
import com.ixrevo.smokebeat.databinding.MainDrawerLayoutBinding
import com.ixrevo.watcher.R
import ixrevo.com.comutils.bluetooth.extensions.registerIxrevoNotExportedReceiver
import ixrevo.com.comutils.bluetooth.extensions.unregisterIxrevoBroadcastReceiver
import ixrevo.com.comutils.logger.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

/**
 * The main screen. Family and staff (aid) users get the watched-contacts list (MainFragment, which
 * opens a contact's EmergencyFragment in the same place) and a drawer with the screens that are
 * reached from here; HUB users get the hub home (HUBMainFragment) and no drawer. The toolbar shows
 * the band connection state as an action.
 */
class MainActivityNew : MainActivity(), DailyFragment.OnCompleteListener {

    lateinit var binding: MainDrawerLayoutBinding

    /** Progress dialog shown while a logout request runs. */
    var logOutDialog: AlertDialog? = null

    /** Set when a logout was refused for an expired login: the logout is sent again once logged in. */
    var waitingForLogin = false

    private val isHUB: Boolean
        get() = Configuration.getInstance().userConfig.isHUBMember

    /** Login results, for a logout waiting on a new login (the HUB home has no receiver of its own). */
    private val loginReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "login_broadcast") {
                gotLoginTry(intent.getBooleanExtra("login_broadcast_status", false))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainDrawerLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbarBinding = binding.mainViewNew.toolbar
        toolbar = toolbarBinding.toolbar
        mDrawerLayout = binding.drawerLayout
        mNavigationView = binding.navView
        setUpToolbar(toolbarBinding, showTitle = false, overrideBack = false)

        if (isHUB) {
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        } else {
            mDrawerToggle = ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.app_name, R.string.app_name)
            mDrawerLayout.addDrawerListener(mDrawerToggle)
            setHamburgerColorFromEnvironment()
            setUpDrawer()
        }

        if (savedInstanceState == null) {
            showHomeFragment()
        }
        MyApp.instance.registerIxrevoNotExportedReceiver(loginReceiver, IntentFilter("login_broadcast"))
    }

    override fun onDestroy() {
        MyApp.instance.unregisterIxrevoBroadcastReceiver(loginReceiver)
        super.onDestroy()
    }

    private fun homeFragment(): Fragment = if (isHUB) HUBMainFragment() else MainFragment()

    private fun showHomeFragment() = showFragment(homeFragment())

    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_placeholder, fragment)
            .commitAllowingStateLoss()
        invalidateOptionsMenu()
    }

    /** The daily screen has loaded. */
    override fun onCompleteLoading() {
        isLoadingFragmentForTutorial = false
    }

    /** The layout under the toolbar that shows the selected contact. */
    fun getUserLayout(): LinearLayout = binding.mainViewNew.userLayout

    /** Colour of the collapsing toolbar area, as a colour string such as "#ffffff". */
    fun setCollapsingLayoutColor(color: String) {
        val parsed = Color.parseColor(color)
        binding.mainViewNew.toolbarLayout.setBackgroundColor(parsed)
        binding.mainViewNew.toolbarLayout.setContentScrimColor(parsed)
    }

    // Drawer

    private fun setUpDrawer() {
        val userConfig = Configuration.getInstance().userConfig
        val generalConfig = Configuration.getInstance().generealConfig
        binding.username.text = userConfig.userPhoneNumber
        // The user line heads the drawer, above its entries.
        (binding.username.parent as? ViewGroup)?.removeView(binding.username)
        binding.navView.addHeaderView(binding.username)

        val menu = binding.navView.menu
        menu.clear()
        menu.add(Menu.NONE, MENU_SETTINGS, 0, R.string.title_activity_settings)
        menu.add(Menu.NONE, MENU_ALERTS, 1, "Alerts")
        menu.add(Menu.NONE, MENU_THIRD_PARTY, 2, "Third-party devices")
        menu.add(Menu.NONE, MENU_MEASUREMENTS, 3, "Measurements")
        // Wi-Fi bands only when the central config enables their pairing.
        if (generalConfig.isBandWifiPairingEnabled()) {
            menu.add(Menu.NONE, MENU_WIFI_PROFILES, 4, "Wi-Fi profiles")
            menu.add(Menu.NONE, MENU_WIFI_BAND_NETWORKS, 4, "Band Wi-Fi networks")
            menu.add(Menu.NONE, MENU_WIFI_PAIRING, 4, "Pair Wi-Fi band")
            menu.add(Menu.NONE, MENU_WIFI_CLOUD, 4, "Connect band to cloud")
            menu.add(Menu.NONE, MENU_WIFI_BAND_INFO, 4, "Wi-Fi band info")
        }
        menu.add(Menu.NONE, MENU_CENTRAL_CONFIG, 5, "Central configuration")
        // The band sync history comes from the staff (aid) endpoint only.
        if (userConfig.isAidMember) {
            menu.add(Menu.NONE, MENU_BAND_HISTORY, 6, "Band history")
        }
        if (generalConfig.isConsoleHUBEnabled()) {
            menu.add(Menu.NONE, MENU_CONSOLE, 7, "Console")
        }
        menu.add(Menu.NONE, MENU_STATUS, 8, "Status")
        // The phone's own daily counters and weekly graphs, unless the central config hides them.
        if (!generalConfig.hideDailyScreen) {
            menu.add(Menu.NONE, MENU_DAILY, 8, "Daily")
            menu.add(Menu.NONE, MENU_GRAPHS, 8, "Weekly graphs")
        }
        val support = userConfig.customerSupportState
        if (support.showPhone || support.showEmail) {
            menu.add(Menu.NONE, MENU_SUPPORT, 9, "Customer support")
        }
        // Only staff (aid) users sign out here; HUB users do it from their home screen.
        if (userConfig.isAidMember) {
            menu.add(Menu.NONE, MENU_LOGOUT, 10, R.string.logout)
        }

        binding.navView.setNavigationItemSelectedListener { item ->
            mDrawerLayout.closeDrawer(GravityCompat.START)
            onDrawerItemSelected(item.itemId)
            true
        }
    }

    private fun onDrawerItemSelected(itemId: Int) {
        when (itemId) {
            MENU_SETTINGS -> startActivity(Intent(this, AppPreferencesActivity::class.java))
            MENU_ALERTS -> startActivity(Intent(this, AlertsListActivity::class.java))
            MENU_THIRD_PARTY -> PairedThirdPartyListActivity.open(this)
            MENU_MEASUREMENTS -> ThirdPartyMeasurementsListActivity.open(this)
            MENU_WIFI_PROFILES -> WifiProfilesListActivity.open(this)
            MENU_WIFI_BAND_NETWORKS -> BandWifiMainActivity.open(this, null, BandWifiMainActivity.Flow.BAND_CONFIGURATION, null)
            // For the patient selected on the patient's page, as the Bluetooth pairing screen uses it.
            MENU_WIFI_PAIRING -> BandWifiMainActivity.open(this, null, BandWifiMainActivity.Flow.PATIENT_PAIRING,
                Configuration.getInstance().patientsConfig.currentPatientId)
            MENU_WIFI_CLOUD -> BandWifiMainActivity.open(this, null, BandWifiMainActivity.Flow.AWS_CONNECT, null)
            MENU_WIFI_BAND_INFO -> BandWifiMainActivity.open(this, null, BandWifiMainActivity.Flow.DEVICE_INFO, null)
            MENU_CENTRAL_CONFIG -> startActivity(Intent(this, CentralConfigActivity::class.java))
            MENU_BAND_HISTORY -> startActivity(Intent(this, BandHistoryActivity::class.java))
            MENU_CONSOLE -> startActivity(Intent(this, ConsoleActivity::class.java))
            MENU_STATUS -> startActivity(Intent(this, DebugStatusActivity::class.java))
            MENU_DAILY -> showFragment(DailyFragment())
            MENU_GRAPHS -> showFragment(GraphFragment())
            MENU_SUPPORT -> CustomerSupportDialog.getInstance(Configuration.getInstance().userConfig.customerSupportState)
                .show(supportFragmentManager, null)
            MENU_LOGOUT -> AlertDialog.Builder(this)
                .setTitle(R.string.logout)
                .setMessage(R.string.logout_confirm)
                .setPositiveButton(R.string.yes) { _, _ ->
                    logOutDialog = setProgressDialog(getString(R.string.logging_out))
                    requestLogout()
                }
                .setNegativeButton(R.string.no, null)
                .show()
        }
    }

    /** Of the Wi-Fi flows opened here, only a patient pairing ends with RESULT_OK: the paired band is shown. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == BandWifiMainActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            PairedWifiBandInfoActivity.open(this)
        }
    }

    // Toolbar action: the band connection state

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        if (!isHUB) {
            menu.add(Menu.NONE, MENU_CONNECTION, 0, R.string.settings_connected_device)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(MENU_CONNECTION)?.setIcon(getConnectionIndicator())
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (mDrawerToggle?.onOptionsItemSelected(item) == true) return true
        if (item.itemId == MENU_CONNECTION) {
            // A paired band shows its info; otherwise pairing starts.
            if (CommunicationManager.getInstance().isCommunicationDefined()) {
                startActivity(Intent(this, DeviceInfoActivity::class.java))
            } else {
                startActivity(Intent(this, DeviceConnectionActivity::class.java))
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Back from a contact's screen returns to the contacts list; from the list (or the HUB home)
     * the drawer is closed or the task moves to the background.
     */
    override fun onBackPressed() {
        if (!mDrawerLayout.isDrawerOpen(GravityCompat.START) && !isHUB &&
            supportFragmentManager.findFragmentById(R.id.fragment_placeholder) !is MainFragment
        ) {
            showHomeFragment()
            return
        }
        super.onBackPressed()
    }

    // Firmware update

    /**
     * When a downloaded band firmware waits to be installed (the "update available" notice is on),
     * opens the update screen: at once with openDirectly, otherwise after asking.
     */
    fun checkIfOtaIsNeeded(openDirectly: Boolean) {
        val prefs = getSharedPreferences("safebeing", Context.MODE_PRIVATE)
        val path = prefs.getString("ota_path", null)
        if (!prefs.getBoolean("ota_notification", false) || path == null || !File(path).exists()) return
        if (openDirectly) {
            startActivity(Intent(this, DfuActivity::class.java))
            return
        }
        AlertDialog.Builder(this)
            .setTitle(R.string.app_name)
            .setMessage(R.string.firmwar_update_available)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                startActivity(Intent(this, DfuActivity::class.java))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    // Logout

    /** A login attempt ended; a logout waiting for it is sent again, or reported as failed. */
    fun gotLoginTry(success: Boolean) {
        if (!waitingForLogin) return
        waitingForLogin = false
        if (success) {
            requestLogout()
        } else {
            logOutDialog?.dismiss()
            logoutProblemDialog()
        }
    }

    /**
     * Signs out on the server; on success the local session is wiped. An expired login is renewed
     * first (the logout follows in gotLoginTry).
     */
    private fun requestLogout() {
        UserTypeFactory.getInstance().getUserTypeApi().logout(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                if (response.isSuccessful) {
                    RegistrationManager.logoutUser()
                    logOutDialog?.dismiss()
                    finish()
                    return
                }
                val restError = NetworkSender.getInstance().getRestfulError(response)
                if (restError != null && restError.httpStatus.contains("401")) {
                    Logger.d(javaClass.name, "Logout failed. waiting for success of login")
                    waitingForLogin = true
                    NetworkSender.getInstance().createLogin(MyApp.instance, null)
                } else {
                    logOutDialog?.dismiss()
                    logoutProblemDialog()
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                logOutDialog?.dismiss()
                logoutProblemDialog()
            }
        })
    }

    /** Tells the user that signing out did not succeed. */
    fun logoutProblemDialog() {
        if (isFinishing) return
        AlertDialog.Builder(this)
            .setTitle(R.string.logout)
            .setMessage("Logging out did not succeed. Please check the connection and try again.")
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    private companion object {
        const val MENU_CONNECTION = Menu.FIRST
        const val MENU_SETTINGS = Menu.FIRST + 1
        const val MENU_ALERTS = Menu.FIRST + 2
        const val MENU_THIRD_PARTY = Menu.FIRST + 3
        const val MENU_MEASUREMENTS = Menu.FIRST + 4
        const val MENU_WIFI_PROFILES = Menu.FIRST + 5
        const val MENU_CENTRAL_CONFIG = Menu.FIRST + 6
        const val MENU_BAND_HISTORY = Menu.FIRST + 7
        const val MENU_CONSOLE = Menu.FIRST + 8
        const val MENU_STATUS = Menu.FIRST + 9
        const val MENU_SUPPORT = Menu.FIRST + 10
        const val MENU_LOGOUT = Menu.FIRST + 11
        const val MENU_DAILY = Menu.FIRST + 12
        const val MENU_GRAPHS = Menu.FIRST + 13
        const val MENU_WIFI_BAND_NETWORKS = Menu.FIRST + 14
        const val MENU_WIFI_PAIRING = Menu.FIRST + 15
        const val MENU_WIFI_CLOUD = Menu.FIRST + 16
        const val MENU_WIFI_BAND_INFO = Menu.FIRST + 17
    }
}
