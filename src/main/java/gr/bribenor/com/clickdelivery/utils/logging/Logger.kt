/*
 * Forwards the app's log calls to Timber. @JvmStatic lets Java callers use them as static methods,
 * and nothing is kept between calls.
 */
package gr.bribenor.com.clickdelivery.utils.logging

import timber.log.Timber

/**
 * The app's own logger (missing from the tree; written from its callers): a thin front over Timber.
 */
object Logger {
    @JvmStatic fun d(message: String) = Timber.d(message)
    @JvmStatic fun i(message: String) = Timber.i(message)
    @JvmStatic fun e(throwable: Throwable, message: String) = Timber.e(throwable, message)
    @JvmStatic fun e(throwable: Throwable) = Timber.e(throwable)
    /**
     * debug and log duplicate d, info duplicates i, and the error overloads duplicate e, so either
     * name logs at the same Timber level.
     */
    @JvmStatic fun debug(message: String) = Timber.d(message)
    @JvmStatic fun log(message: String) = Timber.d(message)
    @JvmStatic fun info(message: String) = Timber.i(message)
    @JvmStatic fun warning(message: String) = Timber.w(message)
    @JvmStatic fun error(message: String) = Timber.e(message)
    @JvmStatic fun error(throwable: Throwable) = Timber.e(throwable)
    @JvmStatic fun error(throwable: Throwable, message: String) = Timber.e(throwable, message)
}
