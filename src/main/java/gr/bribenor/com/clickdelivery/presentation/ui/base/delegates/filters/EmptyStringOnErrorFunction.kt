/*
 * RxJava error fallback: any Throwable is swapped for a Flowable that emits one empty string and
 * completes.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import org.reactivestreams.Publisher

object EmptyStringOnErrorFunction : Function<Throwable, Publisher<String>> {
    override fun apply(t: Throwable): Publisher<String> {
        return Flowable.just("")
    }
}
