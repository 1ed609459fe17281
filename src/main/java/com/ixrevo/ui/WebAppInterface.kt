/*
 * Exposes app state to a WebView page as a JavaScript bridge. The page can call each method marked
 * @JavascriptInterface to get the user id, statistics type, token, base URL and user type. The
 * date methods return null or do nothing here and exist for subclasses to override.
 */
package com.ixrevo.ui

import android.content.Context
import android.webkit.JavascriptInterface

import com.ixrevo.configuration.Configuration

import ixrevo.com.comutils.extensions.toast

open class WebAppInterface(val context: Context, val userId: Long, val type: String) {
    /** Show a toast from the web page  */
    @JavascriptInterface
    fun showToast(toast: String) {
        context.toast(toast)
    }

    @JavascriptInterface
    fun getToken(): String {
        return Configuration.getInstance().token.idToken
    }

    @JavascriptInterface
    fun getId(): Long {
        return userId
    }

    @JavascriptInterface
    fun getBaseUrl(): String? {
        return Configuration.getInstance().userConfig.storedBaseUrl
    }

    @JavascriptInterface
    fun getGetStatType(): String {
        return type
    }

    @JavascriptInterface
    fun getAppType(): String? {
        return Configuration.getInstance().userConfig.userType
    }

    @JavascriptInterface
    open fun getFromDate(): String? {
        return null
    }

    @JavascriptInterface
    open fun getToDate(): String? {
        return null
    }

    /**
     * This method and setRange are not annotated, so from API 17 the page cannot call them; only
     * Kotlin code can.
     */
    open fun getRange(): String? {
        return null
    }

    @JavascriptInterface
    open fun setFromDate(fromDate: String?) {

    }

    @JavascriptInterface
    open fun setToDate(toDate: String?) {

    }

    open fun setRange(range: String?) {

    }
}
