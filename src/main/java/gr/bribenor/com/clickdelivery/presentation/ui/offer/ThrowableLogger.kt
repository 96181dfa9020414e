/*
 * Error callback that sends any Throwable from an Rx subscription to Timber at error level.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.offer

import rx.functions.Action1
import timber.log.Timber

internal object ThrowableLogger : Action1<Throwable> {
    override fun call(throwable: Throwable) {
        Timber.e(throwable)
    }
}
