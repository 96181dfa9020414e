/*
 * Logs a possibly null Throwable as an error through Timber when invoked.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant

import timber.log.Timber

internal class ErrorReportFunction : Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
        Timber.e(throwable)
    }
}
