/*
 * Keeps a newest-first list that merges blood pressure and other third-party measurements from the
 * local database. It reloads the list on delete and on each event-center add or remove
 * notification, and posts a success message only when the event asks for one.
 */
package com.ixrevo.cases.viewModels

import androidx.lifecycle.MutableLiveData

import com.ixrevo.MyApp
import com.ixrevo.data.BloodPressureMeasurement
import com.ixrevo.data.ThirdPartyMeasurable
import com.ixrevo.data.ThirdPartyMeasurement
import com.ixrevo.managers.LocalDbManager
import com.ixrevo.utils.EMEventCenter.EMEventCenter
import com.ixrevo.utils.EMEventCenter.EMEventCenterDelegate
import com.ixrevo.watcher.R

class ThirdPartyMeasurementsListViewModel(private val database: LocalDbManager) : EMEventCenterDelegate {
    // NOT SAVED info
    val measurements = MutableLiveData<List<ThirdPartyMeasurable>>()
    val alertMsg = MutableLiveData<String>()

    init {
        setup()
    }

    // MARK: - Setup
    private fun setup() {
        // Registered at construction, so every add or remove event reloads the list until the
        // list screen removes it at its destroy.
        EMEventCenter.shared.addObserver(this)
    }

    // MARK: - Helpers
    fun loadData() {
        // The cast widens the list type so the other measurements can be appended; posting lets
        // loadData run from any thread.
        val list = database.getAllBloodPressureMeasurements().toMutableList() as MutableList<ThirdPartyMeasurable>
        list.addAll(database.getAllThirdPartyMeasurements())
        measurements.postValue(list.sortedByDescending { it.measuredAt })
    }

    /**
     * A value of neither type deletes nothing but still triggers a reload.
     */
    fun delete(measurement: ThirdPartyMeasurable) {
        (measurement as? ThirdPartyMeasurement)?.run {
            database.delete(this)
        }

        (measurement as? BloodPressureMeasurement)?.run {
            database.delete(this)
        }

        loadData()
    }

    // MARK: - EMEventCenterDelegate
    override fun thirdPartyMeasurementDidAddOrRemove(isDisplaySuccessMSG: Boolean) {
        loadData()
		// The list always reloads; the message is posted only when the flag is true.
		if (isDisplaySuccessMSG) alertMsg.postValue(MyApp.instance.getString(R.string.measurement_sent_success))
    }
}
