/*
 * Shows a web help center in a WebView and connects it to the presenter in both directions. The
 * page posts JSON messages through a JavaScript interface, and these are routed by type to the
 * presenter or to view changes. The presenter loads the page through onTicket, sends messages back
 * through sendBridgeMessage and reaches the host activity through LocationPickerListener. The
 * origin stored by onTicket decides which bridge messages are handled and which page permission
 * requests are granted. File uploads from the page are answered only by a camera capture, and the
 * chooser callback is held until the camera result comes back.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import app.binding.HelpCenterBinding
import app.component.UiState
import dagger.hilt.android.AndroidEntryPoint
import app.messaging.HostEvent
import app.messaging.ItemState
import app.messaging.LocationPickerListener
import com.google.gson.Gson
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.model.ViewLocation
import gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.model.Message
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.toBundle
import gr.bribenor.com.clickdelivery.utils.extensions.toMap
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.events.screen.ScreenType
import timber.log.Timber
import java.io.File
import java.io.IOException

@AndroidEntryPoint
class HelpCenterFragment :
    Hilt_HelpCenterFragment<HelpCenterBinding, HelpCenterView, HelpCenterInteractorImpl, HelpCenterPresenter2>(),
    HelpCenterView,
    CustomSimpleToolbar.ToolbarListener {
    /**
     * Set in onAttach when the host implements LocationPickerListener and cleared in onDetach, so
     * calls made while detached do nothing.
     */
    private var callbacks: LocationPickerListener? = null

    /**
     * Absolute path of the file the camera is told to write to; resultLauncher turns it into a
     * file Uri for the page.
     */
    private var currentPhotoPath: String? = null
    /**
     * Parsed from the last URL passed to onTicket. Its scheme and authority form the only origin
     * whose bridge messages are handled and whose permission requests are granted.
     */
    private var ticketOrigin: Uri? = null
    private var webViewClient: WebViewClient? = null
    private var webChromeClient: WebChromeClient? = null
    /**
     * The page's pending upload callback. Each path answers it once, with a Uri array or null, and
     * then clears it.
     */
    private var valueCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Registered when the fragment is constructed, because registerForActivityResult must be
     * called before the fragment is created. RESULT_OK answers with the single captured file; any
     * other result answers null, which cancels the upload.
     */
    private val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val callback = valueCallback
                val photoPath = currentPhotoPath
                if (callback != null && photoPath != null) {
                    val value = arrayOf(Uri.fromFile(File(photoPath)))
                    callback.onReceiveValue(value)
                }
            } else {
                valueCallback?.onReceiveValue(null)
            }
            // Cleared in every case so the next chooser request starts without a leftover
            // callback.
            valueCallback = null
        }

    override val screenType: String
        get() {
            return ScreenType.OTHER.toString()
        }

    private fun initToolbar() {
        binding?.toolbar?.run {
            listener = (this@HelpCenterFragment)
            setBackCloseIcon()
            setToolBarTitleVisibility(false)
        }
    }

    private fun setFullScreen() {
        binding?.toolbar?.visibility = View.GONE
    }

    /**
     * Only scheme and authority are compared, ignoring case, so a different path or query on the
     * same host still matches, while a different port changes the authority and does not. Returns
     * false before onTicket has run and for a null uri.
     */
    private fun isTicketOrigin(uri: Uri?): Boolean {
        val origin = ticketOrigin ?: return false
        return uri != null &&
            uri.scheme.equals(origin.scheme, ignoreCase = true) &&
            uri.authority.equals(origin.authority, ignoreCase = true)
    }

    private fun setupWebChromeClient() {
        webChromeClient =
            object : WebChromeClient() {
                override fun onPermissionRequest(request: PermissionRequest?) {
                    if (request == null) return
                    // All requested resources are granted to pages from the ticket origin; a
                    // request from any other origin is denied.
                    if (isTicketOrigin(request.origin)) {
                        request.grant(request.resources)
                    } else {
                        request.deny()
                    }
                }

                // Every chooser request goes to the camera and fileChooserParams is not read.
                // Returning true tells the WebView that the callback will be answered later.
                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?
                ): Boolean {
                    valueCallback = filePathCallback

                    val context: Context? = this@HelpCenterFragment.activity
                    val packageManager: PackageManager? = context?.getPackageManager()
                    if (packageManager != null &&
                        packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
                    ) {
                        takePhoto()
                    } else {
                        showSnackBar(
                            getString(StringResourceIds.camera_not_found_error_message),
                            UiState.Outcome.ErrorOutcome
                        )
                        // Without a camera the page gets null, which ends its pending upload.
                        valueCallback?.let {
                            it.onReceiveValue(null)
                        }
                    }
                    return true
                }
            }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // Any exception thrown during setup is handed to onError, and onError ignores it.
        try {
            binding?.webView?.let {
                setupWebViewClient()
                setupWebChromeClient()
                // Exposes the bridge to the page as window.hcAndroidBridgeEntry, so the page calls
                // hcAndroidBridgeEntry.postMessage with a JSON string.
                it.addJavascriptInterface(JavascriptBridge(), "hcAndroidBridgeEntry")

                val webViewClientPrototype = webViewClient
                val webChromeClientPrototype = webChromeClient
                // Both clients were just built above, so this check only satisfies nullability.
                if (webViewClientPrototype != null && webChromeClientPrototype != null) {
                    it.webViewClient = webViewClientPrototype
                    val settings = it.settings
                    settings.javaScriptEnabled = true
                    settings.saveFormData = false
                    settings.savePassword = false
                    settings.loadWithOverviewMode = true
                    settings.useWideViewPort = true
                    settings.domStorageEnabled = true
                    it.webChromeClient = webChromeClientPrototype
                }
            }
        } catch (ex: java.lang.Exception) {
            onError(null, "")
        }
    }

    private fun setupWebViewClient() {
        webViewClient =
            object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    binding?.progress?.visible(true)
                }

                // This callback also fires for failed subresources, so a failed asset hides the
                // spinner even if the main page is still loading.
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    binding?.progress?.visible(false)
                }

                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?
                ) {
                    // The default implementation cancels the load, so pages with certificate
                    // errors are not shown, and the spinner is hidden.
                    super.onReceivedSslError(view, handler, error)
                    binding?.progress?.visible(false)
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // tel: links open the dialer and return true, so the WebView does not
                    // navigate. Any other URL gets default handling, which lets the WebView load
                    // it itself.
                    request?.url?.toString()?.let {
                        if (it.startsWith("tel:")) {
                            AppUtils.startDialerActivity(this@HelpCenterFragment.context, it)
                            return true
                        }
                    }
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }
    }

    /**
     * Asks the presenter for an image file under filesDir/Pictures, exposes it through
     * FileProvider and launches the camera with EXTRA_OUTPUT. The launched flag makes every path
     * that does not start the camera cancel the pending callback.
     */
    private fun takePhoto() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        var launched = false
        activity?.packageManager?.let { pm ->
            takePictureIntent.resolveActivity(pm)?.let {
                // Create the File where the photo should go
                var photoFile: File? = null
                try {
                    photoFile = presenter?.createImageFile(
                        File(activity?.filesDir, Environment.DIRECTORY_PICTURES)
                    )
                } catch (ex: IOException) {
                    // Error occurred while creating the File
                    Timber.e(ex)
                    valueCallback?.onReceiveValue(null)
                    valueCallback = null
                }

                // Continue only if the File was successfully created
                photoFile?.also {
                    currentPhotoPath = it.absolutePath
                    // The authority must match a FileProvider declared by the app; otherwise
                    // getUriForFile throws IllegalArgumentException.
                    val photoURI: Uri = FileProvider.getUriForFile(
                        requireContext(),
                        "com.venturegeeks.efood",
                        it
                    )
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    resultLauncher.launch(takePictureIntent)
                    launched = true
                }
            }
        }
        if (!launched) {
            valueCallback?.onReceiveValue(null)
            valueCallback = null
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            map: Map<String, String>
        ): HelpCenterFragment {
            val fragment = HelpCenterFragment()
            // Arguments are kept in a Bundle so they survive recreation. onViewCreated turns them
            // back into a map for the presenter.
            fragment.arguments = map.toBundle()
            return fragment
        }
    }

    /**
     * Returns Unit when no listener is attached.
     */
    override fun askForLocationData(locationId: Long) = callbacks?.onAskForLocationData(locationId) ?: Unit

    override fun dismissLoading() {
        binding?.progress?.visible(false)
    }

    override fun locationMessageClicked(latitude: Double, longitude: Double) {
        callbacks?.onLocationMessageClicked(latitude, longitude)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves callbacks null for hosts that do not implement the interface,
        // instead of throwing.
        callbacks = context as? LocationPickerListener
    }

    override fun onDestroy() {
        webViewClient = null
        webChromeClient = null
        super.onDestroy()
    }

    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    override fun onError(resId: String?, tag: String) {
        // ignore
    }

    fun onLocationConfirmed(location: ViewLocation, source: ItemState) {
        presenter?.onLocationConfirmed(location, source)
    }

    override fun onSubtitleClicked() {
        // always empty
    }

    /**
     * The origin is stored before loading, so the page's first bridge messages already pass
     * isTicketOrigin. bridge=true is added with &, as an extra query parameter.
     */
    override fun onTicket(ticketUrl: String) {
        ticketOrigin = Uri.parse(ticketUrl)
        binding?.webView?.loadUrl("$ticketUrl&bridge=true")
    }

    override fun onToolbarBackPressed() {
        activity?.onBackPressed()
    }

    /**
     * The toolbar and WebView are set up before presenter.setup, so the clients and the bridge are
     * in place before anything is loaded through onTicket.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        setupWebView()
        presenter?.setup(arguments?.toMap() ?: mapOf())
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): HelpCenterBinding {
        val binding = HelpCenterBinding.inflate(inflater, container, false)

        return binding
    }

    override fun sendBridgeMessage(message: String) {
        // message is inserted into the script as it is, so it must be a valid JavaScript
        // expression such as a JSON literal; the evaluation result is discarded.
        val script = "window.sendBridgeMessageFromAndroid($message)"
        binding?.webView?.evaluateJavascript(script) {
            // ignore
        }
    }

    override fun showLoading() {
        binding?.progress?.visible(true)
    }

    /**
     * WebView calls JavascriptInterface methods on a background thread, so postMessage switches to
     * the UI thread before it reads the URL or touches any view.
     */
    inner class JavascriptBridge {
        @JavascriptInterface
        fun postMessage(serializedMessage: String) {
            this@HelpCenterFragment.activity?.runOnUiThread {
                // The check uses the page shown at the moment the message is handled, so messages
                // from a page loaded after navigating away are dropped.
                val currentUrl = this@HelpCenterFragment.binding?.webView?.url
                if (!isTicketOrigin(currentUrl?.let { Uri.parse(it) })) {
                    return@runOnUiThread
                }
                val message = Gson().fromJson(serializedMessage, Message::class.java)

                // The message type is matched against HostEvent.value. An unknown type gives null
                // and reaches else, where it is ignored.
                when (HostEvent.values().firstOrNull { it.value == message.type }) {
                    HostEvent.HELPCENTER_INIT_STARTED -> {
                        presenter?.onInitStarted()
                    }
                    HostEvent.HELPCENTER_INIT_IS_DONE -> {
                        // Init done hides the native toolbar, leaving the page to fill the screen.
                        this@HelpCenterFragment.setFullScreen()
                    }
                    HostEvent.CLIENT_CRITICAL_CONTENT_RENDERED -> {
                        // The spinner gives way to the WebView once the page reports its critical
                        // content rendered.
                        this@HelpCenterFragment.binding?.let { binding ->
                            binding.progress.visible(false)
                            binding.webView.visible(true)
                        }
                    }
                    HostEvent.HELPCENTER_ASKS_FOR_SHUTDOWN -> {
                        // The page can close itself; this goes through the activity's back
                        // handling, just as the toolbar back button does.
                        this@HelpCenterFragment.activity?.onBackPressed()
                    }
                    HostEvent.CLIENT_ASKS_FOR_CHAT_CONFIG -> {
                        presenter?.onClientAsksForChatConfig()
                    }
                    HostEvent.CLIENT_CHAT_NOTIFIES_ABOUT_CHAT_STARTED -> {
                        presenter?.onClientChatStarted(message.payload)
                    }
                    HostEvent.CLIENT_CHAT_ASKS_FOR_LOCATION_DATA -> {
                        presenter?.onClientChatAsksForLocationData()
                    }
                    HostEvent.CLIENT_CHAT_NOTIFIES_ABOUT_LOCATION_MESSAGE_CLICK -> {
                        presenter?.onClientChatLocationMessageClicked(message.payload)
                    }

                    else -> {}
                }
            }
        }
    }
}
