/*
 * Logs errors from the default-throttle single-click subscription through Timber, using the same
 * message as SingleClickErrorLogger.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

internal object SingleClickErrorLoggerDefault : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        Timber.e(it, "Error while using single click")
    }
}
