/*
 * Shows a statistics web page inside a WebView. onCreate builds the address from the configured
 * statistics base plus an optional resource suffix from the intent, and falls back to the base
 * when the result would leave the base's origin. It reads the statistics type and user id from the
 * intent and hands both to a JavaScript bridge named "android" before the page loads. The chrome
 * and view clients log console output, progress and errors, show alerts as toasts, and set the
 * toolbar title and hide the loader once a page finishes.
 */
package com.ixrevo.ui

import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import com.google.android.material.appbar.AppBarLayout
import com.ixrevo.configuration.Configuration
import com.ixrevo.smokebeat.databinding.WebPageViewerActivityBinding
import com.ixrevo.watcher.R
import ixrevo.com.comutils.extensions.logd
import ixrevo.com.comutils.extensions.logi
import ixrevo.com.comutils.extensions.logw
import ixrevo.com.comutils.extensions.toast

class StatisicsWebViewActivity : BaseActivity() {

    lateinit var binding: WebPageViewerActivityBinding
    var statisticsType: String? = null

    companion object {
        const val USER_ID = "user_id"
        const val ACTIVITY_TITLE = "stat_title"
        const val STATISTICS_TYPE = "stat_type"
        const val STATISTICS_TYPE_SLEEP = "sleep"
        const val STATISTICS_TYPE_STEPS = "steps"
        const val URL_RESOURCE = "url_resource"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.web_page_viewer_activity)
        setUpToolbar(binding.toolbar, true)


        // SETUP URL
        val baseUrl = Configuration.getInstance().getGenerealConfig().statisticsUrls
        var url = baseUrl
        intent?.let {
            it.getStringExtra(URL_RESOURCE)?.let {
                url += it
            }
        }
        // Example: a suffix starting with "@" after a base with no path turns the base host into
        // user info and makes the text after it the host. The check then fails and the bare base
        // is loaded instead.
        if (!hasSameOrigin(baseUrl, url)) {
            url = baseUrl
        }

        intent?.let {
            it.getStringExtra(STATISTICS_TYPE)?.let {
                statisticsType = it
            }
        }

        binding.contentWebView.webChromeClient = object : WebChromeClient() {
            //просто вывод в консоль всего, что выводится вебвью в консоль
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                logw("FROM STAT", consoleMessage?.message() ?: "no message")
                return super.onConsoleMessage(consoleMessage)
            }

            //вызывается при изменении прогресса загрузки страницы
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                logw("FROM STAT", "progress: $newProgress")
                super.onProgressChanged(view, newProgress)
            }

            //вызывается при срабатывании диалогового окна. в примере - при срабатывании alert() на странице
            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {

                // super returns false here, so after the toast the WebView still handles the alert
                // in its default way.
                toast("FROM STAT: $message")
                return super.onJsAlert(view, url, message, result)
            }
        }

        binding.contentWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // Runs after every finished page load, so the toolbar title from the intent is
                // reapplied and the loader hidden each time.
                view?.let {
                    intent?.let {
                        it.getStringExtra(ACTIVITY_TITLE)?.let {
                            logd("STAT", it)

                            binding.toolbar.toolbar.title = it
                        }
                    }
                    binding.pageLoading.hide()
                }
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                logi("StatisicsWebViewActivity", error?.description.toString())
            }

            override fun onLoadResource(view: WebView?, url: String?) {
                super.onLoadResource(view, url)
                logi("StatisicsWebViewActivity", "Open url: $url")
            }

        }
        // The bridge receives -1 when the intent carries no user id.
        val userId: Long = intent.getLongExtra(USER_ID, -1)


        binding.contentWebView.apply {
            // statisticsType must come from the intent; without the STATISTICS_TYPE extra, the !!
            // throws here before anything loads.
            addJavascriptInterface(WebAppInterface(applicationContext, userId, statisticsType!!), "android")
            settings.javaScriptEnabled = true
            // Always fetches from the network instead of using cached copies.
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            isVerticalScrollBarEnabled = false
            isScrollContainer = false
            settings.domStorageEnabled = true
            // Consuming only ACTION_MOVE stops the page from scrolling by drag, while taps and
            // other events still reach it.
            setOnTouchListener { _, event ->
                event.action == MotionEvent.ACTION_MOVE
            }
            // Loaded once the bridge, JavaScript and the clients are set, so the first page has them.
            loadUrl(url)
        }


        val params = binding.toolbar.toolbar.layoutParams as AppBarLayout.LayoutParams
        // Replaces any scroll flags set in the layout with ENTER_ALWAYS alone.
        params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS

    }

    /**
     * Compares scheme and host ignoring case, and port and user info exactly. A part missing on
     * both sides counts as equal, since Uri reports an absent port as -1 and absent parts as null.
     * A null input on either side returns false.
     */
    private fun hasSameOrigin(first: String?, second: String?): Boolean {
        if (first == null || second == null) return false
        val a = Uri.parse(first)
        val b = Uri.parse(second)
        return a.scheme.equals(b.scheme, ignoreCase = true) &&
                a.host.equals(b.host, ignoreCase = true) &&
                a.port == b.port &&
                a.userInfo == b.userInfo
    }


}
