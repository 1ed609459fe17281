/*
 * Declares notification names and userInfo entry names as extension properties on the NCUserKey
 * and NCUserInfoKey companions, and each getter builds a new key from its string.
 * NotificationCenter matches on the string alone, so properties that share a string address the
 * same notification.
 */
package com.ixrevo.utils.notificationcenter

val NCUserKey.Companion.reloadMainScreen: NCUserKey get() = NCUserKey("reloadMainScreen")

val NCUserKey.Companion.forgetBP: NCUserKey get() = NCUserKey("forgetBP")

val NCUserKey.Companion.forgetWS: NCUserKey get() = NCUserKey("forgetWS")

val NCUserKey.Companion.forgetPulseOximeter: NCUserKey get() = NCUserKey("forgetPulseOximeter")

val NCUserKey.Companion.forgetGlucometer: NCUserKey get() = NCUserKey("forgetGlucometer")

val NCUserKey.Companion.showSimpleDialog: NCUserKey get() = NCUserKey("showSimpleDialog")

val NCUserKey.Companion.firmwareUpdateCheckEnd: NCUserKey get() = NCUserKey("firmwareUpdateCheckEnd")

val NCUserKey.Companion.pairDidDone: NCUserKey get() = NCUserKey("pairFailed")

/**
 * NCUserInfoKey values name entries inside a posted userInfo map, not notifications; post turns
 * each one into its string, which becomes the map key.
 */
val NCUserInfoKey.Companion.errorMSG: NCUserInfoKey get() = NCUserInfoKey("errorMSG")

val NCUserInfoKey.Companion.dialogMsg: NCUserInfoKey get() = NCUserInfoKey("dialogMsg")
