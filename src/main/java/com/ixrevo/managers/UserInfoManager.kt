/*
 * Sends user details to the server. sendFCMTokenToServer fetches the Firebase Messaging token
 * asynchronously and passes it to NetworkSender inside an UpdateSafeEntityReq.
 */
package com.ixrevo.managers

import com.google.firebase.messaging.FirebaseMessaging
import com.ixrevo.network.NetworkSender
import com.ixrevo.services.model.EventDTO
import com.ixrevo.services.model.UpdateSafeEntityReq
import retrofit2.Response
import ixrevo.com.comutils.extensions.logd

object UserInfoManager {
    const val TAG = "UserInfoManager"

    interface IUpdateUserInfo {
        fun onSuccess(response: Response<Any?>?)
        fun onFailure(errCode: Int, error: String?)
    }

    fun sendFCMTokenToServer() {
        logd(TAG, "Send fcm token")
        // The listener runs when the token task completes; a failed task or a null result ends it,
        // and no request is made.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) return@addOnCompleteListener
            val newToken = task.result ?: return@addOnCompleteListener
            NetworkSender.getInstance().sendFCMToken(
                UpdateSafeEntityReq().apply {
                    fcmToken = newToken
                }
            )
        }
    }

    fun sendEvent(eventDto: EventDTO, listener: IUpdateUserInfo? = null) {
    }
}
