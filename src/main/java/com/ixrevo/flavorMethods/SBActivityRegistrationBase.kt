/*
 * Chooses the registration screen of ActivityRegistrationBase from the stored registration status.
 * It shows phone entry while unregistered and code verification while pending, and changes nothing
 * once registered. The HUB login screen opens from phone entry and comes back here through its own
 * callback. The JvmName wrappers expose the extensions as plain functions.
 */
package com.ixrevo.flavorMethods

import androidx.fragment.app.Fragment
import com.ixrevo.communication.CommunicationManager
import com.ixrevo.configuration.Configuration
import com.ixrevo.configuration.UserConfig
import com.ixrevo.ui.ActivityRegistrationBase
import com.ixrevo.ui.HUBUserLoginFragment
import com.ixrevo.ui.InsertPhoneFragment
import com.ixrevo.utils.VerifyCodeFragment

internal fun ActivityRegistrationBase.openNextScreen() {
    if (CommunicationManager.getInstance().isCommunicationDefined) {
        startMainActivity(true)
    } else {
        startDeviceSelection()
    }
}

@JvmName("openNextScreenFor") internal fun openNextScreen(activity: ActivityRegistrationBase) = activity.openNextScreen()

internal fun ActivityRegistrationBase.handleRegistrationStateFlavor() {
    // Skips the refresh while the HUB login screen is shown, so it is not replaced by phone entry.
    if (supportFragmentManager.findFragmentByTag("current") !is HUBUserLoginFragment)
        handleRegistrationState()
}

@JvmName("handleRegistrationStateFlavorFor") internal fun handleRegistrationStateFlavor(activity: ActivityRegistrationBase) = activity.handleRegistrationStateFlavor()

@JvmName("handleRegistrationStateFor") internal fun handleRegistrationState(activity: ActivityRegistrationBase) = activity.handleRegistrationState()

internal fun ActivityRegistrationBase.handleRegistrationState() {

    val userConfig = Configuration.getInstance().userConfig
    val registrationStatus = userConfig.registrationStatus

    val activeFragment = supportFragmentManager.findFragmentByTag("current")

    // When the current screen already fits the status, no fragment is replaced. A pending
    // verification screen only restarts the SMS listener.
    if (activeFragment is InsertPhoneFragment) {
        if (registrationStatus == UserConfig.UNREGISTERED) {
            return
        }
    } else if (activeFragment is VerifyCodeFragment && registrationStatus == UserConfig.PENDING) {
        startSMSListner()
        return
    }


    val newFragment: Fragment
    val addToBackStack: Boolean

    // Reads the status again instead of using the local copy. Any value other than the three known
    // ones throws IllegalArgumentException.
    when (userConfig.registrationStatus) {
        UserConfig.UNREGISTERED -> {
            newFragment = InsertPhoneFragment.newInstance(phoneNumber).apply {
                // Choosing normal login on the HUB screen reruns this method. Because the current
                // screen is then not phone entry, phone entry is shown again.
                loginAsHUBDidClickHandler = { phone ->
                    val loginAsHubFragment = HUBUserLoginFragment.newInstance(phone)
                    loginAsHubFragment.loginAsNormalUserDidClick = {
                        handleRegistrationState()
                    }
                    replaceFragmentWith(loginAsHubFragment, false)
                }
            }

            addToBackStack = true
        }
        UserConfig.PENDING -> {
            newFragment = VerifyCodeFragment.newInstance(phoneNumber)
            addToBackStack = false
        }
        UserConfig.REGISTERED -> {
            return
        }
        else -> throw IllegalArgumentException("Unknown State " + userConfig.registrationStatus)
    }

    replaceFragmentWith(newFragment, addToBackStack)
}
