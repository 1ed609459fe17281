/*
 * Abstract base activity that holds the toolbar, drawer, tabs and a connection indicator and keeps
 * them in step with the device link state. Each resume registers a not-exported local broadcast
 * receiver, rebuilds the options menu and may ask the user to enable Bluetooth. Each pause
 * unregisters that receiver, so the two callbacks must stay paired. getConnectionIndicator and
 * setStatusTextAndColor run the same ordered checks to pick an icon and a status label. It also
 * offers helpers to recolor the action bar and status bar, and to test whether a dialog fragment
 * is showing.
 */
package com.ixrevo.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.ixrevo.communication.BLEMessageHandler;
import com.ixrevo.communication.CommunicationManager;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.managers.EmergencyManager;
import com.ixrevo.watcher.R;

import ixrevo.com.comutils.bluetooth.extensions.BroadcastKt;
import ixrevo.com.comutils.bluetooth.receivers.CommunicationDispatcher;

/**
 * Base activity which has some wide functionality for users
 */

public abstract class MainActivity extends BaseActivity {

    /**
     * One day in milliseconds: 24*60*60*1000 = 86,400,000. The product is computed in int and fits
     * well below Integer.MAX_VALUE before it widens to long.
     */
    public static final long TWENTY_FOUR_HOURS = 24 * 60 * 60 * 1000;
    public static final long CONNECTION_CHECK_INTERVAL = 5;
    //wizard
    public static final String FIRST_RUN = "first_run";
    public static final String SHOW_TUTORIAL = "show_tutorial";
    public static final String ORGANIZATION_READ = "organization_read";
    public static final String IS_SMOKED_NOTIFICATION = "is_smoked_notification";

    /**
     * Keeps data about the layout
     */
    protected Toolbar toolbar;
    /**
     * The drawer toggle is dereferenced without a null check in onPostCreate (for non-HUB users)
     * and in setHamburgerColorFromEnvironment, so subclasses must assign it before either runs.
     */
    protected DrawerLayout mDrawerLayout;
    protected NavigationView mNavigationView;
    protected ActionBarDrawerToggle mDrawerToggle;
    protected TabLayout mTabLayout;
    protected boolean isShowingTutorial;
    protected boolean isLoadingFragmentForTutorial;

    @Override
    public void onResume() {
        super.onResume();
        // Passing false means the Bluetooth prompt appears only when a "band" communication is
        // defined.
        handleBluetooth(false);
        invalidateOptionsMenu();
    }

    /**
     * Registers the receiver, then refreshes the status. It prompts only when Bluetooth is
     * unavailable and either the caller set the flag or a "band" communication exists. With flag
     * false, band defined and Bluetooth off, the dialog shows. With flag false and no band, it
     * never shows.
     */
    public void handleBluetooth(final boolean ignoreBandConnectedState) {
        BroadcastKt.registerLocalContextNotExportedReceiver(this, broadcastReceiver, createIntentFilter());
        setConnectionStatus();
        boolean canSkipBluetoothValidation = ignoreBandConnectedState;

        if (!canSkipBluetoothValidation) {
            if (CommunicationDispatcher.INSTANCE.isCommunicationDefined("band")) {
                canSkipBluetoothValidation = true;
            }
        }
        if (canSkipBluetoothValidation && !CommunicationManager.getInstance().isBluetoothAvailable()) {
            AlertDialog builder = new AlertDialog.Builder(this)
                    .setMessage(R.string.missing_bluetooth)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // OK passes the caller's original flag on to CommunicationManager, not
                            // the locally widened one.
                            CommunicationManager.getInstance().handleBlueToothStaus(ignoreBandConnectedState);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setTitle(R.string.app_name)
                    .show();
        }
    }

