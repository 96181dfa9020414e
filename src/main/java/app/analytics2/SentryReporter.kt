package app.analytics2

import io.sentry.ITransaction
import io.sentry.Sentry
import io.sentry.e_2
import io.sentry.x0_2
import ns.ConfigProvider
import timber.log.Timber

/**
 * Each method checks isSentryEnabled() on every call, so changing the flag takes effect without
 * building a new reporter.
 */
class SentryReporter(
    private val configProvider: ConfigProvider
) : EventLogger {

    override fun logException(throwable: Throwable, block: x0_2.() -> Unit) {
        if (configProvider.isSentryEnabled()) {
            Sentry.captureException(throwable) { scope -> block.invoke(scope) }
        }
    }

    override fun logEvent(
        traceName: String,
        metric: String,
        value: Double,
        tags: Map<String, String>
    ) {
        if (configProvider.isSentryEnabled()) {
            // Any exception while building or finishing the transaction is logged through Timber
            // and swallowed, so a metric failure never reaches the caller.
            try {
                // Start a transaction that carries the counter value.
                val transaction: ITransaction = Sentry.startTransaction(traceName, "metrics.counter")
                transaction.i(metric, value)
                // Add the caller's tags.
                tags.forEach { (key, tagValue) ->
                    transaction.b(key, tagValue)
                }
                transaction.b(traceName, "counter")
                transaction.b("metric_name", metric)
                transaction.f()
            } catch (e: Exception) {
                Timber.e(e, "Failed to record counter metric: %s", metric)
            }
        }
    }

    override fun setUser(block: e_2.() -> Unit) {
        if (configProvider.isSentryEnabled()) {
            // A new payload is built on every call and filled by block first; nothing is built or
            // sent while Sentry is disabled.
            val payload = e_2()
            block.invoke(payload)
            Sentry.e(payload)
        }
    }

}
