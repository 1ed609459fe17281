/*
 * Hosts a statistics web page in a WebView and hands it data through WebAppInterface, registered
 * as the page's "android" object. onCreateView inflates the binding. onViewCreated then builds the
 * URL from the configured base plus an optional URL_RESOURCE argument, loads it, and sets the
 * clients, the bridge and the settings. onResume loads the same URL again. Navigation stays within
 * the base URL's scheme, host and port, and when the fragment becomes visible it passes its title
 * argument to the listener.
 */
package com.ixrevo.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

import com.ixrevo.configuration.Configuration
import com.ixrevo.smokebeat.databinding.WebViewFragmentBinding
import com.ixrevo.statistics.IStatisticListener

import ixrevo.com.comutils.extensions.logi
import ixrevo.com.comutils.extensions.logw

class WebStatisticFragment : Fragment() {
    var statisticsUrls: String? = null
    lateinit var binding : WebViewFragmentBinding
    var statisticsType: String? = null
    var listener : IStatisticListener? = null

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onViewCreated.
        statisticsUrls?.let { url ->
            binding.contentWebView?.loadUrl(url)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        statisticsUrls = Configuration.getInstance().generealConfig.statisticsUrls
        arguments?.let { _arguments ->
            _arguments.getString(URL_RESOURCE)?.let {
                // The resource is appended with no separator, so the base must end where the
                // resource path starts.
                statisticsUrls += it
            }
        }

        statisticsUrls?.let { url ->
            binding.contentWebView.loadUrl(url)
        }

        // get statistics type
        arguments?.let { _arguments ->
            _arguments.getString(STATISTICS_TYPE)?.let {
                statisticsType = it
            }
        }

        binding.contentWebView.webChromeClient = object : WebChromeClient() {
            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                return super.onJsAlert(view, url, message, result)
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                logw("FROM STAT", consoleMessage?.message() ?: "no message")
                return super.onConsoleMessage(consoleMessage)
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                logw("FROM STAT", "progress: $newProgress")
                super.onProgressChanged(view, newProgress)
            }
        }

        binding.contentWebView.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Returning true cancels navigation: a request with no URL, or a URL outside the
                // statistics origin, is dropped rather than opened elsewhere.
                val target = request?.url ?: return true
                return !isStatisticsOrigin(target)
            }

            @Suppress("OverridingDeprecatedMember", "DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Older string-based callback used before API 24; it applies the same rule as the
                // request overload.
                val target = url?.let { Uri.parse(it) } ?: return true
                return !isStatisticsOrigin(target)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                view?.let {
                    binding.pageLoading?.hide()
                }
            }

            override fun onLoadResource(view: WebView?, url: String?) {

                super.onLoadResource(view, url)

                logi("StatisicsWebViewActivity", "Open url: $url")

            }

           override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
               super.onReceivedError(view, request, error)
               logi("StatisicsWebViewActivity", error?.description.toString())
           }
        }

        // A missing key gives -1; null arguments give null, which the !! below turns into an
        // exception.
        val userId = arguments?.getLong(USER_ID, -1)

        with(binding) {
            // The page reaches this object as window.android; without a STATISTICS_TYPE argument
            // the !! throws before the bridge is added.
            contentWebView.addJavascriptInterface(
                WebAppInterface(
                    requireActivity().applicationContext, userId!!,
                    statisticsType!!
                ), "android"
            )
            contentWebView.settings.javaScriptEnabled = true
            // config cache mode
            contentWebView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            // The scroll bar is off, the view is not a scroll container, and the touch listener
            // consumes each ACTION_MOVE, so drags never scroll the WebView while taps still pass.
            contentWebView.isVerticalScrollBarEnabled = false
            contentWebView.isScrollContainer = false
            contentWebView.settings.domStorageEnabled = true
            contentWebView.setOnTouchListener { v, event ->
                event.action == MotionEvent.ACTION_MOVE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = WebViewFragmentBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Acts only when the fragment becomes visible; nothing happens without a listener or a
        // title argument.
        if(isVisibleToUser){
            arguments?.let { _arg ->
                _arg.getString(ACTIVITY_TITLE)?.let {
                    listener?.getNewTitle(it)
                }
            }
        }
    }

    fun setIstatisticFragmentListener(_listener: IStatisticListener){
        listener = _listener
    }

    /**
     * Same origin means equal scheme and host (case ignored) and equal port. Uri reports -1 for an
     * omitted port, so an explicit default port counts as different. With no base URL, every
     * navigation is blocked.
     */
    private fun isStatisticsOrigin(target: Uri): Boolean {
        val base = statisticsUrls?.let { Uri.parse(it) } ?: return false
        return target.scheme.equals(base.scheme, ignoreCase = true) &&
                target.host.equals(base.host, ignoreCase = true) &&
                target.port == base.port
    }

    companion object{
        const val USER_ID = "user_id"
        const val ACTIVITY_TITLE = "stat_title"
        const val URL_RESOURCE = "url_resource"
        const val STATISTICS_TYPE = "stat_type"

        /**
         * Values for the STATISTICS_TYPE argument, passed to the page through getGetStatType.
         */
        const val STATISTICS_TYPE_STEPS = "steps"
        const val STATISTICS_TYPE_SLEEP = "sleep"
    }
}
