/*
 * Stores third-party measurements, prompts the user about them and sends chosen ones to a patient
 * on the server. handle first inserts the measurement through LocalDbManager and posts an
 * add/remove event. It then shows a non-cancelable dialog on the main thread over the current
 * activity. The link button marks the record seen and opens PickPatientActivity, while dismiss
 * only marks it seen. sendThirdParty maps the record to a UserMeasurement and deletes the local
 * copy once the server accepts it. currentlyShowingMeasurements is shared between callers and
 * dialog callbacks and guarded by synchronized(this), so each measurement has at most one dialog
 * open.
 */
package com.ixrevo.managers

import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.ixrevo.MyApp
import com.ixrevo.data.BloodPressureMeasurement
import com.ixrevo.data.ThirdPartyMeasurable
import com.ixrevo.data.ThirdPartyMeasurement
import com.ixrevo.extensions.getAppTypeByFlavor
import com.ixrevo.extensions.toIso8601UTCDateStr
import com.ixrevo.network.NetworkManager
import com.ixrevo.services.model.MeasurementStatus
import com.ixrevo.services.model.MeasurementType
import com.ixrevo.services.model.MeasurementUnits
import com.ixrevo.services.model.UserMeasurement
import com.ixrevo.ui.BaseActivity
import com.ixrevo.ui.PickPatientActivity
import com.ixrevo.ui.utils.showDialogOK
import com.ixrevo.utils.EMEventCenter.EMEventCenter
import com.ixrevo.utils.EMEventCenter.EMEventCenterDelegate
import com.ixrevo.utils.extensions.formatted
import com.ixrevo.watcher.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ixrevo.com.comutils.extensions.getTimeZone
import timber.log.Timber

class ThirdPartyObservedMeasurementHandler: ThirdPartyObservedMeasurementHandlerService, EMEventCenterDelegate {
    /**
     * Holds the measurements whose dialog is queued or open. An entry is added just before the
     * dialog is posted and removed when either button is pressed. Duplicate detection depends on
     * equals/hashCode of ThirdPartyMeasurable.
     */
    override var currentlyShowingMeasurements = HashSet<ThirdPartyMeasurable>()

    init {
        Timber.i("ThirdPartyObservedMeasurementHandler init")
        // Registering in init means each instance starts receiving EMEventCenter notifications as
        // soon as it is constructed.
        setup()
    }

    private fun setup() {
        Timber.i("ThirdPartyObservedMeasurementHandler setup EMEventCenter.shared.addObserver $this")
        EMEventCenter.shared.addObserver(this)
    }

    override fun handle(measurement: ThirdPartyMeasurable) {
        store(measurement)
        // The record is inserted before the dialog is attempted, so it stays stored even when no
        // dialog can be shown.
        handleSavedMeasurement(measurement)
    }

    override fun handleSavedMeasurement(measurement: ThirdPartyMeasurable) {
        // Entry point for records that are already in the database; it does not store them again,
        // it only prompts.
        displayAlertFor(measurement, onContinue = {
            updateMeasurementWasSeen(measurement)
            openPatientListInPickMode(measurement)
        }, onClose = {
            updateMeasurementWasSeen(measurement)
        })
    }

    private fun updateMeasurementWasSeen(measurement: ThirdPartyMeasurable) {
        // The flag is persisted only for the two concrete types below; any other
        // ThirdPartyMeasurable gets the in-memory change alone.
        measurement.alreadySeen = true
        if (measurement is ThirdPartyMeasurement) {
            LocalDbManager.getInstance().updateThirdPartyMeasurement(measurement)
        } else if (measurement is BloodPressureMeasurement) {
            LocalDbManager.getInstance().updateBloodPressureMeasurement(measurement)
        }
    }

    private fun store(measurement: ThirdPartyMeasurable) {
        if (measurement is ThirdPartyMeasurement) {
            LocalDbManager.getInstance().insertAll(measurement)
        }
        if (measurement is BloodPressureMeasurement) {
            LocalDbManager.getInstance().insertAll(measurement)
        }
        // Posts false after an insert, while remove posts true after a delete.
        EMEventCenter.shared.post.thirdPartyMeasurementDidAddOrRemove(false)
    }

