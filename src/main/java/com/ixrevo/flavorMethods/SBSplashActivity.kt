/*
 * Chooses the first screen after the splash and replaces the splash with it. Registration opens
 * when no communication is defined. The first questionnaire opens when communication exists but no
 * user data is stored; otherwise the main screen opens.
 */
package com.ixrevo.flavorMethods

import android.content.Intent

import com.ixrevo.communication.CommunicationManager
import com.ixrevo.configuration.Configuration
import com.ixrevo.ui.ActivityRegistration
import com.ixrevo.ui.FirstQuestionerActivity
import com.ixrevo.ui.MainActivityNew
import com.ixrevo.ui.SplashActivity
import com.ixrevo.watcher.R

fun SplashActivity.startTheLoadingOfInformationMerge(){
    val intent = if (CommunicationManager.getInstance().isCommunicationDefined)
        if(Configuration.getInstance().userConfig.isUserDataStored)
        Intent(this, MainActivityNew::class.java)
        else
            Intent(this, FirstQuestionerActivity::class.java)
    else
        Intent(this, ActivityRegistration::class.java)

    // The fade transition is set first, then the target activity is started. The splash is
    // finished last, so back navigation does not return to it.
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    startActivity(intent)
    finish()
}
