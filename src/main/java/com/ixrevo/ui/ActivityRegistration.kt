/*
 * A registration screen that routes already-registered users to login or onward when it is
 * created. After verification succeeds, it loads the user's central configuration and, for family
 * members, their watched contacts and active emergencies. Routing depends only on the userConfig
 * flags, the userId and the registration status. Each failed remote request falls back to a
 * NetworkSender call for the same data. initUserData runs once the configuration request finishes,
 * whether or not it succeeded.
 */
package com.ixrevo.ui

import android.content.Intent
import android.os.Bundle

import com.ixrevo.MyApp
import com.ixrevo.configuration.Configuration
import com.ixrevo.configuration.UserConfig
import com.ixrevo.managers.UserTypeFactory
import com.ixrevo.managers.WatchedUsersManager
import com.ixrevo.network.NetworkSender
import com.ixrevo.services.model.CentralConfigDTO
import com.ixrevo.services.model.CentralConfigListResponse
import com.ixrevo.services.model.EmergencySummaryListDTO
import com.ixrevo.services.model.SafePatientSummaryListRes

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class ActivityRegistration : ActivityRegistrationBase() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A registered aid member with no user id (-1) must log in. A registered HUB member with
        // an id skips registration entirely. Any other state leaves this screen open.
        if (Configuration.getInstance().userConfig.isAidMember && Configuration.getInstance().userConfig.userId == -1L
            && Configuration.getInstance().userConfig.registrationStatus == UserConfig.REGISTERED) {
            startLoginActivity()
        } else if (Configuration.getInstance().userConfig.isHUBMember
            && Configuration.getInstance().userConfig.userId != -1L
            && Configuration.getInstance().userConfig.registrationStatus == UserConfig.REGISTERED) {
            startDeviceSelection()
        }
    }

    override fun startQuestioner() {
    }

    override fun onVerificationSuccess() {
        Timber.i("ActivityRegistration onVerificationSuccess")

        // initUserData runs after a success, an unsuccessful response or a failure, so the user
        // moves on even when configuration could not be loaded. The family-member requests below
        // are issued without waiting for this callback.
        UserTypeFactory.getInstance().userTypeApi.getCentralConfig(Configuration.getInstance().userConfig.userId, object : Callback<CentralConfigListResponse?> {
            override fun onResponse(call: Call<CentralConfigListResponse?>, response: Response<CentralConfigListResponse?>) {
                if(response.isSuccessful) {
                    val list: List<CentralConfigDTO> = response.body()!!.configs
                    Configuration.getInstance().setUserValues(list, false)
                    Timber.i("ActivityRegistration onVerificationSuccess getUserCenteralConfig")
                }
                initUserData()
            }

            override fun onFailure(call: Call<CentralConfigListResponse?>, t: Throwable) {
                // On failure, the configuration is requested again through NetworkSender before
                // continuing.
                NetworkSender.getInstance().getGetUserCenteralConfig(MyApp.instance)
                initUserData()
            }
        })

        if(Configuration.getInstance().userConfig.isFamilyMember) {
            UserTypeFactory.getInstance().userTypeApi.getWatchedContacts(Configuration.getInstance().userConfig.userId, object : Callback<SafePatientSummaryListRes?> {
                override fun onResponse(call: Call<SafePatientSummaryListRes?>, response: Response<SafePatientSummaryListRes?>) {
                    if(response.isSuccessful) {
                        val list = response.body()?.users
                        WatchedUsersManager.getInstance().setUserList(list)
                        // The support email and phone come from the same response that carried the
                        // watched users.
                        Configuration.getInstance().userConfig.customerSupportState.email = response.body()!!.supportEmail
                        Configuration.getInstance().userConfig.customerSupportState.phone = response.body()!!.supportPhone
                        Timber.i("CustomerSupportDetails ${Configuration.getInstance().userConfig.customerSupportState}")
                    } else {
                        // An unsuccessful response is handled like a failure: setUserList is not
                        // called, and the list is requested again through NetworkSender.
                        NetworkSender.getInstance().getWatchedUsers(MyApp.instance)
                    }
                }

                override fun onFailure(call: Call<SafePatientSummaryListRes?>, t: Throwable) {
                    NetworkSender.getInstance().getWatchedUsers(MyApp.instance)
                }
            })

            UserTypeFactory.getInstance().userTypeApi.getActiveEmergency(Configuration.getInstance().userConfig.userId, object : Callback<EmergencySummaryListDTO?> {
                override fun onResponse(call: Call<EmergencySummaryListDTO?>, response: Response<EmergencySummaryListDTO?>) {
                    if(response.isSuccessful) {
                        val list = response.body()?.emergencies
                        WatchedUsersManager.getInstance().setActiveEmergencies(list)
                    } else {
                        NetworkSender.getInstance().getEmergencies(MyApp.instance)
                    }
                }

                override fun onFailure(call: Call<EmergencySummaryListDTO?>, t: Throwable) {
                    NetworkSender.getInstance().getEmergencies(MyApp.instance)
                }
            })
        }
    }

    /**
     * The user data set is stored before startDeviceSelection. Only family members then get a
     * token refresh through NetworkSender.
     */
    fun initUserData() {
        Configuration.getInstance().userConfig.storeUserDataSet()
        startDeviceSelection()
        if(Configuration.getInstance().userConfig.isFamilyMember)
            NetworkSender.getInstance().refreshToken(MyApp.instance)
    }

    /**
     * Family and HUB members go to the main screen. An aid member goes to login until isRegistered
     * is true. A user with none of these flags stays here, because no branch matches.
     */
    override fun startDeviceSelection() {
        if (Configuration.getInstance().userConfig.isFamilyMember) {
            startMainActivity()
        } else if(Configuration.getInstance().userConfig.isHUBMember) {
            startMainActivity()
        } else if(Configuration.getInstance().userConfig.isAidMember) {
            if(!Configuration.getInstance().userConfig.isRegistered) {
                startLoginActivity()
            } else {
                startMainActivity()
            }
        }
    }

    /**
     * finish() removes this screen, so Back from the login screen does not return to registration.
     */
    protected fun startLoginActivity() {
        startActivity(Intent(this, AidLoginActivity::class.java))
        finish()
    }
}
