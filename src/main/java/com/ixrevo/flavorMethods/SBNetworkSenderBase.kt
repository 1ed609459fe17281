/*
 * Builds login requests from the stored token credentials and handles server rejections of queued
 * messages for the network sender. A failed send runs on the sender's executor. The error body is
 * parsed into a RestfulError, and errorHandling may start a new login. The message is then either
 * rescheduled or deleted from the message database before the next queued message is sent. Missing
 * credentials unregister the user instead of logging in.
 */
package com.ixrevo.flavorMethods

import android.content.Context

import com.google.gson.Gson
import com.ixrevo.MyApp
import com.ixrevo.configuration.Configuration
import com.ixrevo.managers.RegistrationManager
import com.ixrevo.network.NetworkSender
import com.ixrevo.network.NetworkSenderBase
import com.ixrevo.services.model.LoginDTO
import com.ixrevo.services.model.RestfulError

import okhttp3.ResponseBody

import retrofit2.Response

import ixrevo.com.comutils.bluetooth.database.MessagesDBHelper
import ixrevo.com.comutils.bluetooth.model.Message
import ixrevo.com.comutils.bluetooth.model.MessagePriority
import ixrevo.com.comutils.bluetooth.model.SmallNetworkMessage
import ixrevo.com.comutils.logger.Logger

/**
 * The completion is passed on only for an initial login; the queued path and the
 * missing-credential path never invoke it.
 */
fun NetworkSenderBase.createLoginFlavor(context: Context, completion: ((Boolean) -> Void)? = null, isInitialLogin: Boolean = false) {
    // isEmpty() != false is true when the token or either field is null, as well as when the
    // string is empty, so any absent credential leads to unregistering.
    if(Configuration.getInstance().token?.generatedAccessUser?.isEmpty() != false || Configuration.getInstance().token?.generatedAccessKey?.isEmpty() != false){
        Logger.d("♦ No username or password. Unregistring user")
        RegistrationManager.unregisterUser()
        return
    }
    val login = LoginDTO()
    login.username = Configuration.getInstance().token.generatedAccessUser
    login.password = Configuration.getInstance().token.generatedAccessKey
    // The credentials travel as the UTF-8 bytes of the DTO's JSON, which become the payload of a
    // high-priority login_token message.
    val unencodedData = Gson().toJson(login).toByteArray()
    val networkMessage = SmallNetworkMessage("login_token", unencodedData, MessagePriority.HIGH)
    // An initial login is handed straight to the sender together with the completion; any other
    // login goes through addIfNotExists.
    if (isInitialLogin)
        NetworkSender.getInstance().loginToken(context, networkMessage, completion)
    else
        addIfNotExists(networkMessage, context)
}

fun NetworkSenderBase.onSentFailedByServerFlavor(response: Response<*>, message: Message) {
    // The work runs on the sender's executor. sendNext runs afterwards even when there is no error
    // body, so the queue keeps draining.
    mThreadExecutor.execute {
        if (response.errorBody() != null) {
            val createLogin = createAndHandleError(response.errorBody()!!, message)
            try {
                Logger.d(tag, "onSentFailedByServer. " + response.errorBody()!!.byteStream())
            } catch (ex: ArrayIndexOutOfBoundsException) {
            }

            // A retry happens only when the message allows it and error handling did not start a
            // login. For example, a 503 reschedules the message, while a 400 deletes it.
            if(message.shouldRetry && !createLogin )
            {
                // A 401, or any code of 502 and above, updates the next attempt time instead of
                // dropping the message.
                if(response.code() == 401|| response.code() >= 502)
                {
                        MessagesDBHelper.getInstance(MyApp.instance).updatedNextAttempt(message, true)
                } else
                {
                    Logger.d(tag, "Don't need retry for error code " + response.code() + " Deleting message: " + message.toString())
                    MessagesDBHelper.getInstance(MyApp.instance).deleteMessage(message)
                }
            } else
            {
                Logger.d(tag, "Deleting message: " + message.toString())
                MessagesDBHelper.getInstance(MyApp.instance).deleteMessage(message)
            }

        }
        sendNext(MyApp.instance)
    }
}

/**
 * Any parse failure is logged and yields false, including a malformed body. The caller then treats
 * the message as not having triggered a login.
 */
fun NetworkSenderBase.createAndHandleErrorFlavor(errorBody: ResponseBody, message: Message): Boolean {
    var createLogin = false;
    try {
        val error = Gson().fromJson(errorBody.charStream(), RestfulError::class.java)
        if(error != null) {
            Logger.d("Error on target :" + message.target)
            createLogin = errorHandling(error, message)

        }

    } catch (ex: Exception) {
        Logger.d("Exception on parsing error from server : " + ex.message);
    }
    return createLogin
}

/**
 * Returns true when a login is started and the caller should not retry. A missing httpStatus, or a
 * missing exceptionCode, both start a login and return true.
 */
fun NetworkSenderBase.errorHandling(error: RestfulError, message: Message): Boolean {
    Logger.d("Got error  - $error")
    if (error.httpStatus == null) {
        createLogin(MyApp.instance, null)
        return true
    }
    if (error.exceptionCode != null)
    {
        val errorCode = error.exceptionCode
        Logger.d("Got error. Code =  " + errorCode)
        if (errorCode == null) return false
        // EX009, EX013 and unlisted codes do nothing and return false. EX016, EX020, EX022 and
        // EX035 start a login yet still return false, so the failed message stays eligible for
        // retry.
        when (errorCode) {
            "EX009", "EX013" -> {}

            "EX016", "EX020", "EX022", "EX035" -> {
                Logger.d("Got error. Code =  " + errorCode)
                createLogin(MyApp.instance, null)
                return false
            }
        }
    } else{
        createLogin(MyApp.instance, null)
        return true
    }


    return false
}
