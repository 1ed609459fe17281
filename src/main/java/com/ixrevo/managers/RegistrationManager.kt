/*
 * Drives the account lifecycle: logging a hub in with credentials, registering a phone number,
 * forwarding an OTP check, and logging out by clearing stored tokens and local data. Network calls
 * run asynchronously through Retrofit callbacks. Their outcomes are saved in Configuration and
 * reported to each IRegistrationListener held in a copy-on-write list. Failed responses are turned
 * into a status code and a localized message by notifyRegistrationError. During hub login, a 404
 * moves to the next queued server location and retries. The baseURL setter keeps the stored config
 * and the network client pointing at the same server.
 */
package com.ixrevo.managers

import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.ixrevo.MyApp
import com.ixrevo.communication.CommunicationManager
import com.ixrevo.configuration.Configuration
import com.ixrevo.configuration.UserConfig
import com.ixrevo.network.EnvironmentData
import com.ixrevo.network.NetworkManager
import com.ixrevo.network.NetworkSender
import com.ixrevo.services.bluetoothManager.HUBAutoScanBLEService
import com.ixrevo.services.model.HubLoginReq
import com.ixrevo.services.model.HubLoginRes
import com.ixrevo.services.model.PhoneRegistrationDTO
import com.ixrevo.services.model.RegisterFollowerRes
import com.ixrevo.ui.SplashActivity
import com.ixrevo.utils.Queue
import com.ixrevo.watcher.R
import java.net.HttpURLConnection
import java.util.concurrent.CopyOnWriteArrayList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ixrevo.com.comutils.bluetooth.database.MessagesDBHelper
import ixrevo.com.comutils.bluetooth.extensions.sendIxrevoBroadcast
import ixrevo.com.comutils.extensions.loge
import ixrevo.com.comutils.extensions.logd

object RegistrationManager {
    const val TAG = "RegistrationManager"

    var isInVerification = false
    /**
     * Alternate server locations for hub login. Each 404 retry dequeues one entry, so retries stop
     * once the queue is empty.
     */
    val locationsQueue: Queue<EnvironmentData> = Queue()
    /**
     * CopyOnWriteArrayList iterates over a snapshot, so a listener may register or unregister from
     * inside a callback without disturbing the loop that is notifying it.
     */
    private val listeners: CopyOnWriteArrayList<IRegistrationListener> by lazy { CopyOnWriteArrayList<IRegistrationListener>() }
    const val LOGOUT = "LOGOUT"
    const val NOTIFY_LOGOUT = "safebeing.LOGOUT"

    /**
     * Reads from the stored user config. Assigning writes both the stored value and the
     * NetworkManager base URL, so later requests go to the new server.
     */
    var baseURL: String
        get() = Configuration.getInstance().userConfig.storedBaseUrl
        set(path) {
            Configuration.getInstance().userConfig.storeBaseUrl(path)
            NetworkManager.getInstance().setBaseUrl(path)
        }

    interface IRegistrationListener {
        fun onPhoneNumberSendSuccess()
        fun onPhoneNumberSendFail(errorCode: Int, errMessage: String)

        fun onVerificationSuccess()
        fun onVerificationFail(errorCode: Int, errMessage: String)
    }

