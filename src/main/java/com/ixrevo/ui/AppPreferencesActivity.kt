/*
 * Shows the settings screen as a list built once in initUi. The list holds a watch-hand choice,
 * displayed but disabled, and a device entry. Which device entry appears depends on whether
 * communication is defined: it opens device info or starts pairing. Each entry's store() holds its
 * action, and SettingsAdapter presents the list.
 */
package com.ixrevo.ui

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrevo.communication.CommunicationManager
import com.ixrevo.configuration.Configuration
import com.ixrevo.smokebeat.databinding.ActivityAppPrefferencesBinding
import com.ixrevo.watcher.R
import ixrevo.com.comutils.bluetooth.model.RemoteDeviceInfo
import ixrevo.com.comutils.extensions.hideSoftKeyboard

class AppPreferencesActivity : BaseActivity() {
    lateinit var binding : ActivityAppPrefferencesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_app_prefferences)

        // Obtain a reference to the toolbar and set it as support action bar
        title = getString(R.string.title_activity_settings)
        val toolbar = binding.toolbar
        setUpToolbar(toolbar, true)
        initUi()
    }

    override fun onResume() {
        super.onResume()
        hideSoftKeyboard()
    }

    private fun initUi() {
        val list = ArrayList<SettingsParameter>()
        val leftAnswer = getString(R.string.smoking_left)
        val rightAnswer = getString(R.string.smoking_right)

        // The stored values are "LEFT" and "RIGHT", while the shown labels come from the smoking
        // left/right strings; store() writes nothing when no answer is chosen.
        val setting = object : SettingsParameter.TwoChoices(
            getString(R.string.hand_in_use),
            "LEFT", "RIGHT", leftAnswer, rightAnswer) {
            override fun store() {
                val answer = this.answer ?: return
                Configuration.getInstance().userConfig.storeUserWatchHand(answer)
            }
        }
        // Pre-filled from the stored watch hand but not editable here.
        setting.enabled = false
        setting.answer = Configuration.getInstance().userConfig.userWatchHand
        list.add(setting)

        // With communication defined, the entry shows the device model and opens device info;
        // otherwise it offers pairing.
        if (CommunicationManager.getInstance().isCommunicationDefined()) {
            list.add(object : SettingsParameter.ActionSettings(
                getString(R.string.settings_connected_device),
                RemoteDeviceInfo.getModel(),
                "") {
                override fun store() {
                    val newIntent = Intent(this@AppPreferencesActivity, DeviceInfoActivity::class.java)
                    startActivity(newIntent)
                }
            })
        } else {
            list.add(object : SettingsParameter.ActionSettings(
                getString(R.string.no_device_is_paired), getString(R.string.no_device_is_paired_pair)) {
                // Opens device connection and finishes this screen, so returning does not come
                // back to stale settings.
                override fun store() {
                    val newIntent = Intent(this@AppPreferencesActivity, DeviceConnectionActivity::class.java);
                    newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(newIntent)
                    finish()
                }
            })
        }

        val manager = LinearLayoutManager(this)
        binding.settingsList.adapter = SettingsAdapter(list, this)
        binding.settingsList.layoutManager = manager
        // The list contents are fixed once built, so item changes never resize the view.
        binding.settingsList.setHasFixedSize(true)
        //Divider line between cells
        val itemDecor = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        binding.settingsList.addItemDecoration(itemDecor)
        // Touching the list hides the keyboard, and returning false leaves the touch to the list
        // for scrolling and clicks.
        binding.settingsList.setOnTouchListener { _: View?, _: MotionEvent? ->
            hideSoftKeyboard()
            false
        }
    }
}
