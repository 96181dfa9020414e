/*
 * Hosts a WebView that loads a card-entry page, then turns the JSON events the page sends through
 * a JavaScript bridge into a saved card, an error dialog or leaving the screen. The presenter
 * supplies the page URL through onTicket. Bridge messages are parsed on the UI thread, and only
 * when the WebView's current URL passes TrustedDomainChecker. On success the card goes straight to
 * the host's callback. If the remote flag enables the audio notification, the card goes to the
 * presenter instead, a bell plays, and the card is handed over once playback ends. The pooled
 * player is requested in onResume and released in onPause and onDestroy.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add

import android.content.Context
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.webkit.SslErrorHandler
import android.graphics.Bitmap

import com.google.gson.Gson
import com.bribenor.domain.model.payments.DomainCreditCard

import api.mapper.toDomainModel

import app.binding.FragmentAddCreditCardBinding
import app.payment.ApiCreditCard

import gr.bribenor.com.clickdelivery.DrawableResources2 as RawResourceIds
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.payment.PaymentResponse
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.TrustedDomainChecker
import gr.bribenor.com.clickdelivery.utils.extensions.buildUriFromRawRes
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.video.VideoPlayerPool

import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetDismissState

import gr.bribenor.com.clickdelivery.observability.EventLogger
import observability.LogLevel

import gr.bribenor.com.clickdelivery.events.screen.ScreenType

import javax.inject.Inject

import androidx.media3.common.MediaItem
import androidx.media3.common.Player

import timber.log.Timber

class AddCreditCardFragment :
    Hilt_AddCreditCardFragment<FragmentAddCreditCardBinding, AddCreditCardView,
        CreditCardAddPresenter, AddCreditCardPresenter>(),
    AddCreditCardView, CustomSimpleToolbar.ToolbarListener {

    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var mediaPlayerProvider: VideoPlayerPool

    /**
     * Pooled player holding the bell sound; it is non-null only between a successful
     * setupMediaPlayer and the next clearMediaPlayer.
     */
    private var mediaPlayer: VideoPlayerPool.PooledPlayer? = null

    /**
     * Set in onAttach only if the host context implements CreditCardAddedCallback; while it is
     * null, a finished add falls back to a back press.
     */
    private var callbacks: CreditCardAddedCallback? = null

    @Inject
    lateinit var remoteConfigManager: RemoteConfigFlags

    /**
     * Stops playback, drops the listener so no end-of-playback event fires later, and returns the
     * player to the pool by id; calling it again does nothing because mediaPlayer is nulled.
     */
    private fun clearMediaPlayer() {
        mediaPlayer?.run {
            exoPlayer.stop()
            listener = null
            mediaPlayerProvider.freePlayer(id)
        }
        mediaPlayer = null
    }

    /**
     * The listener reads presenter and callbacks at the moment the sound finishes, not when the
     * player was set up.
     */
    private fun getListener() =
        object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // 4: playback has ended
                if (playbackState == 4) {
                    // The card is handed over only when the presenter, its stored card and the
                    // host callback are all present; each missing piece falls through to a back
                    // press instead.
                    presenter?.run {
                        creditCard?.let {
                            if (callbacks != null) {
                                callbacks?.addedCreditCard(it)
                            } else {
                                activity?.onBackPressed()
                            }
                        } ?: run {
                            activity?.onBackPressed()
                        }
                    } ?: run {
                        activity?.onBackPressed()
                    }
                }
            }
        }

    /**
     * Read again on every access, so the flag's value when the success event arrives decides the
     * branch in handleJsonEvent.
     */
    private val shouldPlayAudioNotification: Boolean
        get() = remoteConfigManager.playMastercardAudioNotification()

    override fun inflateViewBinding(layoutInflater: LayoutInflater, container: ViewGroup?) =
        FragmentAddCreditCardBinding.inflate(layoutInflater, container, false)

    override val screenType: String get() = ScreenType.OTHER.toString()

    companion object {

        // The optional mode string is stored under "mode", read back in onViewCreated and passed
        // to presenter.setup.
        fun newInstance(availableActions: String? = null) =
            AddCreditCardFragment().apply {
                arguments =
                    Bundle().apply {
                        putString("mode", availableActions)
                    }
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? CreditCardAddedCallback
    }

    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    /**
     * Lazy, so one client instance is created on the first setupWebView and reused afterwards.
     */
    private val webViewClient: ProgressWebViewClient by lazy {
        ProgressWebViewClient(this)
    }

    override fun onError(
        message: String?,
        tag: String,
    ) {
        // Falls back to the generic failure text when message is null; dismissing the dialog in
        // any state leaves the screen.
        showErrorDialog(
            getString(StringResourceIds.failure),
            message ?: getString(StringResourceIds.generic_failure),
            tag,
        )?.setBottomSheetDismissListener(
            object : BaseBottomSheet.OnBottomSheetDismissListener {
                override fun onBottomSheetDismiss(state: BottomSheetDismissState) {
                    this@AddCreditCardFragment.activity?.onBackPressed()
                }
            },
        )
    }

    override fun onToolbarBackPressed() {
        activity?.onBackPressed()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        enableResize()
        initToolbar()
        setupWebView()
        // Called last so the WebView already has its client and JavaScript bridge when the
        // presenter starts its work.
        presenter?.setup(arguments?.getString("mode", null))
    }

    /**
     * The ticket string is used directly as the URL to load.
     */
    override fun onTicket(ticket: String) {
        binding?.run {
            webView.loadUrl(ticket)
        }
    }

    override fun showLoading() {
        binding?.progress?.visible(true)
    }

    override fun dismissLoading() {
        binding?.progress?.visible(false)
    }

    override fun onSubtitleClicked() {
    }

    inner class JsBridge {
        @JavascriptInterface
        fun onEvent(message: String?) {
            // A null message from the page is treated as an error.
            if (message != null) {
                activity?.runOnUiThread {
                    handleJsonEvent(message)
                } ?: run {
                    // With no activity, runOnUiThread is never reached and the error is posted to
                    // the main looper instead; isAdded skips the dialog if the fragment has gone
                    // by the time the post runs.
                    Handler(Looper.getMainLooper()).post { if (isAdded) onError(null, "error") }
                }
            } else {
                Handler(Looper.getMainLooper()).post { if (isAdded) onError(null, "error") }
            }
        }
    }

    /**
     * Mirrors page loading on the progress indicator: shown when a page starts, hidden when it
     * finishes or a load or SSL error is reported.
     */
    class ProgressWebViewClient(private val fragment: AddCreditCardFragment) : WebViewClient() {
        override fun onPageFinished(
            view: WebView?,
            url: String?,
        ) {
            super.onPageFinished(view, url)
            fragment.binding?.progress?.visible(false)
        }

        override fun onPageStarted(
            view: WebView?,
            url: String?,
            favicon: Bitmap?,
        ) {
            super.onPageStarted(view, url, favicon)
            fragment.binding?.progress?.visible(true)
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?,
        ) {
            super.onReceivedError(view, request, error)
            fragment.binding?.progress?.visible(false)
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?,
        ) {
            super.onReceivedSslError(view, handler, error)
            fragment.binding?.progress?.visible(false)
        }
    }

    /**
     * Paired with onPause, so the player is held only while the fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        setupMediaPlayer()
    }

    override fun onPause() {
        clearMediaPlayer()
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player again in case onPause did not run; this is a no-op once mediaPlayer
        // is null.
        clearMediaPlayer()
    }

    private fun initToolbar() {
        binding?.run {
            toolbar.listener = this@AddCreditCardFragment
            toolbar.setToolBarTitle(StringResourceIds.credit_card_add)
            toolbar.setToolBarTitleVisibility(true)
        }
    }

    /**
     * Any exception while configuring the WebView shows the error dialog, and dismissing it leaves
     * the screen.
     */
    private fun setupWebView() {
        try {
            binding?.webView?.webViewClient = webViewClient
            binding?.run {
                webView.settings?.run {
                    javaScriptEnabled = true
                    saveFormData = false
                    savePassword = false
                    loadWithOverviewMode = true
                    useWideViewPort = true
                    cacheMode = WebSettings.LOAD_NO_CACHE
                }
                // Exposes JsBridge to page scripts as window.Android, so the page reports events
                // by calling Android.onEvent with a JSON string.
                webView.addJavascriptInterface(JsBridge(), "Android")
            }
        } catch (e: Exception) {
            onError(null, "")
        }
    }

    /**
     * Returns null when no player was set up, which handleJsonEvent treats as not handled.
     */
    private fun playAudioNotification(): Unit? {
        return mediaPlayer
            ?.exoPlayer
            ?.play()
    }

    /**
     * Does nothing when the flag is off, the pool has no free player or the sound URI cannot be
     * built; in those cases mediaPlayer stays null.
     */
    private fun setupMediaPlayer() {
        if (shouldPlayAudioNotification) {
            val player = mediaPlayerProvider.requestPlayer()
            val uri = activity?.buildUriFromRawRes(RawResourceIds.mastercard_bell)
            if (player != null && uri != null) {
                player.listener = getListener()
                val mediaItem = MediaItem.fromUri(uri)
                player.exoPlayer.run {
                    setMediaItem(mediaItem)
                    prepare()
                    // The sound is only prepared here; it starts from playAudioNotification after
                    // a successful add.
                    setPlayWhenReady(false)
                }
                mediaPlayer = player
            }
        }
    }

    /**
     * Acts on the page's event only if the WebView's current URL passes TrustedDomainChecker;
     * otherwise the message is dropped and a security event with that URL is logged.
     */
    private fun handleJsonEvent(message: String) {
        val paymentsHelper = Gson()
        var urlErrorMessage = ""
        val trustedDomain = binding?.webView?.url
        val isTrusted = TrustedDomainChecker.isTrustedDomain(trustedDomain)
        Timber.d("[AddCreditCard] $trustedDomain is trusted: $isTrusted")
        if (isTrusted) {
            try {
                // Any parse failure, including a malformed message, lands in the catch and leaves
                // the screen.
                val paymentResponse = paymentsHelper.fromJson(message, PaymentResponse::class.java)
                if (paymentResponse.action == PaymentResponse.PaymentAction.SUCCESS) {
                    // The data field is written back to JSON and read again so Gson can build an
                    // ApiCreditCard from it.
                    val clickCreditCard = paymentsHelper.fromJson(
                        paymentsHelper.toJson(paymentResponse.data),
                        ApiCreditCard::class.java
                    )
                    val creditCard = clickCreditCard?.toDomainModel()
                    // Leave the screen when the card could not be handed over
                    val handled =
                        if (creditCard != null) {
                            // This branch's value is the result of playAudioNotification(). With
                            // the flag on but no player, handled is null, so the screen is left
                            // and the card reaches only the presenter.
                            if (shouldPlayAudioNotification) {
                                presenter?.onCreditCardAdded(creditCard)
                                playAudioNotification()
                            } else {
                                // Yields Unit when a host callback exists and null otherwise, so a
                                // missing host leads to a back press.
                                callbacks?.addedCreditCard(creditCard)
                            }
                        } else {
                            null
                        }
                    if (handled == null) {
                        activity?.onBackPressed()
                    }
                } else if (paymentResponse.action != PaymentResponse.PaymentAction.CANCEL) {
                    // EXPIRE, FAIL and any other action apart from SUCCESS and CANCEL each pick an
                    // error text for the dialog; CANCEL skips this and just leaves the screen.
                    when (paymentResponse.action) {
                        PaymentResponse.PaymentAction.EXPIRE -> urlErrorMessage =
                            getText(StringResourceIds.credit_card_add_expired).toString()
                        PaymentResponse.PaymentAction.FAIL -> urlErrorMessage =
                            AppUtils.getText(context, StringResourceIds.credit_card_add_fail).toString()
                        else -> urlErrorMessage =
                            getText(StringResourceIds.credit_card_add_error).toString()
                    }
                    onError(urlErrorMessage, "error")
                } else {
                    activity?.onBackPressed()
                }
            } catch (e: Exception) {
                activity?.onBackPressed()
            }
        } else {
            // A null URL is logged as the text "null".
            val data = mapOf(
                "security_category" to "add_credit_card",
                "security_error" to "untrusted_domain_blocked",
                "current_url" to (trustedDomain ?: "null")
            )
            eventLogger.logEvent("security", LogLevel.Error, data)
        }
    }

    /**
     * Implemented by the host activity to receive the card after a successful add.
     */
    interface CreditCardAddedCallback {
        fun addedCreditCard(creditCard: DomainCreditCard)
    }
}
