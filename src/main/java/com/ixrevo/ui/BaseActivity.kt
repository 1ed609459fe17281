/*
 * Supplies a shared base for screens: setUpToolbar stores an optional toolbar binding, and the
 * status-text and label helpers then read it, so those helpers expect setUpToolbar to have run
 * first. On each resume it announces the foreground state by broadcast, registers a stop listener
 * and may keep the screen on. On pause it announces the background state and unregisters that
 * listener. A stop broadcast received while resumed marks the activity and finishes it, and
 * onDestroy then ends the whole process instead of the normal teardown. It also builds
 * confirmation and progress dialogs and fragment slide transitions.
 */
package com.ixrevo.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.transition.Fade
import android.transition.Slide
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment

import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrevo.MyApp
import com.ixrevo.configuration.Configuration
import com.ixrevo.smokebeat.databinding.ToolbarBinding

import ixrevo.com.comutils.bluetooth.extensions.registerIxrevoNotExportedReceiver
import ixrevo.com.comutils.bluetooth.extensions.sendIxrevoBroadcast
import ixrevo.com.comutils.bluetooth.extensions.unregisterIxrevoBroadcastReceiver

import timber.log.Timber

import kotlin.system.exitProcess

abstract class BaseActivity : PermissionsActivity() {
    /**
     * Initialised in onCreate; reading it before then throws, because it is lateinit.
     */
    protected lateinit var mFirebaseAnalytics: FirebaseAnalytics
    /**
     * Set only by the stop receiver; onDestroy checks it to choose between process exit and normal
     * destruction.
     */
    private var isStopApp = false
    /**
     * Null until setUpToolbar runs; setStatusTextAndColor returns quietly while it is null, but
     * removeStatusText, showStatusText and showAppLabel with true dereference it directly and so
     * require it to be set.
     */
    private var toolbarBinding: ToolbarBinding? = null
    protected var connectedSinceLastTimer = false

    // Finishes the activity on a stop request; the process exits in onDestroy
    private val appRestartLister: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                ACTION_STOP -> {
                    isStopApp = true
                    this@BaseActivity.finish()
                }

