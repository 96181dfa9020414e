/*
 * Shows an SCA page in a web view and turns each JSON message the page sends into a
 * ScaWebResultType for the hosting ScaActivity. newInstance stores the URL and the toolbar flag as
 * arguments. onViewCreated reads them, wires this fragment as the web client listener and loads
 * the URL. Each message goes through onWebClientAction: a trusted-domain check on the current URL,
 * Gson parsing into PaymentResponse and ErrorData, then handleGenericErrorDataActions picks the
 * result. Failures go to the listener as ERROR and to eventLogger.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.sca

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.model.response.ActionKind
import gr.bribenor.com.clickdelivery.data.model.response.ActionType
import gr.bribenor.com.clickdelivery.data.model.response.mapToCustomAction
import gr.bribenor.com.clickdelivery.data.model.response.ErrorData
import gr.bribenor.com.clickdelivery.presentation.payment.PaymentResponse
import gr.bribenor.com.clickdelivery.presentation.ui.payment.ScaActivity
import gr.bribenor.com.clickdelivery.utils.TrustedDomainChecker
import app.binding.SimpleWebViewBinding
import timber.log.Timber
import java.lang.ref.WeakReference
import javax.inject.Inject
import gr.bribenor.com.clickdelivery.observability.EventLogger
import observability.LogLevel

class ScaWebFragment : BaseWebFragmentView<SimpleWebViewBinding>(),
    BaseWebFragmentView.WebViewListener, BaseWebFragmentView.WebClientListener {

    override val screenType: String
        get() = "sca"

    companion object {
        // bundle keys
        const val ARG_WEB_URL = "arg_web_url"
        private const val ARG_WEB_SCA_TOOLBAR = "arg_web_sca_toolbar"

        /**
         * Creates a new instance of [ScaWebFragment].
         *
         * @param scaUrl The URL to be loaded in the web view.
         * @param withToolbar Whether the toolbar should be visible.
         * @return A new instance of [ScaWebFragment].
         */
        fun newInstance(scaUrl: String?, withToolbar: Boolean) = ScaWebFragment().apply {
            arguments = Bundle(1).apply {
                putString(ARG_WEB_URL, scaUrl)
                putBoolean(ARG_WEB_SCA_TOOLBAR, withToolbar)
            }
        }
    }

    /**
     *  SCA web view callback
     */
    interface ScaWebFragmentListener {

        /**
         * @param type the sca result type from web view
         * @param errorData the error data from the web view
         * @param scaEventType event type associated with the result
         */
        fun onScaWebViewResult(
            type: ScaWebResultType,
            errorData: ErrorData? = null,
            scaEventType: String?,
        )
    }

    /**
     * Resolved on each access, so it is null when the fragment is detached or hosted by anything
     * but ScaActivity; then results are dropped while logging still runs.
     */
    private val scaListener: ScaWebFragmentListener?
        get() = context as? ScaActivity

    @Inject lateinit var eventLogger: EventLogger

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ) = SimpleWebViewBinding.inflate(inflater, parent, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val scaUrl = arguments?.getString(ARG_WEB_URL)
        // The base view gets this fragment through a WeakReference, so that reference does not
        // keep the fragment alive.
        setUpViewWithClientListener(WeakReference(this), BaseWebFragmentView.WebViewType.WEB_CALLBACKS)
        // If the arguments or the toolbar key are missing, the toolbar is shown.
        setupToolbar(arguments?.getBoolean(ARG_WEB_SCA_TOOLBAR, true) ?: true)
        loadWebUrl(scaUrl)
    }

    override fun onWebViewBackPressed() {
        activity?.onBackPressed()
    }

    override fun onWebClientAction(action: String) {
        // Checks the URL the web view is on now, not the one first loaded, so a redirect to
        // another domain is caught here.
        val currentUrl = baseBinding?.webContainerView?.url
        val isTrustedDomain = TrustedDomainChecker.isTrustedDomain(currentUrl)
        Timber.d("[SCA] $currentUrl is trusted: $isTrustedDomain")

        // An untrusted domain ends handling after the security log, and the listener gets no
        // result.
        if (!isTrustedDomain) {
            logWebViewSecurityError(currentUrl)
            return
        }

        with(Gson()) {
            val paymentResponse = fromJson<PaymentResponse<*>>(action, PaymentResponse::class.java)
            // The data is round-tripped through JSON to read it as ErrorData. Null data serialises
            // to "null", which Gson parses back to null, so it lands in the mapping_error branch.
            val errorData = fromJson(toJson(paymentResponse.data), ErrorData::class.java)

            if (errorData == null) {
                scaListener?.onScaWebViewResult(ScaWebResultType.ERROR, scaEventType = "mapping_error")
                recordException(
                    errorDomain = "mapping_error",
                    status = null,
                    scaType = null,
                )
                return
            }

            // The listener gets an empty string for a missing eventType, while the log below keeps
            // it as "null".
            val scaEventType = errorData.eventType.orEmpty()
            val paymentStatus = paymentResponse.status

            handleGenericErrorDataActions(errorData, paymentStatus, scaEventType)

            // With both fields absent, the else branch of handleGenericErrorDataActions has
            // already reported ERROR, so this only adds a log entry.
            if (errorData.buttonAction == null && errorData.componentView == null) {
                recordException(
                    errorDomain = "SCA Completion Handler else case",
                    status = paymentStatus?.toString(),
                    scaType = errorData.eventType,
                )
            }
        }
    }

    override fun onWebClientError(error: String?) {
        // The error text reaches only the log's status field, not the listener.
        scaListener?.onScaWebViewResult(ScaWebResultType.ERROR, scaEventType = "web_client_error")
        recordException(
            errorDomain = "web_client_error",
            status = error,
            scaType = null,
        )
    }

    /**
     * A button action takes precedence over a component view, and with neither the result is
     * ERROR. Only an ACTION-type button whose customUri maps to SUBMIT_ORDER gives SUCCESS; a null
     * customUri, any other type or any other kind gives ERROR. With only a component view,
     * mapToScaWebResultType of the payment status decides the result.
     */
    private fun handleGenericErrorDataActions(data: ErrorData, status: PaymentResponse.PaymentStatus, reason: String) {
        val buttonAction = data.buttonAction
        when {
            buttonAction != null -> {
                val actionMapped = if (buttonAction.customActionType == ActionType.ACTION) {
                    buttonAction.customUri?.let { it.mapToCustomAction() }
                } else {
                    null
                }

                val result = when (actionMapped) {
                    ActionKind.SUBMIT_ORDER -> ScaWebResultType.SUCCESS
                    else -> ScaWebResultType.ERROR
                }

                scaListener?.onScaWebViewResult(result, data, reason)
            }

            data.componentView != null -> {
                scaListener?.onScaWebViewResult(status.mapToScaWebResultType(), data, reason)
            }
            else -> {
                scaListener?.onScaWebViewResult(ScaWebResultType.ERROR, data, reason)
            }
        }
    }

    /**
     * Logs a security error when the WebView is opened on a non-trusted domain.
     *
     * @param url The current URL of the WebView.
     */
    private fun logWebViewSecurityError(
        url: String?,
    ) {
        eventLogger.logEvent(
            "security",
            LogLevel.Error,
            mapOf(
                "security_category" to "sca",
                "security_error" to "untrusted_domain_blocked",
                "current_url" to (url ?: "null"),
            ),
        )
    }

    /**
     * Logs exception.
     *
     * @param errorDomain error domain
     * @param status view data status
     * @param scaType type
     */
    private fun recordException(
        errorDomain: String,
        status: String?,
        scaType: String?,
    ) {
        eventLogger.logEvent(
            "sca",
            LogLevel.Error,
            mapOf(
                "error_domain" to errorDomain,
                "status" to (status ?: "null"),
                "sca_type" to (scaType ?: "null"),
            ),
        )
    }

    /**
     * Show or hide toolbar
     */
    private fun setupToolbar(show: Boolean) {
        // Calls the base class overload that takes a title resource, not this method, because the
        // argument type differs.
        if (show) setupToolbar(StringResourceIds.sca_web_view_toolbar_title) else hideToolbar()
    }
}