    /**
     * Logs a hub in, identifying the device by its ANDROID_ID. On success it marks the user
     * REGISTERED with type HUB, stores the returned tokens and entity id, and keeps the username
     * and password as the generated access pair. It then starts token refreshing and sends the FCM
     * token. failCompletion runs only on the final error branch: an EX063 error, a transport
     * failure, or a successful response without a body invokes neither completion.
     */
    fun sendHUBLogin(
        username: String,
        password: String,
        failCompletion: ((Int) -> Unit)? = null,
        successCompletion: (() -> Unit)? = null
    ) {

        val hubLoginRequest = HubLoginReq()
        hubLoginRequest.username = username
        hubLoginRequest.password = password
        // The macAddress field carries the Settings.Secure ANDROID_ID, not a hardware address.
        hubLoginRequest.macAddress = Settings.Secure.getString(
            MyApp.instance.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        hubLoginRequest.loggedIn = true

        val apiWrapper = NetworkManager.getInstance().hubApiWrapper
        apiWrapper.loginUser(
            hubLoginRequest,
            object : Callback<HubLoginRes> {
                override fun onResponse(call: Call<HubLoginRes>, response: Response<HubLoginRes>) {
                    if (response.isSuccessful) {
                        // A successful response without a body returns here, skipping both
                        // completions and setDatadog.
                        val responseBody = response.body() ?: return
                        Configuration.getInstance().userConfig.storeRegistrationState(
                            UserConfig.REGISTERED
                        )
                        Configuration.getInstance().userConfig.userType = "HUB"
                        Configuration.getInstance().token.idToken = responseBody.idToken
                        Configuration.getInstance().token.accessToken = responseBody.accessToken
                        Configuration.getInstance().token.refreshToken = responseBody.refreshToken
                        RefreshTokenManager.getInstance().startRefreshTokenSending(MyApp.instance)
                        Configuration.getInstance().userConfig.storeUserId(responseBody.hubEntityId)
                        Configuration.getInstance().token.generatedAccessUser = username
                        Configuration.getInstance().token.generatedAccessKey = password
                        NetworkSender.getInstance().refreshToken(MyApp.instance)
                        UserInfoManager.sendFCMTokenToServer()
                        logd(TAG, "loginUser $response")
                        successCompletion?.invoke()
                    } else {
                        val errorString = NetworkSender.getInstance().getRestfulError(response)
                        // EX063 is reported as status 111 so notifyRegistrationError picks its
                        // dedicated message.
                        if (errorString != null && errorString.exceptionCode == "EX063") {
                            notifyRegistrationError(111)
                        } else if (response.code() == 404 && !locationsQueue.isEmpty()) {
                            // On 404 with locations left, the next queued path becomes the base
                            // URL and the login repeats with the same callbacks. With two queued
                            // paths, for example, up to three attempts are made before the final
                            // branch is reached.
                            baseURL = locationsQueue.dequeue()?.path ?: ""
                            sendHUBLogin(username, password, failCompletion, successCompletion)
                        } else {
                            // Any other error restores the base URL saved under selected_env in
                            // shared preferences, then reports the code and calls failCompletion.
                            baseURL =
                                MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE)
                                    .getString("selected_env", "")!!
                            notifyRegistrationError(response.code())
                            loge(TAG, "loginUser ${response.errorBody()}")
                            failCompletion?.invoke(response.code())
                        }
                    }
                    // Runs after both the success and error branches, but not after the early
                    // null-body return or a transport failure.
                    MyApp.instance.setDatadog()
                }

                override fun onFailure(call: Call<HubLoginRes>, t: Throwable) {
                    notifyRegistrationError(0)
                    logd(TAG, t.toString())
                }
            })
    }