    private fun displayAlertFor(
        measurement: ThirdPartyMeasurable,
        onContinue: () -> Unit,
        onClose: () -> Unit
    ) {
        // Returns early when a dialog for this measurement is already open, so repeated calls for
        // the same record do not stack dialogs.
        if (synchronized(this) { currentlyShowingMeasurements.contains(measurement) }) {
            return
        }
        // With no current activity nothing is shown and the measurement is not marked seen, so
        // handleSavedMeasurement can prompt for it again later.
        val activity = MyApp.instance.currentActivity
        if (activity != null) {
            if (measurement is BloodPressureMeasurement) {
                // Non-numeric text falls back to 0, which never triggers the error branch. For
                // example, "600"/"700" is rejected, while "600"/"80" is shown normally.
                val systolic = measurement.systolic.toIntOrNull() ?: 0
                val diastolic = measurement.diastolic.toIntOrNull() ?: 0

                // Both values above 500 are treated as an erroneous reading
                if (systolic > 500 && diastolic > 500) {
                    val msg = MyApp.instance.getString(R.string.error_measurment_msg)
                    displayAlert(msg)
                    // The erroneous reading is deleted instead of shown, and a deferred error
                    // alert takes the place of the dialog.
                    remove(measurement)
                    return
                }
            }
            // add returns false if another thread inserted the same measurement after the check
            // above. Adding before posting means the set already blocks duplicates while the
            // dialog is still queued.
            if (!synchronized(this) { currentlyShowingMeasurements.add(measurement) }) return

            // The dialog is built on the main looper, so callers on any thread can use this
            // method.
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                // The message fills the new_measurement_msg template with the formatted
                // measurement time, the identifier and formattedValue, in that order.
                AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.new_measurement))
                    .setMessage(
                        String.format(
                            activity.getString(R.string.new_measurement_msg),
                            measurement.measuredAt.formatted(activity.getString(R.string.date_m_d_h_m_a)),
                            measurement.identifier,
                            measurement.formattedValue
                        )
                    )
                    .setPositiveButton(activity.getString(R.string.link_user)) { dialog, which ->
                        synchronized(this) { currentlyShowingMeasurements.remove(measurement) }
                        // Removing the entry before the callback lets the same measurement be
                        // prompted again afterwards.
                        onContinue()
                    }
                    .setCancelable(false)
                    .setNegativeButton(activity.getString(R.string.dismiss)) { dialog, which ->
                        synchronized(this) { currentlyShowingMeasurements.remove(measurement) }
                        onClose()
                        // Because setCancelable(false) blocks back presses and outside taps, only
                        // these two buttons close the dialog and clear the set entry.
                        dialog.dismiss()
                    }
                    .show()
            }
        }
    }

    private fun openPatientListInPickMode(measurement: ThirdPartyMeasurable) {
        // If no activity is current when the link button is pressed, the picker does not open,
        // although the record was already marked seen.
        MyApp.instance.currentActivity?.let {
            // For the two supported types, exactly one cast is non-null; the other argument is
            // passed as null.
            PickPatientActivity.open(
                it,
                bpMeasurement = measurement as? BloodPressureMeasurement,
                measurement as? ThirdPartyMeasurement
            )
        }
    }

    private fun remove(measurement: ThirdPartyMeasurable) {
        if (measurement is ThirdPartyMeasurement) {
            LocalDbManager.getInstance().delete(measurement)
        }
        if (measurement is BloodPressureMeasurement) {
            LocalDbManager.getInstance().delete(measurement)
        }
        // true signals a removal to observers, matching the false posted by store.
        EMEventCenter.shared.post.thirdPartyMeasurementDidAddOrRemove(true)
    }

    private fun displayAlert(msg: String) {
        val mainHandler = Handler(Looper.getMainLooper())
        // Runs one second later on the main thread and shows only when the current activity is a
        // BaseActivity; otherwise the message is dropped.
        mainHandler.postDelayed({
            val activity =
                MyApp.instance.currentActivity as? BaseActivity ?: return@postDelayed

            val title = activity.getString(R.string.oops)
            activity.showDialogOK(msg, title) { _, _ -> }
        }, 1000)
    }

    /**
     * Builds a UserMeasurement from a stored record and sends it for toPatientID. The local record
     * is deleted only after a successful response.
     */
    override fun sendThirdParty(thirdPartyMeasurement: ThirdPartyMeasurable, toPatientID: Long) {
        Timber.i("Caretaker ThirdPartyObservedMeasurementHandler sendThirdParty toPatientID:${toPatientID}")
        (thirdPartyMeasurement as? BloodPressureMeasurement)?.let { bloodPressureMeasurement ->
            val systolic = bloodPressureMeasurement.systolic.toIntOrNull() ?: 0
            val diastolic = bloodPressureMeasurement.diastolic.toIntOrNull() ?: 0
            // Both values above 500 are treated as an erroneous reading; it is still sent with ERROR status
            val isError = (systolic > 500 && diastolic > 500)
            // An erroneous reading is deleted locally and reported, yet it is still sent below
            // with ERROR status.
            if (isError) {
                val msg = MyApp.instance.getString(R.string.error_measurment_msg)
                displayAlert(msg)
                remove(bloodPressureMeasurement)
            }

            Timber.i("ThirdPartyObservedMeasurementHandler sendThirdParty blood pressure")
            val userMeasurement = UserMeasurement().apply {
                this.isThirdParty = true
                this.appType = getAppTypeByFlavor()
                this.timeZoneOffset = getTimeZone()
                this.serialNo = bloodPressureMeasurement.serialNB
                this.unit1 = MeasurementUnits.MMHG
                this.unit2 = MeasurementUnits.BPM
                // Systolic and diastolic are joined into one string, so "120" and "80" become
                // "120/80" in mmHg, with pulse as the second value in bpm.
                this.value1 = bloodPressureMeasurement.systolic + "/" + bloodPressureMeasurement.diastolic
                this.value2 = bloodPressureMeasurement.pulse
                this.status = if (isError) MeasurementStatus.ERROR else MeasurementStatus.OK
                this.type = MeasurementType.BLOODPRESSURE
                this.measuredAtUtc =
                    bloodPressureMeasurement.measuredAt.toIso8601UTCDateStr(true)
            }

            Timber.i("ThirdPartyObservedMeasurementHandler sendThirdParty before send 1")

            NetworkManager.getInstance().userApiWrapper.sendThirdPartyUserMeasurement(
                toPatientID,
                userMeasurement,
                object : Callback<Void> {
                    override fun onResponse(call: Call<Void>, response: Response<Void>) {
                        // On an unsuccessful response nothing happens, so the record stays in the
                        // database.
                        if (response.isSuccessful()) {
                            remove(bloodPressureMeasurement)
                        }
                    }

                    override fun onFailure(call: Call<Void>, t: Throwable) {
                        // A failure shows the throwable's localized message when it has one, and
                        // the local record is kept.
                        t.localizedMessage?.let { msg ->
                            displayAlert(msg)
                        }
                    }
                })
        } ?: run {
            // Reached when the measurement is not blood pressure. It is sent only if it is a
            // ThirdPartyMeasurement; otherwise nothing is sent.
            Timber.i("ThirdPartyObservedMeasurementHandler sendThirdParty weight")
            (thirdPartyMeasurement as? ThirdPartyMeasurement)?.let { weightMeasurement ->
                val userMeasurement = UserMeasurement().apply {
                    this.measuredAtUtc =
                        weightMeasurement.measuredAt.toIso8601UTCDateStr(true)
                    this.timeZoneOffset = getTimeZone()
                    this.serialNo = weightMeasurement.serialNB
                    // The type and both units come from the stored record, unlike the fixed
                    // constants in the blood pressure branch.
                    this.type = weightMeasurement.deviceType
                    this.unit1 = weightMeasurement.unit
                    this.value1 = weightMeasurement.value
                    this.value2 = weightMeasurement.secondaryValue
                    this.unit2 = weightMeasurement.secondaryUnit
                    this.status = MeasurementStatus.OK
                    this.appType = getAppTypeByFlavor()
                    this.isThirdParty = true
                }
                Timber.i("ThirdPartyObservedMeasurementHandler sendThirdParty before send 2")
                NetworkManager.getInstance().userApiWrapper.sendThirdPartyUserMeasurement(
                    toPatientID,
                    userMeasurement,
                    object : Callback<Void> {
                        override fun onResponse(
                            call: Call<Void>,
                            response: Response<Void>
                        ) {
                            if (response.isSuccessful()) {
                                remove(weightMeasurement)
                            }
                        }

                        override fun onFailure(call: Call<Void>, t: Throwable) {
                            t.localizedMessage?.let { msg ->
                                displayAlert(msg)
                            }
                        }
                    })
            }
        }
    }
}
