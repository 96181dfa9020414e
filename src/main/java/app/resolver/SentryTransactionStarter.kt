/*
 * Starts a Sentry transaction for the given name and operation, or returns the shared no-op
 * transaction when the config provider reports Sentry disabled.
 */
package app.resolver

import config.ConfigProvider
import io.sentry.ITransaction
import io.sentry.NoOpTransaction
import io.sentry.Sentry

class SentryTransactionStarter(private val configProvider: ConfigProvider) : ResultResolver {

    override fun resolve(name: String, operation: String): ITransaction {
        if (!configProvider.isSentryEnabled()) return NoOpTransaction.getInstance()
        return Sentry.startTransaction(name, operation)
    }
}