    /**
     * Registers a phone number. Success stores the number with PENDING state, which
     * sendOTPVerificationRequest later reads back, records the user type from the response's
     * safeEntityType, and notifies every listener.
     */
    fun sendRegistrationRequest(phoneNumber: String) {
        val phoneRegistrationDTO = PhoneRegistrationDTO()
        phoneRegistrationDTO.phoneNum = phoneNumber
        logd(TAG, "sendRegistrationRequest :$phoneRegistrationDTO")

        val apiWrapper = NetworkManager.getInstance().commonApiWrapper
        apiWrapper.registerUser(
            phoneRegistrationDTO,
            object : Callback<RegisterFollowerRes> {
                override fun onResponse(
                    call: Call<RegisterFollowerRes>,
                    response: Response<RegisterFollowerRes>
                ) {
                    if (response.isSuccessful) {
                        Configuration.getInstance().userConfig.storeRegistrationState(
                            UserConfig.PENDING
                        )
                        Configuration.getInstance().userConfig.storePhoneNumber(phoneRegistrationDTO.phoneNum)
                        Configuration.getInstance().userConfig.userType =
                            response.body()!!.safeEntityType.toString()
                        for (listener in listeners) {
                            listener.onPhoneNumberSendSuccess()
                        }
                        logd(TAG, "sendRegistrationRequest $response")
                    } else {
                        val errorString = NetworkSender.getInstance().getRestfulError(response)
                        when {
                            // A missing error body reports the raw HTTP code, while EX063 becomes
                            // 111.
                            errorString == null -> notifyRegistrationError(response.code())
                            errorString.exceptionCode == "EX063" -> notifyRegistrationError(111)
                            // Unlike hub login, a 404 with queued locations does not switch
                            // servers here; it only reports the 404 and keeps the current base
                            // URL.
                            response.code() == HttpURLConnection.HTTP_NOT_FOUND && locationsQueue.isEmpty().not() ->
                                notifyRegistrationError(response.code())
                            else -> {
                                // Other errors restore the selected_env base URL before reporting,
                                // as in sendHUBLogin.
                                baseURL =
                                    MyApp.instance.getSharedPreferences("safebeing",
                                        Context.MODE_PRIVATE)
                                        .getString("selected_env", "")!!
                                notifyRegistrationError(response.code())
                                loge(
                                    TAG,
                                    "sendRegistrationRequest ${response.errorBody()}")
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<RegisterFollowerRes>, t: Throwable) {
                    notifyRegistrationError(0)
                    logd(TAG, t.toString())
                }
            })
    }

    // 0 means no response was received, 111 means the caller's IP is not whitelisted
    private fun notifyRegistrationError(statusCode: Int) {
        // 403, 404, 401 and 111 each get their own string resource. Any other code, including 0,
        // gets the general network error message.
        val errMsg = when (statusCode) {
            HttpURLConnection.HTTP_FORBIDDEN -> {
                MyApp.instance.getString(R.string.phone_number_validation_error_forbidden)
            }
            HttpURLConnection.HTTP_NOT_FOUND -> {
                MyApp.instance.getString(R.string.registration_error_number_not_found)
            }
            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                MyApp.instance.getString(R.string.registration_error_number_not_authorized)
            }
            111 -> {
                MyApp.instance.getString(R.string.ip_not_whitelisted)
            }
            else -> {
                MyApp.instance.getString(R.string.network_general_error)
            }
        }

        // Both registration and hub login failures reach listeners only through
        // onPhoneNumberSendFail.
        for (listener in listeners) {
            listener.onPhoneNumberSendFail(statusCode, errMsg)
        }
    }


    /**
     * Reads the number stored by a successful sendRegistrationRequest and hands the code, that
     * number and the listener list itself to the API of the current user type from
     * UserTypeFactory.
     */
    fun sendOTPVerificationRequest(otpCode: String) {
        val phoneNumStr = Configuration.getInstance().userConfig.userPhoneNumber
        val apiWrapper = UserTypeFactory.getInstance().userTypeApi
        apiWrapper.verifyUser(otpCode, phoneNumStr, listeners)
    }

    private fun notifyOTPVerificationError(statusCode: Int) {
        for (listener in listeners) {
            listener.onVerificationFail(statusCode, "Wrong verification code")
        }
    }

    fun registerListener(listenerI: IRegistrationListener) {
        // addIfAbsent stops a listener from being added twice, so it gets one call per event.
        listeners.addIfAbsent(listenerI)
    }

    fun unregisterListener(listenerI: IRegistrationListener) {
        listeners.remove(listenerI)
    }

    fun unregisterUser() {
        logoutUser()
    }

    /**
     * Blanks every token and the saved credentials, resets the user id to -1 and the state to
     * UNREGISTERED, and wipes the message, local, alert and watched-user stores. It then drops the
     * UserTypeFactory instance, restarts at SplashActivity, disconnects communication, releases
     * the sender and broadcasts NOTIFY_LOGOUT.
     */
    fun logoutUser() {
        Configuration.getInstance().token.accessToken = ""
        Configuration.getInstance().token.generatedAccessKey = ""
        Configuration.getInstance().token.generatedAccessUser = ""
        Configuration.getInstance().token.refreshToken = ""
        Configuration.getInstance().token.idToken = ""
        Configuration.getInstance().userConfig.storeUserId(-1)
        Configuration.getInstance().userConfig.storeRegistrationState(UserConfig.UNREGISTERED)
        MessagesDBHelper.getInstance(MyApp.instance).clearData()
        LocalDbManager.getInstance().deleteAll()
        AlertsManager.getInstance().deleteAll()
        WatchedUsersManager.getInstance().deleteAll()
        UserTypeFactory.clearInstance()
        // The BLE auto-scan service is stopped only for users who are not family members.
        if (Configuration.getInstance().userConfig.isFamilyMember.not())
            HUBAutoScanBLEService.stopService(MyApp.instance)
        val intent = Intent(MyApp.instance, SplashActivity::class.java)
        // NEW_TASK is required to start an activity from the application context, and CLEAR_TASK
        // removes the existing back stack, so the logged-out screens cannot be returned to.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        MyApp.instance.startActivity(intent)
        CommunicationManager.getInstance().disconnect()
        NetworkSender.getInstance().releaseIsSending()

        MyApp.instance.sendIxrevoBroadcast(Intent(NOTIFY_LOGOUT))
    }

}
