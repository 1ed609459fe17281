/*
 * Shows Snackbars from a view, activity, context or fragment, anchored on the given view or on the
 * activity's root decor view. Overloads that take a lambda run it on the Snackbar before show(),
 * so the action helpers below belong inside that lambda.
 */
package com.ixrevo.utils.extensions

import android.app.Activity
import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar

fun View.snack(
    messageRes: Int,
    length: Int = Snackbar.LENGTH_LONG,
    f: Snackbar.() -> Unit,
) {
    val message = this.resources.getString(messageRes)
    val snack = Snackbar.make(this, message, length)
    snack.f()
    snack.show()
}

fun View.snack(
    message: String,
    length: Int = Snackbar.LENGTH_LONG,
    f: Snackbar.() -> Unit,
) {
    val snack = Snackbar.make(this, message, length)
    snack.f()
    snack.show()
}

fun Activity.snack(
    message: String,
    length: Int = Snackbar.LENGTH_SHORT,
    f: Snackbar.() -> Unit,
) {
    val snack = Snackbar.make(this.window.decorView.rootView, message, length)
    snack.f()
    snack.show()
}

fun Activity.snack(
    message: String,
    length: Int = Snackbar.LENGTH_SHORT,
) {
    val snack = Snackbar.make(this.window.decorView.rootView, message, length)
    snack.show()
}

fun Context.snack(
    message: String,
    length: Int = Snackbar.LENGTH_SHORT,
) {
    // The cast throws ClassCastException when this Context is not an Activity, such as an
    // application context.
    val activity = this as Activity
    Snackbar.make(activity.window.decorView.rootView, message, length).show()
}

fun Context.snack(
    message: String,
) {
    // Passing the length explicitly selects the two-argument overload above.
    snack(message, Snackbar.LENGTH_SHORT)
}

fun Fragment.snack(
    message: String,
    length: Int = Snackbar.LENGTH_SHORT,
) {
    val snack = Snackbar.make(requireActivity().window.decorView.rootView, message, length)
    snack.show()
}

fun Snackbar.action(
    actionRes: Int,
    color: Int? = null,
    listener: (View) -> Unit,
) {
    // Resolves the label from resources and delegates to the String overload. A null color leaves
    // the theme's action color unchanged.
    val action = this.view.resources.getString(actionRes)
    action(action, color, listener)
}

fun Snackbar.action(
    action: String,
    color: Int? = null,
    listener: (View) -> Unit,
) {
    setAction(action) { listener(it) }
    color?.let { setActionTextColor(color) }
}
