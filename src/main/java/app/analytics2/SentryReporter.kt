/*
 * Sends exceptions, counter metrics, user details and breadcrumbs to Sentry through the
 * EventLogger interface. Every method first checks configProvider.isSentryEnabled() on each call,
 * so turning reporting off at runtime takes effect at once. When it is off, nothing is sent and
 * the caller's configuration block is never run. A metric is recorded as a short transaction that
 * is opened, tagged and finished in one call.
 */
package app.analytics2

import io.sentry.Breadcrumb
import io.sentry.ITransaction
import io.sentry.Sentry
import io.sentry.IScope
import io.sentry.protocol.User
import config.ConfigProvider
import timber.log.Timber

class SentryReporter(
    private val configProvider: ConfigProvider
) : EventLogger {

    override fun logException(throwable: Throwable, block: IScope.() -> Unit) {
        if (configProvider.isSentryEnabled()) {
            // The caller's block runs against the scope of this one captured event, so tags or
            // extras it sets apply only to this exception.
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
            // Any exception from the Sentry calls is logged through Timber and swallowed, so a
            // metrics failure never reaches the caller.
            try {
                // Start a transaction that carries the counter value.
                val transaction: ITransaction = Sentry.startTransaction(traceName, "metrics.counter")
                transaction.setMeasurement(metric, value)
                // Add the caller's tags.
                tags.forEach { (key, tagValue) ->
                    transaction.setTag(key, tagValue)
                }
                // The trace name is used as a tag key with the value "counter", so a caller's tag
                // with the same key is overwritten.
                transaction.setTag(traceName, "counter")
                transaction.setTag("metric_name", metric)
                // The transaction is sent only once finished; an exception before this point
                // leaves it unfinished.
                transaction.finish()
            } catch (e: Exception) {
                Timber.e(e, "Failed to record counter metric: %s", metric)
            }
        }
    }

    override fun setUser(block: User.() -> Unit) {
        if (configProvider.isSentryEnabled()) {
            // A new User is built on each call, so fields the block does not set stay empty rather
            // than keeping values from an earlier call.
            val payload = User()
            block.invoke(payload)
            Sentry.setUser(payload)
        }
    }

    // Written for the build (SentryEventLogger adds breadcrumbs through this client): like setUser.
    override fun addBreadcrumb(block: Breadcrumb.() -> Unit) {
        if (configProvider.isSentryEnabled()) {
            val breadcrumb = Breadcrumb()
            block.invoke(breadcrumb)
            Sentry.addBreadcrumb(breadcrumb)
        }
    }

}