                else -> {}
            }
        }
    }

    /**
     * Routes both connection actions to setConnectionStatus, which subclasses override; no code
     * here registers it, and createIntentFilter lists the same two actions.
     */
    @JvmField
    protected val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.ixrevo.smokebeat.connection_changed",
                "connection_lost" -> setConnectionStatus()
            }
        }
    }

    override fun onDestroy() {
        // When a stop was requested, exitProcess ends the process at once, so super.onDestroy is
        // never reached.
        if (isStopApp) {
            exitProcess(0)
        } else {
            super.onDestroy()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
    }

    /**
     * Helper function to manage toolbar state
     */
    @JvmOverloads
    fun setUpToolbar(
        toolbarBinding: ToolbarBinding,
        showTitle: Boolean = false,
        overrideBack: Boolean = true
    ) {
        // Stores the binding so later status and label calls can reach it; with the default
        // showTitle false the action-bar title is hidden and the custom label view is shown
        // instead, and showTitle true does the reverse.
        setSupportActionBar(toolbarBinding.toolbar)
        this.toolbarBinding = toolbarBinding
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(showTitle)
        if (!showTitle) {
            toolbarBinding.toolbarLabel.visibility = View.VISIBLE
        } else {
            toolbarBinding.toolbarLabel.visibility = View.GONE
        }
        // With overrideBack true the navigation icon calls onBackPressed; otherwise the toolbar
        // keeps whatever navigation handling it already has.
        if (overrideBack) {
            toolbarBinding.toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
        }
    }

    /**
     * changes the status text to the given text and changes its color
     * color is a hex color string
     */
    fun setStatusTextAndColor(text: String, color: String) {
        // Returns silently when no toolbar was set up; Color.parseColor accepts forms such as
        // "#FF0000" or "#80FF0000" and throws IllegalArgumentException on a string it cannot
        // parse.
        val statusText = toolbarBinding?.statusText ?: return
        statusText.visibility = View.VISIBLE
        statusText.text = text
        statusText.setTextColor(Color.parseColor(color))
    }

    /**
     * With showLabel true the custom label is shown, the title is hidden and txt is ignored; with
     * false the action-bar title becomes txt and the label is hidden. color is an ARGB int applied
     * to the toolbar title in both branches.
     */
    fun showAppLabel(showLabel: Boolean, txt: String, color: Int) {
        if (showLabel) {
            toolbarBinding!!.toolbarLabel.visibility = View.VISIBLE
            supportActionBar?.setDisplayShowTitleEnabled(false)
            if (toolbarBinding?.toolbar != null) {
                toolbarBinding?.toolbar?.setTitleTextColor(color)
            }
        } else {
            supportActionBar?.setDisplayShowTitleEnabled(true)
            supportActionBar?.title = txt
            if (toolbarBinding?.toolbar != null) {
                toolbarBinding?.toolbarLabel?.visibility = View.GONE
                toolbarBinding?.toolbar?.setTitleTextColor(color)
            }
        }
    }

    fun removeStatusText() {
        toolbarBinding!!.statusText.visibility = View.GONE
    }

    fun showStatusText() {
        toolbarBinding!!.statusText.visibility = View.VISIBLE
    }

    protected fun setupTransition(fragment: Fragment, reverse: Boolean = false) {
        // The fragment slides in from an edge resolved against the layout direction and fades out
        // on exit; in a left-to-right layout reverse gives a left-edge slide and the default a
        // right-edge slide.
        fragment.enterTransition = Slide(
            GravityCompat.getAbsoluteGravity(
                if (reverse) Gravity.START.or(Gravity.START)
                else Gravity.RIGHT.or(Gravity.END),
                resources.configuration.layoutDirection
            )
        )
        fragment.exitTransition = Fade(Fade.OUT)
    }

    protected fun restartApplication() {
        val mStartActivity = baseContext.packageManager.getLaunchIntentForPackage(
            baseContext.packageName
        )

        // Adds CLEAR_TASK to the launcher intent so that the relaunched entry activity starts in a
        // cleared task.
        mStartActivity?.apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        startActivity(mStartActivity)
    }

    fun showDialog(
        title: String,
        msg: String,
        onPositiveClick: DialogInterface.OnClickListener,
        onNegativeClick: DialogInterface.OnClickListener,
        positiveText: String = getString(android.R.string.ok),
        negativeText: String = getString(android.R.string.cancel),
        showNegative: Boolean
    ): AlertDialog {
        // Delegates with style 0, which the full overload treats as the default dialog theme.
        return showDialog(title, msg, onPositiveClick, onNegativeClick, positiveText, negativeText, showNegative, 0)
    }

    fun showDialog(
        title: String,
        msg: String,
        onPositiveClick: DialogInterface.OnClickListener,
        onNegativeClick: DialogInterface.OnClickListener,
        positiveText: String = getString(android.R.string.ok),
        negativeText: String = getString(android.R.string.cancel),
        showNegative: Boolean,
        style: Int
    ): AlertDialog {
        // A style of 0 selects the builder's default theme; any other value is passed as the theme
        // resource.
        val builder: AlertDialog.Builder = if (style == 0) {
            AlertDialog.Builder(this)
        } else {
            AlertDialog.Builder(this, style)
        }
        builder.setTitle(title)
        // Not cancelable, so back presses and outside touches do not dismiss it and the user must
        // press a button.
        builder
            .setMessage(msg)
            .setCancelable(false)
            .setPositiveButton(positiveText, onPositiveClick)

        // When showNegative is false, negativeText and onNegativeClick are ignored.
        if (showNegative) {
            builder.setNegativeButton(negativeText, onNegativeClick)
        }

        val dialog = builder.create()
        // Shown before returning, so callers get a visible dialog they can dismiss later.
        dialog.show()

        return dialog
    }

    open fun onFirebaseNotification() {
        Timber.i("BaseActivity onFirebaseNotification")
    }

    /**
     * Subclasses can extend this filter; it matches the two actions that broadcastReceiver
     * handles.
     */
    protected open fun createIntentFilter(): IntentFilter {
        val filter = IntentFilter()
        filter.addAction("com.ixrevo.smokebeat.connection_changed")
        filter.addAction("connection_lost")
        return filter
    }

    /**
     * No-op by default; broadcastReceiver calls it on connection changes.
     */
    protected open fun setConnectionStatus() = Unit

    /**
     * Builds a horizontal row holding an indeterminate spinner and the message in black 20sp text,
     * padded by 30 pixels, inside a cancelable dialog that is shown before it is returned.
     */
    fun setProgressDialog(msg: String): AlertDialog {
        val llPadding = 30
        val ll = LinearLayout(this)
        ll.orientation = LinearLayout.HORIZONTAL
        ll.setPadding(llPadding, llPadding, llPadding, llPadding)
        ll.gravity = Gravity.START
        var llParam = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        llParam.gravity = Gravity.CENTER
        ll.layoutParams = llParam
        val progressBar = ProgressBar(this)
        progressBar.isIndeterminate = true
        progressBar.setPadding(0, 0, llPadding, 0)
        progressBar.layoutParams = llParam
        // A fresh params object is made for the text view because the first one is already
        // attached to the container and the spinner.
        llParam = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        llParam.gravity = Gravity.CENTER
        val tvText = TextView(this)
        tvText.text = msg
        tvText.setTextColor(Color.parseColor("#000000"))
        tvText.textSize = 20f
        tvText.layoutParams = llParam
        ll.addView(progressBar)
        ll.addView(tvText)
        
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(true)
        builder.setView(ll)

        val dialog = builder.create()
        dialog.show()
        // After show, the window attributes are copied and resized to wrap content, so the dialog
        // shrinks to fit the row instead of taking the default width.
        if (dialog.window != null) {
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(dialog.window!!.attributes)
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog.window!!.attributes = layoutParams
        }
        return dialog
    }

    override fun onResume() {
        // Each resume announces the foreground state through the application instance; onPause
        // sends the matching background action.
        sendIxrevoBroadcast(MyApp.instance, Intent("com.ixrevo.bandconnection.ACTION_ACTIVITY_RESUME"))
        sendIxrevoBroadcast(MyApp.instance, Intent(ACTIVITY_STATE_FOREGROUND))
        // The stop listener is active only between onResume and onPause, so a stop broadcast sent
        // while this screen is paused does not reach it.
        registerIxrevoNotExportedReceiver(MyApp.instance, appRestartLister, IntentFilter(ACTION_STOP))
       setupScreenAlwaysOn()
        super.onResume()
    }

    private fun setupScreenAlwaysOn() {
        // Keeps the screen on when the subclass opts in and an automatic scan is running, or
        // whenever the user config marks an aid member; the flag is only added here and never
        // cleared, so it stays on this window once set.
        if ((getKeepScreenOn() && Configuration.getInstance().generealConfig.isAutomaticScanRunning) || Configuration.getInstance().userConfig.isAidMember) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onPause() {
        sendIxrevoBroadcast(MyApp.instance, Intent(ACTIVITY_STATE_BACKGROUND))
        unregisterIxrevoBroadcastReceiver(MyApp.instance, appRestartLister)
        super.onPause()
    }

    /**
     * Subclasses return true so that a running automatic scan keeps the screen on.
     */
    protected open fun getKeepScreenOn(): Boolean {
        return false
    }

    /**
     * Action strings for the foreground and background announcements and for the stop request
     * handled by the receiver registered in onResume.
     */
    companion object {
        const val ACTIVITY_STATE_FOREGROUND = "app.safebeing.activity.FOREGROUND"
        const val ACTIVITY_STATE_BACKGROUND = "app.safebeing.activity.BACKGROUND"
        const val ACTION_STOP = "app.safebeing.activity.ACTION_STOP"
    }
}
