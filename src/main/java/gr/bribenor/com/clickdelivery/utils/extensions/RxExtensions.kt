package gr.bribenor.com.clickdelivery.utils.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import timber.log.Timber
import java.util.concurrent.TimeUnit

// Runs the chain unless the lifecycle is destroyed and disposes it on ON_DESTROY.
fun Lifecycle.safeRxInvoke(rxChain: () -> Disposable?) {
    // A destroyed lifecycle never sends ON_DESTROY again, so the chain is not started.
    if (this.currentState == Lifecycle.State.DESTROYED) return
    val disposable = rxChain() ?: return
    this.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        private fun onDestroy() {
            try {
                disposable.dispose()
                // Unregisters once it has run, so the lifecycle stops holding the observer and the
                // disposable.
                this@safeRxInvoke.removeObserver(this)
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }
    })
}

// Emits the source value no earlier than delayInMs milliseconds after subscription.
fun <T> Single<T>.withDelay(delayInMs: Long = 270): Single<T> {
    // Zip waits for both, so a fast source is held back, but a source error is delivered at once;
    // the result may arrive on the computation scheduler used by delay.
    return this.zipWith(Single.just("")
            .delay(delayInMs, TimeUnit.MILLISECONDS), BiFunction<T, String, T> {
                t, _ -> t
    })
}
