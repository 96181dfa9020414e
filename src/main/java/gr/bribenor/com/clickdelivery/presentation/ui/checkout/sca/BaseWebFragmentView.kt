/*
 * Hosts a WebView inside the fragment's inflated binding, configures it, loads URLs into it and
 * passes page events on to listeners held by weak reference. onCreateView must run before
 * setUpView or setUpViewWithClientListener, because both act on baseBinding's WebView and do
 * nothing while it is null. WebViewClientImpl shows and hides the progress view, and after each
 * page finishes it injects a viewport tag and a window.appsConfig JSON object. The session id goes
 * into that object only when the page's origin matches the first URL loaded. In WEB_CALLBACKS mode
 * a JsBridge named "Android" receives page messages off the UI thread, moves them onto it and
 * forwards them to onWebClientAction, with failures sent to onWebClientError.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.sca

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.gson.Gson
import androidx.viewbinding.ViewBinding
import gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager
import gr.bribenor.com.clickdelivery.presentation.global.AppSession
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseFragment2 as BaseBindingFragment
import gr.bribenor.com.clickdelivery.presentation.ui.webview.v3.AppsConfig
import gr.bribenor.com.clickdelivery.presentation.ui.webview.v3.SafeAreaInsets
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.downloadFile
import gr.bribenor.com.clickdelivery.utils.extensions.getStatusBarHeight
import gr.bribenor.com.clickdelivery.utils.extensions.setMarginTop
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import app.binding.SimpleWebViewBinding
import app.di2.ServiceAccessor
import app.storage.KeyValueStorage
import gr.bribenor.com.clickdelivery.observability.EventLogger
import observability.LogLevel
import org.json.JSONException
import java.lang.ref.WeakReference

abstract class BaseWebFragmentView<VB : ViewBinding> : BaseBindingFragment<VB>(),
    CustomSimpleToolbar.ToolbarListener {
    companion object {
        private const val MIME_TYPE_PDF = "application/pdf"
        const val BLANK_PAGE_URL = "about:blank"
        const val JAVA_SCRIPT_INTERFACE_NAME = "Android"
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; every use goes through a safe call, so
     * calls outside the view's lifetime do nothing.
     */
    protected var baseBinding: SimpleWebViewBinding? = null

    /**
     * One lazily created client is reused by every setup call; as an inner class it reads this
     * fragment's flags and binding.
     */
    private val webViewClient: WebViewClientImpl by lazy { WebViewClientImpl() }

    private var webViewType: WebViewType? = null
    /**
     * Read on each page finish; while false, sessionId in appsConfig is always null.
     */
    private var shouldInjectSessionData: Boolean = false
    // Origin of the first page loaded here; only pages from it get the session id
    private var sessionOrigin: String? = null
    private val eventLogger: EventLogger by lazy { ServiceAccessor.eventLoggerAccessor }

    /**
     * Both this flag and a live listener are needed before a navigation is handed to custom
     * handling.
     */
    var shouldOverrideUrlLoading = false
    var shouldOverrideUrlLoadingListener: WeakReference<UrlLoadingListener>? = null

    /**
     * Weak references keep the WebView from holding the listeners alive; once one is collected,
     * its callbacks are silently dropped.
     */
    private var webViewListener: WeakReference<WebViewListener>? = null
    private var webViewClientListener: WeakReference<WebClientListener>? = null

    /**
     * NO_CLIENT_CALLBACKS only enables JavaScript and attaches the client, while WEB_CALLBACKS
     * also changes storage and cache settings and adds the JS bridge.
     */
    enum class WebViewType {
        NO_CLIENT_CALLBACKS,
        WEB_CALLBACKS,
    }

    interface WebViewListener {
        fun onWebViewBackPressed()
    }

    interface WebClientListener : WebViewListener {
        @Throws(JSONException::class)
        fun onWebClientAction(action: String)
        /**
         * Receives null when setup or loading fails without an action, or the raw JSON string when
         * onWebClientAction throws.
         */
        fun onWebClientError(nullableAction: String?)
    }

    interface UrlLoadingListener {
        fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean
    }

    override fun onToolbarBackPressed() {
        webViewListener?.get()?.onWebViewBackPressed()
    }

    override fun onSubtitleClicked() {}

    fun setUpViewWithClientListener(
        webViewClientListener: WeakReference<WebClientListener>?,
        webViewType: WebViewType? = WebViewType.NO_CLIENT_CALLBACKS,
        shouldInjectSessionData: Boolean = false,
        shouldSetDownloadListener: Boolean = false,
    ) {
        this.webViewClientListener = webViewClientListener
        // Wraps the same listener in a new reference so toolbar back presses reach it too; if the
        // given reference is already cleared, this holds null.
        this.webViewListener = WeakReference(webViewClientListener?.get())
        this.webViewType = webViewType
        this.shouldInjectSessionData = shouldInjectSessionData
        // The listener is stored before settings are applied so that an exception during setup can
        // be reported to it.
        setupDownloadListener(shouldSetDownloadListener)
        setupWebViewSettings()
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setUpView(
        webViewListener: WeakReference<WebViewListener>?,
        webViewType: WebViewType? = WebViewType.NO_CLIENT_CALLBACKS,
    ) {
        // This path never sets webViewClientListener, so JS bridge actions and load errors reach
        // no one.
        this.webViewListener = webViewListener
        this.webViewType = webViewType
        setupWebViewSettings()
    }

    private fun originOf(url: String?): String? {
        val uri = url?.let { Uri.parse(it) } ?: return null
        return "${uri.scheme}://${uri.host}:${uri.port}"
    }

    private fun setupDownloadListener(shouldSetDownloadListener: Boolean) {
        if (shouldSetDownloadListener) {
            baseBinding?.webContainerView?.setDownloadListener { url, _, contentDisposition, mimetype, _ ->
                if (mimetype == MIME_TYPE_PDF) {
                    downloadFile(url, contentDisposition, mimetype)
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebViewSettings() {
        try {
            baseBinding?.webContainerView?.webViewClient = webViewClient
            baseBinding?.webContainerView?.settings?.apply {
                javaScriptEnabled = true
                // Callback pages store no form data or passwords and bypass the HTTP cache.
                if (webViewType == WebViewType.WEB_CALLBACKS) {
                    saveFormData = false
                    savePassword = false
                    loadWithOverviewMode = true
                    useWideViewPort = true
                    cacheMode =
                        WebSettings.LOAD_NO_CACHE
                    domStorageEnabled = true
                }
            }
            if (webViewType == WebViewType.WEB_CALLBACKS) {
                baseBinding?.webContainerView
                    ?.addJavascriptInterface(JsBridge(), JAVA_SCRIPT_INTERFACE_NAME)
            }
        } catch (e: Exception) {
            // Any exception from settings or addJavascriptInterface is reported with a null
            // action.
            webViewClientListener?.get()?.onWebClientError(null)
        }
    }

    inner class WebViewClientImpl : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            baseBinding?.progressView?.visible(false)
            // Disables zooming on the loaded page
            baseBinding?.webContainerView?.evaluateJavascript(
                "var meta = document.createElement('meta');" +
                        "meta.setAttribute('name', 'viewport');" +
                        "meta.setAttribute('content', 'width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no');" +
                        "document.getElementsByTagName('head')[0].appendChild(meta);", null
            )

            val isShopListLayoutImage = when (KeyValueStorage.getInstance()
                .loadIntData("pref_shop_list_layout_type", 1)) {
                1 -> "image"
                else -> "list"
            }
            // Exposes the app configuration to the loaded page
            val gson = Gson()
            // sessionOrigin is fixed by the first loadWebUrl, so after a redirect to another
            // origin the injected sessionId is null.
            val sessionId = if (shouldInjectSessionData && sessionOrigin != null && originOf(url) == sessionOrigin) {
                UserManager.getInstance().user?.sessionId
            } else {
                null
            }
            val language = AppSession.getInstance().language.getHttpHeaderLanguage()
            // The status bar height is measured in pixels and converted to dp for the page's
            // inset.
            val insets = SafeAreaInsets(AppUtils.convertPixelsToDp(getStatusBarHeight()))
            val appsConfig = gson.toJson(
                AppsConfig(
                    insets,
                    sessionId,
                    language,
                    isShopListLayoutImage,
                    version = "10.2.0 (1726)",
                )
            )
            // Assigned only after the page finishes, so scripts that read it during the initial
            // load see it undefined.
            view?.evaluateJavascript("window.appsConfig = $appsConfig;", null)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            baseBinding?.progressView?.visible(true)
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?,
        ) {
            super.onReceivedError(view, request, error)
            baseBinding?.progressView?.visible(false)
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?,
        ) {
            // The base implementation cancels the request, so a page with a certificate error
            // stops loading here.
            super.onReceivedSslError(view, handler, error)
            baseBinding?.progressView?.visible(false)
        }

        override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
            // Returning false lets the WebView load the URL itself; a missing or collected
            // listener also gives false.
            return if (!shouldOverrideUrlLoading) {
                false
            } else {
                shouldOverrideUrlLoadingListener?.get()?.shouldOverrideUrlLoading(webView, url)
                    ?: false
            }
        }
    }

    protected inner class JsBridge {
        @JavascriptInterface
        fun onEvent(actionJsonString: String?) {
            // activity is null once the fragment is detached; such events are logged as security
            // errors and dropped.
            if (actionJsonString == null || activity == null) {
                eventLogger.logEvent(
                    "security",
                    LogLevel.Error,
                    mapOf(
                        "security_category" to "sca",
                        "security_error" to "null_event",
                        "current_url" to "null",
                    )
                )
                return
            }
            // Methods marked @JavascriptInterface are called on a WebView background thread, so
            // work is posted to the UI thread before listeners run.
            activity?.runOnUiThread { handleJsonEvent(actionJsonString) }
        }
    }

    fun hideToolbar() {
        baseBinding?.apply {
            toolbarView.visibility = View.GONE
            // The top margin is reset so the web content takes the space the toolbar left.
            webContainerView.setMarginTop(0)
        }
    }

    fun loadWebUrl(url: String?, headerMap: Map<String, String>) {
        if (url == null || baseBinding?.webContainerView == null) {
            // A null URL or a missing view is reported as an error; without a listener, Unit is
            // returned.
            return webViewClientListener?.get()?.onWebClientError(null) ?: Unit
        } else {
            // Only the first successful load sets the origin; later loads, even to other hosts,
            // keep it.
            sessionOrigin = sessionOrigin ?: originOf(url)
            baseBinding?.webContainerView?.loadUrl(url, headerMap)
        }
    }

    fun loadWebUrl(url: String?) {
        if (url == null || baseBinding?.webContainerView == null) {
            return webViewClientListener?.get()?.onWebClientError(null) ?: Unit
        } else {
            // Same origin rule as the overload with headers.
            sessionOrigin = sessionOrigin ?: originOf(url)
            baseBinding?.webContainerView?.loadUrl(url)
        }
    }

    private fun handleJsonEvent(actionJsonString: String) {
        try {
            // Any exception, including the JSONException the listener declares, sends the raw JSON
            // to onWebClientError.
            webViewClientListener?.get()?.onWebClientAction(actionJsonString)
        } catch (e: Exception) {
            webViewClientListener?.get()?.onWebClientError(actionJsonString)
            e.printStackTrace()
        }
    }

    fun setupToolbar(toolbarTitle: Int?) {
        baseBinding?.toolbarView?.let {
            it.listener = this

            // A null title leaves the toolbar's current title in place.
            if (toolbarTitle != null) {
                it.setToolBarTitle(toolbarTitle)
            }
            it.setToolBarTitleVisibility(true)
            it.enableElevation(true)
        }
    }

    fun setupToolbar(toolbarTitle: String) {
        baseBinding?.toolbarView?.let {
            it.listener = this
            it.setToolBarTitle(toolbarTitle)
            it.setToolBarTitleVisibility(true)
            it.enableElevation(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        enableResize()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after the view is destroyed so the binding is not held; later WebView calls then
        // do nothing.
        baseBinding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        baseBinding = SimpleWebViewBinding.inflate(inflater, container, false)
        return baseBinding?.root
    }
}
