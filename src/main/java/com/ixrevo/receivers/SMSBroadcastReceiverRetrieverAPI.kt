/*
 * Handles SMS Retriever API results. On a successful retrieval it takes the code out of the
 * message text and rebroadcasts it as OTP_RECEIVED_ACTION, with the code stored under OTP_CODE.
 */
package com.ixrevo.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import ixrevo.com.comutils.bluetooth.extensions.sendIxrevoBroadcast
import ixrevo.com.comutils.logger.Logger

class SMSBroadcastReceiverRetrieverAPI : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            val status = extras!![SmsRetriever.EXTRA_STATUS] as Status
            // Status codes other than SUCCESS, such as a timeout, fall through and are ignored.
            when (status.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    // Get SMS message contents
                    val message = extras[SmsRetriever.EXTRA_SMS_MESSAGE] as String
                    extractCodeAndVerify(message, context)
                }
            }
        }
    }

    fun extractCodeAndVerify(incommingMsg: String, context: Context) {
        val codeWithSpace = incommingMsg.split(": ")
        // The message must contain ": ". For "Your code: 1234" the split gives ["Your code",
        // "1234"], so the code is "1234". Any text after a second ": " is left out of the code.
        val code = codeWithSpace[1]
        Logger.d("CM", "The code is: $code")
        val intent = Intent(OTP_RECEIVED_ACTION)
        intent.putExtra(OTP_CODE, code)
        context.sendIxrevoBroadcast(intent)
    }

    companion object {
        val OTP_RECEIVED_ACTION: String = "otp_received"
        val OTP_CODE: String = "otp"
    }
}
