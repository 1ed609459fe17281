package com.ixrevo.utils.extensions

import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Shows fragment in the container frameId, replacing what is there. With addToBackStack, Back
 * brings the previous fragment back. The animations are resources, 0 for none. The transaction
 * is committed even after the activity saved its state, and may then be lost if the activity is
 * recreated.
 */
fun AppCompatActivity.replaceFragment(
    fragment: Fragment,
    @IdRes frameId: Int,
    tag: String? = null,
    addToBackStack: Boolean = false,
    @AnimRes enterAnimation: Int = 0,
    @AnimRes exitAnimation: Int = 0,
    @AnimRes popEnterAnimation: Int = 0,
    @AnimRes popExitAnimation: Int = 0
) {
    supportFragmentManager.beginTransaction().apply {
        setCustomAnimations(enterAnimation, exitAnimation, popEnterAnimation, popExitAnimation)
        replace(frameId, fragment, tag)
        if (addToBackStack) addToBackStack(tag)
    }.commitAllowingStateLoss()
}

/**
 * Like replaceFragment, but once the activity has saved its state the transaction is committed
 * only when allowStateLoss is set, and otherwise dropped, so it never throws.
 */
fun AppCompatActivity.replaceFragmentSafely(
    fragment: Fragment,
    @IdRes frameId: Int,
    tag: String? = fragment.javaClass.simpleName,
    allowStateLoss: Boolean = false,
    @AnimRes enterAnimation: Int = 0,
    @AnimRes exitAnimation: Int = 0,
    @AnimRes popEnterAnimation: Int = 0,
    @AnimRes popExitAnimation: Int = 0
) {
    val transaction = supportFragmentManager.beginTransaction()
        .setCustomAnimations(enterAnimation, exitAnimation, popEnterAnimation, popExitAnimation)
        .replace(frameId, fragment, tag)
    if (!supportFragmentManager.isStateSaved) {
        transaction.commit()
    } else if (allowStateLoss) {
        transaction.commitAllowingStateLoss()
    }
}
