/*
 * Starts Sentry crash and tracing reporting only when the package-name check passes and the remote
 * flag allows it, then configures the SDK from the remote values. init reads the remote config
 * once and takes the sample rate and bypass flag from it. It hands them to the options callback
 * passed to SentryAndroid.init. That callback picks either a per-transaction sampler or a flat
 * trace rate, tags the brand, and then installs the exception and transaction filters.
 */
package sentry

import android.content.Context
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import java.util.concurrent.CancellationException
import timber.log.Timber

object SentryInitializer {

    @JvmStatic
    fun init(context: Context, validPackageName: Boolean, remoteConfigManager: RemoteConfigFlags) {
        // This returns before the remote config is read, so a failed check makes no Sentry or
        // remote-config call.
        if (!validPackageName) {
            Timber.i("Sentry will not be initialized - package name mismatch detected (potential repackaged app)")
            return
        }
        // Check if Sentry feature is enabled via feature flag
        val sentryConfig = remoteConfigManager.getSentryConfig()
        // enabled falls back to true when the key is absent, so only an explicit false in the
        // payload skips initialization.
        if (!sentryConfig.remoteValues.enabled) {
            Timber.i("Sentry will not be initialized - feature flag is disabled")
            return
        }

        val environment: String
        val sampleRate: Double
        val bypassSamplingForBusinessMetrics: Boolean

        environment = "production"
        sampleRate = sentryConfig.remoteValues.sampleRate
        bypassSamplingForBusinessMetrics = sentryConfig.remoteValues.bypassSamplingForBusinessMetrics

        // The rate is logged as a whole percent, so 0.25 prints as 25%.
        Timber.i("Initializing Sentry for %s environment with sampling=%.0f%%, bypassSamplingForBusinessMetrics=%b", environment, sampleRate * 100, bypassSamplingForBusinessMetrics)

        SentryAndroid.init(context) { options ->
            options.apply {
                dsn = "https://examplePublicKey@o0.ingest.sentry.io/0"
                this.environment = environment
                isEnableUserInteractionTracing = sentryConfig.remoteValues.enableUserInteractionForTracing
                setAttachScreenshot(sentryConfig.remoteValues.attachScreenShot)
                setAttachViewHierarchy(sentryConfig.remoteValues.attachViewHierarchy)
                setSendDefaultPii(sentryConfig.remoteValues.sendDefaultPii)
                setEnableAutoSessionTracking(sentryConfig.remoteValues.enableAutoSessionTracking)

                // With bypass on and a rate of 0.25, a transaction whose operation is
                // metrics.counter gets 1.0 and every other one gets 0.25. Inside the sampler
                // lambda, the name context is the sampling context, which shadows the Android
                // Context.
                if (bypassSamplingForBusinessMetrics) {
                    // Use tracesSampler to create a custom priority for business metrics.
                    // This forces 100% sampling for "metrics.counter" so metrics are not lost.
                    setTracesSampler { context ->
                        if (context.transactionContext.operation == "metrics.counter") {
                            // Makes the traceSampler to accept the trace (100% sampling)
                            1.0
                        } else {
                            // Applies the remote sample rate (default 3%) to all the other Tracing data
                            sampleRate
                        }
                    }
                } else {
                    // Use tracesSampleRate for standard sampling
                    tracesSampleRate = sampleRate
                }

                // Here context is again the Android Context, because this line is outside the
                // sampler lambda; the app name is lowercased before it becomes the brand tag.
                val tagBrand = context.getString(StringResourceIds.app_name).lowercase()
                setTag("brand", tagBrand)

                applySentryStagingOptions(options, sampleRate)
                ignoreExceptions(options)
                ignoreTransactions(options)
            }
        }
    }

    private fun applySentryStagingOptions(options: SentryAndroidOptions, rate: Double) {


    }


    /**
     * Dropping happens at two levels. Listed exception types are ignored by class, and the
     * beforeSend callback walks the cause chain. A RuntimeException whose cause is an
     * UnknownHostException is therefore dropped too, even though its top-level type is not listed.
     */
    private fun ignoreExceptions(options: SentryAndroidOptions) {
        options.addIgnoredExceptionForType(CancellationException::class.java)
        options.addIgnoredExceptionForType(java.net.UnknownHostException::class.java)
        options.addIgnoredExceptionForType(java.net.SocketTimeoutException::class.java)
        options.addIgnoredExceptionForType(java.net.ConnectException::class.java)
        options.addIgnoredExceptionForType(javax.net.ssl.SSLProtocolException::class.java)

        options.setBeforeSend { event, hint ->
            var throwable: Throwable? = event.throwable
            // The loop stops at the first cause that is null. Returning null from beforeSend drops
            // the event, and returning the event sends it unchanged.
            while (throwable != null) {
                if (throwable is CancellationException) return@setBeforeSend null
                // JobCancellationException and GaiException are matched by class name, so neither
                // type is referenced directly.
                if (throwable.javaClass.name == "kotlinx.coroutines.JobCancellationException") return@setBeforeSend null
                if (throwable is java.net.UnknownHostException) return@setBeforeSend null
                if (throwable is java.net.SocketTimeoutException) return@setBeforeSend null
                if (throwable is java.net.ConnectException) return@setBeforeSend null
                if (throwable is javax.net.ssl.SSLProtocolException) return@setBeforeSend null
                if (throwable.javaClass.name == "android.system.GaiException") return@setBeforeSend null
                throwable = throwable.cause
            }
            event
        }
    }

    private fun ignoreTransactions(options: SentryAndroidOptions) {
        options.setBeforeSendTransaction { transaction, hint ->
            val transactionName = transaction.transaction ?: return@setBeforeSendTransaction transaction
            val excluded = arrayOf(
                "CustomTabMainActivity",
                "SignInHubActivity",
                "DeepLinkingActivity",
                "RedirectUriReceiverActivity",
            )
            // This is a case-insensitive substring match, so a name such as
            // com.app.SignInHubActivity matches and the transaction is dropped.
            if (excluded.any { transactionName.contains(it, ignoreCase = true) }) {
                null
            } else {
                transaction
            }
        }
    }
}
