/*
 * Rx helpers that tie a disposable to a lifecycle and hold back a Single's result for a minimum
 * time.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber
import java.util.concurrent.TimeUnit

fun Lifecycle.safeRxInvoke(rxChain: () -> Disposable?) {
    // A destroyed lifecycle never runs the chain, so nothing is subscribed.
    if (currentState == Lifecycle.State.DESTROYED) return

    val disposable = rxChain()

    if (disposable != null) {
        // dispose the chain once the lifecycle is destroyed
        addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            private fun onDestroy() {
                try {
                    disposable.dispose()
                    removeObserver(this)
                } catch (t: Throwable) {
                    Timber.e(t)
                }
            }
        })
    }
}

fun <T : Any> Single<T>.withDelay(delay: Long = 270L): Single<T> {
    val delaySingle = Single.just("").delay(delay, TimeUnit.MILLISECONDS)
    // Zip emits once both finish, so the value comes no sooner than delay ms (270 by default)
    // after subscribing; a slower source is not delayed further.
    return zipWith(delaySingle) { t1, _ -> t1 }
}
