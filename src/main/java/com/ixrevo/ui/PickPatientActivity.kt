/*
 * Shows the patient list in picker mode so the user can choose a patient for a pending measurement
 * passed in as JSON intent extras. When the user picks a patient, the measurement is posted to
 * EMEventCenter with that patient's id and the activity closes.
 */
package com.ixrevo.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrevo.constants.extensions.putObject
import com.ixrevo.data.BloodPressureMeasurement
import com.ixrevo.data.ThirdPartyMeasurable
import com.ixrevo.data.ThirdPartyMeasurement
import com.ixrevo.smokebeat.databinding.ActivityPickPatientBinding
import com.ixrevo.utils.EMEventCenter.EMEventCenter
import com.ixrevo.utils.extensions.replaceFragment
import com.ixrevo.watcher.R
import kotlin.jvm.JvmStatic
import timber.log.Timber

class PickPatientActivity: BaseActivity() {

	companion object {
		private const val PPD = "PPD"
		private const val PPK = "PPK"

		@JvmStatic
		fun open(context: Context, bpMeasurement: BloodPressureMeasurement?, thirdMeasurement: ThirdPartyMeasurement?) : Unit {
			// The context must be an Activity, or this cast throws. CLEAR_TOP with SINGLE_TOP
			// reuses an existing instance instead of creating another one above it.
			val intent = Intent(context as Activity, PickPatientActivity::class.java)
			intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

			if (bpMeasurement != null)
				intent.putObject("PPD", bpMeasurement)

			if (thirdMeasurement != null)
				intent.putObject("PPK", thirdMeasurement)

			(context as Activity).startActivityForResult(intent, -1)
		}
	}

	lateinit var binding: ActivityPickPatientBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding = DataBindingUtil.setContentView(this, R.layout.activity_pick_patient)

		setUpToolbar(binding.toolbar)


		setup()
	}

	private fun setup() {
		// Gson returns null for a missing extra, so a null here falls through to the third-party
		// extra. If both extras were supplied, the blood pressure measurement wins.
		val recievedPendingMeasurement = intent.getStringExtra(PPD)
		val bpType = object : TypeToken<BloodPressureMeasurement?>() {}.type
		var pendingDeviceMeasurement: Any? = Gson().fromJson<BloodPressureMeasurement>(recievedPendingMeasurement, bpType)

		if (pendingDeviceMeasurement == null) {
			val recievedPendingMedPKMeasurement = intent.getStringExtra(PPK)
			val type = object : TypeToken<ThirdPartyMeasurement?>() {}.type
			pendingDeviceMeasurement = Gson().fromJson<ThirdPartyMeasurement>(recievedPendingMedPKMeasurement, type)

			if (pendingDeviceMeasurement == null)
				return
		}

		// Whichever type was parsed must implement ThirdPartyMeasurable, or this cast throws.
		val m = pendingDeviceMeasurement as ThirdPartyMeasurable

		val mainFragment = MainFragment().apply {
			mode = MainFragment.Mode.PICKER
			// The `!!` throws if the picked contact has no patientId.
			patientDidPick = { contact ->
				Timber.i("PickPatientActivity EMEventCenter.shared.post.sendThirdParty")
				EMEventCenter.shared.post.sendThirdParty(m, contact.patientId!!)
				finish()
			}
		}

		replaceFragment(mainFragment, R.id.fragmentContainer)
	}
}
