/*
 * Logs any Throwable passed to it through Timber at error level, with a fixed single-click
 * message.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

internal object SingleClickErrorLogger : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        Timber.e(it, "Error while using single click")
    }
}
