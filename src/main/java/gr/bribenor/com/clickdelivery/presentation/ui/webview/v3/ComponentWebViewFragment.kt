/*
 * Shows a web page in a WebView with an optional toolbar and turns messages from the page into app
 * commands. newInstance packs the title, URL and flags into arguments, onCreate copies them into
 * fields, and onViewCreated calls setWebView. setWebView registers the fragment as the URL-loading
 * and web-client listener, sets up or hides the toolbar, and loads the URL with the headers from
 * getHeaders. Back presses go to the WebView's own history first, through isWebViewBackConsumed.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.webview.v3

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetDismissState
import com.taltedex.perseus.PerseusApp
import com.bribenor.domain.cache.DeliveryCache
import command.CommandHolder
import app.binding.SimpleWebViewBinding
import gr.bribenor.com.clickdelivery.AppConfig
import gr.bribenor.com.clickdelivery.BuildConfig
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager
import gr.bribenor.com.clickdelivery.presentation.global.AppSession
import gr.bribenor.com.clickdelivery.presentation.helper.LocaleHelper
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.sca.BaseWebFragmentView
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.setMarginTop
import java.lang.ref.WeakReference
import json.GsonFactory
import app.navigation.CommandsContextWrapper
import app.di2.ServiceAccessor

class ComponentWebViewFragment : BaseWebFragmentView<SimpleWebViewBinding>(),
    CustomSimpleToolbar.ToolbarListener,
    BaseWebFragmentView.WebClientListener,
    BaseWebFragmentView.UrlLoadingListener,
    WebViewBackHandler
{

    // These defaults remain in use when the arguments lack a value, so a missing URL loads
    // about:blank.
    private var title: String = ""
    private var url: String = "about:blank"
    private var shouldShowToolbar: Boolean = true

    companion object {
        private const val ARGS_TITLE = "args_title"
        private const val ARGS_URL = "args_url"
        private const val ARGS_SHOW_TOOLBAR = "args_show_toolbar"
        private const val ARGS_INJECT_SESSION_DATA = "args_inject_session_data"
        private const val ARGS_IS_VIEW_FULL_SCREEN = "args_is_view_full_screen"

        /**
         * showToolbar defaults to false here, unlike the activity's default of true, which is why
         * the activity always passes it explicitly. The argument keys must match the ones read in
         * onCreate and setWebView.
         */
        fun newInstance(
            title: String,
            url: String,
            showToolbar: Boolean = false,
            injectSessionData: Boolean = false,
            isViewFullScreen: Boolean = false,
        ) : ComponentWebViewFragment {
            val fragment = ComponentWebViewFragment()
            val args = Bundle()
            args.putString(ARGS_TITLE, title)
            args.putString(ARGS_URL, url)
            args.putBoolean(ARGS_SHOW_TOOLBAR, showToolbar)
            args.putBoolean(ARGS_INJECT_SESSION_DATA, injectSessionData)
            args.putBoolean(ARGS_IS_VIEW_FULL_SCREEN, isViewFullScreen)
            fragment.arguments = args
            return fragment
        }



        /**
         * Builds the session, locale, device and tracking headers for a request. For a host that
         * shouldSendHeaders rejects, it returns an empty map, so the page loads with no extra
         * headers.
         */
        fun getHeaders(requestedUrl: String): Map<String, String> {
            if (!shouldSendHeaders(requestedUrl))
                return emptyMap()

            val headers = HashMap<String, String>()
            if (UserManager.getInstance().isLoggedIn)
                // X-session-id is added only while a user is logged in, and it becomes an empty
                // string if the session id is null.
                headers["X-session-id"] = UserManager.getInstance().user.sessionId.orEmpty()

            headers["x-efcountry"] = AppConfig.DEFAULT_BRAND_COUNTRY.localeValue
            headers["X-Accept-Language"] = AppSession.getInstance().language.getBrandLanguageCode()

            headers["X-core-platform"] =  "android"


            // Falls back to the build's default language when the session has no language set.
            val language = AppSession.getInstance().language?.getHttpHeaderLanguage() ?: BuildConfig.DEFAULT_LANGUAGE.getHttpHeaderLanguage()
            val theme = ServiceAccessor.configurationUseCaseAccessor.getThemeAsHeader()
            val installationId = ServiceAccessor.configurationUseCaseAccessor.getInstallationId()
            val carrier = AppSession.getInstance().carrier.orEmpty()
            val adjustId: String = DeliveryCache.get<String>(DeliveryCache.CacheKey.ADJUST_ID).orEmpty()

            headers["Accept-Language"] = language
            headers["X-core-platform"] = "android"
            headers["X-core-device-model"] = Build.MODEL
            headers["X-core-os"] = Build.VERSION.RELEASE
            headers["X-core-theme"] = theme
            headers["X-core-installation-id"] = installationId
            headers["X-core-perseus-client-id"] = PerseusApp.b()
            headers["X-core-perseus-session-id"] = PerseusApp.h()
            headers["X-core-carrier"] = carrier
            // Combines the version name and code, so a name of 5.2 with code 520 gives "5.2
            // (520)".
            headers["X-core-version"] = "${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})"
            headers["X-core-adjust-id"] = adjustId

            // X-core-session-id is added only for a non-empty session id, separately from the
            // login check above.
            val sessionId = UserManager.getInstance().user?.sessionId.orEmpty()
            if(sessionId.isNotEmpty()){
                headers["X-core-session-id"] = sessionId
            }

            val provisioning = AppSession.getInstance().provisioning
            // The provisioning id header is added only when provisioning and its id both exist.
            provisioning?.id?.let { headers["X-core-provisioning-id"] = it }

            return headers
        }


        // Headers are only sent to hosts allowed by provisioning, or to the supported URLs when none are configured.
        private fun shouldSendHeaders(requestedUrl: String): Boolean {
            // The host must exactly match an entry in the list. A URL on sub.example.com does not
            // match example.com, and a URL with no host, such as about:blank, never matches.
            val uri = Uri.parse(requestedUrl)

            // An empty provisioning list is treated the same as a missing one.
            var allowedHosts: List<String> = AppSession.getInstance().provisioning?.allowedHosts ?: emptyList()

            if (allowedHosts.isEmpty()) {
                allowedHosts = AppConfig.GET_SUPPORTED_URLS()
            }

            return allowedHosts.contains(uri.host)
        }



    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMenuVisibility(true)
        setHasOptionsMenu(true)
        val args = arguments
        if (args != null) {
            // Sets the isViewFullScreen property inherited from the base class, which this class
            // does not declare.
            isViewFullScreen = args.getBoolean(ARGS_IS_VIEW_FULL_SCREEN)
            title = args.getString(ARGS_TITLE) ?: title
            url = args.getString(ARGS_URL) ?: url
            shouldShowToolbar = args.getBoolean(ARGS_SHOW_TOOLBAR)
        } else {
            // Without arguments there is nothing to load, so the fragment asks its activity to go
            // back.
            activity?.onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applies the localized context before the web view is set up.
        context?.let { LocaleHelper.applyLocalizedContext(it) }
        setWebView()
    }

    private fun setWebView() {
        // Both listener registrations are weak references, so the base class does not keep this
        // fragment alive.
        shouldOverrideUrlLoadingListener = WeakReference(this)
        shouldOverrideUrlLoading = true
        // The injection flag is read straight from the arguments rather than from a field, with
        // false when the arguments or the key are missing.
        val injectSessionData = arguments?.getBoolean(ARGS_INJECT_SESSION_DATA, false) ?: false
        setUpViewWithClientListener(
            webViewClientListener = WeakReference(this),
            webViewType = BaseWebFragmentView.WebViewType.WEB_CALLBACKS,
            shouldInjectSessionData = injectSessionData
        )
        if (shouldShowToolbar) {
            setupToolbar(toolbarTitle = title)
        } else {
            // With the toolbar hidden, the web container's top margin is set to zero so the page
            // starts at the top.
            baseBinding?.apply {
                toolbarView.visibility = View.GONE
                webContainerView.setMarginTop(0)
            }
        }
        // Headers are computed once, for this first URL only.
        loadWebUrl(url, getHeaders(url))
    }

    override val screenType: String get() {
        return ""
    }

    // The value must be CommandHolder JSON; if the command or its domain conversion is null,
    // nothing runs, and malformed JSON makes Gson throw.
    override fun onWebClientAction(value: String) {
        val gson = GsonFactory.build()
        val commandHolder = gson.fromJson(value, CommandHolder::class.java)
        commandHolder?.command?.toDomainCommand()?.let {
            // Runs the single command, tagged with this fragment's tag.
            executeCommands(CommandsContextWrapper(tag, listOf(it)))
        }
    }

    // The error text is ignored: a generic failure sheet appears, and dismissing it in any way
    // leaves the screen.
    override fun onWebClientError(value: String?) {
        showErrorDialog(
            R.string.failure,
            R.string.generic_failure,
            ""
        )?.setBottomSheetDismissListener(object : BaseBottomSheet.OnBottomSheetDismissListener {
            override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetDismissState) {
                activity?.onBackPressed()
            }
        })
    }

    override fun onWebViewBackPressed() {
        activity?.onBackPressed()
    }

    // Returning true stops the WebView from loading the original URL. tel: links open the dialer,
    // and any URL containing ".pdf" anywhere, even in its query, is reloaded through the Google
    // Docs viewer without headers.
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (url != null && url.startsWith("tel:")) {
            AppUtils.startDialerActivity(context, url)
            return true
        }
        if (url != null && url.contains(".pdf")) {
            loadWebUrl("https://docs.google.com/gview?embedded=true&url=$url")
            return true
        }
        return false
    }

    // Passing true attaches the inflated layout to the container right away.
    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): SimpleWebViewBinding {
        return SimpleWebViewBinding.inflate(inflater, container, true)
    }

    // Consumes the back press only when the web view has focus and has history; otherwise it
    // returns false so the caller handles back.
    override fun isWebViewBackConsumed(): Boolean {
        val binding = this.baseBinding
        if (binding != null) {
            val webView = binding.webContainerView
            if (webView != null && webView.isFocused && webView.canGoBack()) {
                // Navigate back in WebView's history.
                webView.goBack()
                return true
            }
        }
        return false
    }
}
