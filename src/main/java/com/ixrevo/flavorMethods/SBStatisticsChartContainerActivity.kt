/*
 * Opens the statistics chart screen with its chart type, patient id and optional patient creation
 * time. On the receiving side, the same values are rebuilt and the chart fragment is installed.
 * open() writes each value as an extra under a short key, and setUIFlavor reads those keys back
 * through Gson into the fragment's view model. Keys and types in both places must stay matched.
 */
package com.ixrevo.flavorMethods

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrevo.constants.extensions.putObject
import com.ixrevo.services.model.StatisticsMenuConfig
import com.ixrevo.smokebeat.databinding.ToolbarBinding
import com.ixrevo.ui.StatisticsChartActivityFragment
import com.ixrevo.ui.StatisticsChartContainerActivity
import com.ixrevo.utils.extensions.replaceFragment
import com.ixrevo.utils.extensions.setGone
import com.ixrevo.watcher.R

import java.lang.reflect.Type
import java.util.Date

fun StatisticsChartContainerActivity.Companion.open(context: Context,
                                                    type: StatisticsMenuConfig.StatType,
                                                    patientID: Long,
                                                    patientCreationTime: Date?,
) {
    // The extras are filled by a receiver lambda that is applied once the intent exists. The
    // creation time is written only when present, so otherwise its key is absent.
    val iIntent: Intent.() -> Unit = {
        putObject("sctype", type)
        putObject("SCPID", patientID)
        if (patientCreationTime != null) {
            putObject("SCPIDD", patientCreationTime)
        }

    }
    // The context must be an Activity; any other context throws ClassCastException here.
    val activity = context as Activity
    val intent = Intent(activity, StatisticsChartContainerActivity::class.java)
    // SINGLE_TOP with CLEAR_TOP reuses a chart activity already on the back stack and removes the
    // screens above it.
    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
    iIntent.invoke(intent)
    // A negative request code means no result is delivered back, so this behaves like a plain
    // startActivity.
    activity.startActivityForResult(intent, -1, null)
}
 fun StatisticsChartContainerActivity.setUIFlavor(){
    // Each value is null when the intent has no extras. A missing creation time key parses to
    // null, which the view model's getter turns into the current date.
    val fragment = StatisticsChartActivityFragment()
    // Extras are stored as JSON strings by putObject
    fragment.viewModel.statisticsType = intent.extras?.let {
        val statType: Type = object : TypeToken<StatisticsMenuConfig.StatType>() {}.type
        Gson().fromJson<StatisticsMenuConfig.StatType>(it.getString("sctype"), statType)
    }
    fragment.viewModel.patientID = intent.extras?.let {
        val longType: Type = object : TypeToken<Long>() {}.type
        Gson().fromJson<Long>(it.getString("SCPID"), longType)
    }
    fragment.viewModel.patientCreationTime = intent.extras?.let {
        val dateType: Type = object : TypeToken<Date>() {}.type
        Gson().fromJson<Date>(it.getString("SCPIDD"), dateType)
    }
    // The toolbar is shown and configured only once the fragment reports a non-null toolbar, and
    // the setup uses the fragment's own binding toolbar.
    fragment.viewReadyToSetToolbar = { sts, toolbar ->
        if (toolbar != null){
            toolbar.setGone(false)
            setUpToolbar(fragment.binding.toolbar, false)
        }
    }
    presentedFragment = fragment
    // presentedFragment is assigned first, so the activity keeps a reference to the fragment it
    // shows.
    replaceFragment(presentedFragment!!, R.id.fragment_container)
}

fun StatisticsChartActivityFragment.setGlucometerChartToolbar(toolbarBinding: ToolbarBinding) {

}
