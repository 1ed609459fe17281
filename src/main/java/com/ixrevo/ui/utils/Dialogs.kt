package com.ixrevo.ui.utils

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.ixrevo.watcher.R

/**
 * Shows a message with an OK button; okListener runs when it is tapped. The title defaults to the
 * app name.
 */
fun showDialogOK(
    context: Context,
    message: String,
    title: String? = null,
    okListener: DialogInterface.OnClickListener
): AlertDialog =
    AlertDialog.Builder(context)
        .setTitle(title ?: context.getString(R.string.app_name))
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton(android.R.string.ok, okListener)
        .show()

/** The same OK dialog, shown on this context (its own JVM name: the JVM signature equals the one above). */
@JvmName("showDialogOKOnContext")
fun Context.showDialogOK(
    message: String,
    title: String? = null,
    okListener: DialogInterface.OnClickListener
): AlertDialog = showDialogOK(this, message, title, okListener)

/**
 * Shows a message with OK and Cancel buttons; listener runs for both, with
 * DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE as the button.
 */
fun showDialogOKorCancel(
    context: Context,
    message: String,
    title: String? = null,
    listener: DialogInterface.OnClickListener
): AlertDialog =
    AlertDialog.Builder(context)
        .setTitle(title ?: context.getString(R.string.app_name))
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, listener)
        .setNegativeButton(android.R.string.cancel, listener)
        .show()
