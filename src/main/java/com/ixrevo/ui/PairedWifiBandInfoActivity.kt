/*
 * Shows a static screen from the activity_paired_wifi_band_info layout, with no logic of its own;
 * open launches it from an Activity context with clear-top and single-top flags and a negative
 * request code.
 */
package com.ixrevo.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ixrevo.watcher.R

class PairedWifiBandInfoActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paired_wifi_band_info)
    }

    companion object {
        @JvmStatic
        fun open(context: Context) {
            val activity = context as Activity
            val intent = Intent(activity, PairedWifiBandInfoActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            activity.startActivityForResult(intent, -1, null)
        }
    }
}