    @SuppressWarnings("unused")
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Balances the registration made through handleBluetooth in onResume.
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // HUB members return before syncState, so the toggle is synced only for other users.
        if (Configuration.getInstance().getUserConfig().isHUBMember()) {
            return;
        }
        // Aligns the hamburger/arrow icon with the drawer's restored open state.
        mDrawerToggle.syncState();
    }

    public void setHamburgerColorFromEnvironment() {
        // Always paints the toggle icon black.
        mDrawerToggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.black));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the menu; every invalidateOptionsMenu call here leads back to this
        // inflation.
        getMenuInflater().inflate(R.menu.main_new, menu);
        return true;
    }

    /**
     * Updates the status label first, so label and icon come from one pass of the same checks.
     * Example: communication defined, remote not connected, app logic reports connected, gives
     * ic_device_connected.
     */
    @DrawableRes
    public int getConnectionIndicator() {
        setStatusTextAndColor();
        if (!CommunicationManager.getInstance().isCommunicationDefined()) {
            return R.drawable.ic_pair_device;
        }
        if (CommunicationManager.getInstance().isRemoteConnected()) {
            if (CommunicationManager.getInstance().isBandCommunication()) {
                return R.drawable.ic_device_connected_syncing;
            }
            return R.drawable.ic_device_connected;
        }
        if (BLEMessageHandler.INSTANCE.isConnectedBYAppLogic()) {
            return R.drawable.ic_device_connected;
        }
        return R.drawable.ic_device_disconnected_alpha;
    }

    /**
     * The branch order matches getConnectionIndicator. In emergency mode every branch uses white
     * text.
     */
    public void setStatusTextAndColor() {
        boolean isEmergencyMode = EmergencyManager.getInstance().isEmergencyModeRunning();
        if (!CommunicationManager.getInstance().isCommunicationDefined()) {
            setStatusTextAndColor("Not Paired", isEmergencyMode ? "#ffffff" : "#ff7600");
            return;
        }
        if (CommunicationManager.getInstance().isRemoteConnected()) {
            if (CommunicationManager.getInstance().isBandCommunication()) {
                setStatusTextAndColor("Syncing", isEmergencyMode ? "#ffffff" : "#888888");
                return;
            }
            setStatusTextAndColor("Connected", isEmergencyMode ?  "#ffffff" :  "#38b71b");
            return;
        }
        if (BLEMessageHandler.INSTANCE.isConnectedBYAppLogic()) {
            setStatusTextAndColor("Connected", isEmergencyMode ?  "#ffffff" :  "#38b71b");
            return;
        }

        // A defined but disconnected link gets an empty label with the connected color.
        setStatusTextAndColor("", isEmergencyMode ?  "#ffffff" :  "#38b71b");
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Otherwise the whole task moves to the background
        // rather than finishing this activity.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        moveTaskToBack(true);
    }

    /**
     * Change the activity's appbar/toolbar color
     *
     * @param color the color string to parse
     */
    public void changeToolbarColor(String color) {
        if (getSupportActionBar() != null) {
            // Color.parseColor throws IllegalArgumentException for strings that are not #RRGGBB,
            // #AARRGGBB or a supported color name.
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(color)));
        }

    }

    /**
     * Changes the toolbar and status bar color to default color
     */
    public void changeToolbarColorToDefault() {
        // Restores both bars from resources: the toolbar color and primaryDarkColor for the status
        // bar.
        int toolbarColor = ContextCompat.getColor(this, R.color.toolbarColor);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(toolbarColor));
        }
        int statusBarColor = ContextCompat.getColor(this, R.color.primaryDarkColor);
        changeStatusBarColor(statusBarColor);

    }

    /**
     * The string form parses the color, then behaves like the int overload below.
     */
    public void changeStatusBarColor(String color) {
        Window window = getWindow();

        // let the window draw the status bar background
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor(color));
    }

    public void changeStatusBarColor(int color) {
        Window window = getWindow();

        // let the window draw the status bar background
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    @Override
    protected void setConnectionStatus() {
        // Connection status is refreshed only by rebuilding the options menu.
        invalidateOptionsMenu();
    }

    /**
     * This method checks if dialog fragment is shown or not
     *
     * @param fragment is the dialog fragment
     * @return true if is shown, false otherwise
     */
    protected boolean checkIfDialogFragmentIsShowing(DialogFragment fragment) {
        // The null checks short-circuit before isShowing is called. isRemoving excludes a fragment
        // that is being dismissed even though its dialog may still report showing.
        return (fragment != null && fragment.getDialog() != null && fragment.getDialog().isShowing() && !fragment.isRemoving());
    }


}
